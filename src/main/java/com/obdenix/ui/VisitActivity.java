/*
 * Shows the member's visit list in a pull-to-refresh XListView, loading pages through
 * VistController and deleting an entry after a long press and a confirm dialog. Requests start
 * from onCreate, the reset button, onRefresh and onLoadMore, and VistController answers through
 * OnNetRequestFinished or OnNetRequestError. Those callbacks set flags and post to mHandler, whose
 * message 8 applies a success after one second by calling setViewData or removing the deleted row.
 * The flags isLoadMore, onRefresh and isDel, with page and mPosition, carry state from each
 * request to that later message.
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
import com.obdenix.adpter.VistAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.VistController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Vist;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

public class VisitActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, BoDelegate, XListView.IXListViewListener {

	private static final String TAG = "VisitActivity";
	private ImageView mIvBack;
	private TextView mTvTip;
	private LinearLayout mLlDatanull;
	private XListView mLvList;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	private VistController mVistController;
	private VistAdapter adapter;
	private List<Vist> mVists;
	/**
	 * Index into mVists of the long-pressed entry, set before the delete dialog opens and read by
	 * the delete listener and again by message 8 when it removes the row.
	 */
	private int mPosition;
	private boolean isDel = false;
	/**
	 * True while a pull-to-refresh is pending, so its indicator can be stopped on success or on
	 * error.
	 */
	private boolean onRefresh = false;
	/**
	 * Marks a pending next-page request, so a success is appended instead of replacing the list.
	 */
	private boolean isLoadMore = false;
	/**
	 * Last page loaded; reset to 1 by onRefresh.
	 */
	private int page = 1;
	private String mRequestType = "vist";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private Vist mVist;
	/**
	 * Built with the no-argument constructor while the activity is created, so messages run on the
	 * main thread: 8 applies a success, 6 reports a network error and 7 a refused request.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				// A delete and a list load both post 8; isDel tells them apart and is cleared so a
				// later load rebuilds the view.
				if (isDel) {
					isDel = false;
					mVists.remove(mPosition);
					adapter.notifyDataSetChanged();
				} else
					setViewData();
				break;
			case 6:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				Toast.makeText(VisitActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				Toast.makeText(VisitActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	/**
	 * Deletes the entry kept in mPosition by onItemLongClick; passed to Constant.MyDialog as the
	 * first of its two listeners.
	 */
	private DialogInterface.OnClickListener NegativeButtonListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			mVist = mVists.get(mPosition);
			if (mVist != null) {
				mVistController
						.delVist(
								mRequestType,
								mMod,
								Constant.getCenterkey(mRequestType),
								SettingManager.getUser(),
								"dele",
								SettingManager.getMemberid(),
								Integer.valueOf(mVist.getCompanyid()),
								Integer.valueOf(mVist.getVuid())
								);
			}
		}
	};
	private DialogInterface.OnClickListener PositiveButtonListener;

	@Override
	public void OnNetRequestFinished(NetRequestType arg0, ControllerResult arg1) {
		// Only code 1 is a success, handled by request type; every other code dismisses the
		// progress dialog and posts 7.
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
		int code = myResultInfo.getMyResult().getCode();
		if (100 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (200 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (300 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (400 == code) {

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (500 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (1 == code) {
			if (arg0 == NetRequestType.TYPE_VISTLIST) {
				// A load-more success counts the page and appends it: after page 2 arrives, page
				// goes from 1 to 2 and the next load-more asks for 3.
				if (isLoadMore) {
					isLoadMore = false;
					page++;
					List<Vist> vists = (List<Vist>) myResultInfo
							.getResultObject();
					if (vists != null) {
						mVists.addAll(vists);
					}
					mLvList.stopLoadMore();
				} else {
					// A first load or refresh replaces the list and drops the adapter, so
					// setViewData builds one bound to the new list.
					mVists = (List<Vist>) myResultInfo.getResultObject();
					adapter = null;
				}
				mHandler.sendEmptyMessageDelayed(8, 1000);

			} else if (arg0 == NetRequestType.TYPE_DELVIST) {
				Log.e("TYPE_DELVIST", "true");
				isDel = true;
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_visit);
		if (mVistController == null) {
			mVistController = new VistController(this);
		}
		initView();
		initViewListener();
		// A -1 from Constant.getAPNType counts as no connection: the error panel with its reset
		// button replaces the list and nothing is requested.
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT)
					.show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvList.setVisibility(View.GONE);
			mTvTip.setVisibility(View.GONE);
		} else {
			mTvTip.setVisibility(View.VISIBLE);
			mRlNeterror.setVisibility(View.GONE);
			mLvList.setVisibility(View.VISIBLE);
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
		mLvList.setOnItemLongClickListener(this);
		mLvList.setXListViewListener(this);
		mLvList.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		mVistController.getVistList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), page,
				SettingManager.getMemberid(), false, false);
	}

	@Override
	protected void setViewData() {
		// Only a null list shows the empty panel; an empty list keeps the list view shown.
		if (mVists == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			mLvList.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		if (adapter == null) {
			adapter = new VistAdapter(VisitActivity.this, mVists);
			if (mVists != null) {
				if (mVists.size() % 10 != 0) {
					mLvList.isShowFooterView(false);
				} else {
					mLvList.isShowFooterView(true);
				}
			} else {
				mLvList.isShowFooterView(false);
			}
			mLvList.setAdapter(adapter);
		}
		// The load-more footer shows only when the size is a multiple of 10: 20 entries show it,
		// 23 hide it, and 0 shows it too.
		if(mVists != null){
			if (mVists.size() % 10 != 0) {
				mLvList.isShowFooterView(false);
			} else {
				mLvList.isShowFooterView(true);
			}
		}else{
			mLvList.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		if (onRefresh) {
			mLvList.stopRefresh();
		}
		onRefresh = false;
		mTvTip.setVisibility(View.GONE);
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mVistController.clear();
	}

	/**
	 * 单击事件监听
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			if (-1 == Constant.getAPNType(VisitActivity.this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT)
						.show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvList.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mLvList.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		Log.e("test", "false");
		// A failed page leaves page unchanged, so the next load-more asks for the same page again.
		if (isLoadMore) {
			isLoadMore = false;
			mLvList.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvList.stopRefresh();
		}
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions run one ahead of mVists indices, so position 3 selects index 2; a
		// position past the end opens no dialog.
		if (position - 1 >= mVists.size()) {
			return false;
		}
		mVist = mVists.get(position - 1);
		mPosition = position - 1;
		Constant.MyDialog(VisitActivity.this, getResources().getString(R.string.delvist),
				getResources().getString(R.string.TITLE), getResources()
						.getString(R.string.SURE), getResources().getString(
						R.string.CANCEL), NegativeButtonListener,
				PositiveButtonListener);

		return false;
	}

	@Override
	public void onRefresh() {
		// A refresh starts again from page 1 and leaves load-more mode, so its answer replaces the
		// list.
		page = 1;
		isLoadMore = false;
		mVistController.getVistList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), page,
				SettingManager.getMemberid(), true, false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// The next page is asked for, and the counter advances only when that page arrives. For
		// example, page 2 is asked for on the first load-more.
		mVistController.getVistList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), page + 1,
				SettingManager.getMemberid(), false, true);
		isLoadMore = true;
	}

}
