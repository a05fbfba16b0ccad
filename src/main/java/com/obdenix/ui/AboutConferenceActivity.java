/*
 * Shows the conferences related to one item, whose id arrives as the "nid" intent extra, in a
 * paged pull-to-refresh list. onCreate and the reset button check the network and then request
 * page 1. onRefresh and onLoadMore request pages themselves and set flags. OnNetRequestFinished
 * and OnNetRequestError turn each reply into an mHandler message id. The handler then either
 * renders through setViewData or rolls back the pending refresh or load-more through
 * onRequestFailed.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.obdenix.view.XListView.IXListViewListener;

import java.util.List;

/**
 * 相关会议界面
 * 
 */
public class AboutConferenceActivity extends BaseActivity implements OnClickListener,
		BoDelegate, OnItemClickListener, IXListViewListener {

	private static final String TAG = "AboutConferenceActivity";
	private ImageView mIvBack;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	private XListView mLvConference;
	private LinearLayout mLlDatanull;
	private ConferenceAdapter adapter;
	private ConferenceController conferenceController;
	/**
	 * Replaced on a first-page result and grown with addAll on a load-more result; null until the
	 * first successful reply.
	 */
	private List<ConferenceList> conferenceList;
	/**
	 * Set by onRefresh and onLoadMore after their requests go out; they choose how the next
	 * success is applied and tell onRequestFailed which spinner to stop.
	 */
	private boolean onRefresh = false;
	private boolean isLoadMore = false;
	/**
	 * Page number sent with every request: reset to 1 on refresh, raised before a load-more, and
	 * lowered again if that load-more fails.
	 */
	private int page = 1;
	private String mRequestType = "relationconfer";
	private String mMod = "sele";
	private String mUser = "sampleuser";
	/**
	 * -1 when the launching intent has no "nid" extra; sent unchanged with every request.
	 */
	private int nid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_conference);
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
			System.out.println("相关会议的nid:" + nid);
		}
		if (conferenceController == null) {
			conferenceController = new ConferenceController(this);
		}
		initView();
		initViewListener();
		// A value of -1 from Constant.getAPNType is treated as no network: the error panel with
		// its reset button replaces the list and no request is sent.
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
		// Releases the controller built in onCreate.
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
		// Requests the current page. The two trailing flags are false here, while onRefresh passes
		// (true, false) and onLoadMore passes (false, true).
		conferenceController.getAboutConference(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), nid, page,
				false, false);
	}

	@Override
	protected void setViewData() {
		// A null list shows the empty-data view, but the list view is not hidden in that case.
		if (conferenceList == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			mLvConference.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// adapter is null on first display and after every fresh first-page result, because
		// OnNetRequestFinished drops it; a new adapter is then built over the current list.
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
		// The load-more footer shows only when the item count is a multiple of 10. For example, 20
		// items show it and 23 hide it; an empty list of 0 also shows it.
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

		if (onRefresh) {
			mLvConference.stopRefresh();
		}
		// Clearing here ends the refresh cycle whether or not stopRefresh was called.
		onRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Repeats the network check from onCreate, so the reset button retries page 1 once the
		// network is back.
		case R.id.reset:
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT)
						.show();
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
		// Positions are offset by one: position 1 maps to index 0. Position 0 and any position
		// beyond the list are ignored.
		if (position > 0 && conferenceList.size() > position - 1) {
			Intent intent = new Intent(this, OneConferenceActivity.class);
			intent.putExtra("nid", conferenceList.get(position - 1).getNid());
			// The time extra joins start and end with "~" after dropping the first five characters
			// of each, so both strings need at least five characters.
			intent.putExtra("time", conferenceList.get(position - 1)
					.getStarttime().substring(5)
					+ "~"
					+ conferenceList.get(position - 1).getEndtime()
							.substring(5));
			intent.putExtra("name", conferenceList.get(position - 1).getName());
			System.out.println("点击到的条目1："
					+ conferenceList.get(position - 1).getNid());
			// The activity finishes before launching the detail screen, so going back from there
			// does not return here.
			finish();
			startActivity(intent);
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
		// Codes 100 to 500 and any other code except 1 all map to message 7. Only code 1 for a
		// TYPE_ABOUTCONFERENCE request changes data, and all UI work is passed to mHandler.
		final MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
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
				// Load-more results are appended; a null page posts message 9 (no more results)
				// and leaves the list as it was.
				if (isLoadMore) {
					isLoadMore = false;
					List<ConferenceList> conference = (List<ConferenceList>) myResultInfo
							.getResultObject();
					System.out.println("22\u76F8\u5173\u4F1A\u8BAE\u4E0A\uFF1A++++++"+conference);
					if (conference != null) {
						conferenceList.addAll(conference);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConference.stopLoadMore();
				} else {
					// A first-page result replaces the list and drops the adapter, so setViewData
					// builds a new one for it.
					conferenceList = (List<ConferenceList>) myResultInfo
							.getResultObject();
					System.out.println("22\u76F8\u5173\u4F1A\u8BAE\u4E0B\uFF1A------"+conferenceList);
					adapter = null;
				}
				// Rendering runs through message 8 after a 1000 ms delay.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 8:
				setViewData();
				break;
			case 6:
				Toast.makeText(AboutConferenceActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				onRequestFailed();
				break;
			case 7:
				Toast.makeText(AboutConferenceActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				onRequestFailed();
				break;
			case 9:
				Toast.makeText(AboutConferenceActivity.this, R.string.more_no,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * page-- undoes onLoadMore's increment. For example, a failed request for page 3 leaves page
	 * at 2, so the next pull asks for page 3 again.
	 */
	private void onRequestFailed() {
		if (isLoadMore) {
			isLoadMore = false;
			page--;
			mLvConference.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvConference.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		conferenceController.getAboutConference(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), nid, page,
				true, false);
		// The flag is raised only after the request is issued; setViewData or onRequestFailed
		// clears it.
		onRefresh = true;

	}

	@Override
	public void onLoadMore() {
		// Advanced before the request so the call carries the next page number; onRequestFailed
		// steps it back on failure.
		page++;
		conferenceController.getAboutConference(mRequestType, mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), nid, page,
				false, true);
		isLoadMore = true;
	}

}
