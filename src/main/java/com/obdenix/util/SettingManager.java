/*
 * Keeps the signed-in user's details in one private SharedPreferences file, with a static getter
 * and setter per key. The file is opened once in the static block through
 * MyApplication.getInstance(), so the application object must exist before this class is first
 * used. Setters call commit, which writes to disk before returning.
 */
package com.obdenix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdenix.application.MyApplication;

public class SettingManager {
	private static final String FILE_NAME = "gameinfoPreference";
	private static final String USER = "user";
	private static final String UNAME = "uname";
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";
	private static final String OTHERID = "otherid";
	private static final String IMGURL = "imgurl";
	private static final String NICHNAME = "nichname";
	private static final String COMPANYNAME = "companyname";
	private static final String STATES = "states";
	private static final String MEMBERID = "memberid";
	/**
	 * Shared by every method and set once when the class is loaded.
	 */
	private static SharedPreferences settings;
	static {
		settings = MyApplication.getInstance().getSharedPreferences(
				FILE_NAME,
				Context.MODE_PRIVATE);
	}
	/**
	 * Defaults to "9k9k" when no user has been stored; VisitActivity sends this value with each of
	 * its requests.
	 */
	public static String getUser() {
		return settings.getString(USER, "9k9k");
	}

	/**
	 * Each setter writes one key per commit, and a read right after it returns the new value.
	 */
	public static void setUser(String user) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(USER, user);
		editor.commit();
	}
	/**
	 * String keys other than user default to the empty string.
	 */
	public static String getUname() {
		return settings.getString(UNAME, "");
	}

	public static void setUname(String uname) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(UNAME, uname);
		editor.commit();
	}
	public static void setUsername(String username) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(USERNAME, username);
		editor.commit();
	}

	public static String getUsername() {
		return settings.getString(USERNAME, "");
	}
	
	public static void setPassword(String password) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PASSWORD, password);
		editor.commit();
	}

	public static String getPassword() {
		return settings.getString(PASSWORD, "");
	}
	/**
	 * Numeric keys have their own defaults when unset: otherid 1, states 2 and memberid 0.
	 */
	public static int getOtherid() {
		return settings.getInt(OTHERID, 1);
	}

	public static void setOtherid(int otherid) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(OTHERID, otherid);
		editor.commit();
	}
	public static String getImgurl() {
		return settings.getString(IMGURL, "");
	}

	public static void setImgurl(String imgurl) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(IMGURL, imgurl);
		editor.commit();
	}
	public static String getNichname() {
		return settings.getString(NICHNAME, "");
	}

	public static void setNichname(String nichname) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(NICHNAME, nichname);
		editor.commit();
	}
	public static String getCompanyname() {
		return settings.getString(COMPANYNAME, "");
	}

	public static void setCompanyname(String companyname) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(COMPANYNAME, companyname);
		editor.commit();
	}
	public static int getStates() {
		return settings.getInt(STATES, 2);
	}

	public static void setStates(int states) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(STATES, states);
		editor.commit();
	}
	public static int getMemberid() {
		return settings.getInt(MEMBERID, 0);
	}

	public static void setMemberid(int memberid) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MEMBERID, memberid);
		editor.commit();
	}
}
