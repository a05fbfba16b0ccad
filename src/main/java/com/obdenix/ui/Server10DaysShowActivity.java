/*
 * Shows a list of servers handed over by the caller in the "serverList" intent extra, through
 * Server10DayAdapter, and the back image closes the screen. No request is made, since callNetData
 * is empty. onCreate reads the extra before the views are set up and fills the list once at its
 * end. If the extra is absent, servers stays null and that null is what the adapter receives.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdenix.R;
import com.obdenix.adpter.Server10DayAdapter;
import com.obdenix.sdk.http.datamodel.Server;
import com.obdenix.sdk.http.datamodel.ServerList;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class Server10DaysShowActivity extends BaseActivity implements
        OnClickListener {

    private ListView mLvServer;
    private ImageView mIvBack;
    private ImageLoader imageLoader;
    private ServerList serverList;
    private List<Server> servers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_server10days_show);
        // The extra is read before initView so that setViewData, called last, finds servers
        // already set.
        Intent intent = getIntent();
        if(intent!=null){
            serverList = (ServerList) intent.getSerializableExtra("serverList");
        }
        if(serverList!=null){
            servers = serverList.getServers();
        }
        if(imageLoader==null){
            imageLoader = new ImageLoader(this);
        }
        // 初始化视图命令
        initView();
        // 初始化事件
        initViewListener();
        // 请求网络
        callNetData();
        // 设置网络数据
        setViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.back);
        mLvServer = (ListView) findViewById(R.id.server10days_list);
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
            // Builds the adapter once over whatever servers holds, including null.
            Server10DayAdapter adapter = new Server10DayAdapter(
                    Server10DaysShowActivity.this, servers);
            mLvServer.setAdapter(adapter);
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
}
