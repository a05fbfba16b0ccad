/*
 * A detail record for one operator platform. It holds descriptive String fields such as name,
 * founder, setup time, website, image link and company name, along with a best-game text and a
 * star rating. Two ServerList fields and two PlateServerList fields are stored and returned by
 * reference, so changes made through a getter's result are seen by this record. No accessor
 * validates or derives any value.
 */
package com.obdenix.sdk.http.datamodel;

public class PlateInfo {
	public String getBestGame() {
		return bestGame;
	}
	public void setBestGame(String bestGame) {
		this.bestGame = bestGame;
	}
	public int getStar() {
		return star;
	}
	public void setStar(int star) {
		this.star = star;
	}
	/**
	 * bestGame is free text and star is an int that reads 0 until set.
	 */
	private String bestGame;
	private int star;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	private String address;
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getOpername() {
		return opername;
	}
	public void setOpername(String opername) {
		this.opername = opername;
	}
	private String nid;
	private String opername;
	private String name;
	private String introduction;
	private String ceo;
	private String setuptime;
	/**
	 * operatenum and servercount are Strings, so counts must be parsed by the caller before any
	 * arithmetic.
	 */
	private String operatenum;
	private String servercount;
	private String website;
	private String brotherplate;
	private String imgurl;
	private String companyname;
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	/**
	 * server10days and serverList are two independent ServerList references; setting one does not
	 * touch the other.
	 */
	private ServerList server10days;
	public ServerList getServer10days() {
		return server10days;
	}
	public void setServer10days(ServerList server10days) {
		this.server10days = server10days;
	}
	private ServerList serverList;
	public ServerList getServerList() {
		return serverList;
	}
	public void setServerList(ServerList serverList) {
		this.serverList = serverList;
	}
	/**
	 * gamelist and servergameall are two independent PlateServerList references; either may be
	 * null while the other is set.
	 */
	private PlateServerList gamelist;
	public PlateServerList getGamelist() {
		return gamelist;
	}
	public void setGamelist(PlateServerList gamelist) {
		this.gamelist = gamelist;
	}
	private PlateServerList servergameall;
	public PlateServerList getServergameall() {
		return servergameall;
	}
	public void setServergameall(PlateServerList servergameall) {
		this.servergameall = servergameall;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getBrotherplate() {
		return brotherplate;
	}
	public void setBrotherplate(String brotherplate) {
		this.brotherplate = brotherplate;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getServercount() {
		return servercount;
	}
	public void setServercount(String servercount) {
		this.servercount = servercount;
	}
	public String getOperatenum() {
		return operatenum;
	}
	public void setOperatenum(String operatenum) {
		this.operatenum = operatenum;
	}
	public String getSetuptime() {
		return setuptime;
	}
	public void setSetuptime(String setuptime) {
		this.setuptime = setuptime;
	}
	public String getCeo() {
		return ceo;
	}
	public void setCeo(String ceo) {
		this.ceo = ceo;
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
	
}
