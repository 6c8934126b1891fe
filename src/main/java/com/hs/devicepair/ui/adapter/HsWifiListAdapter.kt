/*
 * Shows network names in tvApName through ListAdapter, diffed with DIFF_CALLBACK. Because the
 * items are bare strings, two equal names look like the same row to the diff. A row tap passes the
 * name captured at bind time to the listener from setOnItemClickListener, and nothing happens when
 * none is set.
 */
package com.hs.devicepair.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.hs.devicepair.databinding.ItemWifiBinding

class HsWifiListAdapter : ListAdapter<String, HsWifiListAdapter.WifiViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                // Identity and content use the same equality, so a row is either kept or replaced
                // and never updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

        }
    }

    private var mOnItemClick: ((String) -> Unit)? = null

    fun setOnItemClickListener(onItemClick: (String) -> Unit) {
        this.mOnItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): WifiViewHolder {

        return WifiViewHolder(ItemWifiBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvApName.text = item
        holder.binding.root.setOnClickListener {
            // The captured name stays right for the row, because a different name is treated as a
            // different item.
            mOnItemClick?.invoke(item)
        }
    }

    inner class WifiViewHolder(val binding: ItemWifiBinding) :
        RecyclerView.ViewHolder(binding.root)
}
