/*
 * Displays the 4G device traffic screen with a title bar whose left button closes the activity.
 * onCreate must inflate activity_4g_device before initView runs, because initView looks up the
 * traffic_title view in that layout.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.os.Bundle;
import android.view.View;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class FourGDeviceActivity extends BaseActivity {

    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_4g_device);
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.traffic_title);
        titleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is set from the traffic_title string resource.
        titleView.setTitle(com.hs.http.R.string.traffic_title);
    }

}
