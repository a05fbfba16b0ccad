/*
 * Callback contract delivering a reverse-geocoded address result with its error code.
 */
package com.obdenix.map;

import com.baidu.mapapi.search.MKAddrInfo;

public interface GetAddrResultImpl {

	public abstract void onGetAddrResult(MKAddrInfo res, int error);

}
