/*
 * Shows the slide menu as a list built from the nav_settings and icon_settings string arrays, and
 * hands each tapped position to MainActivity, which switches content and closes the menu. A tap
 * while the stored state is not 1 also asks CertificateController for the current state. Results
 * come back through the BoDelegate callbacks, which only post message codes to mHandler. The
 * handler shows a toast or, when the state has changed, refreshes UserFragment's icon.
 */
package com.obdenix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.LeftAdapter;
import com.obdenix.bean.People;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CertificateController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.ui.MainActivity;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.util.ArrayList;

/**
 * 菜单Fragment
 * 
 */
public class MenuFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, BoDelegate {
	private String[] navs, icons;
	private ListView mLvItem;
	private LeftAdapter adapter;
	private CertificateController mCertificateController;
	/**
	 * Static, so the last tapped position is shared by every instance and outlives this one.
	 */
	public static int mPosition = 0;
	private String mRequestType = "certificate";
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * 创建fragment实例（peoples 未使用）
	 * 
	 * @param peoples
	 * @return
	 */
	public static MenuFragment newInstance(ArrayList<People> peoples) {
		MenuFragment f = new MenuFragment();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		if (arg != null) {
			getArguments().getInt("num");
		}
		navs = getResources().getStringArray(R.array.nav_settings);
		icons = getResources().getStringArray(R.array.icon_settings);
		// Created once per instance, with this fragment as the BoDelegate that receives its
		// results; onDestroy clears it.
		if (mCertificateController == null) {
			mCertificateController = new CertificateController(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_list, null);
		mLvItem = (ListView) mView.findViewById(R.id.list);
		adapter = new LeftAdapter(getActivity(), navs, icons);
		mLvItem.setAdapter(adapter);
		mLvItem.setOnItemClickListener(this);
		// Row 0 starts out selected and checked, before any tap.
		mLvItem.setSelection(0);
		mLvItem.setItemChecked(0, true);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mCertificateController.clear();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A state of 1 skips the request, and any other value asks for the certificate. The reply
		// comes later through OnNetRequestFinished, so the navigation below does not wait for it.
		if (1 != SettingManager.getStates()) {
			mCertificateController.getCertificate(mRequestType, mMod,
					Constant.getCenterkey(mRequestType), SettingManager.getUser(), SettingManager.getMemberid());
		}
		mPosition = position;
		// Setting the adapter again makes the list rebuild its rows after mPosition has changed.
		mLvItem.setAdapter(adapter);

		((MainActivity) getActivity()).getFragmengList(position);
		((MainActivity) getActivity()).getSlideMenu().close(true);
	}

	/**
	 * Built without a Looper, so messages run on the thread that created the fragment. Message 6
	 * shows the http_error toast, 7 the http_failed toast, and 8 updates UserFragment's icon from
	 * the stored state.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(getActivity(), R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(getActivity(), R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				UserFragment.setIcon(SettingManager.getStates());
				break;
			}
		};
	};
	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}
	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Only code 1 counts as success; 100, 200, 300, 400, 500 and every other code post message
		// 7.
		if (100 == code) {
			mHandler.sendEmptyMessage(7);
		}else if (200 == code) {
			mHandler.sendEmptyMessage(7);
		}else if (300 == code) {
			mHandler.sendEmptyMessage(7);
		}else if (400 == code) {
			mHandler.sendEmptyMessage(7);
		}else if (500 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (1 == code){
			if (requestType == NetRequestType.TYPE_CERTIFICATE) {
				String states = (String) myResultInfo.getResultObject();
				// Integer.valueOf throws NumberFormatException if the reply is not numeric.
				// Example: a stored 0 and a reply of "1" store 1 and post 8, while a reply equal
				// to the stored state posts nothing.
				if (SettingManager.getStates() != Integer.valueOf(states)) {
					SettingManager.setStates(Integer.valueOf(states));
					mHandler.sendEmptyMessage(8);
				}
			}
		}else{
			mHandler.sendEmptyMessage(7);
		}
	}
}
