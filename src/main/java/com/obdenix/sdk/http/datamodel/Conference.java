/*
 * Holds a conference's place, organiser, text content, image and several int fields through
 * accessors that store and return values unchanged. Int fields start at 0 and strings at null
 * until they are set.
 */
package com.obdenix.sdk.http.datamodel;

public class Conference{
	private String address;
	private String city;
	/**
	 * An int, while Company exposes its nid as a String; any lookup across the two would need
	 * Integer.parseInt.
	 */
	private int companyid;
	private String content;
	private int daohangid;
	/**
	 * A plain int; nothing here ties it to any list of people.
	 */
	private int guests;
	private String imgurl;
	/**
	 * An int, not a boolean; the setter accepts any value.
	 */
	private int isimg;
	private String name;
	private String organizer;
	private String venues;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getCompanyid() {
		return companyid;
	}
	public void setCompanyid(int companyid) {
		this.companyid = companyid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getDaohangid() {
		return daohangid;
	}
	public void setDaohangid(int daohangid) {
		this.daohangid = daohangid;
	}
	public int getGuests() {
		return guests;
	}
	public void setGuests(int guests) {
		this.guests = guests;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public int getIsimg() {
		return isimg;
	}
	public void setIsimg(int isimg) {
		this.isimg = isimg;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOrganizer() {
		return organizer;
	}
	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}
	public String getVenues() {
		return venues;
	}
	public void setVenues(String venues) {
		this.venues = venues;
	}
	
}
