/*
 * A holder for the account data of a logged-in user. It keeps a user name and token together with
 * member and other ids, the previous and current login time and address, a login count, a state
 * code, an avatar link, a nickname and a company name. Every field is set and read through plain
 * accessors with no checks.
 */
package com.obdenix.sdk.http.datamodel;

public class LoginInfo {
	private String uname;
	/**
	 * Stored and returned as the exact String passed in; nothing here checks or refreshes it.
	 */
	private String token;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	
	public int getOtherid() {
		return otherid;
	}
	public void setOtherid(int otherid) {
		this.otherid = otherid;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getPrelogintime() {
		return prelogintime;
	}
	public void setPrelogintime(String prelogintime) {
		this.prelogintime = prelogintime;
	}
	public String getNowlogintime() {
		return nowlogintime;
	}
	public void setNowlogintime(String nowlogintime) {
		this.nowlogintime = nowlogintime;
	}
	public String getPreloginip() {
		return preloginip;
	}
	public void setPreloginip(String preloginip) {
		this.preloginip = preloginip;
	}
	public String getNowloginip() {
		return nowloginip;
	}
	public void setNowloginip(String nowloginip) {
		this.nowloginip = nowloginip;
	}
	public int getLogincount() {
		return logincount;
	}
	public void setLogincount(int logincount) {
		this.logincount = logincount;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getNichname() {
		return nichname;
	}
	public void setNichname(String nichname) {
		this.nichname = nichname;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	/**
	 * otherid, logincount and states are ints and read 0 until set, while memberid is a String and
	 * reads null.
	 */
	private int otherid;
	private String memberid;
	/**
	 * The previous and current login times are kept as Strings in two separate fields; neither
	 * setter shifts the old current value into the previous one.
	 */
	private String prelogintime;
	private String nowlogintime;
	/**
	 * The login address pair works the same way: each field is set on its own.
	 */
	private String preloginip;
	private String nowloginip;
	private int logincount;
	private int states;
	private String imgurl;
	private String nichname;
	private String companyname;
}
