package com.hs.devicepair.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.devicepair.R
import com.hs.devicepair.databinding.ItemSmartHubBindableIpcBinding
import com.hs.smart.adapter.HsCommonListAdapter
import com.hs.smart.bean.HsSmartBindableIPC

/**
 * IP cameras that a smart hub found on its network and can bind. The row shows the camera id
 * through the item's "device" variable.
 */
class HsSmartHubBindableIpcAdapter :
    HsCommonListAdapter<HsSmartBindableIPC, HsSmartHubBindableIpcAdapter.HsSmartHubBindableIpcViewHolder>() {

    override fun areItemTheSame(oldItem: HsSmartBindableIPC, newItem: HsSmartBindableIPC): Boolean {
        return oldItem.deviceId == newItem.deviceId
    }

    /**
     * The hub reports the camera's address with it, so a camera that moved to another address is
     * redrawn.
     */
    override fun areContentTheSame(oldItem: HsSmartBindableIPC, newItem: HsSmartBindableIPC): Boolean {
        return oldItem.deviceId == newItem.deviceId
                && oldItem.camIpAddress == newItem.camIpAddress
                && oldItem.camPort == newItem.camPort
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): HsSmartHubBindableIpcViewHolder {
        val binding = ItemSmartHubBindableIpcBinding.inflate(LayoutInflater.from(
            parent.context), parent, false)
        return HsSmartHubBindableIpcViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsSmartHubBindableIpcViewHolder, position: Int) {
        holder.binding.device = getItem(position)
        holder.binding.executePendingBindings()
        holder.binding.ivDevice.setImageResource(R.drawable.ic_ip_camera)
        holder.binding.root.setOnClickListener {
            // The item is looked up at click time, so a list changed since binding gives the row
            // now shown there.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(adapterPosition)
            mOnItemClickListener(item, adapterPosition)
        }
    }

    inner class HsSmartHubBindableIpcViewHolder(val binding: ItemSmartHubBindableIpcBinding) :
        RecyclerView.ViewHolder(binding.root)
}
