/*
 * Runs the app's start screen: it checks the server for a newer app version, can download and
 * install an update, and then either auto-registers the device or logs in before opening
 * MainActivity. onCreate records the device id and the installed version, then asks
 * VersionController for the server version. Controller results come back through
 * OnNetRequestFinished, which turns them into handler messages. The handler then decides between
 * the update dialog and the login step. The download runs on a worker thread and writes to a file
 * in external storage named by versionName; before the installer is launched, that file's package
 * name and signatures must match this app's. A successful login stores the member fields in
 * SettingManager and replaces this screen with MainActivity, and any request error goes to
 * MainActivity directly.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.RegisterController;
import com.obdenix.sdk.controller.VersionController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.LoginInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Version;
import com.obdenix.sdk.utils.Utils;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.util.TelManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class StartPageActivity extends BaseActivity implements BoDelegate{
	private RegisterController mRegisterController;
	private LoginInfo mLoginInfo;
	/**
	 * Used as the request type and as the input to Constant.getCenterkey for both autoRegister and
	 * login.
	 */
	private String mRequestType = "register";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private ProgressDialog pBar;
	
	/**
	 * Message codes for the download and version steps, kept apart from 6, 7 and 8, which the
	 * handler also uses.
	 */
	private static final int HTTP_DOWN_OK = 2000;
	private static final int HTTP_VERSION = 3000;
	
	/**
	 * Filled in onCreate; if the package lookup throws it stays 0, so any positive server version
	 * leads to the update dialog.
	 */
	private int versionCode;
	/**
	 * Also used as the file name of the downloaded package, so downFile and update both build the
	 * same path from it.
	 */
	private String versionName;
	private Version version;
	private VersionController versionController;
	/**
	 * Device id from TelManager; it is sent with autoRegister and copied into Utils.imei.
	 */
	private String signid;
	
	/**
	 * Created during construction on the main thread, so messages sent from the download thread or
	 * from controller callbacks are handled on that thread, where dialogs and toasts can be
	 * touched.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			// mLoginInfo was set just before this message by OnNetRequestFinished.
			case 8:

				setViewData();
				break;
			
			case 6:	//网络出错
				if (pBar != null) {
					pBar.cancel();
				}
				Toast.makeText(StartPageActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				// A failed download goes on as if the update had been declined.
				if (1==SettingManager.getOtherid()) {
					callNetData();
				}else {
					mRegisterController.login(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "login", SettingManager.getUsername(), SettingManager.getPassword());
				}
				break;
			case 7:	//返回结果错误
				Toast.makeText(StartPageActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();

				break;
			case HTTP_DOWN_OK:
				//下载完成 
				pBar.cancel();
				update();
				break;
			case HTTP_VERSION:
				//获取新版本对象

				if(version!=null){
					// The server version is a string parsed as an int: server "12" against
					// installed 11 shows the update dialog, while 11 or lower continues straight
					// to login.
					if (Integer.valueOf(version.getVertions()) > versionCode){
						doNewVersionUpdate();
					}else {
						// With otherid 1 the device registers itself by its id; otherwise the
						// stored username and password are used to log in.
						if (1==SettingManager.getOtherid()) {
							callNetData();
						}else {
							mRegisterController.login(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "login", SettingManager.getUsername(), SettingManager.getPassword());
						}
					}
					Log.e("url,sersion", version.getUrl()+","+version.getVertions());

				}
				
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start_page);
		
		// Read before any request because callNetData sends it with autoRegister.
		signid = TelManager.getDeviceId(this);
		Log.e("imei",signid+"imei");
		Utils.imei = signid;

		// Both controllers get this activity as their BoDelegate, so their results arrive in
		// OnNetRequestFinished or OnNetRequestError.
		if(mRegisterController == null){
			mRegisterController = new RegisterController(this);
		}
		if(versionController==null){
			versionController = new VersionController(this);
		}
		
		
		try {
			versionCode = Constant.getVerCode(this);
			versionName = Constant.getVersionName(this);
			Log.e("versionCode", versionCode+"....");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Only the version check starts here; the update, register and login steps all follow from
		// its result in the handler.
		versionController.getVersion("version", mMod , Constant.getCenterkey("version"), SettingManager.getUser());
	}
	
	@Override
	protected void initView() {
	}

	@Override
	protected void initViewListener() {		
	}

	@Override
	protected void callNetData() {
		// Auto-registration sends the fixed values "auto" and "android" together with the device
		// id.
		mRegisterController.autoRegister(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser() , "auto", "android", signid);
	}

	@Override
	protected void setViewData() {
		// Without a login result nothing happens and the start screen stays open.
		if(mLoginInfo!=null){
			Log.e("getMemberid", mLoginInfo.getMemberid());
			// States and member id arrive as strings and are parsed to ints before they are
			// stored; the values are saved before MainActivity starts, and finish() removes this
			// screen from the back stack.
			SettingManager.setStates(Integer.valueOf(mLoginInfo.getStates()));
			SettingManager.setMemberid(Integer.valueOf(mLoginInfo.getMemberid()));
			SettingManager.setImgurl(mLoginInfo.getImgurl());
			SettingManager.setCompanyname(mLoginInfo.getCompanyname());
			SettingManager.setNichname(mLoginInfo.getNichname());
			SettingManager.setUname(mLoginInfo.getUname());
			
			Intent intent = new Intent(StartPageActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both controllers are cleared here because both were created in onCreate.
		mRegisterController.clear();
		versionController.clear();
	}
	
	

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		Intent intent = new Intent(StartPageActivity.this,MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		// A missing result object and every code except 1 post message 7, which only shows a
		// toast, so the flow stops on this screen.
		MyResultInfo myResultInfo = (MyResultInfo)result.getObj();
		if (myResultInfo == null) {
			mHandler.sendEmptyMessage(7);
			return;
		}
		int code = myResultInfo.getMyResult().getCode();
		if(100 == code){
			mHandler.sendEmptyMessage(7);
		}else if(200 == code){

			mHandler.sendEmptyMessage(7);
		}else if(300 == code){

			mHandler.sendEmptyMessage(7);
		}else if(400 == code){

			mHandler.sendEmptyMessage(7);
		}else if(500 == code){

			mHandler.sendEmptyMessage(7);
		}else if(1 == code){	
			// Auto-register and login results are handled alike: each stores LoginInfo and then
			// continues in setViewData.
			if(requestType == NetRequestType.TYPE_AUTOREGISTER){
				mLoginInfo = (LoginInfo)myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);	
			}else if (requestType == NetRequestType.TYPE_RLOGIN) {
				mLoginInfo = (LoginInfo)myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);
			}else if (requestType == NetRequestType.TYPE_VERSION) {
				// The Version object is kept in a field because the handler, the dialog and the
				// download all read it later.
				version = (Version)myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(HTTP_VERSION);

			}
			
		}else{

			mHandler.sendEmptyMessage(7);
		}
	}
	
	/* 
	    * 弹出对话框通知用户更新程序 
	    * 
	    * 弹出对话框的步骤： 
	    *  1.创建alertDialog的builder. 
	    *  2.要给builder设置属性, 对话框的内容,样式,按钮 
	    *  3.通过builder 创建一个对话框 
	    *  4.对话框show()出来 
	    */
	private void doNewVersionUpdate(){
		StringBuffer sb = new StringBuffer();
		sb.append("发现新版本, 请更新！");
		sb.append("\n本次更新内容：" + version.getChangelog());
		Dialog dialog = new AlertDialog.Builder(StartPageActivity.this)
		.setTitle("软件更新").setMessage(sb.toString())
		// 设置内容
		.setPositiveButton("更新",// 设置确定按钮
			
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The progress dialog is only configured here; downFile shows it before
						// the worker thread starts.
						pBar = new ProgressDialog(StartPageActivity.this);    //进度条，在下载的时候实时更新进度，提高用户友好度
				        pBar.setTitle("正在下载");
				        pBar.setMessage("请稍候...");
				        pBar.setProgress(0);
				        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						downFile(version.getUrl());
					}
		})
		.setNegativeButton("暂不更新",
			new DialogInterface.OnClickListener() {
				// Declining the update continues with the same register-or-login choice used when
				// no update exists.
				public void onClick(DialogInterface dialog, int whichButton) {

				// 暂不更新时继续登录流程
					if (1==SettingManager.getOtherid()) {
						callNetData();
					}else {
						mRegisterController.login(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "login", SettingManager.getUsername(), SettingManager.getPassword());
					}
				}
		}).create();// 创建
		// 显示对话框
		dialog.show();
		}
	
    /**
     * Streams the response body in 1 KB chunks into the file on a new thread, then posts
     * HTTP_DOWN_OK; client or IO errors post message 6 instead.
     */
    void downFile(final String url) {
    	pBar.show();
    	new Thread() {
    	public void run() {
    		HttpClient client = new DefaultHttpClient();
    		HttpGet get = new HttpGet(url);
    		HttpResponse response;
    		try {
    			response = client.execute(get);
    			HttpEntity entity = response.getEntity();
    			// The percentage uses integer math: 512000 of 2048000 bytes gives 25. count*100
    			// is computed as a long so large files stay in range.
    			int length = (int)entity.getContentLength(); //获取文件大小
    			InputStream is = entity.getContent();
    			FileOutputStream fileOutputStream = null;
    			try {
    			if (is != null) {
    				// The file is created only when the entity has content; the same
    				// external-storage path is read back in update.
    				File file = new File(Environment.getExternalStorageDirectory(), versionName);	//file就是下载下来的文件
    				fileOutputStream = new FileOutputStream(file);
    				byte[] buf = new byte[1024];
    				int ch = -1;
    				int count = 0;
    				while ( (ch = is.read(buf)) != -1) {
    					fileOutputStream.write(buf, 0, ch);
    					count += ch;		
    					// For example, 512000 of 2048000 bytes gives 25.
    					int num = (int)(count*100L/length);
    					pBar.setProgress(num); //随着下载的继续，更新进度条的长度
    				}
    			}
    			// If the entity has no content stream, fileOutputStream is still null at this
    			// point.
    			fileOutputStream.flush();
    			if (fileOutputStream != null) {
    				fileOutputStream.close();
    			}
    			} finally {
    				// Closing again in finally covers an exception during writing; a stream that
    				// is already closed simply closes again.
    				if (fileOutputStream != null) {
    					fileOutputStream.close();
    				}
    				if (is != null) {
    					is.close();
    				}
    			}
    			// Reached only if the whole body was written. On an exception the handler closes
    			// the progress dialog and login goes on.
    			down();
    		} catch (ClientProtocolException e) {
    			e.printStackTrace();
    			mHandler.sendEmptyMessage(6);
    		} catch (IOException e) {
    				e.printStackTrace();
    				mHandler.sendEmptyMessage(6);
    			}
    		}
    	}.start();
    }
        	/**
    	 * 下载完成,通过handler将下载对话框取消
    	 */
        private void down() {
	    	// Returns control to the handler thread, which cancels the progress dialog and calls
	    	// update.
	    	mHandler.sendEmptyMessage(HTTP_DOWN_OK);
	    }
                	/**
    	 * 下载完成后安装新版本
    	 */
            private void update() {
	    	    File file = new File(Environment.getExternalStorageDirectory(), versionName);
	    	    // A file that is not a matching archive is deleted, and the flow falls back to
	    	    // register or login as if the update had been declined.
	    	    if (!isUpdateArchive(file)) {
	    	    	file.delete();
	    	    	Toast.makeText(StartPageActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
	    	    	if (1==SettingManager.getOtherid()) {
	    	    		callNetData();
	    	    	}else {
	    	    		mRegisterController.login(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "login", SettingManager.getUsername(), SettingManager.getPassword());
	    	    	}
	    	    	return;
	    	    }
	    	    // NEW_TASK plus ACTION_VIEW with the package-archive MIME type hands the file to
	    	    // the system installer; this activity is not finished here.
	    	    Intent intent = new Intent();
	    	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	    intent.setAction(Intent.ACTION_VIEW);
	    	    intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
	    	    startActivity(intent);
		    }

            /**
             * Returns true only when the archive parses, has this app's package name and carries a
             * non-empty signature array equal to the installed one.
             */
            private boolean isUpdateArchive(File file) {
            	PackageManager pm = getPackageManager();
            	// A file that cannot be parsed as a package gives null here and is rejected.
            	PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            	if (archive == null || !getPackageName().equals(archive.packageName)) {
            		return false;
            	}
            	try {
            		PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            		Signature[] expected = installed.signatures;
            		// Arrays.equals compares element by element with Signature.equals, so count
            		// and order must match the installed signatures.
            		return archive.signatures != null && archive.signatures.length > 0
            				&& Arrays.equals(expected, archive.signatures);
            	} catch (PackageManager.NameNotFoundException e) {
            		return false;
            	}
            }
	
	
}
