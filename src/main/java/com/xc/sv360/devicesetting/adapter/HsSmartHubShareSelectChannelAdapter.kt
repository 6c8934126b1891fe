/*
 * Lists a hub's channels with checkboxes for choosing which ones to share, along with each
 * device's name, id and preview image. A user tap writes the new state into the item's selected
 * flag in the list given to setData. It then reports the selected count together with that whole
 * list, so both getData and the callback reflect the live choices. The preview is looked up in the
 * same order as in the share detail list: the preview file first, then the stored preference path,
 * then the default image.
 */
package com.xc.sv360.devicesetting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hs.smart.bean.device.HsChannelSelectWrapper
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.SPUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ItemShareSmartHubSelectChannelBinding
import java.io.File

class HsSmartHubShareSelectChannelAdapter : RecyclerView.Adapter<HsSmartHubShareSelectChannelAdapter.HsSmartHubShareSelectChannelDialogViewHolder>() {

    private var mList: List<HsChannelSelectWrapper> = arrayListOf()
    private var mOnCheckChangeListener: (Int, List<HsChannelSelectWrapper>) -> Unit = { _, _ -> }

    fun setData(list: List<HsChannelSelectWrapper>) {
        mList = list
        notifyDataSetChanged()
    }

    fun setOnCheckChangeListener(onCheckChangeListener: (Int, List<HsChannelSelectWrapper>) -> Unit) {
        mOnCheckChangeListener = onCheckChangeListener
    }

    fun getData(): List<HsChannelSelectWrapper> {
        return mList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsSmartHubShareSelectChannelDialogViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HsSmartHubShareSelectChannelDialogViewHolder(ItemShareSmartHubSelectChannelBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onBindViewHolder(holder: HsSmartHubShareSelectChannelDialogViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.tvDeviceName.text = item.hsDevice.deviceNickName
        holder.binding.tvDeviceSN.text = item.hsDevice.deviceId
        // The checked state is set before this row's listener is attached, so a recycled holder's
        // old listener still sees the change. The isPressed check keeps that change from counting
        // as a user tap.
        holder.binding.checkbox.isChecked = item.selected
        holder.binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                item.selected = isChecked
                // The count covers the whole list after the update, so checking a third box when
                // two are already selected reports 3.
                val selectedCount = mList.count { it.selected }
                mOnCheckChangeListener(selectedCount, mList)
            }
        }

        // Fall back to the image path saved in preferences when there is no local preview file
        val deviceId = item.hsDevice.deviceId ?: ""
        val previewLocalImageFile = File(FileUtils.getDevicePreviewImageFileFullPath(deviceId))
        val localImageFile: File = if (!previewLocalImageFile.exists()) {
            File(SPUtils.getInstance(holder.binding.ivDevicePreview.context).getString("/hsiot/deviceImg/${deviceId}", ""))
        } else previewLocalImageFile
        if (localImageFile.exists()) {
            // No disk cache is used, the same as in the share detail list.
            GlideUtil.loadRoundImage(
                holder.binding.ivDevicePreview.context, localImageFile, R.mipmap.image_device_preview_default,
                R.mipmap.image_device_preview_default, DiskCacheStrategy.NONE, true, holder.binding.ivDevicePreview, 8
            )
        } else {
            holder.binding.ivDevicePreview.setImageResource(R.mipmap.image_device_preview_default)
        }
    }

    inner class HsSmartHubShareSelectChannelDialogViewHolder(val binding: ItemShareSmartHubSelectChannelBinding) : RecyclerView.ViewHolder(binding.root)
}
