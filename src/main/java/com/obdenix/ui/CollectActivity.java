/*
 * Shows the collect list for the member id held by SettingManager in an XListView that supports
 * pull-to-refresh and load-more, and deletes an entry after a long press and a confirmation
 * dialog. Requests go out through CollectController, and results come back to OnNetRequestError or
 * OnNetRequestFinished. These callbacks update shared state (mCollects, page and the isDel,
 * onRefresh and isLoadMore flags) and post a message to mHandler. mHandler's case 8 then either
 * removes the deleted row or rebuilds the view in setViewData. The flags tell the callbacks which
 * kind of request a result belongs to.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
import com.obdenix.adpter.CollectAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CollectController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Collect;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

public class CollectActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, 
		AdapterView.OnItemLongClickListener, BoDelegate, XListView.IXListViewListener{
	
	private static final String TAG = "CollectActivity";
	
	private XListView mLvList;
	private TextView mTvTip;
	private LinearLayout mLlDatanull;
	private RelativeLayout mRlNeterror;
	private ImageView mIvBack;
	private Button mBtnReset;
	
	private CollectAdapter adapter;
	private CollectController mCollectController;
	
	private List<Collect> mCollects;
	private Collect mCollect;
	
	/**
	 * Set when a delete succeeds, so that handler case 8 removes the row at mPosition instead of
	 * rebuilding the view; case 8 clears it again.
	 */
	private boolean isDel = false;
	private boolean onRefresh = false;
	/**
	 * True while a next-page request is pending; success then appends to mCollects, and an error
	 * rolls page back by one.
	 */
	private boolean isLoadMore = false;
	/**
	 * One-based page number sent with each list request; onRefresh resets it to 1 and onLoadMore
	 * raises it before asking.
	 */
	private int page = 1;
	
	private int mPosition;  //删除的位置
	
	private String mRequestType = "collect";
	private String mMod = "sele";
	private String mUser = "9k9k";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collect);
		if(null == mCollectController){
			mCollectController = new CollectController(this);
		}
		
		initView();
		initViewListener();
		
		// A getAPNType result of -1 is treated as no connection: the error panel with its reset
		// button replaces the list and tip, and no request is made.
		if(-1 == Constant.getAPNType(this)){
			Toast.makeText(CollectActivity.this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvList.setVisibility(View.GONE);
			mTvTip.setVisibility(View.GONE);
		}else{
			mRlNeterror.setVisibility(View.GONE);
			mLvList.setVisibility(View.VISIBLE);
			mTvTip.setVisibility(View.VISIBLE);
			callNetData();
		}
	}
	
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTip = (TextView) findViewById(R.id.tip);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mLvList = (XListView) findViewById(R.id.list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvList.setOnItemClickListener(this);
		mLvList.setOnItemLongClickListener(this);
		mLvList.setXListViewListener(this);
		mLvList.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// The last two flags are false here, (true, false) in onRefresh and (false, true) in
		// onLoadMore, so this call marks a plain load.
		mCollectController.getCollectList(mRequestType, mMod, 
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				page, SettingManager.getMemberid(), false, false);
	}

	@Override
	protected void setViewData() {
		// mCollects is null before any successful load, or when the server's result object was
		// null.
		if(null == mCollects){
			mLlDatanull.setVisibility(View.VISIBLE);
		}else{
			mLvList.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// OnNetRequestFinished sets adapter to null after a plain load or refresh, so a new
		// CollectAdapter is built for the new list. After load-more the existing adapter is kept
		// and only notified.
		if(null == adapter){
			adapter = new CollectAdapter(this, mCollects);
			if(null != mCollects){
				if(mCollects.size()%10==0){
					mLvList.isShowFooterView(true);
				}else{
					mLvList.isShowFooterView(false);
				}
			}else{
				mLvList.isShowFooterView(false);
			}
			mLvList.setAdapter(adapter);
		}
		// The load-more footer shows only when the item count is a multiple of ten. For example,
		// 20 items show it, 13 hide it, an empty list (0) shows it, and a null list hides it.
		if(null != mCollects){
			if(mCollects.size()%10==0){
				mLvList.isShowFooterView(true);
			}else{
				mLvList.isShowFooterView(false);
			}
		}else{
			mLvList.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		// stopRefresh is called only when a pull-to-refresh started this load, and the flag is
		// cleared for the next request.
		if(onRefresh){
			mLvList.stopRefresh();
		}
		onRefresh = false;
		mTvTip.setVisibility(View.GONE);
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mCollectController.clear();
	}
	
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			// Same connectivity check as onCreate; on success the list reloads with the current
			// page value, which is not reset to 1.
			if(-1 == Constant.getAPNType(this)){
				Toast.makeText(CollectActivity.this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvList.setVisibility(View.GONE);
			}else{
				mRlNeterror.setVisibility(View.GONE);
				mLvList.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		default:
			break;
		}
	}
	
	
	// 6: network error, 7: request failed, 8: data ready
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		// The handler runs on the thread that created the activity, so the controller callbacks
		// that post here get their toasts and list changes done on the UI thread.
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 6:
				Toast.makeText(CollectActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(CollectActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				if(isDel){
					isDel = false;
					// mPosition was saved by the long press that opened the delete dialog, so the
					// entry is dropped locally without reloading the page.
					mCollects.remove(mPosition);
					adapter.notifyDataSetChanged();
				}else{
					setViewData();
				}
				break;
			default:
				break;
			}
		};
	};
	

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		// A failed load-more gives back the page number that onLoadMore added, so the next attempt
		// asks for the same page again.
		if (isLoadMore) {
			isLoadMore = false;
			page--;
			mLvList.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvList.stopRefresh();
		}
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		// Only code 1 counts as success. Codes 100, 200, 300, 400, 500 and any other value all end
		// in message 7 and the failure toast.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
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
			mHandler.sendEmptyMessage(7);
		}else if(500 == code){
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(1 == code){
			if(requestType == NetRequestType.TYPE_COLLECTLIST){
				if(isLoadMore){
					isLoadMore = false;
					// Appends the next page to the list already shown. A null page adds nothing
					// but still ends the load-more state.
					List<Collect> collects = (List<Collect>) myResultInfo.getResultObject();
					if(null != collects){
						mCollects.addAll(collects);
					}
					mLvList.stopLoadMore();
				}else{
					// A plain load or refresh replaces the whole list.
					mCollects = (List<Collect>) myResultInfo.getResultObject();
					adapter = null;
				}
				mHandler.sendEmptyMessage(8);
			}else if(requestType == NetRequestType.TYPE_DELCOLLECT){
				Log.e("TYPE_DELVIST", "true");
				isDel = true;
				mHandler.sendEmptyMessage(8);
			}
		}else{
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(null != mCollects){
			// The list position is one greater than the matching index in mCollects, so position-1
			// picks the pressed entry. The entry and its index are kept for the dialog's delete
			// request and for the later row removal.
			mCollect = mCollects.get(position-1);
			mPosition = position-1;
			Constant.MyDialog(CollectActivity.this, getResources().getString(R.string.delcollect), getResources().getString(R.string.TITLE), 
					getResources().getString(R.string.SURE), getResources().getString(R.string.CANCEL), NegativeButtonListener, PositiveButtonListener);
		}
		return false;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(null != mCollects){
			mCollect = mCollects.get(position-1);
			mPosition = position-1;
		}
	}
	
	
	private DialogInterface.OnClickListener PositiveButtonListener = null;
	// deletes the selected collect item
	private DialogInterface.OnClickListener NegativeButtonListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Sends the typeid and mid of the entry chosen by the last long press or tap,
			// converted with Integer.valueOf; the result returns as TYPE_DELCOLLECT.
			if(null != mCollect){
				mCollectController.delCollect(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
						SettingManager.getUser(), "dele", SettingManager.getMemberid(), Integer.valueOf(mCollect.getTypeid()),
						Integer.valueOf(mCollect.getMid()));
			}
		}
	};


	@Override
	public void onRefresh() {
		// Restarts from page 1; the result replaces mCollects, and the onRefresh flag lets
		// setViewData stop the refresh header.
		page = 1;
		mCollectController.getCollectList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), page, SettingManager.getMemberid(), true, false);
		onRefresh = true;
	}


	@Override
	public void onLoadMore() {
		page++;
		mCollectController.getCollectList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), page, SettingManager.getMemberid(), false, true);
		// isLoadMore tells OnNetRequestFinished to append to the list rather than replace it.
		isLoadMore = true;
	}
}
