/*
 * Data binding adapters that turn playback and device state into images, text, colours and
 * visibility on views named by layout attributes. Each function takes its inputs and picks one
 * resource by matching values or ranges in a when expression, then applies that resource to the
 * view. The device adapters hide the view when their state does not apply. The functions share no
 * state and can run in any order.
 */
package com.hs.smart.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import com.fenlenia.lsapp.bitdogbro.common.R
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils
import com.hs.smart.view.TitleView

/**
 * Has no members; every adapter in this file is a top-level function.
 */
class BindAdapter

/**
 * 设置播放按钮
 */
@BindingAdapter("playStatus")
fun setPlayBtnImage(imageView: ImageView, isPlaying: Boolean) {
    if (isPlaying)
        imageView.setImageResource(R.mipmap.btn_pause)
    else
        imageView.setImageResource(R.mipmap.btn_play)
}

@BindingAdapter("setDetectionSensitivity")
fun setDetectionSensitivity(
    textView: TextView,
    sensitivity: Int
) {
    val res = textView.context.resources
    val array = res.getStringArray(R.array.motion_sensitivity_level_arrays)
    // Sensitivity 0–5 gives entry 0, 6–9 gives entry 1, and any other value gives entry 2,
    // including negatives and 10 or more; for example 7 shows array[1]. The array needs at least
    // three entries.
    val level = when (sensitivity) {
        in 0..5 -> array[0]
        in 6..9 -> array[1]
        else -> array[2]
    }
    textView.text = level
}

