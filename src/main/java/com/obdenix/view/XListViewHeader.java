package com.obdenix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdenix.R;

/**
 * Pull-to-refresh header of the XListView family. The inflated container starts at height 0
 * and the list raises it while the user pulls down; its content keeps its own height and sits
 * at the bottom, so it is revealed from the bottom up.
 */
public class XListViewHeader extends LinearLayout {

	/**
	 * Set while the private message screen is open. There a pull pages back to earlier messages,
	 * so the header shows no "last update" time.
	 */
	public static boolean isLoad = false;

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private View mContainer;
	private View mContent;
	private TextView mHintTextView;
	private TextView mTimeTextView;
	private ProgressBar mProgressBar;
	private String mRefreshTime;

	public XListViewHeader(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_header, this);
		mContainer = getChildAt(0);
		mContent = findViewById(R.id.xlistview_header_content);
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mTimeTextView = (TextView) findViewById(R.id.xlistview_header_time);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
	}

	void setState(int state) {
		if (state == STATE_REFRESHING) {
			mHintTextView.setText(R.string.xlistview_header_hint_loading);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mHintTextView.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
			mProgressBar.setVisibility(View.GONE);
		}
		mTimeTextView.setVisibility(mRefreshTime != null && !isLoad ? View.VISIBLE : View.GONE);
	}

	void setRefreshTime(String time) {
		mRefreshTime = time;
		mTimeTextView.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
		lp.height = Math.max(height, 0);
		mContainer.setLayoutParams(lp);
	}

	int getVisibleHeight() {
		return mContainer.getLayoutParams().height;
	}

	/** Height the header keeps while refreshing, and the pull needed to start a refresh. */
	int getContentHeight() {
		int height = mContent.getHeight();
		return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
	}
}
