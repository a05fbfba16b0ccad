/*
 * Pairs a file address with a title, both strings that are set and read without checks.
 */
package com.obdenix.sdk.http.datamodel;

public class Download{
	private String fileurl;
	private String title;
	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
