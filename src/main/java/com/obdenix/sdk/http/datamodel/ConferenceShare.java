/*
 * A plain data holder for one conference share entry. It carries a numeric id, a conference id and
 * a user id, plus name, company and free text fields. Each field has a matching getter and setter
 * that reads or writes it with no checks.
 */
package com.obdenix.sdk.http.datamodel;

public class ConferenceShare {
	private int id;
	private  String myname;
	private String companyname;
	private String text;
	/**
	 * The int ids read 0 until a setter runs, so 0 cannot be told apart from "never set"; the
	 * String fields read null until set.
	 */
	private int conferid;
	private int  uid;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMyname() {
		return myname;
	}
	public void setMyname(String myname) {
		this.myname = myname;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getConferid() {
		return conferid;
	}
	public void setConferid(int conferid) {
		this.conferid = conferid;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	
	
}
