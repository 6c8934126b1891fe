/*
 * Shows a web page in a WebView under a title bar, either for one of four fixed document kinds or
 * for a url passed by the caller. onCreate takes the kind or url from the intent after ARouter
 * injection, sets up the WebView's settings, clients and two JavaScript bridges, and then does one
 * of three things: it asks OwnRequestControl for a protocol url through the shared callback,
 * builds the FAQ url locally, or loads the given url. ownHost is set just before each of these
 * loads, and openLink uses it to decide which later links stay in the view and which go to the
 * system browser. The page can close the screen through a marker url, the AndroidBridge object or
 * the back handling through changePage(). It can also report a payment result, save a downloaded
 * file to the album and pick files through the system chooser.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.hs.http.NetCall;
import com.hs.main.R;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.H5FileInfoBean;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DownloadFileUtil;
import com.hs.smart.util.FileUtils;
import com.hs.smart.util.GsonUtil;
import com.hs.smart.util.HsMediaTool;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.PermissionUtil;

import java.util.Locale;

import org.json.JSONObject;

public class WebActivity extends BaseActivity {

    /**
     * Document kind, -1 until it is set from the "ktype_c" extra; checkType decides which values
     * count as a kind.
     */
    @Autowired(name = "ktype_c")
    int type = -1;

    /**
     * Page to load when no valid kind is given. Injection fills it from "url", and onCreate fills
     * it from "kurl_c". It also gates onReceivedTitle, which copies page titles into the label.
     */
    @Autowired(name = "url")
    String urlLink = null;

    /**
     * 添加标题
     */
    @Autowired(name = "web_title")
    public String mTitle = "";
    /**
     * Kind values carried under "ktype_c". CUSTOMER_SERVICE is not among the kinds checkType
     * accepts, so an intent carrying it closes the screen in onCreate.
     */
    private static final int SERVICE_TEXT = 482;//服务协议
    private static final int PRIVATE_TEXT = 543;//隐私协议
    private static final int CLOUD_TEXT = 531;//云存储服务协议
    private static final int NORMAL_FAQ_TEXT = 532;//常见问题
    private static final int CUSTOMER_SERVICE = 533;
    /**
     * Last cloud config id the page reported through onPaySuccess.
     */
    private String csoId;
    /**
     * Host of the page the app itself opened here; only its pages load in this view, which carries
     * the JS bridges.
     */
    private String ownHost;
    protected TextView titleTextView;
    protected WebView webView;
    protected View mTitleContainer;

    /**
     * Each of these four start methods passes the raw value of one kind constant under "ktype_c"
     * (543 is PRIVATE_TEXT here), and onCreate turns that value into a title and a request.
     */
    public static void startPrivateText(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("ktype_c", 543);
        context.startActivity(intent);
    }

    public static void startServiceText(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("ktype_c", 482);
        context.startActivity(intent);
    }

    public static void startCloudText(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("ktype_c", 531);
        context.startActivity(intent);
    }

    public static void startNormalFaqText(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("ktype_c", 532);
        context.startActivity(intent);
    }

    /**
     * Passes the page under "kurl_c", which onCreate reads directly; an empty value closes the
     * screen.
     */
    public static void startUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("kurl_c", url);
        context.startActivity(intent);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Pending callback from a page's file chooser request. It is held until onActivityResult
     * answers it once and clears it.
     */
    ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xc.lvision.R.layout.alipay_layout);
        // Injection runs after the layout is set and before any routed field is read, so type,
        // urlLink and mTitle hold the extras from this point on.
        ARouter.getInstance().inject(this);
        mTitleContainer = findViewById(com.xc.lvision.R.id.title_container);
        titleTextView = this.findViewById(com.xc.lvision.R.id.pay_type);
        webView = this.findViewById(com.xc.lvision.R.id.web_view_pay);
        // The injected title is shown first; a kind's resource title or a page's own title may
        // replace it later.
        titleTextView.setText(mTitle);
        addStateBarHeight(findViewById(com.xc.lvision.R.id.web_status));
        findViewById(com.xc.lvision.R.id.back_web).setOnClickListener(v -> finish());
        Intent intent = getIntent();
        // Explicit extras override the injected values, and "ktype_c" is checked before "kurl_c".
        // An invalid kind or an empty url closes the screen before the WebView is set up; in that
        // case the kind defaults to 0, which checkType rejects.
        if (intent != null) {
            if (intent.hasExtra("ktype_c")) {
                type = intent.getIntExtra("ktype_c", 0);
                if (!checkType(type)) {
                    finish();
                    return;
                }
            } else if (intent.hasExtra("kurl_c")) {
                urlLink = intent.getStringExtra("kurl_c");
                if (TextUtils.isEmpty(urlLink)) {
                    finish();
                    return;
                }
            }
        }
        // The settings, clients and bridges are attached before any load, so the first page
        // already goes through openLink and the JavaScript interfaces.
        initWebView(webView);
        // Example: type 543 sets the private agreement title and requests that protocol's url,
        // while type -1 with urlLink set records the host and loads urlLink directly.
        if (checkType(type)) {
            try {
                // The title is set on the view's message queue; if posting throws, the same choice
                // is made inline.
                titleTextView.post(() -> {
                    if (type == PRIVATE_TEXT) {
                        titleTextView.setText(com.hs.http.R.string.private_agreement_title);
                    } else if (type == SERVICE_TEXT) {
                        titleTextView.setText(com.hs.http.R.string.user_agreement_title);
                    } else if (type == CLOUD_TEXT) {
                        titleTextView.setText(com.hs.http.R.string.cloud_protocol_title);
                    } else if (type == NORMAL_FAQ_TEXT) {
                        titleTextView.setText(com.hs.http.R.string.user_help_center);
                    }
                });
            } catch (Exception e) {
                if (type == PRIVATE_TEXT) {
                    titleTextView.setText(com.hs.http.R.string.private_agreement_title);
                } else if (type == SERVICE_TEXT) {
                    titleTextView.setText(com.hs.http.R.string.user_agreement_title);
                } else if (type == CLOUD_TEXT) {
                    titleTextView.setText(com.hs.http.R.string.cloud_protocol_title);
                } else if (type == NORMAL_FAQ_TEXT) {
                    titleTextView.setText(com.hs.http.R.string.user_help_center);
                }
            }
            request();
        } else if (!TextUtils.isEmpty(urlLink)) {
            LogUtils.d("打开：" + urlLink);
            ownHost = Uri.parse(urlLink).getHost();
            webView.loadUrl(urlLink);
        }
        // The feedback page is shown without the title bar, matched by comparing the injected
        // title with the feedback string.
        if (mTitle.equals(getString((com.hs.http.R.string.feedback_title)))) {
            mTitleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog first. The three protocol kinds ask the server for their url, and
     * the answer arrives in callback. The FAQ url is built here from the language code and loaded
     * at once, and onPageFinished then hides the dialog.
     */
    private void request() {
        showProgressDialog();
        if (type == PRIVATE_TEXT) {
            OwnRequestControl.getInstance().getPrivateProtocolUrl(callback);
        } else if (type == SERVICE_TEXT) {
            OwnRequestControl.getInstance().getServiceProtocolUrl(callback);
        } else if (type == CLOUD_TEXT) {
            OwnRequestControl.getInstance().getCloudProtocolUrl(callback);
        } else if (type == NORMAL_FAQ_TEXT) {
            String url;
            url = "https://www.vendor.example/common/agreement/frequently-asked-question-" + getLanguageStr();
            ownHost = Uri.parse(url).getHost();
            webView.loadUrl(url);
        }
    }

    // Chinese (mainland, Taiwan, Hong Kong) -> "cn", Russian -> "py", everything else -> "en"
    private String getLanguageStr() {
        // The saved language index defaults to "0"; a stored value that is not numeric makes
        // parseInt throw.
        String language = HsStringCache.getInstance().queryCache("save_language", "0");
        int lan = Integer.parseInt(language);
        String simpleLanguage = MultiLanguageUtil.getSimpleLanguage(lan);
        String languageCurrent;
        // Chinese maps to "cn" only with the default locale's country CN, TW or HK; Chinese under
        // any other country falls through to "en".
        if ((simpleLanguage.equals("zh") || simpleLanguage.equals("cn"))
                && "CN".equals(Locale.getDefault().getCountry())) {
            languageCurrent = "cn";
        } else if ((simpleLanguage.equals("zh") || simpleLanguage.equals("cn")) && "TW".equals(Locale.getDefault().getCountry())) {
            languageCurrent = "cn";
        } else if ((simpleLanguage.equals("zh") || simpleLanguage.equals("cn")) && "HK".equals(Locale.getDefault().getCountry())) {
            languageCurrent = "cn";
        } else if (simpleLanguage.equals("ru")) {
            languageCurrent = "py";
        } else {
            languageCurrent = "en";
        }
        LogUtils.d("url语言：languageOriginal:" + languageCurrent);
        return languageCurrent;
    }

    /**
     * Removes session cookies and flushes the store, then turns cookie acceptance on before
     * storing the given cookie for url.
     */
    private void setCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
    }

    /**
     * Applies the settings and both clients, then exposes HsJsListener as "longSeWebInterface" and
     * AndroidBridge as "AndroidBridge" to scripts on every page the view loads.
     */
    protected void initWebView(WebView webView) {
        initWebSettings(webView.getSettings());
        initWebViewClient(webView);
        initWebChromeClient(webView);
        webView.addJavascriptInterface(new HsJsListener(), "longSeWebInterface");
        webView.addJavascriptInterface(new AndroidBridge(), "AndroidBridge");
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings(WebSettings webSettings) {
        webSettings.setMixedContentMode(0);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    protected void initWebViewClient(WebView webView) {

        webView.setWebViewClient(new WebViewClient() {

            // Older overload: every navigation goes through openLink, and returning true keeps the
            // WebView from loading it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("shouldOverrideUrlLoading=> " + url);
                openLink(view, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtils.d("shouldOverrideUrlLoading=> " + url);
                // the page asks to close this screen by navigating to this marker url
                if (url.toLowerCase().contains("http://longplus.finishweb")) {
                    finish();
                } else {
                    openLink(view, url);
                }
                // Both branches return true, so the WebView never loads a url on its own here, and
                // openLink alone decides.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is shown on each page start and hidden on each finish, which also
                // hides the one request() shows for the FAQ kind.
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads a page of the app's own host in the view; any other http(s) link opens in the system
     * browser, and other schemes are not loaded.
     */
    private void openLink(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Example: after a page on ownHost loads, a link to the same host in any letter case loads
        // here. A link to another https host opens an ACTION_VIEW intent, and a link with another
        // scheme, such as mailto, does nothing. While ownHost is null, every http(s) link leaves
        // the app.
        if (ownHost != null && ownHost.equalsIgnoreCase(uri.getHost())) {
            view.loadUrl(url);
        } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    protected void initWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed at once so the script continues, and the message appears
                // as a long toast instead of a dialog.
                result.confirm();
                Toast.makeText(WebActivity.this, message, Toast.LENGTH_LONG).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                LogUtils.d("onJsConfirm=> " + url + " message:" + message + " jsResult:" + result.toString());
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult
                    result) {
                LogUtils.d("onJsPrompt=> " + url + " message:" + message + " jsResult:" + result.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A page's title replaces the label only while urlLink is non-empty and the title
                // itself is not empty.
                if (!TextUtils.isEmpty(title) && titleTextView != null && !TextUtils.isEmpty(urlLink)) {
                    titleTextView.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Stores the callback before opening the chooser. Returning true means the
                // callback must be answered later, which onActivityResult does.
                uploadMessageAboveL = filePathCallback;
                WebActivity.this.openFileChooser(fileChooserParams.getAcceptTypes());
                return true;
            }
        });
    }


    /**
     * Any type is allowed unless the page gives accepted MIME types, and multiple selection is
     * allowed. Request code 5000 ties the result back to onActivityResult.
     */
    private void openFileChooser(String[] acceptTypes) {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        chooseFile.setType("*/*");
        if (null != acceptTypes) {
            chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(chooseFile, "选择文件"), 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5000) {
            // A pending callback is answered with null when the pick is cancelled or returns no
            // data. It is then cleared so the page can open the chooser again.
            if (null != uploadMessageAboveL) {
                Uri[] results = null;
                if (resultCode == RESULT_OK && data != null) {
                    results = parseSelectionResults(data);
                }
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * A multi-select result comes as ClipData with one Uri per item, and a single pick comes
     * through getData. When neither is present the result is null.
     */
    private Uri[] parseSelectionResults(Intent data) {
        if (data.getClipData() != null) {
            ClipData cd = data.getClipData();
            Uri[] uris = new Uri[cd.getItemCount()];
            for (int i = 0; i < cd.getItemCount(); i++) {
                uris[i] = cd.getItemAt(i).getUri();
            }
            return uris;
        } else if (data.getData() != null) {
            return new Uri[]{data.getData()};
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void finish() {
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.destroy();
        }
        super.finish();
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on a WebView thread, not the
     * main thread.
     */
    class HsJsListener {
        @JavascriptInterface
        public void onPaySuccess(String cloudConfigId) {
            csoId = cloudConfigId;
            if (!TextUtils.isEmpty(csoId)) {
                Intent intent = new Intent();
                intent.putExtra("cloud_config_id", csoId);
                setResult(10089, intent);
            }
            LogUtils.d("onPaySuccess : " + cloudConfigId);
        }


        @JavascriptInterface
        public void downloadFile(String downloadInfo) {
            // Nothing happens unless the storage permission check passes and the JSON parses into
            // a bean that has a url.
            if (PermissionUtil.requestReadStoragePermission(WebActivity.this)) {
                H5FileInfoBean h5FileInfoBean = GsonUtil.jsonToObject(downloadInfo, H5FileInfoBean.class);
                if (h5FileInfoBean != null && h5FileInfoBean.getUrl() != null) {
                    showProgressDialog();
                    // Downloads on a new thread into the user's cache folder. Given a non-empty
                    // path, type 2 saves the file as a video and any other type saves it as an
                    // image, followed by a success toast. A null type saves nothing. The dialog is
                    // hidden in every case.
                    new Thread(() -> {
                        String videoUrl = DownloadFileUtil.download(null, FileUtils.getTsVideoCacheFolderPath(WebActivity.this, LoginHandler.INSTANCE.getUserId()), h5FileInfoBean.getUrl(), 3);
                        if (!TextUtils.isEmpty(videoUrl)) {
                            if (h5FileInfoBean.getType() != null) {
                                if (h5FileInfoBean.getType() == 2) {
                                    HsMediaTool.INSTANCE.saveVideoToAlbum(WebActivity.this, videoUrl, LoginHandler.INSTANCE.getUserId(), "video");
                                } else {
                                    HsMediaTool.INSTANCE.saveImageToAlbum(WebActivity.this, videoUrl, LoginHandler.INSTANCE.getUserId(), "image");
                                }
                                showCenterMsgToast(com.hs.http.R.string.hs_common_save_success);
                            }
                        }
                        dismissProgressDialog();
                    }).start();
                }
            }
        }
    }

    class AndroidBridge {
        @JavascriptInterface
        public void goBack(String msg) {
            // Bridge calls arrive off the main thread, so finish is posted to the main handler.
            MainHandler.getInstance().post(() -> {
                finish();
            });
        }
    }

    @Override
    public void onBackPressed() {
        // the page handles back itself when changePage() returns "true"
        webView.evaluateJavascript("javascript:changePage()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.d("onReceiveValue " + value);
                // Example: "true" keeps the screen open. Any other result closes it, except for
                // the FAQ kind, which first steps back through the WebView history.
                if (!value.equals("true")) {
                    if (type == NORMAL_FAQ_TEXT) {
                        if (webView != null) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Shared answer for the three protocol requests in request(); all view work here is posted
     * with runOnUiThread.
     */
    private NetCall callback = new NetCall() {
        @Override
        public void success(String jsonObj) {
            dismissProgressDialog();
            try {
                JSONObject object = new JSONObject(jsonObj);
                if (object.has("url")) {
                    String url = object.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ownHost = Uri.parse(url).getHost();
                                webView.loadUrl(url);
                            }
                        });
                        return;
                    }
                }
            } catch (Exception e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

        @Override
        public void failed(String error) {
            dismissProgressDialog();
            if (TextUtils.isEmpty(error)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WebActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WebActivity.this, error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }
    };

    /**
     * Only the four kinds request() handles pass. CUSTOMER_SERVICE, the injected default -1 and
     * the 0 default from onCreate all fail.
     */
    private boolean checkType(int type) {
        return type == PRIVATE_TEXT || type == SERVICE_TEXT || type == CLOUD_TEXT || type == NORMAL_FAQ_TEXT;
    }
}
