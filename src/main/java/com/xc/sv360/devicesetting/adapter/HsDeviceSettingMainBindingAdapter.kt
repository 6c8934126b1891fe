/*
 * Data-binding adapters, used through the storageImage and storageCapacity attributes, turn a
 * storage_status code into an SD card icon and into a capacity text with a matching color. Both
 * treat codes 1 and 4 as a usable card and codes 2 and 3 as a failed one.
 */
package com.xc.sv360.devicesetting.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.hs.smart.bean.device.HsStorageCapacity
import com.xc.sv360.devicesetting.R

@BindingAdapter("storageImage")
fun storageImage(imageView: ImageView, hsStorageCapacity: HsStorageCapacity) {
    // Any status outside 1 to 4, including 0, shows the no-card icon.
    when (hsStorageCapacity.storage_status) {
        1 -> imageView.setImageResource(R.drawable.ic_sd_normal)
        4 -> imageView.setImageResource(R.drawable.ic_sd_normal)
        2 -> imageView.setImageResource(R.drawable.ic_sd_execption)
        3 -> imageView.setImageResource(R.drawable.ic_sd_execption)
        else -> imageView.setImageResource(R.drawable.ic_no_sd_card)
    }
}

@BindingAdapter("storageCapacity")
fun storageCapacity(textView: TextView, hsStorageCapacity: HsStorageCapacity) {
    // Unlike the icon adapter, this one has no default branch, so a status outside 0 to 4 leaves
    // the previous text and color in place.
    when (hsStorageCapacity.storage_status) {
        0 -> {
            textView.text = textView.context.getString(R.string.device_setting_storage_no_find_sd)
            textView.setTextColor(textView.context.getColor(R.color.hs_common_text_hint))
        }
        1 -> {
            // The total is divided by 1024 and suffixed with G, so 30720 shows as 30G when
            // storage_total is an integer.
            textView.text = "${hsStorageCapacity.storage_total / 1024}G"
            textView.setTextColor(textView.context.getColor(R.color.hs_common_content_text))
        }
        4 -> {
            textView.text = "${hsStorageCapacity.storage_total / 1024}G"
            textView.setTextColor(textView.context.getColor(R.color.hs_common_content_text))
        }
        2 -> {
            textView.text = textView.context.getString(R.string.hs_device_setting_storage_failed)
            textView.setTextColor(textView.context.getColor(R.color.color_red))
        }
        3 -> {
            textView.text = textView.context.getString(R.string.hs_device_setting_storage_failed)
            textView.setTextColor(textView.context.getColor(R.color.color_red))

        }
    }
}
