/*
 * Lists conference activities in two tabs: a paged server list with pull-to-refresh and load-more,
 * and "my activities" read from local reminder rows in DataBaseHelper. callNetData fills both at
 * start. onRefresh and onLoadMore request further pages through ConferenceController, which
 * answers through the BoDelegate callbacks. Those callbacks update activitys, page and the
 * onRefresh/isLoadMore flags, then post messages to mHandler, whose setViewData rebinds the list.
 * Tapping an item in either tab opens ConferenceActActivity, with the whole activity object for
 * server items or its nid for reminders.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferenceActivityAdapter;
import com.obdenix.adpter.MyRemindAdapter;
import com.obdenix.bean.MyRemind;
import com.obdenix.db.DataBaseHelper;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ConferenceActListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BoDelegate, XListView.IXListViewListener {

	private static final String TAG = ConferenceActListActivity.class.getSimpleName();
	private ConferenceController mConferenceController;

	private ImageView mIvBack;
	private TextView mTvTitle01;
	private TextView mTvTitle02;
	private ListView mLvMyActivity;
	private XListView mLvConferenceAct;
	private LinearLayout mLlMovie;

	private ConferenceActivityAdapter adapter;

	private String[] business;

	/**
	 * Set after a refresh or load-more request is issued and cleared in the callbacks, so the
	 * result handlers know whether to stop the list's header or footer animation and whether to
	 * append or replace.
	 */
	private boolean onRefresh = false;
	private boolean isLoadMore = false;

	private int nid;

	/**
	 * One-based page number: reset to 1 on refresh, raised before each load-more request, and
	 * lowered again if that request errors.
	 */
	private int page = 1;
	private String mRequestType="conference";
	private String mMod="sele";	
	private String mUser="9k9k";
	/**
	 * Replaced wholesale by a first load or refresh and appended to by load-more.
	 */
	private List<Activity> activitys;
	private List<MyRemind> myReminds;
	private DataBaseHelper dataBaseHelper;

	/**
	 * Same codes as the detail screen plus 9, the toast shown when a load-more page returns no
	 * data.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceActListActivity.this, R.string.http_error, 0).show();
				break;
			case 7:
				Toast.makeText(ConferenceActListActivity.this, R.string.http_failed, 0).show();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				Toast.makeText(ConferenceActListActivity.this, R.string.more_no, 0).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The nid extra, or -1, is passed with every list request.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_actlist);
		
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
		}
        
        business = getResources().getStringArray(R.array.business_keys);
		if (mConferenceController == null) {
			mConferenceController = new ConferenceController(this);
		}
		initView();
		initViewListener();

		callNetData();
	}

	public void onDestroy() {
		super.onDestroy();
		// Drops pending messages such as the 1000 ms delayed setViewData, so they cannot touch
		// views after the screen is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		mConferenceController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle01 = (TextView) findViewById(R.id.title01);
		mTvTitle02 = (TextView) findViewById(R.id.title02);
		mLvMyActivity = (ListView) findViewById(R.id.my_activity_list);
		mLvConferenceAct = (XListView) findViewById(R.id.conference_activity_list);
		mLlMovie = (LinearLayout) findViewById(R.id.movie_layout);

	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mTvTitle01.setOnClickListener(this);
		mTvTitle02.setOnClickListener(this);
		mLvConferenceAct.setOnItemClickListener(this);
		mLvConferenceAct.setXListViewListener(this);
		mLvConferenceAct.setPullLoadEnable(true);
		mLvMyActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The size check ignores taps past the end of the reminder list; the tapped
				// reminder's nid makes ConferenceActActivity fetch its details.
				if (myReminds.size() > position) {
					Intent intent = new Intent(ConferenceActListActivity.this, ConferenceActActivity.class);
					intent.putExtra("nid", myReminds.get(position).getNid());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void callNetData() {
		//我的活动（本地提醒）
		 dataBaseHelper = new DataBaseHelper(ConferenceActListActivity.this);
         Cursor cursor=dataBaseHelper.selectAlarmColock();
         if(cursor!=null&&cursor.getCount()>0){
        	 Log.e("wwwww", "wwwwwww"+cursor.getCount());
             myReminds = new ArrayList<MyRemind>();
     	    // Column 0 is skipped; columns 1 to 8 map in order to nid, time, name, address,
     	    // person, start time, end time and dtime.
     	    for (int i = 0; i < cursor.getCount(); i++){
     	   	 MyRemind myRemind=new MyRemind();
     	   	 cursor.moveToPosition(i);
     	   	 myRemind.setNid(cursor.getInt(1));
     	   	 myRemind.setTime(cursor.getString(2));
     	   	 myRemind.setName(cursor.getString(3));
     	   	 myRemind.setAddress(cursor.getString(4));
     	   	 myRemind.setPerson(cursor.getString(5));
     	   	 myRemind.setStarttime(cursor.getString(6));
     	   	 myRemind.setEndtime(cursor.getString(7));
     	   	 myRemind.setDtime(cursor.getString(8));
     	   	 myReminds.add(myRemind);
     		}
         }
         cursor.close();
         dataBaseHelper.close();
         MyRemindAdapter adpter=new MyRemindAdapter(ConferenceActListActivity.this, myReminds);
         mLvMyActivity.setAdapter(adpter);
         
         
         //会议活动列表
		mConferenceController.getConActivity(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "activity", nid, page, false, false);
	}

	@Override
	protected void setViewData() {
		if (adapter == null) {

			adapter = new ConferenceActivityAdapter(this, activitys,nid);
			if (activitys!=null) {
				// The load-more footer stays while the item count is a multiple of ten: 20 items
				// keep it, 23 hide it, and 0 keeps it because 0 % 10 is 0.
				if (activitys.size() % 10 == 0) {
					mLvConferenceAct.isShowFooterView(true);
				} else {
					mLvConferenceAct.isShowFooterView(false);
				}
			} else {
				mLvConferenceAct.isShowFooterView(false);
			}

			mLvConferenceAct.setAdapter(adapter);
		}

		if (activitys!=null) {
			if (activitys.size() % 10 == 0) {
				mLvConferenceAct.isShowFooterView(true);
			} else {
				mLvConferenceAct.isShowFooterView(false);
			}
		} else {
			mLvConferenceAct.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();

		// Ends the pull-to-refresh animation only for refresh-driven loads, then clears the flag.
		if (onRefresh) {
			mLvConferenceAct.stopRefresh();
		}

		onRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.title01:
			//会议活动列表
			mTvTitle01.setBackgroundResource(R.drawable.tip_button_left_down);
			mTvTitle02.setBackgroundResource(R.drawable.tip_button_right_up);
			mTvTitle01.setTextColor(getResources().getColor(R.color.color_white));
			mTvTitle02.setTextColor(getResources().getColor(R.color.blue));
			mLvConferenceAct.setVisibility(View.VISIBLE);
			mLvMyActivity.setVisibility(View.GONE);
			break;
		case R.id.title02:
			//我的活动（本地提醒）
			 dataBaseHelper = new DataBaseHelper(ConferenceActListActivity.this);
	         // The reminders are re-read each time this tab is chosen, so rows added since
	         // start-up appear; here myReminds is always a new list, empty when there are no rows.
	         Cursor cursor=dataBaseHelper.selectAlarmColock();
	         myReminds = new ArrayList<MyRemind>();
	         if(cursor!=null&&cursor.getCount()>0){
	        	 Log.e("wwwww", "wwwwwww"+cursor.getCount());
	     	    for (int i = 0; i < cursor.getCount(); i++){
	     	   	 MyRemind myRemind=new MyRemind();
	     	   	 cursor.moveToPosition(i);
	     	   	 myRemind.setNid(cursor.getInt(1));
	     	   	 myRemind.setTime(cursor.getString(2));
	     	   	 myRemind.setName(cursor.getString(3));
	     	   	 myRemind.setAddress(cursor.getString(4));
	     	   	 myRemind.setPerson(cursor.getString(5));
	     	   	 myRemind.setStarttime(cursor.getString(6));
	     	   	 myRemind.setEndtime(cursor.getString(7));
	     	   	 myRemind.setDtime(cursor.getString(8));
	     	   	 myReminds.add(myRemind);
	     		} 
	         }
	         cursor.close();
	         dataBaseHelper.close();
	         MyRemindAdapter adpter=new MyRemindAdapter(ConferenceActListActivity.this, myReminds);
	         mLvMyActivity.setAdapter(adpter);
			
			
			mTvTitle01.setBackgroundResource(R.drawable.tip_button_left_up);
			mTvTitle02.setBackgroundResource(R.drawable.tip_button_right_down);
			mTvTitle01.setTextColor(getResources().getColor(R.color.blue));
			mTvTitle02.setTextColor(getResources().getColor(R.color.color_white));
			mLvMyActivity.setVisibility(View.VISIBLE);
			mLvConferenceAct.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header
		if (position > 0 && activitys.size() > (position - 1)) {
			Intent intent = new Intent(this, ConferenceActActivity.class);
			// Index shifted past the header: a tap at position 3 opens activitys.get(2).
			intent.putExtra("activity", activitys.get(position - 1));
			startActivity(intent);
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		if (isLoadMore) {
			isLoadMore = false;
			page--;
			mLvConferenceAct.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvConferenceAct.stopRefresh();
		}
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Any non-success code ends the load-more animation at once; success stops it later, after
		// appending.
		if (1 != code && isLoadMore) {
			isLoadMore = false;
			mLvConferenceAct.stopLoadMore();
		}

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
			if (requestType == NetRequestType.TYPE_CONACTIVITY) {
				// A null page during load-more means there is nothing more to add and triggers the
				// "no more" toast.
				if (isLoadMore) {
					isLoadMore = false;
					List<Activity> activity = (List<Activity>) myResultInfo.getResultObject();
					if (activity != null) {
						activitys.addAll(activity);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConferenceAct.stopLoadMore();
				} else {
					// Nulling the adapter makes the delayed setViewData build a new adapter from
					// the new list.
					activitys = (List<Activity>) myResultInfo.getResultObject();
					adapter = null;
				}
				// Both the append and replace paths redraw 1000 ms later through message 8.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		mConferenceController.getConActivity(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "activity", nid, page, true, false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		page++;
		mConferenceController.getConActivity(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "activity", nid, page, false, true);
		isLoadMore = true;
	}

	

}
