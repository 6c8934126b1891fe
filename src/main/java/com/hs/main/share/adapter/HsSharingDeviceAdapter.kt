/*
 * Lists shared devices of two item kinds, captioning each row either with the owner's nickname or
 * with a share count. Rows are matched by iot id and compared through the item's own areTheSame.
 * Binding fills the name, caption and icon, then wires row, content and delete taps to callbacks
 * set by the host; while a callback is unset, its tap does nothing.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.aliyun.iot.ilop.mellaza.utils.LinkTextViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hs.main.R
import com.hs.main.databinding.ItemHsDeviceSharingListBinding
import com.hs.smart.bean.response.share.HsFriendShareDeviceSimpleInfo
import com.hs.smart.bean.response.share.HsSharingDeviceSimpleInfo
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GlideUtil

class HsSharingDeviceAdapter :
    ListAdapter<IShareDeviceAdapterItem, HsSharedDeviceViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IShareDeviceAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: IShareDeviceAdapterItem,
                newItem: IShareDeviceAdapterItem
            ): Boolean = oldItem.getIotId() == newItem.getIotId()

            override fun areContentsTheSame(
                oldItem: IShareDeviceAdapterItem,
                newItem: IShareDeviceAdapterItem
            ): Boolean = oldItem.areTheSame(newItem)
        }
    }

    private var mContentClickListener: ((IShareDeviceAdapterItem) -> Unit)? = null
    fun setContentClickListener(contentClickListener: (IShareDeviceAdapterItem) -> Unit) {
        mContentClickListener = contentClickListener
    }

    private var mOnDeleteClickListener: ((IShareDeviceAdapterItem) -> Unit)? = null
    fun setOnDeleteClickListener(onDeleteClickListener: (IShareDeviceAdapterItem) -> Unit) {
        mOnDeleteClickListener = onDeleteClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsSharedDeviceViewHolder {
        val binding = ItemHsDeviceSharingListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HsSharedDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsSharedDeviceViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tvDeviceName.text = item.getDeviceName()
            // The item's type picks the caption: HsFriendShareDeviceSimpleInfo fills the
            // share-from text with the nickname from master_user_info, and a missing owner or
            // nickname formats an empty string.
            if (item is HsFriendShareDeviceSimpleInfo) {
                val formatText = tvShareTo.context.getString(R.string.hs_share_share_from_holder_android)
                tvShareTo.text = String.format(
                    formatText,
                    item.master_user_info?.nick_name ?: ""
                )
                // Gets the same format string and inserted value that built the text above, so
                // both calls must stay in step when either changes.
                LinkTextViewUtils.setFormatColor(
                    tvShareTo, formatText, item.master_user_info?.nick_name ?: "", 0
                )
            } else if (item is HsSharingDeviceSimpleInfo) {
                val formatText =
                    tvShareTo.context.getString(R.string.hs_share_shared_amount_holder_android)
                // share_num is turned into a string before formatting, e.g. 3 gives the
                // share-amount text with "3" in it.
                tvShareTo.text = String.format(formatText, item.share_num.toString())
                LinkTextViewUtils.setFormatColor(
                    tvShareTo, formatText, item.share_num.toString(), 0
                )
            }

            // Both the whole row and the content card hand the same item to the content callback.
            root.setOnClickListener {
                mContentClickListener?.invoke(item)
            }
            cvContent.setOnClickListener {
                mContentClickListener?.invoke(item)
            }

            ivDelete.setOnClickListener {
                // resetStatus runs before the delete callback, so the swipe layout is reset before
                // the host receives the item to delete.
                swipeLayout.resetStatus()
                mOnDeleteClickListener?.invoke(item)
            }

            // Placeholder icon depends on the cached device type
            val deviceBean = DeviceCaches.getInstance().getDeviceBeanByDeviceId(item.getDeviceId())
            // For example, a cached NVR gets np08e_device and a cached hub gets icon_smart_hub;
            // any other type, or a device id not found in DeviceCaches, gets ic_ipc_default.
            val deviceDefaultIcon = if (deviceBean != null) {
                if (deviceBean.isNvr()) {
                    R.mipmap.np08e_device
                } else if (deviceBean.isHub()) {
                    R.mipmap.icon_smart_hub
                } else {
                    R.drawable.ic_ipc_default
                }
            } else {
                R.drawable.ic_ipc_default
            }

            // The chosen fallback resource is passed twice, together with the item's icon,
            // DiskCacheStrategy.ALL and false.
            GlideUtil.loadImage(
                ivDeviceIcon.context, item.getDeviceIcon(),
                deviceDefaultIcon, deviceDefaultIcon, DiskCacheStrategy.ALL, false, ivDeviceIcon
            )
        }
    }
}
