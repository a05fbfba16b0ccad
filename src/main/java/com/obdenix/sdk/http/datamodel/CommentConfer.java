/*
 * Holds one conference comment and, through replys, the replies under it. Each reply is itself a
 * CommentConfer, so the structure forms a tree of any depth. Accessors store and return values
 * unchanged, including the list reference. The class is Serializable, and default Java
 * serialization walks the nested replys recursively, so a very deep reply chain uses a matching
 * depth of stack.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * A conference comment or a reply to one. unixtime orders the interaction stream.
 */
public class CommentConfer implements Serializable{
	private String activityname;
	private String addtime;
	private String companyname;
	private String content;
	private String duty;
	private int id;
	private String imgurl;
	private int memberid;
	private int nid;
	private int pid;
	/**
	 * Kept apart from replys; no setter updates it when the list changes.
	 */
	private int replynum;
	private List<CommentConfer> replys;
	/**
	 * Named states here, while Comment uses status; code copying between the two classes must map
	 * the names by hand.
	 */
	private int states;
	private long unixtime;
	private String username;
	public String getActivityname() {
		return activityname;
	}
	public void setActivityname(String activityname) {
		this.activityname = activityname;
	}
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
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public int getReplynum() {
		return replynum;
	}
	public void setReplynum(int replynum) {
		this.replynum = replynum;
	}
	/**
	 * Returns the held list itself, so adding to it changes this comment's replies directly.
	 */
	public List<CommentConfer> getReplys() {
		return replys;
	}
	public void setReplys(List<CommentConfer> replys) {
		this.replys = replys;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public long getUnixtime() {
		return unixtime;
	}
	public void setUnixtime(long unixtime) {
		this.unixtime = unixtime;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}
