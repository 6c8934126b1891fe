package com.hs.smart.iotplayers.player.interfaces

import android.content.Context
import android.view.View
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.interfaces.ICloudVideo
import java.io.File
import java.util.Date

/**
 * Player of the recordings on a device's SD card: searching them, playing a time window,
 * snapshots and local recording.
 */
interface ILongSeCardPlayer {

    /**
     * True while the card video is playing.
     */
    val mPlaying: Boolean

    /**
     * True while a local recording runs.
     */
    val mRecording: Boolean

    val isMute: Boolean

    /**
     * Days of the current month that have recordings, for the date picker.
     */
    val mVideoDaysOfMonth: List<Date>?

    fun init(context: Context, renderView: View)

    fun setPlayerStateListener(listener: (LongSePlayState) -> Unit)

    fun mute(mute: Boolean)

    fun snapShot(saveFile: File, snapShotCallback: ISnapShotCallback)

    /**
     * Starts recording; callback gets the file path, or "" when recording could not start.
     */
    fun startCardVideoRecording(callback: (String) -> Unit)

    /**
     * Stops recording; callback gets the path of the finished file.
     */
    fun stopCardVideoRecording(callback: (String) -> Unit)

    /**
     * Searches the recordings of type between the two times (ms), at most count per request;
     * callback gets the clips found, maybe none.
     */
    fun queryCardVideoList(
        deviceId: String,
        searchBeginTimeInMs: Long,
        searchEndTimeInMs: Long,
        count: Int,
        type: Int,
        callback: (List<ICloudVideo>) -> Unit
    )

    /**
     * Plays the recordings of type in the window from begin to end (ms), starting offset ms after
     * begin.
     */
    fun startPlaySDCard(deviceId: String, beginTimeInMs: Long, endTimeInMs: Long, offset: Long, type: Int)

    /**
     * Jumps a running playback to time (ms), which lies offset ms after the window's begin.
     */
    fun seekTo(time: Long, offset: Long)

    fun stopPlaySDCard()

    fun release()
}
