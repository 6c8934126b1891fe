/*
 * Shows device share messages through a ListAdapter, so a new list is diffed against the previous
 * one instead of redrawing every row. Each row binds one message and has two optional callbacks,
 * one for tapping the row and one for its delete button. Both callbacks first reset the swipe
 * layout.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.hs.main.databinding.ItemHsDeviceShareMessageBinding
import com.hs.smart.bean.response.HsDeviceShareMessage

class HsDeviceShareMessageAdapter :
    ListAdapter<HsDeviceShareMessage, HsDeviceShareMessageAdapter.HsDeviceShareMessageViewHolder>(DIFF_CALLBACK) {

    /**
     * Null until set, and the safe calls below make a tap do nothing before then.
     */
    private var mOnItemClickListener: ((HsDeviceShareMessage) -> Unit)? = null

    private var mOnDeleteClickListener: ((HsDeviceShareMessage) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: (HsDeviceShareMessage) -> Unit) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: (HsDeviceShareMessage) -> Unit) {
        mOnDeleteClickListener = onDeleteClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsDeviceShareMessageViewHolder {
        return HsDeviceShareMessageViewHolder(
            ItemHsDeviceShareMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HsDeviceShareMessageViewHolder, position: Int) {
        val item = getItem(position).apply {
            // Marks the message as shown. The diff treats contents as unchanged only when both the
            // old and new entries carry this mark, so a message that has not been bound yet is
            // redrawn.
            areContentsTheSame = true
        }
        holder.binding.message = getItem(position)

        holder.binding.cvContent.setOnClickListener {
            // Resets the swipe state before the callback runs, so an opened delete action does not
            // stay open on this row.
            holder.binding.swipeLayout.resetStatus()
            mOnItemClickListener?.invoke(item)
        }

        holder.binding.ivDelete.setOnClickListener {
            holder.binding.swipeLayout.resetStatus()
            mOnDeleteClickListener?.invoke(item)
        }
    }

    inner class HsDeviceShareMessageViewHolder(val binding: ItemHsDeviceShareMessageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HsDeviceShareMessage>() {
            override fun areItemsTheSame(
                oldItem: HsDeviceShareMessage,
                newItem: HsDeviceShareMessage
            ): Boolean {
                // Messages are matched across lists by utrm_id.
                return oldItem.utrm_id == newItem.utrm_id
            }

            override fun areContentsTheSame(
                oldItem: HsDeviceShareMessage,
                newItem: HsDeviceShareMessage
            ): Boolean {
                return oldItem.areContentsTheSame && newItem.areContentsTheSame
            }
        }
    }
}
