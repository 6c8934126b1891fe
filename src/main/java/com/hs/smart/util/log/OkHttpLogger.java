package com.hs.smart.util.log;

import com.hs.smart.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs every request of the shared OkHttp client: method, URL and text body, then the response
 * code, time taken and text body. Bodies are only peeked, so the caller still reads them in full;
 * file uploads and downloads (non-text bodies) are not logged.
 */
public class OkHttpLogger implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final long MAX_LOG_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d(TAG, "--> " + request.method() + " " + request.url() + requestBodyText(request.body()));
        long startTime = System.currentTimeMillis();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.e(TAG, "<-- HTTP FAILED " + request.url() + " " + e.getMessage());
            throw e;
        }
        long tookMs = System.currentTimeMillis() - startTime;
        String body = "";
        if (response.body() != null && isText(response.body().contentType())) {
            body = " " + response.peekBody(MAX_LOG_BODY).string();
        }
        LogUtils.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)" + body);
        return response;
    }

    private static String requestBodyText(RequestBody requestBody) throws IOException {
        if (requestBody == null || !isText(requestBody.contentType()) || requestBody.contentLength() > MAX_LOG_BODY) {
            return "";
        }
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return " " + buffer.readUtf8();
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded") || subtype.contains("xml");
    }
}
