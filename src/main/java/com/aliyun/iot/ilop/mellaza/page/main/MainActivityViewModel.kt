/*
 * Backs the main screen by loading devices and groups from a per-user preference cache or from the
 * server, sorting devices online-first into DeviceCaches and exposing groups, the selected group
 * and the filtered device list through LiveData. requestDeviceList fetches devices and groups
 * concurrently, rewrites the cache, then hands both to parseGroupAndDevice, which picks the
 * selected group and finally calls checkFreePackage. The alarm and unread-message checks take
 * device ids from a permission-filtered copy of the DeviceCaches list, skip a call while one is in
 * flight, and post each returned item on EventBus. Arming, feedback, ad video and order-state
 * requests each post their result to their own LiveData, with server messages sent to mNetErrorMD.
 */
package com.aliyun.iot.ilop.mellaza.page.main

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.HomeDeviceRefreshData
import com.hs.smart.bean.HsRecentlyDeviceAlertMessageInfo
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsFreeCloudResponse
import com.hs.smart.bean.cloud.HsOrderSate
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.SurveillanceSetup
import com.hs.smart.bean.param.SetConfig
import com.hs.smart.bean.response.DeviceGroup
import com.hs.smart.bean.response.FeedbackUnReadResponse
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.SharePreferenceManager
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume

class MainActivityViewModel : BaseViewModel() {

    /**
     * Written by checkMyOrderState; on a failed call it gets a placeholder built from fixed values
     * instead of server data, so observers always receive something.
     */
    val mMyOrderStateMD = MutableLiveData<HsOrderSate>()

    //最新一次检查未读消息的结果的时间戳
    private var mLastCheckUnReadMessageTime: Long = 0
    //最新一次拉取最近消息的结果的时间戳
    private var mLastRequestingRecentlyAlarmMessageTime: Long = 0


    /**
     * Devices whose ids are sent by getRecentlyAlarmMessage and checkUnReadMessage; built by
     * initRecentlyDeviceList when empty, and by getRecentlyAlarmMessage also when the DeviceCaches
     * version has moved on.
     */
    var  mRecentlyMsgDeviceListMD = MutableLiveData <List<LongSeDevice>>()

    //正在请求中的状态
    val mRequestingRecentlyAlarmMessage = MutableLiveData(false)
    //正在请求中的状态
    val mCheckingUnReadMessage = MutableLiveData(false)

    //最近一次拉取到的设备消息，deviceId：消息信息
    var mDeviceRecentlyMsgMap = HashMap<String, HsRecentlyDeviceAlertMessageInfo?>()

    /**
     * Snapshot of the DeviceCaches version taken when the recent-message device list was last
     * built; getRecentlyAlarmMessage compares it to decide whether to rebuild.
     */
    private var mCurrentDeviceVersion = 0

    /**
     * parseGroupAndDevice reads this to keep the selection across refreshes; null means the first
     * group is chosen.
     */
    var mCurrentSelectedDeviceGroupMD = MutableLiveData<DeviceGroup>()

    val tabIndexMD = MutableLiveData(-1)

    //原始设备列表，不带任何过滤
    val mTotalDeviceListMD = MutableLiveData<List<LongSeDevice>>()

    //当前选中的分组列表中的设备列表
    val currentShownDeviceListMD = MutableLiveData<List<LongSeDevice>>()

    //短视频url
    val mAdVideoUrlMD = MutableLiveData<String>()

    //WU发射
    val mWakeupDeviceMD = MutableLiveData<Int>(-1)

    //滑动偏移量
    val mScrollStatusMD =  MutableLiveData<Int>(-1)

    //分组列表
    val mDeviceGroupListMD = MutableLiveData<List<DeviceGroup>>()

    /**
     * Posted by setDefending with the new arming value on success, or with the opposite value on
     * failure so a toggle can fall back.
     */
    var mDefendingStatusMD = MutableLiveData<HomeDeviceRefreshData>()

