/*
 * Lists the shared entries for one friend, labelling each row from the device cache and reporting
 * row taps to a callback the caller supplies. setData replaces the whole list and redraws it,
 * while remove drops entries by utr_id and signals a removal animation.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.main.databinding.ItemHsDeviceShareChannelListBinding
import com.hs.smart.bean.response.share.HsDeviceShareInfo
import com.hs.smart.util.DeviceCaches

class HsDeviceShareFriendDetailChannelListAdapter : RecyclerView.Adapter<HsDeviceShareFriendDetailChannelListAdapter.HsDeviceShareFriendDetailChannelListViewHolder>() {
    private var mChannelList: List<HsDeviceShareInfo> = listOf()
    /**
     * Defaults to a no-op, so a tap before setItemClickListener is called does nothing.
     */
    private var mItemClickListener: (HsDeviceShareInfo) -> Unit = {}

    fun setItemClickListener(itemClickListener: (HsDeviceShareInfo) -> Unit) {
        this.mItemClickListener = itemClickListener
    }

    fun setData(list: List<HsDeviceShareInfo>) {
        mChannelList = list
        notifyDataSetChanged()
    }

    fun getData(): List<HsDeviceShareInfo> {
        return mChannelList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsDeviceShareFriendDetailChannelListViewHolder {
        return HsDeviceShareFriendDetailChannelListViewHolder(
            ItemHsDeviceShareChannelListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HsDeviceShareFriendDetailChannelListViewHolder, pos: Int) {
        // The entry is read at the holder's current adapter position, not at the pos argument.
        val info = mChannelList[holder.bindingAdapterPosition]
        holder.binding.sharingDevice = info
        val longSeDevice = DeviceCaches.getInstance().getDeviceBeanByIotId(info.getIotId())
        // NVR channel entries show a one-based channel label, so channel number 0 becomes "CH1".
        // Other entries show the cached device's id, or empty text when the cache has no device
        // for this iot id.
        if (longSeDevice?.isNvrIPC() == true) {
            holder.binding.tvChannel.text = "CH${info.getChannelNo() + 1}"
        } else {
            holder.binding.tvChannel.text = "${longSeDevice?.deviceId ?: ""}"
        }

        holder.binding.cvContent.setOnClickListener {
            // The position is read at tap time; NO_POSITION means the row is being removed or is
            // not laid out, so the tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            this.mItemClickListener.invoke(mChannelList[position])
        }
    }

    override fun getItemCount(): Int {
        return mChannelList.size
    }

    /**
     * Builds a new list without any entry whose utr_id matches, and index ends as the last
     * matching position. When nothing matches, nothing is notified or replaced.
     */
    fun remove(removeUtrId: String) {
        val list = mutableListOf<HsDeviceShareInfo>()
        var index = -1
        mChannelList.forEachIndexed { i, it ->
            if (it.utr_id != removeUtrId) {
                list.add(it)
            } else {
                index = i
            }
        }

        if (index != -1) {
            notifyItemRemoved(index)
            mChannelList = list
        }
    }

    inner class HsDeviceShareFriendDetailChannelListViewHolder(val binding: ItemHsDeviceShareChannelListBinding) : RecyclerView.ViewHolder(binding.root)
}
