/*
 * Shows cloud-storage packages as a single-choice list and reports which package is chosen. The
 * list is replaced through upData, which also moves the selection back to the first row. The
 * selected index lives in mCheckedPosition. Tapping a row or its checkbox moves that index,
 * rebinds every row so only one stays highlighted, and passes the package to the check listener.
 * The type value sets which of the two text lines shows storage and which shows recording days,
 * and only type 2 can show the link to unsupported devices.
 */
package com.xc.lvision.vip.ui.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.bean.cloud.HsCloudPackage
import com.hs.smart.bean.cloud.HsUnsupportedDevice
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemCloudPackageBinding

/**
 * Function: Select the package info Adapter
 */
@SuppressLint("SetTextI18n")
class HsCloudPackageAdapter(
    private var mPackageList: MutableList<HsCloudPackage>,
    private val type: Int?
) : RecyclerView.Adapter<HsCloudPackageAdapter.HsCloudPackageViewHolder>() {
    /**
     * Index of the highlighted row. It starts at 0, so the first package is selected by default,
     * and upData sets it back to 0.
     */
    private var mCheckedPosition = 0
    
    /**
     * Gets the selected package, both when a row is tapped and when upData selects the first
     * package.
     */
    private var mOnCheckListener: ((HsCloudPackage) -> Unit)? = null

    fun setOnCheckListener(m: ((HsCloudPackage) -> Unit)?) {
        mOnCheckListener = m
    }

    /**
     * Gets the package's unsupported-device list when its "not supported" link is tapped.
     */
    private var mOnUnSupportListener: ((List<HsUnsupportedDevice>) -> Unit)? = null

    fun setOnUnSupportListener(m: ((List<HsUnsupportedDevice>) -> Unit)?) {
        mOnUnSupportListener = m
    }

    /**
     * Swaps in the new list, resets the selection to row 0 and redraws everything. It then reports
     * the first package so the caller matches the highlighted row. An empty list gives no
     * callback.
     */
    fun upData(packageList: MutableList<HsCloudPackage>) {
        mPackageList = packageList
        mCheckedPosition = 0
        notifyDataSetChanged()
        if (mPackageList.isNotEmpty()){
            mOnCheckListener?.invoke(mPackageList[0])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HsCloudPackageViewHolder {
        val binding = ItemCloudPackageBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return HsCloudPackageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mPackageList.size
    }

    override fun onBindViewHolder(holder: HsCloudPackageViewHolder, position: Int) {
        val hcp = mPackageList[position]

        val context = holder.binding.root.context

        holder.binding.apply {
            if (mCheckedPosition == holder.adapterPosition) {
                cb.isChecked = true
                rootView.setBackgroundResource(R.drawable.bg_white_stroke_theme_12)

            } else {
                cb.isChecked = false
                rootView.setBackgroundResource(R.drawable.bg_grey_stroke_theme_12)
            }
            // Both handlers keep the position and package from this bind. notifyDataSetChanged
            // rebinds every row, which clears the old highlight.
            cb.setOnClickListener {
                mCheckedPosition = position
                notifyDataSetChanged()
                mOnCheckListener?.invoke(hcp)
            }
            rootView.setOnClickListener {
                mCheckedPosition = position
                notifyDataSetChanged()
                mOnCheckListener?.invoke(hcp)
            }


            // Unless type is 1, the top line shows storage and the bottom line shows device count
            // plus recording days. Type 1 puts the recording days on top and the storage below. A
            // storage_max of "0" is shown as unlimited rather than as "0GB".
            if (type == null || type != 1) {
                if (hcp.storage_max == "0") {
                    cloudDeviceSize.text = context.getString(R.string.hs_cloud_storage_infinite)
                } else {
                    cloudDeviceSize.text = hcp.storage_max + "GB " + context.getString(R.string.hs_cloudSpace)
                }
                // A channel_num of "0" is shown as the "∞" device count.
                val deviceNum = if (hcp.channel_num == "0")
                    String.format(context.getString(R.string.hs_hub_device_amount_android), "∞")
                else
                    String.format(context.getString(R.string.hs_hub_device_amount_android), hcp.channel_num)
                userCloudSpace.text = deviceNum +" | " + String.format(context.getString(R.string.hs_days_cloud_recording_android), hcp.life_cycle)

            } else {
                cloudDeviceSize.text = String.format(context.getString(R.string.hs_days_cloud_recording_android), hcp.life_cycle)
                if (hcp.storage_max == "0") {
                    userCloudSpace.text = "∞GB " + context.getString(R.string.hs_cloudSpace)
                } else {
                    userCloudSpace.text = hcp.storage_max + "GB " + context.getString(R.string.hs_cloudSpace)
                }

            }

            val strings = getCurrency(hcp.price.currency)
            tvPrice.text = strings + hcp.price.discount_price

            // A non-null donation other than "0" shows the free-months text. Otherwise the line
            // shows a per-day price. For example, discount_price "90" and service_cycle "3" give
            // 90 / (3 * 30) = 1.00, shown as "1.00" plus the formatted "/day" label. toFloat
            // throws if either string is not a number.
            if (hcp.donation != "0" && hcp.donation != null) {

                tvAutoRenewal.visibility = View.VISIBLE
                val format = String.format(rootView.context.getString(R.string.hs_external_free_months_android), hcp.donation)
                tvAutoRenewal.text = format
            } else {
                tvAutoRenewal.visibility = View.VISIBLE
                val serviceCycle = hcp.service_cycle.toFloat()
                val discountPrice = hcp.price.discount_price.toFloat()
                // price per day, service cycle counted in 30-day months
                val dailyPrice = (discountPrice / (serviceCycle * 30))
                val dailyPriceText = String.format("%.2f",dailyPrice)

                val format = String.format(rootView.context.getString(R.string.hs_cloud_service_served_day_android),"/")
                val dailyPriceLabel = dailyPriceText+format
                tvAutoRenewal.text = dailyPriceLabel
            }
            val unsupportedDevice = hcp.unsupported_device
            // Reset to GONE on every bind because recycled rows keep their old visibility. It is
            // shown only for type 2 when the package lists at least one unsupported device.
            cloudUnSupportDevice.visibility = View.GONE
            if (unsupportedDevice != null&&unsupportedDevice.isNotEmpty()){
                if (type != null && type ==2){
                    cloudUnSupportDevice.visibility = View.VISIBLE
                }
            }
            cloudUnSupportDevice.text = rootView.context.getString(R.string.hs_planNotSupported)+" >"
            // The listener fires only when the package's unsupported_device list is non-null.
            cloudUnSupportDevice.setOnClickListener {
                hcp.unsupported_device?.let { unsupportedDevices-> mOnUnSupportListener?.invoke(unsupportedDevices) }
            }
        }
    }

    private fun addStrikethroughSpan(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            spannableString.length,
            0
        )

        textView.text = spannableString
    }

    /**
     * Currency code "1" maps to "$", and any other code maps to "￥". The result is put in front of
     * the discount price.
     */
    fun getCurrency(type:String):String{
        return if (type == "1"){
            "$"
        }else{
            "￥"
        }
    }

    /**
     * Exposes the row binding so onBindViewHolder can reach the views.
     */
    inner class  HsCloudPackageViewHolder(val binding: ItemCloudPackageBinding):RecyclerView.ViewHolder(binding.rootView)
}
