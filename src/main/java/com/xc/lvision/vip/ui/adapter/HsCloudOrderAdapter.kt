/*
 * Shows a list of cloud storage orders in a RecyclerView, one card per HsMyCloudOrder, and runs a
 * pending-payment countdown for orders with status 1. onBindViewHolder fills text, visibility and
 * colors from the order fields. It chooses the state label and action button by status, and wires
 * clicks to HsCloudOrderCallback or to the clipboard. Each view holder is an HsCountDownListener:
 * binding hands it to the shared timer from HsGetTimerCallback, attaching registers it, detaching
 * unregisters it, and timer callbacks rewrite the state label. Remaining time is derived from the
 * order's timeMillis and wait_pay_time, so those fields must keep their values between calls.
 */
package com.xc.lvision.vip.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.bean.cloud.HsMyCloudOrder
import com.hs.smart.util.StringUtils
import com.hs.smart.util.TimeUtil
import com.hs.smart.util.ToastUtils
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemCloudOrderLayoutBinding
import com.xc.lvision.vip.ui.interfaces.HsCloudOrderCallback
import com.xc.lvision.vip.ui.interfaces.HsGetTimerCallback
import com.xc.sv360.vip.version2.adapter.HsCountDownListener

/**
 * Holds the order list, a nullable callback for button actions and a provider of the shared
 * countdown timer. The list is read by position and never resized here, though the click handler
 * briefly changes a field of an order.
 */
class HsCloudOrderAdapter(private val list: List<HsMyCloudOrder>,private val callback: HsCloudOrderCallback?,private val listener: HsGetTimerCallback): RecyclerView.Adapter<HsCloudOrderAdapter.HsCloudOrderViewHolder>() {

