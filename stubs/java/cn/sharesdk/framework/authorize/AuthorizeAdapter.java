/*
 * Plain stand-in for ShareSDK: base of the app's customisation of the authorisation page. The
 * stand-in has no authorisation page, so no page gives the adapter an activity or a title bar.
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {

	public Activity getActivity() {
		return null;
	}

	public TitleLayout getTitleLayout() {
		return null;
	}

	public void onCreate() {
	}

	public void onDestroy() {
	}
}
