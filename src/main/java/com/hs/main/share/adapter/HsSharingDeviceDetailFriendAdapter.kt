/*
 * Keeps its own copy of the users a device is shared with and shows them with item and delete
 * taps. submitList replaces the whole list and redraws every row, while remove drops one user and
 * notifies only that row. Click handlers look up the position at tap time, so they act on the user
 * that row shows now.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.ItemHsSharingDeviceDetailFriendBinding
import com.hs.smart.bean.response.share.HsShareUser

class HsSharingDeviceDetailFriendAdapter :
    RecyclerView.Adapter<HsSharingDeviceDetailFriendAdapter.HsSharingDeviceDetailFriendViewHolder>() {

    private var mOnDeleteClickListener: ((HsShareUser) -> Unit)? = null
    fun setOnDeleteClickListener(onDeleteListener: (HsShareUser) -> Unit) {
        mOnDeleteClickListener = onDeleteListener
    }

    private var mOnItemClickListener: ((HsShareUser) -> Unit)? = null
    fun setOnItemClickListener(onItemClickListener: (HsShareUser) -> Unit) {
        mOnItemClickListener = onItemClickListener
    }

    private val mFriendList = mutableListOf<HsShareUser>()
    /**
     * getFriendList and getList both return the internal list itself, so callers see later
     * submitList and remove changes.
     */
    fun getFriendList(): List<HsShareUser> = mFriendList

    fun submitList(friendList: List<HsShareUser>) {
        mFriendList.clear()
        mFriendList.addAll(friendList)
        notifyDataSetChanged()
    }

    inner class HsSharingDeviceDetailFriendViewHolder(val itemViewBinding: ItemHsSharingDeviceDetailFriendBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HsSharingDeviceDetailFriendViewHolder {
        val binding = ItemHsSharingDeviceDetailFriendBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HsSharingDeviceDetailFriendViewHolder(binding)
    }

    override fun getItemCount(): Int = mFriendList.size

    override fun onBindViewHolder(holder: HsSharingDeviceDetailFriendViewHolder, position: Int) {
        holder.itemViewBinding.apply {
            friend = mFriendList[holder.bindingAdapterPosition]

            cvContent.setOnClickListener {
                val clickedPosition = holder.bindingAdapterPosition
                // NO_POSITION means the row is no longer bound to an item, for example while its
                // removal is pending, so the tap is ignored.
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener?.invoke(mFriendList[clickedPosition])
            }

            ivDelete.setOnClickListener {
                val clickedPosition = holder.bindingAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnDeleteClickListener?.invoke(mFriendList[clickedPosition])
            }
        }
    }

    fun getList(): List<HsShareUser> = mFriendList

    fun remove(user: HsShareUser): Boolean {
        // Finds the first index equal to user, e.g. removing B from A, B, C leaves A, C, notifies
        // removal at 1 and returns true; a user not in the list changes nothing and returns false.
        for (index in mFriendList.indices) {
            if (user == mFriendList[index]) {
                mFriendList.remove(user)
                notifyItemRemoved(index)
                return true
            }
        }
        return false
    }
}
