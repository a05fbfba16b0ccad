/*
 * Converts between coordinates and addresses through one MKSearch. makePointToAddress runs a
 * reverse geocode and makeAddressToPoint runs a forward geocode. Both first call
 * setSearchListener, which starts the 30-second countdown and re-initializes the search with the
 * shared BMapManagerInit.mBMapManager and a fresh listener. That listener handles only address
 * results: it forwards each one to the GetAddrResultImpl set through setGetAddrResultImpl and then
 * clears it, so a caller must set the callback again before every request. Other search result
 * types are ignored.
 */
package com.obdenix.map;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class TransformToPointUtil{
	
	private static final String TAG = "GeoPointCodeUtil";
	
	private MKSearch mMKSearch=null;
	
	private TimeCount mTimeCount=null;
	
	/**
	 * Receives a single result: it is set to null after each delivery, and a result that arrives
	 * while it is null is only logged.
	 */
	private GetAddrResultImpl mGetAddrResultImpl=null;
	
	/**	
	 * 构造方法，初始化查询对象和计时器
	 * @param context 上下文环境
	 */
	public TransformToPointUtil(Context context){
		//初始化百度地图组件
		mMKSearch=new MKSearch();
		// Counts down 30000 ms in total with a tick every 1000 ms; start() is called on every
		// request.
		mTimeCount=new TimeCount(30000,1000);
	}

	/**	
	 * 查询地址回调方法
	 * @param getAddrResultImpl Result对象
	 */
	public void setGetAddrResultImpl(GetAddrResultImpl getAddrResultImpl){
		mGetAddrResultImpl=getAddrResultImpl;
	}
	
	/**	
	 * 地理坐标转地址方法
	 * @param latitude 纬度
	 * @param longitude 经度
	 */
	public void makePointToAddress(double latitude,double longitude){
		
		// Degrees are scaled to integer microdegrees with truncation, so longitude 116.4039876
		// becomes 116403987.
		GeoPoint geoPoint =new GeoPoint((int) (latitude*1e6),(int) (longitude*1e6));
		// The listener is registered by setSearchListener before the reverse geocode is sent,
		// in the same order as makeAddressToPoint.
		setSearchListener();
		
		mMKSearch.reverseGeocode(geoPoint);

	}
	
	/**	
	 * 地址转地理坐标方法
	 * @param address 具体地址
	 */
	public void makeAddressToPoint(String address){
		
		setSearchListener();

		String mCityName="";
		mMKSearch.geocode(address,mCityName);
		
	}
	
	/**	
	 * 初始化查询监听事件方法
	 */
	private void setSearchListener(){
		
		mTimeCount.start();
		
		//初始化监听事件
		mMKSearch.init(BMapManagerInit.mBMapManager, new MKSearchListener(){  
			
	        @Override  
	        public void onGetAddrResult(MKAddrInfo AddrInfo, int error) {  
	            // On a non-zero error this logs and reports the error code to the callback once.
	            if (error != 0) {
	            	Log.i(TAG,"转换异常");
	            	if(mGetAddrResultImpl!=null){
	            		mGetAddrResultImpl.onGetAddrResult(AddrInfo, error);
	            		mGetAddrResultImpl=null;
	            	}
	            }else{
	            	String detailAddress=AddrInfo.strAddr;
	            	// The coordinates come back in microdegrees and are divided by 1e6, so
	            	// 39915123 yields 39.915123. On success, AddrInfo and its geoPt must be
	            	// non-null or this line throws.
	            	double GCJlatitude=AddrInfo.geoPt.getLatitudeE6()/1e6;
	            	double GCJlongitude=AddrInfo.geoPt.getLongitudeE6()/1e6;
	            	
	            	Log.i(TAG,"坐标="+GCJlatitude+"；"+GCJlongitude);
	            	Log.i(TAG,"地址="+detailAddress);
	            	
	            	if(mGetAddrResultImpl!=null){
	            		// The same object and error code are passed on as in the failure branch,
	            		// so the callback tells the two cases apart by checking error == 0.
	            		mGetAddrResultImpl.onGetAddrResult(AddrInfo, error);
	            		mGetAddrResultImpl=null;
	            	}
	            }
	        }  
	  
	        @Override  
	        public void onGetPoiResult(MKPoiResult res, int type, int error) {  
	        	
	        }  
	  
	        @Override  
	        public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {  
	      
	        }  
	  
	        @Override  
	        public void onGetDrivingRouteResult(MKDrivingRouteResult res,int error) {  
	      
	        }
	  
	        @Override  
	        public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {  
	        }  
	  
	        @Override  
	        public void onGetBusDetailResult(MKBusLineResult result, int iError) {  
	      
	        }  
	  
	        @Override  
	        public void onGetSuggestionResult(MKSuggestionResult res, int error) {  
	      
	        }  
	  
	        @Override  
	        public void onGetPoiDetailSearchResult(int type, int error) {  
	        	
	        }

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {
					
			}  

	        });

	}
	
	/*定义内部计时器类*/
	private class TimeCount extends CountDownTimer{
		
		public TimeCount(long millisInFuture,long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			
		}
		
		@Override
		public void onTick(long millisUntilFinished) {

		}

	}

}
