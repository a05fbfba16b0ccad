/*
 * Shows another member's profile, fetched by the member id passed in the launching Intent, and
 * lets the current user send that member a private message. onCreate creates the controllers,
 * binds views and starts the profile request. The controllers report back through the BoDelegate
 * callbacks, which turn server results into numeric codes posted to mHandler. The handler then
 * fills the views or shows a toast on the UI thread. Sending is gated by the current user's state
 * and the viewed member's state, both checked in onClick.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.obdenix.sdk.controller.MessageController;
import com.obdenix.sdk.controller.UsercenterController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.PersonInfo;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

public class OtherInfoActivity extends BaseActivity implements View.OnClickListener,BoDelegate {

	private TextView mTvName;// 姓名
	private TextView mTvPost;// 职位
	private TextView mTvCompanyName;// 公司名
	private TextView mTvAddress;// 地址
	private TextView mTvIntroduction;// 自我介绍
	private TextView mTvArea;
	private ImageView mIvBack,mIvVip;
	private CircularImage mIvIcon;
	private Button mBtnSixin;
	private UsercenterController mUsercenterController;
	/**
	 * These three values are the request type, mode and user arguments for getUsercenter; mMod is
	 * also reused as the mode of the add-message request.
	 */
	private String mRequestType = "usercenter";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private PersonInfo personInfo;
	/**
	 * Id of the member being viewed; it stays 0 when the Intent carries no "memberid" extra, and
	 * it is also the recipient of any private message.
	 */
	private int memberid;
	private ImageLoader imageLoader;
	public static final int MESSAGE_OK = 2000;
	private MessageController messageController;
	
	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there even when a network callback posts from another thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// The codes come from OnNetRequestFinished and OnNetRequestError: 8 means the profile
			// is stored in personInfo, 6 is a transport error, 7 is a server failure, and 1034 is
			// passed through unchanged from the server.
			switch (msg.what) 
			{
			// user info loaded
			case 8:
			{	
				setViewData();

			}
				break;
			// network request error
			case 6:
					Toast.makeText(OtherInfoActivity.this,
							R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			// server reported a failure code
			case 7:
				Toast.makeText(OtherInfoActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				
				break;
			// Posted only after an add-message request returns code 1.
			case MESSAGE_OK:
				Toast.makeText(OtherInfoActivity.this, 
						"私信发送成功！",
						Toast.LENGTH_SHORT).show();
				break;
			case 1034:
				Toast.makeText(OtherInfoActivity.this, 
						"收件人不存在",
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_otherinfo);
		Intent intent=getIntent();
		if(null!=intent)
		{
			memberid=intent.getIntExtra("memberid", 0);
		}
		if (null == mUsercenterController) 
		{
			mUsercenterController = new UsercenterController(this);
		}
		if (null== messageController) {
			messageController = new MessageController(this);
		}
		if (null == imageLoader) {
			imageLoader = new ImageLoader(this);
		}
		// The controllers and image loader are created before this point because setViewData and
		// callNetData use them; initView must run before initViewListener, which attaches
		// listeners to the views it finds.
		initView();
		initViewListener();
		callNetData();
	}

	@Override
	protected void onDestroy() {
		mUsercenterController.clear();
		messageController.clear();
		super.onDestroy();
	}
	@Override
	protected void initView() {
		mTvName  = (TextView) findViewById(R.id.name);
		mTvPost  = (TextView) findViewById(R.id.post);
		mTvCompanyName  = (TextView) findViewById(R.id.company_name);
		mTvAddress  = (TextView) findViewById(R.id.address);
		mTvIntroduction = (TextView) findViewById(R.id.introduction);
		mTvArea  = (TextView) findViewById(R.id.area);
		mIvBack = (ImageView) findViewById(R.id.back);
		mIvIcon = (CircularImage) findViewById(R.id.icon);
		mIvVip = (ImageView) findViewById(R.id.vip);
		mBtnSixin = (Button) findViewById(R.id.sixin);
	}

	@Override
	protected void initViewListener() 
	{
		mIvBack.setOnClickListener(this);
		mBtnSixin.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {

		 // The result comes back asynchronously through OnNetRequestFinished with TYPE_USERINFO,
		 // not as a return value.
		 mUsercenterController. getUsercenter(mRequestType,
				 mMod, 
	 				Constant.getCenterkey(mRequestType), 
	 				SettingManager.getUser(), 
	 				memberid);
	}

	@Override
	protected void setViewData() 
	{
		// personInfo stays null until the profile request succeeds, so this guard covers any call
		// made before then.
		if(null!=personInfo)
		{
			 personInfo.getUsername();
			 personInfo.getZipcode();
			 personInfo.getQq_msn();
			 personInfo.getTruename();
			 mTvName.setText(personInfo.getNickname());
			 mTvCompanyName.setText(personInfo.getCompanyName());
			 mTvPost.setText(personInfo.getDuty());
			 mTvAddress.setText(personInfo.getAddress());
			 mTvArea.setText(personInfo.getProvince()+personInfo.getCity()+personInfo.getArea());
			 mTvIntroduction.setText(personInfo.getIntroduction());
			 imageLoader.displayImage(personInfo.getHeadpic(), mIvIcon,false);
			
			 // The VIP badge is shown only for state 1; every other value hides it.
			 if(personInfo.getStates()==1){
				  mIvVip.setVisibility(View.VISIBLE);
			 }else{
				 mIvVip.setVisibility(View.GONE); 
			 } 
			
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.back:
			finish();
			break;
		case R.id.sixin:
			
			// The current user's state chooses the branch: 1 may send, 2 is offered a way to
			// PersonInfoActivity, and any other value gets a please-wait notice.
			if(SettingManager.getStates()==1){
				 // If the profile has not loaded yet, the click is silently ignored.
				 if(null==personInfo){
					 break;
				 }
				 if(personInfo.getStates()==1){
						// Comparing the stored own member id with the loaded profile's id stops a
						// user from messaging themselves.
						if(SettingManager.getMemberid()==personInfo.getId()){
							AlertDialog.Builder builder = new AlertDialog.Builder(
									OtherInfoActivity.this);
							builder.setTitle(getResources().getString(R.string.attest));
					        builder.setMessage( "无法发送私信给自己"); 
					        builder.setPositiveButton(getResources().getString(R.string.SURE), null );
					        builder.create().show();
						}else{
							 dialog();
						}
				 }else{
					 AlertDialog.Builder builder = new AlertDialog.Builder(
								OtherInfoActivity.this);
						builder.setTitle(getResources().getString(R.string.attest));
				        builder.setMessage( "对方未通过认证，无法发送私信"); 
				        builder.setPositiveButton(getResources().getString(R.string.SURE), null );
				        builder.create().show();
				 }
				
			}else if(SettingManager.getStates()==2){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						OtherInfoActivity.this);
				builder.setTitle(getResources().getString(R.string.attest));
		        builder.setMessage( "用户未认证！"); 
		        builder.setPositiveButton(getResources().getString(R.string.SURE), null );
		        // The negative button opens PersonInfoActivity and finishes this screen, so going
		        // back does not return here.
		        builder.setNegativeButton(getResources().getString(R.string.attest), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(OtherInfoActivity.this, PersonInfoActivity.class);
						startActivity(intent);
						finish();
					}
				});
		        builder.create().show();
				
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(
						OtherInfoActivity.this);
				builder.setTitle(getResources().getString(R.string.attest));
		        builder.setMessage( "正在审核中，请等待！"); 
		        builder.setPositiveButton(getResources().getString(R.string.SURE), null );
		        builder.create().show();
			}
		
			break;
		}
	}
	/**
	 * Builds the message-entry dialog around a plain EditText; only the negative button, labelled
	 * with the release string, sends anything.
	 */
	protected void dialog(){
		final EditText et = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.input)); 
        // The positive button has the cancel label and a null listener, so pressing it just closes
        // the dialog.
        builder.setPositiveButton(getResources().getString(R.string.CANCEL), null );
        builder.setNegativeButton(getResources().getString(R.string.release), new DialogInterface.OnClickListener() {   
            public void onClick(DialogInterface dialog, int which) {   
            	
            	Log.e("memberid", "memberid"+memberid);
            	// Only an exactly empty text is refused; for example, input of a single space
            	// passes and is sent as it is.
            	if(!"".equals(et.getText().toString())){
            		 // Sender is the stored own member id and recipient is memberid; the outcome
            		 // arrives in OnNetRequestFinished as TYPE_ADDMESSAGE.
            		 messageController.addMessage("message", 
         					mMod, 
         					Constant.getCenterkey("message"),
         					SettingManager.getUser(), 
         					"add",
         					SettingManager.getMemberid(),
         					memberid,
         					"message",
         					et.getText().toString());
                     dialog.dismiss();
            	}else{
            		Toast.makeText(OtherInfoActivity.this, "请输入私信信息！", Toast.LENGTH_SHORT).show();
            	}
            }   
        });
        builder.setView(et);
        builder.create().show();
	}
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// The error code is not used; every transport error shows the same toast.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) 
	{
        
			// The controller result is expected to wrap a MyResultInfo, and its code selects the
			// message to post.
			MyResultInfo myResultInfo = (MyResultInfo)result.getObj();
			int code = myResultInfo.getMyResult().getCode();
			// Code 500 and any code other than 1 or 1034 both map to message 7, so they show the
			// same failure toast.
			if (500 == code) {
					mHandler.sendEmptyMessage(7);
			} else if (1 == code ) 
			{
				if(requestType== NetRequestType.TYPE_USERINFO){
					// personInfo is assigned before message 8 is posted, so setViewData finds the
					// new profile when the handler runs it.
					personInfo = (PersonInfo)myResultInfo.getResultObject();
					mHandler.sendEmptyMessage(8);
				}else if(requestType== NetRequestType.TYPE_ADDMESSAGE){
					 Log.e("TYPE_ADDMESSAGE", "TYPE_ADDMESSAGE");
					 mHandler.sendEmptyMessage(MESSAGE_OK);
				}
				

			}else if(1034==code)
			{
				mHandler.sendEmptyMessage(1034);
			}else
			{
				mHandler.sendEmptyMessage(7);
			}
		
		
	}

}
