/*
 * Shows a description card for a device work mode. The view inflates one layout holding three
 * title-and-description rows plus five battery icons in the first row, and setWorkMode fills in
 * and reveals those pieces for one of five mode constants. setIsAov sets state that setWorkMode
 * reads, so it must be called first to change the first-row title in the intelligence and
 * full-time modes. setWorkMode only ever makes views visible, so rows and icons it does not touch
 * keep whatever visibility the layout or an earlier call gave them.
 */
package com.xc.sv360.devicesetting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xc.sv360.devicesetting.R;

public class WorkModeDesView extends FrameLayout {
    /**
     * Mode codes accepted by setWorkMode; any other int matches no case and leaves the view
     * exactly as it was.
     */
    public static final int WORK_MODE_INTELLIGENCE = 0;
    public static final int WORK_MODE_CONSTANT_POWER = 1;
    public static final int WORK_MODE_FULL_TIME = 2;
    public static final int WORK_MODE_SAVE_ELECTRICITY = 3;
    public static final int WORK_MODE_HIBERNATE = 4;//定时休眠



    private LinearLayout modeModule1;
    private LinearLayout modeModule2;

    private LinearLayout modeModule3;

    private TextView modeTitle1;
    private TextView modeTitle2;
    private TextView modeTitle3;
    private TextView modeDes1;
    private TextView modeDes2;
    private TextView modeDes3;
    /**
     * The first row's battery icons work as a count: intelligence shows icons 1–3, full-time and
     * power saving show 1–4, and constant power and hibernate show all five.
     */
    private ImageView modeModule1Battery1,modeModule1Battery2,modeModule1Battery3,modeModule1Battery4,modeModule1Battery5;

    /**
     * Defaults to true, so unless setIsAov(false) is called, the first-row title in intelligence
     * and full-time modes is the AOV text.
     */
    private boolean isAov = true;

    /**
     * Every constructor chains to the three-argument one, so each construction path inflates the
     * layout once through initView.
     */
    public WorkModeDesView(Context context) {
        this(context,null);
    }
    public WorkModeDesView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public WorkModeDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the layout's views children of this view and
        // returns this, so the lookups below search this view's own children.
        View view = inflater.inflate(R.layout.layout_mode_intelligence, this, true);
        modeModule1 = view.findViewById(R.id.modeModule1);
        modeModule2 = view.findViewById(R.id.modeModule2);
        modeModule3 = view.findViewById(R.id.modeModule3);
        modeTitle1 = view.findViewById(R.id.modeTitle1);
        modeTitle2 = view.findViewById(R.id.modeTitle2);
        modeTitle3 = view.findViewById(R.id.modeTitle3);
        modeDes1 = view.findViewById(R.id.modeDes1);
        modeDes2 = view.findViewById(R.id.modeDes2);
        modeDes3 = view.findViewById(R.id.modeDes3);

