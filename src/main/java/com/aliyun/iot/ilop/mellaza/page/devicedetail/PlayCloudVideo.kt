/*
 * Fetches an M3U8 address for a cloud video and starts playback. For NVR-type devices it uses the
 * master id instead of the device id. A missing id, video id or returned list shows the "no video"
 * toast and stops, and a failed request shows the server's message instead.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import com.hs.http.LongSeHttp
import com.hs.http.R
import com.hs.smart.bean.response.HsCloudVideoListItem
import com.hs.smart.interfaces.ICloudVideo
import com.hs.smart.log.LogUtils

internal suspend fun LvCloudPlayerFragment.playCloudVideo(
    videoInfo: ICloudVideo,
    needShowBuff: Boolean,
    isStartFirst : Boolean
) {
    // 请求视频
    val curDevice = mViewModel.mCurrentDeviceMD.value ?: return
    var deviceId: String? = curDevice.getDeviceId()
    if (curDevice.isNvrIPC()) {
        deviceId = curDevice.getMasterId()
    }

    if (deviceId.isNullOrEmpty()) {
        showToast(getString(R.string.hs_cloud_no_video))
        return
    }
    // Callers must pass an HsCloudVideoListItem, or this cast fails.
    val item = videoInfo as HsCloudVideoListItem
    val id = item.id
    if (id.isNullOrEmpty()) {
        showToast(getString(R.string.hs_cloud_no_video))
        return
    }

    LogUtils.d("请求视频地址")
    // The function suspends here until the address request completes.
    val await = LongSeHttp.getCloudVideoM3U8Address(deviceId, id).await()
    LogUtils.d("获取到视频地址，开始播放")
    if (!await.success()) {
        // 请求失败
        showToast(await.msg)
    } else {
        if (await.data == null || await.data!!.list.isNullOrEmpty()) {
            showToast(getString(R.string.hs_cloud_no_video))
        }else{
            // The returned address data is stored on the item, then the same object is passed to
            // playM3U8.
            item.videoInfo = await.data
            playM3U8(videoInfo, needShowBuff, isStartFirst)
        }

    }


}
