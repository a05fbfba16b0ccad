/*
 * Loads one developer archive and fills a detail page with it. onCreate reads the "type" and "nid"
 * extras and asks ArchivesController for the record. The controller answers through the BoDelegate
 * callbacks, which post message codes to mHandler so the views change only on the main thread.
 * Code 8 runs setViewData, which hides the loading tip and shows the content. The reset button
 * retries the request when a network is available, and the two list buttons pass the loaded lists
 * on to other screens.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.DevelopInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Work;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

/**
 * 研发商档案页面，按 "nid" extra 查询（"type" 为 develop）
 */
public class DevelopActivity extends BaseActivity implements OnClickListener,
		BoDelegate {

	private View mIvBack;
	private ImageView mIvIcon;
	private TextView mTvName;
	private TextView mTvSetuptime;
	private TextView mTvCeo;
	private TextView mTvServercount;
	private TextView mTvAddress;
	private TextView mTvOperatenum;
	private TextView mTvTypical;
	private TextView mTvWorks;
	private TextView mTvIntroduce;
	private LinearLayout mBtnQuality;
	private LinearLayout mBtnServerlist;

	/**
	 * mTvTip is the loading tip, mRlContent the detail page and mRlNeterror the error panel; only
	 * some of them are visible at any time.
	 */
	private TextView mTvTip;
	private ScrollView mRlContent;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;

	private ArchivesController archivesController;
	/**
	 * This is null until a successful callback stores it; the list buttons check it before use.
	 */
	private DevelopInfo mArchives;
	private ImageLoader imageLoader;

	private String type;
	/**
	 * The request name and mode are sent with each archive request; the request name also selects
	 * the key from Constant.getCenterkey.
	 */
	private String mRequestType = "archives";
	private String mMod = "sele";
	private String nid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_develop);

		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra("type");
			nid = intent.getStringExtra("nid");
		}
		if (archivesController == null) {
			archivesController = new ArchivesController(this);
		}
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}

		initView();
		initViewListener();
		callNetData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		archivesController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = findViewById(R.id.back);
		mIvIcon = (ImageView) findViewById(R.id.icon);
		mIvIcon.setImageResource(R.drawable.ic_launcher);
		mTvName = (TextView) findViewById(R.id.name);
		mTvSetuptime = (TextView) findViewById(R.id.setuptime);
		mTvCeo = (TextView) findViewById(R.id.ceo);
		mTvServercount = (TextView) findViewById(R.id.servercount);
		mTvAddress = (TextView) findViewById(R.id.address);
		mTvOperatenum = (TextView) findViewById(R.id.operatenum);
		mTvTypical = (TextView) findViewById(R.id.typical);
		mTvWorks = (TextView) findViewById(R.id.works_list);
		mTvIntroduce = (TextView) findViewById(R.id.introduce);
		mBtnQuality = (LinearLayout) findViewById(R.id.quality);
		mBtnServerlist = (LinearLayout) findViewById(R.id.serverlist);

		mTvTip = (TextView) findViewById(R.id.tip);
		mRlContent = (ScrollView) findViewById(R.id.content_layout);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnQuality.setOnClickListener(this);
		mBtnServerlist.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Without a usable nid nothing is asked and the loading tip stays.
		if (nid != null && !"null".equals(nid)) {
			// nid must hold a decimal integer, because Integer.valueOf parses it. "show" and the
			// type extra go along with the user from SettingManager.
			archivesController.getArchives(mRequestType, mMod,
					Constant.getCenterkey(mRequestType),
					SettingManager.getUser(), "show", type,
					Integer.valueOf(nid));
		}
	}

	@Override
	protected void setViewData() {
		if (mArchives != null) {
			mTvName.setText(mArchives.getName());
			// The layout text of each field is its label; the value is appended.
			mTvSetuptime.setText(mTvSetuptime.getText() + text(mArchives.getSetuptime()));
			mTvCeo.setText(mTvCeo.getText() + text(mArchives.getCeo()));
			// The server count gets the "组" unit after the value and the operate count gets "款".
			// For example, a count of "12" appends "12组".
			mTvServercount.setText(mTvServercount.getText()
					+ text(mArchives.getServercount()) + "组");
			mTvAddress.setText(mTvAddress.getText() + text(mArchives.getAddres()));
			mTvOperatenum.setText(mTvOperatenum.getText()
					+ text(mArchives.getOperatenum()) + "款");
			mTvTypical.setText(mTvTypical.getText() + text(mArchives.getTypical()));
			// Work names are joined with "、", so works A, B and C give "A、B、C". A null list leaves
			// only the label.
			StringBuilder works = new StringBuilder();
			if (mArchives.getWorks() != null) {
				for (Work work : mArchives.getWorks()) {
					// The separator goes before every name except the first, so there is none at
					// the start or end.
					if (works.length() > 0) {
						works.append("、");
					}
					works.append(work.getName());
				}
			}
			mTvWorks.setText(mTvWorks.getText() + works.toString());
			// The introduction is HTML, shown as plain text as on the game and company pages.
			mTvIntroduce.setText(mTvIntroduce.getText()
					+ Html.fromHtml(text(mArchives.getIntroduction())).toString().trim());
			// The icon keeps the launcher image set in initView until the loader replaces it with
			// the archive's image.
			imageLoader.displayImage(mArchives.getImgurl(), mIvIcon);
		}
		// The content is shown even when mArchives is null, leaving only the layout labels.
		mTvTip.setVisibility(View.GONE);
		mRlContent.setVisibility(View.VISIBLE);
	}

	/** A missing or "null" value shows as nothing. */
	private String text(String value) {
		// Both a Java null and the literal string "null" become "". For example, a missing CEO
		// shows only the label.
		if (value == null || "null".equals(value)) {
			return "";
		}
		return value;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			// A return value of -1 is treated as no network: a toast is shown and the error panel
			// replaces the content without sending a request.
			if (-1 == Constant.getAPNType(DevelopActivity.this)) {
				Toast.makeText(DevelopActivity.this, "当前网络不可用，请稍后再试!",
						Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mRlContent.setVisibility(View.GONE);
			} else {
				// The tip is shown again before the retry and stays until code 6 or 8 arrives.
				mRlNeterror.setVisibility(View.GONE);
				mTvTip.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		case R.id.quality:
			// The list buttons do nothing until the archive has loaded.
			if (mArchives == null) {
				break;
			}
			Intent qualityIntent = new Intent(this, PlateServerShowActivity.class);
			// The platform list, a fixed title, the server name resource and the developer's name
			// all go to the platform screen.
			qualityIntent.putExtra("plateServerList", mArchives.getPlateServerList());
			qualityIntent.putExtra("title", "优质平台");
			qualityIntent.putExtra("gamename", getResources().getString(R.string.servername));
			qualityIntent.putExtra("name", mArchives.getName());
			startActivity(qualityIntent);
			break;
		case R.id.serverlist:
			if (mArchives == null) {
				break;
			}
			Intent serverIntent = new Intent(this, ServerShowActivity.class);
			serverIntent.putExtra("serverList", mArchives.getServerList());
			serverIntent.putExtra("title", getResources().getString(R.string.serverlist));
			startActivity(serverIntent);
			break;
		default:
			break;
		}
	}

	// 6: request error, 7: request failed, 8: mArchives is set
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Callbacks only post a code, and the view changes happen here on the thread the
			// handler was created on. That is the activity's main thread, because this field is
			// set up while the activity is built.
			switch (msg.what) {
			// A request error hides the tip and shows the error panel, where reset can retry.
			case 6:
				Toast.makeText(DevelopActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				mTvTip.setVisibility(View.GONE);
				mRlNeterror.setVisibility(View.VISIBLE);
				break;
			// A failed or rejected result only shows a toast, and the loading tip stays visible.
			case 7:
				Toast.makeText(DevelopActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("DevelopActivity", "request error " + errorCode);
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult controllerResult) {
		// The result counts as success only when the code is 1, the request type is TYPE_ARCHIVES
		// and the object is a DevelopInfo. Anything else, including a null result, posts 7.
		MyResultInfo myResultInfo = (MyResultInfo) controllerResult.getObj();
		// Another kind of record (a company, game or platform) is not a developer page.
		if (myResultInfo != null && 1 == myResultInfo.getMyResult().getCode()
				&& requestType == NetRequestType.TYPE_ARCHIVES
				&& myResultInfo.getResultObject() instanceof DevelopInfo) {
			mArchives = (DevelopInfo) myResultInfo.getResultObject();
			mHandler.sendEmptyMessage(8);
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
}
