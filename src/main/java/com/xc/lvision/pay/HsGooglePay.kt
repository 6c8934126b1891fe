/*
 * Runs Google Play in-app purchases behind the IPay interface. startPay parses a GooglePayItem,
 * checks Play services, and asks the backend through LongSeHttp for an order id. It then connects
 * the lazily built BillingClient, looks up the product, and launches the billing flow with the
 * user id and that order id attached. Purchases come back through the single listener fixed when
 * the client is built: each one is settled with the backend by order id and token, consumed
 * locally, and reported to the IPayStatusListener. checkPendingPurchase runs the same settle step
 * for purchases already owned, one at a time, and init must supply a BaseMVVMActivity before
 * startPay.
 */
package com.xc.lvision.pay

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseApplication
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.response.GooglePayItem
import com.hs.smart.log.LogUtils
import com.hs.smart.util.AppLocaleUtil
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.ToastUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @description Google内购
 */
class HsGooglePay : IPay {
    /**
     * 委托支付对象，支付过程中需要持有
     */
    private var mActWeakRef: WeakReference<Activity?> = WeakReference(null)

    /**
     * 重连次数
     */
    var mRetryCount = 0

    /**
     * 谷歌支付对象
     */
    var mBillingClient: BillingClient? = null

    /**
     * 支付结果监听
     */
    private var mPayStatusListener: IPayStatusListener? = null

    /**
     * google订单ID
     */
    private var mOrderId: String = ""

    /**
     * 是否支持googlepay，null则表示没有初始化
     */
    var mSupportGooglePlay: Boolean? = null

    /**
     * 消耗商品的job
     */
    var mConsumeGoogleOrderJob: Job? = null

    /**
     * 是否自动确认,默认为true，如果为false则代表消耗操作需要手动发起
     */
    var mConfirmAuto = true

    /**
     * 监听支付接口回调
     */
    override fun setPayResultListener(listener: IPayStatusListener) {
        // Every status report reads this field when it fires, including reports from the billing
        // listener built in initBillingClient, so a listener set later still receives them.
        mPayStatusListener = listener
    }

    /**
     * 初始化传递activity
     */
    override fun init(activity: Activity) {
        // Only a weak reference is kept, so the Activity can be collected while a payment is
        // pending; startGooglePlayPay and requestGoogleOrder read it again on each call.
        mActWeakRef = WeakReference(activity)
    }

