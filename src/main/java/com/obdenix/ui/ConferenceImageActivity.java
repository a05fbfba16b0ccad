/*
 * Shows one image, from the URL in the "imgurl" extra, using NewsImageLoader once the views are
 * found. The back button closes the screen. No request is made here, since callNetData is empty.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.obdenix.R;
import com.obdenix.util.NewsImageLoader;

public class ConferenceImageActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ConferenceImageActivity";
	private String imgurl;
	private ImageView mIvBack;// 返回按钮
	private ImageView mIvImage;

	private NewsImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_image);
		Intent intent = getIntent();
		if (null != intent) {
			imgurl = intent.getStringExtra("imgurl");
		}
		if (imageLoader == null) {
			imageLoader = new NewsImageLoader(this);
		}
		initView();
		initViewListener();
		setViewData();
	}
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mIvImage = (ImageView) findViewById(R.id.image);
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
		// imgurl is null when the extra is missing, and it is passed to displayImage as it is.
		imageLoader.displayImage(imgurl, mIvImage);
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