    inner class HsCloudOrderViewHolder(val binding: ItemCloudOrderLayoutBinding): RecyclerView.ViewHolder(binding.root), HsCountDownListener {

        /**
         * The order this holder shows now. It is set on each bind and read by the countdown
         * callbacks and the attach and detach hooks, which act only while its status is 1.
         */
        var order: HsMyCloudOrder? = null

        // 待付款 默认时间30分钟
        var currentWaitPayTime:Int = 30 * 60 // 单位：秒
        /**
         * Stores the order and passes its remaining seconds, together with this holder, to the
         * shared timer. If the provider returns no timer, nothing is scheduled.
         */
        fun bindViewHolder(orderData: HsMyCloudOrder) {
            this.order = orderData
            listener.getCountDownTimer()?.showCountDownTimer(getMillisRemaining(), this)
        }

        /**
         * Only status-1 orders are registered, so paid or closed cards get no ticks. The matching
         * unregister happens when the view leaves the window.
         */
        fun onViewAttachedToWindow() {
            if (order != null && order?.status == 1) {
                listener.getCountDownTimer()?.register(this)
            }
        }

        fun onViewDetachedFromWindow() {
            if (order != null && order?.status == 1) {
                listener.getCountDownTimer()?.unregister(this)
            }
        }

        /**
         * Returns seconds, not milliseconds: whole seconds elapsed since timeMillis are subtracted
         * from wait_pay_time. For example, wait_pay_time 1800 with 90,000 ms elapsed gives 1800 -
         * 90 = 1710. The result goes negative once the window has passed. As a side effect the
         * value is also stored in currentWaitPayTime.
         */
        override fun getMillisRemaining(): Long {
            val currentTime = System.currentTimeMillis()
            // 已经过去的秒数
            val offTime = (currentTime - (order?.timeMillis ?: 0L)) / 1000
            var secondsRemaining = (order?.wait_pay_time ?: 0) - offTime
            currentWaitPayTime = secondsRemaining.toInt()
            return secondsRemaining
        }

        /**
         * Builds the label as the pending-payment string plus the timer's minute and second
         * strings, for example "(28:30)". Posting to the view makes the text change run on the UI
         * thread, whatever thread the timer calls from.
         */
        override fun onCountDownTick(minute: String, second: String) {
            val str: String = binding.root.context.getString(R.string.hs_pendingPayment) + "("+ minute + ":" + second + ")"
            binding.orderStateTv.post {
                binding.orderStateTv.text = str
            }
        }

        /**
         * Switches the card to its closed look only if the holder still shows a status-1 order,
         * because a recycled holder may by then show a different order.
         */
        override fun onCountDownFinish() {
            if (order != null && order?.status == 1) {
                binding.orderStateTv.post {
                    val str: String = binding.root.context.getString(R.string.hs_unpay_and_close)
                    binding.orderStateTv.text = str
                    binding.orderStateTv.setTextColor(binding.orderStateTv.context.resources.getColor(R.color.hs_common_text_hint))
                    binding.orderCtrlBtn.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCloudOrderViewHolder {
        return HsCloudOrderViewHolder(ItemCloudOrderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Attach and detach are forwarded to the holder so it can register with the shared timer or
     * unregister from it.
     */
    override fun onViewAttachedToWindow(holder: HsCloudOrderViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: HsCloudOrderViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun onBindViewHolder(holder: HsCloudOrderViewHolder, position: Int) {
        // bindViewHolder runs first, so the countdown is handed its remaining time before the
        // static fields below are filled.
        holder.bindViewHolder(list[position])
        val src = list[position]
        val context = holder.binding.root.context
        val myCloudOrder = src
        holder.order = myCloudOrder

        // Old orders hide the whole capacity, channel and retention block.
        if (src.isOldOrder()) {
            holder.binding.orderInfoLay.visibility = View.GONE
        } else {
            holder.binding.orderInfoLay.visibility = View.VISIBLE
            // A channel_num of "0" is shown as ∞. storage_max uses the same rule, so "0" becomes
            // "∞GB".
            holder.binding.orderCapacityFree.text = if (src.channel_num == "0") {
                String.format(context.getString(R.string.hs_hub_device_amount_android), "∞")
            } else {
                String.format(context.getString(R.string.hs_hub_device_amount_android), src.channel_num)
            }

            holder.binding.orderCapacity.text = if (src.storage_max == "0"){
                "∞GB"
            }else{
                "${src.storage_max}GB"
            }
            holder.binding.orderName.text = String.format(context.getString(R.string.hs_max_days_storage_android), src.life_cycle)
        }

        holder.binding.orderNumTitle.text = context.getString(R.string.hs_order_number) + "："
        holder.binding.orderNumContent.text = src.cso_no
        // Only orders with csp_order_type 1 show the device row. The channel is stored zero-based,
        // so channel 0 on device D is shown as D-CH1, and a null channel shows the bare device_id.
        if (src.csp_order_type != null && src.csp_order_type == 1){
            holder.binding.orderInfo2.visibility = View.VISIBLE
            holder.binding.orderDeviceName.text = context.getString(R.string.hs_deviceID) + "："
            //deviceName
            val deviceName = src.channel?.let { channelIndex ->
                val channel = (channelIndex + 1)
                "${src.device_id}-CH$channel"
            } ?: src.device_id
            holder.binding.orderDeviceNameTv.text = deviceName

        } else{
            holder.binding.orderInfo2.visibility = View.GONE
        }


        holder.binding.orderValidity.text = context.getString(R.string.hs_cloud_validity_period) + "："
        holder.binding.orderValidityTv.text = String.format(context.getString(R.string.hs_cloud_service_package_months_android), src.service_cycle)
        holder.binding.orderTakeEffect.text = context.getString(R.string.hs_cloud_order_effective_date) + "："
        // Start and end are timestamps in seconds, multiplied by 1000L so the formatter gets Long
        // milliseconds.
        holder.binding.orderTakeEffectTv.text = TimeUtil.stampToTime(src.order_start_time * 1000L, "yyyy.MM.dd") + "-" + TimeUtil.stampToTime(src.order_end_time * 1000L, "yyyy.MM.dd")
        holder.binding.orderState.text = context.getString(R.string.hs_cloud_order_status) + "："

        // A pay_type of "1" is shown as a free package, with no price and a transparent divider.
        // Paid orders show the amount with the currency symbol from StringUtils. Their title is
        // the storage size plus version name, or, for csp_order_type 1, the retention days plus
        // version name.
        if (src.pay_type == "1") {
            holder.binding.orderTitle.text = context.getString(R.string.hs_free_package)
            holder.binding.orderMoney.visibility = View.GONE
            holder.binding.orderLine3.setBackgroundColor(context.resources.getColor(R.color.transparent))
        } else {
            holder.binding.orderLine3.setBackgroundColor(context.resources.getColor(R.color.hs_common_line))
            holder.binding.orderMoney.visibility = View.VISIBLE
            var currency = StringUtils.getCurrency(src.currency)
            holder.binding.orderMoney.text = context.getString(R.string.hs_amount) + currency + src.pay_price

            if (src.csp_order_type == null || src.csp_order_type != 1){
                holder.binding.orderTitle.text = (if (src.storage_max == "0"){
                    context.getString(R.string.hs_cloud_storage_infinite)
                }else{
                    "${src.storage_max}GB"
                }) + " " +src.version_name
            }else{
                // 单点
                holder.binding.orderTitle.text = String.format(context.getString(R.string.hs_days_cloud_recording_android), src.life_cycle) + " " + src.version_name
            }
        }

        // The status sets the state label and color, the effective-date row and the action button.
        // Statuses other than 1 to 6 change none of these views.
        when (src.status) {
            1 -> {
                holder.binding.orderTakeEffect.visibility = View.GONE
                holder.binding.orderTakeEffectTv.visibility = View.GONE
                // The first label shows whole minutes by integer division, so 1710 s becomes
                // 28min, until onCountDownTick overwrites it. A zero or negative wait_pay_time
                // shows the order as closed, with no button.
                if (src.wait_pay_time > 0){
                    val waitPayment = src.wait_pay_time/60
                    holder.binding.orderStateTv.text = context.getString(R.string.hs_pendingPayment)+"($waitPayment"+"min)"
                    holder.binding.orderStateTv.setTextColor(context.resources.getColor(R.color.custom_cloud_my_service_status_waiting_pay))
                    holder.binding.orderCtrlBtn.text = context.getString(R.string.hs_continue_payment)
                    holder.binding.orderCtrlBtn.visibility = View.VISIBLE
                }else{
                    holder.binding.orderStateTv.text = context.getString(R.string.hs_unpay_and_close)
                    holder.binding.orderStateTv.setTextColor(context.resources.getColor(R.color.hs_common_text_hint))
                    holder.binding.orderCtrlBtn.visibility = View.GONE
                }
            }

            2 -> {
                holder.binding.orderTakeEffect.visibility = View.GONE
                holder.binding.orderTakeEffectTv.visibility = View.GONE
                holder.binding.orderStateTv.text = context.getString(R.string.hs_unpay_and_close)
                holder.binding.orderStateTv.setTextColor(context.resources.getColor(R.color.hs_common_text_hint))
                holder.binding.orderCtrlBtn.visibility = View.GONE
            }

            3 -> {
                // Status 3 shows the configuration button only when order_type is not 1 and
                // csp_order_type is not 1.
                if (src.order_type == 1){
                    holder.binding.orderCtrlBtn.visibility = View.GONE
                }else{
                    if (src.csp_order_type != null && src.csp_order_type == 1){
                        holder.binding.orderCtrlBtn.visibility = View.GONE
                    } else{
                        holder.binding.orderCtrlBtn.visibility = View.VISIBLE
                    }
                }
                holder.binding.orderTakeEffect.visibility = View.VISIBLE
                holder.binding.orderTakeEffectTv.visibility = View.VISIBLE
                holder.binding.orderStateTv.text = context.getString(R.string.hs_cloud_order_status_pending)
                holder.binding.orderStateTv.setTextColor(context.resources.getColor(R.color.custom_cloud_my_service_status_waiting_pay))
                holder.binding.orderCtrlBtn.text = context.getString(R.string.hs_menu_device_config)
            }

            4 -> {
                holder.binding.orderTakeEffect.visibility = View.GONE
                holder.binding.orderTakeEffectTv.visibility = View.GONE
                holder.binding.orderStateTv.text = context.getString(R.string.hs_unpay_and_close)
                holder.binding.orderStateTv.setTextColor(context.resources.getColor(R.color.hs_common_text_hint))
                holder.binding.orderCtrlBtn.visibility = View.GONE
            }

            // Status 5 labels the button for configuration but keeps it hidden.
            5 -> {
                holder.binding.orderTakeEffect.visibility = View.VISIBLE
                holder.binding.orderTakeEffectTv.visibility = View.VISIBLE
                holder.binding.orderStateTv.text = context.getString(R.string.hs_cloud_effective)
                holder.binding.orderStateTv.setTextColor(context.resources.getColor(R.color.hs_project_blue))
                holder.binding.orderCtrlBtn.text = context.getString(R.string.hs_menu_device_config)
                holder.binding.orderCtrlBtn.visibility = View.GONE
            }

            6 -> {
                holder.binding.orderTakeEffect.visibility = View.VISIBLE
                holder.binding.orderTakeEffectTv.visibility = View.VISIBLE
                holder.binding.orderStateTv.text = context.getString(R.string.hs_cloud_order_status_complete)
                holder.binding.orderStateTv.setTextColor(context.resources.getColor(R.color.custom_cloud_my_service_status_complete))
                holder.binding.orderCtrlBtn.visibility = View.GONE
            }

        }

        // The listener captures src from this bind, so each rebind replaces it with the current
        // order.
        holder.binding.orderCtrlBtn.setOnClickListener {
            when (src.status) {
                1 -> {
                    // 待付款
                    holder.order?.let { order ->
                        val waitPayTime = order.wait_pay_time
                        // wait_pay_time holds the live remaining seconds only while payContinue
                        // runs, then gets its old value back. Keeping the reduced value would make
                        // later getMillisRemaining calls subtract the elapsed time again from an
                        // already reduced base.
                        order.wait_pay_time = holder.getMillisRemaining().toInt()
                        callback?.payContinue(order)
                        order.wait_pay_time = waitPayTime
                    }
                }

                // Statuses 3 and 5 pass the bound order to configOrder as it is, with no timer
                // adjustment.
                3, 5 -> {
                    // 配置
                    callback?.configOrder(src)
                }
            }
        }

        holder.binding.tvOrderCopy.setOnClickListener {
            val orderNum = holder.binding.orderNumContent
            // If no clipboard service is returned the click does nothing. Spaces are stripped from
            // the shown order number before it is copied, and a toast confirms the copy.
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return@setOnClickListener
            // 将文本内容放到系统剪贴板里。
            val cmContent: String = orderNum.text.toString().replace(" ","")
            cm.setPrimaryClip(ClipData.newPlainText("label", cmContent))
            ToastUtils.showToast(context, context.getString(R.string.hs_copysuccess), 0)
        }
    }
}
