/*
 * Serializable holder of nineteen fields, each with a getter and setter that only store or return
 * the value; nothing validates, trims or formats a value, so whatever a caller sets, including
 * null, comes back unchanged.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class PersonInfo implements Serializable{
	private String address;
	private String area;
	private String city;
	/**
	 * companyName holds a name as a String while companyid is a separate int; setting one does not
	 * change the other.
	 */
	private String companyName;
	/**
	 * The int fields (companyid, id, states) read as 0 until set, so a 0 cannot be told apart from
	 * a value never filled in.
	 */
	private int companyid;
	private String duty;
	private String email;
	private String headpic;
	private int id;
	private String introduction;
	private String nickname;
	/**
	 * phone, email, zipcode and qq_msn are free Strings with no format enforced, so a zip code
	 * with leading zeros keeps them.
	 */
	private String phone;
	private String post;
	private String province;
	private String qq_msn;
	/**
	 * states is a bare int; this class gives no meaning to any of its values.
	 */
	private int states;
	private String truename;
	private String username;
	private String zipcode;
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
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public int getCompanyid() {
		return companyid;
	}
	public void setCompanyid(int companyid) {
		this.companyid = companyid;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * The accessors keep the underscore of qq_msn in their names, so they are getQq_msn and
	 * setQq_msn.
	 */
	public String getQq_msn() {
		return qq_msn;
	}
	public void setQq_msn(String qq_msn) {
		this.qq_msn = qq_msn;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	
}
