/*
 * Holds a news comment's author details, counters, status codes and its list of replies, each
 * through accessors that store and return values unchanged. The replies are CommentConfer objects,
 * not Comment, so nested items carry the CommentConfer field set rather than this one. The class
 * does not implement Serializable, unlike CommentConfer, so a Comment cannot itself be written
 * with Java object serialization.
 */
package com.obdenix.sdk.http.datamodel;

import java.util.List;

/**
 * A news comment; replys holds the answers shown under it.
 */
public class Comment{
	private String addtime;
	private int approve;
	private String companyname;
	private String content;
	private String duty;
	/**
	 * Text, while every other id in this class is an int.
	 */
	private String fromid;
	private int id;
	private String imgurl;
	private int joinid;
	private int memberid;
	private int nid;
	private int pid;
	/**
	 * A separate count that no setter ties to the size of replys, so the two can disagree, for
	 * example replynum 5 with only 2 replies loaded.
	 */
	private int replynum;
	private List<CommentConfer> replys;
	/**
	 * status and type are ints with no range checked; an unset instance reads 0 for both.
	 */
	private int status;
	private int type;
	/**
	 * A long rather than an int, so values beyond Integer.MAX_VALUE, such as epoch milliseconds,
	 * fit; Activity keeps its times as strings instead.
	 */
	private long unixtime;
	private String username;
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public int getApprove() {
		return approve;
	}
	public void setApprove(int approve) {
		this.approve = approve;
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
	public String getFromid() {
		return fromid;
	}
	public void setFromid(String fromid) {
		this.fromid = fromid;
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
	public int getJoinid() {
		return joinid;
	}
	public void setJoinid(int joinid) {
		this.joinid = joinid;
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
	 * Returns the stored list, not a copy; it is null until setReplys runs.
	 */
	public List<CommentConfer> getReplys() {
		return replys;
	}
	public void setReplys(List<CommentConfer> replys) {
		this.replys = replys;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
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
