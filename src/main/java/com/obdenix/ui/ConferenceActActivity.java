/*
 * Shows the details of one conference activity: its name, time span, address, introduction, and
 * optional lists of people and comments. The activity comes either as a serialized "activity"
 * extra or, when an "nid" extra is given, from a ConferenceController request. The controller
 * reports back through the BoDelegate callbacks, which post messages to mHandler. The handler
 * shows a toast or calls setViewData on the handler's thread. mAcitivty is the shared state: it is
 * filled by onCreate or by a successful fetch, and read by setViewData and the comment and
 * navigate clicks.
 */
package com.obdenix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.adpter.ConferencePersonAdapter;
import com.obdenix.adpter.ConferenceActivityComAdapter;
import com.obdenix.application.MyApplication;
import com.obdenix.sdk.controller.BoDelegate;
import com.obdenix.sdk.controller.ConferenceController;
import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

public class ConferenceActActivity extends BaseActivity implements View.OnClickListener, BoDelegate {

	private static final String TAG = ConferenceActActivity.class.getSimpleName();
	private ImageView mIvBack;
	private TextView mTvName;
	private TextView mTvTimes;
	private TextView mTvAddress;
	private TextView mTvIntroduce;
	private TextView mTvComment;
	private TextView mTvNavigate;
	private ListView mLvPersons;
	private ListView mLvComments;

	private LinearLayout mLlPersons;
	private LinearLayout mLlComments;

	private ConferenceController mConferenceController;

	private Activity mAcitivty;
	private int nid;
	private String mRequestType="conference";
	private String mMod="sele";	
	private String mUser="9k9k";
	
	
	/**
	 * Created during field initialisation, so the handler runs on the activity's main looper and
	 * turns callback results into UI work: 6 shows the network error toast, 7 shows the
	 * failed-result toast, and 8 fills the views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(ConferenceActActivity.this, R.string.http_error, 0).show();
				break;
			case 7:
				Toast.makeText(ConferenceActActivity.this, R.string.http_failed, 0).show();
				break;
			case 8:
				setViewData();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * nid defaults to -1 when the extra is absent, and -1 is the signal to skip the network fetch.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conference_act);

		Intent intent = getIntent();
		if (intent != null) {
			mAcitivty = (Activity) intent.getSerializableExtra("activity");
			nid = intent.getIntExtra("nid", -1);
		}
		if (mConferenceController == null) {
			mConferenceController = new ConferenceController(this);
		}

		initView();
		initViewListener();

		// 传入nid时从网络获取活动详情
		if(nid!=-1){
			
			callNetData();
		}else{
			// Without an nid, the serialized activity is shown directly; if that extra was also
			// missing, setViewData changes nothing and the fields keep their layout defaults.
			setViewData();
		}

	}

	/**
	 * Releases the controller so it stops delivering results for this screen.
	 */
	public void onDestroy() {
		super.onDestroy();

		mConferenceController.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.comment:
			if (mAcitivty == null) {
				break;
			}
			Intent intent = new Intent(this, ConferenceCommentListActivity.class);
			// The comment and navigate actions read mAcitivty. They do nothing until it is set, either from
			// the extra or from a successful fetch.
			intent.putExtra("nid", mAcitivty.getNid());
			startActivity(intent);
			break;
		case R.id.navigate:
			if (mAcitivty == null) {
				break;
			}
			Intent intentWeb = new Intent(this, WebActivity.class);
			// The origin is the current position and address from MyApplication, and the
			// destination is the activity's venue and city. Each text part goes through
			// Constant.escapeQueryValue, while the latitude and longitude are concatenated as they
			// are; the finished page address is opened in WebActivity through the "url" extra.
			final String url = "http://api.map.baidu.com/direction?origin=latlng:"+MyApplication.mLat+","+MyApplication.mLon+"|name:"+
			Constant.escapeQueryValue(MyApplication.mCurrentDetalAddress)+"&destination="+Constant.escapeQueryValue(mAcitivty.getVenues())+"&mode=driving&origin_region="+Constant.escapeQueryValue(MyApplication.mCityName)+"&destination_region="+Constant.escapeQueryValue(mAcitivty.getCity())+"&output=html";
			Log.e("url", url);
			intentWeb.putExtra("url", url);
			startActivity(intentWeb);
			break;

		default:
			break;
		}

	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvName = (TextView) findViewById(R.id.name);
		mTvTimes = (TextView) findViewById(R.id.times);
		mTvAddress = (TextView) findViewById(R.id.address);
		mTvIntroduce = (TextView) findViewById(R.id.introduce);
		mTvComment = (TextView) findViewById(R.id.comment);
		mTvNavigate = (TextView) findViewById(R.id.navigate);
		mLvPersons = (ListView) findViewById(R.id.persons);
		mLvComments = (ListView) findViewById(R.id.comments);

