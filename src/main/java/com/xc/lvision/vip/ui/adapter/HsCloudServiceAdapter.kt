/*
 * Binds each cloud service package order into a row showing its limits, dates, title and an
 * expandable list of the devices configured under it. Each row's expanded state lives in the
 * order's showDetails flag, not in the view, so a recycled row restores it from the data near the
 * end of onBindViewHolder. The expand control changes that flag and the visibility together. The
 * renew, configure and collapse actions are passed to HsCloudServiceListener with the order id or
 * the row position. Configured devices are handed to a nested HsMineCloudDeviceAdapter for each
 * row.
 */
package com.xc.lvision.vip.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.util.TimeUtil
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemMyServiceBinding
import com.xc.lvision.vip.ui.interfaces.HsCloudServiceListener

/**
 * @ClassName HsCloudServiceAdapter
 * @Description 套餐订单管理adapter
 */
class HsCloudServiceAdapter(
    private val orderList: MutableList<HsCurrentCloudOrder>,
    private val listener: HsCloudServiceListener
) : RecyclerView.Adapter<HsCloudServiceAdapter.HsCloudServiceViewHolder>() {

    /**
     * The first order starts expanded when it has at least one configured device, so its details
     * show without a tap; an empty list, or a first order with none, leaves every row collapsed.
     */
    init {
        if (orderList.isNotEmpty() && orderList[0].getConfigSize() > 0) {
            showDetailsPosition(0)
        }
    }

    inner class HsCloudServiceViewHolder(val binding: ItemMyServiceBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCloudServiceViewHolder {
        val binding =
            ItemMyServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HsCloudServiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    /**
     * 改变item展开收起
     */
    private fun showDetailsPosition(position: Int) {
        // Walks the indices instead of indexing directly, so a position outside 0 until size
        // changes nothing instead of throwing; e.g. with 3 orders, position 5 is ignored.
        val length = orderList.size
        for (i in 0 until length) {

            if (i == position) {
                orderList[i].showDetails = true
                return
            }
        }
    }

    /**
     * Mirrors showDetailsPosition, clearing the flag for an in-range position only.
     */
    private fun hideDetailsPosition(position: Int) {
        val length = orderList.size
        for (i in 0 until length) {

            if (i == position) {
                orderList[i].showDetails = false
                return
            }
        }
    }

    /**
     * Payloads get no partial handling, so every update redraws the whole row.
     */
    override fun onBindViewHolder(
        holder: HsCloudServiceViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder, position)
    }


    override fun onBindViewHolder(holder: HsCloudServiceViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.serviceExpand.context
        binding.serviceRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.serviceConfigTitle.text =
            context.getString(R.string.hs_menu_device_config) + String.format("：")

        // The handler uses the position from the bind that set it. Expanding and collapsing update
        // both the views and the stored flag, so the state survives recycling; only collapsing
        // also reports the position through slidePosition.
        binding.serviceExpand.setOnClickListener {//点击展开/收起套餐设备配置
            if (binding.serviceRecyclerView.visibility == View.GONE) {
                binding.serviceRecyclerView.visibility = View.VISIBLE
                binding.serviceCtrlTv.text = context.getString(R.string.hs_details_retracted)
                binding.serviceIcon.setBackgroundResource(R.drawable.ic_list_up_icon)
                showDetailsPosition(position)
            } else {
                binding.serviceRecyclerView.visibility = View.GONE
                binding.serviceCtrlTv.text = context.getString(R.string.hs_check_details)
                binding.serviceIcon.setBackgroundResource(R.drawable.ic_list_down_icon)
                hideDetailsPosition(position)
                listener.slidePosition(position)
            }
        }
        // The order is read once here, so the button handlers below keep the cso_id of the order
        // bound this time.
        val myOrder = orderList[position]
        binding.serviceRenewBtn.setOnClickListener {
            listener.renewOrder(myOrder.cso_id) //续费/申请/购买套餐
        }
        binding.serviceSetting.setOnClickListener {
            //套餐设备配置
            listener.configOrder(myOrder.cso_id)
        }
        // For an order reported as old, the capacity summary, config info and remaining days are
        // hidden and their text is left unset.
        if (myOrder.isOldOrder()) {
            binding.serviceRough.visibility = View.GONE
            binding.serviceConfigInfo.visibility = View.GONE
            binding.serviceDays.visibility = View.GONE
        } else {
            binding.serviceRough.visibility = View.VISIBLE
            binding.serviceConfigInfo.visibility = View.VISIBLE
            binding.serviceDays.visibility = View.VISIBLE
            // A channel_num of "0" means no limit and shows ∞ in the device amount text; any other
            // value is passed in as it is, e.g. "4" gives the amount text with 4.
            binding.serviceRoughNumber.text = if (myOrder.channel_num.equals("0")) {
                String.format(
                    context.getString(R.string.hs_hub_device_amount_android),
                    "∞"
                )
            } else {
                String.format(
                    context.getString(R.string.hs_hub_device_amount_android),
                    myOrder.channel_num
                )
            }
            // Storage uses the same rule: "0" gives "∞GB" and "32" gives "32GB".
            binding.serviceRoughSpace.text = if (myOrder.storage_max.equals("0")) {
                "∞GB"
            } else {
                myOrder.storage_max + "GB"
            }
            binding.serviceRoughDays.text = String.format(
                context.getString(R.string.hs_max_days_storage_android),
                myOrder.life_cycle
            )
        }


        // The device id line appears only for csp_order_type 1.
        if (myOrder.csp_order_type != 1) {
            binding.serviceDeviceId.visibility = View.GONE
        } else {
            binding.serviceDeviceId.visibility = View.VISIBLE
            val moreChNameFlg: String?
            val orderChannel = myOrder.channel
            if (orderChannel != null) {
                // channel must be a numeric string. -1 gives no suffix, and other values are
                // zero-based but shown one-based, e.g. "2" adds "-CH3" after the device id; a null
                // channel also gives no suffix.
                val channel = orderChannel.toInt()
                moreChNameFlg = if (channel == -1) {
                    ""
                } else {
                    "-CH" + (channel + 1)
                }
            } else {
                moreChNameFlg = ""
            }

            binding.serviceDeviceId.text =
                context.getString(R.string.hs_deviceID) + String.format("：") + myOrder.device_id + moreChNameFlg
        }
        // The title follows a fixed priority: pay_type "1" always shows the free package label,
        // other orders not of type 1 show storage size plus version name, and type 1 orders show
        // recording days plus version name.
        if (myOrder.pay_type.equals("1")) { //免费套餐
            binding.serviceTitleTv.text = context.getString(R.string.hs_free_package)
        } else if (myOrder.csp_order_type != 1) {
            binding.serviceTitleTv.text =
                (if (myOrder.storage_max
                        .equals("0")
                ) context.getString(R.string.hs_cloud_storage_infinite) else myOrder.storage_max + "GB") + "  " + myOrder.version_name
        } else {
            binding.serviceTitleTv.text = String.format(
                context.getString(R.string.hs_days_cloud_recording_android),
                myOrder.life_cycle
            ) + "  " + myOrder.version_name
        }

        // Start and end times are multiplied by 1000 before formatting, so they are treated as
        // seconds and shown as a yyyy.MM.dd-yyyy.MM.dd range.
        binding.serviceEffectiveTime.text = context.getString(R.string.hs_cloud_order_effective_date) + String.format(
            "："
        ) + TimeUtil.stampToTime(
            myOrder.order_start_time * 1000,
            "yyyy.MM.dd"
        ) + "-" + TimeUtil.stampToTime(myOrder.order_end_time * 1000, "yyyy.MM.dd")
        // Shows the configured count over the limit, e.g. 2 configured with channel_num "4" gives
        // "2/4", and 1 configured with "0" gives "1/∞".
        val channelNum =
            if (myOrder.channel_num != "0") myOrder.channel_num else "∞"
        binding.serviceConfig.setText(myOrder.getConfigSize().toString() + "/" + channelNum)
        // With nothing configured there is nothing to expand, so the toggle and its divider are
        // hidden and the count turns red.
        if (myOrder.getConfigSize() == 0) {
            binding.serviceExpand.visibility = View.GONE
            binding.serviceLine2.visibility = View.GONE
            binding.serviceConfig.setTextColor(context.resources.getColor(R.color.color_red))
        } else {
            binding.serviceExpand.visibility = View.VISIBLE
            binding.serviceLine2.visibility = View.VISIBLE
            binding.serviceConfig.setTextColor(context.resources.getColor(R.color.hs_common_text_hint))
        }
        // Restores the expanded or collapsed look from the stored flag, which also resets a
        // recycled view that was left in the other state.
        if (myOrder.showDetails) {
            binding.serviceRecyclerView.visibility = View.VISIBLE
            binding.serviceCtrlTv.text = context.getString(R.string.hs_details_retracted)
            binding.serviceIcon.setBackgroundResource(R.drawable.ic_list_up_icon)
        } else {
            binding.serviceRecyclerView.visibility = View.GONE
            binding.serviceCtrlTv.text = context.getString(R.string.hs_check_details)
            binding.serviceIcon.setBackgroundResource(R.drawable.ic_list_down_icon)
        }
        // The nested device adapter is created only when at least one device is configured.
        if (myOrder.getConfigSize() > 0) {
            binding.serviceRecyclerView.adapter = HsMineCloudDeviceAdapter(myOrder.device_list)
        }
        binding.serviceDays.text = context.getString(R.string.hs_rest_days) + String.format(
            "："
        ) + String.format(
            context.getString(R.string.hs_cloud_service_served_day_android),
            myOrder.else_service_day
        )

    }
}
