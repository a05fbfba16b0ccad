/*
 * Styles the title bar of the ShareSDK authorization screen once the base adapter has created it.
 * The title text and right button are set to black, the title text is replaced, the bar background
 * is made transparent and the back button is hidden. Create and destroy are logged.
 */
package com.obdenix.adpter;

import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/**
 * 授权界面的标题样式
 */
public class AuthoAdapter extends AuthorizeAdapter {
	@Override 
	public void onCreate() { 
		super.onCreate();
		// Changes are made after super.onCreate, which is where the base class has the title
		// layout ready.
		getTitleLayout().getTvTitle().setTextColor(getActivity().getResources().getColor(android.R.color.black));
		//设置标题
		getTitleLayout().getTvTitle().setText("授权界面");
		//设置背景透明
		getTitleLayout().getBackground().setAlpha(0);
		//设置右边的button为黑色
		getTitleLayout().getBtnRight().setTextColor(getActivity().getResources().getColor(android.R.color.black));
		// Only the button's label and colour are set; no click handling is attached here.
		getTitleLayout().getBtnRight().setText("右边");
		//隐藏左边的 返回
		getTitleLayout().getBtnBack().setVisibility(View.GONE);
		 
		Log.e("--AuthoAdapter---oncreate---", "--AuthoAdapter---oncreate---");
	} 
	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.e("--AuthoAdapter---onDestroy---", "--AuthoAdapter---onDestroy---");

	}

}
