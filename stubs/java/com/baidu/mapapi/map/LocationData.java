/*
 * Plain stand-in for the Baidu Map SDK: the position a MyLocationOverlay shows.
 */
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
