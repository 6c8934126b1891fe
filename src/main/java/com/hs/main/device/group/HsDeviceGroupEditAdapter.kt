/*
 * Shows every device from the DeviceCaches singleton as a row with a preview image, nickname and
 * checkbox, and keeps mSelectDeviceIdList in step with the user's checkbox taps. The caller's list
 * is used directly and never copied, so each tap edits it in place, and getSelectedDeviceIdList
 * hands back that same instance. After each tap the registered listener receives the toggled id
 * but not the new checked state.
 */
package com.hs.main.device.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hs.main.R
import com.hs.main.databinding.ItemAddGroupDeviceBinding
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GlideUtil
import java.io.File

class HsDeviceGroupEditAdapter(val mSelectDeviceIdList: ArrayList<String>) :
    RecyclerView.Adapter<HsDeviceGroupEditAdapter.HsDeviceGroupEditViewHolder>() {
    private val mDeviceList: List<LongSeDevice>
    /**
     * Stays null until setOnSelectDeviceListener is called; taps are still recorded in the list
     * without it.
     */
    private var mOnSelectDeviceListener: ((String) -> Unit)? = null

    init {
        // The device list is read once here, and getItemCount follows whatever size that list has
        // when RecyclerView asks.
        mDeviceList = DeviceCaches.getInstance().mDeviceBeans
    }


    fun setOnSelectDeviceListener(listener: (String) -> Unit) {
        mOnSelectDeviceListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): HsDeviceGroupEditViewHolder {
        val binding = ItemAddGroupDeviceBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return HsDeviceGroupEditViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDeviceList.size
    }

    override fun onBindViewHolder(holder: HsDeviceGroupEditViewHolder, position: Int) {
        val device = mDeviceList[position]
        val deviceId = device.deviceId
        val filePath = FileUtils.getDevicePreviewImageFileFullPath(deviceId)
        val imageFile = File(filePath)
        // With no preview file on disk, the row falls back to a bundled drawable instead of going
        // through Glide.
        if (imageFile.exists()) {
            // Disk caching is turned off, so a preview rewritten at the same path is read from the
            // file again rather than from Glide's disk cache.
            GlideUtil.loadImage(holder.binding.ivDevice.context,
                imageFile,
                0,
                com.hs.main.R.mipmap.image_device_preview_default,
                DiskCacheStrategy.NONE,
                true,
                holder.binding.ivDevice)
        } else {
            holder.binding.ivDevice.setImageResource(com.hs.main.R.drawable.full_color_on)
        }
        holder.binding.tvDeviceName.text = device.deviceNickName
        // Recycled views keep their previous checked state, so always reset it
        holder.binding.checkbox.isChecked = mSelectDeviceIdList.contains(deviceId)
        // The listener from this holder's previous binding is still attached when isChecked is set
        // above, so it fires for the old deviceId; its isPressed guard keeps that from touching
        // the list.
        holder.binding.checkbox.setOnCheckedChangeListener  { checkbox, isChecked ->
            // Only react to user taps, not to programmatic state changes
            if (checkbox.isPressed) {
                if (isChecked) {
                    // The guard keeps a repeated check from adding the id twice; remove drops only
                    // the first match.
                    if (!mSelectDeviceIdList.contains(deviceId)) {
                        mSelectDeviceIdList.add(deviceId)
                    }
                } else {
                    mSelectDeviceIdList.remove(deviceId)
                }
                mOnSelectDeviceListener?.invoke(deviceId)
            }
        }
    }

    /**
     * Returns the constructor's list itself, so callers see and can change the live selection.
     */
    fun getSelectedDeviceIdList(): ArrayList<String> {
        return mSelectDeviceIdList
    }

    inner class HsDeviceGroupEditViewHolder(val binding: ItemAddGroupDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
