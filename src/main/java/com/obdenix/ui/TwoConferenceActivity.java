/*
 * Shows one conference's detail screen, chosen by the nid intent extra, and fills it from seven
 * network requests: the conference record with its ads, then persons, companies, interactive
 * entries, news, downloads and related conferences. Replies arrive in OnNetRequestFinished, which
 * stores or appends each list, nulls the matching adapter when a list object is replaced, and
 * posts message 8 one second later; mHandler then runs setViewData, which rebuilds nulled
 * sections, sizes each list and calls notifyDataSetChanged on all six adapters. Pull-to-refresh
 * and load-more on any list reissue all six list requests with one shared page counter, while
 * isLoadMore, pendingLoadMore and onRefresh track which replies belong to that round. Interactive
 * guestbooks, comments and signs are merged into a single timeline by getMyInteractive. Section
 * rows, the ad pager and the toolbar icons open other activities keyed by nid.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.adpter.AdAdapter;
import com.obdenix.adpter.ConferenceAdapter;
import com.obdenix.adpter.ConferenceCompanyAdapter;
import com.obdenix.adpter.ConferenceDownloadAdapter;
import com.obdenix.adpter.ConferenceInteractiveAdapter;
import com.obdenix.adpter.ConferencePersonAdapter;
import com.obdenix.adpter.NewsAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.bean.MyInteractive;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.ErrorReportController;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.SignController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.Conference;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.sdk.http.datamodel.Download;
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.sdk.http.datamodel.Interactive;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Work;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView1;
import com.obdenix.view.XListView1.IXListViewListener1;
import com.obdenix.viewpager.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the click, item-click, page-change, single-touch,
 * controller-delegate and XListView listener, so every callback below runs on this one instance
 * and reads and writes the same fields.
 */
@SuppressLint("ShowToast")
public class TwoConferenceActivity extends BaseActivity implements OnClickListener, OnItemClickListener, OnPageChangeListener, ChildViewPager.OnSingleTouchListener, BoDelegate, IXListViewListener1 {

	private final static String TAG = "ConferenceActivity";

	private TextView mTvTip, mTvSign;
	private ImageView mIvBack,date,rim,share,leave_word;
	private TextView mTvTitle;
	private ScrollView mRlContent;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	private GridView mGvButton;
	// 轮播
	private ChildViewPager viewPager;
	// 用于存放轮播图片圆点的position标识点
	private LinearLayout mViewPoints;
	// 用于存放轮播图片的数组
	private ImageView[] imageViews;
	private ImageView imageView;

	private XListView1 companys,conference_interact,peoples;
	private XListView1 mLvConference, mNewsList,conference_download_list;
	/**
	 * Starts as an empty Conference so setViewData, the share button and the map launches can read
	 * it before the detail reply arrives; OnNetRequestFinished replaces it only with a non-null
	 * result.
	 */
	private Conference mConference = new Conference();
	private List<Download> downlaods;
	private List<ConferenceList> conferenceList1;
	private Interactive interactives;
	private List<ConPerson> conPersons;
	private List<CompanyList> companylist;
	private List<Work> works;
	private List<NewsList> myNews;
	/**
	 * Starts as an empty list and is only ever replaced by the new list getMyInteractive returns,
	 * so it is never null.
	 */
	private List<MyInteractive> myInteractive = new ArrayList<MyInteractive>();
	/**
	 * Scratch slot for the element shift inside getMyInteractive; each shift writes it before
	 * reading it, so no value carries over between calls.
	 */
	private MyInteractive midInteractive;
	private TextView conference_name, conference_time, conference_sponsor,
			conference_address, conference_introduce;
	private ImageView iv_peoples, iv_companys;
	/**
	 * True while the introduction is expanded, showing the full text in conference_introduce1;
	 * false shows the four-line conference_introduce.
	 */
	private Boolean flag = false;
	/**
	 * onRefresh makes the next setViewData stop every list's refresh header; isLoadMore marks
	 * replies that belong to a load-more round and decides whether they are appended or replace
	 * the list.
	 */
	private boolean onRefresh = false,isLoadMore = false;
	/**
	 * Load-more replies still expected: onLoadMore sets it to 6, and each list reply or failure
	 * during the round takes one off, clearing isLoadMore when it reaches zero.
	 */
	private int pendingLoadMore;
	/**
	 * Page in use before the last load-more, so OnNetRequestError can roll page back, e.g. from 2
	 * to 1.
	 */
	private int pageBeforeLoadMore = 1;
	private int height,width;

	/**
	 * Item the ad pager starts on when there is more than one ad; position % ads.size() maps it to
	 * an ad, e.g. 100 % 4 = 0.
	 */
	private int mIvNum = 100;
	/**
	 * Taken from the launching intent, -1 when absent, and sent with every request and with every
	 * activity this screen starts.
	 */
	private int nid;
	/**
	 * Page number sent with every list request; starts at 1, and onLoadMore raises it before
	 * issuing the next round.
	 */
	private int page = 1;

	/**
	 * These strings and mMod are passed unchanged to the controllers, and each call pairs a
	 * request type with the key Constant.getCenterkey derives from that same type.
	 */
	private String mRequestType = "conference";
	private String mRequestType1 = "relationconfer";
	private String mRequestType2 = "news";
	private String mRequestType3 = "plaza";
	private String mMod = "sele";
	private String mUser = "appuser";

	private RelativeLayout rl_bottom, rl1, rl2, rl3, rl4, rl5, rl7, rl8, rl9,rll,rl6;
	
	private List<Ad> ads;// 广告下载列表
	private AdAdapter mAdapter;// 广告适配器

	private ImageLoader imageLoader;

	private TextView conference_introduce1;
	private String imgurl;
	private int mPosition;// 广告列表中当前项的位置
	
	private ConferenceController conferenceController;
	private NewsInfoController mNewsController;
	private ErrorReportController errorReportController;
	private SignController mSignController;
	
	private ImageView iv_6,iv_7,iv_9,iv_10,iv_21,iv_12,iv_introduce;
	private Intent intent;
	
	private List<Ad> myAds;
	/**
	 * adapter through adapter5 pair with conPersons, companylist, myNews, myInteractive,
	 * conferenceList1 and downlaods in that order, and each is nulled in OnNetRequestFinished when
	 * its list object is swapped.
	 */
	private ConferencePersonAdapter adapter;
	private ConferenceCompanyAdapter adapter1;
	private NewsAdapter adapter2;
	private ConferenceInteractiveAdapter adapter3;
	private ConferenceAdapter adapter4;
	private ConferenceDownloadAdapter adapter5;
	private ConferenceList conferenceList;
	/**
	 * time is shown exactly as the intent gave it and is never replaced by reply data.
	 */
	private String time,name;
	
	

