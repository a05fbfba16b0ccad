/*
 * Lists the companies at conference nid in a paged XListView, with an error panel when there is no
 * network. onCreate and the reset button check Constant.getAPNType: -1 shows mRlNeterror and hides
 * the list, and any other value fetches. The refresh and load-more callbacks share page,
 * isLoadMore and onRefresh with OnNetRequestFinished, which replaces or adds to companys and posts
 * message 8. setViewData switches between the empty-data layout and the list.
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
import com.obdenix.adpter.ConferenceCompanyAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;
import com.obdenix.view.XListView.IXListViewListener;

import java.util.List;

/**
 * 会议企业列表
 * 
 */
public class ConferenceCompanyActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, BoDelegate, IXListViewListener {
	private final static String TAG = "ConferenceCompanyActivity";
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

	/**
	 * Request type and getCenterkey key for every company request here.
	 */
	private String mRequestType = "conference";

	private ConferenceController mConferenceController;
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Read from the Intent, -1 when missing; sent with every company request.
	 */
	private int nid;

	private ImageView mIvBack;
	private Button mBtnReset;
	private XListView mLvConferenceCompany;
	/**
	 * Shown when companys is null.
	 */
	private LinearLayout mLlDatanull;

	/**
	 * 网络不可用时显示的layout
	 */
	private RelativeLayout mRlNeterror;

	/**
	 * Companies loaded so far; replaced by a replacing load and grown by load-more.
	 */
	private List<CompanyList> companys;

	/**
	 * Rebuilt by setViewData whenever a replacing load sets it to null.
	 */
	private ConferenceCompanyAdapter adapter;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceCompanyActivity.this,
						R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ConferenceCompanyActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				Toast.makeText(ConferenceCompanyActivity.this,
						R.string.more_no, Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.activity_conference_company);

		// 获取传进来的参数
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
		}

		if (null == mConferenceController) {
			mConferenceController = new ConferenceController(this);
		}

		initView();
		initViewListener();

		// 判断当前网络情况
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT)
					.show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvConferenceCompany.setVisibility(View.GONE);
		} else {
			mRlNeterror.setVisibility(View.GONE);
			mLvConferenceCompany.setVisibility(View.VISIBLE);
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
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mLvConferenceCompany = (XListView) findViewById(R.id.conference_company_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvConferenceCompany.setOnItemClickListener(this);
		mLvConferenceCompany.setXListViewListener(this);
		mLvConferenceCompany.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Uses action "enterprise" with the current page and both flags false.
		mConferenceController.getConCompany(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				"enterprise", nid, page, false, false);
	}

	@Override
	protected void setViewData() {

		// Only a null list shows the empty layout; an empty but non-null list hides it.
		if (companys == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			// The list is made visible again in case the network check hid it.
			mLvConferenceCompany.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}

		if (adapter == null) {
			adapter = new ConferenceCompanyAdapter(
					ConferenceCompanyActivity.this, companys);
			// 判断是否显示界面底部的状态视图
			if (companys != null) {
				// The footer shows only for sizes that are multiples of 10. For example, 30
				// companies show it and 27 hide it.
				if (companys.size() % 10 == 0) {
					mLvConferenceCompany.isShowFooterView(true);
				} else {
					mLvConferenceCompany.isShowFooterView(false);
				}
			} else {
				mLvConferenceCompany.isShowFooterView(false);
			}
			mLvConferenceCompany.setAdapter(adapter);
		}
		// 判断是否显示界面底部的状态视图
		if (companys != null) {
			if (companys.size() % 10 == 0) {
				mLvConferenceCompany.isShowFooterView(true);
			} else {
				mLvConferenceCompany.isShowFooterView(false);
			}
		} else {
			mLvConferenceCompany.isShowFooterView(false);
		}
		// Calls notifyDataSetChanged on a new or existing adapter so changes made by load-more are
		// drawn.
		adapter.notifyDataSetChanged();
		if (onRefresh) {
			mLvConferenceCompany.stopRefresh();
		}
		onRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset: // 重新加载按钮
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT)
						.show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvConferenceCompany.setVisibility(View.GONE);
			} else {
				// Fetches again with the current page value and both flags false, so the reply
				// replaces the list.
				mRlNeterror.setVisibility(View.GONE);
				mLvConferenceCompany.setVisibility(View.VISIBLE);
				// 刷新数据
				callNetData();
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
		// Unlike the comment list screen, load-more state is cleared here for any failing request
		// type.
		if (isLoadMore) {
			isLoadMore = false;
			mLvConferenceCompany.stopLoadMore();
		}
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
			// Only TYPE_CONCOMPANY is handled; a success for any other type changes nothing.
			if (requestType == NetRequestType.TYPE_CONCOMPANY) {
				if (isLoadMore) {
					isLoadMore = false;
					List<CompanyList> company = (List<CompanyList>) myResultInfo
							.getResultObject();
					// A null page keeps the list as it is and shows the more_no toast through
					// message 9.
					if (company != null) {
						companys.addAll(company);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConferenceCompany.stopLoadMore();
				} else {
					companys = (List<CompanyList>) myResultInfo
							.getResultObject();
					// Dropping the adapter makes setViewData build a new one around the replaced
					// list.
					adapter = null;
				}
				// Rendering waits 1000 ms, after both the replacing and the adding path.
				mHandler.sendEmptyMessageDelayed(8, 1000);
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
		// Resets to page 1 with the refresh flag set; onRefresh makes setViewData stop the refresh
		// animation.
		page = 1;
		mConferenceController.getConCompany(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				"enterprise", nid, page, true, false);
		onRefresh = true;
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// The page number goes up before the request; from page 3, for example, the request asks
		// for page 4.
		page++;
		mConferenceController.getConCompany(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				"enterprise", nid, page, false, true);
		isLoadMore = true;
	}
}
