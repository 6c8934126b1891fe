/*
 * Data binding adapters that turn device, media, friend and share-message values into images and
 * text on ImageViews and TextViews. Device lookups go through the shared DeviceCaches instance by
 * unique id. Remote and file images load through GlideUtil, with one default drawable passed for
 * both of its fallback slots. Three adapters share the deviceIcon attribute with different
 * parameter types, so the binding compiler picks one by the type of the bound expression.
 */
package com.hs.main.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.alibaba.android.arouter.utils.TextUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hs.main.R
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.HsDeviceShareMessage
import com.hs.smart.entity.FileType
import com.hs.smart.entity.HsMediaResource
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.SPUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@BindingAdapter("deviceIcon")
fun ImageView.setDeviceIcon(deviceUniqueId: String) {
    // An id the cache does not know yields null, which the overload below maps to ic_nvr_ipc.
    setDeviceIcon(DeviceCaches.getInstance().getDeviceByUniqueId(deviceUniqueId))
}

@BindingAdapter("deviceIcon")
fun ImageView.setDeviceIcon(device: LongSeDevice?) {
    val url = device?.deviceImageUrl
    // The default depends on the device kind: an NVR gets np08e_device, a hub gets icon_smart_hub,
    // any other device gets ic_ipc_default, and a null device gets ic_nvr_ipc; the NVR check wins
    // if both flags are set.
    var default = R.drawable.ic_ipc_default
    if (device != null) {
        if (device.isNvr) {
            default = R.mipmap.np08e_device
        } else if (device.isHub) {
            default = R.mipmap.icon_smart_hub
        }
    } else {
        default = R.mipmap.ic_nvr_ipc
    }
    // With no URL, Glide is skipped and the default is shown directly.
    if (TextUtils.isEmpty(url)) {
        setImageResource(default)
        return
    }
    GlideUtil.loadImage(
        context,
        url,
        default,
        default,
        DiskCacheStrategy.ALL,
        false,
        this
    )
}

@BindingAdapter("mediaDeviceName")
fun TextView.setMediaDeviceName(hsMediaResource: HsMediaResource?) {
    hsMediaResource?.run {
        // Only names with exactly four dot-separated parts are used, with the second part as the
        // device unique id; e.g. a.dev1.b.jpg looks up dev1. Other names, or an unknown id, leave
        // the text unchanged.
        val splits = this.filename.split(".")
        if (splits.size == 4) {
            val deviceId = splits[1]
            val device = DeviceCaches.getInstance().getDeviceByUniqueId(deviceId)
            device?.apply {
                text = this.deviceNickName
            }
        }
    }
}

@BindingAdapter("mediaDuration")
fun TextView.setMediaDuration(duration: Long) {
    // Milliseconds are truncated to whole seconds; e.g. 3725000 gives 3725 s, so hh=1, mm=2, ss=5
    // and the text 01:02:05. Each field under 10 gets a leading zero, and hours past 99 print in
    // full.
    var second = (duration / 1000).toInt()
    val ss = second % 60
    val mm = second / 60 % 60
    val hh = second / 3600
    text = "${if (hh >= 10) hh else "0$hh"}:${if (mm >= 10) mm else "0$mm"}:${if (ss >= 10) ss else "0$ss"}"
}

@BindingAdapter("mediaPreview")
fun ImageView.setMediaPreview(hsMediaResource: HsMediaResource) {
    // Images load by path with full disk caching; other types load from a local File with no disk
    // cache, and a null path leaves the view untouched.
    if (hsMediaResource.type == FileType.IMAGE) {
        GlideUtil.loadImage(
            context,
            hsMediaResource.path,
            R.mipmap.image_device_preview_default,
            R.mipmap.image_device_preview_default,
            DiskCacheStrategy.ALL,
            false,
            this
        )
    } else {
        hsMediaResource.path?.let {
            GlideUtil.loadImage(
                context,
                File(it),
                R.mipmap.image_device_preview_default,
                R.mipmap.image_device_preview_default,
                DiskCacheStrategy.NONE,
                false,
                this
            )
        }
    }
}

