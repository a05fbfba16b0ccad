/*
 * Runs map searches for one map view and draws their results: a reverse geocode marks the found
 * address with a single marker, and a driving search draws the first route and zooms to it. Each
 * public start method goes through setMapListener, which shows a progress dialog, resets the error
 * code, starts a 20-second timeout and registers a fresh search listener before the request is
 * sent. Results come back through that listener. On success it posts message 1 to the handler,
 * which reveals the map and dismisses the dialog, and failures go to the optional
 * LocationCallBackListener. The timeout acts only while the dialog is still showing.
 */
package com.obdenix.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.obdenix.R;
import com.obdenix.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Shows reverse-geocoded addresses and driving routes on a map.
 *
 */
@SuppressLint("HandlerLeak")
public class LocationDesplayInMap {
	
	
	private Activity mContext = null;
	private ProgressDialog mProgressDialog = null;
	private MapView mMapView = null;
	private MKSearch mMKSearch = null;
	/**
	 * Start and end nodes are reused across requests; the point call sets only pt, and the name
	 * call sets name and clears pt.
	 */
	private MKPlanNode mStartNode = new MKPlanNode();
	private MKPlanNode mEndNode	= new MKPlanNode();
	private TimeCount mTimeCount = null;
	private LocationCallBackListener mLocationListener = null;
	private SuggestionSearchListener mSuggestionSearchListener = null;
	/**
	 * Last driving search error code; each request resets it to -1, it stays so until a route
	 * result arrives, and it is what the timeout reports.
	 */
	private int mError = -1;
	/**
	 * Created when the fields are initialized, so it is bound to the looper of the thread that
	 * constructs this object; message 1 is the only one it handles.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Dismissing the dialog here also disarms the timeout, because TimeCount.onFinish
				// does nothing once the dialog is no longer showing.
				mMapView.setVisibility(View.VISIBLE);
				mProgressDialog.dismiss();
			}
		}
	};
	
	/**
	 * @param mContext
	 * @param mMapView
	 */
	public LocationDesplayInMap(Activity mContext, MapView mMapView) {
		this.mContext = mContext;
		this.mMapView = mMapView;
		this.mMKSearch = new MKSearch();
		// 20000 ms in total with 1000 ms ticks, so a request counts as timed out 20 seconds after
		// setMapListener starts the timer.
		this.mTimeCount = new TimeCount(20000, 1000);
	}

	/**
	 * @param mContext
	 * @param mMapView
	 * @param mProgressDialog
	 */
	public LocationDesplayInMap(Activity mContext, MapView mMapView, ProgressDialog mProgressDialog) {
		this.mContext = mContext;
		this.mMapView = mMapView;
		// With this constructor the caller's dialog is reused; with the other one, setMapListener
		// creates a dialog on the first request.
		this.mProgressDialog = mProgressDialog;
		this.mMKSearch = new MKSearch();
		this.mTimeCount = new TimeCount(20000, 1000);
	}
	
	/**
	 * @param mLocationListener
	 */
	public void setLocationListener(LocationCallBackListener mLocationListener) {
		this.mLocationListener = mLocationListener;
	}
	
	/**
	 * @param mSuggestionSearchListener
	 */
	public void setSuggestionSearchListener(SuggestionSearchListener mSuggestionSearchListener){
		this.mSuggestionSearchListener = mSuggestionSearchListener;
	}
	
	/**
	 * @param latitude
	 * @param longitude
	 */
	public void startShowGeoPoint(double latitude, double longitude){
		this.setMapListener();
		// The search API takes integer micro-degrees: latitude 40.25 becomes 40250000 and
		// longitude 116.5 becomes 116500000. The cast truncates toward zero, so digits past the
		// sixth decimal are dropped.
		GeoPoint ptCenter = new GeoPoint((int)(latitude * 1e6), (int)(longitude * 1e6));
		mMKSearch.reverseGeocode(ptCenter);
	}
	
