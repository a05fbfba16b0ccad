/*
 * Entry screen for users who are not logged in. It offers one-tap automatic registration keyed by
 * the device id, or hands off to the manual login and registration screens. A fast-login tap calls
 * RegisterController.autoRegister; the outcome returns through the BoDelegate callbacks, which
 * post codes to mHandler so that toasts and setViewData run on the main thread. On success, the
 * returned LoginInfo is saved through SettingManager and MainActivity replaces this screen. The
 * other two screens close it by returning RESULT_OK.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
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
import com.obdenix.util.TelManager;

public class NewLoginActivity extends BaseActivity implements BoDelegate,OnClickListener {

	private RegisterController mRegisterController;
	private ImageView mIvImage;
	private ImageView mIvLogo;
	private TextView mTvLogin;
	private TextView mTvRegister;
	private Button mBtnFastLogin;
	private String signid;
	private LoginInfo mLoginInfo;
	
	private String mRequestType="register";
	private String mMod="sele";
	private String mUser="demo";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_not_login);
		
		// The device id is sent as the sign id in every autoRegister request.
		signid=TelManager.getDeviceId(NewLoginActivity.this);
		
		if(mRegisterController==null){
			mRegisterController=new RegisterController(this);
		}
		
		initView();
		initViewListener();
		
		Log.e("type",Constant.getCenterkey("register"));
	}
	
	protected void onDestroy() {
		mRegisterController.clear();
		super.onDestroy();
	}
	
	@Override
	protected void initView() {
		mBtnFastLogin=(Button) findViewById(R.id.fastlogin);
		mIvImage=(ImageView) findViewById(R.id.image);
		mIvLogo=(ImageView) findViewById(R.id.logo);
		mTvLogin=(TextView) findViewById(R.id.login);
		mTvRegister=(TextView) findViewById(R.id.register);
	}

	@Override
	protected void initViewListener() {
		mBtnFastLogin.setOnClickListener(this);
		mTvLogin.setOnClickListener(this);
		mTvRegister.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Only the fast-login button calls this; onCreate does not, so nothing is requested until
		// the user taps it.
		mRegisterController.autoRegister(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "auto", "android", signid);
	}

	@Override
	protected void setViewData() {
		// Integer.valueOf on states and memberid throws if the server sends non-numeric text.
		// Otherwise the values are stored in SettingManager for later use; getMemberid, for
		// example, is sent with error reports.
		if(mLoginInfo!=null){
			SettingManager.setStates(Integer.valueOf(mLoginInfo.getStates()));
			SettingManager.setMemberid(Integer.valueOf(mLoginInfo.getMemberid()));
			SettingManager.setImgurl(mLoginInfo.getImgurl());
			SettingManager.setCompanyname(mLoginInfo.getCompanyname());
			SettingManager.setNichname(mLoginInfo.getNichname());
			SettingManager.setUname(mLoginInfo.getUname());
			SettingManager.setOtherid(1);
			
			// Finishing after starting the main screen removes this screen from the back stack, so
			// Back does not return here.
			Intent mainIntent = new Intent(NewLoginActivity.this, MainActivity.class);
			startActivity(mainIntent);
			finish();
		}
		
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register:
			Intent registerIntent = new Intent(NewLoginActivity.this, RegisterActivity.class);
			// Request codes 200 and 100 are matched in onActivityResult, where RESULT_OK from
			// either screen closes this activity.
			startActivityForResult(registerIntent, 200);
			break;

		case R.id.login:
			Intent loginIntent = new Intent(NewLoginActivity.this, ManualActivity.class);
			startActivityForResult(loginIntent, 100);
			break;

		case R.id.fastlogin:
			callNetData();
			break;

		default:
			break;
		}

	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				finish();
			}
		} else if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		Log.e("test", "false");
		// A transport error only shows a toast; the screen stays so the user can tap fast login
		// again.
		mHandler.sendEmptyMessage(6);
	}
	
	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		MyResultInfo myResultInfo=(MyResultInfo) result.getObj();
		// A missing result object is treated as a failed result, so getMyResult is never called on
		// null.
		if (myResultInfo == null) {
			mHandler.sendEmptyMessage(7);
			return;
		}
		int code=myResultInfo.getMyResult().getCode();
		// Codes 100 to 500 and any unknown code all post message 7. Code 1 proceeds only for
		// TYPE_AUTOREGISTER; other request types do nothing.
		if(100==code){//请求失败
			mHandler.sendEmptyMessage(7);
			
		}else if(200==code){
			mHandler.sendEmptyMessage(7);
			
		}else if(300==code){
			mHandler.sendEmptyMessage(7);
			
		}else if(400==code){
			mHandler.sendEmptyMessage(7);
			
		}else if(500==code){
			mHandler.sendEmptyMessage(7);
			
		}else if(1==code){//请求成功
			if(requestType==NetRequestType.TYPE_AUTOREGISTER){
				mLoginInfo=(LoginInfo) myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);
			}
		}
		else{
			mHandler.sendEmptyMessage(7);
		}
		
	}
	
	/**
	 * Runs on the main thread that created the activity. Codes 6 and 7 show the error and failure
	 * toasts, and 8 applies the login result.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(NewLoginActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(NewLoginActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			default:
				break;
			}
		};
	};

}
