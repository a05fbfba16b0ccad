/*
 * Holder for five String fields with matching getters and setters and no logic of its own.
 */
package com.obdenix.sdk.http.datamodel;

/**
 * An entry of a ranking list in the archives.
 */
public class TopList{
	private String imgurl;
	private String name;
	private String nid;
	/**
	 * servercount and top are Strings, not numbers, so sorting or summing them needs parsing
	 * first; compared as text, "9" sorts after "10".
	 */
	private String servercount;
	private String top;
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
	public String getTop() {
		return top;
	}
	public void setTop(String top) {
		this.top = top;
	}
	
}
