/*
 * Collects the user's personal and company details for an authentication step. The region comes
 * back from CityActivity through onActivityResult and is stored at once on personInfo, while the
 * six text fields are read only when submit is tapped. Submit requires every field plus province
 * and city, then an email containing '@', before passing personInfo to AuthenticateActivity.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.PersonInfo;

public class PersonInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView mTvSubmit;
	private EditText mEtName;
	private EditText mEtPost;
	private EditText mEtCompanyName;
	private EditText mEtPhone;
	private EditText mEtEmail;
	private EditText mEtAddress;
	private Button mBtnArea;
	private ImageView mIvBack;
	/**
	 * Region fields are written on return from CityActivity, the text fields only at submit, so
	 * one object carries both.
	 */
	private PersonInfo personInfo = new PersonInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_person);
		initView();
		initViewListener();
	}

	@Override
	protected void initView() {
		mTvSubmit = (TextView) findViewById(R.id.submit);
		mEtName = (EditText) findViewById(R.id.name);
		mEtPost = (EditText) findViewById(R.id.post);
		mEtCompanyName = (EditText) findViewById(R.id.company_name);
		mEtPhone = (EditText) findViewById(R.id.phone);
		mEtEmail = (EditText) findViewById(R.id.email);
		mEtAddress = (EditText) findViewById(R.id.address);
		mBtnArea = (Button) findViewById(R.id.area);
		mIvBack = (ImageView) findViewById(R.id.back);
	}

	@Override
	protected void initViewListener() {
		mTvSubmit.setOnClickListener(this);
		mBtnArea.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {

	}

	@Override
	protected void setViewData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 from CityActivity is used; any other result leaves the earlier region
		// untouched.
		if (resultCode == 1) {
			String province = "";
			String city = "";
			String county = "";
			if(data!=null){
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			county = data.getStringExtra("county");
			personInfo.setProvince(province);
			personInfo.setCity(city);
			// When the county is the R.string.all label, area is stored empty even though the
			// label still shows on the button.
			if (getResources().getString(R.string.all).equals(county)) {
				personInfo.setArea("");
			} else {
				personInfo.setArea(county);
			}
			// When province and city are equal the name shows once, so province P, city P, county
			// C reads PC instead of PPC.
			if (province.equals(city)) {
				mBtnArea.setText(province+county);
			} else {
				mBtnArea.setText(province + city + county);
			}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			if (isSubmit()) {
				// The email check tests only for an '@' anywhere in the text.
				if (!mEtEmail.getText().toString().contains("@")) {
					Toast.makeText(PersonInfoActivity.this,
							getResources().getString(R.string.mail),
							Toast.LENGTH_SHORT).show();
				} else {
					personInfo.setTruename(mEtName.getText().toString());
					personInfo.setCompanyName(mEtCompanyName.getText()
							.toString());
					personInfo.setDuty(mEtPost.getText().toString());
					personInfo.setAddress(mEtAddress.getText().toString());
					personInfo.setEmail(mEtEmail.getText().toString());
					personInfo.setPhone(mEtPhone.getText().toString());
					Intent intent = new Intent(PersonInfoActivity.this,
							AuthenticateActivity.class);
					intent.putExtra("personInfo", personInfo);
					startActivity(intent);
				}
			} else {
				Toast.makeText(PersonInfoActivity.this,
						getResources().getString(R.string.auth_info),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.area:
			Intent intent = new Intent(PersonInfoActivity.this,
					CityActivity.class);
			// typeid 1 and request code 10 go to CityActivity; onActivityResult checks the result
			// code but not the request code.
			intent.putExtra("typeid", 1);
			startActivityForResult(intent, 10);
			break;
		default:
			break;
		}
	}

	/***
	 * 判断信息是否填写完整
	 */
	private boolean isSubmit() {
		// A field counts as filled when it is not exactly empty, so spaces alone pass; province
		// and city must have come back from CityActivity.
		return !"".equals(mEtName.getText().toString())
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

}