	/**
	 * Reads nid, imgurl, time and name from the intent, creates the four controllers and the image
	 * loader, finds views and wires listeners, then either shows the network-error panel or sends
	 * the first requests. initView and initViewListener must run before the network check, because
	 * that check touches mRlNeterror and the six lists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_conference);
		
		Intent intent = getIntent();
		if(intent != null){
			// A missing extra yields -1, which is still sent in every request and passed to every
			// screen opened from here.
			nid = intent.getIntExtra("nid", -1);
			System.out.println("ConferenceActivity的nid是："+nid);
			
			imgurl = intent.getStringExtra("imgurl");
			time = intent.getStringExtra("time");
			name = intent.getStringExtra("name");
		}

		width = getWindowManager().getDefaultDisplay().getWidth();

		height = getWindowManager().getDefaultDisplay().getHeight();
		
		// Each controller receives this activity, which implements BoDelegate; the null checks
		// keep an existing controller if one is already set.
		if (conferenceController == null) {
			conferenceController = new ConferenceController(this);
		}
		if (mNewsController == null) {
			mNewsController = new NewsInfoController(this);
		}
		if (errorReportController == null) {
			errorReportController = new ErrorReportController(this);
		}
		if (mSignController == null) {
			mSignController = new SignController(this);
		}

		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}
		
		initView();
		initViewListener();
		
		// When getAPNType returns -1 the net_error panel with its reset button is shown and no
		// request is sent; the reset case in onClick repeats this check.
		if (-1 == Constant.getAPNType(TwoConferenceActivity.this)) {
			mRlNeterror.setVisibility(View.VISIBLE);
			mRlContent.setVisibility(View.GONE);
			mTvTip.setVisibility(View.GONE);
		} else {
			mRlNeterror.setVisibility(View.GONE);
			mTvTip.setVisibility(View.VISIBLE);
			
			peoples.setVisibility(View.VISIBLE);
			companys.setVisibility(View.VISIBLE);
			conference_interact.setVisibility(View.VISIBLE);
			mNewsList.setVisibility(View.VISIBLE);
			mLvConference.setVisibility(View.VISIBLE);
			conference_download_list.setVisibility(View.VISIBLE);
			
			// Only this branch sends requests; mRlContent becomes visible and mTvTip hidden later,
			// when setViewData first runs.
			callNetData();
		}
		
	}

	/**
	 * Removing every callback and message from mHandler drops the delayed message 8 posts, so no
	 * queued setViewData runs once the activity is destroyed; the four controllers are cleared
	 * afterwards.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		conferenceController.clear();
		mNewsController.clear();
		mSignController.clear();
		errorReportController.clear();
	}

	// 初始化视图
	@Override
	protected void initView() {
		// Looks up every view field from activity_conference; it must run before initViewListener
		// and setViewData, which dereference these fields.
		mTvTip = (TextView) findViewById(R.id.tip);
		mRlContent = (ScrollView) findViewById(R.id.content_layout);
		// Puts the scroll content at the top before any data is bound.
		mRlContent.smoothScrollTo(0, 0);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);

		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle = (TextView) findViewById(R.id.title);
		// 广告轮播
		viewPager = (ChildViewPager) findViewById(R.id.pager);

		mViewPoints = (LinearLayout) findViewById(R.id.viewGroup);
		mGvButton = (GridView) findViewById(R.id.grid_view);
		// 签到
		mTvSign = (TextView) findViewById(R.id.sign);
		// 热点信息
		conference_name = (TextView) findViewById(R.id.conference_name);
		conference_time = (TextView) findViewById(R.id.conference_time);
		conference_sponsor = (TextView) findViewById(R.id.conference_sponsor);
		conference_address = (TextView) findViewById(R.id.conference_address);
		conference_introduce = (TextView) findViewById(R.id.conference_introduce);

		peoples = (XListView1) findViewById(R.id.peoples);
		companys = (XListView1) findViewById(R.id.companys);
		conference_interact = (XListView1) findViewById(R.id.conference_interact);
		conference_download_list = (XListView1) findViewById(R.id.conference_download_list);
		mNewsList = (XListView1) findViewById(R.id.news_list);
		mLvConference = (XListView1) findViewById(R.id.conference_list);
		
		iv_introduce = (ImageView) findViewById(R.id.iv_introduce);
		conference_introduce1 = (TextView) findViewById(R.id.conference_introduce1);
		
		rll = (RelativeLayout) findViewById(R.id.rll);
		
		// 热点介绍
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl2 = (RelativeLayout) findViewById(R.id.rl2);
		// 相关人物
		rl3 = (RelativeLayout) findViewById(R.id.rl3);
		// 出席企业
		rl4 = (RelativeLayout) findViewById(R.id.rl4);
		// 会议互动
		rl5 = (RelativeLayout) findViewById(R.id.rl5);
		// 会议影像
		rl6 = (RelativeLayout) findViewById(R.id.rl6);
		// 会场新闻
		rl7 = (RelativeLayout) findViewById(R.id.rl7);
		// 会议下载
		rl8 = (RelativeLayout) findViewById(R.id.rl8);
		// 会议信息
		rl9 = (RelativeLayout) findViewById(R.id.rl9);

		rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
	
		iv_6 = (ImageView) findViewById(R.id.iv6);
		iv_7 = (ImageView) findViewById(R.id.iv7);
		iv_9 = (ImageView) findViewById(R.id.iv9);
		iv_10 = (ImageView) findViewById(R.id.iv10);
		iv_12 = (ImageView) findViewById(R.id.iv12);
		iv_21 = (ImageView) findViewById(R.id.iv21);
		iv_peoples = (ImageView) findViewById(R.id.iv_peoples);
		iv_companys = (ImageView) findViewById(R.id.iv_companys);
		date =(ImageView) findViewById(R.id.date);
		share = (ImageView) findViewById(R.id.share);
		leave_word = (ImageView) findViewById(R.id.leave_word);
		rim = (ImageView) findViewById(R.id.rim);
		
	}

	// 初始化监听
	@Override
	protected void initViewListener() {
		// mIvBack, mTvSign, mBtnReset and the rl rows are dispatched by id in onClick, while date,
		// share, leave_word, rim, rl2 and the list items get their own anonymous listeners.
		mIvBack.setOnClickListener(this);
		
		mTvSign.setOnClickListener(this);
		
		mBtnReset.setOnClickListener(this);
		//会议日程
		date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only intent1 is started: NewConferenceActListActivity with the current nid.
				Intent intent = new Intent(TwoConferenceActivity.this,ConferenceActListActivity.class);
				Intent intent1 = new Intent(TwoConferenceActivity.this,NewConferenceActListActivity.class);
				intent1.putExtra("nid", nid);
				startActivity(intent1);
				
				
				
			}
		});
		
		//点击会议分享事件
		share.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// The share panel is filled from whatever mConference holds at tap time, so before
				// the detail reply arrives it uses the empty Conference's name and image; the
				// shared text joins the name with a page address built from nid.
				OnekeyShare oks = new OnekeyShare();

				oks.setNotification(R.drawable.ic_launcher, " AppShare");
				// title标题，微信、QQ和QQ空间等平台使用
				oks.setTitle(mConference.getName());
				// titleUrl QQ和QQ空间跳转链接
				oks.setTitleUrl(mConference.getImgurl());
				// text是分享文本，所有平台都需要这个字段
				oks.setText(mConference.getName() +"---" + "http://m.confsite.example/conf/view/"+nid+"/");
				System.out.println("----"+nid);
				oks.setImageUrl(mConference.getImgurl());
				oks.setSite("site");
				// url在微信、微博，Facebook等平台中使用
				oks.setUrl("http://m.confsite.example/conf/view/"+nid+"/");
				
				// siteUrl是分享此内容的网站地址，仅在QQ空间使用
				oks.setSiteUrl("http://www.portal.example");
				
				// Location comes from the static MyApplication.mLat and mLon, cast to float.
				oks.setLatitude((float) MyApplication.mLat);	
				oks.setLongitude((float) MyApplication.mLon);
				
				oks.setSilent(false);
				oks.show(TwoConferenceActivity.this);
				
				
			}
		});
		//给主办方留言
		leave_word.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the guestbook screen for this conference; only nid is passed, no entries.
				Intent intent = new Intent(TwoConferenceActivity.this, ConferenceGuestbookActivity.class);
				intent.putExtra("nid", nid);
				startActivity(intent);
				
			}
		});
	
		rim.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same launch as the rl1 case in onClick: the map screen gets venue, address, city
				// and daohangid from the last loaded conference.
				Intent intent = new Intent(TwoConferenceActivity.this, OverlayActivity.class);
				
				if(mConference != null){
				intent.putExtra("venues",mConference.getVenues());
				intent.putExtra("address",mConference.getAddress());
				intent.putExtra("city",mConference.getCity());
				intent.putExtra("daohangid",mConference.getDaohangid());
				}
				startActivity(intent);
			}
		});
		
		rl2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles between the four-line conference_introduce and the full
				// conference_introduce1, swapping the arrow icon; the full text is reloaded from
				// mConference on each expansion so it shows the newest content.
				if (flag) {
					flag = false;
					iv_introduce
							.setImageResource(R.drawable.array_bottom);
					conference_introduce.setLines(4);
					conference_introduce.setVisibility(View.VISIBLE);
					conference_introduce1.setVisibility(View.GONE);
				} else {
					flag = true;
					iv_introduce.setImageResource(R.drawable.array_top);
					conference_introduce.setVisibility(View.GONE);
					conference_introduce1.setVisibility(View.VISIBLE);
					
					conference_introduce1.setText(mConference.getContent());
				}

			}
		});

		// flag is still false when this runs from onCreate, so the collapsed arrow is shown first.
		if (flag) {
			iv_introduce.setImageResource(R.drawable.array_top);
		} else {
			iv_introduce.setImageResource(R.drawable.array_bottom);
		}

		// These rows have no anonymous listener; their clicks land in onClick and are chosen by
		// view id.
		rl1.setOnClickListener(this);
		rl3.setOnClickListener(this);
		rl4.setOnClickListener(this);
		rl5.setOnClickListener(this);
		rl6.setOnClickListener(this);
		rl7.setOnClickListener(this);
		rl8.setOnClickListener(this);
		rl9.setOnClickListener(this);
		rll.setOnClickListener(this);

		// 相关人物
		peoples.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Any item in the persons list opens the full persons screen for the conference;
				// position and id are ignored.
				Intent intent = new Intent(TwoConferenceActivity.this,
						ConferencePersonActivity.class);
				intent.putExtra("nid", nid);
				startActivity(intent);
			}
		});
		
		// Refresh and load-more on this list call onRefresh and onLoadMore, which reload all six
		// lists together, not just this one.
		peoples.setXListViewListener1(this);
		peoples.setPullLoadEnable(true);

		// 出席企业
		companys.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TwoConferenceActivity.this,
						ConferenceCompanyActivity.class);
				intent.putExtra("nid", nid);
				startActivity(intent);

			}

		});
		companys.setXListViewListener1(this);
		companys.setPullLoadEnable(true);

		// 新闻
		mNewsList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// myNews stays null until a news reply with data arrives, so taps before then do
				// nothing.
				if(myNews != null){

				Intent intent = new Intent(
						TwoConferenceActivity.this,
						ConferenceNewsListActivity.class);
				intent.putExtra("nid", nid);
				startActivity(intent);
			}

		}
		});
		mNewsList.setXListViewListener1(this);
		mNewsList.setPullLoadEnable(true);

		// 会议互动
		conference_interact.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (myInteractive != null) {
					Intent intent = new Intent(TwoConferenceActivity.this,
							ConferenceInteractiveActivity.class);
					intent.putExtra("nid", nid);
					startActivity(intent);
				
				}
			}
		});
		conference_interact.setXListViewListener1(this);
		conference_interact.setPullLoadEnable(true);
		
		//会议下载
		conference_download_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}		
		});
		
		// 相关会议
		mLvConference.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1 is compared with the list size, so with three related conferences
				// positions up to 3 pass; the opened screen gets this conference's nid, not the
				// tapped item's.
				if(conferenceList1.size()>position-1){
					Intent intent = new Intent(TwoConferenceActivity.this, 
							AboutConferenceActivity.class);
					intent.putExtra("nid", nid);
					startActivity(intent);
				}
			}
		});

		// Load-more is enabled on every list here, but whether each footer shows is decided again
		// in setViewData from that list's size.
		mLvConference.setXListViewListener1(this);
		mLvConference.setPullLoadEnable(true);

	}

	// 请求数据
	@Override
	protected void callNetData() {
		// Sends the detail request and the six list requests at the current page, each with its
		// type's center key, the user from SettingManager and nid; every reply arrives separately
		// in OnNetRequestFinished and posts its own rebind, so setViewData runs once per
		// successful reply.
		conferenceController.getConference(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"show",nid);
		
		conferenceController.getConPerson(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"renwu",nid,page,false,false);
		
		conferenceController.getConCompany(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"enterprise",nid,page,false,false);
		
		// The interactive request uses the plaza type and also sends SettingManager.getMemberid().
		conferenceController.getInteractive(mRequestType3,mMod,Constant.getCenterkey(mRequestType3),SettingManager.getUser(),nid,SettingManager.getMemberid(),page,false,false);
		
		mNewsController.getConNewsList(mRequestType2,mMod,Constant.getCenterkey(mRequestType2),SettingManager.getUser(),nid,page,false,false);
		
		conferenceController.getConDownload(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"file",nid,page,false,false);
		
		conferenceController.getAboutConference(mRequestType1,mMod,Constant.getCenterkey(mRequestType1),
				SettingManager.getUser(),nid,page,false,false);
		
	}

	// 绑定数据
	@Override
	protected void setViewData() {

		// Binds all sections. Title, name and time come from the launching intent, the name from
		// mConference when the intent has none (an ad gives only the nid); the rest comes
		// from mConference. Each list section is rebuilt only when its adapter is null, i.e. on
		// the first bind or after a fresh, non-paged response. Otherwise only the
		// notifyDataSetChanged calls below take effect.
		mTvTip.setVisibility(View.GONE);
		mRlContent.setVisibility(View.VISIBLE);
		
		if (name == null) {
			name = mConference.getName();
		}
		mTvTitle.setText(name);
		conference_name.setText(name);

		// With no time extra, setText receives null and the view shows nothing.
		conference_time.setText(time);
		
		System.out.println("会议时间："+time);
			
		
		// Address, organizer and both introduction views are refreshed from mConference on every
		// bind, so they follow the newest detail reply.
		conference_address.setText(mConference.getAddress());
		System.out.println("会议地点："+mConference.getAddress());

		conference_sponsor.setText(mConference.getOrganizer());
		System.out.println("会议主办方："+mConference.getOrganizer());

		conference_introduce.setText(mConference.getContent());

		conference_introduce1.setText(mConference.getContent());
		/**
		 * 相关人物
		 */
		if(adapter == null){
		// Persons list height: one item gives 25 + 10% of screen height, e.g. 25 + 192 = 217 px on
		// a 1920-px screen; more than one gives 25 + 22%, e.g. 25 + 422 = 447 px.
		adapter = new ConferencePersonAdapter(this, conPersons);
		
		if(conPersons != null){
		if (conPersons.size() == 1) {
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			LayoutParams params = new LinearLayout.LayoutParams(-1,(int) (25+dm.heightPixels * 0.1f));
			peoples.setLayoutParams(params);
			peoples.setVisibility(View.VISIBLE);
			
			iv_6.setVisibility(View.VISIBLE);
		}
		if(conPersons.size() > 1){
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			LayoutParams params = new LinearLayout.LayoutParams(-1,(int) (25+dm.heightPixels * 0.22f));
			peoples.setLayoutParams(params);
			peoples.setVisibility(View.VISIBLE);
			
			iv_6.setVisibility(View.VISIBLE);
		}


		// A size that is a non-zero multiple of 10, such as 10 or 20, shows the rl3 row; any other
		// size, such as 7, hides the list's footer.
		if (conPersons.size() % 10 == 0 && conPersons.size() != 0) {
			rl3.setVisibility(View.VISIBLE);
		}else{
			peoples.isShowFooterView(false);
		}
		

		// An empty list collapses to zero height and hides rl3, iv_6 and iv_peoples.
		if (conPersons.size() == 0) {
			rl3.setVisibility(View.GONE);
			LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
			iv_6.setVisibility(View.GONE);
			iv_peoples.setVisibility(View.GONE);
			peoples.setLayoutParams(params);
		}
		}else {
			// With no persons reply yet conPersons is null: the list and its footer are hidden,
			// and the adapter still wraps the null list.
			peoples.setVisibility(View.GONE);
			peoples.isShowFooterView(false);
		} 
		// setAdapter runs only inside the null-adapter branch, so a list view is re-attached only
		// when a fresh adapter was made.
		peoples.setAdapter(adapter);
		}

