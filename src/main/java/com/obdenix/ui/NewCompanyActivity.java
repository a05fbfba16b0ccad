/*
 * Loads one company record by id and shows it, then offers route navigation, a website link, visit
 * planning and error reports from that page. onCreate reads the "type" and "nid" extras, builds
 * three controllers and an image loader, binds views and listeners, and ends with callNetData
 * asking the archives controller for the record. Results come back through the BoDelegate
 * callbacks, which only store the parsed Company in mCompany and post Handler messages; message 8
 * then runs setViewData. The page, both popup windows and the error-report dialog all send clicks
 * to the single onClick switch, which dispatches on view id.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.CompanysAdapter;
import com.obdenix.adpter.GamesAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ErrorReportController;
import com.obdenix.sdk.controller.VistController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Company;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.User;
import com.obdenix.sdk.http.datamodel.Work;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;
import com.obdenix.view.MyGridView;
import com.obdenix.view.UsersView;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Acting as BoDelegate lets each controller report to OnNetRequestFinished or OnNetRequestError.
 * Neither callback touches the content views: any view change is posted to mHandler, which handles
 * it on the thread that built the activity.
 */
public class NewCompanyActivity extends BaseActivity implements OnClickListener, BoDelegate {
	/**
	 * These Handler message ids sit apart from 6, 7 and 8 and from the server codes 1035 and 1037,
	 * which OnNetRequestFinished forwards unchanged as message ids.
	 */
	private static final int ADDTRUE = 1000;
	private static final int ERRORREPORT = 2100;

	/**
	 * Both values come from intent extras. Before each request nid is passed through
	 * Integer.valueOf, so it must hold decimal digits; a null nid or the literal text "null" means
	 * no request is sent.
	 */
	private String type;
	private String nid;
	private String yewu = "";
	private String business = "";

	/**
	 * These are created once in onCreate and cleared in onDestroy; the activity is the delegate
	 * for all three.
	 */
	private ArchivesController archivesController;
	private VistController vistController;
	private ErrorReportController errorReportController;

	/**
	 * Stays null until an archives request returns code 1. The rl_http and visit branches of
	 * onClick check for null before reading it.
	 */
	private Company mCompany;
	/**
	 * Holds whichever popup was shown last. initPopupWindow and initMapsPopupWindow each replace
	 * it, so the dismiss calls in onClick reach only the most recent window.
	 */
	private PopupWindow mPopupWindow = null;

	private ImageView mIvBack;
	private TextView mTvName;
	private TextView mTvBusiness;
	private TextView mTvYewu;
	private TextView mother_name;
	private ImageView mother_icon;
	private TextView mTvCompanysTip;
	private TextView mTvGamesTip;
	private ImageLoader imageLoader;
	private ImageView mIvStar;
	private TextView mTvWebsite;
	/**
	 * Screen width in pixels, read once in onCreate and handed to both grid adapters in
	 * setViewData.
	 */
	private int width;

	private MyGridView mGvGames;
	private MyGridView mGvCompanys;
	private Button mBtnVisit;
	private Button mBtnRoute;
	private Button mBtnCancel;
	private TextView mBtnMyCancel;
	private EditText mBtnPcontent;

	private ImageView game1;
	private ImageView game2;
	private ImageView game3;

	private TextView mBtnErrorreport;
	private TextView mBtnMap;
	private List<Work> works;
	private List<User> users;
	private List<CompanyList> companys;

	private ImageView mIvIcon;
	private TextView mTvPname;
	private TextView mTvCname;
	private TextView mTvScale;
	private TextView mTvAddress;
	private TextView mTvRegaddress;
	private TextView introduce;
	private TextView introduce1;
	private TextView mTvCaddtime;
	private TextView mTvCeo;
	private TextView mTvGametype;

	private TextView mTvTip;
	private ScrollView mRlContent;
	private RelativeLayout mRlNeterror;
	private RelativeLayout rl_mother_picture;
	private RelativeLayout rl_adress;
	private RelativeLayout rl_mother_layout;
	private RelativeLayout rl;
	private RelativeLayout rl_http;
	/**
	 * These are sent as request parameters. mRequestType is also the key passed to
	 * Constant.getCenterkey for the archives call.
	 */
	private String mRequestType = "archives";
	private String mMod = "sele";
	private String mUser = "appuser";
	private Button mBtnReset;
	private TextView mTvErrorReport;

	private AlertDialog dialog;
	private RelativeLayout mRlPopupwindows;
	private LinearLayout mLlUser;
	private ImageView company_production_picture;
	private ImageView iv_company_production;
	private RelativeLayout rl_child_layout;
	private ImageView iv_company_child;
	private ImageView iv_company;
	private ImageView iv_bottom3;
	private ImageView iv_bottom2;
	private ImageView iv_bottom;
	private ImageView iv_list;
	private ImageView company_staff_picture;
	/**
	 * True while the full introduction shows in introduce1; false while the clipped four-line
	 * preview shows in introduce. Only the rl click listener changes it.
	 */
	private Boolean flag = false;
	private ImageView chooice1;
	private ImageView chooice2;
	private ImageView chooice3;
	private ImageView chooice4;
	private ImageView chooice5;
	private ImageView chooice6;
	private ImageView chooice7;
	private ImageView chooice8;
	private ImageView chooice9;
	private ImageView chooice10;
	private TextView business1;
	private TextView business2;
	private TextView business3;
	private TextView business4;
	private TextView business5;
	private TextView business6;
	private TextView business7;
	private TextView business8;
	private TextView business9;
	private TextView business10;

