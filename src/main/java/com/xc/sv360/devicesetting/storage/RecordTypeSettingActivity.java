/*
 * Lets the user pick how a device records video (all day, on events, or on a schedule). When
 * planType is "2" it instead picks all-day or scheduled detection, and it shows the weekly time
 * periods for the scheduled case. onCreate injects the intent extras, builds the views and gives
 * the cached device config to StorageSettingModel. Each mode change or schedule deletion goes
 * through that model, and its two LiveData results trigger onRefresh. onRefresh rereads the cached
 * config and redraws the checkboxes, the schedule list and seven per-day timelines. Leaving in
 * scheduled mode with no periods first prompts a switch to all-day.
 */
package com.xc.sv360.devicesetting.storage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.RecordTypeConfigEnu;
import com.hs.smart.bean.device.config.StorageSettings;
import com.hs.smart.bean.device.config.SurveillanceSetup;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TimeLineView;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.TimeScheduleAdapter;
import com.xc.sv360.devicesetting.viewmodel.StorageSettingModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description: 录像策略
 */
public class RecordTypeSettingActivity extends BaseActivity {

    /**
     * Filled from the "device_id" extra by the generated injector; used as the key for every
     * DeviceCaches lookup and passed on to the schedule editor.
     */
    @Autowired(name = "device_id")
    public String deviceId;

    /**
     * Stays "1" when the extra is missing, because the injector passes the current value as the
     * fallback; only "2" switches the screen to detection wording and the surveillance settings.
     */
    @Autowired(name = "plan_type")
    public String planType = "1";// 1 录像计划 2 侦测计划

    private StorageSettingModel storageSettingModel;

    private CheckBox allDayCB, eventRecordCB, timeRecordCB;
    private RecyclerView timeScheduleRV;
    private TimeLineView timeLineView1, timeLineView2, timeLineView3, timeLineView4, timeLineView5, timeLineView6, timeLineView7;
    private TextView timeTableTV, timeTitle, modeTitle, mode1, mode2, addTimeTitle;
    /**
     * True when the active scheduled mode has at least one period; set only by onRefresh's
     * scheduled branches and read by checkTimeRecordingSchedule to decide whether leaving needs a
     * prompt.
     */
    private boolean timePeriod;

    /**
     * Set only when the user agrees to switch to all-day on leaving, so that the next successful
     * model response closes the screen instead of just refreshing it.
     */
    private boolean finishAfterSet = false;

    private CardView timeRecordTimeTableCV;
    public HsDeviceConfig deviceConfig;

    /**
     * Schedule list for the current plan, shared by showtimeList, getOneDayTimes and the adapter's
     * selectItem callback, which indexes it by list position.
     */
    private List<StorageSettings.RecordingSchedule> schedules = null;

