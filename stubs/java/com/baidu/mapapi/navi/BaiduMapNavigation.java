/*
 * Plain stand-in for the Baidu Map SDK: hands navigation to the Baidu Map app, if installed.
 */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Locale;

public class BaiduMapNavigation {

	private static final String MAP_APP = "com.baidu.BaiduMap";

	public static void openBaiduMapNavi(NaviPara para, Activity activity)
			throws BaiduMapAppNotSupportNaviException {
		try {
			activity.getPackageManager().getPackageInfo(MAP_APP, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
		}
		StringBuilder uri = new StringBuilder("bdapp://map/navi?");
		if (para.endPoint != null) {
			uri.append(String.format(Locale.US, "location=%.6f,%.6f",
					para.endPoint.getLatitudeE6() / 1e6, para.endPoint.getLongitudeE6() / 1e6));
		}
		if (para.endName != null) {
			uri.append("&query=").append(Uri.encode(para.endName));
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
		intent.setPackage(MAP_APP);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("Baidu Map app cannot navigate");
		}
	}

	/**
	 * Opens the app store page of the Baidu Map app; without a store nothing happens.
	 */
	public static void GetLatestBaiduMapApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MAP_APP));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no app store on this device
		}
	}
}
