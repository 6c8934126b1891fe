package com.xc.sv360.devicesetting.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hs.smart.view.BaseCustomPopup;
import com.xc.sv360.devicesetting.R;

/**
 * Centered message popup of the device settings with a left (cancel) and a right (confirm)
 * button. The left button closes the popup; the right one does what sureTextOnClickListener sets.
 */
public class DeviceNormalPop extends BaseCustomPopup {
    private final String message;
    private TextView sure;
    private TextView cancel;

    public DeviceNormalPop(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.device_normal_pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        TextView content = getView(R.id.pop_title);
        sure = getView(R.id.sure);
        cancel = getView(R.id.cancel);
        content.setText(message);
        cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Empty text keeps the default confirm text.
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            sure.setText(text);
        }
    }

    public void hideLeftButton() {
        cancel.setVisibility(View.GONE);
    }

    public void sureTextOnClickListener(View.OnClickListener clickListener) {
        sure.setOnClickListener(clickListener);
    }
}
