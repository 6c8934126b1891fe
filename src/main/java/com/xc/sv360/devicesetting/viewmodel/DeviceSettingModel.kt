/*
 * A view model for a device settings screen. It loads device info, device config, the 4G card type
 * and email server lists through LongSeHttp, and it pushes setting changes through the inherited
 * commitConfig. Results leave through MutableLiveData fields set with postValue, and failures go
 * to the inherited mNetErrorMD; showLoading and dismissLoading wrap most requests. Deletions
 * update DeviceCaches by raising its version and removing the device or channel entry. A
 * one-second ticker keeps a bound clock string current until stopCurrentTimeJob or onCleared
 * cancels it.
 */
package com.xc.sv360.devicesetting.viewmodel

import android.widget.Toast
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.EmailServerSetting
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.device.HsEmailSetting
import com.hs.smart.bean.device.HsSmartHubLightStatus
import com.hs.smart.bean.device.HsSmartHubSpeakerConfig
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.SurveillanceSetup
import com.hs.smart.bean.param.EmptyParam
import com.hs.smart.bean.param.HsDeleteSmartHubIpcParam
import com.hs.smart.bean.response.service4g.HsCarType
import com.hs.smart.device.api.HsDeviceRequest
import com.hs.smart.device.api.HsDeviceSettingCallback
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.BR
import com.xc.sv360.devicesetting.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

open class DeviceSettingModel : BaseSetConfigViewModel() {

    /**
     * The pattern is hours, minutes and seconds, then year, month and day separated by dots, in
     * the default locale.
     */
    private val mSmartHubTimeSyncFormat = SimpleDateFormat("HH:mm:ss yyyy.MM.dd", Locale.getDefault())

    var mIntent:String? = null
    /**
     * Holds the ticker coroutine so that a second start can cancel the first and a stop can end
     * it.
     */
    private var mCurrentTimeJob: Job? = null

    // 当前时间时间戳，毫秒
    @get:Bindable
    var mCurrentTimeInMs: Long = System.currentTimeMillis()
        set(value) {
            // Each assignment also sets mCurrentTimeFormat, so one tick refreshes the bound text.
            // The property initializer does not run this setter, so the text stays empty until the
            // first assignment.
            field = value
            mCurrentTimeFormat = mSmartHubTimeSyncFormat.format(value)
        }

    @get:Bindable
    var mCurrentTimeFormat: String = ""
        set(value) {
            field = value
            // While the ticker runs, this logs once per second.
            LogUtils.d(value)
            // Only the formatted text notifies data binding; mCurrentTimeInMs itself never calls
            // notifyPropertyChanged.
            notifyPropertyChanged(BR.mCurrentTimeFormat)
        }

    var deviceInfo: LongSeDevice? = null

    private var mEmailServerSettings: List<EmailServerSetting>? = null

    @get:Bindable
    var editEmailSetting: HsEmailSetting? = null

    //设备配置数据
    val deviceConfigDataLiveData = MutableLiveData<HsDeviceConfig>()
    // 删除设备结果
    val deleteDeviceLiveData = MutableLiveData<String>()
    var finish: Boolean? = null
    var hsRefreshDevice: LongSeDevice? = null

    val deviceInfoLiveData = MutableLiveData<LongSeDevice>()

    /**
     * Loading is shown before launch and dismissed after the await on both branches. Success posts
     * the device to deviceInfoLiveData, and failure posts the server message.
     */
    fun getDeviceInfoData(deviceId: String, isSmartHubChannel: Boolean? = false) {
        showLoading()
       launch {
           LongSeHttp.getDeviceById(deviceId,isSmartHubChannel).await().run {
               dismissLoading()
               if(success()) {
                   deviceInfoLiveData.postValue(data)
               }else {
                   mNetErrorMD.postValue(msg)
               }
           }
       }
    }

    /**
     * deviceResetResult receives true or false. deviceRebootResult and devicePasswordModifyResult
     * only ever receive true, because their failures go to mNetErrorMD.
     */
    val deviceResetResult = MutableLiveData<Boolean>()
    val deviceRebootResult = MutableLiveData<Boolean>()
    val devicePasswordModifyResult = MutableLiveData<Boolean>()

    /**
     * getDevice throws UninitializedPropertyAccessException if setDevice has not run first.
     */
    private lateinit var hsDevice: LongSeDevice

