/*
 * Plain stand-in for the Baidu Map SDK: a search result type this stand-in never produces.
 */
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
