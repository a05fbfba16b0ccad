/*
 * Builds the user panel from SettingManager: nickname, company name or an unverified notice,
 * avatar, and either a medal or a verify prompt. Each option row starts its own screen. Logout
 * asks for confirmation, unbinds push when it is bound, opens the login screen and finishes the
 * host activity. The medal views are held statically so setIcon can be called without an instance,
 * and onResume, onActivityResult and onDestroyView keep those references on the live view. When
 * UserInfoActivity returns result code 2, the avatar, name and medal state are refreshed from its
 * extras and SettingManager.
 */
package com.obdenix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.obdenix.R;
import com.obdenix.ui.CollectActivity;
import com.obdenix.ui.NewLoginActivity;
import com.obdenix.ui.NewsSearchActivity;
import com.obdenix.ui.PrivateLetterActivity;
import com.obdenix.ui.SettingActivity;
import com.obdenix.ui.UserInfoActivity;
import com.obdenix.ui.VisitActivity;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;
import com.obdenix.util.Utils;

/**
 * @about 用户信息Fragment
 */
public class UserFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	private ListView mLvList;
	private String[] navs;
	private String[] icons;
	private RelativeLayout mRlLoginout,mRlSetting;
	private RelativeLayout search, collect,visit, userinfo, privateletter;
	private TextView mTvAddress, mTvName;
	private CircularImage mIcon;
	/**
	 * These two views are static. setIcon and later calls act on the views of the UserFragment
	 * that was created, resumed or given a result last; they are cleared when that view goes.
	 */
	private static ImageView mIvMedal;
	private static TextView mTvMedal;
	private ImageLoader imageLoader;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
                             Bundle savedInstanceState) {  
		// Inflated without a parent, so layout parameters declared on the root of R.layout.right
		// are not resolved against container.
		View view = inflater.inflate(R.layout.right, null);
		mTvName = (TextView) view.findViewById(R.id.name);
		mTvAddress = (TextView) view.findViewById(R.id.address);
		mIvMedal = (ImageView) view.findViewById(R.id.image_medal);
		mTvMedal = (TextView) view.findViewById(R.id.medal);
		mRlSetting = (RelativeLayout) view.findViewById(R.id.setting);
		mRlLoginout = (RelativeLayout) view.findViewById(R.id.loginout);
		//用户信息页面我的选项
		search = (RelativeLayout) view.findViewById(R.id.search);
		collect = (RelativeLayout) view.findViewById(R.id.collect);
		visit = (RelativeLayout) view.findViewById(R.id.visit);
		userinfo = (RelativeLayout) view.findViewById(R.id.userinfo);
		privateletter = (RelativeLayout) view.findViewById(R.id.privateletter);
		
		// Created once per instance and reused if the view is created again.
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getActivity());
		}
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), NewsSearchActivity.class);
				startActivity(intent);
			}
		});
		collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CollectActivity.class);
				startActivity(intent);
			}
		});
		visit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), VisitActivity.class);
				startActivity(intent);
			}
		});
		userinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), UserInfoActivity.class);
				// Started for a result so onActivityResult can refresh avatar, name and medal;
				// request code 0 is shared with the medal prompt below.
				startActivityForResult(intent, 0);
			}
		});
		privateletter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PrivateLetterActivity.class);
				startActivity(intent);
			}
		});
		//用户信息设置
		mRlSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);
			}
		});
		
		mRlLoginout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener NegativeButtonListener = new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Push is stopped and the bind flag cleared only when Utils.hasBind
						// reports a binding; in both cases the login screen opens and the host
						// activity finishes, so back does not return to this panel.
						if (Utils.hasBind(getActivity().getApplicationContext())) {
							PushManager.stopWork(getActivity().getApplicationContext());
							Utils.setBind(getActivity().getApplicationContext(), false);
							Log.e("解除绑定", "解除绑定");
						} else {
							Log.e("解除绑定", "不需要解除绑定");
						}
						dialog.dismiss();
						Intent intent = new Intent(getActivity(), NewLoginActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				};
				Constant.MyDialog(getActivity(), 
						getResources().getString(R.string.LOGOUT),
						getResources().getString(R.string.TITLE),
						getResources().getString(R.string.SURE),
						getResources().getString(R.string.CANCEL),
						NegativeButtonListener,
						null);
			}
		});
		mTvMedal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the text that setIcon gives state 2 opens the profile screen; tapping the
				// state 3 text does nothing.
				if ("立即认证".equals(mTvMedal.getText())) {
					Intent intent = new Intent(getActivity(), UserInfoActivity.class);
					startActivityForResult(intent, 0);
				}
			}
		});
		mIcon = (CircularImage)view.findViewById(R.id.icon);
		navs = getResources().getStringArray(R.array.user_settings);
		icons = getResources().getStringArray(R.array.user_icons);
		
		String icon = SettingManager.getImgurl();
		
		Log.e("icon", "icon" + icon);
		mTvName.setText(SettingManager.getNichname());
		// State 2 replaces the company name with the unverified notice; every other state shows
		// the company name.
		if (2 == SettingManager.getStates()) {
			mTvAddress.setText("账号尚未实名认证");
		} else {
			mTvAddress.setText(SettingManager.getCompanyname());
		}
		imageLoader.displayImage(icon, mIcon,false);
		//实名认证状态提示
		setIcon(SettingManager.getStates());
        return view;
	
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-points the static views at this fragment's view, which getView returns once
		// onCreateView has run.
		mIvMedal = (ImageView) getView().findViewById(R.id.image_medal);
		mTvMedal = (TextView) getView().findViewById(R.id.medal);

	}
	
	/**
	 * 根据认证状态显示勋章或认证提示
	 * @param states 1 已认证, 2 未认证, 3 认证中
	 */
	public static void setIcon(int states){
		// Does nothing while no view is bound, e.g. before any onCreateView or after onDestroyView
		// cleared them.
		if (mTvMedal == null || mIvMedal == null) {
			return;
		}
		if (1 == states) {
			mTvMedal.setVisibility(View.GONE);
			mIvMedal.setVisibility(View.VISIBLE);
		} else {
			mTvMedal.setVisibility(View.VISIBLE);
			mIvMedal.setVisibility(View.GONE);
			// Only 2 and 3 set the text; any other value besides 1 shows the prompt with whatever
			// text it last had.
			if (2 == states) {
				mTvMedal.setText("立即认证");
			} else if (3 == states){
				mTvMedal.setText("认证中");
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		View view = getView();
		// Clears only when the static still points at this view's medal, so destroying an older
		// fragment leaves a newer one's references in place; the test runs before
		// super.onDestroyView.
		if (view != null && mTvMedal == view.findViewById(R.id.medal)) {
			mIvMedal = null;
			mTvMedal = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, since both starts use 0; only result code 2 with an intent
		// refreshes the panel.
		if (resultCode == 2 && data != null) {
			mIvMedal = (ImageView) getView().findViewById(R.id.image_medal);
			mTvMedal = (TextView) getView().findViewById(R.id.medal);
			String path = data.getStringExtra("picture");
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			// A null bitmap, e.g. from a path that cannot be decoded, keeps the current avatar.
			if (bitmap != null) {
				mIcon.setImageBitmap(bitmap);
			}
			String name = data.getStringExtra("name");
			mTvName.setText(name);
			// Same rules as setIcon, but the state is read from SettingManager.getStates() and the
			// views were re-fetched just above.
			if (1 == SettingManager.getStates()) {
				mTvMedal.setVisibility(View.GONE);
				mIvMedal.setVisibility(View.VISIBLE);
			} else {
				mTvMedal.setVisibility(View.VISIBLE);
				mIvMedal.setVisibility(View.GONE);
				if (2 == SettingManager.getStates()) {
					mTvMedal.setText("立即认证");
				} else if (3 == SettingManager.getStates()){
					mTvMedal.setText("认证中");
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
