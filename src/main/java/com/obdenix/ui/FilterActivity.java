/*
 * Lets the user pick archive search filters by toggling option views, choosing an area through
 * CityActivity and choosing an address mode, then sends one filter request and returns the
 * resulting list to the caller. Each option view flips a boolean flag and its colours in onClick.
 * isClick enables the search button once any option is on or a province has been chosen. Pressing
 * search runs callNetData, which folds the flags into comma-separated code lists for getFilter.
 * The BoDelegate callbacks only post message codes, and mHandler turns them into toasts or, on
 * success, into setResult and finish.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.io.Serializable;
import java.util.List;

public class FilterActivity extends BaseActivity implements View.OnClickListener,
		BoDelegate {
	private static final String TAG = "FilterActivity";
	private ImageView mIvBack;
	private Button mBtnArea, mBtnSearch;
	private TextView mTvMode01, mTvMode02, mTvMode04, mTvMode05, mTvMode06,
			mTvMode07, mTvMode08, mTvMode09, mTvMode10, mTvMode11, mTvType01,
			mTvType02, mTvType03, mTvAddress01, mTvAddress02;
	/**
	 * Selection flags; all start off except isAdd. istrue01 to istrue07 and istrue008 to istrue011
	 * belong to the mode views and feed business. istrue08 to istrue10 belong to type01 to type03
	 * and feed yewu, so istrue08 and istrue008 are different options.
	 */
	private boolean isAdd = true, istrue01 = false, istrue02 = false,
			istrue04 = false, istrue05 = false, istrue06 = false,
			istrue07 = false, istrue08 = false, istrue09 = false,
			istrue10 = false, istrue008 = false, istrue009 = false,
			istrue010 = false, istrue011 = false;

	/**
	 * Filled from CityActivity's result. While province stays empty and no option is on, the
	 * search button stays disabled.
	 */
	private String province = "", city = "", county = "";
	/**
	 * Sent unchanged as the page number; nothing here changes it from 1.
	 */
	private int page = 1;
	/**
	 * Set by callNetData from isAdd: 1 when address01 is selected, 2 when address02 is.
	 */
	private int adrestype;
	/**
	 * Mirrors the enabled state that isClick gives the search button.
	 */
	private boolean isClick = false;
	/**
	 * business and yewu hold comma-separated option codes and are rebuilt from scratch on every
	 * search.
	 */
	private String business = "";
	private String yewu = "";
	private ArchivesController mArchivesController;
	/**
	 * Sent as the type argument of every filter request; never changed here.
	 */
	private String typeid = "company";
	/**
	 * Written by OnNetRequestFinished on a code-1 filter response, then read by mHandler's message
	 * 8 to build the result intent.
	 */
	private List<Object> mArchivesLists;
	/** 请求数据用 */
	private String mRequestType = "archives";// requesttype
	private String mMod = "sele";
	private String mUser = "9k9k";// 系统用户名，统一为9k9k

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_filter);
		// Created only when still null, and cleared again in onDestroy.
		if (mArchivesController == null)
			mArchivesController = new ArchivesController(this);
		// initView must run before initViewListener, which uses the views it looks up.
		initView();
		initViewListener();
		setViewData();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mBtnArea = (Button) findViewById(R.id.area);
		mBtnSearch = (Button) findViewById(R.id.search);
		// Search stays disabled until isClick sees an option switched on or a province set.
		mBtnSearch.setEnabled(false);
		mTvMode01 = (TextView) findViewById(R.id.mode01);
		mTvMode02 = (TextView) findViewById(R.id.mode02);
		mTvMode04 = (TextView) findViewById(R.id.mode04);
		mTvMode05 = (TextView) findViewById(R.id.mode05);
		mTvMode06 = (TextView) findViewById(R.id.mode06);
		mTvMode07 = (TextView) findViewById(R.id.mode07);
		mTvMode08 = (TextView) findViewById(R.id.mode08);
		mTvMode09 = (TextView) findViewById(R.id.mode09);
		mTvMode10 = (TextView) findViewById(R.id.mode10);
		mTvMode11 = (TextView) findViewById(R.id.mode11);
		mTvType01 = (TextView) findViewById(R.id.type01);
		mTvType02 = (TextView) findViewById(R.id.type02);
		mTvType03 = (TextView) findViewById(R.id.type03);
		mTvAddress01 = (TextView) findViewById(R.id.address01);
		mTvAddress02 = (TextView) findViewById(R.id.address02);
	}

	@Override
	protected void initViewListener() {
		mBtnSearch.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mBtnArea.setOnClickListener(this);
		// Every view shares this activity as its listener, and onClick tells them apart by view
		// id.
		mTvMode01.setOnClickListener(this);
		mTvMode02.setOnClickListener(this);
		mTvMode04.setOnClickListener(this);
		mTvMode05.setOnClickListener(this);
		mTvMode06.setOnClickListener(this);
		mTvMode07.setOnClickListener(this);
		mTvMode08.setOnClickListener(this);
		mTvMode09.setOnClickListener(this);
		mTvMode10.setOnClickListener(this);
		mTvMode11.setOnClickListener(this);
		mTvType01.setOnClickListener(this);
		mTvType02.setOnClickListener(this);
		mTvType03.setOnClickListener(this);
		mTvAddress01.setOnClickListener(this);
		mTvAddress02.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// The address pair always has one side selected, so adrestype is always 1 or 2.
		if (isAdd) {
			adrestype = 1;
		} else {
			adrestype = 2;
		}
		// Both lists are reset first, so options switched off since the last search drop out of
		// the request.
		yewu = "";
		business = "";
		// Each check appends its code only when its flag is on, and adds a comma only if the list
		// already has an entry. The fixed order keeps the codes ascending. Example: type01 and
		// type03 on give yewu "1,3".
		if (istrue08) {
			yewu = "1";
		}
		if (istrue09) {
			if ("".equals(yewu)) {
				yewu = "2";
			} else {
				yewu = yewu + ",2";
			}
		}
		if (istrue10) {
			if ("".equals(yewu)) {
				yewu = "3";
			} else {
				yewu = yewu + ",3";
			}
		}
		// Same pattern for the mode options; no code 3 is ever produced. Example: mode01, mode04
		// and mode10 on give business "1,4,10", and no mode on leaves it empty.
		if (istrue01) {
			business = "1";
		}
		if (istrue02) {
			if ("".equals(business)) {
				business = "2";
			} else {
				business = business + ",2";
			}
		}
		if (istrue04) {
			if ("".equals(business)) {
				business = "4";
			} else {
				business = business + ",4";
			}
		}
		if (istrue05) {
			if ("".equals(business)) {
				business = "5";
			} else {
				business = business + ",5";
			}
		}
		if (istrue06) {
			if ("".equals(business)) {
				business = "6";
			} else {
				business = business + ",6";
			}
		}
		if (istrue07) {
			if ("".equals(business)) {
				business = "7";
			} else {
				business = business + ",7";
			}
		}
		if (istrue008) {
			if ("".equals(business)) {
				business = "8";
			} else {
				business = business + ",8";
			}
		}
		if (istrue009) {
			if ("".equals(business)) {
				business = "9";
			} else {
				business = business + ",9";
			}
		}
		if (istrue010) {
			if ("".equals(business)) {
				business = "10";
			} else {
				business = business + ",10";
			}
		}
		if (istrue011) {
			if ("".equals(business)) {
				business = "11";
			} else {
				business = business + ",11";
			}
		}
		Log.e("adrestype", adrestype + "....");
		Log.e("business", business + "....");
		Log.e("yewu", yewu + "....");
		// "全部" (all) means no county filter
		if ("全部".equals(county)) {
			// The response is not returned here; it arrives through OnNetRequestFinished or
			// OnNetRequestError.
			mArchivesController
					.getFilter(mRequestType, mMod, Constant
							.getCenterkey(mRequestType), SettingManager
							.getUser(), typeid, province, city, "", adrestype,
							business, yewu, page, true);
		} else {
			mArchivesController
			.getFilter(mRequestType, mMod, Constant
					.getCenterkey(mRequestType), SettingManager
					.getUser(), typeid, province, city, county, adrestype,
					business, yewu, page, true);
		}
	}

	@Override
	protected void setViewData() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the controller created in onCreate.
		mArchivesController.clear();
	}

	/**
	 * Handles the area pick started by the area button with request code 1. The result code is not
	 * checked, so any returned intent carrying data is applied.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 1) && (data != null)) {
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			county = data.getStringExtra("county");
			// When province and city are the same string, it is shown once: province P, city P and
			// county C display "PC" rather than "PPC".
			if (province.equals(city)) {
				mBtnArea.setText(province + county);
			} else {
				mBtnArea.setText(province + city + county);
			}
			// Rechecks the button, because a non-empty province alone can enable search.
			isClick();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Enables the search button with its active background when at least one mode or type option
	 * is on or a province is set; otherwise disables it. The address pair is not counted, and its
	 * clicks do not call this method.
	 */
	private void isClick() {
		if (istrue01 || istrue02 || istrue04 || istrue05 || istrue06
				|| istrue07 || istrue08 || istrue09 || istrue10 || istrue008
				|| istrue009 || istrue010 || istrue011 || !"".equals(province)) {
			isClick = true;
			mBtnSearch.setEnabled(true);
			mBtnSearch.setBackgroundResource(R.drawable.search_true);
		} else {
			isClick = false;
			mBtnSearch.setEnabled(false);
			mBtnSearch.setBackgroundResource(R.drawable.search_false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		// address01 and address02 act as a radio pair. Clicking the side already selected does
		// nothing; clicking the other side flips isAdd and swaps both views' colours.
		case R.id.address01:
			if (!isAdd) {
				isAdd = true;
				mTvAddress01.setBackgroundResource(R.drawable.filter_yes);
				mTvAddress02.setBackgroundResource(R.drawable.filter_no);
				mTvAddress01.setTextColor(getResources().getColor(R.color.blue));
				mTvAddress02.setTextColor(getResources().getColor(
						R.color.person_text));
			}
			break;
		case R.id.address02:
			if (isAdd) {
				isAdd = false;
				mTvAddress01.setBackgroundResource(R.drawable.filter_no);
				mTvAddress02.setBackgroundResource(R.drawable.filter_yes);
				mTvAddress02.setTextColor(getResources().getColor(R.color.blue));
				mTvAddress01.setTextColor(getResources().getColor(
						R.color.person_text));
			}
			break;
		// Request code 1 is the value onActivityResult checks for.
		case R.id.area:
			Intent intent = new Intent(FilterActivity.this, CityActivity.class);
			startActivityForResult(intent, 1);
			break;
		// Each option case flips its flag and shows the view as selected (blue text, filter_yes)
		// or cleared (person_text, filter_no). It then calls isClick so the search button follows
		// the new state.
		case R.id.mode01:
			if (istrue01) {
				istrue01 = false;
				mTvMode01.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode01.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue01 = true;
				mTvMode01.setTextColor(getResources().getColor(R.color.blue));
				mTvMode01.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode02:
			if (istrue02) {
				istrue02 = false;
				mTvMode02.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode02.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue02 = true;
				mTvMode02.setTextColor(getResources().getColor(R.color.blue));
				mTvMode02.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode04:
			if (istrue04) {
				istrue04 = false;
				mTvMode04.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode04.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue04 = true;
				mTvMode04.setTextColor(getResources().getColor(R.color.blue));
				mTvMode04.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode05:
			if (istrue05) {
				istrue05 = false;
				mTvMode05.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode05.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue05 = true;
				mTvMode05.setTextColor(getResources().getColor(R.color.blue));
				mTvMode05.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode06:
			if (istrue06) {
				istrue06 = false;
				mTvMode06.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode06.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue06 = true;
				mTvMode06.setTextColor(getResources().getColor(R.color.blue));
				mTvMode06.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode07:
			if (istrue07) {
				istrue07 = false;
				mTvMode07.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode07.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue07 = true;
				mTvMode07.setTextColor(getResources().getColor(R.color.blue));
				mTvMode07.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		// mode08 to mode11 drive the three-digit flags istrue008 to istrue011.
		case R.id.mode08:
			if (istrue008) {
				istrue008 = false;
				mTvMode08.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode08.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue008 = true;
				mTvMode08.setTextColor(getResources().getColor(R.color.blue));
				mTvMode08.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode09:
			if (istrue009) {
				istrue009 = false;
				mTvMode09.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode09.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue009 = true;
				mTvMode09.setTextColor(getResources().getColor(R.color.blue));
				mTvMode09.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode10:
			if (istrue010) {
				istrue010 = false;
				mTvMode10.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode10.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue010 = true;
				mTvMode10.setTextColor(getResources().getColor(R.color.blue));
				mTvMode10.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.mode11:
			if (istrue011) {
				istrue011 = false;
				mTvMode11.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvMode11.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue011 = true;
				mTvMode11.setTextColor(getResources().getColor(R.color.blue));
				mTvMode11.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		// type01 to type03 drive istrue08 to istrue10, which feed yewu instead of business.
		case R.id.type01:
			if (istrue08) {
				istrue08 = false;
				mTvType01.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvType01.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue08 = true;
				mTvType01.setTextColor(getResources().getColor(R.color.blue));
				mTvType01.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.type02:
			if (istrue09) {
				istrue09 = false;
				mTvType02.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvType02.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue09 = true;
				mTvType02.setTextColor(getResources().getColor(R.color.blue));
				mTvType02.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		case R.id.type03:
			if (istrue10) {
				istrue10 = false;
				mTvType03.setTextColor(getResources().getColor(
						R.color.person_text));
				mTvType03.setBackgroundResource(R.drawable.filter_no);
			} else {
				istrue10 = true;
				mTvType03.setTextColor(getResources().getColor(R.color.blue));
				mTvType03.setBackgroundResource(R.drawable.filter_yes);
			}
			isClick();
			break;
		// Reachable only after isClick has enabled the button.
		case R.id.search:
			callNetData();
			break;
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		// The code decides the message. Code 1 on a filter request stores the list and posts 8.
		// Code 1 on any other request type posts nothing. Every other code, including the listed
		// 100 to 500, posts 7.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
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
		} else if (1 == code) {// result=1则为成功
			if (requestType == NetRequestType.TYPE_FILTER) {
				mArchivesLists = (List<Object>) myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}

	/**
	 * Built with the no-argument constructor, so it handles messages on the thread that created
	 * the activity. Toasts, setResult and finish therefore run there, while the network callbacks
	 * only post message codes.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				// 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(FilterActivity.this, R.string.http_error, 0)
						.show();
				break;
			case 7:
				Toast.makeText(FilterActivity.this, R.string.http_failed, 0)
						.show();
				break;
			case 8:
				// Returns the list to the caller under the extra "mArchivesLists" with result code
				// 1, then closes the filter screen.
				Intent intent = new Intent();
				intent.putExtra("mArchivesLists", (Serializable) mArchivesLists);
				setResult(1, intent);
				FilterActivity.this.finish();
				break;
			}
		}
	};
}
