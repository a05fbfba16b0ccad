/*
 * Shows a paged news list for one typeid, with ads when the server sends them, and opens a tapped
 * item in OLDNewsActivity. NewsInfoController loads page 1 when the view is created;
 * pull-to-refresh reloads page 1 and load-more asks for the next page. Results arrive through the
 * BoDelegate callbacks, which update myNews, myAds and the paging state. The callbacks then post
 * message codes to mHandler, which shows toasts or calls setViewData to build or refresh the
 * adapter. The onRefresh and isLoadMore flags tell a reply which request it answers and which list
 * spinner to stop.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.obdenix.ui.OLDNewsActivity;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListViewNews;

import java.util.List;

/**
 * Fragment(新闻)
 * 
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends Fragment implements BoDelegate, AdapterView.OnItemClickListener,
		XListViewNews.IXListViewListenerNews {
	
	private static final String TAG = "NewsFragment";
	private static final String TYPEID = "typeid";
	/**
	 * Set by onRefresh and onLoadMore and cleared by the reply callbacks; page holds the last page
	 * requested, starting at 1.
	 */
	private boolean onRefresh = false;
	private boolean isLoadMore = false;
	private int page = 1;

	private List<NewsList> myNews;
	private List<Ad> myAds;
	private XListViewNews mNewsList;	//新闻列表
	private NewsAdapter adapter;
	
	private NewsInfoController mNewsController;
	public ProgressDialog mProgressDialog;	//网络请求等待视图
	protected ProgressDialog mDialog;
	
	private String mRequestType = "news";
	private String mMod = "sele";
	private String mUser = "9k9k";
	
	/**
	 * The no-argument constructor lets the framework re-create the fragment; either way the typeid
	 * is read from the arguments Bundle.
	 */
	public NewsFragment(){}
	
	public NewsFragment(int typeid) {
		Bundle bundle = new Bundle();
		bundle.putInt(TYPEID, typeid);
		setArguments(bundle);
	}
	
	/**
	 * Returns the cached dialog, creating it on the first call; it can be cancelled with Back but
	 * not by touching outside it.
	 */
	protected ProgressDialog setDataDialog() {
		if (mDialog != null) {
			return mDialog;
		} else {
			mDialog = new ProgressDialog(getActivity());
			mDialog.setTitle("请稍候");
			mDialog.setMessage("数据加载中...");
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			return mDialog;
		}
	}
	
	/**
	 * 创建NewFragment的实例
	 * 
	 */
	static NewsFragment newInstance(int typeid) {
		NewsFragment newFragment = new NewsFragment(typeid);
		return newFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "NewsFragment-----onCreate");
		if (mNewsController == null) {
			mNewsController = new NewsInfoController(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "NewsFragment-----onCreateView");
		View view = inflater.inflate(R.layout.fragment_news, container, false);
		mNewsList = (XListViewNews) view.findViewById(R.id.news_list);
		//资讯列表 监听事件
		mNewsList.setOnItemClickListener(this);
		mNewsList.setXListViewListenerNews(this);
		// Load-more is enabled before the first request, which sends the typeid from the arguments
		// unchanged, so the fragment must have been built with the typeid constructor.
		mNewsList.setPullLoadEnable(true);
		//获取新闻内容列
		mNewsController.getNewsList(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), 
				getArguments().getInt(TYPEID), page, false, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "NewsFragment-----onDestroy");
		// Dropping pending messages first keeps a delayed message 8 from calling setViewData after
		// the fragment is gone.
		mHandler.removeCallbacksAndMessages(null);
		mNewsController.clear();
	}
	
	/**
	 * ListView的Item点击响应
	 * 
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Rows before the news items are skipped: two when ads are present, one otherwise. Example
		// with ads: position 2 opens myNews[0], and position 4 opens myNews[2] if at least three
		// items exist, while positions 0 and 1 do nothing.
		if (myNews != null) {
			if (myAds != null) {
				if(position >= 2 && myNews.size() > position - 2){
					Intent intent = new Intent(getActivity(), OLDNewsActivity.class);
					Log.e("position", "position: " + position);
					intent.putExtra("nid", myNews.get(position - 2).getNid());
					intent.putExtra("imgurl", myNews.get(position - 2).getImgurl());
					startActivity(intent);
				}
			} else {
				if(position >= 1 && myNews.size() > position -1){
					Intent intent = new Intent(getActivity(), OLDNewsActivity.class);
					Log.e("position", "position: " + position);
					intent.putExtra("nid", myNews.get(position - 1).getNid());
					intent.putExtra("imgurl", myNews.get(position - 1).getImgurl());
					startActivity(intent);
				}
			}
		}
	}
	/**
	 * 数据请求错误回调函数
	 * 
	 * @param requestType
	 * @param errorCode
	 */
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		Log.e("test", "false");
		// A failed load-more steps page back, so the next load-more asks for the same page again.
		// Example: if page 3 fails, page returns to 2.
		if (isLoadMore) {
			isLoadMore = false;
			page--;
			mNewsList.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mNewsList.stopRefresh();
		}
		mHandler.sendEmptyMessage(6);
	}

	/**
	 * 数据请求成功回调函数
	 * 
	 * @param requestType
	 * @param result
	 */
	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Any code other than 1 ends a pending load-more before the code itself is examined.
		if (1 != code && isLoadMore) {
			isLoadMore = false;
			mNewsList.stopLoadMore();
		}
		if (100 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if (200 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if (300 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if (400 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if (500 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if (1 == code){
			if (requestType == NetRequestType.TYPE_NEWSLIST) {
				// Load-more appends the new page to myNews, and a null page posts message 9
				// instead.
				if (isLoadMore) {
					isLoadMore = false;
					List<NewsList> news = (List<NewsList>) myResultInfo.getResultObject();
					if (news != null) {
						myNews.addAll(news);
						
					} else {
						mHandler.sendEmptyMessage(9);
						
					}
					mNewsList.stopLoadMore();
				}else{
					myNews = (List<NewsList>) myResultInfo.getResultObject();
					myAds = (List<Ad>) myResultInfo.getResultAdObject();
					// A first load or a refresh replaces both lists and drops the adapter, so
					// setViewData builds a new NewsAdapter around them.
					adapter = null;
				}
				if (onRefresh) {
					mNewsList.stopRefresh();
					onRefresh = false;
					// After a refresh the redraw is delayed by 400 ms; otherwise message 8 is
					// posted at once.
					mHandler.sendEmptyMessageDelayed(8, 400);
				} else {
					mHandler.sendEmptyMessage(8);
				}
			}else{
				// Code 1 for any other request type only closes the dialog.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		}else{
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}

	}

	/**
	 * Messages run on the thread that created the fragment. Message 6 shows the http_error toast,
	 * 7 the http_failed toast, 8 redraws through setViewData, and 9 closes the dialog and shows
	 * the more_no toast.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(getActivity(), R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(getActivity(), R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				Toast.makeText(getActivity(), R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	private void setViewData() {
		// A new adapter is made only while adapter is null, which is at first and after the lists
		// were replaced; otherwise the existing one is only notified of changes.
		if (adapter == null) {
			adapter = new NewsAdapter(getActivity(), myNews, myAds);
			if (myNews != null) {
				if (myNews.size() > 5) {
					mNewsList.isShowFooterView(true);
				} else {
					mNewsList.isShowFooterView(false);
				}
			} else {
				mNewsList.isShowFooterView(false);
			}
			mNewsList.setAdapter(adapter);
		}
		// The footer shows only with more than five items: 6 items show it, while 5 items or a
		// null list hide it.
		if (myNews != null) {
			if (myNews.size() > 5) {
				mNewsList.isShowFooterView(true);
			} else {
				mNewsList.isShowFooterView(false);
			}
		} else {
			mNewsList.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	// ******************刷新接口***********************
	@Override
	public void onRefresh() {
		page = 1;
		// A typeid of 0 is sent as 100 here and in onLoadMore, while the first load in
		// onCreateView sends it unchanged.
		if (getArguments().getInt(TYPEID) == 0) {
			mNewsController.getNewsList(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), 
					100, page, true, false);
		} else {
			mNewsController.getNewsList(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(),
					getArguments().getInt(TYPEID), page, true, false);
		}
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request, and OnNetRequestError lowers it again if the request
		// fails.
		page++;
		if (getArguments().getInt(TYPEID) == 0) {
			mNewsController.getNewsList(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), 
					100, page, false, true);
		} else {
			mNewsController.getNewsList(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(),
					getArguments().getInt(TYPEID), page, false, true);
		}
		isLoadMore = true;
	}
}
