/*
 * Lists the channels of a hub share, and each row shows a device's name, id, preview image, share
 * switch and permission button. The switch is on when the row's hsFriend is set. A user toggle
 * reports whether exactly one channel is currently shared, the new state and the row's item. The
 * adapter never changes hsFriend itself, so the caller must update the items and call setData to
 * redraw. setData keeps the given list, and getData returns that same list.
 */
package com.xc.sv360.devicesetting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hs.smart.bean.device.HsSmartHubChannelShareWrapper
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.SPUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ItemHsSmartHubChannelShareListBinding
import java.io.File

class HsSmartHubShareDetailChannelListAdapter : RecyclerView.Adapter<HsSmartHubShareDetailChannelListAdapter.HsSmartHubShareDetailChannelListViewHolder>() {

    private var mList:List<HsSmartHubChannelShareWrapper> = arrayListOf()
    private var mOnCheckChangeListener:(Boolean, Boolean, HsSmartHubChannelShareWrapper)->Unit = {_,_,_ ->}
    private var mOnConfigClickListener:(HsSmartHubChannelShareWrapper)->Unit = {}

    fun setData(list:List<HsSmartHubChannelShareWrapper>) {
        mList = list
        notifyDataSetChanged()
    }

    fun setOnCheckChangeListener(onCheckChangeListener:(Boolean, Boolean, HsSmartHubChannelShareWrapper)->Unit) {
        mOnCheckChangeListener = onCheckChangeListener
    }

    fun setOnConfigClickListener(onConfigClickListener:(HsSmartHubChannelShareWrapper)->Unit) {
        mOnConfigClickListener = onConfigClickListener
    }

    fun getData():List<HsSmartHubChannelShareWrapper> {
        return mList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsSmartHubShareDetailChannelListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HsSmartHubShareDetailChannelListViewHolder(ItemHsSmartHubChannelShareListBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: HsSmartHubShareDetailChannelListViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.tvDeviceName.text = item.hsDevice.deviceNickName
        holder.binding.tvDeviceSN.text = item.hsDevice.deviceId

        // Fall back to the image path saved in preferences when there is no local preview file
        val previewLocalImageFile = File(FileUtils.getDevicePreviewImageFileFullPath(item.hsDevice.deviceId))
        // The device preview file is tried first, then the path stored in preferences under
        // /hsiot/deviceImg/ plus the device id. If neither file exists, the default image is
        // shown.
        val localImageFile:File = if (!previewLocalImageFile.exists()) {
            File(SPUtils.getInstance(holder.binding.ivDevicePreview.context).getString("/hsiot/deviceImg/${item.hsDevice.deviceId}", ""))
        } else previewLocalImageFile
        if (localImageFile.exists()) {
            // DiskCacheStrategy.NONE keeps Glide from reusing a disk-cached copy, so a preview
            // file rewritten under the same path is read again from the file.
            GlideUtil.loadRoundImage(
                holder.binding.ivDevicePreview.context,
                localImageFile,
                R.mipmap.image_device_preview_default,
                R.mipmap.image_device_preview_default,
                DiskCacheStrategy.NONE,
                true,
                holder.binding.ivDevicePreview,
                8
            )
        } else {
            holder.binding.ivDevicePreview.setImageResource(R.mipmap.image_device_preview_default)
        }

        holder.binding.switchShare.isChecked = item.hsFriend != null
        holder.binding.switchShare.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isPressed) {
                mOnCheckChangeListener.invoke(onlyOneIpcShare(), isChecked, item)
            }
        }
        holder.binding.tvPermission.setOnClickListener {
            mOnConfigClickListener.invoke(item)
        }
    }

    /**
     * Counts the items with a non-null hsFriend before the toggle takes effect. Shares on channels
     * A and B give false, and a single share gives true.
     */
    private fun onlyOneIpcShare():Boolean {
        var count = 0
        mList.forEach {
            if(it.hsFriend != null) {
                count++
            }
        }
        return count == 1
    }

    inner class HsSmartHubShareDetailChannelListViewHolder(val binding:ItemHsSmartHubChannelShareListBinding):RecyclerView.ViewHolder(binding.root)
}
