/*
 * Shows one news article in a WebView and lets the user favourite it, comment on it, share it or
 * report an error about it. onCreate reads the article id from the intent and loads an HTML
 * template from assets. When a network is available, it asks the news controller for the article
 * and for its favourite state and reply count. Controller replies arrive in OnNetRequestFinished,
 * which stores the result and posts a message code to mHandler. The handler fills the template,
 * updates the favourite icon and comment count, or shows toasts. Favourite toggling and share
 * results take the same route, and the isFav and isRefresh flags decide how a news reply is
 * treated.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.obdenix.sdk.controller.CommentController;
import com.obdenix.sdk.controller.ErrorReportController;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Info;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.News;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

/**
 * Acts as the click listener for its own views, as the BoDelegate that the four controllers report
 * back to, and as the ShareSDK action listener; onItemClick has an empty body.
 */
@SuppressLint("SetJavaScriptEnabled") public class NewNewsActivity extends BaseActivity implements View.OnClickListener,BoDelegate, PlatformActionListener,AdapterView.OnItemClickListener{
	
	private ImageView mIvBack,mIvShare,mIvFav;
	private WebView tv_content;
	private EditText mEtContent;
	private Button mBtnComment;
	private RelativeLayout mRlNeterror;
	private Button mBtnReset;
	private TextView mTvErrorReport;
	 
	private News news;
	private Info info;
	
	/**
	 * Article id from the intent extra nid; it stays -1 when the extra is absent and is sent as-is
	 * with every news, info, collect, comment and error-report request.
	 */
	private int nid;
	
	/**
	 * Image URL from the intent, used only as the share image.
	 */
	private String imgurl;
	
	/** 评论的弹出框 */
	private PopupWindow mPopupWindow = null;
	private EditText mEtMyContent;
	private Button mBtnMyComment;
	private Button mBtnCancel;
	private TextView mTvNum;
	
	/** 请求类型 */
	private String mRequestType = "news";
	/** 统计类型 */
	private String mMod = "sele";
	/** 用户 */
	private String mUser = "sampleuser";
	/** 是否为刷新请求 */
	private boolean isRefresh = false;
	/** 是否刚完成收藏或取消收藏 */
	private boolean isFav = false;
	
	private NewsInfoController mNewsController;
	private CollectController mCollectController;
	private ErrorReportController mErrorReportController;
	private CommentController mCommentController;
	
	/**
	 * Appended to the directory chosen in initImagePath, so it starts with a slash.
	 */
	private final static String FILE_NAME = "/picture.jpg";  
	
	/**
	 * Asset that holds the article HTML template; res receives its text in onCreate, and showNews
	 * then replaces its {{...}} placeholders.
	 */
	private String fileName = "newstemplate.html";  
	private String res = "";  
	/** 操作分享 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	/** Toast */
	private static final int MSG_TOAST = 1;
	/** 取消释放Notification */
	private static final int MSG_CANCEL_NOTIFY = 3;
	//添加评论
	private static final int ADDCOMMENT = 998;
	
	/**
	 * Handler codes 1, 2, 3, 998 and 1500 here, plus the literals 6, 7, 8 and 1038 used in the
	 * network callbacks and mHandler, are all distinct, so each message maps to exactly one case.
	 */
	private static final int INFO = 1500;
	
	 /**
	  * Path of a local JPEG written by initImagePath on a background thread; it is null if writing
	  * failed and unset until that thread finishes.
	  */
	 public static String TEST_IMAGE;  

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		
		setContentView(R.layout.new_activity_news);
		
		Intent intent = getIntent();
		if(intent != null){
			nid = intent.getIntExtra("nid", -1);
			imgurl = intent.getStringExtra("imgurl");
		}
		Log.e("nid",nid+".....");
		
		//初始化分享
		ShareSDK.initSDK(this);
		//准备分享用的本地图片
		new Thread()
        {
            public void run()
            {
				// Runs off the main thread because it may write a file; nothing in onCreate waits
				// for it.
				initImagePath();	
            }
        }.start();
        
		// The null checks create each controller only once; each is built with this activity, so
		// its results come back through OnNetRequestFinished and OnNetRequestError.
		if(mNewsController == null){
			mNewsController = new NewsInfoController(this);
		}
		if(mCollectController == null){
			mCollectController = new CollectController(this);
		}
		if(mErrorReportController == null){
			mErrorReportController = new ErrorReportController(this);
		}
		
		if(mCommentController == null){
			mCommentController = new CommentController(this);
		}
		
