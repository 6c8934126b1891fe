/*
 * Shows discovered local devices by their device_id, with a hub icon or a camera icon for each.
 * Both diff checks compare device_id only, so a device whose other fields change counts as
 * unchanged. A tap passes the row's current item and position to mOnItemClickListener from
 * HsCommonListAdapter.
 */
package com.hs.devicepair.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.devicepair.R
import com.hs.devicepair.databinding.ItemSmartHubBindableIpcBinding
import com.hs.smart.adapter.HsCommonListAdapter
import com.hs.smart.bean.LocalDevice

class HsSearchLocalDeviceListAdapter :
    HsCommonListAdapter<LocalDevice, HsSearchLocalDeviceListAdapter.HsSearchLocalDeviceViewHolder>() {
    override fun areItemTheSame(oldItem: LocalDevice, newItem: LocalDevice): Boolean {
        return oldItem.device_id == newItem.device_id
    }

    override fun areContentTheSame(oldItem: LocalDevice, newItem: LocalDevice): Boolean {
        // Same test as identity, so changes to DEVICE_TYPE alone do not count as a content change
        // here.
        return oldItem.device_id == newItem.device_id
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): HsSearchLocalDeviceViewHolder {
        val binding = ItemSmartHubBindableIpcBinding.inflate(LayoutInflater.from(
            parent.context), parent, false)
        return HsSearchLocalDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsSearchLocalDeviceViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvDeviceId.text = item.device_id
        holder.binding.root.setOnClickListener {
            // Looks the item up again at tap time, so the callback gets whatever item now sits in
            // this row.
            val item = getItem(holder.bindingAdapterPosition)
            mOnItemClickListener(item, holder.bindingAdapterPosition)
        }
        // The check ignores letter case: "hub" and "Hub" both match, and any other type gets the
        // camera icon.
        if (item.DEVICE_TYPE.uppercase() == "HUB") {
            holder.binding.ivDevice.setImageResource(R.mipmap.icon_smart_hub)
        } else
            holder.binding.ivDevice.setImageResource(R.drawable.ic_ip_camera)
    }

    inner class HsSearchLocalDeviceViewHolder(val binding: ItemSmartHubBindableIpcBinding) :
        RecyclerView.ViewHolder(binding.root)
}
