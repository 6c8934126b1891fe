/*
 * Shows pay methods in a RecyclerView with exactly one row checked, tracked by the index in
 * `select`. Tapping a row or its check control calls selectMethod. That reports the method's
 * pay_type to the callback, moves `select` and redraws every row, so the checked mark jumps to the
 * tapped row.
 */
package com.xc.lvision.vip.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.cloud.HsPayMethod
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemPayMethodBinding
import com.xc.lvision.vip.ui.interfaces.HsPayMethodCallback

/**
 * `select` is the starting checked index; a value outside 0 until methods.size leaves every row
 * unchecked until the user taps one.
 */
class HsPayMethodAdapter(
    private var select: Int,
    private val methods: MutableList<HsPayMethod>,
    private val methodCallback: HsPayMethodCallback
) : RecyclerView.Adapter<HsPayMethodAdapter.HsPayMethodViewHolder>() {

    inner class HsPayMethodViewHolder(val binding: ItemPayMethodBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsPayMethodViewHolder {
        return HsPayMethodViewHolder(
            ItemPayMethodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = methods.size

    @SuppressLint("NotifyDataSetChanged")
    fun selectMethod(position: Int) {
        methodCallback.onMethodSelect(methods[position].pay_type)
        select = position
        // A full redraw is needed because two rows change: the old one loses its check and the new
        // one gains it.
        notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: HsPayMethodViewHolder, position: Int) {
        val method = methods[position]
        holder.binding.apply {
            // Every bind sets this value, so a recycled holder never keeps a stale check mark.
            payMethodCheck.isChecked = select == position
            // The listener captures the position seen at bind time; the full redraw in
            // selectMethod rebinds each row, which keeps that position current.
            payMethodCheck.setOnClickListener {
                selectMethod(position)
            }
            rootView.setOnClickListener {
                selectMethod(position)
            }
            // Only these pay types get a label; the others are left as they are
            when (method.pay_type) {
                "3" -> {
                    payMethodTv.text = rootView.context.getString(R.string.hs_cloud_alipay)
                }
                "4" -> {
                    payMethodIcon.background = rootView.context.getDrawable(R.drawable.ic_wechat_pay)
                    payMethodTv.text = rootView.context.getString(R.string.hs_cloud_wechat_pay)
                }
                "6" -> {
                    payMethodIcon.background = rootView.context.getDrawable(R.drawable.ic_paypal_pay)
                    payMethodTv.text = rootView.context.getString(R.string.hs_paypalPayment)
                }
                "8" -> {
                    payMethodIcon.background = rootView.context.getDrawable(R.drawable.ic_pay_by_google)
                    payMethodTv.text = rootView.context.getString(R.string.hs_cloud_google_pay)
                }
            }
        }
    }
}
