/*
 * Shows the message settings screen, with a system-notification switch, a do-not-disturb switch
 * that controls a time row, and rows that open the voice and time screens. onCreate binds the
 * views, seeds the disturb switch from MessageUtil and then attaches the listeners. onResume calls
 * initStatus each time the screen comes back to the front, so edits made in the time screen or in
 * the system notification settings show up here. One checked-change listener serves both switches
 * and ignores any change the user did not press.
 */
package com.aliyun.iot.ilop.mellaza.page.my.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.utils.MessageUtil;
import com.aliyun.iot.ilop.mellaza.utils.NotificationUtil;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.TimeUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class MessageSettingActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout mMsgVoice, mMsgDisturbTime;
    private SwitchMaterial mMsgBarOpen, mMsgDisturbOpen;
    private TitleView mTitleView;
    private TextView mDisturbTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_message_setting);
        initView();
        initData();
    }

    private void initView() {
        mMsgVoice = findViewById(R.id.msg_voice_rl);
        mMsgDisturbTime = findViewById(R.id.msg_time_rl);
        mMsgBarOpen = findViewById(R.id.msg_notify_switch);
        mMsgDisturbOpen = findViewById(R.id.msg_disturb_switch);
        mDisturbTime = findViewById(R.id.disturb_time_tv);
        mTitleView = findViewById(R.id.msg_toolbar);
        // The time row is hidden when the stored disturb flag is true and keeps its layout
        // visibility otherwise; the listener below applies the same mapping whenever the user
        // toggles the switch.
        boolean disturb = MessageUtil.isDisturb();
        mMsgDisturbOpen.setChecked(disturb);
        if(disturb)
            mMsgDisturbTime.setVisibility(View.GONE);
    }

    private void initData() {
        mTitleView.setTitle(com.hs.http.R.string.user_message);
        mTitleView.setLeftButtonOnClickListener(v -> finish());
        mMsgBarOpen.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mMsgDisturbOpen.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mMsgVoice.setOnClickListener(this);
        mMsgDisturbTime.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initStatus();
    }

    /**
     * Shared by both switches and dispatched on the view id, so a new switch needs its own id
     * branch here.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setChecked calls from initView and initStatus also fire this listener; the isPressed
            // check drops them, so refreshing on resume neither reopens notification settings nor
            // rewrites the disturb flag.
            if (!buttonView.isPressed()) {
                return;
            }
            if(buttonView.getId() == R.id.msg_notify_switch) {
                // This switch stores nothing itself; it hands off to NotificationUtil, and
                // initStatus reads the real state back when the screen resumes.
                NotificationUtil.navigateToNofify(MessageSettingActivity.this);
            }else if (buttonView.getId() == R.id.msg_disturb_switch) {
                MessageUtil.setDisturb(isChecked);
                if(isChecked) {
                    mMsgDisturbTime.setVisibility(View.GONE);
                } else {
                    mMsgDisturbTime.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_voice_rl:
                SkipActivityManage.startMessageVoiceSettingActivity(this);
                break;
            case R.id.msg_time_rl:
                SkipActivityManage.startMessageTimeActivity(this);
                break;
        }
    }

    private void initStatus() {
        String disturbStartTime = HsStringCache.getInstance().queryCache("disturbStartTime", "");
        String disturbEndTime = HsStringCache.getInstance().queryCache("disturbEndTime", "");
        // The text changes only when both keys hold values, which MessageTimeActivtiy saves as
        // millisecond timestamps in string form; Long.valueOf throws if either is not numeric.
        if(!TextUtils.isEmpty(disturbStartTime) && !TextUtils.isEmpty(disturbEndTime)) {
            String startTime = TimeUtil.getStringToTime(Long.valueOf(disturbStartTime));
            String endTime = TimeUtil.getStringToTime(Long.valueOf(disturbEndTime));
            mDisturbTime.setText(startTime + " - " + endTime);
        }
        // 获取通知状态标志
        if(NotificationUtil.isNotifyEnabled(this)) {
            mMsgBarOpen.setChecked(true);
        } else {
            mMsgBarOpen.setChecked(false);
        }
    }

}
