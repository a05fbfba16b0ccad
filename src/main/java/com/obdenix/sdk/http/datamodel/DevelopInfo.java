/*
 * Holds a detailed profile with text fields, a works list and two nested objects, PlateServerList
 * and ServerList, each held as one reference. Accessors store and return values unchanged. Nothing
 * fills the nested objects, so they stay null until set. The class is not Serializable.
 */
package com.obdenix.sdk.http.datamodel;

import java.util.List;

public class DevelopInfo{
	/**
	 * Spelled addres, unlike address in Company, and its getter is getAddres; any name-based
	 * mapping must use that spelling.
	 */
	private String addres;
	private String ceo;
	private String imgurl;
	private String introduction;
	private String name;
	/**
	 * A String, as in Company and DevelopList.
	 */
	private String nid;
	/**
	 * Text, so numeric use needs parsing first.
	 */
	private String operatenum;
	private PlateServerList plateServerList;
	private ServerList serverList;
	/**
	 * Text kept beside the serverList object; the setters never keep the count and the object in
	 * step.
	 */
	private String servercount;
	private String setuptime;
	private String typical;
	private List<Work> works;
	public String getAddres() {
		return addres;
	}
	public void setAddres(String addres) {
		this.addres = addres;
	}
	public String getCeo() {
		return ceo;
	}
	public void setCeo(String ceo) {
		this.ceo = ceo;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getOperatenum() {
		return operatenum;
	}
	public void setOperatenum(String operatenum) {
		this.operatenum = operatenum;
	}
	public PlateServerList getPlateServerList() {
		return plateServerList;
	}
	public void setPlateServerList(PlateServerList plateServerList) {
		this.plateServerList = plateServerList;
	}
	public ServerList getServerList() {
		return serverList;
	}
	public void setServerList(ServerList serverList) {
		this.serverList = serverList;
	}
	public String getServercount() {
		return servercount;
	}
	public void setServercount(String servercount) {
		this.servercount = servercount;
	}
	public String getSetuptime() {
		return setuptime;
	}
	public void setSetuptime(String setuptime) {
		this.setuptime = setuptime;
	}
	public String getTypical() {
		return typical;
	}
	public void setTypical(String typical) {
		this.typical = typical;
	}
	/**
	 * Returns the held list, not a copy.
	 */
	public List<Work> getWorks() {
		return works;
	}
	public void setWorks(List<Work> works) {
		this.works = works;
	}
	
}
