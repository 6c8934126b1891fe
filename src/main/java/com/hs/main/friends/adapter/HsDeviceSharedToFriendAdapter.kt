/*
 * Shows the devices shared with a friend as swipeable rows. Each row shows its permission count,
 * and row taps and delete taps go to callbacks set through the two setters. DiffUtil matches items
 * by device_id. It treats contents as unchanged only while both items carry areContentsTheSame =
 * true, and onBindViewHolder sets that flag on every item it binds.
 */
package com.hs.main.friends.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fenlenia.lsapp.bitdogbro.common.R
import com.hs.main.databinding.ItemHsFriendShareDeviceBinding
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.response.share.HsDeviceShareInfo

class HsDeviceSharedToFriendAdapter :
    ListAdapter<HsDeviceShareInfo, HsFriendSharedDeviceViewHolder>(DIFF_CALLBACK) {
    private var mOnItemClickListener: ((HsDeviceShareInfo) -> Unit)? = null
    private var mOnDeleteClickListener: ((Int) -> Unit)? = null
    fun setOnItemClickListener(onItemClickListener: (HsDeviceShareInfo) -> Unit) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: (Int) -> Unit) {
        mOnDeleteClickListener = onDeleteClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HsFriendSharedDeviceViewHolder {
        val binding = ItemHsFriendShareDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HsFriendSharedDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: HsFriendSharedDeviceViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // Marks the item as displayed, so a later diff keeps the row unless the new item's flag is
        // false.
        item.areContentsTheSame = true
        holder.binding.sharedDeviceInfo = item
        // Null permission counts as 0; for example, a list of 3 permissions gives "3" followed by
        // the permissions string resource.
        holder.binding
            .tvpermissionCount.text =
            ((if (item.permission == null) 0 else item.permission!!.size).toString()
                    + BaseApplication.getInstance()
                .getString(R.string.hs_friends_permissions))

        holder.binding.cvContent
            .setOnClickListener {
                mOnItemClickListener?.invoke(item)
            }

        holder.binding.ivDelete
            .setOnClickListener {
                // Closes the swiped row before the delete is reported.
                holder.binding.swipeLayout.resetStatus()
                // The position is read at click time, so it follows moves since binding; it is
                // RecyclerView.NO_POSITION (-1) if the row has already left the adapter.
                mOnDeleteClickListener?.invoke(holder.absoluteAdapterPosition)
            }

    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<HsDeviceShareInfo> =
            object : DiffUtil.ItemCallback<HsDeviceShareInfo>() {
                override fun areItemsTheSame(
                    oldItem: HsDeviceShareInfo,
                    newItem: HsDeviceShareInfo
                ): Boolean {
                    return oldItem.device_id == newItem.device_id
                }

                override fun areContentsTheSame(
                    oldItem: HsDeviceShareInfo,
                    newItem: HsDeviceShareInfo
                ): Boolean {
                    return oldItem.areContentsTheSame && newItem.areContentsTheSame
                }
            }
    }
}
