/*
 * Shows a fixed list of name strings as tappable rows, and at most one row is highlighted as
 * selected. The selected row is held in mSelectedPos, where -1 means none. A tap first repaints
 * the old and new rows through notifyItemChanged and then passes the tapped name to the listener
 * set with setOnSelectedListener. cancelSelected clears the highlight without calling that
 * listener.
 */
package com.hs.devicepair.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hs.devicepair.R
import com.hs.smart.base.BaseApplication

class CommonDeviceNameAdapter(val deviceNameList: List<String>) :
    RecyclerView.Adapter<CommonDeviceNameAdapter.CommonDeviceNameViewHolder>() {
    /**
     * Either -1 or an adapter position, and onBindViewHolder compares it with each bound position
     * to choose the highlighted style.
     */
    private var mSelectedPos = -1
    private var mOnSelectedListener: ((String) -> Unit)? = null
    fun setOnSelectedListener(listener: (String) -> Unit) {
        this.mOnSelectedListener = listener
    }

    fun cancelSelected() {
        if (mSelectedPos != -1) {
            // The old position is saved before the reset so that its row can still be redrawn in
            // the normal style.
            val lastSelectPos = mSelectedPos
            mSelectedPos = -1
            notifyItemChanged(lastSelectPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonDeviceNameViewHolder {
        return CommonDeviceNameViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_common_device_name, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return deviceNameList.size
    }

    override fun onBindViewHolder(holder: CommonDeviceNameViewHolder, position: Int) {
        val deviceName = deviceNameList[position]
        holder.textView.text = deviceName
        if (mSelectedPos == position) {
            holder.textView.setTextColor(Color.WHITE)
            holder.textView.setBackgroundResource(R.drawable.bg_red_btn)
        } else {
            holder.textView.setTextColor(
                BaseApplication.getInstance().resources.getColor(R.color.hs_common_content_text))
            holder.textView.setBackgroundResource(R.drawable.hs_common_round_whilt_red)
        }
        holder.textView.setOnClickListener {
            notifyItemChanged(mSelectedPos)
            // Uses the holder's position at tap time rather than the one it was bound with,
            // because the row may have moved since then.
            mSelectedPos = holder.absoluteAdapterPosition
            notifyItemChanged(mSelectedPos)
            mOnSelectedListener?.invoke(deviceName)
        }
    }

    inner class CommonDeviceNameViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout's root view itself must be a TextView, or this cast throws.
         */
        val textView = itemView as TextView
    }
}
