/*
 * Plain stand-in for ShareSDK: base of the app's customisation of the authorisation page. The
 * page hands it its activity (setActivity) before onCreate and calls onDestroy when it closes.
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {

	private Activity mActivity;
	private TitleLayout mTitleLayout;

	public void setActivity(Activity activity) {
		this.mActivity = activity;
		this.mTitleLayout = new TitleLayout(activity);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public TitleLayout getTitleLayout() {
		return mTitleLayout;
	}

	public void onCreate() {
	}

	public void onDestroy() {
	}
}
