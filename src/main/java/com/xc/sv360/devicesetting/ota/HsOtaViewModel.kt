/*
 * Drives a firmware upgrade screen: it loads release notes and device details over LongSeHttp,
 * starts an upgrade and then polls its progress. startUpgrade marks the cached device as
 * upgrading, wakes non-channel battery devices first through awakenDevice, sends the request, and
 * on success hands off to startCheckDeviceUpgradeProgress. Both pollers share
 * mCheckDeviceUpgradeJob and mStartCheckTimeInMs, so starting one cancels the other, and they
 * report through mUpgradeProgress while errors go to mNetErrorMD. mDeviceId must be set first, or
 * startUpgrade returns at once and polling only idles.
 */
package com.xc.sv360.devicesetting.ota

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.HsDeviceUpgradeProgress
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.BR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HsOtaViewModel: BaseViewModel() {

    /**
     * 判断是否已经有查询的任务
     */
    private var mCheckDeviceUpgradeJob: Job? = null
    var upgradeStatus = 0
    var mDeviceId: String? = null
    /**
     * Start of the current polling run; both pollers measure their timeout from it, and each start
     * resets it.
     */
    private var mStartCheckTimeInMs = 0L

    /**
     * Read only to pick the delay between polls: below 90 the longer delay is used.
     */
    private var mCurrentProgressInt = 0


    /**
     * Bindable so data binding reads this getter; the setter's notifyPropertyChanged pushes each
     * new value to bound views.
     */
    @get:Bindable
    var upgradeInfo: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.upgradeInfo)
        }

    val deviceInfoLiveData = MutableLiveData<LongSeDevice?>()
    /**
     * Receives each polled progress, or a made-up status 3 with progress -101 when polling times
     * out.
     */
    var mUpgradeProgress: MutableLiveData<HsDeviceUpgradeProgress?> = MutableLiveData(null)

    /**
     * Returns at once; the result lands later in upgradeInfo, or the error text in mNetErrorMD.
     */
    fun checkUpgradeInfo(fpId: Int) {
        launch(
            checkUpgradeInfoBlock(fpId, this)
        )
    }

    /**
     * The block checkUpgradeInfo launches: it loads the release notes of firmware fpId into
     * upgradeInfo, or posts the error text.
     */
    private fun checkUpgradeInfoBlock(fpId: Int, viewModel: HsOtaViewModel): suspend CoroutineScope.() -> Unit = {
        val response = LongSeHttp.getFirmwareUpgradeInfo(fpId).await()
        if (response.success()) {
            viewModel.upgradeInfo = response.data?.detail_content
        } else {
            viewModel.mNetErrorMD.postValue(response.msg)
        }
    }

    fun getDeviceInfo(deviceId: String?, isSmartHubChannel: Boolean? = false) {
        // A null deviceId returns before showLoading, so no spinner is left open; otherwise
        // loading is dismissed after either outcome.
        if (deviceId == null) return
        showLoading()
        launch {
            val bean =
                LongSeHttp.getDeviceById(deviceId, isSmartHubChannel).await()
            if (bean.success()) {
                deviceInfoLiveData.postValue(bean.data)
            } else {
                mNetErrorMD.postValue(bean.msg)
            }
            dismissLoading()
        }
    }

    /**
     * 执行升级
     * 1. 非通道的电池设备会先唤醒，再触发升级
     */
    fun startUpgrade() {
        launch {
            val deviceId = mDeviceId ?: return@launch
            showLoading()
            // The cached device is marked as upgrading (2) before any request is sent, so readers
            // of the cache see that state even if the request then fails.
            DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)?.apply {
                version_info?.upgrade_status = 2 //升级中
            }
            val device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)
            // A device missing from the cache ends the upgrade with the error "fail".
            if (device == null) {
                dismissLoading()
                mNetErrorMD.postValue("fail")
                return@launch
            }
            // Three paths: battery channel devices send at once, battery non-channel devices are
            // woken first, and all other devices send in this coroutine.
            if (device.isBatteryDevice()) {
                if (device.isChannel()) {
                    launch {
                        // In this branch isChannel is already true, so this always resolves to
                        // masterId; a null masterId is sent as an empty string.
                        val upgradeDeviceId = if (device.isChannel()) device.masterId else deviceId
                        val bean = LongSeHttp.makeDeviceUpgrade(upgradeDeviceId ?: "", device.channel).await()
                        dismissLoading()
                        if (bean.success()) {
                            //开始轮询工作
                            startCheckDeviceUpgradeProgress()
                        } else {
                            mNetErrorMD.postValue(bean.msg)
                        }
                    }

                } else {
                    // The callback's flag says whether the wake-up worked; on false no upgrade
                    // request is sent and loading is dismissed with "fail".
                    awakenDevice(device.deviceId) {
                        if (it) {
                            launch {
                                // Here isChannel was false, so this resolves to deviceId.
                                val upgradeDeviceId = if (device.isChannel()) device.masterId else deviceId
                                val bean = LongSeHttp.makeDeviceUpgrade(upgradeDeviceId ?: "", device.channel)
                                    .await()
                                dismissLoading()
                                if (bean.success()) {
                                    //开始轮询工作
                                    startCheckDeviceUpgradeProgress()
                                } else {
                                    mNetErrorMD.postValue(bean.msg)
                                }
                            }
                        } else {
                            dismissLoading()
                            mNetErrorMD.postValue("fail")
                        }
                    }
                }

            } else {
                // Example: a channel device with masterId "M" sends "M" with its channel; any
                // other device sends its own ID.
                val upgradeDeviceId = if (device.isChannel()) device.masterId else deviceId
                val bean = LongSeHttp.makeDeviceUpgrade(upgradeDeviceId ?: "", device.channel).await()
                dismissLoading()
                if (bean.success()) {
                    //开始轮询工作
                    startCheckDeviceUpgradeProgress()
                } else {
                    mNetErrorMD.postValue(bean.msg)
                }
            }
        }
    }

    fun startCheckDeviceUpgradeProgress() {
        // Reset before the old job is cancelled, so the 30-minute window counts from this call.
        mStartCheckTimeInMs = System.currentTimeMillis()
        LogUtils.d("开始检查升级进度:$mStartCheckTimeInMs")
        mCheckDeviceUpgradeJob?.cancel()
        mCheckDeviceUpgradeJob = launch {
            while (this.isActive) {
                // Re-read each cycle, so a change to mDeviceId takes effect at the next poll.
                val mDeviceId = mDeviceId
                if (mDeviceId != null) {
                    var deviceId = mDeviceId
                    //设备
                    val device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)
                    val currentTime = System.currentTimeMillis()
                    val interval = currentTime - mStartCheckTimeInMs
                    LogUtils.d("currentTime:$currentTime -mStartCheckTimeInMs${mStartCheckTimeInMs} = $interval")
                    // 30 * 60 * 1000 = 1,800,000 ms; polls inside this window query the server,
                    // and the first one after it posts the timeout.
                    if (interval <= 30 * 60 * 1000) { //场景1: 升级中
                        // Channel devices are queried through their masterId; a device missing
                        // from the cache is queried by its own ID with a null channel.
                        if (device != null && device.isChannel()) { //Master设备
                            deviceId = device.masterId ?: ""
                        }

                        val bean = LongSeHttp.checkDeviceUpgradeProgress(deviceId, device?.channel).await()
                        // A failed response posts nothing; the loop just waits and asks again.
                        if (bean.success()) {
                            val info = bean.data?.upgrade_info
                            mUpgradeProgress.postValue(info)
                        }
                    } else { // 场景3: 超时情况
                        LogUtils.e("检测版本升级超时，升级失败")
                        mUpgradeProgress.postValue(HsDeviceUpgradeProgress(upgrade_status = 3,upgrade_progress = -101))
                        // Cancelling marks the job inactive, so the following delay throws
                        // cancellation and the loop ends without another poll.
                        this.cancel()
                    }
                }

                // 3000 ms while mCurrentProgressInt is below 90, otherwise 2000 ms.
                delay(if (mCurrentProgressInt < 90) 3000L else 2000L)
            }
        }
    }

    fun cancelUpgradeStopCheckingJob()  {
        mCheckDeviceUpgradeJob?.cancel()
        // Cleared so the next start has no finished job to cancel.
        mCheckDeviceUpgradeJob = null
    }

    override fun onCleared() {
        super.onCleared()
        mCheckDeviceUpgradeJob?.cancel()
    }

    /**
     * Simulates progress without the network: posts status 2 with progress 0 to 99, then status 1
     * counting up again from 0, every 300 ms, until the 60-second timeout.
     */
    fun startCheckDeviceUpgradeProgressTest() {
        mStartCheckTimeInMs = System.currentTimeMillis()
        LogUtils.d("开始检查升级进度:$mStartCheckTimeInMs")
        mCheckDeviceUpgradeJob?.cancel()
        mCheckDeviceUpgradeJob = launch {
            var upgradeStatus = 2
            var progress = 0
            while (this.isActive) {
                val mDeviceId = mDeviceId
                if (mDeviceId != null) {
                    val currentTime = System.currentTimeMillis()
                    val interval = currentTime - mStartCheckTimeInMs
                    LogUtils.d("currentTime:$currentTime -mStartCheckTimeInMs${mStartCheckTimeInMs} = $interval")
                    // Example: once 0 to 99 have been posted, progress is 100 here, so status
                    // turns 1 and progress 0 is posted, then counts on to 1.
                    if (progress == 100) {
                        upgradeStatus = 1
                        progress = 0
                    }
                    // 60 * 1000 = 60,000 ms; at 300 ms a cycle that allows about 200 posts before
                    // the timeout.
                    if (interval > 60 * 1000) { //场景3: 超时情况
                        LogUtils.e("检测版本升级超时，升级失败")
                        mUpgradeProgress.postValue(HsDeviceUpgradeProgress(upgrade_status = 3,upgrade_progress = -101))
                        this.cancel()
                    } else {
                        mUpgradeProgress.postValue(HsDeviceUpgradeProgress(upgrade_status = upgradeStatus,upgrade_progress = progress))
                    }
                    progress++
                }
                delay(if (mCurrentProgressInt < 90) 300L else 200L)
            }
        }
    }
}
