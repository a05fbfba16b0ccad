/*
 * Shows the user's private-letter list in a pull-to-refresh XListView and opens a conversation
 * screen when a row is tapped. Requests go through MessageController, which reports back through
 * the BoDelegate callbacks OnNetRequestFinished and OnNetRequestError. Those callbacks post codes
 * to mHandler: case 8 runs setViewData on the thread that created the handler, and the other cases
 * show toasts. The page number and the onRefresh and isLoadMore flags are shared between the
 * refresh, load-more and callback paths. Refresh resets page to 1, load-more raises it, and a
 * failed load-more lowers it again.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.MessageAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.MessageController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MessageInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

/**
 * 私信列表  activity
 * 
 */
public class PrivateLetterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		BoDelegate,XListView.IXListViewListener{

	private ImageView mIvBack;// 返回键
	private XListView mLvMessage;//文章列表
	private boolean onRefresh = false;//是否刷新
	private boolean isLoadMore = false;//是否加载更多
	private MessageController messageController;
	/**
	 * One-based page number sent with every list request.
	 */
	private int page = 1;
	private MessageAdapter adapter;
	private List<MessageInfo> messageInfos;
	/**
	 * Request type and mode sent with every call; the request type also selects the key returned
	 * by Constant.getCenterkey.
	 */
	private String mRequestType = "message";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private LinearLayout mLlDatanull;
	private TextView mTvTip;//正在加载
	private RelativeLayout mRlNeterror;//网络错误提示
	private Button mBtnReset;//重新加载
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_private_letter);
		
		if(messageController ==null){
			messageController = new MessageController(this);
		}
		initView();
		initViewListener();
		// A result of -1 from getAPNType counts as no network, so the error panel replaces the
		// list and no request is made; the reset button repeats this check.
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!", Toast.LENGTH_SHORT).show();// 进行提示
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvMessage.setVisibility(View.GONE);
			mTvTip.setVisibility(View.GONE);
		} else {
			mTvTip.setVisibility(View.VISIBLE);
			mRlNeterror.setVisibility(View.GONE);
			mLvMessage.setVisibility(View.VISIBLE);
			callNetData();
		}
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTip = (TextView) findViewById(R.id.tip);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mLvMessage = (XListView) findViewById(R.id.message_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvMessage.setOnItemClickListener(this);
		mLvMessage.setXListViewListener(this);
		mLvMessage.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// The two trailing flags are false here, unlike onRefresh (true, false) and onLoadMore
		// (false, true), so a successful reply replaces the list instead of appending to it.
		messageController.getMessageList(mRequestType , mMod ,Constant.getCenterkey(mRequestType), SettingManager.getUser(), page , SettingManager.getMemberid(),false,false);//数据请求
	}

	@Override
	protected void setViewData() {
		// A null list shows the empty-data panel, which is hidden again only when a non-null list
		// arrives.
		if(messageInfos == null){
			mLlDatanull.setVisibility(View.VISIBLE);
		}else{
			mLvMessage.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// The adapter is null on first display, and again after any successful full load, because
		// OnNetRequestFinished drops it. That way a replaced list gets a new adapter, while
		// load-more reuses the old one whose list was appended to. The footer is shown when the
		// count is a multiple of ten: 20 rows show it, 23 hide it, and 0 rows also show it.
		if(adapter == null ){
			adapter = new MessageAdapter(this,messageInfos);
			if(messageInfos != null){
				if(messageInfos.size()%10 == 0)//显示加载更多
					mLvMessage.isShowFooterView(true);
				else//不显示加载更多
					mLvMessage.isShowFooterView(false);
			}else
				mLvMessage.isShowFooterView(false);
			mLvMessage.setAdapter(adapter);
		}
		if(messageInfos != null){
			if(messageInfos.size()%10 == 0)//显示加载更多
				mLvMessage.isShowFooterView(true);
			else//不显示加载更多
				mLvMessage.isShowFooterView(false);
		}else
			mLvMessage.isShowFooterView(false);
		adapter.notifyDataSetChanged();
		// The header spinner is stopped only for a pull-to-refresh, and the flag is then cleared
		// for the next request.
		if(onRefresh) mLvMessage.stopRefresh();
		onRefresh = false;
		mTvTip.setVisibility(View.GONE);
		// mProgressDialog comes from BaseActivity and may not exist, hence the null check.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			// The retry does the same network check as onCreate, but does not show the loading tip
			// again.
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!", Toast.LENGTH_SHORT).show();// 进行提示
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvMessage.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mLvMessage.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * 列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List row `position` maps to messageInfos index position-1; position 0 is the list header.
		if(position > 0 && messageInfos.size() > position-1){//跳转至私信详情界面
			// Before opening the conversation, the message is sent to upMessage with mode "modf",
			// keyed by the sender's userid. Integer.valueOf throws NumberFormatException if that
			// id is not numeric.
			messageController.upMessage(mRequestType , mMod ,Constant.getCenterkey(mRequestType), SettingManager.getUser(), "modf" , SettingManager.getMemberid() , Integer.valueOf(messageInfos.get(position-1).getUserid()));
			Intent intent = new Intent(this, MessageActivity.class);
			Log.e("userid", messageInfos.get(position-1).getUserid());
			// The whole MessageInfo travels as an Intent extra for MessageActivity to read.
			intent.putExtra("message", messageInfos.get(position-1));
			startActivity(intent);
		}
	}
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		Log.e("test","false");
		// A failed load-more gives back its page increment, so after page 3 fails page drops to 2
		// and the next pull asks for 3 again.
		if (isLoadMore) {
			isLoadMore = false;
			page--;
			mLvMessage.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvMessage.stopRefresh();
		}
		// Code 6 makes the handler show the http_error toast.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		// The result object is cast to MyResultInfo, and its inner code decides the branch.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Codes 100, 200, 300, 400 and 500, and any code not listed, all post 7 for the failure
		// toast; 1008 has its own toast, and only code 1 carries data.
		if (100 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			// show error
			mHandler.sendEmptyMessage(7);
		} else if (200 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			// show error
			mHandler.sendEmptyMessage(7);
		} else if (300 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			// show error
			mHandler.sendEmptyMessage(7);
		} else if (400 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			// show error
			mHandler.sendEmptyMessage(7);
		} else if (500 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			// show error
			mHandler.sendEmptyMessage(7);
		} else if (1008 == code) {// 会员不存在或未认证
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			// show error
			mHandler.sendEmptyMessage(1008);
		} else if (1 == code) {// 请求成功
			// Only the list request changes the data; a successful upMessage reply takes no
			// further action.
			if (requestType == NetRequestType.TYPE_MESSAGELIST) {
				// A load-more reply appends to the existing list, and a null page adds nothing. A
				// full load replaces the list and clears the adapter so that setViewData builds a
				// new one.
				if(isLoadMore){
					isLoadMore = false;
					List<MessageInfo> messages = (List<MessageInfo>) myResultInfo.getResultObject();
					if(messages != null)
						messageInfos.addAll(messages);
					mLvMessage.stopLoadMore();
				}else{
					messageInfos= (List<MessageInfo>) myResultInfo.getResultObject();
					adapter = null;
				}
				// Code 8 lets the handler call setViewData to redraw the list.
				mHandler.sendEmptyMessage(8);
			}else if(requestType == NetRequestType.TYPE_UPMESSAGE){
				
			}
		} else {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Refresh always starts again from page 1, and the flag tells setViewData and the error
		// path to stop the header spinner.
		page = 1;
		messageController.getMessageList(mRequestType , mMod ,Constant.getCenterkey(mRequestType), SettingManager.getUser(), page , SettingManager.getMemberid(),true,false);//数据请求
		onRefresh = true;
	}
	/**
	 * 加载跟多
	 */
	@Override
	public void onLoadMore() {
		// page is raised before the request, so the call asks for the next page; OnNetRequestError
		// lowers it again if the call fails.
		page++;
		messageController.getMessageList(mRequestType , mMod ,Constant.getCenterkey(mRequestType), SettingManager.getUser(), page , SettingManager.getMemberid(),false,true);//数据请求
		isLoadMore = true;
	}
	/**
	 * Runs the UI work for the codes posted by the network callbacks: 6 and 7 show network toasts,
	 * 8 redraws the list, and 1008 shows the member message.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(PrivateLetterActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case 7:
				Toast.makeText(PrivateLetterActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 1008:
				Toast.makeText(PrivateLetterActivity.this, "\u4f1a\u5458\u4e0d\u5b58\u5728\u6216\u672a\u8ba4\u8bc1\uff01", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
