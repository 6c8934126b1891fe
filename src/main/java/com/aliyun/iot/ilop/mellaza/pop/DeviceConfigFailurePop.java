/*
 * Shows a centred, dimmed failure notice with one reconfigure button, whose click action the
 * caller supplies; the focus/outside flag is set to false here.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hs.main.R;
import com.hs.smart.view.BaseCustomPopup;

public class DeviceConfigFailurePop extends BaseCustomPopup {


    private Button reconfig;

    public DeviceConfigFailurePop(Context context) {
        super(context);

    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.add_config_failure_pop, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK);
    }


    @Override
    protected void initViews(View view) {
        reconfig = (Button) getView(com.xc.lvision.R.id.reconfig);
    }

    /**
     * Needs initViews to have run first, because reconfig is only assigned there; a null listener
     * is ignored and leaves the button unchanged.
     */
    public DeviceConfigFailurePop sureTextOnClickListener(View.OnClickListener l) {
        if (l != null) {
            reconfig.setOnClickListener(l);
        }

        return this;
    }


}
