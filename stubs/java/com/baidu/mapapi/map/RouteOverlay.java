/*
 * Plain stand-in for the Baidu Map SDK: an overlay holding one route; its span is that of the
 * route's start and end points.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {

	private Activity mActivity;
	private MapView mMapView;
	private MKRoute mRoute;

	public RouteOverlay(Activity activity, MapView mapView) {
		this.mActivity = activity;
		this.mMapView = mapView;
	}

	public void setData(MKRoute route) {
		this.mRoute = route;
	}

	public int getLatSpanE6() {
		if (mRoute == null) {
			return 0;
		}
		return Math.abs(mRoute.getEnd().getLatitudeE6() - mRoute.getStart().getLatitudeE6());
	}

	public int getLonSpanE6() {
		if (mRoute == null) {
			return 0;
		}
		return Math.abs(mRoute.getEnd().getLongitudeE6() - mRoute.getStart().getLongitudeE6());
	}
}
