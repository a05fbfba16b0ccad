/*
 * Plain stand-in for the Baidu location SDK: one location fix.
 */
package com.baidu.location;

public class BDLocation {

	/** Fix obtained from the network; it carries the address. */
	public static final int TypeNetWorkLocation = 161;

	int mLocType;
	double mLatitude;
	double mLongitude;
	float mRadius;
	float mDirection;
	String mCity;
	String mAddrStr;
	String mTime;

	public int getLocType() {
		return mLocType;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public float getRadius() {
		return mRadius;
	}

	public float getDerect() {
		return mDirection;
	}

	public String getCity() {
		return mCity;
	}

	public String getAddrStr() {
		return mAddrStr;
	}

	public String getTime() {
		return mTime;
	}

	public boolean hasPoi() {
		return false;
	}

	public String getPoi() {
		return null;
	}
}
