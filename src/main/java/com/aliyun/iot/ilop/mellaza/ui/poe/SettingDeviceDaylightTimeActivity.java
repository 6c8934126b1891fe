/*
 * Edits a device's daylight saving time rule: an on/off switch plus start and end month,
 * week-of-month, weekday and time. getData loads a WifiSummerTime from the device controller and
 * fills the text views. Tapping a field opens a list or time dialog with the current value
 * preselected. The chosen value is written into the same wifiSummerTime object, sent back with
 * setWifiSummerTime, and reloaded with getData so the screen shows what the device stored.
 * wifiSummerTime stays null until the first load succeeds, and each field's tap handler, the
 * switch and onOption do nothing until then. Each dialog uses the tapped view's id as its request
 * code, and the result callbacks compare it with the views to pick the field to update.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.WifiSummerTime;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.xc.lvision.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class SettingDeviceDaylightTimeActivity extends BaseWifiConfigActivity implements ListOptionsDialogFragment.OptionsListener, SelectTimeDialogFragment.SelectTimeListener {
    private LongSeDevice mDeviceBean;
    /**
     * Extra keys written by start and read in onCreate; DEVICE_ID_KEY carries the whole
     * serializable device object, not just its id.
     */
    private static final String DEVICE_ID_KEY = "dev_kk";
    private static final String CHECK_CODE_KEY = "cho_de";
    private String deviceId;
    private boolean shouldShowBindCode = false;
    private MySwitchView mySwitchView;
    private TextView startMonthTextView;
    private TextView startWeekTextView;
    private TextView startDayTextView;
    private TextView startTimeTextView;
    private TextView endMonthTextView;
    private TextView endWeekTextView;
    private TextView endDayTextView;
    private TextView endTimeTextView;
    private ListOptionsDialogFragment selectMonthDialogFragment;
    private ListOptionsDialogFragment weekListOptionsDialogFragment;
    private ListOptionsDialogFragment dayListOptionsDialogFragment;
    private SelectTimeDialogFragment selectTimeDialogFragment;
    /**
     * Last settings read from the device; null until getData succeeds, then changed in place by
     * each dialog result before being sent back.
     */
    private WifiSummerTime wifiSummerTime = null;

    /**
     * device must be non-null, because onCreate uses the extra right away.
     */
    public static void start(Context context, LongSeDevice device, boolean shouldShowBindCode) {
        Intent intent = new Intent(context, SettingDeviceDaylightTimeActivity.class);
        intent.putExtra(DEVICE_ID_KEY, device);
        intent.putExtra(CHECK_CODE_KEY, shouldShowBindCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_device_daylight_time);
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra(DEVICE_ID_KEY);
        // Every request below passes this device object, so they all go out with channel 0.
        mDeviceBean.setChannel(0);
        deviceId = mDeviceBean.getDeviceId();
        shouldShowBindCode = intent.getBooleanExtra(CHECK_CODE_KEY, false);

        mySwitchView = findViewById(R.id.daylight_saving_time_switch);
        startMonthTextView = findViewById(R.id.start_month);
        startWeekTextView = findViewById(R.id.start_week);
        startDayTextView = findViewById(R.id.start_day);
        startTimeTextView = findViewById(R.id.start_time_value);
        endMonthTextView = findViewById(R.id.end_month);
        endWeekTextView = findViewById(R.id.end_week);
        endDayTextView = findViewById(R.id.end_day);
        endTimeTextView = findViewById(R.id.end_time_value);

        mySwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new flag is sent at once, and the progress dialog closes on either outcome;
                // no reload follows this request.
                if (wifiSummerTime != null) {
                    wifiSummerTime.setTimeIsDst(isChecked ? 1 : 0);
                    showProgressDialog();
                    NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setWifiSummerTime(mDeviceBean, wifiSummerTime, new NVRSettingCallback<Void>() {
                        @Override
                        public void onSuccess(Void response) throws JSONException {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            dismissProgressDialog();
                        }
                    });
                }

            }
        });

        // Moves on to the password step and finishes this screen, whether or not settings have
        // loaded.
        findViewById(R.id.next_step).setOnClickListener(v -> {
            WifiSettingPasswordActivity.start(SettingDeviceDaylightTimeActivity.this, mDeviceBean, shouldShowBindCode);
            finish();
        });

        // Stored months are 0-based (0 is January, as in Calendar.MONTH), while selectMonth takes
        // 1-based values, hence the +1.
        startMonthTextView.setOnClickListener(v -> { if (wifiSummerTime != null) selectMonth(v.getId(), wifiSummerTime.getStartMon() + 1); });
        endMonthTextView.setOnClickListener(v -> { if (wifiSummerTime != null) selectMonth(v.getId(), wifiSummerTime.getEndMon() + 1); });

        // Week type is passed as stored, because it is already a 0..4 index into the week labels.
        startWeekTextView.setOnClickListener(v -> { if (wifiSummerTime != null) selectWeek(v.getId(), wifiSummerTime.getStartWeekType()); });
        endWeekTextView.setOnClickListener(v -> { if (wifiSummerTime != null) selectWeek(v.getId(), wifiSummerTime.getEndWeekType()); });

        // Stored weekdays count from 0 for Sunday; adding 1 gives Calendar.SUNDAY..SATURDAY
        // (1..7), which selectDay compares against.
        startDayTextView.setOnClickListener(v -> { if (wifiSummerTime != null) selectDay(v.getId(), wifiSummerTime.getStartWeekDay() + 1); });
        endDayTextView.setOnClickListener(v -> { if (wifiSummerTime != null) selectDay(v.getId(), wifiSummerTime.getEndWeekDay() + 1); });

        // Time is flattened to minutes since midnight (02:05 gives 125) and split again in
        // selectTime.
        startTimeTextView.setOnClickListener(v -> {
            if (wifiSummerTime == null) return;
            int startTime = wifiSummerTime.getStartHour() * 60 + wifiSummerTime.getStartMin();
            selectTime(v.getId(), startTime);
        });
        endTimeTextView.setOnClickListener(v -> {
            if (wifiSummerTime == null) return;
            int endTime = wifiSummerTime.getEndHour() * 60 + wifiSummerTime.getEndMin();
            selectTime(v.getId(), endTime);
        });

        // Runs on every creation; until the callback arrives, taps on the fields are ignored.
        getData();
    }

    /**
     * Builds full month names in the default locale and preselects the one at value-1; a value
     * outside 1..12 leaves the preselection an empty string. The list position chosen later is the
     * 0-based month that onOption stores.
     */
    private void selectMonth(int requestCode, int value) {
        if (selectMonthDialogFragment == null) {
            selectMonthDialogFragment = new ListOptionsDialogFragment();
        }
        selectMonthDialogFragment.setRequestCode(requestCode);

        List<String> monthList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Day 1 stops set(MONTH) from rolling over: on the 31st, setting February would become
        // March and repeat a month name.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        String currentMonth = "";
        for (int i = 0; i < 12; i++) {
            calendar.set(Calendar.MONTH, i);
            String month = sdf.format(calendar.getTime());
            monthList.add(month);
            if (i == (value - 1)) {
                currentMonth = month;
            }
        }

        selectMonthDialogFragment.setOptionsList(monthList, currentMonth);
        selectMonthDialogFragment.show(getSupportFragmentManager(), "select_month");
    }

    /**
     * value must be 0..4 or the array lookup throws; the labels stay in index order, so the chosen
     * position is the stored week type.
     */
    private void selectWeek(int requestCode, int value) {
        if (weekListOptionsDialogFragment == null) {
            weekListOptionsDialogFragment = new ListOptionsDialogFragment();
        }
        weekListOptionsDialogFragment.setRequestCode(requestCode);
        int[] week = {com.hs.http.R.string.daylight_saving_time_week_1, com.hs.http.R.string.daylight_saving_time_week_2, com.hs.http.R.string.daylight_saving_time_week_3,
                com.hs.http.R.string.daylight_saving_time_week_4, com.hs.http.R.string.daylight_saving_time_week_5};
        String currentName = getString(week[value]);
        List<String> optionList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            String weekItem = getString(week[i]);
            optionList.add(weekItem);
        }
        weekListOptionsDialogFragment.setOptionsList(optionList, currentName);
        weekListOptionsDialogFragment.show(getSupportFragmentManager(), "select_week");
    }

    /**
     * Lists weekday names from Sunday to Saturday in the default locale; list position i-1 equals
     * the 0-based stored weekday that onOption saves.
     */
    private void selectDay(int requestCode, int value) {
        if (dayListOptionsDialogFragment == null) {
            dayListOptionsDialogFragment = new ListOptionsDialogFragment();
        }
        dayListOptionsDialogFragment.setRequestCode(requestCode);

        List<String> dayList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
        String currentDay = "";
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, i);
            String day = sdf.format(calendar.getTime());
            if (value == i) {
                currentDay = day;
            }
            dayList.add(day);
        }

        dayListOptionsDialogFragment.setOptionsList(dayList, currentDay);
        dayListOptionsDialogFragment.show(getSupportFragmentManager(), "select_day");
    }

    /**
     * Opens the time dialog with its end pickers hidden, so only the start pickers carry the time,
     * whichever field was tapped.
     */
    private void selectTime(int requestCode, int value) {
        if (selectTimeDialogFragment == null) {
            selectTimeDialogFragment = new SelectTimeDialogFragment();
        }
        selectTimeDialogFragment.setRequestCode(requestCode);
        selectTimeDialogFragment.setWifiNvr2();
        // Splits minutes since midnight: 125 gives hour 2, minute 5.
        int min = value % 60;
        int hour = value / 60;
        int start = hour % 24;
        // A whole multiple of 24 hours keeps the full hour count instead of wrapping to 0
        hour = start != 0 || value < 60 ? start : hour;
        // This dialog keeps the default hour maximum of 23, so setInitTime clamps larger hours and
        // sets the minute to 59; a stored 24:00 (1440) opens as 23:59.
        selectTimeDialogFragment.setInitTime(hour, min, 0, 0);
        selectTimeDialogFragment.show(getSupportFragmentManager(), "select_time");

    }

    /**
     * selectPosition is the index in whichever list was shown, and requestCode is the tapped view
     * id set in selectMonth, selectWeek or selectDay. The object is sent back even if no branch
     * matched.
     */
    @Override
    public void onOption(int selectPosition, int requestCode) {
        if (wifiSummerTime == null) {
            return;
        }
        if (requestCode == startMonthTextView.getId()) {
            wifiSummerTime.setStartMon(selectPosition);
        } else if (requestCode == endMonthTextView.getId()) {
            wifiSummerTime.setEndMon(selectPosition);
        } else if (requestCode == startWeekTextView.getId()) {
            wifiSummerTime.setStartWeekType(selectPosition);
        } else if (requestCode == endWeekTextView.getId()) {
            wifiSummerTime.setEndWeekType(selectPosition);
        } else if (requestCode == startDayTextView.getId()) {
            wifiSummerTime.setStartWeekDay(selectPosition);
        } else if (requestCode == endDayTextView.getId()) {
            wifiSummerTime.setEndWeekDay(selectPosition);
        }
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setWifiSummerTime(mDeviceBean, wifiSummerTime, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void response) throws JSONException {
                // The reload calls getData on a new thread; getData's callbacks close the progress
                // dialog and refresh the views on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }).start();

            }

            @Override
            public void onFailed(String errorMsg) {
                dismissProgressDialog();

            }
        });
    }

    @Override
    public void onSelectTime(int startHour, int startMin, int endHour, int endMin, int requestCode) {
        if (requestCode == startTimeTextView.getId()) {
            wifiSummerTime.setStartHour(startHour);
            wifiSummerTime.setStartMin(startMin);
        } else if (requestCode == endTimeTextView.getId()) {
            wifiSummerTime.setEndHour(startHour);
            wifiSummerTime.setEndMin(startMin);
        }
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setWifiSummerTime(mDeviceBean, wifiSummerTime, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void response) throws JSONException {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }).start();
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissProgressDialog();
            }
        });
        // The dialog does not close itself on confirm, so it is dismissed here once the request is
        // sent.
        selectTimeDialogFragment.dismiss();
    }

    /**
     * Public, and called again after each change to re-read the device. The response is stored
     * before switching to the UI thread, and a null response leaves the views unchanged while
     * setting wifiSummerTime back to null.
     */
    public void getData() {
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getWifiSummerTime(mDeviceBean, new NVRSettingCallback<WifiSummerTime>() {
            @Override
            public void onSuccess(WifiSummerTime response) throws JSONException {
                wifiSummerTime = response;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (response != null) {
                            mySwitchView.setCheckedStatus(response.getTimeIsDst() == 1);
                            Calendar calendar = Calendar.getInstance();
                            // The same day-1 guard as in selectMonth, applied before setting the
                            // month.
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
                            calendar.set(Calendar.MONTH, response.getStartMon());
                            String startMonth = sdf.format(calendar.getTime());
                            startMonthTextView.setText(startMonth);
                            calendar.set(Calendar.MONTH, response.getEndMon());
                            String endMonth = sdf.format(calendar.getTime());
                            endMonthTextView.setText(endMonth);
                            int[] week = {com.hs.http.R.string.daylight_saving_time_week_1, com.hs.http.R.string.daylight_saving_time_week_2, com.hs.http.R.string.daylight_saving_time_week_3,
                                    com.hs.http.R.string.daylight_saving_time_week_4, com.hs.http.R.string.daylight_saving_time_week_5};
                            // Week types index the five labels directly, and weekdays get +1 to
                            // become Calendar constants; these are the same conversions used when
                            // the dialogs open.
                            String startWeek = getString(week[response.getStartWeekType()]);
                            startWeekTextView.setText(startWeek);
                            String endWeek = getString(week[response.getEndWeekType()]);
                            endWeekTextView.setText(endWeek);
                            sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
                            calendar.set(Calendar.DAY_OF_WEEK, response.getStartWeekDay() + 1);
                            String startDay = sdf.format(calendar.getTime());
                            startDayTextView.setText(startDay);
                            calendar.set(Calendar.DAY_OF_WEEK, response.getEndWeekDay() + 1);
                            String endDay = sdf.format(calendar.getTime());
                            endDayTextView.setText(endDay);

                            // Locale.US keeps ASCII digits whatever the default locale is; values
                            // are zero-padded, so hour 2 and minute 5 show as 02:05.
                            String startTime = String.format(Locale.US, "%02d:%02d", response.getStartHour(), response.getStartMin());
                            startTimeTextView.setText(startTime);
                            String endTime = String.format(Locale.US, "%02d:%02d", response.getEndHour(), response.getEndMin());
                            endTimeTextView.setText(endTime);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }
}