        modeModule1Battery1 = view.findViewById(R.id.modeModule1Battery1);
        modeModule1Battery2 = view.findViewById(R.id.modeModule1Battery2);
        modeModule1Battery3 = view.findViewById(R.id.modeModule1Battery3);
        modeModule1Battery4 = view.findViewById(R.id.modeModule1Battery4);
        modeModule1Battery5 = view.findViewById(R.id.modeModule1Battery5);
    }

    /**
     * 设置是否为AOV设备
     * @param isAov 是否AOV
     */
    public void setIsAov(boolean isAov){
        this.isAov = isAov;
    }

    /**
     * Texts and colors are replaced per mode, but visibility only accumulates. For example, after
     * INTELLIGENCE and then CONSTANT_POWER, rows 2 and 3 stay visible and still hold the
     * intelligence texts.
     */
    public void setWorkMode(int workMode){
        switch (workMode){
            case WORK_MODE_INTELLIGENCE:
                modeModule1.setVisibility(VISIBLE);
                modeModule2.setVisibility(VISIBLE);
                modeModule3.setVisibility(VISIBLE);
                // This is the only per-device choice: AOV devices get the AOV title and others get
                // the always-on-recording title, with the same description either way.
                if(isAov) {
                    modeTitle1.setText(getContext().getText(R.string.hs_aov_mode));
                }else {
                    modeTitle1.setText(getContext().getText(R.string.hs_always_on_recording));
                }
                modeDes1.setText(getContext().getText(R.string.hs_always_on_dialog_desc));
                modeTitle2.setText(getContext().getText(R.string.hs_power_saving_mode));
                modeDes2.setText(getContext().getText(R.string.hs_power_saving_dialog_desc));
                modeTitle3.setText(getContext().getText(R.string.hs_low_battery_sleep_mode));
                modeDes3.setText(getContext().getText(R.string.hs_timed_sleep_dialog_desc));
                // Only this case colors all three titles; the other cases set just the first row's
                // color, so rows 2 and 3 keep whatever color they last had.
                modeTitle1.setTextColor(getContext().getColor(R.color.color_8386FC));
                modeTitle2.setTextColor(getContext().getColor(R.color.color_49CB94));
                modeTitle3.setTextColor(getContext().getColor(R.color.color_FF6A71));
                modeModule1Battery1.setVisibility(VISIBLE);
                modeModule1Battery2.setVisibility(VISIBLE);
                modeModule1Battery3.setVisibility(VISIBLE);
                break;
            case WORK_MODE_FULL_TIME:
                // Full-time leaves the middle row untouched. Row 1 gets the always-on texts used
                // by intelligence mode, row 3 gets the low-battery sleep texts, and one more
                // battery icon is shown.
                modeModule1.setVisibility(VISIBLE);
                modeModule3.setVisibility(VISIBLE);
                if(isAov) {
                    modeTitle1.setText(getContext().getText(R.string.hs_aov_mode));
                }else {
                    modeTitle1.setText(getContext().getText(R.string.hs_always_on_recording));
                }
                modeTitle1.setTextColor(getContext().getColor(R.color.color_8386FC));
                modeDes1.setText(getContext().getText(R.string.hs_always_on_dialog_desc));
                modeTitle3.setText(getContext().getText(R.string.hs_low_battery_sleep_mode));
                modeDes3.setText(getContext().getText(R.string.hs_timed_sleep_dialog_desc));
                modeModule1Battery1.setVisibility(VISIBLE);
                modeModule1Battery2.setVisibility(VISIBLE);
                modeModule1Battery3.setVisibility(VISIBLE);
                modeModule1Battery4.setVisibility(VISIBLE);

                break;
            // Power saving shows the power-saving description text under the power-saving title.
            case WORK_MODE_SAVE_ELECTRICITY:
                // Matches full-time in the rows shown and the icon count; only the first row's
                // title, color and description differ.
                modeModule1.setVisibility(VISIBLE);
                modeModule3.setVisibility(VISIBLE);
                modeTitle1.setTextColor(getContext().getColor(R.color.color_49CB94));
                modeTitle1.setText(getContext().getText(R.string.hs_power_saving_mode));
                modeDes1.setText(getContext().getText(R.string.hs_power_saving_dialog_desc));
                modeTitle3.setText(getContext().getText(R.string.hs_low_battery_sleep_mode));
                modeDes3.setText(getContext().getText(R.string.hs_timed_sleep_dialog_desc));
                modeModule1Battery1.setVisibility(VISIBLE);
                modeModule1Battery2.setVisibility(VISIBLE);
                modeModule1Battery3.setVisibility(VISIBLE);
                modeModule1Battery4.setVisibility(VISIBLE);

                break;
            case WORK_MODE_CONSTANT_POWER:
                // Constant power and hibernate both use only the first row with all five battery
                // icons, and differ in title, color resource and description.
                modeModule1.setVisibility(VISIBLE);
                modeTitle1.setTextColor(getContext().getColor(R.color.color_6C9EFF));
                modeTitle1.setText(getContext().getText(R.string.hs_constant_power_mode));
                modeDes1.setText(getContext().getText(R.string.hs_constant_power_dialog_desc));
                modeModule1Battery1.setVisibility(VISIBLE);
                modeModule1Battery2.setVisibility(VISIBLE);
                modeModule1Battery3.setVisibility(VISIBLE);
                modeModule1Battery4.setVisibility(VISIBLE);
                modeModule1Battery5.setVisibility(VISIBLE);
                break;
            case WORK_MODE_HIBERNATE:
                modeModule1.setVisibility(VISIBLE);
                modeTitle1.setTextColor(getContext().getColor(R.color.color_FF6A71));
                modeTitle1.setText(getContext().getText(R.string.hs_sleep_mode));
                modeDes1.setText(getContext().getText(R.string.hs_timed_sleep_dialog_desc));
                modeModule1Battery1.setVisibility(VISIBLE);
                modeModule1Battery2.setVisibility(VISIBLE);
                modeModule1Battery3.setVisibility(VISIBLE);
                modeModule1Battery4.setVisibility(VISIBLE);
                modeModule1Battery5.setVisibility(VISIBLE);
                break;


        }
    }
}
