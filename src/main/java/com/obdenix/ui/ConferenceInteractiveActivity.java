/*
 * Shows a pull-to-refresh, load-more list of a conference's guestbook messages, comments and
 * sign-ins, fetched through ConferenceController for the nid passed in the launching Intent. A
 * request is sent from onCreate, the reset button, onRefresh or onLoadMore. The controller answers
 * through OnNetRequestFinished or OnNetRequestError, which update the shared fields interactives,
 * page, isLoadMore and myInteractive and then post message codes to mHandler. Handler code 8 runs
 * setViewData, which binds myInteractive to the adapter and switches the footer and empty views.
 * getMyInteractive merges the three server lists into one newest-first list of tagged
 * MyInteractive wrappers, and tapping a comment entry opens ConferenceCommentActivity.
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
import com.obdenix.adpter.ConferenceInteractiveAdapter;
import com.obdenix.bean.MyInteractive;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.sdk.http.datamodel.Interactive;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, item-click, controller callback (BoDelegate) and XListView pull listener.
 * Every user action and every network answer therefore lands in one of the methods below, and all
 * list state lives in the fields of this one object.
 */
public class ConferenceInteractiveActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,BoDelegate,XListView.IXListViewListener{
	private static final String TAG = "ConferenceInteractiveActivity";
	
	/**
	 * 控件类
	 */
	private ImageView mIvBack;
	/**
	 * Empty-state view, made visible by setViewData whenever the merged list is null or has no
	 * entries.
	 */
	private LinearLayout mLlDatanull;
	/**
	 * Pull-to-refresh list whose onRefresh and onLoadMore callbacks come back to this activity
	 * through IXListViewListener.
	 */
	private XListView mLvConferenceAct;
	/**
	 * Built lazily in setViewData over myInteractive. Every non-load-more success sets it back to
	 * null, so the next setViewData builds a new adapter and calls setAdapter again; load-more
	 * pages keep the existing one.
	 */
	private ConferenceInteractiveAdapter adapter;
	/**
	 * Network-error panel shown in place of the list when Constant.getAPNType returns -1; its
	 * reset button retries the request.
	 */
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	
	/**
	 * 应用对象
	 */
	private ConferenceController mConferenceController;
	/**
	 * Id sent with every interactive request; -1 when the launching Intent has no nid extra.
	 */
	private int nid;
	/**
	 * Running server result. A first load, reset or refresh replaces it, and each load-more page
	 * has its lists appended to it. After each successful interactive response getMyInteractive is
	 * run over the whole of it, so the displayed list is rebuilt from all pages at once.
	 */
	private Interactive interactives;
	/**
	 * Scratch slot used by the insertion loops in getMyInteractive to carry the entry displaced at
	 * each shift step; its value means nothing between calls.
	 */
	private MyInteractive midInteractive;
	/**
	 * 1-based page number sent with each request: onRefresh resets it to 1, onLoadMore raises it,
	 * and OnNetRequestError takes back a load-more increment.
	 */
	private int page = 1;
	/**
	 * True while a pull-down refresh is pending, so setViewData knows to stop the refresh header;
	 * setViewData and handler code 6 clear it.
	 */
	private boolean onRefresh = false;
	/**
	 * Marks the pending request as a load-more. A success then merges into interactives instead of
	 * replacing it, and an error decrements page.
	 */
	private boolean isLoadMore = false;
	/**
	 * Merged, display-ordered list given to the adapter. It is cleared and refilled in place,
	 * never reassigned, so the adapter built over it keeps referring to the same list object.
	 */
	private List<MyInteractive> myInteractive = new ArrayList<MyInteractive>();
	
	//取得中心Key
	private String mRequestType = "plaza";
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Handler built without an explicit Looper, so it binds to the thread that constructs the
	 * activity and its cases run there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Codes: 8 redraws from myInteractive, 6 reports a network error, 7 a server-side failure,
		// 9 an empty load-more page. Any other code is ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 8:
					setViewData();
					break;
				
