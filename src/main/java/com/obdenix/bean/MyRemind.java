/*
 * Plain holder for one reminder row. Every field is stored exactly as set, with no checks.
 * NewRemindAdapter uses nid both as the database delete key and as the alarm's PendingIntent
 * request code. It also shows starttime and endtime only from index 10 onward when they are longer
 * than ten characters.
 */
package com.obdenix.bean;

/**
 * A locally stored activity reminder, one row of DataBaseHelper's reminder table.
 */
public class MyRemind{
	/**
	 * Also used as text: deleteAlarmColock gets getNid() + "", so 42 is matched as "42" against
	 * the nid column.
	 */
	private int nid;
	private String time;
	private String name;
	private String address;
	private String person;
	/**
	 * The database sorts this column as text after dtime. Fixed-width times keep that order
	 * chronological: "09:00" sorts before "10:00", but "9:00" would sort after it.
	 */
	private String starttime;
	private String endtime;
	/**
	 * Day key: selectAlarmColock orders by it first, so one day's reminders come back adjacent.
	 */
	private String dtime;
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getDtime() {
		return dtime;
	}
	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
	
}
