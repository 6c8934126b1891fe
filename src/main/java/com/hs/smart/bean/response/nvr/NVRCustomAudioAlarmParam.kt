/*
 * Describes one custom audio alarm for a channel, with the audio given as a download URL and/or
 * inline file data. channel defaults to -1 and is the only property that can be reassigned.
 */
package com.hs.smart.bean.response.nvr

data class NVRCustomAudioAlarmParam(
    val operateType: Int = 1,
    val audioIndex: Int = 0,
    val audioName: String,
    val encodeType: Int = 0,
    val transferType: Int = 0,
    val audioFileLength: Int = 0,
    val audioDownloadUrl: String?,
    val audioFileData: String? = null,
    var channel: Int = -1
) {
    /**
     * Prints every constructor property in declaration order and puts quotes around audioName
     * only; a null URL or data prints as null.
     */
    override fun toString(): String {
        return "NVRCustomAudioAlarmParam(operateType=$operateType, audioIndex=$audioIndex, audioName='$audioName', encodeType=$encodeType, transferType=$transferType, audioFileLength=$audioFileLength, audioDownloadUrl=$audioDownloadUrl, audioFileData=$audioFileData, channel=$channel)"
    }
}
