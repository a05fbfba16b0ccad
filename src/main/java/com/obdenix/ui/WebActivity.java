/*
 * Opens the page named by the "url" extra in a WebView that has JavaScript enabled. Links stay
 * inside the view, and the back key steps back through the pages opened here before it leaves. The
 * back button closes the screen at once.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdenix.R;

/**
 * 网页页面：打开 "url" extra 指定的网页（地图路线、地点搜索、广告页等）
 */
public class WebActivity extends BaseActivity implements OnClickListener {

	private View mIvBack;
	private WebView mWebView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		// With no "url" extra this is null and callNetData loads nothing, so the WebView stays
		// blank.
		url = getIntent().getStringExtra("url");
		initView();
		initViewListener();
		callNetData();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		mIvBack = findViewById(R.id.back);
		mWebView = (WebView) findViewById(R.id.web);
		// The map pages need JavaScript; links keep opening inside this view.
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	protected void setViewData() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first steps back through the pages opened here.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		// When there is no page history left, or for any other key, the default handling applies,
		// so back then finishes the activity.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back button closes the screen directly and skips the page history that the back
			// key walks through.
			finish();
			break;
		default:
			break;
		}
	}
}
