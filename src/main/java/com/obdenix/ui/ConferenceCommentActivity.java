/*
 * Shows one conference comment with its replies and lets the user post a reply to it. onCreate
 * reads nid and pid from the Intent, sets up the controller and image loader, binds the views and
 * requests the comment. The controller answers through the BoDelegate callbacks, which store the
 * result and post numbered messages to mHandler, so the view work runs on the main thread. A
 * successful post is followed by a fresh fetch.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferenceCommentAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CommonConferController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.CommentConferInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

/**
 * 会议评论（详情）
 * 
 */
public class ConferenceCommentActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, BoDelegate {
	private final static String TAG = "ConferenceCommentActivity";
	/**
	 * Message code for an accepted reply; mHandler handles it next to the small codes 6, 7 and 8.
	 */
	public static final int ADD_OK = 2000;
	/**
	 * 记录页码
	 */
	private int page = 1;

	/**
	 * Sent as the request type on every call here, and also used as the key for
	 * Constant.getCenterkey.
	 */
	private String mRequestType = "commonconfer";

	private CommonConferController mCommonConferController;
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Read from the Intent, -1 when the extra is missing; sent with both the fetch and each new
	 * reply.
	 */
	private int nid;
	private int pid;

	private ImageView mIvBack;
	private Button mBtnComment;
	private TextView mTvName;
	private TextView mTvAddtime;
	private TextView mTvDuty;
	private TextView mTvContent;
	private CircularImage mIvIcon;
	private ListView mLvConferenceAct;

	/**
	 * Last comment fetched successfully; null until then, which is why setViewData and the icon
	 * click check it.
	 */
	private CommentConferInfo mCommentConferInfo;

	private ConferenceCommentAdapter adapter;

	private ImageLoader imageLoader;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceCommentActivity.this,
						R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ConferenceCommentActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case ADD_OK:
				Toast.makeText(ConferenceCommentActivity.this, R.string.add_ok,
						Toast.LENGTH_SHORT).show();
				callNetData();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_comment);

		// 获取传进来的参数
		Intent intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
			pid = intent.getIntExtra("pid", -1);
		}

		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}

		if (null == mCommonConferController) {
			mCommonConferController = new CommonConferController(this);
		}

		// Views are bound before listeners are attached to them, and the fetch comes last so a
		// callback finds the views ready.
		initView();
		initViewListener();

		callNetData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mCommonConferController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvName = (TextView) findViewById(R.id.name);
		mTvAddtime = (TextView) findViewById(R.id.time);
		mTvDuty = (TextView) findViewById(R.id.duty);
		mTvContent = (TextView) findViewById(R.id.message);
		mIvIcon = (CircularImage) findViewById(R.id.icon);
		mBtnComment = (Button) findViewById(R.id.comment);
		mLvConferenceAct = (ListView) findViewById(R.id.comments);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mIvIcon.setOnClickListener(this);
		mBtnComment.setOnClickListener(this);
		mLvConferenceAct.setOnItemClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Uses action "show"; page stays 1 because nothing in this class changes it.
		mCommonConferController.getCommentConfer(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				"show", nid, pid, page, false, false);
	}

	@Override
	protected void setViewData() {
		if (mCommentConferInfo != null) {
			mCommentConferInfo.getMemberid();
			mTvName.setText(mCommentConferInfo.getUsername());
			mTvAddtime.setText(mCommentConferInfo.getAddtime());
			// Company name and duty are joined with no separator between them.
			mTvDuty.setText(mCommentConferInfo.getCompanyname()
					+ mCommentConferInfo.getDuty());
			mTvContent.setText(mCommentConferInfo.getContent());
			imageLoader.displayImage(mCommentConferInfo.getImgurl(), mIvIcon);

			// A new adapter is made on each render, so the re-fetch after ADD_OK replaces the
			// reply list instead of adding to it.
			adapter = new ConferenceCommentAdapter(this,
					mCommentConferInfo.getReplylist());
			mLvConferenceAct.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon:
			// 数据尚未加载时忽略点击
			if (mCommentConferInfo == null) {
				break;
			}
			Intent other = new Intent(this, OtherInfoActivity.class);
			// Opens the author's profile using the comment's member id.
			other.putExtra("memberid", mCommentConferInfo.getMemberid());
			startActivity(other);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.comment:
			dialog();
			break;

		default:
			break;
		}
	}

	/**
	 * The positive button is labelled with the cancel string and has no listener. The negative
	 * button, labelled release, sends the text.
	 */
	protected void dialog() {
		final EditText et = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.input));
		builder.setPositiveButton(
				getResources().getString(R.string.CANCEL), null);
		builder.setNegativeButton(
				getResources().getString(R.string.release),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the exact empty string is rejected; text made only of spaces is
						// sent.
						if ("".equals(et.getText().toString())) {
							Toast.makeText(ConferenceCommentActivity.this,
									R.string.qcom, Toast.LENGTH_SHORT).show();
						} else {
							// Posts with action "add", platform "android" and the logged-in member
							// id. The reply comes back in OnNetRequestFinished as
							// TYPE_ADDCOMMONCONFER.
							mCommonConferController.addCommentConfer(
									mRequestType, mMod,
									Constant.getCenterkey(mRequestType),
									SettingManager.getUser(), "add", nid, et
											.getText().toString(), "android",
									SettingManager.getMemberid(), pid);
							dialog.dismiss();
						}
					}
				});
		builder.setView(et);
		builder.create().show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// Every error, whatever the request type, ends in the http_error toast.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {

		// The controller result is cast to MyResultInfo with no type check.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();

		// Codes 100 to 500, and any code other than 1, all post message 7. Only 1 counts as
		// success.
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
		} else if (1 == code) { // 请求成功
			if (requestType == NetRequestType.TYPE_GETCOMMONCONFER) {
				Log.e("true", "TYPE_GETCOMMONCONFER");
				// Stored before the render message is posted, so the handler reads the new data.
				mCommentConferInfo = (CommentConferInfo) myResultInfo
						.getResultObject();
				// Rendering runs about 1000 ms after the data arrives.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			} else if (requestType == NetRequestType.TYPE_ADDCOMMONCONFER) {
				Log.e("true", "TYPE_ADDCOMMONCONFER");
				// ADD_OK makes the handler call callNetData, so the new reply shows after the
				// reload.
				mHandler.sendEmptyMessage(ADD_OK);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}

	}
}
