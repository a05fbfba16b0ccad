/*
 * Carries one ad entry made of a type number, a link, an image address and a title, each set and
 * read through accessors that do no checking.
 */
package com.obdenix.sdk.http.datamodel;

public class Ad{
	private int adtypeid;
	private String adurl;
	private String imgurl;
	private String title;
	public int getAdtypeid() {
		return adtypeid;
	}
	public void setAdtypeid(int adtypeid) {
		this.adtypeid = adtypeid;
	}
	public String getAdurl() {
		return adurl;
	}
	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
