/*
 * A serializable row for one game server. It holds the server name, operator id, game name, server
 * time and server count, all as Strings behind plain accessors.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class Server implements Serializable{
	private String servername;
	private String operid;
	private String gamename;
	/**
	 * Free text; nothing here parses or orders by it.
	 */
	private String servertime;
	/**
	 * A String, so it sorts and compares as text unless a caller parses it.
	 */
	private String servercount;
	public String getServername() {
		return servername;
	}
	public void setServername(String servername) {
		this.servername = servername;
	}
	public String getOperid() {
		return operid;
	}
	public void setOperid(String operid) {
		this.operid = operid;
	}
	public String getGamename() {
		return gamename;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public String getServertime() {
		return servertime;
	}
	public void setServertime(String servertime) {
		this.servertime = servertime;
	}
	public String getServercount() {
		return servercount;
	}
	public void setServercount(String servercount) {
		this.servercount = servercount;
	}
	
}
