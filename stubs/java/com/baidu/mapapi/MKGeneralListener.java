/*
 * Plain stand-in for the Baidu Map SDK: engine state callbacks.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
