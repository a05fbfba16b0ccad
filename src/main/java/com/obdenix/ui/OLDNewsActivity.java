/*
 * Shows one news article in a WebView, with related articles, favouriting, comments, error
 * reporting and sharing. onCreate reads the article id from the intent, loads an HTML template
 * from assets and fires two requests, the article and its info (favourite state and reply count),
 * through controllers that call back into OnNetRequestFinished or OnNetRequestError. Those
 * callbacks only store results and post codes to mHandler, which changes the views. The news,
 * info, isFav and isRefresh fields carry state between callbacks that can arrive in either order.
 * Share results come through the PlatformActionListener callbacks and the same handler.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.adpter.NewsDateilAdapter;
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
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;

/**
 * 资讯详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class OLDNewsActivity extends BaseActivity implements View.OnClickListener,
		BoDelegate, PlatformActionListener, AdapterView.OnItemClickListener {

	/**
	 * Used both as the request type and as the key passed to Constant.getCenterkey when fetching
	 * the article.
	 */
	private String mRequestType = "news"; // 数据请求类型
	private String mMod = "sele";
	private String mUser = "9k9k";

	private NewsInfoController mNewsController; // 资讯数据控制器
	private CollectController mCollectController; // 收藏数据控制器
	private ErrorReportController mErrorReportController; // 错误报告控制器
	private CommentController mCommentController; // 提交评论控制器

	private ImageView mIvBack; // 返回按钮
	private ImageView mIvShare; // 分享
	private ImageView mIvFav; // 资讯收藏、取消收藏
	private LinearLayout news_activity_ll; // 相关资讯区域
	private TextView mTvNum; // 评论数
	private EditText mBtnPcontent; // 错误报告内容
	private EditText mEtMyContent; // 我要评论内容

	private EditText mEtContent; // 评论内容
	private Button mBtnComment; // 评论按钮

	private TextView mTvTip; // 获取数据时的提示信息
	private RelativeLayout mRlNeterror; // 网络异常提示面板
	private TextView mTvErrorReport; // 错误报告
	private Button mBtnReset; // 网络异常时的重设按钮
	private ListView news_activity_lv;

	private News news; // 资讯详情对象
	private List<NewsList> newsList; // 相关资讯列表
	private WebView tv_content;
	private Button mBtnCancel; // 错误报告中的取消
	private TextView mBtnErrorreport; // 错误报告中的提交错误
	private RelativeLayout mRlPopupwindows; // 错误报告对话框
	private Info info; // 记录评论数等
	private TextView mBtnMyCancel; // 错误报告对话框中的取消
	private Button mBtnMyComment; // “我要评论”中的提交
	/**
	 * Stays -1 when the launching intent has no "nid" extra, and that -1 is then sent in every
	 * request.
	 */
	private int nid; // 新闻id
	/**
	 * Set just before the re-fetch that follows a favourite change, so the handler can skip
	 * redrawing for that reply and then clear the flag.
	 */
	private boolean isRefresh = false; // 是否刷新
	/**
	 * Set by a successful add or remove favourite reply, so message 8 is read as a favourite
	 * change rather than a freshly loaded article.
	 */
	private boolean isFav = false; // 收藏状态刚被修改
	private String imgurl;
	/**
	 * Handler codes for this screen, kept apart from the other codes mHandler uses (1, 2, 3, 6, 7,
	 * 8 and 1038).
	 */
	private static final int INFO = 1500; // 评论数等
	private static final int ADDCOMMENT = 998;
	private static final int ERRORREPORT = 2100;
	private Intent intent;

	private NewsDateilAdapter adapter;
	/**
	 * These three lists are filled in step by setListData, so one row position gives the title, id
	 * and image of the same related article.
	 */
	private List<String> lists;
	private List<Integer> listNid;
	private List<String> listImgurl;
	private String fileName = "newstemplate.html";
	/**
	 * Holds the asset template until showNews fills its placeholders; it stays empty if reading
	 * the asset fails.
	 */
	private String res = "";// 读取数据
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_news);
		// Both extras feed later steps: nid goes into every request and imgurl becomes the share
		// image.
		intent = getIntent();
		if (intent != null) {
			nid = intent.getIntExtra("nid", -1);
			imgurl = intent.getStringExtra("imgurl");
		}
		Log.e("nid", nid + ".....");
		ShareSDK.initSDK(this); // 分享SDK初始化
		// Writing the share image file runs off the main thread, so TEST_IMAGE is unset until that
		// thread finishes.
		new Thread() {
			public void run() {
				initImagePath();
			}
		}.start();

		if (mNewsController == null) {
			mNewsController = new NewsInfoController(this);
		}
		if (mCollectController == null) {
			mCollectController = new CollectController(this);
		}
		if (mErrorReportController == null) {
			mErrorReportController = new ErrorReportController(this);
		}
		if (mCommentController == null) {
			mCommentController = new CommentController(this);
		}

		// available() is taken as the whole asset size and read in one call; on any exception res
		// stays empty, and showNews then loads an empty page.
		try {
			InputStream in = getResources().getAssets().open(fileName);
			// 获取文件的字节数
			int length = in.available();
			// 创建byte数组
			byte[] buffer = new byte[length];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			in.close();
			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		initView();
		initViewListener();
		mTvTip.setVisibility(View.VISIBLE);
		mRlNeterror.setVisibility(View.GONE);
		// Fires the article request and the info request together; their replies may come back in
		// either order.
		callNetData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
		// The controllers are created in onCreate, so these calls rely on onCreate having run
		// first.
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
		news_activity_ll = (LinearLayout) findViewById(R.id.news_activity_ll);
		news_activity_lv = (ListView) findViewById(R.id.news_activity_lv);

		mEtContent = (EditText) findViewById(R.id.content);
		mBtnComment = (Button) findViewById(R.id.comment);

		mTvTip = (TextView) findViewById(R.id.tip);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);
		mTvErrorReport = (TextView) findViewById(R.id.errorreport);
		tv_content = (WebView) findViewById(R.id.tv_content);
		// 设置此属性，可任意比例缩放。
		tv_content.getSettings().setUseWideViewPort(true);
		tv_content.getSettings().setLoadWithOverviewMode(true);
		tv_content.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
	}

	/**
	 * Builds the related-articles list from newsList (at most three rows) and sizes the ListView
	 * to show every row without scrolling.
	 */
	private void setListData() {
		lists = new ArrayList<String>();
		listNid = new ArrayList<Integer>();
		listImgurl = new ArrayList<String>();
		// With four or more related items only the first three slots are used; a slot whose title
		// equals the current article's title takes item 3 instead, e.g. if item 1 matches, the
		// rows are items 0, 3 and 2.
		if (newsList != null && newsList.size() >= 4) {
			for (int i = 0; i < 3; i++) {
				if (news.getTitle().toString()
						.equals(newsList.get(i).getTitle().toString())) {
					listNid.add(newsList.get(3).getNid());
					listImgurl.add(newsList.get(3).getImgurl().toString());
					lists.add(newsList.get(3).getTitle().toString());
				} else {
					listNid.add(newsList.get(i).getNid());
					listImgurl.add(newsList.get(i).getImgurl().toString());
					lists.add(newsList.get(i).getTitle().toString());
				}
			}
		} else if (newsList != null && newsList.size() < 4) {
			// With fewer than four items, every item is shown in order.
			for (int i = 0; i < newsList.size(); i++) {
				listNid.add(newsList.get(i).getNid());
				listImgurl.add(newsList.get(i).getImgurl().toString());
				lists.add(newsList.get(i).getTitle().toString());
			}
		}
		adapter = new NewsDateilAdapter(this, lists);
		news_activity_lv.setAdapter(adapter);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) news_activity_lv
				.getLayoutParams();
		double height = getWindowManager().getDefaultDisplay().getHeight();
		// 每一项高度按 720 屏高时 80 像素等比缩放
		params.height = lists.size() * ((int) (height / 720.0 * 80.0));
		news_activity_lv.setLayoutParams(params);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mIvShare.setOnClickListener(this);
		mIvFav.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
		mTvErrorReport.setOnClickListener(this);
		mBtnComment.setOnClickListener(this);
		news_activity_lv.setOnItemClickListener(this);
		// The comment button has two roles: while the input has focus it shows the publish label
		// and submits, otherwise it shows the reply count and opens the comment list.
		mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// 此处为得到焦点时的处理内容
					mBtnComment.setBackgroundResource(R.drawable.search_button);
					mBtnComment.setText("发布");
				} else {
					// 此处为失去焦点时的处理内容
					mBtnComment.setBackgroundResource(R.drawable.num_button);
					// Reads news, so it assumes the article has loaded before the input loses
					// focus.
					mBtnComment
							.setText(new StringBuilder().append(news.getReplyNum()).toString());
				}
			}
		});
		mEtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void callNetData() {
		// isRefresh is false on the first load, so the article reply is drawn by showNews.
		mNewsController.getNews(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				"show", nid, isRefresh);
		getInfo();
	}

	@Override
	protected void setViewData() {
		// Iscoll 1 means favourited; any other value, or no article yet, shows the empty icon.
		if (news != null) { // 根据是否为收藏设置图标
			// 如果为1 为收藏状态
			if (news.getIscoll() == 1) {
				mIvFav.setImageDrawable(getResources().getDrawable(
						R.drawable.all_fav2));
			} else {
				mIvFav.setImageDrawable(getResources().getDrawable(
						R.drawable.all_fav));
			}
		} else {
			mIvFav.setImageDrawable(getResources().getDrawable(R.drawable.all_fav));
		}
		mTvTip.setVisibility(View.GONE);
		tv_content.setVisibility(View.VISIBLE);
		if (newsList != null) {
			news_activity_ll.setVisibility(View.VISIBLE);
		}
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 is the comment list started from the comment button; the count it returns
		// replaces the button text.
		if (requestCode == 100 && (data != null)) {
			mBtnComment.setText(data.getStringExtra("num"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: // 点返回键
			finish();
			break;
		case R.id.reset: // 网络异常时的重设按钮
			// A result of -1 is treated as no network, per the toast, so the error panel stays up
			// and the content and related area are hidden.
			if (-1 == (Constant.getAPNType(this))) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				tv_content.setVisibility(View.GONE);
				news_activity_ll.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				tv_content.setVisibility(View.VISIBLE);
				if (newsList != null) {
					news_activity_ll.setVisibility(View.VISIBLE);
				}
				callNetData();
			}

			break;
		case R.id.share: // 分享
			// Sharing needs the loaded article for title and URL; without it the click does
			// nothing.
			if (news == null) {
				break;
			}
			OnekeyShare oks1 = new OnekeyShare();
			oks1.setNotification(R.drawable.ic_launcher, " 游戏观察Share");
			oks1.setTitle(news.getTitle());
			oks1.setTitleUrl(news.getArticleUrl());
			oks1.setText(news.getTitle() + "---" + news.getArticleUrl());
			oks1.setImageUrl(imgurl);
			oks1.setSite("site");
			oks1.setUrl(news.getArticleUrl());
			oks1.setSiteUrl("http://www.gamesite.example");
			oks1.setLatitude((float) MyApplication.mLat);
			oks1.setLongitude((float) MyApplication.mLon);
			oks1.setSilent(false);
			oks1.setCallback(this);
			oks1.show(this);
			break;
		case R.id.comment:
			// The button text decides the action: the publish label (shown only while the input
			// has focus) submits, anything else opens the comment list.
			if ("发布".equals(mBtnComment.getText().toString())) {
				if (!"".equals(mEtContent.getText().toString())) {
					mCommentController.addComment("comment",
							mMod, Constant.getCenterkey("comment"),
							SettingManager.getUser(), nid, "add", mEtContent
									.getText().toString(), "android",
							SettingManager.getMemberid(), 0);
				} else {
					Toast.makeText(this, "请填写评论内容！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				if (news == null) {
					break;
				}
				Intent intent = new Intent(this, NewsCommentListActivity.class);
				intent.putExtra("nid", news.getNid());
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.errorreport:
			dialog();
			break;
		case R.id.fav: // 收藏

			// A favourited article (Iscoll 1) is removed, anything else is added; the reply then
			// sets Iscoll and the icon in OnNetRequestFinished and the handler.
			if (news != null) {
				if (news.getIscoll() == 1) {
					mCollectController.delCollect("collect", mMod,
							Constant.getCenterkey("collect"),
							SettingManager.getUser(), "dele",
							SettingManager.getMemberid(), 1, nid);
				} else {
					mCollectController.addCollect("collect", mMod,
							Constant.getCenterkey("collect"),
							SettingManager.getUser(), "add",
							SettingManager.getMemberid(), 1, nid);
				}
			}
			break;
		case R.id.mycomment:
			if (!"".equals(mEtMyContent.getText().toString())) {
				mCommentController.addComment("comment", mMod,
						Constant.getCenterkey("comment"),
						SettingManager.getUser(), nid, "add", mEtMyContent
								.getText().toString(), "android",
						SettingManager.getMemberid(), 0);
			} else {
				Toast.makeText(this, "请填写评论内容！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cancel:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.popupwindows:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		// Both popup forms are dismissed first, then the report text, if not empty, is sent;
		// success comes back as ERRORREPORT.
		case R.id.eerrorreport:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (!"".equals(mBtnPcontent.getText().toString())) {
				mErrorReportController.errorReport("errorReport",
						mMod, Constant.getCenterkey("errorReport"),
						SettingManager.getUser(), Integer.valueOf(nid), "add",
						mBtnPcontent.getText().toString(), "android", SettingManager.getMemberid(), 5);
			} else {
				Toast.makeText(this, "请输入错误信息！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Requests the favourite state and reply count for this article; used at start and again after
	 * a comment is posted.
	 */
	private void getInfo() {
		mNewsController.getInfo("info", mMod,
				Constant.getCenterkey("info"), SettingManager.getUser(),
				"News", SettingManager.getMemberid(), nid);
	}

	private PopupWindow mPopupWindow = null;

	/**
	 * Builds the error-report form from the same layout as dialog() and shows it as a full-screen
	 * focusable popup, wiring the form views to this activity's onClick.
	 */
	private void initPopupWindow() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.errorreport_item, null);
		mRlPopupwindows = (RelativeLayout) popView
				.findViewById(R.id.popupwindows);
		mBtnErrorreport = (TextView) popView.findViewById(R.id.eerrorreport);
		mBtnMyCancel = (TextView) popView.findViewById(R.id.cancel);
		mBtnPcontent = (EditText) popView.findViewById(R.id.content);

		mRlPopupwindows.setOnClickListener(this);
		mBtnErrorreport.setOnClickListener(this);
		mBtnMyCancel.setOnClickListener(this);
		mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		mPopupWindow.setContentView(popView);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAtLocation((View) findViewById(R.id.new_activity_news),
				Gravity.CENTER, -100, -100);
	}

	/**
	 * Inflates the error-report form into an AlertDialog and rebinds the form fields, so onClick
	 * reads the text from this newest form.
	 */
	protected void dialog() {
		View layout = getLayoutInflater().inflate(
				R.layout.errorreport_item, null);
		mRlPopupwindows = (RelativeLayout) layout
				.findViewById(R.id.popupwindows);
		mBtnErrorreport = (TextView) layout.findViewById(R.id.eerrorreport);
		mBtnMyCancel = (TextView) layout.findViewById(R.id.cancel);
		mBtnPcontent = (EditText) layout.findViewById(R.id.content);
		mRlPopupwindows.setOnClickListener(this);
		mBtnErrorreport.setOnClickListener(this);
		mBtnMyCancel.setOnClickListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		dialog = builder.create();
		dialog.show();
	}

	// 显示内容
	private void showNews() {
		// The reply count is shown on the comment button until the input gets focus.
		mBtnComment.setText(new StringBuilder().append(news.getReplyNum())
				.toString());
		mBtnComment.setBackgroundResource(R.drawable.num_button); // 设置图片
		String title = news.getTitle();
		// substring(5) drops the first five characters of the add time, so it needs an add time at
		// least five characters long.
		String form = news.getFromid() + "   " + news.getAddTime().substring(5);
		tv_content.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
		// Title and source are HTML-escaped before going into the template, while the content is
		// inserted as raw HTML so its markup and images render.
		res = res.replace("{{newstitle}}", TextUtils.htmlEncode(title));
		res = res.replace("{{newsfrom}}", TextUtils.htmlEncode(news.getSources()));
		res = res.replace("{{newstime}}", news.getAddTime().substring(5));
		// The placeholders are used up by the first call, so a later call reloads the same filled
		// page.
		res = res.replace("{{newscontent}}", news.getContent());

		tv_content.loadDataWithBaseURL("about:blank", res, "text/html", "utf-8", null);// 设置要显示的内容
		// Exposes JavascriptInterface to page scripts as window.imagelistner, which the script
		// injected by addImageClickListner calls.
		tv_content.addJavascriptInterface(new JavascriptInterface(this),
				"imagelistner"); // 绑定javascript接口对象到html中的window.imagelistner
		tv_content.setWebViewClient(new MyWebViewClient());
	}

	// 注入js函数，为页面中的图片添加点击监听
	private void addImageClickListner() {
		Log.e("addImageClickListner", "addImageClickListner");
		// Runs after the page finishes, when the img elements exist, and makes each image call
		// openImage with its own src.
		tv_content.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(this.src);  " + "    }  " + "}"
				+ "})()");
	}

	public static String TEST_IMAGE;

	//访问sd卡图片的路径
	private static final String FILE_NAME = "/picture.jpg";

	/**
	 * Picks a path for the share image, on external storage when it is mounted and otherwise in
	 * the app files directory, and writes the launcher icon there once.
	 */
	private void initImagePath() {
		try {
			String status = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(status)
					&& Environment.getExternalStorageDirectory().exists()) { // 判断sd卡是否存在
				TEST_IMAGE = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + FILE_NAME;
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()
						+ FILE_NAME;
			}
			File file = new File(TEST_IMAGE);
			// An existing file is kept as is, so the icon is written only on the first run.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// On any failure the path is cleared, so readers of TEST_IMAGE must handle null.
			TEST_IMAGE = null;
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6); // Http连接失败
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult controllerResult) {
		MyResultInfo myResultInfo = (MyResultInfo) controllerResult.getObj();
		int code = myResultInfo.getMyResult().getCode();
		// Code 1 is success; 100 to 500 and any other unknown code show the request-failed toast,
		// and 1038 reports a bad favourite id.
		if (100 == code) {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7); // Http请求失败
		} else if (200 == code) {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7); // Http请求失败
		} else if (300 == code) {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7); // Http请求失败
		} else if (400 == code) {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7); // Http请求失败
		} else if (500 == code) {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7); // Http请求失败
		} else if (1 == code) {
			if (requestType == NetRequestType.TYPE_NEWS) {
				// The previous article is kept so its favourite state can be carried into the new
				// reply.
				News old = news;
				news = (News) myResultInfo.getResultObject();
				// the member's favourite state comes from info and the fav button, not from this reply
				if (old != null || info != null) {
					news.setIscoll(old != null ? old.getIscoll() : info.getIscoll());
				}
				// Related list rows are built only when the reply has related items.
				newsList = news.getRelationlist();
				if(newsList != null){
					setListData();
				}
			
				Log.e("TYPE_NEWS", "TYPE_NEWS");
				mHandler.sendEmptyMessage(8);
			} else if (requestType == NetRequestType.TYPE_ADDCOLLECT) {
				// Both favourite replies set isFav so message 8 redraws the icon and re-fetches;
				// Iscoll 1 means favourited, 2 means removed.
				isFav = true;
				news.setIscoll(1);
				mHandler.sendEmptyMessage(8);
			} else if (requestType == NetRequestType.TYPE_DELCOLLECT) {
				isFav = true;
				news.setIscoll(2);
				mHandler.sendEmptyMessage(8);
			} else if (requestType == NetRequestType.TYPE_ADDCOMMENT) {
				mHandler.sendEmptyMessage(ADDCOMMENT);
			} else if (requestType == NetRequestType.TYPE_INFO) {
				Log.e("TYPE_INFO", "TYPE_INFO");
				// Stored here and applied in the handler, where it only takes effect once news
				// exists.
				info = (Info) myResultInfo.getResultObject();
				mHandler.sendEmptyMessage(INFO);
			} else if (requestType == NetRequestType.TYPE_ERRORREPORT) {
				Log.e("TYPE_INFO", "TYPE_ERRORREPORT");
				mHandler.sendEmptyMessage(ERRORREPORT);
			}
		} else if (code == 1038) { // 收藏对象id错误
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(1038);
		} else {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7); // Http请求失败
		}

	}

	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	// 处理回调函数的handler
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8: // 获取数据成功,更新视图
				// After a favourite change the icon and toast follow Iscoll, then the article is
				// re-fetched with isRefresh set.
				if (isFav) { // 收藏或取消收藏
					if (news != null) {
						// 如果为2 为取消收藏状态
						if (news.getIscoll() == 2) {
							mIvFav.setImageDrawable(getResources().getDrawable(
									R.drawable.all_fav)); // 设置图标
							Toast.makeText(OLDNewsActivity.this, R.string.delcollect,
									Toast.LENGTH_SHORT).show();
						} else {
							mIvFav.setImageDrawable(getResources().getDrawable(
									R.drawable.all_fav2)); // 设置图标
							Toast.makeText(OLDNewsActivity.this, R.string.add_collect,
									Toast.LENGTH_SHORT).show();
						}
						isRefresh = true;
						mNewsController.getNews(mRequestType, mMod,
								Constant.getCenterkey(mRequestType),
								SettingManager.getUser(), "show", nid,
								isRefresh);
					}
					isFav = false;
				} else {
					// On a first load the page is drawn; on the reply to the favourite re-fetch
					// only the flag is cleared, so showNews is not run again.
					if (!isRefresh) {
						showNews();
						setViewData();
					} else {
						isRefresh = false;
					}
				}
				break;

			// http请求失败
			case 7:
				Toast.makeText(OLDNewsActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			// http连接失败
			case 6:
				Toast.makeText(OLDNewsActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 1038:
				Toast.makeText(OLDNewsActivity.this, "收藏对象id错误",
						Toast.LENGTH_SHORT).show();
				break;
			case MSG_TOAST:
				String text = String.valueOf(msg.obj);
				Toast.makeText(OLDNewsActivity.this, text, Toast.LENGTH_SHORT)
						.show();
				break;
			// arg1 is 1 for complete, 2 for error and 3 for cancel, matching the three share
			// callbacks; each returns after posting its notification.
			case MSG_ACTION_CCALLBACK: {// 操作回调
				switch (msg.arg1) {
				case 1: { // 分享成功
					showNotification(2000, "分享完成");
				}
					return;
				case 2: { // 分享失败
					showNotification(2000, "分享失败");
				}
					return;
				case 3: { // 取消分享
					showNotification(2000, "取消分享");
				}
					return;
				}
				break;
			}
			case MSG_CANCEL_NOTIFY: {
				// Posted by showNotification with a delay, to take the share notification down
				// again.
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null) {
					nm.cancel(msg.arg1);
				}
			}
				break;
			case INFO:
				// If info arrives before the article nothing happens here; the article reply then
				// copies Iscoll from info.
				if (info != null && news != null) {
					news.setIscoll(info.getIscoll());
					news.setReplyNum(info.getReplyNum());
					// 如果为1 为收藏状态
					if (news.getIscoll() == 1) {
						mIvFav.setImageDrawable(getResources().getDrawable(
								R.drawable.all_fav2)); // 设置图标
					} else {
						mIvFav.setImageDrawable(getResources().getDrawable(
								R.drawable.all_fav)); // 设置图标
					}
					mBtnComment.setText(new StringBuilder().append(
							news.getReplyNum()).toString());
				}
				break;
			case ADDCOMMENT:
				Toast.makeText(OLDNewsActivity.this, "评论成功！", Toast.LENGTH_SHORT)
						.show();
				// Re-reads info after a posted comment so the reply count on the button is
				// updated.
				getInfo();
				break;
			case ERRORREPORT:
				Toast.makeText(OLDNewsActivity.this, "发送成功！", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		mHandler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> data) {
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

	// 在状态栏提示分享操作
	private void showNotification(long cancelTime, String text) {
		try {
			Context app = getApplicationContext();
			NotificationManager nm = (NotificationManager) app
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Fixed id, Integer.MAX_VALUE / 13 + 1 = 165191050, so each new notice replaces the
			// previous one.
			final int id = Integer.MAX_VALUE / 13 + 1;
			nm.cancel(id);

			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.ic_launcher,
					text, when);
			PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent(),
					0);
			notification.setLatestEventInfo(app, getResources().getString(
					R.string.app_name), text, pi);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);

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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Closes this screen and opens a new one for the tapped item; position indexes the
		// parallel lists filled by setListData.
		finish();
		Intent intent = new Intent(this, OLDNewsActivity.class);
		intent.putExtra("nid", listNid.get(position));
		intent.putExtra("imgurl", listImgurl.get(position));
		startActivity(intent);

	}

	/**
	 * Bound to the WebView as imagelistner; its openImage is what the injected image click script
	 * calls.
	 */
	public class JavascriptInterface {

		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * Opens ShowWebImageActivity with the tapped image's src in the "image" extra.
		 */
		public void openImage(String img) {

			System.out.println(img);
			Log.e("img", img + "img");
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(context, ShowWebImageActivity.class);
			context.startActivity(intent);
			System.out.println(img);
		}

	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Turns scripting on again before injecting the image click script, since that script
			// depends on it.
			view.getSettings().setJavaScriptEnabled(true);

			addImageClickListner();

			super.onPageFinished(view, url);
		}

		@Override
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

}
