/*
 * Shows the PoE initialization start layout; onCreate only inflates it, reading no intent data and
 * setting no listeners.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.os.Bundle;

import com.hs.smart.base.BaseActivity;
import com.xc.lvision.R;

/**
 * poe 商品初始化 开始
 */
public class BindPoeInitStartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_poe_init_start);
    }
}
