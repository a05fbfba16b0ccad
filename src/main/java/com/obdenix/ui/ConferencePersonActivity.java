/*
 * Shows a pull-to-refresh, paged list of ConPerson entries for the nid passed in the starting
 * intent, and opens ConPersonActivity for a tapped entry. onCreate checks the network and asks
 * ConferenceController for page 1. The controller reports back through OnNetRequestFinished or
 * OnNetRequestError, which store results and post message codes to mHandler. mHandler then shows a
 * toast or calls setViewData to bind the list. The XListView callbacks and the result callbacks
 * share page, onRefresh and isLoadMore, so a failed load-more can roll its page back.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferencePersonAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

public class ConferencePersonActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		BoDelegate, XListView.IXListViewListener {

	private static final String TAG = "ConferencePersonActivity";

	private ImageView mIvBack;
	
	private XListView mLvConferencePerson; 

	private LinearLayout mLlDatanull;

	private RelativeLayout mRlNeterror;

	private Button mBtnReset;

	private ConferencePersonAdapter adapter;
	
	/**
	 * Current result list: a first-page or refresh result replaces it and a load-more result is
	 * appended to it; it is null until a result arrives or when the server returns none.
	 */
	private List<ConPerson> conPersons;
	
	private ConferenceController mConferenceController;
	/**
	 * Set by onRefresh and cleared by setViewData or OnNetRequestError, which also stop the
	 * refresh header.
	 */
	private boolean onRefresh = false;
	private boolean isLoadMore = false;
	/**
	 * One-based page sent with every request: onRefresh resets it to 1 and onLoadMore advances it.
	 * A load-more error steps it back, so 2 becomes 3 on load-more and returns to 2 on failure.
	 */
	private int page = 1;

	/**
	 * Read from the "nid" extra, or -1 when the extra is absent, and sent with every request.
	 */
	private int nid;

	private String mRequestType = "conference";

	private String mMod = "sele";
	private String mUser = "9k9k";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_person);
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
			System.out.println("ConferencePersonActivity的nid是：" + nid);
		}

		if (mConferenceController == null) {
			mConferenceController = new ConferenceController(this);
		}
		initView();
		initViewListener();

		// A getAPNType result of -1 is taken as no network: the error panel replaces the list and
		// no request is made until the reset button is pressed.
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvConferencePerson.setVisibility(View.GONE);
		} else {
			mRlNeterror.setVisibility(View.GONE);
			mLvConferencePerson.setVisibility(View.VISIBLE);
			callNetData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending messages, including the delayed code 8, so setViewData does not touch
		// views after the screen is gone.
		mHandler.removeCallbacksAndMessages(null);
		mConferenceController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mLvConferencePerson = (XListView) findViewById(R.id.conference_person_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);

	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvConferencePerson.setOnItemClickListener(this);
		mLvConferencePerson.setXListViewListener(this);
		mLvConferencePerson.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {

		// Fetches the current page with both trailing flags false; onRefresh and onLoadMore make
		// the same call with the first or the second flag set.
		mConferenceController.getConPerson(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),"renwu", nid, page,false, false);
	}

	/**
	 * Turns message codes from the network callbacks into UI work on the thread that created this
	 * handler: 6 is a request error, 7 a server failure code, 8 binds data and 9 means no more
	 * items.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferencePersonActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ConferencePersonActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				Toast.makeText(ConferencePersonActivity.this, R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void setViewData() {
		// A null list shows the empty-data panel; a non-null list, even an empty one, shows the
		// list instead.
		if (conPersons == null) {
			mLlDatanull.setVisibility(View.VISIBLE);

		} else {
			mLvConferencePerson.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// A new adapter is built only after a first-page result has cleared it; load-more results
		// reuse the existing adapter.
		if (adapter == null) {
			adapter = new ConferencePersonAdapter(this, conPersons);
			if (conPersons != null) {
				if (conPersons.size() % 10 == 0) {
					mLvConferencePerson.isShowFooterView(true);
				} else {
					mLvConferencePerson.isShowFooterView(false);
				}
			} else {
				mLvConferencePerson.isShowFooterView(false);
			}
			mLvConferencePerson.setAdapter(adapter);
		}
		// The load-more footer shows only when the size is a multiple of ten: 20 items shows it,
		// 23 hides it, and an empty list (0 % 10 == 0) shows it.
		if (conPersons != null) {
			if (conPersons.size() % 10 == 0) {
				mLvConferencePerson.isShowFooterView(true);
			} else {
				mLvConferencePerson.isShowFooterView(false);
			}
		} else {
			mLvConferencePerson.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		// Stops the pull-down indicator only for a refresh, then clears the flag either way.
		if(onRefresh){
			mLvConferencePerson.stopRefresh();
		}
		onRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		case R.id.reset:
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvConferencePerson.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mLvConferencePerson.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// list positions are shifted by one for the header view
		if (conPersons != null && position >= 1 && conPersons.size()>position-1) {
			// Passes the whole tapped ConPerson as the "conPerson" extra; tapping position 3 sends
			// the entry at index 2.
			Intent intent = new Intent(ConferencePersonActivity.this,
					ConPersonActivity.class);
			intent.putExtra("conPerson", conPersons.get(position-1));
			startActivity(intent);
		}
			
		
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// A failed load-more undoes the page increment from onLoadMore, so the next attempt asks
		// for the same page again.
		if (isLoadMore) {
			isLoadMore = false;
			--page;
			mLvConferencePerson.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvConferencePerson.stopRefresh();
		}
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {

		// Codes 100 through 500, and any code other than 1, all post message 7. Only code 1 with a
		// TYPE_CONPERSON request changes data; code 1 for any other request type does nothing.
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
		} else if (1 == code) {
			if (requestType == NetRequestType.TYPE_CONPERSON) {
				// Load-more appends the new page to the list from the first page's result; a null
				// page posts message 9 instead.
				if (isLoadMore) {
					isLoadMore = false;
					List<ConPerson> conPerson = ((List<ConPerson>) myResultInfo.getResultObject());
					if (conPerson != null) {
						conPersons.addAll(conPerson);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConferencePerson.stopLoadMore();
				} else {
					// A first-page or refresh result replaces the list, and clearing adapter makes
					// setViewData build a new one for it.
					conPersons = ((List<ConPerson>) myResultInfo.getResultObject());
					adapter = null;
				}
				// Binding is posted with a 1000 ms delay, and onDestroy removes it if the screen
				// closes first.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
	
	@Override
	public void onRefresh() {
		// Refresh always restarts from page 1 and marks onRefresh so the result path stops the
		// refresh header.
		page = 1;
		mConferenceController.getConPerson(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),"renwu", nid, page, true,false);
		onRefresh=true;
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request so the new number is sent; isLoadMore tells the
		// result callbacks to append rather than replace.
		++page;
		mConferenceController.getConPerson(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),"renwu", nid, page, false, true);
		isLoadMore = true;
	}
}
