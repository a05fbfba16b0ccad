/*
 * Holds one row of a conference listing: a name, an nid, a place, start and end times as text,
 * attentions and signs as text, and an ischecked flag. Values are stored and returned unchanged.
 */
package com.obdenix.sdk.http.datamodel;

public class ConferenceList{
	/**
	 * attentions and signs are Strings, so counting or comparing them needs parsing first; as
	 * text, "9" sorts after "10".
	 */
	private String attentions;
	private String endtime;
	/**
	 * A boolean, so its getter is isIschecked. It starts false and changes only through
	 * setIschecked.
	 */
	private boolean ischecked;
	private String name;
	private int nid;
	private String province;
	private String signs;
	/**
	 * Times are text here, unlike the long unixtime in Comment and ConPerson.
	 */
	private String starttime;
	private String venues;
	public String getAttentions() {
		return attentions;
	}
	public void setAttentions(String attentions) {
		this.attentions = attentions;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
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
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getSigns() {
		return signs;
	}
	public void setSigns(String signs) {
		this.signs = signs;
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
	
}
