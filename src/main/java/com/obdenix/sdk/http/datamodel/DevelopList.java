/*
 * Holds one summary row with a name, an image, an nid, and game and server counts, all as strings.
 */
package com.obdenix.sdk.http.datamodel;

public class DevelopList{
	/**
	 * The counts are text, so adding or sorting them needs Integer.parseInt first; as strings, "9"
	 * sorts after "10".
	 */
	private String gamecount;
	private String imgurl;
	private String name;
	private String nid;
	private String servercount;
	public String getGamecount() {
		return gamecount;
	}
	public void setGamecount(String gamecount) {
		this.gamecount = gamecount;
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
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getServercount() {
		return servercount;
	}
	public void setServercount(String servercount) {
		this.servercount = servercount;
	}
	
}