		/**
		 * 出席企业
		 */
		if (adapter1 == null) {
			// Companies follow the persons rules with their own height for several items: 25 +
			// 19.5% of screen height, e.g. 25 + 374 = 399 px on 1920 px.
			adapter1 = new ConferenceCompanyAdapter(this, companylist);
		
		if(companylist != null){
		if (companylist.size() == 1) {
		
			 DisplayMetrics dm = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(dm);
			 LayoutParams params = new LinearLayout.LayoutParams(-1,(int) (25+dm.heightPixels * 0.1f));
			 companys.setLayoutParams(params);
			 companys.setVisibility(View.VISIBLE);
			 
			 iv_7.setVisibility(View.VISIBLE);
			
		}
		if (companylist.size() > 1) {
			 DisplayMetrics dm = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(dm);
			 LayoutParams params = new LinearLayout.LayoutParams(-1,(int) (25+dm.heightPixels * 0.195f));
			 companys.setLayoutParams(params);
			 companys.setVisibility(View.VISIBLE);
			 
			 iv_7.setVisibility(View.VISIBLE);
		}
		

		// Same multiple-of-10 rule as persons, here revealing rl4.
		if (companylist.size() % 10 == 0 && companylist.size() != 0) {
			rl4.setVisibility(View.VISIBLE);
		}else{
		companys.isShowFooterView(false);
		}
		
		if(companylist.size() == 0){
			LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
			companys.setLayoutParams(params);
			rl4.setVisibility(View.GONE);
			iv_companys.setVisibility(View.GONE);
		}
		}else {
			companys.setVisibility(View.GONE);
			companys.isShowFooterView(false);
		}
		companys.setAdapter(adapter1);
		}

		/**
		 * 会议互动 
		 */

		
		if(adapter3 == null){
		// adapter3 is built on the myInteractive list that getMyInteractive produced last.
		adapter3 = new ConferenceInteractiveAdapter(this, myInteractive);
		System.out.println("条目数："+adapter3.getCount());
		if (myInteractive != null) {
			if (myInteractive.size() == 1) {
				

				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				LayoutParams params = new LinearLayout.LayoutParams(-1,(int) (25+dm.heightPixels * 0.1f));
				conference_interact.setLayoutParams(params);
				conference_interact.setVisibility(View.VISIBLE);

				
			}
			if(myInteractive.size() > 1){
				
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				LayoutParams params = new LinearLayout.LayoutParams(-1,(int) (25+dm.heightPixels * 0.22f));
				conference_interact.setLayoutParams(params);
				conference_interact.setVisibility(View.VISIBLE);
				
				
			}
			
			
			// Unlike the persons and companies checks, 0 also passes here: with 0 items the list
			// is hidden and rl5 shown, then the size-0 block below hides rl5 again; with 40 or 80
			// items the list stays hidden and only rl5 is shown.
			if(myInteractive.size() % 40 == 0){
				conference_interact.setVisibility(View.GONE);
				rl5.setVisibility(View.VISIBLE);
				
			}else {
				conference_interact.isShowFooterView(false);
			}
				
			// This block runs after the modulo check, so its GONE on rl5 overrides the VISIBLE set
			// there.
			if (myInteractive.size() == 0) {
				LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
				conference_interact.setLayoutParams(params);
				rl5.setVisibility(View.GONE);
				iv_9.setVisibility(View.GONE);
			}
		}else {
			conference_interact.setVisibility(View.GONE);
			conference_interact.isShowFooterView(false);
		}
		conference_interact.setAdapter(adapter3);
		}

		/**
		 * 会场新闻
		 */
		if(adapter2 == null){
		adapter2 = new NewsAdapter(this,myNews,myAds);
		System.out.println("会场新闻的条目数：----"+adapter2.getCount());
		
		if (myNews != null) {
			
			iv_10.setVisibility(View.VISIBLE);
		
			// News heights: 20 + 10% of screen height for one item, 30 + 21.3% for several, e.g.
			// 30 + 408 = 438 px on 1920 px.
			if (myNews.size() == 1) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				LayoutParams params = new LinearLayout.LayoutParams(-1,
						(int) (20+dm.heightPixels * 0.1f));
				mNewsList.setLayoutParams(params);
				mNewsList.setVisibility(View.VISIBLE);
			}
			if (myNews.size() > 1) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				 LayoutParams params = new LinearLayout.LayoutParams(-1,(int) (30+dm.heightPixels * 0.213f));
				 System.out.println("会场新闻的高度-------："+dm.heightPixels * 0.215f+30.0f);
				mNewsList.setLayoutParams(params);
				mNewsList.setVisibility(View.VISIBLE);
			}

