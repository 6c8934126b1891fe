/*
 * Receives a setting request's result: onSuccess with a typed value, onFailed with an error
 * message.
 */
package com.hs.smart.device.api;

import org.json.JSONException;

public interface NVRSettingCallback<T> {
    /**
     * 成功
     */
    void onSuccess(T t) throws JSONException;

    /**
     * 失败
     *
     * @param errorMsg 错误信息
     */
    void onFailed(String errorMsg);
}
