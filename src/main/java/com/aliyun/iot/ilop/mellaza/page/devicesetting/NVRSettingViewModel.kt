/*
 * Keeps the device given to init and fetches its NVR firmware information on request. The device's
 * controller returns a JSON string, which is parsed into DeviceUpgradeInfo and posted to the
 * LiveData from getDeviceVersionMD. Errors are posted to the inherited mNetErrorMD instead.
 * postValue is used because the callback may arrive off the main thread.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting

import androidx.lifecycle.MutableLiveData

import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.DeviceUpgradeInfo
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil

class NVRSettingViewModel : BaseViewModel() {

    private val mDeviceVersionMD = MutableLiveData<DeviceUpgradeInfo?>(null)

    var mDeviceBean: LongSeDevice? = null

    fun init(deviceBean: LongSeDevice) {
        mDeviceBean = deviceBean

    }

    fun getDeviceVersionMD(): MutableLiveData<DeviceUpgradeInfo?> = mDeviceVersionMD


    /**
     * Nothing is requested until init has run, because mDeviceBean is still null. The controller
     * is chosen by deviceId, and the device itself goes with the request.
     */
    fun checkDeviceFirmVersion() {
        launch {
            mDeviceBean?.apply {
                NVRSettingRequestManager.getController(deviceId)
                    .getNVRFirmVersion(this, object : NVRSettingCallback<String> {
                        override fun onSuccess(t: String?) {
                            // A null response is dropped, so observers keep their previous value.
                            t?.apply {
                                LogUtils.d("获取NVR版本信息：" + this)
                                val upgradeInfo = GsonUtil.jsonToObject(
                                    this,
                                    DeviceUpgradeInfo::class.java
                                )
                                mDeviceVersionMD.postValue(upgradeInfo)
                            }

                        }

                        override fun onFailed(errorMsg: String?) {
                            LogUtils.d("检查NVR版本信息error:" + errorMsg)
                            mNetErrorMD.postValue(errorMsg)
                        }
                    })
            }
        }
    }
}