    /**
     * 初始化BillClient客户端
     */
    fun initBillingClient(onInitSuccess: (client: BillingClient) -> Unit, onInitFailed: (error: String) -> Unit) {
        // The client is built once and reused; its purchase listener is fixed here, but it reads
        // mConfirmAuto and mPayStatusListener when purchases arrive rather than capturing them
        // now.
        if (mBillingClient == null) {
            LogUtils.d("创建BillingClient")
            // PAY_START is reported only when the client is first created, not on later calls that
            // reuse it.
            mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_START, EPayType.GOOGLE, mOrderId)
            mBillingClient = BillingClient.newBuilder(BaseApplication.getInstance())
                .setListener { billingResult, purchases ->
                    LogUtils.d("Google交易回调:${billingResult.debugMessage}:${billingResult.responseCode} ${GsonUtil.objToJson(purchases)}")
                    // A null purchase list or any non-OK code, such as a user cancel, ends here
                    // with no status report.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && null != purchases) {
                        //遍历订单
                        for (purchase in purchases) {
                            // With mConfirmAuto false, purchases are left alone here and must be
                            // settled later through handlePurchase or checkPendingPurchase.
                            if (mConfirmAuto) {
                                // Each purchase gets its own report, so a list of two purchases
                                // yields two PAY_SUCCESS or PAY_FAILED calls carrying the same
                                // mOrderId.
                                handlePurchase(purchase) {
                                    mPayStatusListener?.onPayStatusChange(
                                        if (it) HsPayStatus.PAY_SUCCESS else HsPayStatus.PAY_FAILED,
                                        EPayType.GOOGLE,
                                        mOrderId
                                    )
                                }
                            }
                        }
                    }
                }
                .enablePendingPurchases()
                .build()
        }
        mBillingClient?.apply {
            // A connected client runs the success callback synchronously; otherwise it runs later
            // from the connection listener in startConnectGooglePlay.
            if (isReady) {
                //已经连接
                LogUtils.d("BillingClient已初始化并连接")
                onInitSuccess.invoke(this)
            } else {
                //没有连接
                startConnectGooglePlay(this, onInitSuccess, onInitFailed)
            }
        }
    }

    /**
     * 启动支付
     * @param paramJson 具体参数
     */
    override fun startPay(paramJson: String) {
        val googlePayItem = GsonUtil.jsonToObject(paramJson, GooglePayItem::class.java)
        //不支持Google支付则直接失败
        if (!checkSupport()) {
            mPayStatusListener?.onPayStatusChange(
                HsPayStatus.PAY_FAILED, EPayType.GOOGLE, mOrderId
            )
            return
        }
        // The currency code sent to the backend is 2 for the China build and 1 otherwise.
        val curency = if (AppLocaleUtil.isChinaVersion()) 2 else 1
        //服务端订单
        requestGoogleOrder(googlePayItem.iotId, googlePayItem.googlePlayProductId, curency, true, {
            if (!TextUtils.isEmpty(it)) {
                startGooglePlayPay(googlePayItem.googlePlayProductId, it)
            } else {
                //支付失败
                mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_FAILED, EPayType.GOOGLE, mOrderId)
            }
        }, {
            //支付失败
            mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_FAILED, EPayType.GOOGLE, mOrderId)
        })
    }

    /**
     * 跳转到GooglePay支付
     * @param googlePlayProductId googleplay后台所配置的产品ID
     * @param orderId 服务端生成的订单
     */
    private fun startGooglePlayPay(googlePlayProductId: String, orderId: String): Boolean {
        LogUtils.d("启动Google内购")
        // Launching the billing flow needs a live Activity, so when it has been collected the
        // method returns before connecting.
        val activity = mActWeakRef.get() ?: return true
        //初始化Google支付成功，则直接通过Google支付
        initBillingClient({ billClient ->
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(googlePlayProductId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                ).build()
            // A client that is not ready is only logged here; the product query is still
            // attempted.
            if (!billClient.isReady) {
                LogUtils.d("Google服务未成功连接")
            }
            billClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                //这里的productDetailsList，就是通过productDetailsParams获取到的商品产品详情列表
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An OK result with no matching product is reported as PAY_FAILED and the flow
                    // is not launched.
                    if (productDetailsList.size == 0) {
                        LogUtils.e("找不到商品${googlePlayProductId},${billingResult.debugMessage}")
                        ToastUtils.showToast(BaseApplication.getInstance(), billingResult.debugMessage + "(105)", Toast.LENGTH_SHORT)
                        mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_FAILED, EPayType.GOOGLE, mOrderId)
                        return@queryProductDetailsAsync
                    }
                    LogUtils.e("发起购买流程，商品详情：${GsonUtil.objToJson(productDetailsList)}")
                    // Only the first entry is used, matching the single product id put in the
                    // query.
                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList[0])
                            .build()
                    )
                    // The user id and the backend order id are attached so that the resulting
                    // Purchase carries them back in its accountIdentifiers.
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setObfuscatedAccountId(LoginHandler.getUserId())
                        .setObfuscatedProfileId(orderId)
                        .build()
                    // OK here only means the Play purchase screen was shown; the purchase result
                    // arrives later in the listener set in initBillingClient.
                    val responseCode = billClient.launchBillingFlow(activity, billingFlowParams)
                    if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                        LogUtils.d("启动购买流程成功")
                    } else {
                        LogUtils.e("启动购买流程失败：${responseCode.responseCode}:${responseCode.debugMessage}")
                        ToastUtils.showToast(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT)
                        ToastUtils.showToast(
                            activity, billingResult.debugMessage + "(106)", Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    ToastUtils.showToast(
                        activity, billingResult.debugMessage + "(105)", Toast.LENGTH_SHORT
                    )
                    LogUtils.d("获取商品失败：${billingResult.debugMessage} ${billingResult.responseCode}")
                }
            }
        }, {
            LogUtils.e("初始化GooglePlay服务失败：$it")
            mPayStatusListener?.onPayStatusChange(HsPayStatus.PAY_FAILED, EPayType.GOOGLE, mOrderId)
        })
        return true
    }

    /**
     * 请求服务端下发订单ID
     * @param iotId 设备iotId
     * @param googleProductId googleplay后台所配置的产品ID
     * @param currency 币种
     */
    private fun requestGoogleOrder(
        iotId: String, googleProductId: String, currency: Int, immediate: Boolean,
        onSuccess: (orderId: String) -> Unit, onFailure: (error: String) -> Unit
    ) {
        LogUtils.d("请求后端生成Google内购订单id")
        val activity = mActWeakRef.get()
        if (activity is BaseMVVMActivity<*, *>) {
            // The request runs in the Activity's lifecycleScope, so if the Activity is destroyed
            // before the backend answers, the coroutine is cancelled and neither callback runs.
            activity.lifecycleScope.launch {
                val makeOrderAwait =
                    LongSeHttp.makeGooglePayOrder(iotId, googleProductId, currency, immediate).await()
                // A successful response without an order_id is still treated as a failure, with
                // the data error string.
                if (makeOrderAwait.success()) {
                    //获取到订单
                    if (!TextUtils.isEmpty(makeOrderAwait.data?.order_id)) {
                        //GooglePay
                        onSuccess.invoke(makeOrderAwait.data?.order_id!!)
                    } else {
                        //数据错误
                        onFailure.invoke(BaseApplication.getInstance().getString(R.string.data_err) + "(103)")
                    }
                } else {
                    LogUtils.e("请求后端生成Google内购订单id错误 error:${makeOrderAwait.msg}")
                    var msg = makeOrderAwait.msg
                    // A null or empty server message is replaced with the generic network error
                    // text before the suffix is added.
                    if (msg.isNullOrEmpty()) {
                        msg = BaseApplication.getInstance().getString(R.string.network_error)
                    }
                    onFailure.invoke("$msg(103)")
                }
            }
        }
    }


    /**
     * 是否支持
     */
    override fun checkSupport(): Boolean {
        // The Play services check runs once and the result is cached; startConnectGooglePlay can
        // later set the cache to false, after which every startPay fails at once.
        if (mSupportGooglePlay == null) {
            mSupportGooglePlay =
                (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(BaseApplication.getInstance())
                        == ConnectionResult.SUCCESS)
        }
        return mSupportGooglePlay ?: false
    }

    /**
     * 销毁
     */
    override fun destroy() {
        // The field holds the job from the most recent consumeGoogleOrder call.
        mConsumeGoogleOrderJob?.apply {
            cancel()
        }
        // After clearing, startGooglePlayPay returns early and requestGoogleOrder finds no
        // activity to launch in.
        mActWeakRef.clear()
    }

    /**
     * 确认订单
     */
    fun handlePurchase(purchase: Purchase?, callback: (success: Boolean) -> Unit) {
        purchase ?: return
        // Purchases in the pending or unspecified state report false without contacting the
        // backend.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            LogUtils.d("交易未确认,发起确认！$purchase")
            val productId = purchase.accountIdentifiers?.obfuscatedProfileId
            val purchaseToken = purchase.purchaseToken
            if (productId != null) {
                consumeGoogleOrder(productId, purchaseToken, callback)
            }
        } else {
            LogUtils.d("订单状态未就绪：${purchase.purchaseState}")
            callback.invoke(false)
        }
    }

    /**
     * 确认订单，告知后台结果
     */
    fun consumeGoogleOrder(orderId: String, purchaseToken: String, callback: (success: Boolean) -> Unit) {
        // GlobalScope keeps the request independent of any Activity's lifecycle; only destroy,
        // through mConsumeGoogleOrderJob, can cancel it.
        mConsumeGoogleOrderJob = GlobalScope.launch {
            val makeOrderAwait =
                LongSeHttp.consumeGooglePay(orderId, purchaseToken).await()
            // The purchase is consumed locally only after the backend accepts it, so one the
            // backend rejects stays owned and shows up again in checkPendingPurchase's query.
            if (makeOrderAwait.success()) {
                LogUtils.d("后台Google商品成功，本地进行确认")
                ToastUtils.showToast(
                    BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.bug_success),
                    Toast.LENGTH_SHORT
                )
                //确认交易
                if (null != mBillingClient) {
                    // Consuming the in-app product releases it so that it can be bought again.
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build()
                    mBillingClient?.consumeAsync(consumeParams) { result, _ ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            LogUtils.d("本地确认交易成功")
                            callback(true)
                        } else {
                            LogUtils.e("本地确认交易失败：${result.debugMessage}:${result.responseCode}")
                            callback(true)
                        }
                    }
                }
            } else {
                LogUtils.d("消耗Google商品失败:" + makeOrderAwait.msg)
                var msg = makeOrderAwait.msg
                if (TextUtils.isEmpty(msg)) {
                    msg = BaseApplication.getInstance().getString(R.string.network_error)
                }
                // Reporting false here also stops consumeUnHandlePurchaseList, leaving the
                // remaining purchases for a later check.
                ToastUtils.showToast(BaseApplication.getInstance(), "$msg(104)", Toast.LENGTH_SHORT)
                //消耗失败
                callback(false)
            }
        }
    }

    /**
     * 启动连接Google服务的服务
     */
    private fun startConnectGooglePlay(
        billingClient: BillingClient, onConnected: (client: BillingClient) -> Unit, onInitFailed: (error: String) -> Unit
    ) {
        LogUtils.d("连接GooglePlay")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                LogUtils.d("onBillingServiceDisconnected")
                // Both callbacks share mRetryCount: starting from 0, failures raise it to 1, 2, 3
                // and 4, each time with a new attempt, and the next failure, seen at 4, gives up.
                if (mRetryCount > 3) {
                    // Once this is false, checkSupport returns false, so startPay fails at once
                    // and checkPendingPurchase goes straight to reporting true.
                    mSupportGooglePlay = false
                    LogUtils.d("GoogleService连接失败，转换为PayPal支付")
                    onInitFailed.invoke(BaseApplication.getInstance().getString(R.string.network_error) + "(101)")
                } else {
                    mRetryCount++
                    LogUtils.d("GooglePlay连接失败，当前重试次数$mRetryCount")
                    startConnectGooglePlay(billingClient, onConnected, onInitFailed)
                }
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtils.d("onBillingSetupFinished")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    LogUtils.d("GooglePlay连接成功")
                    // onConnected receives the same client that initBillingClient stored in
                    // mBillingClient.
                    onConnected.invoke(billingClient)
                } else {
                    if (mRetryCount > 3) {
                        mSupportGooglePlay = false
                        LogUtils.d("GoogleService连接失败，转换为PayPal支付")
                        onInitFailed.invoke(BaseApplication.getInstance().getString(R.string.network_error) + "(102)")
                    } else {
                        mRetryCount++
                        LogUtils.d("Google服务连接失败，当前重试次数$mRetryCount")
                        startConnectGooglePlay(billingClient, onConnected, onInitFailed)
                    }
                }
            }
        })
    }

    /**
     * 处理未确认的订单
     */
    fun checkPendingPurchase(block: (success: Boolean) -> Unit) {
        // Unsupported devices report true, so callers go on as if nothing were pending.
        if (!checkSupport()) {
            block.invoke(true)
            return
        }
        // Connection failure also reports true through the second callback.
        initBillingClient({ billClient ->
            LogUtils.d("检查未处理订单")
            val queryPurchase =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            // The result code is not checked; the list is copied with toMutableList so that
            // removals do not touch the list Billing returned.
            billClient.queryPurchasesAsync(queryPurchase) { _, list ->
                LogUtils.d("未确认的交易,size:${list.size}")
                //遍历，确认所有订单
                consumeUnHandlePurchaseList(list.toMutableList(), block)
            }
        }, {
            //初始化失败
            block.invoke(true)
        })
    }

    /**
     * Settles purchases one at a time, waiting for each handlePurchase callback before the next.
     * With three purchases, each success removes the head and recurses on two, then one, then an
     * empty list, which reports true; a false on the second stops with false and leaves two
     * purchases in the list.
     */
    private fun consumeUnHandlePurchaseList(purchaseList: MutableList<Purchase>, endCallback: (isSuccess: Boolean) -> Unit) {
        if (purchaseList.isEmpty()) {
            endCallback.invoke(true)
            return
        }
        //遍历处理
        val foreach = purchaseList.iterator()
        //等待处理结果
        handlePurchase(foreach.next()) {
            // The iterator has just returned the first element, so remove drops exactly the
            // purchase that was settled.
            if (it) {
                //删除已执行的任务
                foreach.remove()
                //继续查询
                consumeUnHandlePurchaseList(purchaseList, endCallback)
            } else {
                //任务失败，提前结束
                endCallback.invoke(false)
            }

        }
    }
}
