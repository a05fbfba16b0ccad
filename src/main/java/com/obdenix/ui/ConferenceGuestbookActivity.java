/*
 * Lists the messages left on one item, chosen by the "nid" extra, in a paged pull-to-refresh list,
 * and lets the user post a new message or delete one. GuestbookController sends the requests, and
 * OnNetRequestFinished and OnNetRequestError tell a list fetch, a post and a delete apart by
 * NetRequestType. View work is handed to mHandler. Besides the paged list mGuestbooks, a
 * first-page result can carry a single extra entry in guestbook. That entry shifts list positions,
 * changes the footer rule and is the only row that can be deleted. A successful post reloads page
 * 1, and a successful delete rebuilds the adapter.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferenceGuestbookAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.GuestbookController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.XListView;

import java.util.List;

public class ConferenceGuestbookActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, BoDelegate, XListView.IXListViewListener {
	private static final String TAG = "ConferenceGuestbookActivity";
	private int nid;
	private TextView mTvRelease;// 发布按钮
	private ImageView mIvBack;// 返回按钮
	private XListView mLvConferenceGuestbook;
	private LinearLayout mLlDatanull;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;// 刷新

	private GuestbookController mGuestbookController;
	private ConferenceGuestbookAdapter adapter;
	/**
	 * Taken from getResultAdObject of a first-page result. The click handlers treat it as list
	 * position 1.
	 */
	private Guestbook guestbook;

	private List<Guestbook> mGuestbooks;
	private boolean onRefresh = false;
	private boolean isLoadMore = false;
	private int page = 1;
	private String mRequestType = "guestbook";
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Posted after a successful delete, and kept apart from codes 6 to 9.
	 */
	public static final int DEL_OK = 2000;

	/**
	 * Handed to Constant.MyDialog by onItemLongClick. When run, it sends a delete for the gid of
	 * guestbook as guestbook stands at that moment.
	 */
	private DialogInterface.OnClickListener NegativeButtonListener = new DialogInterface.OnClickListener() {  
		@Override
		public void onClick(DialogInterface dialog, int which) {
			mGuestbookController.delGuestbook(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "dele",
					guestbook.getGid(), SettingManager.getMemberid());
			dialog.dismiss();
		}  
	};
	private DialogInterface.OnClickListener PositiveButtonListener;
	
	/**
	 * Codes 8, 6, 7 and 9 mean the same as on the download screen. DEL_OK drops the deleted entry
	 * and the adapter, so setViewData builds a new adapter without that entry.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				setViewData();
				break;
			case 6:
				Toast.makeText(ConferenceGuestbookActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ConferenceGuestbookActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 9:
				Toast.makeText(ConferenceGuestbookActivity.this, R.string.more_no, Toast.LENGTH_SHORT).show();
				break;
			case DEL_OK:
				Toast.makeText(ConferenceGuestbookActivity.this, R.string.del_ok, Toast.LENGTH_SHORT).show();
				guestbook = null;
				adapter = null;
				setViewData();
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_guestbook);
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
		}
		if (mGuestbookController == null) {
			mGuestbookController = new GuestbookController(this);
		}
		initView();
		initViewListener();
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this,"当前网络不可用，请稍后再试!",Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mLvConferenceGuestbook.setVisibility(View.GONE);
		} else {
			mRlNeterror.setVisibility(View.GONE);
			mLvConferenceGuestbook.setVisibility(View.VISIBLE);
			callNetData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mGuestbookController.clear();
	}

	@Override
	protected void initView() {
		mTvRelease = (TextView) findViewById(R.id.release);
		mIvBack = (ImageView) findViewById(R.id.back);
		mLlDatanull = (LinearLayout) findViewById(R.id.data_null);
		mLvConferenceGuestbook = (XListView) findViewById(R.id.conference_guestbook_list);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
	}
	
	@Override
	protected void initViewListener() {
		mTvRelease.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mLvConferenceGuestbook.setOnItemClickListener(this);
		mLvConferenceGuestbook.setOnItemLongClickListener(this);
		mLvConferenceGuestbook.setXListViewListener(this);
		mLvConferenceGuestbook.setPullLoadEnable(true);
		mBtnReset.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		mGuestbookController.getGuestbook(
				mRequestType,
				mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(),
				nid, 
				SettingManager.getMemberid(), 
				page, 
				false,
				false);
	}

	@Override
	protected void setViewData() {
		// The empty panel appears only when there is neither a list nor a single entry.
		if (mGuestbooks == null && guestbook==null){
			mLlDatanull.setVisibility(View.VISIBLE);
		}else{
			mLvConferenceGuestbook.setVisibility(View.VISIBLE);
			mLlDatanull.setVisibility(View.GONE);
		}
		if(adapter == null){
			adapter = new ConferenceGuestbookAdapter(this, mGuestbooks, guestbook);
			
			// Footer rule: when the single entry is present, a full page is a multiple of 9 list
			// rows; otherwise it is a multiple of 10. For example, 9 rows plus the entry shows the
			// footer, while 9 rows alone hides it.
			if (mGuestbooks!=null) {
				if (guestbook!=null){
					if (mGuestbooks.size()%9 == 0) {
						mLvConferenceGuestbook.isShowFooterView(true);
					}else{
						mLvConferenceGuestbook.isShowFooterView(false);
					}
				}else{
					if (mGuestbooks.size()%10 == 0) {
						mLvConferenceGuestbook.isShowFooterView(true);
					}else {
						mLvConferenceGuestbook.isShowFooterView(false);
					}
				}
			}else {
				mLvConferenceGuestbook.isShowFooterView(false);
			}
			mLvConferenceGuestbook.setAdapter(adapter);
		}
		if (mGuestbooks!=null) {
			if (guestbook!=null){
				if (mGuestbooks.size()%9 == 0) {
					mLvConferenceGuestbook.isShowFooterView(true);
				}else{
					mLvConferenceGuestbook.isShowFooterView(false);
				}
			}else {
				if (mGuestbooks.size()%10 == 0) {
					mLvConferenceGuestbook.isShowFooterView(true);
				}else {
					mLvConferenceGuestbook.isShowFooterView(false);
				}
			}
		}else {
			mLvConferenceGuestbook.isShowFooterView(false);
		}
		adapter.notifyDataSetChanged();
		if (onRefresh) {
			mLvConferenceGuestbook.stopRefresh();
		}
		onRefresh = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.release:
			dialog();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this,"当前网络不可用，请稍后再试!",Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mLvConferenceGuestbook.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mLvConferenceGuestbook.setVisibility(View.VISIBLE);
				callNetData();
			}
		default:
			break;
		}
	}
	
	/**
	 * The positive button is labelled cancel and has no listener. The negative button is labelled
	 * release: it posts non-empty text, and its success comes back as TYPE_ADDGUESTBOOK. Empty
	 * text shows a toast instead.
	 */
	protected void dialog() {
		final EditText et = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.input));
		builder.setPositiveButton(getResources().getString(R.string.CANCEL), null);
		builder.setNegativeButton(getResources().getString(R.string.release), new AlertDialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!"".equals(et.getText().toString())) {
					mGuestbookController.addGuestbook(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "add",
							nid, SettingManager.getMemberid(), et.getText().toString());
					dialog.dismiss();
				}else {
					Toast.makeText(ConferenceGuestbookActivity.this, "请输入留言信息！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setView(et);
		builder.create().show();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only position 1, and only while the single entry exists, opens the delete confirmation.
		// Returning false leaves the long press unconsumed.
		if (guestbook != null && arg2 == 1) {
			Constant.MyDialog(ConferenceGuestbookActivity.this,
					getResources().getString(R.string.delguestbook),
					getResources().getString(R.string.TITLE),
					getResources().getString(R.string.SURE),
					getResources().getString(R.string.CANCEL),
					NegativeButtonListener,
					PositiveButtonListener);
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Without the single entry, position p maps to mGuestbooks index p-1; with it, index p-2.
		// For example, with the entry shown, tapping position 3 opens get(1). The size checks keep
		// the index below the list size.
		if (guestbook == null || arg2 != 1){
			if (mGuestbooks != null) {
				if (guestbook == null) {
					if (mGuestbooks.size() > arg2 - 1) {
						Intent intent = new Intent(this,OtherInfoActivity.class);
						intent.putExtra("memberid", mGuestbooks.get(arg2 - 1).getMemberid());
						startActivity(intent);
					}
				} else {
					if (mGuestbooks.size() > arg2 - 2) {
						Intent intent = new Intent(this,OtherInfoActivity.class);
						intent.putExtra("memberid", mGuestbooks.get(arg2 - 2).getMemberid());
						startActivity(intent);
					}
				}
			}
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		Log.e("test", "false");
		// Ends a pending list fetch before the toast, so the list stops its spinner.
		endGuestbookRequest(arg0);
		mHandler.sendEmptyMessage(6);
	}

	/**
	 * Post and delete requests return at once, since they set neither flag. For a list fetch, the
	 * matching animation stops and its flag is cleared, and page is left unchanged.
	 */
	private void endGuestbookRequest(NetRequestType type) {
		if (type != NetRequestType.TYPE_GUESTBOOK) {
			return;
		}
		if (isLoadMore) {
			isLoadMore = false;
			mLvConferenceGuestbook.stopLoadMore();
		}
		if (onRefresh) {
			onRefresh = false;
			mLvConferenceGuestbook.stopRefresh();
		}
	}

	@Override
	public void OnNetRequestFinished(NetRequestType arg0, ControllerResult arg1) {
		// The result is cast without a check. Code 1 is success; any other code ends a pending
		// list fetch and posts 7.
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
		int code = myResultInfo.getMyResult().getCode();
		if (1 == code) {
			if(arg0 == NetRequestType.TYPE_GUESTBOOK){
				if (isLoadMore) {
					isLoadMore = false;
					// This local list shadows the guestbook field, so the single entry is kept on
					// load-more.
					List<Guestbook> guestbook = (List<Guestbook>)myResultInfo.getResultObject();
					if (guestbook != null){
						mGuestbooks.addAll(guestbook);
					} else {
						mHandler.sendEmptyMessage(9);
					}
					mLvConferenceGuestbook.stopLoadMore();
				}else {
					// A first-page result replaces both the list and the single entry, and drops
					// the adapter so that message 8 binds a new one.
					mGuestbooks = (List<Guestbook>)myResultInfo.getResultObject();
					this.guestbook = (Guestbook)myResultInfo.getResultAdObject();
					adapter = null;
				}
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}else if (arg0 == NetRequestType.TYPE_DELGUESTBOOK) {
				// The entry is cleared locally, with no refetch.
				mHandler.sendEmptyMessage(DEL_OK);
			}else if (arg0 ==  NetRequestType.TYPE_ADDGUESTBOOK){
				// After a successful post, the list is fetched again from the first page.
				page = 1;
				callNetData();
			}
		}  else {
			endGuestbookRequest(arg0);
			mHandler.sendEmptyMessage(7);
		}

	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1, and onRefresh is set after the call. The new rows replace
		// the list in OnNetRequestFinished.
		page = 1;
		mGuestbookController.getGuestbook(
				mRequestType,
				mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(),
				nid, 
				SettingManager.getMemberid(), 
				page, 
				true,
				false);
		onRefresh = true;
	}

	@Override
	public void onLoadMore() {
		// page rises before the request. Rows that come back are appended, while a failed or empty
		// next page leaves page raised.
		page += 1;
		mGuestbookController.getGuestbook(
				mRequestType,
				mMod,
				Constant.getCenterkey(mRequestType),
				SettingManager.getUser(),
				nid, 
				SettingManager.getMemberid(), 
				page, 
				false,
				true);
		isLoadMore = true;
	}

}
