/*
 * Playback variant of the shared media fragment with play type 2. On device selection, it syncs
 * the play button, talk, audio and stream state from any existing player.
 */
package com.mellaza.longsevideo.ui

import android.os.Bundle
import com.mellaza.longsevideo.R
import com.mellaza.longsevideo.databinding.FragmentHsLiveBinding
import com.mellaza.longsevideo.player.HsPlayerManager
import com.mellaza.longsevideo.viewmodel.BaseLiveViewModel
import com.hs.smart.bean.LongSeDevice

class HsPlaybackFragment :
    HsBaseDeviceMediaFragment<BaseLiveViewModel, FragmentHsLiveBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.mPlayType = 2
    }

    override fun onDeviceSelected(longSeDevice: LongSeDevice) {
        super.onDeviceSelected(longSeDevice)

        // getPlayer may return null. Then the view-model flags stay unchanged, but the device is
        // still posted below.
        val videoPlayer = HsPlayerManager.getPlayer(longSeDevice, mViewModel.mPlayType, false)

        videoPlayer?.let {
            if (it.isPlaying()) {
                mViewBinding?.playBtn?.setImageResource(R.mipmap.btn_pause)
            } else {
                mViewBinding?.playBtn?.setImageResource(R.mipmap.btn_play)
            }
            mViewModel.talking = it.isTalking()
            // Audio is enabled exactly when the player is not muted.
            mViewModel.audioEnable = !it.isMute()
            mViewModel.revolution = longSeDevice.hsPlayerStream().toString()

        }
        // postValue delivers the device on the main thread, so observers see it after this call
        // returns.
        mViewModel.mCurrentSelectedDeviceMD.postValue(longSeDevice)
    }

}
