/*
 * Shows a paged, pull-to-refresh list of news for one conference and opens OLDNewsActivity with
 * the tapped item's nid. Connectivity is checked before the first load, and requests go through
 * NewsInfoController with the conference id and page. Results come back on the BoDelegate
 * callbacks, which store the list and post messages to mHandler so that binding and toasts happen
 * on the main thread. The onRefresh and isLoadMore flags, set when a gesture starts a request,
 * decide whether a result replaces or extends myNews and what stopPendingRefresh rolls back on
 * failure.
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
import com.obdenix.adpter.NewsAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;
import com.obdenix.view.XListView.IXListViewListener;

import java.util.List;

/**
 * 会议新闻列表
 */
public class ConferenceNewsListActivity extends BaseActivity implements
		BoDelegate, OnClickListener, OnItemClickListener, IXListViewListener {
	private static final String TAG = "ConferenceNewsListActivity";
	private ImageView mIvBack;
	private LinearLayout mLlDatanull;
	private XListView mNewsList;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;

	/** 请求参数相关 */
	private boolean onRefresh = false;// 是否在刷新状态
	private boolean isLoadMore = false;// 是否加载更多
	private int page = 1;// 开始第几页，默认从1开始

	private String mRequestType = "news";// 请求类型
	private String mMod = "sele";// 请求模块
	private String mUser = "9k9k";

	/**
	 * Defaults to -1 when the intent lacks the extra, and is passed unchanged to every request.
	 */
	private int nid;// 会议的id
	/**
	 * Null until the first successful response; load-more appends to this same list, which is the
	 * one handed to the adapter when it is built.
	 */
	private List<NewsList> myNews;// 会议新闻列表
	private List<Ad> myAds;// 会议推荐
	private NewsAdapter adapter;// 会议新闻适配器
	private NewsInfoController mNewsController;// 会议新闻加载类

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 6 marks a transport error, 7 a response whose code is not 1, 8 a stored result ready
			// to bind, and 9 a load-more that returned no items.
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceNewsListActivity.this,
						R.string.http_error, Toast.LENGTH_SHORT).show();
				stopPendingRefresh();
				break;
			case 7:
				Toast.makeText(ConferenceNewsListActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				stopPendingRefresh();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				Toast.makeText(ConferenceNewsListActivity.this,
						R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conferener_newslist);
		Intent i = getIntent();
		if (i != null) {
			nid = i.getIntExtra("nid", -1);
		}
		if (mNewsController == null) {
			mNewsController = new NewsInfoController(this);
		}

		initView();
		initViewListener();
		
		// A result of -1 from getAPNType counts as no network: the error panel replaces the list
		// and no request is sent until reset is tapped.
		if(-1 == Constant.getAPNType(this)) {
            Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
            mRlNeterror.setVisibility(View.VISIBLE);
            mNewsList.setVisibility(View.GONE);
        } else {
            mRlNeterror.setVisibility(View.GONE);
            mNewsList.setVisibility(View.VISIBLE);
            
            // 请求网络数据
            callNetData();
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending messages, including the one-second delayed bind, so setViewData does not
		// run against a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		mNewsController.clear();
	}

	// ********************方法**************************

	/**
	 * 初始化视图
	 */
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mNewsList = (XListView) findViewById(R.id.news_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
        mBtnReset = (Button) findViewById(R.id.reset);
	}

	/**
	 * 初始化视图监听器
	 */
	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mNewsList.setOnItemClickListener(this);
		mNewsList.setXListViewListener(this);
		mNewsList.setPullLoadEnable(true);
        mBtnReset.setOnClickListener(this);
	}

	/**
	 * 请求服务器数据
	 */
	@Override
	protected void callNetData() {
		// The two trailing flags differ by caller: false, false here for the first load and retry,
		// true, false for refresh, false, true for load-more.
		mNewsController.getConNewsList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), nid, page, false, false);

	}

	/**
	 * 绑定数据
	 */
	@Override
	protected void setViewData() {
		if (myNews == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			mNewsList.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// OnNetRequestFinished nulls adapter whenever a first load or refresh replaces myNews, so
		// a new adapter is built on the new list; after load-more the existing adapter is kept and
		// only notified.
		if (adapter == null) {
			adapter = new NewsAdapter(this, myNews, myAds);
			// 设置是否显示底部加载更多
			if (myNews != null) {
				if (myNews.size() % 10 == 0) {
					mNewsList.isShowFooterView(true);
				} else {
					mNewsList.isShowFooterView(false);
				}
			} else {
				mNewsList.isShowFooterView(false);
			}

			mNewsList.setAdapter(adapter);
		}
		// The footer is shown only when the count is a multiple of 10, taken as a sign that
		// another page may exist: 30 items shows it, 27 hides it, and an empty list (0 % 10 == 0)
		// also shows it.
		if (myNews != null) {
			if (myNews.size() % 10 == 0) {
				mNewsList.isShowFooterView(true);
			} else {
				mNewsList.isShowFooterView(false);
			}
		} else {
			mNewsList.isShowFooterView(false);
		}

		adapter.notifyDataSetChanged();
		// Only a pull-refresh has a header to stop; the flag is cleared in every case.
		if (onRefresh) {
			mNewsList.stopRefresh();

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
            // Repeats the connectivity check from onCreate; on success it hides the error panel
            // and requests the current page again.
            if(-1 == Constant.getAPNType(this)) {
                Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
                mRlNeterror.setVisibility(View.VISIBLE);
                mNewsList.setVisibility(View.GONE);
                break;
            } 
            mRlNeterror.setVisibility(View.GONE);
            mNewsList.setVisibility(View.VISIBLE);
            callNetData();
            
            break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (myNews != null) {
			// Row 0 is not a news item, so position is shifted down by one: position 1 maps to
			// myNews[0]. Position 0 and any position past the data are ignored.
			if (position > 0 && myNews.size() > (position - 1)) {
				Intent i = new Intent(this, OLDNewsActivity.class);
				Log.e("position", "position: "+position);
				// Only the item's nid is passed to the next screen, not the NewsList object.
				i.putExtra("nid", myNews.get(position - 1).getNid());
				startActivity(i);
			}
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
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
		// Codes 100 to 500 and any other value besides 1 are all handled as a failure (message 7);
		// only code 1 is success, and then only for the news-list request type.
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
			if (arg0 == NetRequestType.TYPE_NEWSLIST) {
				// A load-more result is appended to myNews; a null result means there are no more
				// items and posts message 9.
				if (isLoadMore) {
					isLoadMore = false;
					List<NewsList> news = (List<NewsList>) myResultInfo
							.getResultObject();
					if (news != null) {
						myNews.addAll(news);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mNewsList.stopLoadMore();
				} else {
					// A first load or refresh replaces the list, and clearing adapter makes
					// setViewData build a fresh one on it.
					myNews = (List<NewsList>) myResultInfo.getResultObject();
					adapter = null;
				}
				// Binding is posted with a one-second delay, which onDestroy cancels if the screen
				// closes first.
				mHandler.sendEmptyMessageDelayed(8,1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Clearing isLoadMore makes the next code-1 result replace myNews instead of being
		// appended to it.
		isLoadMore = false;
		mNewsController.getConNewsList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), nid, page, true, false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request so it names the next page, e.g. 1 to 2; stopPendingRefresh
		// steps it back if the request fails.
		page++;
		mNewsController.getConNewsList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), nid, page, false, true);
		isLoadMore = true;
	}

	/**
	 * Rolls back only what a gesture started: a failed load-more steps page back (3 to 2) and
	 * stops the footer, while a failed refresh stops the header. A failed first load or retry,
	 * with neither flag set, changes nothing.
	 */
	private void stopPendingRefresh() {
		if (isLoadMore) {
			isLoadMore = false;
			page--;
			mNewsList.stopLoadMore();
		}
		if (onRefresh) {
			mNewsList.stopRefresh();
			onRefresh = false;
		}
	}

}
