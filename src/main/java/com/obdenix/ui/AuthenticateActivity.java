/*
 * Lets the user attach a photo for an authentication request and submit it together with personal
 * details received through the launching Intent. A photo from the camera, the album or a result
 * carrying a bitmap is decoded, compressed and written to one shared file, picture, and
 * mHasPicture records that a usable photo exists; submit calls LoginController.attest only when
 * both hold. The controller reports back through the BoDelegate callbacks. Each callback dismisses
 * the progress dialog and posts a message code to mHandler, which shows an error toast or a
 * confirmation dialog leading to MainActivity.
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.LoginController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.PersonInfo;
import com.obdenix.util.CaremaPic;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

public class AuthenticateActivity extends BaseActivity implements View.OnClickListener,BoDelegate {
	private ImageView mIvBack;
	private ImageView mIvImage;
	private Button mBtnAlbum;
	private Button mBtnCamera;
	private TextView mTvSubmit;
	private TextView mTvTip;

	/**
	 * Request code for the camera capture started from onClick and matched in onActivityResult.
	 */
	public static final int CAREMA = 1;
	/**
	 * Single JPEG file shared by every photo source: the camera writes into it directly, album and
	 * bitmap results are written into it, and it is the file sent on submit.
	 */
	private File picture;
	/**
	 * Set only after a camera or album result returns RESULT_OK or a bitmap result is written;
	 * submit refuses to send while it is false.
	 */
	private boolean mHasPicture = false;
	private CaremaPic caremaPic;
	
	private LoginController login;
	private PersonInfo personInfo;
	
	private String mRequestType = "user"; 				// 接口参数--requesttype
	private String mMod = "sele"; 						// 接口参数--mod
	private String mUser = "9k9k";						// 接口参数--user
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6:	
				Toast.makeText(AuthenticateActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(AuthenticateActivity.this, R.string.http_failed, Toast.LENGTH_SHORT).show();  // 后台返回失败
				break;
			case 8:
				AlertDialog.Builder builder = new AlertDialog.Builder(AuthenticateActivity.this);
				builder.setMessage(getResources().getString(R.string.authing));
				builder.setTitle(getResources().getString(R.string.havealook));
				builder.setNegativeButton(getResources().getString(R.string.SURE),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {	
					Intent intent = new Intent(AuthenticateActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				   }
				  });
				builder.create().show();
				break;
			}
		};
	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_authenticate);
		login = new LoginController(this);
		
		Log.i("onCreate", "onCreate");
		// Puts the photo file in a gameImage folder on external storage when it is mounted,
		// otherwise in the app cache directory, so the camera has a path to write to.
		if (picture == null) {
			File cacheDir;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED))
				cacheDir = new File(Environment.getExternalStorageDirectory(),
						"gameImage");
			else
				cacheDir = getCacheDir();
			picture = new File(cacheDir, "authenticate.jpg");
		}

		// Order matters: initView creates caremaPic and the views the listeners attach to, and
		// setViewData loads personInfo, which submit reads.
		initView();
		initViewListener();
		setViewData();
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView)findViewById(R.id.back);
		mIvImage = (ImageView)findViewById(R.id.image);
		mBtnAlbum = (Button)findViewById(R.id.album);
		mBtnCamera = (Button)findViewById(R.id.camera_btn);
		mTvSubmit = (TextView)findViewById(R.id.submit);
		mTvTip = (TextView)findViewById(R.id.tip);
		caremaPic = new CaremaPic(this);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnAlbum.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		mTvSubmit.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {

	}

	@Override
	protected void setViewData() {
		Intent intent = this.getIntent();
		if(intent != null) {
			// personInfo stays null when the extra is absent; submit then throws inside its try
			// and shows the refill toast instead of sending.
			personInfo = (PersonInfo)intent.getSerializableExtra("personInfo");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller after BaseActivity.onDestroy has dismissed the dialogs.
		login.clear();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera has already written the full image to picture through EXTRA_OUTPUT, so the
		// bitmap is read back scaled to the display size, shown, then compressed and written over
		// the same file. The preview runs even when the capture was cancelled, but mHasPicture is
		// only set on RESULT_OK.
		if (requestCode == AuthenticateActivity.CAREMA) {								// 相机
			Bitmap bitmap = caremaPic.getBitmapFromFile(picture,getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight());				
			mIvImage.setImageBitmap(bitmap);
			if (resultCode == RESULT_OK) mHasPicture = true;
			Bitmap smallbitmap = null;
			try {
				smallbitmap = Constant.compressImage(bitmap); 
				if(smallbitmap!=null)
				caremaPic.readToSDCard(picture, smallbitmap); 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			mTvTip.setVisibility(View.GONE);
			
		} else if (requestCode == 2) { 													// 相册返回的信息
			// Album result: the picked bitmap is compressed into picture first, then the preview
			// is decoded from that file, so what is shown matches what will be uploaded.
			mTvTip.setVisibility(View.GONE);
			Bitmap bitmap = caremaPic.getPicBitMap(requestCode,resultCode, data);
			Bitmap smallbitmap0 = null;
			try {
				smallbitmap0 = Constant.compressImage(bitmap); 
				caremaPic.readToSDCard(picture, smallbitmap0); 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}		
			
			Bitmap newbitmap = caremaPic.getBitmapFromFile(picture,getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight());				
			mIvImage.setImageBitmap(newbitmap);
			if (resultCode == RESULT_OK) mHasPicture = true;
		}else if (requestCode == 3) {
			if (data != null) {
				setPicToView(data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Reads the bitmap from the result's data extra, shows it and writes it to picture;
	 * mHasPicture is set only if that write does not throw FileNotFoundException.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(photo);
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			
			mIvImage.setImageDrawable(drawable);
			
			try {
				caremaPic.readToSDCard(picture, photo);
				mHasPicture = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.submit:
			try {
				// Both checks must pass before upload; every other field the request sends comes
				// from personInfo and SettingManager.
				if(picture!=null && mHasPicture){
					login.attest(mRequestType, mMod, Constant.getCenterkey(mRequestType),SettingManager.getUser(), String.valueOf(SettingManager.getMemberid()), personInfo.getTruename(), 
								personInfo.getDuty(), personInfo.getCompanyName(), personInfo.getProvince(), personInfo.getCity(), 
								personInfo.getArea(), personInfo.getAddress(), personInfo.getEmail(), personInfo.getPhone(), picture); 	// 认证接口
					// setDataDialog returns the cached mDialog from BaseActivity, so
					// mProgressDialog and mDialog end up as one dialog, created once and shown
					// again on each submit.
					if(mProgressDialog == null){
						mProgressDialog = setDataDialog();
					}
					mProgressDialog.show();	
				}else{
					Toast.makeText(AuthenticateActivity.this, "请上传照片", Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				// Any exception while building the request, such as from a null personInfo, lands
				// here, and no progress dialog is shown.
				Toast.makeText(AuthenticateActivity.this, "内容空间被销毁，请重新填写!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.album:
			caremaPic.openAlbum();
			break;
		case R.id.camera_btn:
			// EXTRA_OUTPUT points the camera at picture, so the full-size photo is saved there and
			// onActivityResult receives it under CAREMA.
			Intent intentCarema = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intentCarema.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(picture));
			startActivityForResult(intentCarema, AuthenticateActivity.CAREMA);
			break;
		}
	}


	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		// Dismisses the dialog and reports the failure as code 6 through mHandler.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		Log.e("test","false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		// Only code 1 counts as success; 100, 200, 300, 400, 500 and any other value all post 7.
		// For example code 1 on TYPE_ATTEST posts 8 and shows the confirmation dialog, while code
		// 1 for another request type only dismisses the dialog. Every branch dismisses the
		// progress dialog first.
		MyResultInfo mMyResultInfo  =(MyResultInfo)result.getObj();
		int code = mMyResultInfo.getMyResult().getCode();
		if(100 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(200 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(300 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(400 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(500 == code) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}else if(1 == code) {
			if(requestType==NetRequestType.TYPE_ATTEST){
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				mHandler.sendEmptyMessage(8);	
			}else{
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		}else {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			mHandler.sendEmptyMessage(7);
		}
	}
}
