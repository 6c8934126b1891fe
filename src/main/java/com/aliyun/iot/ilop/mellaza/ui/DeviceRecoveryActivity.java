/*
 * Offers two factory-reset options for the device passed in the Intent: an easy restore and a full
 * restore. Either option opens a confirmation popup, and confirming calls restoreDevice on that
 * device's controller with a flag that selects full or easy. The callbacks switch back to the UI
 * thread to dismiss the progress dialog and toast success or failure.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import javax.annotation.Nullable;

public class DeviceRecoveryActivity extends BaseActivity {
    private RelativeLayout easyRestoreLayout, fullRestoreLayout;
    private TipPop mTipPop;

    private LongSeDevice mDeviceBean;

    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_recovery);

        // May be null when the extra is absent; in that case showResetDialog returns without
        // showing anything.
        mDeviceBean = (LongSeDevice) getIntent().getSerializableExtra("intent_device_bean");
        titleView = findViewById(R.id.device_recovery_titleview);
        titleView.setTitleVisibility(View.VISIBLE);
        titleView.setTitle(getString(com.hs.http.R.string.restore));
        titleView.setLeftButtonOnClickListener(v->this.finish());
        easyRestoreLayout = findViewById(R.id.device_recovery_rlt1);
        fullRestoreLayout = findViewById(R.id.device_recovery_rlt2);

        easyRestoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false selects the easy restore.
                showResetDialog(false);
            }
        });
        fullRestoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true selects the full restore.
                showResetDialog(true);
            }
        });

    }

    /**
     * The full flag is passed unchanged to restoreDevice once the user confirms.
     */
    private void showResetDialog(boolean full) {
        if (mDeviceBean == null) {
            return;
        }

        // A new popup is built on each tap and replaces the field, so the listeners below dismiss
        // the popup that is currently shown.
        mTipPop = (TipPop) new TipPop(this).createPopup();

        String message = getString(com.hs.http.R.string.resotre_device_alert);

        mTipPop.setContentText(message).sureTextOnClickListener(v -> {
            mTipPop.dismiss();

            // The dialog stays up until one of the two callbacks below dismisses it.
            showProgressDialog();
            //设备恢复出厂设置
            NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).restoreDevice(full, mDeviceBean, new NVRSettingCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // runOnUiThread ensures the dialog and toast are touched on the main thread,
                    // whichever thread invokes the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showMsgToast(com.hs.http.R.string.player_operate_success);
                        }
                    });
                }

                @Override
                public void onFailed(String message) {
                    // Failure handling matches success, but shows the failure toast; the
                    // callback's message text is not shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showMsgToast(com.hs.http.R.string.player_operate_failure);
                        }
                    });
                }
            });
        }).cancelTextOnClickListener(v -> {
            mTipPop.dismiss();
        });
        // Centered over the window's decor view, with no offset.
        mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
