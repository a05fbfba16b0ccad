/*
 * Shows a list of servers passed in the "serverList" intent extra, through ServerAdapter, and the
 * back image closes the screen. Like the ten-day view it makes no request, since callNetData is
 * empty, and fills the list once at the end of onCreate after the views are found. A "title"
 * string extra is read along with the list.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.adpter.ServerAdapter;
import com.obdenix.sdk.http.datamodel.Server;
import com.obdenix.sdk.http.datamodel.ServerList;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class ServerShowActivity extends BaseActivity implements OnClickListener{
    private TextView mTvTitle;
    private ListView mLvServer;
    private ImageView mIvBack;
    private ImageLoader imageLoader;
    private ServerList serverList;
    private List<Server> servers;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_server_show);
        Intent intent = getIntent();
        if(intent!=null){
            // Both extras are read before the views exist, and a missing serverList leaves servers
            // null.
            serverList = (ServerList) intent.getSerializableExtra("serverList");
            title = intent.getStringExtra("title");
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
        mLvServer = (ListView) findViewById(R.id.server_list);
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
            // The adapter is given servers as it stands, so an absent extra means a null list
            // reaches ServerAdapter.
            ServerAdapter adapter = new ServerAdapter(ServerShowActivity.this, servers);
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
