package com.hs.main.share.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.ItemHsDeviceShareListBinding

/**
 * Holds one selectable device or channel row of the share flow; the adapter reaches the row's
 * views through binding.
 */
class HsShareDeviceViewHolder(val binding: ItemHsDeviceShareListBinding) :
    RecyclerView.ViewHolder(binding.root)
