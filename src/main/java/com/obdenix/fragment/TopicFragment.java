/*
 * Shows a paged list of topics in an XListView and opens TopicActivity for a tapped row. Requests
 * go through NewsInfoController, which reports back through the BoDelegate callbacks. Those
 * callbacks update shared state (topics, adapter, page and the onRefresh and isLoadMore flags) and
 * post codes to mHandler. The handler's MSG_UPDATE_VIEW case calls setViewData, which binds or
 * refreshes the adapter. The first load asks for page 1 from onCreateView, pull-to-refresh resets
 * to page 1, and load-more raises page by one before asking.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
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
import com.obdenix.adpter.TopicAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.TopicList;
import com.obdenix.ui.TopicActivity;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

/**
 * @about 专题列表Fragment
 */
@SuppressLint("ValidFragment")
public class TopicFragment extends Fragment implements BoDelegate, AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	
	private static final String TAG = "TopicFragment";
	
	// Handler message codes
	private static final int MSG_REQUEST_ERROR = 6;
	private static final int MSG_REQUEST_FAILED = 7;
	private static final int MSG_UPDATE_VIEW = 8;
	private static final int MSG_NO_MORE = 9;
	
	private XListView mNewsList;
	private NewsInfoController mNewsController;
	
	/**
	 * Null means the next setViewData must build and set a new adapter for the current topics; a
	 * replacing load sets it to null for that reason.
	 */
	private TopicAdapter adapter;
	/**
	 * Set by onRefresh and cleared by setViewData or MSG_REQUEST_ERROR, so the pull header is
	 * stopped only while a refresh is pending.
	 */
	private boolean onRefresh = false;
	/**
	 * Marks the pending request as a load-more, so its result is appended to topics instead of
	 * replacing it.
	 */
	private boolean isLoadMore = false;
	
	/**
	 * Page number sent with the next request: 1 after onCreateView or onRefresh, raised by
	 * onLoadMore and lowered again by OnNetRequestError during a load-more.
	 */
	private int page = 1;
	private String mRequestType = "topic";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private List<TopicList> topics;
	
    /**
     * Factory taking no arguments; the fragment keeps no state passed in from outside.
     */
    static TopicFragment newInstance() {  
    	TopicFragment topicFragment = new TopicFragment();
        return topicFragment;  
    }  
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "TopicFragment-----onCreate");
		// Guarded so the controller is created once per instance, even if onCreate runs again.
		if (mNewsController == null) {
			mNewsController = new NewsInfoController(this);
		}
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "TopicFragment-----onCreateView");
        View view = inflater.inflate(R.layout.fragment_topics, container, false);
        mNewsList = (XListView)view.findViewById(R.id.news_list);
		mNewsList.setOnItemClickListener(this);
		mNewsList.setXListViewListener(this);
		mNewsList.setPullLoadEnable(true);
		page = 1;
		// page is reset just before, so a recreated view reloads from the first page; the answer
		// arrives in OnNetRequestFinished or OnNetRequestError.
		mNewsController.getTopicList(mRequestType, mMod,  Constant.getCenterkey(mRequestType), SettingManager.getUser(), page, false, false);
        return view;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
	}
   
   @Override
   public void onDestroy() {
	   super.onDestroy();
	   Log.d(TAG, "TopicFragment-----onDestroy");
	   // Drops pending messages, including the MSG_UPDATE_VIEW posted with a one-second delay, so
	   // none of them runs against views after destroy.
	   mHandler.removeCallbacksAndMessages(null);
	   mNewsController.clear();
   }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header
		if (topics != null && topics.size() > 0 && position >= 1 && position - 1 < topics.size()) {
			// With the header at 0, position 3 opens topics.get(2); positions past the end of
			// topics open nothing.
			Intent intent = new Intent(getActivity(), TopicActivity.class);
			intent.putExtra("nid", Integer.valueOf(topics.get(position - 1).getNid()));
			startActivity(intent);
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// Undoes the raise made by onLoadMore, e.g. page 3 goes back to 2 so the next load-more
		// asks for 3 again.
		if (isLoadMore) {
			isLoadMore = false;
			page--;
		}
		mHandler.sendEmptyMessage(MSG_REQUEST_ERROR);
		
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult controllerResult) {
		MyResultInfo result = (MyResultInfo)controllerResult.getObj();
		int resultCode = result.getMyResult().getCode();
		// Codes 100, 200, 300, 400, 500 and any value other than 1 all end in the same failure
		// toast; only 1 carries data.
		if (100 == resultCode) {
			mHandler.sendEmptyMessage(MSG_REQUEST_FAILED);
		} else if (200 == resultCode) {
			mHandler.sendEmptyMessage(MSG_REQUEST_FAILED);
		} else if (300 == resultCode) {
			mHandler.sendEmptyMessage(MSG_REQUEST_FAILED);
		} else if (400 == resultCode) {
			mHandler.sendEmptyMessage(MSG_REQUEST_FAILED);
		} else if (500 == resultCode) {
			mHandler.sendEmptyMessage(MSG_REQUEST_FAILED);
		} else if (1 == resultCode) {
			if (requestType == NetRequestType.TYPE_TOPICLIST) {
				if (isLoadMore) {
					isLoadMore = false;
					List<TopicList> list = (List<TopicList>)result.getResultObject();
					if (list != null) {
						// New items are appended to the existing list object, and the adapter is
						// kept and told at once. setViewData then only calls notifyDataSetChanged.
						topics.addAll(list);
						if (adapter != null) adapter.notifyDataSetChanged();
					} else {
						mHandler.sendEmptyMessage(MSG_NO_MORE);
					}
					mNewsList.stopLoadMore();
				} else {
					// A first load or refresh replaces topics; clearing adapter makes setViewData
					// build and set a new one for it.
					topics = (List<TopicList>)result.getResultObject();
					adapter = null;
				}
				
				// Sent from both branches, even when a load-more returned null, so setViewData
				// runs one second later on the handler.
				mHandler.sendEmptyMessageDelayed(MSG_UPDATE_VIEW, 1000);
			}
		} else {
			mHandler.sendEmptyMessage(MSG_REQUEST_FAILED);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				setViewData();
				break;
			case MSG_NO_MORE:
				Toast.makeText(getActivity(), R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			case MSG_REQUEST_ERROR:
				Toast.makeText(getActivity(), R.string.http_error, Toast.LENGTH_SHORT).show();
				// The load-more footer is stopped whatever request failed, the refresh header only
				// if a refresh was pending.
				mNewsList.stopLoadMore();
				if (onRefresh) {
					mNewsList.stopRefresh();
					onRefresh = false;
				}
				break;
			case MSG_REQUEST_FAILED:
				Toast.makeText(getActivity(), R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
		
	private void setViewData() {
		if (adapter == null) {
			adapter = new TopicAdapter(getActivity(), topics);
			if (topics != null) {
				// More than five items shows the load-more footer: six items show it, five hide
				// it.
				if (topics.size() > 5) {
					mNewsList.isShowFooterView(true);
				} else {
					mNewsList.isShowFooterView(false);
				}
			} else {
				mNewsList.isShowFooterView(false);
			}
			mNewsList.setAdapter(adapter);
		} 
		if (topics != null) {
			if (topics.size() > 5) {
				mNewsList.isShowFooterView(true);
			} else {
				mNewsList.isShowFooterView(false);
			}
		} else {
			mNewsList.isShowFooterView(false);
		}
		
		adapter.notifyDataSetChanged();
		// The header is stopped only for a pending refresh, but the flag is cleared either way.
		if (onRefresh) {
		mNewsList.stopRefresh();
		}
		onRefresh = false;
	
	}
	
	@Override
	public void onRefresh() {
		page = 1;
		// The two trailing flags are true, false here, against false, false for the first load and
		// false, true for load-more; onRefresh is set after the call.
		mNewsController.getTopicList(mRequestType, mMod,  Constant.getCenterkey(mRequestType), SettingManager.getUser(), page, true, false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request. It is lowered again when the request fails with a
		// network error, but not when it returns nothing.
		page++;
		mNewsController.getTopicList(mRequestType, mMod,  Constant.getCenterkey(mRequestType), SettingManager.getUser(), page, false, true);
		isLoadMore = true;
	}
}
