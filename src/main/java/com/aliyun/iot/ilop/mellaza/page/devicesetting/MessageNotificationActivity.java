/*
 * Notification settings screen. onCreate inflates the layout; initView binds the switches and
 * rows, sets the title, back button and status bar, and registers this activity as the click
 * listener for four rows. initData then attaches a listener to the main notification switch.
 * onClick dispatches on the clicked view's id, and only the do-not-disturb time row leads
 * anywhere, opening the do-not-disturb screen through SkipActivityManage; taps on the other three
 * rows fall through the switch without effect.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.page.widget.switchbutton.SwitchButton;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * 消息通知
 *
 */
public class MessageNotificationActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mMessageNotificationTitle;
    private SwitchButton mMessageNotifiSwitch;
    private ImageView mAllMessageChooseIv;
    private LinearLayout mAllMessageNotifiLl;
    private ImageView mImportantMessageChooseIv;
    private LinearLayout mImportantMessageNotifiLl;
    private TextView mBackgroundStatusTv;
    private LinearLayout mBackgroundProcessLl;
    private SwitchButton mAppPopMessageSwitch;
    private SwitchButton mMessageNotDisturbSwitch;
    private TextView mNotDisturbTimeTv;
    private LinearLayout mNotDisturbTimeLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mMessageNotificationTitle = (TitleView) findViewById(R.id.message_notification_title);
        mMessageNotifiSwitch = (SwitchButton) findViewById(R.id.message_notifi_switch);
        mAllMessageChooseIv = (ImageView) findViewById(R.id.all_message_choose_iv);
        mAllMessageNotifiLl = (LinearLayout) findViewById(R.id.all_message_notifi_ll);
        mImportantMessageChooseIv = (ImageView) findViewById(R.id.important_message_choose_iv);
        mImportantMessageNotifiLl = (LinearLayout) findViewById(R.id.important_message_notifi_ll);
        mBackgroundStatusTv = (TextView) findViewById(R.id.background_status_tv);
        mBackgroundProcessLl = (LinearLayout) findViewById(R.id.background_process_ll);
        mAppPopMessageSwitch = (SwitchButton) findViewById(R.id.app_pop_message_switch);
        mMessageNotDisturbSwitch = (SwitchButton) findViewById(R.id.message_not_disturb_switch);
        mNotDisturbTimeTv = (TextView) findViewById(R.id.not_disturb_time_tv);
        mNotDisturbTimeLl = (LinearLayout) findViewById(R.id.not_disturb_time_ll);
        // Title and status bar are set inside initView, right after binding, so initData only
        // deals with listeners.
        mMessageNotificationTitle.setTitle(getString(com.hs.http.R.string.message_noti));
        mMessageNotificationTitle.setLeftButtonOnClickListener((view) -> {
            finish();
        });
        setStatusBarTextColor(false);
        mMessageNotificationTitle.setStatus(com.hs.main.R.color.black);
        // All four rows share one onClick, which tells them apart by view id.
        mAllMessageNotifiLl.setOnClickListener(this);
        mImportantMessageNotifiLl.setOnClickListener(this);
        mBackgroundProcessLl.setOnClickListener(this);
        mNotDisturbTimeLl.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mMessageNotifiSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only this id has a case, so the all-messages, important-messages and
            // background-process rows do nothing when tapped.
            case R.id.not_disturb_time_ll:
                //勿扰时间
                SkipActivityManage.startMessageNotDisturbActivity(mContext);
                break;
        }
    }
}
