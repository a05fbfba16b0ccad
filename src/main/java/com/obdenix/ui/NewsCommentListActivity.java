/*
 * Lists the comments of one news article and lets the user post a new comment. CommentController
 * fetches the comments page by page: callNetData and onRefresh ask for page 1, and onLoadMore asks
 * for the next page. Results come back to OnNetRequestFinished or OnNetRequestError, which update
 * comments, page and the two pending-request flags, then post codes to mHandler. Code 8 redraws
 * the list through setViewData, and ADD_OK clears the input and reloads page 1. Leaving the screen
 * returns the count of loaded comments to the caller with result code 100.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.CommentListAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CommentController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Comment;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

/**
 * 新闻评论
 */
public class NewsCommentListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,BoDelegate,XListView.IXListViewListener{
	/**
	 * Public message code for a successful comment post; it shares mHandler's code space with 6, 7
	 * and 8.
	 */
	public static final int ADD_OK = 2000;
	private static final String TAG = "NewsCommentListActivity";
	/**
	 * Article id from the intent, or -1 when it is absent; it is sent with every list and add
	 * request.
	 */
	private int nid;
	private ImageView mIvBack;
	private Button mBtnComment;
	private EditText mEtContent;
	private LinearLayout mLlDatanull;
	private XListView mLvConferenceAct;
	/**
	 * onRefresh and isLoadMore record which kind of list request is pending, so the callbacks know
	 * whether to replace or append and which spinner to stop.
	 */
	private boolean onRefresh = false;
	private boolean isLoadMore = false;
	/**
	 * Last page requested, starting at 1.
	 */
	private int page = 1;
	private CommentListAdapter adapter;
	private CommentController mCommentController;
	private String mRequestType = "comment";
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Comments now shown; null before the first successful load, replaced on a plain load or
	 * refresh, and extended on load more.
	 */
	private List<Comment> comments;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news_commentlist);
		Intent intent = getIntent();
		if(intent!=null){
			nid = intent.getIntExtra("nid", -1);
		}
		if(mCommentController==null){
			mCommentController = new CommentController(this);
		}
		initView();
		initViewListener();
		callNetData();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		mCommentController.clear();
	}
	@Override
	protected void initView() {
		mIvBack = (ImageView)findViewById(R.id.back);
		mBtnComment = (Button)findViewById(R.id.comment);
		mEtContent = (EditText)findViewById(R.id.content);
		mLlDatanull = (LinearLayout)findViewById(R.id.data_null);
		mLvConferenceAct = (XListView)findViewById(R.id.conference_activity_list);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnComment.setOnClickListener(this);
		mLvConferenceAct.setOnItemClickListener(this);
		mLvConferenceAct.setXListViewListener(this);
		// Enables pulling at the bottom of the list, which calls onLoadMore.
		mLvConferenceAct.setPullLoadEnable(true);
	}

	@Override
	protected void callNetData() {
		// Initial load with page 1 and neither the refresh flag nor the load-more flag set.
		mCommentController.getCommentList(mRequestType, mMod,Constant.getCenterkey(mRequestType), SettingManager.getUser(),nid,page, false, false);
	}

	@Override
	protected void setViewData() {
		// A new adapter is built only when none exists; a fresh list sets adapter to null first
		// and so gets a new adapter, while an appended page reuses the current one.
		if (adapter == null) {
			adapter = new CommentListAdapter(this, comments,mCommentController);
			if(comments!=null){
				// The footer shows only with more than 5 comments: with 6 it shows, and with 5 or
				// a null list it is hidden.
				if (comments.size() > 5) {
					mLvConferenceAct.isShowFooterView(true);
				} else {
					mLvConferenceAct.isShowFooterView(false);
				}
			}else{
				mLvConferenceAct.isShowFooterView(false);
			}
			mLvConferenceAct.setAdapter(adapter);
		}
		// An empty or null list hides the list view and shows the no-data layout.
		if (comments != null) {
			if (comments.size() > 0) {
				mLvConferenceAct.setVisibility(View.VISIBLE);
				mLlDatanull.setVisibility(View.GONE);
			} else {
				mLvConferenceAct.setVisibility(View.GONE);
				mLlDatanull.setVisibility(View.VISIBLE);
			}
			if (comments.size() > 5) {
				mLvConferenceAct.isShowFooterView(true);
			} else {
				mLvConferenceAct.isShowFooterView(false);
			}
		}else{
			mLvConferenceAct.isShowFooterView(false);
			mLvConferenceAct.setVisibility(View.GONE);
			mLlDatanull.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
		// Stops the pull-to-refresh spinner after a refresh result and resets the flag for the
		// next request.
		if (onRefresh) {
			mLvConferenceAct.stopRefresh();
		}
		onRefresh = false;
	}
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		if(comments!=null){
			// The count goes as a string under "num"; when no list is loaded the intent has no
			// extra, but the result code is still 100.
			intent.putExtra("num", comments.size()+"");
		}
		setResult(100,intent);
		finish();
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:{
			Intent intent = new Intent();
			if(comments!=null){
				intent.putExtra("num", comments.size()+"");
			}
			setResult(100,intent);
			finish();
		}
			break;
		case R.id.comment:
			// Empty input only shows a toast; otherwise the text is posted, and the list reloads
			// only after the server confirms with code 1.
			if("".equals(mEtContent.getText().toString())){
				Toast.makeText(this, R.string.qcom, Toast.LENGTH_SHORT).show();
			}else{
				mCommentController.addComment("comment", mMod, Constant.getCenterkey("comment"), SettingManager.getUser(), nid, "add",mEtContent.getText().toString()
						, "android", SettingManager.getMemberid(), 0);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Tapping an item only shows its position in a toast.
		Toast.makeText(this, position+"", Toast.LENGTH_SHORT).show();
	}


	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6: {
				Toast.makeText(NewsCommentListActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
			}
			break;
			case 7: {
				Toast.makeText(NewsCommentListActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
			}
			break;
			case 8:{
				setViewData();
			}break;
			case ADD_OK:
				Toast.makeText(NewsCommentListActivity.this,  R.string.add_ok, Toast.LENGTH_SHORT).show();
				mEtContent.setText("");
				// This reloads from the first page with neither flag set, so the returned list
				// replaces the shown one.
				page = 1;
				callNetData();
				break;
			default: {
			}
			}
		}
	};
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		if (requestType == NetRequestType.TYPE_COMMENTLIST) {
			// A failed load-more rolls page back: if page 3 fails, page returns to 2 and the next
			// pull asks for 3 again.
			if (isLoadMore) {
				isLoadMore = false;
				page--;
				mLvConferenceAct.stopLoadMore();
			}
			if (onRefresh) {
				onRefresh = false;
				mLvConferenceAct.stopRefresh();
			}
		}
		// Every failed request, list or add, ends in the same http_error toast.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Codes 100 to 500, and anything other than 1, all become message 7.
		if( 100 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 200 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 300 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 400 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 500 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 1 == code){
			//1 信息获取正确
			if (requestType == NetRequestType.TYPE_COMMENTLIST) {
				//评论列表
				if (isLoadMore) {
					isLoadMore = false;
					// Appends the next page to the list; a null page adds nothing but still stops
					// the footer spinner.
					List<Comment> moreComments = (List<Comment>) myResultInfo.getResultObject();
					if (moreComments != null) {
						comments.addAll(moreComments);
					}
					mLvConferenceAct.stopLoadMore();
				} else {
					// A plain load or refresh replaces the list and drops the adapter, so
					// setViewData builds one around the new list.
					comments = (List<Comment>) myResultInfo.getResultObject();
					adapter = null;
				}
				mHandler.sendEmptyMessage(8);
			}else if( requestType == NetRequestType.TYPE_ADDCOMMENT){
				Log.e("true", "TYPE_ADDCOMMENT");
				mHandler.sendEmptyMessage(ADD_OK);
			}
		}else{
			mHandler.sendEmptyMessage(7);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts at page 1 with the refresh flag set, and the list is replaced when
		// the result arrives.
		page = 1;
		mCommentController.getCommentList(mRequestType, mMod,Constant.getCenterkey(mRequestType), SettingManager.getUser(),nid,page, true, false);
		onRefresh = true;
	}


	@Override
	public void onLoadMore() {
		// page advances before the request so the request carries the new number;
		// OnNetRequestError undoes it on failure.
		page++;
		mCommentController.getCommentList(mRequestType, mMod,Constant.getCenterkey(mRequestType), SettingManager.getUser(),nid,page, false, true);
		isLoadMore = true;
	}
}