	/**
	 * @param startLatitude
	 * @param startLongitude
	 * @param endLatitude
	 * @param endLongitude
	 */
	public void startRountPlanning(double startLatitude, double startLongitude,
			double endLatitude, double endLongitude){
		// Same micro-degree conversion as in startShowGeoPoint.
		GeoPoint startPoint = new GeoPoint((int)(startLatitude * 1e6), (int)(startLongitude * 1e6));
		GeoPoint endPoint = new GeoPoint((int)(endLatitude * 1e6), (int)(endLongitude * 1e6));
		this.mStartNode.pt = startPoint;
		this.mEndNode.pt = endPoint;
		this.setMapListener();
		// Empty city strings are passed because both nodes carry coordinates.
		this.mMKSearch.drivingSearch("", mStartNode, "", mEndNode);
	}
	
	/**
	 * @param startName
	 * @param endName
	 */
	public void startRountPlanning(String startName, String endName){
		this.mStartNode.name = startName;
		this.mEndNode.name = endName;
		this.mStartNode.pt = null;
		this.mEndNode.pt = null;
		this.setMapListener();
		// Both nodes are looked up by name in the city held in MyApplication.mCityName, which
		// LocationUtil's handler fills from its last accepted network fix.
		this.mMKSearch.drivingSearch(MyApplication.mCityName, mStartNode, MyApplication.mCityName, mEndNode);
	}
	
	/**
	 * @param content
	 */
	public void startSuggestionSearch(String content){
		// Results arrive through onGetSuggestionResult, which forwards them to the suggestion
		// listener if one is set.
		this.setMapListener();
	}

	/**
	 *  Shows the progress dialog, prepares the map and registers the search listener.
	 */
	private void setMapListener(){
		// The dialog is created lazily on the first request when the two-argument constructor was
		// used, so it exists before the timer starts.
		if (mProgressDialog == null) {
			this.mProgressDialog = new ProgressDialog(mContext);
		}
		this.mProgressDialog.setTitle("\u8bf7\u7a0d\u5019");
		this.mProgressDialog.setMessage("\u6b63\u5728\u83b7\u53d6\u6570\u636e......");
		this.mProgressDialog.setCancelable(true);
		this.mProgressDialog.setCanceledOnTouchOutside(false);
		this.mProgressDialog.show();
		
		this.mMapView.getController().enableClick(true);
		this.mMapView.getController().setZoom(15.0f);
		this.mMapView.displayZoomControls(true);
		this.mMapView.setDoubleClickZooming(true);
		this.mMapView.setBuiltInZoomControls(false);
		this.mError = -1;
		this.mTimeCount.start();
		// Every request calls init again with a new anonymous listener, which replaces the earlier
		// one. The call relies on BMapManagerInit.initEngineManager having set the shared static
		// manager.
		this.mMKSearch.init(BMapManagerInit.mBMapManager, new MKSearchListener() {
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetAddrResult(com.baidu.mapapi.search.MKAddrInfo, int)
			 */
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				// On failure the dialog is not dismissed here but handed to the listener; if it is
				// still showing 20 seconds after the request, the timeout also reports.
				if (error != 0) {
					Toast.makeText(mContext, "\u672a\u77e5\u5730\u5740", Toast.LENGTH_LONG).show();
					if (mLocationListener != null) {
						mLocationListener.onGetAddrResult(res, error, mProgressDialog);
					}
					return;
				}
				StringBuffer address = new StringBuffer();
				address.append(res.strAddr);
				Log.e("address", "\u5730\u5740="+address);
				// The map is revealed and the dialog dismissed before the marker is drawn, so if
				// animateTo throws, the map stays visible without a marker.
				mHandler.sendEmptyMessage(1);
				try {
					mMapView.getController().animateTo(res.geoPt);
				} catch (Exception e) {
					Log.e("***address***", "CatchInformation=" ,e);
					return;
				}
				Drawable marker= mContext.getResources().getDrawable(R.drawable.icon_marka); 
				// Bounds are set to the drawable's intrinsic size; without bounds the drawable has
				// no area to draw into.
				marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
				// Clearing first leaves exactly one overlay, the marker for this address.
				mMapView.getOverlays().clear();
				mMapView.getOverlays().add(new OverItemT(marker, mContext, res.geoPt, res.strAddr, mMapView));
				mMapView.refresh();
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetPoiResult(com.baidu.mapapi.search.MKPoiResult, int, int)
			 */
			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetDrivingRouteResult(com.baidu.mapapi.search.MKDrivingRouteResult, int)
			 */
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
				// Recorded for every route result, success or not, replacing the -1 set when the
				// request started.
				mError = error;
				if(error == 0 && res != null) {
	                RouteOverlay routeOverlay = new RouteOverlay(mContext, mMapView);
	                // Only the first route of the first plan is drawn.
	                routeOverlay.setData(res.getPlan(0).getRoute(0));
	                mMapView.getOverlays().clear();
	                mMapView.getOverlays().add(routeOverlay);
	                // The view is fitted to the route's latitude and longitude extent, then
	                // centered on the route's end point.
	                mMapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
	                mMapView.getController().animateTo(res.getEnd().pt);
	                mMapView.refresh();
	        		mHandler.sendEmptyMessage(1);
	            } else {
	            	Toast.makeText(mContext, "\u5bf9\u4e0d\u8d77\uff0c\u8def\u5f84\u89c4\u5212\u5931\u8d25", Toast.LENGTH_SHORT).show();
	            	// Here the dialog is dismissed before the listener is called, so the listener
	            	// receives a dialog that is already closed.
	            	mProgressDialog.dismiss();
	            	if (mLocationListener != null) {
	            		mLocationListener.onGetDrivingRouteResult(error, mProgressDialog);
					}
	            }
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetTransitRouteResult(com.baidu.mapapi.search.MKTransitRouteResult, int)
			 */
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetWalkingRouteResult(com.baidu.mapapi.search.MKWalkingRouteResult, int)
			 */
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetBusDetailResult(com.baidu.mapapi.search.MKBusLineResult, int)
			 */
			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
				
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetSuggestionResult(com.baidu.mapapi.search.MKSuggestionResult, int)
			 */
			@Override
			public void onGetSuggestionResult(MKSuggestionResult res,
					int error) {
				if (mSuggestionSearchListener != null) {
					mSuggestionSearchListener.onGetSuggestionResult(res, error);
				}
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetPoiDetailSearchResult(int, int)
			 */
			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
				
			}
			
			/* (non-Javadoc)
			 * @see com.baidu.mapapi.search.MKSearchListener#onGetShareUrlResult(com.baidu.mapapi.search.MKShareUrlResult, int, int)
			 */
			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {
				
			}
		});
	}
	
	
	/**
	 * @Description: Overlay showing a single marker for a search result.
	 */
    private class OverItemT extends ItemizedOverlay{
  
