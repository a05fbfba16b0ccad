/*
 * Lets a signed-in user bind a username, password and email to the current account through
 * RegisterController. The OK button checks that all four fields are filled, and then callNetData
 * sends them along with the device id. The controller reports back through OnNetRequestError or
 * OnNetRequestFinished, and both of these only post message codes to mHandler. The handler then
 * shows an error toast or, on code 8, runs setViewData, which stores the returned login profile in
 * SettingManager and closes the screen.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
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
import com.obdenix.util.TelManager;

/**
 * 类描述：绑定帐号界面</p>
 */
public class LinkAccountActivity extends BaseActivity implements BoDelegate,
View.OnClickListener{
	/**
	 * Created once in onCreate with this activity as its BoDelegate, and released through clear()
	 * in onDestroy.
	 */
	private RegisterController mRegisterController;
	/**
	 * The same value is sent as the request type and passed to Constant.getCenterkey, so changing
	 * it changes both.
	 */
	private String mRequestType = "register";
	private String mMod = "sele";
	private String mUser = "gameuser";
	
	private ImageView mIvBack;
	private Button mBtnSure;
	private EditText mEtUsername;
	private EditText mEtPasswd;
	private EditText mEtPasswd2;
	private EditText mEtEmail;
	
	/**
	 * Set only by OnNetRequestFinished on a successful link reply; setViewData does nothing while
	 * it is null.
	 */
	private LoginInfo mLoginInfo;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(LinkAccountActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(LinkAccountActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_linkaccount);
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
		mEtPasswd2 = (EditText) findViewById(R.id.password2);
		mEtEmail = (EditText) findViewById(R.id.email);
		mBtnSure = (Button) findViewById(R.id.ok);
	}
	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnSure.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Sends the fixed action "linkaccount", the current user from SettingManager, both
		// password fields as typed, the email and the device id; the two passwords are not
		// compared here.
		mRegisterController.linkAccount(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
				SettingManager.getUser(), "linkaccount", mEtUsername.getText().toString(), mEtPasswd.getText().toString(),
				mEtPasswd2.getText().toString(), TelManager.getDeviceId(this), mEtEmail.getText().toString());
	}

	@Override
	protected void setViewData() {
		// Saves the typed credentials and the server profile into SettingManager, with otherid set
		// to 2, before finishing.
		if(mLoginInfo != null){
				Toast.makeText(LinkAccountActivity.this, "绑定成功！", Toast.LENGTH_SHORT).show();
				SettingManager.setOtherid(2);
				SettingManager.setUsername(mEtUsername.getText().toString());
				SettingManager.setPassword(mEtPasswd.getText().toString());
				SettingManager.setStates(Integer.valueOf(mLoginInfo.getStates()));
				SettingManager.setMemberid(Integer.valueOf(mLoginInfo.getMemberid()));
				SettingManager.setImgurl(mLoginInfo.getImgurl());
				SettingManager.setCompanyname(mLoginInfo.getCompanyname());
				SettingManager.setNichname(mLoginInfo.getNichname());
				SettingManager.setUname(mLoginInfo.getUname());
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ok:
			// An empty string in any of the four fields blocks the request; input made only of
			// spaces counts as filled.
			if("".equals(mEtUsername.getText().toString()) || "".equals(mEtPasswd.getText().toString()) 
					|| "".equals(mEtPasswd2.getText().toString()) || "".equals(mEtEmail.getText().toString())){
				Toast.makeText(LinkAccountActivity.this, "请填写信息！", Toast.LENGTH_SHORT).show();
			}else{
				callNetData();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test","false");
		// Any transport error becomes message 6, the generic HTTP error toast.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// A missing result object is treated as a failed request.
		if (myResultInfo == null) {
			mHandler.sendEmptyMessage(7);
			return;
		}
		int code = myResultInfo.getMyResult().getCode();
		// Codes 100, 200, 300, 400 and 500, and every code other than 1, all lead to the same
		// failure toast.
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
			// A success code for another request type is ignored, with no toast and no state
			// change.
			if (requestType == NetRequestType.TYPE_LINKACCOUNT) {
				mLoginInfo = (LoginInfo) myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}

	}

}
