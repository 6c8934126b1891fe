/*
 * Lists friends as swipeable rows, binding each HsFriend into the row layout. Row taps pass the
 * friend to the item callback. Delete taps close the swipe and pass both the friend and its
 * current adapter position. DiffUtil matches rows by uf_id and compares avatar, nickname, mail,
 * share count and the contentChange flag to decide whether to rebind.
 */
package com.hs.main.friends.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.hs.main.databinding.ItemHsFriendBinding
import com.hs.smart.bean.response.share.HsFriend

class HsFriendsAdapter : ListAdapter<HsFriend, HsFriendViewHolder>(
    DIFF_CALLBACK
) {
    private var mOnItemClickListener: ((HsFriend) -> Unit)? = null
    private var mOnDeleteClickListener: ((HsFriend, Int) -> Unit)? = null
    fun setOnItemClickListener(onItemClickListener: (HsFriend) -> Unit) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: (HsFriend, Int) -> Unit) {
        mOnDeleteClickListener = onDeleteClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsFriendViewHolder {
        val binding = ItemHsFriendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HsFriendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsFriendViewHolder, position: Int) {
        val item = getItem(position)
        holder.hsFriendBinding.friend = item
        holder.hsFriendBinding.cvContent
            .setOnClickListener {
                mOnItemClickListener?.invoke(item)
            }

        holder.hsFriendBinding.ivDelete
            .setOnClickListener {
                holder.hsFriendBinding.swipeLayout.resetStatus()
                // The friend is the one captured at bind time, while the position is read at click
                // time and can be NO_POSITION (-1) after removal.
                mOnDeleteClickListener?.invoke(item,holder.absoluteAdapterPosition)
            }


    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<HsFriend> =
            object : DiffUtil.ItemCallback<HsFriend>() {
                override fun areItemsTheSame(oldItem: HsFriend, newItem: HsFriend): Boolean {
                    return oldItem.uf_id == newItem.uf_id
                }

                override fun areContentsTheSame(oldItem: HsFriend, newItem: HsFriend): Boolean {
                    // Either item having contentChange set forces a rebind even when every
                    // compared field is equal; for example, the same friend with contentChange
                    // true on the new item gives false. This adapter never clears the flag itself.
                    return ((oldItem.friend_avatar_url == newItem.friend_avatar_url
                            && oldItem.friend_nick_name == newItem.friend_nick_name)
                            && oldItem.friend_mail == newItem.friend_mail
                            && oldItem.share_num == newItem.share_num
                            && !oldItem.contentChange)
                            && !newItem.contentChange
                }
            }
    }
}
