/*
 * Signs a user in with a username and password through RegisterController and, on success, saves
 * the returned profile and opens MainActivity. Pressing login checks the fields and the network
 * state, and then callNetData sends the request. The controller answers through OnNetRequestError
 * or OnNetRequestFinished, which turn the outcome into message codes for mHandler. The handler
 * shows a toast for errors and for wrong credentials, or calls setViewData on success. The
 * register and forget links open their own screens and close this one.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.RegisterController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.LoginInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

/**
 * 类描述：用户登录界面</p>
 */
public class ManualActivity extends BaseActivity implements View.OnClickListener,BoDelegate{
	private RegisterController mRegisterController;
	private String mRequestType = "register";
	private String mMod = "sele";
	private String mUser = "gameuser";
	
	private ImageView mIvBack;
	private TextView mTvRegister;
	private TextView mTvForget;
	private Button mBtnLogin;
	private EditText mEtUsername;
	private EditText mEtPasswd;
	
	/**
	 * Filled only on a success reply to a TYPE_RLOGIN request; setViewData acts only when it is
	 * set.
	 */
	private LoginInfo mLoginInfo;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ManualActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ManualActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 1008:
				Toast.makeText(ManualActivity.this, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_manuallogin);
		if(mRegisterController == null)
			mRegisterController = new RegisterController(this);
		initView();
		initViewListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRegisterController.clear();
	}
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mEtUsername = (EditText) findViewById(R.id.username);
		mEtPasswd = (EditText) findViewById(R.id.password);
		mBtnLogin = (Button) findViewById(R.id.login);
		mTvForget = (TextView) findViewById(R.id.forget);
		mTvRegister = (TextView) findViewById(R.id.register);
	}
	
	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		mTvForget.setOnClickListener(this);
		mTvRegister.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Uses the action "login"; the key comes from Constant.getCenterkey with the same request
		// type that is sent.
		mRegisterController.login(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
				SettingManager.getUser(), "login", mEtUsername.getText().toString(), mEtPasswd.getText().toString());
	}
	
	@Override
	protected void setViewData() {
		// Stores the typed credentials and the server profile in SettingManager, with otherid 2,
		// before leaving.
		if(mLoginInfo != null){
				SettingManager.setOtherid(2);
				SettingManager.setUsername(mEtUsername.getText().toString());
				SettingManager.setPassword(mEtPasswd.getText().toString());
				SettingManager.setStates(Integer.valueOf(mLoginInfo.getStates()));
				SettingManager.setMemberid(Integer.valueOf(mLoginInfo.getMemberid()));
				SettingManager.setImgurl(mLoginInfo.getImgurl());
				SettingManager.setCompanyname(mLoginInfo.getCompanyname());
				SettingManager.setNichname(mLoginInfo.getNichname());
				SettingManager.setUname(mLoginInfo.getUname());
				// MainActivity is started. The same intent, now carrying the "intent" extra, is
				// then handed back to the caller with RESULT_OK before this screen finishes.
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				intent.putExtra("intent", "intent");
				setResult(RESULT_OK, intent);
				finish();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.register:
			// Both register and forget finish this screen, so it is removed from the back stack.
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.forget:
			Intent intent2 = new Intent(this, ForgetActivity.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.login:
			// A blank username, a blank password and getAPNType returning -1 all lead to the same
			// network-connection toast.
			if("".equals(mEtUsername.getText().toString()) || "".equals(mEtPasswd.getText().toString()) 
					|| -1 == Constant.getAPNType(this)){
				Toast.makeText(ManualActivity.this, "网络连接失败，请检查网络！", Toast.LENGTH_SHORT).show();
			}else{
				// Lengths are counted in characters. For example, "ab" passes the 2-16 rule, while
				// "a" or a 17-character name fails. Passwords must be 6 to 16 characters.
				if(mEtUsername.length() < 2 || mEtUsername.length() > 16){
					Toast.makeText(ManualActivity.this, "请输入2-16位的用户名！", Toast.LENGTH_SHORT).show();
				}else if(mEtPasswd.length() < 6 || mEtPasswd.length() > 16){
					Toast.makeText(ManualActivity.this, "请输入6-16位的密码！", Toast.LENGTH_SHORT).show();
				}else{
					callNetData();
				}
			}
			break;
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test","false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// Also guards a missing inner result, so getCode below is never called on null.
		if (myResultInfo == null || myResultInfo.getMyResult() == null) {
			mHandler.sendEmptyMessage(7);
			return;
		}
		int code = myResultInfo.getMyResult().getCode();
		// Codes 100 to 500 and every unlisted code share the failure toast; only 1 and 1008 are
		// handled differently.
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
			// A success code for another request type is dropped without feedback.
			if (requestType == NetRequestType.TYPE_RLOGIN) {
				mLoginInfo = (LoginInfo) myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);
			}
		} else if(1008 == code){
			mHandler.sendEmptyMessage(1008);
		}else {
			mHandler.sendEmptyMessage(7);
		}
	}

}
