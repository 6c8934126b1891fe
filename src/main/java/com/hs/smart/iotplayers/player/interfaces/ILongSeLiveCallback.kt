/*
 * Callbacks the live player reports to: play state, error codes, voice status, and the start and
 * close of intercom.
 */
package com.hs.smart.iotplayers.player.interfaces

import com.hs.smart.iotplayers.enums.LongSePlayState

/**
 * <pre>
 *     @description: 直播播放器回调，通过[ILongSeLivePlayer.setLongSeLiveCallback]设置
 */
interface ILongSeLiveCallback {

    /**
     * 播放状态改变
     */
    fun onPlayStateChange(playState: LongSePlayState)

    /**
     * 错误码回调
     */
    fun onError(errorCode: Int)

    /**
     * 说话状态改变
     */
    fun onVoiceStatusChange(enable: Boolean)


    fun onIntercomStart()

    fun onIntercomClose()


}
