/*
 * Loads the cloud-storage packages for one device, regroups them for display, and starts payment
 * for a chosen package. getCloudServiceCommodity requests commodity type 4. On success it posts
 * the parsed content, and parseData then sorts the event and stream groups, flattens them into
 * rows with header rows, and posts a map keyed by the two localized titles built in init. startPay
 * and checkUnHandlePurchase create one shared ThirdPartyPayBusiness on first use, and onCleared
 * detaches it. China builds pay through a WeChat order whose WePayItem is kept for
 * checkWechatOrder; other builds pass a GooglePayItem straight to the payment business.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import androidx.lifecycle.MutableLiveData

import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.control.IPaymentUI
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.aliyun.iot.ilop.mellaza.control.ThirdPartyPayBusiness
import com.aliyun.iot.ilop.mellaza.page.cloud.pay.WePayItem
import com.hs.http.NetCall
import com.hs.http.R
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.CloudServiceContent
import com.hs.smart.bean.response.CommodityListItem
import com.hs.smart.bean.response.CommodityListItemChildItem
import com.hs.smart.bean.response.GooglePayItem
import com.hs.smart.bean.response.StorageSupportBean
import com.hs.smart.log.LogUtils
import com.hs.smart.util.AppLocaleUtil
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.ToastUtils

import org.json.JSONObject

/**
 * deviceBean.uniqueId is the iotId sent with the list, free-order and WeChat requests.
 */
class CloudServiceViewModel(val deviceBean: LongSeDevice) : BaseViewModel() {
    /**
     * Holds the response as parsed, posted before any sorting or grouping.
     */
    val mCloudServiceContentMD = MutableLiveData<CloudServiceContent>()
    /**
     * Key order is event title first, then stream title; each list mixes header rows with
     * purchasable items.
     */
    val mCloudPackageListMD = MutableLiveData<Map<String, List<CommodityListItemChildItem>>>()
    /**
     * True only when the last payment launch reported success.
     */
    var mStartPaySuccess: Boolean = false
    /**
     * Index 0 labels event packages and index 1 labels stream packages, and parseData relies on
     * that order.
     */
    val mPackageTypeTitleList: List<String>
    private var mThirdPartyPayBusiness: ThirdPartyPayBusiness? = null
    /**
     * Sent as the commodity type with payFreeOrder; this class only ever sets it to 4.
     */
    private var mCurrentCommodityType: Int = 4
    /**
     * Set when a WeChat order is created, then read and cleared by checkWechatOrder.
     */
    var mWePayItem: WePayItem? = null

    init {
        // Titles are resolved once, in the locale active when the view model is built.
        mPackageTypeTitleList =
            HSApplication.getInstance().run {
                listOf(
                    getString(R.string.cloud_order_pay_typei),
                    getString(R.string.cloud_order_pay_typej)
                )
            }
    }

    fun getCloudServiceCommodity() {
        showLoading()
        mCurrentCommodityType = 4
        getCloudServiceCommodityRemote(deviceBean.uniqueId, 4)
    }

    private fun getCloudServiceCommodityRemote(iotId: String, commodityType: Int) {
        OwnRequestControl.getInstance()
            .getOrderList(iotId, commodityType, object : NetCall {
                override fun success(data: String?) {
                    // Grouping and dismissLoading only run when this yields a non-null object.
                    val cloudServiceContent = GsonUtil.jsonToObject(
                        data, CloudServiceContent::class.java
                    )
                    // postValue lets this update come from any thread.
                    mCloudServiceContentMD.postValue(cloudServiceContent)
                    cloudServiceContent?.let {
                        parseData(it)
                    }
                }

                override fun failed(error: String?) {
                    LogUtils.e(error)
                    dismissLoading()
                    // Shows the server error text, or the generic network error when none is
                    // given.
                    ToastUtils.showToast(
                        HSApplication.getInstance(),
                        error ?: HSApplication.getInstance().getString(com.hs.main.R.string.network_error),
                        0
                    )
                }
            })
    }

