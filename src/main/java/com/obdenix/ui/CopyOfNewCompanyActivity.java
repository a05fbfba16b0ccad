/*
 * Shows a detail page for one record whose "type" and "nid" come from the launching intent, and
 * lets the user plan a visit, get a route, open the website or send an error report. onCreate
 * binds the views, then callNetData asks the archives controller for the record. Results come back
 * through the BoDelegate callbacks, which only post message codes to mHandler; code 8 runs
 * setViewData, which fills the page from mCompany. One onClick switch serves the main layout, both
 * popup windows and the error-report dialog, so mPopupWindow, dialog and mRlPopupwindows always
 * refer to whichever of these was built last.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
 * Acts as the click listener for nearly every view and popup button, and as the BoDelegate that
 * the three controllers report back to.
 */
public class CopyOfNewCompanyActivity extends BaseActivity implements
		OnClickListener, BoDelegate {
	private ImageView company_production_picture, game1, game2, game3,
			iv_company, company_staff_picture, iv_bottom, iv_bottom2,
			iv_bottom3;
	private RelativeLayout rl_child_layout, rl_mother_layout,
			rl_mother_picture;
	private ImageView iv_company_production, iv_company_child, chooice1,
			chooice2, chooice3, chooice4, chooice5, chooice6, chooice7,
			chooice8, chooice9, chooice10;
	private TextView business1, business2, business3, business4, business5,
			business6, business7, business8, business9, business10;
	/**
	 * Handler message code posted one second after a visit is added successfully; it also serves
	 * as its own case label in mHandler.
	 */
	private static final int ADDTRUE = 1000;
	private ImageView mIvBack;
	private TextView mTvName, mother_name, mTvBusiness, mTvYewu;
	private ImageView mIvIcon, mother_icon;
	private Button mBtnReset;
	private TextView mTvErrorReport, mTvCompanysTip, mTvGamesTip;
	private LinearLayout mLlUser;
	private MyGridView mGvGames, mGvCompanys;
	private ImageView mIvStar;
	private TextView mTvWebsite, mTvPname, mTvScale, mTvAddress, mTvRegaddress,
			mTvCaddtime, mTvCeo, mTvTip,introduce,introduce1;
	private RelativeLayout mRlNeterror, rl_adress, rl, rl_http;
	private ScrollView mRlContent;
	private String yewu = "", business = "";
	/**
	 * Both popup builders overwrite this field, so onClick can only dismiss the popup that was
	 * created most recently.
	 */
	private PopupWindow mPopupWindow = null;
	private Button mBtnVisit, mBtnRoute, mBtnCancel;
	private ImageView iv_list;
	private LinearLayout mLlPname, mLlUsers, company_users;
	/**
	 * Set to true by the route case when the matching map package is installed, and never reset,
	 * so a later route tap still shows any button found earlier.
	 */
	private boolean hasBaidu = false, hasGaode = false;
	private TextView mTvCname;
	private Company mCompany;
	private List<User> users;
	private List<Work> works;
	private List<CompanyList> companys;
	private CompanyList companylist;
	private String type, nid;
	private ArchivesController archivesController;
	private VistController vistController;
	private ErrorReportController errorReportController;
	private ImageLoader imageLoader;
	private AlertDialog dialog;
	private EditText mBtnPcontent;
	private TextView mBtnErrorreport, mBtnMyCancel;

	/**
	 * Handler message code posted when an error report succeeds.
	 */
	private static final int ERRORREPORT = 2100;
	/**
	 * Reassigned by initPopupWindow, initMapsPopupWindow and dialog(); all three layouts use
	 * R.id.popupwindows, so a tap on any of their backgrounds reaches the same onClick case.
	 */
	private RelativeLayout mRlPopupwindows;
	private Button mBtnBaidu, mBtnGaode;
	/**
	 * Screen width in pixels, read once in onCreate and handed to both grid adapters.
	 */
	private int width;
	/**
	 * Sent to the archives controller and also used to derive its centerkey; mMod is passed
	 * unchanged to every controller call.
	 */
	private String mRequestType = "archives";
	private String mMod = "sele";

	/**
	 * True while the full introduction (introduce1) is shown and false while the shortened view
	 * (introduce) is shown.
	 */
	private Boolean flag = false;

	/**
	 * Created with the no-argument constructor during construction, so it is bound to the main
	 * looper; each view change the callbacks trigger goes through here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 6 comes from OnNetRequestError, 7 from every failing or unknown result code, and 8
			// from a successful archives load.
			case 6:
				Toast.makeText(CopyOfNewCompanyActivity.this,
						R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(CopyOfNewCompanyActivity.this,
						R.string.http_failed, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case ERRORREPORT:
				Toast.makeText(CopyOfNewCompanyActivity.this, "发送成功！",
						Toast.LENGTH_SHORT).show();
				break;
			case ADDTRUE:
				Toast.makeText(CopyOfNewCompanyActivity.this, "添加拜访计划",
						Toast.LENGTH_SHORT).show();
				break;

			// 1037 and 1035 are server result codes forwarded unchanged by OnNetRequestFinished;
			// they do not collide with the small local codes or with ADDTRUE and ERRORREPORT.
			case 1037:
				Toast.makeText(CopyOfNewCompanyActivity.this, "拜访计划不能超过50条",
						Toast.LENGTH_SHORT).show();
				break;
			case 1035:
				Toast.makeText(CopyOfNewCompanyActivity.this, "被拜访人或公司id错误",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};
	private String mUser = "9k9k";

	/**
	 * Order matters: the window feature must be set before setContentView, views must be bound
	 * before listeners are attached, and both must happen before callNetData so setViewData has
	 * views to fill.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_company);

		Intent intent = getIntent();
		// Either extra may be null; callNetData skips the request when nid is null or the literal
		// text "null".
		if (null != intent) {
			type = intent.getStringExtra("type");
			nid = intent.getStringExtra("nid");
			Log.e("type", type + "," + nid);
		}
		width = getWindowManager().getDefaultDisplay().getWidth();

		// These null checks always pass on a fresh create; the controllers take this activity as
		// their delegate.
		if (null == archivesController) {
			archivesController = new ArchivesController(this);
		}
		if (null == vistController)
			vistController = new VistController(this);

		if (null == errorReportController)
			errorReportController = new ErrorReportController(this);

		if (null == imageLoader)
			imageLoader = new ImageLoader(CopyOfNewCompanyActivity.this);

		initView();
		initViewListener();

		// Starting state: the network-error panel is hidden and the loading tip is shown until
		// setViewData hides it.
		mRlNeterror.setVisibility(View.GONE);
		mTvTip.setVisibility(View.VISIBLE);

		callNetData();
	}

	/**
	 * Removing pending messages keeps a delayed code 8, posted one second after loading, from
	 * running setViewData after the activity is gone.
	 */
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		archivesController.clear();
		vistController.clear();
		errorReportController.clear();
	}

	/**
	 * Builds the full-screen popup for the address row and shows it at the bottom of the
	 * R.id.activity_company root. The empty BitmapDrawable background, together with focusable and
	 * outside-touchable, lets the popup close on an outside tap or the back key.
	 */
	private void initPopupWindow() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.popupwindows_item, null);
		mRlPopupwindows = (RelativeLayout) popView
				.findViewById(R.id.popupwindows);
		mBtnVisit = (Button) popView.findViewById(R.id.visit);
		mBtnRoute = (Button) popView.findViewById(R.id.route);
		mBtnCancel = (Button) popView.findViewById(R.id.cancel);

		mRlPopupwindows.setOnClickListener(this);
		mBtnVisit.setOnClickListener(this);
		mBtnRoute.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);

		mPopupWindow = new PopupWindow(popView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setContentView(popView);// 设置要显示的view
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		mPopupWindow.setFocusable(true);// 让popupwindow显示并具有焦点，默认是不会获取焦点的
		mPopupWindow.setOutsideTouchable(true);// 点击外部消失

		mPopupWindow.showAtLocation(
				(View) findViewById(R.id.activity_company),
				Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Same popup setup as initPopupWindow, but only buttons for map apps found by the route case
	 * are visible. Its cancel button shares R.id.cancel with the other popup and the dialog, so
	 * the same onClick case closes it.
	 */
	private void initMapsPopupWindow() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.maps_popupwindows_item, null);
		mRlPopupwindows = (RelativeLayout) popView
				.findViewById(R.id.popupwindows);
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

		mPopupWindow = new PopupWindow(popView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setContentView(popView);// 设置要显示的view
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		mPopupWindow.setFocusable(true);// 让popupwindow显示并具有焦点，默认是不会获取焦点的
		mPopupWindow.setOutsideTouchable(true);// 点击外部消失

		mPopupWindow.showAtLocation(
				(View) findViewById(R.id.activity_company),
				Gravity.BOTTOM, 0, 0);
	}

	@SuppressLint("CutPasteId")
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

	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		rl_adress.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);
		mTvErrorReport.setOnClickListener(this);
		mLlUsers.setOnClickListener(this);
		rl_http.setOnClickListener(this);
		// Toggles the introduction. Collapsing limits introduce to four lines. Expanding hides
		// introduce and copies its current text into introduce1, so the expanded view always shows
		// what introduce holds at that moment.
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
		// flag is still false when this runs, so the arrow always starts in its collapsed (bottom)
		// state.
		if (flag) {
			iv_company.setImageResource(R.drawable.array_top);
		} else {
			iv_company.setImageResource(R.drawable.array_bottom);
		}

		mGvGames.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The games grid gets an adapter only when works is non-empty, so works is set
				// before any item can be tapped; the size check guards the position.
				if (works.size() > arg2) {

					Work work = works.get(arg2);
					if (null != work) {
						Intent intent ;
						// A work of type "mgame" opens NewMGameActivity and any other type opens
						// NewGameActivity; both receive the game id as "nid" and pass its type
						// along.
						if ("mgame".equals(work.getType())) {
						  intent = new Intent(CopyOfNewCompanyActivity.this,
									NewMGameActivity.class);
						}else{
						 intent = new Intent(CopyOfNewCompanyActivity.this,
									NewGameActivity.class);
						}
				
						intent.putExtra("nid", work.getGameid());
						intent.putExtra("type", work.getType());
						startActivity(intent);

					}
				}

			}
		});

		mGvCompanys.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Opens another instance of this same activity for the tapped related record,
				// always with type "company".
				if (companys.size() > arg2) {
					CompanyList company = companys.get(arg2);
					if (null != company) {
						Intent intent = new Intent(
								CopyOfNewCompanyActivity.this,
								CopyOfNewCompanyActivity.class);
						intent.putExtra("nid", company.getNid());
						intent.putExtra("type", "company");
						startActivity(intent);

					}
				}

			}
		});
		// Tapping the parent picture closes this screen.
		rl_mother_picture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Integer.valueOf throws NumberFormatException when nid is not numeric. The reply arrives
	 * later through OnNetRequestFinished or OnNetRequestError.
	 */
	protected void callNetData() {
		if (null != nid && !"null".equals(nid))
			archivesController.getArchives(mRequestType, mMod,
					Constant.getCenterkey(mRequestType),
					SettingManager.getUser(), "show", type,
					Integer.valueOf(nid));

	}

	/**
	 * Runs on the handler thread for message code 8. When mCompany is null it skips straight to
	 * hiding the tip and showing the content.
	 */
	protected void setViewData() {
		if (null != mCompany) {
			// Any parent value other than "0" hides the child section, shows the parent section
			// and uses the value itself as the parent name.
			if (!"0".equals(mCompany.getPcompany())) {

				iv_bottom.setVisibility(View.GONE);
				iv_company_child.setVisibility(View.GONE);
				rl_child_layout.setVisibility(View.GONE);
				rl_mother_layout.setVisibility(View.VISIBLE);
				rl_mother_picture.setVisibility(View.VISIBLE);
				iv_bottom3.setVisibility(View.VISIBLE);
				iv_bottom2.setVisibility(View.VISIBLE);
				mother_name.setText(mCompany.getPcompany());
			}

			works = mCompany.getWorks();
			users = mCompany.getUsers();
			companys = mCompany.getPcomlist();

			mTvName.setText(mCompany.getName());
			imageLoader.displayImage(mCompany.getImgurl(), mIvIcon);
			mTvWebsite.setText(mCompany.getWebsite());
			// Appends to the text already in the view, so the layout's label stays as a prefix.
			// Each call appends again, and any null getter is appended as the text "null" by Java
			// string concatenation.
			mTvScale.setText(mTvScale.getText() + mCompany.getScale());
			// The four address parts are joined with no separator: province, city, area, then
			// street address.
			mTvAddress.setText(mTvAddress.getText() + mCompany.getProvince()
					+ mCompany.getCity() + mCompany.getArea()
					+ mCompany.getAddress());
			mTvRegaddress.setText(mTvRegaddress.getText()
					+ mCompany.getRegprovince() + mCompany.getRegcity()
					+ mCompany.getRegarea() + mCompany.getRegaddress());
			// Html.fromHtml removes markup from the introduction before it is appended;
			// getIntroduction must not return null here.
			introduce.setText(introduce.getText()
					+ Html.fromHtml(mCompany.getIntroduction().toString())
							.toString());
			introduce1.setText(introduce.getText()
					+ Html.fromHtml(mCompany.getIntroduction().toString())
							.toString());
			mTvCaddtime.setText(mTvCaddtime.getText() + mCompany.getSetuptime());
			mTvCeo.setText(mTvCeo.getText() + mCompany.getCeo());
			mTvCname.setText(mTvCname.getText() + mCompany.getCompanyname());
			// 主要业务：
			String mBusiness = mCompany.getBusiness();
			System.out.println("主要业务：" + mBusiness);

			// The split result only feeds the log line below; splitting an empty string still
			// gives one element, so mmm[0] exists.
			String[] mmm = mBusiness.split(" ");
			System.out.println("第一个是：" + mmm[0]);
			// The whole business string is matched exactly. For each known combination, the
			// selected labels go into the first slots with their checkmarks, and the remaining
			// slots get unselected labels. For example, "运营 媒体" checks chooice1 and chooice2 and
			// fills business3 and business4 with two other labels. A string in another order or
			// with other spacing matches nothing and leaves the layout defaults.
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

			// 业务范围
			String myYewu = mCompany.getYewu();
			System.out.println("业务范围:" + myYewu);
			// The scope string is also matched exactly: 1 lights game2, 2 lights game1 and 3
			// lights game3. For example, "1,3" sets game2 and game3, while "3,1" matches no case.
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

			// Any value of 1 or less, including 0 and negative values, shows star01; 2 to 9 each
			// have their own drawable; values above 9 leave the image unchanged.
			int star = mCompany.getStar();

			if (star <= 1) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star01));
			} else if (star == 2) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star02));
			} else if (star == 3) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star03));
			} else if (star == 4) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star04));
			} else if (star == 5) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star05));
			} else if (star == 6) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star06));
			} else if (star == 7) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star07));
			} else if (star == 8) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star08));
			} else if (star == 9) {
				mIvStar.setImageDrawable(this.getResources().getDrawable(
						R.drawable.star09));
			}

			// An empty list hides the whole games section, while a null list hides only its tip.
			if (null != works) {
				if (works.size() == 0) {
					mTvGamesTip.setVisibility(View.GONE);

					company_production_picture.setVisibility(View.GONE);
					iv_company_production.setVisibility(View.GONE);
					iv_bottom.setVisibility(View.GONE);

				} else {
					GamesAdapter adapter = new GamesAdapter(this, works, width);
					mGvGames.setAdapter(adapter);
				}
			} else {
				mTvGamesTip.setVisibility(View.GONE);
			}
			// At most seven user views are added. With more than six users, indices 0 to 5 are
			// added with last argument 0 and index 6 with last argument 6, so ten users give seven
			// views; with six or fewer, each user gets one view with argument 0. An empty list
			// hides mLlUsers.
			if (null != users) {
				if (users.size() == 0)
					mLlUsers.setVisibility(View.GONE);
				if (users.size() > 6) {
					for (int i = 0; i < 6; i++) {
						UsersView user = new UsersView(this, users.get(i),
								users, 0);
						user.getUsersView().setPadding(10, 0, 10, 0);
						mLlUser.addView(user.getUsersView());

					}

					UsersView user = new UsersView(this, users.get(6), users, 6);
					user.getUsersView().setPadding(10, 0, 10, 0);
					mLlUser.addView(user.getUsersView());
				} else {
					for (int i = 0; i < users.size(); i++) {
						UsersView user = new UsersView(this, users.get(i),
								users, 0);
						user.getUsersView().setPadding(10, 0, 10, 0);
						mLlUser.addView(user.getUsersView());

					}
				}
			}
			// An empty list hides the related-records grid and its child section; a null list
			// hides only the tip and the grid.
			if (null != companys) {
				if (companys.size() == 0) {
					mTvCompanysTip.setVisibility(View.GONE);
					mGvCompanys.setVisibility(View.GONE);
					iv_bottom.setVisibility(View.GONE);

					iv_company_child.setVisibility(View.GONE);
					rl_child_layout.setVisibility(View.GONE);
					iv_list.setVisibility(View.GONE);
				} else {
					CompanysAdapter adapter = new CompanysAdapter(this,
							companys, width);
					mGvCompanys.setAdapter(adapter);
					mGvCompanys.setVisibility(View.VISIBLE);
				}
			} else {
				mTvCompanysTip.setVisibility(View.GONE);
				mGvCompanys.setVisibility(View.GONE);
			}
		}

		// Runs whether or not mCompany loaded, so the loading tip never stays up after a reply.
		mTvTip.setVisibility(View.GONE);
		mRlContent.setVisibility(View.VISIBLE);
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Ids from the main layout, both popups and the error-report dialog all arrive here;
	 * R.id.cancel and R.id.popupwindows are shared, so their cases close both the popup and the
	 * dialog.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			// getAPNType returning -1 shows the error panel; any other value hides it and repeats
			// the archives request.
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT)
						.show();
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
			Intent intent1 = new Intent(this, AboutUserActivity.class);
			// The cast succeeds only when the runtime list class implements Serializable.
			intent1.putExtra("users", (Serializable) users);
			startActivity(intent1);
			break;
		case R.id.cancel:

			if (mPopupWindow != null)
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();
			if (dialog != null)
				if (dialog.isShowing())
					dialog.dismiss();

			break;
		case R.id.popupwindows:
			if (mPopupWindow != null)
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();
			if (dialog != null)
				if (dialog.isShowing())
					dialog.dismiss();
			break;
		// The dialog closes before the content is checked. Empty content only shows a toast, so
		// the user must open the dialog again. As in callNetData, nothing is sent without a nid.
		case R.id.eerrorreport:
			Intent intent;

			if (mPopupWindow != null)
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();
			if (dialog != null)
				if (dialog.isShowing())
					dialog.dismiss();

			// Only an exactly empty text is rejected, so whitespace-only text is still sent.
			if (!"".equals(mBtnPcontent.getText().toString())) {
				if (null != nid && !"null".equals(nid))
					errorReportController.errorReport("errorReport", mMod,
							Constant.getCenterkey("errorReport"),
							SettingManager.getUser(), Integer.valueOf(nid), "add",
							mBtnPcontent.getText().toString(), "android",
							SettingManager.getMemberid(), 5);
			} else
				Toast.makeText(this, "请输入错误信息！", Toast.LENGTH_SHORT).show();
			break;
		case R.id.baidu:
			if (mPopupWindow != null)
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();

			// The route intents need the loaded address and city.
			if (mCompany == null)
				break;
			try {
				// Intent.getIntent parses the intent: URI, including its scheme and target
				// package, and a malformed string is caught as URISyntaxException. The address is
				// escaped with Constant.escapeQueryValue before it goes into the query.
				intent = Intent
						.getIntent("intent://map/direction?"
								+ "origin=latlng:" + MyApplication.mLat + ","
								+ MyApplication.mLon + "|name:当前位置"
								+ "&destination=" + Constant.escapeQueryValue(mCompany.getAddress())
								+ "&mode=driving&region=" + mCompany.getCity()
								+ "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

				startActivity(intent); // 启动调用
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			break;
		case R.id.gaode:
			if (mPopupWindow != null)
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();

			if (mCompany == null)
				break;
			// Targets one app by package name through a VIEW intent with a custom-scheme URI,
			// using the current location as the start point.
			Intent intent11 = new Intent("android.intent.action.VIEW",
					android.net.Uri
							.parse("androidamap://route?sourceApplication=softname&"
									+ "slat="
									+ MyApplication.mLat
									+ "&slon="
									+ MyApplication.mLon
									+ "&sname="
									+ "当前位置"
									+ "&dname="
									+ Constant.escapeQueryValue(mCompany.getAddress())
									+ "&dev=0&m=0&t=2&showType=1"));
			intent11.setPackage("com.autonavi.minimap");
			startActivity(intent11);
			break;

		case R.id.route:
			String url;
			if (mPopupWindow != null)
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();
			if (mCompany == null)
				break;
			// Checks the installed map packages in BaseSlideMenuActivity.mapsPackageInfos. If
			// either known package is present, the map popup is shown; if the list is null, empty
			// or has no match, a web route page opens in WebActivity. All three fallbacks build
			// the same URL.
			if (null != BaseSlideMenuActivity.mapsPackageInfos) {

				if (BaseSlideMenuActivity.mapsPackageInfos.size() > 0) {
					Log.e("sssss", "size:"
							+ BaseSlideMenuActivity.mapsPackageInfos.size());
					for (int i = 0; i < BaseSlideMenuActivity.mapsPackageInfos
							.size(); i++) {
						if ("com.baidu.BaiduMap"
								.equals(BaseSlideMenuActivity.mapsPackageInfos
										.get(i).packageName)) {
							// 是百度地图
							Log.e("com.baidu.BaiduMap", "com.baidu.BaiduMap");
							hasBaidu = true;

						}
						if ("com.autonavi.minimap"
								.equals(BaseSlideMenuActivity.mapsPackageInfos
										.get(i).packageName)) {
							// 是高德地图
							Log.e("com.autonavi.minimap", "com.autonavi.minimap");
							hasGaode = true;

						}
					}
					if (hasBaidu || hasGaode) {
						initMapsPopupWindow();
					} else {
						intent = new Intent(CopyOfNewCompanyActivity.this,
								WebActivity.class);
						url = "http://api.map.baidu.com/direction?" + "origin=latlng:"
								+ MyApplication.mLat + ","
								+ MyApplication.mLon + "|name:"
								+ MyApplication.mCurrentDetalAddress
								+ "&destination=" + Constant.escapeQueryValue(mCompany.getAddress())
								+ "&mode=driving&origin_region="
								+ MyApplication.mCityName
								+ "&destination_region="
								+ mCompany.getCity() + "&output=html";
						Log.e("url", url);
						intent.putExtra("url", url);
						startActivity(intent);

					}

				} else {
					intent = new Intent(CopyOfNewCompanyActivity.this,
							WebActivity.class);
					url = "http://api.map.baidu.com/direction?" + "origin=latlng:"
							+ MyApplication.mLat + ","
							+ MyApplication.mLon + "|name:"
							+ MyApplication.mCurrentDetalAddress
							+ "&destination=" + Constant.escapeQueryValue(mCompany.getAddress())
							+ "&mode=driving&origin_region="
							+ MyApplication.mCityName
							+ "&destination_region="
							+ mCompany.getCity() + "&output=html";
					Log.e("url", url);
					intent.putExtra("url", url);
					startActivity(intent);

				}

			} else {
				intent = new Intent(CopyOfNewCompanyActivity.this,
						WebActivity.class);
				 url = "http://api.map.baidu.com/direction?" + "origin=latlng:"
						+ MyApplication.mLat + ","
						+ MyApplication.mLon + "|name:"
						+ MyApplication.mCurrentDetalAddress
						+ "&destination=" + Constant.escapeQueryValue(mCompany.getAddress())
						+ "&mode=driving&origin_region="
						+ MyApplication.mCityName
						+ "&destination_region="
						+ mCompany.getCity() + "&output=html";
				Log.e("url", url);
				intent.putExtra("url", url);
				startActivity(intent);

			}

			break;
		// Checks the network before showing the address popup; -1 means no connection.
		case R.id.rl_adress:
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT)
						.show();

			} else
				initPopupWindow();

			break;
		case R.id.rl_http:
			// Opens the website string through ACTION_VIEW; when no app can handle it, the
			// ActivityNotFoundException is caught and only printed.
			if (mCompany != null && mCompany.getWebsite() != null) {
				url = mCompany.getWebsite();
				Uri uri = Uri.parse(url);
				intent1 = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent1);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.visit:
			if (mPopupWindow != null)
				if (mPopupWindow.isShowing())
					mPopupWindow.dismiss();

			// State 1 sends the add-visit request for the loaded record. State 2 shows a dialog
			// whose negative button opens PersonInfoActivity and finishes this screen. Any other
			// value shows a dialog with only a message.
			if (SettingManager.getStates() == 1) {
				if (mCompany != null) {
					vistController.addVist("vist", mMod,
							Constant.getCenterkey("vist"),
							SettingManager.getUser(), "add",
							SettingManager.getMemberid(),
							Integer.valueOf(mCompany.getNid()), 0);
				}
			} else {
				if (SettingManager.getStates() == 2) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getResources()
							.getString(R.string.attest));
					builder.setMessage("用户未认证！");
					builder.setPositiveButton(
							getResources().getString(R.string.SURE), null);
					builder.setNegativeButton(
							getResources().getString(R.string.attest),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											CopyOfNewCompanyActivity.this,
											PersonInfoActivity.class);
									startActivity(intent);
									finish();
								}

							});

					builder.create().show();
				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getResources()
							.getString(R.string.attest));
					builder.setMessage("正在审核中，请等待！");
					builder.setPositiveButton(
							getResources().getString(R.string.SURE), null);
					builder.create().show();
				}

			}
			break;

		}
	}

	/**
	 * Builds the error-report dialog from a custom layout. mBtnPcontent is read later by the
	 * eerrorreport case, so the dialog must be built before that button can be pressed.
	 */
	protected void dialog() {

		View layout = getLayoutInflater().inflate(R.layout.errorreport_item,
				null);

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

	/**
	 * Any request type that fails reaches here and is reported with message code 6.
	 */
	public void OnNetRequestError(NetRequestType arg0, int arg1) {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	/**
	 * Result codes 100, 200, 300, 400, 500 and any unlisted code dismiss the progress dialog and
	 * post 7. Code 1 is handled by request type, and 1037 and 1035 are forwarded without
	 * dismissing the progress dialog. The cast assumes the controller always puts a MyResultInfo
	 * in the result.
	 */
	public void OnNetRequestFinished(NetRequestType arg0, ControllerResult arg1) {
		MyResultInfo myResultInfo = (MyResultInfo) arg1.getObj();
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
			if (arg0 == NetRequestType.TYPE_ARCHIVES) {

				// mCompany is written here and read later by setViewData on the handler thread.
				// The one-second delay on code 8 is also the window in which onDestroy may cancel
				// it.
				mCompany = (Company) myResultInfo.getResultObject();
				mHandler.sendEmptyMessageDelayed(8, 1000);
			} else if (arg0 == NetRequestType.TYPE_ADDVIST) {
				mHandler.sendEmptyMessageDelayed(ADDTRUE, 1000);
			} else if (arg0 == NetRequestType.TYPE_ERRORREPORT) {
				Log.e("TYPE_ERRORREPORT", "TYPE_ERRORREPORT");
				mHandler.sendEmptyMessage(ERRORREPORT);
			}
		} else if (1037 == code) {
			mHandler.sendEmptyMessage(1037);
		} else if (1035 == code) {
			mHandler.sendEmptyMessage(1035);
		} else {

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			mHandler.sendEmptyMessage(7);

		}
	}

}
