/*
 * Runs the app's main screen: a title bar, a bottom menu of five entries, and three content areas
 * that take turns being visible. These are a frame for single fragments (flayout), a select frame,
 * and a relative layout shown for the tabbed sections. onCreateView creates the shared ImageLoader
 * and CertificateController, binds views in InitView, then InitViewPager calls setFragmengList(0)
 * so the first screen is the home fragment. setFragmengList chooses the visible area and the child
 * fragments that fill it. Bottom menu clicks highlight one entry and pass its index to the host
 * MainActivity. Network results arrive through the BoDelegate callbacks and are relayed via
 * mHandler, which shows error toasts or refreshes a badge from a stored state value.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.MyFragmentPagerAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CertificateController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.ui.CaptureActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.SearchActivity;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;
import com.obdenix.viewpager.PagerSlidingTabStrip;
import com.obdenix.viewpager.ViewPagerCompat;

import java.util.ArrayList;

/**
 * Acts as its own click, page-change and network-result listener, so the buttons, the tab strip
 * and CertificateController all report back into this one instance.
 */
@SuppressLint("ValidFragment") public class MainFragment extends Fragment implements
		View.OnClickListener, ViewPager.OnPageChangeListener, BoDelegate {

	private static final String TAG = "MainActivity";

	/**
	 * It is overwritten each time a view is inflated.
	 */
	private FrameLayout mLlFlayout;

	private TextView mTvTitle;

	/**
	 * Frame that receives MyDepthFragment in section 3; setItem also makes it visible.
	 */
	private FrameLayout mLlSelectlayout;

	private ViewPagerCompat mPager;

	private PagerSlidingTabStrip tabs;

	/**
	 * Index of the section last shown by setFragmengList; onClick reads it so the title only
	 * toggles the drop-down frame when it is 3.
	 */
	private int mNum;

	/**
	 * Layout made visible for the paged sections 1, 2 and 4 and hidden for 0 and 3.
	 */
	private RelativeLayout mRlrlayout;

	/**
	 * Created on the first setFragmengList call and then reused, with its fragment list and titles
	 * swapped on each later call.
	 */
	private MyFragmentPagerAdapter myFragmentPagerAdapter;

	/**
	 * Tab titles passed to the adapter; only sections 1, 2 and 4 assign it, so other sections hand
	 * over whatever an earlier call left here, or null before any assignment.
	 */
	private String[] titles;

	private ImageView mIvErweima, mIvSearch, mIvUser;

	/**
	 * Layout that InitView and setFragmengList both keep hidden.
	 */
	private LinearLayout mLlConfener;

	private TextView mTvTitle01, mTvTitle02;

	private LinearLayout mLlMenu01, mLlMenu02, mLlMenu03, mLlMenu04, mLlMenu05;

	private ImageView mIvMenuIcon01, mIvMenuIcon02, mIvMenuIcon03,
			mIvMenuIcon04, mIvMenuIcon05;

	private TextView mTvMenuName01, mTvMenuName02, mTvMenuName03,
			mTvMenuName04, mTvMenuName05;

	/**
	 * Kept across view recreation because onCreateView only builds it when it is still null.
	 */
	private ImageLoader imageLoader;

	/**
	 * Built with this fragment as its delegate, so its results reach OnNetRequestError and
	 * OnNetRequestFinished; onDestroy clears it.
	 */
	private CertificateController mCertificateController;

	private String mRequestType = "certificate";

	private String mMod = "sele";
	private String mUser = "guest";

	public MainFragment(int num) {

	}

	public MainFragment() {

	}

	/**
	 * Passes num to the one-argument constructor, which does not store it.
	 */
	static MainFragment newInstance(int num) {
		MainFragment f = new MainFragment(num);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mCertificateController.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "MainFragment-----onCreateView");
		// The view is inflated fresh each time while the loader and controller below survive, so
		// InitView must rebind every view field to the new hierarchy.
		View v = inflater.inflate(R.layout.main_fragment, container, false);

		if (imageLoader == null) {
			imageLoader = new ImageLoader(getActivity());
		}

		if (mCertificateController == null) {
			mCertificateController = new CertificateController(this);
		}
		// InitView must run first because setFragmengList, reached from InitViewPager, sets the
		// title, the visibilities and the search icon through fields InitView assigns.
		InitView(v);
		InitViewPager(v);

		return v;
	}

	/**
	 * Looks up every header, segment and bottom-menu view, routes their clicks to onClick, and
	 * shows the user avatar.
	 */
	private void InitView(View v) {
		mIvErweima = (ImageView) v.findViewById(R.id.erweima);
		mIvUser = (ImageView) v.findViewById(R.id.all_user);
		mIvSearch = (ImageView) v.findViewById(R.id.all_search);
		mTvTitle = (TextView) v.findViewById(R.id.title);
		mLlFlayout = (FrameLayout) v.findViewById(R.id.flayout);
		mLlSelectlayout = (FrameLayout) v.findViewById(R.id.select_layout);
		mRlrlayout = (RelativeLayout) v.findViewById(R.id.rlayout);
		mLlConfener = (LinearLayout) v.findViewById(R.id.confener);
		mTvTitle01 = (TextView) v.findViewById(R.id.title01);
		mTvTitle02 = (TextView) v.findViewById(R.id.title02);

		mLlMenu01 = (LinearLayout) v.findViewById(R.id.menu01);
		mLlMenu02 = (LinearLayout) v.findViewById(R.id.menu02);
		mLlMenu03 = (LinearLayout) v.findViewById(R.id.menu03);
		mLlMenu04 = (LinearLayout) v.findViewById(R.id.menu04);
		mLlMenu05 = (LinearLayout) v.findViewById(R.id.menu05);
		mIvMenuIcon01 = (ImageView) v.findViewById(R.id.menu_icon01);
		mIvMenuIcon02 = (ImageView) v.findViewById(R.id.menu_icon02);
		mIvMenuIcon03 = (ImageView) v.findViewById(R.id.menu_icon03);
		mIvMenuIcon04 = (ImageView) v.findViewById(R.id.menu_icon04);
		mIvMenuIcon05 = (ImageView) v.findViewById(R.id.menu_icon05);
		mTvMenuName01 = (TextView) v.findViewById(R.id.menu_name01);
		mTvMenuName02 = (TextView) v.findViewById(R.id.menu_name02);
		mTvMenuName03 = (TextView) v.findViewById(R.id.menu_name03);
		mTvMenuName04 = (TextView) v.findViewById(R.id.menu_name04);
		mTvMenuName05 = (TextView) v.findViewById(R.id.menu_name05);

		mLlConfener.setVisibility(View.GONE);

		mIvErweima.setOnClickListener(this);
		mIvUser.setOnClickListener(this);
		mIvSearch.setOnClickListener(this);
		mTvTitle.setOnClickListener(this);

		mTvTitle01.setOnClickListener(this);
		mTvTitle02.setOnClickListener(this);

		mLlMenu01.setOnClickListener(this);
		mLlMenu02.setOnClickListener(this);
		mLlMenu03.setOnClickListener(this);
		mLlMenu04.setOnClickListener(this);
		mLlMenu05.setOnClickListener(this);

		// the default avatar is not loaded, only a custom one
		String image = SettingManager.getImgurl();
		if (!"http://img.gamenews.example/user/user.png".equals(image)) {
			imageLoader.displayImage(image, mIvUser, false);
		}
	}

	private void InitViewPager(View v) {

		tabs = (PagerSlidingTabStrip) v.findViewById(R.id.toptabs);
		mPager = (ViewPagerCompat) v.findViewById(R.id.vPager);
		// Keeps up to five pages on each side of the current one alive instead of destroying and
		// rebuilding them while swiping.
		mPager.setOffscreenPageLimit(5);

		setFragmengList(0);

		// Page changes from the tab strip land in onPageSelected, which publishes the position
		// globally.
		tabs.setOnPageChangeListener(this);

	}

	/**
	 * Shows the search icon for true and removes it from layout for false.
	 */
	public void setSearch(boolean bool) {
		if (bool) {
			mIvSearch.setVisibility(View.VISIBLE);
		} else {
			mIvSearch.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches the screen to the select frame with a down arrow on the title, labelling the title
	 * from the depth string array at num01; num01 must be a valid index there.
	 */
	public void setItem(int num01, int num02) {
		mTvTitle
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getResources().getDrawable(R.drawable.title_down),
						null);
		mLlFlayout.setVisibility(View.GONE);
		mRlrlayout.setVisibility(View.GONE);
		mLlSelectlayout.setVisibility(View.VISIBLE);
		mTvTitle.setText(getResources().getStringArray(R.array.depth)[num01]);

	}

	/**
	 * Resets the title, the header and the three areas, then fills them for section num (0 to 4).
	 * It rebuilds the pager's pages and shows search only for section 2. num must index
	 * nav_settings, otherwise reading the title throws before any view changes.
	 */
	public void setFragmengList(int num) {
		mTvTitle.setVisibility(View.VISIBLE);
		mLlConfener.setVisibility(View.GONE);

		mNum = num;
		String[] navArray = getResources().getStringArray(R.array.nav_settings);
		mTvTitle.setText(navArray[num]);

		// Removes the arrow drawable; only setItem, closeSelect and the title toggle put one back.
		mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

		mLlSelectlayout.setVisibility(View.GONE);
		mLlFlayout.setVisibility(View.GONE);
		// Default layout for the paged sections; cases 0 and 3 override it.
		mRlrlayout.setVisibility(View.VISIBLE);

		switch (num) {
		case 0:

			mLlFlayout.setVisibility(View.VISIBLE);
			mRlrlayout.setVisibility(View.GONE);

			Fragment homeFragment = HomeFragment.newInstance();
			FragmentManager fmanager01 = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction newsaction = fmanager01.beginTransaction();
			// Home content is placed directly into flayout, leaving fragmentsList empty for the
			// pager.
			newsaction.replace(R.id.flayout, homeFragment);
			newsaction.commit();

			break;
		case 1:

			titles = getResources().getStringArray(R.array.news);
			for (int i = 0; i < titles.length; i++) {
				// The last news title gets a TopicFragment and the rest get NewsFragment with a
				// 1-based type; with four titles that gives NewsFragment 1, 2 and 3 followed by
				// one TopicFragment.
				if (i == titles.length - 1) {
					Fragment activityfragment = TopicFragment.newInstance();
					fragmentsList.add(activityfragment);
				} else {
					int typeid = i;
					Fragment activityfragment = NewsFragment
							.newInstance(typeid + 1);
					fragmentsList.add(activityfragment);
				}
			}

			break;
		case 2:

			titles = getResources().getStringArray(R.array.archives);
			for (int i = 0; i < titles.length; i++) {
				// Archive pages receive the zero-based index i, unlike the news and conference
				// pages.
				Fragment activityfragment = ArchivesFragment.newInstance(i);
				fragmentsList.add(activityfragment);
			}

			break;
		case 3:// select

			mRlrlayout.setVisibility(View.GONE);
			mLlSelectlayout.setVisibility(View.VISIBLE);

			MyDepthFragment mfragment = new MyDepthFragment();
			FragmentManager mfmanager = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction mfaction = mfmanager.beginTransaction();
			mfaction.replace(R.id.select_layout, mfragment);
			mfaction.commit();

			break;
		case 4:

			titles = new String[] {
					getResources().getString(R.string.conferen01),
					getResources().getString(R.string.conferen02) };

			// Two conference pages with types 1 and 2, matching the two fixed string titles above.
			for (int i = 0; i < titles.length; i++) {
				ConferenceFragment conferenceFragment = ConferenceFragment
						.newInstance(i + 1);
				fragmentsList.add(conferenceFragment);
			}

			break;

		}

		// The first call wires adapter, pager and tab strip together. Later calls keep the
		// adapter, give it the new pages, reattach it if the pager lost it, jump back to page 0
		// and rebind the strip so the tabs match the new titles.
		if (myFragmentPagerAdapter == null) {
			myFragmentPagerAdapter = new MyFragmentPagerAdapter(
					getActivity().getSupportFragmentManager(), fragmentsList,
					titles);
			mPager.setAdapter(myFragmentPagerAdapter);
			mPager.setCurrentItem(0);
			tabs.setViewPager(mPager);
		} else {
			myFragmentPagerAdapter.setFragments(fragmentsList, titles);
			if (mPager.getAdapter() != myFragmentPagerAdapter) {
				mPager.setAdapter(myFragmentPagerAdapter);
			}
			mPager.setCurrentItem(0);
			tabs.setViewPager(mPager);
		}

		// Search is offered only on the archives section.
		if (num == 2) {
			mIvSearch.setVisibility(View.VISIBLE);
		} else {
			mIvSearch.setVisibility(View.GONE);
		}

	}

	/**
	 * It acts on the views of the most recently created view. It must not run before
	 * onCreateView. ctx is used only for resources.
	 */
	public void closeSelect(Context ctx) {

		// Puts the same down arrow and hidden frame that the title toggle uses for its closed
		// state, leaving the other areas unchanged.
		mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				ctx.getResources().getDrawable(R.drawable.title_down),
				null);
		mLlFlayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; ids that have no case are ignored.
		switch (v.getId()) {
		case R.id.title:

			// The title acts as a drop-down only in section 3: a visible flayout is hidden with a
			// down arrow, otherwise it is shown with an up arrow.
			if (mNum == 3) {

				if (mLlFlayout.getVisibility() == View.VISIBLE) {
					mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
									null,
									null,
									getResources().getDrawable(
											R.drawable.title_down), null);
					mLlFlayout.setVisibility(View.GONE);

				} else {
					mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
									null,
									null,
									getResources().getDrawable(
											R.drawable.title_up), null);
					mLlFlayout.setVisibility(View.VISIBLE);
				}

			}

			break;
		case R.id.erweima:
			Intent intentQr = new Intent(getActivity(), CaptureActivity.class);
			startActivity(intentQr);
			break;
		case R.id.title01:
			// The two title buttons act as a segmented control: the pressed one gets the filled
			// background and white text, the other the outline look and blue text. The matching
			// ConferenceFragment then replaces the content of flayout.
			mTvTitle01.setBackgroundResource(R.drawable.tip_button_left_down);
			mTvTitle02.setBackgroundResource(R.drawable.tip_button_right_up);
			mTvTitle01.setTextColor(getResources().getColor(R.color.color_white));
			mTvTitle02.setTextColor(getResources().getColor(R.color.blue));

			ConferenceFragment conferenceFragment01 = ConferenceFragment
					.newInstance(1);
			FragmentManager manager01 = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction action01 = manager01.beginTransaction();
			action01.replace(R.id.flayout, conferenceFragment01);
			action01.commit();

			break;
		case R.id.title02:
			mTvTitle01.setBackgroundResource(R.drawable.tip_button_left_up);
			mTvTitle02.setBackgroundResource(R.drawable.tip_button_right_down);
			mTvTitle01.setTextColor(getResources().getColor(R.color.blue));
			mTvTitle02.setTextColor(getResources().getColor(R.color.color_white));

			ConferenceFragment conferenceFragment02 = ConferenceFragment
					.newInstance(2);
			FragmentManager manager02 = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction action02 = manager02.beginTransaction();
			action02.replace(R.id.flayout, conferenceFragment02);
			action02.commit();

			break;
		// Opening the slide menu casts the host to MainActivity, so this fragment must be hosted
		// there.
		case R.id.all_user:

			((MainActivity) getActivity()).getSlideMenu().open(true, true);
			break;
		case R.id.all_search:
			Intent intentSearch = new Intent(getActivity(),
					SearchActivity.class);
			startActivity(intentSearch);

			break;
		case R.id.menu01:

			// Each bottom-menu case swaps its own icon and label to the active drawable and blue.
			// It resets the other four to defaults, then asks MainActivity for section 0 to 4 in
			// menu order.
			mIvMenuIcon01.setImageResource(R.drawable.mian_bottom1_activity);
			mIvMenuIcon02.setImageResource(R.drawable.mian_bottom2);
			mIvMenuIcon03.setImageResource(R.drawable.mian_bottom3);
			mIvMenuIcon04.setImageResource(R.drawable.mian_bottom4);
			mIvMenuIcon05.setImageResource(R.drawable.mian_bottom5);

			mTvMenuName01.setTextColor(getResources().getColor(R.color.blue));
			mTvMenuName02.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName03.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName04.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName05.setTextColor(getResources().getColor(R.color.menu));

			((MainActivity) getActivity()).getFragmengList(0);

			break;
		case R.id.menu02:

			mIvMenuIcon01.setImageResource(R.drawable.mian_bottom1);
			mIvMenuIcon02.setImageResource(R.drawable.mian_bottom2_activity);
			mIvMenuIcon03.setImageResource(R.drawable.mian_bottom3);
			mIvMenuIcon04.setImageResource(R.drawable.mian_bottom4);
			mIvMenuIcon05.setImageResource(R.drawable.mian_bottom5);

			mTvMenuName01.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName02.setTextColor(getResources().getColor(R.color.blue));
			mTvMenuName03.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName04.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName05.setTextColor(getResources().getColor(R.color.menu));

			((MainActivity) getActivity()).getFragmengList(1);

			break;
		case R.id.menu03:

			mIvMenuIcon01.setImageResource(R.drawable.mian_bottom1);
			mIvMenuIcon02.setImageResource(R.drawable.mian_bottom2);
			mIvMenuIcon03.setImageResource(R.drawable.mian_bottom3_activity);
			mIvMenuIcon04.setImageResource(R.drawable.mian_bottom4);
			mIvMenuIcon05.setImageResource(R.drawable.mian_bottom5);

			mTvMenuName01.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName02.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName03.setTextColor(getResources().getColor(R.color.blue));
			mTvMenuName04.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName05.setTextColor(getResources().getColor(R.color.menu));

			((MainActivity) getActivity()).getFragmengList(2);
			break;
		case R.id.menu04:

			mIvMenuIcon01.setImageResource(R.drawable.mian_bottom1);
			mIvMenuIcon02.setImageResource(R.drawable.mian_bottom2);
			mIvMenuIcon03.setImageResource(R.drawable.mian_bottom3);
			mIvMenuIcon04.setImageResource(R.drawable.mian_bottom4_activity);
			mIvMenuIcon05.setImageResource(R.drawable.mian_bottom5);

			mTvMenuName01.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName02.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName03.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName04.setTextColor(getResources().getColor(R.color.blue));
			mTvMenuName05.setTextColor(getResources().getColor(R.color.menu));

			((MainActivity) getActivity()).getFragmengList(3);

			break;
		case R.id.menu05:

			mIvMenuIcon01.setImageResource(R.drawable.mian_bottom1);
			mIvMenuIcon02.setImageResource(R.drawable.mian_bottom2);
			mIvMenuIcon03.setImageResource(R.drawable.mian_bottom3);
			mIvMenuIcon04.setImageResource(R.drawable.mian_bottom4);
			mIvMenuIcon05.setImageResource(R.drawable.mian_bottom5_activity);

			mTvMenuName01.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName02.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName03.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName04.setTextColor(getResources().getColor(R.color.menu));
			mTvMenuName05.setTextColor(getResources().getColor(R.color.blue));

			((MainActivity) getActivity()).getFragmengList(4);
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

		// Stores the selected tab in the static MyApplication.mode, shared with any code that
		// reads it.
		MyApplication.mode = position;

	}

	/**
	 * Sending codes through this Handler runs the toasts and badge update on the looper thread it
	 * was created on, whatever thread delivers the network callback. Code 6 means request error, 7
	 * means a failing or unexpected result code, 8 means the stored state changed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(getActivity(), R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:

				Toast.makeText(getActivity(), R.string.http_failed,
						Toast.LENGTH_SHORT).show();

				break;
			case 8:
				// 该处开始改变小角标value
				UserFragment.setIcon(SettingManager.getStates());
				// Code 8 only follows an actual change written by OnNetRequestFinished, so the
				// badge is not redrawn for an unchanged state.
				break;
			}

		}

	};

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);

	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {

		// Assumes the result object is a MyResultInfo; another type fails this cast with
		// ClassCastException.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();

		int code = myResultInfo.getMyResult().getCode();

		// Codes 100, 200, 300, 400, 500 and every code other than 1 all lead to the same failure
		// toast; only code 1 counts as success.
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

			// On a successful certificate request the result object is a numeric string. For
			// example, with "2" returned and 1 stored, the state becomes 2 and code 8 refreshes
			// the badge. A string that is not a decimal integer makes Integer.valueOf throw
			// NumberFormatException.
			if (requestType == NetRequestType.TYPE_CERTIFICATE) {

				String states = (String) myResultInfo.getResultObject();

				if (SettingManager.getStates() != Integer.valueOf(states).intValue()) {
					SettingManager.setStates(Integer.valueOf(states));
					mHandler.sendEmptyMessage(8);
				}

			}

		} else {
			mHandler.sendEmptyMessage(7);
		}

	}

}