@BindingAdapter("stream")
fun setStream(
    view: ImageView,
    stream: String
) {
    // "0" and "1920x1080" both select the HD icon and "1" selects the SD icon; any other string,
    // such as "1280x720", falls through to the fluent icon.
    when (stream) {
        "0", "1920x1080" -> {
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
fun setSpeed(
    view: ImageView,
    speed: Int
) {
    // Only 1, 2, 4, 8 and 16 have their own icons; any other speed, such as 3, shows
    // playback_speed_1.
    when (speed) {
        1 ->  view.setImageResource(R.drawable.ic_video_speed_1x_white)
        2 ->  view.setImageResource(R.drawable.ic_video_speed_2x_white)
        4 ->  view.setImageResource(R.drawable.playback_speed_4)
        8 ->  view.setImageResource(R.drawable.playback_speed_8)
        16 ->  view.setImageResource(R.drawable.playback_speed_16)
        else ->  view.setImageResource(R.drawable.playback_speed_1)
    }
}

@BindingAdapter("rightTextEnable")
fun setEnable(
    titleView: TitleView,
    enable : Boolean
) {
    // Color resource IDs, not resolved color values, are passed to setRightTextColor.
    if (!enable){
        titleView.setRightTextColor(R.color.hs_common_text_hint)
    }else{
        titleView.setRightTextColor(R.color.app_main_color)
    }

}


@BindingAdapter("device4GSignal")
fun device4GSignal(
    imageView: ImageView,
    device: LongSeDevice?
) {
    // The view is hidden for a null, offline or non-4G device; every other path sets VISIBLE
    // explicitly, which undoes an earlier GONE.
    if (device == null || !device.isOnLine || !device.support4G()) {
        imageView.visibility = View.GONE
        return
    }
    imageView.visibility = View.VISIBLE
    val signal4g = device.device4gSignal
    val signalDrawable = if (signal4g != null) {
        // until 0 excludes 0, so -85..-1 is the strongest level, while 0, positive readings and
        // anything below -115 drop to level 0; for example -90 falls in -95..-86 and shows
        // ic_signal_4g_3.
        when (signal4g) {
            in -85 until 0 -> {
                R.drawable.ic_signal_4g_4
            }

            in -95 .. -86 -> {
                R.drawable.ic_signal_4g_3
            }
            in -105 .. -96 -> {
                R.drawable.ic_signal_4g_2
            }
            in -115 .. -106 -> {
                R.drawable.ic_signal_4g_1
            }
            else -> {
                R.drawable.ic_signal_4g_0
            }
        }
    } else {
        R.drawable.ic_signal_4g_0
    }
    imageView.setImageResource(signalDrawable)
}


@BindingAdapter("deviceWifiSignal")
fun deviceWifiSignal(
    imageView: ImageView,
    signalWifi: Int?
) {
    // when takes the first matching branch, so -50 and -49 show wifi_3 and -65 and -64 show
    // wifi_2; a null reading, a positive one or one below -80 gives wifi_0. For example -70 shows
    // wifi_1.
    val signalDrawable = when (signalWifi) {
        in -50 .. 0 -> {
            R.drawable.ic_signal_wifi_3
        }

        in -65 .. -49 -> {
            R.drawable.ic_signal_wifi_2
        }
        in -80 .. -64 -> {
            R.drawable.ic_signal_wifi_1
        }
        else -> {
            R.drawable.ic_signal_wifi_0
        }
    }
    imageView.setImageResource(signalDrawable)
}

@BindingAdapter("deviceBatteryCapacity")
fun deviceBatteryCapacity(
    imageView: AppCompatImageView,
    device: LongSeDevice
) {
    // Devices without a battery hide the icon.
    if (!device.isBatteryDevice) {
        imageView.visibility = View.GONE
        return
    }
    imageView.visibility = View.VISIBLE
    // There are three icon sets: online and charging when is_charging equals 1, online and not
    // charging, and offline. Each set maps 6–20, 21–40, 41–60, 61–80 and 81–100 to a level, and
    // 0–5 or any out-of-range value to its empty icon; for example an online device that is not
    // charging at 35 shows home_battery_40.
    val batteryDrawable = if (device.isOnLine) {
        if (device.device_info_extend?.is_charging == 1) {
            when (device.battery) {
                in 6 .. 20 -> {
                    R.drawable.home_battery_charging20
                }
                in 21 .. 40 -> {
                    R.drawable.home_battery_charging40
                }

                in 41 .. 60 -> {
                    R.drawable.home_battery_charging60
                }
                in 61 .. 80 -> {
                    R.drawable.home_battery_charging80
                }
                in 81 .. 100 -> {
                    R.drawable.home_battery_charging100
                }
                else -> {
                    R.drawable.home_battery_charging0
                }
            }

        }else {
            when (device.battery) {
                in 6 .. 20 -> {
                    R.drawable.ic_battery_1
                }
                in 21 .. 40 -> {
                    R.drawable.home_battery_40
                }

                in 41 .. 60 -> {
                    R.drawable.ic_battery_2
                }
                in 61 .. 80 -> {
                    R.drawable.ic_battery_3
                }
                in 81 .. 100 -> {
                    R.drawable.ic_battery_4
                }
                else -> {
                    R.drawable.ic_battery_0
                }
            }
        }

    } else {
        when (device.battery) {
            in 6 .. 20 -> {
                R.drawable.home_battery_20_offline
            }
            in 21 .. 40 -> {
                R.drawable.home_battery_40_offline
            }

            in 41 .. 60 -> {
                R.drawable.home_battery_60_offline
            }
            in 61 .. 80 -> {
                R.drawable.home_battery_80_offline
            }
            in 81 .. 100 -> {
                R.drawable.home_battery_100_offline
            }
            else -> {
                R.drawable.home_battery_0_offline
            }
        }
    }

    imageView.setImageResource(batteryDrawable)
}
@BindingAdapter("deviceCurrentNetworkStatus2")
fun currentNetworkStatus2(
    imageView: ImageView,
    device: LongSeDevice
) {
    // Only channel devices show this icon, and online state is not checked here, unlike in
    // currentNetworkStatus.
    if (!device.isChannel) {
        imageView.visibility = View.GONE
        return
    }
    val deviceInfoExtend = device.device_info_extend
    // When device_info_extend is null, the view keeps whatever visibility and image it already
    // had.
    if (deviceInfoExtend != null) {

        // A non-null cur_network_method is used as is. Otherwise bit 0 of network_method gives 1
        // (Wi-Fi) and bit 1 gives 2 (wired), with bit 0 winning, so network_method 3 gives 1 and 2
        // gives 2. `x and 2 == 2` parses as `(x and 2) == 2`.
        val cur_network_method =
            deviceInfoExtend.cur_network_method ?: if (deviceInfoExtend.network_method != null && (deviceInfoExtend.network_method!! and 1) == 1) {
                1
            } else if (deviceInfoExtend.network_method != null && deviceInfoExtend.network_method!! and 2 == 2) {
                2
            } else {
                null
            }
        // Any method other than 1 or 2, such as 0, maps to null and hides the view.
        val networkDrawable =  when (cur_network_method) {
            1 -> {
                val wifiSignal = deviceInfoExtend.wifi_signal
                when(wifiSignal) {
                    in -50..0 -> R.drawable.ic_live_wifi_3
                    in -65 .. -49 -> R.drawable.ic_live_wifi_2
                    in -80 .. -64 -> R.drawable.ic_live_wifi_1
                    else -> R.drawable.ic_live_wifi_0
                }
            }

            2 -> {
                LogUtils.d("有线连接")
                R.drawable.ic_wired_connect_deep
            }

            else -> null
        }
        if (networkDrawable != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(networkDrawable)
        } else {
            imageView.visibility = View.GONE
        }
    }

}


@BindingAdapter("deviceCurrentNetworkStatus")
fun currentNetworkStatus(
    imageView: ImageView,
    device: LongSeDevice
) {
    val deviceInfoExtend = device.device_info_extend
    var cur_network_method = deviceInfoExtend?.cur_network_method
    // Offline devices and devices with no reported method hide the icon.
    if (!device.isOnLine || cur_network_method == null) {
        imageView.visibility = View.GONE
        return
    }

    // Here the value 0, rather than null, triggers the fallback to the network_method bits, and
    // Wi-Fi wins when both bits are set; a 0 with neither bit set becomes null and hides the view.
    if (cur_network_method == 0 && deviceInfoExtend != null) {
        cur_network_method = if (deviceInfoExtend.network_method != null && (deviceInfoExtend.network_method!! and 1) == 1) {
            1
        } else if (deviceInfoExtend.network_method != null && deviceInfoExtend.network_method!! and 2 == 2) {
            2
        } else {
            null
        }
    }
    val networkDrawable = if (cur_network_method == 1) {
        // Unlike deviceWifiSignal, a reading of 0, a positive reading or a null wifi_signal gives
        // null and hides the view; -50 and -49 still resolve to wifi_3 because the first matching
        // range wins.
        when (deviceInfoExtend?.wifi_signal) {
            in -50 .. -1 -> R.drawable.ic_signal_wifi_3
            in -65..-49 -> R.drawable.ic_signal_wifi_2
            in -80..-64 -> R.drawable.ic_signal_wifi_1
            in Int.MIN_VALUE..-81 -> R.drawable.ic_signal_wifi_0
            else -> null
        }

    } else if (cur_network_method == 2) {
        LogUtils.d("有线连接")
        R.drawable.ic_wired_connect_deep
    } else {
        null
    }
    if (networkDrawable != null) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(networkDrawable)
    } else {
        imageView.visibility = View.GONE
    }
}
