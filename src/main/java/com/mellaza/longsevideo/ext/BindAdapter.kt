/*
 * Data binding adapters that turn playback and settings values into a view's image, text or title
 * color. Each function picks one fixed resource from the value bound to its attribute and falls
 * back to a default for values it does not list.
 */
package com.mellaza.longsevideo.ext

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.mellaza.longsevideo.R
import com.hs.smart.log.LogUtils
import com.hs.smart.view.TitleView

/**
 * Description : 播放按钮
 * =======================================================
 */
@BindingAdapter("playStatus")
fun setPlayBtnImage(imageView: ImageView, isPlaying: Boolean) {
    if (isPlaying) {
        imageView.setImageResource(R.mipmap.btn_pause)
    } else {
        imageView.setImageResource(R.mipmap.btn_play)
    }
}

/**
 * Description : 侦测灵敏度
 * =======================================================
 */
@BindingAdapter("setDetectionSensitivity")
fun setDetectionSensitivity(textView: TextView, sensitivity: Int) {
    val resources = textView.context.resources
    val levels = resources.getStringArray(R.array.motion_sensitivity_level_arrays)
    // 0 to 5 maps to the first level and 6 to 9 to the second; 10 and above and any negative value
    // map to the third, so 7 shows levels[1]. The string array needs at least three entries.
    when (sensitivity) {
        in 0 until 6 -> {
            textView.text = levels[0]
        }
        in 6 until 10 -> {
            textView.text = levels[1]
        }
        else -> {
            textView.text = levels[2]
        }
    }
}

/**
 * Description : 设置码流
 * =======================================================
 */
@BindingAdapter("stream")
fun setStream(view: ImageView, stream: String) {
    // "1920x1080" and "0" both select the main stream image and "1" the sub stream image; any
    // other string, including an empty one, shows the fluent image without logging.
    when (stream) {
        "1920x1080", "0" -> {
            LogUtils.d("set：主码流 $stream")
            view.setImageResource(R.drawable.hs_operation_clarity_hd)
        }

        "1" -> {
            LogUtils.d("set：子码流 $stream")
            view.setImageResource(R.drawable.hs_player_operation_clarity_sd)
        }

        else -> {
            view.setImageResource(R.drawable.hs_operation_clarity_fluent)
        }
    }
}

@BindingAdapter("playSpeed")
fun setSpeed(view: ImageView, speed: Int) {
    // Any speed other than 1, 2, 4, 8 or 16, such as 3, shows the 1x image.
    when (speed) {
        1 -> {
            view.setImageResource(R.drawable.playback_speed_1)
        }
        2 -> {
            view.setImageResource(R.drawable.playback_speed_2)
        }
        4 -> {
            view.setImageResource(R.drawable.playback_speed_4)
        }
        8 -> {
            view.setImageResource(R.drawable.playback_speed_8)
        }
        16 -> {
            view.setImageResource(R.drawable.playback_speed_16)
        }
        else -> {
            view.setImageResource(R.drawable.playback_speed_1)
        }
    }
}

@BindingAdapter("rightTextEnable")
fun setEnable(titleView: TitleView, enable: Boolean) {
    // The color is passed as a resource id, not a resolved color value.
    if (!enable) {
        titleView.setRightTextColor(R.color.hs_common_text_hint)
    } else {
        titleView.setRightTextColor(R.color.app_main_color)
    }
}
