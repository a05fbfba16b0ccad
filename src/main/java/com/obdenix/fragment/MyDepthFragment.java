/*
 * Shows five grids of icon and name entries read from string-array resources, and turns a tap into
 * the start of another screen. onCreateView loads the ten arrays, then finds the grids, attaches
 * click listeners and finally fills each grid with a DepthAdapter. The arrays stay in fields
 * because the listeners read names from them when a tap happens. Taps in the first three grids
 * open RankingActivity, except the first tool entry, which opens TopicActivity; the last two grids
 * open NewDepthResultActivity. Each launch passes the tapped name as title, a fixed num per grid
 * and the position as typeid.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obdenix.R;
import com.obdenix.adpter.DepthAdapter;
import com.obdenix.ui.NewDepthResultActivity;
import com.obdenix.ui.RankingActivity;
import com.obdenix.ui.TopicActivity;
import com.obdenix.view.MyGridView;

/**
 * 新发现Fragment
 * 
 */
@SuppressLint("ValidFragment")
public class MyDepthFragment extends Fragment implements View.OnClickListener {
	
	private static final String TAG = "NewDepthFragment";
	/**
	 * Grids in layout order: list01 holds tool entries, list02 iOS, list03 Android, list04 search
	 * and list05 qq.
	 */
	private MyGridView mLvList01,mLvList02,mLvList03,mLvList04,mLvList05;
	/**
	 * Each icons array is handed to DepthAdapter together with the names array of the same group,
	 * so the two are matched index by index.
	 */
	private String[] tool_icons, tool_names,android_icons, android_names, ios_icons, ios_names;
	private String[] search_icons, search_names,qq_icons, qq_names;

	/**
	 * Takes no arguments, since everything the fragment shows comes from resources.
	 */
	static MyDepthFragment newInstance() {
		MyDepthFragment depthFragment = new MyDepthFragment();
		return depthFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "NewDepthFragment-----onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "NewDepthFragment-----onCreateView");
		View view = inflater.inflate(R.layout.my_fragment_depth, container, false);
		tool_icons = getResources().getStringArray(R.array.tool_icons);
		tool_names = getResources().getStringArray(R.array.tool_names);
		android_icons = getResources().getStringArray(R.array.android_icons);
		android_names = getResources().getStringArray(R.array.android_names);
		ios_icons = getResources().getStringArray(R.array.ios_icons);
		ios_names = getResources().getStringArray(R.array.ios_names);
		search_icons = getResources().getStringArray(R.array.search_icons);
		search_names = getResources().getStringArray(R.array.search_names);
		qq_icons = getResources().getStringArray(R.array.qq_icons);
		qq_names = getResources().getStringArray(R.array.qq_names);
		// initView must run before the other two calls, because both dereference the grid fields
		// it sets.
		initView(view);
		initViewListener();
		setViewData();
		return view;
	}

	private void initView(View view) {
		mLvList01 = (MyGridView) view.findViewById(R.id.list01);
		mLvList02 = (MyGridView) view.findViewById(R.id.list02);
		mLvList03 = (MyGridView) view.findViewById(R.id.list03);
		mLvList04 = (MyGridView) view.findViewById(R.id.list04);
		mLvList05 = (MyGridView) view.findViewById(R.id.list05);
	}
	private void setViewData() {
		DepthAdapter adapter = new DepthAdapter(getActivity(), tool_icons, tool_names);
		mLvList01.setAdapter(adapter);
		DepthAdapter adapter01 = new DepthAdapter(getActivity(), ios_icons, ios_names);
		mLvList02.setAdapter(adapter01);
		DepthAdapter adapter02 = new DepthAdapter(getActivity(), android_icons, android_names);
		mLvList03.setAdapter(adapter02);
		DepthAdapter adapter03 = new DepthAdapter(getActivity(), search_icons, search_names);
		mLvList04.setAdapter(adapter03);
		DepthAdapter adapter04 = new DepthAdapter(getActivity(), qq_icons, qq_names);
		mLvList05.setAdapter(adapter04);
	}

	private void initViewListener() {
		mLvList01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 of the tool grid opens TopicActivity with nid 6, so RankingActivity
				// launched from this grid always gets typeid 1 or higher.
				if (position == 0) {
					Intent intent = new Intent(getActivity(), TopicActivity.class);
					intent.putExtra("nid", 6);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), RankingActivity.class);
					intent.putExtra("title", tool_names[position]);
					intent.putExtra("num", 0);
					intent.putExtra("typeid", position);
					startActivity(intent);
				}
			}
		});
		mLvList02.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), RankingActivity.class);
				intent.putExtra("title", ios_names[position]);
				// num differs per grid: 0 for tools, 1 for iOS, 2 for Android. Example: the third
				// iOS cell sends title ios_names[2], num 1 and typeid 2.
				intent.putExtra("num", 1);
				intent.putExtra("typeid", position);
				startActivity(intent);
			}
		});
		mLvList03.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), RankingActivity.class);
				intent.putExtra("title", android_names[position]);
				intent.putExtra("num", 2);
				intent.putExtra("typeid", position);
				startActivity(intent);
			}
		});
		mLvList04.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), NewDepthResultActivity.class);
				intent.putExtra("title", search_names[position]);
				// NewDepthResultActivity gets num 0 from the search grid and num 1 from the qq
				// grid, with typeid equal to the tapped position.
				intent.putExtra("num", 0);
				intent.putExtra("typeid", position);
				startActivity(intent);
			}
		});
		mLvList05.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), NewDepthResultActivity.class);
				intent.putExtra("title", qq_names[position]);
				intent.putExtra("num", 1);
				intent.putExtra("typeid", position);
				startActivity(intent);
			}
		});
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "NewDepthFragment-----onDestroy");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default :
				break;
		}
	}
}
