/*
 * Screen that adds, edits or deletes one weekly time slot in a device's recording schedule or
 * detection schedule. Launch extras set the plan type, the slot's start and end as second-of-day
 * strings, the weekday selection, and whether the existing slot at resetPosition is being edited.
 * The time rows open a wheel picker, and the weekday adapter holds the chosen days. Saving builds
 * a RecordingSchedule, edits the list inside the cached device config in place and sends the whole
 * list through StorageSettingModel. The screen closes once a result reports success and shows the
 * message otherwise.
 */
package com.xc.sv360.devicesetting.storage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.StorageSettings;
import com.hs.smart.bean.device.config.SurveillanceSetup;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.TimeUtil;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.TimeWeeksAdapter;
import com.xc.sv360.devicesetting.dialog.TimeWeelPop;
import com.xc.sv360.devicesetting.viewmodel.StorageSettingModel;

import java.util.ArrayList;
import java.util.List;

public class AddRecordTimeActivity extends BaseActivity {

    /**
     * Re-read from DeviceCaches on each resume, and the schedule lists inside it are edited in
     * place before sending. Save and delete do nothing while it is null.
     */
    public HsDeviceConfig deviceConfig;

    public String deviceId;

    /**
     * "2" edits the surveillance plan and shows the detection title; "1" edits the recording
     * schedule.
     */
    public String planType = "1";

    /**
     * Start of the slot as seconds since midnight, held in a string; for example "29100" is 08:05.
     * The picker updates it and also uses it for its initial position.
     */
    public String startTime;

    public String endTime;

    /**
     * Weekday selection passed to the weekday adapter when it is built.
     */
    public int days = 0;

    /**
     * True when an existing slot is being edited. It shows the delete button, and save then
     * replaces the entry at resetPosition instead of appending.
     */
    public boolean isReset = false;

    public int resetPosition = 0;

    private TextView recordEndTimeTV;
    private TextView recordStartTimeTV;
    private RecyclerView timeScheduleRV;
    private TimeWeeksAdapter adapter;


