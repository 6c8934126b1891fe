/*
 * Runs in-app purchases for a payment screen through the Google Play Billing library, and falls
 * back to PayPal when Play services are missing or the billing connection keeps failing. A
 * purchase starts in startPay, which asks the backend for an order id; startGooglePlayPay then
 * looks up the product and launches the billing flow with that id attached as the profile id.
 * Finished purchases come back through the listener built in initBillingClient. handlePurchase
 * passes each one to consumeGoogleOrder, which has the backend consume it and then consumes it on
 * the device. The one BillingClient, the retry counter and the support flag are shared by all
 * these paths, and detach ends the connection.
 */
package com.aliyun.iot.ilop.mellaza.control

import android.text.TextUtils
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.page.cloud.pay.PayActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.common.collect.ImmutableList
import com.hs.http.NetCall
import com.hs.main.R
import com.hs.smart.bean.GoogleOrder
import com.hs.smart.bean.response.GooglePayItem
import com.hs.smart.log.LogUtils
import com.hs.smart.util.AppLocaleUtil
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.ToastUtils
import java.lang.ref.WeakReference

/**
 * All state below belongs to the instance, so each instance builds and connects its own
 * BillingClient on first use.
 */
class ThirdPartyPayBusiness(paymentUi: IPaymentUI) : IThirdPartyBusiness {
    /**
     * Built lazily by initBillingClient and reused after that. It stays null until a UI with a
     * live activity has been available, and consumeGoogleOrder skips the local consume while it is
     * null.
     */
    var mBillingClient: BillingClient? = null

    /**
     * Held weakly so this object does not keep the payment screen alive. Every use calls get() and
     * quietly does nothing once the UI has been collected.
     */
    private val mActWeakRef = WeakReference<IPaymentUI>(paymentUi)

    /**
     * Null means not yet checked, so supportGooglePlay queries Play services once and caches the
     * answer. The connection retry logic forces it to false after too many failures, which sends
     * later startPay calls to PayPal.
     */
    var mSupportGooglePlay: Boolean? = null
    /**
     * 重试次数统计，超过3次之后，就切换成paypal支付
     */
    var mRetryCount: Int = 0

    /**
     * 是否确认自动处理交易
     */
    var mConfirmAuto = true

