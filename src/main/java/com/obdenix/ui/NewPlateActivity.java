/*
 * Shows a detail page for one record chosen by the "nid" and "type" intent extras, loading it
 * through ArchivesController and filling the views once the result arrives. Control runs from
 * onCreate to callNetData, then back through the BoDelegate callbacks, which post codes 6, 7, 8 or
 * 2100 to mHandler; the handler then shows a toast or calls setViewData. mArchives is the shared
 * state: the success callback sets it, setViewData reads it, and the navigation rows do nothing
 * while it is null. An error-report dialog sends user text through ErrorReportController for the
 * same nid, and onDestroy drops pending messages before clearing both controllers.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ErrorReportController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.PlateInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

/**
 * One onClick switch serves both the page's views and the dialog's views, and BoDelegate supplies
 * the network result callbacks.
 */
public class NewPlateActivity extends BaseActivity implements
		OnClickListener, BoDelegate {

	private ImageView mIvBack;
	private TextView mTvWebsite;
	private TextView mTvName;
	private TextView mTvIntroduce;
	private TextView mTvServercount;
	private TextView mTvBrotherplate;
	private TextView mTvSetuptime;
	private TextView mTvOperatenum;
	private TextView mTvBestgame;
	private ImageView mIvStar;

	private LinearLayout mBtnServer10days;
	private LinearLayout mBtnGamelist;
	private LinearLayout mBtnServergameall;
	private LinearLayout mBtnServerlist;

	private TextView mTvTip;
	private ScrollView mRlContent;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	private TextView mTvErrorReport;

	private ImageView mIvIcon;

	// 错误提示
	private RelativeLayout mRlPopupwindows;
	/**
	 * Bound again each time dialog() inflates the report layout; mBtnPcontent is read when the
	 * report is submitted.
	 */
	private TextView mBtnErrorreport;
	private TextView mBtnMyCancel;
	private EditText mBtnPcontent;
	/**
	 * Holds the most recently built dialog; the cancel, background and submit cases dismiss it
	 * only while it is showing.
	 */
	private AlertDialog dialog;

	private ArchivesController archivesController;
	/**
	 * Stays null until a response for TYPE_ARCHIVES comes back with code 1.
	 */
	private PlateInfo mArchives;

	private ErrorReportController errorReportController;
	/**
	 * Shares mHandler with the plain codes 6, 7 and 8, so it must not clash with them.
	 */
	private static final int ERRORREPORT = 2100;

	private RelativeLayout rl;
	private ImageView iv_plate;
	private TextView introduce1;
	private RelativeLayout rl_http;
	private ImageLoader imageLoader;
	/**
	 * False means the collapsed four-line mTvIntroduce with array_bottom; true means the full text
	 * in introduce1 with array_top.
	 */
	private Boolean flag = false;

	private String type;
	private String mRequestType = "archives";
	private String mMod = "sele";
	private String mUser = "sampleuser";
	/**
	 * Kept as a string and parsed with Integer.valueOf only when a request is built.
	 */
	private String nid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_plate);

		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra("type");
			nid = intent.getStringExtra("nid");
		}

		// Both controllers must exist before callNetData runs and before onDestroy clears them.
		if (archivesController == null) {
			archivesController = new ArchivesController(this);
		}
		if (errorReportController == null) {
			errorReportController = new ErrorReportController(this);
		}
		if (imageLoader == null) {
			imageLoader = new ImageLoader(NewPlateActivity.this);
		}

		// initViewListener uses the fields that initView looks up, so the order matters.
		initView();
		initViewListener();

		// The tip stays visible until setViewData hides it and shows the content.
		mRlNeterror.setVisibility(View.GONE);
		mTvTip.setVisibility(View.VISIBLE);

		callNetData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message, including the delayed code 8, so setViewData
		// cannot run after the views are gone.
		mHandler.removeCallbacksAndMessages(null);

		archivesController.clear();
		errorReportController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvWebsite = (TextView) findViewById(R.id.website);
		mTvName = (TextView) findViewById(R.id.name);
		mTvIntroduce = (TextView) findViewById(R.id.introduce);
		mTvServercount = (TextView) findViewById(R.id.servercount);
		mTvBrotherplate = (TextView) findViewById(R.id.brotherplate);
		mTvSetuptime = (TextView) findViewById(R.id.setuptime);
		mTvOperatenum = (TextView) findViewById(R.id.operatenum);
		mTvBestgame = (TextView) findViewById(R.id.bestgame);
		mIvStar = (ImageView) findViewById(R.id.star);

		mBtnServer10days = (LinearLayout) findViewById(R.id.server10days);
		mBtnGamelist = (LinearLayout) findViewById(R.id.gamelist);
		mBtnServergameall = (LinearLayout) findViewById(R.id.servergameall);
		mBtnServerlist = (LinearLayout) findViewById(R.id.serverlist);

		mTvTip = (TextView) findViewById(R.id.tip);
		mRlContent = (ScrollView) findViewById(R.id.content_layout);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
		mTvErrorReport = (TextView) findViewById(R.id.errorreport);

		mIvIcon = (ImageView) findViewById(R.id.icon);
		// Stays the placeholder until setViewData hands the image URL to imageLoader.
		mIvIcon.setImageResource(R.drawable.ic_launcher);

		rl = (RelativeLayout) findViewById(R.id.rl);
		rl_http = (RelativeLayout) findViewById(R.id.rl_http);
		iv_plate = (ImageView) findViewById(R.id.iv_plate);
		introduce1 = (TextView) findViewById(R.id.introduce1);

	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnServer10days.setOnClickListener(this);
		mBtnGamelist.setOnClickListener(this);
		mBtnServergameall.setOnClickListener(this);
		mBtnServerlist.setOnClickListener(this);

		mBtnReset.setOnClickListener(this);
		mTvErrorReport.setOnClickListener(this);
		rl_http.setOnClickListener(this);
		// Copies the text on each expand, so introduce1 matches whatever setViewData last wrote.
		rl.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				if (flag) {
					flag = false;
					iv_plate.setImageResource(R.drawable.array_bottom);
					mTvIntroduce.setLines(4);
					mTvIntroduce.setVisibility(View.VISIBLE);
					introduce1.setVisibility(View.GONE);
				} else {
					flag = true;
					iv_plate.setImageResource(R.drawable.array_top);
					mTvIntroduce.setVisibility(View.GONE);
					introduce1.setVisibility(View.VISIBLE);
					introduce1.setText(mTvIntroduce.getText());

				}
			}
		});
		// Syncs the arrow with flag; on first call flag is false, so array_bottom is shown.
		if (flag) {
			iv_plate.setImageResource(R.drawable.array_top);
		} else {
			iv_plate.setImageResource(R.drawable.array_bottom);
		}

	}

	/**
	 * The no-argument Handler binds to the creating thread's Looper, so handleMessage runs on the
	 * UI thread even when the callbacks post from elsewhere.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 6 comes from OnNetRequestError, 7 from any result code other than 1, 8 from loaded
			// archive data, and ERRORREPORT from a report that was sent.
			case 6:
				Toast.makeText(NewPlateActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(NewPlateActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case ERRORREPORT:
				Toast.makeText(NewPlateActivity.this, "发送成功！",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * When nid is null or the literal "null", no request is made and the tip stays visible; for
	 * nid "42" the controller receives 42 as its last argument.
	 */
	protected void callNetData() {
		if (nid != null && !"null".equals(nid)) {
			archivesController
					.getArchives(mRequestType, mMod,
							Constant.getCenterkey(mRequestType),
							SettingManager.getUser(), "show", type,
							Integer.valueOf(nid));
		}

	}

	/**
	 * Each value is appended to the view's current text with a unit suffix; for example,
	 * servercount 12 adds "12组" after the existing text.
	 */
	protected void setViewData() {
		if (mArchives != null) {
			mTvName.setText(mArchives.getName());
			mTvIntroduce.setText(mTvIntroduce.getText()
					+ mArchives.getIntroduction());
			introduce1.setText(mTvIntroduce.getText());
			mTvServercount.setText(mTvServercount.getText()
					+ mArchives.getServercount() + "组");
			mTvBrotherplate.setText(mTvBrotherplate.getText()
					+ mArchives.getBrotherplate() + "个");
			mTvSetuptime.setText(mTvSetuptime.getText()
					+ mArchives.getSetuptime());
			mTvOperatenum.setText(mTvOperatenum.getText()
					+ mArchives.getOperatenum() + "款");
			// The literal-first equals calls are null-safe, so a null best game passes them and is
			// stopped by the last check.
			if (!"".equals(mArchives.getBestGame())
					&& !"null".equals(mArchives.getBestGame())
					&& mArchives.getBestGame() != null) {
				mTvBestgame.setText(mTvBestgame.getText()
						+ mArchives.getBestGame());
			}
			
			// Values of 1 or less, including 0 and negatives, map to star01; 2 to 9 map to the
			// matching drawable; anything above 9 leaves the image as it was.
			int star = mArchives.getStar();
			if(star <= 1){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star01));
			}else if(star == 2){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star02));
			}else if(star == 3){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star03));
			}else if(star == 4){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star04));
			}else if(star == 5){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star05));
			}else if(star == 6){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star06));
			}else if(star == 7){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star07));
			}else if(star == 8){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star08));
			}else if(star == 9){
				mIvStar.setImageDrawable(getResources().getDrawable(
						R.drawable.star09));
			}

			mTvWebsite.setText(mArchives.getWebsite());
			imageLoader.displayImage(mArchives.getImgurl(), mIvIcon);
		}
		// Runs even when mArchives is null, so the tip and the progress dialog from BaseActivity
		// never stay up after message 8.
		mTvTip.setVisibility(View.GONE);
		mRlContent.setVisibility(View.VISIBLE);
		if (mProgressDialog != null)
			mProgressDialog.dismiss();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			Log.e("reset", "reset");
			// A result of -1 from getAPNType counts as no network, so the error panel is shown;
			// otherwise the panel is hidden and the request is sent again.
			if (-1 == Constant.getAPNType(NewPlateActivity.this)) {
				Toast.makeText(NewPlateActivity.this, "当前网络不可用，请稍后再试!",
						Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mRlContent.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mRlContent.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		case R.id.errorreport:// 错误信息报告
			dialog();
			break;
		case R.id.server10days:
			// Navigation rows are ignored until data has loaded, since each one reads a list from
			// mArchives.
			if (mArchives == null) {
				break;
			}
			Intent intent7 = new Intent(NewPlateActivity.this,
					Server10DaysShowActivity.class);
			intent7.putExtra("serverList", mArchives.getServer10days());
			startActivity(intent7);
			break;
		case R.id.gamelist:
			if (mArchives == null) {
				break;
			}
			// gamelist and servergameall open the same screen and differ only in the list and the
			// title string.
			Intent intent31 = new Intent(NewPlateActivity.this,
					PlateServerShowActivity.class);
			intent31.putExtra("plateServerList", mArchives.getGamelist());
			intent31.putExtra("title", getResources().getString(
					R.string.gamelist));
			intent31.putExtra("name", mArchives.getName());
			startActivity(intent31);
			break;
		case R.id.servergameall:
			if (mArchives == null) {
				break;
			}
			Intent intent3 = new Intent(NewPlateActivity.this,
					PlateServerShowActivity.class);
			intent3.putExtra("plateServerList", mArchives.getServergameall());
			intent3.putExtra("title", getResources().getString(
					R.string.servergameall));
			intent3.putExtra("name", mArchives.getName());
			startActivity(intent3);
			break;
		case R.id.serverlist:
			if (mArchives == null) {
				break;
			}
			Intent intent2 = new Intent(NewPlateActivity.this,
					ServerShowActivity.class);
			intent2.putExtra("serverList", mArchives.getServerList());
			intent2.putExtra("title", getResources().getString(
					R.string.serverlist));
			startActivity(intent2);
			break;
		// 对话框取消按钮
		case R.id.cancel:
			// Both the cancel text and a tap on the popupwindows root only close the dialog.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.popupwindows:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		// 对话框提交按钮
		case R.id.eerrorreport:
			// The dialog is dismissed first; mBtnPcontent still holds its text afterward, so it
			// can be read here.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (!"".equals(mBtnPcontent.getText().toString())) {
				try {
					// Integer.valueOf throws NumberFormatException for a null or non-numeric nid,
					// which the catch turns into the http_failed toast.
					errorReportController.errorReport("errorReport", mMod,
							Constant.getCenterkey("errorReport"),
							SettingManager.getUser(), Integer.valueOf(nid), "add",
							mBtnPcontent.getText().toString(), "android",
							SettingManager.getMemberid(), 5);
				} catch (NumberFormatException e) {
					Toast.makeText(NewPlateActivity.this, R.string.http_failed,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(NewPlateActivity.this, "请输入错误信息！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.rl_http:
			// If no installed app can handle the parsed URI, startActivity throws
			// ActivityNotFoundException, which shows a toast here.
			if (mArchives != null && mArchives.getWebsite() != null) {
				String url = mArchives.getWebsite();
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(NewPlateActivity.this, R.string.http_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}

	}

	// 提交错误信息对话框dialog
	protected void dialog() {
		// Each call inflates a fresh layout, rebinds the fields and this listener, and replaces
		// the dialog reference.
		View layout = getLayoutInflater().inflate(R.layout.errorreport_item,
				null);
		mRlPopupwindows = (RelativeLayout) layout
				.findViewById(R.id.popupwindows);
		mBtnErrorreport = (TextView) layout.findViewById(R.id.eerrorreport);
		mBtnMyCancel = (TextView) layout.findViewById(R.id.cancel);
		mBtnPcontent = (EditText) layout.findViewById(R.id.content);

		mRlPopupwindows.setOnClickListener(this);
		mBtnErrorreport.setOnClickListener(this);
		mBtnMyCancel.setOnClickListener(this);

		AlertDialog.Builder builder = new Builder(this);
		builder.setView(layout);
		dialog = builder.create();
		dialog.show();

	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// Dismisses the progress dialog here and leaves the toast to mHandler via code 6.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult controllerResult) {
		// Only code 1 counts as success; 100, 200, 300, 400, 500 and any other value all post 7
		// and dismiss the progress dialog.
		MyResultInfo myResultInfo = (MyResultInfo) controllerResult.getObj();
		int code = myResultInfo.getMyResult().getCode();

		if (100 == code) {
			mHandler.sendEmptyMessage(7);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} else if (200 == code) {
			mHandler.sendEmptyMessage(7);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} else if (300 == code) {
			mHandler.sendEmptyMessage(7);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} else if (400 == code) {
			mHandler.sendEmptyMessage(7);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} else if (500 == code) {
			mHandler.sendEmptyMessage(7);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} else if (1 == code) {
			if (requestType == NetRequestType.TYPE_ARCHIVES) {
				mArchives = (PlateInfo) myResultInfo.getResultObject();
				// The one-second delay is cancelled by onDestroy if the activity closes first;
				// setViewData dismisses the progress dialog on this path.
				mHandler.sendEmptyMessageDelayed(8, 1000);

			} else if (requestType == NetRequestType.TYPE_ERRORREPORT) {
				Log.e("TYPE_ERRORREPORT", "TYPE_ERRORREPORT");
				// A code-1 result for any request type other than these two does nothing.
				mHandler.sendEmptyMessage(ERRORREPORT);
			}
		} else {
			mHandler.sendEmptyMessage(7);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		}
	}
}
