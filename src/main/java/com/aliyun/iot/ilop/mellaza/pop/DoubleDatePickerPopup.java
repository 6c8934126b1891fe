/*
 * Lets the user pick a start and an end time of day, each on its own picker, with labels that
 * follow the selection. Both pickers report to the same onSelected callback, which stores the
 * chosen time as "HH:mm" text. The getters return that text, or the constructor's value if the
 * user never moved that picker, and can convert it to milliseconds on the current day. The sdfTime
 * formatter is only created in initViews, so every conversion needs the views to be built first.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.page.widget.timePicker.PickTimeView;
import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DoubleDatePickerPopup extends BaseCustomPopup implements PickTimeView.onSelectedChangeListener {

    private PickTimeView startTimeView,endTimeView;

    private TextView sure, cancel, start, end;

    private Context mContext;
    private SimpleDateFormat sdfTime;

    public DoubleDatePickerPopup(Context context, String startTime, String endTime) {
        super(context);
        mContext = context;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Initial "HH:mm" strings from the caller; they are never overwritten and serve as fallbacks
     * for the getters.
     */
    private String startTime,endTime;

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.double_datepicker_popup_layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        startTimeView = (PickTimeView) getView(com.xc.lvision.R.id.start_time);
        endTimeView = (PickTimeView) getView(com.xc.lvision.R.id.end_time);

        start = (TextView) getView(com.xc.lvision.R.id.start_tv);
        end = (TextView) getView(com.xc.lvision.R.id.end_tv);

        sure = (TextView) getView(com.hs.main.R.id.sure);
        cancel = (TextView) getView(com.hs.main.R.id.cancel);
        startTimeView.setViewType(2);
        endTimeView.setViewType(2);

        sdfTime = new SimpleDateFormat("HH:mm");



        startTimeView.setTimeMillis(getLongTime(startTime));
        endTimeView.setTimeMillis(getLongTime(endTime));

        start.setText(String.format(mContext.getString(com.hs.http.R.string.start), startTime));
        end.setText(String.format(mContext.getString(com.hs.http.R.string.end), endTime));


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        startTimeView.setOnSelectedChangeListener(this);
        endTimeView.setOnSelectedChangeListener(this);
    }

    /**
     * Set only when the user picks a time on the matching picker, and null until then.
     */
    private String timeStart,timeEnd;

    /**
     * Parses "HH:mm" and moves today's calendar to that hour and minute, with seconds and
     * milliseconds zeroed. For example, "07:30" gives today at 07:30:00.000 local time.
     * Unparseable text is logged and yields 0.
     */
    private long getLongTime(String time){
        long timeLong = 0l;
        try {
            Date date = sdfTime.parse(time);
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, date.getHours());
            instance.set(Calendar.MINUTE, date.getMinutes());
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            timeLong = instance.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeLong;
    }
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Comparing by identity tells which of the two pickers fired, since both share this
        // listener.
        if(view == startTimeView){
            timeStart = sdfTime.format(timeMillis);
            start.setText(String.format(mContext.getString(com.hs.http.R.string.start), timeStart));
        } else if(view == endTimeView){
            timeEnd = sdfTime.format(timeMillis);
            end.setText(String.format(mContext.getString(com.hs.http.R.string.end), timeEnd));
        }
    }

    public DoubleDatePickerPopup sureTextOnClickListener(View.OnClickListener l) {
        if (l != null) {
            sure.setOnClickListener(l);
        }
        return this;
    }


    /**
     * Built with "08:00" and "20:00", if the user then picks 21:30 on the end picker only, this
     * returns "08:00" and getEndTimeText returns "21:30".
     */
    public String getStartTimeText(){
        if(!TextUtils.isEmpty(timeStart)){
            return timeStart;
        } else {
            return startTime;
        }

    }

    public String getEndTimeText(){
        if(!TextUtils.isEmpty(timeEnd)){
            return timeEnd;
        } else {
            return endTime;
        }
    }

    /**
     * Resolves the text the same way as getStartTimeText, then converts it through getLongTime, so
     * the result always falls on the current day.
     */
    public long getStartTimeMill(){
        String startTime ;
        if(!TextUtils.isEmpty(timeStart)){
            startTime = timeStart;
        } else {
            startTime = this.startTime;
        }
        return getLongTime(startTime);
    }

    public long getEndTimeMill(){
        String endTime ;
        if(!TextUtils.isEmpty(timeEnd)){
            endTime = timeEnd;
        } else {
            endTime = this.endTime;
        }
        return getLongTime(endTime);
    }
}
