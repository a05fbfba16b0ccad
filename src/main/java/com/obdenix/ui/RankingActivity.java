/*
 * Builds a tabbed ranking screen from a title and two numbers, num and typeid, read from the
 * launching Intent. setViewData picks a set of tab labels from the (num, typeid) pair and creates
 * one RankingFragment per label through newInstance(mNum, typeid, index). The fragments and labels
 * go to MyFragmentPagerAdapter, the pager is bound to that adapter, and the tab strip is bound to
 * the pager. initView has to run before setViewData, because setViewData writes into the views
 * that initView finds.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.adpter.MyFragmentPagerAdapter;
import com.obdenix.fragment.RankingFragment;
import com.obdenix.viewpager.PagerSlidingTabStrip;
import com.obdenix.viewpager.ViewPagerCompat;

import java.util.ArrayList;

/**
 * 排行列表 activity
 *
 */
public class RankingActivity extends FragmentActivity implements View.OnClickListener{
	private static final String TAG = "NewDepthResultActivity";
	private ImageView mIvBack;// 返回键
	private TextView mTvTitle;//标题
	private int type = 1;
	private String[] titles;
	private String title;
	private ViewPagerCompat mPager;//页卡内容
	private MyFragmentPagerAdapter myFragmentPagerAdapter;
	private PagerSlidingTabStrip tabs;
	private int mNum;
	private int typeid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ranking);
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			// Both numbers default to 0 when missing. The pair 0/0 matches no branch in
			// setViewData and gets the fallback labels.
			mNum = intent.getIntExtra("num", 0);
			typeid = intent.getIntExtra("typeid", 0);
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
		// mNum 0 has label sets for typeid 1 to 6, mNum 1 for typeid 0 to 7, and mNum 2 for typeid
		// 0 to 20. Any other pair takes the else branch. The number of labels in the chosen set
		// decides how many pages the pager has.
		if(mNum == 0 && typeid ==1){
			titles = new String[] { "\u7f51\u9875\u6e38\u620f", "\u6e38\u620f\u5e73\u53f0", "\u7814\u53d1\u6392\u884c" };
		}else if(mNum == 0 && typeid ==2){
			titles = new String[] {"\u9875\u6e38\u5e73\u53f0"};
		}else if(mNum == 0 && typeid ==3){
			titles = new String[] {"\u624b\u6e38\u6e20\u9053"};
		}else if(mNum == 0 && typeid ==4){
			titles = new String[] {"\u6e38\u620f\u8bc4\u7ea7"};
		}else if(mNum == 0 && typeid ==5){
			titles = new String[] {"\u5206\u6210\u8ba1\u7b97"};
		}else if(mNum == 0 && typeid ==6){
			titles = new String[] {"\u516c\u53f8\u80a1\u4ef7"};
		}else if(mNum == 1 && typeid ==0){
			titles = new String[] {"\u4ed8\u8d39\u6392\u884c", "\u514d\u8d39\u6392\u884c", "\u7545\u9500\u6392\u884c" };
		}else if(mNum == 1 && typeid ==1){
			titles = new String[] {"\u6d41\u884c", "\u6392\u884c" };
		}else if(mNum == 1 && typeid ==2){
			titles = new String[] {"\u5468\u6392\u884c", "\u6708\u6392\u884c", "\u603b\u6392\u884c" };
		}else if(mNum == 1 && typeid ==3){
			titles = new String[] {"\u5468\u6392\u884c", "\u6708\u6392\u884c", "\u603b\u6392\u884c" };
		}else if(mNum == 1 && typeid ==4){
			titles = new String[] {"\u597d\u8bc4\u699c", "\u98d9\u5347\u699c", "\u4e0b\u8f7d\u699c" };
		}else if(mNum == 1 && typeid ==5){
			titles = new String[] {"\u6392\u884c", "\u98d9\u5347", "\u70ed\u95e8" };
		}else if(mNum == 1 && typeid ==6){
			titles = new String[] { "\u63a8\u8350", "\u6392\u884c" };
		}else if(mNum == 1 && typeid ==7){
			titles = new String[] { "\u98d9\u5347", "\u6392\u884c" };
		}else if(mNum == 2 && typeid ==0){
			titles = new String[] { "\u5355\u673a\u699c", "\u7f51\u6e38\u699c", "\u65b0\u6e38\u699c", "\u70ed\u95e8\u699c", "\u514d\u8d39\u699c " };
		}else if(mNum == 2 && typeid ==1){
			titles = new String[] { "\u6700\u65b0", "\u6392\u884c", "\u7545\u9500" };
		}else if(mNum == 2 && typeid ==2){
			titles = new String[] { "\u7cbe\u54c1", "\u70ed\u699c", "\u597d\u8bc4" };
		}else if(mNum == 2 && typeid ==3){
			titles = new String[] { "\u5468\u6392\u884c", "\u603b\u6392\u884c" };
		}else if(mNum == 2 && typeid ==4){
			titles = new String[] { "\u65b0\u54c1\u699c", "\u4e0b\u8f7d\u699c", "\u7f51\u6e38\u699c" };
		}else if(mNum == 2 && typeid ==5){
			titles = new String[] { "\u4e0b\u8f7d\u6392\u884c", "\u7f51\u6e38\u6392\u884c", "\u4e0a\u5347\u6700\u5feb" };
		}else if(mNum == 2 && typeid ==6){
			titles = new String[] { "\u6392\u884c", "\u7cbe\u54c1" };
		}else if(mNum == 2 && typeid ==7){
			titles = new String[] { "\u65b0\u54c1\u699c", "\u6d3b\u8dc3\u699c", "\u65b0\u7f51\u6e38", "\u4e0b\u8f7d\u699c" };
		}else if(mNum == 2 && typeid ==8){
			titles = new String[] { "\u6e38\u620f\u6392\u884c" };
		}else if(mNum == 2 && typeid ==9){
			titles = new String[] { "\u6392\u884c", "\u4e94\u661f", "\u6700\u65b0", "\u7cbe\u9009" };
		}else if(mNum == 2 && typeid ==10){
			titles = new String[] { "\u6e38\u620f\u6392\u884c", "\u6700\u65b0\u6e38\u620f" };
		}else if(mNum == 2 && typeid ==11){
			titles = new String[] { "\u70ed\u95e8\u6e38\u620f " };
		}else if(mNum == 2 && typeid ==12){
			titles = new String[] { "\u70ed\u95e8\u6e38\u620f " };
		}else if(mNum == 2 && typeid ==13){
			titles = new String[] { "\u63a8\u8350", "\u6700\u65b0", "\u5468\u6392\u884c", "\u6708\u6392\u884c" };
		}else if(mNum == 2 && typeid ==14){
			titles = new String[] { "\u65b0\u9c9c\u699c", "\u4e0b\u8f7d\u699c" };
		}else if(mNum == 2 && typeid ==15){
			titles = new String[] { "\u70ed\u95e8", "\u65b0\u54c1", "\u603b\u699c" };
		}else if(mNum == 2 && typeid ==16){
			titles = new String[] { "\u63a8\u8350\u6e38\u620f" };
		}else if(mNum == 2 && typeid ==17){
			titles = new String[] { "\u6e38\u620f\u6392\u540d", "\u6700\u65b0\u6e38\u620f" };
		}else if(mNum == 2 && typeid ==18){
			titles = new String[] { "\u7f51\u6e38", "\u5355\u673a", "\u514d\u8d39", "\u6700\u65b0", "\u6392\u884c" };
		}else if(mNum == 2 && typeid ==19){
			titles = new String[] { "\u5468\u91d1\u699c", "\u65b0\u6e38\u699c", "\u603b\u6392\u884c" };
		}else if(mNum == 2 && typeid ==20){
			titles = new String[] { "\u98d9\u5347", "\u6700\u70ed", "\u6700\u65b0" ,"\u63a8\u8350"};
		}else{
			// Fallback three-label set, used for example with mNum 3, or with mNum 0 and typeid 0.
			titles = new String[] { "\u6309\u6e38\u620f", "\u6309\u5e73\u53f0", "\u6309\u7814\u53d1" };
		}
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		// Each fragment gets the same pair plus its tab index. For example, mNum 2 with typeid 0
		// gives five labels, so five fragments with indices 0 to 4 are created.
		for (int i = 0; i < titles.length; i++) {
			Fragment activityfragment = RankingFragment.newInstance(mNum,typeid,i);
			fragmentsList.add(activityfragment);
		}
		// The adapter is installed only if none exists yet. The first page is then selected, and
		// the tab strip is attached to the pager only after that.
		if (myFragmentPagerAdapter == null) {
			myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList,
					titles);
			mPager.setAdapter(myFragmentPagerAdapter);
			mPager.setCurrentItem(0);
			tabs.setViewPager(mPager);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is handled, and it closes the ranking screen.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}

}
