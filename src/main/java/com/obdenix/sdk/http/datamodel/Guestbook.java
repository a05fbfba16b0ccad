/*
 * Holds one guestbook message with author details, ids, states and a long timestamp, read and
 * written through accessors that store values unchanged. The class is Serializable, and every
 * field is a String or a primitive, so the whole object serializes with no nested types.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class Guestbook implements Serializable{
	/**
	 * addtime is text beside the long unixtime; no setter derives one from the other.
	 */
	private String addtime;
	private String companyname;
	private String content;
	private String duty;
	/**
	 * gid and nid are both ints with no check; unset ones read 0.
	 */
	private int gid;
	private String imgurl;
	private int memberid;
	private int nid;
	/**
	 * An int with no range enforced.
	 */
	private int states;
	private long unixtime;
	private String username;
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public int getGid() {
		return gid;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public int getMemberid() {
		return memberid;
	}
	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public long getUnixtime() {
		return unixtime;
	}
	public void setUnixtime(long unixtime) {
		this.unixtime = unixtime;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}
