/*
 * Shows the do-not-disturb time screen. onCreate inflates the layout, initView binds the start and
 * end time rows, time picker and save button, then initData sets the title, back button and status
 * bar colours. initView has to run first, because initData uses the title view it binds; no
 * listeners are attached to the time rows or the save button.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.page.widget.timePicker.PickTimeView;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * App消息免打扰
 *
 */
public class MessageNotDisturbActivity extends BaseActivity {

    private TitleView mMessageNotDisturbTitle;
    private TextView mStartTimeTv;
    private LinearLayout mStartTimeLl;
    private TextView mEndTimeTv;
    private LinearLayout mEndTimeLl;
    private PickTimeView mPickTime;
    private TextView mSaveTv;
    private LinearLayout mPickTimeLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_not_disturb);
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mMessageNotDisturbTitle = (TitleView) findViewById(R.id.message_not_disturb_title);
        mStartTimeTv = (TextView) findViewById(R.id.start_time_tv);
        mStartTimeLl = (LinearLayout) findViewById(R.id.start_time_ll);
        mEndTimeTv = (TextView) findViewById(R.id.end_time_tv);
        mEndTimeLl = (LinearLayout) findViewById(R.id.end_time_ll);
        mPickTime = (PickTimeView) findViewById(R.id.pick_time);
        mSaveTv = (TextView) findViewById(R.id.save_tv);
        mPickTimeLl = (LinearLayout) findViewById(R.id.pick_time_ll);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Title text and the back button, which only finishes the activity, are set after binding
        // so the view exists.
        mMessageNotDisturbTitle.setTitle(getString(com.hs.http.R.string.msg_refuse_time));
        mMessageNotDisturbTitle.setLeftButtonOnClickListener((view) -> {
            finish();
        });
        setStatusBarTextColor(false);
        // The title bar status colour is set to black after the status bar text colour call.
        mMessageNotDisturbTitle.setStatus(com.hs.main.R.color.black);
    }
}
