/*
 * Plain stand-in for the Baidu Map SDK: an overlay holding the device position.
 */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {

	private MapView mMapView;
	private LocationData mData;
	private boolean mCompassEnabled = false;

	public MyLocationOverlay(MapView mapView) {
		this.mMapView = mapView;
	}

	public void setData(LocationData data) {
		this.mData = data;
	}

	public boolean enableCompass() {
		mCompassEnabled = true;
		return true;
	}
}