    /**
     * Maps a bit index of a schedule's weekday mask to the day number used by the timelines: index
     * 0 gives 7, and index i from 1 to 6 gives i.
     */
    public int[] weekDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and the model setup, because both read planType or deviceId,
        // which only hold the extras after injection.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_record_type_setting);
        setStatusBarTextColor(true);
        initView();
        storageSettingModel = new ViewModelProvider(this).get(StorageSettingModel.class);
        storageSettingModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        storageSettingModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        storageSettingModel.setMDeviceId(deviceId);
        initListener();
        // Assigned after initListener but before onResume, so getUseWeek never sees it null; the
        // first refresh happens in onResume.
        weekDay = new int[]{7, 1, 2, 3, 4, 5, 6};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up schedules added or edited in the activity opened by
        // ActivityJumpUtil, since they land in the device cache.
        onRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                checkTimeRecordingSchedule();
                // Returns without calling super, so the default back handling is skipped and
                // closing is left to checkTimeRecordingSchedule, which may first show a dialog.
                return false;
            default:
        }

        return super.onKeyDown(keyCode, event);
    }


    private void checkTimeRecordingSchedule() {

        // Without storage settings neither mode can be checked, so the screen just closes,
        // whatever planType is.
        if (deviceConfig.getStorageSettings() == null) {
            finish();
            return;
        }

        // Scheduled recording only counts on the recording plan, and scheduled detection (plan
        // type 1) only on the detection plan; any other state closes the screen at once.
        boolean isTimeRecording = deviceConfig.getStorageSettings().getRecordingSettings().getVideoRecordingType() == RecordTypeConfigEnu.TIME_RECORD.getValue()
                && planType.equals("1");
        boolean isTimeDetection = deviceConfig.surveillanceSetup != null && deviceConfig.surveillanceSetup.getSurveillancePlanTypes() == 1
                && planType.equals("2");

        if (isTimeRecording || isTimeDetection) {
            if (timePeriod) {
                finish();
            } else {
                // Scheduled mode with no periods would leave the device doing nothing at those
                // times, so the user is asked to switch to all-day. Cancel keeps the screen open;
                // confirm sets finishAfterSet and sends the all-day request, and an observer in
                // initListener closes the screen once the change succeeds.
                showDialog("", planType.equals("1") ? getString(R.string.hs_all_day_recording_save) : getString(R.string.hs_all_day_detection_save), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm), true,

                        true, false, true, (dialog, which) -> {

                        }, (dialog, which) -> {
                            finishAfterSet = true;
                            if (planType.equals("1")) {
                                setAllDay();
                            } else {
                                setAllDayDetection();
                            }

                        });
            }
        } else {
            finish();
        }
    }

    private void onRefresh() {

        LogUtils.w("计划 = " + planType);
        // Rereads the cache on each refresh, so the view reflects whatever the model or the editor
        // last stored there rather than a copy held by this activity.
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        if (planType.equals("2")) {
            // 侦测计划
            SurveillanceSetup surveillanceSetup = deviceConfig.surveillanceSetup;
            if (surveillanceSetup != null) {

                // Surveillance plan type 0 is all-day and anything else is scheduled; in detection
                // mode eventRecordCB stands for the scheduled option, matching the eventRecordRel
                // click that calls setTimeDetection.
                if (surveillanceSetup.getSurveillancePlanTypes() == 0) {
                    /**
                     *  0 全天
                     *  1 定时
                     */
                    allDayCB.setChecked(true);
                    eventRecordCB.setChecked(false);
                    findViewById(R.id.timeRecordTV).setVisibility(View.GONE);
                    findViewById(R.id.timeRecordTimeCV).setVisibility(View.GONE);
                    timeTableTV.setVisibility(View.GONE);
                    timeRecordTimeTableCV.setVisibility(View.GONE);


                } else {
                    findViewById(R.id.timeRecordTV).setVisibility(View.VISIBLE);
                    findViewById(R.id.timeRecordTimeCV).setVisibility(View.VISIBLE);

                    allDayCB.setChecked(false);
                    eventRecordCB.setChecked(true);
                    // timePeriod is recomputed here only for the scheduled branch; an all-day
                    // state leaves the previous value in place.
                    timePeriod = deviceConfig.surveillanceSetup != null && deviceConfig.surveillanceSetup.getSurveillancePlan() != null && !deviceConfig.surveillanceSetup.getSurveillancePlan().isEmpty();
                    showtimeList();
                }
            }
        } else {
            if (deviceConfig.getStorageSettings() != null) {
                // Each of the three recording types checks exactly one box; the time-range section
                // and the timetable are shown only for scheduled recording, and an unknown type
                // clears all three boxes.
                if (deviceConfig.getStorageSettings().getRecordingSettings().getVideoRecordingType() == RecordTypeConfigEnu.TIME_RECORD.getValue()) {
                    // 定时录像
                    timeRecordCB.setChecked(true);
                    allDayCB.setChecked(false);
                    eventRecordCB.setChecked(false);
                    findViewById(R.id.timeRecordTV).setVisibility(View.VISIBLE);
                    findViewById(R.id.timeRecordTimeCV).setVisibility(View.VISIBLE);
                    showtimeList();

                    timePeriod = deviceConfig.getStorageSettings().getRecordingSettings().getRecordingSchedule() != null && !deviceConfig.getStorageSettings().getRecordingSettings().getRecordingSchedule().isEmpty();


                } else if (deviceConfig.getStorageSettings().getRecordingSettings().getVideoRecordingType() == RecordTypeConfigEnu.EVENT_RECORD.getValue()) {
                    timeRecordCB.setChecked(false);
                    allDayCB.setChecked(false);
                    eventRecordCB.setChecked(true);
                    findViewById(R.id.timeRecordTV).setVisibility(View.GONE);
                    findViewById(R.id.timeRecordTimeCV).setVisibility(View.GONE);
                    timeTableTV.setVisibility(View.GONE);
                    timeRecordTimeTableCV.setVisibility(View.GONE);
                } else if (deviceConfig.getStorageSettings().getRecordingSettings().getVideoRecordingType() == RecordTypeConfigEnu.ALLDAY_RECORD.getValue()) {
                    // 全天录像

                    timeRecordCB.setChecked(false);
                    allDayCB.setChecked(true);
                    eventRecordCB.setChecked(false);
                    findViewById(R.id.timeRecordTV).setVisibility(View.GONE);
                    findViewById(R.id.timeRecordTimeCV).setVisibility(View.GONE);
                    timeTableTV.setVisibility(View.GONE);
                    timeRecordTimeTableCV.setVisibility(View.GONE);
                } else {
                    timeRecordCB.setChecked(false);
                    allDayCB.setChecked(false);
                    eventRecordCB.setChecked(false);
                    findViewById(R.id.timeRecordTV).setVisibility(View.GONE);
                    findViewById(R.id.timeRecordTimeCV).setVisibility(View.GONE);
                    timeTableTV.setVisibility(View.GONE);
                    timeRecordTimeTableCV.setVisibility(View.GONE);

                }
            }
        }


    }

    private void showtimeList() {
        if (planType.equals("2")) {
            if (deviceConfig.surveillanceSetup != null) {
                // The detection plan and the recording schedule use the same RecordingSchedule
                // type, so one adapter and one timetable serve both plans.
                schedules = deviceConfig.surveillanceSetup.getSurveillancePlan();
            }
        } else {
            if (deviceConfig.getStorageSettings().getRecordingSettings() != null) {
                schedules = deviceConfig.getStorageSettings().getRecordingSettings().getRecordingSchedule();
            }
        }


        // An empty or missing list hides the timetable and clears the adapter, and the method
        // returns before any adapter or timeline is built.
        if (schedules == null || schedules.isEmpty()) {
            hidTimeTable();
            return;
        }

        // At four or more periods the add row is hidden, so the user cannot open the editor to add
        // a fifth; below four it is shown again.
        boolean isRecordLimit = planType.equals("1") && deviceConfig.getStorageSettings().getRecordingSettings().getRecordingSchedule().size() >= 4;
        boolean isDetectionLimit = planType.equals("2") && deviceConfig.surveillanceSetup != null && deviceConfig.surveillanceSetup.getSurveillancePlan() != null && deviceConfig.surveillanceSetup.getSurveillancePlan().size() >= 4;
        if (isRecordLimit || isDetectionLimit) {
            findViewById(R.id.addSheduleRel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.addSheduleRel).setVisibility(View.VISIBLE);
        }


        timeScheduleRV.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each refresh, so it always holds the list just read from the
        // cache; the boolean tells it whether the detection plan is shown.
        TimeScheduleAdapter adapter = new TimeScheduleAdapter(schedules, this, Objects.equals(planType, "2"), new TimeScheduleAdapter.CountSelectInter() {
            @Override
            public void selectItem(int position) {
                StorageSettings.RecordingSchedule schedule = schedules.get(position);
                // Opens the editor in edit mode with this entry's start, end, weekday mask and its
                // position in schedules, so the editor can replace that entry.
                ActivityJumpUtil.startAddRecordTimeActivity(deviceId, String.valueOf(schedule.getStartTime()), String.valueOf(schedule.getEndTime()), schedule.getWeekDays(), true, position, planType);
            }

            @Override
            public void afterDeleteTimeSchedule(List<StorageSettings.RecordingSchedule> list) {
                showProgressDialog();
                if (planType.equals("2")) {
                    storageSettingModel.setDetectionSchedule(list);
                } else {
                    storageSettingModel.setRecordSchedule(list);
                }
            }

            @Override
            public void deleteConfirm(TimeScheduleAdapter.DeleteConfirmListener listener) {
                // The adapter waits for this dialog: cancel reports false and confirm reports true
                // through the listener, so the adapter only deletes after confirmation.
                showDialog("", getString(R.string.hs_detecting_delete_tip), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm), true,

                        true, false, true, (dialog, which) -> listener.onConfirm(false), (dialog, which) -> {
                            listener.onConfirm(true);
                        });
            }
        });
        timeScheduleRV.setAdapter(adapter);
        showTimeScheduleAxis();

    }

    private void hidTimeTable() {
        timeTableTV.setVisibility(View.GONE);
        timeRecordTimeTableCV.setVisibility(View.GONE);
        timeScheduleRV.setAdapter(null);
    }

    private void showTimeScheduleAxis() {

        // Repeats the emptiness check because this method reads the config directly rather than
        // the schedules field; an empty plan hides the table instead of drawing blank timelines.
        boolean isNoRecord = planType.equals("1") && deviceConfig.getStorageSettings().getRecordingSettings().getRecordingSchedule().isEmpty();
        boolean isNoDetection = planType.equals("2") && (deviceConfig.surveillanceSetup == null || deviceConfig.surveillanceSetup.getSurveillancePlan() == null || deviceConfig.surveillanceSetup.getSurveillancePlan().isEmpty());
        if (isNoRecord || isNoDetection) {

            hidTimeTable();
            return;
        }
        timeTableTV.setVisibility(View.VISIBLE);
        timeRecordTimeTableCV.setVisibility(View.VISIBLE);
        // Each timeline receives the periods for one day number from 1 to 7, the same numbering
        // weekDay produces from the mask bits.
        timeLineView1.setSection(getOneDayTimes(1));
        timeLineView2.setSection(getOneDayTimes(2));
        timeLineView3.setSection(getOneDayTimes(3));
        timeLineView4.setSection(getOneDayTimes(4));
        timeLineView5.setSection(getOneDayTimes(5));
        timeLineView6.setSection(getOneDayTimes(6));
        timeLineView7.setSection(getOneDayTimes(7));
    }

    // 某天的时间段
    private List<String> getOneDayTimes(int day) {
        // Collects "start-end" strings from every schedule whose weekday mask includes day. For
        // example, a schedule with start 8 and end 20 whose mask flags indices 0 and 1 adds "8-20"
        // to the lists for days 7 and 1.
        List<String> times = new ArrayList<>();
        for (StorageSettings.RecordingSchedule schedule : schedules) {
            List<Integer> weeks = getUseWeek(schedule.getWeekDays());

            // A schedule whose mask selects no day adds nothing to any timeline.
            if (weeks.isEmpty()) {
                continue;
            }

            for (Integer week : weeks) {
                if (day == week) {
                    times.add(schedule.getStartTime() + "-" + schedule.getEndTime());
                }
            }
        }
        return times;
    }

    // 选择了哪些天
    private List<Integer> getUseWeek(int day) {

        // Tests each of the seven bit indices with TimeScheduleAdapter.printBinary and adds the
        // day number weekDay gives for each flagged index. For example, flags at indices 0 and 2
        // return [7, 2].
        List<Integer> datas = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolean flag = TimeScheduleAdapter.printBinary(day, i);
            if (flag) {
                datas.add(weekDay[i]);
            }
        }
        return datas;
    }


    /**
     * 全天
     */
    private void setAllDay() {
        // Without a config there is nothing to change, so no request is sent and no progress
        // dialog is shown.
        if (deviceConfig == null) {
            return;
        }
        showProgressDialog();
        storageSettingModel.setRecordType(RecordTypeConfigEnu.ALLDAY_RECORD.getValue());
    }

    private void setAllDayDetection() {
        LogUtils.w("计划==全天侦测");
        showProgressDialog();
        // Detection mode 0 is all-day and 1 (in setTimeDetection) is scheduled, matching the
        // surveillance plan types read in onRefresh.
        storageSettingModel.setDetectionMode(0);

    }

    private void setTimeDetection() {
        LogUtils.w("计划==定时侦测");
        showProgressDialog();
        storageSettingModel.setDetectionMode(1);
    }

    private void initListener() {

        // Any non-zero code shows the server message and keeps the screen as it is. Code 0
        // refreshes from the cache, then closes the screen if the user chose all-day while
        // leaving.
        storageSettingModel.getNormalResponseLiveData().observe(this, response -> {
            dismissProgressDialog();
            if (response.getCode() != 0) {
                ToastUtils.ToastMessage(this, response.getMsg());
            } else {
                onRefresh();
                if (finishAfterSet) {
                    finish();
                }
            }
        });

        // The second result path from the model follows the same success rule as the first, using
        // getSuccess instead of a code.
        storageSettingModel.getSetConfigMd().observe(this, response -> {
            LogUtils.w("设备影子 ====== " + GsonUtil.objToJson(response));
            if (response != null) {
                dismissProgressDialog();
                if (response.getSuccess()) {
                    onRefresh();
                    if (finishAfterSet) {
                        finish();
                    }
                } else {
                    ToastUtils.ToastMessage(this, response.getMsg());
                }
                // Clears the stored value after handling it so that it is not delivered again to a
                // later observer; the null this posts is passed over by the null check above.
                storageSettingModel.getSetConfigMd().postValue(null);

            }

        });

        // The same row sets all-day recording or all-day detection, depending on planType.
        findViewById(R.id.allDayLin).setOnClickListener(v -> {
            if (planType.equals("1")) {
                setAllDay();
            } else {
                setAllDayDetection();
            }
        });

        // On the recording plan this row selects event recording; on the detection plan it selects
        // scheduled detection.
        findViewById(R.id.eventRecordRel).setOnClickListener(v -> {
            if (planType.equals("1")) {
                if (deviceConfig == null) {
                    return;
                }
                showProgressDialog();
                storageSettingModel.setRecordType(RecordTypeConfigEnu.EVENT_RECORD.getValue());
            } else {
                setTimeDetection();
            }
        });

        // Only reachable on the recording plan, because setDetectionMode hides this row when
        // planType is "2".
        findViewById(R.id.timeRecordRel).setOnClickListener(v -> {
            if (deviceConfig == null) {
                return;
            }
            showProgressDialog();
            storageSettingModel.setRecordType(RecordTypeConfigEnu.TIME_RECORD.getValue());
        });

        findViewById(R.id.addSheduleRel).setOnClickListener(v -> {
            // Opens the editor in add mode with no times, an empty weekday mask and position 0;
            // the new period shows up through onRefresh when this screen resumes.
            ActivityJumpUtil.startAddRecordTimeActivity(deviceId, null, null, 0, false, 0, planType);
        });

    }

    private void initView() {
        TitleView titleView = findViewById(R.id.recordTypeTitle);
        // planType must already be injected here; otherwise the recording title would show even
        // for a detection plan.
        if (planType.equals("2")) {
            titleView.setTitle(R.string.hs_etection_plan);
        } else {
            titleView.setTitle(R.string.hs_VideoMode);
        }

        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        // The title's back button takes the same path as the hardware back key, so both honour the
        // all-day prompt.
        titleView.setLeftButtonOnClickListener(v -> {
            checkTimeRecordingSchedule();
        });

        allDayCB = findViewById(R.id.allDayCB);
        eventRecordCB = findViewById(R.id.eventRecordCB);
        timeRecordCB = findViewById(R.id.timeRecordCB);
        timeScheduleRV = findViewById(R.id.timeScheduleRV);
        timeLineView1 = findViewById(R.id.timeWeek1View);
        timeLineView2 = findViewById(R.id.timeWeek2View);
        timeLineView3 = findViewById(R.id.timeWeek3View);
        timeLineView4 = findViewById(R.id.timeWeek4View);
        timeLineView5 = findViewById(R.id.timeWeek5View);
        timeLineView6 = findViewById(R.id.timeWeek6View);
        timeLineView7 = findViewById(R.id.timeWeek7View);
        timeTableTV = findViewById(R.id.timeTableTV);

        modeTitle = findViewById(R.id.recordModeTitle);
        mode1 = findViewById(R.id.recordMode1Tv);
        mode2 = findViewById(R.id.recordMode2Tv);
        timeTitle = findViewById(R.id.timeRecordTV);
        addTimeTitle = findViewById(R.id.addTimeTitle);
        timeRecordTimeTableCV = findViewById(R.id.timeRecordTimeTableCV);

        // Relabeling happens once at creation; onRefresh only toggles checks and visibility and
        // never changes these texts.
        if (planType.equals("2")) {
            setDetectionMode();
        }
    }

    private void setDetectionMode() {
        // Turns the recording layout into the detection layout: it hides the mode title, renames
        // the two remaining options and the time-range texts, and hides the scheduled-recording
        // row, which has no detection counterpart.
        modeTitle.setVisibility(View.GONE);
        mode1.setText(getString(R.string.hs_all_day_detection));
        mode2.setText(getString(R.string.hs_scheduled_detection));
        timeTitle.setText(R.string.hs_detection_time_range);
        timeTableTV.setText(R.string.hs_detectopn_time_table);
        addTimeTitle.setText(getString(R.string.hs_AddDetectingTime));

        findViewById(R.id.timeRecordRel).setVisibility(View.GONE);
    }


}
