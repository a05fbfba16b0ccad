/*
 * Shows a paged, pull-to-refresh list of notices for one conference and opens
 * ConferenceMessageActivity for a tapped row. Requests go through ConferenceController with the
 * conference id from the "nid" extra and the current page. Results come back on the BoDelegate
 * callbacks, which store the list and post messages to mHandler so that views and toasts are
 * handled on the main thread. The onRefresh and isLoadMore flags, set when a gesture starts a
 * request, decide whether a result replaces or extends notices and what endFailedRequest rolls
 * back.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferenceMessageAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Notice;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;
import com.obdenix.view.XListView.IXListViewListener;

import java.util.List;

/**
 * 会议资讯列表
 */
public class ConferenceMessageListActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, BoDelegate, IXListViewListener {
	private static final String TAG = "ConferenceMessageActivity";
	private ImageView mIvBack;
	private LinearLayout mLlDatanull;
	private XListView mLvConferenceMessage;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;

	/**
	 * Defaults to -1 when the intent lacks the extra, and is passed unchanged to every request.
	 */
	private int nid;// 会议id
	/**
	 * Null until the first successful response; load-more appends to this same list, which is the
	 * one handed to the adapter when it is built.
	 */
	private List<Notice> notices;// 会议资讯列表
	private ConferenceController mConferenceController;// 会议资讯拉取类
	private ConferenceMessageAdapter adapter;// 会议列表适配器

	/** 请求参数相关 **/
	private boolean onRefresh = false;// 是否在刷新状态
	private boolean isLoadMore = false;// 是否加载更多

	/**
	 * Always names the page of the latest request: set to 1 by refresh, incremented by load-more,
	 * decremented again by endFailedRequest.
	 */
	private int page = 1;// 开始第几页，默认从1开始

