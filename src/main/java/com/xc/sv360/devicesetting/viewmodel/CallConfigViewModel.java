/*
 * Handles call-settings network work for a screen. getSetConfigParam wraps camera settings and a
 * device id into a SetConfig, and setDeviceJsonData sends it and publishes the reply on
 * settingResponseLiveData. getDeviceShareData publishes the shared-friends reply on
 * normalResponseLiveData, and observers read both streams through the LiveData getters.
 * postNotificationEnable separately reports whether the notification permission is granted.
 */
package com.xc.sv360.devicesetting.viewmodel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.param.SetConfig;
import com.hs.smart.util.DeviceCaches;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 通话设置ViewModel
 */
public class CallConfigViewModel extends ViewModel {

    private static final String TAG = "CallConfigViewModel";

    /**
     * Two separate streams keep the replies apart, so an observer of the settings result never
     * receives the share-list response, and the reverse.
     */
    private MutableLiveData<BVHttpResponse> normalResponseLiveData = new MutableLiveData<>();
    private MutableLiveData<BVHttpResponse> settingResponseLiveData = new MutableLiveData<>();


    public LiveData<BVHttpResponse> getNormalResponseLiveData() {
        return normalResponseLiveData;
    }

    public LiveData<BVHttpResponse> getSettingResponseLiveData() {
        return settingResponseLiveData;
    }

    /**
     * Only camera settings go into the new HsDeviceConfig and no other section is filled, so the
     * request carries just that part.
     */
    public SetConfig getSetConfigParam(CameraSettings cameraSettings, String deviceId) {
        SetConfig setConfig = new SetConfig();
        HsDeviceConfig hsDeviceConfig = new HsDeviceConfig();
        hsDeviceConfig.setCameraSettings(cameraSettings);
        setConfig.setDevice_id(deviceId);
        setConfig.setConfig(hsDeviceConfig);
        return setConfig;
    }

    public void setDeviceJsonData(SetConfig deviceConfig) {
        LongSeHttp.INSTANCE.setDeviceConfig(deviceConfig).await(new Continuation<BVHttpResponse<String>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                BVHttpResponse<String> result = (BVHttpResponse<String>) o;
                // Code 0 counts as success, and only then is the sent config passed to the device
                // cache. A failed save leaves the cache alone, but the response is posted either
                // way.
                if (result.getCode() == 0) {
                    DeviceCaches.getInstance().addDeviceConfigCache(deviceConfig.getConfig());
                }
                // postValue accepts a call from any thread that resumes the continuation; LiveData
                // delivers the value to observers on the main thread.
                settingResponseLiveData.postValue(result);
            }
        });
    }

    public void getDeviceShareData(String oid) {
        LongSeHttp.INSTANCE.getDeviceSharedFriends(oid).await(new Continuation<BVHttpResponse>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                BVHttpResponse result = (BVHttpResponse) o;
                normalResponseLiveData.postValue(result);
            }
        });
    }

    /**
     * 检查通知是否开启
     *
     * @param context 上下文
     */
    public boolean postNotificationEnable(Context context) {
        boolean notificationEnable = true;
        // Before Android 13 there is no runtime notification permission, so the method returns
        // true. From Android 13 on it returns true only when POST_NOTIFICATIONS is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS);
            notificationEnable = permissionState == PackageManager.PERMISSION_GRANTED;
        }
        return notificationEnable;
    }
}
