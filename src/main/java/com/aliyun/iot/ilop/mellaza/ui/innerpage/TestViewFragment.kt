/*
 * Drives a player view and four time rulers from test buttons so their behaviour can be checked by
 * hand. initView wires each button to one player call: a recording countdown, a play state, the
 * loading display, or a flip of the activity's requested orientation. After the flip,
 * onConfigurationChanged turns the player's 4:3 full-screen mode on for landscape and off
 * otherwise. Each ruler selection is logged as a formatted time.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentTestViewBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.log.LogUtils
import com.xc.lvision.R

import java.text.SimpleDateFormat

/**
 * 描 述 : 示例代码
 *
 */
class TestViewFragment : BaseMVVMFragment<TestViewModel, FragmentTestViewBinding>() {

    override fun initView() {
        mViewBinding?.apply {
            // Full-screen mode starts off, and only onConfigurationChanged turns it on, after a
            // landscape request.
            playerView.disableFullScreenMode(4, 3)
            startRecord.setOnClickListener {
                playerView.startRecordingCountDown()
            }
            stopRecord.setOnClickListener {
                playerView.stopRecordingCountDown()
            }
            sleep.setOnClickListener {
                playerView.setStatus(LongSePlayState.SLEEPING)
            }
            wakeup.setOnClickListener {
                // Waking and pausing both move the player to ON_STOP, so the two buttons give the
                // same state.
                playerView.setStatus(LongSePlayState.ON_STOP)
            }
            startPlay.setOnClickListener {
                playerView.setStatus(LongSePlayState.ON_READY)
            }
            pausePlay.setOnClickListener {
                playerView.setStatus(LongSePlayState.ON_STOP)
            }
            dismissLoading.setOnClickListener {
                // Hides the loading display and leaves the player in ON_STOP.
                playerView.dismissLoading(LongSePlayState.ON_STOP)
            }
            loading.setOnClickListener {
                playerView.showLoading(90)
            }
            fullscreen.setOnClickListener {
                // Compares the requested orientation, not the current one: anything but landscape,
                // including unspecified, switches to landscape, and landscape switches back to
                // portrait.
                if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            // SimpleDateFormat built without a zone formats in the device's default zone, so the
            // listener's zone argument does not affect the logged text.
            reverseTimeRuler.setOnTimeSelectListener { timestamp, timeZone ->
                LogUtils.d(SimpleDateFormat("yyyyMMdd HH:mm:ss").format(timestamp))
            }
            positiveTimeRuler.setOnTimeSelectListener { timestamp, timeZone ->
                LogUtils.d(SimpleDateFormat("yyyyMMdd HH:mm:ss").format(timestamp))
            }
            posTimeRulerHor.setOnTimeSelectListener { timestamp, timeZone ->
                LogUtils.d(SimpleDateFormat("yyyyMMdd HH:mm:ss").format(timestamp))
            }
            revTimeRulerHor.setOnTimeSelectListener { timestamp, timeZone ->
                LogUtils.d(SimpleDateFormat("yyyyMMdd HH:mm:ss").format(timestamp))
            }
            // These two views are found by id under the binding root instead of through binding
            // fields, and each click only logs.
            rootView.findViewById<View>(R.id.rename_tv).setOnClickListener {
                LogUtils.d("onClick rename_tv")
            }
            rootView.findViewById<View>(R.id.delete_tv).setOnClickListener {
                LogUtils.d("onClick delete_tv")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the orientation this fragment requested, not newConfig, so the mode follows the
        // last fullscreen tap; for example, a tap from portrait requests landscape, and this
        // branch then enables the 4:3 full-screen mode.
        if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mViewBinding?.playerView?.enableFullScreenMode(4, 3)
        } else {
            mViewBinding?.playerView?.disableFullScreenMode(4, 3)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_test_view
    }

}
