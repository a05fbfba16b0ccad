/*
 * Lets a logged-in user change their password. The confirm button checks the three fields locally,
 * then callNetData sends them through a RegisterController, which reports back through the
 * BoDelegate callbacks. Those callbacks only post message codes to mHandler, which shows the toast
 * and, on success, stores the new password through setViewData.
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
import com.obdenix.sdk.utils.StringUtil;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

public class ModfPasswdActivity extends BaseActivity implements View.OnClickListener, BoDelegate{

	private ImageView mIvBack;
	private EditText mEtPasswd;
	private EditText mEtPasswd2;
	private Button mBtnSure;
	private EditText mEtOldPasswd;
	
	private RegisterController mRegisterController;
	
	private String mRequestType = "register";
	private String mMod = "sele";
	private String mUser = "9k9k";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modfpasswd);
		if(mRegisterController == null)
		{
			mRegisterController = new RegisterController(this);
		}
		
		initView();
		initViewListener();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		mRegisterController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView)findViewById(R.id.back);
		mEtPasswd = (EditText)findViewById(R.id.password);
		mEtPasswd2 = (EditText)findViewById(R.id.password2);
		mBtnSure = (Button)findViewById(R.id.sure);
		mEtOldPasswd = (EditText)findViewById(R.id.oldpassword);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnSure.setOnClickListener(this);
	}
	
	@Override
	protected void callNetData() {
		// userkey is md5("modfpasswd" + memberId + md5(newPassword)), built from the new password
		// text; for member id 42 the hashed string is "modfpasswd42" followed by the inner hash.
		String md5 = StringUtil.md5(mEtPasswd.getText().toString());
		String md = "modfpasswd" + SettingManager.getMemberid() + md5;
		String userkey = StringUtil.md5(md);
		// Old, new and repeated passwords are passed as the raw field text; only userkey is
		// hashed. The result arrives later in OnNetRequestFinished or OnNetRequestError.
		mRegisterController.modfPasswd(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "modfpasswd", SettingManager.getMemberid(), mEtOldPasswd.getText().toString(), mEtPasswd.getText().toString(), mEtPasswd2.getText().toString(), userkey);
	}

	@Override
	protected void setViewData() {
		// Runs only from mHandler's success branch, so the stored password changes only after the
		// server returns code 1.
		SettingManager.setOtherid(2);
		SettingManager.setPassword(mEtPasswd.getText().toString());
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.sure:
			// If any field is empty, the click does nothing and shows no message.
			if(!"".equals(mEtPasswd.getText().toString()) && !"".equals(mEtPasswd2.getText().toString()) && !"".equals(mEtOldPasswd.getText().toString())){
				// Lengths are checked in the order new, repeat, old, and the first one outside
				// 6..16 shows the toast; for example, a 5-character new password stops here before
				// the others are checked.
				if(mEtPasswd.getText().length() < 6 || mEtPasswd.getText().length() > 16){
					Toast.makeText(ModfPasswdActivity.this, "请输入6-16位的密码！", Toast.LENGTH_SHORT).show();
				}else if(mEtPasswd2.getText().length() < 6 || mEtPasswd2.getText().length() > 16){
					Toast.makeText(ModfPasswdActivity.this, "请输入6-16位的密码！", Toast.LENGTH_SHORT).show();
				}else if(mEtOldPasswd.getText().length() < 6 || mEtOldPasswd.getText().length() >16){
					Toast.makeText(ModfPasswdActivity.this, "请输入6-16位的密码！", Toast.LENGTH_SHORT).show();
				}else{
					// The request is sent only when all three lengths pass and both new entries
					// match.
					if(mEtPasswd.getText().toString().equals(mEtPasswd2.getText().toString())){
						callNetData();
					}else{
						Toast.makeText(ModfPasswdActivity.this, "两次输入密码不同，请重新输入。", Toast.LENGTH_SHORT).show();
					}
				}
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
		MyResultInfo myResultInfo = (MyResultInfo)result.getObj();
		// A missing result object counts as failure (message 7).
		if (myResultInfo == null) {
			mHandler.sendEmptyMessage(7);
			return;
		}
		int code = myResultInfo.getMyResult().getCode();
		// Codes 100 to 500 and any other code except 1 all lead to the failure toast.
		if(100 == code){
				mHandler.sendEmptyMessage(7);
		}else if(200 == code){
				mHandler.sendEmptyMessage(7);
		}else if(300 == code){
				mHandler.sendEmptyMessage(7);
		}else if(400 == code){
				mHandler.sendEmptyMessage(7);
		}else if(500 == code){
				mHandler.sendEmptyMessage(7);
		}else if(1 == code){
			// A code 1 for any other request type posts nothing, so no toast appears.
			if(requestType == NetRequestType.TYPE_MODFPASSWD){
				mHandler.sendEmptyMessage(8);
			}
		}else{
			mHandler.sendEmptyMessage(7);
		}
	}
	/**
	 * Callbacks only post codes here, so the toasts and setViewData run on the thread that created
	 * this handler, which is the UI thread for an activity field.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 6:
				Toast.makeText(ModfPasswdActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ModfPasswdActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
				
			case 8:
				Toast.makeText(ModfPasswdActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
				setViewData();
			break;
			}
		}
	};

}
