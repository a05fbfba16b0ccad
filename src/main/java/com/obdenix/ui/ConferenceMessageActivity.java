/*
 * Shows one conference notice handed over by the list screen: onCreate reads the serialized Notice
 * from the "notice" extra, finds the three text views, then copies its title, content and add time
 * into them. No request is made, and the back image closes the screen.
 */
package com.obdenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Notice;

/**
 * 会议资讯详情
 */
public class ConferenceMessageActivity extends BaseActivity implements
        OnClickListener {
    private static final String TAG = "ConferenceMessageActivity";
    private ImageView mIvBack;
    private TextView mTvName;
    private TextView mTvContent;
    private TextView mTvAddtime;

    private Notice mNotice;// 会议资讯详情信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_conference_message);
        Intent i = getIntent();
        if (i != null) {
            // The cast assumes the extra holds a Notice; when the extra is absent the field stays
            // null.
            mNotice = (Notice) i.getSerializableExtra("notice");
        }
        // initView must run before initViewListener and setViewData, because both dereference the
        // view fields it fills.
        initView();
        initViewListener();

        // 请求网络数据
        callNetData();
        // 设置数据
        setViewData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ********************方法**************************

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.back);

        mTvName = (TextView) findViewById(R.id.name);
        mTvContent = (TextView) findViewById(R.id.content);
        mTvAddtime = (TextView) findViewById(R.id.addtime);

    }

    /**
     * 初始化视图监听器
     */
    @Override
    protected void initViewListener() {
        mIvBack.setOnClickListener(this);
    }

    /**
     * 请求服务器数据
     */
    @Override
    protected void callNetData() {

    }

    /**
     * 绑定数据
     */
    @Override
    protected void setViewData() {
        // With no notice the views keep their inflated text instead of the method throwing a
        // NullPointerException.
        if (mNotice != null) {
            mTvName.setText(mNotice.getTitle());
            mTvContent.setText(mNotice.getContent());
            mTvAddtime.setText(mNotice.getAddtime());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so R.id.back is the case that
        // fires.
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;

        default:
            break;
        }
    }

}
