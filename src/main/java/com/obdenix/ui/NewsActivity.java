/*
 * Shows one news article and lets the user mark it as a favourite or share it. onCreate reads the
 * article id and image url from the intent, prepares a local share image on a background thread,
 * and requests the article through NewsInfoController. The controllers report through
 * OnNetRequestFinished or OnNetRequestError, which only store data and post message codes to
 * mHandler. The handler does all view work: code 8 renders the article or, after a favourite
 * change, updates the star and refetches, and codes 6 and 7 show error toasts. ShareSDK results
 * arrive through the PlatformActionListener methods and become short-lived status notifications.
 */
package com.obdenix.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.application.MyApplication;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.CollectController;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.News;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.view.CImageGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 游戏资讯
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener,BoDelegate,PlatformActionListener{
	/**
	 * Message codes for mHandler; the handler also uses the bare values 6 for a request error, 7
	 * for a server code other than 1, and 8 for data ready.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	/**
	 * Article id from the intent extra "nid", or -1 when the extra is absent; it is sent with
	 * every news and favourite request.
	 */
	private int nid;
	/**
	 * Image address passed in by the caller; it is used only as the share image.
	 */
	private String imgurl;
	private ImageView mIvBack;
	private TextView tv_content;
	private ImageView mIvFav;
	private ImageView mIvShare;
	private TextView mTvTitle;
	private TextView mTvFrom;
	private ListView mLvContent;
	/**
	 * Latest article from the server; it is null until the first successful load, which is why the
	 * share and favourite clicks check it.
	 */
	private News news;
	private NewsInfoController mNewsController;
	private CollectController mCollectController;
	private String mRequestType = "news";
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * True while a refetch started by a favourite change is pending, so that message 8 does not
	 * render the article a second time.
	 */
	private boolean isRefresh = false;
	/**
	 * Set by both a successful add and a successful delete of a favourite, so that message 8
	 * updates the star and toast instead of rendering; the handler clears it.
	 */
	private boolean isFav = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news);
		Intent intent = getIntent();
		if(intent!=null){
			nid = intent.getIntExtra("nid", -1);
			imgurl = intent.getStringExtra("imgurl");
		}
		// ShareSDK is started here and stopped in onDestroy, so sharing works only between those
		// two calls.
		ShareSDK.initSDK(this);
		// Writing the share image touches storage, so it runs off the main thread; TEST_IMAGE may
		// still be unset when the screen is already visible.
		new Thread() {
			public void run() {
				initImagePath();
			}
		}.start();
		// Controllers must exist and views must be bound before callNetData, because the request
		// result drives handler code that writes to those views.
		mNewsController  = new NewsInfoController(this);
		mCollectController = new CollectController(this);
		initView();
		initViewListener();
		callNetData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
		mNewsController.clear();
		mCollectController.clear();
	}
	@Override
	protected void initView() {
		mIvBack = (ImageView)findViewById(R.id.back);
		mIvShare = (ImageView)findViewById(R.id.share);
		mIvFav = (ImageView)findViewById(R.id.fav);
		mTvTitle = (TextView)findViewById(R.id.title);
		mTvFrom = (TextView)findViewById(R.id.from);
		mLvContent = (ListView)findViewById(R.id.content);
		tv_content = (TextView) findViewById(R.id.tv_content);
		
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mIvShare.setOnClickListener(this);
		mIvFav.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// isRefresh is false on the first load, so this result goes through showNews; a favourite
		// change later calls getNews with it set to true.
		mNewsController.getNews(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
				SettingManager.getUser(), "show", nid,isRefresh);
	}

	@Override
	protected void setViewData() {
		// The filled star means iscoll is 1; any other value, or no article loaded, shows the
		// empty star.
		if(news!=null){
			if(news.getIscoll()==1){
				mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav2));
			}else{
				mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav));
			}
		}else{
			mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.share:
			// nothing to share until the news has been loaded
			if(news==null){
				break;
			}
			// Shares the article link as the title link, text and url, together with the caller's
			// image and the location held in MyApplication; results come back to this activity
			// through setCallback(this).
			OnekeyShare oks = new OnekeyShare();
			oks.setNotification(R.drawable.ic_launcher, " 游戏观察Share");
			oks.setTitle("分享内容的标题");
			oks.setTitleUrl ( news.getArticleUrl());
			oks.setText(news.getTitle()+"---"+news.getArticleUrl());
			oks.setImageUrl(this.imgurl);
			oks.setUrl(news.getArticleUrl());
			oks.setSite("site");
			oks.setSiteUrl("http://www.gamesite.example" );
			oks.setLatitude(( float) MyApplication.mLat);
			oks.setLongitude(( float) MyApplication.mLon );
			oks.setSilent(false );
			oks.setCallback(this);
			oks.show( this );
			break;
		case R.id.fav:
			if(news!=null){
				// iscoll 1 means collected, so a click removes the favourite; any other value adds
				// it, with the member id, type 1 and the article id.
				if(news.getIscoll()==1){
					mCollectController.delCollect("collect", mMod, Constant.getCenterkey("collect"), 
							SettingManager.getUser(), "dele", SettingManager.getMemberid(), 1, nid);
				}else{
					mCollectController.addCollect("collect", mMod, Constant.getCenterkey("collect"),
							SettingManager.getUser(), "add", SettingManager.getMemberid(), 1, nid);
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void showNews(){
			// Renders the HTML body, and CImageGetter supplies the inline images for tv_content.
			tv_content.setText(Html.fromHtml(news.getContent(), new CImageGetter(NewsActivity.this,tv_content), null));
		
		String title=news.getTitle();
		String from = news.getFromid()+"   "+news.getAddTime();
		mTvTitle.setText(title);
		// Appends to the label's current text, so a second call would repeat the source and time;
		// the isRefresh check in the handler avoids that second call.
		mTvFrom.setText(mTvFrom.getText()+from);
	}
	/**
	 *  以下是分享
	 */
	 private static final String FILE_NAME = "/picture.jpg";

	 /**
	  * Uses external storage when it is mounted and exists, otherwise the app files directory, and
	  * writes the launcher icon there as a quality-100 JPEG only if the file is missing; any
	  * failure leaves TEST_IMAGE null.
	  */
	 private void initImagePath() {
		 try {
			 if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ FILE_NAME;
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()
						+ FILE_NAME;
			}
			File file = new File( TEST_IMAGE);
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			TEST_IMAGE = null ;
		}
	}

	/**
	 * Path of the prepared share image; it is static, so it outlives the activity, and it is null
	 * after a failed preparation.
	 */
	public static String TEST_IMAGE;

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		// A network failure of any request type ends in the same http_error toast.
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		// Server codes 100 to 500, and any code other than 1, all end in message 7; only code 1
		// carries data.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();
		if( 100 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 200 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 300 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 400 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 500 == code){
			mHandler.sendEmptyMessage(7);
		}else if( 1 == code){
			//1 信息获取正确
			if (requestType == NetRequestType.TYPE_NEWS) {
				//资讯
				news = (News) myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(8);
			} else if (requestType == NetRequestType.TYPE_ADDCOLLECT){
				isFav = true;
				// Keeps the local copy in step with the server, with 1 for collected and 2 for not
				// collected; the handler reads it to choose the star and the toast.
				news.setIscoll(1);
				mHandler.sendEmptyMessage(8);
			}else if (requestType == NetRequestType.TYPE_DELCOLLECT){
				isFav = true;
				news.setIscoll(2);
				mHandler.sendEmptyMessage(8);
			}
		}else{
			mHandler.sendEmptyMessage(7);
		}
	}

	/**
	 * Created during construction on the main thread, so every view update posted here runs on
	 * that thread, whatever thread the controllers call back on.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TOAST: {
				String text = String.valueOf(msg.obj);
				Toast.makeText(NewsActivity.this, text, Toast.LENGTH_SHORT).show();
			}
			break;
			case 8:{
				// Trace: an add succeeds, so isFav is true and iscoll is 1, and this branch shows
				// the filled star, sets isRefresh and refetches; that TYPE_NEWS result then
				// reaches the else branch, which resets isRefresh without rendering again.
				if(isFav){
					if(news!=null){
						if(news.getIscoll() == 2){
							mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav));
							Toast.makeText(NewsActivity.this, R.string.delcollect, Toast.LENGTH_SHORT).show();
						}else{
							mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav2));
							Toast.makeText(NewsActivity.this, R.string.add_collect, Toast.LENGTH_SHORT).show();
						}
						isRefresh = true;
						mNewsController.getNews(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
								SettingManager.getUser(), "show", nid,isRefresh);
					}
					isFav = false;
				}else{
					if(!isRefresh){
						showNews();
						setViewData();
					}else{
						isRefresh = false;
					}
				}
			}
			break;
			case MSG_ACTION_CCALLBACK:{
				// arg1 is 1 for complete, 2 for error and 3 for cancel, as set by the listener
				// methods below; each notification is removed after 2000 ms.
				switch(msg.arg1){
					case 1:{
						showNotification(2000, "分享完成");
					}break;
					case 2: {
						showNotification(2000, "分享失败");
					}break;
					case 3: {
						showNotification(2000, "取消分享");
					}break;
				}
			}
			break;
			case MSG_CANCEL_NOTIFY:{
				// Delayed message from showNotification, carrying the manager and the id to
				// cancel.
				NotificationManager nm = (NotificationManager) msg.obj;
				if(nm != null){
					nm.cancel(msg.arg1);
				}
			}
			break;
			case 6: {
				Toast.makeText(NewsActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
			}
			break;
			case 7: {
				Toast.makeText(NewsActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
			}
			break;
			default: {
			}
			}
		}
	};

	@Override
	public void onCancel(Platform platform, int action) {
		// Turns the ShareSDK callback into a message so that the notification is built on the
		// handler's thread; arg2 keeps the action and obj keeps the platform.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		mHandler.sendMessage(msg);
	}
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		mHandler.sendMessage(msg);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		mHandler.sendMessage(msg);
	}
	private void showNotification(long cancelTime, String text) {
		
		try {
			Context app = getApplicationContext();
			NotificationManager nm = (NotificationManager) app
					.getSystemService( Context.NOTIFICATION_SERVICE);
			// Fixed id, so each share result replaces the previous notification, and cancelling
			// first clears an older one.
			final int id = Integer.MAX_VALUE / 13 + 1;
			nm.cancel(id);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.ic_launcher, text, when);
			// An empty intent means a tap opens nothing in particular, and FLAG_AUTO_CANCEL
			// removes the notification on tap.
			PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent(), 0);
			notification.setLatestEventInfo(app, getResources().getString( R.string.app_name), text , pi );
			notification.flags = Notification. FLAG_AUTO_CANCEL;
			// 让指定的通知页面从通知栏消失
			nm.notify(id, notification);
			// With cancelTime 2000, MSG_CANCEL_NOTIFY removes the notification two seconds later;
			// a value of zero or less keeps it.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = MSG_CANCEL_NOTIFY;
				msg.obj = nm;
				msg.arg1 = id;
				mHandler.sendMessageDelayed(msg, cancelTime);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	 /**
	  * For any source, loads picture.jpg from external storage and sizes it to its intrinsic width
	  * and height.
	  */
	 Html. ImageGetter imgGetter = new Html. ImageGetter() {
		@Override
		public Drawable getDrawable(String source ) {
		Log.e("source" , source);
		Drawable drawable = Drawable. createFromPath(Environment.getExternalStorageDirectory ()+"/picture.jpg" );
		drawable .setBounds(0 , 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
	};

}
