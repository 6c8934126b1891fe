/*
 * Sends partial device configuration updates to the server and reports each result through
 * LiveData. Each section helper copies one section of the locally held deviceConfig into a fresh
 * HsDeviceConfig and passes it to commitConfig. commitConfig does nothing while deviceConfig is
 * null; otherwise it shows loading and sends the request with mDeviceId in a coroutine. On success
 * it caches the whole deviceConfig and, if given, a notification type, then posts a
 * SetConfigResponse to setConfigMd. Subclasses are expected to edit deviceConfig first and then
 * commit, so the cache matches what was sent.
 */
package com.xc.sv360.devicesetting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.param.SetConfig
import com.hs.smart.bean.response.SetConfigResponse
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil

open class BaseSetConfigViewModel : BaseViewModel() {
    /**
     * Must be assigned before any commit, because the coroutine in commitConfig reads it and an
     * unassigned lateinit throws.
     */
    lateinit var mDeviceId: String
    var mHsDevice: LongSeDevice? = null
    /**
     * Full local copy of the device's config: the subclasses change it in place, commitConfig
     * returns early while it is null, and on success the whole object goes into DeviceCaches.
     */
    var deviceConfig: HsDeviceConfig? = null
    private val mSetConfigMD = MutableLiveData<SetConfigResponse>()
    /**
     * Observers get one SetConfigResponse per finished request, success or failure.
     */
    val setConfigMd get() = mSetConfigMD

    protected fun commitMessagePushConfig() {
        val config = HsDeviceConfig()
        // Only this section is set, so the request carries just this part of the config.
        config.messagePush = deviceConfig?.messagePush
        commitConfig(config)
    }

    protected fun commitCameraAlarmConfig() {
        val config = HsDeviceConfig()
        config.cameraAlarm = deviceConfig?.cameraAlarm
        commitConfig(config)
    }

    protected fun commitIntelligentDetectionConfig() {
        val config = HsDeviceConfig()
        config.intelligentDetection = deviceConfig?.intelligentDetection
        commitConfig(config)
    }

    protected fun commitStorageSettingsConfig() {
        val config = HsDeviceConfig()
        config.storageSettings = deviceConfig?.storageSettings
        commitConfig(config)
    }

    protected fun commitCameraSettingsConfig() {
        val config = HsDeviceConfig()
        config.cameraSettings = deviceConfig?.cameraSettings
        commitConfig(config)
    }

    protected fun commitGeneralFunctionsConfig() {
        val config = HsDeviceConfig()
        config.generalFunctions = deviceConfig?.generalFunctions
        commitConfig(config)
    }

    protected fun commitUserPermissionsConfig() {
        val config = HsDeviceConfig()
        config.userPermissions = deviceConfig?.userPermissions
        commitConfig(config)
    }

    protected fun commitLowPowerDeviceConfig() {
        val config = HsDeviceConfig()
        config.lowPowerDevice = deviceConfig?.lowPowerDevice
        commitConfig(config)
    }

    protected fun commitConfig(config: HsDeviceConfig) {
        commitConfig(config, null, null)
    }

    protected fun commitMessagePushType(config: HsDeviceConfig, notificationType: Int? = null) {
        commitConfig(config, null, notificationType)
    }

    /**
     * commitData is not sent; it is handed back unchanged inside the posted SetConfigResponse.
     */
    protected fun commitConfig(config: HsDeviceConfig, commitData: Any? = null, notificationType: Int?) {
        // With no local config nothing is sent, no loading is shown and no response is posted.
        if (deviceConfig == null) {
            return
        }
        LogUtils.d("设备影子","提交数据 = ${GsonUtil.objToJson(config)}")
        showLoading()
        launch {
            val setConfig = SetConfig()
            setConfig.config = config
            setConfig.device_id = mDeviceId
            // await suspends the coroutine until the server replies.
            val response = LongSeHttp.setDeviceConfig(setConfig).await()
            if (response.success()) {
                // Caches the full local deviceConfig rather than the partial config; the !! relies
                // on deviceConfig staying non-null during the await.
                DeviceCaches.getInstance().addDeviceConfigCache(deviceConfig!!)
                if (notificationType != null) {
                    DeviceCaches.getInstance()
                        .setMessageNotificationType(mDeviceId, notificationType)
                }
                mSetConfigMD.postValue(SetConfigResponse(true, "", commitData))

                // Wake battery devices so they pick up the new config
                mHsDevice?.apply {
                    // Only battery devices get the awakenDevice call, and its callback does
                    // nothing.
                    if (isBatteryDevice()) {
                        awakenDevice(deviceId) {

                        }
                    }
                }
            } else {
                // Failure carries the server's msg so observers can show it.
                mSetConfigMD.postValue(SetConfigResponse(false, response.msg, commitData))
            }
            // Runs after either branch has posted its response.
            dismissLoading()
        }
    }
}
