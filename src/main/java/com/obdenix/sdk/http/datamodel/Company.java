/*
 * Gathers one company's profile: names, addresses, a second set of reg-prefixed location fields,
 * type and scale text, a star count, and lists of related CompanyList, User and Work entries.
 * Every accessor stores or returns its value unchanged, and the list getters hand back the held
 * list itself rather than a copy. The class is not Serializable, although its pcomlist entries
 * are.
 */
package com.obdenix.sdk.http.datamodel;

import java.util.List;

public class Company{
	/**
	 * address, province, city and area make up one location, and the reg-prefixed fields make up
	 * another; nothing here keeps the two sets in step.
	 */
	private String address;
	private String addtime;
	private String area;
	/**
	 * business and yewu are both kept as separate strings; no setter copies one into the other.
	 */
	private String business;
	private String ceo;
	private String city;
	private String companyname;
	/**
	 * Held as one String, not a list.
	 */
	private String developids;
	/**
	 * A single string, while CompanyList has mgameType and webgameType instead, so copying between
	 * the two classes needs a choice of field.
	 */
	private String gameType;
	private String imgurl;
	private String introduction;
	private String name;
	private String nature;
	/**
	 * A String here, while Activity, Comment, NewsList and Guestbook use an int nid.
	 */
	private String nid;
	/**
	 * Entries are CompanyList objects, which carry a smaller field set than Company.
	 */
	private List<CompanyList> pcomlist;
	/**
	 * Set independently of pcomlist; no setter links the two.
	 */
	private String pcompany;
	private String province;
	private String regaddress;
	private String regarea;
	private String regcity;
	private String regprovince;
	private String scale;
	/**
	 * Text, with no format enforced by the setter.
	 */
	private String setuptime;
	/**
	 * An int here, while Navigation keeps star as a String; an unset Company reads 0.
	 */
	private int star;
	private List<User> users;
	private String website;
	private List<Work> works;
	private String yewu;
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
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getCeo() {
		return ceo;
	}
	public void setCeo(String ceo) {
		this.ceo = ceo;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getDevelopids() {
		return developids;
	}
	public void setDevelopids(String developids) {
		this.developids = developids;
	}
	public String getGameType() {
		return gameType;
	}
	public void setGameType(String gameType) {
		this.gameType = gameType;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNature() {
		return nature;
	}
	public void setNature(String nature) {
		this.nature = nature;
	}
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	/**
	 * Returns the live list, so a caller's changes apply to this Company.
	 */
	public List<CompanyList> getPcomlist() {
		return pcomlist;
	}
	public void setPcomlist(List<CompanyList> pcomlist) {
		this.pcomlist = pcomlist;
	}
	public String getPcompany() {
		return pcompany;
	}
	public void setPcompany(String pcompany) {
		this.pcompany = pcompany;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getRegaddress() {
		return regaddress;
	}
	public void setRegaddress(String regaddress) {
		this.regaddress = regaddress;
	}
	public String getRegarea() {
		return regarea;
	}
	public void setRegarea(String regarea) {
		this.regarea = regarea;
	}
	public String getRegcity() {
		return regcity;
	}
	public void setRegcity(String regcity) {
		this.regcity = regcity;
	}
	public String getRegprovince() {
		return regprovince;
	}
	public void setRegprovince(String regprovince) {
		this.regprovince = regprovince;
	}
	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public String getSetuptime() {
		return setuptime;
	}
	public void setSetuptime(String setuptime) {
		this.setuptime = setuptime;
	}
	public int getStar() {
		return star;
	}
	public void setStar(int star) {
		this.star = star;
	}
	public List<User> getUsers() {
		return users;
	}
	public void setUsers(List<User> users) {
		this.users = users;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public List<Work> getWorks() {
		return works;
	}
	public void setWorks(List<Work> works) {
		this.works = works;
	}
	public String getYewu() {
		return yewu;
	}
	public void setYewu(String yewu) {
		this.yewu = yewu;
	}
	
}
