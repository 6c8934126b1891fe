/*
 * Shows a bottom-anchored dialog with four number pickers for a start time and an end time, and
 * reports the chosen hours and minutes to the host through SelectTimeListener. Setters such as
 * setRequestCode, setInitTime, setMAX_HOUR, setWifiNvr and setWifiNvr2 may be called before the
 * view exists. They store values in fields that onCreateView applies, and they also update the
 * pickers directly once the pickers exist. Each picker writes its scrolled value back into the
 * matching field through a shared change listener keyed on the view tag. The confirm button sends
 * those fields plus the request code to the host.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aliyun.iot.ilop.mellaza.ui.view.NumberPickerView;
import com.xc.lvision.R;

public class SelectTimeDialogFragment extends BaseDialogFragment {
    private NumberPickerView startHourNumberPickerView;
    private NumberPickerView startMinNumberPickerView;
    private NumberPickerView endHourNumberPickerView;
    private NumberPickerView endMinNumberPickerView;
    /**
     * Host callback taken from the attaching context in onAttach; if that context does not
     * implement SelectTimeListener it stays null and confirm does nothing.
     */
    private SelectTimeListener listener;
    private static final int MAX_MINUTE = 59;
    private static final int MIX_TIME = 0;
    /**
     * Upper bound for both hour pickers. It is 23 by default, 24 after setWifiNvr or in
     * onCreateView when isWifiNvr is set, or whatever setMAX_HOUR gives. Existing pickers only
     * pick up a new value through setInitTime.
     */
    private int MAX_HOUR = 23;

    /**
     * Current selection, seeded by setInitTime and overwritten as the user scrolls; MIX_TIME (0)
     * is the starting value.
     */
    private int startHour = MIX_TIME;
    private int startMin = MIX_TIME;
    private int endHour = MIX_TIME;
    private int endMin = MIX_TIME;

    /**
     * Returned unchanged in onSelectTime so the host can tell which field the dialog was opened
     * for.
     */
    private int requestCode;

    private boolean isWifiNvr = false;

    private boolean isWifiNvr2 = false;

    public void setMAX_HOUR(int MAX_HOUR) {
        this.MAX_HOUR = MAX_HOUR;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Clamps each hour to MAX_HOUR and, when it clamps, forces that minute to MAX_MINUTE: with
     * MAX_HOUR 23, a start of 24:00 becomes 23:59. Only hours are checked, and minutes are stored
     * as given. Pickers that already exist get their range reset and scroll to the new value;
     * before the view is built, the fields alone carry the values into onCreateView.
     */
    public void setInitTime(int startHour, int startMin, int endHour, int endMin) {
        if (startHour > MAX_HOUR) {
            startHour = MAX_HOUR;
            startMin = MAX_MINUTE;
        }
        if (endHour > MAX_HOUR) {
            endHour = MAX_HOUR;
            endMin = MAX_MINUTE;
        }
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
        if (startHourNumberPickerView != null) {
            startHourNumberPickerView.setMinValue(0);
            startHourNumberPickerView.setMaxValue(MAX_HOUR);
            startHourNumberPickerView.smoothScrollToValue(startHour);
        }
        if (startMinNumberPickerView != null) {
            startMinNumberPickerView.setMinValue(0);
            startMinNumberPickerView.setMaxValue(MAX_MINUTE);
            startMinNumberPickerView.smoothScrollToValue(startMin);
        }
        if (endHourNumberPickerView != null) {
            endHourNumberPickerView.setMinValue(0);
            endHourNumberPickerView.setMaxValue(MAX_HOUR);
            endHourNumberPickerView.smoothScrollToValue(endHour);
        }
        if (endMinNumberPickerView != null) {
            endMinNumberPickerView.setMinValue(0);
            endMinNumberPickerView.setMaxValue(MAX_MINUTE);
            endMinNumberPickerView.smoothScrollToValue(endMin);
        }
    }

    /**
     * Switches to whole-hour mode: hour range 0..24 with both minute pickers hidden. Hiding here
     * reaches only pickers that already exist, so onStart hides them again.
     */
    public void setWifiNvr() {
        isWifiNvr = true;
        MAX_HOUR = 24;
        if (startMinNumberPickerView != null) {
            startMinNumberPickerView.setVisibility(View.GONE);
        }
        if (endMinNumberPickerView != null) {
            endMinNumberPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the end pickers so only one time is chosen; the end fields are still passed to the
     * listener with whatever they hold.
     */
    public void setWifiNvr2() {
        isWifiNvr2 = true;
        if (endHourNumberPickerView != null) {
            endHourNumberPickerView.setVisibility(View.GONE);
        }
        if (endMinNumberPickerView != null) {
            endMinNumberPickerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement SelectTimeListener the cast throws, the exception is
        // swallowed, and listener stays null.
        try {
            listener = (SelectTimeListener) context;
        } catch (Exception e) {
        }
    }

    @Override
    public int getTheme() {
        return com.hs.main.R.style.OptionsDialog3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This mode widens the hour range to 0..24. setWifiNvr widens it too, so a later
        // setInitTime call clamps against 24.
        if (isWifiNvr) {
            MAX_HOUR = 24;
        }
        // isWifiNvr wins over isWifiNvr2 when both are set; the plain layout is used when neither
        // is.
        View contentView = inflater.inflate(isWifiNvr ? R.layout.wifi_select_time_dialog_layout : (isWifiNvr2 ? R.layout.wifi_select_time_dialog_layout2 : R.layout.select_time_dialog_layout), null);
        startHourNumberPickerView = contentView.findViewById(R.id.start_hour);
        startMinNumberPickerView = contentView.findViewById(R.id.start_min);
        endHourNumberPickerView = contentView.findViewById(R.id.end_hour);
        endMinNumberPickerView = contentView.findViewById(R.id.end_min);
        contentView.findViewById(com.hs.main.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(com.hs.main.R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the selection but does not dismiss; closing is left to whoever
                // handles onSelectTime.
                if (listener != null) {
                    listener.onSelectTime(startHour, startMin, endHour, endMin, requestCode);
                }
            }
        });
        // The shared change listener in initNumberPickerView maps tags 0..3 to startHour,
        // startMin, endHour and endMin, so changing a tag redirects that picker's value to another
        // field.
        startHourNumberPickerView.setTag(0);
        startMinNumberPickerView.setTag(1);
        endHourNumberPickerView.setTag(2);
        endMinNumberPickerView.setTag(3);
        initNumberPickerView(startHourNumberPickerView, startHour, true);
        initNumberPickerView(startMinNumberPickerView, startMin, false);
        initNumberPickerView(endHourNumberPickerView, endHour, true);
        initNumberPickerView(endMinNumberPickerView, endMin, false);
        return contentView;
    }

    /**
     * Sets the range 0..MAX_HOUR for hours or 0..MAX_MINUTE for minutes, and shows defaultValue
     * capped at that maximum; for example, 30 on an hour picker with maximum 23 shows 23.
     */
    private void initNumberPickerView(NumberPickerView numberPickerView, int defaultValue, boolean isHour) {
        numberPickerView.setMinValue(0);
        int maxValue;
        if (isHour) {
            maxValue = MAX_HOUR;
        } else {
            maxValue = MAX_MINUTE;
        }
        numberPickerView.setMaxValue(maxValue);
        numberPickerView.setValue(defaultValue > maxValue ? maxValue : defaultValue);
        numberPickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // A picker without an Integer tag changes no field.
                if (picker.getTag() instanceof Integer) {
                    int tag = (int) picker.getTag();
                    if (tag == 0) {
                        startHour = newVal;
                    } else if (tag == 1) {
                        startMin = newVal;
                    } else if (tag == 2) {
                        endHour = newVal;
                    } else if (tag == 3) {
                        endMin = newVal;
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full width, anchors it to the bottom edge, and sizes its height
        // to the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Visibility is applied again here because setWifiNvr and setWifiNvr2 may run before the
        // pickers exist.
        if (isWifiNvr) {
            if (startMinNumberPickerView != null) {
                startMinNumberPickerView.setVisibility(View.GONE);
            }
            if (endMinNumberPickerView != null) {
                endMinNumberPickerView.setVisibility(View.GONE);
            }
        }
        if (isWifiNvr2) {
            if (endHourNumberPickerView != null) {
                endHourNumberPickerView.setVisibility(View.GONE);
            }
            if (endMinNumberPickerView != null) {
                endMinNumberPickerView.setVisibility(View.GONE);
            }
        }

    }

    public interface SelectTimeListener {
        void onSelectTime(int startHour, int startMin, int endHour, int endMin, int requestCode);
    }
}
