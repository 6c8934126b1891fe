/*
 * Hosts a payment page in a WebView inside the caller's activity. layout() replaces the activity's
 * content, pads the header for the status bar, sets the title, configures the WebView and then
 * hands the page to loadHtml. Navigation from the page goes through shouldOverrideUrlLoading:
 * links starting with "alipay" go to an external app started for a result, .apk links go to the
 * system viewer, and http links stay in the WebView. The host activity must forward
 * onActivityResult so that a cancelled external payment closes it, and must call destroy to
 * release the WebView and drop the activity reference. Subclasses change the title and the loading
 * step by overriding setTitle and loadHtml.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.log.LogUtils;
import com.xc.lvision.R;

import java.util.List;

public class Alipay implements PayAction {

    /**
     * Request code for the external app launch. onActivityResult only reacts to results that carry
     * this code.
     */
    private static final int START_ALIPAY_CODE = 0x205;
    protected WebView webView;
    /**
     * Set in layout and cleared in destroy, so callbacks that can fire later check it for null
     * before using it.
     */
    private Activity activity;
    protected TextView titleTextView;

    @Override
    public void layout(Activity activity, String aliPayHTML) {
        this.activity = activity;
        activity.setContentView(R.layout.alipay_layout);
        addStateBarHeight(activity.findViewById(R.id.web_status));
        activity.findViewById(R.id.back_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        titleTextView = activity.findViewById(R.id.pay_type);

        webView = (WebView) activity.findViewById(R.id.web_view_pay);
        setTitle();
        initWebView(webView);
        loadHtml(aliPayHTML);
    }


    /**
     * Adds the status bar height to the bar's own height and pads its top by the same amount, so
     * its content sits below the status bar. For example, a 48px bar with a 24px status bar
     * becomes 72px tall with 24px of top padding. The view's layout params must be
     * MarginLayoutParams, and layout must already have set the activity.
     */
    public void addStateBarHeight(View titleBar) {
        ViewGroup.MarginLayoutParams aLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        aLayoutParams.height = aLayoutParams.height + getStatusBarHeight(activity);
        titleBar.setLayoutParams(aLayoutParams);
        titleBar.setPadding(0, getStatusBarHeight(activity), 0, 0);
    }

    /**
     * Looks up the platform dimension by name and returns 0 when it is not found, which leaves the
     * bar unchanged.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }


    /**
     * Subclasses override this to show their own payment label.
     */
    public void setTitle() {
        titleTextView.setText(com.hs.http.R.string.cloud_order_pay_typeb);
    }


    /**
     * Renders the string as inline HTML instead of fetching a URL.
     */
    public void loadHtml(String alipayResponse) {
        webView.loadData(alipayResponse, "text/html", "UTF-8");
    }

    private void initWebView(WebView webView) {
        // JavaScript and DOM storage are on so the payment page's scripts can run. File access is
        // off, and mixed content is never allowed, so an HTTPS page cannot pull in HTTP resources.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Both overloads pass the URL to the outer shouldOverrideUrlLoading, so old and new
        // WebView call paths behave the same, and a subclass override changes both.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Alipay.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return Alipay.this.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ((BaseActivity)activity).showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After destroy has nulled the activity, a late page-finished callback skips the
                // dialog.
                if (Alipay.this.activity != null) {
                    ((BaseActivity)activity).dismissProgressDialog();
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                if (Alipay.this.activity != null) {
                    Toast.makeText(Alipay.this.activity,
                            message,
                            Toast.LENGTH_LONG).show();
                    Alipay.this.activity.finish();
                }
                return true;
            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("debug alipay shouldOverrideUrlLoading url = " + url);
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            // 如果安装了支付宝 APP，则在支付宝中打开
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Launches the external app only when at least one activity can handle the intent.
                // If none can, or the lookup or launch throws, the toast below is shown instead.
                List<ResolveInfo> infos = activity.getPackageManager()
                        .queryIntentActivities(intent, 0);
                LogUtils.d("debug alipay shouldOverrideUrlLoading infos size " + infos.size());
                if (infos.size() > 0) {
                    activity.startActivityForResult(intent,START_ALIPAY_CODE);
                    return true;
                }
            } catch (Exception ex) {

            }
            //当跳转不成功的时候
            Toast.makeText(activity, com.hs.http.R.string.cloud_order_pay_typeali, Toast.LENGTH_LONG)
                    .show();
            return true;
        }

        // A failed .apk launch is ignored and the page stays where it is.
        if (url.endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        }
        // URLs with any other scheme are consumed without loading anything.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("debug alipay onActivityResult requestCode = " + requestCode + " , resultCode = " + resultCode);
        switch (requestCode) {
            case START_ALIPAY_CODE:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        activity.finish();
                        break;
                }

                break;
        }
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.destroy();
        }
        activity = null;
    }

    @Override
    public int payType() {
        return 1;
    }
}
