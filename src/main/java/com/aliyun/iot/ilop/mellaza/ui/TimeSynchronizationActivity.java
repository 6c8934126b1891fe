/*
 * Shows a device's clock ticking locally once per second, and lets the user push the phone's
 * current time to that device. On create it fetches the time configuration through the NVR
 * settings controller for the device passed in the intent. On success, onDeviceTmeConfig turns the
 * year-to-second fields into a millisecond stamp, and a TimeThread starts posting messages to
 * MHandler; MHandler calls refreshTime, which adds 1000 ms and redraws the date and time labels.
 * syncTime overwrites the held bean's fields with the phone clock, sends the bean back and, on
 * success, rebuilds the stamp and disables the sync row. onDestroy stops the tick loop and drops
 * any queued ticks.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.TimeSynchronizeBean;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.annotation.Nullable;

import org.json.JSONException;

public class TimeSynchronizationActivity extends BaseActivity {
    private TextView date_synchronization;
    private TextView time_synchronization;
    /**
     * Loop flag for TimeThread, which reads it after each tick; onDestroy clears it.
     */
    private boolean ticking = true;
    /**
     * The handler keeps only a weak reference, so queued tick messages do not hold the activity in
     * memory.
     */
    private MHandler mHandler = new MHandler(this);
    private static final int msgkey1 = 1;
    private static String mYear;
    private static String mMonth;
    private static String mDay;

    private LongSeDevice mDeviceBean;
    private TitleView mTitleView;

    private RelativeLayout time_synchronization_rlt;
    private TextView synchronize_phone_time;
    private ImageView synchronize_time_img;

    private TimeSynchronizeBean mTimeSynchronizeBean = new TimeSynchronizeBean();
    /**
     * Device clock in epoch milliseconds, read in the phone's default zone; it stays 0 until the
     * first successful fetch, and refreshTime advances it.
     */
    private long mDeviceTimeStamp = 0;

    private TimeSynchronizeBean.ThisTimeBean time;

    private SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    private SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDarkMode = true;
        setContentView(R.layout.activity_time_synchronize);
        // The intent must carry this extra, because it is dereferenced unchecked when the request
        // below is made.
        mDeviceBean = (LongSeDevice) getIntent().getSerializableExtra("intent_device_bean");
        mTitleView = findViewById(R.id.time_synchronization_title);
        time_synchronization_rlt = findViewById(R.id.time_synchronization_rlt);
        synchronize_phone_time = findViewById(R.id.synchronize_phone_time);
        synchronize_time_img = findViewById(R.id.synchronize_time_img);

        mTitleView.setTitle(getString(com.hs.http.R.string.synchronize_title));
        mTitleView.setTitleVisibility(View.VISIBLE);
        mTitleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        time_synchronization = findViewById(R.id.time_synchronization);
        date_synchronization = findViewById(R.id.date_synchronization);

        //同步手机时间
        time_synchronization_rlt.setOnClickListener(v -> syncTime());

        // The dialog stays up until one of the two callbacks below dismisses it.
        showProgressDialog();


        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getTimeConfig(mDeviceBean, new NVRSettingCallback<TimeSynchronizeBean>() {
            @Override
            public void onSuccess(TimeSynchronizeBean timeSynchronizeBean) throws JSONException {

                // The callback may run off the main thread, so the bean swap, stamp build and view
                // work are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        mTimeSynchronizeBean = timeSynchronizeBean;
                        onDeviceTmeConfig();
                        // Ticking starts only after the stamp is known, so the first redraw, about
                        // 1 s later, shows device time plus one second.
                        new TimeThread().start();
                    }
                });


            }

            @Override
            public void onFailed(String code) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                LogUtils.e(code);
            }
        });


    }

    /**
     * Starts from a Calendar for now in the default zone and overwrites year through second with
     * the device's values. The bean holds 1-based months, so month 1 becomes Calendar.JANUARY (0).
     */
    private void onDeviceTmeConfig() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mTimeSynchronizeBean.time.year);
        calendar.set(Calendar.MONTH, mTimeSynchronizeBean.time.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, mTimeSynchronizeBean.time.day);
        calendar.set(Calendar.HOUR_OF_DAY, mTimeSynchronizeBean.time.hour);
        calendar.set(Calendar.MINUTE, mTimeSynchronizeBean.time.minute);
        calendar.set(Calendar.SECOND, mTimeSynchronizeBean.time.second);
        // MILLISECOND is never set, so the stamp keeps the sub-second part of the moment this ran.
        mDeviceTimeStamp = calendar.getTimeInMillis();
    }

    public void syncTime() {

        // Does nothing until a configuration has been loaded, so a tap before the fetch returns is
        // ignored.
        if (mTimeSynchronizeBean == null || mTimeSynchronizeBean.time == null) {
            return;
        }
        Calendar c = Calendar.getInstance();

        mTimeSynchronizeBean.time.setYear(c.get(Calendar.YEAR));
        // Calendar months are 0-based; adding 1 stores the 1-based form that onDeviceTmeConfig
        // subtracts again.
        mTimeSynchronizeBean.time.setMonth(c.get(Calendar.MONTH) + 1);
        mTimeSynchronizeBean.time.setDay(c.get(Calendar.DAY_OF_MONTH));
        mTimeSynchronizeBean.time.setHour(c.get(Calendar.HOUR_OF_DAY));
        mTimeSynchronizeBean.time.setMinute(c.get(Calendar.MINUTE));
        mTimeSynchronizeBean.time.setSecond(c.get(Calendar.SECOND));
        showProgressDialog();

        // The whole fetched bean is sent back, so fields other than the time keep the values the
        // device reported.
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setTimeConfig(mDeviceBean, mTimeSynchronizeBean, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void key) {
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    // After a successful sync the row is disabled and greyed, so it cannot be sent
                    // again from this screen.
                    time_synchronization_rlt.setEnabled(false);
                    synchronize_phone_time.setTextColor(getResources().getColor(com.hs.main.R.color.hs_common_text_disable));
                    synchronize_time_img.setBackgroundResource(com.hs.main.R.mipmap.setting_next2);
                    // Rebuilds the stamp from the phone values just written into the bean, so the
                    // running tick display jumps to phone time.
                    onDeviceTmeConfig();
                    ToastUtils.showToast(TimeSynchronizationActivity.this, getString(com.hs.http.R.string.synchronize_success), -1);
                });
            }

            @Override
            public void onFailed(String code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                LogUtils.e(code);
            }
        });
    }

    /**
     * Posts one tick per second while ticking is true. It sleeps before sending, so the first tick
     * arrives about 1 s after start. Exceptions are printed and the loop continues.
     */
    public class TimeThread extends Thread {

        @Override
        public void run() {
            // ticking is tested only after a send, so a loop that is sleeping when onDestroy runs
            // still posts one more message.
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = mHandler.obtainMessage();
                    msg.what = msgkey1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (ticking);
        }
    }

    public void refreshTime() {
        // Each message adds exactly one second; the shown time is the fetched stamp plus the count
        // of ticks, not a re-read of the device.
        mDeviceTimeStamp = mDeviceTimeStamp + 1000;

        String time = simpleDateFormatTime.format(mDeviceTimeStamp);
        String date = simpleDateFormatDate.format(mDeviceTimeStamp);

        time_synchronization.setText(time);
        date_synchronization.setText(date);
    }

    /**
     * Returns the phone's current time as HH:mm:ss, formatted in the formatter's default zone.
     */
    public String getTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return formatter.format(new Date(System.currentTimeMillis()));
    }


    /**
     * Reads the calendar in GMT+8, stores the parts in the static fields, and returns dd/MM/yyyy
     * with day and month padded to two digits. For example, day 5 of March (month index 2, plus 1)
     * gives "05/03/" followed by the year.
     */
    public String getDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(c.get(Calendar.YEAR));
        mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        DecimalFormat df = new DecimalFormat("00");
        return df.format(Double.valueOf(mDay)) + "/" + df.format(Double.valueOf(mMonth)) + "/" + mYear;
    }

    public String getZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }


    /**
     * Static nested class, so it has no implicit reference to the activity.
     */
    private static class MHandler extends Handler {
        private WeakReference<TimeSynchronizationActivity> weakReference;

        public MHandler(TimeSynchronizationActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgkey1:
                    if (null != weakReference) {
                        TimeSynchronizationActivity activity = weakReference.get();
                        // If the activity has been collected, the tick is dropped.
                        if (null != activity) {
                            activity.refreshTime();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        ticking = false;
        // Drops ticks already queued; ticking=false above ends the loop after its current sleep.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
