/*
 * Holds a comment with its author details and a replylist of the same type, forming a reply tree
 * through accessors that store and return values unchanged. Unlike CommentConfer, it has no
 * unixtime, pid, nid or reply count, and it is not Serializable.
 */
package com.obdenix.sdk.http.datamodel;

import java.util.List;

public class CommentConferInfo{
	private String addtime;
	private String companyname;
	private String content;
	private String duty;
	private int id;
	private String imgurl;
	private int memberid;
	/**
	 * Named replylist, not replys as in Comment and CommentConfer. Each entry can hold its own
	 * replylist, and null means none was set.
	 */
	private List<CommentConferInfo> replylist;
	private String username;
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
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
	public int getMemberid() {
		return memberid;
	}
	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}
	/**
	 * Returns the stored list, not a copy.
	 */
	public List<CommentConferInfo> getReplylist() {
		return replylist;
	}
	public void setReplylist(List<CommentConferInfo> replylist) {
		this.replylist = replylist;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}
