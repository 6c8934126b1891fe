/*
 * Keeps its own mutable list of a friend's shared devices and renders each one as a row with tap
 * and delete actions. Each action passes the entry now under the row to an optional callback.
 * submitList copies the given entries into the adapter's storage and redraws all rows, and remove
 * deletes one matching entry and animates only that row. Both getters return this same backing
 * list.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.main.databinding.ItemHsFriendShareDeviceListBinding
import com.hs.smart.bean.response.share.HsDeviceShareInfo

class HsFriendShareDeviceListAdapter :
    RecyclerView.Adapter<HsFriendShareDeviceListAdapter.HsFriendShareDeviceListViewHolder>() {

    /**
     * Owned by the adapter, because submitList copies entries in; later changes to the caller's
     * list are not seen here.
     */
    private val mFriendShareDeviceDetailInfo: MutableList<HsDeviceShareInfo> = mutableListOf()
    private var mOnItemClickListener: ((HsDeviceShareInfo) -> Unit)? = null
    private var mOnDeleteClickListener: ((HsDeviceShareInfo) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: (HsDeviceShareInfo) -> Unit) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: (HsDeviceShareInfo) -> Unit) {
        mOnDeleteClickListener = onDeleteClickListener
    }

    fun getFriendShareDeviceDetailInfoList(): List<HsDeviceShareInfo> {
        // Returns the live backing list, not a copy, so its contents change on the next submitList
        // or remove.
        return mFriendShareDeviceDetailInfo
    }

    fun submitList(shareInfoList: List<HsDeviceShareInfo>) {
        // Clearing first means an empty input leaves the adapter with no rows.
        mFriendShareDeviceDetailInfo.clear()
        mFriendShareDeviceDetailInfo.addAll(shareInfoList)
        notifyDataSetChanged()
    }

    fun getList(): List<HsDeviceShareInfo> {
        return this.mFriendShareDeviceDetailInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsFriendShareDeviceListViewHolder {
        return HsFriendShareDeviceListViewHolder(
            ItemHsFriendShareDeviceListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mFriendShareDeviceDetailInfo.size
    }

    override fun onBindViewHolder(holder: HsFriendShareDeviceListViewHolder, position: Int) {
        // Uses the holder's current adapter position rather than the position argument.
        val index = holder.bindingAdapterPosition
        holder.itemViewBinding.friend = mFriendShareDeviceDetailInfo[index]

        // Read the position at click time; it shifts after items are removed
        holder.itemViewBinding.cvContent.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                mOnItemClickListener?.invoke(mFriendShareDeviceDetailInfo[current])
            }
        }

        holder.itemViewBinding.ivDelete.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                mOnDeleteClickListener?.invoke(mFriendShareDeviceDetailInfo[current])
            }
        }
    }

    inner class HsFriendShareDeviceListViewHolder(val itemViewBinding: ItemHsFriendShareDeviceListBinding) : RecyclerView.ViewHolder(itemViewBinding.root)

    fun remove(shareInfo: HsDeviceShareInfo) {
        /**
         * Finds the first row whose utr_id matches and removes shareInfo from the list by
         * equality. It then notifies that row's index and stops. If no utr_id matches, nothing
         * changes.
         */
        for (i in 0 until mFriendShareDeviceDetailInfo.size) {
            if (shareInfo.utr_id == mFriendShareDeviceDetailInfo[i].utr_id) {
                mFriendShareDeviceDetailInfo.remove(shareInfo)
                notifyItemRemoved(i)
                break
            }
        }
    }
}