		mLlComments = (LinearLayout) findViewById(R.id.comments_layout);
		mLlPersons = (LinearLayout) findViewById(R.id.persons_layout);

	}

	@Override
	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
		mTvComment.setOnClickListener(this);
		mTvNavigate.setOnClickListener(this);
	}

	@Override
	protected void callNetData() {

		// The centre key is derived from the same "conference" request type, and the reply comes
		// back through OnNetRequestFinished or OnNetRequestError.
		mConferenceController.getConInfoActivity(mRequestType, mMod, Constant.getCenterkey(mRequestType), SettingManager.getUser(), "activityCon", nid);
	}

	@Override
	protected void setViewData() {
		if (mAcitivty != null) {
			mTvName.setText(mAcitivty.getName());
			// A start time "A" and an end time "B" are displayed as "A_B".
			mTvTimes.setText(mAcitivty.getStarttime()+"_"+mAcitivty.getEndtime());
			mTvAddress.setText(mAcitivty.getAddressname());
			mTvIntroduce.setText(mAcitivty.getIntroduce());

			// A section stays visible only when its list is non-null and non-empty; an empty list
			// hides the whole layout, header included, rather than showing an empty ListView.
			if (mAcitivty.getConPersons()!=null&&mAcitivty.getConPersons().size()!=0) {
				mLlPersons.setVisibility(View.VISIBLE);
				ConferencePersonAdapter adapter = new ConferencePersonAdapter(this, mAcitivty.getConPersons());
				mLvPersons.setAdapter(adapter);
			} else {
				mLlPersons.setVisibility(View.GONE);
			}
			if (mAcitivty.getReplys()!=null&&mAcitivty.getReplys().size()!=0) {
				mLlComments.setVisibility(View.VISIBLE);
				ConferenceActivityComAdapter comadapter = new ConferenceActivityComAdapter(this, mAcitivty.getReplys());
				mLvComments.setAdapter(comadapter);
			} else {
				mLlComments.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void OnNetRequestError(NetRequestType requestType, int errorCode) {
		Log.e("test", "false");
		mHandler.sendEmptyMessage(6);
	}

	@Override
	public void OnNetRequestFinished(NetRequestType requestType, ControllerResult result) {
		MyResultInfo myResultInfo = (MyResultInfo) result.getObj();
		int code = myResultInfo.getMyResult().getCode();

		if (100 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (200 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (300 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (400 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (500 == code) {
			mHandler.sendEmptyMessage(7);
		} else if (1 == code) {
			if (requestType == NetRequestType.TYPE_CONINFOACTIVITY) {
				mAcitivty = (Activity) myResultInfo.getResultObject();
				// The view update waits 1000 ms after the result is stored; only
				// TYPE_CONINFOACTIVITY results are taken, and other successful types are ignored.
				mHandler.sendEmptyMessageDelayed(8, 1000);
			}
		} else {
			mHandler.sendEmptyMessage(7);
		}

	}

}
