/*
 * Serves the settings menu: four rows open other screens, one clears the image file cache, and the
 * update row runs a version check. The check goes from callNetData through VersionController, then
 * to OnNetRequestFinished, which stores version and posts HTTP_VERSION. mHandler then dismisses
 * mDialog and calls setViewData to compare versions. No request is sent until the update row is
 * tapped.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.VersionController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Version;
import com.obdenix.util.Constant;
import com.obdenix.util.FileCache;
import com.obdenix.util.SettingManager;

/**
 * 设置页面：绑定账号、离线下载、清除缓存、检查更新、关于我们
 */
public class SettingActivity extends BaseActivity implements OnClickListener,
		BoDelegate {
	private static final String TAG = "SettingActivity";
	/**
	 * HTTP_VERSION is the handler code for a version that was read, and it is kept distinct from
	 * the error codes 6 and 7.
	 */
	private static final int HTTP_VERSION = 3000;

	private View mIvBack;
	private View mLlLink;
	private View mLlOffline;
	private View mLlCache;
	private View mLlUpdate;
	private View mTvAbout;

	private VersionController versionController;
	private Version version;
	private String mMod = "sele";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		if (versionController == null) {
			versionController = new VersionController(this);
		}
		initView();
		initViewListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed here in case the activity ends while a check is still running.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		versionController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = findViewById(R.id.back);
		mLlLink = findViewById(R.id.link);
		mLlOffline = findViewById(R.id.download);
		mLlCache = findViewById(R.id.cache);
		mLlUpdate = findViewById(R.id.update);
		mTvAbout = findViewById(R.id.about);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLlLink.setOnClickListener(this);
		mLlOffline.setOnClickListener(this);
		mLlCache.setOnClickListener(this);
		mLlUpdate.setOnClickListener(this);
		mTvAbout.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// The dialog from setDataDialog is shown before the request is sent, and the handler
		// dismisses mDialog when any reply arrives.
		setDataDialog().show();
		versionController.getVersion("version", mMod,
				Constant.getCenterkey("version"), SettingManager.getUser());
	}

	@Override
	protected void setViewData() {
		// Same comparison as the start page: a larger server version offers the update.
		int versionCode = 0;
		try {
			versionCode = Constant.getVerCode(this);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The server version is a string parsed as an int. For example, "5" against an installed 4
		// opens the update dialog, while "4" against 4 shows the up-to-date toast.
		if (Integer.valueOf(version.getVertions()) > versionCode) {
			new AlertDialog.Builder(this)
					.setTitle("软件更新")
					.setMessage("发现新版本, 请更新！\n本次更新内容：" + version.getChangelog())
					.setPositiveButton("更新", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The package is fetched and installed by the system from its
							// address.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(version.getUrl())));
						}
					}).setNegativeButton("暂不更新", null).create().show();
		} else {
			Toast.makeText(this, R.string.version_true, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.link:
			startActivity(new Intent(this, LinkAccountActivity.class));
			break;
		case R.id.download:
			startActivity(new Intent(this, OfflineActivity.class));
			break;
		case R.id.cache:
			// Downloaded images are kept in the image file cache.
			new FileCache(this).clear();
			Toast.makeText(this, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
			break;
		case R.id.update:
			callNetData();
			break;
		case R.id.about:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		default:
			break;
		}
	}

	// 6: request error, 7: request failed, HTTP_VERSION: server version read
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// mDialog, when set, is dismissed for every message before the case is handled, so
			// errors also close it.
			if (mDialog != null) {
				mDialog.dismiss();
			}
			switch (msg.what) {
			case 6:
				Toast.makeText(SettingActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(SettingActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case HTTP_VERSION:
				setViewData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e(TAG, "request error " + errorCode);
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// Only code 1 on a TYPE_VERSION request with a non-null object is stored; every other
		// reply posts 7.
		if (myResultInfo != null && 1 == myResultInfo.getMyResult().getCode()
				&& requestType == NetRequestType.TYPE_VERSION
				&& myResultInfo.getResultObject() != null) {
			version = (Version) myResultInfo.getResultObject();
			mHandler.sendEmptyMessage(HTTP_VERSION);
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
}
