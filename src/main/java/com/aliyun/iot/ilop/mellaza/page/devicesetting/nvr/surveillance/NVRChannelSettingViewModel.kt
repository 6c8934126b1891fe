/*
 * Backs the settings screen for one NVR channel. It reads the channel's base info, audio, light,
 * video-encode and firmware data through the NVRSettingRequestManager controller for the device
 * id, keeps each result in a per-device HashMap and publishes it through LiveData. A firmware
 * upgrade runs as a chain: updateNVRChannelFirmware starts it, loopQueryFirmwareUpgradeProgress
 * polls progress into mFirmwareProgressMD, and then checkIPCUpgradeStatus re-reads the version
 * until no newer firmware is reported. Both polling jobs are stored in fields so that a second
 * start is ignored and onCleared can cancel them.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.hs.http.LongSeHttp
import com.hs.http.R
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.ChannelUpgradeInfoList
import com.hs.smart.bean.response.DeviceUpgradeInfo
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig
import com.hs.smart.bean.response.nvr.NVRChannelBaseInfo
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig
import com.hs.smart.bean.response.nvr.NVRVideoEncodeBean
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.json.JSONObject

class NVRChannelSettingViewModel:BaseViewModel() {
    var mNVRDevice: LongSeDevice?=null
    /**
     * Default channel for getAudioConfig and setAudioConfig when the caller passes no device.
     */
    var mCurrentSelectedChannel: LongSeDevice?=null
    var mQueryFirmwareUpgradeProgressJob: Job?=null
    /**
     * Counts poll rounds of the current progress job; reset to 0 each time a new poll starts.
     */
    private var mQueryLoopCount=0
    val mCurrentNvrChannelAudioConfigMD= MutableLiveData<NVRChannelAudioConfig>()
    val mCurrentNvrChannelLightConfigMD=MutableLiveData<NVRChannelLightConfig>()
    val mCurrentNvrChannelFirmVersionMD=MutableLiveData<DeviceUpgradeInfo?>()
    val mCurrentNvrVideoEncodeBeanMD=MutableLiveData<NVRVideoEncodeBean>()
    /**
     * Receives the device that deleteSharedDevice removed, only after the server reports success.
     */
    val deleteDeviceResultMD= MutableLiveData<LongSeDevice>()

    /**
     * These caches only ever gain entries on successful fetches and nothing here removes them, so
     * after the first fetch the getters answer from memory without a request.
     */
    val mChannelBaseInfoMap: HashMap<LongSeDevice, NVRChannelBaseInfo> = hashMapOf()
    val mChannelAudioConfigMap: HashMap<LongSeDevice, NVRChannelAudioConfig> = hashMapOf()
    val mChannelLightConfigMap: HashMap<LongSeDevice, NVRChannelLightConfig> = hashMapOf()

    /**
     * Filled only by the old-OTA branch of getChannelFirmVersion; new-OTA results live in
     * mChannelUpgradeInfoList instead.
     */
    internal val mChannelFirmVersionMap: HashMap<LongSeDevice, DeviceUpgradeInfo?> = hashMapOf()
    var mNvrVideoEncodeConfigMap: HashMap<LongSeDevice, NVRVideoEncodeBean?> = hashMapOf()


    /**
     * Calls block exactly once: on a cache hit with the stored info, after a request with the data
     * or null, always on the main thread. A success that carries null data still reports an error
     * message and passes null to block.
     */
    fun showChannelBaseInfo(context: Context,deviceBean: LongSeDevice, block: (NVRChannelBaseInfo?) -> Unit) {
        mChannelBaseInfoMap[deviceBean]?.let {
            runOnMainThread {
                block.invoke(it)
            }
            return
        }
        // The loading indicator is shown only on the network path, never for a cache hit.
        showLoading()
        NVRSettingRequestManager.getController(deviceBean.deviceId).getNVRChannelBaseInfo(deviceBean,
            object : NVRSettingCallback<NVRChannelBaseInfo> {
            override fun onSuccess(data: NVRChannelBaseInfo?) {
                runOnMainThread {
                    dismissLoading()
                    if (data != null) {
                        mChannelBaseInfoMap.put(deviceBean, data)
                    } else {
                        mNetErrorMD.postValue(context.getString(R.string.get_deviceinfo_failure))
                    }
                    block.invoke(data)
                }
            }

            override fun onFailed(error: String?) {
                runOnMainThread {
                    dismissLoading()
                    mNetErrorMD.postValue(error)
                    block.invoke(null)
                }
            }
        })
    }


    /**
     * If deviceBean is null, nothing happens and callback is never called. A cache hit calls
     * callback directly on the calling thread, while network results call it on the main thread. A
     * success with a null config dismisses loading but skips the callback.
     */
    fun getAudioConfig(deviceBean: LongSeDevice? = mCurrentSelectedChannel, callback: ((NVRChannelAudioConfig?) -> Unit)? = null) {
        // The device label lets the nested run block refer to the channel as this@device while
        // this is the config.
        deviceBean?.run device@{
            mChannelAudioConfigMap[this]?.let {
                mCurrentNvrChannelAudioConfigMD.postValue(it)
                callback?.invoke(it)
                return
            }
            showLoading()
            NVRSettingRequestManager.getController(deviceId).
                    getNVRChannelAudioConfig(this, object : NVRSettingCallback<NVRChannelAudioConfig> {
                override fun onSuccess(audioConfig: NVRChannelAudioConfig?) {

                    runOnMainThread {
                        dismissLoading()
                        audioConfig?.run {
                            // The same instance goes into the cache and the LiveData, so later
                            // edits to the LiveData value also change the cached entry.
                            mChannelAudioConfigMap.put(this@device, this)
                            mCurrentNvrChannelAudioConfigMD.postValue(this)
                            callback?.invoke(this)
                        }
                    }
                }

                override fun onFailed(error: String?) {
                    runOnMainThread {
                        dismissLoading()
                        mNetErrorMD.postValue(error)
                        callback?.invoke(null)
                    }
                }
            })
        }
    }

    /**
     * Null arguments leave the matching field unchanged. For example, enable=true with volume=null
     * changes only micEnable. The result callbacks here are not moved to the main thread.
     */
    fun setAudioConfig(
        deviceBean: LongSeDevice? = mCurrentSelectedChannel,
        enable: Boolean? = null,
        volume: Int? = null) {
        deviceBean?.run {
            showLoading()
            // Works on the config object already held in mCurrentNvrChannelAudioConfigMD, editing
            // it in place before the request is sent.
            mCurrentNvrChannelAudioConfigMD.value?.let {volumeConfig->
                volumeConfig.channel=this.channelNo
                enable?.run {
                    volumeConfig.micEnable=this
                }
                volume?.run {
                    volumeConfig.speakerVolume=this
                }
                NVRSettingRequestManager.getController(deviceId).setNVRChannelAudioConfig(this, volumeConfig, object : NVRSettingCallback<Void> {
                    override fun onSuccess(data: Void?) {
                        dismissLoading()
                        mCurrentNvrChannelAudioConfigMD.postValue(volumeConfig)
                    }

                    override fun onFailed(error: String?) {
                        dismissLoading()
                        mNetErrorMD.postValue(error)
                    }
                })
            }

        }
    }

    /**
     * Progress shared by the upgrade chain: 0..89 is the raw transfer progress, 90 means the
     * firmware was sent, 100 means the upgrade finished, and -1 means failure or timeout.
     */
    val mFirmwareProgressMD = MutableLiveData(0)

    /**
     * callback(true) means only that the device accepted the start request. Polling is started
     * first, and the upgrade itself is tracked through mFirmwareProgressMD.
     */
    fun updateNVRChannelFirmware(version:String, channelId: Int, deviceBean: LongSeDevice, callback: (Boolean) -> Unit) {
        LogUtils.d("开始升级IPC固件")
        NVRSettingRequestManager.getController(deviceBean.deviceId).setChannelUpdateFirmVersion(deviceBean,version, object :
            NVRSettingCallback<Void> {
            override fun onSuccess(data: Void?) {
                LogUtils.d("开始升级IPC固件成功")
                loopQueryFirmwareUpgradeProgress(deviceBean, channelId)
                callback(true)
            }

            override fun onFailed(error: String?) {
                LogUtils.d("开始升级IPC固件失败："+error)
                callback(false)
            }
        })
    }

    fun loopQueryFirmwareUpgradeProgress(deviceBean: LongSeDevice, channelId: Int) {
        // While the stored job is active, further calls do nothing, so only one poll runs at a time.
        if (mQueryFirmwareUpgradeProgressJob?.isActive == true) return
        mQueryLoopCount=0
        // Each round fires an asynchronous progress request and then reads the last posted value.
        // It pauses 1.5 s only while that value is in 0..88. The request callbacks end the job for
        // the other outcomes.
        mQueryFirmwareUpgradeProgressJob = launchBackgroundSuspend {
            while (isActive) {
                ++mQueryLoopCount
                LogUtils.d("查询升级进度：第${mQueryLoopCount} 次")
                // With 1.5 s between rounds, 120 rounds is roughly three minutes of polling before
                // the job stops asking and moves on to the version check.
                if (mQueryLoopCount >= 120) {
                    checkIPCUpgradeStatus(deviceBean, channelId)
                    // cancel marks the job as finished, and the labelled return leaves the loop at
                    // once.
                    this.cancel()
                    return@launchBackgroundSuspend
                }
                NVRSettingRequestManager.getController(deviceBean.deviceId)
                    .getChannelUpdateProgress(deviceBean, object : NVRSettingCallback<String> {
                        override fun onSuccess(t: String?) {
                            t?.run {
                                // The response is JSON whose integer "process" field is the
                                // transfer percentage.
                                val json = JSONObject(this)
                                if (json.has("process")) {
                                    val process = json.optInt("process")
                                    // Any value from 89 up counts as transfer done and is posted
                                    // as 90. For example, 95 is shown as 90. The version check is
                                    // started through a fresh launchBackgroundSuspend call before
                                    // this poll job is cancelled.
                                    if (process >= 89) {
                                        mFirmwareProgressMD.postValue(90)
                                        LogUtils.d("固件发送完毕，等待升级，5s后检查固件版本")
                                        launchBackgroundSuspend {
                                            checkIPCUpgradeStatus(deviceBean, channelId)
                                        }
                                        this@launchBackgroundSuspend.cancel()
                                        return
                                    }
                                    //失败
                                    if (process == -1) {
                                        LogUtils.d("获取进度失败: 进度-1")
                                        mFirmwareProgressMD.postValue(-1)
                                        this@launchBackgroundSuspend.cancel()
                                        return
                                    }
                                    mFirmwareProgressMD.postValue(process)
                                } else {
                                    LogUtils.d("获取进度失败: 解析json失败 $this")
                                    mFirmwareProgressMD.postValue(-1)
                                    this@launchBackgroundSuspend.cancel()
                                    return
                                }
                            }
                        }

                        // A failed request also posts -1 and ends the poll job.
                        override fun onFailed(error: String?) {
                            LogUtils.d("获取进度失败:${error}")
                            mFirmwareProgressMD.postValue(-1)
                            this@launchBackgroundSuspend.cancel()
                        }
                    })
                // Because the request above is asynchronous and postValue delivers later, this
                // value usually comes from an earlier round's response, or is still the initial 0.
                val progress = mFirmwareProgressMD.value ?: 0
                if (progress in 0..88) {
                    delay(1500)
                    continue
                }
            }
        }
    }

    /**
     * The version-check job and its round counter, guarded the same way as the progress poll.
     */
    var mCheckIPCUpgradeStatusJob: Job? = null
    private var mCheckIPCUpgradeStatusCount = 0

    /**
     * 检查设备固件状态
     */
    fun checkIPCUpgradeStatus(deviceBean: LongSeDevice, channelId: Int) {
        if (mCheckIPCUpgradeStatusJob?.isActive == true) return
        mCheckIPCUpgradeStatusCount = 0
        mCheckIPCUpgradeStatusJob = launchBackgroundSuspend {
            while (isActive) {
                ++mCheckIPCUpgradeStatusCount
                LogUtils.d("当前检查版本第${mCheckIPCUpgradeStatusCount}次")
                // On round 31 it posts -1 and cancels. The following delay is cancellable and
                // throws, so that round makes no request. The total wait is therefore about 30 × 5
                // s = 150 s.
                if (mCheckIPCUpgradeStatusCount > 30) {
                    LogUtils.d("升级超时")
                    mFirmwareProgressMD.postValue(-1)
                    this@launchBackgroundSuspend.cancel()
                }
                delay(5000)
                // The callback arrives whenever the request completes, so it can land during the
                // next round's delay.
                getChannelFirmVersion(deviceBean, channelId, refresh = true) {
                    it?.run {
                        LogUtils.d("ChannelVersion $it")
                        if (TextUtils.isEmpty(newfirmware)){
                        mFirmwareProgressMD.postValue(100)
                        this@launchBackgroundSuspend.cancel()
                    } } ?: LogUtils.d("ChannelVersion NULL")
                }
            }
        }
    }


    /**
     * For devices whose capability has ch_ota == 1, the answer comes from
     * version_info.upgrade_status == 1 without a request, and a missing version_info gives false.
     * Any other device asks getChannelFirmVersion and reports true when newfirmware is non-empty.
     */
    fun checkHasNewVersion(deviceBean: LongSeDevice, refresh: Boolean = false, callback: (Boolean) -> Unit) {
        deviceBean.capability?.run {
            ch_ota?.run {
                if (this == 1) {
                    callback.invoke(deviceBean.version_info?.run { upgrade_status == 1 } ?: false)
                    return
                }
            }

        }

        getChannelFirmVersion(deviceBean, deviceBean.channelNo, refresh = refresh) {
            callback.invoke(!TextUtils.isEmpty(it?.newfirmware))
        }
    }
    /**
     * Last list parsed on the new-OTA path, shared by all channels and used as a fallback cache by
     * channel number.
     */
    internal var mChannelUpgradeInfoList: ChannelUpgradeInfoList? = null
     fun getChannelFirmVersion(
        currentSelectChannelDevice: LongSeDevice,
        channelId: Int,
        refresh: Boolean = false,
        callback: (DeviceUpgradeInfo?) -> Unit
    ) {
        // Looks in the per-device map first, then takes the last list entry with the same channel.
        val result: DeviceUpgradeInfo? = mChannelFirmVersionMap[currentSelectChannelDevice] ?: run {
            mChannelUpgradeInfoList?.channelUpgradeInfoList?.lastOrNull { it.channel == currentSelectChannelDevice.channel }
        }
        // The cached value is used only when refresh is false, something was found, and the device
        // is not currently upgrading.
        if (!refresh && result != null && !currentSelectChannelDevice.isUpgrading()) {
            mCurrentNvrChannelFirmVersionMD.postValue(result)
            callback.invoke(result)
            return
        }

       NVRSettingRequestManager.getController(currentSelectChannelDevice.deviceId).getChannelFirmVersion(
            currentSelectChannelDevice,
            object : NVRSettingCallback<String> {
                override fun onSuccess(s: String?) {
                    // A null response string ends here, and callback is not called.
                    s?.run {
                        LogUtils.d("获取通道版本信息：${this}")
                       // New-OTA devices return a list for all channels: each entry updates the
                       // matching sibling under the parent device, and the callback runs for each
                       // entry matching this channel. Other devices return one object, which is
                       // also stored in mChannelFirmVersionMap.
                       if (currentSelectChannelDevice.supportNewOta()) {
                            mChannelUpgradeInfoList = GsonUtil.jsonToObject(this, ChannelUpgradeInfoList::class.java)
                            mChannelUpgradeInfoList?.channelUpgradeInfoList?.run {
                                forEach {
                                    //同步父设备下对应通道的升级状态
                                    currentSelectChannelDevice.getParentDevice()?.run {
                                        deviceList?.run {
                                            forEach { device ->
                                                if (device.channel == it.channel) {
                                                    // An upgrading entry sets only the upgrading flag.
                                                    // Otherwise, the sibling's new-version flag follows
                                                    // the entry.
                                                    if (it.isUpgrading()) {
                                                        device.setUpgrading(true)
                                                    } else {
                                                        device.setHasNewVersionInfo(it.hasNewVersion())
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (it.channel == currentSelectChannelDevice.channel) {
                                        mCurrentNvrChannelFirmVersionMD.postValue(it)
                                        callback.invoke(it)
                                    }
                                }
                            }
                        } else {
                            GsonUtil.jsonToObject(this, DeviceUpgradeInfo::class.java)?.run {
                                mCurrentNvrChannelFirmVersionMD.postValue(this)
                                mChannelFirmVersionMap.put(currentSelectChannelDevice, this)
                                callback.invoke(this)
                            }
                        }
                    }
                }

                override fun onFailed(error: String?) {
                    LogUtils.d("检查版本信息error:${error}")
                    callback.invoke(null)
                }
            })
    }
    fun getChannelVideoEncode(
        deviceBean: LongSeDevice,
        channelId: Int,
        refreshData: Boolean = false
    ) {
        // Answers from the cache unless refreshData is true. Failures are only logged, and nothing
        // is posted.
        if (mNvrVideoEncodeConfigMap[deviceBean] != null && !refreshData) {
            mCurrentNvrVideoEncodeBeanMD.postValue(mNvrVideoEncodeConfigMap[deviceBean])
            return
        }
        NVRSettingRequestManager.getController(deviceBean.deviceId).getNVRChannelVideoEncode(
            deviceBean,
            object : NVRSettingCallback<NVRVideoEncodeBean> {

                override fun onSuccess(t: NVRVideoEncodeBean?) {
                    t?.run {
                        LogUtils.d("获取视频编码参数成功：${t}")
                        mNvrVideoEncodeConfigMap.put(deviceBean, t)
                        mCurrentNvrVideoEncodeBeanMD.postValue(t)
                    }
                }

                override fun onFailed(error: String?) {
                    LogUtils.d("获取视频编码参数失败：${error}")
                }
            })
    }

    /**
     * Passes the caller's callback straight through. mNvrVideoEncodeConfigMap is not updated here,
     * so the old entry stays until getChannelVideoEncode runs with refreshData = true.
     */
    fun saveChannelVideoEncode(currentSelectedChannel:LongSeDevice, currentNVRVideoEncodeBean: NVRVideoEncodeBean, callback:NVRSettingCallback<Void>) {
        NVRSettingRequestManager.getController(currentSelectedChannel.deviceId).setNVRChannelVideoEncode(currentSelectedChannel,
            currentNVRVideoEncodeBean, callback)

    }
    /**
     * Unlike the audio path, no loading indicator is shown. A cache hit posts the stored config
     * and returns.
     */
    fun getNVRChannelLightConfig(context: Context,deviceBean: LongSeDevice) {
        mChannelLightConfigMap[deviceBean]?.let {
            mCurrentNvrChannelLightConfigMD.postValue(it)
            return
        }

        NVRSettingRequestManager.getController(deviceBean.deviceId).getChannelLightConfig(
            deviceBean,
            deviceBean.channelNo,
            object : NVRSettingCallback<String> {

                override fun onSuccess(t: String?) {
                    t?.run {
                        val lightConfig = GsonUtil.jsonToObject(this, NVRChannelLightConfig::class.java)
                        mChannelLightConfigMap.put(deviceBean, lightConfig)
                        mCurrentNvrChannelLightConfigMD.postValue(lightConfig)
                    }
                }

                override fun onFailed(error: String?) {
                    // A null or empty error falls back to the localized light-config message.
                    if (error != null&& error!="") {
                        mNetErrorMD.postValue(error)
                    } else {
                        mNetErrorMD.postValue(context.getString(R.string.get_light_tips))
                    }
                }
            })
    }


    /**
     * Steps on success: the channel is removed from DeviceCaches, its parent is removed too if the
     * parent's deviceList is then empty, the cache version is increased after both removals, and
     * the device is posted. A failure posts the server message instead.
     */
    fun deleteSharedDevice(longSeDevice: LongSeDevice) {
        mLoadingMD.postValue(true)
        launch {
            val awaitDelete = LongSeHttp.deleteShareDevice(null, longSeDevice.deviceId, longSeDevice.channelNo).await()
            mLoadingMD.postValue(false)
            if(awaitDelete.success()){
                DeviceCaches.getInstance().removeDevice(longSeDevice)
                longSeDevice.getParentDevice()?.run {
                    if (deviceList.isEmpty()) {
                        DeviceCaches.getInstance().removeDevice(this)
                    }
                }
                DeviceCaches.getInstance().increaseVersion()
                deleteDeviceResultMD.postValue(longSeDevice)
            } else {
                mNetErrorMD.postValue(awaitDelete.msg)
            }
        }
    }


    /**
     * Cancels both upgrade polling jobs so that neither keeps posting after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mQueryFirmwareUpgradeProgressJob?.cancel()
        mCheckIPCUpgradeStatusJob?.cancel()
    }


}
