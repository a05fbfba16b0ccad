/*
 * Screen that searches news: pressing Enter or a search button sends the search box text through
 * NewsInfoController, which reports back through the BoDelegate callbacks on this activity. Those
 * callbacks only store results in newsLists or ads and post a message code to mHandler.
 * handleMessage then shows a toast, hides the not-found panel, or calls setViewData to rebuild the
 * list adapter. In mode 0 a horizontal strip of keyword chips from business_keys is shown, and
 * each chip can be toggled. A result list can also come back from the city screen through
 * onActivityResult, which uses the same setViewData path.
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
import com.obdenix.adpter.NewsAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.bean.SearchInfo;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends BaseActivity implements OnItemClickListener,OnClickListener,BoDelegate{

	private static final String TAG = "NewsSearchActivity";

	// 资讯数据控制器
	private NewsInfoController infoController;

	// 返回按钮
	private ImageView mIvBack;
	
	// 类型列表
	private ListView mLvArchives;
	
	// 名字列表
	private ListView mLvNames;
	
	// 搜索界面
	private RelativeLayout mRlSearch;
	
	// 搜索界面
	private RelativeLayout mRlSearch02;
	
	//搜索详情
	private Button mBtnMysearch;
	
	//第二搜索按钮
	private Button mBtnSearch02;
	
	//清空搜索数据
	private Button mBtnClearSearch;
	
	// 地区选择按钮
	private Button mBtnArea;

	// 搜索输入框
	private EditText mEtSearch;
	
	private HorizontalScrollView mHSV;

	// 布局
	private LinearLayout mLlMovie;
	
	//无数据提示
	private LinearLayout mLlNodata;

	private TextView mTvCentent;

	private RelativeLayout mRlNoname;
	
	// 显示类型
	private String centent = "";
	
	//网络请求变量
	//搜索类型
	private String mTypeName = "";
	private String mRequestType = "news";
	private String mMod = "sele";
	private String mUser = "sampleuser";
	
	// 文档类型
	private String[] archivesTypeids;
	
	//文档类型关键字
	private String[] business;
	
	/**
	 * Message code for a successful TYPE_NAME reply, kept apart from the small codes 6, 7 and 8
	 * that the other replies use.
	 */
	private final static int HTTP_NAME = 2000;

	// 加载网络中新闻列表
	private List<NewsList> newsLists;

	// 广告列表
	private List<Ad> ads;

	private NewsAdapter adapter;


	/**
	 * Created as a field while the activity is being built, so it is bound to the main thread and
	 * every handleMessage branch can touch views. The callbacks post plain what codes here instead
	 * of changing views themselves: 6 is a failed request, 7 a non-success server code, 8 new list
	 * data.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 6:
					Toast.makeText(NewsSearchActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
					break;
				case 7:
					Toast.makeText(NewsSearchActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
					break;
				// A name reply only hides the not-found panel; the ads it stored appear the next
				// time setViewData builds an adapter.
				case HTTP_NAME:
					mRlNoname.setVisibility(View.GONE);
					break;
				case 8:
					// 设置数据
					setViewData();
					break;
			}
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news_search);
		
		archivesTypeids = getResources().getStringArray(R.array.archives_typeid);
		business = getResources().getStringArray(R.array.business_keys);
		
		if (infoController == null) {
			infoController = new NewsInfoController(this);
		}
		
		// MyApplication.mode picks the archive type id, so it must be a valid index into
		// archives_typeid, or this line throws ArrayIndexOutOfBoundsException.
		mTypeName = archivesTypeids[MyApplication.mode];
		
		Log.e("mTypeName", "..." + mTypeName);
		
		initView();
		initViewListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller that onCreate created.
		infoController.clear();
	}
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) this.findViewById(R.id.back);
		mLvArchives = (ListView) this.findViewById(R.id.archives_list);
		mLvNames = (ListView) this.findViewById(R.id.name_list);

		mRlSearch = (RelativeLayout) this.findViewById(R.id.layout_search);
		mRlSearch02 = (RelativeLayout) this.findViewById(R.id.layout_search02);

		mBtnMysearch = (Button) this.findViewById(R.id.mysearch);
		mBtnSearch02 = (Button) this.findViewById(R.id.search02);
		mBtnClearSearch = (Button) this.findViewById(R.id.clear_search);
		mBtnArea = (Button) this.findViewById(R.id.area);

		mEtSearch = (EditText) this.findViewById(R.id.et_search);

		mHSV = (HorizontalScrollView) this.findViewById(R.id.layout);
		mLlMovie = (LinearLayout) this.findViewById(R.id.movie_layout);
		mLlNodata = (LinearLayout) this.findViewById(R.id.no_data);

		mTvCentent = (TextView) this.findViewById(R.id.centent);
		mRlNoname = (RelativeLayout) this.findViewById(R.id.no_name);
		
		//隐藏无数据提示
		mLlNodata.setVisibility(View.GONE);
		
		//隐藏“未找到”
		mRlNoname.setVisibility(View.GONE);
		
		// Only mode 0 shows the keyword strip; each business_keys entry becomes one chip backed by
		// its own SearchInfo, which starts unselected.
		if(MyApplication.mode == 0){
			mHSV.setVisibility(View.VISIBLE);
			String[] business = getResources().getStringArray(R.array.business_keys);
			
			List<SearchInfo>mSearchInfos = new ArrayList<SearchInfo>();
			for (int i = 0; i< business.length;i++){
				SearchInfo searchInfo = new SearchInfo();
				searchInfo.setName(business[i]);
				searchInfo.setSearch(false);
				mSearchInfos.add(searchInfo);
			}
			
			if(mSearchInfos!=null){
				for (int i = 0; i < mSearchInfos.size(); i++) {
					final SearchInfo searchInfo = mSearchInfos.get(i);
					// Each listener captures its own SearchInfo and view, so a tap flips only that
					// keyword: unselected turns blue and selected turns back to transparent. The
					// selection is held only in these SearchInfo objects.
					final View mview = Constant.createTextView(this, searchInfo.getName());
					// 点击切换关键字的选中状态
					mview.setOnClickListener(new OnClickListener() {
						@SuppressLint("NewApi")
						@Override
						public void onClick(View v) {
							if (searchInfo.isSearch()) {
								searchInfo.setSearch(false);
								mview.setBackgroundResource(R.color.color_trans);
							}else {
								searchInfo.setSearch(true);
								mview.setBackgroundResource(R.color.blue);
							}
						}
					});
					mLlMovie.addView(mview);
				}
			}
		}else {
			mHSV.setVisibility(View.GONE);
		}
		mRlSearch.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvArchives.setOnItemClickListener(this);
		mBtnSearch02.setOnClickListener(this);
		mBtnClearSearch.setOnClickListener(this);
		mBtnArea.setOnClickListener(this);
		mBtnMysearch.setOnClickListener(this);
        
		mEtSearch.addTextChangedListener(new TextWatcher() {
			//输入过程中的监听
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			//在输入之前的文字
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			//输入完成之后的监听
			@Override
			public void afterTextChanged(Editable s) {
				// Any text hides the no-data hint, and clearing the box back to empty switches
				// from the name list to the archive list.
				if(s.length() > 0){
					if(MyApplication.mode == 0 || MyApplication.mode == 1 || MyApplication.mode == 2 || MyApplication.mode == 3){
					}
					mLlNodata.setVisibility(View.GONE);
				}else {
					mLvNames.setVisibility(View.GONE);
					mLvArchives.setVisibility(View.VISIBLE);
				}
			}
		});
		
		mEtSearch.setOnKeyListener(new OnKeyListener() {
			//搜索功能
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP stops one Enter press from searching twice, once on key
				// down and once on key up.
				if (event.getAction() != KeyEvent.ACTION_UP) return false;
				switch (keyCode) {
				// 点击搜索
				case KeyEvent.KEYCODE_ENTER:
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					callNetData();
					break;
				}
				// Returning false lets the key event go on to the EditText's normal handling, even
				// after a search has been sent.
				return false;
			}

		});
		
		mLvNames.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});

	}

	@Override
	protected void callNetData() {
		// The query is whatever the search box holds at call time, an empty string included; the
		// reply arrives later through OnNetRequestFinished or OnNetRequestError.
		infoController.getSearchdNewsList(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(),"searchd",mEtSearch.getText().toString());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setViewData() {
		//1.提示框关闭
		mLlNodata.setVisibility(View.GONE);
		//2.隐藏搜索列表
		mLvNames.setVisibility(View.GONE);
		//3.显示列表
		mLvArchives.setVisibility(View.VISIBLE);
		
		// 设置适配器
		adapter = new NewsAdapter(this,newsLists,ads);
		// A new NewsAdapter is built on every call from the current newsLists and ads, so those
		// fields must be set before setViewData runs.
		mLvArchives.setAdapter(adapter);

		// A null or empty result shows the not-found panel; for example, a query that returns zero
		// items ends here.
		if(newsLists == null || newsLists.size() == 0){
			mRlNoname.setVisibility(View.VISIBLE);
		}else {
			mRlNoname.setVisibility(View.GONE);
		}
	}
	//接收城市选择界面返回的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the city screen opened by the area button; a result with no
		// Intent is ignored, and the current list stays as it is.
		if (requestCode == 1 && data != null) {
			// 取出上一界面传过来的列表
			newsLists = (List<NewsList>) data
					.getSerializableExtra("mArchivesLists");
			// 设置数据
			setViewData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	// 接口回调请求失败方法
	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		Log.e("test", "false");
		// Posting to mHandler moves the error toast onto the main thread.
		mHandler.sendEmptyMessage(6);
	}
	// 接口回调请求成功方法
	@Override
	public void OnNetRequestFinished(NetRequestType arg0, ControllerResult arg1) {
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
		// Code 1 is the only success value; 100, 200, 300, 400, 500 and any other code all end in
		// message 7, the failure toast.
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
			// Archive list and news list replies both replace newsLists and trigger a redraw
			// through message 8; only the reply type decides which field is written.
			if (arg0 == NetRequestType.TYPE_ARCHIVESLIST) {
				newsLists = (List<NewsList>)myResultInfo.getResultObject();
				// 设置数据
				mHandler.sendEmptyMessage(8);
			}
			if(arg0 == NetRequestType.TYPE_NAME){
				ads = (List<Ad>)myResultInfo.getResultObject();
				// 设置数据
				mHandler.sendEmptyMessage(HTTP_NAME);
			}
			if(arg0 == NetRequestType.TYPE_NEWSLIST){
				newsLists = (List<NewsList>)myResultInfo.getResultObject();
				// 设置数据
				mHandler.sendEmptyMessage(8);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
	//本界面所有点击事件的处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.area:
			// 1.跳转至点击进行城市选择的界面
			Intent intent = new Intent(this,CityActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.mysearch:
			callNetData();
			break;
		case R.id.search02:
			// 1.清除按钮的动画
			Animation clear_out = AnimationUtils.loadAnimation(this, R.animator.clear_out_anim);
			mBtnClearSearch.startAnimation(clear_out);
			
			// 2.清除按钮显示
			mBtnClearSearch.setVisibility(View.VISIBLE);
			
			// 3.搜索条整个的布局开始运动
			Animation search02_in =AnimationUtils.loadAnimation(this, R.animator.search02_in_anim);
			mRlSearch02.startAnimation(search02_in);
			
			// 4.搜索条整个的布局隐藏
			mRlSearch02.setVisibility(View.GONE);
			
			// 5.请求搜索数据
			callNetData();
			break;
		case R.id.clear_search:
			// 1.清除按钮的动画
			Animation clear_in =AnimationUtils.loadAnimation(this, R.animator.clear_in_anim);
			mBtnClearSearch.startAnimation(clear_in);
			// 2.隐藏清除按钮
			mBtnClearSearch.setVisibility(View.GONE);
			// Empties the shown list in place and asks the adapter to redraw; the not-found panel
			// is not shown again here.
			if (newsLists != null) {
				newsLists.clear();
				adapter.notifyDataSetChanged();
			}
			
			break;
		default:
			break;
		}
	}
}