    	/**
    	 * Holds the single item added by the constructor.
    	 */
    	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
    	
		/**
		 * @param marker
		 * @param context
		 * @param pt
		 * @param title
		 * @param mMapView
		 */
		public OverItemT(Drawable marker, Context context, GeoPoint pt,
				String title,MapView mMapView) {
			super(marker, mMapView);
			OverlayItem item = new OverlayItem(pt, title, null);
			mGeoList.add(item);
			// addItem registers the item with the overlay so it is drawn with the given marker at
			// pt.
			addItem(item);
		}	
}
    
    /**
	 * @Description Timeout for a pending map request.
	 */
	private class TimeCount extends CountDownTimer
    {
       public TimeCount(long millisInFuture,long countDownInterval)
         {
           super(millisInFuture,countDownInterval);
         }
       
       @Override
       public void onFinish() {
    	   // A dialog that is still showing means no result dismissed it within 20 seconds;
    	   // otherwise the end of the timer is ignored.
    	   if (mProgressDialog.isShowing()) {
    		   Toast.makeText(mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
 			  if (mLocationListener != null) {
 				  // Reports through the driving-route callback whatever kind of request was
 				  // pending, with mError still -1 unless a route result arrived, and null in place
 				  // of the dialog.
 				  mLocationListener.onGetDrivingRouteResult(mError, null);
 				  // The listener is dropped, so later results from this object stop reaching it
 				  // until setLocationListener is called again.
 				  mLocationListener = null;
 				  System.out.println("\u8d85\u65f6\u5904\u7406\u8d70\u4e86");
 			  }
 			  mTimeCount.cancel();
 			  mProgressDialog.dismiss();
          }
       }
      
       @Override
       public void onTick(long millisUntilFinished) {
       }
    }
}
