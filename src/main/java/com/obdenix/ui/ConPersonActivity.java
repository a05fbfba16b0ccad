/*
 * Displays a ConPerson profile that is passed in the launching intent as a serializable extra:
 * introduction, company, name, duty, icon, and a list of its activities shown through
 * ConPersonAdapter. Nothing is fetched from the network here. onCreate finds the views, creates
 * the image loader and then calls setViewData directly, so the screen is filled in one pass from
 * the intent data.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConPersonAdapter;
import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class ConPersonActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String TAG = "ConPersonActivity";
	
	private ImageView mIvBack;
	private ImageView mIvIcon;
	private TextView mTvName;
	private TextView mTvDuty;
	private TextView mTvCompany;
	private TextView mTvIntroduce;
	private ListView mLvConferencePerson;
	
	private ConPerson conPerson;
	private ImageLoader imageLoader;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conperson);
		
		Intent intent = getIntent();
		if(null != intent){
			// getSerializableExtra returns null when the extra is missing, and setViewData then
			// leaves every view empty.
			conPerson = (ConPerson) intent.getSerializableExtra("conPerson") ;
		}
		
		if(null == imageLoader){
			imageLoader = new ImageLoader(ConPersonActivity.this);
		}
		initView();
		initViewListener();
		callNetData();
		// setViewData must come after initView and the ImageLoader creation, since it writes to
		// the views and loads the icon through imageLoader.
		setViewData();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mIvIcon = (ImageView) findViewById(R.id.icon);
		mTvName = (TextView) findViewById(R.id.name);
		mTvDuty = (TextView) findViewById(R.id.duty);
		mTvCompany = (TextView) findViewById(R.id.company);
		mTvIntroduce = (TextView) findViewById(R.id.introduce);
		mLvConferencePerson = (ListView) findViewById(R.id.activity_list);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {
		
	}

	@Override
	protected void setViewData() {
		if(null != conPerson){
			mTvIntroduce.setText(conPerson.getIntroduce());
			mTvCompany.setText(conPerson.getCompany());
			mTvName.setText(conPerson.getName());
			mTvDuty.setText(conPerson.getDuty());
			imageLoader.displayImage(conPerson.getImgurl(), mIvIcon);
			// A new adapter is built on each call from the list held by the ConPerson, and it
			// replaces whatever the list view showed before.
			List<Activity> activitys = conPerson.getActivitys();
			ConPersonAdapter adapter = new ConPersonAdapter(this, activitys);
			mLvConferencePerson.setAdapter(adapter);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	
	// 6: network error, 7: request failed, 8: data ready
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 6:
				Toast.makeText(ConPersonActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(ConPersonActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				setViewData();
				break;
			default:
				break;
			}
		};
	};
	
}
