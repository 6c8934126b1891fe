/*
 * Shows device name strings as single-choice items and reports taps to an optional listener. The
 * item at mSelectedPos is drawn in white on a red background. cancelSelected removes the highlight
 * so that no item is chosen.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.base.BaseApplication
import com.xc.lvision.R

class CommonDeviceNameAdapter(val deviceNameList: List<String>): RecyclerView.Adapter<CommonDeviceNameAdapter.CommonDeviceNameViewHolder>() {

    private var mOnSelectedListener: ((String) -> Unit)? = null

    /**
     * Index of the highlighted name: 0 highlights the first name at start, and -1 means no name is
     * highlighted.
     */
    private var mSelectedPos: Int = 0

    fun setOnSelectedListener(listener: ((String) -> Unit)) {
        mOnSelectedListener = listener
    }

    fun cancelSelected() {
        val oldPos = mSelectedPos
        // If nothing is selected there is no row to redraw, so calling this again does nothing.
        if (oldPos != -1) {
            mSelectedPos = -1
            notifyItemChanged(oldPos)
        }
    }

    inner class CommonDeviceNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonDeviceNameViewHolder {
        return CommonDeviceNameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_common_device_name, parent, false))
    }

    override fun getItemCount(): Int {
        return deviceNameList.size
    }

    override fun onBindViewHolder(holder: CommonDeviceNameViewHolder, position: Int) {
        val deviceName = deviceNameList[position]
        holder.textView.text = deviceName
        if (mSelectedPos == position) {
            holder.textView.setTextColor(Color.WHITE)
            holder.textView.setBackgroundResource(com.hs.main.R.drawable.bg_red_btn)
        } else {
            holder.textView.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.hs_common_text_hint))
            holder.textView.setBackgroundResource(com.hs.main.R.drawable.hs_common_round_whilt_red)
        }
        // The old row is redrawn before the index moves, then the new one, so one loses the
        // highlight and the other gains it. absoluteAdapterPosition is read at tap time. Tapping
        // the already-selected name still calls the listener.
        holder.textView.setOnClickListener {
            notifyItemChanged(mSelectedPos)
            mSelectedPos = holder.absoluteAdapterPosition
            notifyItemChanged(mSelectedPos)
            mOnSelectedListener?.invoke(deviceName)
        }
    }
}
