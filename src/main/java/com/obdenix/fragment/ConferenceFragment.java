/*
 * Shows a paged list of conference entries loaded through ConferenceController, which answers
 * through the BoDelegate callbacks OnNetRequestFinished and OnNetRequestError. Those callbacks
 * update conferenceList, page and the onRefresh and isLoadMore flags, then post numbered messages
 * to mHandler, whose branches either rebuild the list view through setViewData or show a toast.
 * onCreateView sends the first request for page 1; pull-to-refresh goes back to page 1 and
 * replaces the list, while load-more moves to the next page and appends to it. A sort value of 3
 * switches to a layout with a share button that sends the checked entries' nids to DataActivity,
 * and that layout requests with sort 1.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferenceAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.DataActivity;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

/**
 * 
 * @TODO 赛程Fragment
 */
@SuppressLint("ValidFragment")
public class ConferenceFragment extends Fragment implements View.OnClickListener, BoDelegate, AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private static final String TAG = "ConferenceFragment";
	protected ProgressDialog mDialog;
	// http接口管理类
	private ConferenceController conferenceController;

	private XListView mLvConference;
	private LinearLayout mLlDatanull;
	private List<ConferenceList> conferenceList;
	private ConferenceAdapter adapter;
	public ProgressDialog mProgressDialog;
	int nid;
	private View view;
	/**
	 * One-based page number sent with every list request; onLoadMore raises it before asking, and
	 * the error callback lowers it again so a failed page is not skipped.
	 */
	private int page = 1;
	/**
	 * Replaced in onCreateView by the "sort" argument, then mapped from 3 to 1 before any request
	 * is sent.
	 */
	private int sort = 1;
	/**
	 * Set after a pull-to-refresh request; setViewData and the error callback use it to stop the
	 * refresh animation and then clear it.
	 */
	private boolean onRefresh = false;
	/**
	 * Set after a load-more request, so the success callback appends results instead of replacing
	 * the list.
	 */
	private boolean isLoadMore = false;
	private String mRequestType = "conference";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private Button bt_share;
	

	public ConferenceFragment() {

	}

	/**
	 * Puts sort into the arguments bundle, which is where onCreateView reads it; fragment
	 * arguments are kept when the system re-creates the fragment through the empty constructor.
	 */
	public ConferenceFragment(int sort) {

		Bundle bundle = new Bundle();
		bundle.putInt("sort", sort);
		setArguments(bundle);
	}

	/**
	 * Builds the dialog once and returns that same instance on every later call.
	 */
	protected ProgressDialog setDataDialog() {

		if (mDialog != null) {
			return mDialog;
		}
		mDialog = new ProgressDialog(getActivity());
		mDialog.setTitle("请稍候");
		mDialog.setMessage("数据加载中...");
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	static ConferenceFragment newInstance(int sort) {
		ConferenceFragment my = new ConferenceFragment(sort);
		return my;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The controller is given this fragment as its delegate, so its results come back through
		// the callbacks below.
		if (conferenceController == null)
			conferenceController = new ConferenceController(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "ConferenceFragment-----onCreateView");
		view = inflater.inflate(R.layout.fragment_conference, container, false);
		InitView(view);

		// Read after the first InitView, so for sort 3 the layout is inflated a second time and
		// InitView points the list fields at the new view.
		sort = getArguments().getInt("sort");

		if (sort == 3) {
			sort = 1;
			view = inflater.inflate(R.layout.fragment_conference3, container, false);
			InitView(view);
			bt_share = (Button) view.findViewById(R.id.bt_share);
			bt_share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), DataActivity.class);
					// Sized to the whole list, with checked nids packed at the front; for five
					// entries where the second and fourth are checked, the array is {nid2, nid4,
					// 0, 0, 0}.
					int[] arry = new int[conferenceList.size()];
					int j=0;
					for (int i = 0; i < conferenceList.size(); i++) {
						if (conferenceList.get(i).isIschecked() == true) {
							arry[j] = conferenceList.get(i).getNid();
							j++;
							System.out.println("conferenceList.get(i).getNid()="+conferenceList.get(i).getNid());
						}
					}
					intent.putExtra("nid", arry);
					startActivity(intent);
				}
			});
		}
		// The initial load always starts at page 1, with both the refresh and load-more arguments
		// false.
		page = 1;
		conferenceController.getConferenceList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
					SettingManager.getUser(), page, sort, false, false);

		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the controller when the fragment goes away.
		conferenceController.clear();
		Log.d(TAG, "ConferenceFragment-----onDestroy");
	}

	/**
	 * Binds the list and empty-data views inside the given root, and registers this fragment for
	 * item clicks, refresh and load-more.
	 */
	private void InitView(View view) {
		
		mLlDatanull = (LinearLayout) view.findViewById(R.id.data_null);
		mLvConference = (XListView) view.findViewById(R.id.conference_list);
		mLvConference.setOnItemClickListener(this);
		
		mLvConference.setXListViewListener(this);
		//设置可以加载更多监听
		mLvConference.setPullLoadEnable(true);
	}

	/**
	 * Runs on the handler after a successful load: shows the list or the empty view, attaches a
	 * new adapter when the previous one was dropped, and closes any refresh animation or progress
	 * dialog.
	 */
	private void setViewData() {
		
		if (conferenceList == null) {
			mLlDatanull.setVisibility(View.VISIBLE);
		} else {
			
			mLvConference.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
	
		if (adapter == null) {
			
			adapter = new ConferenceAdapter(getActivity(), conferenceList);
			if (conferenceList!=null) {
				// The footer is shown only when the size is a multiple of 10, so 20 entries show
				// it, 23 hide it and an empty list shows it.
				if (conferenceList.size()%10==0) {
					mLvConference.isShowFooterView(true);
				}else {
					mLvConference.isShowFooterView(false);
				}
			}
			else {
				mLvConference.isShowFooterView(false);
			}
			mLvConference.setAdapter(adapter);
		}
		
		// Checked again on every call, because an adapter that already exists skips the block
		// above while the list may have grown.
		if (conferenceList!=null) {
			if (conferenceList.size()%10==0) {
				mLvConference.isShowFooterView(true);
			}else {
				mLvConference.isShowFooterView(false);
			}
		}
		else {
			mLvConference.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		if (onRefresh) {
			mLvConference.stopRefresh();
		}
		onRefresh = false;
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		
	}

	@Override
	public void onClick(View v) {
		// Reads the view id and discards it, so clicks routed here have no effect.
		v.getId();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// position 0 is the list header
		if (conferenceList != null && position - 1 >= 0 && conferenceList.size() > position - 1) {
			Intent intent = new Intent(getActivity(), ConferenceActivity.class);
			intent.putExtra("nid", conferenceList.get(position - 1).getNid());
			// Each time string loses its first five characters before the two are joined with "~";
			// for example "abcdefgh" and "abcdexyz" give "fgh~xyz".
			String time = conferenceList.get(position - 1).getStarttime().substring(5) + "~"+ conferenceList.get(position - 1).getEndtime().substring(5);
			intent.putExtra("time", time);
			intent.putExtra("name", conferenceList.get(position - 1).getName());
			startActivity(intent);
		}
		
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		if (isLoadMore) {
			isLoadMore = false;
			// Undoes the increment made in onLoadMore so the next load-more asks for the same page
			// again.
			page--;
			mLvConference.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvConference.stopRefresh();
		}
		// Message 6 shows the network-error toast on the handler's thread instead of this
		// callback's thread.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Codes 100 to 500, and any code other than 1, lead only to the failure toast (message 7);
		// only code 1 carries list data.
		if (code == 100) {
			mHandler.sendEmptyMessage(7);
		} else if (code == 200) {
			mHandler.sendEmptyMessage(7);
		} else if (code == 300) {
			mHandler.sendEmptyMessage(7);
		} else if (code == 400) {
			mHandler.sendEmptyMessage(7);
		} else if (code == 500) {
			mHandler.sendEmptyMessage(7);
		} else if (code == 1) {
			if (requestType == NetRequestType.TYPE_CONFERENCELIST) {
				if (isLoadMore) {
					isLoadMore = false;
					// A load-more reply is appended to the current list; a null reply means there
					// are no further entries and triggers the message 9 toast.
					List<ConferenceList> conferences = (List<ConferenceList>) myResultInfo.getResultObject();
					if (conferences!=null) {
						if (conferenceList == null) {
							conferenceList = conferences;
							// Dropping the adapter makes setViewData build and attach a new one
							// around the list that has just been assigned.
							adapter = null;
						} else {
							conferenceList.addAll(conferences);
						}
					}
					else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConference.stopLoadMore();
				}
				else {
					// A first load or refresh replaces the whole list, and the adapter is dropped
					// so that it is rebuilt for the new list.
					conferenceList = (List<ConferenceList>) myResultInfo.getResultObject();
					adapter = null;
				}
				mHandler.sendEmptyMessage(8);
			}
		}
		else {
			mHandler.sendEmptyMessage(7);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				setViewData();
				break;
			case 6:
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				Toast.makeText(getActivity(), R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				Toast.makeText(getActivity(), R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 9:
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				Toast.makeText(getActivity(), R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		page = 1;
		conferenceController.getConferenceList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), page, sort, true, false);
		// Set after the request call; it is read when the reply arrives in setViewData or
		// OnNetRequestError.
		onRefresh = true;
		
	}

	@Override
	public void onLoadMore() {
		// There is no check against a load-more that is still running, so a second call moves page
		// forward again.
		page++;
		conferenceController.getConferenceList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), page, sort, false, true);
		isLoadMore = true;
		
	}
}
