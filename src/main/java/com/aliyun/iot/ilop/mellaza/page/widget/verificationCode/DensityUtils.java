package com.aliyun.iot.ilop.mellaza.page.widget.verificationCode;

import android.content.Context;

/**
 * dp to pixels on the screen of context.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
