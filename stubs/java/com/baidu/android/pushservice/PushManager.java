/*
 * Plain stand-in for the Baidu push SDK: the push service entry points. There is no push service
 * behind it; it keeps what it is given (login type, API key, tags) and whether push work is on,
 * and never throws.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {

	private static volatile boolean sStarted = false;
	private static volatile int sLoginType = -1;
	private static volatile String sApiKey = null;
	private static final Set<String> sTags = new LinkedHashSet<String>();

	public static void startWork(Context context, int loginType, String apiKey) {
		sLoginType = loginType;
		sApiKey = apiKey;
		sStarted = true;
	}

	public static void stopWork(Context context) {
		sStarted = false;
	}

	public static boolean isPushEnabled(Context context) {
		return sStarted;
	}

	/**
	 * The API key given to the last startWork, or null if it was never called.
	 */
	public static String getApiKey() {
		return sApiKey;
	}

	public static void setTags(Context context, List<String> tags) {
		if (tags != null) {
			synchronized (sTags) {
				sTags.addAll(tags);
			}
		}
	}

	public static void delTags(Context context, List<String> tags) {
		if (tags != null) {
			synchronized (sTags) {
				sTags.removeAll(tags);
			}
		}
	}
}
