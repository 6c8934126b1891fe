/*
 * Shows a cloud-storage package order, lets the user pick a payment method, starts the payment and
 * then routes to a result screen. The view model is scoped to the activity, so the package,
 * device, order id, countdown and pay result are shared with other fragments in the flow. initView
 * registers the LiveData observers and then requests package info. When that info arrives, the
 * countdown starts, the order is rendered and the method list is fetched, and the list's first
 * entry becomes the default payMethod. The pay button dispatches on payMethod to WeChat, to PayPal
 * (a web page opened for a result) or to Google, and results reach showPayResult or
 * onActivityResult.
 */
package com.xc.lvision.vip.ui

import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.GooglePayItem
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.StringUtils
import com.hs.smart.util.ToastUtils
import com.hs.smart.util.formatTextWithColor
import com.xc.lvision.pay.EPayType
import com.xc.lvision.pay.HsPay
import com.xc.lvision.pay.HsPayStatus
import com.xc.lvision.pay.HsPayStatus.PAY_CANCEL
import com.xc.lvision.pay.HsPayStatus.PAY_FAILED
import com.xc.lvision.pay.HsPayStatus.PAY_SUCCESS
import com.xc.lvision.pay.IPay
import com.xc.lvision.pay.IPayStatusListener
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.FragmentCloudPayBinding
import com.xc.lvision.vip.ui.adapter.HsPayMethodAdapter
import com.xc.lvision.vip.ui.interfaces.HsPayMethodCallback
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel

