/*
 * Plain stand-in for the Baidu location SDK: options of a LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean mOpenGps = false;
	String mCoorType = "gcj02";
	String mAddrType = "";
	int mScanSpan = 0;

	public void setOpenGps(boolean openGps) {
		this.mOpenGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.mCoorType = coorType;
	}

	public void setAddrType(String addrType) {
		this.mAddrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.mScanSpan = scanSpan;
	}
}
