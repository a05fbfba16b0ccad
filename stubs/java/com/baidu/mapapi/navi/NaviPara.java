/*
 * Plain stand-in for the Baidu Map SDK: start and end of a navigation request.
 */
package com.baidu.mapapi.navi;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class NaviPara {

	public GeoPoint startPoint;
	public String startName;
	public GeoPoint endPoint;
	public String endName;
}
