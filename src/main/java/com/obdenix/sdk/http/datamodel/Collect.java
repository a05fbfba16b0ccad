/*
 * Holds one collected item's addtime, mid, title and typeid, all as strings, so ids here arrive as
 * text and must be parsed before any numeric use.
 */
package com.obdenix.sdk.http.datamodel;

public class Collect{
	private String addtime;
	private String mid;
	private String title;
	private String typeid;
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	
}
