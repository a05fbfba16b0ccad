/*
 * Plain stand-in for the Baidu push SDK: constants.
 */
package com.baidu.android.pushservice;

public class PushConstants {

	/** startWork login type: the app authenticates with its API key. */
	public static final int LOGIN_TYPE_API_KEY = 0;
}
