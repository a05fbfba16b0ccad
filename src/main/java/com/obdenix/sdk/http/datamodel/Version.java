/*
 * Holds three Strings, changelog, url and vertions, through plain accessors; nothing here compares
 * or parses the vertions value.
 */
package com.obdenix.sdk.http.datamodel;

public class Version{
	private String changelog;
	private String url;
	private String vertions;
	public String getChangelog() {
		return changelog;
	}
	public void setChangelog(String changelog) {
		this.changelog = changelog;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getVertions() {
		return vertions;
	}
	public void setVertions(String vertions) {
		this.vertions = vertions;
	}
	
}
