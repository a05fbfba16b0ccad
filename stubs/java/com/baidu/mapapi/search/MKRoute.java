/*
 * Plain stand-in for the Baidu Map SDK: one route, reduced to its start and end points.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {

	private GeoPoint mStart;
	private GeoPoint mEnd;

	MKRoute(GeoPoint start, GeoPoint end) {
		this.mStart = start;
		this.mEnd = end;
	}

	public GeoPoint getStart() {
		return mStart;
	}

	public GeoPoint getEnd() {
		return mEnd;
	}
}
