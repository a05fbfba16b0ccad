/*
 * Switches its hint text and progress bar between the idle and loading look, and its content view
 * between shown and hidden, as XListView drives it.
 */
package com.obdenix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdenix.R;

/**
 * "Load more" footer of the XListView family. Hidden, it takes no height.
 */
public class XListViewFooter extends LinearLayout {

	public final static int STATE_NORMAL = 0;
	/**
	 * Only STATE_LOADING is tested; any other value, STATE_NORMAL included, gives the normal hint
	 * with the progress bar gone.
	 */
	public final static int STATE_LOADING = 2;

	private View mContentView;
	private TextView mHintView;
	private ProgressBar mProgressBar;

	public XListViewFooter(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
		mContentView = findViewById(R.id.xlistview_footer_content);
		mHintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
	}

	void setState(int state) {
		if (state == STATE_LOADING) {
			mHintView.setText(R.string.xlistview_header_hint_loading);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mHintView.setText(R.string.xlistview_footer_hint_normal);
			mProgressBar.setVisibility(View.GONE);
		}
	}

	void show() {
		mContentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the inflated content goes GONE; the footer itself stays in the list, so XListView can
	 * show it again.
	 */
	void hide() {
		mContentView.setVisibility(View.GONE);
	}
}
