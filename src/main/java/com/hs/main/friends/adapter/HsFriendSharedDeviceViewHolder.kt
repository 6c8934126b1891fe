package com.hs.main.friends.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.ItemHsFriendShareDeviceBinding

/**
 * Holds one row of the devices shared with a friend; the adapter reaches the row's views through
 * binding.
 */
class HsFriendSharedDeviceViewHolder(val binding: ItemHsFriendShareDeviceBinding) :
    RecyclerView.ViewHolder(binding.root)
