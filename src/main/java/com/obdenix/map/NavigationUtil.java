/*
 * Opens navigation in the Baidu Maps app between two latitude/longitude pairs given in degrees,
 * with fixed start and end labels. The Activity passed to the constructor is used both to launch
 * the app and to build a fallback dialog. When the SDK throws because the app is missing or too
 * old, the dialog's confirm button asks the SDK for the latest app and its cancel button only
 * closes the dialog.
 */
package com.obdenix.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class NavigationUtil {
	
	private static final String TAG = "NavigationUtil";
	private Activity mActContext=null;
	
	//构造函数
	public NavigationUtil(Activity context){
		mActContext=context;
	}
	
	/**	
	 * 开始导航方法
	 * @param startLatitude 开始点纬度
	 * @param startLongitude 开始点经度
	 * @param endLatitude 结束点纬度
	 * @param endLongitude 结束点经度
	 */
	public void startNavigation(double startLatitude,double startLongitude,double endLatitude,double endLongitude){
		
		double dStartLatitude = startLatitude;
		double dStartLongtitude = startLongitude;
		// GeoPoint takes microdegrees. Multiplying by 1E6 and casting truncates toward zero, so
		// 39.9151234 becomes 39915123 and any finer digits are lost.
		GeoPoint startPoint = new GeoPoint((int) (dStartLatitude * 1E6),(int) (dStartLongtitude * 1E6));

		double dEndLatitude = endLatitude;
		double dEndLongtitude = endLongitude;
		GeoPoint endPoint = new GeoPoint((int) (dEndLatitude * 1E6),(int) (dEndLongtitude * 1E6));

		NaviPara naviPara = new NaviPara();
		naviPara.startPoint = startPoint;
		naviPara.startName = "从这里开始";
		naviPara.endPoint = endPoint;
		naviPara.endName = "到这里结束";

		try {
			// Only BaiduMapAppNotSupportNaviException is caught here; any other exception from the
			// launch reaches the caller.
			BaiduMapNavigation.openBaiduMapNavi(naviPara, mActContext);
		} catch (BaiduMapAppNotSupportNaviException e) {
			Log.i(TAG, "CatchInformation=",e);
			AlertDialog.Builder builder = new AlertDialog.Builder(mActContext);
			builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss();
					BaiduMapNavigation.GetLatestBaiduMapApp(mActContext);
				}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss();}
			});
			builder.create().show();
		}

	}


}
