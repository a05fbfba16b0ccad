/*
 * Shows a titled page of swipeable tabs for an analysis result, configured by the title, num,
 * typeid and keys extras. setViewData picks the tab labels from the num and typeid pair, creates
 * one DepthResultFragment per label, and binds the pager and tab strip to them.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.adpter.MyFragmentPagerAdapter;
import com.obdenix.fragment.DepthResultFragment;
import com.obdenix.viewpager.PagerSlidingTabStrip;
import com.obdenix.viewpager.ViewPagerCompat;

import java.util.ArrayList;

/**
 * 深度分析结果页<br/>
 * 根据 num 和 typeid 决定显示的标签页
 */
public class NewDepthResultActivity extends FragmentActivity implements
		OnClickListener {
	private static final String TAG = NewDepthResultActivity.class.getSimpleName();
    private ImageView mIvBack;
    private TextView mTvTitle;
    private PagerSlidingTabStrip tabs;
	private ViewPagerCompat mPager;

	private String title;
	private int mNum;
	private int typeid;
	private String keys;
	private int type = 1;

	private MyFragmentPagerAdapter myFragmentPagerAdapter;
	
	private String[] titles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_depth_result);

		// Missing extras leave num and typeid at 0 and title and keys null, which selects the
		// three-tab set.
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			mNum = intent.getIntExtra("num", 0);
			typeid = intent.getIntExtra("typeid", 0);
			keys = intent.getStringExtra("keys");
		}

		initView();
		initViewListener();
		setViewData();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle = (TextView) findViewById(R.id.title);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.toptabs);
		mPager = (ViewPagerCompat) findViewById(R.id.vPager);
	}

	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
	}

	protected void callNetData() {
	}

	protected void setViewData() {
		mTvTitle.setText(title);
		// For example, num 0 with typeid 4 gives two tabs. Any pair not listed, such as num 1 with
		// typeid 5 or any num above 1, falls through to the three-tab set.
		if (mNum==0&&typeid==0) {
			titles = new String[] {"按游戏","按平台","按研发"};
		}else if(mNum==0&&typeid==1){
			titles = new String[] {"按游戏","按平台","按研发"};
		}else if(mNum==0&&typeid==2){
			titles = new String[] {"按游戏","按平台","按研发"};
		}else if(mNum==0&&typeid==3){
			titles = new String[] {"开服厂商"};
		}else if(mNum==0&&typeid==4){
			titles = new String[] {"全部平台","指定平台"};
		}else if(mNum==0&&typeid==5){
			titles = new String[] {"产品列表"};
		}else if(mNum==1&&typeid==0){
			titles = new String[] {"开服统计"};
		}else if(mNum==1&&typeid==1){
			titles = new String[] {"开服趋势"};
		}else if(mNum==1&&typeid==2){
			titles = new String[] {"开服时段"};
		}else if(mNum==1&&typeid==3){
			titles = new String[] {"开服厂商"};
		}
		else if(mNum==1&&typeid==4){
			titles = new String[] {"开服类型"};
		}
		else{
			titles = new String[] { "按游戏", "按平台", "按研发"};
		}

		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

		// Each fragment receives its tab index as type, running from 0 to titles.length-1, along
		// with num, typeid and keys.
		for (int i = 0; i < titles.length; i++) {
			//添加fragment
			int type = i;
			Fragment activityfragment = DepthResultFragment.newInstance(mNum,typeid,keys,type);
			fragmentsList.add(activityfragment);
		}

		// The adapter is built only on the first call, so calling this again would not change the
		// pages already in the pager.
		if (myFragmentPagerAdapter == null) {
			myFragmentPagerAdapter = new MyFragmentPagerAdapter(
					getSupportFragmentManager(), fragmentsList, titles);

			mPager.setAdapter(myFragmentPagerAdapter);
			
			// The pager starts on the first tab, and the tab strip is attached only after the
			// adapter is set.
			mPager.setCurrentItem(0);
			tabs.setViewPager(mPager);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

}
