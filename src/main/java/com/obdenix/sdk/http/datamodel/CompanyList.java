/*
 * Holds a short company entry: its business, image, two game-type strings, name and nid, all as
 * text. The class is Serializable, so it can be serialized on its own or as an entry of
 * Company.pcomlist.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class CompanyList implements Serializable{
	private String business;
	private String imgurl;
	/**
	 * mgameType and webgameType are two separate strings, where Company has only a single
	 * gameType.
	 */
	private String mgameType;
	private String name;
	private String nid;
	private String webgameType;
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getMgameType() {
		return mgameType;
	}
	public void setMgameType(String mgameType) {
		this.mgameType = mgameType;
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
	public String getWebgameType() {
		return webgameType;
	}
	public void setWebgameType(String webgameType) {
		this.webgameType = webgameType;
	}
	
}
