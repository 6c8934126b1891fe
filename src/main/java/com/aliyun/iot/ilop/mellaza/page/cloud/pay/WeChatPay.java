/*
 * Extends Alipay and keeps its screen and fields, overriding only the title, the way the pay URL
 * is loaded, the handling of links and the type number, which is 2.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud.pay;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.hs.http.R;
import com.hs.smart.log.LogUtils;

/**
 * WeChat pay inside PayActivity: loads the pay URL in the web view and hands weixin:// links to
 * the WeChat app.
 */
public class WeChatPay extends Alipay {

    @Override
    public void setTitle() {
        titleTextView.setText(R.string.hs_cloud_wechat_pay);
    }

    @Override
    public void loadHtml(String payUrl) {
        LogUtils.d("debug wechat pay load url = " + payUrl);
        webView.loadUrl(payUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("debug wechat pay shouldOverrideUrlLoading url = " + url);
        // A weixin: link is handed to whatever app handles ACTION_VIEW. If none does, the
        // exception is only logged and true is still returned, so the web view does not load the
        // link itself.
        if (url.startsWith("weixin:")) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                LogUtils.e("WeChat is not installed: " + e);
            }
            return true;
        }
        // Any other URL is loaded into the same web view. Returning true stops the web view's own
        // load of it, so the page is not loaded twice.
        view.loadUrl(url);
        return true;
    }

    @Override
    public int payType() {
        return 2;
    }
}
