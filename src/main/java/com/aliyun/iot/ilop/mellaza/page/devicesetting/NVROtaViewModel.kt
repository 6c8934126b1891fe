/*
 * Drives an NVR channel firmware upgrade screen through three LiveData streams: upgrade details
 * for mFpId, step/progress records, and a confirmation flag; failures go to mNetErrorMD. Callers
 * set mDeviceId and channel before confirmUpgradeDevice or startProgressJob, since both pass them
 * to the server. After a confirmation, a zero-progress record is posted at once. startProgressJob
 * then polls every 2 s until stopProgress is called or a 5-minute limit posts a timeout record.
 * progressJob and startTime are shared by the real and mock loops, and each start cancels the
 * previous job so only one loop runs at a time.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting

import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDeviceInfo
import com.hs.smart.bean.common.UpgradeInfo
import com.hs.smart.bean.common.UpgradeInfoData
import com.hs.smart.bean.response.DeviceUpgradeInfo
import com.hs.smart.bean.response.UpgradeDetailContent
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class NVROtaViewModel : BaseViewModel() {
    val mUpDateInfoMd: MutableLiveData<UpgradeDetailContent> = MutableLiveData<UpgradeDetailContent>()
    val mUpDateSetMd: MutableLiveData<UpgradeInfoData> = MutableLiveData<UpgradeInfoData>()
    val mUpDateConfirmMd: MutableLiveData<Boolean> = MutableLiveData()
    var mFpId : Int? = null
    var mDeviceInfo: LongSeDeviceInfo? = null
    var mDeviceId: String? = null
    var channel: Int? = null
    var mNewDeviceUpgradeInfo: DeviceUpgradeInfo? = null
    var mTestProgress: Int = 0;
    /**
     * Status the mock loop posts: 2 until progress passes 100%, then 1.
     */
    var mCompleteStatus: Int = 2


    fun getUpgradeDetails() {
        showLoading()
        launch {
            val response = LongSeHttp.getUpgradeDetails(mFpId).await()
            dismissLoading()
            if (response.success()) {
                mUpDateInfoMd.postValue(response.data)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    private fun getUpgradeStep() {
        launch {
            val response = LongSeHttp.getUpgradeStep(mDeviceId, channel).await()
            if (response.success()) {
                mUpDateSetMd.postValue(response.data)

            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }


    fun confirmUpgradeDevice() {
        showLoading()
        launch {
            val response = LongSeHttp.confirmUpgradeDevice(mDeviceId, channel).await()
            // 更新检测中状态，提前更新，不等待轮询
            DeviceCaches.getInstance().getDeviceByChannel(mDeviceId, channel ?: -1)?.version_info?.apply {
                upgrade_status = 2
            }

            dismissLoading()
            if (response.success()) {
                mUpDateConfirmMd.postValue(true)

                // 手动模拟更新进度
                mUpDateSetMd.postValue(UpgradeInfoData(UpgradeInfo("0", System.currentTimeMillis().toString(), 2, 0, "")))

            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }


    private var progressJob: Job? = null
    private var startTime: Long = 0
    fun stopProgress() {
        progressJob?.cancel()
    }

    fun startProgressJob() {
        startTime = System.currentTimeMillis()
        progressJob?.cancel()
        progressJob = launch {
            if (!isActive) {
                return@launch
            }
            delay(2000L)
            while (true) {
                // 轮询超过 5 分钟视为超时失败
                if ((System.currentTimeMillis() - startTime) > 5 * 60 * 1000) {
                    mUpDateSetMd.postValue(
                        UpgradeInfoData(
                            UpgradeInfo(
                                "0",
                                startTime.toString(),
                                3,
                                -101,
                                ""
                            )
                        )
                    )
                    // cancel() only marks the job as cancelled; the isActive check below is what
                    // leaves the loop.
                    cancel()
                }
                else {
                    // getUpgradeStep launches its own coroutine, so the loop does not wait for the
                    // reply, and a slow request can overlap the next poll.
                    getUpgradeStep()
                }
                if (!isActive) {
                    break
                }
                delay(2000L)
            }
        }
    }

    fun startProgressJob_Mock() {
        startTime = System.currentTimeMillis()
        progressJob?.cancel()
        progressJob = launch {
            while (true) {
                if (!isActive) {
                    break
                }
                // Steps of 5 from 0 reach 100 after 20 ticks about 1 s apart. At 100 the record is
                // posted with status 2 and held for 5 s. The next step gives 105, which is clamped
                // to 100; the status becomes 1 and the job ends.
                mTestProgress += 5
                if (mTestProgress > 100) {
                    // 防止下载大于100%
                    mTestProgress = 100
                    LogUtils.d("PROGRESS:" + mTestProgress)
                    mCompleteStatus = 1
                    mUpDateSetMd.postValue(UpgradeInfoData(UpgradeInfo("0", startTime.toString(), mCompleteStatus, mTestProgress, "")))
                    cancel()
                }
                else if (mTestProgress==100) {
                    mUpDateSetMd.postValue(UpgradeInfoData(UpgradeInfo("0", startTime.toString(), mCompleteStatus, mTestProgress, "")))
                    delay(5000L)
                }
                else {
                    mUpDateSetMd.postValue(UpgradeInfoData(UpgradeInfo("0", startTime.toString(), mCompleteStatus, mTestProgress, "")))
                    delay(1000L)
                }
            }
        }
    }
}
