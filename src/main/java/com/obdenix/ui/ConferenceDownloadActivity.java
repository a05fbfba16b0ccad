/*
 * Shows the downloadable files for one item, chosen by the "nid" extra, in a paged list that
 * supports pull-to-refresh and load-more. ConferenceController sends each request and reports back
 * to this activity as its BoDelegate. OnNetRequestFinished and OnNetRequestError only update state
 * and post message codes to mHandler, and the handler then changes the views. The page field and
 * the onRefresh and isLoadMore flags are shared between the list callbacks that start a request
 * and the result callbacks that end it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferenceDownloadAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Download;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

public class ConferenceDownloadActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,BoDelegate, XListView.IXListViewListener {
	private static final String TAG = "ConferenceDownloadActivity";
	/**
	 * Read from the "nid" extra of the launching Intent, or -1 when the extra is absent, and sent
	 * with every list request.
	 */
	private int nid;
	private ImageView mIvBack;// 返回按钮
	private XListView mLvConferenceDownload;
	private LinearLayout mLlDatanull;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;// 刷新

	private ConferenceController mConferenceController;
	private ConferenceDownloadAdapter adapter;
	
	/**
	 * These flags record which kind of request is in flight. The result path uses them to choose
	 * between stopping the header or the footer animation, and between replacing and appending the
	 * list.
	 */
	private boolean onRefresh = false;
	private boolean isLoadMore = false;
	private int page = 1;
	private String mRequestType = "conference";
	private String mMod = "sele";
	private String mUser = "9k9k";

	/**
	 * Stays null until the first successful page arrives, is replaced by a first-page result and
	 * is appended to by a load-more result.
	 */
	private List<Download> downlaods;

	/**
	 * Result callbacks only post codes here, and handleMessage runs on the main thread that built
	 * this field. Code 8 shows the data, 6 is a request error, 7 is a non-1 result code and 9 is
	 * an empty next page.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				setViewData();
				break;
			case 6:
				Toast.makeText(ConferenceDownloadActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				endPendingRequest();
				break;
			case 7:
				Toast.makeText(ConferenceDownloadActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				endPendingRequest();
				break;
			case 9:
				Toast.makeText(ConferenceDownloadActivity.this, R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Stops whichever animation is running and clears both flags. For a load-more it also steps
	 * page back: if page 3 fails, page returns to 2, so the next pull asks for 3 again.
	 */
	private void endPendingRequest() {
		if (onRefresh) {
			mLvConferenceDownload.stopRefresh();
		}
		onRefresh = false;
		if (isLoadMore) {
			page--;
			mLvConferenceDownload.stopLoadMore();
		}
		isLoadMore = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_download);
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
		}
		if (mConferenceController == null) {
			mConferenceController = new ConferenceController(this);
		}
		initView();
		initViewListener();
		// A return of -1 from getAPNType is treated as no network. The error panel replaces the
		// list, and nothing is requested until the reset button is pressed.
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this,"当前网络不可用，请稍后再试!",Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvConferenceDownload.setVisibility(View.GONE);
		} else {
			mRlNeterror.setVisibility(View.GONE);
			mLvConferenceDownload.setVisibility(View.VISIBLE);
			callNetData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mConferenceController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLvConferenceDownload = (XListView) findViewById(R.id.conference_download_list);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvConferenceDownload.setOnItemClickListener(this);
		mLvConferenceDownload.setXListViewListener(this);
		mLvConferenceDownload.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}
	
	@Override
	protected void callNetData() {
		mConferenceController.getConDownload(
				mRequestType,
				mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(),
				"file",
				nid,
				page,
				false,
				false);
	}

	@Override
	protected void setViewData() {
		if (downlaods == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		}else{
			mLvConferenceDownload.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
			
		// adapter is null on the first show and again after every first-page result. In those
		// cases a new adapter is bound; load-more results reuse the existing adapter and only
		// notify it.
		if (adapter == null) {
			adapter = new ConferenceDownloadAdapter(this, downlaods);
			if (downlaods != null) {
				if (downlaods.size()%10 == 0) {
					mLvConferenceDownload.isShowFooterView(true);
				}else {
					mLvConferenceDownload.isShowFooterView(false);
				}
			}else {
				mLvConferenceDownload.isShowFooterView(false);
			}
			mLvConferenceDownload.setAdapter(adapter);
		}
		// The load-more footer is shown only when the row count is a multiple of 10. So 20 rows
		// shows it, 23 rows hides it, and an empty list of 0 rows also shows it.
		if (downlaods!=null){
			if (downlaods.size()%10 == 0) {
				mLvConferenceDownload.isShowFooterView(true);
			}else {
				mLvConferenceDownload.isShowFooterView(false);
			}
		}else {
			mLvConferenceDownload.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		if (onRefresh) {
			mLvConferenceDownload.stopRefresh();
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
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this,"当前网络不可用，请稍后再试!",Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvConferenceDownload.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mLvConferenceDownload.setVisibility(View.VISIBLE);
				callNetData();
			}
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType arg0, ControllerResult arg1) {
		// The result is cast to MyResultInfo without a check. Code 1 means success; any other code
		// posts message 7.
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
		int code = myResultInfo.getMyResult().getCode();
		if (1 == code) {
			if(arg0 == NetRequestType.TYPE_CONDOWNLOAD){
				if (isLoadMore) {
					isLoadMore = false;
					// A load-more page is appended to the existing rows. A null page posts message
					// 9, and page stays raised.
					List<Download> downlaod = (List<Download>)myResultInfo.getResultObject();
					if (downlaod != null){
						downlaods.addAll(downlaod);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConferenceDownload.stopLoadMore();
				}else {
					// A first-page result replaces the rows and drops the adapter, so setViewData
					// binds a new one.
					downlaods = (List<Download>)myResultInfo.getResultObject();
					adapter = null;
				}
				// The views are updated one second later through message 8, not directly from this
				// callback.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		}  else {
			mHandler.sendEmptyMessage(7);
		}

	}

	@Override
	public void onRefresh() {
		// Refresh always restarts at page 1. The flag is set after the call, and setViewData or
		// endPendingRequest clears it.
		page = 1;
		mConferenceController.getConDownload(
				mRequestType,
				mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(),
				"file",
				nid,
				page,
				true,
				false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// page goes up before the request is sent. It is lowered again if the page fails, not if it
		// comes back empty.
		page += 1;
		mConferenceController.getConDownload(
				mRequestType,
				mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(),
				"file",
				nid,
				page,
				false,
				true);
		isLoadMore = true;
	}

}