    //有无新反馈
    var mNewFeedbackStatus = MutableLiveData<FeedbackUnReadResponse>(null)

    //免费云空间信息
    var mHsFreeCloudResponseMD = MutableLiveData<HsFreeCloudResponse>(null)

    //强制刷新某个设备item
    val forceUpdateItemMD = MutableLiveData<Int>()



    fun getHsFreeCloudResponseMD(): MutableLiveData<HsFreeCloudResponse> {
        return mHsFreeCloudResponseMD
    }

    fun getLastRequestingRecentlyAlarmMessageTime(): Long {
        return mLastRequestingRecentlyAlarmMessageTime
    }

    fun getLastCheckUnReadMessageTime(): Long {
        return mLastCheckUnReadMessageTime
    }


    /**
     * Takes the version now so the first getRecentlyAlarmMessage only rebuilds if the cache
     * changed after this view model was created.
     */
    init {
        mCurrentDeviceVersion = DeviceCaches.getInstance().version
    }


    /**
     * A null group or an empty cate_id is the all-devices entry made by getDeviceGroup, so the
     * whole list is posted; otherwise devices are kept in input order when their deviceId is in
     * device_ids, e.g. devices A, B, C with device_ids [C, A] post [A, C], and null device_ids
     * posts an empty list.
     */
    fun showDeviceFilterByGroup(totalDeviceList: List<LongSeDevice>, deviceGroup: DeviceGroup?) {
        if (deviceGroup == null || deviceGroup?.cate_id.isNullOrEmpty()) {
            //全部设备
            currentShownDeviceListMD.postValue(totalDeviceList)
        } else {

            var filterList = ArrayList<LongSeDevice>()
            totalDeviceList.forEach {
                if (deviceGroup?.device_ids != null && deviceGroup?.device_ids?.contains(it.deviceId) == true) {
                    //过滤
                    filterList.add(it)
                }
            }
            currentShownDeviceListMD.postValue(filterList)
        }
    }

    /**
     * Posts only on success; a failed call leaves the previous value and reports no error.
     */
    fun checkNewFeedbackStatus() {

        launch {
            LongSeHttp.checkHasNewFeedback()
                    .await()
                    .let {
                        if (it.success()) {
                            mNewFeedbackStatus.postValue(it.data)
                        }
                    }
        }
    }

    fun requestAdVideoUrl() {

        // Posts the url only when the call succeeds and both data and url are non-null; otherwise
        // nothing changes.
        launchBackgroundSuspend {

            LongSeHttp.requestAdVideo()
                    .await()
                    .let {
                        if (it.success()) {
                            it.data?.let {
                                it.url?.let {
                                    mAdVideoUrlMD.postValue(it)
                                }

                            }
                        }
                    }
        }

    }


    fun setDefending(deviceId: String, status: Int) {
        launch {
            // The config sent carries only surveillanceSetup.armingEnable, so this call changes
            // just the arming state of the one device.
            val setConfig = SetConfig()
            setConfig.device_id = deviceId
            val config = HsDeviceConfig()
            val surveillanceSetup = SurveillanceSetup()
            surveillanceSetup.armingEnable = status
            config.surveillanceSetup = surveillanceSetup
            setConfig.config = config
            val result = LongSeHttp.setDeviceConfig(setConfig)
                    .await()

            if (result.success()) {
                val refreshData = HomeDeviceRefreshData(deviceId, status)
                // Updating the cached device's shadow keeps later reads of DeviceCaches in line
                // with the value the server accepted.
                DeviceCaches.getInstance().getDeviceBeanByDeviceId(refreshData.deviceId)?.let {
                    it?.shadow?.surveillanceSetup?.armingEnable = status
                }
                mDefendingStatusMD.postValue(refreshData)

            } else {
                // Reverts the UI: a failed request for 1 posts 0, and a failed request for any
                // other value posts 1, followed by the server message.
                val refreshData = HomeDeviceRefreshData(deviceId, if (status == 1) 0 else 1)
                mDefendingStatusMD.postValue(refreshData)
                mNetErrorMD.postValue(result.msg)
            }
        }
    }


