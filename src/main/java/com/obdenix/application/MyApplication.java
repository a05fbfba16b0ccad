package com.obdenix.application;

import android.app.Application;

import com.obdenix.map.BMapManagerInit;
import com.obdenix.map.LocationUtil;
import com.obdenix.sdk.core.ApplicationAssembly;

/**
 * The application: starts the SDK core and the location lookup, and holds the app-wide state
 * (current position, selected tab, map engine).
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	/** Current position, filled by LocationUtil. */
	public static double mLat;
	public static double mLon;
	public static String mCityName;
	public static String mCurrentDetalAddress;

	/** Tab index selected in the current section of the main screen. */
	public static int mode = 0;

	/** Map engine, created by the first map screen. */
	public static BMapManagerInit mBMapManagerInit;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first: SettingManager opens its preferences through this instance.
		instance = this;
		// Controllers copy the context at construction, so the core starts before any screen.
		ApplicationAssembly.start(this);
		new LocationUtil(this).startGetCurrentLocation(false);
	}

	@Override
	public void onTerminate() {
		ApplicationAssembly.clear();
		super.onTerminate();
	}
}