    private TimeWeelPop timePop;
    private StorageSettingModel storageSettingModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and initView, which read planType, isReset,
        // startTime and endTime.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record_time);
        setStatusBarTextColor(true);
        initView();
        storageSettingModel = new ViewModelProvider(this).get(StorageSettingModel.class);
        storageSettingModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        storageSettingModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        storageSettingModel.setMDeviceId(deviceId);
        initListener();
        initWeeksView();
    }

    private void initWeeksView() {
        timeScheduleRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Posted so the list is laid out and has a real width when the adapter is built; adapter
        // stays null until this runs.
        timeScheduleRV.post(() -> {
            int width = timeScheduleRV.getWidth();
            adapter = new TimeWeeksAdapter(width, this);
            adapter.setWeekDays(days);
            timeScheduleRV.setAdapter(adapter);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefreshView();
    }

    private void onRefreshView() {
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
    }

    private void initListener() {
        findViewById(R.id.startTimeRel).setOnClickListener(v -> {
            showListPop(recordStartTimeTV, true);
        });
        findViewById(R.id.endTimeRel).setOnClickListener(v -> {
            showListPop(recordEndTimeTV, false);
        });

        // The result is reset to null after handling, so a redelivery is skipped by the null
        // check.
        storageSettingModel.getSetConfigMd().observe(this, setConfigResponse -> {
            if (setConfigResponse != null) {
                dismissProgressDialog();
                if (setConfigResponse.getSuccess()) {
                    finish();
                } else {
                    ToastUtils.ToastMessage(AddRecordTimeActivity.this, setConfigResponse.getMsg());
                }
                storageSettingModel.getSetConfigMd().postValue(null);
            }
        });
        // Second result stream from the model. A code of 0 counts as success and closes the
        // screen; any other code shows its message.
        storageSettingModel.getNormalResponseLiveData().observe(this, bvHttpResponse -> {
            dismissProgressDialog();
            if (bvHttpResponse.getCode() != 0) {
                ToastUtils.ToastMessage(AddRecordTimeActivity.this, bvHttpResponse.getMsg());
                return;
            }
            finish();
        });
    }

    private void initView() {
        TitleView titleView = findViewById(R.id.recordAddTimeTitle);
        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        recordEndTimeTV = findViewById(R.id.recordEndTimeTV);
        recordStartTimeTV = findViewById(R.id.recordStartTimeTV);
        timeScheduleRV = findViewById(R.id.timeScheduleRV);
        TextView deleteTime = findViewById(R.id.deleteTime);
        if (planType.equals("2")) {
            titleView.setTitle(getString(R.string.hs_detection_time_range));
        } else
            titleView.setTitle(getString(R.string.hs_TimeSlot));

        if (isReset) {
            deleteTime.setVisibility(View.VISIBLE);
        } else {
            deleteTime.setVisibility(View.GONE);
        }

        titleView.setLeftButtonOnClickListener(view -> {
            finish();
        });
        titleView.setTitleRightText(getString(R.string.hs_common_save));
        if (startTime != null) {
            recordStartTimeTV.setText(TimeUtil.getTimeAtDay(startTime));
        }
        if (endTime != null) {
            recordEndTimeTV.setText(TimeUtil.getTimeAtDay(endTime));
        }

        // Save needs a loaded config and at least one selected weekday. Editing goes through
        // modifyOldTime, which removes the old entry before the new one is added.
        titleView.setRightTextOnClickListener(view -> {
            if (deviceConfig == null) {
                return;
            }
            if(adapter.getSelectPos().isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.hs_set_repentition_rule), Toast.LENGTH_SHORT);
                return;
            }
                if(isReset){
                    modifyOldTime(true);
                    return;
                }
                addNewTime(true);


        });
        // The delete dialog confirms first, then calls modifyOldTime(false): the entry at
        // resetPosition is removed and the list is sent without a new slot.
        deleteTime.setOnClickListener(view -> {
            showDialog("", getString(R.string.hs_detecting_delete_tip), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm), true, true, false, true, ((dialog, pos) -> {
            }), ((dialog, pos) -> {
                if (deviceConfig == null) {
                    return;
                }
                modifyOldTime(false);
            }));
        });
    }

    /**
     * Builds the slot from the displayed times and the selected weekdays. With isAdd true, it
     * rejects equal times or an end before the start, then appends the slot. With isAdd false
     * nothing is appended, and the list as trimmed by modifyOldTime is sent. A missing list is
     * replaced by a new one before sending.
     */
    private void addNewTime(boolean isAdd) {
        String startString = recordStartTimeTV.getText().toString().trim();
        String endString = recordEndTimeTV.getText().toString().trim();
        if (startString.equals(endString) && isAdd) {
            ToastUtils.ToastMessage(this, getString(R.string.hs_common_time_limit));
            return;
        }
        // The selected positions become a binary digit string, read as a base-2 bit mask; for
        // example "101" gives weekDays 5.
        String binaryString = StorageSettingModel.getBinaryString(adapter.getSelectPos());
        int weekDay = Integer.parseInt(binaryString, 2);
        StorageSettings.RecordingSchedule schedule = new StorageSettings.RecordingSchedule();
        schedule.setWeekDays(weekDay);
        int startSeconds = storageSettingModel.getSeconds(startString);
        schedule.setStartTime(startSeconds);
        int endSeconds = storageSettingModel.getSeconds(endString);
        // 23:59 is extended to the last second of the day
        if (endSeconds == 86340) {
            endSeconds = endSeconds + 59;
        }
        schedule.setEndTime(endSeconds);
        // The end-before-start check runs after the 23:59 adjustment, so a slot ending at 23:59 is
        // compared and stored as 86399.
        if (schedule.getEndTime() < schedule.getStartTime() && isAdd) {
            ToastUtils.ToastMessage(this, getString(R.string.hs_common_time_limit));
            return;
        }
        // Any planType other than "1" writes to the surveillance plan.
        if (planType.equals("1")) {
            StorageSettings settings = deviceConfig.getStorageSettings();
            if (settings.getRecordingSettings().getRecordingSchedule() == null) {
                List<StorageSettings.RecordingSchedule> scheduleList = new ArrayList<>();
                if (isAdd)
                    scheduleList.add(schedule);
                settings.getRecordingSettings().setRecordingSchedule(scheduleList);
            } else {
                if (isAdd)
                    settings.getRecordingSettings().getRecordingSchedule().add(schedule);
            }
            showProgressDialog();
            storageSettingModel.setRecordSchedule(settings.getRecordingSettings().getRecordingSchedule());
        } else {
            SurveillanceSetup surveillanceSetup = deviceConfig.surveillanceSetup;
            if (surveillanceSetup.getSurveillancePlan() == null) {
                List<StorageSettings.RecordingSchedule> scheduleList = new ArrayList<>();
                if (isAdd)
                    scheduleList.add(schedule);
                surveillanceSetup.setSurveillancePlan(scheduleList);
            } else {
                if (isAdd)
                    surveillanceSetup.getSurveillancePlan().add(schedule);
            }
            showProgressDialog();
            storageSettingModel.setDetectionSchedule(surveillanceSetup.getSurveillancePlan());
        }
    }

    /**
     * Editing and deletion both remove the entry at resetPosition, when the list has that many
     * entries, and then reuse addNewTime. On edit, the range is checked first, so a rejected edit
     * leaves the list untouched.
     */
    private void modifyOldTime(boolean isAdd) {
        if (isAdd && isTimeRangeInvalid()) {
            ToastUtils.ToastMessage(this, getString(R.string.hs_common_time_limit));
            return;
        }
        List<StorageSettings.RecordingSchedule> schedules;
        if (planType.equals("2")) {
            if (deviceConfig.surveillanceSetup != null) {
                schedules = deviceConfig.surveillanceSetup.getSurveillancePlan();
            } else {
                schedules = null;
            }
        } else {
            schedules = deviceConfig.getStorageSettings().getRecordingSettings().getRecordingSchedule();
        }
        // This bound keeps remove in range; for example, with 2 entries only positions 0 and 1 can
        // be removed.
        if (schedules != null && schedules.size() >= resetPosition + 1) {
            schedules.remove(resetPosition);
        }
        addNewTime(isAdd);
    }

    /**
     * Applies the same rule as addNewTime: the range is invalid when the times are equal, or when
     * the end is before the start after 23:59 is stretched to 86399. Example: 22:00 to 23:59 gives
     * 79200 and 86399, which is valid.
     */
    private boolean isTimeRangeInvalid() {
        String startString = recordStartTimeTV.getText().toString().trim();
        String endString = recordEndTimeTV.getText().toString().trim();
        int endSeconds = storageSettingModel.getSeconds(endString);
        if (endSeconds == 86340) {
            endSeconds = endSeconds + 59;
        }
        return startString.equals(endString) || endSeconds < storageSettingModel.getSeconds(startString);
    }


    private void showListPop(TextView view, boolean isStart) {
        // The picker opens at the hour and minute held in startTime or endTime. Picking stores
        // hour*3600 + minute*60 as a string and shows zero-padded HH:mm; for example 8 and 5 give
        // "29100" and "08:05". Save reads the shown text, not these fields.
        timePop = new TimeWeelPop(this, getString(isStart ? R.string.hs_StartTime : R.string.hs_EndTime), TimeUtil.getHour(isStart ? startTime : endTime), TimeUtil.getMinute(isStart ? startTime : endTime), (hour, minute) -> {
            String hourText = (hour < 10 ? "0" + hour : "" + hour);
            String minuteText = (minute < 10 ? "0" + minute : "" + minute);
            String time = String.valueOf((hour * 60 * 60) + (minute * 60));
            if (isStart) {
                startTime = time;
            } else {
                endTime = time;
            }
            view.setText(String.format("%s:%s", hourText, minuteText));
            timePop.dismiss();
        });
        timePop.createPopup();
        timePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
