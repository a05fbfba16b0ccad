/*
 * Requests a password reset from a username and e-mail typed by the user. The reset button checks
 * that both fields are non-empty, then calls callNetData, which sends a "getpasswd" request
 * through RegisterController. The BoDelegate callbacks turn the response code into a message for
 * mHandler. Only a code-1 password response reaches setViewData, which shows a confirmation toast
 * and closes the screen.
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
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

public class ForgetActivity extends BaseActivity implements View.OnClickListener,
		BoDelegate {
	private ImageView mIvBack;
	private RegisterController mRegisterController;
	/** 请求数据用 */
	private String mRequestType = "register";// requesttype
	private String mMod = "sele";
	private String mUser = "9k9k";// 系统用户名，统一为9k9k
	private EditText mEtUsername, mEtEmail;
	private Button mBtnReset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget);
		// Created only when still null, and cleared in onDestroy.
		if (mRegisterController == null)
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
		mEtEmail = (EditText) findViewById(R.id.email);
		mBtnReset = (Button) findViewById(R.id.reset);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// The field text is read when this is called and sent exactly as typed, without trimming.
		mRegisterController
				.getPassword(mRequestType, mMod, Constant
						.getCenterkey(mRequestType), SettingManager
						.getUser(), "getpasswd",
						mEtUsername.getText().toString(), mEtEmail.getText()
								.toString());
	}

	/**
	 * Runs only from mHandler's message 8, after a successful reset; the toast says that a
	 * temporary password was sent to the user's e-mail.
	 */
	@Override
	protected void setViewData() {
		Toast.makeText(ForgetActivity.this, "临时密码已发送至您的邮箱,请查收!",
				Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.reset:
			// Both fields must be non-empty; input made only of spaces still passes this check.
			if (!"".equals(mEtUsername.getText().toString())
					&& !"".equals(mEtEmail.getText().toString())) {
				callNetData();
			} else {
				Toast.makeText(ForgetActivity.this, "请填写信息！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// A missing result object is handled like a failed response, through message 7.
		if (myResultInfo == null) {
			mHandler.sendEmptyMessage(7);
		} else {
			int code = myResultInfo.getMyResult().getCode();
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
			} else if (1 == code) {// result=1则为成功
				if (requestType == NetRequestType.TYPE_GETPASSWORD) {
					mHandler.sendEmptyMessage(8);
				}
			} else if (1007 == code) {
				mHandler.sendEmptyMessage(1007);
			} else if (1009 == code) {
				mHandler.sendEmptyMessage(1009);
			} else {
				mHandler.sendEmptyMessage(7);
			}
		}
	}

	/**
	 * Bound to the thread that created the activity, so the toasts and setViewData run there
	 * rather than inside the network callbacks.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ForgetActivity.this, R.string.http_error, 0)
						.show();
				break;
			case 7:
				Toast.makeText(ForgetActivity.this, R.string.http_failed, 0)
						.show();
				break;
			case 8:
				setViewData();
				break;
			case 1007:
				Toast.makeText(ForgetActivity.this, "请正确填写邮箱地址！",
						Toast.LENGTH_SHORT).show();
				break;
			case 1009:
				Toast.makeText(ForgetActivity.this, "用户名或邮箱错误！",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