    private fun parseData(cloudServiceContent: CloudServiceContent) {
        //服务列表排序(按档位排序)
        val sortByLifeCycle = Comparator { o1: CommodityListItem, o2: CommodityListItem ->
            if (o1.list == null || o1.list.size == 0 || o2.list == null || o2.list.size == 0) {
                return@Comparator 0
            }
            val firstChild: CommodityListItemChildItem = o1.list[0]
            val secondChild: CommodityListItemChildItem = o2.list[0]
            // Orders groups by their first child's life_cycle, ascending: 30 against 7 gives 23,
            // so the 7 group comes first.
            firstChild.life_cycle - secondChild.life_cycle
        }
        cloudServiceContent.commodity_list?.let { commodity_list ->
            commodity_list.event?.let { it.sortWith(sortByLifeCycle) }
            commodity_list.stream?.let { it.sortWith(sortByLifeCycle) }
        }
        // LinkedHashMap keeps the event entry ahead of the stream entry for display.
        val commodityList = LinkedHashMap<String, ArrayList<CommodityListItemChildItem>>()
        cloudServiceContent.commodity_list?.let { commodity_list ->
            val eventCommodityList = ArrayList<CommodityListItemChildItem>()
            for (item in commodity_list.event) {
                // A header row that carries only the group title and subtitle, followed by that
                // group's items; groups of 2 and 3 items give 7 rows.
                val childItem = CommodityListItemChildItem()
                childItem.commodity_name = item.title
                childItem.commodity_des = item.sub_title
                eventCommodityList.add(childItem)
                eventCommodityList.addAll(item.list)
            }
            // Set after the loop, so the event key is present even when there are no event groups.
            commodityList[mPackageTypeTitleList[0]] =
                eventCommodityList
            val streamCommodityList = ArrayList<CommodityListItemChildItem>()
            for (item in commodity_list.stream) {
                val childItem = CommodityListItemChildItem()
                childItem.commodity_name = item.title
                childItem.commodity_des = item.sub_title
                streamCommodityList.add(childItem)
                streamCommodityList.addAll(item.list)
                // Assigned inside the loop, so the stream key exists only when there is at least
                // one stream group.
                commodityList[mPackageTypeTitleList[1]] =
                    streamCommodityList
            }
        }
        mCloudPackageListMD.postValue(commodityList)
        dismissLoading()
    }

    /**
     * Reports commodity type 4 when the device has its own cloud storage and 1 otherwise; on
     * failure the block is not called.
     */
    fun checkSupportLongSeCloudStorage(
        iotId: String,
        block: (commodityType: Int) -> Unit
    ) {
        OwnRequestControl.getInstance()
            .checkSupportLongSeStorage(iotId, object : NetCall {
                override fun success(data: String) {
                    //自带云存储，请求自带云存储订单
                    val storageSupportBean =
                        GsonUtil.jsonToObject(data, StorageSupportBean::class.java)
                    // self_cloud_storage chooses which commodity type the block receives.
                    if (storageSupportBean.self_cloud_storage) {
                        block.invoke(4)
                    } else {
                        block.invoke(1)
                    }
                }

                override fun failed(error: String) {
                    LogUtils.e(error)
                    dismissLoading()
                    ToastUtils.showToast(HSApplication.getInstance(), error, 0)
                }
            })
    }

    /**
     * Opens the free package for mCurrentCommodityType, then reloads the package list so the
     * screen reflects it.
     */
    fun openFreeCloudService(currency: Int) {
        showLoading()
        val iotId = deviceBean.uniqueId
        OwnRequestControl.getInstance()
            .payFreeOrder(
                iotId,
                true,
                mCurrentCommodityType,
                currency,
                object :
                    NetCall {
                    override fun success(data: String?) {
                        dismissLoading()
                        // Shows loading again and starts a fresh list request.
                        getCloudServiceCommodity()
                    }

                    override fun failed(error: String?) {
                        dismissLoading()
                        LogUtils.e(error)
                        ToastUtils.showToast(
                            HSApplication.getInstance(),
                            error
                                ?: HSApplication.getInstance()
                                    .getString(com.hs.main.R.string.network_error),
                            0
                        )
                    }
                })
    }

