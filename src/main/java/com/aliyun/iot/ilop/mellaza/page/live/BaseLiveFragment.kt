/*
 * Runs the live-video screen for one or more devices. It connects the buttons in
 * FragmentBaseLiveBinding to a LongSeLivePlayer held in mPlayer, to the multi-device container and
 * to the view model. Subclasses supply device-specific work through the abstract members: render
 * view, player creation, presets, light, tracking and settings. initPlayer keeps the paged device
 * in mViewModel.mCurrentSelectedDeviceMD, and resizing, recording, snapshots and resolution
 * changes read it later. Recording, intercom, mute and resolution state is copied into view model
 * fields as it changes. onStop ends any recording before stopping playback, and onDestroyView
 * releases the player and clears mPlayer.
 */
package com.aliyun.iot.ilop.mellaza.page.live

import android.Manifest
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.graphics.Bitmap
import android.graphics.Point
import android.content.res.Configuration
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.aliyun.iot.ilop.mellaza.control.LiveViewModelFactory
import com.aliyun.iot.ilop.mellaza.page.live.adapter.PresetPositionAdapter
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentBaseLiveBinding
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.interfaces.IPresetPosition
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.iotplayers.enums.ActionTypeEnum
import com.hs.smart.iotplayers.player.LongSeLivePlayer
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback
import com.hs.smart.iotplayers.player.interfaces.ISnapShotCallback
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.MyPermissionUtils
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.EditInputPop
import com.hs.smart.view.RockerView
import com.hs.smart.view.SnapshotPreviewDialog
import com.hs.smart.view.viewpager.LongSeViewPager
import java.io.File
import java.io.FileOutputStream

abstract class BaseLiveFragment<VM : BaseAVViewModel> : BaseMVVMFragment<VM, FragmentBaseLiveBinding>() {

    /**
     * Single player that every control action goes through. Many methods check it for null first
     * and then do nothing. release() sets it back to null, so calls made after that are no-ops.
     */
    protected var mPlayer: LongSeLivePlayer? = null

    /**
     * Read lazily from the binding on first access and then cached. If the binding is still null
     * on that first read, this stays null for the life of the fragment.
     */
    protected val mMultiplePlayer: MultipleDeviceLivePlayer? by lazy {
        mViewBinding?.playViewContainer
    }

    // 预置位
    protected var mPresetPositionAdapter: PresetPositionAdapter? = null

    override fun getLayoutId(): Int = com.xc.lvision.R.layout.fragment_base_live

    /**
     * Reads the device from the "intent_device_bean" argument. The non-null cast throws if that
     * argument is missing or has another type. The view model class is loaded by name and handed
     * to LiveViewModelFactory together with the activity and device.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): VM {
        val device = arguments?.getSerializable("intent_device_bean") as LongSeDevice
        val viewModel = LiveViewModelFactory.getViewModel(
            requireActivity(),
            device,
            Class.forName("com.aliyun.iot.ilop.mellaza.control.AliDeviceOptViewModel") as Class<androidx.lifecycle.ViewModel>
        )
        LogUtils.d("创建Live Fragment ViewModel ${viewModel}")
        return viewModel as VM
    }

    /**
     * 初始化播放器
     */
    fun initPlayer() {
        LogUtils.d("初始化播放器")
        // All wiring depends on the container. If it is null, only resizePlayView below still
        // runs.
        mMultiplePlayer?.let { multiplePlayer ->
            multiplePlayer.setViewModel(mViewModel)
            multiplePlayer.setOnPageChangeCallback(object : LongSeViewPager.OnPageChangeCallback() {
                // Paging updates the activity title and the selected device only when the host is
                // a BaseMVVMActivity. An index with no device in the list is skipped.
                override fun onPageSelected(position: Int) {
                    val activity = requireActivity()
                    if (activity is BaseMVVMActivity<*, *>) {
                        multiplePlayer.getDeviceList()?.get(position)?.also { device ->
                            activity.setActivityTitle(device.getDeviceNickName() ?: "")
                            // Setting the selected device here is what later lets resizePlayView,
                            // recording and snapshots find a current device.
                            mViewModel.mCurrentSelectedDeviceMD.value = device
                        }
                    }
                }
            })
            // The container asks for a render view through this action, so each page's view comes
            // from the subclass's createRenderView.
            multiplePlayer.setCreateRenderViewAction {
                createRenderView()
            }
        }
        // Returns early without resizing if no device has been selected yet.
        resizePlayView()
    }