    /**
     * Builds the client on the first call only; later calls reuse it. If it is already connected,
     * onInitSuccess runs at once; otherwise startConnectGooglePlay connects it and reports through
     * the same callbacks. When no UI or activity is available on the first call, the client stays
     * null and neither callback is ever invoked.
     */
    fun initBillingClient(onInitSuccess: (mBillingClient: BillingClient) -> Unit, onInitFailed: (errorMessage: String) -> Unit) {
        if (mBillingClient == null) {
            mActWeakRef.get()?.apply {
                getActivity()?.let { activity ->
                    LogUtils.d("创建BillingClient")
                    onPayStatus(2)
                    mBillingClient = BillingClient.newBuilder(activity)
                        .setListener { billingResult, purchases ->
                            LogUtils.d("Google交易回调:${billingResult.debugMessage}:${billingResult.responseCode} ${GsonUtil.objToJson(purchases)}")
                            //成功
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                                // One listener result can carry several purchases, and each is
                                // consumed on its own and reports its own status.
                                for (purchase in purchases) {
                                    // When mConfirmAuto is false, purchases are left unconsumed
                                    // here, so they still show up in later queries from
                                    // checkPendingPurchase or queryPurchase.
                                    if (mConfirmAuto)
                                        handlePurchase(purchase) { confirm ->
                                            onPayStatus(if (confirm) 0 else -1)
                                        }
                                }
                            }
                        }.enablePendingPurchases().build()
                }
            }
        }
        // This runs even right after building, and a freshly built client is not ready until
        // startConnection reports back.
        mBillingClient?.let {
            if (it.isReady) {
                LogUtils.d("BillingClient已初始化并连接")
                mActWeakRef.get()?.onPayStatus(3)
                onInitSuccess(it)
            } else {
                startConnectGooglePlay(it, onInitSuccess, onInitFailed)
            }
        }
    }

    /**
     * 连接GooglePlay
     */
    private fun startConnectGooglePlay(
        billingClient: BillingClient,
        onConnected: (mBillingClient: BillingClient) -> Unit,
        onInitFailed: (errorMessage: String) -> Unit
    ) {
        LogUtils.d("连接GooglePlay")
        mActWeakRef.get()?.onPayStatus(2)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                LogUtils.d("onBillingServiceDisconnected")
                // mRetryCount starts at 0, is shared with the setup-failed path below and is never
                // reset here. Counts 0 to 3 each trigger a reconnect, so the fifth failure in a
                // row, at count 4, gives up.
                if (mRetryCount > 3) {
                    //切换支付方式
                    mSupportGooglePlay = false
                    LogUtils.d("GoogleService连接失败，转换为PayPal支付")
                    // Marking Google Play unsupported before reporting makes the next startPay use
                    // PayPal. The 101 suffix tells this disconnect path apart from the 102
                    // setup-failure path.
                    onInitFailed(HSApplication.getInstance().getString(R.string.network_error) + "(101)")
                    return
                }
                mRetryCount++
                LogUtils.d("GooglePlay连接失败，当前重试次数${mRetryCount}")
                // Reconnects right away with the same callbacks and no delay between attempts.
                startConnectGooglePlay(billingClient, onConnected, onInitFailed)
            }

            override fun onBillingSetupFinished(result: BillingResult) {
                LogUtils.d("onBillingSetupFinished")
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    mActWeakRef.get()?.onPayStatus(3)
                    LogUtils.d("GooglePlay连接成功")
                    onConnected(billingClient)
                } else {
                    // A non-OK setup result is retried the same way as a disconnect and draws on
                    // the same counter.
                    if (mRetryCount > 3) {
                        //切换支付方式
                        mSupportGooglePlay = false
                        LogUtils.d("GoogleService连接失败，转换为PayPal支付")
                        onInitFailed(HSApplication.getInstance().getString(R.string.network_error) + "(102)")
                        return
                    }
                    mRetryCount++
                    LogUtils.d("Google服务连接失败，当前重试次数${mRetryCount}")
                    startConnectGooglePlay(billingClient, onConnected, onInitFailed)
                }
            }
        })
    }

    /**
     * 检测是否有未确认的订单
     */
    override fun checkPendingPurchase(block: (success: Boolean) -> Unit) {
        // When Play is unsupported or the connection fails, this reports true so the caller can
        // carry on; only a failed consume reports false.
        if (supportGooglePlay()) {
            initBillingClient({
                LogUtils.d("检查未处理订单")
                it.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                        .build()
                ) { billingResult, purchaseList ->
                    LogUtils.d("未确认的交易,size:${purchaseList.size}")
                    // Copied into a mutable list because consumeUnHandlePurchaseList removes each
                    // purchase once it is handled. The query's billingResult is not checked here.
                    consumeUnHandlePurchaseList(purchaseList.toMutableList(), block)
                }
            }, {
                block(true)
            })
        } else {
            block(true)
        }
    }

    /**
     * Consumes purchases one at a time. It takes the first, waits for handlePurchase, removes that
     * purchase and recurses on the shorter list, so the backend calls happen in sequence. Example:
     * with three purchases where the second fails, the first is consumed, then endCallback(false)
     * runs with two left. A purchased item without a profile id never calls back, so the chain
     * ends there without endCallback.
     */
    private fun consumeUnHandlePurchaseList(
        purchaseList: MutableList<Purchase>,
        endCallback: (success: Boolean) -> Unit
    ) {
        if (purchaseList.isEmpty()) {
            endCallback(true)
            return
        }
        val iterator = purchaseList.iterator()
        iterator.next().also { purchase ->
            handlePurchase(purchase) {
                if (it) {
                    //消费成功，移除重新再消费其它订单
                    iterator.remove()
                    consumeUnHandlePurchaseList(purchaseList, endCallback)
                } else {
                    //消费失败暂时不在继续
                    endCallback(false)
                }
            }
        }
    }

    /**
     * Unlike checkPendingPurchase, this skips the supportGooglePlay check and passes an empty
     * failure handler, so on a failed connection the callback is never called.
     */
    fun queryPurchase(callback: (List<Purchase>) -> Unit) {
        LogUtils.d("查询未处理交易")
        initBillingClient({
            it.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { billingResult, purchaseList ->
                callback(purchaseList)
            }
        }, {

        })
    }

    /**
     * 处理确认交易
     */
    fun handlePurchase(purchase: Purchase?, callback: (confirm: Boolean) -> Unit) {
        // A null purchase returns without calling back.
        purchase ?: return
        // Only purchased items are sent to be consumed; any other state reports false, which stops
        // consumeUnHandlePurchaseList at that purchase.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // The backend order id is read back from the profile id that startGooglePlayPay set on
            // the billing flow. A purchase without it is skipped and its callback never runs.
            LogUtils.d("交易未确认,发起确认！$purchase")
            //发起确认
            purchase.accountIdentifiers?.obfuscatedProfileId?.let { orderId ->
                val purchaseToken = purchase.purchaseToken
                //在后台消费掉该订单
                consumeGoogleOrder(orderId, purchaseToken, callback)
            }
        } else {
            LogUtils.d("订单状态未就绪：${purchase.purchaseState}")
            callback(false)
        }
    }

    /**
     * 请求后端消费掉该订单
     */
    fun consumeGoogleOrder(
        orderId: String,
        purchaseToken: String,
        callback: (confirm: Boolean) -> Unit
    ) {
        // The order of steps matters: the backend is told first, and the purchase is consumed on
        // the device only after the backend succeeds. A backend failure therefore leaves the
        // purchase unconsumed, and a later checkPendingPurchase query can find it again.
        mActWeakRef.get()?.onPayStatus(2)
        OwnRequestControl.getInstance()
            .consumeGooglePay(orderId, purchaseToken, object : NetCall {
                override fun success(data: String?) {
                    //后台消费交易成功，此时本地需要进行确认
                    LogUtils.d("后台Google商品成功，本地进行确认")
                    ToastUtils.showToast(
                        HSApplication.getInstance(),
                        HSApplication.getInstance().getString(com.hs.http.R.string.bug_success),
                        0
                    )
                    // When the client is null, no local consume happens and the callback is not
                    // invoked.
                    mBillingClient?.let { billingClient ->
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                        billingClient.consumeAsync(consumeParams) { billingResult, purToken ->
                            mActWeakRef.get()?.onPayStatus(3)
                            // Both branches report true: once the backend has consumed the order,
                            // a local consume error is only logged.
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                LogUtils.d("本地确认交易成功")
                                callback(true)
                            } else {
                                LogUtils.e("本地确认交易失败：${billingResult.debugMessage}:${billingResult.responseCode}")
                                callback(true)
                            }
                        }
                    }
                }

                override fun failed(error: String?) {
                    LogUtils.d("消费Google商品失败:$error")
                    // A null or empty error falls back to the generic network message before the
                    // 104 suffix is added.
                    val finalError =
                        if (TextUtils.isEmpty(error)) HSApplication.getInstance()
                            .getString(R.string.network_error) else error
                    ToastUtils.showToast(HSApplication.getInstance(), finalError + "(104)", 0)
                    callback(false)
                }
            })
    }

    /**
     * 进行支付
     */
    fun startPay(paramJson: String, confirmAuto: Boolean) {
        // mConfirmAuto is read by the purchase listener for every later purchase on this instance,
        // not only this one.
        startPay(paramJson)
        mConfirmAuto = confirmAuto
    }

    /**
     * Returns true only when the PayPal screen was opened. The Google path returns false at once
     * and reports its outcome later through onPayStatus and toasts.
     */
    override fun startPay(paramJson: String): Boolean {
        val supportGooglePlay = supportGooglePlay()
        val googlePayItem = GsonUtil.jsonToObject(paramJson, GooglePayItem::class.java)
        if (!supportGooglePlay) {
            //使用paypal支付
            LogUtils.d("不支持Google内购，使用PayPal支付")
            return startPaypal(googlePayItem.googlePlayProductId, googlePayItem.iotId)
        }
        //中国版本与其它版本使用不同的币种
        val currency = if (AppLocaleUtil.isChinaVersion()) {
            2
        } else {
            1
        }
        //发起请求到后台，生成Google内购订单
        requestGoogleOrder(
            googlePayItem.iotId,
            googlePayItem.googlePlayProductId,
            currency,
            true,
            {
                // An empty order id is treated as a failure: status -1 with no toast.
                if (!TextUtils.isEmpty(it)) {
                    startGooglePlayPay(googlePayItem.googlePlayProductId, it)
                } else {
                    mActWeakRef.get()?.onPayStatus(-1)
                }
            },
            {
                mActWeakRef.get()?.apply {
                    onPayStatus(-1)
                    getActivity()?.let { activity -> ToastUtils.showToast(activity, it, 0) }
                }
            })
        return false
    }

    /**
     * 请求后端生成glpay订单
     */
    private fun requestGoogleOrder(
        iotId: String,
        googleProductId: String,
        currency: Int,
        immediate: Boolean,
        onSuccess: (orderId: String) -> Unit,
        onFailure: (errorMessage: String) -> Unit
    ) {
        LogUtils.d("请求后端生成Google内购订单id")
        OwnRequestControl.getInstance()
            .orderGooglePay(iotId, googleProductId, currency, immediate, object : NetCall {
                override fun success(data: String?) {
                    val googleOrder =
                        if (data != null) GsonUtil.jsonToObject(data, GoogleOrder::class.java) else null
                    // A null body or an empty order_id ends in onFailure with the data error text
                    // plus 103. Network failures also use the 103 suffix.
                    if (!TextUtils.isEmpty(googleOrder?.order_id)) {
                        onSuccess(googleOrder?.order_id!!)
                    } else {
                        onFailure(HSApplication.getInstance().getString(R.string.data_err) + "(103)")
                    }
                }

                override fun failed(error: String?) {
                    LogUtils.e("请求后端生成Google内购订单id错误 error:$error")
                    onFailure(
                        (error ?: HSApplication.getInstance()
                            .getString(R.string.network_error)) + "(103)"
                    )
                }
            })
    }

    /**
     * 判断是否支持谷歌内购
     */
    override fun supportGooglePlay(): Boolean {
        // Checked once per instance. Any Play services result other than SUCCESS, such as a
        // missing or outdated install, means PayPal.
        if (mSupportGooglePlay == null) {
            val isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(HSApplication.getInstance())
            mSupportGooglePlay =
                isGooglePlayServicesAvailable == ConnectionResult.SUCCESS
        }
        return mSupportGooglePlay ?: false
    }

    /**
     * 谷歌内购支付
     */
    private fun startGooglePlayPay(googlePlayProductId: String, orderId: String): Boolean {
        //启动谷歌内购流程
        /**
         * 查询商品详情，拿到ProductDetails对象
         */
        LogUtils.d("启动Google内购")
        // A live activity is needed to launch the billing flow. Without one nothing happens, and
        // true is still returned.
        mActWeakRef.get()?.apply {
            getActivity()?.let { activity ->
                initBillingClient({ billingClient ->
                    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(googlePlayProductId)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            )
                        )
                        .build()
                    // Only logged; the product query still goes ahead.
                    if (!billingClient.isReady) {
                        LogUtils.d("Google服务未成功连接")
                    }
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails> ->
                        //检查返回状态和商品详细信息
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // An OK result can still come back empty, which is reported with the
                            // 105 suffix and status -1.
                            if (productDetailsList.size == 0) {
                                LogUtils.e("找不到商品${googlePlayProductId}," + billingResult.debugMessage)
                                ToastUtils.showToast(
                                    HSApplication.getInstance(),
                                    billingResult.debugMessage + "(105)",
                                    0
                                )
                                mActWeakRef.get()?.onPayStatus(-1)
                                return@queryProductDetailsAsync
                            }
                            LogUtils.e("发起购买流程，商品详情：${GsonUtil.objToJson(productDetailsList)}")
                            // Only one product was requested, so only the first entry is used.
                            val productDetails = productDetailsList[0]
                            // 设置BillingFlowParams
                            val toBeUsedProductDetailsList =
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .build()
                                )
                            // The user id and the backend order id travel with the purchase and
                            // come back in its account identifiers, which is how handlePurchase
                            // finds the order to consume.
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(toBeUsedProductDetailsList)
                                .setObfuscatedAccountId(LoginHandler.getUserId())
                                .setObfuscatedProfileId(orderId)
                                .build()
                            // 启动购买流程
                            val responseCode =
                                billingClient.launchBillingFlow(activity, billingFlowParams)
                            // A failed launch shows two toasts, and the second uses the product
                            // query's debug message, not the launch result's. No status is sent in
                            // this case.
                            if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                                LogUtils.e("启动购买流程失败：${responseCode.responseCode}:${responseCode.debugMessage}")
                                ToastUtils.showToast(
                                    activity,
                                    activity.getString(R.string.network_error),
                                    0
                                )
                                ToastUtils.showToast(
                                    activity,
                                    billingResult.debugMessage + "(106)",
                                    0
                                )
                            } else {
                                LogUtils.d("启动购买流程成功")
                            }
                        } else {
                            // Unlike the empty-list case, a failed product query does not set
                            // status -1.
                            ToastUtils.showToast(
                                activity,
                                billingResult.debugMessage + "(105)",
                                0
                            )
                            LogUtils.d("获取商品失败：${billingResult.debugMessage} ${billingResult.responseCode}")
                            // 处理获取商品详情失败的情况
                        }
                    }
                }, {
                    LogUtils.e("初始化GooglePlay服务失败：$it")
                    mActWeakRef.get()?.onPayStatus(-1)
                    ToastUtils.showToast(activity, it, 0)
                })
            }
        }
        return true
    }

    /**
     * 使用paypal支付
     */
    fun startPaypal(cid: String, iotId: String): Boolean {
        // Returns true only when a live activity was available to open the PayPal screen with cid
        // and iotId.
        mActWeakRef.get()?.apply {
            getActivity()?.let { activity ->
                PayActivity.startPayPal(activity, cid, iotId)
                return true
            }
        }
        return false
    }

    override fun detach() {
        LogUtils.d("----mBillingClient?.endConnection()----")
        // Ends the connection but keeps mBillingClient set, so later calls on this instance reuse
        // the same ended client rather than building a new one.
        mBillingClient?.endConnection()
    }
}
