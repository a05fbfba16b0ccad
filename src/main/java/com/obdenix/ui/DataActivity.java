/*
 * Shows how many conference nids were passed in and lists up to four of them. onCreate reads the
 * array once, then setViewData counts the leading non-zero entries and fills the label and the
 * four slots from that count. There is no request; the back button only closes the screen.
 */
package com.obdenix.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.obdenix.R;

/**
 * 会展数据页面：显示会展列表中勾选的会展（"nid" extra）
 * 
 * The nid array is as long as the conference list; the checked nids come first and the rest
 * are 0. The count is shown with the first four nids.
 */
public class DataActivity extends BaseActivity implements OnClickListener {

	private View mIvBack;
	private TextView mTvDataInfo;
	private TextView[] mTvShuju;
	private int[] nids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.data_activity);
		// A missing extra becomes an empty array, so the count below is 0 and all four slots are
		// hidden.
		nids = getIntent().getIntArrayExtra("nid");
		if (nids == null) {
			nids = new int[0];
		}
		initView();
		initViewListener();
		setViewData();
	}

	@Override
	protected void initView() {
		mIvBack = findViewById(R.id.back);
		mTvDataInfo = (TextView) findViewById(R.id.data_info);
		mTvShuju = new TextView[] { (TextView) findViewById(R.id.shuju01),
				(TextView) findViewById(R.id.shuju02),
				(TextView) findViewById(R.id.shuju03),
				(TextView) findViewById(R.id.shuju04) };
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
	}

	@Override
	protected void setViewData() {
		int count = 0;
		// Counting stops at the first 0 or at the end of the array. For example, {12, 7, 0, 0}
		// gives 2, and {5} gives 1.
		while (count < nids.length && nids[count] != 0) {
			count++;
		}
		mTvDataInfo.setText(getString(R.string.data_chosen, count));
		// Slots past the count are set to GONE. With count 6, only nids[0] to nids[3] are shown;
		// with count 2, the last two slots disappear.
		for (int i = 0; i < mTvShuju.length; i++) {
			if (i < count) {
				mTvShuju[i].setText(getString(R.string.data_nid, nids[i]));
				mTvShuju[i].setVisibility(View.VISIBLE);
			} else {
				mTvShuju[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
