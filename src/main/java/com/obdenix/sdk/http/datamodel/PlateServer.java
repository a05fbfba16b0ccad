/*
 * A serializable row of per-operator data: an operator id, a name, and two server counts kept as
 * Strings, each with a plain getter and setter.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class PlateServer implements Serializable{
	private String operid;
	public String getOperid() {
		return operid;
	}
	public void setOperid(String operid) {
		this.operid = operid;
	}
	/**
	 * A fixed version id of 1, so serialized forms stay compatible only while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String servercount;
	/**
	 * A separate String from servercount; neither field is computed from the other.
	 */
	private String servercount30;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getServercount() {
		return servercount;
	}
	public void setServercount(String servercount) {
		this.servercount = servercount;
	}
	public String getServercount30() {
		return servercount30;
	}
	public void setServercount30(String servercount30) {
		this.servercount30 = servercount30;
	}
	
}