    override fun initView() {
        mViewBinding?.also {
            it.viewModel = mViewModel
            it.landBackBtn.setOnClickListener {
                requireActivity().onBackPressed()
            }
            // Portrait and landscape buttons share one handler each, so both layouts behave the
            // same.
            it.snapShotBtn.setOnClickListener {
                snapShot()
            }
            it.landSnapShotBtn.setOnClickListener {
                snapShot()
            }
            it.recordBtn.setOnClickListener {
                onRecordBtnClick()
            }
            it.landRecordBtn.setOnClickListener {
                onRecordBtnClick()
            }

            it.voiceBtn.setOnClickListener {
                audioEnable()
            }
            it.landVoiceBtn.setOnClickListener {
                audioEnable()
            }

            it.revolutionBtn.setOnClickListener {
                switchRevolution()
            }

            // 开始语音
            it.talkImg.setOnClickListener {
                toggleIntercom()
            }

            // 翻转
            it.flipBtn.setOnClickListener {
                flip()
            }

            // 警笛
            it.alarmBtn.setOnClickListener {
                alarm()
            }

            // 打开或者关闭照明
            it.lightBtn.setOnClickListener {
                openOrCloseLight()
            }

            // 移动追踪
            it.trackingBtn.setOnClickListener {
                openOrCloseMoveTrack()
            }

            // 显示横屏可点击视图
            it.playViewContainer.setOnClickListener {
                showLandView()
            }
            // 横竖屏切换
            it.fullScreenBtn.setOnClickListener {
                LogUtils.d("切换横竖屏")
                // Posts 1 when the activity is currently landscape and 0 otherwise. The observer
                // of actionSwitchFullScreenMD decides how to use that value.
                if (requireActivity().requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
                    mViewModel.actionSwitchFullScreenMD.postValue(1)
                } else {
                    mViewModel.actionSwitchFullScreenMD.postValue(0)
                }
                return@setOnClickListener
            }

            // Each stick direction sends the matching start action. Returning to centre and
            // lifting the finger both send the INVALID action, while a centre click sends nothing.
            it.rockerView.setCallback(object : RockerView.ActionCallback {

                override fun forwardMove() {
                    LogUtils.d("摇杆向前")
                    ptzActionControl(ActionTypeEnum.ALI_PTZCONTROLTYPE_UP_START_LSP)
                }

                override fun backMove() {
                    LogUtils.d("摇杆向后")
                    ptzActionControl(ActionTypeEnum.ALI_PTZCONTROLTYPE_DOWN_START_LSP)
                }

                override fun leftMove() {
                    LogUtils.d("摇杆向左")
                    ptzActionControl(ActionTypeEnum.ALI_PTZCONTROLTYPE_LEFT_START_LSP)
                }

                override fun rightMove() {
                    LogUtils.d("摇杆向右")
                    ptzActionControl(ActionTypeEnum.ALI_PTZCONTROLTYPE_RIGHT_START_LSP)
                }

                override fun centerMove() {
                    ptzActionControl(ActionTypeEnum.ALI_PTZCONTROLTYPE_INVALID_LSP)
                }

                override fun centerClick() {}

                override fun actionUp() {
                    LogUtils.d("摇杆向上")
                    ptzActionControl(ActionTypeEnum.ALI_PTZCONTROLTYPE_INVALID_LSP)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Recording is stopped before playback so the recorder is finalised while the stream is
        // still active.
        stopRecord()
        mMultiplePlayer?.stopPlayAll()
    }

    /**
     * Asks for RECORD_AUDIO first, using request code 112. Once granted, it starts the stream only
     * if the player is neither playing nor buffering, which avoids a second start. It then
     * reapplies the stored audio setting.
     */
    private fun startLive() {
        MyPermissionUtils.checkAndRequestMorePermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.RECORD_AUDIO
            ),
            112
        ) {
            LogUtils.d("startLive()")
            mPlayer?.also { player ->
                // 还没有开始播放
                if (!player.isPlaying && !player.isBuffering) {
                    player.startLive()
                    audioEnable(mViewModel.audioEnable)
                } else {
                    LogUtils.d("播放器正在播放或者缓冲中")
                }
            }
        }
    }

    // 显示横屏操作按钮
    private fun showLandView() {
        mViewBinding?.apply {
            // Uses landBackBtn's visibility as the single flag for all five landscape controls.
            // They are shown or hidden together, so they stay in step as long as nothing else
            // changes just one of them.
            if (landBackBtn.visibility == View.GONE) {
                landTalkChronometer.visibility = View.VISIBLE
                landVoiceBtn.visibility = View.VISIBLE
                landOptContainer.visibility = View.VISIBLE
                landBackBtn.visibility = View.VISIBLE
                landTalkImg.visibility = View.VISIBLE
            } else {
                landTalkChronometer.visibility = View.GONE
                landVoiceBtn.visibility = View.GONE
                landOptContainer.visibility = View.GONE
                landBackBtn.visibility = View.GONE
                landTalkImg.visibility = View.GONE
            }
        }
    }

    fun ptzActionControl(action: ActionTypeEnum) {
        mViewModel.ptzActionControl(action)
    }

    /**
     * 预置位列表显示
     */
    private fun initPtz() {
        // The adapter and grid are built inside the callback, so the list only appears after the
        // subclass delivers its preset array.
        getPresetPositionList { positionList ->
            LogUtils.d("初始化预置位: ${GsonUtil.objToJson(positionList)}")
            mPresetPositionAdapter = PresetPositionAdapter(positionList as Array<IPresetPosition?>).also { adapter ->
                adapter.setOnItemClick { index, presetPosition ->
                    mPlayer?.also { player ->
                        if (!player.isPlaying) {
                            ToastUtils.showToast(
                                requireActivity(),
                                getString(R.string.device_not_ready),
                                Toast.LENGTH_SHORT
                            )
                            return@setOnItemClick
                        }
                        // A slot holding a saved preset moves the camera there. An empty or null
                        // slot opens the naming popup and then adds a preset at the same index.
                        if (presetPosition != null && presetPosition.exist()) {
                            moveToPresetPosition(index, presetPosition)
                        } else {
                            showSetPositionPopupWindow(index) { positionIndex, positionName ->
                                addPresetPosition(positionIndex, positionName)
                            }
                        }
                    }
                }
                adapter.setOnItemLongClick { index, presetPosition ->
                    presetPosition?.also {
                        // Long press only works on a saved preset. After confirmation a progress
                        // dialog is shown and deletion is handed to the subclass. Any button press
                        // closes the dialog.
                        if (it.exist()) {
                            showDialog(
                                "",
                                getString(R.string.preset_delete),
                                getString(R.string.cancel), getString(com.xc.lvision.R.string.confirm)
                            ) { dialog, which ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    showProgressDialog()
                                    deletePresetPosition(index)
                                }
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }

            mViewBinding?.also { binding ->
                binding.presetPositionRecyclerView.layoutManager =
                    GridLayoutManager(requireContext(), 4).also {
                        it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int = 1
                        }
                    }
                binding.presetPositionRecyclerView.adapter = mPresetPositionAdapter
            }
        }
    }

    /**
     * 请输入名称 弹窗
     */
    private fun showSetPositionPopupWindow(positionIndex: Int, block: (Int, String) -> Unit) {
        // Needs a playing stream because the popup is built from a fresh snapshot. If the snapshot
        // never succeeds, no popup appears.
        mPlayer?.also { player ->
            if (!player.isPlaying) {
                ToastUtils.showToast(
                    requireActivity(),
                    requireActivity().getString(R.string.device_not_ready),
                    Toast.LENGTH_SHORT
                )
                return
            }
            player.snapShot(null, object : ISnapShotCallback {
                override fun onSuccess(bitmap: Bitmap?, file: File?) {
                    (EditInputPop(requireActivity()).createPopup() as EditInputPop).also { pop ->
                        pop.setDefaultName(this@BaseLiveFragment.requireActivity(), positionIndex)
                        pop.setCurrentImage(this@BaseLiveFragment.requireActivity(), bitmap)
                        pop.setCurrentImageFile(this@BaseLiveFragment.requireActivity(), file)
                        // The popup is dismissed before the name is checked. An empty name shows a
                        // toast and block is never called, so nothing is added.
                        pop.setBtnClickLinstener {
                            pop.dismiss()
                            if (TextUtils.isEmpty(pop.currentName)) {
                                ToastUtils.showToast(
                                    this@BaseLiveFragment.requireActivity(),
                                    getString(R.string.preset_name_empty),
                                    Toast.LENGTH_LONG
                                )
                                return@setBtnClickLinstener
                            }
                            block(positionIndex, pop.currentName)
                        }
                        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0)
                    }
                }
            })
        }
    }

    // 添加预设位
    abstract fun addPresetPosition(positionIndex: Int, positionName: String)

    // 删除预设位
    abstract fun deletePresetPosition(positionIndex: Int)

    // 移动预设位
    abstract fun moveToPresetPosition(positionIndex: Int, presetPosition: IPresetPosition)

    // 获取预设位列表
    abstract fun getPresetPositionList(callback: (Array<IPresetPosition>) -> Unit)

    fun showPtr(showPtr: Boolean) {}

    /**
     * 录像
     */
    private fun onRecordBtnClick() {
        // Both players must exist before recording can be toggled.
        mPlayer ?: return
        mMultiplePlayer ?: return

        // A running recording is stopped right away. A new one first needs the storage-write
        // permission.
        if (mPlayer?.mRecording == true) {
            // 结束录制
            stopRecord()
        } else {
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) {

                // 开始录制
                startRecord()
            }
        }
    }

    /**
     * 调整播放器尺寸
     */
    fun resizePlayView() {
        // Requires a selected device. videoRatio must have non-zero x and y because both are used
        // as divisors in integer math.
        mViewModel.mCurrentSelectedDeviceMD.value ?: return
        // 横竖屏处理
        val ratio = videoRatio
        val w = ratio.x
        val h = ratio.y
        mViewBinding?.playViewContainer?.also {
            it.layoutParams.also { params ->
                // 获取屏幕的宽度和高度
                val screenWidth = ScreenUtil.getScreenWidth(requireContext())
                val screenHeight = ScreenUtil.getScreenHeight(requireContext())
                // 横屏播放
                if (requireActivity().requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
                    // 横屏时按视频比例适配屏幕
                    if (screenWidth.toFloat() / screenHeight > w.toFloat() / h) {
                        params.height = screenHeight
                        params.width = screenHeight * w / h
                    } else {
                        params.width = screenWidth
                        params.height = screenWidth * h / w
                    }
                    it.layoutParams = params
                    if (params is ConstraintLayout.LayoutParams) {
                        // In landscape the container is also pinned to the parent's bottom.
                        params.bottomToBottom = ConstraintSet.PARENT_ID
                    }
                }
                // 竖屏显示
                else {
                    // In portrait the bottom constraint is removed and the container is pinned to
                    // the top, so it sits at the top and does not stretch.
                    if (params is ConstraintLayout.LayoutParams) {
                        params.bottomToBottom = ConstraintSet.UNSET
                        params.topToTop = ConstraintSet.PARENT_ID
                    }
                    // Full screen width with height derived from the ratio. With width 1080 and
                    // 16:9, 1080*9 = 9720, and 9720/16 = 607 after integer division.
                    params.width = screenWidth
                    params.height = screenWidth * h / w
                }
                LogUtils.d("重置播放器尺寸 -> ${params.width}:${params.height}")
            }
        }
    }

    abstract val videoRatio: Point

    /**
     * Runs after a rotation. It resizes the player and then records whether the activity is now
     * landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resizePlayView()
        mViewModel.fullScreen = requireActivity().requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE
    }

    fun fullScreen() {
        resizePlayView()
    }

    /**
     * 为当前视频刷新预览图片
     */
    fun snapshotCurrentFrameAsPreviewPicture() {
        // Runs on the view model's background scope. The file path comes from the selected
        // device's uniqueId, which may be null if no device is selected.
        mViewModel.launchBackground {
            val file = File(
                FileUtils.getDevicePreviewImageFileFullPath(
                    mViewModel.mCurrentSelectedDeviceMD.value?.uniqueId
                )
            )
            mPlayer?.also {
                it.snapShot(file,
                    object : ISnapShotCallback {
                        override fun onSuccess(bmp: Bitmap?, imgFile: File?) {
                            // Makes sure the hsiot/deviceImg directory under the Android root path
                            // exists before the image is written.
                            val dirFile =
                                File(
                                    FileUtils.getAndroidRootPath(),
                                    "/hsiot/deviceImg/"
                                )
                            if (!dirFile.exists()) {
                                dirFile.mkdirs()
                            }
                            // Writes the bitmap as JPEG at quality 50 to the same file path that
                            // was passed to snapShot. use closes the stream even if compress
                            // throws. The bitmap is then recycled, so it must not be used after
                            // this callback.
                            val fileOutputStream = FileOutputStream(file)
                            fileOutputStream.use {
                                bmp?.compress(Bitmap.CompressFormat.JPEG, 50, it)
                            }
                            bmp?.recycle()
                        }
                    })
            }
        }
    }

    /**
     * 截图
     */
    fun snapShot() {
        mPlayer?.also {
            // Passing null for the file means the result only goes to the preview dialog. That
            // dialog is given the identity and device ID so it can look up the device.
            it.snapShot(
                null,
                object : ISnapShotCallback {
                    override fun onSuccess(bmp: Bitmap?, imgFile: File?) {
                        LogUtils.d("截图成功")
                        SnapshotPreviewDialog(requireContext()).apply {
                            show()
                            setDeviceTitle(getString(R.string.ipc_dialog_saved))
                            setImageBitmap(bmp)
                            setIdentityId(mViewModel.identityIdMD.value)
                            setDeviceIotId(mViewModel.mCurrentSelectedDeviceMD.value?.getDeviceId())
                            setLive(true)
                        }
                    }
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    /**
     * Releases the player and clears the field, so calling this twice is harmless.
     */
    fun release() {
        LogUtils.d("释放播放器")
        mPlayer?.also {
            it.release()
            mPlayer = null
        }
    }

    /**
     * 创建播放渲染的view
     */
    abstract fun createRenderView(): View

    /**
     * Subclasses build the player for a device around the given render view.
     */
    abstract fun createPlayer(deviceBean: LongSeDevice, renderView: View): LongSeLivePlayer

    /**
     * 打开或者关闭照明
     */
    abstract fun openOrCloseLight()

    /**
     * 打开或者关闭移动追踪
     */
    abstract fun openOrCloseMoveTrack()

    /**
     * 开始或结束对讲
     */
    private fun toggleIntercom() {
        // Toggles talk based on the player's mTalking flag and copies the new state into
        // mViewModel.talking. The portrait or landscape chronometer is chosen from the requested
        // orientation at the moment of the click.
        mPlayer?.also { player ->
            if (player.mTalking) {
                player.stopIntercom()
                mViewModel.talking = false
                if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mViewBinding?.talkChronometer?.also {
                        it.stop()
                        it.visibility = View.GONE
                    }
                } else {
                    mViewBinding?.landTalkChronometer?.also {
                        it.stop()
                        it.visibility = View.GONE
                    }
                }
            } else {
                player.startIntercom()
                mViewModel.talking = true
                if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mViewBinding?.talkChronometer?.also {
                        it.visibility = View.VISIBLE
                        // Setting base to the current elapsed time makes the chronometer start
                        // from 00:00 on each new talk.
                        it.base = SystemClock.elapsedRealtime()
                        it.start()
                    }
                } else {
                    mViewBinding?.landTalkChronometer?.also {
                        it.visibility = View.VISIBLE
                        it.base = SystemClock.elapsedRealtime()
                        it.start()
                    }
                }
            }
        }
    }

    /**
     * 开始录制视频
     */
    fun startRecord() {
        mPlayer ?: return
        // Starts only on a playing stream that is not already recording. Otherwise the call
        // silently does nothing.
        if (mPlayer!!.isPlaying && !mPlayer!!.isRecording) {
            val dateNodeName =
                mViewModel.mCurrentSelectedDeviceMD.value?.getDeviceNickName() + "-" + System.currentTimeMillis()
            val mp4File = FileUtils.getMp4File("/hsiot/gallary/", dateNodeName)
            val filePath = mp4File.absolutePath
            mPlayer?.startRecording(filePath,
                object : IRecordingCallback {
                    override fun onSuccess(currentRecordingFilePath: String) {
                        LogUtils.d("开始录制 -> ${mp4File.absolutePath}")
                        mMultiplePlayer?.getCurrentSelectedPlayView()?.startRecordingCountDown()
                        // recordingStatus becomes true only after the player confirms the start,
                        // and the countdown on the selected page starts at the same moment.
                        mViewModel.recordingStatus = true
                    }

                    override fun onError() {
                        mViewModel.recordingStatus = false
                        LogUtils.d("开始录制失败 -> $dateNodeName")
                        showMsgToast(R.string.ipc_main_record_fail)
                    }
                })
        }
    }

    /**
     * 结束录制视频
     */
    fun stopRecord() {
        if (mPlayer?.mRecording == true) {
            LogUtils.d("结束录制 ")
            // recordingStatus is cleared before the stop result arrives, so the UI shows "not
            // recording" even if stopping fails.
            mViewModel.recordingStatus = false
            mPlayer?.stopRecording(
                object : IRecordingCallback {
                    override fun onSuccess(currentRecordingFilePath: String?) {
                        LogUtils.d("结束录制成功 -> $currentRecordingFilePath")
                        mMultiplePlayer?.getCurrentSelectedPlayView()?.stopRecordingCountDown()
                        showMsgToast(getString(R.string.ipc_main_record_success))
                        // Only a path to an existing non-empty file is saved to the media table. A
                        // missing or empty file is skipped, although the success toast has already
                        // been shown.
                        if (!TextUtils.isEmpty(currentRecordingFilePath)) {
                            val file = File(currentRecordingFilePath)
                            if (file.exists() && file.length() > 0) {
                                var deviceIdValue =
                                    mViewModel.mCurrentSelectedDeviceMD.value?.getDeviceId()

                                // For an NVR channel device, the media entry is stored under the
                                // parent device's ID found through DeviceCaches rather than under
                                // the channel's own ID.
                                if (mViewModel.mCurrentSelectedDeviceMD.value?.isNvrIPC() == true) {
                                    deviceIdValue =
                                        DeviceCaches.getInstance()
                                            .getParentDevice(mViewModel.mCurrentSelectedDeviceMD.value as LongSeDevice).getDeviceId()
                                }

                                DeviceMediaDBTable.insert(
                                    DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(
                                        mViewModel.identityIdMD.value,
                                        deviceIdValue,
                                        file
                                    )
                                )
                            }
                        }
                    }

                    // On failure the countdown is still stopped, so the page does not keep
                    // counting.
                    override fun onError() {
                        LogUtils.d("结束录制异常")
                        mMultiplePlayer?.getCurrentSelectedPlayView()?.stopRecordingCountDown()
                    }
                })
        }
    }

    /**
     * 静音
     */
    private fun audioEnable(_audioEnable: Boolean? = null) {
        mPlayer?.also { player ->
            val mute = _audioEnable ?: !player.isMute
            player.mute(mute)
            mViewModel.audioEnable = mute
        }
    }

    /**
     * 跳转设备设置页
     */
    abstract fun gotoDeviceSettingPage()

    /**
     * 切换清晰度
     */
    private fun switchRevolution() {
        // Alternates between the HD and SD ratios. Any value other than the HD ratio switches to
        // HD.
        val newRevolution =
            if (mViewModel.revolution == mViewModel.mHDRatio) mViewModel.mSDRatio else mViewModel.mHDRatio
        val oldRevolution = mViewModel.revolution
        // The new value is stored before the player answers. The callback then keeps selectRatio
        // when autoSelect is true and otherwise restores the previous value.
        mViewModel.revolution = newRevolution
        mPlayer?.also {
            val deviceId = mViewModel.mCurrentSelectedDeviceMD.value?.getDeviceId() ?: ""
            it.setResolution(deviceId, newRevolution) { autoSelect, selectRatio ->
                if (autoSelect) {
                    mViewModel.revolution = selectRatio
                } else {
                    mViewModel.revolution = oldRevolution
                }
            }
        }
    }

    /**
     * 警笛声音
     */
    fun alarm() {
        // Shows a progress dialog until the device answers. alarmStatus becomes 1 on success and 0
        // on failure.
        showProgressDialog()
        mViewModel.startDeviceAlarm(1) { success ->
            dismissProgressDialog()
            mViewModel.alarmStatus = if (success) 1 else 0
        }
    }

    /**
     * 翻转
     */
    fun flip() {
        // Status 1 becomes 2, and any other value, including 2 or 0, becomes 1.
        val newFlipStatus = if (mViewModel.flipStatus == 1) 2 else 1
        mViewModel.flip(newFlipStatus)
    }
}
