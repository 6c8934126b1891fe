/*
 * Holds the surveillance alarm settings of one NVR channel for the settings pages: the
 * notification, email, buzzer and camera alarm configs, plus the channel's audio config. Setting
 * mDeviceBean fixes the channel, and getAllConfig then fetches the configs and keeps a loading
 * indicator up until four answers have come in. Each config setter turns its config into a
 * bindable tri-state int (-1 unknown, 1 on, 0 off) that the views observe. The audio config
 * decides, through supportAlarmEnable, whether the camera alarm is offered.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import android.widget.Toast
import androidx.databinding.Bindable

import com.aliyun.iot.ilop.mellaza.HSApplication
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig
import com.hs.smart.bean.response.nvr.NVRSurveillanceNotificationConfig
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ToastUtils

class NVRSurveillanceViewModel : BaseViewModel() {
    /**
     * Stays -1 until the notification config is set. The fragment also writes this value directly
     * after it saves a change.
     */
    var notificationOpen: Int = -1
        @Bindable
        get() = field
        set(value) {
            LogUtils.d("通知布防->$value")
            field = value
            notifyPropertyChanged(62)
        }
    var emailOpen: Int = -1
        @Bindable
        get() = field
        set(value) {
            LogUtils.d("Email布防->$value")
            field = value
            notifyPropertyChanged(20)
        }
    var buzzerOpen: Int = -1
        @Bindable
        get() = field
        set(value) {
            LogUtils.d("蜂鸣器布防->$value")
            field = value
            notifyPropertyChanged(6)
        }

    var cameraAlarmOpen: Int = -1
        @Bindable
        get() = field
        set(value) {
            LogUtils.d("摄像机布防->$value")
            field = value
            notifyPropertyChanged(7)
        }
    var channelNo: Int? = null
    /**
     * Must be set before getAllConfig is called, because that method returns without fetching
     * anything while channelNo is still null.
     */
    var mDeviceBean: LongSeDevice? = null
        set(value) {
            field = value
            if (value != null) {
                channelNo = getChannelNo(value)
            }
        }
    var mNotificationConfig: NVRSurveillanceNotificationConfig? = null
        set(value) {
            field = value
            // A null config maps to -1, so the views show the state as unknown rather than off.
            notificationOpen = if (field == null) -1 else (if (field!!.enable) 1 else 0)
        }
    var mEmailConfig: NVRSurveillanceNotificationConfig? = null
        set(value) {
            field = value
            emailOpen = if (field == null) -1 else (if (field!!.enable) 1 else 0)
        }
    var mBuzzerConfig: NVRSurveillanceNotificationConfig? = null
        set(value) {
            field = value
            buzzerOpen = if (field == null) -1 else (if (field!!.enable) 1 else 0)
        }
    var mCameraAlarmConfig: NVRSurveillanceNotificationConfig? = null
        set(value) {
            field = value
            cameraAlarmOpen = if (field == null) -1 else (if (field!!.enable) 1 else 0)
        }

    var mAudioConfig: NVRChannelAudioConfig? = null
        set(value) {
            field = value
            // A missing audio config counts as no speaker alarm support here.
            supportAlarmEnable = field != null && field!!.speakerAlarmIsSupport
        }
    /**
     * Counts the answers of the current getAllConfig round. It is reset to zero when a new round
     * starts.
     */
    private var mLoadCompleteConfigCount = 0
    /**
     * Called once for every config answer, whether it succeeded or failed. Because failures count
     * too, the loading indicator still closes when some of the requests fail.
     */
    fun checkLoadAllConfig() {
        mLoadCompleteConfigCount++
        // Notification, email, buzzer and camera configs have all answered
        if (mLoadCompleteConfigCount == 4) {
            dismissLoading()
        }
    }

    /**
     * Sends the requests without waiting for one another. The order of the answers doesn't matter,
     * because each answer only updates its own config and the shared count.
     */
    fun getAllConfig() {
        mDeviceBean?.let { bean ->
            if (channelNo == null) {
                return
            }
            val channelNo = channelNo!!.toInt()
            mLoadCompleteConfigCount = 0
            showLoading()
            NVRSettingRequestManager.getController(bean.deviceId)
                .getSurveillanceNotificationConfig(
                    bean,
                    object :
                        NVRSettingCallback<NVRSurveillanceNotificationConfig> {
                        override fun onSuccess(t: NVRSurveillanceNotificationConfig?) {
                            checkLoadAllConfig()
                            mNotificationConfig = t
                        }

                        override fun onFailed(error: String?) {
                            checkLoadAllConfig()
                            // A failure only shows a toast. The earlier config and its flag stay
                            // as they were.
                            ToastUtils.showToast(HSApplication.getInstance(), error, Toast.LENGTH_SHORT)
                        }

                    }
                )

            NVRSettingRequestManager.getController(bean.deviceId)
                .getSurveillanceEmailConfig(
                    bean,
                    object :
                        NVRSettingCallback<NVRSurveillanceNotificationConfig> {
                        override fun onSuccess(t: NVRSurveillanceNotificationConfig?) {
                            checkLoadAllConfig()
                            mEmailConfig = t
                        }

                        override fun onFailed(error: String?) {
                            checkLoadAllConfig()
                            ToastUtils.showToast(HSApplication.getInstance(), error, Toast.LENGTH_SHORT)
                        }

                    }
                )

            NVRSettingRequestManager.getController(bean.deviceId)
                .getSurveillanceBuzzerConfig(
                    bean,
                    object :
                        NVRSettingCallback<NVRSurveillanceNotificationConfig> {
                        override fun onSuccess(t: NVRSurveillanceNotificationConfig?) {
                            checkLoadAllConfig()
                            mBuzzerConfig = t
                        }

                        override fun onFailed(error: String?) {
                            checkLoadAllConfig()
                            ToastUtils.showToast(HSApplication.getInstance(), error, Toast.LENGTH_SHORT)
                        }

                    }
                )
            // The camera alarm request waits for the audio config, because it is only sent when
            // the channel reports speaker alarm support or when that support is unknown.
            getAudioConfig {
                mAudioConfig = it
                // Example: if speakerAlarmIsSupport is false, the camera fetch is skipped and the
                // else branch counts one answer instead. The three other config answers plus this
                // one still reach the count of 4.
                if (it == null || it.speakerAlarmIsSupport) {
                    NVRSettingRequestManager.getController(bean.deviceId)
                        .getSurveillanceCameraConfig(
                            bean,
                            object :
                                NVRSettingCallback<NVRSurveillanceNotificationConfig> {
                                override fun onSuccess(t: NVRSurveillanceNotificationConfig?) {
                                    checkLoadAllConfig()
                                    mCameraAlarmConfig = t
                                }

                                override fun onFailed(error: String?) {
                                    checkLoadAllConfig()
                                    ToastUtils.showToast(HSApplication.getInstance(), error, Toast.LENGTH_SHORT)
                                }

                            }
                        )

                } else {
                    checkLoadAllConfig()
                }
            }

        }
    }

    /**
     * Returns the cached audio config at once without showing loading. Otherwise it fetches the
     * config and hands the result to callback on the main thread. On failure it first posts the
     * error to mNetErrorMD and then passes null.
     */
    fun getAudioConfig(callback: ((NVRChannelAudioConfig?) -> Unit)) {
        if (mAudioConfig != null) {
            callback.invoke(mAudioConfig)
            return
        }
        showLoading()
        mDeviceBean?.let { bean ->
            NVRSettingRequestManager.getController(bean.deviceId)
                .getNVRChannelAudioConfig(bean, object : NVRSettingCallback<NVRChannelAudioConfig> {
                    override fun onSuccess(audioConfig: NVRChannelAudioConfig?) {
                        runOnMainThread {
                            dismissLoading()
                            callback.invoke(audioConfig)
                        }
                    }

                    override fun onFailed(error: String?) {
                        runOnMainThread {
                            dismissLoading()
                            mNetErrorMD.postValue(error)
                            callback.invoke(null)
                        }
                    }

                })
        }
    }

    /**
     * Reads the channel straight from the device. Both this view model and the fragment get the
     * channel through this method.
     */
    fun getChannelNo(deviceBean: LongSeDevice): Int {
        return deviceBean.channelNo
    }

    /**
     * Starts as true, so the camera alarm is shown as supported until an audio config is set.
     */
    var supportAlarmEnable = true
        @Bindable
        get() = field
        set(value) {
            LogUtils.d("是否支持警报->$value")
            field = value
            notifyPropertyChanged(85)
        }
}
