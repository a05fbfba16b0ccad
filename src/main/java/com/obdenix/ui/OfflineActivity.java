/*
 * Screen that lists offline download categories from the offlines string array; tapping a row asks
 * OfflineController to fetch that category. The controller answers through the BoDelegate
 * callbacks, which store the downloaded list in myOfflines and post a code to mHandler, so the
 * result toast appears on the main thread. Opening the screen sends no request, because
 * setViewData only fills the list from resources.
 */
package com.obdenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.OfflineAdapter;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.OfflineController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Offline;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.util.List;

public class OfflineActivity extends BaseActivity implements OnClickListener,OnItemClickListener,BoDelegate{

	// 返回按钮
	private ImageView mIvBack;
	
	// 离线类型列表
	private ListView mLvOffline;

	// 离线数据控制器
	private OfflineController offlineController;
	
	//网络请求变量
	private String mRequestType = "offline";
	private String mMod = "sele";
	private String mUser = "sampleuser";
	/**
	 * Category id sent with each request; it is one more than the tapped row index and starts at 1
	 * before any tap.
	 */
	private int catid = 1;
	
	// 离线类型
	private String[] offlines;
	
	// 加载网络中离线列表
	private List<Offline> myOfflines;

	/**
	 * Code 6 means the request itself failed, code 7 means the server answered with a
	 * non-success code, and code 8 means the category was downloaded.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 6:
					Toast.makeText(OfflineActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
					break;
				case 7:
					Toast.makeText(OfflineActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
					break;
				case 8:
					// Reports how many items arrived, counting a null list as 0.
					Toast.makeText(OfflineActivity.this, getString(R.string.offline_done, myOfflines == null ? 0 : myOfflines.size()), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_offline);
		
		offlines = getResources().getStringArray(R.array.offlines);
		if (offlineController == null) {
			offlineController = new OfflineController(this);
		}
		
		initView();
		initViewListener();
		setViewData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller that onCreate created.
		offlineController.clear();
	}
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) this.findViewById(R.id.back);
		mLvOffline = (ListView) this.findViewById(R.id.offline_list);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mLvOffline.setOnItemClickListener(this);
	}

	@Override
	protected void callNetData() {
		// Sends the current catid; the reply comes back through OnNetRequestFinished or
		// OnNetRequestError.
		offlineController.getOffline(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(),catid,550);
	}

	@Override
	protected void setViewData() {
		// The adapter shows only the category names from resources, not the downloaded myOfflines.
		OfflineAdapter adapter = new OfflineAdapter(this,offlines);
		mLvOffline.setAdapter(adapter);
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on rows past the end of offlines are ignored. A tap on the third row, position 2,
		// sets catid to 3 before the request.
		if (offlines.length > position) {
			catid = position+1;
			callNetData();
		}
	}
	
	// 接口回调请求失败方法
	@Override
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}
	// 接口回调请求成功方法
	@Override
	public void OnNetRequestFinished(NetRequestType arg0, ControllerResult arg1) {
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
		// Code 1 means success; 100 to 500 and any other code show the failure toast through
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

			// Only a TYPE_OFFLINE reply updates myOfflines; a successful reply of any other type
			// posts nothing.
			if (arg0 == NetRequestType.TYPE_OFFLINE) {
				myOfflines = (List<Offline>)myResultInfo.getResultObject();
				
				// 设置数据
				mHandler.sendEmptyMessage(8);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
}