    fun get4gCarType(deviceBean: LongSeDevice){
        // Without an iccid, an empty HsCarType with source 0 is posted at once, so the observer
        // still gets an answer without a network call.
        if(deviceBean.device_info_extend?.iccid == null){
            mCarTypeMD.postValue(HsCarType(null, 0, null))
            return
        }
        launch {
            // Loading starts only after this check, so an early return leaves no spinner to
            // dismiss.
            val iccid = deviceBean.device_info_extend?.iccid?:return@launch
            showLoading()
            val res = LongSeHttp.get4gCarType(iccid).await()
            if(res.success()){
                // Only a successful result carries the iccid and the deviceId; the failure result
                // matches the empty one above.
                HsCarType(iccid,res.data?.source,res.data?.url,deviceBean.deviceId).let {
                    mCarTypeMD.postValue(it)
                }
            }else{
                mCarTypeMD.postValue(HsCarType(null, 0, null))
            }
            dismissLoading()
        }
    }
    /**
     * A device with a null deviceId triggers nothing. On success, the config is kept in the
     * inherited deviceConfig so that later edits such as setDrawTargetEnable can change it in
     * place.
     */
    fun getDeviceConfig(device: LongSeDevice) {
        device.deviceId?.let {
            launch {
                val result = LongSeHttp.getDeviceConfigDataKt(it).await()
                dismissLoading()
                if (result.success()) {
                    deviceConfig = result.data?.config
                    deviceConfigDataLiveData.postValue(deviceConfig)
                } else {
                    mNetErrorMD.postValue(result.msg)
                }
            }
        }
    }

    fun startCurrentTimeJob() {
        // Cancelling first means repeated starts never leave two tickers writing the clock.
        mCurrentTimeJob?.cancel()
        mCurrentTimeJob = launch {
            // isActive and the cancellable delay both end the loop once the job is cancelled;
            // otherwise it updates every 1000 ms.
            while (isActive) {
                mCurrentTimeInMs = System.currentTimeMillis()
                delay(1000)
            }
        }
    }

