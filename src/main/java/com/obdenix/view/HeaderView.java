/*
 * Inflates title_content_item once, at construction, and puts the given title and source strings
 * into its two text views. Nothing changes after initView, and callers read the result through
 * getHeadView.
 */
package com.obdenix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdenix.R;

public class HeaderView {

	private Context mContext;

	private View headView;

	private String title;
	private String from;

	private TextView mTvTitle;
	private TextView mTvFrom;

	public View getHeadView() {
		return headView;
	}

	public HeaderView(Context context, String title, String from) {
		mContext = context;
		this.title = title;
		this.from = from;
		initView();
	}

	public void initView() {
		headView = LayoutInflater.from(mContext).inflate(
				R.layout.title_content_item, null);

		mTvTitle = (TextView) headView.findViewById(R.id.title);
		mTvFrom = (TextView) headView.findViewById(R.id.from);

		mTvTitle.setText(title);
		mTvFrom.setText(from);

	}
}
