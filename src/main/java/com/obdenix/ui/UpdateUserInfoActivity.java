/*
 * Lets the user edit one field of a PersonInfo handed over by the launching intent, then uploads
 * the whole profile. onCreate reads the field's current text, its type key and the PersonInfo,
 * then calls initView, initViewListener and setViewData in that order, since the later two use the
 * views found by initView. Submit writes the edited text into the shared personInfo and calls
 * callNetData. The controller's replies arrive in OnNetRequestFinished or OnNetRequestError, which
 * post codes to mHandler, and code 8 returns the updated personInfo with result code 10 and closes
 * the screen.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.UsercenterController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.PersonInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

/**
 * 个人中心-修改用户信息
 */
public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener, BoDelegate{
	
	private ImageView mIvBack;			//返回键
	private TextView mTvSubmit;		//提交
	private RelativeLayout mRlContent01;
	private EditText   mEtContent01;	//输入框1
	private ImageView mIvDel01;		
	private RelativeLayout mRlContent02;
	private EditText   mEtContent02;	//输入框2
	private ImageView mIvDel02;
	
	private UsercenterController mUsercenterController;		//个人中心
	/**
	 * Original value of the field. On submit, edited text equal to it counts as unchanged and is
	 * not sent.
	 */
	private String content = "";			//接收的要更改的个人信息
	/**
	 * Picks the layout and the PersonInfo setter. "introduction" uses the second box; "name",
	 * "truename", "post", "companyname", "phone", "email" and "address" use the first.
	 */
	private String type = "";					//更改的个人信息类型
	/**
	 * Passed to upUsercenter both as the request type and as the key for Constant.getCenterkey.
	 */
	private String mRequestType = "usercenter";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private PersonInfo personInfo;
	
	/**
	 * 消息提示，修改是否成功
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		// The handler is built with the creating thread's looper, so codes posted by the network
		// callbacks show their toasts and finish the activity on that thread. 6 means a request
		// error, 7 a failure code from the server, 8 success and 1007 a rejected email.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(UpdateUserInfoActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(UpdateUserInfoActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				Toast.makeText(UpdateUserInfoActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("personInfo", personInfo);
				// The caller receives result code 10 and the updated personInfo, which already
				// holds the new value.
				setResult(10, intent);
				finish();
				break;
			case 1007:								
				Toast.makeText(UpdateUserInfoActivity.this, "邮箱格式错误！", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updateuserinfo);
		Intent intent = getIntent();
		if (intent != null) {
			content = intent.getStringExtra("content");
			type = intent.getStringExtra("type");
			personInfo = (PersonInfo)intent.getSerializableExtra("personInfo");
		}
		// The controller is created once, with this activity passed in.
		if (mUsercenterController == null) {
			mUsercenterController = new UsercenterController(this);
		}
		initView();
		initViewListener();
		setViewData();
	}
	
	
	@Override
	protected void initView() {
		mIvBack = (ImageView)findViewById(R.id.back);
		mTvSubmit = (TextView)findViewById(R.id.submit);
		mRlContent01 = (RelativeLayout)findViewById(R.id.content_layout01);
		mEtContent01 = (EditText)findViewById(R.id.content01);
		mIvDel01 = (ImageView)findViewById(R.id.del01);
		mRlContent02 = (RelativeLayout)findViewById(R.id.content_layout02);
		mEtContent02 = (EditText)findViewById(R.id.content02);
		mIvDel02 = (ImageView)findViewById(R.id.del02);
	}

	
	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mTvSubmit.setOnClickListener(this);
		mIvDel01.setOnClickListener(this);
		mIvDel02.setOnClickListener(this);		
	}

	
	@Override
	protected void callNetData() {
		// Sends every profile field, not just the edited one, with action "update" plus the stored
		// user and member id, and null as the last argument. It reads personInfo without a check,
		// and onClick only calls it after testing personInfo for null.
		mUsercenterController.upUsercenter(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), SettingManager.getMemberid(), "update", personInfo.getTruename(), 
				personInfo.getNickname(), personInfo.getDuty(), personInfo.getCompanyName(), personInfo.getProvince(), personInfo.getCity(), personInfo.getArea(), personInfo.getAddress(), 
				personInfo.getEmail(), personInfo.getPhone(), personInfo.getIntroduction(),null);
	}
	
	@Override
	protected void setViewData() {
		// An empty type leaves both layouts as the XML sets them. Of the other types, only "phone"
		// and "email" change the first box's input type.
		if (!"".equals(type)) {
			if ("introduction".equals(type)) {
				mRlContent01.setVisibility(View.GONE);
				mRlContent02.setVisibility(View.VISIBLE);
				mEtContent02.setText(content);
			} else {
				mRlContent01.setVisibility(View.VISIBLE);
				mRlContent02.setVisibility(View.GONE);
				mEtContent01.setText(content);
				if ("phone".equals(type)) {
					mEtContent01.setInputType(InputType.TYPE_CLASS_PHONE);
				} else if ("email".equals(type)) {
					mEtContent01.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				}
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			// The new value is written into personInfo before the request, so the object returned
			// on success already holds it. A value equal to the one passed in only shows "没有修改！"
			// and sends nothing.
			if (personInfo != null) {
				if ("introduction".equals(type)) {
					String introduction = mEtContent02.getText().toString();
					if (introduction.equals(content)) {
						Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
					} else {
						personInfo.setIntroduction(introduction);
						callNetData();
					}
				} else {				
					// This local shadows the field, so this.content below is the original value.
					// For example, with "Tom" passed in, "Tom" only shows the toast, while "Tim"
					// is written and sent.
					String content = mEtContent01.getText().toString();
					// "name" maps to the nickname and "post" to the duty. A type matching no
					// branch makes the tap do nothing.
					if ("name".equals(type)) {
						if (content.equals(this.content)) {
							Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
						} else {
							personInfo.setNickname(content);
							callNetData();
						}
					} else if ("truename".equals(type)) {
						if (content.equals(this.content)) {
							Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
						} else {
							personInfo.setTruename(content);
							callNetData();
						}
					} else if ("post".equals(type)) {
						if (content.equals(this.content)) {
							Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
						} else {
							personInfo.setDuty(content);
							callNetData();
						}
					} else if ("companyname".equals(type)) {
						if (content.equals(this.content)) {
							Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
						} else {
							personInfo.setCompanyName(content);
							callNetData();
						}
					} else if ("phone".equals(type)) {
						if (content.equals(this.content)) {
							Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
						} else {
							personInfo.setPhone(content);
							callNetData();
						}
					} else if ("email".equals(type)) {
						if (content.equals(this.content)) {
							Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
						} else {
							personInfo.setEmail(content);
							callNetData();
						}
						
					} else if ("address".equals(type)) {
						if (content.equals(this.content)) {
							Toast.makeText(UpdateUserInfoActivity.this, "没有修改！", Toast.LENGTH_SHORT).show();
						} else {
							personInfo.setAddress(content);
							callNetData();
						}
					}
				}
			}
			break;
		case R.id.del01:
			// Only clears the box. The change counts only when submit is pressed.
			mEtContent01.setText("");
			break;
		case R.id.del02:
			mEtContent02.setText("");
			break;
		}
	}


	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		// Dismisses the progress dialog if there is one, then posts 6 so the toast shows on the
		// handler's thread.
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		Log.e("test","false");
		mHandler.sendEmptyMessage(6);
	}


	@Override
	public void OnNetRequestFinished(NetRequestType requestType,ControllerResult result) {
		// The result object is cast to MyResultInfo, and the outcome is chosen from its code
		// alone.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Codes 100, 200, 300, 400 and 500, like any code not listed, dismiss the dialog and post
		// 7. For example, 400 gives the http_failed toast.
		if(100 == code){
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(200 == code){
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(300 == code){
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(400 == code){
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(500 == code){
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(1007 == code){						//修改邮箱失败信息
			mHandler.sendEmptyMessage(1007);
		}else if(1==code){							//修改成功
			if (requestType == NetRequestType.TYPE_UPUSERINFO) {
				mHandler.sendEmptyMessage(8);
			}
		}else {
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
	}
}
