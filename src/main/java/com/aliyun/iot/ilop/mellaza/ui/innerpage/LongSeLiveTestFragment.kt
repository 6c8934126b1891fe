/*
 * Plays a single stream from a fixed URI in a VideoView with a MediaController, logs playback
 * events, and stops playback when the fragment is destroyed.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLongseLiveTestBinding
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.hs.smart.log.LogUtils
import com.xc.lvision.R

class LongSeLiveTestFragment : BaseMVVMFragment<BaseAVViewModel, FragmentLongseLiveTestBinding>() {

    private var mNum: Int = 2
    private var mCurrentRenderView: BaseLongSePlayerView? = null

    override fun initView() {

        mViewBinding?.apply {

            initVideoView(videoView)

        }
    }

    private fun initVideoView(videoView: VideoView) {
        videoView.setOnCompletionListener { mMediaPlayer ->
            LogUtils.d("onComplete")

        }
        // Returning false reports the error as unhandled, so VideoView falls back to its own error
        // handling.
        videoView.setOnErrorListener { mp, what, extra ->
            LogUtils.e("onError $what , $extra")
            false
        }
        // Returning false marks the info event as not handled; it is only logged.
        videoView.setOnInfoListener { mp, what, extra ->
            LogUtils.e("onError $what , $extra")
            false
        }
        videoView.setOnPreparedListener { mp ->
            LogUtils.e("OnPrepared")
        }

        val mediaController = MediaController(requireContext())
        // Anchoring places the playback controls against the video view.
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)
        val uri =
            Uri.parse("http://oss.example/LP/cloudStorage/7Day/0000000000000/ali-device/0/m3u8/2023/09/1695089213_8029.m3u8?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1695091746&Signature=YOUR_SIGNATURE")
        videoView.setVideoURI(uri)
        // start may run before preparation finishes; VideoView keeps the request and begins
        // playing once the stream is prepared.
        videoView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips stopping playback when the binding is already gone.
        mViewBinding?.videoView?.stopPlayback()
    }

    override fun getLayoutId() = R.layout.fragment_longse_live_test
}
