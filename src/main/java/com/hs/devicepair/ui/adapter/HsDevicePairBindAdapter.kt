/*
 * Binding adapter that maps a pairing type's typeValue to an icon. Values 3 and 7 share the wired
 * icon, and any value not listed falls back to the smart hub icon.
 */
package com.hs.devicepair.ui.adapter

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.hs.devicepair.R
import com.hs.devicepair.ui.bean.HsDeviceType

@BindingAdapter("setDevicePairTypeIcon")
fun setDevicePairTypeIcon(imageView: ImageView, pairType: HsDeviceType?) {
    // A null type leaves the image as it was.
    pairType?.let {
        val icon = when (it.typeValue) {
            1 -> R.mipmap.ic_add_device_wifi
            2 -> R.mipmap.ic_add_device_4g
            3 -> R.mipmap.ic_add_device_wired
            6 -> R.drawable.ic_add_sharing_device
            7 -> R.mipmap.ic_add_device_wired
            else -> R.mipmap.ic_add_device_smarthub
        }
        imageView.setImageResource(icon)
    }
}
