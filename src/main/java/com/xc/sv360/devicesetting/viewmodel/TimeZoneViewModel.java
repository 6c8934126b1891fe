/*
 * Loads the time-zone list and publishes it through a LiveData, and commits a chosen zone as a
 * general-functions config holding only the time zone.
 */
package com.xc.sv360.devicesetting.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.smart.bean.LongseZone;
import com.hs.smart.bean.device.config.GeneralFunctions;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.TimeZone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class TimeZoneViewModel extends BaseSetConfigViewModel {
    private final MutableLiveData<BVHttpResponse<LongseZone>> responseGetTimezone = new MutableLiveData<>();

    public LiveData<BVHttpResponse<LongseZone>> getTimezoneData() {
        return responseGetTimezone;
    }

    /**
     * 获取 时区列表的数据
     */
    public void getDeviceTimeZone() {

        // await either suspends and later delivers the response through resumeWith, or returns it
        // at once; both paths publish to responseGetTimezone.
        Object result = LongSeHttp.INSTANCE.getCountryZone().await(new Continuation<BVHttpResponse<LongseZone>>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
                BVHttpResponse<LongseZone> response = (BVHttpResponse<LongseZone>) o;
                responseGetTimezone.setValue(response);
            }
        });
        // COROUTINE_SUSPENDED marks a pending call; any other value is the finished response,
        // which resumeWith does not receive, so it is published here.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            responseGetTimezone.setValue((BVHttpResponse<LongseZone>) result);
        }
    }


    /**
     * posId and the offset string go into a new TimeZone; commitGeneralFunctionsConfig takes no
     * argument, so the config stored by setDeviceConfig just before it is the only input this
     * method gives it.
     */
    public void setDeviceTimeZone(int posId, String timezone){
        TimeZone timeZone = new TimeZone();
        timeZone.setTimeZoneOffset(timezone);
        timeZone.setPosId(posId);
        GeneralFunctions generalFunctions = new GeneralFunctions();
        generalFunctions.setTimeZone(timeZone);
        HsDeviceConfig hsDeviceConfig = new HsDeviceConfig();
        hsDeviceConfig.setGeneralFunctions(generalFunctions);
        setDeviceConfig(hsDeviceConfig);
        commitGeneralFunctionsConfig();
    }
}
