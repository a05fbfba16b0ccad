package com.obdenix.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Pages of fragments with their tab titles. setFragments replaces the whole set: the old
 * fragments are removed from the FragmentManager (pages are found again by position, so they would
 * otherwise come back) and every page is rebuilt.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private final FragmentManager fm;
	private ArrayList<Fragment> fragments;
	private String[] titles;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
		super(fm);
		this.fm = fm;
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
		this.titles = titles;
	}

	public void setFragments(ArrayList<Fragment> fragments, String[] titles) {
		if (!this.fragments.isEmpty()) {
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : this.fragments) {
				ft.remove(f);
			}
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
		this.titles = titles;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		int index = fragments.indexOf(object);
		return index >= 0 ? index : POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (titles == null || position >= titles.length) {
			return "";
		}
		return titles[position];
	}
}
