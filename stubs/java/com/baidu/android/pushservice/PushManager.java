/*
 * Plain stand-in for the Baidu push SDK: the push service entry points. There is no push service
 * behind it; startWork answers at once with a successful bind (ids made up once per process),
 * broadcast to the app's own PushMessageReceiver. It keeps what it is given (login type, API key,
 * tags) and whether push work is on, and never throws.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PushManager {

	private static final Random RANDOM = new Random();
	private static final String USER_ID = String.valueOf(Math.abs(RANDOM.nextLong()));
	private static final String CHANNEL_ID = String.valueOf(Math.abs(RANDOM.nextLong()));

	private static volatile boolean sStarted = false;
	private static volatile int sLoginType = -1;
	private static volatile String sApiKey = null;
	private static final Set<String> sTags = new LinkedHashSet<String>();

	public static void startWork(Context context, int loginType, String apiKey) {
		sLoginType = loginType;
		sApiKey = apiKey;
		sStarted = true;
		Intent answer = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName());
		answer.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
		answer.putExtra(PushMessageReceiver.EXTRA_APP_ID, String.valueOf(Math.abs(String.valueOf(apiKey).hashCode())));
		answer.putExtra(PushMessageReceiver.EXTRA_USER_ID, USER_ID);
		answer.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, CHANNEL_ID);
		answer.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(Math.abs(RANDOM.nextInt())));
		context.sendBroadcast(answer);
	}

	public static void stopWork(Context context) {
		sStarted = false;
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
