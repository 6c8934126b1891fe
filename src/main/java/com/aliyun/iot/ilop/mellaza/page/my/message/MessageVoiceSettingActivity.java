/*
 * Shows alarm voice settings: notify and shock switches backed by MessageUtil flags, a spinner
 * whose selected index is kept in the string cache under "alarm_time", and a row that opens the
 * alarm voice screen. Every value is read once in initView, and each user change is written
 * straight away, with no separate save step.
 */
package com.aliyun.iot.ilop.mellaza.page.my.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.utils.MessageUtil;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class MessageVoiceSettingActivity extends BaseActivity implements View.OnClickListener{

    private TitleView mTitleView;
    private SwitchMaterial mNotifySwitch, mShockSwitch;
    private ArrayAdapter mSpinnerAdapter;
    private Spinner mSpinner;
    private RelativeLayout mDefineVoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_msg_voice_setting);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.voice_set_toolbar);
        mNotifySwitch = findViewById(R.id.voice_open_switch);
        mShockSwitch = findViewById(R.id.voice_shock_switch);
        mDefineVoice = findViewById(R.id.voice_define_rl);
        mSpinner = findViewById(R.id.beep_spinner);
        mTitleView.setTitle(com.hs.http.R.string.msg_voice_type);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        mDefineVoice.setOnClickListener(this);
        // Entries come from the time_values array, and the cache stores the selected position
        // rather than the entry text.
        mSpinnerAdapter = ArrayAdapter.createFromResource(this, com.hs.http.R.array.time_values, R.layout.time_spinner_item);
        mSpinner.setAdapter(mSpinnerAdapter);
        // With nothing stored, the default "0" selects the first entry; a stored value that is not
        // numeric makes parseInt throw.
        mSpinner.setSelection(Integer.parseInt(HsStringCache.getInstance().queryCache("alarm_time", "0")));

        boolean notifyAlarm = MessageUtil.isNotifyAlarm();
        boolean shockAlarm = MessageUtil.isShockAlarm();
        mNotifySwitch.setChecked(notifyAlarm);
        mShockSwitch.setChecked(shockAlarm);
        // The listeners are attached after the setChecked seeding, and isPressed also ignores any
        // later programmatic change.
        mNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()) return;
            MessageUtil.setNotifyAlarm(isChecked);
        });
        mShockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()) return;
            MessageUtil.setShcokAlarm(isChecked);
        });
        // Spinner reports the initial selection once laid out, which writes the same index back;
        // after that, each pick is stored immediately.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                HsStringCache.getInstance().addCache("alarm_time", String.valueOf(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_define_rl:
                SkipActivityManage.startAlarmVoiceActivity(this);
                break;
        }
    }
}
