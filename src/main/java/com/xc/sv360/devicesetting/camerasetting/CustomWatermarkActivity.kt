/*
 * Lets the user type a short watermark text while the device's live stream plays on the same
 * screen. onCreate injects the device id and then builds a BvLivePlayer from the cached device
 * bean for that id. onResume schedules the stream to start 300 ms later on MainHandler, onPause
 * cancels that start and stops the stream, and onDestroy releases the player. The text field is
 * capped at 15 characters, and a clear button empties it.
 */
package com.xc.sv360.devicesetting.camerasetting

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.BvLivePlayer
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.MainHandler
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ActivityCustomWatermarkBinding
import com.xc.sv360.devicesetting.viewmodel.CustomWatermarkViewModel

class CustomWatermarkActivity :
    BaseMVVMActivity<CustomWatermarkViewModel, ActivityCustomWatermarkBinding>() {
    /**
     * Stays null when no device bean is cached for mDeviceId; every player call uses ?., so the
     * screen still opens, just without a stream.
     */
    private var hsLivePlayer: BvLivePlayer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_watermark
    }

    @JvmField
    var mDeviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before initLivePlayer, which looks the device up by mDeviceId.
        ARouter.getInstance().inject(this)
        initLivePlayer()
        getMViewBinding()?.let {
            it.customWatermarkTitle.setTitleBackground(R.color.color_transparent)
            it.customWatermarkTitle.setStatus(R.color.color_transparent, false)
            it.customWatermarkTitle.setTitle(
                getString(R.string.hs_screen_watermark)
            )
            it.customWatermarkTitle.setLeftButtonOnClickListener {
                this.finish()
            }

            it.customWatermarkInputClear.setOnClickListener { _ ->
                it.customWatermarkInput.setText("")
            }
            // LengthFilter(15) drops any characters past the fifteenth, pasted text included.
            it.customWatermarkInput.filters = arrayOf(InputFilter.LengthFilter(15))
            it.customWatermarkInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear button is only shown while there is text to clear
                    it.customWatermarkInputClear.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            it.customWatermarkSave.setOnClickListener {
                // Saving does nothing yet
            }
        }

    }

    /**
     * Held in one field so onPause can remove the same Runnable instance that onResume posted.
     */
    private val startLive = Runnable {
        hsLivePlayer?.startLive()
    }

    override fun onResume() {
        super.onResume()
        // If the activity pauses within 300 ms, the removal in onPause cancels this start before
        // it runs.
        MainHandler.getInstance().postDelayed(startLive, 300)
    }

    override fun onPause() {
        super.onPause()
        // The pending start is dropped and the stream stops; onResume starts it again.
        MainHandler.getInstance().removeCallbacks(startLive)
        hsLivePlayer?.stopLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // By this point onPause has already stopped the stream, so this call only releases the
        // player.
        hsLivePlayer?.release()
    }

    private fun initLivePlayer() {
        DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)?. let {
            hsLivePlayer = BvLivePlayer(it)
            hsLivePlayer?.init(null, 1)
            getMViewBinding()?. let {
                // The stream is rendered into customWatermarkPlayView; if the binding is null, no
                // container is set.
                hsLivePlayer?.setPlayViewContainer(it.customWatermarkPlayView)
            }
            // Player events, errors included, reach these handlers, but none of them do anything.
            hsLivePlayer?.setLongSeLiveCallback(object : ILongSeLiveCallback {
                override fun onIntercomStart() {
                }

                override fun onIntercomClose() {
                }

                override fun onPlayStateChange(playState: LongSePlayState) {
                }

                override fun onVoiceStatusChange(enable: Boolean) {
                }

                override fun onError(errorCode: Int) {
                }
            })
        }

    }
}
