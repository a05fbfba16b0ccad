/*
 * Plain stand-in for ShareSDK: SDK start and stop. There is no share service behind it; it only
 * keeps whether it was started.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static volatile boolean sStarted = false;

	public static void initSDK(Context context) {
		sStarted = true;
	}

	public static void stopSDK(Context context) {
		sStarted = false;
	}
}
