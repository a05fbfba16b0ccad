/*
 * Lists the users passed in by the launching intent and reports the outcome of visit-plan and
 * meeting-invitation requests. setViewData hands the list, a VistController and a
 * MessageController to UserAdapter. Results come back through the BoDelegate callbacks, which turn
 * server codes into mHandler message ids so each toast is shown from the handler. Both controllers
 * are created in onCreate and cleared in onDestroy.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.UserAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.MessageController;
import com.obdenix.sdk.controller.VistController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.User;

import java.util.List;

/**
 * 关联此人的界面
 * 
 */
public class AboutUserActivity extends BaseActivity implements OnClickListener,
		BoDelegate {

	private ImageView mIvBack;
	private ListView mLvUsers;
	private List<User> users;
	private VistController vistController;
	private MessageController messageController;
	/**
	 * Handler id for a successful TYPE_ADDMESSAGE request. It must stay distinct from 6, 7, 8,
	 * 1034, 1035 and 1037, which mHandler also switches on.
	 */
	public static final int MESSAGE_OK = 2000;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(AboutUserActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(AboutUserActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				Toast.makeText(AboutUserActivity.this, "添加拜访计划",
						Toast.LENGTH_SHORT).show();
				break;
			case MESSAGE_OK:
				Toast.makeText(AboutUserActivity.this, "添加会面邀请",
						Toast.LENGTH_SHORT).show();
				break;
			case 1034:
				Toast.makeText(AboutUserActivity.this, "收件人不存在",
						Toast.LENGTH_SHORT).show();
				break;
			case 1035:
				Toast.makeText(AboutUserActivity.this, "被拜访人或公司id错误",
						Toast.LENGTH_SHORT).show();
				break;
			case 1037:
				Toast.makeText(AboutUserActivity.this, "拜访计划不能超过50条",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_user);
		Intent intent = getIntent();
		if (intent != null) {
			// Unchecked cast of the serializable "users" extra; if the extra is absent, users
			// stays null and UserAdapter receives null.
			users = (List<User>) intent.getSerializableExtra("users");
		}
		if (vistController == null) {
			// Each controller is built with this activity, which implements BoDelegate; both are
			// released in onDestroy.
			vistController = new VistController(this);
		}
		if (messageController == null) {
			messageController = new MessageController(this);
		}
		initView();
		initViewListener();
		setViewData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		vistController.clear();
		messageController.clear();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLvUsers = (ListView) findViewById(R.id.user_list);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
	}

	@Override
	protected void setViewData() {
		// A new adapter is built on every call and is given both controllers along with the users.
		UserAdapter adapter = new UserAdapter(this, users, vistController, messageController);
		mLvUsers.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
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
		final MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// Codes 100 to 500 and any unlisted code become message 7. Code 1 is split by request
		// type, and a success for any other type posts nothing.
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
			if (requestType == NetRequestType.TYPE_ADDVIST) {
				mHandler.sendEmptyMessage(8);
			} else if (requestType == NetRequestType.TYPE_ADDMESSAGE) {
				mHandler.sendEmptyMessage(MESSAGE_OK);
			}
		} else if (code == 1034) {
			mHandler.sendEmptyMessage(1034);
		} else if (code == 1037) {
			mHandler.sendEmptyMessage(1037);
		} else if (code == 1035) {
			mHandler.sendEmptyMessage(1035);
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
}
