package com.aliyun.iot.ilop.mellaza.page.cloud.pay;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

/**
 * One way of paying inside PayActivity: it lays out the activity and loads the pay page
 * (an Alipay form, a PayPal or WeChat URL).
 */
public interface PayAction {

    void layout(Activity activity, String aliPayHTML);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void destroy();

    /**
     * 1 Alipay, 2 WeChat, 3 PayPal (the choose types of OrderHandler).
     */
    int payType();
}
