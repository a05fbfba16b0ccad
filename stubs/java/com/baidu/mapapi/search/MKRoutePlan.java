/*
 * Plain stand-in for the Baidu Map SDK: one plan of a route search, holding its routes.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {

	private List<MKRoute> mRoutes = new ArrayList<MKRoute>();

	MKRoutePlan(MKRoute route) {
		mRoutes.add(route);
	}

	public MKRoute getRoute(int index) {
		return mRoutes.get(index);
	}
}
