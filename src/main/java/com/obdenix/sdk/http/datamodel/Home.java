/*
 * A container for the data of a home screen. It holds one list of Ad, one list of NewsList and
 * eight separate lists of HomeAd, each under its own field name. Every getter returns the stored
 * list reference itself, not a copy, so a caller that edits a returned list changes the state of
 * this Home. Any list is null until its setter runs.
 */
package com.obdenix.sdk.http.datamodel;

import java.util.List;

public class Home {
	private List<Ad> ads;
	private List<NewsList> news;
	private List<HomeAd> adtopleft;
	private List<HomeAd> adtopright;
	/**
	 * gamerighta and gamerightb are two independent lists; setting one leaves the other unchanged.
	 */
	private List<HomeAd> gameleft;
	private List<HomeAd> gamerighta;
	private List<HomeAd> gamerightb;
	private List<HomeAd> companyleft;
	private List<HomeAd> companyright;
	public List<HomeAd> getAdbottom() {
		return adbottom;
	}
	public void setAdbottom(List<HomeAd> adbottom) {
		this.adbottom = adbottom;
	}
	/**
	 * Declared after its accessors; field order has no effect on behaviour.
	 */
	private List<HomeAd> adbottom;
	
	public List<HomeAd> getAdtopleft() {
		return adtopleft;
	}
	public void setAdtopleft(List<HomeAd> adtopleft) {
		this.adtopleft = adtopleft;
	}
	public List<HomeAd> getAdtopright() {
		return adtopright;
	}
	public void setAdtopright(List<HomeAd> adtopright) {
		this.adtopright = adtopright;
	}
	public List<NewsList> getNews() {
		return news;
	}
	public void setNews(List<NewsList> news) {
		this.news = news;
	}
	public List<Ad> getAds() {
		return ads;
	}
	public void setAds(List<Ad> ads) {
		this.ads = ads;
	}
	public List<HomeAd> getGameleft() {
		return gameleft;
	}
	public void setGameleft(List<HomeAd> gameleft) {
		this.gameleft = gameleft;
	}
	public List<HomeAd> getGamerighta() {
		return gamerighta;
	}
	public void setGamerighta(List<HomeAd> gamerighta) {
		this.gamerighta = gamerighta;
	}
	public List<HomeAd> getGamerightb() {
		return gamerightb;
	}
	public void setGamerightb(List<HomeAd> gamerightb) {
		this.gamerightb = gamerightb;
	}
	public List<HomeAd> getCompanyleft() {
		return companyleft;
	}
	public void setCompanyleft(List<HomeAd> companyleft) {
		this.companyleft = companyleft;
	}
	public List<HomeAd> getCompanyright() {
		return companyright;
	}
	public void setCompanyright(List<HomeAd> companyright) {
		this.companyright = companyright;
	}
	
}
