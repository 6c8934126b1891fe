package com.hs.main.share.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.ItemHsDeviceSharingListBinding

/**
 * Holds one row of the sharing list (a device shared out or shared with this user); the adapter
 * reaches the row's views through binding.
 */
class HsSharedDeviceViewHolder(val binding: ItemHsDeviceSharingListBinding) :
    RecyclerView.ViewHolder(binding.root)
