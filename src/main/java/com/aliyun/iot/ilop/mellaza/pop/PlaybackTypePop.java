/*
 * Builds a drop-down of playback record types from three inputs: the labels in selectRecordType,
 * the types the device supports and the current selection. initViews writes the labels onto fixed
 * text views by array index. It highlights the label equal to the current selection and greys out
 * and disables any label the device does not list. Arrays of five or more labels fill two rows;
 * shorter ones hide the second row and move indexes 2 and 3 onto the remaining views. Each
 * listener setter wires one view and returns this for chaining, so the setters work only after
 * initViews has found the views.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hs.smart.view.BaseCustomPopup;
import com.xc.lvision.R;

import java.util.List;

public class PlaybackTypePop extends BaseCustomPopup {
    private Context context;
    private TextView mAllEventType;
    private TextView planRecordType;
    private TextView mMoveRecordType;
    private TextView moveAndAlarmRecord;
    private TextView alarmRecordType;
    private TextView AIRecordType;
    private View line_view;
    /**
     * Labels by position. At least two entries are needed, because indexes 0 and 1 are read
     * without a length check.
     */
    private String[] selectRecordType;
    private LinearLayout secondLin;
    /**
     * Compared with each label through equals, so it must be non-null.
     */
    private String currentSelect;
    /**
     * Labels the device supports; a label missing from this list is shown disabled.
     */
    private List<String> deviceRecordTypes;

    public PlaybackTypePop(Context context, List<String> deviceRecordTypes,String currentSelect, String[] selectRecordType) {
        super(context);
        this.context = context;
        this.selectRecordType = selectRecordType;
        this.deviceRecordTypes = deviceRecordTypes;
        this.currentSelect = currentSelect;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.playback_recordtype_pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        mAllEventType = view.findViewById(R.id.all_tv);
        // Index 5 is read only when present; a shorter array keeps the layout's label.
        if (selectRecordType.length > 5)
            mAllEventType.setText(selectRecordType[5]);
        planRecordType = view.findViewById(R.id.all_message_tv);
        line_view = view.findViewById(R.id.line_view);
        mMoveRecordType = view.findViewById(R.id.move_message_tv);
        moveAndAlarmRecord = view.findViewById(R.id.time_message_tv);
        alarmRecordType = view.findViewById(R.id.cat_message_tv);
        AIRecordType = view.findViewById(R.id.dog_message_tv);
        secondLin = view.findViewById(R.id.secondLin);

        planRecordType.setText(selectRecordType[0]);
        if (isCurrentSelect(selectRecordType[0]))
            planRecordType.setTextColor(Color.parseColor("#29BCC2"));
        // This runs after the highlight, so an unsupported label stays grey even when it is the
        // current selection. A disabled view also does not deliver clicks to its listener.
        if (!deviceRecordTypes.contains(selectRecordType[0])){
            planRecordType.setTextColor(Color.parseColor("#CDCDCD"));
            planRecordType.setEnabled(false);
        }

        mMoveRecordType.setText(selectRecordType[1]);
        if (isCurrentSelect(selectRecordType[1]))
            mMoveRecordType.setTextColor(Color.parseColor("#29BCC2"));
        if (!deviceRecordTypes.contains(selectRecordType[1])){
            mMoveRecordType.setTextColor(Color.parseColor("#CDCDCD"));
            mMoveRecordType.setEnabled(false);
        }

        if (selectRecordType.length > 5 && isCurrentSelect(selectRecordType[5]))
            mAllEventType.setTextColor(Color.parseColor("#29BCC2"));

        // With five or more labels, indexes 2, 3 and 4 go to alarmRecordType, moveAndAlarmRecord
        // and AIRecordType.
        if (selectRecordType.length > 4){
            AIRecordType.setText(selectRecordType[4]);
            if (isCurrentSelect(selectRecordType[4]))
                AIRecordType.setTextColor(Color.parseColor("#29BCC2"));
            if (!deviceRecordTypes.contains(selectRecordType[4])){
                AIRecordType.setTextColor(Color.parseColor("#CDCDCD"));
                AIRecordType.setEnabled(false);
            }

            moveAndAlarmRecord.setText(selectRecordType[3]);
            if (isCurrentSelect(selectRecordType[3]))
                moveAndAlarmRecord.setTextColor(Color.parseColor("#29BCC2"));
            if (!deviceRecordTypes.contains(selectRecordType[3])){
                moveAndAlarmRecord.setTextColor(Color.parseColor("#CDCDCD"));
                moveAndAlarmRecord.setEnabled(false);
            }

            alarmRecordType.setText(selectRecordType[2]);
            if (isCurrentSelect(selectRecordType[2]))
                alarmRecordType.setTextColor(Color.parseColor("#29BCC2"));
            if (!deviceRecordTypes.contains(selectRecordType[2])){
                alarmRecordType.setTextColor(Color.parseColor("#CDCDCD"));
                alarmRecordType.setEnabled(false);
            }
        } else {
            // With four or fewer labels the second row is hidden and the indexes shift. For
            // example, a three-entry array puts index 2 on AIRecordType and hides alarmRecordType
            // together with line_view.
            secondLin.setVisibility(View.GONE);
            if (selectRecordType.length > 2){
                AIRecordType.setText(selectRecordType[2]);
                if (isCurrentSelect(selectRecordType[2]))
                    AIRecordType.setTextColor(Color.parseColor("#29BCC2"));
                if (!deviceRecordTypes.contains(selectRecordType[2])){
                    AIRecordType.setTextColor(Color.parseColor("#CDCDCD"));
                    AIRecordType.setEnabled(false);
                }
            } else
                AIRecordType.setVisibility(View.GONE);

            // In this branch only a four-entry array passes this check, which places index 3 on
            // alarmRecordType.
            if (selectRecordType.length > 3){
                alarmRecordType.setText(selectRecordType[3]);
                if (isCurrentSelect(selectRecordType[3]))
                    alarmRecordType.setTextColor(Color.parseColor("#29BCC2"));
                if (!deviceRecordTypes.contains(selectRecordType[3])){
                    alarmRecordType.setTextColor(Color.parseColor("#CDCDCD"));
                    alarmRecordType.setEnabled(false);
                }
            } else {
                alarmRecordType.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain equality test against the current selection.
     */
    private boolean isCurrentSelect(String type){
        if (currentSelect.equals(type))
            return true;
        return false;
    }

    /**
     * Binds the view that shows index 0, and a null listener leaves any earlier listener in place.
     * The setter names do not match positions: move binds index 1, time binds moveAndAlarmRecord,
     * human binds alarmRecordType, cat binds AIRecordType and allEvent binds the index 5 view.
     */
    public PlaybackTypePop allClickListener(View.OnClickListener clickListener) {
        if (clickListener != null)
            planRecordType.setOnClickListener(clickListener);
        return this;
    }

    public PlaybackTypePop moveClickListener(View.OnClickListener clickListener) {
        if (clickListener != null)
            mMoveRecordType.setOnClickListener(clickListener);
        return this;
    }

    public PlaybackTypePop timeClickListener(View.OnClickListener clickListener) {
        if (clickListener != null)
            moveAndAlarmRecord.setOnClickListener(clickListener);
        return this;
    }

    public PlaybackTypePop humanClickListener(View.OnClickListener clickListener) {
        if (clickListener != null)
            alarmRecordType.setOnClickListener(clickListener);
        return this;
    }

    public PlaybackTypePop catClickListener(View.OnClickListener clickListener) {
        if (clickListener != null)
            AIRecordType.setOnClickListener(clickListener);
        return this;
    }

    public PlaybackTypePop allEventClickListener(View.OnClickListener clickListener) {
        if (clickListener != null)
            mAllEventType.setOnClickListener(clickListener);
        return this;
    }
}
