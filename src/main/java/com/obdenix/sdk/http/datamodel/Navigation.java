/*
 * Holds one place entry with name, address, phone, distance, average and star values, through
 * accessors that store and return them unchanged.
 */
package com.obdenix.sdk.http.datamodel;

public class Navigation{
	private String address;
	private String avg;
	private String distance;
	private String name;
	/**
	 * restar is an int while star is a String, and the two are set separately. distance and avg
	 * are text, so any numeric use needs parsing.
	 */
	private int restar;
	private String star;
	private String telphone;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAvg() {
		return avg;
	}
	public void setAvg(String avg) {
		this.avg = avg;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getRestar() {
		return restar;
	}
	public void setRestar(int restar) {
		this.restar = restar;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	
}
