/*
 * Plain holder for a title, content and addtime, each a String kept exactly as set; it implements
 * Serializable, so instances can go through Java serialization.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class Notice implements Serializable{
	private String addtime;
	private String content;
	private String title;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
