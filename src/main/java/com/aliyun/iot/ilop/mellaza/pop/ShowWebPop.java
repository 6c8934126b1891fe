/*
 * Centred, dimmed popup that shows a consumer-tips web page in an embedded WebView, with the page
 * chosen by app language. initViews configures the WebView through initWebView and logs the saved
 * language label. It then picks one of three pages from OwnServerHttpUtils' language and the
 * device country. The close button has no default action; the caller supplies one through
 * closeOnClickListener, which needs initViews to have run first.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.hs.http.OwnServerHttpUtils;
import com.hs.main.R;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.view.BaseCustomPopup;

import java.util.Locale;

public class ShowWebPop extends BaseCustomPopup {
    private WebView   webView;
    private Context   ctx;
    private ImageView webClose;
    private String[] mLanguagesId;

    public ShowWebPop(Context context) {
        super(context);
        this.ctx = context;
    }

    @Override
    protected void initAttributes() {
        setContentView(com.xc.lvision.R.layout.show_web_pop_layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popo_show_from_center).setFocusAndOutsideEnable(false).setBackgroundDimEnable(true).setDimValue(.5f).setDimColor(Color.BLACK);
    }

    @Override
    protected void initViews(View view) {
        webView = getView(com.xc.lvision.R.id.showweb);
        webClose = getView(com.xc.lvision.R.id.webClose);
        mLanguagesId = ctx.getResources().getStringArray(com.hs.http.R.array.language_arrays);

        initWebView(webView);
        // The label is only written to the debug log and does not affect which page loads.
        LogUtils.d("current is "+getSaveLanguageString(ctx));

        // language must be non-null, because equals is called on it. Chinese ("zh" or "cn") with
        // country CN, TW or HK gets the Chinese page, and "ja" or "ja-Jp" gets the Japanese page.
        // Every other case, including "ru", "it" and Chinese with another country, gets the
        // English page. For example, "zh" with country "SG" falls through to the English page.
        String language = OwnServerHttpUtils.getInstance().getLanguage();
        if ((language.equals("zh") || language.equals("cn")) && "CN".equals(Locale.getDefault().getCountry())) {
            webView.loadUrl("https://www.app-vendor.example/common/agreement/consumer-tips-cn");
        }else if ((language.equals("zh") || language.equals("cn")) && "TW".equals(Locale.getDefault().getCountry())) {
            webView.loadUrl("https://www.app-vendor.example/common/agreement/consumer-tips-cn");
        }
        else if ((language.equals("zh") || language.equals("cn")) && "HK".equals(Locale.getDefault().getCountry())) {
            webView.loadUrl("https://www.app-vendor.example/common/agreement/consumer-tips-cn");
        }
        else if (language.equals("ja") || language.equals("ja-Jp")){
            webView.loadUrl("https://www.app-vendor.example/common/agreement/consumer-tips-jp");
        }
        else if (language.equals("ru")){
            webView.loadUrl("https://www.app-vendor.example/common/agreement/consumer-tips-en");
        }
        else if (language.equals("it")){
            webView.loadUrl("https://www.app-vendor.example/common/agreement/consumer-tips-en");
        }
        else {
            webView.loadUrl("https://www.app-vendor.example/common/agreement/consumer-tips-en");
        }


    }

    /**
     * Reads the saved index string under "save_language", defaulting to "0", and maps it to a
     * display label. A null context returns "", a non-numeric value falls back to 0, and 0 returns
     * the localised auto string. Any other index is looked up in language_arrays, and an
     * out-of-range index is caught and yields "". For example, a stored "2" returns the third
     * array entry.
     */
    private String getSaveLanguageString(Context context) {
        if (context == null)
            return "";
        String[] mLanguagesId = context.getResources().getStringArray(com.hs.http.R.array.language_arrays);
        int save_language = 0;
        try {
            save_language = Integer.parseInt(HsStringCache.getInstance().queryCache("save_language", "0"));
        }catch (Exception e){
            save_language = 0;
        }

        String curLanguage = "";
        try {
            if (save_language == 0)
                curLanguage = context.getString(com.hs.http.R.string.auto);
            else
                curLanguage = mLanguagesId[save_language];
        }catch (Exception e){
            curLanguage = "";
        }

        return curLanguage;
    }

    /**
     * A null listener leaves the button unchanged; returns this for chaining.
     */
    public ShowWebPop closeOnClickListener(View.OnClickListener clickListener) {
        if (clickListener != null)
            webClose.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Turns JavaScript on and never loads HTTP content inside an HTTPS page. Wide-viewport and
     * overview mode scale the page to fit the popup width.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");  //设置网页字体格式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//只适合一列显示
        webSettings.setLoadWithOverviewMode(true);//整个网页缩放到能显示完整的界面
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);


        // Both overloads load every navigation inside this same WebView and return true, so links
        // stay in the popup rather than opening elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        // The title callback only defers to the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 直接确认alert,不弹出对话框
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }
}
