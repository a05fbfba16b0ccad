/*
 * Plain stand-in for ShareSDK's one-key share: keeps the share parameters and callback it is given; show()
 * records them as the last share and returns, without showing a platform list or sharing
 * anything.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

	private static volatile HashMap<String, Object> sLastShown = null;

	private final HashMap<String, Object> mShareParamsMap = new HashMap<String, Object>();
	private int mNotifyIcon;
	private String mNotifyTitle;
	private boolean mSilent = false;
	private PlatformActionListener mCallback;

	public void setNotification(int icon, String title) {
		this.mNotifyIcon = icon;
		this.mNotifyTitle = title;
	}

	public void setTitle(String title) {
		mShareParamsMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		mShareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		mShareParamsMap.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		mShareParamsMap.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		mShareParamsMap.put("url", url);
	}

	public void setSite(String site) {
		mShareParamsMap.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		mShareParamsMap.put("siteUrl", siteUrl);
	}

	public void setLatitude(float latitude) {
		mShareParamsMap.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		mShareParamsMap.put("longitude", longitude);
	}

	public void setSilent(boolean silent) {
		this.mSilent = silent;
	}

	public void setCallback(PlatformActionListener callback) {
		this.mCallback = callback;
	}

	public void show(Context context) {
		sLastShown = new HashMap<String, Object>(mShareParamsMap);
	}

	/**
	 * Parameters of the last shown share (keys as the setters: "title", "url", ...), or null.
	 */
	public static HashMap<String, Object> getLastShown() {
		return sLastShown;
	}
}
