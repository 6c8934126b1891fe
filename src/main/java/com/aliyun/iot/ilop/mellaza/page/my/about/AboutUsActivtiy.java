/*
 * Shows the app version after a localised label and opens one of three web texts from the rows of
 * the layout, while the title bar's back button closes the screen. initView has to run after
 * setContentView, because every view it uses is looked up in that inflated layout.
 */
package com.aliyun.iot.ilop.mellaza.page.my.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.util.PackageManagerUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * 关于我们: the app's name and version, and the user, privacy and cloud storage agreements.
 */
public class AboutUsActivtiy extends BaseActivity implements View.OnClickListener {

    private TitleView mTitleView;
    private TextView mVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_about_us);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.about_us_title);
        mVersionTv = findViewById(R.id.about_us_version);
        mTitleView.setTitle(com.hs.smart.R.string.about_title);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        // The label and the version string from PackageManagerUtil are joined with one space, so
        // the text reads as label, space, version.
        mVersionTv.setText(getString(com.hs.smart.R.string.about_version) + " " + PackageManagerUtil.getversion(this));
        findViewById(R.id.about_us_service_rl).setOnClickListener(this);
        findViewById(R.id.about_us_private_rl).setOnClickListener(this);
        findViewById(R.id.about_us_cloud_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to one WebActivity starter. A click from any other view matches no
        // branch and does nothing.
        int id = view.getId();
        if (id == R.id.about_us_service_rl) {
            WebActivity.startServiceText(this);
        } else if (id == R.id.about_us_private_rl) {
            WebActivity.startPrivateText(this);
        } else if (id == R.id.about_us_cloud_rl) {
            WebActivity.startCloudText(this);
        }
    }
}
