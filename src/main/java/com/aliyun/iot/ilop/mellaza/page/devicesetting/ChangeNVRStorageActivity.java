/*
 * Shows an NVR's total and used disk space and lets the master user format all of its disks.
 * onCreate builds the views, then reads the disk list and device from the Intent to fill the usage
 * bar and text. Tapping the format row opens a confirmation popup; confirming sends one format
 * request for every disk number. On success the popup is replaced by a progress popup, and
 * getFormatProgress polls the device every 200 ms until it reports 100 or 60 unfinished replies
 * pass. Callbacks may arrive off the UI thread, so all UI work is posted back with runOnUiThread.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.eventbus.ExecutorService;
import com.aliyun.iot.ilop.mellaza.pop.ProgressPop;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.FormatDis;
import com.hs.smart.bean.response.nvr.NVRDiskInfo;
import com.hs.smart.bean.response.nvr.NVRDiskInfoWrapper;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNVRStorageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Disk list from the caller: summed in intitData, mined for disk numbers in submitFormat, and
     * passed back when returning to the device info screen after a successful format.
     */
    private NVRDiskInfoWrapper nvrDiskInfoWrapper = null;
    private LongSeDevice mDeviceBean;
    private TitleView mNvrDeviceNameTitle;
    private RelativeLayout mFormatRl;
    private TextView mStorageSpaceTV;
    private ProgressBar mStoragePro;
    private ProgressPop progressPop;
    private TipPop mTipPop;

    /**
     * Set to this activity only after views and data are loaded; the polling callbacks use it to
     * post UI work and to show toasts.
     */
    private Activity context;
    /**
     * Counts consecutive progress replies below 100; reset to 0 when formatting completes or when
     * the count reaches 60.
     */
    private int readCounts = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_nvrdevice_name);
        // initView must run before intitData, because intitData writes into the progress bar, text
        // view and format row that initView looks up.
        initView();

        intitData();

        context = this;

    }

    private void intitData() {
        Intent intent = getIntent();

        nvrDiskInfoWrapper = (NVRDiskInfoWrapper) intent.getSerializableExtra("intent_room_list");
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        // With no device there is nothing to query or format, so the screen closes; the return
        // keeps the code below from dereferencing the null device.
        if (mDeviceBean == null) {
            finish();
            return;
        }

        if (nvrDiskInfoWrapper != null) {
            // Adds each disk's capability and free space into the running totals, which start at 0
            // and are filled only here.
            for (NVRDiskInfo disk : nvrDiskInfoWrapper.getDiskInfo()) {
                mTotalStorage = mTotalStorage + disk.getCapability();
                mFreeStorage = mFreeStorage + disk.getFreesSapce();
            }
            // Both totals are divided by 1024 and labelled GB; e.g. capability 2048 and free 512
            // give used 1.50, total 2.00, progress 75 and the text "1.50GB/2.00GB".
            float usedF = (mTotalStorage - mFreeStorage) / 1024f;
            float totalF = mTotalStorage / 1024f;

            LogUtils.d("diskInfo-> progress =>" + (int) (usedF / totalF));
            mStoragePro.setProgress((int) (100f * usedF / totalF));

            String s = new StringBuilder().append(String.format("%.2f", usedF)).append("GB/").append(String.format("%.2f", totalF)).append("GB").toString();
            LogUtils.d("diskInfo->" + s);
            mStorageSpaceTV.setText(s);
        }

        // Only a device whose is_master is 1 keeps the format row visible; all others cannot start
        // a format from this screen.
        if (mDeviceBean.is_master() != 1) {
            mFormatRl.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mNvrDeviceNameTitle = (TitleView) findViewById(R.id.nvr_devicename_title);
        mStorageSpaceTV = (TextView) findViewById(R.id.storage_space);
        mStoragePro = (ProgressBar) findViewById(R.id.nvr_storage_progress);

        mFormatRl = (RelativeLayout) findViewById(R.id.format_rl);
        mFormatRl.setOnClickListener(this);

        mNvrDeviceNameTitle.setLeftCenterText(getString(com.hs.http.R.string.setting_nvr_storage));
        mNvrDeviceNameTitle.setLeftButtonOnClickListener(v -> finish());

        setStatusBarTextColor(true);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.format_rl) {
            showFormatTipPop();
        }
    }


    /**
     * 开始 格式化
     */
    private void showFormatTipPop() {
        // Shared devices get no confirmation popup, so formatting cannot start for them.
        if (mDeviceBean.isShare()) {
            return;
        }

        // A zero total means the disk list was missing or empty, so there is nothing to format; a
        // nonzero total also guarantees nvrDiskInfoWrapper is non-null for submitFormat.
        if (mTotalStorage == 0) {
            return;
        }

        mTipPop = (TipPop) new TipPop(this).createPopup();
        // Confirm closes the popup and then sends the format request; cancel only closes it.
        mTipPop.setContentText(getString(com.hs.http.R.string.setting_storeage_format_tips))
                .sureTextOnClickListener(v -> {
                    mTipPop.dismiss();
                    submitFormat();
                })
                .cancelTextOnClickListener(v -> mTipPop.dismiss()
                );
        mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 格式化请求
     */
    private void submitFormat() {
        showProgressDialog();
        // Disk numbers are copied in list order, so the request covers every disk that was counted
        // in the totals.
        int diskNoArr[] = new int[nvrDiskInfoWrapper.getDiskInfo().size()];
        for (int i = 0; i < nvrDiskInfoWrapper.getDiskInfo().size(); i++) {
            diskNoArr[i] = nvrDiskInfoWrapper.getDiskInfo().get(i).getDiskNo();
        }
        // On success the progress dialog is swapped for the progress popup and polling starts; on
        // failure the dialog closes and a toast shows the error.
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setFormatForNVRDis(mDeviceBean, new FormatDis(diskNoArr), new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) throws JSONException {
                ChangeNVRStorageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showFormatTips();
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // A null or empty error falls back to the generic format-failure string.
                        if (error == null || error.equals("")) {
                            ToastUtils.showToast(ChangeNVRStorageActivity.this, getString(com.hs.http.R.string.set_formart_failure), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showToast(ChangeNVRStorageActivity.this, error, Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        });
    }

    /**
     * Disk totals summed in intitData, in the same unit as the disk capability values; 0 until
     * then.
     */
    int mTotalStorage = 0;
    int mFreeStorage = 0;

    private void showFormatTips() {
        progressPop = (ProgressPop) new ProgressPop(this).createPopup();
        progressPop.setProgress(0);
        progressPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The first poll runs on an executor thread after a 200 ms pause, so the sleep never
        // blocks the UI thread.
        ExecutorService.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getFormatProgress();
            }
        });
    }


    /**
     * Asks the device for its format progress and handles the reply inside the callback: at 100 it
     * finishes, otherwise it sleeps 200 ms and calls itself again, so only one request is in
     * flight at a time.
     */
    private void getFormatProgress() {
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getFormatDisProgress(mDeviceBean, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject data = new JSONObject(s);
                int process = data.optInt("process");
                LogUtils.d("format-> progress =>" + process);
                // The reply is JSON; optInt yields 0 when "process" is absent, which counts as not
                // finished.
                if (process == 100) {
                    readCounts = 0;

                    ChangeNVRStorageActivity.this.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressPop.dismiss();
                            ToastUtils.showToast(ChangeNVRStorageActivity.this.context, ChangeNVRStorageActivity.this.getString(com.hs.http.R.string.set_formart_success), Toast.LENGTH_LONG);


                            //跳转回去
                            SkipActivityManage.startNVRDeviceInfoActivity(mContext, nvrDiskInfoWrapper, mDeviceBean
                            );

                        }
                    });
                } else {
                    // Each unfinished reply adds one; after 60 of them, about 12 s of 200 ms
                    // pauses plus request time, polling stops and a failure toast is shown.
                    readCounts++;
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (readCounts == 60) {
                        readCounts = 0;
                        ChangeNVRStorageActivity.this.context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressPop != null) {
                                    progressPop.dismiss();
                                }
                                ToastUtils.showToast(ChangeNVRStorageActivity.this.context, ChangeNVRStorageActivity.this.getString(com.hs.http.R.string.set_formart_failure), Toast.LENGTH_LONG);
                            }
                        });
                    } else {
                        getFormatProgress();
                    }
                }
            }

            @Override
            public void onFailed(String error) {

                // A failed progress request ends polling at once, closes the popup if one exists
                // and shows the error or the generic failure string.
                ChangeNVRStorageActivity.this.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (progressPop != null) {
                            progressPop.dismiss();
                        }

                        if (error == null || error.equals("")) {
                            ToastUtils.showToast(ChangeNVRStorageActivity.this.context, ChangeNVRStorageActivity.this.getString(com.hs.http.R.string.set_formart_failure), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showToast(ChangeNVRStorageActivity.this.context, error, Toast.LENGTH_LONG);
                        }

                    }
                });
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