    fun deleteDevice(deviceId: String,channelNoList:List<String>?=null) {
       launch {
           val res = LongSeHttp.deleteDevice(deviceId, channelNoList).await()
           if(res.success()){
               // Success is posted before the cache work below, so observers can react before the
               // cache is updated.
               deleteDeviceLiveData.postValue("success")
               // The bean must be read before removeDevice at the end; after that the lookup would
               // no longer find it.
               val deviceBean = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)
               if(deviceBean?.isBatteryDevice() == true){
                   awakenDevice(deviceBean.deviceId) {
                   }
               }
               // The version is raised and then the entry is removed, both only on success.
               DeviceCaches.getInstance().increaseVersion()
               DeviceCaches.getInstance().removeDevice(deviceId)
           }else{
               mNetErrorMD.postValue(res.msg)
           }
       }
    }

    /**
     * 通过云端接口删除智能网关的通道
     * @param smartHubDeviceId 智能网关的deviceId
     * @param channelDeviceId 通道的deviceId
     * @param channelNo 通道序号
     */
    fun deleteSmartHubChannelRemote(smartHubDeviceId: String?, channelDeviceId: String?, channelNo: Int?) {
        // A missing channel number shows a toast, while missing ids return silently. Here
        // channelNo is only checked: the request sends just the channel deviceId.
        if (channelNo == null) {
            ToastUtils.showToast(BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.hs_common_device_param_exception), Toast.LENGTH_SHORT)
            return
        }
        if (smartHubDeviceId == null || channelDeviceId == null ) {
            return
        }
        showLoading()
        launch {
            // This is the same cloud delete endpoint that deleteDevice uses, with the channel id
            // as the only list entry.
            val result = LongSeHttp.deleteDevice(smartHubDeviceId, listOf(channelDeviceId)).await()
            dismissLoading()
            if (result.success()) {
                DeviceCaches.getInstance().increaseVersion()
                DeviceCaches.getInstance().getDeviceBeanByDeviceId(smartHubDeviceId)?.let { deviceBean ->
                    val deviceList = deviceBean.deviceList as MutableList<LongSeDevice>
                    val iterator = deviceList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.deviceId == channelDeviceId) {
                            // Removing through the list during iteration is followed at once by
                            // break, so the iterator is never advanced again. Only the first
                            // matching channel is removed.
                            deviceList.remove(next)
                            break
                        }
                    }
                }
                deleteDeviceLiveData.postValue("success")
            } else {
                mNetErrorMD.postValue(result.msg)
            }
        }
    }

    /**
     * This path goes through HsDeviceRequest with both the channel deviceId and the channel
     * number, instead of the cloud endpoint. On success it updates the cache the same way as
     * deleteSmartHubChannelRemote.
     */
    fun deleteSmartHubChannel(smartHubDeviceId: String, channelDeviceId: String, channelNo: Int) {
        showLoading()
        launch {
            val param = HsDeleteSmartHubIpcParam(channelDeviceId, channelNo)
            HsDeviceRequest.getInstance().deleteIpCameraToSmartHub(smartHubDeviceId, param, object : HsDeviceSettingCallback<EmptyParam> {
                override fun onSuccess(data: EmptyParam) {
                    dismissLoading()
                    DeviceCaches.getInstance().increaseVersion()
                    DeviceCaches.getInstance().getDeviceBeanByDeviceId(smartHubDeviceId)?.let { deviceBean ->
                        val deviceList = deviceBean.deviceList as MutableList<LongSeDevice>
                        val iterator = deviceList.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.deviceId == channelDeviceId) {
                                deviceList.remove(next)
                                break
                            }
                        }
                    }
                    deleteDeviceLiveData.postValue("success")
                }

                override fun onFailed(errorMsg: String) {
                    dismissLoading()
                    mNetErrorMD.postValue(errorMsg)
                }

            })
        }
    }

    //获取邮箱服务器配置，已获取过则直接返回缓存
    suspend fun requestDeviceEmailConfig(): List<EmailServerSetting>? = suspendCancellableCoroutine { cancellableCoroutine ->
        if (mEmailServerSettings == null) {
            // The first call fetches in a separate coroutine and resumes the caller from it; later
            // calls return the cached list straight away.
            launch {
                val result = LongSeHttp.getEmailSettingList().await()
                if (result.success()) {
                    // A success with no list caches an empty list, so no later call fetches again.
                    // A failure caches nothing, so the next call retries.
                    mEmailServerSettings = result.data?.list ?: arrayListOf()
                    cancellableCoroutine.resume(mEmailServerSettings)
                } else {
                    cancellableCoroutine.resume(null)
                    mNetErrorMD.postValue(result.msg)
                }
            }
        } else {
            cancellableCoroutine.resume(mEmailServerSettings)
        }
    }

    fun modifyLightStatus(enable: Boolean) {
        // The config sent holds only lightStatus, with enable set to 1 or 0, so no other setting
        // is included in this request.
        val deviceConfig = HsDeviceConfig()
        deviceConfig.lightStatus = HsSmartHubLightStatus().also {
            it.enable = if (enable) 1 else 0
        }
        commitConfig(deviceConfig,deviceConfig.lightStatus, null)
    }

    fun getDeviceId(): String {
        return mDeviceId
    }

    fun  getDevice(): LongSeDevice {
        return hsDevice
    }
    fun setDevice(device: LongSeDevice) {
        hsDevice = device
    }
    /**
     * As with the light and volume setters, the sent config holds only the email part.
     */
    fun commitEmail(emailSetting: HsEmailSetting) {
        val deviceConfig = HsDeviceConfig()
        deviceConfig.emailSetting = emailSetting
        commitConfig(deviceConfig,emailSetting, null)
    }

    /**
     * 返回磁盘是否正常
     */
    suspend fun checkFormatResult(deviceIdx: Int): Boolean = withContext(viewModelScope.coroutineContext) {
        // mDeviceId must already be set. The freshly fetched config replaces the cached
        // deviceConfig.
        val result = LongSeHttp.getSmartHubDeviceConfigData(mDeviceId).await()
        var isNormal = false
        if (result.success()) {
            val deviceConfig = result.data?.config
            if (deviceConfig != null) {
                this@DeviceSettingModel.deviceConfig = deviceConfig
                deviceConfig.storageStatus?.device?.forEach { device ->
                    if (device.deviceIdx == deviceIdx) {
                        // If several entries share the index, the last one decides the result.
                        // With no match, or a failed request, the method returns false.
                        isNormal = device.isNormal()
                        DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)?.device_info_extend?.storage_capacity?.forEach {
                            if (it.storage_num == deviceIdx) {
                                // After a format, the cached capacity is marked as fully free. For
                                // example, an entry with storage_num 1 and storage_total 500 gets
                                // storage_available 500.
                                it.storage_available = it.storage_total
                            }
                        }
                    }
                }
            }
        }

        return@withContext isNormal
    }

    fun modifySmartHubVolume(progress: Int) {
        val deviceConfig = HsDeviceConfig()
        deviceConfig.speaker = HsSmartHubSpeakerConfig().also {
            // The slider progress is sent unchanged as the volume.
            it.volume = progress
        }
        commitConfig(deviceConfig,deviceConfig.speaker, null)
    }

    fun factoryResetDevice() {
        // No loading indicator is shown here. Failure posts both false and the message.
        HsDeviceRequest.getInstance().factoryResetDevice(mDeviceId, object : HsDeviceSettingCallback<EmptyParam> {
            override fun onSuccess(data: EmptyParam) {
                deviceResetResult.postValue(true)
            }

            override fun onFailed(errorMsg: String) {
                deviceResetResult.postValue(false)
                mNetErrorMD.postValue(errorMsg)
            }
        })
    }

    fun simpleResetDevice() {
        HsDeviceRequest.getInstance().simpleResetDevice(mDeviceId, object : HsDeviceSettingCallback<EmptyParam> {
            override fun onSuccess(data: EmptyParam) {
                // The success text is posted on the error channel, so the same observer shows both
                // outcomes.
                mNetErrorMD.postValue(BaseApplication.getInstance().getString(R.string.hs_operate_success))
            }

            override fun onFailed(errorMsg: String) {
                mNetErrorMD.postValue(errorMsg)
            }
        })
    }

    fun rebootDevice(){
        showLoading()
        // Loading is dismissed on both branches; only success posts to deviceRebootResult.
        HsDeviceRequest().reboot(mDeviceId, object:HsDeviceSettingCallback<EmptyParam>{
            override fun onSuccess(data: EmptyParam) {
                LogUtils.d("重启成功")
                dismissLoading()
                deviceRebootResult.postValue(true)
            }

            override fun onFailed(errorMsg: String) {
                LogUtils.d("重启失败:$errorMsg")
                dismissLoading()
                mNetErrorMD.postValue(errorMsg)
            }

        })
    }

    fun modifyPassword(oldPwd:String, newPwd: String) {
        launch {
            // Loading starts inside the coroutine, so the spinner appears only once the coroutine
            // runs.
            showLoading()
            val result = LongSeHttp.modifySmartHubPassword(mDeviceId, oldPwd, newPwd).await()
            dismissLoading()
            if (result.success()) {
                devicePasswordModifyResult.postValue(true)
            } else {
                mNetErrorMD.postValue(result.msg)
            }
        }
    }
    /**
     * This is declared after get4gCarType, but property initializers all run at construction, so
     * it exists before any method call.
     */
    val mCarTypeMD = MutableLiveData<HsCarType>()
    override fun onCleared() {
        super.onCleared()
        stopCurrentTimeJob()
    }

    /** 停止监听时间戳更新 */
    fun stopCurrentTimeJob() {
        mCurrentTimeJob?.cancel()
        // Clearing the handle leaves the same state as a fresh instance before the first start.
        mCurrentTimeJob = null
    }

    fun setDrawTargetEnable(enable: Boolean) {
        // The cached config is updated locally so that reads reflect the switch without a reload.
        // The local val below shadows the property and carries only surveillanceSetup.
        deviceConfig?.surveillanceSetup?.isDrawFrameEnable = if (enable) 1 else 0
        val deviceConfig = HsDeviceConfig()
        deviceConfig.surveillanceSetup = SurveillanceSetup().also {
            it.isDrawFrameEnable = if (enable) 1 else 0
        }
        commitConfig(deviceConfig)
    }

    fun setDeviceId(deviceId: String){
        // This sets the inherited id used by checkFormatResult, the reset, reboot and password
        // calls, and getDeviceId.
        this.mDeviceId = deviceId
    }
}
