/*
 * Shows an NVR date and time screen with a titled back button, and closes itself if no device was
 * passed in the intent.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * nvr 日期时间
 */

public class NVRDataTimeActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mNvrDeviceNameTitle;
    private LongSeDevice mDeviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nvr_datetime_layout);
        initView();

        intitData();
    }

    /**
     * Reads the device from the intent extra; without it the screen finishes at once.
     */
    private void intitData() {


        Intent data = getIntent();
        mDeviceBean = (LongSeDevice) data.getSerializableExtra("intent_device_bean");


        if (mDeviceBean == null) {
            finish();
            return;
        }
    }


    /**
     * Sets the left-centre title text and wires the back button to finish, then switches the
     * status bar text colour with setStatusBarTextColor(true).
     */
    private void initView() {
        mNvrDeviceNameTitle = (TitleView) findViewById(R.id.nvr_datetime_title);

        mNvrDeviceNameTitle.setLeftCenterText(getString(com.hs.http.R.string.synchronize_title));

        mNvrDeviceNameTitle.setLeftButtonOnClickListener(v -> finish());

        setStatusBarTextColor(true);


    }






    /**
     * 监听器
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

}
