/*
 * Downloads a URL to a file through OkHttpUtils, retrying unsuccessful responses, and writes
 * strings to files. download asks getData for a successful response, picks a file name, then
 * writes the body bytes unless the file already exists. Failures of any kind come back as null.
 */
package com.hs.smart.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.hs.smart.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFileUtil {

    /**
     * dirPath is joined to the name by plain concatenation, so it must end with a path separator.
     * The path is returned only when the response was successful, a name was found and no
     * exception occurred.
     */
    public static String download(String fileName, String dirPath, String url, int retryCount) {
        boolean isDownSuccess = false;
        String filePath = null;

        FileOutputStream fos = null;

        try {
            Response response = getData(url, retryCount, 0);
            if (response == null) {
                LogUtils.d("重试次数超过");
                return null;
            } else {
                if (!response.isSuccessful()) {
                    LogUtils.e(response.code() + "error " + response.message());
                    return null;
                } else {
                    // With no name given, one is built from the current time in milliseconds plus
                    // the extension MimeTypeMap maps from Content-Type, such as a millisecond
                    // count followed by .jpg for image/jpeg. With no Content-Type the name stays
                    // empty and the method returns null below.
                    if (TextUtils.isEmpty(fileName)) {
                        String mimeType = response.header("Content-Type", null);
                        if (mimeType != null) {
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                            fileName = System.currentTimeMillis() + "." + extension;
                        }
                    }
                    filePath = dirPath + fileName;
                    if (TextUtils.isEmpty(fileName)) {
                        return null;
                    }

                    File file = new File(filePath);
                    // 判断文件是否存在，已存在时直接返回其路径
                    if (file.exists()) {
                        LogUtils.d("文件已存在 " + fileName);
                    } else {
                        File parentDir = new File(dirPath);
                        parentDir.mkdirs();
                        ResponseBody body = response.body();
                        if (body != null) {
                            // The whole body is read into memory before anything is written.
                            byte[] bytes = body.bytes();
                            fos = new FileOutputStream(file);
                            fos.write(bytes);
                            fos.flush();
                        }
                    }
                    isDownSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("下载异常 " + url + "\n" + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isDownSuccess) {
            return filePath;
        }
        return null;
    }

    /**
     * Makes attempts numbered 0 to retryCount, pausing 100 ms after each unsuccessful response.
     * With retryCount 2 it makes up to three requests and returns null once currentCount reaches
     * 3.
     */
    private static Response getData(String url, int retryCount, int currentCount) {
        if (retryCount < currentCount) {
            return null;
        } else {
            LogUtils.d("开始下载文件，当前第" + currentCount + "次下载 url -> " + url);
            Response response = OkHttpUtils.getInstance().getData(url);
            if (!response.isSuccessful()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LogUtils.e(e.getMessage(), e);
                }
                return getData(url, retryCount, currentCount + 1);
            }
            return response;
        }
    }

    /**
     * Overwrites the file with content encoded in the platform default charset. Any exception is
     * printed and swallowed.
     */
    public static void writeFile(String file, String content) {
        FileOutputStream fos = null;
        try {
            File f = new File(file);
            fos = new FileOutputStream(f);
            fos.write(content.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
