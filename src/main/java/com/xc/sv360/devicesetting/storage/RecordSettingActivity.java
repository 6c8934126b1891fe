/*
 * Shows a device's recording switch, recording mode and SD storage state, and runs SD card
 * formatting behind a timed progress dialog. onResume redraws the switch and mode from the cached
 * device config and asks the StorageSettingModel for device info tagged "normal". A format request
 * later asks again tagged "format", and one LiveData observer routes each reply by that tag to
 * showStorageStatus or showStorageFormatStatus. A format ends in onResetSuccess or onResetFailed,
 * reached from the reply, from a failed request or from the timer timeout, and the formatFailed
 * flag keeps the failure dialog from opening twice. Switch changes go through the model and come
 * back on the set-config LiveData.
 */
package com.xc.sv360.devicesetting.storage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.HsStorageCapacity;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.RecordTypeConfigEnu;
import com.hs.smart.bean.param.EmptyParam;
import com.hs.smart.device.api.HsDeviceRequest;
import com.hs.smart.device.api.HsDeviceSettingCallback;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.HsProgressDialog;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.StorageSettingModel;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制设置
 */
public class RecordSettingActivity extends BaseActivity  {
    private static final String TAG = "RecordSettingActivity";
    /**
     * Ticks allowed before a format counts as failed; with the one-second schedule the timeout
     * fires about 91 seconds after the dialog opens.
     */
    private static final int FORMAT_TIME_OUT = 90;

