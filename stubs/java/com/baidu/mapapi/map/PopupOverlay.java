/*
 * Plain stand-in for the Baidu Map SDK: a popup over a map point. It keeps the view, point and
 * offset it is shown with; it does not attach the view to the map.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private MapView mMapView;
	private PopupClickListener mListener;
	private View mView;
	private GeoPoint mPoint;
	private int mOffsetY;
	private boolean mShowing = false;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mMapView = mapView;
		this.mListener = listener;
	}

	public void showPopup(View view, GeoPoint point, int offsetY) {
		this.mView = view;
		this.mPoint = point;
		this.mOffsetY = offsetY;
		this.mShowing = true;
	}

	public void hidePop() {
		this.mShowing = false;
	}
}
