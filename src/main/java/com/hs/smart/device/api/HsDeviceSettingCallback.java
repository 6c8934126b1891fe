package com.hs.smart.device.api;

/**
 * Result of a device setting request sent through HsDeviceRequest: the parsed response data, or
 * an error text to show.
 */
public interface HsDeviceSettingCallback<T> {

    void onSuccess(T data);

    void onFailed(String error);
}
