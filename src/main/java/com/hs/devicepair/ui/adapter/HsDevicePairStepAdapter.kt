/*
 * Shows the pairing steps in a RecyclerView through ListAdapter. ListAdapter diffs each submitted
 * list off the main thread using DIFF_CALLBACK. onCreateViewHolder inflates one step-row binding
 * per holder. onBindViewHolder sets the step and binds it at once.
 */
package com.hs.devicepair.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.hs.devicepair.databinding.ItemHsDevicePairStepBinding
import com.hs.devicepair.ui.bean.HsDevicePairProcess

/**
 * Steps of QR code pairing, one row per step, drawn through the item's data binding.
 */
class HsDevicePairStepAdapter :
    ListAdapter<HsDevicePairProcess, HsDevicePairStepAdapter.HsDevicePairStepViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HsDevicePairProcess>() {
            override fun areItemsTheSame(oldItem: HsDevicePairProcess,
                                         newItem: HsDevicePairProcess): Boolean {
                // HsDevicePairProcess is a plain class, so == compares references. Two steps with
                // the same text count as the same item only if they are the same object.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: HsDevicePairProcess,
                                            newItem: HsDevicePairProcess): Boolean {
                // Only des is drawn, so equal text needs no redraw.
                return oldItem.des == newItem.des
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): HsDevicePairStepViewHolder {
        // RecyclerView adds the row itself, so it must not be attached here.
        return HsDevicePairStepViewHolder(ItemHsDevicePairStepBinding.inflate(LayoutInflater.from(
            parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HsDevicePairStepViewHolder, position: Int) {
        holder.binding.step = getItem(position)
        // Binds now instead of on the next frame, so a recycled row doesn't keep the previous
        // step's text while it is laid out.
        holder.binding.executePendingBindings()
    }

    inner class HsDevicePairStepViewHolder(val binding: ItemHsDevicePairStepBinding) :
        RecyclerView.ViewHolder(binding.root)
}
