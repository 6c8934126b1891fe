/*
 * Fetches the device list, reorders and filters each device's children, stores the result in
 * DeviceCaches and posts it to refreshDeviceListSuccess; requestDeviceList waits on
 * requestBvDeviceList, which falls back to the cache on failure.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ToastUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

class ServiceStoreViewModel : BaseViewModel() {

    // 刷新设备列表成功
    val refreshDeviceListSuccess = MutableLiveData<List<LongSeDevice>>()

    fun requestDeviceList() {
        launchBackgroundSuspend {
            val lvDeviceListDeferred = async {
                requestBvDeviceList()
            }
            val allDvList = lvDeviceListDeferred.await()

            // Copies the result into a new ArrayList before caching and posting it.
            val callDeviceList = arrayListOf<LongSeDevice>().apply {
                addAll(allDvList)
            }

            DeviceCaches.getInstance().updateDeviceList(callDeviceList)

            refreshDeviceListSuccess.postValue(callDeviceList)
        }
    }

    suspend fun requestBvDeviceList() : List<LongSeDevice> = suspendCancellableCoroutine{ call ->
        val deviceListDeferred = LongSeHttp.getDeviceList(1, 100)
        launch {
            val resp = deviceListDeferred.await()
            if (resp.success()) {
                resp.data?.forEach { device ->
                    // TODO:状态靠前
                    device.device_list = device.device_list.sortedBy { d ->  -(d.status ?: 0)}

                    // Drops status 2 children after sorting, so 2, 1, 0 leaves 1, 0.
                    device.device_list = device.device_list.filterNot { it.status == 2 }

                    for (bv in device.device_list) {
                        // Links each remaining child to its containing device.
                        bv.setParentDevice(device)
                    }
                }

                // A successful response without data resumes with an empty list.
                call.resume(resp.data ?: emptyList())
            } else {
                ToastUtils.showToast(
                    HSApplication.getInstance(),
                    resp.msg,
                    Toast.LENGTH_SHORT
                )
                // The cached devices come back unchanged, so the refresh still ends.
                call.resume(DeviceCaches.getInstance().deviceList)
            }
        }
    }


}
