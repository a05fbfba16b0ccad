/*
 * Shows one topic, chosen by the "nid" extra, as a name plus a list of news items, with
 * pull-to-refresh and load-more paging on an XListView. onCreate requests page 1 unless there is
 * no network. Results arrive in OnNetRequestFinished, which either replaces mtopic and drops the
 * adapter or appends the next page's items, and then posts message 8 so that setViewData redraws
 * through the handler. The onRefresh and isLoadMore flags record which kind of request is pending,
 * and stopLoading resets them and the page number on failure. Tapping an item opens
 * OLDNewsActivity with that item's nid and image URL.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.MyTopicAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Topic;
import com.obdenix.util.Constant;
import com.obdenix.util.NewsImageLoader;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

public class TopicActivity extends BaseActivity implements  BoDelegate , View.OnClickListener , AdapterView.OnItemClickListener , XListView.IXListViewListener{
	private final static String TAG = "TopicActivity";
	
	private ImageView mIvBack,mIvImg;
	private TextView mTvName,mTvContent;
	private XListView mNewsList;
	
	private MyTopicAdapter adapter;
	
	private NewsImageLoader imageLoader;
	
	private NewsInfoController mNewsController;
	
	private Topic mtopic;
	
	/**
	 * 1-based page number: reset to 1 by refresh, raised before each load-more request and lowered
	 * again by stopLoading if that request fails.
	 */
	private int page = 1;
	private boolean onRefresh = false,isLoadMore = false;
	
	/**
	 * -1 when the extra is absent; stays 0 if there is no intent at all.
	 */
	private int nid;
	
	private String mRequestType="topic";
	private String mMod = "sele";
	private String mUser = "9k9k";
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 8:
				setViewData();
				break;
			case 9://已全部加载完，没有更多。
				Toast.makeText(TopicActivity.this, R.string.more_no, Toast.LENGTH_SHORT).show();
				break; 
			case 6:	//网络出错
				stopLoading();
				Toast.makeText(TopicActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:	//返回结果错误
				stopLoading();
				Toast.makeText(TopicActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;

			}
		}
	};
	
	/**
	 * Runs on error messages 6 and 7. If loading page 3 fails, page returns to 2, so the next
	 * load-more asks for page 3 again.
	 */
	private void stopLoading() {
		if(isLoadMore){
			isLoadMore = false;
			page--;
			mNewsList.stopLoadMore();
		}
		if(onRefresh){
			mNewsList.stopRefresh();
		}
		onRefresh = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_topic);
		
		Intent intent = getIntent();
		if(intent!=null){
			nid = intent.getIntExtra("nid", -1);
		}
		Log.e("nid", nid+".....");
		
		if (mNewsController == null) {
			mNewsController = new NewsInfoController(this);
		}
		
		if(imageLoader == null){
			imageLoader = new NewsImageLoader(this);
		}
		initView();
		initViewListener();
		// When getAPNType returns -1, only a toast is shown and no request is made.
		if(-1==Constant.getAPNType(this)){
			Toast.makeText(TopicActivity.this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
		}else {
			// The first load passes false, false; refresh passes true, false and load-more passes
			// false, true in these two flags.
			mNewsController.getTopic(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser() ,page, "show", nid, false, false);
		}
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "TopicActivity-----onDestroy");
		mNewsController.clear();
	}

	@Override
	protected void initView() {
		mNewsList = (XListView) findViewById(R.id.news_list);
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvName = (TextView) findViewById(R.id.name);
		mIvImg = (ImageView) findViewById(R.id.img);
		mTvContent = (TextView) findViewById(R.id.content);
	}

	@Override
	protected void initViewListener() {
		mNewsList.setOnItemClickListener(this);
		mNewsList.setXListViewListener(this);
		mNewsList.setPullLoadEnable(true);
		mIvBack.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
	}

	@Override
	protected void setViewData() {
		if(mtopic!=null){
			mTvName.setText(mtopic.getName());
			// The adapter is null after each full load, so a new one is built around the new list.
			if(adapter==null){
				adapter = new MyTopicAdapter(TopicActivity.this, mtopic.getNewsLists(), mtopic);
				if(mtopic.getNewsLists()!=null){
					// The footer shows only with more than 5 items: 6 shows it, 5 hides it, and so
					// does a null list.
					if(mtopic.getNewsLists().size()>5){
						mNewsList.isShowFooterView(true);
					}else {
						mNewsList.isShowFooterView(false);
					}
				}else {
					mNewsList.isShowFooterView(false);
				}
				mNewsList.setAdapter(adapter);
			}
			// Applied again on every update so appended pages count too: for example, 5 items plus
			// 4 more gives 9, which shows the footer.
			if(mtopic.getNewsLists()!=null){
				if(mtopic.getNewsLists().size()>5){
					mNewsList.isShowFooterView(true);
				}else {
					mNewsList.isShowFooterView(false);
				}
			}else {
				mNewsList.isShowFooterView(false);
			}

			// After a load-more the adapter already holds the same list that the new items were
			// added to, so notifying it is enough.
			adapter.notifyDataSetChanged();
		}
		if(onRefresh){
			mNewsList.stopRefresh();
		}
		onRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 进入新闻详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// List positions are shifted by 2 before indexing: position 2 is the first news item, and
		// lower positions or positions past the end are ignored.
		if(mtopic.getNewsLists()!=null&&mtopic.getNewsLists().size()>(position-2)&&(position-2)>=0){
			Intent intent = new Intent(TopicActivity.this, OLDNewsActivity.class);
			Log.e("position", "position: "+position);
			intent.putExtra("nid", ((NewsList) mtopic.getNewsLists().get((position-2))).getNid());
			intent.putExtra("imgurl", ((NewsList) mtopic.getNewsLists().get((position-2))).getImgurl());
			startActivity(intent);
		}

	}

	
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// Errors pass through the handler so that stopLoading and the toast run on the handler's
		// thread.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo)result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		if(100 == code){
			mHandler.sendEmptyMessage(7);
		}else if(200 == code){

			mHandler.sendEmptyMessage(7);
		}else if(300 == code){

			mHandler.sendEmptyMessage(7);
		}else if(400 == code){

			mHandler.sendEmptyMessage(7);
		}else if(500 == code){

			mHandler.sendEmptyMessage(7);
		}else if(1 == code){
			// Only topic results are handled; a code-1 result of another type does nothing.
			if(requestType == NetRequestType.TYPE_TOPIC){
				// For load-more, a non-empty page is appended to the current list; a null topic
				// shows the "no more" toast, and an empty page adds nothing without a toast.
				if(isLoadMore){		
					isLoadMore = false;
					Topic topic = (Topic)myResultInfo.getResultObject();
					if(topic!=null){
						if(topic.getNewsLists()!=null&&topic.getNewsLists().size()>0){
							mtopic.getNewsLists().addAll(topic.getNewsLists());
						}
					}else{
						
						mHandler.sendEmptyMessage(9);
					}
					mNewsList.stopLoadMore();
				}else {
					// A full load replaces the topic; clearing the adapter makes setViewData build
					// a new one.
					mtopic = (Topic)myResultInfo.getResultObject();

					adapter = null;
				}
				// Posted after both kinds of result so that the redraw happens in setViewData.
				mHandler.sendEmptyMessage(8);	
			}
		}else{
			mHandler.sendEmptyMessage(7);
		}
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Refresh always starts again from page 1, dropping any load-more progress.
		page = 1;
		mNewsController.getTopic(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser() ,page, "show", nid, true, false);
		onRefresh = true;
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// The page is raised before the request so that the request asks for the next page.
		page++;
		mNewsController.getTopic(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser() ,page, "show", nid, false, true);
		isLoadMore = true;
	}

}
