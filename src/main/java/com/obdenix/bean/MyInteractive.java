package com.obdenix.bean;

/**
 * One row of the conference interaction stream. name tells what object holds: "comment"
 * (CommentConfer), "guestbook" (Guestbook), "sign" or "attention" (ConPerson). time is the
 * object's unixtime and orders the merged stream.
 */
public class MyInteractive{
	private String name;
	private long time;
	private Object object;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public Object getObject() {
		return object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	
}
