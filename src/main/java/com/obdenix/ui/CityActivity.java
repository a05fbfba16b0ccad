package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.application.MyApplication;
import com.obdenix.sdk.controller.ArchivesController;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.NewsInfoController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择页面：省 → 市 → 区县
 * 
 * The lists come from arrays_region.xml and are found by name: the cities of province p are
 * p_province_item, the counties of city c are c_city_item, where p and c are read from the
 * parallel *_key arrays. The first county entry is R.string.all, meaning the whole city.
 * 
 * The choice is returned with result code 1 as the String extras "province", "city" and
 * "county". The search screens (SearchActivity, NewsSearchActivity) read the list for the area
 * under "mArchivesLists" as well, so for them the list is loaded here before returning: the
 * companies of the area, as FilterActivity does, or the news that name the area.
 */
public class CityActivity extends BaseActivity implements OnClickListener,
		BoDelegate {
	private static final String TAG = "CityActivity";

	private View mIvBack;
	private Spinner mSpProvince, mSpCity, mSpCounty;
	private Button mBtnConfirm;
	private String[] mProvinceKeys;
	private String[] mCityKeys;
	private int typeid;
	private String province = "", city = "", county = "";
	private List<Object> mArchivesLists;

	private ArchivesController archivesController;
	private NewsInfoController newsInfoController;
	private String mMod = "sele";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city);
		// typeid 1 comes from the profile screens; the search screens send none.
		typeid = getIntent().getIntExtra("typeid", 0);
		initView();
		initViewListener();
		setViewData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDialog != null) {
			mDialog.dismiss();
		}
		if (archivesController != null) {
			archivesController.clear();
		}
		if (newsInfoController != null) {
			newsInfoController.clear();
		}
	}

	@Override
	protected void initView() {
		mIvBack = findViewById(R.id.back);
		mSpProvince = (Spinner) findViewById(R.id.province_spinner);
		mSpCity = (Spinner) findViewById(R.id.city_spinner);
		mSpCounty = (Spinner) findViewById(R.id.county_spinner);
		mBtnConfirm = (Button) findViewById(R.id.confirm);
	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
		mSpProvince.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				showCities(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mSpCity.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				showCounties(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void setViewData() {
		mProvinceKeys = getResources().getStringArray(R.array.province_key);
		mSpProvince.setAdapter(adapter(getResources().getStringArray(
				R.array.province_item)));
		showCities(0);
	}

	/** Fills the city spinner with the cities of the province at position. */
	private void showCities(int position) {
		String key = mProvinceKeys[position];
		mCityKeys = getArray(key + "_province_key");
		mSpCity.setAdapter(adapter(getArray(key + "_province_item")));
		showCounties(0);
	}

	/** Fills the county spinner with "all" followed by the counties of the city at position. */
	private void showCounties(int position) {
		List<String> counties = new ArrayList<String>();
		counties.add(getString(R.string.all));
		if (mCityKeys != null && position < mCityKeys.length) {
			for (String name : getArray(mCityKeys[position] + "_city_item")) {
				counties.add(name);
			}
		}
		mSpCounty.setAdapter(adapter(counties.toArray(new String[counties.size()])));
	}

	private String[] getArray(String name) {
		int id = getResources().getIdentifier(name, "array", getPackageName());
		if (id == 0) {
			Log.e(TAG, "no region array " + name);
			return new String[0];
		}
		return getResources().getStringArray(id);
	}

	private ArrayAdapter<String> adapter(String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	@Override
	protected void callNetData() {
		String caller = "";
		ComponentName callingActivity = getCallingActivity();
		if (callingActivity != null) {
			caller = callingActivity.getClassName();
		}
		String all = getString(R.string.all);
		if (typeid != 1 && SearchActivity.class.getName().equals(caller)
				&& "company".equals(getResources().getStringArray(
						R.array.archives_typeid)[MyApplication.mode])) {
			// The companies of the area, with the office address (adrestype 1) and no business
			// filter, as FilterActivity sends them.
			if (archivesController == null) {
				archivesController = new ArchivesController(this);
			}
			setDataDialog().show();
			archivesController.getFilter("archives", mMod, Constant
					.getCenterkey("archives"), SettingManager.getUser(),
					"company", province, city, all.equals(county) ? "" : county,
					1, "", "", 1, true);
		} else if (typeid != 1 && NewsSearchActivity.class.getName().equals(caller)) {
			// The news that name the area: the county, or the city when the whole city is chosen.
			if (newsInfoController == null) {
				newsInfoController = new NewsInfoController(this);
			}
			setDataDialog().show();
			newsInfoController.getSearchdNewsList("news", mMod,
					Constant.getCenterkey("news"), SettingManager.getUser(),
					"searchd", all.equals(county) ? city : county);
		} else {
			finishWithArea(false);
		}
	}

	private void finishWithArea(boolean withList) {
		Intent intent = new Intent();
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		intent.putExtra("county", county);
		if (withList) {
			intent.putExtra("mArchivesLists", (Serializable) mArchivesLists);
		}
		setResult(1, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.confirm:
			province = (String) mSpProvince.getSelectedItem();
			city = (String) mSpCity.getSelectedItem();
			county = (String) mSpCounty.getSelectedItem();
			callNetData();
			break;
		default:
			break;
		}
	}

	// 6: request error, 7: request failed, 8: list for the area loaded
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			switch (msg.what) {
			case 6:
				Toast.makeText(CityActivity.this, R.string.http_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(CityActivity.this, R.string.http_failed,
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				finishWithArea(true);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e(TAG, "request error " + errorCode);
		mHandler.sendEmptyMessage(6);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnNetRequestFinished(NetRequestType requestType,
			ControllerResult result) {
		// A reply without data (result code 2) carries no result object: nothing is in the area.
		if (result.getObj() == null) {
			mArchivesLists = new ArrayList<Object>();
			mHandler.sendEmptyMessage(8);
			return;
		}
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		if (1 == myResultInfo.getMyResult().getCode()
				&& (requestType == NetRequestType.TYPE_FILTER || requestType == NetRequestType.TYPE_NEWSLIST)) {
			mArchivesLists = (List<Object>) myResultInfo.getResultObject();
			if (mArchivesLists == null) {
				mArchivesLists = new ArrayList<Object>();
			}
			mHandler.sendEmptyMessage(8);
		} else {
			mHandler.sendEmptyMessage(7);
		}
	}
}