    fun checkDefendingStatus() {
    }

    //读取缓存设备
    fun loadDeviceCache() {
        // Keys end with the user id so each account has its own cache; both strings must be
        // non-empty, so the empty device string written by requestDeviceList after an empty server
        // reply skips cache loading entirely.
        val deviceCacheJson = SharePreferenceManager.getInstance().getStringCache("DEVICE_LIST_CACHE" + LoginHandler.getUserId())
        val groupCacheJson = SharePreferenceManager.getInstance().getStringCache("GROUP_LIST_CACHE" + LoginHandler.getUserId())
        if (!TextUtils.isEmpty(deviceCacheJson) && !TextUtils.isEmpty(groupCacheJson)) {
            // TypeToken keeps the generic List element type, which a plain class literal would
            // lose to erasure.
            val deviceType = object : TypeToken<List<LongSeDevice>>() {}.type
            val groupType = object : TypeToken<List<DeviceGroup>>() {}.type
            val deviceList = GsonUtil.getGson().fromJson<List<LongSeDevice>>(deviceCacheJson, deviceType)
            val groupList = GsonUtil.getGson().fromJson<List<DeviceGroup>>(groupCacheJson, groupType)

            LogUtils.d("缓存设备：" + deviceCacheJson + " 缓存分组：" + groupCacheJson)

            if (deviceList != null && groupList != null) {
                parseGroupAndDevice(deviceList, groupList)
            }
        }

    }


    //请求设备列表
    fun requestDeviceList(context: Context) {

        // Device and group requests run concurrently; the device list is awaited and cached first,
        // then the group list, and parseGroupAndDevice runs only once both are done.
        launchBackgroundSuspend {

            //设备列表
            val lvDeviceListDeferred = async {
                requestBvDeviceList()
            }

            //分组列表
            val deviceGroupDeferred = async {
                getDeviceGroup(context)
            }


            val deviceList: List<LongSeDevice> = lvDeviceListDeferred.await()

            // An empty reply overwrites the cache with an empty string rather than leaving an
            // older list that loadDeviceCache would show next time.
            if (deviceList.isNotEmpty()) {
                SharePreferenceManager.getInstance().setStringCache(
                        "DEVICE_LIST_CACHE" + LoginHandler.getUserId(),
                        GsonUtil.objToJson(deviceList)
                )
            } else {
                //返回为空
                SharePreferenceManager.getInstance().setStringCache(
                        "DEVICE_LIST_CACHE" + LoginHandler.getUserId(),
                        ""
                )
            }

            val groupList = deviceGroupDeferred.await()

            // getDeviceGroup always prepends the all-devices entry, so a list from it is never
            // empty and this write always happens.
            if (groupList.isNotEmpty()) {
                SharePreferenceManager.getInstance().setStringCache(
                        "GROUP_LIST_CACHE" + LoginHandler.getUserId(),
                        GsonUtil.objToJson(groupList)
                )
            }

            //数据更新完成
            LogUtils.d("更新设备以及分组数据")
            parseGroupAndDevice(deviceList, groupList)

        }

    }

