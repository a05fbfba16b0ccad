/*
 * Shows and edits the signed-in user's profile, and uploads a new head picture. onCreate builds
 * the views, works out the picture file and, when a network is available, asks
 * UsercenterController for the profile. Results come back through the BoDelegate callbacks, which
 * post message codes to mHandler, and mHandler updates the screen. Each profile row opens an
 * editor screen for result 10, which hands back the whole PersonInfo. The area row uses request 0,
 * and picture picking and cropping use requests 1 to 3, ending in setPicToView. Once an upload has
 * started, leaving the screen returns result 2 with the picture path and nickname.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.UsercenterController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.PersonInfo;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.CaremaPic;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, BoDelegate {

	/**
	 * Message code that mHandler turns into the "update ok" dialog; sent only after a successful
	 * TYPE_UPUSERINFO response.
	 */
	public static final int HTTP_UPOK = 2000;

	private TextView mEtName;
	private TextView mEtPost;
	private TextView mEtCompanyName;
	private TextView mEtPhone;
	private TextView mEtEmail;
	private TextView mEtAddress;
	private TextView mEtIntroduction;
	private TextView mEtTrueName;
	private TextView mTvSubmit;

	private RelativeLayout mRlHead;
	private LinearLayout mLlName;
	private LinearLayout mLlTrueName;
	private LinearLayout mLlPost;
	private LinearLayout mLlCompanyName;
	private LinearLayout mLlPhone;
	private LinearLayout mLlEmail;
	private LinearLayout mLlAddress;
	private LinearLayout mLlIntroduction;
	private LinearLayout mLlArea;
	private Button mBtnModfpasswd;

	private TextView mBtnArea;
	private TextView mTvTip;
	private Button mBtnReset;

	private CircularImage mIvIcon;

	private ImageView mIvBack;

	private ImageLoader imageLoader;

	private CaremaPic caremaPic;

	/**
	 * Cropped head image is saved here and uploaded from here, the camera result is cropped from
	 * this file, and its path is returned to the caller when leaving.
	 */
	private File picture;

	/**
	 * Stays null until a TYPE_USERINFO response succeeds or an editor screen returns one through
	 * request 10; most click and result handlers read it.
	 */
	private PersonInfo personInfo;

	private UsercenterController mUsercenterController;
	/**
	 * mRequestType and mMod are passed to every getUsercenter and upUsercenter call, and
	 * mRequestType is also the key given to Constant.getCenterkey.
	 */
	private String mRequestType = "usercenter";
	private String mMod = "sele";
	private String mUser = "9k9k";

	private ScrollView mSvContent;
	private RelativeLayout mRlNeterror;

	/**
	 * company and post are copied from personInfo each time setViewData runs.
	 */
	private String company;

	private String post;
	/**
	 * Set to true as soon as a head upload is started, not when it succeeds; the back key and back
	 * button then return result 2. This field is separate from the isSubmit() validation method.
	 */
	private boolean isSubmit = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(UserInfoActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;

			case 7:
				Toast.makeText(UserInfoActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			case HTTP_UPOK:
				AlertDialog.Builder builder = new AlertDialog.Builder(
						UserInfoActivity.this);
				builder.setTitle(getResources().getString(R.string.update_ok));
				// The listener is empty, so the button only closes the dialog.
				builder.setNegativeButton(
						getResources().getString(R.string.SURE),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.create().show();
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.new_activity_userinfo);

		getIntent();

		if (mUsercenterController == null) {
			mUsercenterController = new UsercenterController(this);
		}

		if (imageLoader == null)
			imageLoader = new ImageLoader(this);

		if (caremaPic == null) {
			caremaPic = new CaremaPic(this);
		}

		// Uses the "gameImage" folder on mounted external storage, otherwise the app cache
		// directory; for example, when storage is mounted the file is
		// <external>/gameImage/head.jpg. The folder is not created here.
		if (picture == null) {
			File file;

			// 判断sd卡是否存在
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED);
			if (sdCardExist)
				file = new File(Environment.getExternalStorageDirectory(),
						"gameImage");
			else
				file = getCacheDir();
			picture = new File(file, "head.jpg");
		}

		initView();

		initViewListener();

		// -1 from getAPNType is treated as no network: the error panel replaces content and tip,
		// and no request is sent. Otherwise the tip stays visible until setViewData hides it.
		if (-1 == Constant.getAPNType(this)) {
			Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
			mRlNeterror.setVisibility(View.VISIBLE);
			mSvContent.setVisibility(View.GONE);
			mTvTip.setVisibility(View.GONE);
		} else {
			mRlNeterror.setVisibility(View.GONE);
			mTvTip.setVisibility(View.VISIBLE);
			callNetData();
		}

	}

	@Override
	protected void onDestroy() {
		// Clears the controller before the activity is torn down.
		mUsercenterController.clear();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		mTvSubmit = (TextView) findViewById(R.id.submit);
		mEtName = (TextView) findViewById(R.id.name);
		mEtPost = (TextView) findViewById(R.id.post);
		mEtTrueName = (TextView) findViewById(R.id.truename);
		mEtCompanyName = (TextView) findViewById(R.id.company_name);
		mEtPhone = (TextView) findViewById(R.id.phone);
		mEtEmail = (TextView) findViewById(R.id.email);
		mEtAddress = (TextView) findViewById(R.id.address);
		mEtIntroduction = (TextView) findViewById(R.id.introduction);

		mRlHead = (RelativeLayout) findViewById(R.id.head);
		mLlName = (LinearLayout) findViewById(R.id.name_layout);
		mLlPost = (LinearLayout) findViewById(R.id.post_layout);
		mLlCompanyName = (LinearLayout) findViewById(R.id.company_name_layout);
		mLlPhone = (LinearLayout) findViewById(R.id.phone_layout);
		mLlEmail = (LinearLayout) findViewById(R.id.email_layout);
		mLlAddress = (LinearLayout) findViewById(R.id.address_layout);
		mLlIntroduction = (LinearLayout) findViewById(R.id.introduction_layout);
		mLlTrueName = (LinearLayout) findViewById(R.id.truename_layout);
		mLlArea = (LinearLayout) findViewById(R.id.area_layout);

		mBtnArea = (TextView) findViewById(R.id.area);
		mBtnModfpasswd = (Button) findViewById(R.id.modfpasswd);

		mIvBack = (ImageView) findViewById(R.id.back);
		mIvIcon = (CircularImage) findViewById(R.id.icon);
		mTvTip = (TextView) findViewById(R.id.tip);

		mSvContent = (ScrollView) findViewById(R.id.content_layout);
		mRlNeterror = (RelativeLayout) findViewById(R.id.net_error);
		mBtnReset = (Button) findViewById(R.id.reset);

		// The password change button is shown only when getOtherid() returns 2.
		if (SettingManager.getOtherid() == 2) {
			mBtnModfpasswd.setVisibility(View.VISIBLE);
		} else {
			mBtnModfpasswd.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initViewListener() {
		mTvSubmit.setOnClickListener(this);
		mLlArea.setOnClickListener(this);
		mBtnModfpasswd.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mRlHead.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);

		mLlName.setOnClickListener(this);
		mLlPost.setOnClickListener(this);
		mLlCompanyName.setOnClickListener(this);
		mLlPhone.setOnClickListener(this);
		mLlEmail.setOnClickListener(this);
		mLlAddress.setOnClickListener(this);
		mLlIntroduction.setOnClickListener(this);
		mLlTrueName.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		// The answer arrives through OnNetRequestFinished or OnNetRequestError below.
		mUsercenterController.getUsercenter(mRequestType, mMod,
				Constant.getCenterkey(mRequestType), SettingManager.getUser(),
				SettingManager.getMemberid());
	}

	@Override
	protected void setViewData() {
		// When personInfo is null, the views keep their old text, but the tip is still hidden, the
		// content shown and the progress dialog dismissed.
		if (personInfo != null) {
			personInfo.getUsername();
			personInfo.getStates();
			personInfo.getZipcode();
			personInfo.getQq_msn();
			personInfo.getTruename();
			post = personInfo.getDuty();
			company = personInfo.getCompanyName();
			mEtTrueName.setText(personInfo.getTruename());
			mEtName.setText(personInfo.getNickname());
			mEtCompanyName.setText(personInfo.getCompanyName());
			mEtPost.setText(personInfo.getDuty());
			mEtAddress.setText(personInfo.getAddress());
			mEtEmail.setText(personInfo.getEmail());
			mEtPhone.setText(personInfo.getPhone());
			// The parts are joined with no separator: province "A", city "B" and area "C" display
			// as "ABC". A null part shows as the text "null" because of string concatenation.
			mBtnArea.setText(personInfo.getProvince() + personInfo.getCity()
					+ personInfo.getArea());
			mEtIntroduction.setText(personInfo.getIntroduction());
			imageLoader.displayImage(personInfo.getHeadpic(), mIvIcon, false);

		}
		mTvTip.setVisibility(View.GONE);
		mSvContent.setVisibility(View.VISIBLE);
		if (mProgressDialog != null)
			mProgressDialog.dismiss();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Does the same as the back button in onClick: returns the result only when an upload
			// was started, then finishes.
			if (isSubmit) {
				// 设置回传值
				Intent i = new Intent();
				i.putExtra("picture", picture.getAbsolutePath());
				i.putExtra("name", personInfo.getNickname());
				// 设置结果
				setResult(2, i);
			}

			finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("picture", picture.getAbsolutePath());
		// Request 0 comes from CityActivity. A county equal to the "all" string is stored as an
		// empty area but still shown. When province equals city it is shown once: province "X",
		// city "X" and county "Y" display as "XY".
		if (requestCode == 0) {

			if (data != null && personInfo != null) {
				String province = data.getStringExtra("province");
				String city = data.getStringExtra("city");
				String county = data.getStringExtra("county");

				personInfo.setProvince(province);
				personInfo.setCity(city);
				if (getResources().getString(R.string.all).equals(county)) {
					personInfo.setArea("");
				} else {
					personInfo.setArea(county);
				}

				if (province.equals(city)) {
					mBtnArea.setText(province + county);
				} else {
					mBtnArea.setText(province + city + county);
				}
			}

		} else if (requestCode == 1) {
			// 拍照
			if (resultCode == RESULT_OK) {
				// Request 1 is the camera; the photo is cropped only on RESULT_OK, reading from
				// the picture file.
				caremaPic.startPhotoZoom(Uri.fromFile(picture));
			}

		} else if (requestCode == 2) {
			// 本地图片
			if (data != null) {
				// Request 2 is a local image; the Uri the picker returns is sent to cropping.
				caremaPic.startPhotoZoom(data.getData());
			}

		} else if (requestCode == 3) {
			if (data != null) {
				// Request 3 carries the cropped bitmap.
				setPicToView(data);
			}
		} else if (requestCode == 10) {
			if (data != null) {
				// Request 10 returns the edited PersonInfo from UpdateUserInfoActivity. It
				// replaces the local copy, and the views are refreshed from it right away.
				personInfo = (PersonInfo) data.getSerializableExtra("personInfo");
				setViewData();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 保存裁剪的头像数据并上传
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// The cropped image comes back as a Bitmap in the "data" extra. It is shown at once,
			// before it is saved or uploaded.
			Bitmap photo = (Bitmap) extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(photo);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			mIvIcon.setImageDrawable(drawable);
			boolean bool = false;

			try {
				bool = caremaPic.readToSDCard(picture, photo);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// Uploads only when the file was written and a profile is loaded. All current profile
			// fields are sent with the picture, so an update also resends stored text. isSubmit
			// becomes true before the server answers.
			if (bool && personInfo != null) {
				isSubmit = true;
				Log.e("bool", "bool:" + bool);
				mUsercenterController.upUsercenter(mRequestType, mMod,
						Constant.getCenterkey(mRequestType),
						SettingManager.getUser(),
						SettingManager.getMemberid(), "update",
						personInfo.getTruename(), personInfo.getNickname(),
						personInfo.getDuty(), personInfo.getCompanyName(),
						personInfo.getProvince(), personInfo.getCity(),
						personInfo.getArea(), personInfo.getAddress(),
						personInfo.getEmail(), personInfo.getPhone(),
						personInfo.getIntroduction(), picture);
			}

		}
	}

	private boolean isSubmit() {
		// True only when all seven text fields are non-empty and province and city are non-null
		// and non-empty. Province and city are read from personInfo, not from mBtnArea, so they
		// reflect server data or the last CityActivity result.
		return !"".equals(mEtTrueName.getText().toString())
				&& !"".equals(mEtName.getText().toString())
				&& !"".equals(mEtCompanyName.getText().toString())
				&& !"".equals(mEtPost.getText().toString())
				&& !"".equals(mEtAddress.getText().toString())
				&& !"".equals(mEtEmail.getText().toString())
				&& !"".equals(mEtPhone.getText().toString())
				&& personInfo.getProvince() != null
				&& !"".equals(personInfo.getProvince())
				&& personInfo.getCity() != null
				&& !"".equals(personInfo.getCity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:

			if (isSubmit) {
				// 设置回传值
				Intent i = new Intent();
				i.putExtra("picture", picture.getAbsolutePath());
				i.putExtra("name", personInfo.getNickname());
				// 设置结果
				setResult(2, i);
			}
			finish();
			break;

		// Retry after a network error: checks connectivity again and reloads the profile when it
		// is available.
		case R.id.reset:
			if (-1 == Constant.getAPNType(this)) {
				Toast.makeText(this, "当前网络不可用，请稍后再试!", Toast.LENGTH_SHORT).show();
				mRlNeterror.setVisibility(View.VISIBLE);
				mSvContent.setVisibility(View.GONE);
			} else {
				mRlNeterror.setVisibility(View.GONE);
				mSvContent.setVisibility(View.VISIBLE);
				callNetData();
			}
			break;

		case R.id.submit:

			// A state of 1 means the user is already authenticated, and only a toast is shown.
			// Otherwise all required fields must be filled and the email must contain "@". The
			// field text is then copied into personInfo, and AuthenticateActivity is started, not
			// for a result.
			if (SettingManager.getStates() != 1) {
				if (isSubmit()) {

					if (!mEtEmail.getText().toString().contains("@")) {
						Toast.makeText(
								this,
								getResources().getString(R.string.mail),
								Toast.LENGTH_SHORT).show();
					} else {

						personInfo.setTruename(mEtTrueName.getText().toString());
						personInfo.setCompanyName(mEtCompanyName.getText()
								.toString());
						personInfo.setPost(mEtPost.getText().toString());
						personInfo.setAddress(mEtAddress.getText().toString());
						personInfo.setEmail(mEtEmail.getText().toString());
						personInfo.setPhone(mEtPhone.getText().toString());

						Intent intent = new Intent(this,
								AuthenticateActivity.class);
						intent.putExtra("personInfo", personInfo);
						startActivity(intent);
					}
				} else {
					Toast.makeText(this,
							getResources().getString(R.string.auth_info),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "该用户已认证！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.head:
			// Opens the CaremaPic picture dialog; the camera and gallery results return through
			// onActivityResult.
			caremaPic.getMyDialog(0).show();
			break;
		case R.id.modfpasswd:

			Intent modfIntent = new Intent(this, ModfPasswdActivity.class);
			startActivity(modfIntent);

			break;
		case R.id.name_layout:

			// Each editable row opens UpdateUserInfoActivity with the current text, a type tag and
			// the whole personInfo, using request 10, so one onActivityResult branch handles every
			// field.
			Intent nameIntent = new Intent(this, UpdateUserInfoActivity.class);
			nameIntent.putExtra("content", mEtName.getText().toString());
			nameIntent.putExtra("type", "name");
			nameIntent.putExtra("personInfo", personInfo);
			startActivityForResult(nameIntent, 10);

			break;
		case R.id.truename_layout:

			Intent nIntent = new Intent(this, UpdateUserInfoActivity.class);
			nIntent.putExtra("content", mEtTrueName.getText().toString());
			nIntent.putExtra("type", "truename");
			nIntent.putExtra("personInfo", personInfo);
			startActivityForResult(nIntent, 10);

			break;
		case R.id.post_layout:

			// For authenticated users (state 1), post and company edits first go through the
			// getTip confirmation; otherwise the editor opens directly.
			if (SettingManager.getStates() == 1) {
				getTip(0);
			} else {
				Intent postIntent = new Intent(this,
						UpdateUserInfoActivity.class);
				postIntent.putExtra("content", mEtPost.getText().toString());
				postIntent.putExtra("type", "post");
				postIntent.putExtra("personInfo", personInfo);
				startActivityForResult(postIntent, 10);
			}

			break;
		case R.id.company_name_layout:

			if (SettingManager.getStates() == 1) {
				getTip(1);
			} else {
				Intent cIntent = new Intent(this, UpdateUserInfoActivity.class);
				cIntent.putExtra("content", mEtCompanyName.getText().toString());
				cIntent.putExtra("type", "companyname");
				cIntent.putExtra("personInfo", personInfo);
				startActivityForResult(cIntent, 10);
			}

			break;
		case R.id.area_layout:

			// CityActivity is opened with typeid 1, and its province, city and county come back
			// under request 0.
			Intent intent = new Intent(this, CityActivity.class);
			intent.putExtra("typeid", 1);
			startActivityForResult(intent, 0);

			break;

		case R.id.address_layout:

			Intent aIntent = new Intent(this, UpdateUserInfoActivity.class);
			aIntent.putExtra("content", mEtAddress.getText().toString());
			aIntent.putExtra("type", "address");
			aIntent.putExtra("personInfo", personInfo);
			startActivityForResult(aIntent, 10);

			break;

		case R.id.email_layout:

			Intent eIntent = new Intent(this, UpdateUserInfoActivity.class);
			eIntent.putExtra("content", mEtEmail.getText().toString());
			eIntent.putExtra("type", "email");
			eIntent.putExtra("personInfo", personInfo);
			startActivityForResult(eIntent, 10);

			break;

		case R.id.phone_layout:

			Intent pIntent = new Intent(this, UpdateUserInfoActivity.class);
			pIntent.putExtra("content", mEtPhone.getText().toString());
			pIntent.putExtra("type", "phone");
			pIntent.putExtra("personInfo", personInfo);
			startActivityForResult(pIntent, 10);

			break;

		case R.id.introduction_layout:

			Intent iIntent = new Intent(this, UpdateUserInfoActivity.class);
			iIntent.putExtra("content", mEtIntroduction.getText().toString());
			iIntent.putExtra("type", "introduction");
			iIntent.putExtra("personInfo", personInfo);
			startActivityForResult(iIntent, 10);

			break;
		default:
			break;
		}
	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		// Dismisses any progress dialog and posts code 6, so the error toast is shown on
		// mHandler's thread.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);

	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		// Codes 100, 200, 300, 400, 500 and any other code except 1 all dismiss the dialog and
		// post the failure code 7. Only code 1 counts as success, and it is then handled by
		// request type.
		int code = myResultInfo.getMyResult().getCode();
		if (100 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		} else if (200 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		} else if (300 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);

		} else if (400 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);

		} else if (500 == code) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);

		} else if (1 == code) {

			if (requestType == NetRequestType.TYPE_USERINFO) {
				// After a profile load, the views are filled after a 1000 ms delay, and
				// setViewData dismisses the progress dialog then.
				personInfo = (PersonInfo) myResultInfo.getResultObject();
				mHandler.sendEmptyMessageDelayed(8, 1000);
			} else if (requestType == NetRequestType.TYPE_UPUSERINFO) {
				Log.e("personInfo.getHeadpic()", personInfo.getHeadpic()
						+ "");
				// After a successful upload, the head picture URL and nickname saved in
				// SettingManager come from the locally held personInfo, not from the response.
				SettingManager.setImgurl(personInfo.getHeadpic());

				SettingManager.setNichname(personInfo.getNickname());
				mHandler.sendEmptyMessage(HTTP_UPOK);
			}

		} else {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			mHandler.sendEmptyMessage(7);
		}

	}

	/**
	 * Confirmation shown before editing post (type 0) or company (type 1) for an authenticated
	 * user. Cancel has a null listener and only closes the dialog; confirm opens the same editor
	 * as the unauthenticated path, using request 10.
	 */
	private void getTip(final int type) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.resauth));
		builder.setTitle(getResources().getString(R.string.tip));
		builder.setNegativeButton(getResources().getString(R.string.CANCEL),
				null);
		builder.setPositiveButton(getResources().getString(R.string.SURE),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (type == 0) {
							Intent intent = new Intent(UserInfoActivity.this,
									UpdateUserInfoActivity.class);
							intent.putExtra("content", mEtPost.getText()
									.toString());
							intent.putExtra("type", "post");
							intent.putExtra("personInfo", personInfo);
							startActivityForResult(intent, 10);
						} else if (type == 1) {
							Intent intent = new Intent(UserInfoActivity.this,
									UpdateUserInfoActivity.class);
							intent.putExtra("content", mEtCompanyName.getText()
									.toString());
							intent.putExtra("type", "companyname");
							intent.putExtra("personInfo", personInfo);
							startActivityForResult(intent, 10);
						}
					}
				});
		builder.create().show();

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Shows the same message as getTip whenever a view with this listener gains focus. Its
		// only button just closes it, and nothing else happens.
		if (hasFocus) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.resauth));
			builder.setTitle(getResources().getString(R.string.tip));
			builder.setNegativeButton(
					getResources().getString(R.string.SURE),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.create().show();
		}

	}

}
