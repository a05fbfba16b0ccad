/*
 * Plain stand-in for the Baidu Map SDK: an overlay holding a list of markers. Nothing is drawn;
 * taps reach onTap only when something calls it.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private Drawable mDefaultMarker;
	private MapView mMapView;
	private ArrayList<Item> mItems = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.mDefaultMarker = defaultMarker;
		this.mMapView = mapView;
	}

	public void addItem(Item item) {
		mItems.add(item);
	}

	public ArrayList<Item> getAllItem() {
		return new ArrayList<Item>(mItems);
	}

	public Item getItem(int index) {
		return mItems.get(index);
	}

	/**
	 * The item is held by reference, so its new point or marker is already in place; this only
	 * says whether the overlay holds it.
	 */
	public boolean updateItem(Item item) {
		return mItems.contains(item);
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}
}
