/*
 * Shows an NVR's channels as a single-choice list, one row per LongSeDevice, and tracks one
 * selected index. A row becomes selected either when the user taps an online channel or when
 * select is called. Both paths update mSelectedPos, pass the chosen device to the item-click
 * listener, and redraw only the old and new rows. updateDeviceName renames a matching channel in
 * place, and getCurrentSelectedDevice reads back the device at the selected index.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.R

class ChannelSettingAdapter(channelList: List<LongSeDevice>?) : RecyclerView.Adapter<ChannelSettingAdapter.MyViewHolder>() {
    private var mChannelList: List<LongSeDevice>? = null
    private var onItemClickListener : ((LongSeDevice) -> Unit)? = null
    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    private var mSelectedPos: Int = 0
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var channel_name: TextView = itemView.findViewById(R.id.channel_name)
        var channel_content: TextView = itemView.findViewById(R.id.channel_ct)
        var channel_settings_item: ConstraintLayout = itemView.findViewById(R.id.channel_settings_item)
    }

    init {
        mChannelList = channelList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.channel_settings_item, parent, false))
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateDeviceName(deviceBean: LongSeDevice) {
        mChannelList?.let {
                for (childIndex in it.indices) {
                    val childItem = it[childIndex]
                    val isSameDevice = deviceBean.isSameDevice(childItem)
                    if (isSameDevice) {
                        childItem.setDeviceName(deviceBean.deviceNickName)
                        notifyItemChanged(childIndex)
                        break
                    }
                }
        }
    }
    fun getCurrentSelectedDevice() : LongSeDevice? {
        // Returns null when there is no list; with an empty list, get throws
        // IndexOutOfBoundsException.
        return mChannelList?.get(mSelectedPos)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun select(position: Int) {
        mChannelList?.let {
            if (position < 0 || position >= it.size) return
            val oldPos = mSelectedPos
            mSelectedPos = position
            onItemClickListener?.invoke(it[mSelectedPos])
            notifyItemChanged(oldPos)
            notifyItemChanged(mSelectedPos)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyViewHolder, passedPosition: Int) {
        // The holder's adapterPosition is read here and captured by the click lambda below, which
        // compares it against mSelectedPos.
        val position = holder.adapterPosition
        mChannelList?.let {
            val childDevice = it[position]
            childDevice?.let {
                // Channel numbers are zero-based, so channelNo 0 shows as "CH1" and channelNo 3 as
                // "CH4".
                val channelName = "CH" + (it.channelNo + 1)
                holder.channel_name.text = channelName
                val nickName: String? = it.deviceNickName
                holder.channel_content.text = nickName
                holder.itemView.tag = position
                if (mSelectedPos != position) {
                    holder.channel_settings_item.setBackgroundResource(com.hs.main.R.drawable.channel_item_unclicked_shape)
                } else {
                    holder.channel_settings_item.setBackgroundResource(com.hs.main.R.drawable.channel_item_shape)
                }
                // Offline channels show both texts in the disabled colour, and the click handler
                // below never selects them.
                if (it.isOnLine()) {
                    holder.channel_name.setTextColor(HSApplication.getInstance().resources.getColor(com.hs.main.R.color.hs_common_content_text))
                    holder.channel_content.setTextColor(HSApplication.getInstance().resources.getColor(R.color.hs_common_text_hint))
                } else {
                    holder.channel_name.setTextColor(HSApplication.getInstance().resources.getColor(com.hs.main.R.color.hs_common_text_disable))
                    holder.channel_content.setTextColor(HSApplication.getInstance().resources.getColor(com.hs.main.R.color.hs_common_text_disable))
                }
                // Tapping an online row that is not already selected moves the selection and
                // notifies the listener. It then redraws the previous and new rows so their
                // backgrounds swap. Offline rows and repeat taps do nothing.
                holder.channel_settings_item.setOnClickListener { _ ->
                    if (it.isOnLine()) {
                        val oldPos = mSelectedPos
                        if (mSelectedPos != position) {
                            mSelectedPos = position
                            onItemClickListener?.invoke(it)
                            notifyItemChanged(oldPos)
                            notifyItemChanged(mSelectedPos)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mChannelList != null) mChannelList!!.size else 0
    }
    fun setOnItemClickListener(listener: (LongSeDevice) -> Unit) {
        onItemClickListener = listener
    }
}
