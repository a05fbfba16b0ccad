/*
 * Plain stand-in for the Baidu Map SDK: the map view. It is an empty FrameLayout that holds its
 * controller state (centre, zoom), overlays and listener; no map tiles are drawn.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private static final String KEY_LAT = "mapview.center.lat";
	private static final String KEY_LON = "mapview.center.lon";
	private static final String KEY_ZOOM = "mapview.zoom";

	private MapController mController = new MapController(this);
	private List<Overlay> mOverlays = new ArrayList<Overlay>();
	private MKMapViewListener mMapViewListener;
	private boolean mBuiltInZoomControls = false;
	private boolean mZoomControlsShown = false;
	private boolean mDoubleClickZooming = false;
	private boolean mPaused = false;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A plain land colour stands in for the map area.
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public MapController getController() {
		return mController;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * Only records the flag in this stub. The Baidu Map SDK's MapView shows its built-in zoom
	 * buttons when this is on.
	 */
	public void setBuiltInZoomControls(boolean on) {
		this.mBuiltInZoomControls = on;
	}

	public void displayZoomControls(boolean show) {
		this.mZoomControlsShown = show;
	}

	public void setDoubleClickZooming(boolean on) {
		this.mDoubleClickZooming = on;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.mMapViewListener = listener;
	}

	public void onPause() {
		mPaused = true;
	}

	public void onResume() {
		mPaused = false;
	}

	public void destroy() {
		mOverlays.clear();
		mMapViewListener = null;
	}

	public void onSaveInstanceState(Bundle outState) {
		GeoPoint center = mController.mCenter;
		if (center != null) {
			outState.putInt(KEY_LAT, center.getLatitudeE6());
			outState.putInt(KEY_LON, center.getLongitudeE6());
		}
		outState.putFloat(KEY_ZOOM, mController.mZoom);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey(KEY_LAT)) {
			mController.mCenter = new GeoPoint(savedInstanceState.getInt(KEY_LAT),
					savedInstanceState.getInt(KEY_LON));
		}
		mController.mZoom = savedInstanceState.getFloat(KEY_ZOOM, mController.mZoom);
	}
}
