/*
 * Holds one message with its sender, content, image, type and user ids, read and written through
 * accessors that store values unchanged. The class is Serializable and holds only strings and
 * ints, so it serializes without nested types.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class MessageInfo implements Serializable{
	private String addtime;
	private String content;
	private int id;
	private String imgurl;
	private String senduser;
	/**
	 * states is an int and status is a separate String; both exist, and nothing here keeps them in
	 * step.
	 */
	private int states;
	private String status;
	/**
	 * typeid and userid are text, while id is an int.
	 */
	private String typeid;
	private String userid;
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
	public String getSenduser() {
		return senduser;
	}
	public void setSenduser(String senduser) {
		this.senduser = senduser;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
