package com.obdenix.sdk.http.datamodel;

/**
 * A home page slot. id is the target news/game/company id; for a top banner whose conid is
 * a link, uriStr holds it and id is -1.
 */
public class HomeAd{
	private int adpositionid;
	private int adtypeid;
	private int id;
	private String imgurl;
	private String text;
	private String title;
	private String uriStr;
	public int getAdpositionid() {
		return adpositionid;
	}
	public void setAdpositionid(int adpositionid) {
		this.adpositionid = adpositionid;
	}
	public int getAdtypeid() {
		return adtypeid;
	}
	public void setAdtypeid(int adtypeid) {
		this.adtypeid = adtypeid;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUriStr() {
		return uriStr;
	}
	public void setUriStr(String uriStr) {
		this.uriStr = uriStr;
	}
	
}
