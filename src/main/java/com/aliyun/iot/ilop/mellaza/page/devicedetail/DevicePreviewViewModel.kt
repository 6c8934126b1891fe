/*
 * Holds the state of the device preview screen: the selected device, the playback and display mode
 * flags, the cloud recording search time and type, and caches of device configs and cloud video
 * lists. The shared Pager builds a new CloudVideoPagingSource each time it needs one. Each source
 * reads the current device, search seconds and type at that moment, so a current device must be
 * set before the pager is collected. The cloud order requests run in coroutines. A flag guards
 * against overlapping requests, and results are delivered through LiveData.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.bean.cloud.HsOrderSate
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.response.HsCloudVideoListItem
import com.hs.smart.device.api.HsDeviceRequest
import com.hs.smart.interfaces.ICloudVideo
import com.hs.smart.util.DeviceCaches
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class DevicePreviewViewModel() : BaseViewModel() {

    /**
     * 当前选中窗口
     */
    var mCurrentDeviceMD = MutableLiveData<LongSeDevice?>(null)

    /**
     * 当前播放方式
     */
    var mPlaybackType = "tfcard_player_fragment"

    /**
     * 播放器释放
     */
    @JvmField
    var playerReleaseMD = MutableLiveData<Int>(1)

    /**
     * 当前回放类型
     */
    @JvmField
    var playTypeMD = MutableLiveData<String>("")
    var lastOptTime = 0L

    /**
     * 云录像搜索时间, 精确到秒
     */
    var mCurrentCloudVideoSearchTimeS = 0

    /**
     * 当前云录像搜索时间, 毫秒
     */
    var mCurrentCloudVideoSearchTimeMs: Long = System.currentTimeMillis()
        set(value) {
            // The setter keeps the seconds value in step with the milliseconds by integer
            // division, so 90500 ms becomes 90 s.
            field = value
            mCurrentCloudVideoSearchTimeS = (value / 1000).toInt()
        }

    /**
     * 云录像搜索类型
     */
    var mCurrentCloudVideoType = 0

    /**
     * 切换预览模式
     */
    @JvmField
    var switchDisplayModeMD = MutableLiveData<Int>()

    /**
     * 当前预览模式
     */
    @JvmField
    var displayMode = 0

    /**
     * 是否显示预览模式切换按钮
     */
    @JvmField
    var mShowDisplayModeBtn = false

    /**
     * 设备配置缓存
     */
    private val mDeviceConfigCacheMap = HashMap<String, HsDeviceConfig?>()

    /**
     * 单窗口已切换设备, nvr或hub子通道
     */
    @JvmField
    var mSingleModeList: MutableList<LongSeDevice> = ArrayList()

    /**
     * Keys have the form "uniqueId_startSeconds", built the same way by getCacheCloudVideoList and
     * cacheCloudVideoList.
     */
    private val mCloudVideoCaches = HashMap<String, List<ICloudVideo>>()

    // 新建一个 Pager，pageSize = 20，初始加载 20 条
    val cloudVideoListPager = Pager(
        PagingConfig(
            pageSize = 20,            // 每页 20 条
            prefetchDistance = 2,     // 距离末尾 2 条时自动预加载下一页
            initialLoadSize = 20      // 首次也加载 20 条
        ),
        1
    ) {
        // The factory runs for each new paging source, for example after a refresh, and reads the
        // values current at that time; the !! throws if no current device is set.
        CloudVideoPagingSource(
            mCurrentDeviceMD.value!!,
            mCurrentCloudVideoSearchTimeS,
            mCurrentCloudVideoType
        )
    }

    fun getCurrentDevice(): LongSeDevice? {
        return mCurrentDeviceMD.value
    }

    fun setCurrentDevice(longSeDevice: LongSeDevice) {
        mCurrentDeviceMD.value = longSeDevice
    }

    suspend fun getDeviceConfig(deviceId: String): HsDeviceConfig? {
        // A stored null config looks the same as a missing entry, so devices without a config are
        // requested again on every call.
        var deviceConfig = mDeviceConfigCacheMap[deviceId]
        if (deviceConfig != null) {
            mDeviceConfigCacheMap[deviceId] = deviceConfig
            return deviceConfig
        }
        // When the response has no data, null is cached and returned.
        val deviceConfigData = LongSeHttp.getDeviceConfigDataKt(deviceId).await().data
        deviceConfig = deviceConfigData?.config
        mDeviceConfigCacheMap[deviceId] = deviceConfig
        return deviceConfig
    }

    /**
     * Only appends to mSingleModeList and never clears it. The flag is only set to true in the
     * NVR/hub branch, and the channel and normal IPC branches set it from whether the list has
     * more than one device.
     */
    fun parseDevice(longSeDevice: LongSeDevice) {
        if (longSeDevice.isNvr() || longSeDevice.isHub()) {
            val deviceList = longSeDevice.getDeviceList()
            if (deviceList.size > 1) {
                mShowDisplayModeBtn = true
            }
            mSingleModeList.addAll(deviceList)
        } else if (longSeDevice.isChannel()) {
            val parentDevice = DeviceCaches.getInstance().getParentDevice(longSeDevice)
            val deviceList = parentDevice.getDeviceList()
            // The given channel goes first, followed by its sibling channels from the parent
            // device.
            mSingleModeList.add(longSeDevice)
            mShowDisplayModeBtn = deviceList.size > 1
            deviceList.forEach {
                if (it.uniqueId != longSeDevice.uniqueId) {
                    mSingleModeList.add(it)
                }
            }
        } else if (longSeDevice.isNormalIPC()) {
            val deviceList = longSeDevice.getDeviceList()
            mShowDisplayModeBtn = deviceList.size > 1
            deviceList.forEach {
                // Devices are compared by equality here, not by uniqueId as in the channel branch.
                if (it != longSeDevice) {
                    mSingleModeList.add(it)
                }
            }
        } else {
            mSingleModeList.add(longSeDevice)
        }
    }

    fun getCacheCloudVideoList(startTimeInS: Int, deviceUniqueId: String): List<ICloudVideo>? {
        // For example, uniqueId "abc" with 86400 s gives the key "abc_86400".
        return mCloudVideoCaches[deviceUniqueId + "_" + startTimeInS]
    }

    fun cacheCloudVideoList(
        videoList: List<ICloudVideo>,
        startTimeInS: Int,
        deviceUniqueId: String
    ) {
        mCloudVideoCaches[deviceUniqueId + "_" + startTimeInS] = videoList
    }

    fun getPager(): Pager<Int, HsCloudVideoListItem> {
        return cloudVideoListPager
    }

    //用于判断有效云套餐
    private val mEffectiveOrderMD = MutableLiveData<List<HsCurrentCloudOrder>>()
    val effectiveOrderMD: MutableLiveData<List<HsCurrentCloudOrder>> = mEffectiveOrderMD
    var requestingEffectiveOrder = false

    fun getEffectiveOrderList() {
        // While a request is in flight or after a result exists, the current value is posted
        // again, which may be null during the request, so observers are notified without a new
        // request.
        if (requestingEffectiveOrder || mEffectiveOrderMD.value != null) {
            mEffectiveOrderMD.postValue(mEffectiveOrderMD.value)
            return
        }
        showLoading()
        launch {
            requestingEffectiveOrder = true
            val result = LongSeHttp.getEffectiveOrderList().await()
            requestingEffectiveOrder = false
            dismissLoading()
            if (result.success()) {
                // Sorts by cso_id in descending order, so ids 5 and 9 become 9, 5.
                val list = result.data?.toMutableList()?.sortedWith { o1, o2 ->
                    return@sortedWith o2.cso_id.toInt() - o1.cso_id.toInt()
                }
                mEffectiveOrderMD.postValue(list?.toMutableList() ?: ArrayList())
            } else {
                // Failure posts an empty, non-null list, so later calls reuse it instead of
                // retrying.
                mEffectiveOrderMD.postValue(ArrayList())
            }
        }
    }

    //用于判断我的云套餐状态
    private val mMyOrderStateMD = MutableLiveData<HsOrderSate>()
    val myOrderStateMD: MutableLiveData<HsOrderSate> = mMyOrderStateMD
    var requestingMyOrderState = false

    fun checkMyOrderState() {
        // This guards only against an in-flight request; once one finishes, each call requests the
        // state again.
        if (requestingMyOrderState) {
            return
        }
        showLoading()
        launch {
            requestingMyOrderState = true
            val state = LongSeHttp.checkMyOrderState().await()
            requestingMyOrderState = false
            dismissLoading()
            if (state.success()) {
                mMyOrderStateMD.value = state.data
            } else {
                //假数据
                mMyOrderStateMD.value = HsOrderSate(-1, 0, 0, null)
            }
        }
    }

    /**
     * 云台控制
     */
    fun ptzActionControl(action: Int, longSeDevice: LongSeDevice) {
        // When getInstance returns null, nothing is sent.
        HsDeviceRequest.getInstance()?.ptzAction(action, longSeDevice)
    }

    /**
     * 初始化云录像搜索时间为当天零点
     */
    fun firstInitCloudVideoTime() {
        // The milliseconds field is not reset, but the setter's division by 1000 drops it from the
        // seconds value.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        mCurrentCloudVideoSearchTimeMs = calendar.timeInMillis
    }
}