		InputStream in = null;
		try { 
			in = getResources().getAssets().open(fileName);  
			// available() is taken as the full asset size, and the whole file is read in one call;
			// on any exception res stays empty, so showNews would load an empty page.
			int length = in.available(); 
			byte [] buffer = new byte[length];   
			in.read(buffer);   
			res = EncodingUtils.getString(buffer, "UTF-8");   
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// initView must run before initViewListener and before the network check below, since both
		// use the views it looks up.
		initView();
		
		initViewListener();
		
		//网络请求所有数据
		if(-1 == Constant.getAPNType(this)){
			// Reached when getAPNType returns -1: the error panel with its reset button replaces
			// the WebView, and no request is sent; the reset button repeats this same check.
			Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			tv_content.setVisibility(View.GONE);
		}else{
			mRlNeterror.setVisibility(View.GONE);
			tv_content.setVisibility(View.VISIBLE);
			callNetData();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All four controllers were created in onCreate, so none is null when they are cleared
		// here.
		ShareSDK.stopSDK(this);
		
		mNewsController.clear();
		mCollectController.clear();
		mErrorReportController.clear();
		mCommentController.clear();
	}
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mIvShare = (ImageView) findViewById(R.id.share);
		mIvFav = (ImageView) findViewById(R.id.fav);
		mEtContent = (EditText) findViewById(R.id.content);
		mBtnComment = (Button) findViewById(R.id.comment);
		
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
		mTvErrorReport = (TextView) findViewById(R.id.errorreport);
		
		tv_content = (WebView) findViewById(R.id.tv_content);
		
		// Wide viewport plus overview mode makes the WebView scale the page to its width; the text
		// size is then forced to the largest setting.
		tv_content.getSettings().setUseWideViewPort(true);
		tv_content.getSettings().setLoadWithOverviewMode(true);
		tv_content.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
	}
	
