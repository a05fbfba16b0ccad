/*
 * Holder for three String fields, listimg, name and nid, each set and read through plain accessors
 * with no checks.
 */
package com.obdenix.sdk.http.datamodel;

public class TopicList{
	private String listimg;
	private String name;
	private String nid;
	public String getListimg() {
		return listimg;
	}
	public void setListimg(String listimg) {
		this.listimg = listimg;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	
}
