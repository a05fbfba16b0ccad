/*
 * A detail record for one news article. It holds the id, title, full and short content, add time,
 * hit and reply counts, a collect flag, an article link, the source and its id, and a list of
 * related NewsList entries, all behind plain accessors.
 */
package com.obdenix.sdk.http.datamodel;

import java.util.List;

public class News {
	private int nid;
	private String title;
	private String content;
	private String addTime;
	private String shortContent;
	private int hits;
	/**
	 * An int flag; it reads 0 until set, and this class gives no meaning to any particular value.
	 */
	private int iscoll;
	/**
	 * The field name starts with a capital letter, so its setter can assign it without "this."
	 * because the parameter name differs in case.
	 */
	private String ArticleUrl;
	private int replyNum;
	public List<NewsList> getRelationlist() {
		return relationlist;
	}
	public void setRelationlist(List<NewsList> relationlist) {
		this.relationlist = relationlist;
	}
	public int getReplyNum() {
		return replyNum;
	}
	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}
	public String getFromid() {
		return fromid;
	}
	public void setFromid(String fromid) {
		this.fromid = fromid;
	}
	public String getSources() {
		return sources;
	}
	public void setSources(String sources) {
		this.sources = sources;
	}
	private String fromid;
	/**
	 * Uses the same NewsList element type as Home.news; the getter returns the stored list itself.
	 */
	private List<NewsList> relationlist;
	private String sources;
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getShortContent() {
		return shortContent;
	}
	public void setShortContent(String shortContent) {
		this.shortContent = shortContent;
	}
	public int getHits() {
		return hits;
	}
	public void setHits(int hits) {
		this.hits = hits;
	}
	public int getIscoll() {
		return iscoll;
	}
	public void setIscoll(int iscoll) {
		this.iscoll = iscoll;
	}
	public String getArticleUrl() {
		return ArticleUrl;
	}
	/**
	 * The parameter articleUrl is lower-case and the field ArticleUrl is upper-case, so the
	 * assignment writes the field, not the parameter.
	 */
	public void setArticleUrl(String articleUrl) {
		ArticleUrl = articleUrl;
	}
	
}
