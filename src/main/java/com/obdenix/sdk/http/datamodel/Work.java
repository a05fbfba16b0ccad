/*
 * Holder of four Strings, gameid, imgurl, name and type, each stored and returned unchanged; type
 * is a String here, unlike the int type in Offline.
 */
package com.obdenix.sdk.http.datamodel;

public class Work{
	private String gameid;
	private String imgurl;
	private String name;
	private String type;
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
