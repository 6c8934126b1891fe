/*
 * Hosts playback of recordings stored on a device's card: a day-long search window is queried, the
 * results fill a time ruler, and the first clip starts playing at an offset into that window.
 * Subclasses supply the player, its render view, the video aspect ratio and the ruler refresh
 * through the abstract methods. initView wires the portrait and landscape controls and the ruler.
 * initPlayer must then run to build the player, set today's window and issue the first query. The
 * fields mSearchStartTime and mSearchEndTime are shared by every query, date change and playback
 * call, and mPlayer is nulled in onDestroyView so later callbacks do nothing.
 */
package com.aliyun.iot.ilop.mellaza.page.live

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelStoreOwner
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.control.LiveViewModelFactory
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentBaseCardBinding
import com.mellaza.longsevideo.view.CalendarPickerDialog
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel
import com.hs.http.OwnServerHttpUtils
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.RecordType
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.interfaces.ILongSeCardPlayer
import com.hs.smart.iotplayers.player.interfaces.ISnapShotCallback
import com.hs.smart.log.LogUtils
import com.hs.smart.util.FileUtils
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.TimeUtil
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.SnapshotPreviewDialog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BaseCardVideoFragment :
    BaseMVVMFragment<BaseAVViewModel, FragmentBaseCardBinding>() {
    /**
     * Both ends start at the same instant; initTime, the date arrows and the calendar replace them
     * with a real day window before any query uses them.
     */
    var mSearchStartTime = System.currentTimeMillis()
    var mSearchEndTime = mSearchStartTime
    /**
     * typeValue is passed unchanged as the record type to every query and to startPlaySDCard.
     */
    var mCurrentRecordType =
        RecordType(HSApplication.getInstance().getString(com.hs.http.R.string.all_record), 0xFF)
    /**
     * Used only to format times in log lines.
     */
    var mSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
    /**
     * Built on first use in showDatePickerDialog and then reused, so its select listener is
     * attached only once.
     */
    private var mCalendarPickerDialog: CalendarPickerDialog? = null
    protected var mPlayer: ILongSeCardPlayer? = null
    private var mRenderView: View? = null
    /**
     * Holds the one running ruler refresh loop; it is replaced or cancelled through
     * startTimeRulerRefreshJob and stopTimeRulerRefreshJob.
     */
    private var mTimeRulerRefreshJob: Job? = null

    override fun createViewModel(owner: ViewModelStoreOwner): BaseAVViewModel {
        // The cast is non-null, so a missing or wrongly typed "intent_device_bean" argument throws
        // here.
        val device = arguments?.getSerializable("intent_device_bean") as LongSeDevice
        // The view model class is loaded by name at runtime, so renaming or moving that class
        // shows up only as a ClassNotFoundException when the fragment is created.
        val viewModel = LiveViewModelFactory.getViewModel(
            requireActivity(),
            device,
            Class.forName("com.aliyun.iot.ilop.mellaza.control.AliDeviceOptViewModel") as Class<androidx.lifecycle.ViewModel>
        ) as BaseAVViewModel
        LogUtils.d("创建Live Fragment ViewModel $viewModel")
        return viewModel
    }

    override fun getLayoutId(): Int = com.xc.lvision.R.layout.fragment_base_card

    open fun getTimeRawOffset(): Int {
        // rawOffset is the zone's standard offset without daylight saving; it is added to the
        // day-start times and handed to the time ruler, and subclasses may override it.
        return TimeZone.getDefault().rawOffset
    }

    override fun initView() {
        mViewBinding?.run {
            // Runs before any listener is attached, so the player container already has its size
            // for the current orientation.
            resizePlayView()
            viewModel = getMViewModel()
            //竖屏
            snapShotBtn.setOnClickListener {
                onSnapShotBtnClick()
            }
            recordBtn.setOnClickListener {
                onRecordBtnClick()
            }
            voiceBtn.setOnClickListener {
                onVoiceBtnClick()
            }
            fullScreenBtn.setOnClickListener {
                onFullScreenBtnClick()
            }

            //横屏
            landRecordBtn.setOnClickListener {
                onRecordBtnClick()
            }
            landVoiceBtn.setOnClickListener {
                onVoiceBtnClick()
            }
            landSnapShotBtn.setOnClickListener {
                // Unlike the portrait button, this path does not check whether the player is
                // playing and shows a preview dialog instead of saving to the gallery.
                snapShot()
            }
            landBackBtn.setOnClickListener {
                val isFullScreen =
                    requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                if (isFullScreen) {
                    // Posts 1 only when the activity is in landscape; in portrait the back button
                    // does nothing.
                    getMViewModel().actionSwitchFullScreenMD.postValue(1)
                }
            }


            //选择日期
            dateText.setOnClickListener {
                showDatePickerDialog()
            }
            nextDateIv.setOnClickListener {
                queryNextDateVideo()
            }
            preDateIv.setOnClickListener {
                queryPreDateVideo()
            }


            snapShotBtn.setOnClickListener {
                onSnapShotBtnClick()
            }
            recordBtn.setOnClickListener {
                onRecordBtnClick()
            }
            voiceBtn.setOnClickListener {
                onVoiceBtnClick()
            }

            timeRuler.setTimeRawOffset(getTimeRawOffset())
            // A user pick on the ruler stops the refresh loop first, so a periodic update cannot
            // move the ruler away from the chosen time; the loop restarts when the player reports
            // ON_READY.
            timeRuler.setOnTimeSelectListener { currentTime: Long, timeZone ->
                stopTimeRulerRefreshJob()
                startPlayCardVideo(currentTime)
            }
            timeRuler.setOnScaleListener { scale: Float ->
                val fixedScale = (scale * 100).toInt()
                timeRulerScaleController.progress = fixedScale
            }

            timeRulerScaleController.max = 100
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // SeekBar.setMin exists only from API 26, so on older versions the bar can still
                // reach 0.
                timeRulerScaleController.min = 1
            }
            // 拖动缩放条时同步时间轴缩放
            timeRulerScaleController.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags are forwarded; progress set from the ruler's scale listener
                    // has fromUser false, which keeps the two from updating each other in a loop.
                    if (fromUser) {
                        timeRuler.setScale(progress / 100f)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }


    fun initPlayer() {
        // If the subclass returns no render view, no player is created and the later query calls
        // on mPlayer are skipped, so only the date text, loading indicator and log change.
        mRenderView = createRenderView()
        if (mRenderView != null) {
            mPlayer = createPlayer()
            mPlayer?.init(HSApplication.getInstance(), mRenderView!!)
            // Playback state drives the ruler loop: ON_READY starts the once-per-second refresh,
            // while ON_ERROR and ON_STOP end it.
            mPlayer?.setPlayerStateListener { state: LongSePlayState ->
                mViewBinding?.run {
                    when (state) {
                        LongSePlayState.ON_READY -> {
                            startTimeRulerRefreshJob()
                            playViewContainer.dismissLoading(state)
                        }

                        LongSePlayState.ON_ERROR -> {
                            playViewContainer.dismissLoading(state)
                            stopTimeRulerRefreshJob()
                        }

                        LongSePlayState.ON_STOP -> {
                            playViewContainer.dismissLoading(state)
                            stopTimeRulerRefreshJob()
                        }

                        LongSePlayState.BUFFERING -> {
                            playViewContainer.setStatus(state)
                        }

                        else -> {}
                    }
                }
            }

            mViewBinding?.playViewContainer?.setRealRenderView(this.mRenderView!!)
        }

        // The search window must be set before the query below, because the query and later
        // playback both read mSearchStartTime and mSearchEndTime.
        initTime()
        //查询卡录像
        queryCardVideoList(
            this.mSearchStartTime,
            this.mSearchEndTime,
            this.mCurrentRecordType.typeValue
        )
    }


    //点击全屏按钮
    private fun onFullScreenBtnClick() {
        LogUtils.d("切换横竖屏")
        val isFullScreen =
            requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (isFullScreen) {
            // Which value triggers which orientation change is decided by the observer of
            // actionSwitchFullScreenMD: 1 is posted while in landscape and 0 otherwise.
            getMViewModel().actionSwitchFullScreenMD.postValue(1)
        } else {
            getMViewModel().actionSwitchFullScreenMD.postValue(0)
        }
    }


    //点击静音按钮
    private fun onVoiceBtnClick() {
        //切换静音
        mPlayer?.let {
            // The mute state is read before toggling, so audioEnable receives the old mute value:
            // a player that was muted ends up unmuted with audioEnable true.
            val isMute = it.isMute
            it.mute(!isMute)
            //修改viewModel中的值
            getMViewModel().audioEnable = isMute
        }
    }

    private fun onSnapShotBtnClick() {
        mPlayer?.let {
            // Snapshots are refused with a toast until the player reports it is playing.
            if (!it.mPlaying) {
                ToastUtils.showToast(
                    requireActivity(),
                    getString(com.hs.http.R.string.device_not_ready),
                    Toast.LENGTH_SHORT
                );
                return@let;
            }
            val selectedDevice: LongSeDevice? =
                getMViewModel().mCurrentSelectedDeviceMD.value;
            val snapImagePath = FileUtils.getDeviceSnapshotImageFileFullPath(
                selectedDevice?.getDeviceId()
            );
            it.snapShot(File(snapImagePath), object : ISnapShotCallback {
                override fun onSuccess(bitmap: Bitmap?, file: File?) {

                    // A null bitmap skips saving, the database insert and the toast.
                    if (bitmap != null) {
                        val path = File(FileUtils.getAndroidRootPath(), "/hsiot/gallary/")
                        if (!path.exists()) {
                            path.mkdirs()
                        }
                        val selectedDevice: LongSeDevice? =
                            getMViewModel().mCurrentSelectedDeviceMD.value
                        val deviceId: String? = selectedDevice?.getDeviceId()
                        // xxx.jpg
                        val imageName =
                            deviceId + "-" + System.currentTimeMillis() + ".jpg"

                        val imageFile = File(path, imageName)

                        try {
                            val fos = FileOutputStream(imageFile)
                            // The bitmap is encoded again as JPEG at quality 100 into the gallery
                            // folder, separate from the file the player wrote its snapshot to.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.flush()
                            fos.close()
                            //插入数据库
                            DeviceMediaDBTable.insert(
                                DeviceMediaDBTable.DeviceMedia.replayPlayTakePhotoFile(
                                    OwnServerHttpUtils.getIdentityID(),
                                    deviceId,
                                    imageFile
                                )
                            )
                            ToastUtils.showToast(
                                requireActivity(),
                                getString(com.hs.http.R.string.save_success),
                                Toast.LENGTH_SHORT
                            )
                        } catch (e: Exception) {
                            // Write or insert failures are only printed; the user then gets no
                            // success toast and no error message.
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }


    /** 点击录像 */
    private fun onRecordBtnClick() {
        mPlayer?.let {
            // mRecording on the player decides whether this tap stops or starts recording.
            if (it.mRecording) {
                // 停录像
                it.stopCardVideoRecording { recordingFilePath ->
                    val file = File(recordingFilePath)
                    val fileExists = file.exists()
                    if (fileExists) {
                        val selectedDevice: LongSeDevice? =
                            getMViewModel().mCurrentSelectedDeviceMD.value;
                        //插入数据库
                        DeviceMediaDBTable.insert(
                            DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(
                                OwnServerHttpUtils.getIdentityID(), selectedDevice?.getDeviceId(),
                                file
                            ))
                        showMsgToast(com.hs.http.R.string.ipc_main_record_success);
                    }

                };
                //修改录像状态
                getMViewModel().recordingStatus = false
                ToastUtils.showToast(
                    HSApplication.getInstance(),
                    HSApplication.getInstance().getString(com.hs.http.R.string.ipc_main_record_success),
                    Toast.LENGTH_SHORT
                );
                mViewBinding?.run {
                    playViewContainer.stopRecordingCountDown()
                }
            } else {
                if (!it.mPlaying) {
                    ToastUtils.showToast(
                        requireActivity(),
                        getString(com.hs.http.R.string.device_not_ready),
                        Toast.LENGTH_SHORT
                    );
                    return@let;
                }
                //开始录像
                it.startCardVideoRecording { recordingFilePath ->
                    val recordingSuccess = !TextUtils.isEmpty(recordingFilePath)
                    if (recordingSuccess) {
                        getMViewModel().recordingStatus = true
                        //如果录像才开始倒计时
                        mViewBinding?.run {
                            playViewContainer.startRecordingCountDown()
                        }
                    } else {
                        showMsgToast(
                            com.hs.main.R.string.record_failed
                        )
                    }
                }
            }
        }
    }


    //截图
    private fun snapShot() {
        val currentDevice = getMViewModel().mCurrentSelectedDeviceMD.value
        val filePath = FileUtils.getDeviceSnapshotImageFileFullPath(currentDevice?.getDeviceId())
        val snapshotImageFilepath = File(filePath)
        // No playing check is made here; the preview dialog is filled only when the player calls
        // onSuccess.
        mPlayer?.snapShot(snapshotImageFilepath, object : ISnapShotCallback {
            override fun onSuccess(bitmap: Bitmap?, file: File?) {
                LogUtils.d("截图成功")
                val dialog = SnapshotPreviewDialog(requireContext())
                dialog.show()
                dialog.setDeviceTitle(getString(com.hs.http.R.string.ipc_dialog_saved))
                dialog.setImageBitmap(bitmap)
                dialog.setImageBitmapFile(requireActivity(), file)
                dialog.setIdentityId(getMViewModel().identityIdMD.value)
                val selectedDevice: LongSeDevice? = getMViewModel().mCurrentSelectedDeviceMD.value
                dialog.setDeviceIotId(selectedDevice?.getDeviceId())
                dialog.setLive(true)

            }
        })


    }


    private fun resizePlayView() {
        val selectedDevice: LongSeDevice? =
            getMViewModel().mCurrentSelectedDeviceMD.value
        // Supplied by the subclass as width in x and height in y, e.g. (16, 9).
        val videoRatio = getVideoRatio()
        LogUtils.d("播放器比例：" + videoRatio.x + ":" + videoRatio.y)
        val videoW = videoRatio.x
        val videoH = videoRatio.y
        mViewBinding?.run {
            val layoutParams: ViewGroup.LayoutParams = playViewContainer.layoutParams
            val screenW: Int = ScreenUtil.getScreenWidth(requireContext())
            val screenH: Int = ScreenUtil.getScreenHeight(requireContext())
            val isFullScreen =
                requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (isFullScreen) {
                // In landscape the container fills the dimension that limits it: on a 2340x1080
                // screen (2.17) with 16:9 video (1.78) the screen is wider, so height becomes 1080
                // and width 1080*16/9 = 1920.
                if (screenW / screenH.toFloat() > videoW / videoH.toFloat()) {
                    layoutParams.height = screenH
                    layoutParams.width = screenH * videoW / videoH
                } else {
                    layoutParams.width = screenW
                    // Integer arithmetic multiplies before dividing, so the result is rounded down
                    // once, e.g. 1080*9/16 = 607.
                    layoutParams.height = screenW * videoH / videoW
                }
                playViewContainer.setLayoutParams(layoutParams)
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                }
                mViewBinding?.playViewContainer?.layoutParams = layoutParams
                mViewBinding?.playViewContainer?.enableFullScreenMode(videoW, videoH)
            } else {
                // In portrait the container is pinned only to the parent top and spans the full
                // screen width, with height taken from the ratio.
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.bottomToBottom = ConstraintSet.UNSET
                    layoutParams.topToTop = ConstraintSet.PARENT_ID
                }
                layoutParams.width = screenW
                layoutParams.height = screenW * videoH / videoW
                mViewBinding?.playViewContainer?.layoutParams = layoutParams
                mViewBinding?.playViewContainer?.disableFullScreenMode(videoW, videoH)
            }
            LogUtils.d("重置播放器外部宽高 -> " + +layoutParams.width + ":" + layoutParams.height)
        }
    }

    private fun queryNextDateVideo() {
        // 86,400,000 ms is one day; for a window starting 2024.05.01 00:00 the next start is
        // 2024.05.02 00:00.
        val nextDayStartTime = mSearchStartTime + 24 * 60 * 60 * 1000
        val toDayStartTime = System.currentTimeMillis()
        // A day whose start would be later than now is ignored, so the window never moves into the
        // future.
        if (nextDayStartTime > toDayStartTime) {
            return
        }
        mSearchStartTime = nextDayStartTime
        // Here the end is exactly one day later, while initTime and the calendar set the end to
        // one day minus one second.
        mSearchEndTime = mSearchStartTime + 24 * 60 * 60 * 1000
        val dateString =
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
                mSearchStartTime
            )
        mViewBinding?.dateText?.text = dateString
        this.queryCardVideoList(
            this.mSearchStartTime,
            this.mSearchEndTime,
            this.mCurrentRecordType.typeValue
        )
    }

    private fun queryPreDateVideo() {
        // The new end is one second before the old start, e.g. an old start of 2024.05.02 00:00
        // gives 2024.05.01 23:59:59 to 2024.05.01 00:00.
        mSearchEndTime = mSearchStartTime - 1000
        mSearchStartTime = mSearchStartTime - 24 * 60 * 60 * 1000
        val dateString =
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
                mSearchStartTime
            )
        mViewBinding?.dateText?.text = dateString
        this.queryCardVideoList(
            this.mSearchStartTime,
            this.mSearchEndTime,
            this.mCurrentRecordType.typeValue
        )
    }


    //要先暂停
    fun queryCardVideoList(
        searchBeginTimeInMs: Long,
        searchEndTimeInMs: Long,
        type: Int
    ) {
        // Captured before stopping, because stopCardVideoRecording will clear the player's
        // recording flag.
        val wasRecording = mPlayer?.mRecording == true
        // Playback and any recording are stopped before each query so a new result list never
        // plays over the old clip.
        mPlayer?.stopPlaySDCard()
        mPlayer?.stopCardVideoRecording { }
        if (wasRecording) {
            getMViewModel().recordingStatus = false
            mViewBinding?.playViewContainer?.stopRecordingCountDown()
        }

        mViewBinding?.playViewContainer?.showLoading(90)
        LogUtils.d(
            "查询卡录像，时间："
                    + mSimpleDateFormat.format(searchBeginTimeInMs)
                    + " -> "
                    + mSimpleDateFormat.format(searchEndTimeInMs)
                    + " 类型："
                    + type
        )
        val selectedDevice: LongSeDevice? =
            getMViewModel().mCurrentSelectedDeviceMD.value
        // With no selected device an empty id is sent rather than skipping the query.
        val iotId = selectedDevice?.getDeviceId() ?: ""
        mPlayer?.queryCardVideoList(
            iotId,
            searchBeginTimeInMs,
            searchEndTimeInMs,
            10,
            type
        ) { it ->
            LogUtils.d("卡录像size: " + it.size)
            // The ruler always gets the new list, even when it is empty, so marks from the
            // previous day are cleared.
            mViewBinding?.timeRuler?.setData(it)
            if (it.isNotEmpty()) {
                val beginTimeInMs = it.first().getBeginTimeInMs()
                LogUtils.d(
                    "开始播放卡录像：开始时间：" + mSimpleDateFormat.format(
                        mSearchStartTime
                    ) + "， type:" + mCurrentRecordType
                )
                // Playback is started on the main thread because the result callback may arrive on
                // another thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    startPlayCardVideo(beginTimeInMs)
                }
            } else {
                // An empty result ends the loading indicator in the error state, so no playback is
                // attempted.
                mViewBinding?.playViewContainer?.dismissLoading(LongSePlayState.ON_ERROR)
            }
        }
    }

    internal fun startPlayCardVideo(currentTime: Long) {
        // Offset into the window, e.g. a 00:00 start and a pick at 01:30 gives 5,400,000 ms; a
        // time before the window start gives 0.
        val offset = if (currentTime > mSearchStartTime) currentTime - mSearchStartTime else 0L
        mPlayer?.let {
            // While playing, a pick only seeks; otherwise playback is opened for the whole search
            // window starting at the offset.
            if (it.mPlaying) {
                LogUtils.d("player.seekTo($currentTime, $offset)")
                it.seekTo(currentTime, offset)
            } else {
                val selectedDevice: LongSeDevice? =
                    getMViewModel().mCurrentSelectedDeviceMD.value
                val iotId = selectedDevice?.getDeviceId() ?: ""
                it.startPlaySDCard(
                    iotId,
                    mSearchStartTime,
                    mSearchEndTime,
                    offset,
                    mCurrentRecordType.typeValue
                )
                LogUtils.d(
                    "player.startPlaySDCard("
                            + getMViewModel().mCurrentSelectedDeviceMD.value?.getDeviceId()
                            + ", " +
                            mSearchStartTime
                            + ", " + mSearchEndTime + ", " + offset + ", " + mCurrentRecordType.typeValue
                            + ")"
                )
                // Refreshes the ruler once a second after start, and only if the player already
                // reports it is playing by then.
                lifecycleScope.launch {
                    delay(1000)
                    if (it.mPlaying) {
                        updateTimeRuler()
                    }
                }
            }
        }
    }

    private fun stopTimeRulerRefreshJob() {
        mTimeRulerRefreshJob?.cancel()
        mTimeRulerRefreshJob = null
    }

    private fun startTimeRulerRefreshJob() {
        // Cancelling first keeps at most one refresh loop alive; the loop belongs to
        // lifecycleScope, so it also stops when the fragment's lifecycle ends.
        mTimeRulerRefreshJob?.cancel()
        mTimeRulerRefreshJob = lifecycleScope.launch(Dispatchers.Default) {
            while (isActive) {
                mPlayer?.let {
                    // The loop waits on a background dispatcher but performs each ruler update on
                    // the main thread, once per second while a player exists.
                    launch(Dispatchers.Main) {
                        updateTimeRuler()
                    }
                }
                delay(1000)
            }
        }
    }

    private fun initTime() {
        // Today's zero time plus the raw offset, e.g. plus 28,800,000 ms for a +8 h zone; the end
        // is that start plus one day minus one second.
        mSearchStartTime = TimeUtil.getCurrentDayZeroTimeWithTimeZoneLong() + getTimeRawOffset()
        mSearchEndTime = mSearchStartTime + 24 * 60 * 60 * 1000 - 1000
        val dateString =
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(mSearchStartTime)
        mViewBinding?.dateText?.text = dateString
    }

    /** 显示日期选择对话框 */
    private fun showDatePickerDialog() {
        if (mCalendarPickerDialog == null) {
            mCalendarPickerDialog = CalendarPickerDialog()
            mCalendarPickerDialog?.setOnSelectListener {
                // The picked date gets the same raw-offset shift as initTime, so calendar days and
                // the arrow buttons use matching windows.
                mSearchStartTime = it.time + getTimeRawOffset()
                mSearchEndTime = mSearchStartTime + 24 * 60 * 60 * 1000 - 1000
                val dateString =
                    SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(mSearchStartTime)
                mViewBinding?.dateText?.text = dateString
                LogUtils.d("重新选择日期:$dateString")
                // queryCardVideoList also stops playback, so this call is repeated before the
                // query runs.
                mPlayer?.stopPlaySDCard()
                queryCardVideoList(
                    this.mSearchStartTime,
                    this.mSearchEndTime,
                    this.mCurrentRecordType.typeValue
                )
            }
        }

        mPlayer?.let {
            val videoDaysOfMonth = it.mVideoDaysOfMonth
            // The calendar receives the days that have video only when the player has a non-empty
            // list, so a dialog opened before that keeps its previous marks.
            if (videoDaysOfMonth != null && videoDaysOfMonth.isNotEmpty()) {
                mCalendarPickerDialog?.setVideoDaysOfMonth(videoDaysOfMonth)
            }
        }

        mCalendarPickerDialog?.show(
            parentFragmentManager,
            CalendarPickerDialog::class.java.name
        )
    }


    //屏幕方向变换
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The container is resized again after every configuration change, because its size
        // depends on orientation and screen size.
        resizePlayView()
        //修改viewModel中开关的状态
        val isFullScreen =
            requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        getMViewModel().fullScreen = isFullScreen
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is destroyed; nulling mPlayer makes any late player or coroutine
        // callback that checks mPlayer do nothing.
        release();
    }


    private fun release() {
        LogUtils.d("釋放播放器");
        //释放播放器
        mPlayer?.release();
        mPlayer = null
    }

    /**
     * createPlayer is called only when createRenderView returns non-null, and updateTimeRuler is
     * called on the main thread by both the start-up delay and the refresh loop.
     */
    abstract fun createPlayer(): ILongSeCardPlayer
    abstract fun createRenderView(): View?
    abstract fun getVideoRatio(): Point
    abstract fun updateTimeRuler()
}
