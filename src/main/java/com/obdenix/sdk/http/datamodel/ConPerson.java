/*
 * Holds one person listed for conferences: text details, an author id, a states value, a long
 * timestamp and the activities tied to them. The class is Serializable, and each Activity can list
 * ConPerson objects back, so serializing either side can carry the whole linked graph. Java
 * serialization writes each object once, so the loop does not repeat without end.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;
import java.util.List;

public class ConPerson implements Serializable{
	/**
	 * Uses the spelling activitys, as the field stands. The getter returns the held list, not a
	 * copy, and it is null until set.
	 */
	private List<Activity> activitys;
	private String addtime;
	private int authorid;
	private String company;
	private String duty;
	private String functional;
	private String imgurl;
	private String introduce;
	private String name;
	/**
	 * An int with no range checked; it reads 0 when unset.
	 */
	private int states;
	private String title;
	/**
	 * A long, while addtime beside it is text; no setter derives one from the other.
	 */
	private long unixtime;
	public List<Activity> getActivitys() {
		return activitys;
	}
	public void setActivitys(List<Activity> activitys) {
		this.activitys = activitys;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public int getAuthorid() {
		return authorid;
	}
	public void setAuthorid(int authorid) {
		this.authorid = authorid;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public String getFunctional() {
		return functional;
	}
	public void setFunctional(String functional) {
		this.functional = functional;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getStates() {
		return states;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public long getUnixtime() {
		return unixtime;
	}
	public void setUnixtime(long unixtime) {
		this.unixtime = unixtime;
	}
	
}
