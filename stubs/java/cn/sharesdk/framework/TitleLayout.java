/*
 * Plain stand-in for ShareSDK: the title bar of the authorisation page (back button, title,
 * right button) on a plain background.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleLayout extends LinearLayout {

	private ImageView mBtnBack;
	private TextView mTvTitle;
	private TextView mBtnRight;

	public TitleLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.DKGRAY);
		mBtnBack = new ImageView(context);
		mTvTitle = new TextView(context);
		mBtnRight = new Button(context);
		addView(mBtnBack);
		addView(mTvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(mBtnRight);
	}

	public ImageView getBtnBack() {
		return mBtnBack;
	}

	public TextView getTvTitle() {
		return mTvTitle;
	}

	public TextView getBtnRight() {
		return mBtnRight;
	}
}
