/*
 * Holds players for the whole process, one per device unique id, split into a playback cache and a
 * live-preview cache so that one device can hold one of each. getPlayer creates players lazily and
 * reuses them until releaseAllPlayer releases and empties both caches.
 */
package com.aliyun.iot.ilop.mellaza.page.live

import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.player.BvLivePlayer

import java.util.HashMap

object BvPlayerManager {

    private val mPlayerCacheMap = HashMap<String, BvLivePlayer>()

    private val mCardPlayerCacheMap = HashMap<String,BvLivePlayer>()

    fun releaseAllPlayer() {
        mPlayerCacheMap.values.forEach {
            it.release()
        }
        mPlayerCacheMap.clear()

        mCardPlayerCacheMap.values.forEach {
            it.release()
        }
        mCardPlayerCacheMap.clear()
    }

    fun stopAllLive(){
        mPlayerCacheMap.values.forEach {
            it.stopLive()
        }
    }

    /**
     * Playback players are halted through the same stopLive call used for preview, and they stay
     * cached afterwards.
     */
    fun stopAllPlayback(){
        mCardPlayerCacheMap.values.forEach {
            it.stopLive()
        }

    }

    /**
     *播放器配置
     * 2为录像回放
     * 其他为视频预览
     */
    fun getPlayer(longSeDevice: LongSeDevice, type :Int): BvLivePlayer {
        // Type 2 selects the playback cache; 1 or any other value selects the preview cache.
        val playerCacheMap = if (type == 2)mCardPlayerCacheMap else mPlayerCacheMap
        return playerCacheMap[longSeDevice.uniqueId] ?: BvLivePlayer(longSeDevice).also {
            playerCacheMap[longSeDevice.uniqueId] = it
        }
    }

}
