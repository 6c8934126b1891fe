package com.hs.smart.iotplayers.player.interfaces

import com.hs.smart.iotplayers.enums.LongSePlayState

/**
 * Events of LongSeCloudVideoPlayer.
 */
interface ILongSeCloudPlayerListener {

    fun onPlayerStateChange(playerState: LongSePlayState)

    fun onError(e: Exception)

    /**
     * The size of the video in pixels, once known and after every change.
     */
    fun onWidthHeight(width: Int, height: Int)

    fun onRenderedFirstFrame(position: Int)
}
