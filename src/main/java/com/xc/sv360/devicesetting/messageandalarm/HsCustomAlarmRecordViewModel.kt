/*
 * Records microphone audio as raw 16-bit mono PCM into a cache file, plays that file back and
 * uploads it as a custom alarm sound. startRecord opens an AudioRecord and a background job that
 * streams reads into the file until stopRecording cancels it. stopRecording then either keeps the
 * file and its duration or discards it through clearCache. Playback and upload both read
 * mAudioFile, so they only have something to work with after a recording was kept. All three use
 * audioSamplingRate, falling back to 8000 Hz when it is null or zero, so they agree on the rate.
 */
package com.xc.sv360.devicesetting.messageandalarm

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
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseApplication
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.response.HsCustomAlarm
import com.hs.smart.bean.response.NVRCustomAudioAlarmUploadResult
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.BR
import com.xc.sv360.devicesetting.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class HsCustomAlarmRecordViewModel : BaseViewModel() {
    private var mAudioTrack: AudioTrack? = null
    private var mOnPlayStop: (() -> Unit)? = null
    private var mAudioFile: File? = null
    private var mAudioRecord: AudioRecord? = null
    private var mUploadResult: NVRCustomAudioAlarmUploadResult? = null

    @get:Bindable
    var mRecordTime = 0F
        set(value) {
            field = value
            notifyPropertyChanged(BR.mRecordTime)
        }
    private var mStartRecordingTime: Long = 0L
    var mRecordingJob: Job? = null
    private var mPlayJob: Job? = null

    var mRecordingAudioAlarmIndex = 0

    var mFileName = ""

    var audioSamplingRate: Int? = null

    /**
     * Deletes the current recording file and resets its name, timing and upload result.
     * startRecord calls it first, so each new recording replaces the previous one.
     */
    fun clearCache() {
        mAudioFile?.let {
            if (it.exists()) {
                LogUtils.d("删除缓存文件")
                it.delete()
            }
        }
        mRecordTime = 0F
        mUploadResult = null

        mStartRecordingTime = 0
        mFileName = ""
        mAudioFile = null
    }

    /**
     *  开始录制PCM
     */
    fun startRecord(activity: Activity) {
        clearCache()
        mFileName = "${System.currentTimeMillis()}.pcm"
        // If there is no external cache directory this returns before anything is opened, but
        // after clearCache, so the earlier recording is already gone.
        val cacheDirPath = activity.externalCacheDir?.absolutePath ?: return
        val audioFile = File(cacheDirPath + "/" + mFileName).also { this.mAudioFile = it }

        // Zero counts as unset: a rate of 0 records at 8000 Hz, while 16000 stays 16000.
        val sampleRateInHz: Int = audioSamplingRate?.takeIf { it != 0 } ?: 8000
        //录音输入单声道
        val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO
        //录音都是16位的
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        // The buffer is exactly the minimum size, and each read in the loop fills at most that
        // many bytes.
        val minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
        val buffer = ByteArray(minBufferSize)
        // Without RECORD_AUDIO this returns after mAudioFile was set but before any file is
        // written.
        if (ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                android.Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRateInHz, channelConfig, audioFormat, minBufferSize
        ).also { this.mAudioRecord = it }

        // The loop only ends when the job is cancelled. Reads that return zero or a negative error
        // code are skipped rather than ending the recording.
        mRecordingJob = launchBackground {
            FileOutputStream(mAudioFile).use { fos ->
                audioRecord.startRecording()
                mStartRecordingTime = System.currentTimeMillis()
                LogUtils.d("开始录制：$mStartRecordingTime ${audioFile.absolutePath}")
                while (isActive) {
                    val read = audioRecord.read(buffer, 0, minBufferSize)
                    if (read <= 0) continue
                    fos.write(buffer, 0, read)
                }
            }
        }
    }


    /**
     *  停止录制
     */
    fun stopRecording(context: Context?) {
        mRecordingJob?.let {
            mAudioRecord?.stop()
            mAudioRecord?.release()
            mAudioRecord = null
            // Elapsed milliseconds are divided by 100 in integer math and then by 10F, giving
            // seconds truncated to one decimal: 2345 ms gives 23, then 2.3.
            val time = (System.currentTimeMillis() - mStartRecordingTime) / 100 / 10F
            LogUtils.d("停止录制，时长：$time 秒 文件长度：${(mAudioFile?.length() ?: 0L) / 1024}")
            // Recordings of one second or less are discarded with a toast and their file deleted;
            // for example, 1099 ms gives 1.0.
            if (time <= 1F) {
                ToastUtils.showToast(
                    BaseApplication.getInstance(),
                    context?.getString(R.string.hs_RecordTooShort) ?: "",
                    Toast.LENGTH_SHORT
                )
                clearCache()
            } else {
                mRecordTime = time
            }
            it.cancel()
        }
        // Cleared even when no recording was running, so a second call does nothing.
        mRecordingJob = null
    }


    fun startPlayRecord(onPlayStart: () -> Unit, onPlayStop: () -> Unit) {
        // Stops any current playback first, which also posts the previous onPlayStop callback.
        stopPlayPCM()
        val audioFile = mAudioFile ?: return
        LogUtils.d("开始播放${audioFile.absolutePath},文件大小:${audioFile.length()}")

        val sampleRateInHz: Int = audioSamplingRate?.takeIf { it != 0 } ?: 8000
        val channelConfig: Int = AudioFormat.CHANNEL_OUT_MONO
        //录音都是16位的
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        val minBufferSize =
            AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
        val track = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRateInHz,
            channelConfig,
            audioFormat,
            minBufferSize,
            AudioTrack.MODE_STREAM
        ).also { mAudioTrack = it }
        mPlayJob = launchBackground {
            track.run {
                runOnMainThread { onPlayStart() }
                // The stop callback is stored only once the job runs, so stopPlayPCM reports to
                // the most recent caller.
                mOnPlayStop = onPlayStop
                play()
                FileInputStream(audioFile).use { fs ->
                    val buffer = ByteArray(minBufferSize)
                    while (isActive) {
                        val read = fs.read(buffer)
                        if (read > 0) {
                            write(buffer, 0, read)
                        } else {
                            // At end of file read returns -1; cancelling this job ends the loop at
                            // the next isActive check.
                            cancel()
                        }
                    }
                    // The identity check keeps a finished older playback from stopping a newer
                    // track that has replaced it in mAudioTrack.
                    if (mAudioTrack === this) stopPlayPCM()
                }
            }
        }
    }

    /**
     * Cancels the play job, then stops and releases the track. onPlayStop is posted to the main
     * thread only when a track existed.
     */
    fun stopPlayPCM(){
        mPlayJob?.cancel()
        mPlayJob = null
        mAudioTrack?.let {
            it.stop()
            it.release()
            if (mOnPlayStop != null) {
                runOnMainThread {
                    mOnPlayStop?.invoke()
                }
            }
        }
        mAudioTrack = null
        LogUtils.d("停止播放")
    }


    //上传PCM
    fun uploadPCM(
        name: String,
        deviceId: String,
        callback: (HsCustomAlarm?) -> Unit
    ) {
        // When there is no recording file this returns without calling the callback. Otherwise the
        // callback gets the response data on success and null on failure.
        launch {
            val audioFile = mAudioFile ?: return@launch
            if (!audioFile.exists()) return@launch
            showLoading()
            LogUtils.d("上传PCM:${audioFile.absolutePath}")
            val response = LongSeHttp.uploadCustomAlarmFile(
                audioFile,
                name,
                deviceId,
                1,
                audioSamplingRate?.takeIf { it != 0 } ?: 8000
            ).await()
            dismissLoading()
            if (response.success()) {
                callback(response.data)
            } else {
                callback(null)
            }
        }
    }


    override fun onCleared() {
        // Playback and recording are stopped before clearCache deletes the file they use.
        stopPlayPCM()
        stopRecording(null)
        clearCache()
        super.onCleared()
    }


}
