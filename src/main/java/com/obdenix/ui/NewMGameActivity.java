/*
 * Shows the detail page of one game and lets the user send an error report about it. onCreate
 * reads the game id and type from the launching intent and asks the archives controller for the
 * record. The controller answers through the OnNetRequest callbacks, which post numbered messages
 * to mHandler, so that view changes run in its handleMessage. setViewData fills the views from
 * mArchives, which only the success branch of OnNetRequestFinished sets. The error-report dialog
 * sends its clicks back into the same onClick switch, and its result also arrives through
 * OnNetRequestFinished.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obdenix.sdk.http.datamodel.GameInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

public class NewMGameActivity extends BaseActivity implements OnClickListener,BoDelegate{
	/**
	 * Message code for a successful error report; any value works as long as it differs from 6, 7
	 * and 8 in the handler switch.
	 */
	private static final int ERRORREPORT = 2100;
	private String nid, type;
	private ArchivesController archivesController;
	private ErrorReportController errorReportController;
	private TextView mTvModeinfo,mTvBattleinfo,mTvScreeninfo,mTvStyleinfo;
	private TextView mBtnErrorreport, mBtnMyCancel;
	private EditText mBtnPcontent;
	private RelativeLayout mRlPopupwindows;
	private AlertDialog dialog;
	/**
	 * True while the introduction is shown in full in introduce1, false while it is shown in
	 * mTvIntroduce cut to four lines.
	 */
	private boolean flag = false;
	private String mRequestType = "archives";
	private String mMod = "sele";
	/**
	 * Game record from the last successful archives request; it stays null until that request
	 * succeeds.
	 */
	private GameInfo mArchives;
	private String mUser = "9k9k";
	private ImageView mIvBack, mIvIcon,mIvStar;
	private TextView mTvName, mTvIntroduce, mTvCompany, mTvOperatestates,
			mTvPlate, mTvErrorReport,mTvOpersystem,mTvTip;
	private ImageView iv_link;
	private ScrollView mRlContent;
	private TextView introduce1;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	private RelativeLayout rl;
	private ImageLoader imageLoader;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 8:
				setViewData();
				break;
			case 6:
				Toast.makeText(NewMGameActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(NewMGameActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case ERRORREPORT:
				Toast.makeText(NewMGameActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_mgame);
		// 获取界面传值的intent
		Intent intent = getIntent();
		// Both extras stay null if the intent lacks them, and callNetData then skips the request.
		if (intent != null) {
			type = intent.getStringExtra("type");
			nid = intent.getStringExtra("nid");
		}
		// Each controller and the loader is created only if the field is still null.
		if (archivesController == null) {
			archivesController = new ArchivesController(this);
		}
		if (errorReportController == null) {
			errorReportController = new ErrorReportController(this);
		}
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}
		initView();
		initViewListener();
		// 加载数据
		mRlNeterror.setVisibility(View.GONE);
		mTvTip.setVisibility(View.VISIBLE);
		callNetData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages, including the delayed code 8, so setViewData cannot run after
		// the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		archivesController.clear();
		errorReportController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvName = (TextView) findViewById(R.id.name);
		mTvIntroduce = (TextView) findViewById(R.id.introduce);
		mTvCompany = (TextView) findViewById(R.id.company);
		mTvOperatestates = (TextView) findViewById(R.id.operatestates);
		 mTvModeinfo = (TextView) findViewById(R.id.modeinfo);
			 mTvBattleinfo = (TextView) findViewById(R.id.battleinfo);
			 mTvScreeninfo = (TextView) findViewById(R.id.screeninfo);
			 mTvStyleinfo = (TextView) findViewById(R.id.styleinfo);
		mTvOpersystem = (TextView) findViewById(R.id.opersystem);
		mTvPlate = (TextView) findViewById(R.id.plate);
		mIvStar = (ImageView)findViewById(R.id.star);
		mTvTip = (TextView) findViewById(R.id.tip);
		mRlContent = (ScrollView) findViewById(R.id.content_layout);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
		mTvErrorReport = (TextView) findViewById(R.id.errorreport);
		mIvIcon = (ImageView) findViewById(R.id.icon);
		// Shows the launcher icon until setViewData loads the game's own image.
		mIvIcon.setImageResource(R.drawable.ic_launcher);
		rl = (RelativeLayout) findViewById(R.id.rl);
		iv_link = (ImageView) findViewById(R.id.iv_link);
		introduce1 = (TextView) findViewById(R.id.introduce1);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
		mTvErrorReport.setOnClickListener(this);
		rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing shows the four-line mTvIntroduce again. Expanding copies its text
				// into introduce1, so the full view always matches the last loaded introduction.
				if (flag) {
					flag = false;
					iv_link.setImageResource(R.drawable.array_bottom);
					mTvIntroduce.setLines(4);
					mTvIntroduce.setVisibility(View.VISIBLE);
					introduce1.setVisibility(View.GONE);
				} else {
					flag = true;
					iv_link.setImageResource(R.drawable.array_top);
					mTvIntroduce.setVisibility(View.GONE);
					introduce1.setVisibility(View.VISIBLE);
					introduce1.setText(mTvIntroduce.getText());
				}
			}
		});
		// Sets the arrow to match flag at start-up: false gives the down arrow.
		if (flag) {
			iv_link.setImageResource(R.drawable.array_top);
		} else {
			iv_link.setImageResource(R.drawable.array_bottom);
		}
	}

	@Override
	protected void callNetData() {
		// nid must be a decimal integer string, because Integer.valueOf throws on anything else. A
		// missing id or the literal text "null" sends no request.
		if (nid != null && !"null".equals(nid)) {
			archivesController.getArchives(mRequestType, mMod,
					Constant.getCenterkey(mRequestType),
					SettingManager.getUser(), "show", type,
					Integer.valueOf(nid));
		}
	}

	@Override
	protected void setViewData() {

		mTvOpersystem.setVisibility(View.VISIBLE);
		if (mArchives != null) {
			// Each setText appends the value after the view's current text, so labels from the
			// layout stay in front of the data.
			mTvCompany.setText(mTvCompany.getText() + mArchives.getDevelopname());
			mTvOpersystem.setText(mTvOpersystem.getText() + mArchives.getOpersystem());
			mTvName.setText(mArchives.getName());
			imageLoader.displayImage(mArchives.getImgurl(), mIvIcon);
			mIvIcon.setVisibility(View.VISIBLE);
			// The introduction arrives as HTML, and Html.fromHtml(...).toString() keeps only the
			// plain text, dropping links and styling.
			Spanned Introduction = Html.fromHtml(mArchives.getIntroduction());
			mTvIntroduce.setText(mTvIntroduce.getText() + Introduction.toString());
			 mTvOperatestates.setText(mTvOperatestates.getText() + mArchives.getOperatestates());
			 // The publisher line is filled only when the value is not null, empty or the text
			 // "null"; otherwise the view keeps its current text.
			 if(mArchives.getPublicCom()!= null&&!"".equals(mArchives.getPublicCom())&&!"null".equals(mArchives.getPublicCom())){
				 mTvPlate.setText(mTvPlate.getText() + mArchives.getPublicCom());
			 }
			 mTvModeinfo.setText(mTvModeinfo.getText() + mArchives.getModeinfo());
			 mTvBattleinfo.setText(mTvBattleinfo.getText() + mArchives.getBattleinfo());
			 mTvScreeninfo.setText(mTvScreeninfo.getText() + mArchives.getScreeninfo());
			 mTvStyleinfo.setText(mTvStyleinfo.getText() + mArchives.getStyleinfo());
			 mArchives.getBattle();
			 mArchives.getBattleinfo();
			 mArchives.getMode();
			 mArchives.getModeinfo();
			 mArchives.getScreen();
			 mArchives.getScreeninfo();
			 mArchives.getStyle();
			 mArchives.getStyleinfo();
			 mArchives.getTheme();
			 mArchives.getThemeinfo();
			 // Maps the rating to one of nine star images: 0 or less also shows star01, 7 shows
			 // star07, and above 9 leaves the image unchanged.
			 int star = mArchives.getStar();
			if(star <= 1){
				 mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star01));
			}else if(star == 2){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star02));
			}else if(star==3){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star03));
			}else if(star==4){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star04));
			}else if(star==5){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star05));
			}else if(star==6){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star06));
			}else if(star==7){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star07));
			}else if(star==8){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star08));
			}else if(star==9){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star09));
			}

		}
		// Runs even when mArchives is null, so the loading tip goes away and the content is shown
		// either way.
		mTvTip.setVisibility(View.GONE);
		mRlContent.setVisibility(View.VISIBLE);
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			Log.e("reset", "reset");
			// A network type of -1 is treated as no connection, which shows the error panel;
			// otherwise the content returns and the request is sent again.
			if (-1 == Constant.getAPNType(this)) {
				Toast toast = Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT);
				toast.show();
				mRlNeterror.setVisibility(View.VISIBLE);// 网络错误界面显示
				mRlContent.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);// 网络错误界面隐藏
				mRlContent.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		case R.id.errorreport:
			dialog();
			break;
		case R.id.quality:
			Intent intent_plate = new Intent(this,
					PlateServerShowActivity.class);
			// The list is added only once a record has loaded. The title and names are always set.
			if (mArchives != null) {
				intent_plate.putExtra("plateServerList",
						mArchives.getPlateServerList());
			}
			intent_plate.putExtra("title", "优质平台");
			intent_plate.putExtra("gamename", getResources().getString(R.string.servername));
			intent_plate.putExtra("name", mArchives.getName());
			startActivity(intent_plate);
			break;
		case R.id.server10days:
			Intent intent_server10Days = new Intent(this,
					Server10DaysShowActivity.class);
			if (mArchives != null) {
				intent_server10Days.putExtra("serverList",
						mArchives.getServer10days());
			}
			startActivity(intent_server10Days);
			break;
		case R.id.cancel:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.popupwindows:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.eerrorreport:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// The dialog closes before the text is checked, so an empty entry shows the prompt
			// toast with the dialog already gone. The report is sent only for a valid numeric nid,
			// and its success toast comes later through the ERRORREPORT message.
			if (!"".equals(mBtnPcontent.getText().toString())) {
				if (nid != null && !"null".equals(nid)) {
				errorReportController.errorReport("errorReport", mMod,
						Constant.getCenterkey("errorReport"),
						SettingManager.getUser(), Integer.valueOf(nid), "add",
						mBtnPcontent.getText().toString(), "android",
						SettingManager.getMemberid(), 5);
				}
			} else {
				Toast.makeText(this, "请输入错误信息！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates a new dialog layout on each call and points the fields at its views. Clicks on its
	 * background, cancel and send views all go to onClick, where each one dismisses the dialog.
	 */
	protected void dialog() {
		View layout = getLayoutInflater().inflate(
				R.layout.errorreport_item, null);
		mRlPopupwindows = (RelativeLayout) layout
				.findViewById(R.id.popupwindows);
		mBtnErrorreport = (TextView) layout.findViewById(R.id.eerrorreport);
		mBtnMyCancel = (TextView) layout.findViewById(R.id.cancel);
		mBtnPcontent = (EditText) layout.findViewById(R.id.content);

		mRlPopupwindows.setOnClickListener(this);
		mBtnErrorreport.setOnClickListener(this);
		mBtnMyCancel.setOnClickListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		dialog = builder.create();
		dialog.show();
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		// Any transport failure dismisses the progress dialog here, then shows the http_error
		// toast through the handler.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		// Only code 1 counts as success. Codes 100, 200, 300, 400, 500 and any other value each
		// close the progress dialog and show the http_failed toast.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		if (100 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (200 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (300 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (400 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (500 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (1 == code) {
			if (requestType == NetRequestType.TYPE_ARCHIVES) {
				// On success the record is stored at once, but setViewData runs one second later
				// through message 8, which also dismisses the progress dialog. A code-1 answer to
				// any other request type does nothing.
				mArchives = (GameInfo) myResultInfo.getResultObject();
				mHandler.sendEmptyMessageDelayed(8, 1000);
			} else if (requestType == NetRequestType.TYPE_ERRORREPORT) {
				Log.e("TYPE_ERRORREPORT", "TYPE_ERRORREPORT");
				mHandler.sendEmptyMessage(ERRORREPORT);
			}
		} else {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
	}

}
