/*
 * Shows the PoE device setup step: start() puts the device id into the intent under DEVICE_ID_KEY,
 * onCreate reads it back into deviceId, and the title's left button closes the screen.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * poe 商品初始化界面
 */
public class BindPoeDeviceStepActivity extends BaseActivity {

    private TitleView titleView;
    private String deviceId;
    private static final String DEVICE_ID_KEY = "dev_idk";

    /**
     * Callers should open the screen through this so the device id arrives under the expected key.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, BindPoeDeviceStepActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_poe_device_step);
        // Null when the activity is launched without going through start().
        deviceId = getIntent().getStringExtra(DEVICE_ID_KEY);
        titleView = findViewById(R.id.bind_poe_title);
        titleView.setLeftButtonOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.next_step).setOnClickListener(v -> {

        });
    }
}
