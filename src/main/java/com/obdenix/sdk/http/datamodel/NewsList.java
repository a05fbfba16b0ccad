/*
 * Holds one news list row: a title, short text, an image, an nid, a type, a sort value and isreom,
 * through accessors that store values unchanged. The class is Serializable and holds only strings
 * and ints.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class NewsList implements Serializable{
	private String addtime;
	/**
	 * Text, as in Comment, while nid is an int.
	 */
	private String fromid;
	private String imgurl;
	/**
	 * An int, not a boolean; the setter accepts any value.
	 */
	private int isreom;
	private int nid;
	private String shortContent;
	/**
	 * A plain int; nothing here orders a list by it, so any ordering is left to the caller.
	 */
	private int sort;
	private String title;
	private int type;
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getFromid() {
		return fromid;
	}
	public void setFromid(String fromid) {
		this.fromid = fromid;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public int getIsreom() {
		return isreom;
	}
	public void setIsreom(int isreom) {
		this.isreom = isreom;
	}
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	public String getShortContent() {
		return shortContent;
	}
	public void setShortContent(String shortContent) {
		this.shortContent = shortContent;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
