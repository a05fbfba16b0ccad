/*
 * Shows a venue on an embedded Baidu map and sends the user to an installed map app or a web page
 * for a driving route or a nearby search. onCreate reads the venue, city and address extras, then
 * setViewData centres the map on the device position held in MyApplication and starts a geocode of
 * the venue. The asynchronous onGetAddrResult callback stores the found point and draws its marker
 * and bubble through initOverlay. Grid taps and the go button both scan
 * BaseSlideMenuActivity.mapsPackageInfos for the two map packages, then either show the chooser
 * popup or open WebActivity with a Baidu web URL. The shared isGo flag, with keys, lat and lon,
 * tells the popup's buttons which kind of request to send.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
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
import com.obdenix.R;
import com.obdenix.adpter.ImageAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.map.BMapManagerInit;
import com.obdenix.util.Constant;

import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * The back and go buttons, the chooser popup's buttons and the category grid all report to this
 * activity, so onClick dispatches on view id and onItemClick on grid position.
 */
public class OverlayActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView mTvName;
	private TextView mTvAddress;
	private Button mBtnGo;
	private GridView mGvButton;
	private ImageView mIvBack;
	private String venues;
	private String address;
	private String city;
	/**
	 * Holds -1 when the starting intent lacks the extra.
	 */
	private int daohangid;

	private MapView mMapView = null;
	/**
	 * Grid labels, paired by index with mThumbIds through ImageAdapter; onItemClick maps the same
	 * positions 0 to 3 to its own search keywords, so reordering here means reordering there too.
	 */
	private String[] texts = { "酒店", "餐饮", "公交", "停车" };
	private Integer[] mThumbIds = { R.drawable.map_01, R.drawable.map_02,
			R.drawable.map_06, R.drawable.map_08 };
	private MapController mMapController = null;
	private MyOverlay mOverlay = null;

	private PopupOverlay pop = null;
	private ArrayList<OverlayItem> mItems = null;
	private TextView popupText = null;
	private View viewCache = null;
	private View popupInfo = null;
	private View popupLeft = null;
	private View popupRight = null;
	private Button button = null;
	/**
	 * The marker the bubble actions change; initOverlay sets it to the new marker and
	 * MyOverlay.onTap sets it to the tapped one.
	 */
	private OverlayItem mCurItem = null;

	private MKSearch mSearch = null;
	/**
	 * Set to true by the package scans in onItemClick and in the go case, then read once by
	 * initPopupWindow; nothing in this class sets it back to false.
	 */
	private boolean hasBaidu = false; // 判断是否安装百度地图
	private boolean hasGaode = false; // 判断是否安装高德地图
	/**
	 * False after a grid tap and true after the go button; the popup's map buttons read it to
	 * choose a driving route over a nearby-place search.
	 */
	private boolean isGo = false;

	private RelativeLayout mRlPopupwindows;
	private Button mBtnBaidu;
	private Button mBtnGaode;
	private Button mBtnCancel;
	private PopupWindow mPopupWindow = null;
	/**
	 * Keyword, latitude and longitude of the last grid tap, in degrees; the nearby-search intents
	 * in onClick reuse them.
	 */
	private String keys = "";
	private double lat = 0.0;
	private double lon = 0.0;
	/**
	 * Geocoded venue location in microdegrees, filled only by onGetAddrResult; it stays null until
	 * the geocode answers, and onItemClick does nothing while it is null.
	 */
	private GeoPoint point;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The map engine is created once and kept in MyApplication, and this runs before
		// setContentView so the MapView inflated from the layout and the MKSearch in setViewData
		// find it started.
		if (MyApplication.mBMapManagerInit == null) {
			MyApplication.mBMapManagerInit = new BMapManagerInit(
					OverlayActivity.this);
			MyApplication.mBMapManagerInit.initEngineManager();
		}
		setContentView(R.layout.activity_overlay);
		Intent intent = getIntent();
		if (intent != null) {
			venues = intent.getStringExtra("venues");
			city = intent.getStringExtra("city");
			address = intent.getStringExtra("address");
			daohangid = intent.getIntExtra("daohangid", -1);
		}
		// initView must run first because setViewData uses every view it finds.
		initView();
		setViewData();
	}

	@Override
	protected void initView() {
		mTvName = (TextView) findViewById(R.id.name);
		mTvAddress = (TextView) findViewById(R.id.address);
		mBtnGo = (Button) findViewById(R.id.go);
		mIvBack = (ImageView) findViewById(R.id.back);
		mGvButton = (GridView) findViewById(R.id.grid_view);
		mMapView = (MapView) findViewById(R.id.bmapView);

	}

	@Override
	protected void initViewListener() {

	}

	@Override
	protected void callNetData() {

	}

	@Override
	protected void setViewData() {
		// Centres the map on the device position, not on the venue; the venue marker arrives later
		// from the geocode. Coordinates are microdegrees, so 31.2 degrees becomes 31200000, and
		// the int cast drops anything finer.
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		mMapController.setZoom(14);
		mMapView.setBuiltInZoomControls(true);
		// 用给定的经纬度构造一个GeoPoint，单位是微度 (度 * 1E6)
		GeoPoint myGeoPoint = new GeoPoint((int) (MyApplication.mLat * 1E6),
				(int) (MyApplication.mLon * 1E6));
		// 移动地图到该点
		mMapView.getController().animateTo(myGeoPoint);
		mMapView.invalidate();
		// The engine is started before the MKSearch below is initialised with it.
		BMapManagerInit.mBMapManager.start();
		mIvBack.setOnClickListener(this);
		mBtnGo.setOnClickListener(this);
		mGvButton.setOnItemClickListener(this);
		// 初始化MKSearch
		mSearch = new MKSearch();

		// Only onGetAddrResult does work; the other callbacks are required by the listener
		// interface and stay empty.
		mSearch.init(BMapManagerInit.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {

			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {

			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {

			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {

			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {

			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				// A null result leaves point null, so grid taps then start no search.
				if (res != null) {
					StringBuffer sb = new StringBuffer();
					sb.append(res.strAddr).append("/n"); // 保存查询结果
					// point is shared with onItemClick and MyOverlay.onTap, so setting it here is
					// what enables the category grid.
					point = res.geoPt;
					Log.e("lat,lon", point.getLatitudeE6() + ","
							+ point.getLongitudeE6());
					mMapView.getController().animateTo(point);
					// The microdegree ints go straight to initOverlay, which builds its GeoPoints
					// from them.
					initOverlay(point.getLatitudeE6(), point.getLongitudeE6());
					mMapView.refresh();
				}

			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {

			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {

			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {

			}
		});

		mTvName.setText(venues);
		// City and address are joined with no separator; if either extra is missing, Java string
		// concatenation shows the word null.
		mTvAddress.setText(city + address);
		// 搜索位置
		mSearch.geocode(venues, city);
		// The geocode answers asynchronously, so the grid can be tapped before point exists.
		mGvButton.setAdapter(new ImageAdapter(this, texts, mThumbIds));
	}

	/**
	 * Builds and shows a full-screen chooser on each call, with a button only for each map app
	 * flagged present; callers must finish their package scan first because hasBaidu and hasGaode
	 * are read only here.
	 */
	private void initPopupWindow() {

		View popView = LayoutInflater.from(this).inflate(
				R.layout.maps_popupwindows_item, null);
		mRlPopupwindows = (RelativeLayout) popView
				.findViewById(R.id.popupwindows);
		mBtnBaidu = (Button) popView.findViewById(R.id.baidu);
		mBtnGaode = (Button) popView.findViewById(R.id.gaode);
		mBtnCancel = (Button) popView.findViewById(R.id.cancel);
		if (hasBaidu) {
			mBtnBaidu.setVisibility(View.VISIBLE);
		} else {
			mBtnBaidu.setVisibility(View.GONE);
		}
		if (hasGaode) {
			mBtnGaode.setVisibility(View.VISIBLE);
		} else {
			mBtnGaode.setVisibility(View.GONE);
		}
		// Tapping the dimmed backdrop reaches the popupwindows case in onClick, which dismisses
		// the window like the cancel button.
		mRlPopupwindows.setOnClickListener(this);
		mBtnBaidu.setOnClickListener(this);
		mBtnGaode.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);

		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的width
		// 参数3：height 指定PopupWindow的height

		mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		mPopupWindow.setContentView(popView);
		// A non-null background lets setOutsideTouchable and the back key dismiss the window on
		// older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置可以获取集点
		mPopupWindow.setFocusable(true);
		// 设置点击popupwindow外屏幕其它地方消失
		mPopupWindow.setOutsideTouchable(true);

		// Anchored to the activity's root view and shown at the bottom, with zero offsets.
		mPopupWindow.showAtLocation((View) findViewById(R.id.activity_overlay),
				Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Called from the geocode callback with microdegree coordinates; creates a fresh MyOverlay
	 * with one marker titled with the venue, adds it to the map and opens a bubble with the venue
	 * name at the same point. Each call adds another overlay rather than replacing an earlier one.
	 */
	public void initOverlay(int lat, int lon) {
		mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.icon_marka),
				mMapView);
		// 生成一个item
		GeoPoint p1 = new GeoPoint(lat, lon);
		OverlayItem item1 = new OverlayItem(p1, venues, "");
		// 给item设置一个自定义标注
		item1.setMarker(getResources().getDrawable(R.drawable.icon_marka));
		// 将item加入到overlay
		mOverlay.addItem(item1);
		mCurItem = item1;
		mItems = new ArrayList<OverlayItem>();
		// mItems holds a copy of the overlay's item list as it is just after the single marker is
		// added.
		mItems.addAll(mOverlay.getAllItem());

		// 为maps添加overlay
		mMapView.getOverlays().add(mOverlay);
		// 执行此方法刷新地图
		mMapView.refresh();
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupInfo = (View) viewCache.findViewById(R.id.popinfo);
		popupLeft = (View) viewCache.findViewById(R.id.popleft);
		popupRight = (View) viewCache.findViewById(R.id.popright);
		popupText = (TextView) viewCache.findViewById(R.id.textcache);
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				// Bubble index 0 hides the bubble and shifts the marker 5000 microdegrees north
				// and east; index 2 swaps its icon; any other index does nothing.
				if (index == 0) {
					// mCurItem is set by initOverlay and by MyOverlay.onTap.
					pop.hidePop();
					// For example 31200000, 121400000 becomes 31205000, 121405000, a step of 0.005
					// degrees on each axis.
					GeoPoint p = new GeoPoint(
							(int) (mCurItem.getPoint().getLatitudeE6() + 5000),
							(int) mCurItem.getPoint().getLongitudeE6() + 5000);
					mCurItem.setGeoPoint(p);
					mOverlay.updateItem(mCurItem);
					mMapView.refresh();
				} else if (index == 2) {
					// 更换图标
					mCurItem.setMarker(getResources().getDrawable(
							R.drawable.nav_turn_via_1));
					mOverlay.updateItem(mCurItem);
					mMapView.refresh();
				}
			}
		};
		// pop and button are created after the overlay but are read by MyOverlay.onTap, so taps
		// are handled only once this method has finished.
		pop = new PopupOverlay(mMapView, popListener);
		button = new Button(this);
		button.setBackgroundResource(R.drawable.popup);
		button.setText(venues);
		GeoPoint pt = new GeoPoint(lat, lon);
		pop.showPopup(button, pt, 32);
	}

	@Override
	protected void onPause() {
		// The MapView is told of each lifecycle change so it can pause, resume, free and save its
		// own state alongside the activity.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Turns a grid tap into a nearby search around the geocoded venue: picks a keyword by
	 * position, converts point to degrees, then shows the chooser when either known map package is
	 * installed, and otherwise opens a Baidu web search within 1000 metres in WebActivity.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Marks the coming popup choice as a nearby search, not a route.
		isGo = false;
		if (position == 0) {
			keys = "酒店";
		} else if (position == 1) {
			keys = "餐饮";
		} else if (position == 2) {
			// Position 2 sends a longer keyword than its grid label in texts.
			keys = "公交站";
		} else if (position == 3) {
			keys = "停车";
		}
		if (point != null) {
			Log.e("lat, lon", point.getLatitudeE6() + "," + point.getLongitudeE6());
			// Microdegrees back to degrees: 31230000 / 1e6 gives 31.23.
			lat = point.getLatitudeE6() / 1e6;
			lon = point.getLongitudeE6() / 1e6;
		} else {
			return;
		}
		// 判断安装了几款地图（百度、高德）
		if (BaseSlideMenuActivity.mapsPackageInfos != null) {
			// 有安装地图软件
			if (BaseSlideMenuActivity.mapsPackageInfos.size() > 0) {
				Log.e("sssss", "size:" + BaseSlideMenuActivity.mapsPackageInfos.size());
				// Compares each installed package name with the two map packages; either match
				// sets its flag.
				for (int i = 0; i < BaseSlideMenuActivity.mapsPackageInfos.size(); i++) {
					if ("com.baidu.BaiduMap".equals(BaseSlideMenuActivity.mapsPackageInfos.get(i).packageName)) {
						Log.e("com.baidu.BaiduMap", "com.baidu.BaiduMap");
						hasBaidu = true;

					}
					if ("com.autonavi.minimap".equals(BaseSlideMenuActivity.mapsPackageInfos.get(i).packageName)) {
						Log.e("com.autonavi.minimap", "com.autonavi.minimap");
						hasGaode = true;
					}

				}
				// 安装其它地图，弹出popuwindow
				if (hasBaidu || hasGaode) {
					initPopupWindow();
				} else {
					// 没有安装其它地图，用浏览器打开
					Intent intent = new Intent(OverlayActivity.this,
							WebActivity.class);
					// keys, lat, lon and city fill the query; the doubles print in Java's default
					// form, such as 31.23.
					String url = "http://api.map.baidu.com/place/search?query="
							+ keys + "&location=" + lat + "," + lon + "&radius=1000"
							+ "&region=" + city + "&output=html";
					intent.putExtra("url", url);
					startActivity(intent);
				}
			} else {
				// An empty package list is handled like a null one, with the same web search.
				Intent intent = new Intent(OverlayActivity.this,
						WebActivity.class);
				String url = "http://api.map.baidu.com/place/search?query="
						+ keys + "&location=" + lat + "," + lon + "&radius=1000"
						+ "&region=" + city + "&output=html";
				intent.putExtra("url", url);
				startActivity(intent);
			}
		} else {
			// 没有安装其它地图，用浏览器打开
			Intent intent = new Intent(OverlayActivity.this, WebActivity.class);
			String url = "http://api.map.baidu.com/place/search?query=" + keys
					+ "&location=" + lat + "," + lon + "&radius=1000" + "&region="
					+ city + "&output=html";
			intent.putExtra("url", url);
			startActivity(intent);
		}

	}

	/**
	 * Marker layer that reopens or hides the shared bubble; it reads the activity's pop, button
	 * and point, which initOverlay creates.
	 */
	public class MyOverlay extends ItemizedOverlay {

		public MyOverlay(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}

		@Override
		public boolean onTap(int index) {
			OverlayItem item = getItem(index);
			mCurItem = item;
			button.setText(venues);
			// The bubble opens at the geocoded point, not at the tapped item's own location, which
			// bubble action 0 may have moved.
			pop.showPopup(button, point, 32);

			// Returning true marks the marker tap as handled.
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			// A tap on the map away from a marker hides the bubble; pop is null before the first
			// geocode result.
			if (pop != null) {
				pop.hidePop();
				mMapView.removeView(button);
			}

			// Returning false leaves the tap for the map's other handlers.
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.go:
			// Marks the coming popup choice as a driving route, not a nearby search.
			isGo = true;
			// 判断安装了几款地图（百度、高德）
			if (BaseSlideMenuActivity.mapsPackageInfos != null) {
				// 有安装地图软件
				if (BaseSlideMenuActivity.mapsPackageInfos.size() > 0) {
					Log.e("sssss", "size:" + BaseSlideMenuActivity.mapsPackageInfos.size());
					for (int i = 0; i < BaseSlideMenuActivity.mapsPackageInfos.size(); i++) {
						if ("com.baidu.BaiduMap".equals(BaseSlideMenuActivity.mapsPackageInfos
								.get(i).packageName)) {
							Log.e("com.baidu.BaiduMap", "com.baidu.BaiduMap");
							hasBaidu = true;

						}
						if ("com.autonavi.minimap".equals(BaseSlideMenuActivity.mapsPackageInfos
								.get(i).packageName)) {
							Log.e("com.autonavi.minimap", "com.autonavi.minimap");
							hasGaode = true;
						}
					}
					// 安装其它地图，弹出popuwindow
					if (hasBaidu || hasGaode) {
						initPopupWindow();
					} else {
						// 没有安装其它地图，用浏览器打开
						Intent intent1 = new Intent(OverlayActivity.this,
								WebActivity.class);
						// The web route starts at the device position and its detailed address
						// from MyApplication and ends at the venue name, the only part passed
						// through Constant.escapeQueryValue.
						String url = "http://api.map.baidu.com/direction?origin=latlng:"
								+ MyApplication.mLat
								+ ","
								+ MyApplication.mLon
								+ "|name:"
								+ MyApplication.mCurrentDetalAddress
								+ "&destination="
								+ Constant.escapeQueryValue(venues)
								+ "&mode=driving"
								+ "&origin_region="
								+ MyApplication.mCityName
								+ "&destination_region=" + city + "&output=html";
						
						Log.e("url", url);
						intent1.putExtra("url", url);
						startActivity(intent1);
					}
				} else {
					// 没有安装其它地图，用浏览器打开
					Intent intent1 = new Intent(OverlayActivity.this,
							WebActivity.class);
					String url = "http://api.map.baidu.com/direction?origin=latlng:"
							+ MyApplication.mLat
							+ ","
							+ MyApplication.mLon
							+ "|name:"
							+ MyApplication.mCurrentDetalAddress
							+ "&destination="
							+ Constant.escapeQueryValue(venues)
							+ "&mode=driving"
							+ "&origin_region="
							+ MyApplication.mCityName
							+ "&destination_region=" + city + "&output=html";
					Log.e("url", url);
					intent1.putExtra("url", url);
					startActivity(intent1);
				}
			} else {
				// 没有安装其它地图，用浏览器打开
				intent = new Intent(OverlayActivity.this, WebActivity.class);
				String url = "http://api.map.baidu.com/direction?origin=latlng:"
						+ MyApplication.mLat
						+ ","
						+ MyApplication.mLon
						+ "|name:"
						+ MyApplication.mCurrentDetalAddress
						+ "&destination="
						+ Constant.escapeQueryValue(venues)
						+ "&mode=driving"
						+ "&origin_region="
						+ MyApplication.mCityName
						+ "&destination_region="
						+ city
						+ "&output=html";

				Log.e("url", url);
				intent.putExtra("url", url);
				startActivity(intent);
			}
			break;
		case R.id.cancel:
			// 取消popupWindow
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;
		case R.id.popupwindows:
			// 取消popupWindow
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;
		case R.id.baidu:
			// 取消popupWindow
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// The route request uses the escaped address as destination, while the web route uses
			// the venue name; the nearby search reuses keys, lat and lon from the last grid tap.
			if (isGo) {
				try {
					// Intent.getIntent parses the intent URI with its scheme and package; a
					// malformed URI is caught and only printed, so nothing opens.
					intent = Intent
							.getIntent("intent://map/direction?origin=latlng:"
									+ MyApplication.mLat + "," + MyApplication.mLon
									+ "|name:当前位置&destination=" + Constant.escapeQueryValue(address)
									+ "&mode=driving&region=" + city
									+ "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					startActivity(intent);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			} else {
				// 打开百度地图
				try {
					intent = Intent
							.getIntent("intent://map/place/search?query="
									+ keys + "&location=" + lat + "," + lon
									+ "&radius=1000&region=" + city
									+ "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					startActivity(intent);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.gaode:
			// 取消popupWindow
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// Same choice as the Baidu branch: a driving route from the device position to the
			// escaped address, or a nearby search with the last grid tap's keyword and degrees.
			if (isGo) {
				Intent intent1 = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("androidamap://route?sourceApplication=softname"
								+ "&slat="
								+ MyApplication.mLat
								+ "&slon="
								+ MyApplication.mLon
								+ "&sname=当前位置"
								+ "&dname="
								+ Constant.escapeQueryValue(address)
								+ "&dev=0&m=0&t=2&showType=1"));
				// setPackage makes only that app handle the androidamap URI.
				intent1.setPackage("com.autonavi.minimap");
				startActivity(intent1);
			} else {
				Intent intent1 = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("androidamap://arroundpoi?sourceApplication=softname"
								+ "&keywords="
								+ keys
								+ "&lat="
								+ lat
								+ "&lon="
								+ lon
								+ "&dev=0&showType=1"));
				intent1.setPackage("com.autonavi.minimap");
				startActivity(intent1);
			}

			break;

		default:
			break;
		}
	}

}