    /**
     * 处理设备 + 分组数据
     */
    private fun parseGroupAndDevice(bvDeviceList: List<LongSeDevice>, deviceGroupList: List<DeviceGroup>) {

        LogUtils.d("处理设备列表:" + bvDeviceList.size)
        val itemList = ArrayList<LongSeDevice>()
        // The copy is sorted, not the caller's list: descending by status with null counted as 0,
        // so statuses [0, 1, null] become [1, 0, null]; the sort is stable, so equal statuses keep
        // server order.
        itemList.addAll(bvDeviceList)

        //排序（在线设备 > 离线设备)
        itemList.sortWith(Comparator { o1, o2 ->
            (o2.status ?: 0) - (o1.status ?: 0)
        })

        // DeviceCaches receives the sorted, unfiltered list; group filtering happens later in
        // showDeviceFilterByGroup.
        DeviceCaches.getInstance().updateDeviceList(itemList)


        LogUtils.d("处理分组列表:" + deviceGroupList.size)
        // With no earlier selection the first group is flagged and chosen; first() needs a
        // non-empty list, which lists from getDeviceGroup always are.
        var currentSelectedDeviceGroupBean: DeviceGroup? = mCurrentSelectedDeviceGroupMD.value
        if (currentSelectedDeviceGroupBean == null) {
            //当前列表为空
            LogUtils.d("当前选中的列表为空，选择All device")
            currentSelectedDeviceGroupBean = deviceGroupList.first()
            (currentSelectedDeviceGroupBean as DeviceGroup).selected = true
        } else {
            //不为空就查看 之前选择的分组是否支持
            for (item in deviceGroupList) {
                // Otherwise each new group with the same cate_id is flagged, but the value
                // reposted below is still the earlier object; if no group matches, none is flagged
                // and the old selection is posted anyway.
                if (item.cate_id == currentSelectedDeviceGroupBean?.cate_id) {
                    item.selected = true
                }
            }
        }


        // Both values are posted, then checkFreePackage runs on every pass, whether the data came
        // from cache or server.
        mDeviceGroupListMD.postValue(deviceGroupList)
        mCurrentSelectedDeviceGroupMD.postValue(currentSelectedDeviceGroupBean)

        //查询其他
        checkFreePackage()

    }

    /**
     * 请求分组列表
     */
    suspend fun getDeviceGroup(context: Context): ArrayList<DeviceGroup> = suspendCancellableCoroutine { continuation ->
        val deviceGroupListDeferred = LongSeHttp.getDeviceGroupList()

        // Turns the Deferred into a suspend result by awaiting it in a separate coroutine and
        // resuming the continuation; the list always starts with a synthetic all-devices group
        // (empty cate_id, type "0", empty device_ids) followed by any server groups, and a failure
        // still resumes with at least that entry after posting the message.
        launch {
            val result = deviceGroupListDeferred.await()

            val deviceGroupList = ArrayList<DeviceGroup>()
            val name = context.getString(com.hs.http.R.string.hs_common_all_devices)
            val cate_id = ""
            val type = "0"
            // Read from DeviceCaches when the reply arrives; inside requestDeviceList this is
            // before parseGroupAndDevice stores the new device list.
            val total_count = DeviceCaches.getInstance().mDeviceBeans.size
            val device_ids = ArrayList<String>()
            deviceGroupList.add(DeviceGroup(cate_id, name, type, total_count, device_ids, false))

            result.data?.let {
                deviceGroupList.addAll(it)
            }

            if (!result.success()) {
                mNetErrorMD.postValue(result.msg)
            }

            continuation.resume(deviceGroupList)
        }
    }

    fun checkFreePackage() {
        launch {
            val result = LongSeHttp.getFreeCloudService()
                    .await()

            // Posts data even when the call fails, so observers may receive null.
            mHsFreeCloudResponseMD.postValue(result.data)
        }
    }


