package com.obdenix.sdk.utils;

public class Utils {
	/**
	 * Device id, set by the start page once at launch.
	 */
	public static String imei;
}
