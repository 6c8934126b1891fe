/*
 * Popup with two cyclic wheels for picking an hour (0–23) and a minute (0–59), preset to the
 * constructor's values. Each wheel's change listener stores the new index as the hour or minute,
 * restyles that wheel's item views to highlight the choice, and refreshes the HH:MM preview. The
 * confirm view passes the stored pair to onItemSelectListener without dismissing, and the close
 * icon dismisses.
 */
package com.xc.sv360.devicesetting.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hs.smart.view.BaseCustomPopup;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.NumericWheelAdapter;
import com.xc.sv360.devicesetting.view.OnWheelChangedListener;
import com.xc.sv360.devicesetting.view.WheelView;

import java.util.ArrayList;

public class TimeWeelPop extends BaseCustomPopup {
    /**
     * Used by getColorIntByRes to resolve color resources.
     */
    public Context context;
    private final String titleText;
    public onItemSelectListener itemSelectListener;
    private static final int MIN_TIME = 0;
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    private WheelView mStartTimeHour, mStartTimeMinute;
    private NumericWheelAdapter mStartTimeHourAdapter, mStartTimeMinuteAdapter;
    /**
     * Current selection. It starts at the constructor's values and then tracks each wheel's
     * current item, since item index n shows the number n.
     */
    private int mNewStartTimeHour, mNewStartTimeMinute;
    private TextView selectTimeTv;

    public TimeWeelPop(Context context,  String title, int initHour, int initMinute, onItemSelectListener itemSelectListener) {
        super(context);
        this.context = context;
        this.itemSelectListener = itemSelectListener;
        mNewStartTimeHour = initHour;
        mNewStartTimeMinute = initMinute;
        titleText = title;
    }

