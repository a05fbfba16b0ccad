/*
 * Callback contract for receiving a single location fix.
 */
package com.obdenix.map;

import com.baidu.location.BDLocation;

public interface LocationUtilImpl {

	public abstract void onReceiveLocation(BDLocation location);

}
