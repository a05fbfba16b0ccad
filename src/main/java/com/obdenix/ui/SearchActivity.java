/*
 * Search screen that looks up archive entries by typed text. Each edit of the search box asks the
 * ArchivesController for name hints, while Enter, the mysearch button or the search02 button asks
 * it for the full archive list. The controller reports back through the BoDelegate callbacks,
 * which only turn the result code into a message for mHandler. The handler then switches between
 * the hint list, the archive list and the two empty-state panels. mTypeName, picked once from
 * MyApplication.mode, sets the query type and which detail activity a tapped row opens, and a list
 * returned by the area or filter screen replaces mArchivesLists.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ArchivesAdapter;
import com.obdenix.adpter.SelectAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.bean.SearchInfo;
import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Company;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.DevelopList;
import com.obdenix.sdk.http.datamodel.GameList;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.TopList;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询页面
 * 
 */
public class SearchActivity extends BaseActivity implements OnItemClickListener, OnClickListener,
		BoDelegate {
	private static final String TAG = "SearchActivity";

	/**
	 * Chosen in onCreate from the archives_typeid array by MyApplication.mode. It is sent as the
	 * type of each list request and, in both click handlers, decides which detail activity opens
	 * and what "type" extra it gets.
	 */
	private String mTypeName = "";
	/**
	 * mRequestType and mMod are fixed values that callNetData sends, and the centre key is derived
	 * from mRequestType.
	 */
	private String mRequestType = "archives";
	private String mMod = "sele";
	private String mUser = "sampleuser";
	private RelativeLayout mRlSearch;
	private RelativeLayout mRlSearch02;
	private ImageView mIvBack;
	private Button mBtnMysearch;
	private TextView mBtnSearch;
	private Button mBtnSearch02;
	/**
	 * Rows shown in mLvArchives, holding CompanyList, DevelopList, GameList or TopList items;
	 * replaced by message 8 or by a list returned from a child screen.
	 */
	private List<Object> mArchivesLists;
	private ListView mLvArchives;
	private ListView mLvNames;
    private Button mBtnClearSearch;
    private Button mBtnArea;
	private String [] archivesTypeids;
	private String [] business;
	private ArchivesAdapter adapter;
	private HorizontalScrollView mHSV;
	private LinearLayout mLlMovie;
	private ArchivesController archivesController;
	/**
	 * Message code for hint results, kept apart from the codes 6, 7 and 8 that mHandler also
	 * handles.
	 */
	private static final int HTTP_NAME = 2000;
	private EditText mEtSearch;
	private RelativeLayout mRlNoname;
    /**
     * Hint rows from the last TYPE_NAME result; the hint list's click handler indexes it by
     * position, so it has to match the adapter currently set on mLvNames.
     */
    private List<Company> mCompanys;
    private LinearLayout mLlNodata;
    private TextView mTvCentent;
    /**
     * Last query text, echoed into mTvCentent when a hint search finds nothing.
     */
    private String centent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		// archivesTypeids is indexed by MyApplication.mode, so the mode must be a valid index into
		// it; business is handed to every ArchivesAdapter built in setViewData.
		archivesTypeids = getResources().getStringArray(
				R.array.archives_typeid);
		business = getResources()
				.getStringArray(R.array.business_keys);
		if (archivesController == null) {
			// The activity itself implements BoDelegate and is passed to the controller; the
			// OnNetRequest callbacks below only forward outcomes to mHandler.
			archivesController = new ArchivesController(this);
		}
		// For example, mode 0 takes the first entry of archives_typeid.
		mTypeName = archivesTypeids[MyApplication.mode];
		Log.e("mTypeName", "..." + mTypeName);
		initView();
		initViewListener();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		archivesController.clear();
	}

	// 6: request error, 7: request failed, 8: archive list loaded
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Network callbacks only post a code and its result. Every view change happens here, on the looper
			// the no-argument Handler bound to when the activity was created.
			switch (msg.what) {
			case 6:
				Toast.makeText(SearchActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(SearchActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				
				break;
			case 8:
				// Replaces the whole row list before redrawing; setViewData builds a new adapter
				// from it.
				mArchivesLists = (List<Object>) msg.obj;
				setViewData();
				break;
			case HTTP_NAME:
			    mCompanys = (List<Company>) msg.obj;
			    // Any hint result first hides the no-result panel left by an earlier archive
			    // search.
			    mRlNoname.setVisibility(View.GONE);
                if (mCompanys != null) {
                    // A non-empty result puts the hint list in front of the archive list. An empty
                    // one shows the no-data panel with the typed text, so typing "abc" with no
                    // match shows "abc" there.
                    if(mCompanys.size()>0){
                        SelectAdapter selectAdapter = new SelectAdapter(
                                SearchActivity.this, mCompanys);
                        mLvNames.setAdapter(selectAdapter);
                        mLvNames.setVisibility(View.VISIBLE);
                        mLvArchives.setVisibility(View.GONE);
                        mLlNodata.setVisibility(View.GONE);
                    }else{
                        centent = mEtSearch.getText().toString();
                        mTvCentent.setText(centent);
                        mLlNodata.setVisibility(View.VISIBLE);
                        mLvNames.setVisibility(View.GONE);
                    }

				} else {
				    // A null result is handled like an empty one: no hint list, and the no-data
				    // panel with the current text.
				    mLvNames.setVisibility(View.GONE);
		            centent = mEtSearch.getText().toString();
		            mTvCentent.setText(centent);
		            mLlNodata.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLvArchives = (ListView) findViewById(R.id.archives_list);
		mLvNames = (ListView) findViewById(R.id.name_list);
		mRlSearch = (RelativeLayout) findViewById(R.id.layout_search);
		mRlSearch02 = (RelativeLayout) findViewById(R.id.layout_search02);
		mBtnMysearch = (Button) findViewById(R.id.mysearch);
		mBtnSearch = (TextView) findViewById(R.id.search);
		mBtnSearch02 = (Button) findViewById(R.id.search02);
        mBtnClearSearch = (Button) findViewById(R.id.clear_search);
        mBtnArea = (Button) findViewById(R.id.area);
        mEtSearch = (EditText) findViewById(R.id.et_search);
		mHSV = (HorizontalScrollView) findViewById(R.id.layout);
		mLlMovie = (LinearLayout) findViewById(R.id.movie_layout);
		mLlNodata = (LinearLayout) findViewById(R.id.no_data);
		mTvCentent = (TextView) findViewById(R.id.centent);
		mRlNoname = (RelativeLayout) findViewById(R.id.no_name);
        mLlNodata.setVisibility(View.GONE);
		mRlNoname.setVisibility(View.GONE);
		if (MyApplication.mode == 0) {
			mBtnSearch.setVisibility(View.VISIBLE);
			mHSV.setVisibility(View.VISIBLE);
			String[] business = getResources().getStringArray(
					R.array.business_keys);
			List<SearchInfo> mSearchInfos = new ArrayList<SearchInfo>();
			// One SearchInfo per business_keys entry, each starting unselected.
			for (int i = 0; i < business.length; i++) {
				SearchInfo searchInfo = new SearchInfo();
				searchInfo.setName(business[i]);
				searchInfo.setSearch(false);
				mSearchInfos.add(searchInfo);
			}
			if (mSearchInfos != null) {
				for (int i = 0; i < mSearchInfos.size(); i++) {
					final SearchInfo searchInfo = mSearchInfos.get(i);
					final View mview = Constant.createTextView(SearchActivity.this,
							searchInfo.getName());
					// Each chip flips its own SearchInfo flag and background: transparent when
					// off, blue when on.
					mview.setOnClickListener(new View.OnClickListener() {

						@SuppressLint("NewApi")
						@Override
						public void onClick(View v) {
							if (searchInfo.isSearch()) {
								searchInfo.setSearch(false);
								mview.setBackgroundResource(R.color.color_trans);
							} else {
								searchInfo.setSearch(true);
								mview.setBackgroundResource(R.color.blue);
							}
						}
					});
					mLlMovie.addView(mview);
				}
			}
		} else {
			mHSV.setVisibility(View.GONE);
			mBtnSearch.setVisibility(View.GONE);
		}
		mRlSearch.setVisibility(View.VISIBLE);

	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvArchives.setOnItemClickListener(this);
		mBtnSearch.setOnClickListener(this);
		mBtnSearch02.setOnClickListener(this);
        mBtnClearSearch.setOnClickListener(this);
        mBtnArea.setOnClickListener(this);
		mBtnMysearch.setOnClickListener(this);
		mEtSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every non-empty edit sends a queryhints request with the full current text, so
				// typing a word letter by letter starts one request per letter; results come back
				// as HTTP_NAME messages.
				if(s.length()>0){
					String typeid = "";
					// Mode maps to a hint typeid: 0 to "1", 1 to "3", 2 to "2", 3 to "5", and any
					// other mode falls back to "1"; for example, mode 2 sends "2".
					if(MyApplication.mode==0){
						typeid = "1";
					}else if(MyApplication.mode==1){
						typeid = "3";
					}else if(MyApplication.mode==2){
						typeid = "2";
					}else if(MyApplication.mode==3){
						typeid = "5";
					}else{
						typeid = "1";	
					}
					// Hides an earlier no-data panel so it does not stay up while new hints load.
					mLlNodata.setVisibility(View.GONE);
				    Log.e("typeid", typeid+".....");
					archivesController.getName("queryhints", "sele", Constant
	                            .getCenterkey("queryhints"), SettingManager.getUser(),typeid, s.toString());
				}else{
		            // Clearing the box leaves the hint list and shows the archive list again.
		            mLvNames.setVisibility(View.GONE);
		            mLvArchives.setVisibility(View.VISIBLE);
				}
			}
		});
		mEtSearch.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The key action is not checked, so the down and up events of one Enter press both
				// pass this test; returning false lets the EditText still handle the key.
				if(keyCode==KeyEvent.KEYCODE_ENTER){
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the archive search starts.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                    callNetData();
				}
				return false;
			}
		});
		mLvNames.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = null;
				// Same mapping as onItemClick below: game and gametop open NewGameActivity, mgame
				// NewMGameActivity, develop and developtop DevelopActivity, plate and platetop
				// NewPlateActivity, anything else NewCompanyActivity.
				if ("game".equals(mTypeName)||"gametop".equals(mTypeName)) {
					intent = new Intent(SearchActivity.this,
							NewGameActivity.class);
				}else if("mgame".equals(mTypeName)) {
					intent = new Intent(SearchActivity.this,
							NewMGameActivity.class);
				}else if("develop".equals(mTypeName)||"developtop".equals(mTypeName)){
					intent = new Intent(SearchActivity.this,
							DevelopActivity.class);
				}else if("plate".equals(mTypeName)||"platetop".equals(mTypeName)){
					intent = new Intent(SearchActivity.this,
							NewPlateActivity.class);
				}else {
					intent = new Intent(SearchActivity.this,
							NewCompanyActivity.class);
				}
				Log.e("nnnnnnnnn", mCompanys.get(position).getNid()+"...........");
				// The nid extra is left out when the id is null or the text "null", so the detail
				// screen then receives no id.
				if (mCompanys.get(position).getNid() != null
						&& !("null").equals(mCompanys.get(position).getNid()))
					intent.putExtra("nid", mCompanys.get(position).getNid());
				// A "...top" name is passed on as its base name; the field keeps its value for
				// later list requests.
				String type;
				if(mTypeName.equals("gametop")||mTypeName.equals("game")){
				    type = "game";
				}else if(mTypeName.equals("platetop")||mTypeName.equals("plate")){
				    type = "plate";
				}else if (mTypeName.equals("developtop")||mTypeName.equals("develop")) {
				    type = "develop";
				}else if (mTypeName.equals("mgame")) {
				    type = "mgame";
				}else{
				    type = "company";
				}
				intent.putExtra("type", type);
				startActivity(intent);
			}

			
		});
	}

	@Override
	protected void callNetData() {
		archivesController.getArchivesList(mRequestType, mMod, Constant.getCenterkey(mRequestType),
				SettingManager.getUser(), mTypeName, 1, mEtSearch.getText().toString(), false, false, true);
	}

	@Override
	protected void setViewData() {
	    mLlNodata.setVisibility(View.GONE);
		mLvNames.setVisibility(View.GONE);
		mLvArchives.setVisibility(View.VISIBLE);
		adapter = new ArchivesAdapter(this,
				mTypeName, business, mArchivesLists);
		mLvArchives.setAdapter(adapter);
		if (mArchivesLists == null || mArchivesLists.size() == 0) {
			mRlNoname.setVisibility(View.VISIBLE);
		} else {
			mRlNoname.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The area and filter screens both use request code 1, so a list returned by either
		// replaces the current rows; a result without data leaves them as they are.
		if (requestCode == 1 && data != null) {
			mArchivesLists = (List<Object>) data
					.getSerializableExtra("mArchivesLists");
			setViewData();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		if ("game".equals(mTypeName)||"gametop".equals(mTypeName)) {
			intent = new Intent(SearchActivity.this,
					NewGameActivity.class);
		}else if("mgame".equals(mTypeName)) {
            intent = new Intent(SearchActivity.this,
                    NewMGameActivity.class);
        }else if("develop".equals(mTypeName)||"developtop".equals(mTypeName)){
			intent = new Intent(SearchActivity.this,
					DevelopActivity.class);
		}else if("plate".equals(mTypeName)||"platetop".equals(mTypeName)){
		    intent = new Intent(SearchActivity.this,
                    NewPlateActivity.class);
        }else {
			intent = new Intent(SearchActivity.this,
					NewCompanyActivity.class);
		}
		// The nid comes from whichever of the four row types the item is; a row of any other type
		// opens the screen without an nid.
		if (mArchivesLists.get(position) instanceof CompanyList) {
			intent.putExtra("nid", ((CompanyList) mArchivesLists.get(position)).getNid());
		} else if(mArchivesLists.get(position) instanceof DevelopList){
		    intent.putExtra("nid", ((DevelopList) mArchivesLists.get(position)).getNid());
		} else if(mArchivesLists.get(position) instanceof GameList){
            intent.putExtra("nid", ((GameList) mArchivesLists.get(position)).getNid());
        } else if(mArchivesLists.get(position) instanceof TopList){
            intent.putExtra("nid", ((TopList) mArchivesLists.get(position)).getNid());
        }
		// A "...top" name is sent as its base name, as in the hint list's handler.
		String type;
		if(mTypeName.equals("gametop")||mTypeName.equals("game")){
		    type = "game";
        }else if(mTypeName.equals("platetop")||mTypeName.equals("plate")){
            type = "plate";
        }else if (mTypeName.equals("developtop")||mTypeName.equals("develop")) {
            type = "develop";
        }else if (mTypeName.equals("mgame")) {
            type = "mgame";
        }else{
            type = "company";
        }
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType,
			int errorCode) {
		Log.e("test", "false");
		// Any transport error becomes message 6, whatever request it was.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {

		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// Code 1 is the only success code; 100, 200, 300, 400, 500 and every other value post
		// message 7.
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

			// On success the request type picks the message: TYPE_ARCHIVESLIST goes to 8 and
			// TYPE_NAME to HTTP_NAME, each carrying the result object; a successful request of
			// another type posts nothing.
			if (requestType == NetRequestType.TYPE_ARCHIVESLIST) {
				mHandler.obtainMessage(8, myResultInfo
						.getResultObject()).sendToTarget();
			}else if (requestType==NetRequestType.TYPE_NAME) {
				mHandler.obtainMessage(HTTP_NAME, myResultInfo
						.getResultObject()).sendToTarget();
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}


	}

    @Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
        case R.id.area:
            // The area and filter screens both start with request code 1, and onActivityResult
            // takes the list they return.
            Intent intent = new Intent(this, CityActivity.class);
            startActivityForResult(intent,1);
            break;
		case R.id.search:
            Intent intent01 = new Intent(this, FilterActivity.class);
            startActivityForResult(intent01,1);
			break;
		case R.id.mysearch:
			callNetData();
			break;
		case R.id.search02:
			// Each animation starts before its visibility change, so the clear button animates in
			// and the search02 bar animates as it is hidden; then the search runs.
			Animation clearVisiable = AnimationUtils.loadAnimation(this,
					R.animator.clear_out_anim);
			mBtnClearSearch.startAnimation(clearVisiable);
			mBtnClearSearch.setVisibility(View.VISIBLE);
			Animation search02Visible = AnimationUtils.loadAnimation(this,
					R.animator.search02_in_anim);
			mRlSearch02.startAnimation(search02Visible);
			mRlSearch02.setVisibility(View.GONE);
			callNetData();
			break;
        case R.id.clear_search:
            Animation clearInVisiable = AnimationUtils.loadAnimation(this,
                    R.animator.clear_in_anim);
            mBtnClearSearch.startAnimation(clearInVisiable);
            mBtnClearSearch.setVisibility(View.GONE);
            // Empties mArchivesLists in place, the list last given to the adapter, and refreshes
            // it; nothing happens before a first list has loaded.
            if (mArchivesLists != null) {
                mArchivesLists.clear();
                adapter.notifyDataSetChanged();
            }
            break;
		default:
			break;
		}
	}
}
