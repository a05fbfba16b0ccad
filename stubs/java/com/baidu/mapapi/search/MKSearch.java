/*
 * Plain stand-in for the Baidu Map SDK: the map search service. There is no server behind it;
 * each request is answered from what it was given, later on the main looper, to the listener
 * registered at that time (as the real service answers from its own thread).
 *
 * A searched name or address gets a point derived from its text, within about 0.1 degrees of the
 * test place set by the system properties obdenix.location.lat / obdenix.location.lon (the same
 * place LocationClient reports), so the same text always gives the same point. Reverse geocoding
 * that place gives its address (obdenix.location.address); any other point is named by its
 * coordinates.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Locale;

public class MKSearch {

	/** Error code of a request that names nothing to search for. */
	public static final int ERROR_RESULT_NOT_FOUND = 100;

	private static final double DEFAULT_LAT = 30.0;
	private static final double DEFAULT_LON = 120.0;
	private static final String DEFAULT_ADDRESS = "示例市示例区测试路1号";

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private MKSearchListener mListener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.mListener = listener;
		return true;
	}

	public int geocode(String address, String city) {
		if (address == null || address.length() == 0) {
			deliverAddr(null, ERROR_RESULT_NOT_FOUND);
			return 0;
		}
		MKAddrInfo info = new MKAddrInfo();
		info.strAddr = address;
		info.geoPt = pointOf(city, address);
		deliverAddr(info, 0);
		return 0;
	}

	public int reverseGeocode(GeoPoint point) {
		if (point == null) {
			deliverAddr(null, ERROR_RESULT_NOT_FOUND);
			return 0;
		}
		MKAddrInfo info = new MKAddrInfo();
		info.geoPt = point;
		GeoPoint home = homePoint();
		if (point.getLatitudeE6() == home.getLatitudeE6()
				&& point.getLongitudeE6() == home.getLongitudeE6()) {
			info.strAddr = System.getProperty("obdenix.location.address", DEFAULT_ADDRESS);
		} else {
			info.strAddr = String.format(Locale.US, "%.6f,%.6f",
					point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
		}
		deliverAddr(info, 0);
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		GeoPoint startPt = nodePoint(startCity, start);
		GeoPoint endPt = nodePoint(endCity, end);
		final MKDrivingRouteResult result;
		final int error;
		if (startPt == null || endPt == null) {
			result = null;
			error = ERROR_RESULT_NOT_FOUND;
		} else {
			MKRoutePlan plan = new MKRoutePlan(new MKRoute(startPt, endPt));
			result = new MKDrivingRouteResult(copy(start, startPt), copy(end, endPt), plan);
			error = 0;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetDrivingRouteResult(result, error);
				}
			}
		});
		return 0;
	}

	private void deliverAddr(final MKAddrInfo info, final int error) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetAddrResult(info, error);
				}
			}
		});
	}

	/**
	 * A node's point wins over its name, as with the real service.
	 */
	private static GeoPoint nodePoint(String city, MKPlanNode node) {
		if (node == null) {
			return null;
		}
		if (node.pt != null) {
			return node.pt;
		}
		if (node.name != null && node.name.length() > 0) {
			return pointOf(city, node.name);
		}
		return null;
	}

	private static MKPlanNode copy(MKPlanNode node, GeoPoint pt) {
		MKPlanNode copy = new MKPlanNode();
		copy.name = node.name;
		copy.pt = pt;
		return copy;
	}

	private static GeoPoint pointOf(String city, String text) {
		int hash = ((city == null ? "" : city) + "|" + text).hashCode();
		GeoPoint home = homePoint();
		int dLat = Math.floorMod(hash, 200001) - 100000;
		int dLon = Math.floorMod(Integer.reverse(hash), 200001) - 100000;
		return new GeoPoint(home.getLatitudeE6() + dLat, home.getLongitudeE6() + dLon);
	}

	private static GeoPoint homePoint() {
		double lat = property("obdenix.location.lat", DEFAULT_LAT);
		double lon = property("obdenix.location.lon", DEFAULT_LON);
		return new GeoPoint((int) (lat * 1e6), (int) (lon * 1e6));
	}

	private static double property(String name, double fallback) {
		try {
			return Double.parseDouble(System.getProperty(name, String.valueOf(fallback)));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