@BindingAdapter("mediaPreviewByDeviceId")
fun ImageView.setMediaPreviewByDeviceId(deviceId: String?) {
    if(deviceId.isNullOrEmpty()){
        setImageResource(R.mipmap.image_device_preview_default)
        return
    }
    // The preview file is looked for at the FileUtils path first, then at the path saved in
    // SPUtils under this device's key; if neither exists, the default preview is shown.
    var deviceFile = File(FileUtils.getDevicePreviewImageFileFullPath(deviceId))
    if (!deviceFile.exists()) {
        deviceFile = SPUtils.getInstance(context).getString("/hsiot/deviceImg/$deviceId", "").run {
            File(this)
        }
    }
    if (deviceFile.exists()) {
        GlideUtil.loadImage(
            context,
            deviceFile,
            R.mipmap.image_device_preview_default,
            R.mipmap.image_device_preview_default,
            DiskCacheStrategy.NONE,
            true,
            this
        )
    } else {
        setImageResource(R.mipmap.image_device_preview_default)
    }
}

@BindingAdapter("setSharedDeviceInfoImage")
fun ImageView.setSharedDeviceInfoImage(deviceId: String) {
    var defaultResId = R.mipmap.np08e_device
    var deviceUrl = ""
    // An unknown id keeps the NVR default and an empty URL; a known device prefers deviceImageUrl,
    // then deviceBigImageUrl.
    DeviceCaches.getInstance().getDeviceByUniqueId(deviceId)?.let { device ->
        defaultResId = if (device.isNvr) R.mipmap.np08e_device else R.drawable.ic_ipc_default
        deviceUrl = device.deviceImageUrl ?: (device.deviceBigImageUrl ?: "")
    }
    GlideUtil.loadImage(
        context,
        deviceUrl,
        defaultResId,
        defaultResId,
        DiskCacheStrategy.NONE,
        true,
        this
    )
}

@BindingAdapter("friendHeadset")
fun ImageView.setFriendHeadset(hsFriendHeadsetUrl: String?) {

    // A null URL is passed on to GlideUtil unchanged, with a rounded load.
    GlideUtil.loadRoundImage(
        context,
        hsFriendHeadsetUrl,
        R.drawable.ic_default_headset,
        R.drawable.ic_default_headset,
        DiskCacheStrategy.ALL,
        false,
        this,
        22
    )
}

@BindingAdapter("addedDate")
fun TextView.addedDate(timeInMs: Long) {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // The value is multiplied by 1000 before formatting, so it is read as seconds; e.g. 60 formats
    // as one minute past the epoch in the default time zone.
    text = format.format(timeInMs * 1000)
}


@BindingAdapter("shareMessageType")
fun TextView.messageType(messageType: Int){
    // Only types 1 and 2 have labels; any other value clears the text.
    text = when(messageType) {
        1 -> context.getString(R.string.hs_share_new_sharing)
        2 -> context.getString(R.string.hs_share_permission_change)
        else -> ""
    }
}

@BindingAdapter("shareMessageDetail")
fun TextView.messageDetail(message: HsDeviceShareMessage){
    // Type 1 fills its template with friend_mail and type 2 fills its template with channel_name;
    // other types clear the text.
    text = when(message.type) {
        1 -> String.format(context.getString(R.string.hs_share_new_sharing_tips_android),message.friend_mail)
        2 -> String.format(context.getString(R.string.hs_share_permission_change_android),message.channel_name)
        else -> ""
    }
}

@BindingAdapter("convertSharePermission")
fun TextView.convertSharePermission(permissionTypes: List<String>?){
    // A null list leaves the text as it was.
    permissionTypes?.let {
        val sb = StringBuilder()
        for (item in permissionTypes){
            // Codes 1 to 4 map to labels; any other code contributes an empty label but still gets
            // a separator.
            val text = when(item) {
                "1" -> context.getString(R.string.hs_friends_permissions_preview)
                "2" -> context.getString(R.string.hs_friends_permissions_playback)
                "3" -> context.getString(R.string.hs_friends_permissions_message)
                "4" -> context.getString(R.string.hs_mine_settings)
                else -> ""
            }
            sb.append(text).append(" ,")
        }
        // Only the final character of the last separator is removed; e.g. codes 1 and 2 give the
        // preview label, " ,", the playback label and a trailing space.
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        text = sb.toString()
    }
}

@BindingAdapter("deviceIcon")
fun ImageView.deviceIcon(iconUrl: String?) {
    val defaultIcon = R.mipmap.ic_nvr_ipc
    // A non-empty URL loads as a rounded image with ic_nvr_ipc as fallback; a null or empty URL
    // shows that icon directly.
    if (!iconUrl.isNullOrEmpty())
        GlideUtil.loadRoundImage(context,iconUrl,defaultIcon,defaultIcon,DiskCacheStrategy.ALL,false, this,20)
    else
        setImageResource(defaultIcon)
}
