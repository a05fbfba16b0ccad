/*
 * A serializable holder for one game comparison selection. It pairs a numeric server number with a
 * text server code and a chosen time, each behind a plain getter and setter.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;

public class ContrastGame implements Serializable{
	//对比的游戏服务器编号
	private int plateserver;
	public int getPlateserver() {
		return plateserver;
	}
	public void setPlateserver(int plateserver) {
		this.plateserver = plateserver;
	}
	public String getGameserver() {
		return gameserver;
	}
	public void setGameserver(String gameserver) {
		this.gameserver = gameserver;
	}
	//对比的游戏服务器编号
	private String gameserver;
	//选择 的时间
	private String times;
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	
}
