/*
 * Plain stand-in for the Baidu Map SDK: the map engine. It keeps its listener and state; there is
 * no engine behind it, so it never reports a network or key error.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private Context mContext;
	private MKGeneralListener mListener;
	private boolean mStarted = false;

	public BMapManager(Context context) {
		this.mContext = context;
	}

	public boolean init(MKGeneralListener listener) {
		this.mListener = listener;
		return true;
	}

	public boolean start() {
		mStarted = true;
		return true;
	}

	public void destroy() {
		mStarted = false;
		mListener = null;
	}
}
