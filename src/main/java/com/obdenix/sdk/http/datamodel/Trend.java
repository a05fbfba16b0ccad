/*
 * Pairs an int servernum with a String times; servernum reads 0 until set.
 */
package com.obdenix.sdk.http.datamodel;

public class Trend{
	private int servernum;
	private String times;
	public int getServernum() {
		return servernum;
	}
	public void setServernum(int servernum) {
		this.servernum = servernum;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	
}
