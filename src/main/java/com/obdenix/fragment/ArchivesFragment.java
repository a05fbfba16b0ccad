/*
 * Shows a paged, pull-to-refresh list of archive entries for one category, picked by the "num"
 * argument as an index into the archives_typeid string array. ArchivesController fetches pages and
 * reports back through OnNetRequestFinished and OnNetRequestError, which only post message codes
 * to mHandler, so list and view updates happen inside handleMessage. A page-1 response replaces
 * the list and rebuilds the adapter, while load-more increments page and appends rows. Tapping a
 * row opens a detail activity chosen by category, passing the row's nid and a normalized type
 * string. The search buttons only animate layouts.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ArchivesAdapter;
import com.obdenix.bean.SearchInfo;
import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.DevelopList;
import com.obdenix.sdk.http.datamodel.GameList;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.TopList;
import com.obdenix.ui.DevelopActivity;
import com.obdenix.ui.NewCompanyActivity;
import com.obdenix.ui.NewGameActivity;
import com.obdenix.ui.NewMGameActivity;
import com.obdenix.ui.NewPlateActivity;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案列表
 */
@SuppressLint("ValidFragment")
public class ArchivesFragment extends Fragment implements AdapterView.OnItemClickListener,
		View.OnClickListener, XListView.IXListViewListener, BoDelegate
{
	private static final String TAG = "ArchivesFragment";
	private XListView mLvArchives;
	private ArchivesAdapter adapter;
	/**
	 * Rows currently shown; stays null until the first successful response, is replaced on page-1
	 * responses and appended to on load-more; elements may be CompanyList, DevelopList, GameList
	 * or TopList, which onItemClick checks to read nid.
	 */
	private List<Object> mArchivesLists;
	private ArchivesController archivesController;
	/**
	 * Index into archivesTypeids taken from the "num" argument in onCreateView; -1 until then.
	 */
	private int typeid = -1;
	/**
	 * archivesTypeids holds the category keys; mTypeName is the selected key, sent as the category
	 * of every list request and handed to the adapter.
	 */
	private String archivesTypeids[], mTypeName = "";
	private RelativeLayout mRlSearch, mRlSearch02;
	private Button mBtnSearch, mBtnSearch02, mBtnClearSearch, mBtnArea;
	private EditText mEtSearch;
	private LinearLayout mLlMovie;
	private String business[];

	/**
	 * Fixed request parameters; mRequestType also derives the key passed through
	 * Constant.getCenterkey.
	 */
	private String mRequestType = "archives";
	private String mMod = "sele";
	private String mUser = "9k9k";

	// 判断上拉或下拉刷新的标志
	private boolean onRefresh = false;
	/**
	 * Set by onLoadMore; decides in OnNetRequestFinished whether rows are appended or the list is
	 * replaced, and is cleared on success or by resetLoadState.
	 */
	private boolean isLoadMore = false;
	/**
	 * One-based page number, incremented before a load-more request and decremented again by
	 * resetLoadState when that request fails, e.g. page 3 failing returns to 2 so the next pull
	 * asks for page 3 again.
	 */
	private int page = 1;
	/**
	 * Dismissed by every result path when non-null.
	 */
	public ProgressDialog mProgressDialog;

	protected ProgressDialog mDialog;

	/**
	 * Lazily creates one dialog and caches it in mDialog, so repeated calls return the same
	 * instance; back can cancel it but touching outside cannot.
	 */
	protected ProgressDialog setDataDialog()
	{
		if (mDialog != null)
		{
			return mDialog;
		} else
		{
			mDialog = new ProgressDialog(getActivity());
			mDialog.setTitle("请稍候");
			mDialog.setMessage("数据加载中...");
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			return mDialog;
		}
	}

	/**
	 * No-argument constructor lets the framework recreate the fragment; the "num" argument then
	 * comes back through the retained arguments bundle.
	 */
	public ArchivesFragment()
	{
	}

	/**
	 * Stores the category index in the arguments bundle that onCreateView reads.
	 */
	public ArchivesFragment(int num)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("num", num);
		setArguments(bundle);
	}

	static ArchivesFragment newInstance(int num)
	{
		ArchivesFragment f = new ArchivesFragment(num);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d(TAG, "ArchivesFragment-----onCreate");

		// Resources are loaded here because onCreateView indexes archivesTypeids and the adapter
		// needs business.
		archivesTypeids = getResources().getStringArray(R.array.archives_typeid);
		business = getResources().getStringArray(R.array.business_keys);

		if (null == archivesController)
		{
			// Controller is created once with this fragment as its BoDelegate, so results arrive
			// in the OnNetRequest callbacks below.
			archivesController = new ArchivesController(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		Log.d(TAG, "ArchivesFragment-----onCreateView");
		View view = inflater.inflate(R.layout.fragment_archives_list, container,
				false);
		initView(view);
		initViewListener();

		// The argument picks the category, e.g. num 2 selects archivesTypeids[2] as mTypeName.
		typeid = getArguments().getInt("num");
		mTypeName = archivesTypeids[typeid];
		Log.e("mTypeName", mTypeName);

		page = 1;
		// Initial page-1 request; the last two flags are false here, while onRefresh passes true
		// for the first and onLoadMore true for the second.
		archivesController.getArchivesList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				mTypeName, page, "", false, false);

		return view;
	}

	private void initView(View view)
	{
		mLvArchives = (XListView) view.findViewById(R.id.archives_list);

		mRlSearch = (RelativeLayout) view.findViewById(R.id.layout_search);
		mRlSearch02 = (RelativeLayout) view.findViewById(R.id.layout_search02);
		mBtnSearch = (Button) view.findViewById(R.id.search);
		mBtnSearch02 = (Button) view.findViewById(R.id.search02);
		mBtnClearSearch = (Button) view.findViewById(R.id.clear_search);
		mBtnArea = (Button) view.findViewById(R.id.area);
		mEtSearch = (EditText) view.findViewById(R.id.et_search);

		mLlMovie = (LinearLayout) view.findViewById(R.id.movie_layout);

		// Local array shadows the field but reads the same resource.
		String business[] = getResources().getStringArray(R.array.business_keys);

		// Each business key becomes a SearchInfo, initially unselected, plus a text view in
		// mLlMovie; tapping the view toggles the flag and switches its background between
		// transparent and blue.
		List<SearchInfo> mSearchInfos = new ArrayList<SearchInfo>();
		for (int i = 0; i < business.length; i++)
		{
			SearchInfo searchInfo = new SearchInfo();
			searchInfo.setName(business[i]);
			searchInfo.setSearch(false);
			mSearchInfos.add(searchInfo);
		}
		if (mSearchInfos != null)
		{
			for (int i = 0; i < mSearchInfos.size(); i++)
			{
				final SearchInfo searchInfo = mSearchInfos.get(i);
				final View mview = Constant.createTextView(getActivity(),
						searchInfo.getName());
				mview.setOnClickListener(new View.OnClickListener()
				{

					@Override
					@SuppressLint("NewApi")
					public void onClick(View v)
					{
						if (searchInfo.isSearch())
						{
							searchInfo.setSearch(false);
							mview.setBackgroundResource(R.color.color_trans);
						} else
						{
							searchInfo.setSearch(true);
							mview.setBackgroundResource(R.color.blue);
						}
					}
				});
				mLlMovie.addView(mview);
			}
		}
		// Search bar starts hidden.
		mRlSearch.setVisibility(View.GONE);
	}

	/**
	 * Adapter is rebuilt only when null, which is the first time and after every page-1 response
	 * sets adapter to null, so a refresh binds a fresh adapter to the new list while load-more
	 * keeps the adapter and just notifies it.
	 */
	private void setViewData()
	{
		if (adapter == null)
		{
			adapter = new ArchivesAdapter(getActivity(), mTypeName, business, mArchivesLists);
			if (mArchivesLists != null)
			{
				if (mArchivesLists.size() % 10 == 0)
				{
					mLvArchives.isShowFooterView(true);
				} else
				{
					mLvArchives.isShowFooterView(false);
				}
			} else
			{
				mLvArchives.isShowFooterView(false);
			}
			mLvArchives.setAdapter(adapter);
		}

		// Footer for loading more shows only when the row count is a multiple of 10: 20 rows show
		// it, 23 hide it (a short page implies no more data), and a null list hides it.
		if (mArchivesLists != null)
		{
			if (mArchivesLists.size() % 10 == 0)
			{
				mLvArchives.isShowFooterView(true);
			} else
			{
				mLvArchives.isShowFooterView(false);
			}
		} else
		{
			mLvArchives.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();

		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
		}
	}

	private void initViewListener()
	{
		mLvArchives.setOnItemClickListener(this);
		mBtnSearch.setOnClickListener(this);
		mBtnSearch02.setOnClickListener(this);
		mBtnClearSearch.setOnClickListener(this);
		mBtnArea.setOnClickListener(this);

		mLvArchives.setXListViewListener(this);
		// Enables the pull-up gesture that triggers onLoadMore.
		mLvArchives.setPullLoadEnable(true);

		mEtSearch.setOnKeyListener(new View.OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Enter hides the soft keyboard and shows a toast; returning false leaves the
				// event to the EditText's default handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER)
				{
					InputMethodManager manager = ((InputMethodManager) getActivity()
							.getSystemService(FragmentActivity.INPUT_METHOD_SERVICE));
					manager.hideSoftInputFromWindow(getActivity()
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
					Toast.makeText(getActivity(), "wwwwwwwwwwwww", Toast.LENGTH_SHORT)
							.show();
				}
				return false;
			}
		});

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d(TAG, "ArchivesFragment-----onDestroy");
		// Drops queued messages, including the delayed refresh redraw, so none run after the
		// fragment is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		archivesController.clear();
	}

	// 点击list事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Row indices lag list positions by one (index = position - 1), so position 0 and
		// positions past the list end are ignored; e.g. position 3 opens mArchivesLists.get(2).
		if (position < 1 || !(mArchivesLists.size() > position - 1))
			return;
		Intent intent = null;
		
		// Destination activity follows the category key; any key not listed here falls through to
		// the company activity.
		if (("game".equals(archivesTypeids[typeid])) || ("gametop".equals(archivesTypeids[typeid])))
		{
			// 游戏
			intent = new Intent(getActivity(), NewGameActivity.class);
			
		} else if ("mgame".equals(archivesTypeids[typeid]))
		{
			//手游
			intent = new Intent(getActivity(), NewMGameActivity.class);
			
		} else if ("develop".equals(archivesTypeids[typeid]) || "developtop".equals(archivesTypeids[typeid]))
		{
			// 研发商
			intent = new Intent(getActivity(), DevelopActivity.class);
			
		}  else if ("plate".equals(archivesTypeids[typeid]) || "platetop".equals(archivesTypeids[typeid]))
		{
			// 平台
			intent = new Intent(getActivity(), NewPlateActivity.class);
			
		} else
		{
			// 公司
			intent = new Intent(getActivity(), NewCompanyActivity.class);
			
		}

		// nid is read from whichever of the four row types the item is; any other type leaves the
		// extra unset.
		if (mArchivesLists.get(position - 1) instanceof CompanyList)
		{
			intent.putExtra("nid",
					((CompanyList) mArchivesLists.get(position - 1)).getNid());
		} else if (mArchivesLists.get(position - 1) instanceof DevelopList)
		{
			intent.putExtra("nid",
					((DevelopList) mArchivesLists.get(position - 1)).getNid());
		} else if (mArchivesLists.get(position - 1) instanceof GameList)
		{
			intent.putExtra("nid",
					((GameList) mArchivesLists.get(position - 1)).getNid());
		} else if (mArchivesLists.get(position - 1) instanceof TopList)
		{
			intent.putExtra("nid",
					((TopList) mArchivesLists.get(position - 1)).getNid());
		}
		// The type extra collapses "top" variants onto their base key, e.g. "platetop" becomes
		// "plate", and any unmatched key becomes "company".
		String type = archivesTypeids[typeid];
		if (type.equals("gametop") || type.equals("game"))
		{
			type = "game";
			
		} else if (type.equals("platetop") || type.equals("plate"))
		{
			type = "plate";
			
		} else if (type.equals("developtop") || type.equals("develop"))
		{
			type = "develop";
			
			
		} else if (type.equals("mgame"))
		{
			type = "mgame";
			
		} else {
			type = "company";
			
		}
		intent.putExtra("type", type);

		startActivity(intent);
	}

	// 下拉刷新
	@Override
	public void onRefresh()
	{
		// Refresh always restarts at page 1 and its response replaces the list.
		page = 1;
		archivesController.getArchivesList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				mTypeName, page, "", true, false);
		// Flag makes the success path stop the refresh header and delay the redraw.
		onRefresh = true;
	}

	@Override
	// 上拉加载更多
	public void onLoadMore()
	{
		// Page is advanced before the request; a failure rolls it back through resetLoadState.
		page++;
		archivesController.getArchivesList(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				mTypeName, page, "", false, true);
		isLoadMore = true;
	}

	/**
	 * Used by the failure messages to undo whichever pull is in progress and stop its animation;
	 * both flags can be reset in one call.
	 */
	private void resetLoadState()
	{
		if (isLoadMore)
		{
			isLoadMore = false;
			page--;
			mLvArchives.stopLoadMore();
		}
		if (onRefresh)
		{
			onRefresh = false;
			mLvArchives.stopRefresh();
		}
	}

	@Override
	public void OnNetRequestError(com.obdenix.sdk.controller.datamodel.NetRequestType type, int errorCode)
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
		}
		Log.e("test", "false");
		// Message 6 shows the network error toast and resets load state.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(
			com.obdenix.sdk.controller.datamodel.NetRequestType type,
			com.obdenix.sdk.controller.datamodel.ControllerResult result)
	{
		// Only code 1 counts as success; 100, 200, 300, 400, 500 and any other code all post
		// message 7, the failure toast.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		final int code = myResultInfo.getMyResult().getCode();
		if (100 == code)
		{
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (200 == code)
		{
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (300 == code)
		{
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}

			mHandler.sendEmptyMessage(7);
		} else if (400 == code)
		{
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (500 == code)
		{
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (1 == code)
		{
			// A successful response of any other request type posts no message.
			if (type == NetRequestType.TYPE_ARCHIVESLIST)
			{
				// OK
				if (isLoadMore)
				{
					isLoadMore = false;
					List<Object> objects = (List<Object>) myResultInfo.getResultObject();
					if (objects != null)
					{
						mArchivesLists.addAll(objects);

					} else
					{// 没有可以加载的数据
						// Empty load-more result shows the no-more toast; page stays incremented
						// in this case.
						mHandler.sendEmptyMessage(9);
					}
					mLvArchives.stopLoadMore();

				} else
				{// 下拉刷新

					// Page-1 response replaces the list and clears the adapter so setViewData
					// builds a new one.
					mArchivesLists = (List<Object>) myResultInfo.getResultObject();
					adapter = null;

				}
				if (onRefresh)
				{
					mLvArchives.stopRefresh();
					onRefresh = false;
					// After a refresh the redraw waits 400 ms; otherwise it runs at once.
					mHandler.sendEmptyMessageDelayed(8, 400);
				} else
				{
					mHandler.sendEmptyMessage(8);
				}
			}
		} else
		{
			// Unknown issue
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			// A detached fragment has no context for toasts or the adapter, so the message is
			// dropped.
			if (getActivity() == null)
			{
				return;
			}
			switch (msg.what)
			{
			case 6:
				resetLoadState();
				if (mProgressDialog != null)
				{
					mProgressDialog.dismiss();
				}
				Toast.makeText(getActivity(), R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				resetLoadState();
				if (mProgressDialog != null)
				{
					mProgressDialog.dismiss();
				}
				Toast.makeText(getActivity(), R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			// Success: binds or refreshes the list.
			case 8:
				// 请求正确 设置数据
				setViewData();
				break;

			// Load-more returned nothing.
			case 9:
				if (mProgressDialog != null)
				{
					mProgressDialog.dismiss();
				}
				Toast.makeText(getActivity(), R.string.more_no,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v)
	{
		Animation animation = null;
		switch (v.getId())
		{
		// Swaps the first search bar for the second one with slide animations.
		case R.id.search:
			// 搜索栏布局显示
			animation = AnimationUtils.loadAnimation(getActivity(),
					R.animator.search_in_anim);
			mRlSearch.startAnimation(animation);
			mRlSearch.setVisibility(View.GONE);
			animation = AnimationUtils.loadAnimation(getActivity(),
					R.animator.search02_out_anim);
			mRlSearch02.startAnimation(animation);
			mRlSearch02.setVisibility(View.VISIBLE);
			break;

		// Reveals the clear button inside the second search bar.
		case R.id.search02:// 清除按钮显示
			animation = AnimationUtils.loadAnimation(getActivity(),
					R.animator.clear_out_anim);
			mBtnClearSearch.startAnimation(animation);
			mBtnClearSearch.setVisibility(View.VISIBLE);
			break;

		// Hides both the second search bar and the clear button; the first bar is not shown again
		// here.
		case R.id.clear_search:// 搜索栏和清除按钮隐藏
			animation = AnimationUtils.loadAnimation(getActivity(),
					R.animator.search02_in_anim);
			mRlSearch02.startAnimation(animation);
			mRlSearch02.setVisibility(View.GONE);

			animation = AnimationUtils.loadAnimation(getActivity(),
					R.animator.clear_in_anim);
			mBtnClearSearch.startAnimation(animation);
			mBtnClearSearch.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

}
