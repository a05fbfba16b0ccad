/*
 * Shows a list of plate-server entries passed in by the launching Intent, with a game name, a
 * title and a name written into the header text views. onCreate reads the Intent extras and
 * unwraps the PlateServerList into plateServers. It then creates the ImageLoader, finds the views,
 * wires the back button and fills the screen, in that order. setViewData writes into the views
 * that initView looks up, so initView has to run first.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.adpter.PlateServerAdapter;
import com.obdenix.sdk.http.datamodel.PlateServer;
import com.obdenix.sdk.http.datamodel.PlateServerList;
import com.obdenix.util.ImageLoader;

import java.util.List;

/**
 * plateserver activity
 */
public class PlateServerShowActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mIvBack;// 返回键
	private ListView mLvPlateServer;//列表
	private PlateServerList plateServerList;//传过来的数据
	private List<PlateServer>  plateServers;
	private TextView mTvGamename;
	private String gamename="";
	private ImageLoader imageLoader; // 图片缓存显示
	private String title;
	private TextView qualityplate;
	private String name;
	private TextView platename;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_plateserver_show);
		Intent intent = getIntent();
		if (intent != null) {
			// Any extra can be absent; plateServers then stays null and is handed to the adapter
			// unchanged.
			plateServerList = (PlateServerList) intent.getSerializableExtra("plateServerList");
			title = intent.getStringExtra("title");
			gamename = intent.getStringExtra("gamename");
			name = intent.getStringExtra("name");
			
		}
		if(plateServerList != null){
			plateServers = plateServerList.getPlateServers();
		}
		
		if (imageLoader == null) 
			imageLoader = new ImageLoader(this);
		
		initView();
		initViewListener();
		callNetData();
		setViewData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mLvPlateServer = (ListView) findViewById(R.id.plateserver_list);
		mTvGamename = (TextView) findViewById(R.id.gamename);
		qualityplate = (TextView) findViewById(R.id.qualityplate);
		platename = (TextView) findViewById(R.id.platename);
	}

	protected void initViewListener() {
		mIvBack.setOnClickListener(this);
	}

	protected void callNetData() {
	}

	protected void setViewData() {
		// The name is put in brackets on a new line after a fixed prefix, giving prefix + "\n(" +
		// name + ")"; a null or empty name leaves the layout's own text showing.
		if(platename != null && name != null && !name.equals("")){
			platename.setText("30\u5929\u5f00\u670d\n("+name+")");
		}
		// An empty or missing gamename or title likewise keeps the text from the layout.
		if(gamename != null && !gamename.equals(""))
			mTvGamename.setText(gamename);
		if(title != null && !title.equals(""))
			qualityplate.setText(title);
		// A new adapter is built on every call, from a list that is null when no plateServerList
		// extra arrived.
		PlateServerAdapter adapter = new PlateServerAdapter(this, plateServers);
		mLvPlateServer.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is handled, and finishing returns to the screen that launched this
		// one.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}

}
