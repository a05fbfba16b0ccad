/*
 * Shows one comment with its author details and its replies, and lets the user post a new comment
 * tied to it through an input dialog. The news and comment ids come from the launching intent and
 * go with every CommentController request. Results return to OnNetRequestFinished, which stores
 * the fetched Comment and posts message 8 so that mHandler fills the views in setViewData. A
 * successful add posts ADD_OK, which shows a toast and fetches the comment again so the new entry
 * appears.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.CommentAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CommentController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Comment;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

public class CommentActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, BoDelegate{
	
	private static final String TAG = "CommentActivity";
	/**
	 * Handled as its own message code in mHandler, alongside codes 6, 7 and 8.
	 */
	public static final int ADD_OK = 2000;   //评论添加成功
	
	private TextView mTvName;
	private TextView mTvAddtime;
	private TextView mTvDuty;
	private TextView mTvContent;
	private ImageView mIvBack;
	private CircularImage mIvIcon;
	private Button mBtnComment;
	private ListView mLvComment;
	
	private CommentController mCommentController;
	private Comment mComment;
	private ImageLoader imageLoader;
	private CommentAdapter adapter;
	
	private int page = 1;
	private int commentid;
	private int newsid;
	
	private String mRequestType = "comment";
	private String mMod = "sele";
	private String mUser = "9k9k";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment);
		
		Intent intent = getIntent();
		if(null != intent){
			// -1 is kept when an extra is missing, and that value is still sent with the requests.
			newsid = intent.getIntExtra("newsid", -1);
			commentid = intent.getIntExtra("commentid", -1);
		}
		
		if(null == imageLoader){
			imageLoader = new ImageLoader(this);
		}
		
		if(null == mCommentController){
			mCommentController = new CommentController(this);
		}
		initView();
		initViewListener();
		callNetData();
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mCommentController.clear();
	}
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvName = (TextView) findViewById(R.id.name);
		mTvAddtime = (TextView) findViewById(R.id.time);
		mTvDuty = (TextView) findViewById(R.id.duty);
		mTvContent = (TextView) findViewById(R.id.message);
		mIvIcon = (CircularImage) findViewById(R.id.icon);
		mBtnComment = (Button) findViewById(R.id.comment);
		mLvComment = (ListView) findViewById(R.id.comments);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mIvIcon.setOnClickListener(this);
		mBtnComment.setOnClickListener(this);
		mLvComment.setOnItemClickListener(this);
	}

	@Override
	protected void callNetData() {
		// page is never changed in this class, so the first page of replies is the one requested.
		mCommentController.getComReply(mRequestType, mMod, 
				Constant.getCenterkey(mRequestType), SettingManager.getUser(), 
				newsid, "ComReply", page, commentid, false, false);
	}

	@Override
	protected void setViewData() {
		// Nothing is shown when the reply result was null. On each reload, for example after
		// ADD_OK, the header is refilled and a new CommentAdapter replaces the previous one; the
		// duty line joins company name and duty with no separator.
		if(null != mComment){
			mTvName.setText(mComment.getUsername());
			mTvAddtime.setText(mComment.getAddtime());
			mTvDuty.setText(mComment.getCompanyname()+mComment.getDuty());
			mTvContent.setText(mComment.getContent());
			imageLoader.displayImage(mComment.getImgurl(), mIvIcon);
			
			adapter = new CommentAdapter(this, mComment.getReplys());
			mLvComment.setAdapter(adapter);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon:
			// Opens OtherInfoActivity without any extras.
			Intent intent = new Intent(this, OtherInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.comment:
			dialog();
			break;
		default:
			break;
		}
	}
	
	
	// 6: network error, 7: request failed, 8: data ready
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		// Posting here moves UI work from the controller callbacks onto the thread that created
		// the activity.
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 6:
				Toast.makeText(CommentActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(CommentActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case ADD_OK:
				Toast.makeText(CommentActivity.this, R.string.add_ok, Toast.LENGTH_SHORT).show();
				// Fetches the comment again so the list includes the newly added entry.
				callNetData();
				break;
			default:
				break;
			}
		};
	};

	
	
	/**
	 * The positive slot is labelled CANCEL and has no listener, so it just closes the dialog. The
	 * negative slot is labelled release and sends the typed text.
	 */
	protected void dialog() {
		final EditText et = new EditText(this); 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.input));
		builder.setPositiveButton(getResources().getString(R.string.CANCEL), null);
		builder.setNegativeButton(getResources().getString(R.string.release), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty string blocks the request and shows the qcom toast. Any other text,
				// including whitespace only, is sent along with the literal "android" and the
				// member id.
				if("".equals(et.getText().toString())){
					Toast.makeText(CommentActivity.this, R.string.qcom, Toast.LENGTH_SHORT).show();
				}else{
					mCommentController.addComment(mRequestType, mMod, Constant.getCenterkey(mRequestType),
							SettingManager.getUser(), newsid, "add", et.getText().toString(), 
							"android", SettingManager.getMemberid(), commentid);
					dialog.dismiss();
				}
			}
		});
		builder.setView(et);
		builder.create().show();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
	}


	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// A transport error only shows the http_error toast; no state is reset.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// Only code 1 counts as success, and codes 100 to 500 and any other value give the failure
		// toast through message 7. With code 1, a TYPE_COMREPLY result becomes mComment and a
		// TYPE_ADDCOMMENT result triggers ADD_OK; other request types post nothing.
		int code = myResultInfo.getMyResult().getCode();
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
			if(requestType == NetRequestType.TYPE_COMREPLY){
				Log.e("true", "TYPE_COMREPLY");
				mComment =  (Comment) myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);
			}else if(requestType == NetRequestType.TYPE_ADDCOMMENT){
				Log.e("true", "TYPE_ADDCOMMENT");
				mHandler.sendEmptyMessage(ADD_OK);
			}
		}else{
			mHandler.sendEmptyMessage(7);
		}
	}
	
}
