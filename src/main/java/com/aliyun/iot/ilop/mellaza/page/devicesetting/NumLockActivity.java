/*
 * Hosts a numeric lock panel for one device. initView wires the title, the two bottom texts and
 * the panel's input listener, then initData reads the device and a video-lock flag from the intent
 * and closes the screen when the device is missing. Clicks on both bottom texts reach onClick,
 * which has a case only for the delete text.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.page.widget.numlock.NumLockPanel;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * 设置锁
 */
public class NumLockActivity extends BaseActivity implements View.OnClickListener {

    private static final int SET_NUM_LOCK          = 1;
    private static final int VERIFICATION_NUM_LOCK = 2;
    private static final int CLEAR_NUM_LOCK        = 3;

    private TitleView mMessageNotificationTitle;
    private TextView mNumLockTx;
    private NumLockPanel mNumLock;
    private TextView mForgetNumLockTx;
    private TextView mDeleteNumLockTx;
    private LinearLayout mNumLockBottomLl;
    private LongSeDevice mDeviceBean;
    private boolean mOpenVideoLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_lock);
        initView();
        initData();
    }

    private void initView() {
        mMessageNotificationTitle = (TitleView) findViewById(R.id.message_notification_title);
        mNumLockTx = (TextView) findViewById(R.id.num_lock_tx);
        mNumLock = (NumLockPanel) findViewById(R.id.num_lock);
        // The title bar takes its status colour from the shared background colour resource.
        mMessageNotificationTitle.setStatus(com.hs.main.R.color.bg_color);
        mForgetNumLockTx = (TextView) findViewById(R.id.forget_num_lock_tx);
        mDeleteNumLockTx = (TextView) findViewById(R.id.delete_num_lock_tx);
        mNumLockBottomLl = (LinearLayout) findViewById(R.id.num_lock_bottom_ll);
        // Both bottom texts share this activity as listener, and onClick tells them apart by view
        // id.
        mForgetNumLockTx.setOnClickListener(this);
        mDeleteNumLockTx.setOnClickListener(this);
        mMessageNotificationTitle.setLeftButtonOnClickListener(v -> finish());
        // Any content the panel submits is shown in a toast, and the panel is then switched to its
        // error state.
        mNumLock.setInputListener(content -> {
            Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
            mNumLock.showErrorStatus();
        });
    }


    private void initData() {
        Intent intent = getIntent();
        // When the extra is absent, this defaults to true.
        mOpenVideoLock = intent.getBooleanExtra("intent_open_video_lock", true);
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        // finish only schedules the close and the method returns as usual, so mOpenVideoLock is
        // already set by then.
        if (mDeviceBean == null) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_num_lock_tx:
                // The delete text only forwards to the panel's delete.
                mNumLock.delete();
                break;
        }
    }

}
