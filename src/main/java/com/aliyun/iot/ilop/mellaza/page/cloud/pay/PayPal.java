/*
 * Variant of the Alipay WebView page that loads a URL instead of inline HTML, shows its own title,
 * and keeps every navigation inside the WebView, while reusing the parent's layout and WebView
 * setup.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud.pay;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.hs.http.R;
import com.hs.smart.log.LogUtils;

public class PayPal extends Alipay {
    @Override
    public void setTitle() {
        titleTextView.setText(R.string.cloud_order_pay_typed);
    }

    @Override
    public void loadHtml(String alipayResponse) {
        LogUtils.d("debug alipay load url = "+alipayResponse);
        // Third-party cookies are allowed for this WebView before loading, so pages from other
        // sites in the flow can keep their cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.loadUrl(alipayResponse);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("debug alipay PayPal shouldOverrideUrlLoading load url = "+url);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void destroy() {
    }

    @Override
    public int payType() {
        return 3;
    }
}