	private LinearLayout mLlUsers;
	private LinearLayout company_users;
	private LinearLayout mLlPname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the framework rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.new_activity_company);
		Intent intent = getIntent();
		// With no intent, type and nid stay null, so callNetData sends nothing and the loading tip
		// stays on screen.
		if (intent != null) {
			type = intent.getStringExtra("type");
			nid = intent.getStringExtra("nid");
			
			Log.e("type", type + "," + nid);
		}
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		if (archivesController == null) {
			archivesController = new ArchivesController(this);
		}
		if (vistController == null) {
			vistController = new VistController(this);
		}
		if (errorReportController == null) {
			errorReportController = new ErrorReportController(this);
		}
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}
		// initView must run before initViewListener, because the listener setup reads the view
		// fields that initView fills.
		initView();
		initViewListener();
		// The page starts in loading state: the network-error layout is hidden and the tip shows
		// until setViewData swaps in the content.
		mRlNeterror.setVisibility(View.GONE);
		mTvTip.setVisibility(View.VISIBLE);

		callNetData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing all messages here means a pending delayed message (8 or ADDTRUE, posted 1000 ms
		// after a result) cannot call setViewData or show a toast after the activity is gone.
		archivesController.clear();
		vistController.clear();
		errorReportController.clear();
		mHandler.removeCallbacksAndMessages(null);
	}

	// 初始化弹出窗口
	private void initPopupWindow() {
		// Inflates a fresh visit/route sheet on each call and rebinds mBtnVisit, mBtnRoute,
		// mBtnCancel and mRlPopupwindows to its views. Their clicks reach onClick as R.id.visit,
		// R.id.route, R.id.cancel and R.id.popupwindows.
		View popView = LayoutInflater.from(this).inflate(R.layout.popupwindows_item, null);
		mRlPopupwindows = (RelativeLayout) popView.findViewById(R.id.popupwindows);
		mBtnVisit = (Button) popView.findViewById(R.id.visit);
		mBtnRoute = (Button) popView.findViewById(R.id.route);
		mBtnCancel = (Button) popView.findViewById(R.id.cancel);
		mRlPopupwindows.setOnClickListener(this);
		mBtnVisit.setOnClickListener(this);
		mBtnRoute.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);

		// The window fills the screen, so tapping its backdrop (R.id.popupwindows) reaches onClick
		// and dismisses it. The empty BitmapDrawable background, together with focusable and
		// outside-touchable, lets the platform close it on outside touches and the back key.
		mPopupWindow = new PopupWindow(popView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mPopupWindow.setContentView(popView);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);// 设置点击其他区域隐藏弹出窗口
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAtLocation((View) findViewById(R.id.activity_company), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Set to true in the route branch of onClick when the matching map package is found, and never
	 * set back to false within this activity.
	 */
	private boolean hasBaidu = false;
	private boolean hasGaode = false;

	// 地图选取
	private void initMapsPopupWindow() {
		// Shows only the navigation buttons whose packages the route branch found, so a button
		// visible here has a matching installed package. Its cancel and backdrop ids reuse the
		// shared dismiss branches in onClick.
		View popView = LayoutInflater.from(this).inflate(R.layout.maps_popupwindows_item, null);
		mRlPopupwindows = (RelativeLayout) popView.findViewById(R.id.popupwindows);
		mBtnBaidu = (Button) popView.findViewById(R.id.baidu);
		mBtnGaode = (Button) popView.findViewById(R.id.gaode);
		mBtnCancel = (Button) popView.findViewById(R.id.cancel);

		if (hasBaidu) {
			mBtnBaidu.setVisibility(View.VISIBLE);
		} else {
			mBtnBaidu.setVisibility(View.GONE);
		}
		if (hasGaode) {
			mBtnGaode.setVisibility(View.VISIBLE);
		} else {
			mBtnGaode.setVisibility(View.GONE);
		}
		mRlPopupwindows.setOnClickListener(this);
		mBtnBaidu.setOnClickListener(this);
		mBtnGaode.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);

		mPopupWindow = new PopupWindow(popView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mPopupWindow.setContentView(popView);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.showAtLocation((View) findViewById(R.id.activity_company), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * R.id.users is looked up twice, for mLlUsers and for company_users, which is why the
	 * CutPasteId lint warning is suppressed.
	 */
	@SuppressLint("CutPasteId")
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);

		mTvName = (TextView) findViewById(R.id.name);
		mother_name = (TextView) findViewById(R.id.mother_name);
		mTvBusiness = (TextView) findViewById(R.id.business);
		mTvYewu = (TextView) findViewById(R.id.yewu);
		mIvIcon = (ImageView) findViewById(R.id.icon);
		mother_icon = (ImageView) findViewById(R.id.mother_icon);
		mLlUsers = (LinearLayout) findViewById(R.id.users);
		mTvCompanysTip = (TextView) findViewById(R.id.companys_tip);
		mTvGamesTip = (TextView) findViewById(R.id.games_tip);

		mGvGames = (MyGridView) findViewById(R.id.games);
		mGvCompanys = (MyGridView) findViewById(R.id.companys);
		mIvStar = (ImageView) findViewById(R.id.star);
		mTvWebsite = (TextView) findViewById(R.id.website);
		mTvPname = (TextView) findViewById(R.id.pname);
		mTvCname = (TextView) findViewById(R.id.cname);
		mTvScale = (TextView) findViewById(R.id.scale);
		mTvAddress = (TextView) findViewById(R.id.address);
		mTvRegaddress = (TextView) findViewById(R.id.regaddress);
		introduce = (TextView) findViewById(R.id.introduce);
		introduce1 = (TextView) findViewById(R.id.introduce1);
		mTvCaddtime = (TextView) findViewById(R.id.caddtime);
		mTvCeo = (TextView) findViewById(R.id.ceo);
		mTvTip = (TextView) findViewById(R.id.tip);

		mRlContent = (ScrollView) findViewById(R.id.content_layout);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);

		mBtnReset = (Button) findViewById(R.id.reset);
		mTvErrorReport = (TextView) findViewById(R.id.errorreport);

		mLlUser = (LinearLayout) findViewById(R.id.users_layout);

		company_production_picture = (ImageView) findViewById(R.id.company_production_picture);
		iv_company_production = (ImageView) findViewById(R.id.iv_company_production);
		game1 = (ImageView) findViewById(R.id.game1);
		game2 = (ImageView) findViewById(R.id.game2);
		game3 = (ImageView) findViewById(R.id.game3);
		rl_child_layout = (RelativeLayout) findViewById(R.id.rl_child_layout);
		iv_company_child = (ImageView) findViewById(R.id.iv_company_child);
		iv_bottom = (ImageView) findViewById(R.id.iv_bottom);

		chooice1 = (ImageView) findViewById(R.id.chooice1);
		chooice2 = (ImageView) findViewById(R.id.chooice2);
		chooice3 = (ImageView) findViewById(R.id.chooice3);
		chooice4 = (ImageView) findViewById(R.id.chooice4);
		chooice5 = (ImageView) findViewById(R.id.chooice5);

		chooice6 = (ImageView) findViewById(R.id.chooice6);
		chooice7 = (ImageView) findViewById(R.id.chooice7);
		chooice8 = (ImageView) findViewById(R.id.chooice8);
		chooice9 = (ImageView) findViewById(R.id.chooice9);
		chooice10 = (ImageView) findViewById(R.id.chooice10);
		business1 = (TextView) findViewById(R.id.business1);
		business2 = (TextView) findViewById(R.id.business2);
		business3 = (TextView) findViewById(R.id.business3);
		business4 = (TextView) findViewById(R.id.business4);
		business5 = (TextView) findViewById(R.id.business5);
		business6 = (TextView) findViewById(R.id.business6);
		business7 = (TextView) findViewById(R.id.business7);
		business8 = (TextView) findViewById(R.id.business8);
		business9 = (TextView) findViewById(R.id.business9);
		business10 = (TextView) findViewById(R.id.business10);

		rl = (RelativeLayout) findViewById(R.id.rl);
		rl_http = (RelativeLayout) findViewById(R.id.rl_http);
		iv_company = (ImageView) findViewById(R.id.iv_company);
		company_staff_picture = (ImageView) findViewById(R.id.company_staff_picture);
		company_users = (LinearLayout) findViewById(R.id.users);
		rl_adress = (RelativeLayout) findViewById(R.id.rl_adress);
		iv_list = (ImageView) findViewById(R.id.iv_list);
		rl_mother_layout = (RelativeLayout) findViewById(R.id.rl_mother_layout);
		rl_mother_picture = (RelativeLayout) findViewById(R.id.rl_mother_picture);
		iv_bottom3 = (ImageView) findViewById(R.id.iv_bottom3);
		iv_bottom2 = (ImageView) findViewById(R.id.iv_bottom2);

	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		rl_adress.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
		mTvErrorReport.setOnClickListener(this);
		mLlUsers.setOnClickListener(this);
		rl_http.setOnClickListener(this);
		// Toggles between the clipped preview and the full text. Collapsing calls setLines(4)
		// again to restore the preview height, and expanding copies introduce's current text into
		// introduce1, so both views show the same introduction.
		rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (flag) {
					flag = false;
					iv_company.setImageResource(R.drawable.array_bottom);
					introduce.setLines(4);
					introduce.setVisibility(View.VISIBLE);
					introduce1.setVisibility(View.GONE);
				} else {
					flag = true;
					iv_company.setImageResource(R.drawable.array_top);
					introduce.setVisibility(View.GONE);
					introduce1.setVisibility(View.VISIBLE);
					introduce1.setText(introduce.getText());
				}
			}
		});
		// flag is false when listeners are first bound, so the arrow starts in the collapsed
		// (array_bottom) state, matching the visible preview.
		if (flag) {
			iv_company.setImageResource(R.drawable.array_top);
		} else {
			iv_company.setImageResource(R.drawable.array_bottom);
		}

		mGvGames.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// Taps at positions past the end of works are ignored. works is filled by
				// setViewData before the grid gets an adapter, so a tap can only follow a load.
				if (works.size() > position) {
					Work work = works.get(position);
					if (work != null) {
						Intent intent;
						// A work whose type equals "mgame" opens NewMGameActivity; any other type,
						// including null, opens NewGameActivity. Both receive the game id as "nid"
						// and the work type as "type".
						if ("mgame".equals(work.getType())) {
							intent = new Intent(NewCompanyActivity.this, NewMGameActivity.class);
						} else {
							intent = new Intent(NewCompanyActivity.this, NewGameActivity.class);
						}
						intent.putExtra("nid", work.getGameid());
						intent.putExtra("type", work.getType());
						startActivity(intent);
					}

				}
			}
		});
		mGvCompanys.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// Each listed company opens CopyOfNewCompanyActivity with its own nid and the
				// fixed type "company".
				if (companys.size() > position) {
					CompanyList company = companys.get(position);
					if (company != null) {
						Intent intent = new Intent(NewCompanyActivity.this, CopyOfNewCompanyActivity.class);
						intent.putExtra("nid", company.getNid());
						System.out.println("母公司的ID：" + company.getNid());
						intent.putExtra("type", "company");
						startActivity(intent);
					}

				}
			}
		});
		// Opens a new NewCompanyActivity with the nid of the company already shown and type
		// "company". It reads mCompany without a null check.
		mother_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(NewCompanyActivity.this, NewCompanyActivity.class);
				intent.putExtra("nid", mCompany.getNid());
				intent.putExtra("type", "company");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void callNetData() {
		// A nid like "12a" passes this check but makes Integer.valueOf throw
		// NumberFormatException. The type extra is sent as it came in, even when null.
		if (nid != null && !"null".equals(nid)) {
			
			archivesController.getArchives(mRequestType, mMod, Constant.getCenterkey(mRequestType),
					SettingManager.getUser(), "show", type, Integer.valueOf(nid));
		}
	}

	@Override
	protected void setViewData() {
		// If mCompany is null, all of the filling below is skipped, but the loading tip is still
		// replaced by the content view at the end.
		if (mCompany != null) {

			// Any pcompany value other than "0" hides the child-company strip: its header, its
			// arrow and its bottom divider.
			if (!"0".equals(mCompany.getPcompany())) {
				iv_bottom.setVisibility(View.GONE);
				iv_company_child.setVisibility(View.GONE);
				rl_child_layout.setVisibility(View.GONE);
			}
			works = mCompany.getWorks();
			users = mCompany.getUsers();
			companys = mCompany.getPcomlist();
			mTvName.setText(mCompany.getName());
			imageLoader.displayImage(mCompany.getImgurl(), mIvIcon);
			System.out.println("母公司图标的路径：" + mCompany.getImgurl());
			mTvWebsite.setText(mCompany.getWebsite());
			// Each value is appended to the text already in the view, so the label set in the
			// layout stays in front as a prefix. For example, a label "规模：" followed by a scale of
			// "100" reads "规模：100".
			mTvScale.setText(mTvScale.getText() + mCompany.getScale());
			mTvAddress.setText(mTvAddress.getText() + mCompany.getProvince() + mCompany.getCity() + mCompany.getArea()
					+ mCompany.getAddress());
			mTvRegaddress.setText(mTvRegaddress.getText() + mCompany.getRegprovince() + mCompany.getRegcity()
					+ mCompany.getRegarea() + mCompany.getRegaddress());
			// Html.fromHtml turns the introduction's markup into styled text, and toString keeps
			// only the plain characters, so tags never show on screen.
			introduce.setText(introduce.getText() + Html.fromHtml(mCompany.getIntroduction().toString()).toString());
			introduce1.setText(introduce.getText() + Html.fromHtml(mCompany.getIntroduction().toString()).toString());
			mTvCaddtime.setText(mTvCaddtime.getText() + mCompany.getSetuptime());
			mTvCeo.setText(mTvCeo.getText() + mCompany.getCeo());
			mTvCname.setText(mTvCname.getText() + mCompany.getCompanyname());
			String mBusiness = mCompany.getBusiness();
			System.out.println("主要业务：" + mBusiness);
			// The split result is only logged. The matching below compares the whole business
			// string, not its pieces.
			String[] mmm = mBusiness.split(" ");
			System.out.println("第一个是：" + mmm[0]);
			// Each block compares the whole business string with one fixed space-separated
			// combination. On a match, the chosen labels fill business1 onward in the string's
			// order and each gets a chooice mark; the remaining labels fill later slots unmarked.
			// For example, "运营 发行" sets business1 运营 and business2 发行 (both marked), then
			// business3 研发 and business4 媒体. Any order or combination not listed leaves the
			// layout's defaults in place.
			if ("研发".equals(mBusiness)) {
				business1.setText("研发");
				chooice1.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行 媒体".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行 媒体 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("媒体");
				business5.setText("渠道");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
				chooice5.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行 媒体 渠道 推广".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("媒体");
				business5.setText("渠道");
				business6.setText("推广");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
				chooice5.setBackgroundResource(R.drawable.selected);
				chooice6.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 发行".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("发行");
				business3.setText("运营");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 发行 媒体".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("发行");
				business3.setText("媒体");
				business4.setText("运营");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 发行 媒体 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("发行");
				business3.setText("媒体");
				business4.setText("渠道");
				business5.setText("运营");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 媒体".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("媒体");
				business4.setText("发行");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("渠道");
				business5.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 发行".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("发行");
				business3.setText("运营");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("媒体".equals(mBusiness)) {
				business1.setText("媒体");
				business2.setText("研发");
				business3.setText("运营");
				business4.setText("发行");

				chooice1.setBackgroundResource(R.drawable.selected);
			}
			if ("发行".equals(mBusiness)) {
				business1.setText("发行");
				business2.setText("研发");
				business3.setText("运营");
				business4.setText("媒体");

				chooice1.setBackgroundResource(R.drawable.selected);
			}
			if ("运营 媒体".equals(mBusiness)) {
				business1.setText("运营");
				business2.setText("媒体");
				business3.setText("研发");
				business4.setText("发行");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 推广 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("推广");
				business4.setText("渠道");
				business5.setText("发行");
				business6.setText("媒体");

				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 媒体 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("媒体");
				business4.setText("渠道");
				business5.setText("发行");
				business6.setText("推广");

				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
			}
			if ("运营 发行".equals(mBusiness)) {
				business1.setText("运营");
				business2.setText("发行");
				business3.setText("研发");
				business4.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("运营 发行 渠道".equals(mBusiness)) {
				business1.setText("运营");
				business2.setText("发行");
				business3.setText("渠道");
				business4.setText("研发");
				business5.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 推广 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("推广");
				business3.setText("渠道");
				business4.setText("运营");
				business5.setText("发行");
				business6.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 推广".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("推广");
				business4.setText("发行");
				business5.setText("媒体");
				business6.setText("渠道");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 发行 推广".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("发行");
				business3.setText("推广");
				business4.setText("运营");
				business5.setText("媒体");
				business6.setText("渠道");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);

			}
			if ("研发 推广 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("推广");
				business3.setText("渠道");
				business4.setText("运营");
				business5.setText("发行");
				business6.setText("媒体");

				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);

			}
			if ("研发 运营 发行 推广 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("推广");
				business5.setText("渠道");
				business6.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
				chooice5.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行 推广".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("推广");
				business5.setText("媒体");
				business6.setText("渠道");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
			}
			if ("推广 渠道".equals(mBusiness)) {
				business1.setText("推广");
				business2.setText("渠道");
				business3.setText("研发");
				business4.setText("运营");
				business5.setText("发行");
				business6.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("推广".equals(mBusiness)) {
				business1.setText("推广");
				business2.setText("研发");
				business3.setText("运营");
				business4.setText("发行");
				business5.setText("媒体");
				business6.setText("渠道");
				chooice1.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 媒体".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("媒体");
				business3.setText("运营");
				business4.setText("发行");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("渠道");
				business4.setText("发行");
				business5.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
			}
			if ("渠道".equals(mBusiness)) {
				business1.setText("渠道");
				business2.setText("研发");
				business3.setText("运营");
				business4.setText("发行");
				business5.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
			}
			if ("运营 渠道".equals(mBusiness)) {
				business1.setText("运营");
				business2.setText("渠道");
				business3.setText("研发");
				business4.setText("发行");
				business5.setText("媒体");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行 媒体 推广".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("媒体");
				business5.setText("推广");
				business6.setText("渠道");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
				chooice5.setBackgroundResource(R.drawable.selected);
			}
			if ("研发 运营 发行 媒体 推广 渠道".equals(mBusiness)) {
				business1.setText("研发");
				business2.setText("运营");
				business3.setText("发行");
				business4.setText("媒体");
				business5.setText("推广");
				business6.setText("渠道");
				chooice1.setBackgroundResource(R.drawable.selected);
				chooice2.setBackgroundResource(R.drawable.selected);
				chooice3.setBackgroundResource(R.drawable.selected);
				chooice4.setBackgroundResource(R.drawable.selected);
				chooice5.setBackgroundResource(R.drawable.selected);
				chooice6.setBackgroundResource(R.drawable.selected);
			}
			// Matches the whole comma string exactly: "1" sets game2, "2" sets game1 and "3" sets
			// game3, each with its own gongsi drawable. "1,3" sets game2 and game3, while a
			// reordered value such as "3,1" matches nothing and leaves all three unchanged.
			String myYewu = mCompany.getYewu();
			System.out.println("业务范围:" + myYewu);
			if ("1".equals(myYewu)) {
				game2.setBackgroundResource(R.drawable.gongsi_02);
			}
			if ("1,2".equals(myYewu)) {
				game2.setBackgroundResource(R.drawable.gongsi_02);
				game1.setBackgroundResource(R.drawable.gongsi_01);
			}
			if ("1,3".equals(myYewu)) {
				game2.setBackgroundResource(R.drawable.gongsi_02);
				game3.setBackgroundResource(R.drawable.gongsi_03);
			}
			if ("1,2,3".equals(myYewu)) {
				game2.setBackgroundResource(R.drawable.gongsi_02);
				game1.setBackgroundResource(R.drawable.gongsi_01);
				game3.setBackgroundResource(R.drawable.gongsi_03);
			}
			if ("2".equals(myYewu)) {
				game1.setBackgroundResource(R.drawable.gongsi_01);
			}
			if ("2,3".equals(myYewu)) {
				game1.setBackgroundResource(R.drawable.gongsi_01);
				game3.setBackgroundResource(R.drawable.gongsi_03);
			}
			if ("3".equals(myYewu)) {
				game3.setBackgroundResource(R.drawable.gongsi_03);
			}
			// A star value of 1 or less, including 0 and negatives, shows star01. Values 2 through
			// 9 pick the drawable with that number, and values above 9 leave the layout image.
			int star = mCompany.getStar();
			if (star <= 1) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star01));
			} else if (star == 2) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star02));
			} else if (star == 3) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star03));
			} else if (star == 4) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star04));
			} else if (star == 5) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star05));
			} else if (star == 6) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star06));
			} else if (star == 7) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star07));
			} else if (star == 8) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star08));
			} else if (star == 9) {
				mIvStar.setImageDrawable(getResources().getDrawable(R.drawable.star09));
			}
			// An empty works list hides the whole games section, including the bottom divider. A
			// null list hides only the tip, and the grid stays without an adapter.
			if (works != null) {
				if (works.size() == 0) {
					mTvGamesTip.setVisibility(View.GONE);
					company_production_picture.setVisibility(View.GONE);
					iv_company_production.setVisibility(View.GONE);
					iv_bottom.setVisibility(View.GONE);
				} else {
					GamesAdapter adapter = new GamesAdapter(NewCompanyActivity.this, works, width);
					mGvGames.setAdapter(adapter);
				}
			} else {
				mTvGamesTip.setVisibility(View.GONE);
			}
			// At most seven UsersView entries are added. With ten users, indices 0 to 5 are built
			// with a last argument of 0 and index 6 with 6, giving seven views. With six or fewer
			// users, every user is added with 0. An empty list hides mLlUsers and iv_list, and the
			// loop adds nothing.
			if (users != null) {
				if (users.size() == 0) {
					mLlUsers.setVisibility(View.GONE);
					iv_list.setVisibility(View.GONE);
				}
				if (users.size() > 6) {
					for (int i = 0; i < 6; i++) {
						UsersView user = new UsersView(NewCompanyActivity.this, users.get(i), users, 0);
						user.getUsersView().setPadding(10, 0, 10, 0);
						mLlUser.addView(user.getUsersView());
					}
					UsersView user = new UsersView(NewCompanyActivity.this, users.get(6), users, 6);
					user.getUsersView().setPadding(10, 0, 10, 0);
					mLlUser.addView(user.getUsersView());
				} else {
					for (int i = 0; i < users.size(); i++) {
						UsersView user = new UsersView(NewCompanyActivity.this, users.get(i), users, 0);
						user.getUsersView().setPadding(10, 0, 10, 0);
						mLlUser.addView(user.getUsersView());
					}
				}

			}
			if (companys != null) {
				// The company strip is hidden only when both the company list and the user list
				// are empty. With no companies but some users, the grid still gets an adapter over
				// the empty list and is made visible.
				if (companys.size() == 0 && (users == null || users.size() == 0)) {
					mTvCompanysTip.setVisibility(View.GONE);
					mGvCompanys.setVisibility(View.GONE);
					iv_bottom.setVisibility(View.GONE);
					iv_company_child.setVisibility(View.GONE);
					rl_child_layout.setVisibility(View.GONE);
					iv_list.setVisibility(View.GONE);
				} else {
					CompanysAdapter adapter = new CompanysAdapter(NewCompanyActivity.this, companys, width);
					mGvCompanys.setAdapter(adapter);
					mGvCompanys.setVisibility(View.VISIBLE);
				}
			} else {
				mTvCompanysTip.setVisibility(View.GONE);
				mGvCompanys.setVisibility(View.GONE);
			}
		}
		// This runs whether or not mCompany was loaded, so the loading tip always gives way to the
		// content view and any progress dialog is closed here.
		mTvTip.setVisibility(View.GONE);
		mRlContent.setVisibility(View.VISIBLE);
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(NewCompanyActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(NewCompanyActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case ADDTRUE:
				Toast.makeText(NewCompanyActivity.this, "添加拜访计划", Toast.LENGTH_SHORT).show();
				break;
			case 1037:
				Toast.makeText(NewCompanyActivity.this, "拜访计划不能超过50条", Toast.LENGTH_SHORT).show();
				break;
			case 1035:
				Toast.makeText(NewCompanyActivity.this, "被拜访人或公司id错误", Toast.LENGTH_SHORT).show();
				break;
			case ERRORREPORT:
				Toast.makeText(NewCompanyActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * These buttons exist only after initMapsPopupWindow has inflated the map chooser. Their click
	 * branches run only from that window.
	 */
	private Button mBtnGaode;
	private Button mBtnBaidu;

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			// Constant.getAPNType returning -1 is treated as no connection. Retry then swaps in
			// the error layout; otherwise it restores the content and repeats the archives
			// request.
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mRlContent.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mRlContent.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;
		case R.id.errorreport:
			dialog();
			break;
		case R.id.users:
			intent = new Intent(NewCompanyActivity.this, AboutUserActivity.class);
			// The cast compiles for any List, but putExtra stores it as a Serializable, so the
			// list instance at run time must really be serializable or the cast fails. If users is
			// still null, a null extra is passed.
			intent.putExtra("users", (Serializable) users);
			startActivity(intent);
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
		case R.id.eerrorreport:
			// The dialog closes before the text is checked, so empty input closes it and then
			// shows the "enter error" toast. mBtnPcontent still holds the EditText, so its text
			// can be read after dismissal.
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// mBtnPcontent exists only after dialog() has run. That holds here, because this
			// button lives in that dialog. As in callNetData, nothing is sent without a nid.
			if (!"".equals(mBtnPcontent.getText().toString())) {
				if (nid != null && !"null".equals(nid)) {
					// The report is tied to this page's nid and the stored member id. A successful
					// reply comes back through OnNetRequestFinished as TYPE_ERRORREPORT and shows
					// the ERRORREPORT toast.
					errorReportController.errorReport("errorReport", mMod, Constant.getCenterkey("errorReport"),
							SettingManager.getUser(), Integer.valueOf(nid), "add", mBtnPcontent.getText().toString(),
							"android", SettingManager.getMemberid(), 5);
				}
			} else {
				Toast.makeText(this, "请输入错误信息！", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.baidu:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			try {
				// Intent.getIntent parses an intent: URI whose #Intent part sets the scheme and
				// target package. A malformed string throws URISyntaxException, which is only
				// logged, so nothing starts. Only the destination address is escaped; the
				// coordinates and city are joined into the string raw.
				Intent i1 = Intent
						.getIntent("intent://map/direction?" + "origin=latlng:" + MyApplication.mLat + ","
								+ MyApplication.mLon + "|name:当前位置" + "&destination=" + Constant.escapeQueryValue(mCompany.getAddress())
								+ "&mode=driving&" + "region=" + mCompany.getCity() + "&" + "src=yourCompanyName|"
								+ "yourAppName#Intent;" + "scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(i1);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			break;
		case R.id.gaode:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// The URI carries the current latitude and longitude as the start and the escaped
			// address as the destination. setPackage limits the ACTION_VIEW intent to that one
			// package instead of letting the system offer any handler.
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("androidamap://route?" + "sourceApplication=" + "softname" + "&slat=" + MyApplication.mLat
							+ "&slon=" + MyApplication.mLon + "&sname=" + "当前位置" + "&dname=" + Constant.escapeQueryValue(mCompany.getAddress())
							+ "&dev=0&m=0&t=2&showType=1"));
			intent.setPackage("com.autonavi.minimap");
			startActivity(intent);

			break;
		case R.id.route:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// Scans the shared mapsPackageInfos list for the two map packages. If either is found,
			// the chooser popup shows only the buttons for the packages found. An empty list, a
			// null list, or a list with neither package falls back to WebActivity with a web
			// directions URL built the same way in all three branches.
			if (BaseSlideMenuActivity.mapsPackageInfos != null) {
				if (BaseSlideMenuActivity.mapsPackageInfos.size() > 0) {
					Log.e("sssss", "size:" + BaseSlideMenuActivity.mapsPackageInfos.size());
					for (int i = 0; i < BaseSlideMenuActivity.mapsPackageInfos.size(); i++) {
						if ("com.baidu.BaiduMap".equals(BaseSlideMenuActivity.mapsPackageInfos.get(i).packageName)) {
							Log.e("com.baidu.BaiduMap", "com.baidu.BaiduMap");
							hasBaidu = true;
						}
						if ("com.autonavi.minimap".equals(BaseSlideMenuActivity.mapsPackageInfos.get(i).packageName)) {
							Log.e("com.autonavi.minimap", "com.autonavi.minimap");
							hasGaode = true;
						}
					}

					if (hasBaidu || hasGaode) {
						initMapsPopupWindow();
					} else {
						intent = new Intent(NewCompanyActivity.this, WebActivity.class);

						String url = "http://api.map.baidu.com/direction?" + "origin=latlng:" + MyApplication.mLat + ","
								+ MyApplication.mLon + "|name:" + MyApplication.mCurrentDetalAddress + "&destination="
								+ Constant.escapeQueryValue(mCompany.getAddress()) + "&mode=driving&origin_region=" + MyApplication.mCityName
								+ "&destination_region=" + mCompany.getCity() + "&output=html";
						Log.e("url", url);

						intent.putExtra("url", url);
						startActivity(intent);
					}
				} else {
					intent = new Intent(NewCompanyActivity.this, WebActivity.class);

					String url = "http://api.map.baidu.com/direction?" + "origin=latlng:" + MyApplication.mLat + ","
							+ MyApplication.mLon + "|name:" + MyApplication.mCurrentDetalAddress + "&destination="
							+ Constant.escapeQueryValue(mCompany.getAddress()) + "&mode=driving&origin_region=" + MyApplication.mCityName
							+ "&destination_region=" + mCompany.getCity() + "&output=html";
					Log.e("url", url);

					intent.putExtra("url", url);
					startActivity(intent);
				}

			} else {
				intent = new Intent(NewCompanyActivity.this, WebActivity.class);

				String url = "http://api.map.baidu.com/direction?" + "origin=latlng:" + MyApplication.mLat + ","
						+ MyApplication.mLon + "|name:" + MyApplication.mCurrentDetalAddress + "&destination="
						+ Constant.escapeQueryValue(mCompany.getAddress()) + "&mode=driving&origin_region=" + MyApplication.mCityName
						+ "&destination_region=" + mCompany.getCity() + "&output=html";
				Log.e("url", url);

				intent.putExtra("url", url);
				startActivity(intent);
			}

			break;
		case R.id.rl_adress:
			// The visit/route sheet opens only when a connection is reported; otherwise a toast is
			// shown and nothing opens.
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			} else {
				initPopupWindow();
			}

			break;
		case R.id.rl_http:
			if (mCompany != null) {
				String url = mCompany.getWebsite();
				Uri uri = Uri.parse(url);
				if (uri.getScheme() == null) {
					uri = Uri.parse("http://" + url);
				}
				Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent2);
			}
			break;
		case R.id.visit:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			// The stored state chooses the action. 1 sends an add-visit request for this company.
			// 2 shows a dialog whose second button opens PersonInfoActivity. Any other value shows
			// a pending-review notice and sends nothing.
			if (SettingManager.getStates() == 1) {
				if (mCompany != null) {
					vistController.addVist("vist", mMod, Constant.getCenterkey("vist"), SettingManager.getUser(), "add",
							SettingManager.getMemberid(), Integer.valueOf(mCompany.getNid()), 0);
				}
			} else if (SettingManager.getStates() == 2) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.attest));
				builder.setMessage("用户未认证！");
				builder.setPositiveButton(getResources().getString(R.string.SURE), null);
				builder.setNegativeButton(getResources().getString(R.string.attest),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 去个人认证
								Intent intent = new Intent(NewCompanyActivity.this, PersonInfoActivity.class);
								startActivity(intent);
								// Finishing after the launch means going back from
								// PersonInfoActivity does not return to this page.
								finish();
							}
						});
				builder.create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.attest));
				builder.setMessage("正在审核中，请等待！");
				builder.setPositiveButton(getResources().getString(R.string.SURE), null);
				builder.create().show();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Each call inflates a new error-report layout and replaces mRlPopupwindows, mBtnPcontent and
	 * dialog. The eerrorreport branch of onClick therefore reads the EditText from the most
	 * recently shown dialog.
	 */
	protected void dialog() {
		View layout = getLayoutInflater().inflate(R.layout.errorreport_item, null);

		mRlPopupwindows = (RelativeLayout) layout.findViewById(R.id.popupwindows);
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

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		// Assumes every result object is a MyResultInfo. Codes 100, 200, 300, 400, 500 and any
		// unlisted code all close the progress dialog and post message 7. Code 1 branches on the
		// request type, and 1037 and 1035 are passed on as message ids without closing the dialog.
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();

		if (100 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (200 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (300 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (400 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (500 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		} else if (1 == code) {
			if (requestType == NetRequestType.TYPE_ARCHIVES) {
				// The record is stored here, but the views are filled only when message 8 fires
				// 1000 ms later; onDestroy removes that message if the page closes first. A code
				// of 1 for any other request type posts nothing.
				mCompany = (Company) myResultInfo.getResultObject();
				mHandler.sendEmptyMessageDelayed(8, 1000L);
			} else if (requestType == NetRequestType.TYPE_ADDVIST) {
				mHandler.sendEmptyMessageDelayed(ADDTRUE, 1000L);
			} else if (requestType == NetRequestType.TYPE_ERRORREPORT) {
				Log.e("TYPE_ERRORREPORT", "TYPE_ERRORREPORT");
				mHandler.sendEmptyMessage(ERRORREPORT);
			}
		} else if (code == 1037) {
			mHandler.sendEmptyMessage(1037);
		} else if (code == 1035) {
			mHandler.sendEmptyMessage(1035);
		} else {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
	}
}
