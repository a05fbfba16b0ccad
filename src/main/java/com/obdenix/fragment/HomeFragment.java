/*
 * Shows the home page: a list made of news items, ads and the Home object, loaded through
 * HomeController, which reports back through the BoDelegate callbacks. The callbacks store myhome,
 * myNews and myAds, update page and the onRefresh and isLoadMore flags, and post numbered messages
 * to mHandler. Message 8 runs setViewData, which builds HomeAdapter from that data and the screen
 * width, while the other messages show toasts. A first load or refresh requests page 1 and
 * replaces everything; load-more requests the next page and appends only its news items.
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
import com.obdenix.adpter.HomeAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.HomeController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.Home;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.ui.OLDNewsActivity;
import com.obdenix.util.Constant;
import com.obdenix.util.FileCache;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.io.File;
import java.util.List;

/**
 * @TODO 主页的Fragment
 */
public class HomeFragment extends Fragment implements BoDelegate, AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private static final String TAG = "HomeFragment";
	protected ProgressDialog mDialog;
	// http接口管理类

	private HomeController mHomeController;
	private XListView mNewsList;

	// 首页要显示的内容
	private List<NewsList> myNews;
	/**
	 * Ads from the latest full load; load-more replies never change them.
	 */
	private List<Ad> myAds;
	private Home myhome;
	private HomeAdapter adapter;
	public ProgressDialog mProgressDialog;
	// 判断是否下拉的boolean
	private boolean onRefresh = false;
	// 判断是否正在加载的boolean
	private boolean isLoadMore = false;
	// 首页列表有几页刚开始为1
	private int page = 1;
	private String mRequestType = "home";
	private String mMod = "sele";
	private String mUser = "9k9k";

	private FileCache fileCache;
	/**
	 * Screen width in pixels, read once in onCreate and passed to HomeAdapter.
	 */
	private int width;
	private File cacheDir;

	protected ProgressDialog setDataDialog() {

		if (mDialog != null) {
			return mDialog;
		}
		mDialog = new ProgressDialog(getActivity());
		mDialog.setTitle("请稍候");
		mDialog.setMessage("数据加载中...");
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	static HomeFragment newInstance() {
		HomeFragment mail = new HomeFragment();
		return mail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "HomeFragment-----onCreate");
		// The controller is given this fragment as its delegate, so its results arrive through
		// OnNetRequestFinished and OnNetRequestError.
		if (mHomeController == null)
			mHomeController = new HomeController(this);
		width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.d(TAG, "HomeFragment-----onCreateView");
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		mNewsList = (XListView) view.findViewById(R.id.news_list);
		mNewsList.setOnItemClickListener(this);
		mNewsList.setXListViewListener(this);
		//设置可以加载更多监听
		mNewsList.setPullLoadEnable(true);
		// 获取主页内容的数据
		page = 1;
		// The first request always asks for page 1 with both the refresh and load-more arguments
		// false.
		mHomeController.getHomeList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), "0812", page, false, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "HomeFragment-----onDestroy");
		mHomeController.clear();
		// Removes pending messages, including the delayed redraw posted after a refresh, so none
		// of them runs after the fragment is destroyed.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 为主页列表中的文章添加点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The first three list rows do not map to news items, so position 3 opens myNews[0] and
		// positions 0 to 2 do nothing.
		if ((myNews != null) && (myNews.size() > position -3)&&(position - 3>=0)) {
			Intent intent = new Intent(getActivity(), OLDNewsActivity.class);
			Log.e("position", "position: "+position);
			intent.putExtra("nid", myNews.get(position - 3).getNid());
			intent.putExtra("imgurl", myNews.get(position - 3).getImgurl());
			startActivity(intent);
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		// Clearing the flag lets the next onLoadMore retry the same page.
		if (isLoadMore) {
			isLoadMore = false;
			// Lowering page undoes the increment made in onLoadMore.
			page--;
			mNewsList.stopLoadMore();
		}
		if (onRefresh) {
			mNewsList.stopRefresh();
			onRefresh = false;
		}
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {

		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// A reply that is not a success during load-more is handled like a network error: page
		// goes back and the load-more footer stops.
		if (code != 1 && isLoadMore) {
			isLoadMore = false;
			page--;
			mNewsList.stopLoadMore();
		}
		// Codes 100 to 500, and any code other than 1, end in the failure toast (message 7); only
		// code 1 carries home data.
		if (code == 100) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		} else if (code == 200) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		} else if (code == 300) {
			mHandler.sendEmptyMessage(7);
		} else if (code == 400) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		} else if (code == 500) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		} else if (code == 1) {
			if (requestType == NetRequestType.TYPE_HOME) {
				// For a load-more reply only the news items are appended; a null Home or null news
				// list means there is nothing more and triggers the message 9 toast.
				if (isLoadMore) {
					isLoadMore = false;
					Home home = (Home) myResultInfo.getResultObject();
					if (home != null) {
						if (home.getNews() != null) {
							myNews.addAll(home.getNews());
						}
						else {
							mHandler.sendEmptyMessage(9);
						}
					}
					else {
						mHandler.sendEmptyMessage(9);
					}
					mNewsList.stopLoadMore();
				}
				else {
					Home home = (Home) myResultInfo.getResultObject();
					// A null Home on a first load or refresh leaves the earlier data and adapter
					// unchanged.
					if (home != null) {
						myhome = home;
						myNews = myhome.getNews();
						myAds = myhome.getAds();
						// Dropping the adapter makes setViewData build a new HomeAdapter around
						// the new news, ads and Home object.
						adapter = null;
					}
				}
				
				
				if (onRefresh) {
					mNewsList.stopRefresh();
					onRefresh = false;
					// After a refresh the redraw is posted 400 ms late, once stopRefresh has been
					// called; other loads redraw immediately.
					mHandler.sendEmptyMessageDelayed(8, 400);
				}
				else {
					mHandler.sendEmptyMessage(8);
				}
			}
			else {
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
			}
		}
		else {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		}
		
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				setViewData();
				break;
			case 6:
				
				Toast.makeText(getActivity(), R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				
				Toast.makeText(getActivity(), R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 9:
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				Toast.makeText(getActivity(), R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	private void setViewData() {

		// A new adapter is built and attached only after a full load has cleared the previous one;
		// after a load-more the existing adapter is only notified.
		if (adapter == null) {
			adapter = new HomeAdapter(getActivity(), myNews,myAds,myhome,width);
			if (myNews!=null) {
				// The load-more footer is shown only for more than five news items: 6 items show
				// it, 5 hide it.
				if (myNews.size()>5) {
					mNewsList.isShowFooterView(true);
				}else {
					mNewsList.isShowFooterView(false);
				}
			}
			else {
				mNewsList.isShowFooterView(false);
			}
			mNewsList.setAdapter(adapter);
		}
		// Checked again on every call, because after a load-more the adapter already exists and
		// the block above is skipped.
		if (myNews!=null) {
			if (myNews.size()>5) {
				mNewsList.isShowFooterView(true);
			}else {
				mNewsList.isShowFooterView(false);
			}
		}
		else {
			mNewsList.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		if (mProgressDialog != null)
			mProgressDialog.dismiss();

	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// A refresh always goes back to page 1, and the reply replaces all home data.
		page = 1;
		mHomeController.getHomeList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), "0812", page, true, false);
		 onRefresh = true;
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoadMore() {
		// The guard lets only one load-more run at a time; the flag is cleared when its reply or
		// error arrives.
		if (!isLoadMore) {
			page++;
			mHomeController.getHomeList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
					SettingManager.getUser(), "0812", page, false, true);
			isLoadMore = true;
		}
		
	}
}
