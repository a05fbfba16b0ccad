/*
 * Shows locally stored reminders in an expandable list grouped by their dtime value. setViewData
 * reads every row from DataBaseHelper.selectAlarmColock into MyRemind objects and splits them into
 * the parallel lists mygroup (headers) and mychild (children per header). It then hands both lists
 * to NewRemindAdapter along with the nid from the launching intent. All groups are expanded and
 * stay expanded, and a scroll listener keeps mTvTitle03 showing the header of the group at the top
 * of the list.
 */
package com.obdenix.ui;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.adpter.NewRemindAdapter;
import com.obdenix.bean.MyRemind;
import com.obdenix.db.DataBaseHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MyConferenceActListActivity extends ExpandableListActivity implements View.OnClickListener,ExpandableListView.OnGroupClickListener,ExpandableListView.OnChildClickListener{
	private ImageView mIvBack;
	private TextView  mTvTitle03;
	private TextView  mTvTitle01;
	private TextView  mTvTitle02;
	
	/**
	 * Stays null when the cursor is null or empty, which leaves both group lists empty.
	 */
	private List<MyRemind> myReminds;
	List<String> mygroup;
	List<List<MyRemind>> mychild; 
	
	
	private static final String TAG = "MyConferenceActListActivity";  
	private DataBaseHelper dataBaseHelper;
	
	private int nid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_activity_conference_actlist);
		Intent intent  = getIntent();
		if(intent != null){
			// Set to -1 when the extra is absent; nid is only passed on to the adapter and to
			// NewConferenceActListActivity.
			nid = intent.getIntExtra("nid", -1);
		}
		initView();
		initViewListener();
		setViewData();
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
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	protected void initView() {
		mIvBack = (ImageView)findViewById(R.id.back);
		mTvTitle01 = (TextView)findViewById(R.id.title01);
		mTvTitle02 = (TextView)findViewById(R.id.title02);
		mTvTitle03 = (TextView)findViewById(R.id.title03);
	}
	
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mTvTitle01.setOnClickListener(this);
		mTvTitle02.setOnClickListener(this);
	}
	
	protected void callNetData() {
		
	}
	
	protected void setViewData() {
		
		mygroup = new ArrayList<String>();
		mychild = new ArrayList<List<MyRemind>>();
		
		
		
		dataBaseHelper = new DataBaseHelper(this);
		Cursor cursor = dataBaseHelper.selectAlarmColock();
		if(cursor!=null&&cursor.getCount()>0)
		{	
			Log.e("wwwww", "wwwwwww"+cursor.getCount());

			myReminds = new ArrayList<MyRemind>();
			// Columns 1 to 8 fill the reminder fields; column 0 is not read.
			for(int i=0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				MyRemind myRemind = new MyRemind();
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
		if(cursor!=null){
			cursor.close();
		}
		// The cursor and helper are closed before grouping starts, so all later work uses the
		// in-memory myReminds.
		dataBaseHelper.close();
		
		String dtime = "";
		int count = -1;
		if(myReminds!=null){
			if(myReminds.size()==1) {
				mygroup.add(myReminds.get(0).getDtime());
				List<MyRemind> aa = new ArrayList<MyRemind>();;
				aa.add(myReminds.get(0));
				mychild.add(aa);
			}else{
				// each new dtime opens a group; reminders not yet assigned (index > count) go to the previous group
				for (int i = 0; i < myReminds.size(); i++) {
					
					// Rows are grouped only where equal dtime values sit next to each other, so
					// the cursor order decides the grouping. count is the last index already
					// placed in a group. When a new dtime appears at i, indices count+1..i-1 close
					// the previous group, and at the last index count+1..i close the final group.
					// Example with dtimes A,A,B: at i=2 group B is added and [r0,r1] becomes A's
					// children (count=1), then the last-index block adds [r2] for B.
					if(!dtime.equals(myReminds.get(i).getDtime())){
						 dtime = myReminds.get(i).getDtime().toString();
						 Log.e("dtime",dtime);
						 mygroup.add(dtime);
						 if(i!=0){
						 List<MyRemind> aa = new ArrayList<MyRemind>();
						 
							 for(int j=0;j<i;j++){
								  if(j<=count){
									  continue;
								  }
								 aa.add(myReminds.get(j));
								 count = j;
							 }
							 mychild.add(aa);
						 }
						}
						 if(i==myReminds.size()-1){
							 List<MyRemind> aa = new ArrayList<MyRemind>();
							 for(int j=0;j<=i;j++){
								 if(j<=count){
									  continue;
								  }
								 aa.add(myReminds.get(j));
								 count = j;
							 }
						  mychild.add(aa);
						   }
					
				}
			}	
		 }
		
		// Hides the default group arrow; setCacheColorHint(0) sets a transparent hint.
		getExpandableListView().setGroupIndicator(null); 
		getExpandableListView().setAdapter(new NewRemindAdapter(this, mygroup, mychild,nid));
		getExpandableListView().setCacheColorHint(0);
		
		if(mygroup!=null)
		for(int i=0;i<mygroup.size();i++){
			getExpandableListView().expandGroup(i);
		}
		
		getExpandableListView().setOnGroupClickListener(this);
		getExpandableListView().setOnChildClickListener(this); 
		getExpandableListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:        
			        break;         
			    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:        
			        break;         
			    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:         
			        break;         
			    }
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				Log.e("firstVisibleItem",firstVisibleItem+"....");
				// show the header of the group the first visible row belongs to
				if(mygroup!=null)
						for(int i=0;i<mygroup.size();i++){
							// Group i covers the flat rows below (i+1) headers plus the children
							// of groups 0..i, so the first group whose end passes firstVisibleItem
							// is shown. Example with child counts 2 and 3: group 0 spans rows 0-2
							// and group 1 spans rows 3-6. For firstVisibleItem 4, the test 4<3
							// fails and 4<7 passes, so group 1's name is shown.
							if(i!=0){
								int size = 0;
								for(int j=0;j<i;j++){
									size += mychild.get(j).size();
								}
								if(firstVisibleItem<i+mychild.get(i).size()+size+1){
									mTvTitle03.setVisibility(View.VISIBLE);
									mTvTitle03.setText(mygroup.get(i));
									break;
								}
								
							}else{
								if(firstVisibleItem<mychild.get(i).size()+1)
								{
									mTvTitle03.setVisibility(View.VISIBLE);
									mTvTitle03.setText(mygroup.get(i));
									break;
								}	
							}
						  }
			}
		});
	}

	@Override
	public boolean setSelectedChild(int groupPosition, int childPosition,
			boolean shouldExpandGroup) {
		return super.setSelectedChild(groupPosition, childPosition, shouldExpandGroup);
	}

	@Override
	public void setSelectedGroup(int groupPosition) {
		super.setSelectedGroup(groupPosition);
	}
	
	//item点击时自动调用
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
		// Opens ConferenceActActivity with the tapped reminder's nid, then returns the default
		// handling's result.
		if(mychild.size()>groupPosition-1){
			Intent intent = new Intent(this, ConferenceActActivity.class);
			intent.putExtra("nid", mychild.get(groupPosition).get(childPosition).getNid());
			startActivity(intent);
		}
		
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
		Log.e("ssssssssssss", "wwwwwwwwwwwww");
		// Returning true consumes the click so groups cannot collapse, which keeps the row
		// counting in onScroll valid.
		return true;   
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.title01:
			// Replaces this screen with NewConferenceActListActivity, passing on the same nid.
			Intent intent01 = new Intent(MyConferenceActListActivity.this, NewConferenceActListActivity.class);
			intent01.putExtra("nid", nid);
			startActivity(intent01);
			finish();
			
			break;
		}
		
	}
}
