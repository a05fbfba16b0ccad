/*
 * Plain stand-in for the TalkingData analytics SDK: page enter / leave. Nothing is sent; it only
 * keeps the name of the page in front, and never throws.
 */
package com.tendcloud.tenddata;

import android.app.Activity;

public class TCAgent {

	private static volatile String sCurrentPage = null;

	public static void onResume(Activity activity) {
		if (activity != null) {
			sCurrentPage = activity.getClass().getName();
		}
	}

	public static void onPause(Activity activity) {
		sCurrentPage = null;
	}
}
