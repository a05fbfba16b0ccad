/*
 * Plain stand-in for the Baidu location SDK: the location client. There is no positioning behind
 * it; after start() it reports one network fix of a test place, later on the main looper (as the
 * real client answers from its own thread), to the listeners registered at that time.
 *
 * The place is set by the system properties obdenix.location.lat, obdenix.location.lon,
 * obdenix.location.city and obdenix.location.address, read when the fix is reported.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	private static final double DEFAULT_LAT = 30.0;
	private static final double DEFAULT_LON = 120.0;
	private static final String DEFAULT_CITY = "示例市";
	private static final String DEFAULT_ADDRESS = "示例市示例区测试路1号";

	private Context mContext;
	private LocationClientOption mOption = new LocationClientOption();
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mStarted = false;

	private final Runnable mDeliver = new Runnable() {
		@Override
		public void run() {
			if (!mStarted) {
				return;
			}
			BDLocation location = currentFix();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.mContext = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.mOption = option;
	}

	public void start() {
		mStarted = true;
		mHandler.removeCallbacks(mDeliver);
		mHandler.post(mDeliver);
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mDeliver);
	}

	private static BDLocation currentFix() {
		BDLocation location = new BDLocation();
		location.mLocType = BDLocation.TypeNetWorkLocation;
		location.mLatitude = property("obdenix.location.lat", DEFAULT_LAT);
		location.mLongitude = property("obdenix.location.lon", DEFAULT_LON);
		location.mCity = System.getProperty("obdenix.location.city", DEFAULT_CITY);
		location.mAddrStr = System.getProperty("obdenix.location.address", DEFAULT_ADDRESS);
		location.mRadius = 40f;
		location.mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		return location;
	}

	private static double property(String name, double fallback) {
		try {
			return Double.parseDouble(System.getProperty(name, String.valueOf(fallback)));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
