/*
 * Shows the private-message thread between the signed-in member and one other user, and lets the
 * member post into it through MessageController. The other user's id and the screen title come
 * from the "message" extra. callNetData loads page 1 on create, and onRefresh, called by the
 * XListView, asks for the next page. Replies arrive through OnNetRequestFinished or
 * OnNetRequestError, which update messageInfos, page and isLoadMore and then post codes to
 * mHandler; its code 8 calls setViewData to build or refresh the adapter. Posting is offered only
 * when SettingManager.getStates() is 1, and a successful post reloads page 1.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.MessageContentAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.MessageController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MessageInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;
import com.obdenix.view.XListViewHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：联系对方</p>
 * 功能：对指定的信息进行联系</p>
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BoDelegate, XListView.IXListViewListener{
	private ImageView mIvBack;
	private TextView mTvTitle;
	private TextView mTvRelease;

	private List<MessageInfo> messageInfos;
	private XListView mLvMessage;

	private MessageController messageController;
	private MessageContentAdapter adapter;
	private MessageInfo message;
	/**
	 * Set true by onRefresh. While it is true, the next TYPE_MESSAGE reply is appended as an older
	 * page instead of replacing the list.
	 */
	private boolean isLoadMore = false; // 是否加载下一页数据
	/**
	 * The page last requested. onRefresh raises it before sending, a failed load-more lowers it
	 * back, and a successful post resets it to 1.
	 */
	private int page=1;
	/**
	 * The number of items added by the last load-more, used by setViewData to keep the list near
	 * where the reader was.
	 */
	private int mPosition = 0;
	private String mRequestType = "message";
	private String mMod = "sele";
	private String mUser = "gameuser";
	private String ac = "MessCon";

	/**
	 * Stays 1 when the activity is opened without a "message" extra.
	 */
	private int userid = 1;

	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message);
		Intent intent = getIntent();
		if (intent != null) {
			message = (MessageInfo) intent.getSerializableExtra("message");
			// The thread partner's id and the title both come from the passed message.
			if(message != null){
				userid = Integer.valueOf(message.getUserid());
				title = message.getSenduser();
			}
		}
		// isLoad is a static field, so this setting is seen by every XListViewHeader; it is true
		// while this screen exists and reset in onDestroy.
		XListViewHeader.isLoad = true;
		if(messageController == null)
			messageController = new MessageController(this);
		initView();
		initViewListener();
		callNetData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageController.clear();
		XListViewHeader.isLoad = false;
	}
	
	@Override
	protected void initView() {
		et = new EditText(this);
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle = (TextView) findViewById(R.id.title);
		mTvRelease = (TextView) findViewById(R.id.release);
		mLvMessage = (XListView) findViewById(R.id.message_list);
		mTvTitle.setText(title);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mTvRelease.setOnClickListener(this);
		mLvMessage.setOnItemClickListener(this);
		mLvMessage.setXListViewListener(this);
		mLvMessage.setPullLoadEnable(true);
	}
	@Override
	protected void callNetData() {
		Log.e("SettingManager.getMemberid()", SettingManager.getMemberid()+"muid");
		Log.e("userid", userid+"userid");
		// For the first load both trailing flags are false; onRefresh sends the same request with
		// the last flag true.
		messageController.getMessage(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
				SettingManager.getUser(), ac, SettingManager.getMemberid(), userid,page,false,false);
	}

	@Override
	protected void setViewData() {
		// This branch handles the first display, or a reload after OnNetRequestFinished set the
		// adapter to null. The list is reversed and a new adapter is built over it.
		if(adapter == null){
			if(messageInfos != null){
				Collections.reverse(messageInfos);
				adapter = new MessageContentAdapter(this, messageInfos);
				mLvMessage.isShowFooterView(false);
				if(messageInfos.size()<10){
					mLvMessage.removeHeader();
				}
				mLvMessage.setAdapter(adapter);
			}
		}else{
			// This is the load-more path. OnNetRequestFinished has already restored the server
			// order and appended the older page to this same list, so reversing again puts that
			// page at the top, and the existing adapter is only notified.
			if(messageInfos != null){
				Collections.reverse(messageInfos);
				// Transcript mode is disabled so the list does not scroll itself to the bottom
				// when the data changes.
				mLvMessage.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                adapter.notifyDataSetChanged();
                // For example, with 5 older messages added, mPosition is 5 and the selection moves
                // to position 6, one past the count of new items.
                mLvMessage.setSelection(mPosition + 1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// A state of 1 may post. A state of 2 gets a not-verified prompt whose button opens
			// PersonInfoActivity. Any other value gets an under-review notice.
			if(1 == SettingManager.getStates()){
				dialog();
			}else if(2 == SettingManager.getStates()){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.attest));
				builder.setMessage("用户未认证！");
				builder.setPositiveButton(getResources().getString(R.string.SURE), null);
				builder.setNegativeButton(getResources().getString(R.string.attest), new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MessageActivity.this, PersonInfoActivity.class);
						startActivity(intent);
						finish();
					}
				});
				builder.create().show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.attest));
				builder.setMessage("正在审核中，请等待！");
				builder.setPositiveButton(getResources().getString(R.string.SURE), null);
				builder.create().show();
			}
			break;
		}
	}

	private EditText et;

	private DialogInterface.OnClickListener dialogNegativeButtonListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			messageController.addMessage(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
					SettingManager.getUser(), "add", SettingManager.getMemberid(), userid, "message", et.getText().toString());
			dialog.dismiss();
		}
	};

	protected void dialog() {
		EditText et = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.input));
		builder.setPositiveButton(getResources().getString(R.string.CANCEL), null);
		// The release label is set on the negative button and the cancel label on the positive
		// one; only the negative button sends.
		builder.setNegativeButton(getResources().getString(R.string.release), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Empty text is not sent and only shows a toast.
				if(!"".equals(et.getText().toString())){
					messageController.addMessage(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
							SettingManager.getUser(), "add", SettingManager.getMemberid(), userid, "message", et.getText().toString());
					dialog.dismiss();
				}else{
					Toast.makeText(MessageActivity.this, "请输入私信信息！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setView(et);
		builder.create().show();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(MessageActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(MessageActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				Toast.makeText(MessageActivity.this, R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			case 1034:
				Toast.makeText(MessageActivity.this, "收件人不存在", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A click at the position just past the last message returns early; no other position
		// triggers anything either.
		if (position == messageInfos.size()) {
			return;
		}
	}
	
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test","false");
		// A failed load-more undoes onRefresh: the flag is cleared, page steps back so the same
		// page is requested next time, and the refresh indicator stops.
		if (isLoadMore && requestType == NetRequestType.TYPE_MESSAGE) {
			isLoadMore = false;
			page--;
			mLvMessage.stopRefresh();
		}
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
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
		} else if (1 == code) {
			if (requestType == NetRequestType.TYPE_MESSAGE) {
				if(isLoadMore){
					isLoadMore = false;
					if (messageInfos == null) {
						messageInfos = new ArrayList<MessageInfo>();
					}
					// At this point the list is in display order, because setViewData reversed it,
					// so it is reversed back to server order first. For example, a server page
					// m1..m10 is shown as m10..m1. An older page m11..m15 then makes m1..m15,
					// which setViewData shows as m15 down to m1.
					Collections.reverse(messageInfos);
					List<MessageInfo> messages = (List<MessageInfo>) myResultInfo.getResultObject();
					if (messages != null) {
						messageInfos.addAll(messages);
						mPosition = messages.size();
						mLvMessage.stopRefresh();
						mHandler.sendEmptyMessage(8);
					} else {
						mLvMessage.stopRefresh();
						mHandler.sendEmptyMessage(9);
					}
				}else{
					 // A plain load replaces the list and sets the adapter to null, so setViewData
					 // builds a fresh one.
					 messageInfos = (List<MessageInfo>) myResultInfo.getResultObject();
					 adapter = null;
					 mHandler.sendEmptyMessage(8);
				}
			}else if (requestType == NetRequestType.TYPE_ADDMESSAGE) {
				// After a post succeeds, the thread is reloaded from page 1 with isLoadMore false.
				page = 1;
				callNetData();
			}
		}else if(1034 == code){
			mHandler.sendEmptyMessage(1034);
		}else{
			mHandler.sendEmptyMessage(7);
		}
	}

	@Override
	public void onRefresh() {
		// page is raised before the request is sent, and isLoadMore is set after it; the reply
		// handling reads isLoadMore to choose the append path.
		page++;
		messageController.getMessage(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
				SettingManager.getUser(), ac, SettingManager.getMemberid(), userid,page,false,true);
		isLoadMore = true;
	}

	@Override
	public void onLoadMore() {
		
	}
}
