/*
 * Plain stand-in for the Baidu Map SDK: a geocode / reverse geocode result.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {

	public String strAddr;
	public GeoPoint geoPt;
}