    //请求设备列表
    suspend fun requestBvDeviceList(): List<LongSeDevice> = suspendCancellableCoroutine { continuation ->
        val deviceListDeferred = LongSeHttp.getDeviceListV2(1, 100)

        // Same Deferred-to-continuation bridge as getDeviceGroup; on a failed call the message is
        // posted and an empty list is returned.
        launch {
            val result = deviceListDeferred.await()

            if (result.success()) {

                result.data?.let { longSeDevices ->
                    //处理HUB以及 NVR
                    val hubIds = ArrayList<String>()

                    longSeDevices.forEach {
                        // Ids of hub and NVR devices are gathered so a single getHubIpcList call
                        // fetches all their child channels.
                        if (it.isHub || it.isNvr) {
                            hubIds.add(it.deviceId)
                        }
                    }

                    if (!hubIds.isNullOrEmpty()) {
                        //非空再请求
                        LongSeHttp.getHubIpcList(hubIds)
                                .await()
                                ?.data
                                ?.let { hubDtoList ->

                                    hubDtoList?.forEach { hubDto ->                //遍历请求结果

                                        longSeDevices.forEach { parentDevice ->           //请求的设备列表
                                            if (parentDevice.deviceId == hubDto.device_id) {

                                                //先清理
                                                (parentDevice.deviceList as MutableList<LongSeDevice>).clear()

                                                //填充hub那部分 channel_list   -  》 deviceList
                                                hubDto?.channel_list?.let {
                                                    it?.forEach {
                                                        // Each NVR channel takes its parent's id, or an
                                                        // empty string if that is null, so NVR channels
                                                        // share the parent deviceId; every channel also
                                                        // records its parent in master_device_id.
                                                        if (parentDevice.isNvr) {
                                                            it.deviceId = hubDto.device_id ?: ""
                                                        }
                                                        //所属hubId
                                                        it.master_device_id = hubDto.device_id
                                                        // Channels whose status is 2 are left out of the
                                                        // parent's list; a null or any other status is kept.
                                                        if(it.status == null || it.status != 2){
                                                            (parentDevice.deviceList as MutableList<LongSeDevice>).add(it)
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                    }
                }

            } else {
                mNetErrorMD.postValue(result.msg)
            }

            // The returned devices are the same objects whose deviceList was filled above, so the
            // enrichment is carried in the result.
            continuation.resume(result.data ?: emptyList())
        }
    }

    /**
     * Marks the device and posts its adapter position so only that one item has to be redrawn.
     */
    fun startDeviceUpgrade(deviceBean: LongSeDevice, positionInAdapter: Int) {
        deviceBean.setUpgrading(true)
        forceUpdateItemMD.postValue(positionInAdapter)
    }


    //首次获取最近消息列表
    private fun initRecentlyDeviceList(): List<LongSeDevice> {

        // A top-level device qualifies if it is not shared, or if it or any child device has
        // alarm-message permission; e.g. a shared hub lacking permission but with one permitted
        // channel is included.
        val deviceList = ArrayList<LongSeDevice>()
        DeviceCaches.getInstance()
                .deviceList
                .forEach {
                    //主账号 || 被分享并且有权限
                    var hasShareAlarmMessagePermission = it.hasAlarmMessagePermission()
                    it.deviceList.forEach {
                        if (it.hasAlarmMessagePermission()) {
                            hasShareAlarmMessagePermission = true
                        }
                    }

                    if (!it.isShare || hasShareAlarmMessagePermission) {
                        deviceList.add(it)
                    }

                }

        LogUtils.d("初始化最近消息列表: ${deviceList.size}")
        return deviceList

    }

    fun getRecentlyAlarmMessage() {

        // Skips the call while an earlier request is flagged as running in
        // mRequestingRecentlyAlarmMessage.
        if (mRequestingRecentlyAlarmMessage.value == true) {
            LogUtils.d("RequestingRecentlyAlarmMessage -> true")
            return
        }

        var deviceList = mRecentlyMsgDeviceListMD.value
        // The list is rebuilt when empty or when DeviceCaches reports a new version, and the
        // snapshot is updated so the next call reuses it.
        if (deviceList.isNullOrEmpty() || mCurrentDeviceVersion != DeviceCaches.getInstance().getVersion()) {
            deviceList = initRecentlyDeviceList()
            mCurrentDeviceVersion = DeviceCaches.getInstance().getVersion()
            mRecentlyMsgDeviceListMD.postValue(deviceList)
        }

        launch {

            val checkDeviceIdLists = ArrayList<String>()
            deviceList?.forEach {
                checkDeviceIdLists.add(it.deviceId)
            }

            // With no ids no request is made, and neither the timestamp nor the running flag is
            // touched.
            if (checkDeviceIdLists.isEmpty()) {
                return@launch
            }

            // The start time is kept for getLastRequestingRecentlyAlarmMessageTime before the flag
            // is raised.
            mLastRequestingRecentlyAlarmMessageTime = System.currentTimeMillis()
            mRequestingRecentlyAlarmMessage.postValue(true)

            val response = LongSeHttp.getRecentlyAlarmMessage(checkDeviceIdLists).await()
            // The flag is lowered before the reply is checked, so a failed reply also clears it.
            mRequestingRecentlyAlarmMessage.postValue(false)

            dismissLoading()

            if (response.success()) {
                //成功
                mDeviceRecentlyMsgMap.clear()
                response.data?.let { listFromServer ->

                    listFromServer.forEach { //接口返回的每一条
                        mDeviceRecentlyMsgMap.put(
                                it.device_id ?: "",
                                it.alarm_info
                        )


                        //拉取完成了 才发消息
                        EventBus.getDefault().post(it)

                    }
                }

            } else {
                //失败
                mNetErrorMD.postValue(response.msg)
            }
        }

    }

    /**
     * Works like getRecentlyAlarmMessage but rebuilds the recent list only when it is empty,
     * without the version check.
     */
    fun checkUnReadMessage(deviceIds: List<String>? = null) {

        if (mCheckingUnReadMessage.value == true) {
            LogUtils.d("mCheckingUnReadMessage -> true")
            return
        }

        var deviceList = mRecentlyMsgDeviceListMD.value
        if (deviceList.isNullOrEmpty()) {
            deviceList = initRecentlyDeviceList()
            mRecentlyMsgDeviceListMD.postValue(deviceList)

        }

        launch {

            val checkDeviceIdLists = ArrayList<String>()

            // Explicit ids are looked up with getDeviceBeanByIotId; ids not found in the cache, or
            // shared without alarm permission, are dropped.
            if (!deviceIds.isNullOrEmpty()) {
                //指定的list
                deviceIds.forEach { id ->
                    //判断权限
                    DeviceCaches.getInstance().getDeviceBeanByIotId(id)
                            ?.let {
                                //主账号 || 被分享并且有权限
                                if (!it.isShare || it.hasAlarmMessagePermission()) {
                                    checkDeviceIdLists.add(id)
                                }
                            }


                }

            } else {
                // With no explicit ids, every id in the recent list is used, which
                // initRecentlyDeviceList has already filtered by permission.
                deviceList?.forEach {
                    checkDeviceIdLists.add(it.deviceId)
                }
            }

            if (checkDeviceIdLists.isEmpty()) {
                return@launch
            }

            // Recorded before the request for getLastCheckUnReadMessageTime, as with the alarm
            // request.
            mLastCheckUnReadMessageTime = System.currentTimeMillis()
            mCheckingUnReadMessage.postValue(true)

            val response = LongSeHttp.checkUnReadMessage(checkDeviceIdLists).await()
            mCheckingUnReadMessage.postValue(false)
            dismissLoading()

            // On success each item is stored in mUnReadMessageCacheMap under its device_id (empty
            // string if null), replacing any earlier entry; devices missing from the reply keep
            // their old entries.
            if (response.success()) {
                //成功
                response?.data?.forEach {
                    //存入缓存
                    DeviceCaches.getInstance().mUnReadMessageCacheMap.put(
                            it.device_id ?: "",
                            it
                    )

                    //拉取完成了 才发消息
                    EventBus.getDefault().post(it)
                }

            } else {
                //失败
                mNetErrorMD.postValue(response.msg)
            }
        }

    }

    fun checkMyOrderState() {

        // Loading is shown before the request and dismissed once it returns, whether it succeeded
        // or failed.
        showLoading()

        launch {
            val response = LongSeHttp.checkMyOrderState().await()

            dismissLoading()

            if (response.success()) {
                mMyOrderStateMD.postValue(response.data)
            } else {
                val fakeData = HsOrderSate(-1, 0, 0, null)
                mMyOrderStateMD.postValue(fakeData)
            }
        }

    }

}
