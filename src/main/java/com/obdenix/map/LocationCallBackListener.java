/*
 * Callback contract for map search outcomes. LocationDesplayInMap passes it the progress dialog,
 * or null after its timeout, so the receiver can handle the dialog.
 */
package com.obdenix.map;

import android.app.ProgressDialog;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.MKAddrInfo;

public interface LocationCallBackListener {
	
	public abstract void onReceiveLocation(BDLocation location);
	
	public abstract void onGetAddrResult(MKAddrInfo res, int error, ProgressDialog mDialog);
	
	public abstract void onGetDrivingRouteResult(int error, ProgressDialog mDialog);

}
