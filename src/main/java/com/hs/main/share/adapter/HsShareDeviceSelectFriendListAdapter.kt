/*
 * Shows a list of friends to pick from, each row with a checkbox whose state is kept in the
 * wrapper's selected flag rather than in the view. Each bind reconnects the checkbox to the item
 * now in that row, and each change reports the number of selected friends to the callback.
 * getSelectedFriendList rebuilds that result from the submitted items, so it does not depend on
 * which rows are on screen.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.ItemHsDeviceShareSelectFriendBinding
import com.hs.main.share.model.HsFriendWrapper

class HsShareDeviceSelectFriendListAdapter :
    ListAdapter<HsFriendWrapper, HsShareDeviceSelectFriendListAdapter.HsFriendViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Defaults to a no-op, so selection changes made before setOnSelectedListener is called are
     * still stored in the items but not reported.
     */
    private var mOnSelectedListener: (Int) -> Unit = {}
    fun setOnSelectedListener(onSelectedListener: (Int) -> Unit) {
        mOnSelectedListener = onSelectedListener
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HsFriendWrapper>() {
            override fun areItemsTheSame(
                oldItem: HsFriendWrapper,
                newItem: HsFriendWrapper
            ): Boolean {
                // Rows are matched by uf_id, so a friend whose details change keeps its row and is
                // rebound rather than removed and reinserted.
                return oldItem.hsFriend.uf_id == newItem.hsFriend.uf_id
            }

            // Items flagged with contentChange are always treated as changed
            override fun areContentsTheSame(
                oldItem: HsFriendWrapper,
                newItem: HsFriendWrapper
            ): Boolean {
                return oldItem.hsFriend.friend_avatar_url == newItem.hsFriend.friend_avatar_url &&
                        oldItem.hsFriend.friend_nick_name == newItem.hsFriend.friend_nick_name &&
                        oldItem.hsFriend.friend_mail == newItem.hsFriend.friend_mail &&
                        oldItem.hsFriend.share_num == newItem.hsFriend.share_num &&
                        !oldItem.hsFriend.contentChange &&
                        !newItem.hsFriend.contentChange
            }
        }
    }

    inner class HsFriendViewHolder(val hsFriendBinding: ItemHsDeviceShareSelectFriendBinding) :
        RecyclerView.ViewHolder(
            hsFriendBinding.root
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsFriendViewHolder {
        val binding = ItemHsDeviceShareSelectFriendBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HsFriendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsFriendViewHolder, position: Int) {
        val item = getItem(position)
        holder.hsFriendBinding.friend = item.hsFriend
        // The old listener is cleared first; otherwise setting isChecked for the new item would
        // fire the previous item's listener and write its state into the wrong wrapper.
        holder.hsFriendBinding.checkbox.setOnCheckedChangeListener(null)
        holder.hsFriendBinding.checkbox.isChecked = item.selected
        holder.hsFriendBinding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            item.selected = isChecked
            mOnSelectedListener.invoke(getSelectedFriendList().size)
        }
        holder.hsFriendBinding.cvContent.setOnClickListener {
            // Flipping the checkbox runs its change listener set above, which stores the new state
            // in item.selected.
            holder.hsFriendBinding.checkbox.isChecked = !holder.hsFriendBinding.checkbox.isChecked
            mOnSelectedListener.invoke(getSelectedFriendList().size)
        }
    }

    fun getSelectedFriendList(): List<String> {
        val selectedList = mutableListOf<String>()
        // Walks the current list in order and collects friend_user_id of selected items, e.g.
        // items A, B, C with A and C checked give A's and C's ids in that order; with nothing
        // selected the result is empty.
        repeat(itemCount) {
            val item = getItem(it)
            if (item.selected) {
                selectedList.add(item.hsFriend.friend_user_id)
            }
        }
        return selectedList
    }
}
