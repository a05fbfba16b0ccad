package com.obdenix.bean;

/**
 * Element type of the list handed to MenuFragment.newInstance.
 */
public class People {
}
