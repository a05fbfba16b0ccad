/*
 * A short summary record for one game in a listing. It stores id, name, image link, server count,
 * developer id and name, operating system and mode info, all as Strings behind plain getters and
 * setters.
 */
package com.obdenix.sdk.http.datamodel;

public class GameList {
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	private String nid;
	private String name;
	private String imgurl;
	
	public String getServercount() {
		return servercount;
	}
	public void setServercount(String servercount) {
		this.servercount = servercount;
	}
	public String getDevelopid() {
		return developid;
	}
	public void setDevelopid(String developid) {
		this.developid = developid;
	}
	public String getDevelopname() {
		return developname;
	}
	public void setDevelopname(String developname) {
		this.developname = developname;
	}
	public String getOpersystem() {
		return opersystem;
	}
	public void setOpersystem(String opersystem) {
		this.opersystem = opersystem;
	}
	public String getModeinfo() {
		return modeinfo;
	}
	public void setModeinfo(String modeinfo) {
		this.modeinfo = modeinfo;
	}

	/**
	 * Stored as a String, unlike GameInfo's int field of the same name, so any numeric use needs
	 * parsing by the caller.
	 */
	private String servercount;
	private String developid;
	private String developname;
	private String opersystem;
	private String modeinfo;
}
