/*
 * Lets the user pick a do-not-disturb start and end time with one PickTimeView shared by two text
 * fields. mCurrentTimeView records which field the picker is editing, and tapping a field moves
 * the highlight and the target to it. Picker changes keep the raw timestamp in mStartTime or
 * mEndTime and show its formatted text. Saving fills in missing values, checks that start is not
 * after end, writes both under the cache keys that MessageSettingActivity reads, and closes the
 * screen.
 */
package com.aliyun.iot.ilop.mellaza.page.my.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.page.widget.timePicker.PickTimeView;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.TimeUtil;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class MessageTimeActivtiy extends BaseActivity implements View.OnClickListener{

    private TextView mStartTimeTv, mEndTimeTv, mSaveTv;
    private PickTimeView mPickTime;
    private View mCurrentTimeView;
    /**
     * Timestamps as strings; an empty string means nothing was picked or stored for that field.
     */
    private String mStartTime = "", mEndTime = "";
    private TitleView mTitleView;
    private LinearLayout mStartTimeLl, mEndTimeLl, mPickTimeLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activtiy_msg_time);
        initView();
    }

    private void initView() {
        mStartTimeTv = findViewById(R.id.start_time_tv);
        mEndTimeTv = findViewById(R.id.end_time_tv);
        mPickTime = findViewById(R.id.pick_time);
        mTitleView = findViewById(R.id.msg_time_title);
        mStartTimeLl = findViewById(R.id.start_time_ll);
        mEndTimeLl = findViewById(R.id.end_time_ll);
        mPickTimeLl = findViewById(R.id.pick_time_ll);
        mSaveTv = findViewById(R.id.save_tv);
        // The start field is the picker's target until the user taps the end field.
        mCurrentTimeView = mStartTimeTv;
        mTitleView.setTitle(com.hs.http.R.string.msg_refuse_time);
        mPickTimeLl.setVisibility(View.VISIBLE);
        mSaveTv.setVisibility(View.VISIBLE);
        mSaveTv.setBackgroundColor(getResources().getColor(R.color.app_main_color));
        mSaveTv.setTextColor(getResources().getColor(com.hs.main.R.color.white));
        mStartTimeTv.setOnClickListener(this);
        mEndTimeTv.setOnClickListener(this);
        mSaveTv.setOnClickListener(this);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        // Updates whichever field mCurrentTimeView points to, so picker changes made before any
        // tap go to the start time.
        mPickTime.setOnSelectedChangeListener((view, time) -> {
            if(mCurrentTimeView == mStartTimeTv) {
                String startTime = TimeUtil.getStringToTime(time);
                mStartTime = String.valueOf(time);
                mStartTimeTv.setText(startTime);
            } else {
                String endTime = TimeUtil.getStringToTime(time);
                mEndTime = String.valueOf(time);
                mEndTimeTv.setText(endTime);
            }
        });
        // Loads the saved pair into the fields and strings; this runs last in initView, after the
        // views and listeners are set up.
        initTime();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time_tv:
                mStartTimeTv.setTextColor(getResources().getColor(R.color.app_main_color));
                mEndTimeTv.setTextColor(getResources().getColor(com.hs.main.R.color.black));
                mCurrentTimeView = mStartTimeTv;
                break;
            case R.id.end_time_tv:
                mStartTimeTv.setTextColor(getResources().getColor(com.hs.main.R.color.black));
                mEndTimeTv.setTextColor(getResources().getColor(R.color.app_main_color));
                mCurrentTimeView = mEndTimeTv;
                break;
            case R.id.save_tv:
                saveTime();
                break;
        }
    }

    private void initTime() {
        mStartTime = HsStringCache.getInstance().queryCache("disturbStartTime", "");
        mEndTime = HsStringCache.getInstance().queryCache("disturbEndTime", "");
        // If either key is empty, both fields keep their layout text, and a single stored value
        // stays in its string without being shown.
        if(!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
            String startTime = TimeUtil.getStringToTime(Long.valueOf(mStartTime));
            String endTime = TimeUtil.getStringToTime(Long.valueOf(mEndTime));
            mStartTimeTv.setText(startTime);
            mEndTimeTv.setText(endTime);
        }
    }

    /**
     * Any value the user never picked or loaded is rebuilt from the text now shown in its field.
     */
    private void saveTime() {
        if(TextUtils.isEmpty(mStartTime))
            mStartTime = getStart();
        if(TextUtils.isEmpty(mEndTime))
            mEndTime = getEnd();
        // The check uses timestamps rebuilt from the displayed texts on today's date, not the
        // stored strings. A start text later in the day than the end text gives start > end, so
        // the tip is shown and nothing is saved; equal times pass.
        long start = Long.parseLong(getStart());
        long end = Long.parseLong(getEnd());
        if(start > end) {
            ToastUtils.showToast(MessageTimeActivtiy.this, getResources().getString(com.hs.http.R.string.alarm_time_tip), Toast.LENGTH_SHORT);
            return;
        }
        // These keys must match those read by MessageSettingActivity.initStatus and by initTime.
        HsStringCache.getInstance().addCache("disturbStartTime", mStartTime);
        HsStringCache.getInstance().addCache("disturbEndTime", mEndTime);
        finish();
    }

    /**
     * Prefixes the start field's text with today's date from getSSStringToTime and parses the
     * result with Date3TimeStamp. The two TimeUtil formats must combine into one string that
     * Date3TimeStamp accepts.
     */
    private String getStart() {
        String todayDate = TimeUtil.getSSStringToTime(System.currentTimeMillis());
        String time = todayDate + " " + mStartTimeTv.getText().toString();
        Long startTime = TimeUtil.Date3TimeStamp(time);
        return startTime.toString();
    }

    /**
     * Works like getStart, but uses the end field's text.
     */
    private String getEnd() {
        String todayDate = TimeUtil.getSSStringToTime(System.currentTimeMillis());
        String time = todayDate + " " + mEndTimeTv.getText().toString();
        Long endTime = TimeUtil.Date3TimeStamp(time);
        return endTime.toString();
    }
}
