/*
 * Collects a username, password, repeated password and email, checks them locally, then asks the
 * register controller to create an account. The controller reports back through the delegate
 * callbacks, which only post message codes to a handler. The handler shows a toast and, on
 * success, runs setViewData to store the returned login details in SettingManager and open the
 * main screen. mLoginInfo is the state shared between callback and handler: it is written just
 * before code 8 is posted and read when that message is handled.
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener,
		BoDelegate {

	private ImageView mIvBack;
	private EditText mEtUsername;
	private EditText mEtPasswd;
	private EditText mEtPasswd2;
	private EditText mEtEmail;
	private Button mBtnRegister;
	private RegisterController mRegisterController;

	/**
	 * Set only when a manual registration returns code 1; setViewData does nothing while it is
	 * null.
	 */
	private LoginInfo mLoginInfo;

	/**
	 * Sent as the request type and also used to derive the center key passed to the controller.
	 */
	private String mRequestType = "register";
	private String mMod = "sele";
	private String mUser = "9k9k";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_register);
		// The controller is built with this activity as its delegate, so its results arrive in
		// OnNetRequestError and OnNetRequestFinished.
		if (mRegisterController == null) {
			mRegisterController = new RegisterController(this);
		}
		initView();
		initViewListener();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mRegisterController is always assigned in onCreate, so it is not null here.
		mRegisterController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mEtUsername = (EditText) findViewById(R.id.username);
		mEtPasswd = (EditText) findViewById(R.id.password);
		mEtPasswd2 = (EditText) findViewById(R.id.password2);
		mEtEmail = (EditText) findViewById(R.id.email);
		mBtnRegister = (Button) findViewById(R.id.register);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Reached only after onClick's checks pass; the field texts are read at call time, and the
		// user value comes from SettingManager rather than mUser.
		mRegisterController.manualRegister(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				"manual", "android", mEtUsername.getText().toString(),
				mEtPasswd.getText().toString(), mEtPasswd2.getText()
						.toString(), mEtEmail.getText().toString());
	}

	@Override
	protected void setViewData() {
		if (mLoginInfo != null) {
			
			SettingManager.setStates(Integer.valueOf(mLoginInfo.getStates()));			
			SettingManager.setMemberid(Integer.valueOf(mLoginInfo.getMemberid()));
			SettingManager.setImgurl(mLoginInfo.getImgurl());
			SettingManager.setCompanyname(mLoginInfo.getCompanyname());
			SettingManager.setNichname(mLoginInfo.getNichname());
			SettingManager.setUname(mLoginInfo.getUname());
			SettingManager.setOtherid(2);
			// Username and password come from the input fields, not from the server reply, so the
			// fields must still hold what was submitted.
			SettingManager.setUsername(mEtUsername.getText().toString());
			SettingManager.setPassword(mEtPasswd.getText().toString());
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			intent.putExtra("intent", "intent");
			// Reports success to whichever activity started this one before this screen closes.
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
			// Checks run in order and stop at the first failure: any empty field, username length
			// 2 to 16, password length 6 to 16, then matching passwords; for example, a one-letter
			// username with valid, matching passwords only gets the username-length toast.
			if ("".equals(mEtUsername.getText().toString())
					|| "".equals(mEtPasswd.getText().toString())
					|| "".equals(mEtPasswd2.getText().toString())
					|| "".equals(mEtEmail.getText().toString())) {
				Toast.makeText(this, "请填写信息！", Toast.LENGTH_SHORT).show();				
			} else if(mEtUsername.length()<2
					||mEtUsername.length()>16){
				Toast.makeText(this, "请输入2-16位的用户名！", Toast.LENGTH_SHORT).show();
			} else if(mEtPasswd.length()<6
					||mEtPasswd.length()>16){
				Toast.makeText(this, "请输入6-16位的密码！", Toast.LENGTH_SHORT).show();
			} else if(!mEtPasswd.getText().toString().equals(mEtPasswd2.getText().toString())){
				Toast.makeText(this, "两次输入密码不同，请重新输入。", Toast.LENGTH_SHORT).show();
			} else {
				callNetData();
			}
			break;

		default:
			break;
		}
	}

	// 6: network error, 7: request failed, 8: registration succeeded
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(RegisterActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(RegisterActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				Toast.makeText(RegisterActivity.this,"注册成功！",Toast.LENGTH_SHORT).show();
				setViewData();
				break;
			default:
				break;
			}
		};

	};

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// Goes through the handler so the toast runs on the thread whose looper the handler was
		// created on.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		// A null result object is treated like a failed request.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		if (myResultInfo == null) {
			mHandler.sendEmptyMessage(7);
			return;
		}
		int code = myResultInfo.getMyResult().getCode();
		// Server codes 100 through 500 and any unlisted code all lead to the failure message; only
		// code 1 counts as success.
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
			// Code 1 for any other request type posts nothing, so no toast appears.
			if(requestType==NetRequestType.TYPE_MANUALREGISTER){
				mLoginInfo = (LoginInfo) myResultInfo.getResultObject();				
				mHandler.sendEmptyMessage(8);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}

}