    /**
     * Set by the router injection in onCreate from the "device_id" extra, and used for every cache
     * lookup and request.
     */
    public String deviceId;
    public HsDeviceConfig deviceConfig;
    private StorageSettingModel storageSettingModel;
    private TitleView sdStorageTitle;
    private TextView recordModeTV;
    private Switch recordEnableSh;
    private TextView sdStatusTv;
    private ImageView sdImgIV;
    private ConstraintLayout spaceInfo;
    private TextView spaceTotal;
    private TextView spaceAvailable;
    /**
     * Ticks elapsed in the current format; reset by startTimer and onResetFailed.
     */
    private int formatSecond = 0;
    /**
     * Set once a format failure has been shown, so a later timeout or failed callback opens no
     * second dialog; cleared at each format start.
     */
    private boolean formatFailed = false;
    /**
     * False only while setSwitchOnOff changes the switch in code, so that change is not sent back
     * to the device.
     */
    private boolean canChange = true;
    private HsProgressDialog progressDialog;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Progress value sent to the dialog; it grows by a random 0 to 6 each tick and does not come
     * from the device.
     */
    private int currentProgress = 0;
    /**
     * Automatic retries made for the current format after a 401 or 405 failure.
     */
    private int autoRetryTimes = 0;
    /**
     * Last resolved storage status: 1 and 2 show capacity, while 0 and 3 show the anomaly text. It
     * is kept between replies, so a reply with no storage capacity list reuses it.
     */
    private int state = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before deviceId is read by the cache lookups below.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_record_setting);
        setStatusBarTextColor(true);
        // Views are bound before initListener, which attaches the switch listener to
        // recordEnableSh.
        initView();
        // The model gets the cached config, device and id before onResume sends any request.
        storageSettingModel = new ViewModelProvider(this).get(StorageSettingModel.class);
        storageSettingModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        storageSettingModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        storageSettingModel.setMDeviceId(deviceId);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.sdformatLin).setOnClickListener(view -> showSDFormatPop());
        findViewById(R.id.recordModeRel).setOnClickListener(view -> ActivityJumpUtil.startRecordType(deviceId, "1"));
        // Fires for user taps and for setChecked alike; canChange filters out the code-driven
        // case.
        recordEnableSh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (canChange) {
                showProgressDialog();
                storageSettingModel.setRecordSwitch(isChecked);
            }
        });
        // Reply to a switch change. The value is reset to null after handling, so the null check
        // skips it on later deliveries.
        storageSettingModel.getSetConfigMd().observe(this, setConfigResponse -> {
            if (setConfigResponse != null) {
                dismissProgressDialog();
                if (setConfigResponse.getSuccess()) {
                    refreshView();
                } else {
                    ToastUtils.ToastMessage(RecordSettingActivity.this, setConfigResponse.getMsg());
                }
                storageSettingModel.getSetConfigMd().postValue(null);
            }
        });

        // Handles device-info replies for both flows, and the tag the caller chose, "normal" or
        // "format", picks the handler. A nonzero code only shows its message and skips the
        // refresh.
        storageSettingModel.getNormalResponseLiveData().observe(this, response -> {
            dismissProgressDialog();
            if (response.getCode() != 0) {
                ToastUtils.ToastMessage(RecordSettingActivity.this, response.getMsg());
                return;
            }
            if (response.getMsg().equals("normal")) {
                if (response.getData() != null) {
                    showStorageStatus((LongSeDevice) response.getData());
                }
            } else if (response.getMsg().equals("format")) {
                if (response.getData() != null) {
                    showStorageFormatStatus((LongSeDevice) response.getData());
                }
            }
            // Redraws the switch and mode from the cache after either kind of reply.
            refreshView();
        });
    }

    private void showStorageStatus(LongSeDevice deviceInfo) {
        LogUtils.i(TAG,"DeviceInfo data = " + GsonUtil.objToJson(deviceInfo));
        if (deviceInfo.getDevice_info_extend() != null) {
            // Sizes are summed over every non-null entry in the storage capacity list, so several
            // storage entries give one combined total.
            long totalSize = 0;
            long availableSize = 0;
            if (deviceInfo.getDevice_info_extend().getStorage_capacity() != null) {
                for (int i = 0; i < deviceInfo.getDevice_info_extend().getStorage_capacity().size(); i++) {
                    if (deviceInfo.getDevice_info_extend().getStorage_capacity().get(i) != null) {
                        totalSize += deviceInfo.getDevice_info_extend().getStorage_capacity().get(i).getStorage_total();
                        availableSize += deviceInfo.getDevice_info_extend().getStorage_capacity().get(i).getStorage_available();
                    }
                }
            }

            if (deviceInfo.getDevice_info_extend().getStorageCapacity() != null) {
                // 只有一个存储设备时优先使用 storage_capacity 中的 storage_status，为空或存储设备数不为1时使用 device_info_extend 中的 storage_status
                if (deviceInfo.getDevice_info_extend().getStorageCapacity().size() == 1) {
                    // With exactly one entry, its own status wins, falling back to the extend
                    // status and then to 3; for example, one entry with a null status and an
                    // extend status of 2 gives 2.
                    HsStorageCapacity capacity = deviceInfo.getDevice_info_extend().getStorageCapacity().get(0);
                    if (capacity.getStorage_status() == null) {
                        state = deviceInfo.getDevice_info_extend().getStorage_status() == null ? 3 : deviceInfo.getDevice_info_extend().getStorage_status();
                    } else {
                        state =  capacity.getStorage_status();
                    }
                } else {
                    state = deviceInfo.getDevice_info_extend().getStorage_status() == null ? 3 : deviceInfo.getDevice_info_extend().getStorage_status();
                }
            }
            // 1、2：显示容量；0、3：显示异常
            switch (state) {
                // Values other than 0 to 3 match no case and leave the views as they were.
                case 1:
                case 2:
                        sdImgIV.setImageResource(R.drawable.ic_sd_normal);
                        sdStatusTv.setVisibility(View.GONE);
                        spaceInfo.setVisibility(View.VISIBLE);
                        // Sizes are divided by 1024 and shown with one decimal, so 1536 gives
                        // "1.5GB".
                        DecimalFormat df = new DecimalFormat("#.0");
                        float totalGb = (float) totalSize / 1024;
                        String totalSizeText =  df.format(totalGb);
                        // The pattern "#.0" prints zero as ".0", so zero is written as "0"
                        // instead.
                        if (totalGb == 0.0) {
                            totalSizeText = "0";
                        }
                        spaceTotal.setText(totalSizeText + "GB");
                        float availableGb = (float) availableSize / 1024;
                        String availableText = df.format(availableGb);
                        if (availableGb == 0.0) {
                            availableText = "0";
                        }
                        spaceAvailable.setText( availableText +"GB");
                    break;
                case 0:
                case 3:
                        sdImgIV.setImageResource(R.drawable.ic_sd_execption);
                        sdStatusTv.setTextColor(getColor(R.color.text_color_delete));
                        sdStatusTv.setVisibility(View.VISIBLE);
                        sdStatusTv.setText(getString(R.string.hs_Anomaly));
                        spaceInfo.setVisibility(View.GONE);
                    break;
            }
        }
        // The recording section is only made visible here and is never hidden again.
        if (deviceInfo.supportRecordSetting()) {
            findViewById(R.id.recordSettingCar).setVisibility(View.VISIBLE);
        }
    }

    private void showStorageFormatStatus(LongSeDevice deviceInfo) {
        // Local status, separate from the state field, that starts at 3, so a reply without
        // storage data counts as a failed format.
        int state = 3;
        if (deviceInfo.getDevice_info_extend() != null && deviceInfo.getDevice_info_extend().getStorageCapacity() != null) {
            // 只有一个存储设备时优先使用 storage_capacity 中的 storage_status，为空或存储设备数不为1时使用 device_info_extend 中的 storage_status
            if (deviceInfo.getDevice_info_extend().getStorageCapacity().size() == 1) {
                HsStorageCapacity capacity = deviceInfo.getDevice_info_extend().getStorageCapacity().get(0);
                if (capacity.getStorage_status() != null) {
                    state = capacity.getStorage_status();
                } else if (deviceInfo.getDevice_info_extend().getStorage_status() != null) {
                    state =  deviceInfo.getDevice_info_extend().getStorage_status();
                }
            } else if (deviceInfo.getDevice_info_extend().getStorage_status() != null){
                state = deviceInfo.getDevice_info_extend().getStorage_status();
            }
        }
        // 1、2：格式化成功；0、3：格式化失败
        switch (state) {
            case 1:
            case 2:
                // Success closes the progress dialog and stops the timer before offering a reload
                // of storage data.
                onResetSuccess();
                sdStatusTv.setVisibility(View.GONE);
                spaceInfo.setVisibility(View.VISIBLE);
                break;
            case 0:
            case 3:
                // If a failure was already shown, onResetFailed returns early, but the anomaly
                // text below is still set.
                onResetFailed();
                sdStatusTv.setTextColor(getColor(R.color.text_color_delete));
                sdStatusTv.setVisibility(View.VISIBLE);
                sdStatusTv.setText(getString(R.string.hs_Anomaly));
                spaceInfo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cache first, so the screen is filled before the reply arrives; the
        // dialog opened in getStoreData is closed by the reply observer.
        refreshView();
        getStoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the progress timer so its task stops posting to this activity.
        stopTimer();
    }

    private void getStoreData() {
        showProgressDialog();
        // isLs stays false when the device is not in the cache.
        boolean isLs = false;
        if (storageSettingModel.getMHsDevice() != null){
            isLs = storageSettingModel.getMHsDevice().isChannel();
        }
        storageSettingModel.getDeviceInfoData(deviceId, "normal", isLs);
    }

    private void showSDFormatPop() {
        final String description = getString(R.string.hs_Format_Desc);
        final String cancel = getString(R.string.hs_common_cancel);
        final String confirm = getString(R.string.hs_common_confirm);
        // Only the confirm action starts a format; cancel does nothing.
        showDialog("", description, cancel, confirm, true, true, false,true,
                (view, action) -> {
                },
                (view, action) -> startResetSdCar(false));
    }

    private void startResetSdCar(boolean isAutoRetry) {
        // Cleared so that a failure in this attempt can show its dialog again.
        formatFailed = false;
        // Automatic retries keep the open dialog, the running timer and the retry count; only a
        // user-started format resets them.
        if (!isAutoRetry) {
            autoRetryTimes = 0;
            showHsProgressDialog();
        }
        new Thread(() -> {
            new HsDeviceRequest().sdFormat(deviceId, null, new HsDeviceSettingCallback<EmptyParam>() {
                @Override
                public void onSuccess(EmptyParam param) {
                    try {
                        //延迟5秒再获取
                        Thread.sleep(5000);
                        // The reply is tagged "format" so the observer hands it to
                        // showStorageFormatStatus.
                        boolean isLs = false;
                        if (storageSettingModel.getMHsDevice() != null) {
                            isLs = storageSettingModel.getMHsDevice().isChannel();
                        }
                        storageSettingModel.getDeviceInfoData(deviceId, "format", isLs);
                    } catch (InterruptedException e) {
                        LogUtils.w("");
                    }
                }
                @Override
                public void onFailed(String code) {
                    if (code != null) {
                        // Codes containing "(401)" or "(405)" are retried while fewer than three
                        // retries are counted: counts 0, 1 and 2 retry, and 3 fails.
                        if (code.contains("(401)") || code.contains("(405)")) {
                            if (autoRetryTimes < 3) {
                                startResetSdCar(true);
                                autoRetryTimes++;
                            } else {
                                formatFail(code);
                            }
                        } else {
                            formatFail(code);
                        }
                    } else {
                        // A null code fails with the generic format-failure text.
                        formatFail(getString(R.string.hs_sdcar_format_failure));
                    }
                }
            });
        }).start();
    }

    private void formatFail(String msg) {
        // Moves to the main thread and hands over to onResetFailed, which shows its own fixed
        // text.
        runOnUiThread(this::onResetFailed);
    }

    private void onResetFailed() {
        // Returns early when a failure was already shown, because both the timer timeout and a
        // failed request can reach here.
        if (formatFailed) {
            return;
        }
        formatSecond = 0;
        formatFailed = true;
        hideHsProgressDialog();
        final String msg = getString(R.string.hs_sdcar_format_failure);
        final String cancel = getString(R.string.hs_common_cancel);
        final String update = getString(R.string.hs_common_retry);
        // Retry starts a new user-level format, which resets the retry count and reopens the
        // progress dialog.
        showDialog("", msg, cancel, update, true, true, false, false, (view, action) -> {
        }, (view, action) -> startResetSdCar(false));
    }

    private void onResetSuccess() {
        hideHsProgressDialog();
        final String completed = getString(R.string.hs_sdcar_format_completed);
        final String confirm = getString(R.string.hs_common_known);
        // Only the confirm button is labelled, and confirming reloads storage data with the
        // "normal" tag.
        showDialog("", completed, "", confirm, true, true, false, false, (view, action) -> {
        }, (view, action) -> getStoreData());
    }

    private void showHsProgressDialog() {
        // Each format opens a new dialog instance, and the timer that drives its progress starts
        // with it.
        progressDialog = HsProgressDialog.newInstance(getString(R.string.hs_formatting_in_progress));
        progressDialog.show(getSupportFragmentManager(), "");
        startTimer();
    }

    private void hideHsProgressDialog() {
        if (progressDialog != null) {
            currentProgress = 0;
            progressDialog.dismiss();
        }
        // The timer is stopped even when no dialog was opened.
        stopTimer();
    }

    private void startTimer() {
        currentProgress = 0;
        formatSecond = 0;
        Random random = new Random();
        // Any earlier task and timer are cancelled first, so only one timer counts ticks.
        stopTimer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // After 90 ticks the format counts as failed; onResetFailed then stops this timer.
                if (FORMAT_TIME_OUT <= formatSecond) {
                    runOnUiThread(RecordSettingActivity.this::onResetFailed);
                    return;
                }
                formatSecond++;
                // Progress rises by a random 0 to 6 per second, about 3 on average, so it reaches
                // roughly 270 after 90 ticks.
                currentProgress += random.nextInt(7);
                if (progressDialog != null) {
                    // Dialog updates go through the main thread because a TimerTask runs on the
                    // Timer's own thread.
                    runOnUiThread(() -> progressDialog.setProgress(currentProgress));
                }
            }
        };
        mTimer = new Timer();
        //延迟1秒启动，时间间隔为1秒(1000毫秒)
        mTimer.schedule(mTask, 1000,1000);
    }

    private void stopTimer() {
        if (mTask != null) {
            // Task and timer are both cancelled and dropped, because a cancelled Timer cannot be
            // rescheduled; startTimer makes fresh ones.
            mTask.cancel();
            mTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void setSwitchOnOff(boolean isOn) {
        // canChange is false only during this setChecked call, so the switch listener sends no
        // request.
        canChange = false;
        recordEnableSh.setChecked(isOn);
        canChange = true;
        findViewById(R.id.recordModeRel).setVisibility(isOn ? View.VISIBLE : View.GONE);
    }
    private void refreshView() {
        // Reads the config from the cache on every call rather than from the model.
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        // Without storage settings nothing is drawn, and the switch and mode text keep their
        // current values.
        if (null == deviceConfig.getStorageSettings()) {
            return;
        }
        // Recording status 1 means on; any other value turns the switch off and hides the mode
        // row.
        setSwitchOnOff(deviceConfig.getStorageSettings().getRecordingSettings().getRecordingStatus() ==1);
        findViewById(R.id.recordModeRel).setVisibility(deviceConfig.getStorageSettings().getRecordingSettings().getRecordingStatus() !=1 ? View.GONE: View.VISIBLE);
        int type =deviceConfig.getStorageSettings().getRecordingSettings().getVideoRecordingType();
        // Recording types outside the three known values clear the mode text.
        if(type == RecordTypeConfigEnu.ALLDAY_RECORD.getValue()){
            recordModeTV.setText(getString(R.string.hs_AllDayVideo));
        } else if(type == RecordTypeConfigEnu.TIME_RECORD.getValue()){
            recordModeTV.setText(getString(R.string.hs_ScheduledVideo));
        }else if(type == RecordTypeConfigEnu.EVENT_RECORD.getValue()){
            recordModeTV.setText(getString(R.string.hs_EventVideo));
        }else {
            recordModeTV.setText("");
        }
    }

    private void initView() {
        sdStorageTitle = findViewById(R.id.sdStorageTitle);
        sdStorageTitle.setTitleBackground(R.color.color_transparent);
        sdStorageTitle.setStatus(R.color.color_transparent, false);
        sdStorageTitle.setTitle(R.string.hs_VideoSettings);
        // The back button in the title bar closes the screen.
        sdStorageTitle.setLeftButtonOnClickListener(view -> finish());
        recordModeTV = findViewById(R.id.recordModeTV);
        recordEnableSh = findViewById(R.id.recordEnableSh);

        sdStatusTv = findViewById(R.id.sdStatusTv);
        sdImgIV = findViewById(R.id.sdImgIV);
        spaceInfo = findViewById(R.id.spaceInfo);
        spaceTotal = findViewById(R.id.spaceTotal);
        spaceAvailable = findViewById(R.id.spaceAvailable);
    }
}
