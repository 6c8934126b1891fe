package com.hs.smart.util;

import com.hs.http.LongSeNetClient;
import com.hs.smart.log.LogUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain synchronous downloads (m3u8 lists, files) on the app's shared OkHttp client.
 */
public class OkHttpUtils {

    private static OkHttpUtils mInstance;

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * 同步GET请求，失败时返回null. Runs on the calling thread, so it must not be called on the main
     * thread.
     */
    public Response getData(String url) {
        Request request = new Request.Builder().get().url(url).build();
        try {
            return LongSeNetClient.getOkHttpClient().newCall(request).execute();
        } catch (IOException e) {
            LogUtils.e(e.getMessage(), e);
            return null;
        }
    }
}
