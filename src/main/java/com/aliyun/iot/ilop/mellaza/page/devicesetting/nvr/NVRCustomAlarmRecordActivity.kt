/*
 * Records a short custom alarm sound for an NVR device, plays it back, uploads it and registers it
 * on the device under a name the user types. The device and slot index come from intent extras and
 * are handed to the view model before any listener can use them. Holding the record button runs a
 * timed progress animation whose callbacks start recording, refresh the remaining-time text and
 * stop recording. Saving uploads the PCM data first and only then sets the device's custom alarm,
 * returning RESULT_OK on success.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrCustomAlarmRecordBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.EditInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NVRCustomAlarmRecordActivity() :
    BaseMVVMActivity<NVRCustomAlarmRecordViewModel, ActivityNvrCustomAlarmRecordBinding>() {

    override fun getLayoutId(): Int = com.xc.lvision.R.layout.activity_nvr_custom_alarm_record

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The caller must put a LongSeDevice under this key, because the non-null cast throws if
        // the extra is absent or of another type.
        val device = intent.getSerializableExtra("intent_device_bean") as LongSeDevice
        // With no extra, slot index 0 is used.
        val recordIndex = intent.getIntExtra(
            "INTENT_NEW_AUDIO_ALARM_INDEX", 0
        )
        mViewModel.setDeviceBean(device)
        mViewModel.mRecordingAudioAlarmIndex = recordIndex

        mViewBinding?.apply {
            mTitleView?.setTitleRightText(R.string.save)

            mTitleView?.setLeftButtonOnClickListener {
                finish()
            }

            mTitleView?.setRightTextOnClickListener {
                // A record time of 0f means nothing has been recorded yet, so the tap does nothing
                // and no name dialog opens.
                if (mViewModel.recordTime == 0f) {
                    return@setRightTextOnClickListener
                }
                val dialog = EditInputDialog()
                // The upload starts only after the user confirms a name, and that text becomes the
                // audio name sent to the device.
                dialog.setOnConfirmListener { content ->
                    mViewModel.uploadPCM { response ->
                        if (response == null) {
                            // A null upload response counts as failure, so the device is never
                            // asked to set the alarm.
                            dismissProgressDialog()
                            ToastUtils.showToast(
                                this@NVRCustomAlarmRecordActivity,
                                getString(com.hs.main.R.string.uploaded_fail),
                                Toast.LENGTH_SHORT
                            )
                            return@uploadPCM
                        }
                        // The audio URL is the response's host and url joined as plain strings,
                        // with no separator added between them.
                        mViewModel.setNVRCustomAudioAlarm(
                            audioIndex = mViewModel.mRecordingAudioAlarmIndex,
                            audioName = content,
                            audioUrl = response.host + response.url,
                            nvrSettingCallback = object : NVRSettingCallback<Void> {
                                override fun onSuccess(response: Void?) {
                                    dismissProgressDialog()
                                    LogUtils.d("设置NVR自定义语音成功")
                                    // RESULT_OK tells the calling screen that the slot now holds a
                                    // new sound.
                                    setResult(RESULT_OK)
                                    finish()
                                }

                                // On failure the screen stays open so the user can save again, and
                                // a null error falls back to the generic network-error text.
                                override fun onFailed(error: String?) {
                                    dismissProgressDialog()
                                    LogUtils.d("设置NVR自定义语音失败$error")
                                    ToastUtils.showToast(
                                        this@NVRCustomAlarmRecordActivity,
                                        error ?: getString(com.hs.main.R.string.network_error),
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        )
                    }
                }
                dialog.show(supportFragmentManager, EditInputDialog::class.java.simpleName)
            }

            viewModel = mViewModel

            recordBtn.setOnLongClickListener {
                val time = 15
                // Any playback is stopped first so playing and recording do not overlap.
                mViewModel.stopPlayPCM()
                animationProgressBar.setProgress(100, time)
                // The three callbacks run when the animation starts, on each remaining-time tick,
                // and when it ends.
                animationProgressBar.startProgressAnimation(100, time, {
                    mViewModel.startRecord(this@NVRCustomAlarmRecordActivity)
                }, { timeLeft ->
                    lifecycleScope.launch {
                        setRemainingTime(timeLeft)
                    }
                }, {
                    lifecycleScope.launch {
                        recordingTv.text = "${resources.getString(R.string.click_to_record)}"
                    }
                    mViewModel.stopRecording(this@NVRCustomAlarmRecordActivity)
                })
                // Returning true consumes the long click, so no ordinary click follows it.
                true
            }

            recordBtn.setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtils.d("ACTION_DOWN:${System.currentTimeMillis()}")
                    }

                    // Lifting the finger or having the gesture cancelled stops the progress
                    // animation.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        LogUtils.d("ACTION_UP:${System.currentTimeMillis()}")
                        animationProgressBar.stopAnimation()
                    }
                }
                // Returning false leaves the event unconsumed, which keeps the button's own
                // long-click detection working.
                false
            }

            // The start callback swaps the icon for an animated background, and the stop callback
            // restores the static icon.
            tvVoice.setOnClickListener {
                mViewModel.startPlayRecord(
                    {
                        LogUtils.d("onPlayStart")
                        // Clearing the foreground image lets the animated background show through.
                        ivPlaying.setImageResource(0)
                        ivPlaying.setBackgroundResource(com.hs.main.R.drawable.animation_voice_playing)
                        (ivPlaying.background as? AnimationDrawable)?.start()
                    },
                    {
                        LogUtils.d("onPlayStop")
                        (ivPlaying.background as? AnimationDrawable)?.stop()
                        ivPlaying.clearAnimation()
                        ivPlaying.setBackgroundResource(com.hs.main.R.drawable.ic_voice_status3)
                    }
                )
            }
        }

        // The result is only logged, and recording is not blocked here when the permission is
        // denied.
        checkPermission(Manifest.permission.RECORD_AUDIO) { isGranted ->
            LogUtils.d("获取录音权限：$isGranted")
        }
    }

    private suspend fun setRemainingTime(timeLeft: Int) {
        // A remaining time of zero resets the label to the record prompt.
        if (timeLeft == 0) {
            mViewBinding?.recordingTv?.text = getString(R.string.click_to_record)
            return
        }
        // For example, timeLeft 9 formats the string with "9" and colours only that digit.
        val time = timeLeft.toString()
        val str = getString(R.string.time_remaining, time)

        var start = -1
        var end = -1

        // Find the range of digits so the number can be highlighted
        str.forEachIndexed { index, c ->
            if ('0' <= c && c < ':') {
                // The span runs from the first digit to the last one, so any non-digit between
                // them is coloured too. For text like "Left 12s", start = 5 and end = 7.
                if (start == -1) {
                    start = index
                    end = start + 1
                } else {
                    end = index + 1
                }
            }
        }

        if (end == 0) {
            end = start + 1
        }

        // The view is updated on the main thread because this function may be called from other
        // threads.
        withContext(Dispatchers.Main) {
            // When the text has no digit, start stays -1 and the text is shown without colour.
            if (start >= 0 && end > 0) {
                val span = SpannableString(str)
                span.setSpan(
                    ForegroundColorSpan(resources.getColor(com.xc.lvision.R.color.app_main_color)),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mViewBinding?.recordingTv?.text = span
            } else {
                mViewBinding?.recordingTv?.text = str
            }
        }
    }
}
