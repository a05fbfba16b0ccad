/*
 * Shows one game's detail page and lets the user send an error report about it. onCreate reads the
 * type and nid extras, builds the controllers, shows the loading tip and asks ArchivesController
 * for the game. The result comes back through the BoDelegate callbacks, which only post message
 * codes to mHandler; the handler then fills the views, shows toasts or swaps in the network-error
 * panel. mArchives is the state these steps share: once set, it feeds setViewData and the quality
 * and ten-day-server screens, and it keeps later failures from hiding the content. The report
 * dialog's views are rebuilt each time it opens, and their clicks come back into the same onClick.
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
import android.view.LayoutInflater;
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
import com.obdenix.sdk.http.datamodel.GameInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

public class NewGameActivity extends BaseActivity implements OnClickListener,BoDelegate{
	
	private RelativeLayout rl;
	private TextView introduce1;
	private ImageView iv_game;
	/**
	 * Whether the introduction is expanded: false shows the four-line mTvIntroduce, true shows the
	 * full copy in introduce1.
	 */
	private Boolean flag=false;
	
	private ImageView mIvBack;
	/** 游戏名称 */
	private TextView mTvName;
	/** 游戏简介 */
	private TextView mTvIntroduce;
	private TextView mTvCompany;
	private TextView mTvOperatestates;
	/** 服务器组数 */
	private TextView mTvServercount;
	
	private TextView mTvModeinfo;
	private TextView mTvBattleinfo;
	private TextView mTvScreeninfo;
	private TextView mTvStyleinfo;
	private TextView mTvThemeinfo;
	
	private TextView mTvPlate;

	
	/**新服10天*/
	private LinearLayout mLlServer;
	private LinearLayout mBtnServer10days;

	
	private LinearLayout mBtnQuality;
	
	private ImageView mIvStar;
	
	/** 正在加载 */
	private TextView mTvTip;
	private ScrollView mRlContent;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	private TextView mTvErrorReport;
	
	private String type;
	/**
	 * Both come from the launching Intent; nid must parse as an integer wherever a request is
	 * built, and a null nid or the text "null" means no request is sent.
	 */
	private String nid;
	
	private AlertDialog dialog;
	
	private RelativeLayout mRlPopupwindows;
	private TextView mBtnErrorreport;
	private TextView mBtnMyCancel;
	/**
	 * Bound in dialog() each time the report dialog opens, so it is null until the dialog is first
	 * shown; only the dialog's click handlers read it.
	 */
	private EditText mBtnPcontent;
	
	private ArchivesController archivesController;
	private ErrorReportController errorReportController;
	private ImageLoader imageLoader;
	
	/**
	 * Set in OnNetRequestFinished on a successful archives result; it stays null while loading or
	 * after a failure, and several handlers check it before use.
	 */
	private GameInfo mArchives;
	private ImageView mIvIcon;
	
	/**
	 * Passed to getArchives as the request type and also used as the key for
	 * Constant.getCenterkey.
	 */
	private String mRequestType="archives";
	private String mMod="sele";
	private String mUser="demo";
	
	private LinearLayout mLlSelect;
	private TextView mTvSelect;
	
	/**
	 * Handler code for a successful error report, handled next to the 6, 7 and 8 codes in
	 * mHandler.
	 */
	private static final int ERRORREPORT=2100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_game);
		
		Intent intent=getIntent();
		if(intent!=null){
			type=intent.getStringExtra("type");
			nid=intent.getStringExtra("nid");
		}
		
		// Each controller is given this activity as its BoDelegate, so its results arrive in
		// OnNetRequestFinished or OnNetRequestError.
		if(archivesController==null){
			archivesController=new ArchivesController(NewGameActivity.this);
		}
		
		if(errorReportController==null){
			errorReportController=new ErrorReportController(this);
		}
		if(imageLoader==null){
			imageLoader=new ImageLoader(this);
		}
		
		// Views must be bound before listeners are attached and before the visibility calls below,
		// which use the bound fields.
		initView();
		initViewListener();
		// The loading tip stays visible until setViewData or a failed request hides it.
		mRlNeterror.setVisibility(View.GONE);
		mTvTip.setVisibility(View.VISIBLE);
		callNetData();
		
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending message, including a delayed message 8, so setViewData cannot run on
		// a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		archivesController.clear();
		errorReportController.clear();
	}
	
	@Override
	protected void initView() {
		mIvBack=(ImageView) findViewById(R.id.back);
		mTvName=(TextView) findViewById(R.id.name);
		mTvIntroduce=(TextView) findViewById(R.id.introduce);
		mTvCompany=(TextView) findViewById(R.id.company);
		mTvOperatestates=(TextView) findViewById(R.id.operatestates);
		mTvServercount=(TextView) findViewById(R.id.servercount);
		mTvModeinfo=(TextView) findViewById(R.id.modeinfo);
		mTvBattleinfo=(TextView) findViewById(R.id.battleinfo);
		mTvScreeninfo=(TextView) findViewById(R.id.screeninfo);
		mTvStyleinfo=(TextView) findViewById(R.id.styleinfo);
		mTvThemeinfo=(TextView) findViewById(R.id.themeinfo);
		mTvPlate=(TextView) findViewById(R.id.plate);
		
		mTvSelect=(TextView) findViewById(R.id.select_tip);
		mLlSelect=(LinearLayout) findViewById(R.id.select);
		
		mLlServer=(LinearLayout) findViewById(R.id.layout_server);
		mBtnServer10days=(LinearLayout) findViewById(R.id.server10days);
		
		
		mBtnQuality=(LinearLayout) findViewById(R.id.quality);
		mIvStar=(ImageView) findViewById(R.id.star);
		
		mTvTip=(TextView) findViewById(R.id.tip);
		mRlContent=(ScrollView) findViewById(R.id.content_layout);
		mRlNeterror=(RelativeLayout) findViewById(R.id.net_error);
		mBtnReset=(Button) findViewById(R.id.reset);
		mTvErrorReport=(TextView) findViewById(R.id.errorreport);
		mIvIcon=(ImageView) findViewById(R.id.icon);
		// The launcher icon is shown until setViewData loads the game's image URL into this view.
		mIvIcon.setImageResource(R.drawable.ic_launcher);
		iv_game=(ImageView) findViewById(R.id.iv_game);
		rl=(RelativeLayout) findViewById(R.id.rl);
		introduce1=(TextView)findViewById(R.id.introduce1);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnServer10days.setOnClickListener(this);
		mBtnQuality.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
		mTvErrorReport.setOnClickListener(this);
		// Tapping the header toggles flag. Expanding copies the current introduction text into
		// introduce1 and hides the four-line view; collapsing brings the four-line view back. The
		// arrow image follows the state.
		rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(flag){
					flag=false;
					iv_game.setImageResource(R.drawable.array_bottom);
					mTvIntroduce.setLines(4);
					mTvIntroduce.setVisibility(View.VISIBLE);
					introduce1.setVisibility(View.GONE);
					
				}else{
					flag=true;
					iv_game.setImageResource(R.drawable.array_top);
					mTvIntroduce.setVisibility(View.GONE);
					introduce1.setVisibility(View.VISIBLE);
					introduce1.setText(mTvIntroduce.getText());
				}
			}
		});
		// Matches the arrow to flag's starting value, which is false, so array_bottom is shown
		// first.
		if(flag){
			iv_game.setImageResource(R.drawable.array_top);
		}else{
			iv_game.setImageResource(R.drawable.array_bottom);
		}
		
		
	}

	@Override
	protected void callNetData() {
		// Guards Integer.valueOf. A null nid or the text "null" skips the request and leaves the
		// loading tip showing; any other non-numeric nid throws NumberFormatException.
		if(nid!=null&&!"null".equals(nid)){
			// The response returns through the BoDelegate callbacks with TYPE_ARCHIVES.
			archivesController.getArchives(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "show", type, Integer.valueOf(nid));
		}
		
	}

	@Override
	protected void setViewData() {
		mTvThemeinfo.setVisibility(View.VISIBLE);
		mTvSelect.setVisibility(View.VISIBLE);
		mLlSelect.setVisibility(View.VISIBLE);
		
		if(mArchives!=null){
			// Each field is appended after the label already in its TextView rather than replacing
			// it.
			mTvCompany.setText(mTvCompany.getText()+mArchives.getDevelopname());
			mTvName.setText(mArchives.getName());
			
			imageLoader.displayImage(mArchives.getImgurl(), mIvIcon);
			mIvIcon.setVisibility(View.VISIBLE);
			
			// The introduction arrives as HTML; fromHtml renders it, and toString drops the
			// formatting, so plain text is appended.
			Spanned spanned=Html.fromHtml(mArchives.getIntroduction());
			mTvIntroduce.setText(mTvIntroduce.getText()+spanned.toString());
			
			mTvOperatestates.setText(mTvOperatestates.getText()+mArchives.getOperatestates());
			// The leading empty string makes the whole expression a String concatenation; the
			// server count is followed by a unit suffix.
			mTvServercount.setText(""+mTvServercount.getText()+mArchives.getServercount()+"组");
			// A null best-platform value passes the two equals checks, because equals(null)
			// returns false, and is then stopped by the final null test. The text "null" and the
			// empty string are skipped too.
			if(!"".equals(mArchives.getBestPlate())&&!"null".equals(mArchives.getBestPlate())&&mArchives.getBestPlate()!=null){
				mTvPlate.setText(mTvPlate.getText()+mArchives.getBestPlate());
			}
			mTvModeinfo.setText(mTvModeinfo.getText()+mArchives.getModeinfo());
			mTvBattleinfo.setText(mTvBattleinfo.getText()+mArchives.getBattleinfo());
			mTvScreeninfo.setText(mTvScreeninfo.getText()+mArchives.getScreeninfo());
			mTvStyleinfo.setText(mTvStyleinfo.getText()+mArchives.getStyleinfo());
			mTvThemeinfo.setText(mTvThemeinfo.getText()+mArchives.getThemeinfo());
			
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
			
			// Picks one of nine images. A rating of 1 or less gives star01, 2 to 9 give the
			// matching image (for example, 7 gives star07), and anything above 9 leaves the image
			// unchanged.
			int star=mArchives.getStar();
			if(star<=1){
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star01));
			}else if(star==2){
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
		
		
		// Runs whether or not mArchives is set, so the loading tip is always replaced by the
		// content area here.
		mTvTip.setVisibility(View.GONE);
		mRlContent.setVisibility(View.VISIBLE);
		if(mProgressDialog!=null){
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
			Log.e("reset","reset");
			// When Constant.getAPNType returns -1, the error panel stays and a toast is shown.
			// Otherwise the content area is restored and the archives request is sent again.
			if(-1==Constant.getAPNType(this)){
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mRlContent.setVisibility(View.GONE);
			}else{
				mRlNeterror.setVisibility(View.GONE);
				mRlContent.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		
		case R.id.errorreport:
			dialog();
			break;
		
		// The platform list and game name are added only once mArchives has loaded; the title and
		// server label are always set.
		case R.id.quality:
			Intent qualityIntent=new Intent(this,PlateServerShowActivity.class);
			if(mArchives!=null){
				qualityIntent.putExtra("plateServerList", mArchives.getPlateServerList());
			}
			qualityIntent.putExtra("title", "优质平台");
			qualityIntent.putExtra("gamename", getResources().getString(R.string.servername));
			if(mArchives!=null){
				qualityIntent.putExtra("name", mArchives.getName());
			}
			startActivity(qualityIntent);
			
			break;
		
		case R.id.server10days:
			Intent server10DaysIntent=new Intent(this,Server10DaysShowActivity.class);
			if(mArchives!=null){
				server10DaysIntent.putExtra("serverList", mArchives.getServer10days());
			}
			startActivity(server10DaysIntent);
			
			break;
		// This case and the next two handle views inside the report dialog built by dialog(),
		// which registers this activity as their listener. Tapping the dialog's outer layout
		// dismisses it just as cancel does.
		case R.id.cancel:
			if(dialog!=null&& dialog.isShowing()){
			 dialog.dismiss();
			}
		 break;
		case R.id.popupwindows:
			if(dialog!=null&& dialog.isShowing()){
			 dialog.dismiss();
			}
			break;
		
		case R.id.eerrorreport:
			// The dialog is dismissed before its text is read; mBtnPcontent still references the
			// EditText, so its content remains readable.
			if(dialog!=null&&dialog.isShowing()){
				dialog.dismiss();
			}
			// Only fully empty text is rejected; whitespace alone is sent. A missing or "null" nid
			// sends nothing; any other non-numeric nid makes Integer.valueOf throw.
			if(!"".equals(mBtnPcontent.getText().toString())){
				if(nid!=null&&!"null".equals(nid)){
					// A success arrives as TYPE_ERRORREPORT with code 1 and posts ERRORREPORT.
					// Failures take the same toast and showNetError path as the archives request.
					errorReportController.errorReport("errorReport", mMod, Constant.getCenterkey("errorReport"), SettingManager.getUser(), Integer.valueOf(nid), "add", mBtnPcontent.getText().toString(), "android", SettingManager.getMemberid(),5);
				}
			}else{
				Toast.makeText(NewGameActivity.this, "请输入错误信息！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Inflates a fresh layout on every call and rebinds the dialog fields to it, so onClick always
	 * acts on the newest dialog.
	 */
	protected void dialog() {
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.errorreport_item, null);
		mRlPopupwindows=(RelativeLayout) v.findViewById(R.id.popupwindows);
		
		mBtnErrorreport=(TextView) v.findViewById(R.id.eerrorreport);
		mBtnMyCancel=(TextView) v.findViewById(R.id.cancel);
		mBtnPcontent=(EditText) v.findViewById(R.id.content);
		
		mRlPopupwindows.setOnClickListener(this);
		mBtnErrorreport.setOnClickListener(this);
		mBtnMyCancel.setOnClickListener(this);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		dialog=builder.create();
		dialog.show();
	}
	
	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		if(mProgressDialog!=null){
			mProgressDialog.dismiss();
		}
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}
	
	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		// Every result code other than 1, including 100 to 500, takes the same path: dismiss the
		// progress dialog and post message 7.
		MyResultInfo myResultInfo=(MyResultInfo) result.getObj();
		int code=myResultInfo.getMyResult().getCode();
		if(100==code){//请求失败
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
			
		}else if(200==code){
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
			
		}else if(300==code){
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
			
		}else if(400==code){
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
			
		}else if(500==code){
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		
		}else if(1==code){//请求成功
			// An archives result is stored, and message 8 is posted with a 1000 ms delay, so
			// setViewData runs one second later and dismisses the progress dialog there. An
			// error-report result posts ERRORREPORT; any other request type does nothing.
			if(requestType==NetRequestType.TYPE_ARCHIVES){
				mArchives=(GameInfo) myResultInfo.getResultObject();
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}else if(requestType==NetRequestType.TYPE_ERRORREPORT){
				Log.e("TYPE_ERRORREPORT","TYPE_ERRORREPORT");
				mHandler.sendEmptyMessage(ERRORREPORT);
			}
		}
		else{
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
		
		
	}
	
	/**
	 * Shows the error panel only when no game has loaded. Once mArchives is set, a later failure,
	 * such as a failed error report, leaves the content visible.
	 */
	private void showNetError(){
		if(mArchives==null){
			mTvTip.setVisibility(View.GONE);
			mRlContent.setVisibility(View.GONE);
			mRlNeterror.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and can
	 * touch views. The codes are 6 for a transport error, 7 for a failed result, 8 to fill the
	 * views and ERRORREPORT after a sent report.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(NewGameActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				showNetError();
				break;
			case 7:
				Toast.makeText(NewGameActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				showNetError();
				break;
			case 8:
				setViewData();
				break;
			case ERRORREPORT:
				Toast.makeText(NewGameActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};

}
