/*
 * A detail record for one game, built from setters and read back through getters with no
 * validation or derived values. It combines descriptive text fields, each with a matching "info"
 * companion field, developer and operator names, and a star rating. It also holds two nested list
 * objects, a ServerList and a PlateServerList, stored and returned by reference. Fields are
 * declared in scattered places between accessors, which has no effect on behaviour.
 */
package com.obdenix.sdk.http.datamodel;

public class GameInfo {
	private String nid;
	//游戏最优运营商
	private String bestPlate;
	public String getBestPlate() {
		return bestPlate;
	}
	public void setBestPlate(String bestPlate) {
		this.bestPlate = bestPlate;
	}
	public int getStar() {
		return star;
	}
	public void setStar(int star) {
		this.star = star;
	}
	//星级
	private int  star;
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getTheme() {
		return theme;
	}
	public void setTheme(String theme) {
		this.theme = theme;
	}
	public String getBattle() {
		return battle;
	}
	public void setBattle(String battle) {
		this.battle = battle;
	}
	public String getScreen() {
		return screen;
	}
	public void setScreen(String screen) {
		this.screen = screen;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	private String name;
	private String introduction;
	private String mode;
	private String theme;
	private String battle;
	private String screen;
	private String style;
	/**
	 * Developer id and name are kept as two separate Strings; setting one never updates the other.
	 */
	private String developid;
	private String imgurl;
	/**
	 * Each *info field has no link in code to the field of the same stem, such as mode and
	 * modeinfo; a caller must set both if it needs both.
	 */
	private String modeinfo;
	private String themeinfo;
	private String battleinfo;
	private String screeninfo;
	private String styleinfo;
	private String developname;
	/**
	 * An int here, while GameList, PlateInfo, PlateServer and Server all keep their servercount as
	 * a String, so copying between them needs a conversion.
	 */
	private int servercount;
	private String operatestates;
	public String getOperatestates() {
		return operatestates;
	}
	public void setOperatestates(String operatestates) {
		this.operatestates = operatestates;
	}
	public String getOpersystem() {
		return opersystem;
	}
	public void setOpersystem(String opersystem) {
		this.opersystem = opersystem;
	}
	private String opersystem;
	/**
	 * The getter hands back the same ServerList instance that was set, so changes made through it
	 * are seen by every holder of this GameInfo.
	 */
	private ServerList server10days;
	/**
	 * Also held by reference; null until setPlateServerList runs.
	 */
	private PlateServerList plateServerList;
	
	/**
	 * A plain String with no link to developname or the operator fields.
	 */
	private String publicCom;
	
	public String getPublicCom() {
		return publicCom;
	}
	public void setPublicCom(String publicCom) {
		this.publicCom = publicCom;
	}
	public PlateServerList getPlateServerList() {
		return plateServerList;
	}
	public void setPlateServerList(PlateServerList plateServerList) {
		this.plateServerList = plateServerList;
	}
	public ServerList getServer10days() {
		return server10days;
	}
	public void setServer10days(ServerList server10days) {
		this.server10days = server10days;
	}
	public String getDevelopid() {
		return developid;
	}
	public void setDevelopid(String developid) {
		this.developid = developid;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getModeinfo() {
		return modeinfo;
	}
	public void setModeinfo(String modeinfo) {
		this.modeinfo = modeinfo;
	}
	public String getThemeinfo() {
		return themeinfo;
	}
	public void setThemeinfo(String themeinfo) {
		this.themeinfo = themeinfo;
	}
	public String getBattleinfo() {
		return battleinfo;
	}
	public void setBattleinfo(String battleinfo) {
		this.battleinfo = battleinfo;
	}
	public String getScreeninfo() {
		return screeninfo;
	}
	public void setScreeninfo(String screeninfo) {
		this.screeninfo = screeninfo;
	}
	public String getStyleinfo() {
		return styleinfo;
	}
	public void setStyleinfo(String styleinfo) {
		this.styleinfo = styleinfo;
	}
	public String getDevelopname() {
		return developname;
	}
	public void setDevelopname(String developname) {
		this.developname = developname;
	}
	public int getServercount() {
		return servercount;
	}
	public void setServercount(int servercount) {
		this.servercount = servercount;
	}
	
}
