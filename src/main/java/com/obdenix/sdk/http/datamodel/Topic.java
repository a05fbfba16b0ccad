/*
 * Holder for an item with content, an image, a name, an nid and a list of NewsList entries; every
 * accessor just stores or returns its field.
 */
package com.obdenix.sdk.http.datamodel;

import java.util.List;

public class Topic{
	private String content;
	private String imgurl;
	private String name;
	private List<NewsList> newsLists;
	private String nid;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public List<NewsList> getNewsLists() {
		return newsLists;
	}
	/**
	 * The list reference is stored as given, not copied, so later changes to that list show
	 * through getNewsLists.
	 */
	public void setNewsLists(List<NewsList> newsLists) {
		this.newsLists = newsLists;
	}
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	
}
