/*
 * Creates, initializes and destroys one map engine manager kept in a static field, which every
 * instance shares and the other map classes read directly; a nested listener logs selected error
 * codes.
 */
package com.obdenix.map;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class BMapManagerInit {

	private static final String TAG = "BMapManagerInit";
	
	public Context mContext = null;
	public static BMapManager mBMapManager = null;
	
	public BMapManagerInit(Context mcontext) {
		this.mContext = mcontext;
	}
	
	public void initEngineManager(){
		if (this.mBMapManager == null) {
			this.mBMapManager = new BMapManager(this.mContext);
		}
		// init runs on every call, even when the manager already existed.
		this.mBMapManager.init(new MyGeneralListener());
	}
	
	public void destroyBMapManager(){
		if (this.mBMapManager != null) {
			this.mBMapManager.destroy();
			// Nulling the field lets a later initEngineManager build a new manager.
			this.mBMapManager = null;
		}
	}
	
	public class MyGeneralListener implements MKGeneralListener{

		@Override
		public void onGetNetworkState(int iError) {
			// Only codes 2 and 3 are logged; other values pass silently.
			if (iError == 2) {
				Log.e(TAG, "\u7f51\u7edc\u51fa\u9519");
			}else if (iError == 3) {
				Log.e(TAG, "\u68c0\u7d22\u6761\u4ef6\u5f02\u5e38");
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			if (iError == 300) {
				Log.e(TAG, "\u6388\u6743\u5bc6\u94a5\u5f02\u5e38");
			}
		}
		
	}
	
}
