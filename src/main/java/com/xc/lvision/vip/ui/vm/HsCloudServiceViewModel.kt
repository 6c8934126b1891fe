/*
 * Drives the cloud-storage purchase and configuration screens: it fetches package catalogs,
 * orders, pay methods, free trials and redeem codes over LongSeHttp and publishes results through
 * MutableLiveData fields that the UI observes. Package browsing runs getSupportEffectPackage, then
 * getPackage, then requestAndPostPackageList, which posts a filtered two-level catalog that
 * refreshPackageList and the filter methods slice by mLargeIndex and mSubIndex. Configuration
 * starts with getMineOrder, which builds mCurrentConfigParam from the cached device list; the add,
 * remove, cancel and setDays methods then edit it, and saveConfig sends it. Several fields, such
 * as mConfigCsoId, mRenewPackageId and mRefreshDevice, are one-shot inputs that are cleared after
 * use.
 */
package com.xc.lvision.vip.ui.vm

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsCloudConfigDevice
import com.hs.smart.bean.cloud.HsCloudConfigParam
import com.hs.smart.bean.cloud.HsCloudConfigResult
import com.hs.smart.bean.cloud.HsCloudOrderData
import com.hs.smart.bean.cloud.HsCloudPackage
import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.bean.cloud.HsFreeCloudResponse
import com.hs.smart.bean.cloud.HsGetWeChatOrderResult
import com.hs.smart.bean.cloud.HsLargeClassCloudPackage
import com.hs.smart.bean.cloud.HsMyCloudOrder
import com.hs.smart.bean.cloud.HsPayMethod
import com.hs.smart.bean.cloud.HsRedeemResult
import com.hs.smart.bean.cloud.HsSubClassCloudPackage
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.xc.lvision.pay.HsPayStatus

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HsCloudServiceViewModel : BaseViewModel() {

    public var backToMineFragment = false
    public var viewAtBlur = false

    /**
     * Snapshot of the device cache version when effective orders were last fetched.
     * getEffectiveOrderList compares it with the live version, so a successful saveConfig, which
     * bumps the version, forces a refetch.
     */
    private var mDeviceCacheVersion = DeviceCaches.getInstance().version
    private var mCurrentWeChatCsoId: String? = null//微信支付待支付订单，用于微信返回后校验是否已支付成功
    @get:Bindable
    public var mHasPackage: Boolean = false//true 有可用套餐，false 无可用套餐
    @get:Bindable
    public var mIsBasePackage: Boolean = false//true 展示的基础，false 展示高级

    /**
     * Rebuilt by getSupportEffectPackage; NVRs and hubs appear here as clones that hold only their
     * eligible children.
     */
    public val mAllSupportDevice = mutableListOf<LongSeDevice>()//所有支持设备，用于选择开启云存的设备
    /**
     * Set by getPackage. While it is 1, the pay-method, WeChat order and package-info requests
     * include the selected device.
     */
    public var mCspOrderType: Int? = null//1设备2账号
    /**
     * Both indices point into the filtered catalog from requestAndPostPackageList.
     * refreshPackageList treats an out-of-range pair as an empty selection rather than failing.
     */
    public var mSubIndex = 0//当前云存二级目录position
    public var mLargeIndex = 0//当前云存一级目录position

    public var mPayForm = 1
    public var mOpenMethod: Int?= 1
    /**
     * Filled by getMineOrder. For order type 1 it holds the order's device plus clones of NVRs and
     * hubs that have children; otherwise it holds every non-shared device, skipping NVRs and hubs
     * with no children.
     */
    public val mAllToConfigDevice: MutableList<LongSeDevice> = ArrayList()//云服务未配置/剩余配置设备
    /**
     * Sent with the next getMineOrder request and then cleared, so later calls ask for the order
     * without it.
     */
    public var mConfigCsoId: String? = null// 开启云服务成功后的 订单ID
    /**
     * Consumed by viewRenewPackage, which clears it as soon as a matching package is found, so the
     * renew event is posted once.
     */
    public var mRenewPackageId: String? = null// 续费套餐ID
    public var mPayContinuesDeviceId: String? = null
    /**
     * Working copy of the device configuration. getMineOrder creates it, the add, remove, cancel
     * and setDays methods edit its two lists, and saveConfig sends it; every editor does nothing
     * while it is null.
     */
    public var mCurrentConfigParam: HsCloudConfigParam? = null
    public val mCloudServiceProtocolUrlMD = MutableLiveData<String>(null) //云存服务协议
    public val mWechatOrderMD = MutableLiveData<HsGetWeChatOrderResult>(null)
    public val mShowOrderMD = MutableLiveData<List<HsMyCloudOrder>>(null)
    public val mFreeServiceMD = MutableLiveData<HsFreeCloudResponse>(null)
    public val mFreeServiceResultMD = MutableLiveData<HsRedeemResult>(null)
    public val mPackageInfoMD = MutableLiveData<HsCloudPackage>(null)
    public val mRenewPackageInfoMD = MutableLiveData<Int>(null)
    public val mCurrentDevice = MutableLiveData<LongSeDevice>(null)
    public val mWechatOrderPayMD = MutableLiveData<Boolean>(null)
    public val mRedeemCodeOrderMD = MutableLiveData<HsRedeemResult>(null)
    public val mCloudLargePackageListMd = MutableLiveData<List<HsLargeClassCloudPackage>>()
    public val mCloudLargeTitleListMd = MutableLiveData<List<String>>()
    public val mCountdownMd = MutableLiveData<Int>()
    public val mCloudSubPackageListMd = MutableLiveData<List<HsCloudPackage>>()
    public val mPayMethodListMd = MutableLiveData<List<HsPayMethod>>()
    public val mCurrentCloudOrderMD = MutableLiveData<HsCurrentCloudOrder>()
    public val mEffectiveOrderMD = MutableLiveData<List<HsCurrentCloudOrder>>()
    public val mConfigResultMD = MutableLiveData<HsCloudConfigResult>()

    public var appointPayMethod: String? = null//指定支付渠道的套餐

    public var mTargetBuyPackage: HsCloudPackage? = null//当前购买套餐
    public var mTargetBuyPackageId: Int? = null //可直接购买套餐的套餐ID
    public var mPayWeChatOrderId: String? = null//需要支付的套餐订单ID
    public var mSelectDevice: LongSeDevice? = null //如果有设备直接配置套餐时，会带入配置设备
    public var mCurrentCloudOrder: HsCurrentCloudOrder? = null //当前云服务订单
    /**
     * Remaining seconds for a pending payment. startCountdown decrements it once per second and
     * stopCountdown zeroes it.
     */
    public var mPayCountdown = 0
    public var mPayResult: HsPayStatus? = null //支付结果
    /**
     * When true, the next package request omits the selected device and replaces mSelectDevice
     * with the device the server returns; the flag then resets to false.
     */
    public var mRefreshDevice = false //是否需要刷新所有云服务并配置设备列表
    public var serviceIntent: String? = null //跳转意图

    /**
     * Replaced only on a successful fetch, so a failed refresh leaves the previous cache in place.
     */
    private var orderData: HsCloudOrderData? = null //缓存当前全部订单，非刷新时不重新请求

    /**
     * Job of the running countdown, kept so a restart or stopCountdown can cancel it.
     */
    private var mJob: Job? = null

    /**
     * 过滤一级分类
     * @param largeIndex 选择一级分类的position
     */
    public fun filterLargePackageType(largeIndex: Int) {
        // Switching category resets the sub index. The new index is stored even when no catalog is
        // loaded yet; in that case the elvis return inside the call skips the refresh.
        if (mLargeIndex != largeIndex) {
            mSubIndex = 0//重置二级分类
            mLargeIndex = largeIndex
            refreshPackageList(
                true,
                mCloudLargePackageListMd.value ?: return
            )
        }
    }

    /**
     * 过滤二级分类
     * @param subIndex 选择二级分类的position
     */
    public fun filterSubPackageType(subIndex: Int) {
        LogUtils.d("选择小分类"," + $subIndex")
        // Only a new selection triggers a refresh. Titles are not rebuilt because they depend only
        // on the large category.
        if (mSubIndex != subIndex) {
            mSubIndex = subIndex
            refreshPackageList(
                false,
                mCloudLargePackageListMd.value ?: return
            )
        }
    }

    public fun getPackageList() {
        // Re-posts the current package list so that observers receive it again; nothing is posted
        // while no list exists.
        mCloudSubPackageListMd.postValue(mCloudSubPackageListMd.value ?: return)
    }

    /**
     * 刷新并回调选择后的一二级分类下的套餐列表
     * @param refreshTotalTitle 是否获取中间分类的全部标题，一级分类切换时必更新
     * @param totalList 当前全部套餐
     */
    internal fun refreshPackageList(
        refreshTotalTitle: Boolean,
        totalList: List<HsLargeClassCloudPackage>?
    ) {
        // Example: with mLargeIndex 1 and mSubIndex 3 on a large class that has 2 sub classes, the
        // list stays empty, but the 2 sub-class titles are still posted when refreshTotalTitle is
        // true.
        val list: MutableList<HsCloudPackage> = ArrayList()
        // A null catalog posts nothing at all. A non-null catalog always posts the sub list, even
        // when that list is empty.
        totalList?.apply {
            if (size > 0 && mLargeIndex < size) {
                val bean = this[mLargeIndex]
                if (bean.data.isNotEmpty() && mSubIndex < bean.data.size) {
                    list.addAll(bean.data[mSubIndex].list)
                }
                if (refreshTotalTitle) {
                    val listTitle: MutableList<String> = mutableListOf<String>()
                    bean.data.forEach {
                        listTitle.add(it.title)
                    }
                    mCloudLargeTitleListMd.postValue(listTitle)
                }
            }
            mCloudSubPackageListMd.postValue(list)
        }
    }

    /**
     * 获取有效的云服务订单列表
     * @param refresh 是否强制刷新
     */
    public fun getEffectiveOrderList(refresh: Boolean) {
        //如果强制刷新，或者之前有过订单，但是操作过设备有更新，则需要从新获取订单
        if (!refresh && mEffectiveOrderMD.value != null && mDeviceCacheVersion == DeviceCaches.getInstance().version) {
            return
        }
        // Records the version being fetched, so later calls without refresh reuse the result until
        // the device cache changes.
        mDeviceCacheVersion = DeviceCaches.getInstance().version
        showLoading()
        launch {
            val response = LongSeHttp.getEffectiveOrderList().await()
            dismissLoading()
            if (response.success()) {
                // cso_id is parsed as Int, so sorting is numeric with the highest id first: ids
                // "9", "12" and "7" come out as 12, 9, 7. A null data list posts an empty list.
                mEffectiveOrderMD.postValue(
                    response.data?.toMutableList()?.sortedWith { o1, o2 ->
                        o2.cso_id.toInt().compareTo(o1.cso_id.toInt())
                    }?.toMutableList() ?: mutableListOf()
                )
            } else {
                // Failure also posts an empty list. Because that value is non-null, later calls
                // without refresh treat it as cached.
                mEffectiveOrderMD.postValue(mutableListOf())
            }
        }
    }

    /**
     * 获取用户订单
     */
    public fun getMineOrder() {
        showLoading()
        launch {
            val response = LongSeHttp.getMineOrder(mConfigCsoId).await()
            mConfigCsoId = null
            if (response.success()) {
                mCurrentCloudOrder = response.data
                // Collects the devices already on the order by matching them against the cache.
                // For NVRs and hubs, a child matches when its ID and channel both match; for other
                // devices, the ID alone is enough. Each match keeps the order's life_cycle, or 0
                // when it is absent.
                val controlDevices: MutableList<HsCloudConfigDevice> = mutableListOf()
                mCurrentCloudOrder?.device_list?.forEach { config ->
                    DeviceCaches.getInstance().deviceList.forEach { bean ->
                        if (bean.isNvr() || bean.isHub()) {
                            bean.getDeviceList().forEach {
                                if (it.getDeviceId() == config.device_id && it.channel == config.channel) {
                                    controlDevices.add(
                                        HsCloudConfigDevice(
                                            config.device_id,
                                            it.channel,
                                            config.life_cycle?.toInt() ?: 0,
                                        )
                                    )
                                }

                            }
                        } else {
                            if (bean.getDeviceId() == config.device_id) {
                                controlDevices.add(
                                    HsCloudConfigDevice(
                                        config.device_id,
                                        null,
                                        config.life_cycle?.toInt() ?: 0,
                                    )
                                )
                            }
                        }
                    }
                }
                // The list is rebuilt from scratch each time. For order type 1 it is limited to
                // the order's device when device_id is set; NVRs and hubs are added as clones, and
                // plain devices only when their ID equals the order's device_id.
                mAllToConfigDevice.clear()
                if (mCurrentCloudOrder?.order_info?.csp_order_type == 1) {
                    mCurrentCloudOrder?.order_info?.apply {
                        DeviceCaches.getInstance().deviceList.forEach {
                            if (!it.isShare() && (device_id.isNullOrEmpty() || device_id == it.getDeviceId())) {
                                if (it.isNvr() || it.isHub()) {
                                    val cloneDevice = it.clone()
                                    if (cloneDevice.getDeviceList().isNotEmpty()) {
                                        mAllToConfigDevice.add(cloneDevice)
                                    }
                                } else {
                                    if (it.getDeviceId() == mCurrentCloudOrder?.order_info?.device_id) {
                                        mAllToConfigDevice.add(it)
                                    }

                                }
                            }
                        }
                    }
                } else {
                    // Any other order type offers every device that is not shared, except NVRs and
                    // hubs without children.
                    DeviceCaches.getInstance().deviceList.forEach {
                        if (!it.isShare()) {
                            if (it.isNvr() || it.isHub()) {
                                if (it.getDeviceList().isNotEmpty()) {
                                    mAllToConfigDevice.add(it)
                                }
                            } else {
                                mAllToConfigDevice.add(it)
                            }
                        }
                    }
                }
                // The order's devices become the initial set list and the cancel list starts
                // empty; a missing cso_id falls back to "0".
                mCurrentConfigParam = HsCloudConfigParam(
                    mCurrentCloudOrder?.order_info?.cso_id ?: "0",
                    controlDevices,
                    mutableListOf()
                )
                mCurrentCloudOrderMD.postValue(mCurrentCloudOrder)
            } else {
                // Failure posts null and leaves any earlier mCurrentConfigParam as it was.
                mCurrentCloudOrderMD.postValue(null)
            }
            dismissLoading()
        }
    }

    private fun isBindDevice(deviceId: String, channel: Int): Boolean {
        if (DeviceCaches.getInstance().deviceList.isEmpty()) {
            return false
        }
        DeviceCaches.getInstance().deviceList.forEach {
            if (it.isNvr()) {
                it.getDeviceList().forEach {
                    if (it.getDeviceId() == deviceId && it.channel == channel) {
                        return true
                    }
                }
            } else {
                if (it.getDeviceId() == deviceId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 增加配置云设备
     */
    public fun addDeviceConfig(deviceId: String, channel: Int?) {
        // Appends without a duplicate check, so calling twice for the same device and channel
        // leaves two entries. The new entry takes the order's life_cycle, or 0.
        mCurrentConfigParam?.set_device_list?.add(
            HsCloudConfigDevice(
                deviceId,
                channel,
                mCurrentCloudOrder?.order_info?.life_cycle?.toInt() ?: 0
            )
        )
    }

    /**
     * 删除配置云设备
     */
    public fun removeDeviceConfig(deviceId: String, channel: Int?) {
        // Removes every entry with this ID and channel, so duplicates from repeated adds are
        // removed together. A null channel matches only entries whose channel is also null.
        mCurrentConfigParam?.set_device_list?.removeAll { it.device_id == deviceId && it.channel == channel }
    }

    /**
     * 配置云存 设置天数
     */
    public fun setDays(deviceId: String?, channel: Int, days: String) {
        // Updates every set-list entry that matches both ID and channel. days must be a numeric
        // string, or toInt throws.
        this.mCurrentConfigParam?.set_device_list?.forEach {
            if (it.device_id == deviceId && it.channel == channel){
                it.life_cycle = days.toInt()
            }
        }
        LogUtils.d("云服务配置，设置天数 -> ${GsonUtil.objToJson(this.mCurrentConfigParam)}")
    }

    /**
     * 配置云存是否在取消列表
     */
    public fun isInCancel(deviceId: String, channel: Int): Boolean {
        // Returns on the first match. It returns false when there is no config param or no
        // matching cancel entry.
        var inCancel = false
        this.mCurrentConfigParam?.cancel_device_list?.apply {
            forEach {
                if (it.device_id == deviceId && it.channel == channel) {
                    inCancel = true
                    return inCancel
                }
            }
        }
        return inCancel
    }


    /**
     * 取消配置云设备
     */
    public fun addRemoveDeviceConfig(deviceId: String, channel: Int) {
        // Cancel entries carry life_cycle 0, and, as in addDeviceConfig, repeats are not
        // de-duplicated.
        mCurrentConfigParam?.cancel_device_list?.add(
            HsCloudConfigDevice(
                deviceId,
                channel, 0
            )
        )
        LogUtils.d("云服务配置，取消一台设备 -> ${GsonUtil.objToJson(this.mCurrentConfigParam)}")
    }

    /**
     * 撤销取消配置云设备
     */
    public fun removeRemoveDeviceConfig(deviceId: String, channel: Int) {
        // Undoes addRemoveDeviceConfig by dropping every matching cancel entry.
        mCurrentConfigParam?.cancel_device_list?.removeAll { it.device_id == deviceId && it.channel == channel }
        LogUtils.d("云服务配置，新增一台设备 -> ${GsonUtil.objToJson(this.mCurrentConfigParam)}")
    }

    /**
     * 获取云服务使用协议
     */
    public fun getCloudServiceProtocol() {
        showLoading()
        launch {
            val response = LongSeHttp.getCloudServiceProtocol().await()
            dismissLoading()
            if (response.success()) {
                // A success whose data is null posts null as the URL.
                mCloudServiceProtocolUrlMD.postValue(response.data?.url)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    /**
     * 获取支付渠道
     * 针对指定的渠道购买套餐的情况
     */
    public fun getPayMethod() {
        // A fixed pay channel skips the request: the posted list holds just that method, and the
        // return exits getPayMethod itself, not only the apply block.
        appointPayMethod?.apply {
            val list = mutableListOf<HsPayMethod>()
            list.add(HsPayMethod(this))
            mPayMethodListMd.postValue(list.toMutableList())
            return
        }
        launch {
            // The device ID is sent only for device packages (type 1) that have a selected device.
            val pkgType = mCspOrderType
            val response =
                LongSeHttp.getPayMethod(if (pkgType == 1) mSelectDevice?.getDeviceId() else null, null)
                    .await()
            if (response.success()) {
                mPayMethodListMd.postValue(response.data?.toMutableList())
            } else {
                // Failure posts an empty list, while a successful response with null data posts
                // null.
                mPayMethodListMd.postValue(mutableListOf())
            }
        }
    }

    /**
     * 保存设备配置的天数，配置设备
     */
    public fun saveConfig() {
        // Nothing is saved without a working config param.
        val target = mCurrentConfigParam ?: return
        launch {
            showLoading()
            // A JSON round trip gives an independent copy, so clearing channels below changes only
            // what is sent. target keeps its channels for the cache lookups after success.
            val param =
                GsonUtil.jsonToObject(GsonUtil.objToJson(target), HsCloudConfigParam::class.java)

            // Channels are kept only for cached devices that are NVR IPCs; entries whose device is
            // not found in the cache keep their channel.
            param.set_device_list?.forEach {
                DeviceCaches.getInstance().getDeviceByChannel(it.device_id, it.channel)?.let { device->
                    if(!device.isNvrIPC()){
                        it.channel = null
                    }
                }
            }

            val response =
                LongSeHttp.saveCloudConfig(param).await()
            if (response.success()) {
                // Bumping the cache version makes the next getEffectiveOrderList call refetch
                // instead of reusing its result.
                DeviceCaches.getInstance().increaseVersion()
                // Mirrors the saved state in the cached devices: set-list devices get cloud_replay
                // 1 and use_cloud_storage 1, and cancelled ones get 0 and 2.
                target.set_device_list?.forEach {
                    DeviceCaches.getInstance().getDeviceByChannel(it.device_id, it.channel)?.apply {
                        this.cloud_replay = 1
                        this.use_cloud_storage = 1
                    }
                }

                target.cancel_device_list?.forEach {
                    DeviceCaches.getInstance().getDeviceByChannel(it.device_id, it.channel)?.apply {
                        this.cloud_replay = 0
                        this.use_cloud_storage = 2
                    }
                }

                mConfigResultMD.postValue(HsCloudConfigResult(true, ""))
            } else {
                LogUtils.d("配置云存失败 = ${response.msg}")
                mConfigResultMD.postValue(HsCloudConfigResult(false, response.msg))
            }
            dismissLoading()
        }
    }

    /**
     * 尝试获取订单
     */
    public fun getWeChatOrder() {
        // Does nothing without a target package.
        mTargetBuyPackage?.apply {
            launch {
                showLoading()
                // With an existing unpaid order ID, the package ID is sent as null and that order
                // is requested again. Only a new order with type 1 adds the selected device's ID
                // and channel.
                val response = LongSeHttp.getCloudWechatOrder(
                    if (mPayWeChatOrderId != null) null else csp_id,
                    mPayWeChatOrderId,
                    if (mPayWeChatOrderId == null && mCspOrderType == 1) mSelectDevice?.getDeviceId() else null
                        , if (mPayWeChatOrderId == null && mCspOrderType == 1) mSelectDevice?.channel?.toString() else null
                ).await()
                dismissLoading()
                if (response.success()) {
                    mWechatOrderMD.postValue(
                        HsGetWeChatOrderResult(
                            true,
                            response.data,
                            ""
                        )
                    )
                } else {
                    mWechatOrderMD.postValue(HsGetWeChatOrderResult(false, null, response.msg))
                }
            }
        }

    }

    /**
     * 获取我的订单，按 type 过滤，-1 为不过滤
     */
    public fun getMyOrder(type: Int, refresh: Boolean) {
        // Without refresh, cached orders are filtered and posted with no request. The first call
        // always fetches because the cache starts empty.
        orderData?.apply {
            if (!refresh) {
                callbackOrder(this.list.orEmpty(), type)
                return
            }
        }

        launch {
            showLoading()
            val response = LongSeHttp.getMyCloudOrder().await()
            if (response.success()) {
                val list: MutableList<HsMyCloudOrder> = ArrayList()
                response.data?.list?.forEach {
                    // Each order is stamped with the local time of this fetch.
                    it.timeMillis = System.currentTimeMillis()
                    list.add(it)
                }
                orderData = HsCloudOrderData(list)
                callbackOrder(list, type)
            } else {
                // Failure posts an empty list without touching the cache.
                callbackOrder(listOf(), type)
            }
            dismissLoading()
        }
    }

    private fun callbackOrder(orderList: List<HsMyCloudOrder>, type: Int) {
        // type -1 keeps all orders; 1 keeps status 1 with wait_pay_time still positive; 5 merges
        // statuses 3 and 5; 6 merges status 6, status 2 and status 1 whose wait time ran out; any
        // other type keeps only that exact status. For example, status 1 with wait_pay_time 0
        // appears under 6, not under 1.
        mShowOrderMD.postValue(when (type) {
            -1 -> {
                orderList.toMutableList()
            }
            1 -> {
                orderList.filter { it.status == 1 && it.wait_pay_time > 0 }.toMutableList()
            }
            5 -> {
                ArrayList(orderList.filter { it.status == 3 || it.status == 5 }.toMutableList())
            }
            6 -> {
                // && binds tighter than ||, so the status 1 case applies only together with
                // wait_pay_time <= 0.
                ArrayList(orderList.filter { it.status == type || it.status == 2 || it.status == 1 && it.wait_pay_time <= 0 }.toMutableList())
            }
            else -> {
                ArrayList(orderList.filter { it.status == type }.toMutableList())
            }
        })
    }

    /**
     * 单独的免费试用请求
     */
    public fun checkCanFree() {
        showLoading()
        launch {
            val respond = LongSeHttp.getFreeCloudService().await()
            dismissLoading()
            if (respond.success()) {
                // A success posts the response data, and any failure posts null.
                mFreeServiceMD.postValue(respond.data)
                return@launch
            }
            mFreeServiceMD.postValue(null)
        }
    }

    /**
     * 领取免费套餐
     */
    public fun getFreesCloud() {
        // Success and failure both go to mFreeServiceResultMD, and neither result carries an order
        // ID.
        showLoading()
        launch {
            val response = LongSeHttp.getFreeService().await()
            dismissLoading()
            if (response.success()) {
                LogUtils.d("领取免费云存成功")
                mFreeServiceResultMD.postValue(HsRedeemResult(true, "", null))
            } else {
                LogUtils.d("领取免费云失败")
                mFreeServiceResultMD.postValue(HsRedeemResult(false, response.msg, null))
            }
        }
    }

    /**
     * 获取指定id的套餐信息
     */
    public fun getCloudPackageInfo() {
        showLoading()
        launch {
            // The device ID is sent for device packages; the channel is sent only when the
            // selected device is an NVR IPC.
            val response = LongSeHttp.getPackageInfo(
                mTargetBuyPackageId,
                if (mCspOrderType == 1) mSelectDevice?.getDeviceId() else null
                , if (mCspOrderType == 1 && mSelectDevice?.isNvrIPC() == true) mSelectDevice?.channel else null
            ).await()
            dismissLoading()
            if (response.success()) {
                mPackageInfoMD.postValue(
                    response.data
                )
            } else {
                mPackageInfoMD.postValue(null)
            }
        }
    }

    /**
     * 获取微信支付订单，判断是否支付成功
     */
    public fun checkWeChatOrderPay() {
        showLoading()
        launch {
            val response = LongSeHttp.checkWechatOrder(mCurrentWeChatCsoId).await()
            dismissLoading()
            if (response.success()) {
                // A missing data object or flag counts as unpaid, as does a failed request.
                mWechatOrderPayMD.postValue(response.data?.is_pay_success ?: false)
            } else {
                mWechatOrderPayMD.postValue(false)
            }
        }
    }

    /**
     * 兑换码来兑换套装服务
     * @param code 兑换码
     */
    public fun getServiceByRedeemCode(code: String) {
        // The loading shown here is dismissed inside requestAndPostRedeemResult once the response
        // arrives.
        showLoading()
        launch {
            requestAndPostRedeemResult(code)
        }
    }

    private suspend fun requestAndPostRedeemResult(code: String) {
        val getServiceByRedeemCode = LongSeHttp.getServiceByRedeemCode(code).await()
        dismissLoading()
        if (getServiceByRedeemCode.success()) {
            mRedeemCodeOrderMD.postValue(HsRedeemResult(true, "", getServiceByRedeemCode.data?.cso_id))
        } else {
            // Failure carries the server message and "-1" in place of the order ID that a success
            // carries.
            mRedeemCodeOrderMD.postValue(HsRedeemResult(false, getServiceByRedeemCode.msg, "-1"))
        }
    }


    public fun checkPayPalResult() {
    }

    /**
     * 查看续费套餐的套餐信息
     * @param allPackageList 当前所有套餐列表
     */
    internal fun viewRenewPackage(allPackageList: List<HsLargeClassCloudPackage>?) {
        // Searches every sub-class list for the renew package. On the first match it posts the ID
        // as an Int, clears mRenewPackageId so the event is posted once, and returns from the
        // whole method. With no match, the ID stays set for the next catalog.
        mRenewPackageId?.apply {
            allPackageList?.forEach { largeClassPackage ->
                largeClassPackage.data.forEach { subClassPackage ->
                    subClassPackage.list.forEach {
                        if (it.csp_id == mRenewPackageId) {
                            mRenewPackageInfoMD.postValue(mRenewPackageId!!.toInt())
                            mRenewPackageId = null;
                            return
                        }
                    }
                }
            }
        }
    }

    fun startCountdown() {
        // Needs at least one second left; otherwise nothing starts.
        if (mPayCountdown < 1) {
            return
        }
        // Any running countdown is cancelled first, so only one job decrements the counter.
        mJob?.cancel()
        mJob = null
        mJob = launch {
            // Runs at most 1800 one-second ticks. Starting from 3, it posts 2, then 1, then 0
            // twice: stopCountdown cancels this job, but the body runs on to the delay, where the
            // cancellation ends the loop.
            for (i in 0 until 1800) {
                mPayCountdown--
                if (mPayCountdown <= 0) {
                    stopCountdown()
                    mCountdownMd.postValue(0)
                }
                mCountdownMd.postValue(mPayCountdown)
                delay(1000)
            }
            // Reached only when all 1800 ticks pass with time still left; it zeroes the counter
            // without posting.
            stopCountdown()
        }
    }

    public fun stopCountdown() {
        mJob?.cancel()
        mJob = null
        mPayCountdown = 0
    }

    /**
     * 获取支持的套装
     */
    public fun getSupportEffectPackage() {
        showLoading()
        launch {
            val response = LongSeHttp.getSupportEffect().await()
            if (response.success()) {
                response.data?.let { supportDeviceBean ->
                    if (supportDeviceBean.basic == 1) {
                        mAllSupportDevice.clear()
                        DeviceCaches.getInstance().deviceList.forEach {
                            if (it.isNvr() || it.isHub()) {
                                if (!it.isShare()) {
                                    val nvrList: MutableList<LongSeDevice> =
                                        ArrayList()
                                    for (child_device in it.getDeviceList()) {
                                        // Only children flagged can_use_cloud_storage 1 are kept,
                                        // so an NVR or hub with none of them is dropped below.
                                        if (child_device.can_use_cloud_storage != null && child_device.can_use_cloud_storage == 1) {
                                            nvrList.add(child_device)
                                        }
                                    }
                                    // A clone holds only the children that can use cloud storage,
                                    // so the cached device keeps its own child list.
                                    val cloneDevice = it.clone()
                                    cloneDevice.setIPCList(nvrList)
                                    if (cloneDevice.getDeviceList().isNotEmpty()) {
                                        mAllSupportDevice.add(cloneDevice)
                                    }
                                }

                            } else {
                                // Standalone devices count only when they are flagged for cloud
                                // storage and are not shared.
                                if (it.can_use_cloud_storage != null && it.can_use_cloud_storage == 1 && !it.isShare()) {
                                    mAllSupportDevice.add(it)
                                }
                            }
                        }
                        //获取套餐
                        if (hasDevice()) {
                            getPackage(1)
                        } else {
                            if (supportDeviceBean.senior == 1) {
                                getPackage(2)
                            } else {
                                mCloudLargePackageListMd.postValue(mutableListOf())
                            }
                        }
                    } else {
                        if (supportDeviceBean.senior == 1) {
                            getPackage(2)
                        } else {
                            mCloudLargePackageListMd.postValue(mutableListOf())
                        }
                    }
                }
            } else {
                // A failed check dismisses the loading and reports the message through
                // mNetErrorMD.
                dismissLoading()
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    /**
     * 判断是否有支持云存的设备
     */
    private fun hasDevice(): Boolean {
        // Returns true at the first device that adds to the count. A non-NVR counts 1 and an NVR
        // counts its children, so an NVR with no children adds 0; hubs count as 1 here.
        var num = 0
        for (longSeDevice in mAllSupportDevice) {
            num += if (longSeDevice.isNvr()) {
                longSeDevice.getDeviceList().size
            } else {
                1
            }
            if (num > 0) {
                return true
            }
        }
        return false
    }

    /**
     * @param cspOrderType 套装类型 1设备套餐 2账号套餐
     */
    public fun getPackage(cspOrderType: Int?) {
        // Stored before the request so that the pay-method, WeChat order and package-info calls
        // use the same package type.
        mCspOrderType = cspOrderType
        showLoading()
        launch {
            requestAndPostPackageList(cspOrderType)
        }
    }

    /**
     * 获取可购买的套餐
     */
    private suspend fun requestAndPostPackageList(cspOrderType: Int?) {
        // The selected device narrows the request only for device packages, and only when no
        // device refresh is pending.
        val selectDeviceUuid = if (cspOrderType == 1 && !mRefreshDevice) {
            mSelectDevice?.getDeviceId()
        } else {
            null
        }
        val selectDeviceChannel = if (cspOrderType == 1 && !mRefreshDevice) {
            if (mSelectDevice != null && mSelectDevice?.isNvrIPC() == true) {
                mSelectDevice?.channel?.toString()
            } else {
                null
            }
        } else {
            null
        }
        val getCloudPackageResponse = LongSeHttp.getCloudPackageCanBuy(cspOrderType, selectDeviceUuid, selectDeviceChannel).await()
        if (getCloudPackageResponse.success()) {
            val packageList = ArrayList<HsLargeClassCloudPackage>()
            // The server's device_info picks the device when none is selected or a refresh was
            // asked. It is looked up in the cache by uniqueId, so a device missing from the cache
            // leaves mSelectDevice null.
            if (mSelectDevice == null || mRefreshDevice) {
                mSelectDevice = getCloudPackageResponse.data?.device_info?.let { deviceInfoBaseBean: LongSeDevice ->
                    DeviceCaches.getInstance().getDeviceByUniqueId(deviceInfoBaseBean.uniqueId)
                }
                mRefreshDevice = false
            }
            // Sub classes with empty lists are dropped, and a large class is kept only if some sub
            // class remains. For example, sub lists of sizes 0 and 3 keep one sub class, while
            // all-empty lists remove the large class. mLargeIndex and mSubIndex then index this
            // filtered catalog.
            getCloudPackageResponse.data?.data?.let {
                it.forEach { largeClassCloudPackage ->
                    val largeClass = HsLargeClassCloudPackage(largeClassCloudPackage.version_id, largeClassCloudPackage.version_name, largeClassCloudPackage.version_des_one, largeClassCloudPackage.version_des_two, ArrayList())
                    if (largeClassCloudPackage.data.isNotEmpty()) {
                        val subClassList = ArrayList<HsSubClassCloudPackage>()
                        largeClassCloudPackage.data.forEach { subClassCloudPackagePackage ->
                            if (subClassCloudPackagePackage.list.isNotEmpty()) {
                                subClassList.add(subClassCloudPackagePackage)
                            }
                        }
                        if (subClassList.isNotEmpty()) {
                            largeClass.data = subClassList
                            packageList.add(largeClass)
                        }
                    }
                }
            }
            mCloudLargePackageListMd.postValue(packageList.toMutableList())
            // The indices are not reset here, so a previous selection is reapplied; if it falls
            // outside the new catalog, an empty sub list is posted.
            refreshPackageList(true, packageList.toMutableList())
            // The renew lookup searches the unfiltered response data, not the filtered catalog.
            viewRenewPackage(getCloudPackageResponse.data?.data?.toMutableList())
            dismissLoading()
        } else {
            // Failure posts an empty catalog and leaves the sub list and titles unchanged.
            mCloudLargePackageListMd.postValue(ArrayList<HsLargeClassCloudPackage>())
            dismissLoading()
        }
    }

    /**
     * Unlike hasDevice, this sums every device: one NVR with two children gives 2 and returns
     * true, while a single camera gives 1 and returns false.
     */
    public fun moreThanOneDevice(): Boolean {
        var num = 0
        for (longSeDevice in mAllSupportDevice) {
            num += if (longSeDevice.isNvr()) {
                longSeDevice.getDeviceList().size
            } else {
                1
            }
        }
        return num > 1
    }

}