			// News uses size % 11: 0, 11 or 22 items hide the list and show rl7; for 0 the block
			// below then hides rl7 again, leaving the section empty.
			if(myNews.size()%11 == 0){
				mNewsList.setVisibility(View.GONE);
				rl7.setVisibility(View.VISIBLE);
			}else{
				mNewsList.isShowFooterView(false);
			}
			
			if (myNews.size() == 0) {
				LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
				mNewsList.setLayoutParams(params);
				rl7.setVisibility(View.GONE);
			}
	} else {
		// Without a news reply the list and rl7 are both hidden.
		mNewsList.setVisibility(View.GONE);
		rl7.setVisibility(View.GONE);
		mNewsList.isShowFooterView(false);
	}
		mNewsList.setAdapter(adapter2);
		}

		/**
		 * 会议下载
		 */
		if(adapter5 == null){
		adapter5 = new ConferenceDownloadAdapter(this, downlaods);
		if(downlaods != null){
			
			// Downloads get a fixed 300-px height rather than one derived from the screen.
			LayoutParams params = new LinearLayout.LayoutParams(-1,300);
			
			conference_download_list.setLayoutParams(params);
			conference_download_list.setVisibility(View.VISIBLE);
			
			// A size of 0, 10 or 20 hides the list and shows rl8 with the footer on; for 0 the
			// block below then hides rl8 and iv_12.
			if(downlaods.size()%10 == 0){
				conference_download_list.setVisibility(View.GONE);
				conference_download_list.isShowFooterView(true);
				rl8.setVisibility(View.VISIBLE);
			}else{
				conference_download_list.isShowFooterView(false);
			}
			if(downlaods.size() == 0){
				LayoutParams params1 = new LayoutParams(-1, 0);
				conference_download_list.setLayoutParams(params1);
				rl8.setVisibility(View.GONE);
				iv_12.setVisibility(View.GONE);
				
			}
		}else {
			conference_download_list.setVisibility(View.GONE);
			conference_download_list.isShowFooterView(false);
		}
		conference_download_list.setAdapter(adapter5);
		}
		
		/**
		 * 相关会议
		 */
		if(adapter4 == null){
		adapter4 = new ConferenceAdapter(this, conferenceList1);
		if(conferenceList1 != null){			
			// Related conferences: 25 + 10% of screen height for one item, 50 + 23% for several,
			// e.g. 50 + 441 = 491 px on 1920 px.
			if (conferenceList1.size() == 1) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				LayoutParams params = new LinearLayout.LayoutParams(-1,
						(int)(25+dm.heightPixels * 0.1f));
				mLvConference.setLayoutParams(params);
				mLvConference.setVisibility(View.VISIBLE);
			}
			if(conferenceList1.size()>1){
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				LayoutParams params = new LinearLayout.LayoutParams(-1,(int)(50+dm.heightPixels * 0.23f));
				
				mLvConference.setLayoutParams(params);
				mLvConference.setVisibility(View.VISIBLE);
			}
			
			// Non-zero multiples of 10 hide the list and show rl9, so the full related list is
			// reached through rl9 in onClick.
			if(conferenceList1.size() % 10 == 0&& conferenceList1.size() != 0){
				mLvConference.setVisibility(View.GONE);
				rl9.setVisibility(View.VISIBLE);
				mLvConference.isShowFooterView(true);
			}else {
				mLvConference.isShowFooterView(false);
			}
			
			if (conferenceList1.size() == 0) {
				LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
				mLvConference.setLayoutParams(params);
				rl9.setVisibility(View.GONE);
				iv_21.setVisibility(View.GONE);
			}
		}else {
			// No related-conference reply yet: list, rl9 and iv_21 are all hidden.
			mLvConference.setVisibility(View.GONE);
			rl9.setVisibility(View.GONE);
			iv_21.setVisibility(View.GONE);
			mLvConference.isShowFooterView(false);
		}
		mLvConference.setAdapter(adapter4);
		}
		
		// Every section block above creates its adapter when missing, so none of these six calls
		// sees null; they redraw sections whose adapter was kept, such as after an append.
		adapter.notifyDataSetChanged();
		adapter1.notifyDataSetChanged();
		adapter2.notifyDataSetChanged();
		adapter3.notifyDataSetChanged();
		adapter4.notifyDataSetChanged();
		adapter5.notifyDataSetChanged();
		
		//刷新停止
		if(onRefresh){
		mLvConference.stopRefresh();//会议列表(相关会议的刷新)
		peoples.stopRefresh();
		companys.stopRefresh();
		conference_interact.stopRefresh();
		mNewsList.stopRefresh();
		conference_download_list.stopRefresh();
		}
		onRefresh = false;
		/**
		 * 轮播图数据
		 */
		if (ads != null && mAdapter == null) {
		mAdapter = new AdAdapter(this, ads);
		viewPager.setAdapter(mAdapter);
		if(ads.size() == 1){
			viewPager.setCurrentItem(0);
		}else{
		viewPager.setCurrentItem(mIvNum);
		}
		if (ads.size() > 0) {
			// E.g. one ad gives 0 % 1 = 0, and six ads give 100 % 6 = 4.
			mPosition = viewPager.getCurrentItem() % ads.size();
		}
		mAdapter.notifyDataSetChanged();
		// The page and touch listeners are attached only here, after ads has been found non-null.
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnSingleTouchListener(this);
		
		}
	}

	/**
	 * Dispatches clicks by view id for back, reset and the rl rows; most rows open a section
	 * screen with nid, and ids without a case fall to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			
			break;

		case R.id.reset:

			// Reset rechecks the network: if still unavailable it shows a toast and hides content
			// and lists; otherwise it reveals them and reissues every request, including the
			// detail request.
			if (-1 == Constant.getAPNType(TwoConferenceActivity.this)) {
				Toast.makeText(TwoConferenceActivity.this,
						"当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mRlContent.setVisibility(View.GONE);
				peoples.setVisibility(View.GONE);
				companys.setVisibility(View.GONE);
				conference_interact.setVisibility(View.GONE);
				mNewsList.setVisibility(View.GONE);
				mLvConference.setVisibility(View.GONE);
				conference_download_list.setVisibility(View.GONE);
				
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mRlContent.setVisibility(View.VISIBLE);
				
				peoples.setVisibility(View.VISIBLE);
				companys.setVisibility(View.VISIBLE);
				conference_interact.setVisibility(View.VISIBLE);
				mNewsList.setVisibility(View.VISIBLE);
				mLvConference.setVisibility(View.VISIBLE);
				conference_download_list.setVisibility(View.VISIBLE);
				
				callNetData();
			}
			break;

		case R.id.rl1: // 会议地点

			// The map extras come from mConference, so before the detail reply they are those of
			// the empty Conference.
			Intent intent = new Intent(TwoConferenceActivity.this, OverlayActivity.class);
			 if(mConference != null){
			intent.putExtra("venues",mConference.getVenues());
			intent.putExtra("address",mConference.getAddress());
			intent.putExtra("city",mConference.getCity());
			intent.putExtra("daohangid",mConference.getDaohangid());
			 }
			startActivity(intent);

			break;

		case R.id.rl3:
			Intent intent3 = new Intent(TwoConferenceActivity.this,
					ConferencePersonActivity.class);
			intent3.putExtra("nid", nid);

			startActivity(intent3);

			break;

		case R.id.rl4:

			Intent intent4 = new Intent(TwoConferenceActivity.this,
					ConferenceCompanyActivity.class);
			intent4.putExtra("nid", nid);
			startActivity(intent4);

			break;

		case R.id.rl5:

			Intent intent5 = new Intent(TwoConferenceActivity.this,
					ConferenceInteractiveActivity.class);
			intent5.putExtra("nid", nid);
			startActivity(intent5);

			break;

		case R.id.rl6:

			// getIsimg() == 1 opens the image screen with the conference's imgurl; any other value
			// shows the isimg string as a short toast, since duration 0 equals Toast.LENGTH_SHORT.
			if (mConference.getIsimg() == 1) {
				Intent intent6 = new Intent(TwoConferenceActivity.this,
						ConferenceImageActivity.class);
				intent6.putExtra("imgurl", mConference.getImgurl());
				intent6.putExtra("nid", nid);
				
				startActivity(intent6);
			} else {

				Toast.makeText(TwoConferenceActivity.this,getResources().getString(R.string.isimg),
						0).show();// 该会议没有图片
			}
			
			
			break;

		case R.id.rl7:

			Intent intent7 = new Intent(TwoConferenceActivity.this,
					ConferenceNewsListActivity.class);
			intent7.putExtra("nid", nid);
			startActivity(intent7);

			break;

		case R.id.rll:
			Intent intentNotice = new Intent(TwoConferenceActivity.this, ConferenceMessageListActivity.class);
			intentNotice.putExtra("nid", nid);
			startActivity(intentNotice);
			break;
		case R.id.rl8:
				Intent intent8 = new Intent(TwoConferenceActivity.this,
						ConferenceDownloadActivity.class);
				intent8.putExtra("nid", nid);
				startActivity(intent8);

			break;

		case R.id.rl9:
			
			Intent intent9 = new Intent(TwoConferenceActivity.this,AboutConferenceActivity.class);
			intent9.putExtra("nid", nid);
			// finish() before startActivity closes this screen, so going back from the related
			// list does not return to this instance.
			finish();
			startActivity(intent9);

			break;

		default:
			break;
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {

		// 失败
		Log.e("test", "false");
		// Any transport failure posts 6, the http_error toast. A failed load-more also restores
		// the page and stops the load-more footers, and a failed refresh stops the headers.
		if (isLoadMore && requestType != NetRequestType.TYPE_CONFERENCE) {
			// TYPE_CONFERENCE replies are left out, matching OnNetRequestFinished, where detail
			// replies never touch pendingLoadMore; e.g. with 6 pending, one failed list request
			// leaves 5 and isLoadMore stays true.
			isLoadMore = --pendingLoadMore > 0;
			// Each failure in a round restores the same pageBeforeLoadMore, so several failures
			// still land on the page used before the round.
			page = pageBeforeLoadMore;
			peoples.stopLoadMore();
			companys.stopLoadMore();
			conference_interact.stopLoadMore();
			mNewsList.stopLoadMore();
			conference_download_list.stopLoadMore();
			mLvConference.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvConference.stopRefresh();
			peoples.stopRefresh();
			companys.stopRefresh();
			conference_interact.stopRefresh();
			mNewsList.stopRefresh();
			conference_download_list.stopRefresh();
		}
		mHandler.sendEmptyMessage(6);

	}

	/**
	 * Unwraps the MyResultInfo and branches on its result code: 100, 200, 300, 400, 500 and any
	 * other code except 1 post message 7; code 1 stores the payload by request type and posts
	 * message 8 one second later to rebind.
	 */
	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {

		// 数据回传
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// result.getObj() must be a MyResultInfo whose getMyResult() is non-null; the cast and the
		// call have no fallback.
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
		} else if (1 == code) {// 成功
			
			/**
			 * 会议详情
			 */
			if (requestType == NetRequestType.TYPE_CONFERENCE) {
				Log.e("true", "true");

				// A null detail keeps the previous mConference, but ads is replaced
				// unconditionally, even with null, and mAdapter is cleared so setViewData rebuilds
				// the pager when ads is non-null.
				Conference conference = (Conference) myResultInfo.getResultObject();
				if (conference != null) mConference = conference;

				ads = (List<Ad>) myResultInfo.getResultAdObject();
				mAdapter = null;
				mHandler.sendEmptyMessageDelayed(8, 1000);
				
			}
			// Related conferences, persons, companies, news and downloads share one pattern: in a
			// load-more round the page is appended, or adopted with the adapter nulled if nothing
			// was held, a null page posts 9, and the list's footer is stopped; outside a round the
			// list is replaced wholesale and its adapter nulled.
			if (requestType == NetRequestType.TYPE_ABOUTCONFERENCE) {
				// isLoadMore is one flag shared by all lists; it clears once all six load-more
				// responses have been handled.
				if (isLoadMore) {
					// E.g. the sixth reply of a round takes pendingLoadMore from 1 to 0, so
					// isLoadMore becomes false and later replies are handled as fresh loads.
					isLoadMore = --pendingLoadMore > 0;
					List<ConferenceList> conference = (List<ConferenceList>) myResultInfo
							.getResultObject();
					System.out.println("相关会议：++++++" + conference);
					if (conference != null) {
						if (conferenceList1 == null) {
							// Only adopting a new list object nulls adapter4; appending leaves the
							// adapter in place and relies on notifyDataSetChanged in setViewData.
							conferenceList1 = conference;
							adapter4 = null;
						} else {
							conferenceList1.addAll(conference);
						}
					} else {
						mHandler.sendEmptyMessage(9);
					}
					// Only this list's footer is stopped here, whereas OnNetRequestError stops all
					// six.
					mLvConference.stopLoadMore();
				} else {
					// Outside a load-more round, refresh replies included, the list is replaced
					// even by a null reply, which hides the section on the next bind.
					conferenceList1 = (List<ConferenceList>) myResultInfo
							.getResultObject();
					System.out.println("相关会议：++++++" + conferenceList1);
					adapter4 = null;
				}
				mHandler.sendEmptyMessageDelayed(8, 1000);
			// 参会人员
			} else if (requestType == NetRequestType.TYPE_CONPERSON) {
				if (isLoadMore) {
					isLoadMore = --pendingLoadMore > 0;
					List<ConPerson> conPerson = (List<ConPerson>) myResultInfo
							.getResultObject();
					if (conPerson != null) {
						if (conPersons == null) {
							conPersons = conPerson;
							adapter = null;
						} else {
							conPersons.addAll(conPerson);
						}
					} else {
						mHandler.sendEmptyMessage(9);
					}
					peoples.stopLoadMore();
				} else {
					conPersons = (List<ConPerson>) myResultInfo.getResultObject();
					adapter = null;
				}
				// Every successful list reply posts its own delayed rebind, even in the middle of
				// a load-more round.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
			
			/**
			 * 出席企业
			 */
			if (requestType == NetRequestType.TYPE_CONCOMPANY) {
				if (isLoadMore) {
					isLoadMore = --pendingLoadMore > 0;
					List<CompanyList> company = (List<CompanyList>) myResultInfo
							.getResultObject();
					System.out.println("出席企业company--"+company);
					if (company != null) {
						if (companylist == null) {
							companylist = company;
							adapter1 = null;
						} else {
							companylist.addAll(company);
						}
					} else {
						mHandler.sendEmptyMessage(9);
					}
					companys.stopLoadMore();
				} else {
					companylist = (List<CompanyList>) myResultInfo.getResultObject();
					System.out.println("出席企业companylist--"+companylist);
					adapter1 = null;
				}
				mHandler.sendEmptyMessageDelayed(8, 1000);
			// 会议互动
			}
			if (requestType == NetRequestType.TYPE_INTERACTIVE) {
				Log.e("true", "TYPE_INTERACTIVE");
				// Interactive load-more merges each kind separately: guestbooks, comments, signs
				// and attentions are each adopted when the held one is null and appended
				// otherwise; a null reply with a record already held posts 9.
				if (isLoadMore) {
					isLoadMore = --pendingLoadMore > 0;
					Interactive moreInteractives = (Interactive) myResultInfo
							.getResultObject();
					// With no record held yet, the reply is adopted even when null, and adapter3
					// is nulled.
					if (interactives == null) {
						interactives = moreInteractives;
						adapter3 = null;
					} else if(moreInteractives != null){
					if (moreInteractives.getGuestbooks() != null) {
						if (interactives.getGuestbooks() == null) {
							interactives.setGuestbooks(moreInteractives
									.getGuestbooks());
						} else {
							interactives.getGuestbooks().addAll(
									moreInteractives.getGuestbooks());
						}
					}
					if (moreInteractives.getComments() != null) {
						if (interactives.getComments() == null) {

							interactives.setComments(moreInteractives
									.getComments());
						} else {
							interactives.getComments().addAll(
									moreInteractives.getComments());
						}
					}
					if (moreInteractives.getSigns() != null) {
						if (interactives.getSigns() == null) {

							interactives.setSigns(moreInteractives.getSigns());
						} else {
							interactives.getSigns().addAll(
									moreInteractives.getSigns());
						}
					}
					if (moreInteractives.getAttentions() != null) {
						if (interactives.getAttentions() == null) {

							interactives.setAttentions(moreInteractives.getAttentions());
						} else {
							interactives.getAttentions().addAll(moreInteractives.getAttentions());
						}
					}
					}else {
						mHandler.sendEmptyMessage(9);
					}
					// The footer is stopped in every load-more case, including when the reply was
					// adopted as the first record.
					conference_interact.stopLoadMore();
				} else {
					interactives = (Interactive) myResultInfo.getResultObject();
					adapter3 = null;
				}
				// After any interactive reply the timeline is rebuilt from the held guestbooks,
				// comments and signs; attentions are merged above but are not passed to
				// getMyInteractive.
				if (interactives != null) {

					List<Guestbook> guestbooks = interactives.getGuestbooks();
					List<CommentConfer> comments = interactives.getComments();
					List<ConPerson> signs = interactives.getSigns();
					
					myInteractive = getMyInteractive(guestbooks,comments,signs);
					
				}
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
			
			/**
			 * 会议新闻
			 */
			// 新闻列表
			if (requestType == NetRequestType.TYPE_NEWSLIST) {
				
				if (isLoadMore) {
					isLoadMore = --pendingLoadMore > 0;
					List<NewsList> news = (List<NewsList>) myResultInfo
							.getResultObject();
					if (news != null) {
						if (myNews == null) {
							myNews = news;
							adapter2 = null;
						} else {
							myNews.addAll(news);
						}
					} else {
						mHandler.sendEmptyMessage(9);

					}
					mNewsList.stopLoadMore();
				} else {
					// News are fetched through mNewsController, yet their reply is handled here
					// exactly like the other lists.
					myNews = (List<NewsList>) myResultInfo.getResultObject();
					adapter2 = null;
				}
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
			
			//会议下载
			if (requestType == NetRequestType.TYPE_CONDOWNLOAD) {
				if (isLoadMore) {
					isLoadMore = --pendingLoadMore > 0;
					List<Download> downlaod = (List<Download>) myResultInfo
							.getResultObject();
					if (downlaod != null) {
						if (downlaods == null) {
							downlaods = downlaod;
							adapter5 = null;
						} else {
							downlaods.addAll(downlaod);
						}
					} else {
						mHandler.sendEmptyMessage(9);
					}
					conference_download_list.stopLoadMore();
				} else {
					downlaods = (List<Download>) myResultInfo.getResultObject();
					adapter5 = null;
				}
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else { // 失败

			mHandler.sendEmptyMessage(7);
		}
	}

	// 处理提示信息和界面刷新
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		// Turns message codes into UI work on the main thread that created this handler: 6 and 7
		// show the http_error and http_failed toasts, 8 runs setViewData, 500 shows sign_ok and
		// 1025 a fixed text.
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 500:
				// 签到成功
				Toast.makeText(TwoConferenceActivity.this,
						getResources().getString(R.string.sign_ok), 0).show();
				break;

			case 6:
				Toast.makeText(TwoConferenceActivity.this,
						getResources().getString(R.string.http_error), 0)
						.show();
				break;

			case 7:
				Toast.makeText(TwoConferenceActivity.this,
						getResources().getString(R.string.http_failed), 0)
						.show();
				break;
			
			case 1025:
				Toast.makeText(TwoConferenceActivity.this, "已经签到", 0)
						.show();
				break;
			
			case 8:
				// Each code-1 reply posts one delayed 8, so a full load of seven replies can run
				// setViewData seven times; each run rebuilds only sections whose adapter was
				// nulled.
				setViewData();
				break;

			}
		}
	};
	
	// 轮播图图片点击事件
	@Override
	public void onSingleTouch() {
		// Opens the ad at mPosition: adtypeid 1 opens OLDNewsActivity and 2 a new
		// TwoConferenceActivity, each with adurl parsed as the nid, so adurl must then be a
		// decimal integer string or Integer.valueOf throws NumberFormatException; any other type
		// opens adurl as a URI with ACTION_VIEW.
		Log.e("Adtypeid", "Adtypeid:" + ads.get(mPosition).getAdtypeid());
		if (ads.get(mPosition).getAdtypeid() == 1) {
			Intent intent = new Intent(TwoConferenceActivity.this,
					OLDNewsActivity.class);
			intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
			startActivity(intent);
		} else if (ads.get(mPosition).getAdtypeid() == 2) {
			Intent intent = new Intent(TwoConferenceActivity.this,
					TwoConferenceActivity.class);
			intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
			startActivity(intent);
		} else {
			String url = ads.get(mPosition).getAdurl();
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	/**
	 * 当有新的页面被选择时调用
	 */
	@Override
	public void onPageSelected(int position) {
		// Position 100 with 3 ads gives mPosition 1, which onSingleTouch uses to pick the ad.
		// While imageViews is null, no dots are updated.
		if (ads != null && ads.size() > 0) {
			mPosition = position % ads.size();
		}
		if (imageViews != null) {
			mPosition = position % imageViews.length;
			// 更新标识点的选中状态
			for (int i = 0; i < imageViews.length; i++) {
				if (i == mPosition) {
					imageViews[i].setBackgroundResource(R.drawable.focus_on);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.focus_off);
				}
			}
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	/**
	 * The detail is not requested again, so title, address and ads stay as loaded; the six lists
	 * are asked for page 1, and their replies replace each list and null its adapter unless a
	 * load-more round is still counting.
	 */
	@Override
	public void onRefresh() {
		// page is shared by all six lists, and refresh resets it to 1. onRefresh makes the next
		// bind stop the pull-to-refresh on every list.
		page = 1;
		
		conferenceController.getConPerson(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"renwu",nid,page,true,false);
		
		conferenceController.getConCompany(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"enterprise",nid,page,true,false);
		
		conferenceController.getInteractive(mRequestType3,mMod,Constant.getCenterkey(mRequestType3),SettingManager.getUser(),nid,SettingManager.getMemberid(),page,true,false);
		
		mNewsController.getConNewsList(mRequestType2,mMod,Constant.getCenterkey(mRequestType2),SettingManager.getUser(),nid,page,true,false);
		
		conferenceController.getConDownload(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"file",nid,page,false,false);
		
		conferenceController.getAboutConference(mRequestType1,mMod,Constant.getCenterkey(mRequestType1),SettingManager.getUser(),nid,page,false,false);
		
		onRefresh = true;
		
	}

	/**
	 * Starts a load-more round for all six lists at once, whichever list was pulled: e.g. page 1
	 * becomes 2 with pageBeforeLoadMore 1, every list asks for page 2, and each reply is appended
	 * to its list.
	 */
	@Override
	public void onLoadMore() {
		pageBeforeLoadMore = page;
		page++;
		
		conferenceController.getConPerson(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"renwu",nid,page,false,true);
		
		conferenceController.getConCompany(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"enterprise",nid,page,false,true);
		
		conferenceController.getInteractive(mRequestType3,mMod,Constant.getCenterkey(mRequestType3),SettingManager.getUser(),nid,SettingManager.getMemberid(),page,false,true);
		
		mNewsController.getConNewsList(mRequestType2,mMod,Constant.getCenterkey(mRequestType2),SettingManager.getUser(),nid,page,false,true);
		
		conferenceController.getConDownload(mRequestType,mMod,Constant.getCenterkey(mRequestType),SettingManager.getUser(),"file",nid,page,false,false);
		
		conferenceController.getAboutConference(mRequestType1,mMod,Constant.getCenterkey(mRequestType1),SettingManager.getUser(),nid,page,false,false);
		
		// onRefresh is set too, so the next bind also stops the refresh headers; pendingLoadMore 6
		// matches the six requests above, one decrement per reply or failure.
		onRefresh = true;
		isLoadMore = true;
		pendingLoadMore = 6;
		
	}
	/**
	 * Builds one MyInteractive timeline from guestbooks, comments and signs, tagging each entry
	 * with guestbook, comment or sign, its unixtime and the source object; null and empty lists
	 * are treated alike, and all-empty input gives an empty list. Whole lists are concatenated
	 * when first and last times show no overlap, otherwise entries are inserted one by one. When
	 * each input list is sorted by descending unixtime, every branch yields a list in descending
	 * unixtime order.
	 */
	private List<MyInteractive> getMyInteractive(List<Guestbook> guestbooks,
			List<CommentConfer> comments, List<ConPerson> signs) {
		
		List<MyInteractive> myInteractive = new ArrayList<MyInteractive>();
		// 按时间合并留言、评论和签到
		if (guestbooks != null&&guestbooks.size() != 0 || comments != null&&comments.size() != 0 || signs != null&&signs.size() != 0) {
			
		
		// Exactly one non-empty list: its entries are wrapped in their given order.
		if (guestbooks != null&&guestbooks.size() > 0 && (comments == null||comments.size() == 0) && (signs == null||signs.size() == 0)) {
			for (int i = 0; i < guestbooks.size(); i++) {
				MyInteractive mInteractive = new MyInteractive();
				mInteractive.setName("guestbook");
				mInteractive.setTime(guestbooks.get(i).getUnixtime());
				mInteractive.setObject(guestbooks.get(i));
				myInteractive.add(mInteractive);
			}
		} else if ((guestbooks == null||guestbooks.size() == 0) && comments != null&&comments.size() > 0 && (signs == null||signs.size() == 0)) {
			for (int i = 0; i < comments.size(); i++) {
				MyInteractive mInteractive = new MyInteractive();
				mInteractive.setName("comment");
				mInteractive.setTime(comments.get(i).getUnixtime());
				mInteractive.setObject(comments.get(i));
				myInteractive.add(mInteractive);
			}

		}else if ((guestbooks == null||guestbooks.size() == 0) && (comments == null||comments.size() == 0) && signs != null&&signs.size() > 0) {
			for (int i = 0; i < signs.size(); i++) {
				MyInteractive mInteractive = new MyInteractive();
				mInteractive.setName("sign");
				mInteractive.setTime(signs.get(i).getUnixtime());
				mInteractive.setObject(signs.get(i));
				myInteractive.add(mInteractive);
			}

		}
		else if (guestbooks != null&&guestbooks.size() > 0 && comments != null&&comments.size() > 0 && (signs == null||signs.size() == 0)) {

			// Guestbooks and comments: if the first guestbook's time is below the last comment's,
			// all comments go before all guestbooks; if the last guestbook's time is above the
			// first comment's, guestbooks come first; otherwise each comment is inserted.
			if (guestbooks.get(0).getUnixtime() < comments.get(
					comments.size() - 1).getUnixtime()) {
				for (int i = 0; i < comments.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("comment");
					mInteractive.setTime(comments.get(i).getUnixtime());
					mInteractive.setObject(comments.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < guestbooks.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("guestbook");
					mInteractive.setTime(guestbooks.get(i).getUnixtime());
					mInteractive.setObject(guestbooks.get(i));
					myInteractive.add(mInteractive);
				}

			} else if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > comments
					.get(0).getUnixtime()) {

				for (int i = 0; i < guestbooks.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("guestbook");
					mInteractive.setTime(guestbooks.get(i).getUnixtime());
					mInteractive.setObject(guestbooks.get(i));
					myInteractive.add(mInteractive);
				}

				for (int i = 0; i < comments.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("comment");
					mInteractive.setTime(comments.get(i).getUnixtime());
					mInteractive.setObject(comments.get(i));
					myInteractive.add(mInteractive);
				}

			} else {
				for (int i = 0; i < guestbooks.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("guestbook");
					mInteractive.setTime(guestbooks.get(i).getUnixtime());
					mInteractive.setObject(guestbooks.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < comments.size(); i++) {
					CommentConfer comment = comments.get(i);
					// Example: guestbook times 50, 30 and comments 40, 20 reach this branch; 40
					// first exceeds 30 at j = 1, giving 50, 40, 30, and 20 exceeds nothing, so the
					// last-element case appends it: 50, 40, 30, 20.
					outer: for (int j = 0; j < myInteractive.size(); j++) {

						// The test is strict, so a comment whose time equals an entry's is placed
						// after that entry.
						if (comment.getUnixtime() > myInteractive.get(j)
								.getTime()) {

							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("comment");
							mInteractive.setTime(comment.getUnixtime());
							mInteractive.setObject(comment);

							// The k loop moves every entry from j one slot right through
							// midInteractive, and the add after it re-appends the displaced last
							// entry, e.g. a, b, c with x at j = 1 becomes a, x, b, c.
							for (int k = j; k < myInteractive.size(); k++) {
								if (k == j ) {
									midInteractive = myInteractive.get(k);
									myInteractive.set(k, mInteractive);
								} else {
									MyInteractive mInteractive1 = myInteractive
											.get(k);
									myInteractive.set(k, midInteractive);
									midInteractive = mInteractive1;
								}
							}
							myInteractive.add(midInteractive);
							break outer;
						} else if (j != myInteractive.size() -1) {
							continue outer;
						} else {

							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("comment");
							mInteractive.setTime(comment.getUnixtime());
							mInteractive.setObject(comment);
							myInteractive.add(mInteractive);
							break outer;
						}

					}

				}

			}

		} else if (guestbooks != null&&guestbooks.size() > 0 && (comments == null||comments.size() == 0) && signs != null&&signs.size() > 0) {

			// Guestbooks and signs: the same three-way choice as guestbooks with comments, with
			// signs in the comments' role.
			if (guestbooks.get(0).getUnixtime() < signs.get(signs.size() - 1)
					.getUnixtime()) {

				for (int i = 0; i < signs.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("sign");
					mInteractive.setTime(signs.get(i).getUnixtime());
					mInteractive.setObject(signs.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < guestbooks.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("guestbook");
					mInteractive.setTime(guestbooks.get(i).getUnixtime());
					mInteractive.setObject(guestbooks.get(i));
					myInteractive.add(mInteractive);
				}

			} else if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > signs
					.get(0).getUnixtime()) {

				for (int i = 0; i < guestbooks.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("guestbook");
					mInteractive.setTime(guestbooks.get(i).getUnixtime());
					mInteractive.setObject(guestbooks.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < signs.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("sign");
					mInteractive.setTime(signs.get(i).getUnixtime());
					mInteractive.setObject(signs.get(i));
					myInteractive.add(mInteractive);
				}

			} else {

				for (int i = 0; i < guestbooks.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("guestbook");
					mInteractive.setTime(guestbooks.get(i).getUnixtime());
					mInteractive.setObject(guestbooks.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < signs.size(); i++) {
					ConPerson sign = signs.get(i);
					outer: for (int j = 0; j < myInteractive.size(); j++) {
						if (sign.getUnixtime() > myInteractive.get(j).getTime()) {

							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("sign");
							mInteractive.setTime(sign.getUnixtime());
							mInteractive.setObject(sign);
							for (int k = j; k < myInteractive.size(); k++) {
								if (k == j) {
									midInteractive = myInteractive.get(k);
									myInteractive.set(k, mInteractive);
								} else {
									MyInteractive mInteractive1 = myInteractive
											.get(k);
									myInteractive.set(k, midInteractive);
									midInteractive = mInteractive1;
								}
							}
							myInteractive.add(midInteractive);
							break outer;
						} else if (j != myInteractive.size()-1) {
							continue outer;
						} else {

							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("sign");
							mInteractive.setTime(sign.getUnixtime());
							mInteractive.setObject(sign);
							myInteractive.add(mInteractive);
							break outer;
						}

					}
				}

			}

		} else if ((guestbooks == null||guestbooks.size() == 0) && comments != null&&comments.size() > 0 && signs != null&&signs.size() > 0) {

			// Comments and signs: comments take the guestbooks' role, and signs go before them,
			// after them, or are inserted one by one.
			if (comments.get(0).getUnixtime() < signs.get(signs.size() - 1)
					.getUnixtime()) {

				for (int i = 0; i < signs.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("sign");
					mInteractive.setTime(signs.get(i).getUnixtime());
					mInteractive.setObject(signs.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < comments.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("comment");
					mInteractive.setTime(comments.get(i).getUnixtime());
					mInteractive.setObject(comments.get(i));
					myInteractive.add(mInteractive);
				}

			} else if (comments.get(comments.size() - 1).getUnixtime() > signs
					.get(0).getUnixtime()) {

				for (int i = 0; i < comments.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("comment");
					mInteractive.setTime(comments.get(i).getUnixtime());
					mInteractive.setObject(comments.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < signs.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("sign");
					mInteractive.setTime(signs.get(i).getUnixtime());
					mInteractive.setObject(signs.get(i));
					myInteractive.add(mInteractive);
				}

			} else {

				for (int i = 0; i < comments.size(); i++) {
					MyInteractive mInteractive = new MyInteractive();
					mInteractive.setName("comment");
					mInteractive.setTime(comments.get(i).getUnixtime());
					mInteractive.setObject(comments.get(i));
					myInteractive.add(mInteractive);
				}
				for (int i = 0; i < signs.size(); i++) {
					ConPerson sign = signs.get(i);
					outer: for (int j = 0; j < myInteractive.size(); j++) {
						if (sign.getUnixtime() > myInteractive.get(j).getTime()) {

							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("sign");
							mInteractive.setTime(sign.getUnixtime());
							mInteractive.setObject(sign);
							for (int k = j; k < myInteractive.size(); k++) {
								if (k == j) {
									midInteractive = myInteractive.get(k);
									myInteractive.set(k, mInteractive);
								} else {
									MyInteractive mInteractive1 = myInteractive
											.get(k);
									myInteractive.set(k, midInteractive);
									midInteractive = mInteractive1;
								}
							}
							myInteractive.add(midInteractive);
							break outer;
						} else if (j != myInteractive.size() - 1) {
							continue outer;
						} else {

							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("sign");
							mInteractive.setTime(sign.getUnixtime());
							mInteractive.setObject(sign);
							myInteractive.add(mInteractive);
							break outer;
						}

					}
				}

			}

		} else if (guestbooks != null&&guestbooks.size() > 0 && comments != null&&comments.size() > 0 && signs != null&&signs.size() > 0) {

			// All three lists: the outer tests check, in order, whether guestbooks sit wholly
			// before comments, wholly after comments, or wholly before signs, with a final branch
			// for the rest; inside each, the remaining list is concatenated at one end or inserted
			// entry by entry.
			if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > comments
					.get(0).getUnixtime()) {

				// Here guestbooks precede comments; signs go first if the first guestbook's time
				// is below the last sign's, last if the first sign's time is below the last
				// comment's, and are otherwise inserted.
				if (guestbooks.get(0).getUnixtime() < signs.get(
						signs.size() - 1).getUnixtime()) {

					// E.g. guestbooks 50, 40, comments 30, 20 and signs 70, 60: 40 > 30 enters the
					// outer branch and 50 < 60 puts signs first, giving 70, 60, 50, 40, 30, 20.
					for (int i = 0; i < signs.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("sign");
						mInteractive.setTime(signs.get(i).getUnixtime());
						mInteractive.setObject(signs.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < comments.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("comment");
						mInteractive.setTime(comments.get(i).getUnixtime());
						mInteractive.setObject(comments.get(i));
						myInteractive.add(mInteractive);
					}

				} else if (signs.get(0).getUnixtime() < comments.get(
						comments.size() - 1).getUnixtime()) {

					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < comments.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("comment");
						mInteractive.setTime(comments.get(i).getUnixtime());
						mInteractive.setObject(comments.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < signs.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("sign");
						mInteractive.setTime(signs.get(i).getUnixtime());
						mInteractive.setObject(signs.get(i));
						myInteractive.add(mInteractive);
					}

				} else {
					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < comments.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("comment");
						mInteractive.setTime(comments.get(i).getUnixtime());
						mInteractive.setObject(comments.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < signs.size(); i++) {
						ConPerson sign = signs.get(i);
						outer: for (int j = 0; j < myInteractive.size(); j++) {
							if (sign.getUnixtime() > myInteractive.get(j)
									.getTime()) {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("sign");
								mInteractive.setTime(sign.getUnixtime());
								mInteractive.setObject(sign);
								for (int k = j; k < myInteractive.size(); k++) {
									if (k == j) {
										midInteractive = myInteractive.get(k);
										myInteractive.set(k, mInteractive);
									} else {
										MyInteractive mInteractive1 = myInteractive
												.get(k);
										myInteractive.set(k, midInteractive);
										midInteractive = mInteractive1;
									}
								}
								myInteractive.add(midInteractive);
								break outer;
							} else if (j != myInteractive.size() - 1) {
								continue outer;
							} else {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("sign");
								mInteractive.setTime(sign.getUnixtime());
								mInteractive.setObject(sign);
								myInteractive.add(mInteractive);
								break outer;
							}

						}
					}
				}

			} else if (guestbooks.get(0).getUnixtime() < comments.get(
					comments.size() - 1).getUnixtime()) {

				// Here comments precede guestbooks; signs go first when their last time exceeds
				// the first comment's, last when their first time is below the last guestbook's,
				// and are otherwise inserted.
				if (comments.get(0).getUnixtime() < signs.get(signs.size() - 1)
						.getUnixtime()) {

					for (int i = 0; i < signs.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("sign");
						mInteractive.setTime(signs.get(i).getUnixtime());
						mInteractive.setObject(signs.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < comments.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("comment");
						mInteractive.setTime(comments.get(i).getUnixtime());
						mInteractive.setObject(comments.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}

				} else if (signs.get(0).getUnixtime() < guestbooks
						.get(guestbooks.size() - 1).getUnixtime()) {

					for (int i = 0; i < comments.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("comment");
						mInteractive.setTime(comments.get(i).getUnixtime());
						mInteractive.setObject(comments.get(i));
						myInteractive.add(mInteractive);
					}

					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}

					for (int i = 0; i < signs.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("sign");
						mInteractive.setTime(signs.get(i).getUnixtime());
						mInteractive.setObject(signs.get(i));
						myInteractive.add(mInteractive);
					}

				} else {

					for (int i = 0; i < comments.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("comment");
						mInteractive.setTime(comments.get(i).getUnixtime());
						mInteractive.setObject(comments.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < signs.size(); i++) {
						ConPerson sign = signs.get(i);
						outer: for (int j = 0; j < myInteractive.size(); j++) {
							if (sign.getUnixtime() > myInteractive.get(j)
									.getTime()) {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("sign");
								mInteractive.setTime(sign.getUnixtime());
								mInteractive.setObject(sign);
								for (int k = j; k < myInteractive.size(); k++) {
									if (k == j) {
										midInteractive = myInteractive.get(k);
										myInteractive.set(k, mInteractive);
									} else {
										MyInteractive mInteractive1 = myInteractive
												.get(k);
										myInteractive.set(k, midInteractive);
										midInteractive = mInteractive1;
									}
								}
								myInteractive.add(midInteractive);
								break outer;
							} else if (j != myInteractive.size()-1) {
								continue outer;
							} else {
								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("sign");
								mInteractive.setTime(sign.getUnixtime());
								mInteractive.setObject(sign);
								myInteractive.add(mInteractive);
								break outer;
							}

						}
					}

				}

			} else if (guestbooks.get(guestbooks.size() - 1).getUnixtime() > signs.get(0).getUnixtime()) {

				// Here guestbooks precede signs while guestbooks and comments overlap: if the last
				// sign's time exceeds the first comment's the order is guestbooks, signs,
				// comments; otherwise comments are inserted into guestbooks followed by signs.
				if (signs.get(signs.size() - 1).getUnixtime() > comments.get(0)
						.getUnixtime()) {

					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < signs.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("sign");
						mInteractive.setTime(signs.get(i).getUnixtime());
						mInteractive.setObject(signs.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < comments.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("comment");
						mInteractive.setTime(comments.get(i).getUnixtime());
						mInteractive.setObject(comments.get(i));
						myInteractive.add(mInteractive);
					}

				} else {

					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < signs.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("sign");
						mInteractive.setTime(signs.get(i).getUnixtime());
						mInteractive.setObject(signs.get(i));
						myInteractive.add(mInteractive);
					}
					for (int i = 0; i < comments.size(); i++) {
						CommentConfer comment = comments.get(i);
						outer: for (int j = 0; j < myInteractive.size(); j++) {
							if (comment.getUnixtime() > myInteractive.get(j)
									.getTime()) {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("comment");
								mInteractive.setTime(comment.getUnixtime());
								mInteractive.setObject(comment);
								for (int k = j; k < myInteractive.size(); k++) {
									if (k == j) {
										midInteractive = myInteractive.get(k);
										myInteractive.set(k, mInteractive);
									} else {
										MyInteractive mInteractive1 = myInteractive
												.get(k);
										myInteractive.set(k, midInteractive);
										midInteractive = mInteractive1;
									}
								}
								myInteractive.add(midInteractive);
								break outer;
							} else if (j != myInteractive.size()-1) {
								continue outer;
							} else {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("comment");
								mInteractive.setTime(comment.getUnixtime());
								mInteractive.setObject(comment);
								myInteractive.add(mInteractive);
								break outer;
							}

						}
					}

				}

			} else {

				// Guestbooks precede neither other list as a block: if the last sign's time
				// exceeds the first guestbook's, signs sit before guestbooks and comments are
				// placed first as a block or inserted; otherwise guestbooks are laid down and
				// comments, then signs, are inserted one by one.
				if (signs.get(signs.size() - 1).getUnixtime() > guestbooks.get(
						0).getUnixtime()) {

					// Comments go first as a block when their last time exceeds the first sign's.
					if (comments.get(comments.size() - 1).getUnixtime() > signs
							.get(0).getUnixtime()) {

						for (int i = 0; i < comments.size(); i++) {
							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("comment");
							mInteractive.setTime(comments.get(i)
									.getUnixtime());
							mInteractive.setObject(comments.get(i));
							myInteractive.add(mInteractive);
						}
						for (int i = 0; i < signs.size(); i++) {
							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("sign");
							mInteractive.setTime(signs.get(i).getUnixtime());
							mInteractive.setObject(signs.get(i));
							myInteractive.add(mInteractive);
						}
						for (int i = 0; i < guestbooks.size(); i++) {
							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("guestbook");
							mInteractive.setTime(guestbooks.get(i)
									.getUnixtime());
							mInteractive.setObject(guestbooks.get(i));
							myInteractive.add(mInteractive);
						}


					} else {

						for (int i = 0; i < signs.size(); i++) {
							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("sign");
							mInteractive.setTime(signs.get(i).getUnixtime());
							mInteractive.setObject(signs.get(i));
							myInteractive.add(mInteractive);
						}
						for (int i = 0; i < guestbooks.size(); i++) {
							MyInteractive mInteractive = new MyInteractive();
							mInteractive.setName("guestbook");
							mInteractive.setTime(guestbooks.get(i)
									.getUnixtime());
							mInteractive.setObject(guestbooks.get(i));
							myInteractive.add(mInteractive);
						}
						for (int i = 0; i < comments.size(); i++) {
							CommentConfer comment = comments.get(i);
							outer: for (int j = 0; j < myInteractive.size(); j++) {

								if (comment.getUnixtime() > myInteractive.get(
										j).getTime()) {

									MyInteractive mInteractive = new MyInteractive();
									mInteractive.setName("comment");
									mInteractive.setTime(comment.getUnixtime());
									mInteractive.setObject(comment);
									for (int k = j; k < myInteractive.size(); k++) {
										if (k == j) {
											midInteractive = myInteractive
													.get(k);
											myInteractive.set(k, mInteractive);
										} else {
											MyInteractive mInteractive1 = myInteractive
													.get(k);
											myInteractive.set(k,
													midInteractive);
											midInteractive = mInteractive1;
										}
									}
									myInteractive.add(midInteractive);
									break outer;
								} else if (j != myInteractive.size()-1) {
									continue outer;
								} else {

									MyInteractive mInteractive = new MyInteractive();
									mInteractive.setName("comment");
									mInteractive.setTime(comment
											.getUnixtime());
									mInteractive.setObject(comment);
									myInteractive.add(mInteractive);
									break outer;
								}

							}
						}

					}

				} else {

					for (int i = 0; i < guestbooks.size(); i++) {
						MyInteractive mInteractive = new MyInteractive();
						mInteractive.setName("guestbook");
						mInteractive.setTime(guestbooks.get(i).getUnixtime());
						mInteractive.setObject(guestbooks.get(i));
						myInteractive.add(mInteractive);
					}
					// Comments are inserted before signs, so each sign search below runs over a
					// list that already holds the comments.
					for (int i = 0; i < comments.size(); i++) {
						CommentConfer comment = comments.get(i);
						outer: for (int j = 0; j < myInteractive.size(); j++) {
							if (comment.getUnixtime() > myInteractive.get(j)
									.getTime()) {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("comment");
								mInteractive.setTime(comment.getUnixtime());
								mInteractive.setObject(comment);
								for (int k = j; k < myInteractive.size(); k++) {
									if (k == j) {
										midInteractive = myInteractive.get(k);
										myInteractive.set(k, mInteractive);
									} else {
										MyInteractive mInteractive1 = myInteractive
												.get(k);
										myInteractive.set(k, midInteractive);
										midInteractive = mInteractive1;
									}
								}
								myInteractive.add(midInteractive);
								break outer;
							} else if (j != myInteractive.size()-1) {
								continue outer;
							} else {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("comment");
								mInteractive.setTime(comment.getUnixtime());
								mInteractive.setObject(comment);
								myInteractive.add(mInteractive);
								break outer;
							}

						}
					}
					for (int i = 0; i < signs.size(); i++) {
						ConPerson sign = signs.get(i);
						outer: for (int j = 0; j < myInteractive.size(); j++) {
							if (sign.getUnixtime() > myInteractive.get(j)
									.getTime()) {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("sign");
								mInteractive.setTime(sign.getUnixtime());
								mInteractive.setObject(sign);
								for (int k = j; k < myInteractive.size(); k++) {
									if (k == j) {
										midInteractive = myInteractive.get(k);
										myInteractive.set(k, mInteractive);
									} else {
										MyInteractive mInteractive1 = myInteractive
												.get(k);
										myInteractive.set(k, midInteractive);
										midInteractive = mInteractive1;
									}
								}
								myInteractive.add(midInteractive);
								break outer;
							} else if (j != myInteractive.size() - 1) {
								continue outer;
							} else {

								MyInteractive mInteractive = new MyInteractive();
								mInteractive.setName("sign");
								mInteractive.setTime(sign.getUnixtime());
								mInteractive.setObject(sign);
								myInteractive.add(mInteractive);
								break outer;
							}

						}
					}

				}

			}
		} 
		}
		// Always a fresh ArrayList, never null, which keeps myInteractive non-null for setViewData
		// and the item-click check.
		return myInteractive;
	}
}