    /**
     * Checks the last WeChat order at most once, because the item is cleared afterwards; it uses
     * the iotId held by OrderHandler.
     */
    fun checkWechatOrder() {
        mWePayItem?.let {
            OwnRequestControl.getInstance().checkWeChatPay(OrderHandler.getInstance().iotId, it.order_id)
        }
        mWePayItem = null
    }

    private fun requestWechatOrder(cid: String, block: (fcWePayItem: WePayItem) -> Unit) {
        val iotId = deviceBean.uniqueId
        OwnRequestControl.getInstance()
            .orderWeChatPay(
                cid,
                iotId,
                "",
                true,
                object : NetCall {
                    override fun success(data: String?) {
                        // When data is null, nothing is stored, no block runs and no toast is
                        // shown.
                        data?.let {
                            val item = WePayItem.parse(JSONObject(data))
                            mWePayItem = item
                            block.invoke(item)
                        }
                    }

                    override fun failed(error: String?) {
                        val err = error
                            ?: HSApplication.getInstance().getString(com.hs.main.R.string.network_error)
                        ToastUtils.showToast(HSApplication.getInstance(), err, 0)
                        LogUtils.e(err)
                    }
                })
    }

    /**
     * Registers a Google Play order with the server; the result is only logged.
     */
    fun requestGoogleOrder(
        iotId: String,
        googleProductId: String,
        currency: Int,
        immediate: Boolean
    ) {
        OwnRequestControl.getInstance().orderGooglePay(
            iotId,
            googleProductId,
            currency,
            immediate,
            object : NetCall {
                override fun success(data: String?) {
                    LogUtils.d("requestGoogleOrder:$data")
                }

                override fun failed(error: String?) {
                    LogUtils.d("requestGoogleOrder error:$error")
                }
            })
    }

    /**
     * Reports a consumed purchase token for an order; the result is only logged.
     */
    fun consumeGoogleOrder(orderId: String, purchaseToken: String) {
        OwnRequestControl.getInstance().consumeGooglePay(
            orderId,
            purchaseToken,
            object : NetCall {
                override fun success(data: String?) {
                    LogUtils.d("consumeGoogleOrder:$data")
                }

                override fun failed(error: String?) {
                    LogUtils.d("consumeGoogleOrder error:$error")
                }
            })
    }

    fun startPay(activity: IPaymentUI, commodityItem: CommodityListItemChildItem) {
        // The business is built with the first IPaymentUI passed in; later calls reuse it even
        // with a different activity.
        if (mThirdPartyPayBusiness == null) {
            mThirdPartyPayBusiness = ThirdPartyPayBusiness(activity)
        }
        if (AppLocaleUtil.isChinaVersion()) {
            // Here mStartPaySuccess is updated only after the WeChat order returns, so right after
            // startPay it still holds the earlier value.
            requestWechatOrder(commodityItem.c_id) {
                mStartPaySuccess = mThirdPartyPayBusiness?.startPay(
                    GsonUtil.objToJson(it)
                ) == true
            }
        } else {
            // Uses google_id when Google Play is available, otherwise the commodity's c_id.
            val googlePay: String =
                if (mThirdPartyPayBusiness?.supportGooglePlay() == true) {
                    commodityItem.google_id
                } else {
                    commodityItem.c_id
                }
            // Outside China the launch result is known immediately.
            mStartPaySuccess = mThirdPartyPayBusiness?.startPay(
                GsonUtil.objToJson(
                    GooglePayItem(googlePay, deviceBean.uniqueId)
                )
            ) == true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the payment business tied to the IPaymentUI given earlier.
        mThirdPartyPayBusiness?.detach()
    }

    //检测未处理订单
    fun checkUnHandlePurchase(activity: IPaymentUI) {
        LogUtils.d("检查历史订单记录")
        showLoading()
        if (mThirdPartyPayBusiness == null) {
            mThirdPartyPayBusiness = ThirdPartyPayBusiness(activity)
        }
        // The callback's argument is ignored, and loading stays visible until this callback fires.
        mThirdPartyPayBusiness?.checkPendingPurchase { _ ->
            LogUtils.d("所有订单已处理完毕")
            dismissLoading()
        }
    }
}
