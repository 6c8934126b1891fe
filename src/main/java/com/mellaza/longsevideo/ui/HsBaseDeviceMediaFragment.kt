/*
 * Drives a live video screen that shows several devices: the multi-player grid reports page
 * changes and clicks, and each one hands a device to onDeviceSelected. That method fetches the
 * device's player from HsPlayerManager and stores it as mCurrentPlayer. The record, snapshot,
 * voice and stream buttons act only on mCurrentPlayer and write their results into the shared view
 * model, which the layout reads through the binding. Callbacks registered on a player compare it
 * with mCurrentPlayer, so a player that has lost the selection stops changing that state. The grid
 * is resized to 16:9 at setup and after each configuration change, players are stopped when the
 * view is destroyed, and they are released when the fragment is destroyed.
 */
package com.mellaza.longsevideo.ui

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.mellaza.longsevideo.R
import com.mellaza.longsevideo.databinding.FragmentHsLiveBinding
import com.mellaza.longsevideo.player.HSMultiplePlayer
import com.mellaza.longsevideo.player.HsPlayerManager
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel
import com.mellaza.longsevideo.viewmodel.BaseLiveViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.BvLivePlayer
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback
import com.hs.smart.log.LogUtils
import com.hs.smart.util.FileUtils
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.ScreenUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class HsBaseDeviceMediaFragment<VM : BaseLiveViewModel, VDB : FragmentHsLiveBinding> : BaseMVVMFragment<VM, VDB>() {
    override fun getLayoutId(): Int = R.layout.fragment_hs_live
    override fun createViewModel(owner: ViewModelStoreOwner): VM {
        // The owner argument is ignored and the hosting activity is passed instead, so the view
        // model lives in the activity's store and its device list and selection are shared with
        // anything else using that store; the result is an unchecked cast to VM.
        return super.createViewModel(requireActivity()) as VM
    }
    /**
     * Set once in initView from the binding; resizeView also uses it to refresh the grid's
     * adapter.
     */
    var mMultiplePlayer: HSMultiplePlayer? = null
    /**
     * Player of the selected device; while it is null, every button handler below does nothing.
     */
    var mCurrentPlayer: BvLivePlayer? = null
    override fun initView() {
        mViewBinding?.let {
            mMultiplePlayer = it.hsPlayer
            resizeView(it.hsPlayer, 16, 9)
            it.viewModel = mViewModel
            // A selection already held by the shared view model is handed to the grid before the
            // data source is set.
            mViewModel.mCurrentSelectedDeviceMD.value?.let { device ->
                it.hsPlayer.setSelect(device)
            }
            it.hsPlayer.setDataSource(mViewModel.getDisplayMode(), mViewModel.mPlayType, mViewModel.mDeviceList)
            it.hsPlayer.setOnPageSelectListener { device ->
                device?.let { selectedDevice -> onDeviceSelected(selectedDevice) }
            }

            // A double click toggles the display mode in the view model; the mDisplayModeMD
            // observer registered below then pushes the new mode to the grid.
            it.hsPlayer.setItemDoubleClick {
                mViewModel.switchDisplayMode()
                onDeviceSelected(it)
            }
            it.hsPlayer.setItemSingleClick {
                //非竖屏时，单击隐藏或者显示操作按钮
                if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mViewModel.hideOrShowFullBtn()
                }
                onDeviceSelected(it)
            }


            it.recordBtn.setOnClickListener {
                onRecordBtnClick()
            }
            it.snapShotBtn.setOnClickListener {
                snapshot()
            }
            it.voiceBtn.setOnClickListener {
                onVoiceBtnClick()
            }
            it.revolutionBtn.setOnClickListener {
                onRevolutionBtnClick()
            }
            it.fullScreenBtn.setOnClickListener {
                onFullBtnClick()
            }
            it.landBackBtn.setOnClickListener {
                requireActivity().onBackPressed()
            }
            it.landSnapShotBtn.setOnClickListener {
                snapshot()
            }
            it.landRecordBtn.setOnClickListener {
                onRecordBtnClick()
            }

            // The mode is force-unwrapped, so a null posted to mDisplayModeMD would throw here;
            // the observer is bound to the fragment's lifecycle.
            mViewModel.mDisplayModeMD.observe(this){ mode->
                it.hsPlayer.switchDisplayMode(mode!!)
            }
        }

    }

    /**
     * Chooses start or stop from the player's own recording flag, not from
     * mViewModel.recordingStatus.
     */
    private fun onRecordBtnClick() {
        mCurrentPlayer?.let {
            if (it.isRecording()) {
                stopRecording()
            } else startRecording()
        }
    }

    /**
     * Before switching, caches per device whether the outgoing player had sound on and mutes it,
     * so only the new device is heard. It then copies the new player's playing, talking, stream
     * and recording state into the view model. If getPlayer returns null, mCurrentPlayer becomes
     * null but the device is still posted as selected.
     */
    open fun onDeviceSelected(longSeDevice: LongSeDevice){
        LogUtils.i("--onDeviceSelected：${longSeDevice.getDeviceNickName()}--")
        mCurrentPlayer?.let {
            mViewModel.cacheAudioEnableStatus(it.datasource,!it.isMute())
            it.mute(true)
        }

        mCurrentPlayer = HsPlayerManager.getPlayer(longSeDevice, mViewModel.mPlayType, false)?.also {
            mViewModel.playingStatus = it.isPlaying()
            mViewModel.talking = it.isTalking()
            mViewModel.revolution = longSeDevice.hsPlayerStream().toString()
            mViewModel.recordingStatus = it.isRecording()
            // The cached audio setting is applied now only if the player is already playing;
            // otherwise onPlayStateChange applies it once playback starts.
            if (it.isPlaying()) {
                mViewModel.audioEnable = mViewModel.getAudioEnableStatusCache(longSeDevice)
                it.mute(!mViewModel.audioEnable)
            }
            // Inside this object, it is the player from also, not the callback.
            it.setLongSeLiveCallback(object : ILongSeLiveCallback {
                override fun onVoiceStatusChange(enable: Boolean) {
                    if (it !== mCurrentPlayer) return
                    mViewModel.audioEnable = enable
                }

                override fun onIntercomStart() {
                    mViewModel.talking = true
                }

                override fun onIntercomClose() {
                    mViewModel.talking = false
                }

                override fun onError(errorCode: Int) {
                    if (it !== mCurrentPlayer) return
                    mViewModel.audioEnable = false
                    mViewModel.talking = false
                    mViewModel.talking = false
                }

                override fun onPlayStateChange(playState: LongSePlayState) {
                    LogUtils.d("onPlayStateChange::${this@HsBaseDeviceMediaFragment.javaClass.simpleName}:${mCurrentPlayer?.datasource?.getDeviceNickName()}:${mViewModel.playingStatus}")
                    if (it !== mCurrentPlayer) return
                    // Only ON_READY counts as playing; every other state, errors included, sets
                    // playingStatus to false.
                    if (playState == LongSePlayState.ON_READY){
                        mViewModel.playingStatus = true
                    }else {
                        mViewModel.playingStatus = false
                    }
                    // Here "it" is the player this callback was registered on. After another
                    // device is selected, it may no longer be mCurrentPlayer, and then it leaves
                    // the shared view model alone.
                    if (it.isPlaying()) {
                        mViewModel.audioEnable = mViewModel.getAudioEnableStatusCache(longSeDevice)
                        it.mute(!mViewModel.audioEnable)
                    }
                    mViewModel.revolution = longSeDevice.hsPlayerStream().toString()
                }
            })
        }
        // postValue delivers on the main thread later, so observers of the selection see it after
        // this method has returned.
        mViewModel.mCurrentSelectedDeviceMD.postValue(longSeDevice)

    }

    fun onFullBtnClick() {
        // Only switches from portrait to landscape; this button never requests portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Cycles through the device's supported stream indices. With three supported streams, current
     * 0 gives 1, and current 2 gives 3, which wraps to 0. An active recording is stopped first;
     * with only one supported stream the method returns right after that stop.
     */
    private fun onRevolutionBtnClick() {
        mCurrentPlayer?.let {
            if (it.isRecording()) {
                stopRecording()
            }
            val datasource = it.datasource
            datasource.hsPlayerStream().let { currentStream ->
                datasource.getSupportStream().let { supportedStreams ->
                    if (supportedStreams.size == 1) return
                    var newStream = currentStream + 1
                    if (newStream >= supportedStreams.size) {
                        newStream = 0
                    }
                    LogUtils.d("当前码流:$currentStream 新码流：$newStream")
                    // The new index is sent as a string, and the view model's revolution is set
                    // from the ratio the player reports back.
                    it.setResolution(datasource.getDeviceId(), newStream.toString()) { _, resolutionRatio ->
                        mViewModel.revolution = resolutionRatio
                    }
                }
            }
        }

    }

    /**
     * Flips mute, then reads isMute back instead of assuming the toggle worked, and caches the
     * result per device so onDeviceSelected can restore it later.
     */
    fun onVoiceBtnClick() {
        mCurrentPlayer?.let {
            it.mute(!it.isMute())
            mViewModel.audioEnable = !it.isMute()
            mViewModel.cacheAudioEnableStatus(it.datasource,mViewModel.audioEnable)
        }
    }

    /**
     * Names the file after the current time in milliseconds with .mp4, inside the internal record
     * directory. A null path from FileUtils throws at the force-unwrap. recordingStatus becomes
     * true only when the player reports success.
     */
    fun startRecording() {
        LogUtils.d("${mCurrentPlayer?.datasource?.getDeviceNickName()} startRecording()")
        mCurrentPlayer?.let { player ->
            player.startRecording(
                FileUtils.getRecordVideoInternalFullPath(
                    "${System.currentTimeMillis()}.mp4",
                    requireActivity()
                )!!, object : IRecordingCallback {
                    override fun onSuccess(currentRecordingFilePath: String) {
                        LogUtils.d("$currentRecordingFilePath: startRecording success!")
                        mViewModel.recordingStatus = true
                    }

                    override fun onError() {
                        mViewModel.recordingStatus = false
                        LogUtils.d("Recording failed!")
                    }

                })
        }
    }

    fun stopRecording() {
        LogUtils.d("${mCurrentPlayer?.datasource?.getDeviceNickName()} stopRecording()")
        mCurrentPlayer?.let { player ->
            player.stopRecording(object: IRecordingCallback {
                override fun onSuccess(currentRecordingFilePath: String) {
                    //通知相册更新
                    mViewModel.recordingStatus = false
                    LogUtils.d("$currentRecordingFilePath: stopRecording success!")
                    // Waits 500 ms before checking that the file exists and saving it to the
                    // album. It runs in lifecycleScope, so it is cancelled with the fragment, and
                    // the device id falls back to an empty string when no player is selected.
                    lifecycleScope.launch {
                        delay(500)
                        val file = File(currentRecordingFilePath)
                        if (file.exists()) {
                            HsMediaTool.saveVideoToAlbum(requireContext(), currentRecordingFilePath, LoginHandler.getUserId(), mCurrentPlayer?.datasource?.getDeviceId()?:"")
                        } else {
                            LogUtils.d("$currentRecordingFilePath: 文件不存在")
                        }
                    }
                }

                override fun onError() {
                    mViewModel.recordingStatus = false
                    LogUtils.d("Recording failed!")
                }
            })
        }
    }

    /**
     * Reapplies the 16:9 sizing after any configuration change, for example after onFullBtnClick
     * requests landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mMultiplePlayer?.let { resizeView(it,16,9) }
    }

    /**
     * Fits a widthRatio:heightRatio box to the screen. In landscape, a screen wider than the ratio
     * fills the height: a 2340 by 1080 screen (2.17 > 1.78) gives 1920 by 1080; otherwise the
     * width fills. In portrait the width always fills and the height follows by integer division:
     * 1080 wide gives 1080 * 9 / 16 = 607.
     */
    fun resizeView(view: View, widthRatio: Int, heightRatio: Int) {
        val layoutParams = view.layoutParams
        val screenWidth: Int = ScreenUtil.getScreenWidth(requireContext())
        val screenHeight: Int = ScreenUtil.getScreenHeight(requireContext())

        // Branches on the orientation the activity requested, not on the current configuration.
        if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //计算宽高比与指定宽高比是大还是小
            if (screenWidth.toFloat() / screenHeight > widthRatio.toFloat() / heightRatio) {
                layoutParams.height = screenHeight
                layoutParams.width = screenHeight * widthRatio / heightRatio
            } else {
                layoutParams.width = screenWidth
                layoutParams.height = screenWidth * heightRatio / widthRatio
            }
            view.layoutParams = layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // Landscape pins the bottom to the parent, while portrait pins the top and clears
                // the bottom constraint.
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            //竖屏
            view.layoutParams.let {
                (view.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                }
                it.width = screenWidth
                it.height = screenWidth * heightRatio / widthRatio
            }
        }
        view.layoutParams = layoutParams
        // Refreshes the grid adapter so its items rebind at the new size.
        mMultiplePlayer?.let { it.adapter?.notifyDataSetChanged() }
        LogUtils.d("重置播放器尺寸 -> " + layoutParams.width + ":" + layoutParams.height)
    }




    /**
     * 显示 cardVideoContainer，隐藏实时画面容器
     */
    fun switchToCardVideoMode() {
        mViewBinding?.let {
            it.cardVideoContainer.visibility = View.VISIBLE
            it.liveVideoContainer.visibility = View.GONE
        }
    }

    /**
     * 切换到实时画面，隐藏 cardVideoContainer
     */
    fun switchToLiveMode() {
        mViewBinding?.let {
            it.cardVideoContainer.visibility = View.GONE
            it.liveVideoContainer.visibility = View.VISIBLE
        }
    }


    /**
     * Without MediaStore write permission it asks for WRITE_EXTERNAL_STORAGE with request code 1
     * and takes no snapshot on this call. With permission, the frame from snapShotSync is both
     * shown as a tip and saved to the album under the user and device ids.
     */
    fun snapshot() {
        if (!HsMediaTool.canWriteInMediaStore(requireActivity())) {
            LogUtils.d("没有权限")
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        } else {
            lifecycleScope.launch {
                try {
                    mCurrentPlayer?.let { player ->
                        player.snapShotSync { bitmap ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                mViewBinding?.let {
                                    showSnapshotTips(bitmap)
                                    launch {
                                        delay(2000)
                                        lifecycleScope.launch(Dispatchers.Main){
                                            dismissSnapshotTips()
                                        }
                                    }
                                }
                            }
                            HsMediaTool.saveImageToAlbum(
                                requireContext(),
                                bitmap,
                                LoginHandler.getUserId(),
                                player.datasource.getDeviceId()
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 显示截图提示区域
     */
    fun showSnapshotTips(bitmap: Bitmap) {
        mViewBinding?.llSnapshotTips?.visibility = View.VISIBLE
        // 显示截图内容
        mViewBinding?.ivSnapshot?.setImageBitmap(bitmap)
    }

    /**
     * 隐藏截图提示区域
     */
    fun dismissSnapshotTips() {
        mViewBinding?.llSnapshotTips?.visibility = View.GONE
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Stops live streaming when the view goes away; full release of the players waits until
        // onDestroy.
        HsPlayerManager.stopLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        HsPlayerManager.releaseAll()
    }

}