				//请求网络错误
				case 6:
					Toast.makeText(ConferenceInteractiveActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
					// Both indicators are stopped because the failed request may have been either
					// a refresh or a load-more. onRefresh is cleared so a later setViewData does
					// not stop a refresh that has already ended.
					mLvConferenceAct.stopRefresh();
					mLvConferenceAct.stopLoadMore();
					onRefresh = false;
					break;
					
				//请求失败
				case 7:
					// A failure code shows only this toast; the refresh and load-more indicators,
					// onRefresh and isLoadMore are left as they were on this path.
					Toast.makeText(ConferenceInteractiveActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
					break;
				
				case 9:
					// Posted when a load-more succeeds but its result object is null.
					Toast.makeText(ConferenceInteractiveActivity.this, R.string.more_no, Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_NO_TITLE has to be requested before setContentView, which is why it comes first
		// here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_interactive);
		
		
		// If getIntent returns null, nid keeps its field default of 0; if the extra is missing, it
		// becomes -1.
		Intent intent = getIntent();
		if(null != intent) {
			nid = intent.getIntExtra("nid", -1);
		}
		// The controller is handed this activity, which implements BoDelegate and so receives its
		// OnNetRequestFinished and OnNetRequestError calls.
		if (mConferenceController == null) {
			mConferenceController = new ConferenceController(this);
		}
		// Views must be looked up before listeners are attached, and before the network check
		// below touches mRlNeterror and mLvConferenceAct.
		initView();
		initViewListener();

		//判断网络是否可用
		if(-1 == Constant.getAPNType(this)) {
			// A return of -1 from Constant.getAPNType is treated as no connection. The error panel
			// replaces the list, and no request is sent until the reset button is pressed.
			Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvConferenceAct.setVisibility(View.GONE);
		}
		else {
			mRlNeterror.setVisibility(View.GONE);
			mLvConferenceAct.setVisibility(View.VISIBLE);
			// First load: page is still 1 and both trailing flags are false, so the answer
			// replaces interactives.
			callNetData();
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
		
		//清空引用
		mConferenceController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);		
		mLvConferenceAct = (XListView) findViewById(R.id.conference_activity_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvConferenceAct.setOnItemClickListener(this);
		mLvConferenceAct.setXListViewListener(this);
		// Enables pull-up loading so onLoadMore can fire; whether the footer shows is later set by
		// setViewData's multiple-of-40 test.
		mLvConferenceAct.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Plain load of the current page, with both trailing flags false, where onRefresh passes
		// true, false and onLoadMore false, true. From the reset button this resends whatever page
		// is current, not necessarily page 1.
		mConferenceController.getInteractive(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), nid, SettingManager.getMemberid(), page, false, false);
	}

	@Override
	protected void setViewData() {
		// The empty view is shown when myInteractive is null or holds no entries.
		if(myInteractive == null || myInteractive.size() == 0) {
			mLlDatanull.setVisibility(View.VISIBLE);
		}
		else {
			mLvConferenceAct.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		// A new adapter is made only on the first draw or after a non-load-more success has nulled
		// it. Redraws after a load-more reuse the adapter and just notify it.
		if( adapter == null ) {
			adapter = new ConferenceInteractiveAdapter(this,myInteractive);
			if(myInteractive != null) {
				// Footer is shown only when the entry count is an exact multiple of 40: 80 entries
				// show it, 57 hide it, and an empty list gives 0 % 40 == 0, so it shows too.
				if(myInteractive.size() % 40 == 0) {
					mLvConferenceAct.isShowFooterView(true);
				}
				else {
					mLvConferenceAct.isShowFooterView(false);
				}
			}
			else {
				mLvConferenceAct.isShowFooterView(false);
			}
			mLvConferenceAct.setAdapter(adapter);
		} 
		
		// The same footer rule runs on every call, so a redraw that reuses the adapter still
		// updates the footer after a load-more changes the count.
		if(myInteractive != null) {
			if(myInteractive.size() % 40 == 0) {
				mLvConferenceAct.isShowFooterView(true);
			}
			else {
				mLvConferenceAct.isShowFooterView(false);
			}
		}
		else {
			mLvConferenceAct.isShowFooterView(false);
		}
		
		//刷新适配器、关闭下拉刷新
		adapter.notifyDataSetChanged();
		// Only a pending pull-down refresh is stopped here; the load-more indicator is stopped in
		// OnNetRequestFinished or by handler code 6.
		if(onRefresh) {
			mLvConferenceAct.stopRefresh();
		}
		onRefresh = false;
	}

	/**
	 * 合并留言、评论和签到
	 */
	private List<MyInteractive> getMyInteractive(List<Guestbook> guestbooks, List<CommentConfer> comments, List<ConPerson> signs) {
		// Each input list is read as newest first: index 0 is its latest entry and the last index
		// its earliest, as the checks below compare get(0) of one list with get(size - 1) of
		// another. Each entry is wrapped in a MyInteractive tagged guestbook, comment or sign,
		// with its unixtime. When one list lies wholly after another, the lists are concatenated;
		// when time ranges overlap, entries are inserted one by one. The branches cover each mix
		// of empty and non-empty inputs, with null counted as empty.
		List<MyInteractive> myInteractives = new ArrayList<MyInteractive>();
		if((guestbooks == null || guestbooks.size() == 0)
				&& (comments == null || comments.size() == 0) 
				&& (signs == null || signs.size() == 0)) {
			// All three inputs empty or null: an empty list comes back, never null, so the caller
			// can addAll it directly.
			return myInteractives;
		}
		//留言不为空并且评论和签到为空
		else if(guestbooks != null && guestbooks.size() > 0
				&& (comments == null || comments.size() == 0) 
				&& (signs == null || signs.size() == 0)) {
			// A single non-empty source keeps its input order as it is.
			for(int i = 0; i < guestbooks.size(); i++) {
				MyInteractive myInteractive = new MyInteractive();
				myInteractive.setName("guestbook");
				myInteractive.setTime(guestbooks.get(i).getUnixtime());
				myInteractive.setObject(guestbooks.get(i));
				myInteractives.add(myInteractive);
			}
			return myInteractives;
		}
		//评论不为空并且留言和签到为空
		else if((guestbooks == null || guestbooks.size() == 0)
				&& (comments != null && comments.size() > 0) 
				&& (signs == null || signs.size() == 0)) {
			for(int i = 0; i < comments.size(); i++) {
				MyInteractive myInteractive = new MyInteractive();
				myInteractive.setName("comment");
				myInteractive.setTime(comments.get(i).getUnixtime());
				myInteractive.setObject(comments.get(i));
				myInteractives.add(myInteractive);
			}
			return myInteractives;
		}
		//签到不为空并且留言、评论为空
		else if((guestbooks == null || guestbooks.size() == 0)
				&& (comments == null || comments.size() == 0) 
				&& (signs != null && signs.size() > 0)) {
			for(int i = 0; i < signs.size(); i++) {
				MyInteractive myInteractive = new MyInteractive();
				myInteractive.setName("sign");
				myInteractive.setTime(signs.get(i).getUnixtime());
				myInteractive.setObject(signs.get(i));
				myInteractives.add(myInteractive);
			}
			return myInteractives;
		}
		//留言评论不为空并且签到为空
		else if(guestbooks != null && guestbooks.size() > 0
				&& comments != null && comments.size() > 0
				&& (signs == null || signs.size() == 0)) {
			//留言的最晚时间小于评论最早时间
			if(guestbooks.get(0).getUnixtime() < 
					comments.get(comments.size() -1).getUnixtime()) {
				//先添加评论
				for(int i = 0; i < comments.size(); i++) {
					// Comments all newer than guestbooks. For example, guestbooks [50, 30] and
					// comments [90, 60] give 50 < 60, so the result times are [90, 60, 50, 30].
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("comment");
					myInteractive.setTime(comments.get(i).getUnixtime());
					myInteractive.setObject(comments.get(i));
					myInteractives.add(myInteractive);
				}
				//添加留言
				for(int i = 0; i < guestbooks.size(); i++) {
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("guestbook");
					myInteractive.setTime(guestbooks.get(i).getUnixtime());
					myInteractive.setObject(guestbooks.get(i));
					myInteractives.add(myInteractive);
				}
				return myInteractives;
			}
			//留言的最早时间大于评论最晚时间
			else if(guestbooks.get(guestbooks.size() - 1).getUnixtime() > 
					comments.get(0).getUnixtime()) {
				//先添加留言
				for(int i = 0; i < guestbooks.size(); i++) {
					// Guestbooks all newer: an oldest guestbook of 40 against a newest comment of
					// 35 puts every guestbook first. When the edge times are equal, neither test
					// holds and the overlap path below runs.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("guestbook");
					myInteractive.setTime(guestbooks.get(i).getUnixtime());
					myInteractive.setObject(guestbooks.get(i));
					myInteractives.add(myInteractive);
				}
				//添加评论
				for(int i = 0; i < comments.size(); i++) {
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("comment");
					myInteractive.setTime(comments.get(i).getUnixtime());
					myInteractive.setObject(comments.get(i));
					myInteractives.add(myInteractive);
				}
				return myInteractives;
			}
			//交叉添加
			else {
				//先添加留言
				for(int i = 0; i < guestbooks.size(); i++) {
					// Overlapping ranges: guestbooks go in first in their own order. Each comment
					// is then inserted before the first entry that is strictly older, so a comment
					// with an equal time lands after the entries already holding that time.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("guestbook");
					myInteractive.setTime(guestbooks.get(i).getUnixtime());
					myInteractive.setObject(guestbooks.get(i));
					myInteractives.add(myInteractive);
				}

				for(int i = 0; i < comments.size(); i++) {
					CommentConfer comment = comments.get(i);
					// The scan restarts from index 0 for each comment, and the list grows by one
					// per comment, so later scans see earlier insertions.
					for(int j = 0; j < myInteractives.size(); j++) {
						if(comment.getUnixtime() > myInteractives.get(j).getTime()) {
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("comment");
							myInteractive.setTime(comment.getUnixtime());
							myInteractive.setObject(comment);
							
							// Inserts at j by hand: the new entry takes slot j, each later slot
							// takes the entry carried in midInteractive, and the entry pushed off
							// the end is appended. Example: times [90, 70, 50] with a comment at
							// 60 stop at j = 2, giving [90, 70, 60, 50].
							for(int k = j; k < myInteractives.size(); k++) {
								if(k == j) {
									midInteractive = myInteractives.get(k);
									myInteractives.set(k, myInteractive);
								}
								else {
									MyInteractive MyInteractive = myInteractives.get(k);
									myInteractives.set(k,midInteractive);
									midInteractive = MyInteractive;
								}
							}
							myInteractives.add(midInteractive);
							break;
						}
						else if(j == myInteractives.size() -1){
							// No strictly older entry was found up to the last index, so the
							// comment is the oldest so far and is appended; 40 after [90, 70, 50]
							// gives [90, 70, 50, 40]. The break is needed because the add grows
							// the list, and the next pass would reach the new last index and
							// append again without end.
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("comment");
							myInteractive.setTime(comment.getUnixtime());
							myInteractive.setObject(comment);
							myInteractives.add(myInteractive);
							break;
						}
					}
				}
				return myInteractives;
			}
		}
		//留言签到不为空并且评论为空
		else if(guestbooks != null && guestbooks.size() > 0
				&& (comments == null || comments.size() == 0) 
				&& (signs != null && signs.size() > 0)) {
			//留言的最晚时间小于签到最早时间
			if(guestbooks.get(0).getUnixtime() < 
					signs.get(signs.size() -1).getUnixtime()) {
				//先添加签到
				for(int i = 0; i < signs.size(); i++) {
					// Same three-way choice as guestbooks with comments, with ConPerson sign-ins
					// in place of comments: all sign-ins newer than the newest guestbook go first.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("sign");
					myInteractive.setTime(signs.get(i).getUnixtime());
					myInteractive.setObject(signs.get(i));
					myInteractives.add(myInteractive);
				}
				//添加留言
				for(int i = 0; i < guestbooks.size(); i++) {
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("guestbook");
					myInteractive.setTime(guestbooks.get(i).getUnixtime());
					myInteractive.setObject(guestbooks.get(i));
					myInteractives.add(myInteractive);
				}
				return myInteractives;
			}
			//留言的最早时间大于签到最晚时间
			else if(guestbooks.get(guestbooks.size() - 1).getUnixtime() > 
					signs.get(0).getUnixtime()) {
				//先添加留言
				for(int i = 0; i < guestbooks.size(); i++) {
					// Guestbooks all newer than every sign-in: guestbooks first, then sign-ins.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("guestbook");
					myInteractive.setTime(guestbooks.get(i).getUnixtime());
					myInteractive.setObject(guestbooks.get(i));
					myInteractives.add(myInteractive);
				}
				//添加签到
				for(int i = 0; i < signs.size(); i++) {
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("sign");
					myInteractive.setTime(signs.get(i).getUnixtime());
					myInteractive.setObject(signs.get(i));
					myInteractives.add(myInteractive);
				}
				return myInteractives;
			}
			//交叉添加
			else {
				//先添加留言
				for(int i = 0; i < guestbooks.size(); i++) {
					// Overlapping ranges: guestbooks form the base and each sign-in is inserted by
					// the same scan-and-shift steps as in the comment merge.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("guestbook");
					myInteractive.setTime(guestbooks.get(i).getUnixtime());
					myInteractive.setObject(guestbooks.get(i));
					myInteractives.add(myInteractive);
				}

				for(int i = 0; i < signs.size(); i++) {
					ConPerson sign = signs.get(i);
					for(int j = 0; j < myInteractives.size(); j++) {
						if(sign.getUnixtime() > myInteractives.get(j).getTime()) {
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("sign");
							myInteractive.setTime(sign.getUnixtime());
							myInteractive.setObject(sign);
							
							for(int k = j; k < myInteractives.size(); k++) {
								if(k == j) {
									midInteractive = myInteractives.get(k);
									myInteractives.set(k, myInteractive);
								}
								else {
									MyInteractive MyInteractive = myInteractives.get(k);
									myInteractives.set(k,midInteractive);
									midInteractive = MyInteractive;
								}
							}
							myInteractives.add(midInteractive);
							break;
						}
						else if(j == myInteractives.size() -1){
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("sign");
							myInteractive.setTime(sign.getUnixtime());
							myInteractive.setObject(sign);
							myInteractives.add(myInteractive);
							break;
						}
					}
				}
				return myInteractives;
			}
		}
		//评论签到不为空并且留言为空
		else if((guestbooks == null || guestbooks.size() == 0)
				&& (comments != null && comments.size() > 0) 
				&& (signs != null && signs.size() > 0)) {
			//评论的最晚时间小于签到最早时间
			if(comments.get(0).getUnixtime() < 
					signs.get(signs.size() -1).getUnixtime()) {
				//先添加签到
				for(int i = 0; i < signs.size(); i++) {
					// Comments take the place guestbooks had above: if the newest comment is older
					// than the oldest sign-in, all sign-ins go first.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("sign");
					myInteractive.setTime(signs.get(i).getUnixtime());
					myInteractive.setObject(signs.get(i));
					myInteractives.add(myInteractive);
				}
				//添加评论
				for(int i = 0; i < comments.size(); i++) {
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("comment");
					myInteractive.setTime(comments.get(i).getUnixtime());
					myInteractive.setObject(comments.get(i));
					myInteractives.add(myInteractive);
				}
				return myInteractives;
			}
			//评论的最早时间大于签到最晚时间
			else if(comments.get(comments.size() - 1).getUnixtime() > 
					signs.get(0).getUnixtime()) {
				//先添加评论
				for(int i = 0; i < comments.size(); i++) {
					// Comments all newer than every sign-in: comments first, then sign-ins.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("comment");
					myInteractive.setTime(comments.get(i).getUnixtime());
					myInteractive.setObject(comments.get(i));
					myInteractives.add(myInteractive);
				}
				//添加签到
				for(int i = 0; i < signs.size(); i++) {
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("sign");
					myInteractive.setTime(signs.get(i).getUnixtime());
					myInteractive.setObject(signs.get(i));
					myInteractives.add(myInteractive);
				}
				return myInteractives;
			}
			//交叉添加
			else {
				//先添加评论
				for(int i = 0; i < comments.size(); i++) {
					// Overlapping ranges: comments form the base and sign-ins are inserted one at
					// a time.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("comment");
					myInteractive.setTime(comments.get(i).getUnixtime());
					myInteractive.setObject(comments.get(i));
					myInteractives.add(myInteractive);
				}

				for(int i = 0; i < signs.size(); i++) {
					ConPerson sign = signs.get(i);
					for(int j = 0; j < myInteractives.size(); j++) {
						if(sign.getUnixtime() > myInteractives.get(j).getTime()) {
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("sign");
							myInteractive.setTime(sign.getUnixtime());
							myInteractive.setObject(sign);
							
							for(int k = j; k < myInteractives.size(); k++) {
								if(k == j) {
									midInteractive = myInteractives.get(k);
									myInteractives.set(k, myInteractive);
								}
								else {
									MyInteractive MyInteractive = myInteractives.get(k);
									myInteractives.set(k,midInteractive);
									midInteractive = MyInteractive;
								}
							}
							myInteractives.add(midInteractive);
							break;
						}
						else if(j == myInteractives.size() -1){
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("sign");
							myInteractive.setTime(sign.getUnixtime());
							myInteractive.setObject(sign);
							myInteractives.add(myInteractive);
							break;
						}
					}
				}
				return myInteractives;
			}
		}
		//留言评论签到不为空
		else if(guestbooks != null && guestbooks.size() > 0
				&& comments != null && comments.size() > 0
				&& signs != null && signs.size() > 0) {
			//留言的最早时间大于评论的最大时间
			if(guestbooks.get(guestbooks.size() - 1).getUnixtime() > 
					comments.get(0).getUnixtime()) {
				//留言的最晚时间小于签到最早时间
				if(guestbooks.get(0).getUnixtime() < 
						signs.get(signs.size() -1).getUnixtime()) {
					//先添加签到
					for(int i = 0; i < signs.size(); i++) {
						// All three lists are non-empty. The outer tests place guestbooks against
						// comments first, then sign-ins against that pair, and a list that
						// overlaps the others is inserted last. Here guestbooks are all newer than
						// comments and sign-ins all newer than guestbooks, giving signs,
						// guestbooks, comments.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					//添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					//添加评论
					for(int i = 0; i < comments.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					return myInteractives;
				}
				//签到的最晚时间小于评论的最早时间
				else if(signs.get(0).getUnixtime() < 
						comments.get(comments.size() - 1).getUnixtime()) {
					//先添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						// Guestbooks newer than comments, and sign-ins older than every comment:
						// straight concatenation of guestbooks, comments, signs.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					//添加评论
					for(int i = 0; i < comments.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					//添加签到
					for(int i = 0; i < signs.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					return myInteractives;
				}
				//交叉添加
				else {
					//先添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						// Guestbooks followed by comments already form one newest-first run, since
						// every guestbook is newer; sign-ins overlap it and are inserted one at a
						// time.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					//添加评论
					for(int i = 0; i < comments.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					for(int i = 0; i < signs.size(); i++) {
						ConPerson sign = signs.get(i);
						for(int j = 0; j < myInteractives.size(); j++) {
							if(sign.getUnixtime() > myInteractives.get(j).getTime()) {
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("sign");
								myInteractive.setTime(sign.getUnixtime());
								myInteractive.setObject(sign);
								
								for(int k = j; k < myInteractives.size(); k++) {
									if(k == j) {
										midInteractive = myInteractives.get(k);
										myInteractives.set(k, myInteractive);
									}
									else {
										MyInteractive MyInteractive = myInteractives.get(k);
										myInteractives.set(k,midInteractive);
										midInteractive = MyInteractive;
									}
								}
								myInteractives.add(midInteractive);
								break;
							}
							else if(j == myInteractives.size() -1){
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("sign");
								myInteractive.setTime(sign.getUnixtime());
								myInteractive.setObject(sign);
								myInteractives.add(myInteractive);
								break;
							}
						}
					}
					return myInteractives;
				}
			}
			//评论的最早时间大于留言的最大时间
			else if(guestbooks.get(0).getUnixtime() < 
					comments.get(comments.size() - 1).getUnixtime()) {
				//评论的最晚时间小于签到的最早时间
				if(comments.get(0).getUnixtime() < 
						signs.get(signs.size() -1).getUnixtime()) {
					//先添加签到
					for(int i = 0; i < signs.size(); i++) {
						// Comments all newer than guestbooks, and sign-ins newer still: signs,
						// comments, guestbooks.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					//添加评论
					for(int i = 0; i < comments.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					//添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					return myInteractives;
				}
				//签到的最晚时间小于留言的最早时间
				else if(signs.get(0).getUnixtime() < 
						guestbooks.get(guestbooks.size() - 1).getUnixtime()) {
					//先添加评论
					for(int i = 0; i < comments.size(); i++) {
						// Sign-ins older than every guestbook: comments, guestbooks, signs.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					//添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					//添加签到
					for(int i = 0; i < signs.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					return myInteractives;
				}
				//交叉添加
				else {
					//先添加评论
					for(int i = 0; i < comments.size(); i++) {
						// Comments then guestbooks form the sorted base; overlapping sign-ins are
						// inserted.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					//添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					for(int i = 0; i < signs.size(); i++) {
						ConPerson sign = signs.get(i);
						for(int j = 0; j < myInteractives.size(); j++) {
							if(sign.getUnixtime() > myInteractives.get(j).getTime()) {
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("sign");
								myInteractive.setTime(sign.getUnixtime());
								myInteractive.setObject(sign);
								
								for(int k = j; k < myInteractives.size(); k++) {
									if(k == j) {
										midInteractive = myInteractives.get(k);
										myInteractives.set(k, myInteractive);
									}
									else {
										MyInteractive MyInteractive = myInteractives.get(k);
										myInteractives.set(k,midInteractive);
										midInteractive = MyInteractive;
									}
								}
								myInteractives.add(midInteractive);
								break;
							}
							else if(j == myInteractives.size() -1){
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("sign");
								myInteractive.setTime(sign.getUnixtime());
								myInteractive.setObject(sign);
								myInteractives.add(myInteractive);
								break;
							}
						}
					}
					return myInteractives;
				}
			}
			//留言的最早时间大于签到的最晚时间
			else if(guestbooks.get(guestbooks.size() - 1).getUnixtime() > 
					signs.get(0).getUnixtime()) {
				//签到的最早时间大于评论的最晚时间
				if(signs.get(signs.size() - 1).getUnixtime() > 
						comments.get(0).getUnixtime()) {
					//先添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						// Reached when guestbooks and comments overlap or touch. Guestbooks are
						// newer than every sign-in, and sign-ins newer than every comment:
						// guestbooks, signs, comments.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					//添加签到
					for(int i = 0; i < signs.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					//添加评论
					for(int i = 0; i < comments.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					return myInteractives;
				}
				//交叉添加
				else {
					//先添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						// Guestbooks then sign-ins are already in order; comments, which overlap
						// the guestbooks, are inserted one at a time.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					//添加签到
					for(int i = 0; i < signs.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					for(int i = 0; i < comments.size(); i++) {
						CommentConfer comment = comments.get(i);
						for(int j = 0; j < myInteractives.size(); j++) {
							if(comment.getUnixtime() > myInteractives.get(j).getTime()) {
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("comment");
								myInteractive.setTime(comment.getUnixtime());
								myInteractive.setObject(comment);
								
								for(int k = j; k < myInteractives.size(); k++) {
									if(k == j) {
										midInteractive = myInteractives.get(k);
										myInteractives.set(k, myInteractive);
									}
									else {
										MyInteractive MyInteractive = myInteractives.get(k);
										myInteractives.set(k,midInteractive);
										midInteractive = MyInteractive;
									}
								}
								myInteractives.add(midInteractive);
								break;
							}
							else if(j == myInteractives.size() -1){
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("comment");
								myInteractive.setTime(comment.getUnixtime());
								myInteractive.setObject(comment);
								myInteractives.add(myInteractive);
								break;
							}
						}
					}
					return myInteractives;
				}
			}
			//签到的最早时间大于留言的最晚时间
			else if(signs.get(signs.size() - 1).getUnixtime() > 
					guestbooks.get(0).getUnixtime()) {
				//评论的最早时间大于签到的最晚时间
				if(comments.get(comments.size() - 1).getUnixtime() > 
						signs.get(0).getUnixtime()) {
					//先添加评论
					for(int i = 0; i < comments.size(); i++) {
						// Sign-ins newer than every guestbook, and comments newer than every
						// sign-in: comments, signs, guestbooks.
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("comment");
						myInteractive.setTime(comments.get(i).getUnixtime());
						myInteractive.setObject(comments.get(i));
						myInteractives.add(myInteractive);
					}
					//添加签到
					for(int i = 0; i < signs.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					//添加留言
					for(int i = 0; i < guestbooks.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					return myInteractives;
				}
				//交叉添加
				else {
					// Sign-ins then guestbooks form the base; the overlapping comments are
					// inserted.
					for(int i = 0; i < signs.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("sign");
						myInteractive.setTime(signs.get(i).getUnixtime());
						myInteractive.setObject(signs.get(i));
						myInteractives.add(myInteractive);
					}
					for(int i = 0; i < guestbooks.size(); i++) {
						MyInteractive myInteractive = new MyInteractive();
						myInteractive.setName("guestbook");
						myInteractive.setTime(guestbooks.get(i).getUnixtime());
						myInteractive.setObject(guestbooks.get(i));
						myInteractives.add(myInteractive);
					}
					for(int i = 0; i < comments.size(); i++) {
						CommentConfer comment = comments.get(i);
						for(int j = 0; j < myInteractives.size(); j++) {
							if(comment.getUnixtime() > myInteractives.get(j).getTime()) {
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("comment");
								myInteractive.setTime(comment.getUnixtime());
								myInteractive.setObject(comment);
								
								for(int k = j; k < myInteractives.size(); k++) {
									if(k == j) {
										midInteractive = myInteractives.get(k);
										myInteractives.set(k, myInteractive);
									}
									else {
										MyInteractive MyInteractive = myInteractives.get(k);
										myInteractives.set(k,midInteractive);
										midInteractive = MyInteractive;
									}
								}
								myInteractives.add(midInteractive);
								break;
							}
							else if(j == myInteractives.size() -1){
								MyInteractive myInteractive = new MyInteractive();
								myInteractive.setName("comment");
								myInteractive.setTime(comment.getUnixtime());
								myInteractive.setObject(comment);
								myInteractives.add(myInteractive);
								break;
							}
						}
					}
					return myInteractives;
				}
			}
			//全部交叉添加
			else {
				//先添加留言
				for(int i = 0; i < guestbooks.size(); i++) {
					// No list lies wholly apart from the others: guestbooks form the base, then
					// comments and after them sign-ins are inserted into the growing list.
					MyInteractive myInteractive = new MyInteractive();
					myInteractive.setName("guestbook");
					myInteractive.setTime(guestbooks.get(i).getUnixtime());
					myInteractive.setObject(guestbooks.get(i));
					myInteractives.add(myInteractive);
				}
				for(int i = 0; i < comments.size(); i++) {
					CommentConfer comment = comments.get(i);
					for(int j = 0; j < myInteractives.size(); j++) {
						if(comment.getUnixtime() > myInteractives.get(j).getTime()) {
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("comment");
							myInteractive.setTime(comment.getUnixtime());
							myInteractive.setObject(comment);
							
							for(int k = j; k < myInteractives.size(); k++) {
								if(k == j) {
									midInteractive = myInteractives.get(k);
									myInteractives.set(k, myInteractive);
								}
								else {
									MyInteractive MyInteractive = myInteractives.get(k);
									myInteractives.set(k,midInteractive);
									midInteractive = MyInteractive;
								}
							}
							myInteractives.add(midInteractive);
							break;
						}
						else if(j == myInteractives.size() -1){
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("comment");
							myInteractive.setTime(comment.getUnixtime());
							myInteractive.setObject(comment);
							myInteractives.add(myInteractive);
							break;
						}
					}
				}
				for(int i = 0; i < signs.size(); i++) {
					ConPerson sign = signs.get(i);
					for(int j = 0; j < myInteractives.size(); j++) {
						if(sign.getUnixtime() > myInteractives.get(j).getTime()) {
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("sign");
							myInteractive.setTime(sign.getUnixtime());
							myInteractive.setObject(sign);
							
							for(int k = j; k < myInteractives.size(); k++) {
								if(k == j) {
									midInteractive = myInteractives.get(k);
									myInteractives.set(k, myInteractive);
								}
								else {
									MyInteractive MyInteractive = myInteractives.get(k);
									myInteractives.set(k,midInteractive);
									midInteractive = MyInteractive;
								}
							}
							myInteractives.add(midInteractive);
							break;
						}
						else if(j == myInteractives.size() -1){
							MyInteractive myInteractive = new MyInteractive();
							myInteractive.setName("sign");
							myInteractive.setTime(sign.getUnixtime());
							myInteractive.setObject(sign);
							myInteractives.add(myInteractive);
							break;
						}
					}
				}
				return myInteractives;
			}
		}
		return myInteractives;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			//判断网络是否可用
			if(-1 == Constant.getAPNType(this)) {
				// Same network check as onCreate; when a connection is there, callNetData resends
				// the current page as a plain load.
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvConferenceAct.setVisibility(View.GONE);
			}
			else {
				mRlNeterror.setVisibility(View.GONE);
				mLvConferenceAct.setVisibility(View.VISIBLE);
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
		// Position is offset by one from myInteractive, so position 1 reads index 0. Only comment
		// entries react; guestbook and sign-in taps do nothing.
		if(myInteractive != null 
				&& myInteractive.get(position - 1).getObject() instanceof CommentConfer) {
			Intent intent = new Intent(this, ConferenceCommentActivity.class);
			CommentConfer com1 = (CommentConfer) myInteractive.get(position - 1).getObject();
			if(com1 != null) {
				Log.e("nid, pid", "" + com1.getNid() + "," + com1.getId());
				// The comment's nid and id are passed as the nid and pid extras that
				// ConferenceCommentActivity reads.
				intent.putExtra("nid", com1.getNid());
				intent.putExtra("pid", com1.getId());
				startActivity(intent);
			}
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType,
			int hasMore) {
		Log.e("test","false");
		// Network errors show a toast and close the spinners; a failed load-more gives back its page.
		if(isLoadMore) {
			isLoadMore = false;
			page--;
		}
		mHandler.sendEmptyMessage(6);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		@SuppressWarnings("rawtypes")
		MyResultInfo myResultInfo = (MyResultInfo)result.getObj();
		// The outcome is decided by getMyResult().getCode(): 1 is handled as success, while 100,
		// 200, 300, 400, 500 and any other code end in the failure toast of handler code 7.
		int code = myResultInfo.getMyResult().getCode();
		if(100 == code) {
			mHandler.sendEmptyMessage(7);
		}
		else if(200 == code) {
			mHandler.sendEmptyMessage(7);
		}
		else if(300 == code) {
			mHandler.sendEmptyMessage(7);
		}
		else if(400 == code) {
			mHandler.sendEmptyMessage(7);
		}
		else if(500 == code) {
			mHandler.sendEmptyMessage(7);
		}
		else if(1 == code) {
			// Only interactive responses are handled; a success for any other request type does
			// nothing here.
			if (requestType == NetRequestType.TYPE_INTERACTIVE) {
				Log.e("true","TYPE_INTERACTIVE");

				// For a load-more, each list of the new page is appended to the matching list in
				// interactives, or adopted when that list is still null; a null page posts the
				// no-more toast instead.
				if(isLoadMore) {
					isLoadMore = false;
					Interactive moreInteractives = (Interactive)myResultInfo.getResultObject();
					// No earlier result to merge with, so the new page becomes the whole result.
					if(moreInteractives != null && interactives == null) {
						interactives = moreInteractives;
					} else if(moreInteractives != null) {
						if(moreInteractives.getGuestbooks() != null) {
							if(interactives.getGuestbooks() == null) {
								interactives.setGuestbooks(moreInteractives.getGuestbooks());
							} else {
								interactives.getGuestbooks().addAll(moreInteractives.getGuestbooks());
							}
						}

						if(moreInteractives.getComments() != null) {
							if(interactives.getComments() == null) {
								interactives.setComments(moreInteractives.getComments());
							} else {
								interactives.getComments().addAll(moreInteractives.getComments());
							}
						}

						if(moreInteractives.getSigns() != null) {
							if(interactives.getSigns() == null) {
								interactives.setSigns(moreInteractives.getSigns());
							} else {
								interactives.getSigns().addAll(moreInteractives.getSigns());
							}
						}

						// Attentions are merged like the other lists, though getMyInteractive does
						// not read them.
						if(moreInteractives.getAttentions() != null) {
							if(interactives.getAttentions() == null) {
								interactives.setAttentions(moreInteractives.getAttentions());
							} else {
								interactives.getAttentions().addAll(moreInteractives.getAttentions());
							}
						}

					}else {
						mHandler.sendEmptyMessage(9);
					}

					// Load-more indicator stopped for every successful load-more, including one
					// whose page was null.
					mLvConferenceAct.stopLoadMore();
				} else {
					// A non-load-more success (first load, reset or pull refresh) drops all
					// earlier pages.
					interactives = (Interactive)myResultInfo.getResultObject();
					// 重置adapter
					adapter = null;
				}

				// If interactives is null, the merged list keeps its previous entries. Otherwise
				// it is cleared and rebuilt from all accumulated pages, so entries from a new page
				// are merged into the right time order across the three lists.
				if(interactives != null) {
					List<Guestbook> guestbooks = interactives.getGuestbooks();
					List<CommentConfer> comments = interactives.getComments();
					List<ConPerson> signs = interactives.getSigns();
					myInteractive.clear();
					myInteractive.addAll(getMyInteractive(guestbooks, comments, signs));
				}
				// The redraw runs through handler code 8, posted 1000 ms later.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
    	}
    	else {
			mHandler.sendEmptyMessage(7);
		}
	}

	@Override
	public void onRefresh() {
		// Starts again from page 1 with the first flag true. onRefresh is set so the setViewData
		// run after the answer stops the refresh header.
		page = 1;
		mConferenceController.getInteractive(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), nid, SettingManager.getMemberid(), page, true, false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// page is increased before the request, so the first load-more asks for page 2. A network
		// error rolls the page number back.
		page++;
		mConferenceController.getInteractive(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), nid, SettingManager.getMemberid(), page, false, true);
		isLoadMore = true;
	}
}
