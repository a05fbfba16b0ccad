/*
 * Pages through the comments of conference nid in an XListView and posts new comments from an
 * inline text box. The first load, pull-to-refresh and load-more all call getCommentList with the
 * current page and two flags. OnNetRequestFinished either adds a page to commentConfers or
 * replaces the list and drops the adapter, then posts message 8 to draw the list. The listener
 * callbacks and the network callbacks share page, isLoadMore and onRefresh. After a post, ADD_OK
 * resets page to 1 and reloads.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferenceCommentListAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CommonConferController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;
import com.obdenix.view.XListView.IXListViewListener;

import java.util.List;

/**
 * 会议评论列表
 * 
 */
public class ConferenceCommentListActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, BoDelegate, IXListViewListener {
	private final static String TAG = "ConferenceCommentListActivity";
	/**
	 * Message code for an accepted comment, handled in mHandler.
	 */
	public static final int ADD_OK = 2000;
	/**
	 * 记录是否刷新
	 */
	private boolean onRefresh = false;
	/**
	 * 当前是否加载更多
	 */
	private boolean isLoadMore = false;
	/**
	 * 记录页码
	 */
	private int page = 1;

	private String mRequestType = "commonconfer";

	private CommonConferController mCommonConferController;
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Read from the Intent, -1 when missing; both the list fetch and new comments use it.
	 */
	private int nid;

	private ImageView mIvBack;
	private Button mBtnComment;
	/**
	 * Source of the comment text; emptied after ADD_OK.
	 */
	private EditText mEtContent;
	private XListView mLvConferenceAct;

	/**
	 * Comments loaded so far; replaced when a page-1 load returns and grown by load-more.
	 */
	private List<CommentConfer> commentConfers;

	/**
	 * Built in setViewData when null; set to null when a replacing load arrives, so the next
	 * render builds it around the new list.
	 */
	private ConferenceCommentListAdapter adapter;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceCommentListActivity.this,
						R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ConferenceCommentListActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case ADD_OK:
				Toast.makeText(ConferenceCommentListActivity.this,
						R.string.add_ok, Toast.LENGTH_SHORT).show();
				mEtContent.setText("");
				// Reloads from page 1 so the whole list is rebuilt.
				page = 1;
				// Both flags are false here and isLoadMore is false, so the reply replaces the
				// whole list.
				callNetData();
				break;
			case 9:
				mLvConferenceAct.stopLoadMore();
				if (onRefresh) {
					mLvConferenceAct.stopRefresh();
				}
				// Cleared so that a later setViewData does not call stopRefresh again.
				onRefresh = false;
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_commentlist);

		// 获取传进来的参数
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
		}

		if (null == mCommonConferController) {
			mCommonConferController = new CommonConferController(this);
		}

		initView();
		initViewListener();

		callNetData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mCommonConferController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mBtnComment = (Button) findViewById(R.id.comment);
		mEtContent = (EditText) findViewById(R.id.content);
		mLvConferenceAct = (XListView) findViewById(R.id.conference_activity_list);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnComment.setOnClickListener(this);
		mLvConferenceAct.setOnItemClickListener(this);
		mLvConferenceAct.setXListViewListener(this);
		// Turns on load-more, so the list can call onLoadMore.
		mLvConferenceAct.setPullLoadEnable(true);
	}

	@Override
	protected void callNetData() {
		// First-page style fetch with both the refresh and load-more flags false.
		mCommonConferController.getCommentList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				nid, page, false, false);
	}

	@Override
	protected void setViewData() {
		// The adapter is null only on the first render or after a replacing load. Otherwise the
		// existing adapter is just notified.
		if (adapter == null) {
			adapter = new ConferenceCommentListAdapter(
					ConferenceCommentListActivity.this, commentConfers,
					mCommonConferController);
			// 判断是否显示界面底部的状态视图
			if (commentConfers != null) {
				// The footer shows only when the size is a multiple of 10. For example, 20 items
				// show it and 23 hide it, and an empty list (0 % 10 == 0) also shows it.
				if (commentConfers.size() % 10 == 0) {
					mLvConferenceAct.isShowFooterView(true);
				} else {
					mLvConferenceAct.isShowFooterView(false);
				}
			} else {
				mLvConferenceAct.isShowFooterView(false);
			}
			mLvConferenceAct.setAdapter(adapter);
		}
		// 判断是否显示界面底部的状态视图
		if (commentConfers != null) {
			if (commentConfers.size() % 10 == 0) {
				mLvConferenceAct.isShowFooterView(true);
			} else {
				mLvConferenceAct.isShowFooterView(false);
			}
		} else {
			mLvConferenceAct.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		// stopRefresh runs only if this render follows a pull-to-refresh.
		if (onRefresh) {
			mLvConferenceAct.stopRefresh();
		}
		onRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.comment:
			// Only the exact empty string is rejected.
			if ("".equals(mEtContent.getText().toString())) {
				Toast.makeText(ConferenceCommentListActivity.this,
						R.string.qcom, Toast.LENGTH_SHORT).show();
			} else {
				// Passes 0 as the last argument, where the detail screen passes its pid.
				mCommonConferController.addCommentConfer(mRequestType, mMod,
						Constant.getCenterkey(mRequestType),
						SettingManager.getUser(), "add", nid,
						mEtContent.getText().toString(), "android",
						SettingManager.getMemberid(), 0);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// Only list-request errors clear isLoadMore and end the animations, so the next list reply
		// is not added to the old list.
		if (requestType == NetRequestType.TYPE_GETCOMMONCONFERLIST) {
			isLoadMore = false;
			mHandler.sendEmptyMessage(9);
		}
		// Every error also shows the http_error toast.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {

		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();

		// Codes 100 to 500, and any code other than 1, post message 7.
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
		} else if (1 == code) { // 请求成功
			if (requestType == NetRequestType.TYPE_GETCOMMONCONFERLIST) {
				Log.e("true", "TYPE_GETCOMMONCONFERLIST");
				if (isLoadMore) {
					isLoadMore = false;
					// Adds the new page to the existing list; a null page adds nothing.
					List<CommentConfer> moreComments = (List<CommentConfer>) myResultInfo
							.getResultObject();
					if (moreComments != null) {
						commentConfers.addAll(moreComments);
					}
					mLvConferenceAct.stopLoadMore();
				} else {
					commentConfers = (List<CommentConfer>) myResultInfo
							.getResultObject();
					// Dropping the adapter makes setViewData build a new one for the replaced
					// list.
					adapter = null;
				}
				// Rendering is delayed by 1000 ms for both the replacing and the adding path.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			} else if (requestType == NetRequestType.TYPE_ADDCOMMONCONFER) {
				Log.e("true", "TYPE_ADDCOMMONCONFER");
				mHandler.sendEmptyMessage(ADD_OK);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}

	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Starts again from page 1 with the refresh flag set; onRefresh is set so setViewData
		// stops the refresh animation.
		page = 1;
		mCommonConferController.getCommentList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				nid, page, true, false);
		onRefresh = true;
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// The page number goes up before the request, so from 1 the next fetch asks for page 2.
		page++;
		mCommonConferController.getCommentList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				nid, page, false, true);
		isLoadMore = true;
	}
}
