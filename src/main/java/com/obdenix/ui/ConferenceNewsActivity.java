/*
 * Shows a news item whose title and body arrive as the "name" and "content" extras, binding them
 * directly in onCreate. callNetData is empty, so nothing in this class starts a request. If the
 * BoDelegate callbacks are invoked, a code-1 news result leads to a rebind through mHandler, and
 * any other outcome leads to a toast.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.view.MyTextView;

/**
 * 新闻详情
 */
public class ConferenceNewsActivity extends BaseActivity implements
		OnClickListener, BoDelegate {
	private ImageView mIvBack;
	private TextView mTvTitle;
	private MyTextView mTvContent;

	/**
	 * Either is null when the intent lacks that extra, and setText then receives null.
	 */
	private String name, content;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 6 marks a transport error, 7 a response whose code is not 1, and 8 a rebind.
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceNewsActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ConferenceNewsActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				// Rebinds the same name and content fields; the response object itself is never
				// read.
				setViewData();
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_news);

		Intent i = getIntent();
		if (i != null) {
			name = i.getStringExtra("name");
			content = i.getStringExtra("content");
		}


		initView();
		initViewListener();
		
		// 请求网络数据
		callNetData();
		// 设置数据
		setViewData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// ********************方法**************************

	/**
	 * 初始化视图
	 */
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle = (TextView) findViewById(R.id.news_title);
		mTvContent = (MyTextView) findViewById(R.id.content);
	}

	/**
	 * 初始化视图监听器
	 */
	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
	}

	/**
	 * 请求服务器数据
	 */
	@Override
	protected void callNetData() {

	}

	/**
	 * 绑定数据
	 */
	@Override
	protected void setViewData() {
		// Must run after initView, which assigns the two text views used here.
		mTvTitle.setText(name);
		mTvContent.setText(content);
		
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

	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);

	}

	@Override
	public void OnNetRequestFinished(NetRequestType arg0,
			ControllerResult arg1) {
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
		// Codes 100 to 500 and any other value besides 1 are all handled as a failure; only code 1
		// can lead to a rebind.
		int code = myResultInfo.getMyResult().getCode();
		if (100 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (200 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (300 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (400 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (500 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (1 == code) {
			// A code-1 result of any other request type posts nothing.
			if (arg0 == NetRequestType.TYPE_NEWS) {
				mHandler.sendEmptyMessage(8);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
		
	}
}
