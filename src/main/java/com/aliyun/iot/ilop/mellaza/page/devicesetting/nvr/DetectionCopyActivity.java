/*
 * Copies one weekday's detection schedule onto other weekdays chosen in a checkbox list. initData
 * reads the device, the source row "current_position" and an NVRDetectionConfig, and loads that
 * config into an NVRChannelDetectionViewModel. The save button runs copyPlan, which overwrites
 * each selected day's periods with clones of the source day's periods. copyPlan then pushes the
 * config through the view model and returns it as the activity result when that call completes.
 * Error events from EventBus hide the progress dialog and show a toast.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRDetectionConfig;
import com.hs.smart.bean.response.nvr.NVRRecordDayBean;
import com.hs.smart.bean.response.nvr.NVRScheduleTime;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetectionCopyActivity extends BaseActivity {
    private TitleView titleView;
    private RecyclerView recyclerView;
    private LongSeDevice mDeviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xc.lvision.R.layout.activity_detection_copy);

        recyclerView = findViewById(com.xc.lvision.R.id.recycler_view);
        titleView = findViewById(com.xc.lvision.R.id.title_view);
        titleView.setTitle(getString(com.hs.http.R.string.copy));
        titleView.setLeftButtonOnClickListener(v -> finish());
        findViewById(com.hs.main.R.id.save_btn).setOnClickListener(v -> copyPlan());
        initData();
    }

    /**
     * Weekday labels; their positions serve as row indices and are also matched against schedule
     * weekDay values.
     */
    private List<String> list;
    private DetectionCopyAdapter mAdapter;
    private int mCurrentWeekPos;

    private void initData() {
        String[] week_days = getResources().getStringArray(com.hs.http.R.array.week_day);
        list = new ArrayList<>();
        list.addAll(Arrays.asList(week_days));
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        // Defaults to -1, which matches no adapter row, so no row is fixed as the source.
        mCurrentWeekPos = intent.getIntExtra("current_position", -1);

        Serializable serializableExtra = intent.getSerializableExtra("intent_nvr_detection_config");
        // The view model is created only when a config is passed in; without it, copyPlan copies
        // nothing.
        if (serializableExtra != null) {
            NVRDetectionConfig nvrDetectionConfig = (NVRDetectionConfig) serializableExtra;
            nvrChannelDetectionViewModel = new ViewModelProvider(this).get(NVRChannelDetectionViewModel.class);
            nvrChannelDetectionViewModel.setChannelDetectionConfig(nvrDetectionConfig);
            nvrChannelDetectionViewModel.setMDeviceBean(mDeviceBean);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new DetectionCopyAdapter(this, list, mCurrentWeekPos);
        recyclerView.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(EventResult response) {
        LogUtils.d("CustomDetectionActivity == " + response);
        // Shows the event's object as the message, or network_error when that object is null.
        if (response.getResponseCode() == EventResult.RESULT_ERROR) {
            dismissProgressDialog();
            ToastUtils.showToast(mContext, response.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String)response.getObject(), Toast.LENGTH_SHORT);
        } else {
            String requestUrl = response.getRequestUrl();
            switch (requestUrl) {
                // A successful "AllProperty" response closes the screen; responses for any other
                // request URL are ignored.
                case "AllProperty":
                    dismissProgressDialog();
                    finish();
                    break;
            }
        }
    }

    private NVRChannelDetectionViewModel nvrChannelDetectionViewModel;

    private void copyPlan() {
        // Does nothing until at least one target day is checked.
        if (mAdapter.selectedPosList.size() > 0) {
            showProgressDialog();
            if (nvrChannelDetectionViewModel != null) {
                NVRDetectionConfig channelDetectionConfig = nvrChannelDetectionViewModel.getChannelDetectionConfig();
                if (channelDetectionConfig == null) {
                    return;
                }
                // The source day is found by list index mCurrentWeekPos, but targets are matched
                // by weekDay value, so the rows, the schedule order and the weekDay numbers must
                // line up. For example, with source 0 and selected [2, 4], the entries with
                // weekDay 2 and 4 are cleared and refilled with copies of entry 0's periods.
                NVRScheduleTime nvrScheduleTime = channelDetectionConfig.getSchedTime().get(mCurrentWeekPos);
                for (Integer selectedPos : mAdapter.selectedPosList) {
                    for (int i = 0; i < channelDetectionConfig.getSchedTime().size(); i++) {
                        NVRScheduleTime targetScheduleTime = channelDetectionConfig.getSchedTime().get(i);
                        if (targetScheduleTime.getWeekDay() == selectedPos) {
                            // Clearing first replaces the target day's periods instead of
                            // appending to them.
                            targetScheduleTime.getOneDay().clear();
                            for (NVRRecordDayBean item : nvrScheduleTime.getOneDay()) {
                                try {
                                    // Each target gets its own clone rather than the source's
                                    // object, so the days do not share period instances.
                                    NVRRecordDayBean clone = item.clone();
                                    targetScheduleTime.getOneDay().add(clone);
                                } catch (CloneNotSupportedException e) {
                                    // If cloning fails, that one period is left out of the target
                                    // day and the loop continues.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
                // The config was changed in place above; the same object goes back to the caller
                // under "intent_nvr_detection_config", but only from this callback.
                nvrChannelDetectionViewModel.setChannelDetectionConfig(null, null, null, null, null, null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dismissProgressDialog();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("intent_nvr_detection_config", channelDetectionConfig);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        return null;
                    }
                });
            }
        }

    }
}
