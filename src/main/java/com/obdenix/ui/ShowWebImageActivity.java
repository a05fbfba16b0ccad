/*
 * Shows one image full screen from the address in the "image" extra, with that address printed
 * above it. There is no request of its own: setViewData runs at once and hands the address to
 * ImageLoader. Tapping the image closes the screen.
 */
package com.obdenix.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.util.ImageLoader;

/**
 * 全屏显示新闻正文中点击的图片（"image" extra 为图片地址），点击图片返回
 */
public class ShowWebImageActivity extends BaseActivity implements OnClickListener {

	private TextView mTvImagePath;
	private ImageView mIvImage;
	private ImageLoader imageLoader;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Setting the full-screen flag before setContentView hides the status bar, so the image
		// can use the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_show_webimage);
		imagePath = getIntent().getStringExtra("image");
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}
		initView();
		initViewListener();
		// setViewData is called directly because callNetData is empty here.
		setViewData();
	}

	@Override
	protected void initView() {
		mTvImagePath = (TextView) findViewById(R.id.show_webimage_imagepath_textview);
		mIvImage = (ImageView) findViewById(R.id.show_webimage_imageview);
	}

	@Override
	protected void initViewListener() {
		mIvImage.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
	}

	@Override
	protected void setViewData() {
		mTvImagePath.setText(imagePath);
		imageLoader.displayImage(imagePath, mIvImage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_webimage_imageview:
			finish();
			break;
		default:
			break;
		}
	}
}
