/*
 * Holds one NVR channel's detection settings: it fetches them remotely, keeps them in a bindable
 * property and builds a per-weekday schedule map from them. Edits to the enable flags or alarm
 * volume are written into the cached config object, which is then sent whole. On success the
 * property is reassigned so that bindings refresh. mDeviceBean must be set first, or the fetch and
 * edit methods return without doing anything. The light and audio lookups take the device as an
 * argument and hand their results to a lambda.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr

import android.content.Context
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.main.R
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig
import com.hs.smart.bean.response.nvr.NVRDetectionConfig
import com.hs.smart.bean.response.nvr.NVRRecordDayBean
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil

class NVRChannelDetectionViewModel : BaseViewModel() {
    /**
     * Its deviceId picks the request controller, and its channelNo is stamped onto the configs.
     */
    var mDeviceBean: LongSeDevice? = null
    /**
     * Entries are only added or overwritten, never cleared, so a weekday missing from a newer
     * schedule keeps its older list.
     */
    val mTimedPlanMap = hashMapOf<Int, ArrayList<NVRRecordDayBean>>()

    @get:Bindable
    var channelDetectionConfig: NVRDetectionConfig? = null
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    /**
     * When the same weekDay appears twice in schedTime, the later entry wins. Nothing happens when
     * the config or schedTime is null.
     */
    fun parseAlarmTimeList() {
        channelDetectionConfig?.schedTime?.forEach {
            mTimedPlanMap[it.weekDay] = it.oneDay
        }
    }

    /**
     * Written with postValue, so it may be updated from any thread and observers see only the
     * latest value.
     */
    val mCurrentWeekDayMD: MutableLiveData<Int> = MutableLiveData(0)

    @get:Bindable
    var currentWeekDay: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(14)
        }

    fun setCurrentWeekDayMD(weekDay: Int) {
        mCurrentWeekDayMD.postValue(weekDay)
    }

    fun getChannelDetectionConfigRemote(context: Context) {
        val device = mDeviceBean ?: return
        showLoading()
        // On success the config is assigned before parseAlarmTimeList runs, because that method
        // reads the property. A null result only dismisses loading. A null error falls back to the
        // network_error string.
        NVRSettingRequestManager.getController(device.deviceId)
            .getNVRChannelDetectionConfig(device, object : NVRSettingCallback<NVRDetectionConfig> {
                override fun onSuccess(t: NVRDetectionConfig?) {
                    dismissLoading()
                    t?.let {
                        it.channel = device.channelNo
                        channelDetectionConfig = it
                        parseAlarmTimeList()
                    }
                }

                override fun onFailed(error: String?) {
                    dismissLoading()
                    mNetErrorMD.postValue(error ?: context.getString(R.string.network_error))
                }
            })
    }

    /**
     * A null flag leaves that field unchanged. For example, passing only humanEnable = false sends
     * the stored config with just that flag changed. This needs a previously fetched config.
     * onConfigSuccess runs only after the request succeeds.
     */
    fun setChannelDetectionConfig(
        lightEnable: Boolean? = null,
        soundEnable: Boolean? = null,
        motionEnable: Boolean? = null,
        humanEnable: Boolean? = null,
        vehicleEnable: Boolean? = null,
        petEnable: Boolean? = null,
        onConfigSuccess: () -> Unit
    ) {
        val device = mDeviceBean ?: return
        val config = channelDetectionConfig ?: return
        config.channel = device.channelNo
        lightEnable?.let {
            config.alarmLightEnable = it
        }
        soundEnable?.let {
            config.alarmSoundEnable = it
        }
        motionEnable?.let {
            config.motionEnable = it
        }
        humanEnable?.let {
            config.humanEnable = it
        }
        vehicleEnable?.let {
            config.vehicleEnable = it
        }
        petEnable?.let {
            config.petEnable = it
        }
        showLoading()
        NVRSettingRequestManager.getController(device.deviceId)
            .setNVRChannelDetectionConfig(
                device,
                config,
                object : NVRSettingCallback<Void> {
                    override fun onSuccess(t: Void?) {
                        dismissLoading()
                        // This is the same object, but reassigning it goes through the setter,
                        // which notifies bound views.
                        channelDetectionConfig = config
                        onConfigSuccess()
                    }

                    override fun onFailed(error: String?) {
                        dismissLoading()
                        // Unlike the fetch, a null error is posted as is, with no fallback text.
                        mNetErrorMD.postValue(error)
                    }

                })
    }

    /**
     * Uses the same send path as the flag setter, but a failure is only logged and nothing is
     * posted to mNetErrorMD.
     */
    fun setAlarmVolume(volume: Int) {
        val device = mDeviceBean ?: return
        val nvrDetectionConfig = channelDetectionConfig ?: return
        nvrDetectionConfig.alarmSoundVolume = volume
        showLoading()
        NVRSettingRequestManager.getController(device.deviceId)
            .setNVRChannelDetectionConfig(
                device,
                nvrDetectionConfig,
                object : NVRSettingCallback<Void> {
                    override fun onSuccess(t: Void?) {
                        dismissLoading()
                        channelDetectionConfig = nvrDetectionConfig
                        LogUtils.d("设置音量成功")
                    }

                    override fun onFailed(error: String?) {
                        LogUtils.e("设置音量失败:$error")
                        dismissLoading()
                    }
                })
    }

    /**
     * The response arrives as a JSON string and is parsed with GsonUtil before block runs. A null
     * response skips block. A null or empty error is replaced by the get_light_tips string.
     */
    fun getNVRChannelLightConfig(
        context: Context, deviceBean: LongSeDevice, block: (NVRChannelLightConfig) -> Unit
    ) {
        NVRSettingRequestManager.getController(deviceBean.deviceId)
            .getChannelLightConfig(
                deviceBean,
                deviceBean.channelNo,
                object : NVRSettingCallback<String> {
                    override fun onSuccess(t: String?) {
                        t?.let {
                            block.invoke(GsonUtil.jsonToObject(it, NVRChannelLightConfig::class.java))
                        }
                    }

                    override fun onFailed(error: String?) {
                        if (error.isNullOrEmpty()) {
                            mNetErrorMD.postValue(context.getString(com.hs.http.R.string.get_light_tips))
                        } else {
                            mNetErrorMD.postValue(error)
                        }
                    }
                })
    }

    fun getAudioConfig(
        context: Context, deviceBean: LongSeDevice, block: (NVRChannelAudioConfig?) -> Unit
    ) {
        NVRSettingRequestManager.getController(deviceBean.deviceId)
            .getNVRChannelAudioConfig(
                deviceBean,
                object : NVRSettingCallback<NVRChannelAudioConfig> {
                    override fun onSuccess(audioConfig: NVRChannelAudioConfig?) {
                        // Both callbacks switch to the main thread before touching loading state
                        // or calling block. Block may receive null.
                        runOnMainThread {
                            dismissLoading()
                            block(audioConfig)
                        }
                    }

                    override fun onFailed(error: String?) {
                        runOnMainThread {
                            dismissLoading()
                            if (error.isNullOrEmpty()) {
                                // Uses the same fallback text as the light lookup when the error
                                // is null or empty.
                                mNetErrorMD.postValue(context.getString(com.hs.http.R.string.get_light_tips))
                            } else {
                                mNetErrorMD.postValue(error)
                            }
                        }
                    }
                })
    }
}
