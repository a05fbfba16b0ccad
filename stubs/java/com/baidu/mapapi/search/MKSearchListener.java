/*
 * Plain stand-in for the Baidu Map SDK: search result callbacks.
 */
package com.baidu.mapapi.search;

/**
 * The MKSearch in these stubs calls only onGetAddrResult and onGetDrivingRouteResult, since it
 * offers no other search; the real SDK answers each search type through its own callback here.
 */
public interface MKSearchListener {

	void onGetPoiResult(MKPoiResult res, int type, int error);

	void onGetTransitRouteResult(MKTransitRouteResult res, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult res, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult res, int error);

	void onGetAddrResult(MKAddrInfo res, int error);

	void onGetBusDetailResult(MKBusLineResult result, int iError);

	void onGetSuggestionResult(MKSuggestionResult res, int error);

	void onGetPoiDetailSearchResult(int type, int error);

	void onGetShareUrlResult(MKShareUrlResult result, int type, int error);
}
