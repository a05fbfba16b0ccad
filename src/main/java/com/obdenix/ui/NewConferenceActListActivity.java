/*
 * Shows a two-tab screen: conference activities fetched through ConferenceController, and
 * reminders read from the local database, each grouped by date in an expandable list. onCreate
 * checks connectivity and starts the request. The controller reports back through the BoDelegate
 * callbacks, which post numbered messages to mHandler so the list is built on the handler's
 * thread. The isConfer flag records which tab is showing and decides which group and child lists
 * onChildClick and onScroll read. While scrolling, the date of the group under the first visible
 * row is shown in a floating title.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ExpandableAdapter;
import com.obdenix.adpter.NewRemindAdapter;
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
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 会展活动列表<br/>
 * 以及本地保存的提醒列表
 * 
 */
public class NewConferenceActListActivity extends ExpandableListActivity
		implements OnClickListener, BoDelegate, OnGroupClickListener,
		OnChildClickListener, OnScrollListener {
	private static final String TAG = NewConferenceActListActivity.class
			.getSimpleName();
    
    private ImageView mIvBack;
    private TextView mTvTitle01;
    private TextView mTvTitle02;
    private TextView mTvTitle03;
    private LinearLayout mLlDatanull;
    private RelativeLayout mRlNeterror;
    private Button mBtnReset;

    /**
     * Built in onCreate with this activity, whose BoDelegate methods receive the results of its
     * requests.
     */
    private ConferenceController mConferenceController;
    /**
     * Date header strings; agroup.get(k) labels the child list achild.get(k), and both lists are
     * rebuilt together in initializeData.
     */
    private List<String> agroup;
    private List<List<Activity>> achild;

	/**
	 * Last successful list from the server; it is kept so the conference tab can be rebuilt
	 * without a new request.
	 */
	private List<Activity> activitys;
	
    /**
     * Reminder-tab counterparts of agroup and achild, rebuilt from the database by setDate.
     */
    private List<String> mygroup;
    private List<List<MyRemind>> mychild;

    /**
     * Read from the launching intent's "nid" extra, -1 when absent, and passed with the request
     * and to both adapters.
     */
    private int nid;
    /**
     * Sent as the page number with the request and never changed in this class.
     */
    private int page = 1;
    
    /**
     * True while the conference tab is active, false on the reminders tab.
     */
    private boolean isConfer = true;
    
    private String mRequestType = "conference";
    private String mMod = "sele";
    private String mUser = "gameuser";

	private DataBaseHelper dataBaseHelper;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_activity_conference_actlist);
        
        Intent intent = getIntent();
        if (intent != null) {
            nid = intent.getIntExtra("nid", -1);
        }
        if(mConferenceController == null){
        	mConferenceController = new ConferenceController(this);	
        }    
        
        initView();
        initViewListener();
        
        // getAPNType returns -1 with no network; the error panel replaces the list and no request
        // is made until the reset button succeeds.
        if(-1 == Constant.getAPNType(NewConferenceActListActivity.this)){//没网
			Toast.makeText(NewConferenceActListActivity.this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			getExpandableListView().setVisibility(View.GONE);
		}else{
			mRlNeterror.setVisibility(View.GONE);
			getExpandableListView().setVisibility(View.VISIBLE);
			
	        callNetData();
		}
        
    }
    @Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
    @Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
    // 按日期把相邻的活动分组
    private void initializeData() {
		// Only runs of equal dtime share a group: dtimes A, A, B, A give A:[0,1], B:[2], A:[3].
		// The list must already be ordered by date for there to be one group per day.
		agroup = new ArrayList<String>();
		achild = new ArrayList<List<Activity>>();
		
		if (activitys != null) {
			mTvTitle03.setVisibility(View.VISIBLE);
			m: for(int i=0;i<activitys.size();){
				String dtime = activitys.get(i).getDtime();
				agroup.add(activitys.get(i).getDtime());
				List<Activity> aa = new ArrayList<Activity>();
				aa.add(activitys.get(i));
				// The last element starts and closes its own group.
				if(i+1>=activitys.size()){
					achild.add(aa);
					break m;
				}
				n: for(int j=i+1;j<activitys.size();j++){
					if(!dtime.equals(activitys.get(j).getDtime())){
						achild.add(aa);
						// Jumps the outer index to the first item of the next run, which is why
						// the outer for has no increment.
						i = j;
						break n;
					}else{
						aa.add(activitys.get(j));
						
						// The run reaches the end of the list; i was not advanced on this path, so
						// breaking the outer loop is what stops it from repeating the same run.
						if(j==activitys.size()-1){
							achild.add(aa);
							break m;
						}
					}
				}
			}
		}else{
			mTvTitle03.setVisibility(View.GONE);
		}
	}
	      
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the controller, then drops pending messages, including the delayed render, so
		// they do not touch this activity's views after it is destroyed.
		mConferenceController.clear();
		mHandler.removeCallbacksAndMessages(null);
	}
    protected void initView(){
    	mIvBack = (ImageView) findViewById(R.id.back);
    	mTvTitle01 = (TextView) findViewById(R.id.title01);
    	mTvTitle02 = (TextView) findViewById(R.id.title02);
    	mTvTitle03 = (TextView) findViewById(R.id.title03);
    	mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
    	mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
    	mBtnReset = (Button) findViewById(R.id.reset);
    }
    protected void initViewListener(){
    	mIvBack.setOnClickListener(this);
    	mTvTitle01.setOnClickListener(this);
    	mTvTitle02.setOnClickListener(this);
    	getExpandableListView().setOnGroupClickListener(this);
    	getExpandableListView().setOnChildClickListener(this);
    	getExpandableListView().setOnScrollListener(this);
    	mBtnReset.setOnClickListener(this);
    }
    
    protected void  callNetData(){
    	mConferenceController.getConActivity(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser() , "activity", nid, page, false , false);
    }
    protected void setViewData(){
		// The empty panel appears only for null; an empty non-null list hides it and simply yields
		// no groups.
		if (activitys == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			mLlDatanull.setVisibility(View.GONE);
		}
		
		if (activitys!=null) {
			Log.e("activitys", activitys.size()+"wwwwww");
		}
		
		initializeData();

		// The list is given a new adapter on every call, replacing whatever either tab showed
		// before.
		getExpandableListView().setGroupIndicator(null);
		getExpandableListView().setAdapter(new ExpandableAdapter(NewConferenceActListActivity.this, agroup, achild,nid));
		getExpandableListView().setCacheColorHint(0);

		// All groups are expanded and onGroupClick consumes header taps, so they stay expanded;
		// onScroll's row arithmetic depends on this.
		if (agroup != null) {
			for (int i = 0; i < agroup.size(); i++) {
				getExpandableListView().expandGroup(i);
			}
		}
    }
    
    // 从数据库读取提醒并按日期分组
    private void setDate(){
        mygroup = new ArrayList<String>();
        mychild = new ArrayList<List<MyRemind>>();

        List<MyRemind> myReminds = null;
        // A fresh helper is opened on every tab switch and closed once the rows are copied.
        dataBaseHelper = new DataBaseHelper(this);
        Cursor cursor = dataBaseHelper.selectAlarmColock();
        if (cursor != null && cursor.getCount() > 0) {
        	Log.e("wwwww", "wwwwwww"+cursor.getCount());
        	myReminds = new ArrayList<MyRemind>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                MyRemind myRemind = new MyRemind();
                // Columns 1 to 8 are mapped by position into MyRemind; column 0 is not read.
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
        
        if(myReminds != null){
        	mLlDatanull.setVisibility(View.GONE);
        	mTvTitle03.setVisibility(View.VISIBLE);
        	// The same adjacent-date grouping as initializeData, applied to the reminders in
        	// cursor order.
        	m: for(int i=0;i<myReminds.size();){
				String dtime = myReminds.get(i).getDtime();
				mygroup.add(myReminds.get(i).getDtime());
				List<MyRemind> aa = new ArrayList<MyRemind>();
				aa.add(myReminds.get(i));
				if(i+1>=myReminds.size()){
					mychild.add(aa);
					break m;
				}
				n: for(int j=i+1;j<myReminds.size();j++){
					if(!dtime.equals(myReminds.get(j).getDtime())){
						mychild.add(aa);
						i = j;
						break n;
					}else{
						aa.add(myReminds.get(j));
						
						if(j==myReminds.size()-1){
							mychild.add(aa);
							break m;
						}
					}
				}
			}
        }else{
        	mLlDatanull.setVisibility(View.VISIBLE);
        	mTvTitle03.setVisibility(View.GONE);
        }
        
    }
    
    private void setListView(){
    	getExpandableListView().setGroupIndicator(null);
		getExpandableListView().setAdapter(new NewRemindAdapter(this, mygroup, mychild,nid));
		getExpandableListView().setCacheColorHint(0);

		if (mygroup != null) {
			for (int i = 0; i < mygroup.size(); i++) {
				getExpandableListView().expandGroup(i);
			}
		}
    }

    @Override
	public boolean setSelectedChild(int groupPosition, int childPosition,
			boolean shouldExpandGroup) {
		return super.setSelectedChild(groupPosition, childPosition,
				shouldExpandGroup);
	}

    @Override
	public void setSelectedGroup(int groupPosition) {

		super.setSelectedGroup(groupPosition);
	}

    @Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The active tab decides the source list. The conference tab passes the whole Activity
		// under "activity", while the reminders tab passes only the stored nid under "nid".
		if(isConfer){
			if (achild.size() > groupPosition-1) {
				Intent intent = new Intent(NewConferenceActListActivity.this,
						ConferenceActActivity.class);
				intent.putExtra("activity", achild.get(groupPosition).get(childPosition));
				startActivity(intent);
			}
		}else{
			if (mychild.size() > groupPosition-1) {
				Intent intent = new Intent(NewConferenceActListActivity.this,
						ConferenceActActivity.class);
				intent.putExtra("nid", mychild.get(groupPosition).get(childPosition).getNid());
				startActivity(intent);
			}
		}
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}

    @Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		Log.e("ssssssssssss","wwwwwwwwwwwww");
		// Returning true consumes the tap, so headers never collapse their groups.
		return true;
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			// Same connectivity check as onCreate, used to retry after the error panel was shown.
			if (-1 == Constant.getAPNType(NewConferenceActListActivity.this)) {// 没网
				Toast.makeText(NewConferenceActListActivity.this,
						"当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				getExpandableListView().setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				getExpandableListView().setVisibility(View.VISIBLE);

				callNetData();
			}

			break;
		// Switches to the conference tab and rebuilds it from the cached activitys; no new request
		// is made.
		case R.id.title01:
			mTvTitle01.setBackgroundResource(R.drawable.tip_button_left_down);
			mTvTitle02.setBackgroundResource(R.drawable.tip_button_right_up);

			mTvTitle01.setTextColor(getResources().getColor(R.color.color_white));
			mTvTitle02.setTextColor(getResources().getColor(R.color.blue));

			isConfer = true;
			getExpandableListView().setVisibility(View.VISIBLE);
			setViewData();
			break;
		case R.id.title02:
			// Switches to the reminders tab and re-reads the database on every press.
			isConfer = false;
			mTvTitle01.setBackgroundResource(R.drawable.tip_button_left_up);
			mTvTitle02
					.setBackgroundResource(R.drawable.tip_button_right_down);

			mTvTitle01.setTextColor(getResources().getColor(R.color.blue));
			mTvTitle02.setTextColor(getResources().getColor(R.color.color_white));

			getExpandableListView().setVisibility(View.VISIBLE);

			setDate();
			setListView();
			break;

		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(NewConferenceActListActivity.this,
						R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(NewConferenceActListActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				if (isConfer) {
					setViewData();
				}
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// 网络请求失败
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult controllerResult) {
		MyResultInfo myResultInfo = (MyResultInfo) controllerResult.getObj();

		// Every code other than 1 leads to message 7. A code of 1 for a request type other than
		// TYPE_CONACTIVITY does nothing.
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
		} else if (1 == code) {// 成功
			if (requestType == NetRequestType.TYPE_CONACTIVITY) {//获取会展活动列表
				activitys = (List<Activity>) myResultInfo.getResultObject();
				// The list is stored here and rendered 1000 ms later by message 8 on the handler's
				// thread.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
	
	// 根据首个可见项更新悬浮的日期标题
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.e("firstVisibleItem", firstVisibleItem+"....");
		// Each expanded group takes one header row plus its children, so group i ends just before
		// row i+1 plus the child counts of groups 0..i. With child counts [2,3], group 0 covers
		// rows 0-2 and group 1 rows 3-6; firstVisibleItem 4 fails 4 < 3, then passes 4 < 2+3+2 and
		// shows group 1's date. The i == 0 branch is the same bound with no earlier children.
		if (isConfer) {
			if(agroup!=null){
				f:for (int i = 0; i < agroup.size(); i++) {
					if(i!=0){
						int size=0;
						for(int j=0;j<i;j++){
							size = size + achild.get(j).size();
						}
						if(firstVisibleItem<i+1+achild.get(i).size()+size){
							mTvTitle03.setVisibility(View.VISIBLE);
							mTvTitle03.setText(agroup.get(i));
							break f;
						}
					}else{
						if(firstVisibleItem<1+achild.get(i).size()){
							mTvTitle03.setVisibility(View.VISIBLE);
							mTvTitle03.setText(agroup.get(i));
							break f;
						}
					}
				}
			}else{
				mTvTitle03.setVisibility(View.GONE);
			}
		}else{
			// Same computation as above, over the reminder groups.
			if(mygroup!=null){
				f:for (int i = 0; i < mygroup.size(); i++) {
					if(i!=0){
						int size=0;
						for(int j=0;j<i;j++){
							size = size + mychild.get(j).size();
						}
						if(firstVisibleItem<i+1+mychild.get(i).size()+size){
							mTvTitle03.setVisibility(View.VISIBLE);
							mTvTitle03.setText(mygroup.get(i));
							break f;
						}
					}else{
						if(firstVisibleItem<1+mychild.get(i).size()){
							mTvTitle03.setVisibility(View.VISIBLE);
							mTvTitle03.setText(mygroup.get(i));
							break f;
						}
					}
				}
			}else{
				mTvTitle03.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Every scroll state is ignored; the title is updated only in onScroll.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		}
	}
}
