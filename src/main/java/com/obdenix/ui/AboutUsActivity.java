/*
 * Shows the app's version name and offers sharing. onCreate reads the version code and name
 * through Constant before wiring views, so setViewData can print the name. The back icon closes
 * the screen, and the share icon configures and opens a OnekeyShare dialog.
 */
package com.obdenix.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.application.MyApplication;
import com.obdenix.util.Constant;

/**
 * 
 * 关于我们Activity
 * 
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener {

    private ImageView mIvBack;
    private ImageView mIvShare;
    private TextView mTvVersion;
    private int versionCode;
    private String versionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_aboutus);

	try {
	    // If the package lookup throws NameNotFoundException, the trace is printed and versionName
	    // stays null, so the label reads "version null build 139".
	    versionCode = Constant.getVerCode(this);
	    versionName = Constant.getVersionName(this);
	    Log.e("versionCode", "" + versionCode + "....");
	} catch (PackageManager.NameNotFoundException e) {

	    e.printStackTrace();
	}

	initView();
	initViewListener();
	setViewData();
    }

    @Override
    protected void initView() {
	mIvBack = (ImageView) findViewById(R.id.back);
	mIvShare = (ImageView) findViewById(R.id.share);
	mTvVersion = (TextView) findViewById(R.id.version);
    }

    @Override
    protected void initViewListener() {
	mIvBack.setOnClickListener(this);
	mIvShare.setOnClickListener(this);
    }

    @Override
    protected void callNetData() {
    }

    @Override
    protected void setViewData() {
	// The build number is fixed text and does not come from versionCode, which is only logged.
	mTvVersion.setText("version " + versionName + " build 139");

    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back:
	    finish();
	    break;
	case R.id.share:
	    OnekeyShare oks = new OnekeyShare();

	    // 分享时Notification的图标和文字
	    oks.setNotification(R.drawable.ic_launcher, " 游戏观察Share");
	    // title标题
	    oks.setTitle("游戏观察Share");
	    // titleUrl是标题的网络链接
	    oks.setTitleUrl("http://www.news-portal.example");
	    // text是分享文本
	    oks.setText("游戏观察---http://www.news-portal.example");
	    oks.setSite("http://d.news-portal.example");
	    oks.setUrl("http://d.news-portal.example");
	    oks.setSiteUrl("http://d.news-portal.example");
	    // Location comes from MyApplication.mLat and mLon, narrowed to float for the share
	    // request.
	    oks.setLatitude((float) MyApplication.mLat);
	    oks.setLongitude((float) MyApplication.mLon);
	    oks.setSilent(true);
	    // 启动分享GUI
	    oks.show(this);
	    break;

	default:
	    break;
	}
    }
}
