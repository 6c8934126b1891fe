/*
 * Connects a Play Billing client and, once setup reports OK, requests product details for a fixed
 * list of nine in-app product ids, logging the outcome. A separate method opens the purchase
 * screen for a given ProductDetails. Both methods share one BillingClient, built once per
 * instance, whose purchases listener only logs. A disconnect starts a new connection through the
 * same entry method, bounded by a retry counter kept on the instance.
 */
package com.aliyun.iot.ilop.mellaza.control

import android.app.Activity
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.interfaces.ICloudRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.hs.smart.bean.response.CommodityListItemChildItem
import com.hs.smart.log.LogUtils

class CloudRepository: ICloudRepository {

    /**
     * Counts reconnect attempts across all calls on this instance and is not reset here, so once
     * it reaches 3, later disconnects no longer reconnect.
     */
    private var mRetryCount = 0
    /**
     * Built from the application instance rather than an Activity; purchase updates reaching this
     * listener are only logged with their code and message.
     */
    private val mBillingClient: BillingClient = BillingClient.newBuilder(HSApplication.getInstance())
        .setListener { billingResult, list ->
            LogUtils.d("onPurchasesUpdated ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
        .enablePendingPurchases()
        .build()

    /**
     * Returns at once, since the query runs later inside the billing callbacks rather than in this
     * call.
     */
    override fun getCloudServiceCommodityRemote(
        iotId: String,
        commodity: Int,
        callback: (Map<String, List<CommodityListItemChildItem>>) -> Unit
    ) {
        mBillingClient.startConnection(object :
            BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // With the counter at 0, 1 and 2, a disconnect re-enters this method, so each
                // instance makes at most three extra connection attempts.
                if(mRetryCount < 3) {
                    mRetryCount++
                    getCloudServiceCommodityRemote(iotId, commodity, callback)
                }

            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtils.d( "BillingSetup success")
                // Any non-OK setup code skips the query entirely and only logs an error.
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    LogUtils.d( "BillingSetup success")
                    val productIdList: List<String> = arrayListOf(
                        "addx_cloud_storage_base_one_month",

                        "addx_cloud_storage_base_one_season",

                        "addx_cloud_storage_base_annual",

                        "addx_cloud_storage_plus_one_month",

                        "addx_cloud_storage_plus_season",

                        "addx_cloud_storage_plus_annual",

                        "addx_cloud_storage_pro_one_month",

                        "addx_cloud_storage_pro_season",

                        "addx_cloud_storage_pro_annual"
                    )

// 构建 QueryProductDetailsParams
                    val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList(productIdList.size)
                    // Every id gets the INAPP type, because a single request is built from all
                    // entries.
                    for (productId in productIdList) {
                        productList.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.INAPP) // 根据您的商品类型选择 ProductType
                                .build())
                    }
                    // All nine ids go into one request, so one callback reports on them together.
                    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build()

// 查询商品详情
                    mBillingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            LogUtils.d("获取订阅详情成功")
                            for(productDetails in productDetailsList) {
                            }
                        } else {
                            LogUtils.e("查询订阅列表失败：" + billingResult.responseCode + ":" + billingResult.debugMessage)
                        }
                    }
                } else {
                    LogUtils.d( "BillingSetup Error")
                }
            }

        })




    }

    /**
     * Needs a ProductDetails from a details query and a foreground Activity. The call only opens
     * the purchase screen, and the purchase outcome arrives later in the listener set on
     * mBillingClient.
     */
    fun startBillingFlow(activity: Activity, productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParams)
        // OK means only that the flow was launched; failure codes are logged and not returned to
        // the caller.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            LogUtils.d("启动购买流程成功")
        } else {
            LogUtils.e("启动购买流程失败：" + billingResult.responseCode + ":" + billingResult.debugMessage)
        }
    }
}
