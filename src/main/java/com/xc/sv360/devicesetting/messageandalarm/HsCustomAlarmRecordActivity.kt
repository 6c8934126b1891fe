/*
 * Records a short voice clip from the microphone for a device's custom alarm, lets the user play
 * it back, and uploads it under a name the user types. The device id is injected by ARouter and
 * used to look up the cached device, whose audio sampling rate is handed to the view model.
 * Long-pressing the record button checks the RECORD_AUDIO permission and then runs startRecord.
 * Its progress animation starts and stops recording in the view model and feeds setRemainingTime
 * on each tick. The title's save text opens a name dialog and uploads the PCM, and a non-null
 * upload result ends the screen with RESULT_OK.
 */
package com.xc.sv360.devicesetting.messageandalarm

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.JumpPermissionUtils
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.EditInputDialog
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ActivityHsCustomAlarmRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HsCustomAlarmRecordActivity : BaseMVVMActivity<HsCustomAlarmRecordViewModel, ActivityHsCustomAlarmRecordBinding>() {

    @JvmField
    public var mDeviceId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_hs_custom_alarm_record
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that mDeviceId is filled from the intent before the device
        // lookup below reads it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)


        val deviceBean = DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)
        // Stays null when the device is not cached or has no capability data.
        mViewModel.audioSamplingRate = deviceBean?.capability?.audioSamplingRate
        getMViewBinding()?.let {
            getMTitleView()?.setTitleRightText(R.string.hs_common_save)
            getMTitleView()?.setTitleBackground(R.color.color_transparent)
            getMTitleView()?.setStatus(R.color.color_transparent,false)
            getMTitleView()?.setLeftButtonOnClickListener(View.OnClickListener {
                finish()
            })
            // The "10" shown here is the same 10 that startRecord passes to the progress bar.
            it.recordingTv.text = getString(R.string.hs_PressToTalk) + "\n" + String.format(getString(R.string.hs_Voice15Sec_android),"10")

            getMTitleView()?.setRightTextOnClickListener(View.OnClickListener {
                // A record time of 0 means nothing has been recorded yet, so save does nothing.
                if (mViewModel.mRecordTime==0f){
                    return@OnClickListener
                }
                val dialog = EditInputDialog()
                dialog.setOnConfirmListener { text ->
                    mViewModel.uploadPCM(text,mDeviceId?:""){
                        if (it==null){
                            dismissProgressDialog()
                            ToastUtils.showToast(this, getString(R.string.hs_device_add_failed), Toast.LENGTH_SHORT)
                        }else{
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
                dialog.show(supportFragmentManager, EditInputDialog::class.java.simpleName)
            })
            it.setViewModel(mViewModel)
            // Recording starts only once permission is granted; otherwise the explanation dialog
            // is shown with isClick true. Returning true consumes the long press.
            it.recordBtn.setOnLongClickListener(View.OnLongClickListener {

                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // 权限已被授予
                    startRecord()
                } else {
                    // 权限未被授予，向用户请求权限
                    showPermissionDialog(true)
                }
                return@OnLongClickListener true
            })
            // Returning false leaves the touch events unconsumed, so the long-click detection
            // above still works. Releasing or cancelling the touch stops the progress animation.
            it.recordBtn.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> LogUtils.d("ACTION_DOWN:" + System.currentTimeMillis())
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        LogUtils.d("ACTION_UP:" + System.currentTimeMillis())
                        it.animationProgressBar.stopAnimation()
                    }

                    else -> {}
                }
                return@OnTouchListener false
            })


            // While the clip plays, the icon is swapped for a frame animation background. When
            // playback stops, the animation halts and the static status icon is restored.
            it.tvVoice.setOnClickListener(View.OnClickListener { _ ->
                mViewModel.startPlayRecord({
                    LogUtils.d("onPlayStart")
                    it.ivPlaying.setImageResource(0)
                    it.ivPlaying.setBackgroundResource(R.drawable.animation_voice_playing)
                    val playingAnim = it.ivPlaying.background
                    if (playingAnim is AnimationDrawable) {
                            playingAnim.start()
                    }

                }, {
                    LogUtils.d("onPlayStop")
                    val playingAnim = it.ivPlaying.background
                    if (playingAnim is AnimationDrawable) {
                        playingAnim.stop()
                    }
                    it.ivPlaying.clearAnimation()
                    it.ivPlaying.setBackgroundResource(R.drawable.ic_voice_status3)
                })
            })
        }

        // A missing permission at startup shows the dialog with isClick false, so confirming there
        // only requests the permission and never starts recording.
        checkPermission(Manifest.permission.RECORD_AUDIO) {
            LogUtils.d("获取录音权限：${it}")
        }
        // 检查是否已经拥有录音权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // 权限已被授予
            LogUtils.d("获取录音权限：true")
        } else {
            // 权限未被授予，向用户请求权限
            showPermissionDialog(false)
        }
    }

    /**
     * Cancel does nothing and confirm requests the microphone permission. The result matters only
     * when isClick is true: a grant starts recording, and a denial shows a second dialog that
     * leads to the system settings.
     */
    private  fun showPermissionDialog(isClick:Boolean) {
        showDialog(String.format(getString(R.string.hs_device_require_micro_title_android),getString(R.string.hs_app_name)),
            String.format(getString(R.string.hs_device_require_micro_desc_android),getString(R.string.hs_app_name)),
            getString(R.string.hs_common_cancel)
            , getString(R.string.hs_common_confirm),
            true, true, false, true,
            { _, _ -> },
            { _, _ -> checkPermission(Manifest.permission.RECORD_AUDIO) {
                if (isClick){
                    if (it){
                        startRecord()
                    }else{
                        showDialog("",
                            getString(R.string.hs_app_needs_access_to_your_microphone),
                            getString(R.string.hs_common_cancel)
                            , getString(R.string.hs_go_to_settings)
                        ) { _, _ -> JumpPermissionUtils.GoToSetting(this) }


                    }
                }
            }
            })
    }

    /**
     * Any playback is stopped before recording begins. The progress animation takes three
     * callbacks: the first starts recording, the second updates the countdown text on each tick,
     * and the third shows the re-record prompt and stops recording.
     */
    private fun startRecord(){
        getMViewBinding()?.apply {
            LogUtils.d("获取录音权限：true")
            mViewModel.stopPlayPCM()
            animationProgressBar.setProgress(100, 10)
            animationProgressBar.startProgressAnimation(100, 10, {
                mViewModel.startRecord(this@HsCustomAlarmRecordActivity)
            }, {
                lifecycleScope.launch{
                    setRemainingTime(it)
                }
            }, {
                lifecycleScope.launch {
                    finishRecordAnimation(this@HsCustomAlarmRecordActivity)
                }
                mViewModel.stopRecording(this@HsCustomAlarmRecordActivity)

            })
        }
    }

    /**
     * Called when the recording countdown ends: the countdown text gives way to the re-record
     * prompt.
     */
    private fun finishRecordAnimation(activity: Activity) {
        getMViewBinding()?.recordingTv?.text = activity.getString(R.string.hs_TapToRerecord)
    }

    /**
     * A timeLeft of 0 shows the re-record prompt instead of a countdown. Otherwise the formatted
     * text has its digits coloured; for example, if the text were "10 s left", the digits would
     * span 0 until 2.
     */
    suspend fun setRemainingTime(timeLeft :Int) {

        if (timeLeft == 0) {
            getMViewBinding()?.recordingTv?.text = getString(R.string.hs_TapToRerecord)
            return
        }

        // Locate the digit run in the text so it can be highlighted
        var firstIndex = -1
        // endIndex is the exclusive end of the highlighted range. It ends up one past the last digit
        // found anywhere in the string.
        var endIndex = 0
        val text = getString(R.string.hs_RemainingSec_android, "" + timeLeft)
        val chars: CharArray = text.toCharArray()
        var index = 0
        for (c in chars) {
            // '9' + 1 is the character after '9', so this test accepts exactly '0' through '9'.
            if (c >= '0' && c < '9' + 1) {
                if (firstIndex == -1) {
                    firstIndex = index
                    endIndex = firstIndex + 1
                } else {
                    endIndex = index + 1
                }
            }
            index++
        }
        // With no digit found, firstIndex stays -1 and this sets endIndex back to 0, so the guard
        // below falls through to plain text.
        if (endIndex == 0) {
            endIndex = firstIndex + 1
        }


        // The view is changed on the main thread whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            if (firstIndex >= 0 && endIndex > 0) {
                val spanStr: Spannable = SpannableString(text)
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text inserted at
                // either edge of the digit range.
                spanStr.setSpan(
                    ForegroundColorSpan(
                        resources.getColor(
                            R.color.app_main_color
                        )
                    ),
                    firstIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                getMViewBinding()?.recordingTv?.text = spanStr
            } else {
                getMViewBinding()?.recordingTv?.text = text
            }
        }



    }
}
