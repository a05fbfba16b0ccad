/*
 * Base for the app's screens: subclasses supply setup hooks, share a lazily built progress dialog,
 * forward resume and pause to TCAgent, and have both dialogs dismissed when destroyed.
 */
package com.obdenix.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;

import com.tendcloud.tenddata.TCAgent;

/**
 * 页面Activity的基类
 */
public abstract class BaseActivity extends Activity {
	
	protected abstract void setViewData();			// 设置数据至控件上
	protected abstract void initViewListener();		// 初始化控件的监听
	protected abstract void initView();				// 初始化所属控件
	protected abstract void callNetData();			// 填充网络参数，调用接口等
	
	public ProgressDialog mProgressDialog;
	protected  ProgressDialog mDialog;				// 进度 对话框
	
	/**
	 * Builds mDialog on the first call and returns the same instance afterwards; it can be
	 * cancelled with back but not by touching outside.
	 */
	protected ProgressDialog setDataDialog(){
		if (mDialog!=null) {
			return mDialog;
		}
		mDialog = new ProgressDialog(this);
		mDialog.setTitle("请稍候");
		mDialog.setMessage("数据加载中...");
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}
	
	/**
	 * 统计代码
	 */
	@Override  
	protected void onResume() {  
	   super.onResume();  
	   TCAgent.onResume(this);	  
	}  
	  
	/**
	 * 统计代码
	 */
	@Override  
	protected void onPause() {  
	   super.onPause();  
	   TCAgent.onPause(this);  
	}  

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so no dialog stays attached to the window being
		// destroyed.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		if (mDialog != null) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * The act argument is not read; requestWindowFeature has to run before setContentView.
	 */
	protected void onCreate(Activity act, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
}
