/*
 * Finds the device's current city, street address and coordinates and publishes them once per
 * start call. startGetCurrentLocation can show a progress dialog and then starts a fresh location
 * client that asks for addresses. The listener accepts only network-located fixes, stores their
 * values and posts message 1. The handler copies those values into MyApplication's static fields,
 * fills the optional address field, dismisses the dialog and stops the client, so scanning ends
 * after the first accepted fix. The coordinates are also kept in static fields shared by every
 * instance.
 */
package com.obdenix.map;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obdenix.application.MyApplication;

/**
 * @Description: Gets the current city, address and coordinates.
 *
 */
@SuppressLint("HandlerLeak")
public class LocationUtil {

    /**
     * Latitude
     */
	public static double mLatitude = 0;
	/**
	 * Longitude
	 */
	public static double mLongitude = 0;
	
    private Context mContext = null;
    private LocationClient mLocationClient = null;
    private MyLocationListenner mMyLocationListenner = null;
    private ProgressDialog mProgressDialog = null;
    private EditText mEdtDeitalAddress = null;
    /**
     * Holds the city name with its last suffix character cut off; it keeps its previous value when
     * a fix carries no city.
     */
    private String mCurrentCityName = null;
    private String mCurrentDetalAddress = null;
    
    /**
     * Runs on the looper of the thread that constructed this object, so the published values and
     * the text field are updated there.
     */
    private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Copies the stored values of the last network fix.
				MyApplication.mCityName = mCurrentCityName;
				MyApplication.mCurrentDetalAddress = mCurrentDetalAddress;
				MyApplication.mLat = mLatitude;
				MyApplication.mLon = mLongitude;
				if (mEdtDeitalAddress != null) {
					mEdtDeitalAddress.setText(mCurrentDetalAddress);
				}
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				// Stopping the client ends the 10-second scanning after the first accepted fix.
				mLocationClient.stop();
			}
		}
		
	};

    /**
     * @param mContext
     */
	public LocationUtil(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * @param mContext
	 * @param mEdtDeitalAddress
	 */
	public LocationUtil(Context mContext, EditText mEdtDeitalAddress) {
		this.mContext = mContext;
		this.mEdtDeitalAddress = mEdtDeitalAddress;
	}
	
	/**
	 *Description: starts getting the current location
	 */
	public void startGetCurrentLocation(boolean isHaveProgressDialog){
		// With false no dialog is created here, and the dismiss calls in the handler and listener
		// skip it while the field is null.
		if (isHaveProgressDialog) {
			this.mProgressDialog = new ProgressDialog(mContext);
			this.mProgressDialog.setTitle("\u8bf7\u7a0d\u5019");
			this.mProgressDialog.setMessage("\u6b63\u5728\u83b7\u53d6\u4f4d\u7f6e......");
			this.mProgressDialog.setCancelable(true);
			this.mProgressDialog.setCanceledOnTouchOutside(false);
			this.mProgressDialog.show();
		}
		// A new client is created on each call; an earlier client is stopped first.
		if (this.mLocationClient != null) {
			this.mLocationClient.stop();
		}
		this.mLocationClient = new LocationClient(mContext);
		this.mMyLocationListenner = new MyLocationListenner();
		this.mLocationClient.registerLocationListener(mMyLocationListenner);
		this.setLocationOption();
		this.mLocationClient.start();
	}
	
    private void setLocationOption(){
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");  //include address information in the result
        option.setCoorType("bd09ll");
        // Requests a fix every 10 seconds until the handler stops the client.
        option.setScanSpan(10000);
        this.mLocationClient.setLocOption(option);
    }
	
	 /**
     * Stores the received location and hands it to the handler.
     */
    public  class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix dismisses the dialog but leaves the client running, so a later fix can
            // still complete the request.
            if (location == null){
            	System.out.println("\u5b9a\u4f4d\u5f53\u524d\u4f4d\u7f6e\u8d70\u4e86location=null");
                if (mProgressDialog != null) {
                	mProgressDialog.dismiss();
				}
            	return;
            }
    		// Only network-located fixes are used; any other type is logged and the client keeps
    		// scanning.
    		if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
    			String cityName = location.getCity();
    			if (cityName != null) {
    				// Cuts at the last occurrence of the suffix character. For a 3-character name
    				// ending in that character, lastIndexOf returns 2 and substring(0, 2) keeps
    				// the first two characters; a name without the character is kept whole.
    				int suffixIndex = cityName.lastIndexOf("\u5e02");
    				mCurrentCityName = suffixIndex >= 0 ? cityName.substring(0, suffixIndex) : cityName;
				}
    			mCurrentDetalAddress = location.getAddrStr();
    			mLatitude = location.getLatitude();
    			mLongitude = location.getLongitude();
    			System.out.println("\u5b9a\u4f4d\u5f53\u524d\u4f4d\u7f6e\u6b63\u5e38Location="+mCurrentDetalAddress);
    			System.out.println("\u5b9a\u4f4d\u5f53\u524d\u4f4d\u7f6e\u6b63\u5e38Location= mLatitude "+mLatitude +", mLongitude"+ mLongitude);
    			// The values are written before the message is posted so the handler reads this
    			// fix.
    			mHandler.sendEmptyMessage(1);
    		}else {
    			System.out.println("\u5b9a\u4f4d\u5f53\u524d\u4f4d\u7f6e\u4e0d\u6b63\u5e38\u8d70else\u4e86");
			}
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
	
}