	/**
	 * Builds a new comment popup on each call and wires its send and cancel buttons to onClick. It
	 * then forces the soft keyboard up and shows the popup centred on the root layout, moved 80
	 * pixels up by the -80 y offset.
	 */
	private void initPopupWindow() {
		View popView = LayoutInflater.from(this).inflate(R.layout.edit_item, null);
		
		mEtMyContent = (EditText) popView.findViewById(R.id.mycontent);
		mBtnMyComment = (Button) popView.findViewById(R.id.mycomment);
		mBtnCancel = (Button) popView.findViewById(R.id.cancel);
		mTvNum = (TextView) popView.findViewById(R.id.num);
		
		mBtnMyComment.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		
		mEtMyContent.setFocusable(true);
		mEtMyContent.setFocusableInTouchMode(true);
		mEtMyContent.requestFocus();
		
		mEtMyContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Shows how many of 176 characters remain; for example, 20 typed characters shows
				// 156. Nothing here limits the length, so the shown value goes below zero past
				// 176.
				mTvNum.setText(String.valueOf(176 - mEtMyContent.getText().length()));
			}
		});
		
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); 
		
		// Both keyboard calls use SHOW_FORCED so that the keyboard opens for the popup's text
		// field.
		imm.showSoftInput(mEtMyContent, InputMethodManager.SHOW_FORCED); 
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY); 
		mPopupWindow = new PopupWindow(popView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		mPopupWindow.setContentView(popView);
		// A background drawable is set so that the focusable, outside-touchable popup can be
		// dismissed by touching outside it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());  
		mPopupWindow.setFocusable(true);// 让弹出框可获取焦点  
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAtLocation((View) findViewById(R.id.new_activity_news), Gravity.CENTER, 0, -80);
	}
	
	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mIvShare.setOnClickListener(this);
		mIvFav.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
		mTvErrorReport.setOnClickListener(this);
		mBtnComment.setOnClickListener(this);
		
		// TYPE_NULL keeps the keyboard from opening for this field; the field only serves as a tap
		// target that opens the popup.
		mEtContent.setInputType(InputType.TYPE_NULL);
		mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.e("hasFocus","true");
					initPopupWindow();
					
					// Clearing focus calls this listener again with hasFocus false, which empties
					// the field, so the next tap regains focus and opens a fresh popup.
					mEtContent.clearFocus();
				}else{
					Log.e("hasFocus","false");
					mEtContent.setText("");
				}
			}
		});
		mEtContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	/**
	 * Sends two independent requests for the same nid: the article itself with action show and the
	 * current isRefresh flag, and the info record that carries favourite state and reply count.
	 * Replies may arrive in either order; see the INFO case in mHandler.
	 */
	@Override
	protected void callNetData() {
		// 新闻内容
		mNewsController.getNews(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				"show", nid, isRefresh);
		
		//获取收藏状态和评论数
		mNewsController.getInfo("info", mMod, Constant.getCenterkey("info"), SettingManager.getUser(), "News", SettingManager.getMemberid(), nid);
	}

	@Override
	protected void setViewData() {
		
		// Iscoll 1 selects the filled favourite icon; any other value, or a null news, selects the
		// empty one. Dismissing the progress dialog here ends the loading state after the first
		// render.
		if(news != null &&  news.getIscoll() == 1){
			mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav2));
		}else{
			mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav));
		}
		
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.reset:
				if(-1 == Constant.getAPNType(this)){
					Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
					mRlNeterror.setVisibility(View.VISIBLE);
					tv_content.setVisibility(View.GONE);
				}else{
					mRlNeterror.setVisibility(View.GONE);
					tv_content.setVisibility(View.VISIBLE);
					callNetData();
				}
				break;
			case R.id.share:
				// Share, comment list and favourite taps are ignored until the article has loaded,
				// because they read fields of news.
				if(news == null){
					break;
				}
				
				OnekeyShare oks = new OnekeyShare();
				
				// 分享时Notification的图标和文字
				oks.setNotification(R.drawable.ic_launcher, " 游戏观察Share");
				// 标题
				oks.setTitle(news.getTitle());
				// 标题的网络链接
				oks.setTitleUrl(news.getArticleUrl()); 
				// 分享文本
				oks.setText(news.getTitle()+"---"+news.getArticleUrl());
				
				// 图片的网络路径
				oks.setImageUrl(imgurl);
				// 网站名称和链接
				oks.setSite("site");
				// The article URL serves as the title link and the page URL, and it also follows
				// the title and three dashes in the share text.
				oks.setUrl(news.getArticleUrl()); 
				// 网站地址
				oks.setSiteUrl("http://www.gamesite.example"); 
				// 纬度
				oks.setLatitude((float) MyApplication.mLat);
				// 经度
				oks.setLongitude((float) MyApplication.mLon);
				// 是否直接分享（true则直接分享）
				oks.setSilent(false);
				// Results from the chosen platform come back to onComplete, onError and onCancel
				// below.
				oks.setCallback(this);
				
				oks.show(this);
				break;
			case R.id.comment:
				if(news == null){
					break;
				}
				Intent intent = new Intent(this,NewsCommentListActivity.class);
				// Passes news.getNid(), the id from the loaded article, rather than the intent's
				// nid.
				intent.putExtra("nid", news.getNid());
				startActivity(intent);
				break;
			case R.id.errorreport:
				dialog();
				break;
			case R.id.fav:
				//添加和删除收藏
				if(news != null){
					// Iscoll 1 means the article is favourited, so the tap removes it; any other
					// value adds it. The result arrives in OnNetRequestFinished as TYPE_DELCOLLECT
					// or TYPE_ADDCOLLECT.
					if(news.getIscoll() == 1){
						mCollectController.delCollect("collect", mMod, Constant.getCenterkey("collect"), SettingManager.getUser(), "dele", SettingManager.getMemberid(),1, nid);
					}else{
						mCollectController.addCollect("collect", mMod, Constant.getCenterkey("collect"), SettingManager.getUser(), "add", SettingManager.getMemberid(),1, nid);
					}
				}
				
				break;
			case R.id.mycomment:
				// The popup is dismissed before the text is checked, so an empty comment closes it
				// and shows only the toast; text made only of spaces is not empty and is sent.
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				
				if(!"".equals(mEtMyContent.getText().toString())){
					mCommentController.addComment("comment", mMod, Constant.getCenterkey("comment"), SettingManager.getUser(), nid, "add", mEtMyContent.getText().toString(), "android", SettingManager.getMemberid(), 0);
				}else{
					Toast.makeText(this, "请填写评论内容！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.cancel:
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				break;
		}
	}
	
	/**
	 * Builds the error-report dialog around a bare EditText. The positive button, labelled from
	 * the CANCEL string, has no listener and only closes the dialog, while the negative button
	 * sends the report.
	 */
	protected void dialog(){
		final EditText et = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.input));
		builder.setPositiveButton(getResources().getString(R.string.CANCEL), null);
		builder.setNegativeButton(getResources().getString(R.string.errorreport), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// AlertDialog buttons close the dialog after the listener returns, so with empty
				// text the toast appears and the dialog closes as well.
				if(!"".equals(et.getText().toString())){
					mErrorReportController.errorReport("errorReport", mMod, Constant.getCenterkey("errorReport"),
							SettingManager.getUser(), nid, "add", et.getText().toString(), "android", 
							SettingManager.getMemberid(), 5);
					dialog.dismiss();
				}else{
					Toast.makeText(NewNewsActivity.this, "请输入错误信息！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setView(et);
		builder.create().show();
	}
	
	
	/**
	 * Must run only after news is set; it fills the template and loads it. replace writes back
	 * into res, so after the first call the placeholders are gone, and any later call loads the
	 * page as it was first filled.
	 */
	private void showNews(){
		mBtnComment.setText(news.getReplyNum()+"");
		
		String title = news.getTitle();
		String fromTime = news.getFromid()+"" + "   " + news.getAddTime().substring(5);
		
		tv_content.getSettings().setJavaScriptEnabled(true);  
		
		// Title and source are HTML-escaped, while the content is inserted as raw HTML so its
		// markup and img tags render. substring(5) drops the first five characters of the add time
		// and throws if the string is shorter than five.
		res = res.replace("{{newstitle}}", TextUtils.htmlEncode(title));
		res = res.replace("{{newsfrom}}", TextUtils.htmlEncode(news.getSources()));
		res = res.replace("{{newstime}}", news.getAddTime().substring(5));
		res = res.replace("{{newscontent}}", news.getContent());
		
		tv_content.loadDataWithBaseURL("about:blank",res, "text/html",
				"utf-8", null);
		
		// The name imagelistner must match window.imagelistner in the script that
		// addImageClickListner injects; the client set next triggers that injection when the page
		// finishes loading.
		tv_content.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
		tv_content.setWebViewClient(new MyWebViewClient());
	}
	
	/**
	 * Object exposed to page script; openImage receives an image src and, using the context given
	 * here, starts ShowWebImageActivity with that src in the extra image.
	 */
	public class JavascriptInterface {   
	     private Context context;   
	    public JavascriptInterface(Context context) {   
	         this.context = context;   
	     }   
	     public void openImage(String img) {   
	             System.out.println(img);   
	             Log.e("img", img+"img");
	             
	             
	         	Intent intent = new Intent();  
	            intent.putExtra("image", img);  
	            intent.setClass(this.context, ShowWebImageActivity.class);  
	            this.context.startActivity(intent);  
	            
	             System.out.println(img);   
	     }  
	}  
	/**
	 * Keeps JavaScript on at page start and finish and, once a page has finished loading, attaches
	 * click handlers to its images.
	 */
	private class MyWebViewClient extends WebViewClient {   
	     @Override  
	     public boolean shouldOverrideUrlLoading(WebView view, String url) {   
	         return super.shouldOverrideUrlLoading(view, url);   
	     }   
	     @Override  
	     public void onPageFinished(WebView view, String url) {   
	         view.getSettings().setJavaScriptEnabled(true);     
	         // Images exist in the page only after it loads, so the handlers are attached here
	         // rather than before loading.
	         addImageClickListner();   
	         super.onPageFinished(view, url);   
	     }   
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {   
	         view.getSettings().setJavaScriptEnabled(true);    
	         super.onPageStarted(view, url, favicon);   
	     }    
	    @Override     
	     public void onReceivedError(WebView view, int errorCode,  
	             String description, String failingUrl) {  
	         super.onReceivedError(view, errorCode, description, failingUrl);   
	     }   
	 }  
	    // 给网页中的图片加上点击事件，点击后打开大图
	    private void addImageClickListner() {  
	        Log.e("addImageClickListner", "addImageClickListner");
	    
	        // Runs a script in the current page that sets onclick on every img element present at
	        // that moment; each click passes that image's src to openImage. Images the page adds
	        // later get no handler.
	        tv_content.loadUrl("javascript:(function(){" +   
	                "var objs = document.getElementsByTagName(\"img\"); " +   
	                "for(var i=0;i<objs.length;i++)  " +   
	                "{" +   
	                "    objs[i].onclick=function()  " +   
	                "    {  " +   
	                "        window.imagelistner.openImage(this.src);  " +   
	                "    }  " +   
	                "}" +   
	                "})()");  
	    } 
	    /**
	     * Uses external storage when it is mounted and its root exists, and otherwise the app
	     * files directory. It writes the launcher icon there as a JPEG at quality 100 unless the
	     * file already exists. Any throwable along the way sets TEST_IMAGE to null.
	     */
	    private void initImagePath() {  
            try {  
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())  
                            && Environment.getExternalStorageDirectory().exists()){  
                            TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + FILE_NAME;  
                    }  
                    else {  
                            TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath() + FILE_NAME;  
                    }  
		            File file = new File(TEST_IMAGE);  
		            // An existing file is kept as it is, so the write happens only once per
		            // location.
		            if (!file.exists()) {  
		                file.createNewFile();  
		                Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);  
		                FileOutputStream fos = new FileOutputStream(file);     
		                pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
		                fos.flush();  
		                fos.close();  
		            }  
            } catch (Throwable t){  
                t.printStackTrace();  
                TEST_IMAGE = null;  
            }  
		}  
	
	  /**************************************************************************************** 
	   * 网络回调
	   */
	  
	  @Override
	  public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		  Log.e("test","false");
		  // Posts code 6 so that the failure toast is shown from mHandler rather than from this
		  // callback.
		  mHandler.sendEmptyMessage(6);
		  if(mProgressDialog != null){
			  mProgressDialog.dismiss();
		  }
	  }
	
	  @Override
	  public void OnNetRequestFinished(NetRequestType requestType,ControllerResult result) {
		  // Casts the result object to MyResultInfo and branches on its code. Codes 100, 200, 300,
		  // 400 and 500, and any code other than 1 or 1038, all end the same way: the progress
		  // dialog is dismissed and code 7 shows a failure toast.
		  MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		  int code = myResultInfo.getMyResult().getCode();
		  if(100 == code){
			  if(mProgressDialog != null){
				  mProgressDialog.dismiss();
			  }
				mHandler.sendEmptyMessage(7);
		  }else if(200 == code){
			  if(mProgressDialog != null){
				  mProgressDialog.dismiss();
			  }
				mHandler.sendEmptyMessage(7);
		  }else if(300 == code){
			  if(mProgressDialog != null){
				  mProgressDialog.dismiss();
			  }
				mHandler.sendEmptyMessage(7);
		  }else if(400 == code){
			  if(mProgressDialog != null){
				  mProgressDialog.dismiss();
			  }
			 mHandler.sendEmptyMessage(7);
		  }else if(500 == code){
				if(mProgressDialog != null){
					  mProgressDialog.dismiss();
				  }
				mHandler.sendEmptyMessage(7);
		  }else if(1 == code){
			  
				// Code 1 is success, and the reply is dispatched by request type. The progress
				// dialog is not dismissed on this path; setViewData does that when the article is
				// first shown.
				if(requestType == NetRequestType.TYPE_NEWS){
					// news is replaced here, outside the handler; case 8 in mHandler then decides
					// whether to render it.
					news = (News) myResultInfo.getResultObject();
					Log.e("TYPE_NEWS","TYPE_NEWS");
					mHandler.sendEmptyMessage(8);
					
				}else if(requestType == NetRequestType.TYPE_ADDCOLLECT){
					// The favourite flag on news is updated locally, 1 for added and 2 for
					// removed, before case 8 reads it; news is non-null here because the fav tap
					// only sends a request when it is.
					isFav = true;
					news.setIscoll(1);
					mHandler.sendEmptyMessage(8);
					
				}else if(requestType == NetRequestType.TYPE_DELCOLLECT){
					isFav = true;
					news.setIscoll(2);
					mHandler.sendEmptyMessage(8);
				
				}else if(requestType == NetRequestType.TYPE_ADDCOMMENT){
					mHandler.sendEmptyMessage(ADDCOMMENT);
				}else if(requestType == NetRequestType.TYPE_INFO){
					Log.e("TYPE_INFO","TYPE_INFO");
					// Stored for the INFO case, which copies its favourite state and reply count
					// into news.
					info = (Info) myResultInfo.getResultObject();
					mHandler.sendEmptyMessage(INFO);
				}
				
		  }else if(code == 1038){
				if(mProgressDialog != null){
					  mProgressDialog.dismiss();
				  }
				// Code 1038 gets its own toast and returns early.
				mHandler.sendEmptyMessage(1038);
				return;
			 }else{
				 if(mProgressDialog != null){
					  mProgressDialog.dismiss();
				  }
					mHandler.sendEmptyMessage(7);
			 }
	};
	
	/**
	 * Created when the activity is constructed, so it runs on that thread's looper; all UI changes
	 * triggered by the network and share callbacks are made here.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 网络错误
			case 6:
				Toast.makeText(NewNewsActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			// 数据请求失败
			case 7:
				Toast.makeText(NewNewsActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 1038:
				Toast.makeText(NewNewsActivity.this, "收藏对象id错误", Toast.LENGTH_SHORT).show();
				break;
			// 新闻数据或收藏状态已更新
			case 8:
				// Case 8 serves two paths. After a favourite change (isFav true), it updates the
				// icon, shows a toast, sets isRefresh and requests the article again, then clears
				// isFav. When that refreshed article arrives, isFav is false and isRefresh is
				// true, so the flag is cleared and showNews is skipped, leaving the page as it is.
				// Only a reply with both flags false renders the page.
				if(isFav){
					if(news != null ){
						// Iscoll 2 was set on removal, so it selects the empty icon; otherwise the
						// filled one is shown.
						if(news.getIscoll() == 2){
							mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav));
							Toast.makeText(NewNewsActivity.this, R.string.delcollect, Toast.LENGTH_SHORT).show();
						}else{
							mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav2));
							Toast.makeText(NewNewsActivity.this, R.string.add_collect, Toast.LENGTH_SHORT).show();
						}
						isRefresh = true;
						//新闻内容
						mNewsController.getNews(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(),
								"show", nid, isRefresh);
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
				
				break;
			case ADDCOMMENT:
				Toast.makeText(NewNewsActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
				break;
				case INFO:
					// Applies favourite state and reply count only when the article has already
					// arrived. If this reply comes first, news is null and the info is not
					// applied, so the icon follows the article's own iscoll through setViewData.
					if(info != null && news != null){
						news.setIscoll(info.getIscoll());
						news.setReplyNum(info.getReplyNum());
						if(news.getIscoll() == 1){
							mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav2));
						}else{
							mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav));
						}
						
						mBtnComment.setText(news.getReplyNum()+"");
					}
					
					break;
			case MSG_CANCEL_NOTIFY:
			{
				// Cancels the notification whose manager and id showNotification put in obj and
				// arg1.
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null) {
					nm.cancel(msg.arg1);
				}
			}
			break;

			case MSG_ACTION_CCALLBACK:
				// arg1 is 1 for complete, 2 for error and 3 for cancel, as set by the share
				// callbacks; any other value does nothing. Each case shows a status notification
				// that is removed after 2000 ms.
				switch ((Integer) msg.arg1)
				{
				case 1:
				{
					//成功
					showNotification(2000, "分享完成");
				}
				break;
				case 2: 
				{    
					//失败
					showNotification(2000, "分享失败");
				}
				break;
				case 3: 
				{
					//取消
					showNotification(2000, "取消分享");
				}
				break;
				}
				
				break;
				
			case MSG_TOAST:
				// String.valueOf turns a null obj into the text null instead of throwing.
				String text = String.valueOf(msg.obj);
				Toast.makeText(NewNewsActivity.this, text, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Each share callback only packs a result code into arg1, the action into arg2 and the
		// platform into obj, then posts the message to mHandler, which shows the notification.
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
        // onError puts the throwable, not the platform, in obj; the handler reads only arg1.
        msg.obj = t;
        mHandler.sendMessage(msg);
	}
	// 在状态栏提示分享操作
	private void showNotification(long cancelTime, String text) {
		try {
			Context app = getApplicationContext();
			NotificationManager nm = (NotificationManager) app
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Fixed id: 2147483647 / 13 + 1 gives 165191050 by integer division. Cancelling it
			// first means a new share status replaces the last one rather than stacking.
			final int id = Integer.MAX_VALUE / 13 + 1;
			nm.cancel(id);

			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.ic_launcher,
					text, when);
			// The PendingIntent wraps an empty Intent, and FLAG_AUTO_CANCEL removes the
			// notification when it is tapped.
			PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent(), 0);
			notification.setLatestEventInfo(app ,getResources().getString(R.string.app_name) , text, pi);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
				nm.notify(id, notification);

			// A positive cancelTime schedules MSG_CANCEL_NOTIFY so the notification clears itself;
			// every call here passes 2000 ms.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = MSG_CANCEL_NOTIFY;
				msg.obj = nm;
				msg.arg1 = id;
				mHandler.sendMessageDelayed(msg, cancelTime);
			}
		} catch (Exception e) {
			// Any failure while building or posting the notification is only printed.
			e.printStackTrace();
		}
	}
	
}
