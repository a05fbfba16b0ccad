/*
 * Shows a pull-to-refresh, paged list of related conferences for the nid passed in the starting
 * intent, and replaces itself with TwoConferenceActivity for a tapped entry. onCreate checks the
 * network and asks ConferenceController.getAboutConference for page 1. Results come back through
 * OnNetRequestFinished or OnNetRequestError, which post message codes to mHandler. mHandler shows
 * toasts, rolls back pending paging state through resetLoadState on codes 6 and 7, or calls
 * setViewData to bind conferenceList. The XListView callbacks and these result paths share page,
 * onRefresh and isLoadMore.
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
import com.obdenix.adpter.ConferenceAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

public class CopyOfAboutConferenceActivity extends BaseActivity implements View.OnClickListener, BoDelegate,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private static final String TAG = "AboutConferenceActivity";

	private ImageView mIvBack;

	private XListView mLvConference;

	private LinearLayout mLlDatanull;

	private RelativeLayout mRlNeterror;

	private Button mBtnReset;

	private ConferenceAdapter adapter;

	/**
	 * A first-page or refresh result replaces this list and a load-more result is appended to it;
	 * it stays null until a result arrives or when the server returns none.
	 */
	private List<ConferenceList> conferenceList;

	private ConferenceController conferenceController;
	private boolean onRefresh = false;
	private boolean isLoadMore = false;
	/**
	 * One-based page sent with every request: reset to 1 by onRefresh, advanced by onLoadMore, and
	 * stepped back by resetLoadState when a load-more fails.
	 */
	private int page = 1;

	/**
	 * Read from the "nid" extra, or -1 when the extra is absent, and sent with every request.
	 */
	private int nid;

	private String mRequestType = "relationconfer";

	private String mMod = "sele";
	private String mUser = "9k9k";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_conference);
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
			System.out.println("CopyOfAboutConferenceActivity相关会议的nid:" + nid);
		}

		if (conferenceController == null) {
			conferenceController = new ConferenceController(this);
		}
		initView();
		initViewListener();

		// A getAPNType result of -1 is taken as no network: the error panel replaces the list and
		// nothing is requested until reset is pressed.
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvConference.setVisibility(View.GONE);
		} else {
			mRlNeterror.setVisibility(View.GONE);
			mLvConference.setVisibility(View.VISIBLE);
			callNetData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes pending messages, including the delayed code 8, before the controller is
		// cleared, so no view work runs on a destroyed screen.
		mHandler.removeCallbacksAndMessages(null);
		conferenceController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mLvConference = (XListView) findViewById(R.id.conference_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);

	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvConference.setOnItemClickListener(this);
		mLvConference.setXListViewListener(this);
		mLvConference.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {

		// Fetches the current page with both trailing flags false; refresh and load-more set the
		// first or the second flag instead.
		conferenceController.getAboutConference(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(), nid, page, false, false);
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
			// Error and failure codes both clear any pending refresh or load-more state before the
			// toast, so the list's indicators stop and a failed page is fetched again next time.
			case 6:
				resetLoadState();
				Toast.makeText(CopyOfAboutConferenceActivity.this, R.string.http_error, Toast.LENGTH_SHORT)
						.show();
				break;
			case 7:
				resetLoadState();
				Toast.makeText(CopyOfAboutConferenceActivity.this, R.string.http_failed, Toast.LENGTH_SHORT)
						.show();
				break;
			case 8:
				setViewData();
				break;
			case 9:
				Toast.makeText(CopyOfAboutConferenceActivity.this, R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void setViewData() {
		// Only a null list shows the empty-data panel; an empty non-null list still shows the
		// list.
		if (conferenceList == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			mLvConference.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// The adapter is rebuilt only after a first-page result has cleared it; appended pages
		// reuse it and rely on notifyDataSetChanged.
		if (adapter == null) {
			adapter = new ConferenceAdapter(this, conferenceList);
			if (conferenceList != null) {
				if (conferenceList.size() % 10 == 0) {
					mLvConference.isShowFooterView(true);
				} else {
					mLvConference.isShowFooterView(false);
				}
			} else {
				mLvConference.isShowFooterView(false);
			}
			mLvConference.setAdapter(adapter);
		}
		// The footer shows when the count is a multiple of ten: 30 items shows it, 27 hides it,
		// and 0 items shows it because 0 % 10 == 0.
		if (conferenceList != null) {
			if (conferenceList.size() % 10 == 0) {
				mLvConference.isShowFooterView(true);
			} else {
				mLvConference.isShowFooterView(false);
			}
		} else {
			mLvConference.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		// Stops the pull-down indicator only for a refresh; the flag ends false either way.
		if (onRefresh) {
			mLvConference.stopRefresh();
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
				mLvConference.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mLvConference.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// list positions are shifted by one for the header view
		if (conferenceList != null && position > 0 && conferenceList.size() > position - 1) {
			// Sends the tapped conference's nid and name, plus a time range made of its start and
			// end times with their first five characters dropped, joined by "~".
			Intent intent = new Intent(CopyOfAboutConferenceActivity.this, TwoConferenceActivity.class);
			intent.putExtra("nid", conferenceList.get(position - 1).getNid());
			intent.putExtra("time",
					conferenceList.get(position - 1).getStarttime().substring(5) + "~"
							+ conferenceList.get(position - 1).getEndtime().substring(5));
			intent.putExtra("name", conferenceList.get(position - 1).getName());
			System.out.println("点击到的条目1：" + conferenceList.get(position - 1).getNid());
			// finish() runs before startActivity, so going back from the next screen skips this
			// list.
			finish();
			startActivity(intent);
		}

	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// Posts only the code; the handler's resetLoadState does the paging rollback.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {

		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// Codes 100 through 500, and any code other than 1, post message 7. Only code 1 for a
		// TYPE_ABOUTCONFERENCE request changes data; code 1 for another request type does nothing.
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
			if (requestType == NetRequestType.TYPE_ABOUTCONFERENCE) {
				// Load-more appends the new page to the existing list; a null page posts message 9
				// and leaves the list unchanged.
				if (isLoadMore) {
					isLoadMore = false;
					List<ConferenceList> conference = ((List<ConferenceList>) myResultInfo.getResultObject());
					System.out.println("22相关会议上：++++++" + conference);
					if (conference != null) {
						conferenceList.addAll(conference);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConference.stopLoadMore();
				} else {
					// A first-page or refresh result replaces the list, and clearing adapter makes
					// setViewData build a new adapter for it.
					conferenceList = ((List<ConferenceList>) myResultInfo
							.getResultObject());
					System.out.println("22相关会议下：------" + conferenceList);
					adapter = null;
				}
				// Binding is delayed by 1000 ms and is dropped by onDestroy if the screen closes
				// first.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}

	/**
	 * Undoes whichever request was pending: a load-more steps page back by one (3 returns to 2)
	 * and stops the footer spinner, and a refresh stops the header. Both flags end false, and when
	 * neither is set nothing changes.
	 */
	private void resetLoadState() {
		if (isLoadMore) {
			isLoadMore = false;
			--page;
			mLvConference.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvConference.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts at page 1, and onRefresh tells the result path to stop the
		// header.
		page = 1;
		conferenceController.getAboutConference(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(), nid, page, true, false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request so the new number is sent; isLoadMore makes the
		// result append instead of replace.
		++page;
		conferenceController.getAboutConference(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(), nid, page, false, true);
		isLoadMore = true;
	}
}
