/*
 * Records microphone audio as raw 8 kHz mono 16-bit PCM into a cache file, plays that file back,
 * uploads it and then sets an uploaded audio URL as an NVR custom alarm sound. startRecord writes
 * the file from a background job, and stopRecording stops the recorder and either discards the
 * take or publishes its length in recordTime. startPlayRecord streams the same file into an
 * AudioTrack, and uploadPCM sends it and passes the parsed result to its caller. mAudioFile links
 * these steps, so playback and upload do nothing until a recording has been made and kept.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.hs.http.NetCall
import com.hs.http.R
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.NVRCustomAudioAlarmUploadResult
import com.hs.smart.bean.response.nvr.NVRCustomAudioAlarmParam
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class NVRCustomAlarmRecordViewModel : BaseViewModel() {

    /** 设备类 **/
    private var mDeviceBean: LongSeDevice? = null

    /** 用于录制的对象 **/
    private var mAudioRecord: AudioRecord? = null

    /** 录制的时间，保留1位小数,单位:秒**/
    @get:Bindable
    var recordTime: Float = 0f
        set(value) {
            field = value
            notifyPropertyChanged(68)
        }

    /** 上传PCM的结果 **/
    private var mUploadResult: NVRCustomAudioAlarmUploadResult? = null

    /** 开始录制时间 **/
    private var mStartRecordingTime: Long = 0

    /** 录制自定义语音 **/
    var mRecordingJob: Job? = null

    /** 进行自定义语音录制的缓存文件 **/
    private var mAudioFile: File? = null

    /** 默认生成的文件名 **/
    var mFileName = ""

    /** 正在录制的语音Index **/
    var mRecordingAudioAlarmIndex = 0

    /** 播放的对象 **/
    private var mAudioTrack: AudioTrack? = null

    /** The job that writes the file to the track **/
    private var mPlayJob: Job? = null

    /** 播放停止回调 **/
    private var mOnPlayStop: (() -> Unit)? = null

    /**
     * 设置设备信息
     * */
    fun setDeviceBean(deviceBean: LongSeDevice) {
        mDeviceBean = deviceBean
    }

    /**
     * 清除缓存
     * */
    fun clearCache() {
        // Deletes the file only if it exists. Setting mAudioFile to null afterwards makes playback
        // and upload no-ops until the next recording.
        if (mAudioFile?.exists() == true) {
            LogUtils.d("删除缓存文件")
            mAudioFile?.delete()
        }
        recordTime = 0F
        mUploadResult = null
        mStartRecordingTime = 0
        mFileName = ""
        mAudioFile = null
    }

    /**
     * 录音
     * */
    fun startRecord(activity: Activity) {
        // Discards any previous take before a new file name is made.
        clearCache()
        mFileName = "${System.currentTimeMillis()}.pcm"
        val externakCache = activity.externalCacheDir
        val audioFile = if (externakCache != null) {
            File(externakCache.absolutePath + "/" + mFileName)
        } else {
            // Without an external cache directory nothing is recorded. mFileName is already set,
            // but mAudioFile stays null.
            return
        }
        mAudioFile = audioFile

        // The minimum buffer size is also the chunk size for each read in the loop below.
        val minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val audioData = ByteArray(minBufferSize)
        // Without microphone permission the method returns before any job is assigned, so a later
        // stopRecording returns early.
        if (ContextCompat.checkSelfPermission(HSApplication.getInstance(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            8000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize
        )
        mAudioRecord = audioRecord
        mRecordingJob = launchBackground {
            // The stream is opened inside the job, and use closes it when cancellation ends the
            // loop.
            FileOutputStream(mAudioFile).use { fos ->
                audioRecord.startRecording()
                // The start time is taken only after recording begins on the background thread.
                // stopRecording measures the duration from it.
                mStartRecordingTime = System.currentTimeMillis()
                LogUtils.d("开始录制：$mStartRecordingTime ${audioFile.absolutePath}")
                // The loop runs until stopRecording cancels the job. Reads that return zero or a
                // negative error code are skipped.
                while (isActive) {
                    val readResult = audioRecord.read(audioData, 0, minBufferSize)
                    if (readResult > 0) {
                        fos.write(audioData, 0, readResult)
                    }
                }
            }
        }
    }

    /**
     * 停止录音
     */
    fun stopRecording(context: Context?) {
        // Acts only while a recording job exists, so repeated calls are harmless.
        if (mRecordingJob == null) {
            return
        }
        mAudioRecord?.stop();
        mAudioRecord?.release()
        mAudioRecord = null

        val recordingTime = System.currentTimeMillis() - mStartRecordingTime
        // Milliseconds are truncated to tenths of a second. For example, 2345 ms gives 2345 / 100
        // = 23 (integer division), and 23 / 10f = 2.3 seconds.
        val time = (recordingTime / 100) / 10f
        LogUtils.d("停止录制，时长：$time 秒 文件长度：${(mAudioFile?.length() ?: 0L) / 1024}")

        // A take of 1.0 second or less is rejected. For example, 1099 ms gives 1.0 and is
        // discarded. With a null context the toast text is empty.
        if (time <= 1) {
            ToastUtils.showToast(
                HSApplication.getInstance(),
                context?.getString(R.string.record_time_too_short) ?: "",
                Toast.LENGTH_SHORT
            )
            clearCache()
        } else {
            recordTime = time
        }

        mRecordingJob?.cancel()
        mRecordingJob = null
    }

    /**
     * 播放PCM
     */
    fun startPlayRecord(onPlayStart: () -> Unit, onPlayStop: () -> Unit) {
        // Only one AudioTrack is kept at a time.
        stopPlayPCM() //先停止之前的播放
        // With no recorded file, neither callback is invoked.
        mAudioFile?.run {
            LogUtils.d("开始播放" + this.absolutePath + ",文件大小:" + length())
            val minBufferSize = AudioTrack.getMinBufferSize(
                8000,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
            )
            // The track uses the same rate, channel count and encoding as the recorder, because
            // the file is headerless PCM and would otherwise play at the wrong speed or layout.
            mAudioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                AudioTrack.MODE_STREAM
            )
            mPlayJob = launchBackground {
                // If stopPlayPCM ran before the job started, the track is already null and the job
                // ends without playing.
                val track = mAudioTrack ?: return@launchBackground
                runOnMainThread {
                    onPlayStart()
                }
                // The stop callback is stored here so stopPlayPCM can invoke it on the main
                // thread.
                mOnPlayStop = onPlayStop
                track.play()
                FileInputStream(this@run).use {
                    val buffer = ByteArray(minBufferSize)
                    var playLength: Int
                    while (isActive) {
                        playLength = it.read(buffer)
                        if (playLength > 0) {
                            track.write(buffer, 0, playLength)
                        } else {
                            // End of file or a read error cancels the job, which ends the loop so
                            // stopPlayPCM below releases the track and fires the stop callback,
                            // unless a newer playback has already replaced this track.
                            cancel()
                        }
                    }

                    // The identity check keeps a finishing older job from stopping a newer
                    // playback that replaced the track.
                    if (mAudioTrack === track) stopPlayPCM()
                }
            }
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayPCM() {
        // The job is cancelled first so its loop stops writing to the track before the track is
        // released.
        mPlayJob?.cancel()
        mPlayJob = null
        // The stop callback fires only if a track existed.
        mAudioTrack?.run {
            stop()
            release()
            if (mOnPlayStop != null) {
                runOnMainThread {
                    mOnPlayStop?.invoke()
                }
            }
        }
        mAudioTrack = null
        LogUtils.d("停止播放")
    }

    /**
     * 上传文件
     * */
    fun uploadPCM(callback: (NVRCustomAudioAlarmUploadResult?) -> Unit) {
        // The field is copied to a local value. With no file the method returns without calling
        // the callback.
        val audioFile = mAudioFile
        if (audioFile == null || !audioFile.exists()) {
            return
        }
        // Loading is shown here. Only the failure path below dismisses it.
        showLoading()
        LogUtils.d("上传PCM:" + audioFile.absolutePath)
        OwnRequestControl.getInstance().uploadPCM(
            audioFile.absolutePath,
            LoginHandler.getMyUserInfo()?.account,
            object : NetCall {
                override fun success(data: String?) {
                    // A null body yields a null result, so the callback receives either the parsed
                    // object or null.
                    mUploadResult = if (data != null) {
                        GsonUtil.jsonToObject(data, NVRCustomAudioAlarmUploadResult::class.java)
                    } else {
                        null
                    }

                    callback(mUploadResult)
                    LogUtils.d("success:" + data)
                }

                // The callback gets null on failure, the same as for an empty success body.
                override fun failed(error: String?) {
                    dismissLoading()
                    callback(null)
                    LogUtils.e("error:$error")
                }
            })
    }

    /**
     * 设置自定义警报语音
     *
     * @param audioIndex 语音Index
     * @param audioName 语音文件名
     * @param audioUrl 语音地址
     * */
    fun setNVRCustomAudioAlarm(
        audioIndex: Int,
        audioName: String,
        audioUrl: String,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // Does nothing, and never calls the callback, if setDeviceBean has not been called.
        val nvrDevice = mDeviceBean
        if (nvrDevice != null) {
            // Only the index, name and URL vary per call. The operate, encode and transfer types
            // and the zero file length are passed unchanged.
            val controlParam = NVRCustomAudioAlarmParam(
                operateType = 1,
                audioIndex = audioIndex,
                audioName = audioName,
                encodeType = 0,
                transferType = 1,
                audioFileLength = 0, audioDownloadUrl = audioUrl,
                null
            )
            LogUtils.d("设置NVR自定义语音")
            // The controller is looked up by the device id of the stored device.
            val controller = NVRSettingRequestManager.getController(nvrDevice.deviceId)
            controller.setNVRCustomAudioAlarm(
                mDeviceBean!!,
                controlParam,
                nvrSettingCallback
            )
        }
    }

    /**
     * Playback stops before recording, and the cached file is deleted last. The null context means
     * any too-short toast has empty text.
     */
    override fun onCleared() {
        stopPlayPCM()
        stopRecording(null)
        clearCache()
        super.onCleared()
    }
}
