/*
 * Holds one activity's text, numeric and list fields behind getters and setters that store and
 * return values unchanged, with no checks or conversion. Because the class is Serializable, its
 * conPersons and replys lists go with it when it is serialized. Each ConPerson can in turn list
 * Activity objects, so a linked set of instances can loop back on itself; Java serialization
 * writes each shared object once and restores the cycle on reading.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * A conference activity. sUnixtime and eUnixtime are its start and end in epoch milliseconds,
 * as text; dtime is its day.
 */
public class Activity implements Serializable{
	private String address;
	private String addressname;
	private String city;
	private List<ConPerson> conPersons;
	private String dtime;
	private String endtime;
	private String introduce;
	/**
	 * An int, not a boolean; the setter accepts any value, and an instance that was never set
	 * reads 0.
	 */
	private int isaddress;
	private String name;
	/**
	 * Numeric here, while Company and CompanyList keep their nid as a String, so matching the two
	 * needs a conversion first.
	 */
	private int nid;
	private List<CommentConfer> replys;
	private String starttime;
	private String venues;
	private String eUnixtime;
	/**
	 * Both timestamps are text, so they must go through Long.parseLong before comparing; as
	 * strings, "999" sorts after "1000".
	 */
	private String sUnixtime;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddressname() {
		return addressname;
	}
	public void setAddressname(String addressname) {
		this.addressname = addressname;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Returns the held list itself, not a copy, so a caller's changes show in this object; it is
	 * null until setConPersons runs.
	 */
	public List<ConPerson> getConPersons() {
		return conPersons;
	}
	public void setConPersons(List<ConPerson> conPersons) {
		this.conPersons = conPersons;
	}
	public String getDtime() {
		return dtime;
	}
	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public int getIsaddress() {
		return isaddress;
	}
	public void setIsaddress(int isaddress) {
		this.isaddress = isaddress;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	public List<CommentConfer> getReplys() {
		return replys;
	}
	public void setReplys(List<CommentConfer> replys) {
		this.replys = replys;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getVenues() {
		return venues;
	}
	public void setVenues(String venues) {
		this.venues = venues;
	}
	/**
	 * The accessor is spelled geteUnixtime, after the field name, not getEUnixtime; callers and
	 * any name-based mapping must use that exact spelling.
	 */
	public String geteUnixtime() {
		return eUnixtime;
	}
	public void seteUnixtime(String eUnixtime) {
		this.eUnixtime = eUnixtime;
	}
	public String getsUnixtime() {
		return sUnixtime;
	}
	public void setsUnixtime(String sUnixtime) {
		this.sUnixtime = sUnixtime;
	}
	
}
