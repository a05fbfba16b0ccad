/*
 * Serializable holder of nine fields, each with a getter and setter that store or return the value
 * unchanged.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class User implements Serializable{
	private String address;
	private String area;
	private String city;
	private String duty;
	private String headpic;
	/**
	 * memberid is a String here, while PersonInfo keeps its id as an int, so moving a value
	 * between the two classes needs a conversion.
	 */
	private String memberid;
	private String nickname;
	private String province;
	/**
	 * states is the only int field and reads 0 until set; every other field reads null until set.
	 */
	private int states;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	
}
