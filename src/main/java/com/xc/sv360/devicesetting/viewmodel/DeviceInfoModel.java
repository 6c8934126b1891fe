/*
 * Loads one device's details. getDeviceInfoData shows the base view model's loading state, calls
 * the device lookup and publishes the reply on normalResponseLiveData, whether the reply arrives
 * at once or later.
 */
package com.xc.sv360.devicesetting.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.base.BaseViewModel;
import com.hs.smart.bean.LongSeDevice;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class DeviceInfoModel extends BaseViewModel {

    private final MutableLiveData<BVHttpResponse<LongSeDevice>> normalResponseLiveData = new MutableLiveData<>();

    public LiveData<BVHttpResponse<LongSeDevice>> getNormalResponseLiveData() {
        return normalResponseLiveData;
    }

    public void getDeviceInfoData(String deviceId) {
        showLoading();
        // await either returns the result directly, or returns the suspended marker and later
        // delivers the result to resumeWith; both paths feed the same LiveData.
        Object value = LongSeHttp.INSTANCE.getDeviceById(deviceId,null).await(new Continuation<BVHttpResponse<LongSeDevice>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                // Anything other than a response object is dropped, so observers only ever receive
                // responses.
                if (!(o instanceof BVHttpResponse)) return;
                BVHttpResponse<LongSeDevice> result = (BVHttpResponse<LongSeDevice>) o;
                normalResponseLiveData.setValue(result);
            }
        });
        if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            normalResponseLiveData.setValue((BVHttpResponse<LongSeDevice>) value);
        }
    }

}