    /**
     * Outside taps are disabled, and the close icon's handler is the only place this class calls
     * dismiss().
     */
    @Override
    protected void initAttributes() {
        //设置依附的布局
        setContentView(R.layout.timeweel_pop_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                //设置弹窗出入动画
                .setAnimationStyle(R.style.popo_show_from_center)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(false)
                //设置PopupWindow之外的背景是否昏暗
                .setBackgroundDimEnable(true)
                //设置PopupWindow之外的背景昏暗度
                .setDimValue(0.5f)
                //设置PopupWindow之外的背景昏暗的颜色
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        mStartTimeHour = view
                .findViewById(R.id.start_time_hour);
        mStartTimeMinute = view
                .findViewById(R.id.start_time_minute);
        selectTimeTv = view.findViewById(R.id.dialogSelectTimeTv);
        TextView selectTimeTitle = view.findViewById(R.id.dialogSelectTimeTitle);
        selectTimeTitle.setText(titleText);
        // showTextTime needs selectTimeTv, so it runs after the lookups, and the preview shows the
        // initial values before the wheels are set up.
        showTextTime();
        initStartTimeHourView();
        initStartTimeMinuteView();
        view.findViewById(R.id.popPosTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the stored values, which are the constructor's arguments unchanged if
                // neither wheel moved; the popup stays open.
                itemSelectListener.selectItem(mNewStartTimeHour, mNewStartTimeMinute);
            }
        });
        view.findViewById(R.id.popCloseIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initStartTimeHourView() {
        // The range is 0–23 formatted as %02d, so index 7 shows 07 and the index equals the hour.
        // initHour must lie in that range for setCurrentItem to land on it.
        mStartTimeHourAdapter = new NumericWheelAdapter(getContext(), MIN_TIME, MAX_HOUR,
                "%02d");
        mStartTimeHourAdapter.setLabel("");
        mStartTimeHour.setViewAdapter(mStartTimeHourAdapter);
        mStartTimeHourAdapter.setTextColor(getColorIntByRes(R.color.black));
        mStartTimeHourAdapter.setTextSize(21);
        // Cyclic lets the wheel wrap from 23 back to 00.
        mStartTimeHour.setCyclic(true);
        mStartTimeHour.setWheelForeground(R.drawable.action_gray_left_corners_bg);
        mStartTimeHour.setCurrentItem(mNewStartTimeHour);
        mStartTimeHour
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        String currentText = (String) mStartTimeHourAdapter
                                .getItemText(mStartTimeHour.getCurrentItem());
                        setTextViewSize(currentText, mStartTimeHourAdapter);
                        // The index is stored directly as the hour, which relies on the adapter
                        // starting at MIN_TIME, 0.
                        mNewStartTimeHour = mStartTimeHour.getCurrentItem();
                        showTextTime();
                    }
                });
        mStartTimeHourAdapter.setPosition(mStartTimeHour.getCurrentItem());
    }

    private void showTextTime() {
        // Zero-pads both parts by hand: hour 7 and minute 5 give 07:05, and hour 13 and minute 30
        // give 13:30.
        String hourText = (mNewStartTimeHour < 10 ? "0" : "")
                + mNewStartTimeHour;
        String minuteText = (mNewStartTimeMinute < 10 ? "0"
                + mNewStartTimeMinute : ""
                + mNewStartTimeMinute);
        selectTimeTv.setText(hourText + ":" + minuteText);
    }

    private void initStartTimeMinuteView() {
        mStartTimeMinuteAdapter = new NumericWheelAdapter(getContext(),
                MIN_TIME, MAX_MINUTE, "%02d");
        mStartTimeMinuteAdapter.setLabel("");
        mStartTimeMinute.setViewAdapter(mStartTimeMinuteAdapter);
        mStartTimeMinuteAdapter.setTextColor(getColorIntByRes(R.color.black));
        mStartTimeMinuteAdapter.setTextSize(21);
        mStartTimeMinute.setCyclic(true);
        mStartTimeMinute.setWheelForeground(R.drawable.action_gray_center_corners_bg);
        // Index equals the minute because the range starts at 0, so initMinute must lie in 0–59.
        mStartTimeMinute.setCurrentItem(mNewStartTimeMinute);
        mStartTimeMinute
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        String currentText = (String) mStartTimeMinuteAdapter
                                .getItemText(mStartTimeMinute.getCurrentItem());
                        setTextViewSize(currentText, mStartTimeMinuteAdapter);
                        // Formats the preview the same way showTextTime does.
                        mNewStartTimeMinute = mStartTimeMinute.getCurrentItem();
                        String hourText = (mNewStartTimeHour < 10 ? "0" : "")
                                + mNewStartTimeHour;
                        String minuteText = (mNewStartTimeMinute < 10 ? "0"
                                + mNewStartTimeMinute : ""
                                + mNewStartTimeMinute);
                        selectTimeTv.setText(hourText + ":" + minuteText);
                    }
                });
        mStartTimeMinuteAdapter.setPosition(mStartTimeMinute.getCurrentItem());
    }

    /**
     * Compares each trimmed item text with the adapter's formatted text, for example 07. The match
     * gets size 22 in black, and every other item gets size 21 in the wheel's unchosen color.
     */
    private void setTextViewSize(String selectedText, NumericWheelAdapter adapter) {
        ArrayList<View> itemViews = adapter.getTestViews();
        int size = itemViews.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) itemViews.get(i);
            currentText = textView.getText().toString().trim();
            if (selectedText.equals(currentText)) {
                textView.setTextSize(22);
                textView.setTextColor(getColorIntByRes(R.color.black));
            } else {
                textView.setTextSize(21);
                textView.setTextColor(getColorIntByRes(R.color.color_wheel_choose_text));
            }
        }
    }

    /**
     * If the first lookup throws, the trace is printed and the same call is made again, so a
     * repeated failure propagates to the caller.
     */
    public int getColorIntByRes(int resId) {
        try {
            return ContextCompat.getColor(context, resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Receives the hour and minute when the confirm view is tapped.
     */
    public interface onItemSelectListener {
        void selectItem(int hour, int minute);
    }
}
