/*
 * Plain stand-in for the Baidu Map SDK: keeps the centre and zoom level of its MapView.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 19f;

	private MapView mMapView;
	GeoPoint mCenter = null;
	float mZoom = 12f;
	private boolean mClickEnabled = false;

	MapController(MapView mapView) {
		this.mMapView = mapView;
	}

	public float setZoom(float zoomLevel) {
		mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		mMapView.invalidate();
		return mZoom;
	}

	public void enableClick(boolean enable) {
		this.mClickEnabled = enable;
	}

	public void animateTo(GeoPoint point) {
		this.mCenter = point;
		mMapView.invalidate();
	}

	/**
	 * Picks the level at which the larger span fits: each level down doubles the span shown,
	 * starting from about 0.002 degrees at the closest level.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int span = Math.max(Math.abs(latSpanE6), Math.abs(lonSpanE6));
		float levels = (float) Math.ceil(Math.log(Math.max(span, 2000) / 2000.0) / Math.log(2));
		setZoom(MAX_ZOOM - levels);
	}
}
