/*
 * Bridges three LongSeHttp calls to LiveData for the Wi-Fi binding screens. Each request method
 * hands the call's await an anonymous Continuation, and its resumeWith writes the response into
 * one MutableLiveData. Callers observe a getter before calling the matching request method, and
 * results arrive only as LiveData updates. Device-zone failures become an empty list, while both
 * email calls pass the whole response through so observers can check its code.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.bean.response.LongSeCookieBean;
import com.hs.smart.bean.response.WifiDeviceZone;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class WifiBindViewModel extends ViewModel {
    private MutableLiveData<List<WifiDeviceZone>> deviceZoneListLiveData = new MutableLiveData<>();
    private MutableLiveData<BVHttpResponse<LongSeCookieBean>> emailResultLiveData = new MutableLiveData<>();
    private MutableLiveData<BVHttpResponse<String>> checkEmailResultLiveData = new MutableLiveData<>();

    public LiveData<List<WifiDeviceZone>> getDeviceZoneResultLiveData() {
        return deviceZoneListLiveData;
    }

    public LiveData<BVHttpResponse<LongSeCookieBean>> getEmailResultLiveData() {
        return emailResultLiveData;
    }

    public LiveData<BVHttpResponse<String>> getCheckEmailResultLiveData() {
        return checkEmailResultLiveData;
    }

    public void getDeviceZone(String deviceId) {
        // The Continuation supplies an empty coroutine context, so resumeWith runs on whichever
        // thread resumes it. Because LiveData.setValue must be called on the main thread, these
        // callbacks depend on being resumed there.
        LongSeHttp.INSTANCE.getDeviceZoneList(deviceId).await(new Continuation<BVHttpResponse<List<WifiDeviceZone>>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                // The result is cast straight to the response type with no check; the generic type
                // is unchecked.
                BVHttpResponse<List<WifiDeviceZone>> bean = (BVHttpResponse) result;
                if (bean.success()) {
                    List<WifiDeviceZone> deviceZoneList = bean.getData();
                    deviceZoneListLiveData.setValue(deviceZoneList);
                } else {
                    // A failed response yields an empty list rather than null, so observers can
                    // render the zone list the same way in both cases.
                    deviceZoneListLiveData.setValue(new ArrayList<>());
                }
            }
        });
    }

    public void sendEmailCode(String email) {
        LongSeHttp.INSTANCE.sendEmailForDeviceEmail(email).await(new Continuation<BVHttpResponse<LongSeCookieBean>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                // The response is passed on unchanged, failures included; WifiSettingEmailActivity
                // treats code 0 as success and otherwise shows the message.
                emailResultLiveData.setValue((BVHttpResponse) result);
            }
        });
    }

    public void checkEmailCode(String code) {
        LongSeHttp.INSTANCE.checkEmailForDeviceEmail(code).await(new Continuation<BVHttpResponse<String>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                checkEmailResultLiveData.setValue((BVHttpResponse) result);
            }
        });
    }
}
