/*
 * Lists pairing types through ListAdapter, so each submitted list is diffed on a background thread
 * with DIFF_CALLBACK and only the changed rows are rebound. Each row hands its HsDeviceType to the
 * generated binding, which fills the row's views. A row tap forwards that item to the listener set
 * with setOnItemClickListener.
 */
package com.hs.devicepair.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.hs.devicepair.databinding.ItemDevicePairTypeBinding
import com.hs.devicepair.ui.bean.HsDeviceType

class HsDevicePairTypeAdapter :
    ListAdapter<HsDeviceType, HsDevicePairTypeAdapter.HsDevicePairTypeViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by typeValue and redrawn only when des differs. A change to any other
         * field does not refresh the row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HsDeviceType>() {
            override fun areItemsTheSame(oldItem: HsDeviceType,
                                         newItem: HsDeviceType): Boolean {
                return oldItem.typeValue == newItem.typeValue
            }

            override fun areContentsTheSame(oldItem: HsDeviceType,
                                            newItem: HsDeviceType): Boolean {
                return oldItem.des == newItem.des
            }

        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing while it is null.
     */
    private var mOnItemClickListener: ((HsDeviceType) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: (HsDeviceType) -> Unit) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): HsDevicePairTypeViewHolder {
        return HsDevicePairTypeViewHolder(ItemDevicePairTypeBinding.inflate(LayoutInflater.from(
            parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HsDevicePairTypeViewHolder, position: Int) {
        // Setting the binding variable makes the generated binding refresh this row's views from
        // the item.
        holder.binding.pairType = getItem(position)
        holder.binding.root.setOnClickListener {
            // getItem reads from the currently submitted list at the position this row was bound
            // with.
            mOnItemClickListener?.invoke(getItem(position))

        }
    }

    inner class HsDevicePairTypeViewHolder(val binding: ItemDevicePairTypeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
