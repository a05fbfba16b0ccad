/*
 * Keeps a map view centered on the device's live position. startLocationShow starts a location
 * client that reports a fix every 10 seconds and puts a location overlay on the map. The nested
 * listener copies each fix into that overlay's data and animates the map to it. The overlay and
 * the listener share one LocationData object, which the listener rewrites in place. setIsPause
 * lets a caller stop the map from following fixes without stopping the client.
 */
package com.obdenix.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * @Description: Shows the current location on a map.
 *
 */

@SuppressLint("HandlerLeak")
public class LocationShowUtil {

    private static final String TAG = "LocationShowUtil";
	
    private Context mContext = null;
    private MapView mMapView = null;
    private MapController mMapController = null;
    private MKMapViewListener mMKMapViewListener = null;
    
    private LocationClient mLocationClient = null;
    private MyLocationListenner mMyLocationListenner = null;
    
    private MyLocationOverlay mMyLocationOverlay = null;
    private LocationData mLocationData = null;
    
    /**
     * While this is true the listener drops incoming fixes, but the client keeps running.
     */
    private boolean isPause = false;

    /**
     * @param mContext
     * @param mMapView
     */
	public LocationShowUtil(Context mContext, MapView mMapView) {
		this.mContext = mContext;
		this.mMapView = mMapView;
	}
	
	/**
	 * @param isPause
	 */
	public void setIsPause(boolean isPause){
		this.isPause = isPause;
	}
	
	/**
	 *Description: starts locating and shows the position on the map
	 */
	public void startLocationShow(){
		// Stored before the client starts because the listener uses it on every fix.
		this.mMapController = mMapView.getController();
		this.mMapView.setLongClickable(true);
		
		// A repeated call stops the earlier client first, so only the newest client feeds this
		// map; the client is private, and this is the only place it is stopped.
		if (this.mLocationClient != null) {
			this.mLocationClient.stop();
		}
		this.mLocationClient = new LocationClient(mContext);
		this.mMyLocationListenner = new MyLocationListenner();
		this.mLocationClient.registerLocationListener(mMyLocationListenner);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is the map SDK's own latitude/longitude system, so fixes are used on the map as
		// they arrive.
		option.setCoorType("bd09ll");
		// The scan span is in milliseconds, so the client requests a fix every 10 seconds.
		option.setScanSpan(10000);
		this.mLocationClient.setLocOption(option);
		this.mLocationClient.start();
		
		mMapView.getController().setZoom(16.0f);
		mMapView.getController().enableClick(true);
		// Removes any earlier overlays, including a location overlay from a previous call, before
		// one new overlay is added below.
		mMapView.getOverlays().clear();
		mMapView.setBuiltInZoomControls(false);
		// All callbacks are empty. Registering the listener passes BMapManagerInit's static
		// manager, so it relies on that manager having been set.
		this.mMKMapViewListener = new MKMapViewListener() {
			@Override
			public void onMapMoveFinish() {
			}
			
			@Override
			public void onClickMapPoi(MapPoi mapPoiInfo) {
			}

			@Override
			public void onGetCurrentMap(Bitmap b) {
				
			}

			@Override
			public void onMapAnimationFinish() {
				
			}

			@Override
			public void onMapLoadFinish() {
				
			}
		};
		mMapView.regMapViewListener(BMapManagerInit.mBMapManager, mMKMapViewListener);
		this.mMyLocationOverlay = new MyLocationOverlay(mMapView);
		this.mLocationData = new LocationData();
		// The listener later mutates this same LocationData instance; until the first fix arrives
		// the overlay shows its default values.
		this.mMyLocationOverlay.setData(mLocationData);
		this.mMapView.getOverlays().add(mMyLocationOverlay);
		this.mMyLocationOverlay.enableCompass();
		this.mMapView.refresh(); 
	}
	
	
	 /**
     * Updates the location overlay and recenters the map on each fix.
     */
    public  class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and fixes received while paused are skipped entirely, so the overlay
            // keeps the last position it showed.
            if (location == null || isPause) {
            	return;
            }
			mLocationData.latitude = location.getLatitude();
			mLocationData.longitude = location.getLongitude();
			mLocationData.accuracy = location.getRadius();
			mLocationData.direction = location.getDerect();

			// The object is passed again and the view refreshed so the overlay redraws with the
			// mutated values.
			mMyLocationOverlay.setData(mLocationData);
			mMapView.refresh();
			// Converted to micro-degrees, so latitude 40.5 becomes 40500000.
			mMapController.animateTo(new GeoPoint((int) (mLocationData.latitude * 1e6),
					(int) (mLocationData.longitude * 1e6)));
			
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
            // A null result is only logged.
            if (poiLocation == null) {
            	Log.i(TAG, "\u5b9a\u4f4d\u5174\u8da3\u70b9\u5f02\u5e38poiLocation==null");
                return ;
            }
            StringBuffer str_buffer = new StringBuffer(256);
            str_buffer.append("poi time : ");
            str_buffer.append(poiLocation.getTime());
            str_buffer.append("\nerror code : ");
            str_buffer.append(poiLocation.getLocType());
            str_buffer.append("\nlatitude : ");
            str_buffer.append(poiLocation.getLatitude());
            str_buffer.append("\nlontitude : ");
            str_buffer.append(poiLocation.getLongitude());
            str_buffer.append("\nradius : ");
            str_buffer.append(poiLocation.getRadius());
            // The address is appended only for network-located results.
            if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation){
                str_buffer.append("\naddr : ");
                str_buffer.append(poiLocation.getAddrStr());
            } 
            if(poiLocation.hasPoi()){
            	str_buffer.append("\npoi:");
            	str_buffer.append(poiLocation.getPoi());
            }else{                
            	str_buffer.append("no poi information");
            }
            // The built text is only logged; nothing on the map changes.
            Log.i(TAG, "\u5b9a\u4f4d\u5174\u8da3\u70b9="+str_buffer.toString());
        }
    }
	
}
