/*
 * Caches one BvLivePlayer per device uniqueId in two separate maps, one for live play (type 1) and
 * one for every other type, so a device can hold a live and a playback player at once. getPlayer
 * is the single entry point that looks up a player and, by default, creates and caches it. The
 * release functions stop and release players and drop their entries. The stop functions only stop
 * players that report isPlaying and leave them cached for reuse.
 */
package com.mellaza.longsevideo.player

import com.fenlenia.lsplat.btv.player.bean.AppContext
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.player.BvLivePlayer
import com.hs.smart.iotplayers.player.action.HsSnapshotAction
import com.hs.smart.log.LogUtils

/**
 * 播放器管理：按设备缓存直播/回放播放器
 */
object HsPlayerManager {

    private val mLivePlayerMap = HashMap<String, BvLivePlayer>()
    private val mPlaybackPlayerMap = HashMap<String, BvLivePlayer>()

    /**
     * Runs once, on first access to the object, so the snapshot class is registered before any
     * player is created through getPlayer.
     */
    init {
        // 初始化截图实现类
        AppContext.BV_TAKE_PHOTO_CLASS = HsSnapshotAction::class.java.name
    }


    /**
     * Returns null only when no player is cached and autoCreate is false. A created player is
     * initialised with the same playType that picks its map, so later calls with the same uniqueId
     * and type return that instance.
     */
    fun getPlayer(longSeDevice: LongSeDevice, playType: Int, autoCreate: Boolean = true): BvLivePlayer? {

        var bvLivePlayer = if (playType == 1) {
            mLivePlayerMap[longSeDevice.uniqueId]
        } else {
            mPlaybackPlayerMap[longSeDevice.uniqueId]
        }

        LogUtils.d("${longSeDevice.getDeviceNickName()}: 缓存Player  ${bvLivePlayer?.hashCode()?:-1}")

        if (bvLivePlayer == null && autoCreate) {
            bvLivePlayer = BvLivePlayer(longSeDevice)
            bvLivePlayer.init(null, playType)
            LogUtils.d("${longSeDevice.getDeviceNickName()}:创建 Player ${bvLivePlayer.hashCode()}")

            if (playType == 1) {
                mLivePlayerMap[longSeDevice.uniqueId] = bvLivePlayer
            } else {
                mPlaybackPlayerMap[longSeDevice.uniqueId] = bvLivePlayer
            }
        }
        return bvLivePlayer
    }

    /**
     * 释放直播播放器
     */
    fun releaseLivePlayer() {
        LogUtils.d("释放Live播放器")
        mLivePlayerMap.values.forEach { player ->
            player.stopLive()  // Stop the live session
            player.release()  // Release the player
        }
        mLivePlayerMap.clear()  // Clear the map
    }

    /**
     * 释放直播播放器
     */
    fun releaseLivePlayer(longSeDevice: LongSeDevice) {
        // Unlike the no-argument version, this releases without calling stopLive first; the entry
        // is removed even when no player was cached.
        mLivePlayerMap[longSeDevice.uniqueId]?.release()
        mLivePlayerMap.remove(longSeDevice.uniqueId)
    }


    /**
     * 释放回放播放器
     */
    fun releasePlaybackPlayer() {
        LogUtils.d("释放Playback播放器")
        mPlaybackPlayerMap.values.forEach { player ->
            player.stopLive()  // Stop the live session
            player.release()  // Release the player
        }
        mPlaybackPlayerMap.clear()  // Clear the map
    }

    /**
     * 释放回放播放器
     */
    fun releasePlaybackPlayer(longSeDevice: LongSeDevice) {
        mPlaybackPlayerMap[longSeDevice.uniqueId]?.release()
        mPlaybackPlayerMap.remove(longSeDevice.uniqueId)
    }


    /**
     * 全部释放
     */
    fun releaseAll() {
        LogUtils.d("releaseAll()")
        // Live players are released before playback players; both maps end up empty.
        releaseLivePlayer()
        releasePlaybackPlayer()
    }


    /**
     * 停止直播
     */
    fun stopLive() {
        // Players that are only buffering are not stopped here, and every player stays in the map.
        mLivePlayerMap.values.forEach { player ->
            // 仅停止正在播放的播放器
            if (player.isPlaying()) {
                player.stopLive()
            }
        }
    }

    /**
     * 停止回放
     */
    fun stopPlayback() {
        mPlaybackPlayerMap.values.forEach { player ->
            // 仅停止正在播放的播放器
            if (player.isPlaying()) {
                player.stopLive()
            }
        }
    }


}
