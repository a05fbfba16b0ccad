/*
 * Plain stand-in for the Baidu Map SDK: a driving route search result.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {

	private MKPlanNode mStart;
	private MKPlanNode mEnd;
	private List<MKRoutePlan> mPlans = new ArrayList<MKRoutePlan>();

	MKDrivingRouteResult(MKPlanNode start, MKPlanNode end, MKRoutePlan plan) {
		this.mStart = start;
		this.mEnd = end;
		mPlans.add(plan);
	}

	public MKRoutePlan getPlan(int index) {
		return mPlans.get(index);
	}

	public MKPlanNode getEnd() {
		return mEnd;
	}
}
