/*
 * Holder of nine fields with plain getters and setters and no logic; it does not implement
 * Serializable.
 */
package com.obdenix.sdk.http.datamodel;

public class Vist{
	private String address;
	private String addtime;
	private String city;
	/**
	 * companyid is a String here but an int in PersonInfo, so copying between them needs parsing,
	 * and a non-numeric value would fail there.
	 */
	private String companyid;
	/**
	 * The field is companyname with a lower-case n, unlike PersonInfo's companyName, so the
	 * accessors are getCompanyname and setCompanyname.
	 */
	private String companyname;
	private String imgurl;
	/**
	 * states is the only int field and reads 0 until set; the rest read null.
	 */
	private int states;
	private String username;
	private String vuid;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getVuid() {
		return vuid;
	}
	public void setVuid(String vuid) {
		this.vuid = vuid;
	}
	
}
