/*
 * Plain stand-in for the Baidu Map SDK: a route end, given by a point or by a name.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

	public String name;
	public GeoPoint pt;
}
