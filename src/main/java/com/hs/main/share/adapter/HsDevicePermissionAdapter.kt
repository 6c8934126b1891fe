/*
 * Shows a fixed list of share permission wrappers, one inflated row per entry, and hands each
 * wrapper to the row's data binding; the list given to the constructor is what the adapter counts
 * and indexes.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.main.databinding.ItemShareDevicePermissionBinding
import com.hs.main.share.model.HsDeviceSharePermissionWrapper

class HsDevicePermissionAdapter(val permissionList: List<HsDeviceSharePermissionWrapper>) : RecyclerView.Adapter<HsDevicePermissionAdapter.HsDevicePermissionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsDevicePermissionViewHolder {
        return HsDevicePermissionViewHolder(
            ItemShareDevicePermissionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return permissionList.size
    }

    override fun onBindViewHolder(holder: HsDevicePermissionViewHolder, position: Int) {
        holder.binding.permissionWraptter = permissionList[position]
        // Tapping anywhere in the row container flips the checkbox's checked state, so the whole
        // row works as the toggle, not only the box.
        holder.binding.clContent.setOnClickListener {
            with(holder.binding.cbPermission) {
                isChecked = !isChecked
            }
        }
    }

    inner class HsDevicePermissionViewHolder(val binding: ItemShareDevicePermissionBinding) : RecyclerView.ViewHolder(binding.root)
}
