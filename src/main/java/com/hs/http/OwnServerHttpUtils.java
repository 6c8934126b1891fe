/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and sends GET requests,
 * JSON-envelope POSTs, form POSTs, multipart uploads and file downloads. Most senders attach a
 * Cookie header from buildCookie, which joins the current language with the stored login cookie.
 * The JSON posts wrap caller parameters through buildParams into an envelope that carries a
 * request number, app ids, the platform and the app version. Replies are parsed as a JSON object
 * whose integer code chooses between NetCall.success with the data field and NetCall.failed with
 * msg. Codes 15 and 1007 also post an EventResult on the default EventBus. Synchronous methods
 * block the calling thread, while the Asyn variants and downloadFile report on OkHttp's callback
 * threads.
 */
package com.hs.http;

import android.text.TextUtils;

import com.hs.smart.bean.EventResult;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.AppLocaleUtil;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.PackageManagerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnServerHttpUtils {

    public static final int PRODUCT_EN_PID = 1; //正式
    public static final int DEBUG_EN_PID = 3; //测试
    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 100;
    /**
     * Media type shared by every JSON body here: postData, postJson and postMapAsyn.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    // 单例模式
    private static OwnServerHttpUtils mInstance;
    /**
     * An empty array used only as the monitor for the double-checked lock in getInstance.
     */
    private static final byte[] LOCKER = new byte[0];
    /**
     * App version string, read once at construction and copied into every envelope built by
     * buildParams.
     */
    private String mVersion;
    /**
     * Client taken from LongSeNetClient. All calls go through it, including cancel's scan of its
     * dispatcher.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Reads the version from the application held by LongSeHttp and takes the shared client once.
     * Neither value is refreshed for the life of the singleton.
     */
    private OwnServerHttpUtils() {
        mVersion = PackageManagerUtil.getNotShowVVersion(LongSeHttp.INSTANCE.getMApp());
        mOkHttpClient = LongSeNetClient.getOkHttpClient();
    }

    public static OwnServerHttpUtils getInstance() {
        // The outer null test skips locking after the first creation. The inner test stops two
        // threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (LOCKER) {
                if (mInstance == null) {
                    mInstance = new OwnServerHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 同步GET请求，失败时返回null
     */
    public Response getData(final String url) {

        // The caller owns the returned Response and must close it. Only an IOException yields
        // null; an HTTP error status still returns a non-null Response.
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Cookie", buildCookie());
        final Request request = builder.get().url(url).build();

        Call call = mOkHttpClient.newCall(request);

        try {
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    public void postData(final String url, Map<String, Object> map,
                                final NetCall call) {

        // Sends the caller map wrapped by buildParams as a JSON body and blocks the calling thread
        // until the reply arrives. If buildParams fails it returns an empty string, and that empty
        // body is still posted.
        String strParams = buildParams(map);
        RequestBody body = RequestBody.create(JSON, strParams);

        final Request.Builder builder = new Request.Builder();
        builder.addHeader("Cookie", buildCookie());
        final Request request = builder.post(body).url(url).build();

        final Call okCall = mOkHttpClient.newCall(request);
        // Stays null when execute throws, and solveResponse then reports failed(null).
        Response response = null;
        try {
            response = okCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        solveResponse(response, call);
    }

    /**
     * 异步GET请求
     */
    public void getDataAsyn(String url, final NetCall call) {
        // Only the Cookie header is added. The outcome reaches call through solveCallBack on an
        // OkHttp worker thread.
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Cookie", buildCookie());
        final Request request = builder.get().url(url).build();

        Call mCall = mOkHttpClient.newCall(request);
        solveCallBack(mCall, call);
    }

    public void postDataAsyn(String url, Map<String, String> map, final NetCall call) {

        // Unlike postMapAsyn, the map goes out as a URL-encoded form without the buildParams
        // envelope.
        final RequestBody body = setRequestBody(map);

        final Request.Builder builder = new Request.Builder();
        builder.addHeader("Cookie", buildCookie());
        final Request request = builder.post(body).url(url).build();

        Call mCall = mOkHttpClient.newCall(request);
        solveCallBack(mCall, call);
    }

    private RequestBody setRequestBody(Map<String, String> params) {
        RequestBody body = null;
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        // A null map still produces a valid form body with no fields.
        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();
            String key;

            while (iterator.hasNext()) {
                key = iterator.next().toString();
                formEncodingBuilder.add(key, params.get(key));
            }

        }
        body = formEncodingBuilder.build();
        return body;
    }

    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()},
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return sSLSocketFactory;
    }

    public String postJson(String url, String json) throws IOException {
        // Unlike the other senders, this adds no Cookie header and posts the JSON string without
        // the envelope. It returns the body text on a 2xx status and throws IOException otherwise,
        // so one catch handles both network and HTTP errors.
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = mOkHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            throw new IOException("Unexpected code " + response);
        }
    }

    public void postMapAsyn(String url, Map<String, Object> map, final NetCall call) {
        // Sends the same envelope body as postData, but enqueued rather than blocking, with the
        // reply routed through solveCallBack.
        String strParams = buildParams(map);

        RequestBody body = RequestBody.create(JSON, strParams);

        final Request.Builder builder = new Request.Builder();
        builder.addHeader("Cookie", buildCookie());
        final Request request = builder.post(body).url(url).build();

        Call mCall = mOkHttpClient.newCall(request);
        solveCallBack(mCall, call);
    }

    public void postFile(String url, Map<String, Object> map, MediaType type, NetCall call) {

        // Returns without ever calling call when the url is empty, the map is empty, or the file
        // does not exist.
        if (TextUtils.isEmpty(url))
            return;

        if (map == null || map.isEmpty())
            return;

        // The iconFile entry must be present and hold a String path. The cast and the File
        // constructor reject any other value.
        String filePath = (String) map.get("iconFile");
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        if (type == null) {
            // A null type falls back to a generic binary media type.
            type = MediaType.parse("application/octet-stream; charset=utf-8");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is sent as form part Filedata under its own local name.
        multipartBuilder.addFormDataPart("Filedata", file.getName(), RequestBody.create(type, file));


        try {
            Request.Builder builder = new Request.Builder().url(url).post(multipartBuilder.build());
            builder.addHeader("Cookie", buildCookie());
            builder.addHeader("Content-Type", "multipart/form-data;boundary=******");
            // execute blocks the caller. If it throws an IOException, the exception is only
            // printed and call is not notified.
            Response response = mOkHttpClient.newCall(builder.build()).execute();
            solveFileBack(url, response, call);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void postLogFile(String url, String nickName, Map<String, Object> map, MediaType type, NetCall call) {

        if (TextUtils.isEmpty(url))
            return;

        if (map == null || map.isEmpty())
            return;

        // Follows the same flow as postFile, but the path comes from the log entry and the part is
        // named log.
        String filePath = (String) map.get("log");
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        if (type == null) {
            type = MediaType.parse("application/octet-stream; charset=utf-8");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The remote filename is nickName followed by the local name. For example, a prefix dev_
        // with file app.log gives dev_app.log.
        multipartBuilder.addFormDataPart("log", nickName + file.getName(), RequestBody.create(type, file));


        try {
            Request.Builder builder = new Request.Builder().url(url).post(multipartBuilder.build());
            builder.addHeader("Cookie", buildCookie());
            builder.addHeader("Content-Type", "multipart/form-data;boundary=******");
            Response response = mOkHttpClient.newCall(builder.build()).execute();
            solveFileBack(url, response, call);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void postPCMFile(String url, String fileName, Map<String, Object> map, MediaType type, NetCall call) {

        if (TextUtils.isEmpty(url))
            return;

        if (map == null || map.isEmpty())
            return;

        // Follows the same flow again, with the path read from the Filedata entry and sent as part
        // Filedata.
        String filePath = (String) map.get("Filedata");
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        if (type == null) {
            type = MediaType.parse("application/octet-stream; charset=utf-8");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The remote filename is fileName directly followed by the local file's name, with no
        // separator.
        multipartBuilder.addFormDataPart("Filedata", fileName + file.getName(), RequestBody.create(type, file));


        try {
            Request.Builder builder = new Request.Builder().url(url).post(multipartBuilder.build());
            builder.addHeader("Cookie", buildCookie());
            builder.addHeader("Content-Type", "multipart/form-data;boundary=******");
            Response response = mOkHttpClient.newCall(builder.build()).execute();
            solveFileBack(url, response, call);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 下载文件，进度通过success回调
     *
     * @param url 下载链接
     */
    public void downloadFile(final String fileName, String url, NetCall netCall) {
        // No Cookie header is sent, and both outcomes arrive on an OkHttp callback thread.
        final Request request = new Request.Builder().url(url).get().build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                netCall.failed(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // For a non-2xx status the response is closed and failed(null) is called before
                // any file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    netCall.failed(null);
                    return;
                }
                ResponseBody body = response.body();
                // Progress is the text of bytes read so far divided by contentLength, reported
                // after every chunk. For example, after two 2048-byte reads of an 8192-byte body,
                // success receives 0.5.
                double length = body.contentLength();
                double progress = 0;
                is = body.byteStream();
                File file = new File(fileName);
                // Creates or truncates the target before the copy loop. An exception while opening
                // it is thrown from onResponse, outside the try below.
                fos = new FileOutputStream(file);
                try {
                    while ((len = is.read(buf)) != -1) {
                        progress += len;
                        fos.write(buf, 0, len);
                        netCall.success((progress / length) + "");
                    }
                } catch (Exception e) {
                    // A read or write error reports failed(null), and the finally block still
                    // closes both streams.
                    netCall.failed(null);
                } finally {
                    fos.close();
                    is.close();
                }
            }
        });
    }

    private void solveFileBack(String url, Response response, NetCall call) {
        // Only a non-null body with a 2xx status is parsed. Any other reply, a parse error, or a
        // missing data object ends in failed with an empty string, and the response is closed
        // afterwards in every path.
        if (response.body() != null && response.isSuccessful()) {

            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                int resultCode = jsonObject.optInt("code");
                if (resultCode == 0) {
                    // For these four upload endpoints the data field is an object and only its url
                    // value is passed on. For any other url, the whole data field is passed as a
                    // string.
                    if ("https://statics.app-server.example//common/image/upload-feedback-image".equals(url)) {
                        call.success(jsonObject.getJSONObject("data").optString("url"));

                    } else if ("https://statics.app-server.example//common/image/upload-file".equals(url)) {
                        call.success(jsonObject.getJSONObject("data").optString("url"));
                    } else if ("https://realname.app-server.example/common/image/upload-file".equals(url)) {
                        call.success(jsonObject.getJSONObject("data").optString("url"));
                    } else if ("https://statics.app-server.example//common/image/set-user-img".equals(url)) {
                        call.success(jsonObject.getJSONObject("data").optString("url"));

                    } else {
                        call.success(jsonObject.optString("data"));

                    }

                } else {
                    // failed is called first. Codes 15 and 1007 then also post an EventResult
                    // carrying the string 401 on the default EventBus.
                    call.failed(jsonObject.optString("msg"));
                    if (resultCode == 15 || resultCode == 1007) {
                        EventBus.getDefault().post(EventResult.getResult("https://www.app-server.example/", EventResult.RESULT_SUCCESS, "401"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                call.failed("");
            }

        } else {
            call.failed("");
        }
        response.close();
    }

    private void solveCallBack(Call call, final NetCall netCall) {
        // Both callbacks run on OkHttp dispatcher threads, not on the thread that called the
        // public method.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = e.getMessage();

                // Unknown host, timeout and refused connection are mapped to the localized
                // http_connect_error text. Any other IOException passes its own message, which can
                // be null.
                if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    msg = LongSeHttp.INSTANCE.getMApp().getString(R.string.http_connect_error);
                }
                netCall.failed(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.body() != null && response.isSuccessful()) {
                    String jString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(jString);
                        // optInt returns 0 when code is absent, so a JSON reply with no code field
                        // counts as success.
                        int resultCode = jsonObject.optInt("code");
                        if (resultCode == 0) {
                            netCall.success(jsonObject.optString("data"));
                        } else {
                            netCall.failed(jsonObject.optString("msg"));
                            if (resultCode == 15 || resultCode == 1007) {
                                EventBus.getDefault().post(EventResult.getResult("https://www.app-server.example/", EventResult.RESULT_SUCCESS, "401"));
                            }
                        }

                    } catch (JSONException e) {
                        // Body text that is not a JSON object is logged and reported with the
                        // localized data_err text.
                        LogUtils.e(e.getMessage(), e);
                        netCall.failed(LongSeHttp.INSTANCE.getMApp().getString(R.string.data_err));
                    }

                } else {
                    // A non-2xx status or a missing body gives the localized network_error text
                    // plus the status code. For example, a 500 reply yields that text followed by
                    // (500).
                    netCall.failed(LongSeHttp.INSTANCE.getMApp().getString(R.string.network_error)
                            + "(" + response.code() + ")");
                }
            }
        });
    }

    private void solveResponse(Response response, final NetCall call) {

        // Used only by postData. A null response from a network failure, a missing or unreadable
        // body, and non-JSON text each lead to failed(null).
        if (response == null || response.body() == null) {
            call.failed(null);
            return;
        }

        String jString = null;
        try {
            jString = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            call.failed(null);
            return;
        }
        // The HTTP status is never checked here, so a JSON error body on a non-2xx reply is still
        // routed by its code field.
        try {
            JSONObject jsonObject = new JSONObject(jString);
            int resultCode = jsonObject.optInt("code");
            if (resultCode == 0) {
                call.success(jsonObject.optString("data"));
            } else {
                call.failed(jsonObject.optString("msg"));
                if (resultCode == 15 || resultCode == 1007) {
                    EventBus.getDefault().post(EventResult.getResult("https://www.app-server.example/", EventResult.RESULT_SUCCESS, "401"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            call.failed(null);
        }

    }

    public String getLanguage() {
        return MultiLanguageUtil.getLanguageSimple();
    }

    private String buildCookie() {
        // The language pair always comes first, and a non-empty login cookie is appended after a
        // semicolon. For example, language en and cookie sid=1 give language=en;sid=1.
        String language = getLanguage();
        String cookie = LoginHandler.INSTANCE.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            return "language=" + language + ";" + cookie;
        }else {
            return "language=" + language;
        }
    }

    /**
     * 组装参数
     */
    private String buildParams(Map<String, ?> map) {
        try {
            // requestNo is the current epoch time in milliseconds as text, and liveTime and pId
            // are fixed strings. appId depends on AppLocaleUtil.isChinaVersion, and type, version
            // and param follow. Every value is put as a string except a non-empty param.
            JSONObject requestJson = new JSONObject();
            requestJson.put("requestNo", System.currentTimeMillis() + "");
            requestJson.put("liveTime", "30");
            requestJson.put("pId", 20 + "");
            if(AppLocaleUtil.isChinaVersion()) {
                requestJson.put("appId", 10 + "");
            }else{
                requestJson.put("appId", 113 + "");
            }
            requestJson.put("type", "android");
            requestJson.put("version", mVersion);
            if (map == null || map.size() == 0) {
                // A null or empty map sets param to an empty string rather than an empty object.
                requestJson.put("param", "");
            } else {
                JSONObject param = new JSONObject();
                Iterator<?> iterator = map.entrySet().iterator();
                Map.Entry entry;
                //遍历Map
                while (iterator.hasNext()) {
                    entry = (Map.Entry) iterator.next();
                    // Entries with a null key or value are dropped silently.
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    // A non-empty list becomes a JSON array typed by its first element. A list
                    // whose first element is neither String nor Integer is skipped entirely, while
                    // an empty list falls through to the plain put.
                    if(entry.getValue() instanceof List && !((List) entry.getValue()).isEmpty()) {
                        JSONArray jsonArray = new JSONArray();
                        //按首个元素类型转成String或Integer数组
                        if(((List) entry.getValue()).get(0) instanceof String) {
                            for(String str : (List<String>) entry.getValue()) {
                                jsonArray.put(str);
                            }
                            // Keys must be Strings, since the cast rejects any other key type.
                            param.put((String) entry.getKey(), jsonArray);
                        }else if(((List) entry.getValue()).get(0) instanceof Integer){
                            for(Integer number : (List<Integer>) entry.getValue()) {
                                jsonArray.put(number);
                            }
                            param.put((String) entry.getKey(), jsonArray);
                        }
                    }else {
                        param.put((String) entry.getKey(), entry.getValue());
                    }

                }

                requestJson.put("param", param);

            }

            return requestJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On JSONException the caller gets an empty string rather than null.
        return "";
    }

    public static String getIdentityID() {

        // Static because it only reads the logged-in user id from LoginHandler and needs no
        // instance state.
        return LoginHandler.INSTANCE.getUserId();
    }

    public void cancel(String url) {
        // Scans only calls the dispatcher is currently running, not queued ones, and compares the
        // full URL text exactly. Only the first matching call that is not yet canceled is
        // canceled. That call then fails with an IOException in its execute or onFailure.
        List<Call> calls = mOkHttpClient.dispatcher().runningCalls();
        for (Call c : calls) {
            if (url.equals(c.request().url().toString()) && !c.isCanceled()) {
                c.cancel();
                LogUtils.i("取消请求 -> " + url + " currentTime:" + System.currentTimeMillis());
                return;
            }
        }

        LogUtils.i("未找到请求 -> " + url);
    }

    /**
     * Every check is delegated to the platform default X509 trust manager, which is looked up
     * again on each call, so the system trust store decides acceptance.
     */
    class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // If no platform manager can be obtained, an empty issuer array is returned instead of
            // throwing.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }

        private X509TrustManager platformTrustManager() throws CertificateException {
            try {
                // Initializing the factory with a null KeyStore selects the system default trust
                // store. The first X509TrustManager found is used.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup errors are rethrown as CertificateException, so a failed lookup makes the
                // trust checks fail rather than pass.
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

    }
}