class HsCloudServiceOrderPayFragment :
    BaseMVVMFragment<HsCloudServiceViewModel, FragmentCloudPayBinding>() {
    /**
     * Pay type of the selected method. It is set from the first entry of the method list and by
     * the adapter callback, and compared against "4" and "6" to pick the payment path; it starts
     * as "4", so the WeChat branch applies until the list arrives.
     */
    var payMethod = "4"
    private var mToPayPal = false

    /**
     * Click guard. Each accepted click clears it and a posted task restores it 1000 ms later, so
     * repeated taps within a second start at most one payment.
     */
    private var canPay = true

    override fun createViewModel(owner: ViewModelStoreOwner): HsCloudServiceViewModel {
        // Ignores the given owner and scopes the view model to the activity, so state such as
        // mPayResult and mTargetBuyPackage outlives this fragment.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId() = R.layout.fragment_cloud_pay

    override fun onResume() {
        super.onResume()
        // The WeChat listener stores its status in the view model while the app is away. The
        // status is shown once here and then cleared, so a later resume does not replay it.
        if (payMethod == "4") {
            val mPayResult = mViewModel.mPayResult
            if (mPayResult != null) {
                showPayResult(mPayResult)
                mViewModel.mPayResult = null
            }
        }
        mViewBinding?.apply {
            // Restores the label that the countdown observer replaces with a remaining-time text.
            mineServiceExpand.text = getString(R.string.hs_confirm_payment)
        }
    }

    override fun initView() {
        // Registers observers before requesting package info; the package observer then drives
        // rendering and the method-list request.
        initViewModelListener()
        mViewModel.getCloudPackageInfo()
        mViewBinding?.apply {
            cloudPayTitle.setTitle(getString(R.string.hs_cloud_order_pay))
            cloudPayTitle.setTitleBackground(R.color.transparent)
            cloudPayTitle.setStatus(R.color.transparent, false)
            cloudPayTitle.setLeftButtonOnClickListener {
                this@HsCloudServiceOrderPayFragment.findNavController().popBackStack()
            }
            payMethodRecycler.layoutManager =
                LinearLayoutManager(requireContext())

            formatTextWithColor(
                payAgreement, R.color.hs_common_content_text,
                R.string.hs_readAgreement_android, intArrayOf(R.string.hs_cloudStorageAgreement)
            )
            mineServiceExpand.setOnClickListener {
                // Runs before the guard, so it is called on every tap, including taps the guard
                // then drops.
                DeviceCaches.getInstance().increaseVersion()
                if (!canPay) {
                    return@setOnClickListener
                }
                canPay = false
                mineServiceExpand.postDelayed({
                    canPay = true
                }, 1000)
                // Payment starts only when the protocol box is checked; otherwise a toast built
                // from the format string asks the user to agree to the cloud storage agreement.
                if (payProtocol.isChecked) {
                    mViewModel.mOpenMethod = 1
                    // Any value other than "4" or "6" takes the Google path.
                    when (payMethod) {
                        "4" -> {
                            LogUtils.d("支付方式WeChat")
                            toWeChatPay()
                        }

                        "6" -> {
                            LogUtils.d("支付方式PayPal")
                            toPaypalPay()
                        }

                        else -> {
                            LogUtils.d("支付方式Google")
                            toGooglePay()
                        }
                    }


                } else {
                    val agreeFormat = getString(R.string.hs_protocol_please_read_and_agree)
                    val toast = String.format(
                        agreeFormat, getString(R.string.hs_cloudStorageAgreement)
                    )
                    ToastUtils.showToast(requireContext(), toast, Toast.LENGTH_SHORT)
                }
            }
            payAgreement.setOnClickListener {
                // The URL comes back through mCloudServiceProtocolUrlMD, whose observer opens it
                // in a web page.
                mViewModel.getCloudServiceProtocol()
            }
        }
    }

    private var mWechatPay: IPay? = null
    private var mGooglePay: IPay? = null
    private fun showOrderInfo() {
        // Returns without changes until the package is known, or when the binding is absent.
        val pack = mViewModel.mTargetBuyPackage ?: return
        val viewBinding = mViewBinding ?: return

        // Re-enables the pay button only when no countdown is running; while a countdown runs, its
        // observer sets the button's state and label.
        if (mViewModel.mPayCountdown < 1) {
            viewBinding.mineServiceExpand.isEnabled = true
            viewBinding.mineServiceExpand.text = getString(R.string.hs_confirm_payment)
        }

        // A channel_num or storage_max of "0" is shown as unlimited instead of a number.
        if (pack.channel_num == "0") {
            viewBinding.payOrderDevNumTv.text = "∞"
        } else {
            val deviceAmountFormat = getString(R.string.hs_hub_device_amount_android)
            val text = String.format(deviceAmountFormat, pack.channel_num)
            viewBinding.payOrderDevNumTv.text = text
        }

        if (pack.storage_max == "0") {
            viewBinding.payOrderStoreTv.text = rootView.context.getString(R.string.hs_cloud_storage_infinite)
        } else {
            viewBinding.payOrderStoreTv.text = pack.storage_max + "GB"
        }

        val daysText = String.format(
            rootView.context.getString(R.string.hs_days_cloud_storage_android),
            pack.life_cycle
        )
        viewBinding.payOrderDaysTv.text = daysText

        val monthText = String.format(
            rootView.context.getString(R.string.hs_cloud_service_package_months_android),
            pack.service_cycle
        )
        viewBinding.payOrderTimeTv.text = monthText

        val currency = StringUtils.getCurrency(pack.price.currency)
        viewBinding.payCurrency.text = currency
        viewBinding.payPrice.text = pack.price.discount_price
        viewBinding.payOriginalPrice.visibility = View.VISIBLE
        // Both fields are parsed with toFloat, which throws NumberFormatException on a non-numeric
        // string. Example: a discount price of 60 over a 3-month cycle gives 60 / (3 * 30) =
        // 0.666…, shown as "0.67" followed by the per-day suffix.
        val month = pack.service_cycle.toFloat()
        val priceF = pack.price.discount_price.toFloat()
        // price per day, counting 30 days a month
        val dayPrice = priceF / (month * 30)
        val dayPriceStr = String.format("%.2f", dayPrice)
        val perDaySuffix =
            rootView.context.getString(R.string.hs_cloud_service_served_day_android, "/")
        viewBinding.payOriginalPrice.text = "$dayPriceStr$perDaySuffix"

        // Device details appear only when mCspOrderType is 1. For a device whose isNvrIPC is true
        // and whose channel is not -1, the ID gets a one-based suffix, so channel 0 shows "-CH1".
        if (mViewModel.mCspOrderType == 1) {
            viewBinding.orderPayDeviceInfo.visibility = View.VISIBLE
            viewBinding.payDeviceName.text = mViewModel.mSelectDevice?.getDeviceNickName()
            val extChannel =
                mViewModel.mSelectDevice?.takeIf { it.isNvrIPC }?.let {
                    val channel = it.channel
                    if (channel != -1) {
                        "-CH${channel + 1}"
                    } else {
                        ""
                    }
                } ?: ""
            viewBinding.payDeviceID.text =
                "ID:${mViewModel.mSelectDevice?.getDeviceId()}$extChannel"
        } else {
            viewBinding.orderPayDeviceInfo.visibility = View.GONE
        }
    }

    /**
     * GooglePay
     */
    private fun toGooglePay() {
        // Does nothing unless the package, its google_id and the device uniqueId are all present.
        val pack = mViewModel.mTargetBuyPackage ?: return
        val key = pack.google_id ?: return
        val id = mViewModel.mSelectDevice?.uniqueId ?: return
        if (mGooglePay == null) {
            mGooglePay = HsPay().also {
                it.init(requireActivity(), EPayType.GOOGLE)
            }
            // The purchase payload pairs the Google product key with the device unique id and is
            // serialized to JSON for startPay.
            val gId = GooglePayItem(key, id)
            mGooglePay?.startPay(GsonUtil.objToJson(gId))
        }
    }

    /**
     * 微信支付
     */
    private fun toWeChatPay() {
        // The order comes back through mWechatOrderMD, whose observer starts the WeChat payment.
        mViewModel.getWeChatOrder()
    }

    /**
     * PayPal支付
     */
    private fun toPaypalPay() {
        val isChinese = MultiLanguageUtil.currentSystemLanguageIsZh()
        val packageId = mViewModel.mTargetBuyPackage?.csp_id ?: ""
        val uId = LoginHandler.getMyUserInfo()?.getUserId() ?: ""
        // When mPayWeChatOrderId is set, device and channel are left null. Otherwise they are
        // taken from the selected device, but only for order type 1.
        val mCSO = mViewModel.mPayWeChatOrderId ?: ""
        val deviceId: String?
        val channel: String?

        if (mCSO.isEmpty()) {
            if (mViewModel.mCspOrderType == 1) {
                deviceId = mViewModel.mSelectDevice?.getDeviceId()
            } else {
                deviceId = null
            }
            if (mViewModel.mCspOrderType == 1) {
                // Channel is set only for a device whose isNvrIPC is true; unlike the displayed
                // ID, it is sent zero-based.
                channel = mViewModel.mSelectDevice?.takeIf { it.isNvrIPC }?.channel?.toString()
            } else {
                channel = null
            }
        } else {
            channel = null
            deviceId = null
        }
        val lan = if (isChinese) {
            "cn"
        } else {
            "en"
        }
        val os = "android"
        val p_id = "20"
        val str =
            "https://pay.example/home/lp-order/paypal-v3?csp_id=%s&p_id=%s&app_id=YOUR_APP_ID&user_id=%s&cso_id=%s&lan=%s&app_type=%s&device_id=%s&channel=%s"
        // String.format renders a null deviceId or channel as the text null in the query.
        val url = String.format(str, packageId, p_id, uId, mCSO, lan, os, deviceId, channel)
        // Records the chosen method in the shared view model; onDestroy clears it.
        mViewModel.appointPayMethod = payMethod
        mToPayPal = true
        val name = getString(R.string.hs_paypalPayment)

        // Opens the page for a result with request code 10089; the answer arrives in
        // onActivityResult.
        ActivityJumpUtil.startWebActivityForResult(
            requireActivity(),
            10089,
            url,
            name,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("HsCloudServiceOrderPayFragment:onActivityResult")

        // Handling depends only on payMethod, not on requestCode or resultCode. A non-empty
        // cloud_config_id extra becomes mConfigCsoId and leads to the result screen; a missing or
        // empty extra leads to the order list.
        if (payMethod == "6") {
            val sendData = data?.getStringExtra("cloud_config_id")

            if (TextUtils.isEmpty(sendData)) {
                findNavController().navigate(
                    R.id.action_hsCloudServiceOrderPayFragment_to_hsMineOrderFragment
                )
            } else {
                mViewModel.mConfigCsoId = sendData
                findNavController().navigate(
                    R.id.action_hsCloudServiceOrderPayFragment_to_hsCloudServicePayResultFragment_back_to_hsMyCloudServiceFragment
                )
            }
        }
    }

    private fun initViewModelListener() {
        // A non-empty list makes its first pay_type the default, and an empty or null list
        // disables the pay button. The adapter is rebuilt on each emission, and its callback
        // updates payMethod.
        mViewModel.mPayMethodListMd.observe(this) {
            if (it != null && it.size > 0) {
                payMethod = it[0].pay_type
            } else {
                mViewBinding?.mineServiceExpand?.apply {
                    this.isEnabled = false
                }
            }
            mViewBinding?.payMethodRecycler?.adapter = HsPayMethodAdapter(0, it?.toMutableList() ?: ArrayList(),
                object : HsPayMethodCallback {
                    override fun onMethodSelect(method: String) {
                        payMethod = method
                    }
                })
        }

        // After handling, each event LiveData is reset to null with postValue, so the
        // activity-scoped value is not re-delivered to a new observer; the null check skips that
        // reset emission.
        mViewModel.mWechatOrderMD.observe(this) {
            if (it != null) {
                if (it.success) {
                    val weChatPayOrder = it.order
                    if (weChatPayOrder != null) {
                        // A missing cso_id is stored as "0" in both fields, so a later PayPal
                        // attempt treats the order id as present.
                        mViewModel.mConfigCsoId = weChatPayOrder.cso_id ?: "0"
                        mViewModel.mPayWeChatOrderId = weChatPayOrder.cso_id ?: "0"
                        // The WeChat pay instance and its listener are created once and reused.
                        // The listener only stores the status, which onResume shows.
                        if (mWechatPay == null) {
                            mWechatPay = HsPay().also { pay ->
                                pay.init(requireActivity(), EPayType.WECHAT)
                                pay.setPayResultListener(object : IPayStatusListener {
                                    override fun onPayStatusChange(
                                        status: HsPayStatus,
                                        payType: EPayType,
                                        orderId: String
                                    ) {
                                        mViewModel.mPayResult = status
                                    }
                                })
                            }
                        }
                        mViewModel.appointPayMethod = payMethod
                        mWechatPay?.startPay(GsonUtil.objToJson(weChatPayOrder))
                    }
                } else {
                    ToastUtils.showToast(requireContext(), it.msg, Toast.LENGTH_SHORT)
                }
                mViewModel.mWechatOrderMD.postValue(null)
            }
        }

        mViewModel.mCloudServiceProtocolUrlMD.observe(this) {
            if (it != null) {
                ActivityJumpUtil.startWebActivity(it, getString(R.string.hs_cloudStorageAgreement))
                mViewModel.mCloudServiceProtocolUrlMD.postValue(null)
            }
        }

        mViewModel.mPackageInfoMD.observe(this) {
            if (it != null) {
                // The countdown starts when package info arrives, and the method list is requested
                // only after the order is rendered.
                mViewModel.startCountdown()
                mViewModel.mTargetBuyPackage = it
                showOrderInfo()
                mViewModel.getPayMethod()
                mViewModel.mPackageInfoMD.postValue(null)
            }
        }

        mViewModel.mWechatOrderPayMD.observe(this) {
            if (it != null) {
                // A boolean order-query result maps to success or failure; this path has no cancel
                // case.
                showPayResult(if (it) PAY_SUCCESS else PAY_FAILED)
                mViewModel.mWechatOrderPayMD.postValue(null)
            }
        }

        mViewModel.mCountdownMd.observe(this) {
            if (it != null) {
                mViewBinding?.apply {
                    // A value of zero or less disables the button and shows 00:00. Otherwise the
                    // seconds are split into zero-padded minutes and seconds, so 125 becomes
                    // 02:05.
                    if (it <= 0) {
                        mineServiceExpand.isEnabled = false
                        val text = getString(R.string.hs_continue_payment) +
                                "(" + getString(R.string.hs_remaining) + "00:00)"
                        mineServiceExpand.text = text
                    } else {
                        val m = it / 60
                        val s = it % 60
                        val mStr = if (m < 10) {
                            "0$m"
                        } else {
                            "$m"
                        }
                        val sStr = if (s < 10) {
                            "0$s"
                        } else {
                            "$s"
                        }
                        val text = getString(R.string.hs_continue_payment) +
                                "(" + getString(R.string.hs_remaining) + "$mStr:$sStr)"
                        mineServiceExpand.text = text
                    }
                }
                mViewModel.mCountdownMd.postValue(null)
            }
        }
    }

    private fun addStrikethroughSpan(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        val strikethroughSpan = StrikethroughSpan()
        spannableString.setSpan(
            strikethroughSpan,
            0,
            spannableString.length,
            0
        )
        textView.text = spannableString
    }

    private fun showPayResult(payStatus: HsPayStatus) {
        // Success navigates to a result screen whose back target depends on whether mPayForm is 1.
        // Failure and cancel restart the countdown, first setting it to 1800 if it has reached 0,
        // and show a long toast.
        if (payStatus == PAY_SUCCESS) {
            if (mViewModel.mPayForm == 1) {
                findNavController().navigate(
                    R.id.action_hsCloudServiceOrderPayFragment_to_hsCloudServicePayResultFragment_back_to_hsMyCloudServiceFragment
                )
            } else {
                findNavController().navigate(
                    R.id.action_hsCloudServiceOrderPayFragment_to_hsCloudServicePayResultFragment_back_to_hsMineOrderFragment
                )
            }
        } else if (payStatus == PAY_FAILED) {
            if (mViewModel.mPayCountdown == 0) {
                mViewModel.mPayCountdown = 1800
            }
            mViewModel.startCountdown()
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.hs_cloud_order_pay_failed),
                Toast.LENGTH_LONG
            )
        } else if (payStatus == PAY_CANCEL) {
            if (mViewModel.mPayCountdown == 0) {
                mViewModel.mPayCountdown = 1800
            }
            mViewModel.startCountdown()
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.order_cancelled),
                Toast.LENGTH_LONG
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WeChat pay instance and clears appointPayMethod in the shared view model,
        // which outlives this fragment.
        mWechatPay?.destroy()
        mViewModel.appointPayMethod = null
    }
}
