package com.obdenix.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obdenix.R;
import com.obdenix.bean.People;
import com.obdenix.fragment.MainFragment;
import com.obdenix.fragment.MenuFragment;
import com.obdenix.fragment.UserFragment;

import java.util.ArrayList;

/**
 * The main screen: MainFragment as content, the section menu (MenuFragment) on the left and the
 * user panel (UserFragment) on the right of the slide menu.
 */
public class MainActivity extends BaseSlideMenuActivity {

	private MainFragment mMainFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideRole(R.layout.layout_primary_menu);
		setSlideRole(R.layout.layout_secondary_menu);

		FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState == null) {
			mMainFragment = new MainFragment();
			// UserFragment's view is built here too: its static setIcon is called from the other
			// two fragments' certificate results.
			fm.beginTransaction()
					.replace(R.id.container, mMainFragment)
					.replace(R.id.primaryMenu, MenuFragment.newInstance(new ArrayList<People>()))
					.replace(R.id.secondaryMenu, new UserFragment())
					.commit();
		} else {
			mMainFragment = (MainFragment) fm.findFragmentById(R.id.container);
		}
	}

	/**
	 * Switches the main screen to section num (0 home, 1 news, 2 archives, 3 data tools,
	 * 4 conferences).
	 */
	public void getFragmengList(int num) {
		mMainFragment.setFragmengList(num);
	}
}
