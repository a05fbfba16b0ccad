/*
 * Plain holder of eleven fields, each with a getter and setter that store and return the value
 * unchanged, with no checks.
 */
package com.obdenix.sdk.http.datamodel;

/**
 * Unlike Notice it does not implement Serializable, so an instance cannot be passed where Java
 * serialization is required.
 */
public class Offline{
	private String addtime;
	private String content;
	private String fromid;
	/**
	 * imgarr and imgurl are both plain Strings; nothing here splits, joins or checks either value.
	 */
	private String imgarr;
	private String imgurl;
	/**
	 * The int fields isreom, nid, sort and type read as 0 until set, while the String fields read
	 * as null.
	 */
	private int isreom;
	private int nid;
	private String shortcontent;
	private int sort;
	private String title;
	private int type;
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getFromid() {
		return fromid;
	}
	public void setFromid(String fromid) {
		this.fromid = fromid;
	}
	public String getImgarr() {
		return imgarr;
	}
	public void setImgarr(String imgarr) {
		this.imgarr = imgarr;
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
	public String getShortcontent() {
		return shortcontent;
	}
	public void setShortcontent(String shortcontent) {
		this.shortcontent = shortcontent;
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
