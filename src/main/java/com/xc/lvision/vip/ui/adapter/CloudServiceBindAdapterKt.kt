/*
 * Data binding adapters fill an ImageView for the deviceIcon attribute. The id overload resolves
 * the device from the device cache and delegates to the device overload, which picks a fallback
 * resource by device type and loads the remote image through Glide.
 */
package com.xc.lvision.vip.ui.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.alibaba.android.arouter.utils.TextUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GlideUtil
import com.xc.lvision.vip.R

@BindingAdapter("deviceIcon")
fun setDeviceIcon(imageView: ImageView, deviceUniqueId: String) {
    // The device overload accepts a null device and then shows the generic fallback icon.
    setDeviceIcon(imageView, DeviceCaches.getInstance().getDeviceByUniqueId(deviceUniqueId))
}

@BindingAdapter("deviceIcon")
fun setDeviceIcon(imageView: ImageView, device: LongSeDevice?) {
    val icon = device?.getDeviceImageUrl()
    // The order matters: a device flagged as both NVR and hub gets the NVR icon, and a null device
    // gets its own fallback.
    val defIcon = when {
        device?.isNvr == true -> R.mipmap.np08e_device
        device?.isHub == true -> R.mipmap.icon_smart_hub
        device != null -> R.drawable.ic_ipc_default
        else -> R.mipmap.ic_nvr_ipc
    }
    // A null or empty URL sets the fallback directly; otherwise Glide loads the URL with defIcon
    // passed twice.
    if (TextUtils.isEmpty(icon)) imageView.setImageResource(defIcon) else GlideUtil.loadImage(
        imageView.context, icon, defIcon, defIcon, DiskCacheStrategy.ALL, false, imageView
    )
}
