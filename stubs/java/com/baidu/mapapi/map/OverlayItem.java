/*
 * Plain stand-in for the Baidu Map SDK: one marker of an ItemizedOverlay.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

	private GeoPoint mPoint;
	private String mTitle;
	private String mSnippet;
	private Drawable mMarker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.mPoint = point;
		this.mTitle = title;
		this.mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}

	public void setGeoPoint(GeoPoint point) {
		this.mPoint = point;
	}

	/**
	 * Only stored here and never drawn, unlike the Baidu SDK.
	 */
	public void setMarker(Drawable marker) {
		this.mMarker = marker;
	}
}
