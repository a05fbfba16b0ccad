/*
 * Callback contract delivering a driving route search result with its error code.
 */
package com.obdenix.map;

import com.baidu.mapapi.search.MKDrivingRouteResult;

public interface GetDrivingRouteResultImpl {

	public abstract void onGetDrivingRouteResult(MKDrivingRouteResult res,
			int error);

}
