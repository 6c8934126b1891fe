package com.hs.smart.iotplayers.player.interfaces

import android.graphics.Bitmap
import android.view.View
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.enums.ActionTypeEnum
import java.io.File

/**
 * <pre>
 *     @description: 直播播放器接口方法
 */
interface ILongSeLivePlayer {

    /**
     * 开启直播
     */
    fun startLive()

    /**
     * Overload that takes a stream value, whose meaning is set by the implementation.
     */
    fun startLive(stream: Int)

    /**
     * 停止直播
     */
    fun stopLive()

    /**
     * 开始录像
     * @param recordingFilePath 本地录像保存路径
     */
    fun startRecording(recordingFilePath: String, callback: IRecordingCallback)

    /**
     * 停止录像
     * @param callback IRecordingCallback
     */
    fun stopRecording(callback: IRecordingCallback)

    /**
     * 开始回放
     * @param playbackTime 回放的时间戳
     */
    fun startPlayBack(playbackTime: Long = System.currentTimeMillis())

    /**
     * 恢复回放
     */
    fun resumePlayback()

    /**
     * 暂停实时直播流
     */
    fun pause()

    /**
     * 判断播放器是否在播放
     */
    fun isPlaying(): Boolean

    /**
     * 释放资源
     */
    fun release()

    /**
     * 设置数据源
     */
    fun setDatasource(device: LongSeDevice)

    /**
     * 截图
     * @param saveFile 保存文件路径，包括完整文件名
     * @param snapShotCallback ISnapShotCallback
     */
    fun snapShot(saveFile: File?, snapShotCallback: ISnapShotCallback)

    /**
     * Hands the frame to callback as a Bitmap instead of saving it to a file like snapShot.
     */
    fun snapShotSync(callback:(Bitmap)-> Unit)

    /**
     * 是否静音
     */
    fun isMute(): Boolean

    /**
     * true silences audio and false restores it; isMute reports the current state.
     */
    fun mute(mute: Boolean)

    /**
     * 开启对讲
     */
    fun startIntercom(audioSampleRate:Int?= null)

    /**
     * 关闭对讲
     */
    fun stopIntercom()

    /**
     * Both renderView and playType may be null.
     */
    fun init(
        renderView: View?,
        playType: Int?,
    )

    /**
     * Passing null removes the callback.
     */
    fun setLongSeLiveCallback(longSeLiveCallback: ILongSeLiveCallback?)

    /**
     * 云台控制
     * @param action ActionTypeEnum
     */
    fun ptzActionControl(action: ActionTypeEnum)

    /**
     * 设置分辨率
     * @param iotId 设备的iotId
     * @param desResolutionRatio 分辨率
     */
    fun setResolution(
        iotId: String,
        desResolutionRatio: String,
        operationCallback: (Boolean, String) -> Unit
    )

    /**
     * 是否正在加载视频流
     * @return 正在加载视频流，返回true，否则返回false
     */
    fun isBuffering(): Boolean


    /**
     * isTalking and isRecording read mTalking and mRecording directly, so implementations must
     * keep these flags updated.
     */
    var mTalking: Boolean

    var mRecording: Boolean

    var mRelease: Boolean

    var mRenderView: View?

    fun isTalking(): Boolean = this.mTalking

    fun isRecording(): Boolean = this.mRecording

    /**
     * Receiver of play state, error and intercom events; null means no listener.
     */
    var mILongSeLiveCallback: ILongSeLiveCallback?

    val datasource: LongSeDevice?

    val renderView : View?

    fun setRenderView(renderView: View?)

    /**
     * 播放器码率
     */
    val byteRate : String?
}