	private String mRequestType = "conference";// 请求类型
	private String mMod = "sele";// 请求模块
	private String mUser = "9k9k";

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 6 marks a transport error, 7 a response whose code is not 1, 8 a stored result ready
			// to bind, and 9 a load-more that returned no items.
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceMessageListActivity.this,
						R.string.http_error, Toast.LENGTH_SHORT).show();
				endFailedRequest();
				break;
			case 7:
				Toast.makeText(ConferenceMessageListActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				endFailedRequest();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				Toast.makeText(ConferenceMessageListActivity.this,
						R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	/**
	 * A failed load-more steps page back so the next pull asks for the same page again, e.g. page
	 * 3 fails, page returns to 2, and the next onLoadMore requests 3. Both list indicators are
	 * stopped whichever gesture started the request.
	 */
	private void endFailedRequest() {
		if (isLoadMore) {
			isLoadMore = false;
			page--;
		}
		onRefresh = false;
		mLvConferenceMessage.stopRefresh();
		mLvConferenceMessage.stopLoadMore();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_messagelist);

		Intent i = getIntent();
		if (i != null) {
			nid = i.getIntExtra("nid", -1);
		}
		// Created once per activity and released through clear() in onDestroy.
		if (mConferenceController == null) {
			mConferenceController = new ConferenceController(this);
		}



		initView();
		initViewListener();
		
		// The first page is requested without a connectivity check; only the reset button performs
		// one.
		mRlNeterror.setVisibility(View.GONE);
		mLvConferenceMessage.setVisibility(View.VISIBLE);

		// 请求网络数据
		callNetData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mConferenceController.clear();
	}

	// ********************方法**************************

	/**
	 * 初始化视图
	 */
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mLvConferenceMessage = (XListView) findViewById(R.id.conference_message_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
        mBtnReset = (Button) findViewById(R.id.reset);
	}

	/**
	 * 初始化视图监听器
	 */
	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvConferenceMessage.setOnItemClickListener(this);
		mLvConferenceMessage.setXListViewListener(this);
		mLvConferenceMessage.setPullLoadEnable(true);
        mBtnReset.setOnClickListener(this);
	}

	/**
	 * 请求服务器数据
	 */
	@Override
	protected void callNetData() {
		// The two trailing flags differ by caller: false, false here for the first load and retry,
		// true, false for refresh, false, true for load-more.
		mConferenceController.getConNotice(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), "notice", nid, page, false, false);

	}

	/**
	 * 绑定数据
	 */
	@Override
	protected void setViewData() {
		// Runs on the main thread through message 8, after OnNetRequestFinished has stored the
		// result.
		if (notices == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			mLvConferenceMessage.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// OnNetRequestFinished nulls adapter whenever a first load or refresh replaces notices, so
		// a new adapter is built on the new list; after load-more the existing adapter is kept and
		// only notified.
		if (adapter == null) {
			adapter = new ConferenceMessageAdapter(this, notices);
			// 设置是否显示底部加载更多
			if (notices != null) {
				if (notices.size() % 10 == 0) {
					mLvConferenceMessage.isShowFooterView(true);
				} else {
					mLvConferenceMessage.isShowFooterView(false);
				}
			} else {
				mLvConferenceMessage.isShowFooterView(false);
			}

			mLvConferenceMessage.setAdapter(adapter);
		}
		// The footer is shown only when the count is a multiple of 10, taken as a sign that
		// another page may exist: 20 items shows it, 23 hides it, and an empty list (0 % 10 == 0)
		// also shows it.
		if (notices != null) {
			if (notices.size() % 10 == 0) {
				mLvConferenceMessage.isShowFooterView(true);
			} else {
				mLvConferenceMessage.isShowFooterView(false);
			}
		} else {
			mLvConferenceMessage.isShowFooterView(false);
		}

		adapter.notifyDataSetChanged();
		// Only a pull-refresh has a header to stop; the flag is cleared in every case so the next
		// bind does not repeat it.
		if (onRefresh) {
			mLvConferenceMessage.stopRefresh();

		}
		onRefresh = false;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

        case R.id.reset:
            // A result of -1 from getAPNType counts as no network: the error panel replaces the
            // list and no request is sent.
            if(-1 == Constant.getAPNType(this)) {
                Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
                mRlNeterror.setVisibility(View.VISIBLE);
                mLvConferenceMessage.setVisibility(View.GONE);
                break;
            } 
            
            mRlNeterror.setVisibility(View.GONE);
            mLvConferenceMessage.setVisibility(View.VISIBLE);
            callNetData();
           
            break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Row 0 is not a notice, so position is shifted down by one: position 1 maps to
		// notices[0]. Position 0 and any position past the data are ignored.
		if (notices != null && position >= 1 && notices.size() > (position - 1)) {
			Intent i = new Intent(ConferenceMessageListActivity.this,
					ConferenceMessageActivity.class);
			// The Notice travels as a Serializable under "notice", the key
			// ConferenceMessageActivity reads back.
			i.putExtra("notice", notices.get(position - 1));
			startActivity(i);
		}

	}

	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);

	}

	@Override
	public void OnNetRequestFinished(NetRequestType arg0,
			ControllerResult arg1) {
		// Codes 100 to 500 and any other value besides 1 are all handled as a failure (message 7);
		// only code 1 is success, and then only for the notice request type.
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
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
			if (arg0 == NetRequestType.TYPE_CONNOTICE) {
				// A load-more result is appended to notices; a null result means there are no more
				// items and posts message 9.
				if (isLoadMore) {
					isLoadMore = false;
					List<Notice> notice = (List<Notice>) myResultInfo
							.getResultObject();
					if (notice != null) {
						notices.addAll(notice);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConferenceMessage.stopLoadMore();
				} else {
					// A first load or refresh replaces the list, and clearing adapter makes
					// setViewData build a fresh one on it.
					notices = (List<Notice>) myResultInfo.getResultObject();
					adapter = null;
				}
				// Binding is posted with a one-second delay instead of being run from this
				// callback.
				mHandler.sendEmptyMessageDelayed(8,1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page, discarding the count built up by
		// load-more.
		page = 1;
		mConferenceController.getConNotice(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), "notice", nid, page, true, false);
		// Tells setViewData and endFailedRequest to stop the pull-refresh header when the result
		// or failure arrives.
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request so it names the next page, e.g. 1 to 2; endFailedRequest
		// steps it back if the request fails.
		page++;
		mConferenceController.getConNotice(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), "notice", nid, page, false, true);
		isLoadMore = true;
		
	}

}
