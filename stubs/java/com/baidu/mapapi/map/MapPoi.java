/*
 * Plain stand-in for the Baidu Map SDK: a point of interest clicked on the map.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
