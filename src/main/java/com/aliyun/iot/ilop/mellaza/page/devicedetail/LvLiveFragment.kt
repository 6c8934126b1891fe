/*
 * Shows live video for a list of camera devices in a paged multi-view player and drives a toolbar
 * of actions for the selected device. initView reads the arguments, binds views, fills the grid
 * from the activity-scoped ViewModel's device list and selects its first device. Taps, double
 * taps, page swipes and display-mode changes all go through onDeviceChange, which swaps
 * mCurrentPlayer and its callback. Voice, recording, snapshot, stream, intercom and PTZ actions
 * then use mCurrentPlayer and mDeviceBean, and a lazily built landscape PopupWindow mirrors them
 * with shared state. On resume the current page restarts, after a native login if needed; on stop,
 * recording, intercom and playback end.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.interfaces.PlayerComponent
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenlenia.lsapp.bitdogbro.databinding.LvLivePlayerLayoutFgBinding
import com.fenlenia.lsplat.HsPlayerControl
import com.fenlenia.lsplat.btv.player.NativeHandler
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.mellaza.longsevideo.player.HsMultipleVideoView
import com.mellaza.longsevideo.player.HsPlayerManager
import com.mellaza.longsevideo.view.DisplayModePop
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.OperateBean
import com.hs.smart.bean.SuportOperation
import com.hs.smart.bean.cloud.HsOrderSate
import com.hs.smart.bean.response.nvr.NVRChannelAlarmConfig
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.enums.EDeviceOpt
import com.hs.smart.interfaces.HsActionCallback
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.iotplayers.enums.ActionTypeEnum
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.BvLivePlayer
import com.hs.smart.iotplayers.player.action.SystemEventService
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback
import com.hs.smart.iotplayers.player.interfaces.ILongSeLivePlayer
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.MainHandler
import com.hs.smart.util.MyPermissionUtils
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.ScreenTools
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.TimeStatistics
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.EditInputPop
import com.hs.smart.view.PtzCtrlView
import com.hs.smart.view.RockerView
import com.hs.smart.view.SendVoiceReplyChoosePopup
import com.aliyun.iot.ilop.mellaza.pop.TipPop
import com.xc.lvision.R

import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException
import kotlin.text.Regex

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the base fragment, it serves as the PlayerComponent whose release() frees the live
 * players, as the click listener for containerMyService and talkImg, as the flow-notify listener
 * that pops the data-usage tip, and as the joystick callback whose move methods turn rocker
 * directions into PTZ action codes.
 */
class LvLiveFragment : BaseMVVMFragment<DevicePreviewViewModel, LvLivePlayerLayoutFgBinding>(),
    PlayerComponent,
    View.OnClickListener, SystemEventService.FlowNotifyListener, RockerView.ActionCallback {

    /**
     * Raised to Int.MAX_VALUE while a PTZ move is running and set back to 5 by ptzCancelMove, so
     * it reflects whether the camera is currently being steered.
     */
    protected var mHideOptViewCountDownTime = 5

    private final val DEFAULT_STEP = 5

    // 当前功能项
    private var currentFunction = 0

    // 摇杆的方向
   private var currentRocker: Int = 0

    // 摇杆的具体动作
   private var currentPtzAction: Int = 0

    /**
     * Views of the snapshot/recording tip strip, all looked up inside llSnapshotTips in initViews;
     * showSnapshotTips fills and shows the strip and hides it again after five seconds.
     */
    private var mIvSnapshot: ImageView? = null
    private var mTvSnapshot: TextView? = null
    private var mBtnViewSnapshot: View? = null
    private var mBtnCloseSnapshotTipsView: View? = null
    private var mSnapshotTipsLinearlayout: View? = null

    // 清晰度切换Ui
    private var streamSelectBtn: AppCompatImageView? = null
    /**
     * Landscape copy of the stream button; it stays null until showLandPop inflates the popup, so
     * setStreamStatus updates it with a null-safe call.
     */
    private var streamSelectLandBtn: AppCompatImageView? = null

    /**
     * Landscape PTZ views from the popup layout; they are null until the first showLandPop, which
     * is why initRockerView and resetPtzIconView reach them through null-safe calls.
     */
    private var horRockerView: PtzCtrlView? = null
    private var btnHorClosePtzPanel: View? = null
    private var btnClosePtz: View? =null
    private var horPtzIcon: ImageView? = null

    private var recordBtn: AppCompatImageView? = null

    private var captureBtn: AppCompatImageView? = null


    // 音频播放
    private var voice_setting: ImageView? = null

    // 全屏播放
    private var fullScreenBtn: AppCompatImageView? = null

    // 录像功能
    private var recordLl: View? = null

    // 预览功能布局
    private var preViewRel: View? = null

    // 时间戳
    private var timemills: Long = 0

    /**
     * Portrait intercom icon; clicking it in onClick stops an active intercom, and
     * setIntercomIconStatus swaps its image.
     */
    private var talkImg: ImageView? = null

    /**
     * Portrait intercom timer; its base is copied to the landscape timer when the popup is built
     * during a running intercom so both show the same elapsed time.
     */
    private var portTimeMin: Chronometer? = null

    /**
     * Landscape popup controls, all assigned on the first showLandPop and reused by every later
     * show.
     */
    private var landspace_screenshot: ImageView? = null
    private var landspace_video: ImageView? = null
    private var landspace_voice: ImageView? = null
    private var landspace_orignscreen: ImageView? = null
    private var landspaceTime: Chronometer? = null
    private var landspaceTimeBg: View? = null
    private var landspaceSpeek: ImageView? = null //全屏，对讲


    /**
     * Host activity taken in initView with an unchecked cast, so a host of any other type throws
     * there; onDeviceChange uses it with !! to set the current device and title.
     */
    private var devicePreviewActivity: DevicePreviewActivity? = null

    private var collectionPop: EditInputPop? = null

    private var functions: List<OperateBean>? = null

    /** 全屏pop  */
    private var landspacePop: PopupWindow? = null
    /**
     * Root of the landscape popup; a tap on it dismisses the popup.
     */
    private var landspaceRelParent: View? = null

    /**
     * Identity read from the key_identity_id argument and stored with every recorded video entry
     * written to DeviceMediaDBTable.
     */
    private var identityID: String? = null

    /**
     * Set by release() so the players are released and EventBus is unregistered only once, even if
     * release is reached from more than one path.
     */
    private var isRelease = false

    /** 会员信息 */
    private var containerMyService: View? = null
    /**
     * Device looked up in DeviceCaches from the device_id argument; null when there are no
     * arguments or the id is unknown.
     */
    private var mEntranceDeviceBean: LongSeDevice? = null
   /**
    * Selected device; only onDeviceChange assigns it, and many methods dereference it with !!, so
    * they rely on a selection having been made.
    */
   private var mDeviceBean: LongSeDevice? = null

    // 对当前的摄像头操作支持的能力
    private val mSupportMap = HashMap<String, SuportOperation>()

    // 功能名, 类型
    private val mOperateBeanMap = HashMap<String, List<OperateBean>>()
    /**
     * Player for mDeviceBean, fetched from HsPlayerManager in onDeviceChange; every toolbar action
     * checks its isPlaying, isTalking, isMute or mRecording state.
     */
    private var mCurrentPlayer: BvLivePlayer? = null

    /**
     * Counts onResume calls.
     */
    private var mResumeTime = 0
    /**
     * Time of the last recording start or successful stop; startOrStopRecordingMp4 ignores taps
     * within 1000 ms of it and only stops a recording at least 2000 ms after it.
     */
    private var startRecordTime: Long = 0
    /**
     * Set on each display-mode switch; double taps within 1200 ms of it are ignored so a switch
     * can finish before another starts.
     */
    private var mLastSwitchModeTime: Long = 0
    private var mTimeStatistics: TimeStatistics? = null

    // 设备信息列表展示的adapter
    private var deviceOptRecyclerView: RecyclerView? = null
   /**
    * Operation panel container; initOptPanel hides it when the selected device yields no operation
    * items.
    */
   private var functionPannel: View? = null
    /**
     * Permissions requested in initView with request code 112.
     */
    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Localized reply texts loaded in getIntentData; getSendReplysByString indexes into it by
     * position.
     */
    private var mSendVoiceReplyList: List<String>? = null
    private var sendVoiceReplyChoosePopup: SendVoiceReplyChoosePopup? = null

    /**
     * Created once by initOptPanel and reused, with its data list replaced, on each device change.
     */
    private var mDeviceOptListAdapter: LiveDeviceOperationAdapter? = null

    /**
     * Last alarm configuration built by setNVRAlarmConfig; its failure callback flips the
     * requested flag back on this object.
     */
    private var mCurrentChannelAlarmConfig: NVRChannelAlarmConfig? = null

    /**
     * Registered in onResume only while the native platform is not logged in. When a login
     * response reports code 0 and percent 100, it posts startLivePage for the current page to the
     * main thread and unregisters itself, so it acts at most once per registration.
     */
    private val nativeMsgListener: NativeHandler.NativeMsgListener = object : NativeHandler.NativeMsgListener {
        override fun onHandleMsg(msg: Message) {
            // Only this one message id carrying a JniResponseBean is examined; every other message
            // is ignored.
            if (msg.what == 7827 && msg.obj is JniResponseBean) {
                val jniResponseBean = msg.obj as JniResponseBean
                if (jniResponseBean.getType() == "login" && jniResponseBean.getResponseCode() == 0 && jniResponseBean.getPercent() == 100) {
                    LogUtils.d("登录成功")
                    MainHandler.getInstance().post {
                        mMultipleDeviceLivePlayer!!.startLivePage(mMultipleDeviceLivePlayer!!.currentPage)
                    }
                    // Removal happens inside the callback, so a later onResume that still finds no
                    // login registers the listener again.
                    NativeHandler.getInstance().removeHandleMsgListener(this)
                }
            }
        }
    }

    /**
     * Keeps the offline toast to one per joystick gesture; each move method sets it after toasting
     * and actionUp clears it.
     */
    private var isTip = false

    /**
     * Paged grid of player cells; a pageSize of 1 means single view, and several methods treat any
     * other page size as multi-view.
     */
    private var mMultipleDeviceLivePlayer: HsMultipleVideoView? = null

    /**
     * View container of mCurrentPlayer, refreshed in onDeviceChange; recording countdown and
     * bitrate text are shown on it.
     */
    private var mBasePlayerView: BaseLongSePlayerView? = null

    /**
     * Layout whose size the ratio methods set; the landscape popup takes its width and height when
     * first built.
     */
    private var playerContainer: FrameLayout? = null

    /**
     * Uses the activity rather than the given owner, so this ViewModel, with its device list,
     * display mode and LiveData, is shared with the host activity.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): DevicePreviewViewModel {
        return super.createViewModel(requireActivity())
    }

    /**
     * Order matters: arguments are read before the views are built so currentFunction and the
     * reply list are ready, initViews builds the player and schedules the first selection, the
     * audio permission request has an empty result callback, and changeUi finally applies
     * currentFunction.
     */
    override fun initView() {
        mTimeStatistics = TimeStatistics()
        devicePreviewActivity = activity as DevicePreviewActivity?
        getIntentData()
        initViews()
        MyPermissionUtils.checkAndRequestMorePermissions(activity, permissions, 112)
        {
        }
        changeUi()
    }

    /**
     * Height follows the screen width and the given ratio with integer math; for a 1080 px wide
     * screen at 16:9 the height is 1080 * 9 / 16 = 607.
     */
    private fun changeVideoViewRatio(widthRatio: Int, heightRatio: Int) {
        var layoutParams = playerContainer!!.layoutParams
        val screenWidth = ScreenUtil.getScreenWidth(requireContext())
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = screenWidth * heightRatio / widthRatio
        playerContainer!!.layoutParams = layoutParams
       LogUtils.d("重新设置宽高比 $widthRatio:$heightRatio width:${layoutParams.width} height:${layoutParams.height}")
    }

    /**
     * The orientation test divides integers; a 2340 x 1080 screen gives 2340 / 1080 = 2, takes the
     * 16:9 branch and gets width 1080 * 16 / 9 = 1920, while a 1080 x 2340 screen gives 0 and gets
     * height 1080 * 9 / 16 = 607.
     */
    private fun changeFullVideoViewRatio() {
        var screenHeight = ScreenUtil.getScreenHeight(requireContext())
        var screenWidth = ScreenUtil.getScreenWidth(requireContext())
        val widthRatio: Int
        val heightRatio: Int
        if (screenWidth / screenHeight > 1) {
            widthRatio = 16
            heightRatio = 9
            screenWidth = screenHeight * widthRatio / heightRatio
        } else {
            widthRatio = 9
            heightRatio = 16
            screenHeight = screenWidth * widthRatio / heightRatio
        }
        var layoutParams = playerContainer!!.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = screenHeight
        playerContainer!!.layoutParams = layoutParams
        LogUtils.d("重新设置宽高比  width:" + layoutParams.width + " height:" + layoutParams.height)
    }

    /**
     * Does nothing until the player grid has an adapter. With the platform logged in, the current
     * page restarts at once; otherwise the login listener is registered and HsPlayerControl is
     * initialized, and the page starts when the login response arrives.
     */
    override fun onResume() {
        super.onResume()
        mResumeTime++
        mMultipleDeviceLivePlayer ?: return
        if (mMultipleDeviceLivePlayer!!.getAdapter() == null) {
            return
        }
        if (PlatformManager.getInstance().isLogin()) {
            LogUtils.d("--已登录--")
           mMultipleDeviceLivePlayer!!. startLivePage(mMultipleDeviceLivePlayer!!.currentPage)
        } else {
            LogUtils.d("--未登录--等待登录--")
            NativeHandler.getInstance().addHandleMsgListener(nativeMsgListener)
            HsPlayerControl.getInstance().init(HSApplication.getInstance())
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Returns when detached. An active recording is stopped without showing the tip strip and an
     * active intercom is closed before all playback stops, so neither keeps running after playback
     * stops.
     */
    override fun onStop() {
        super.onStop()
        activity ?: return
        LogUtils.d("LvLiveFragment:onStop():stopLiveAll()")
        if (mCurrentPlayer?.mRecording == true) {
            startOrStopRecordingMp4(false)
        }
        if (mCurrentPlayer?.isTalking() == true) {
            mCurrentPlayer!!.stopIntercom()
        }
        stopLiveAll()
    }

    private fun stopLiveAll() {
        mMultipleDeviceLivePlayer!!.stopPlayAll()
    }

    /**
     * release() frees the live players and unregisters from EventBus; its flag keeps a second call
     * from repeating that.
     */
    override fun onDestroy() {
       super.onDestroy()
        release()
    }

    // 初始化操作
    private fun initViews() {
        //对讲
        getMViewBinding()?.apply {
            // This button only hides the intercom panel; the intercom itself is stopped through
            // talkImg or the landscape talk button.
            btnCloseIntercomPanel.setOnClickListener {
                getMViewBinding()?.interComPanel?.visibility = View.GONE
            }
            // Opens the message list for the master id when the device has one, otherwise for its
            // unique id.
            messageCard.setOnClickListener{
                mDeviceBean?.run{
                    ActivityJumpUtil.startDeviceMessageListActivity(getMasterId() ?: uniqueId)
                }
            }
        }
        btnClosePtz = findViewById(R.id.btnClosePtzPanel)
        deviceOptRecyclerView = findViewById(R.id.deviceOptRecyclerView)
        functionPannel = rootView.findViewById(R.id.functionPannel)
        containerMyService = rootView.findViewById(R.id.containerMyService)
        mSnapshotTipsLinearlayout = rootView.findViewById(R.id.llSnapshotTips)
        mIvSnapshot = mSnapshotTipsLinearlayout!!.findViewById(R.id.ivSnapshot)
        mTvSnapshot = mSnapshotTipsLinearlayout!!.findViewById(R.id.tvSnapshotTips)
        mBtnViewSnapshot = mSnapshotTipsLinearlayout!!.findViewById(R.id.tvViewSnapshot)
        mBtnCloseSnapshotTipsView = mSnapshotTipsLinearlayout!!.findViewById(R.id.ivCloseSnapshotTips)
        preViewRel = rootView.findViewById(R.id.preViewRel)

        // 点击播放区域，横竖屏容器
        preViewRel = rootView.findViewById(R.id.preViewRel)

        // 获取时间戳
        timemills = System.currentTimeMillis()
        streamSelectBtn = rootView.findViewById(R.id.streamselect)
        talkImg = rootView.findViewById(R.id.talkImg)
        portTimeMin = rootView.findViewById(R.id.portTimeMin)

        // The multi-view player grid that initPlayerView wires and fills.
        mMultipleDeviceLivePlayer = rootView.findViewById(R.id.player)

        playerContainer = rootView.findViewById(R.id.video_panel_rl)

        captureBtn = rootView.findViewById(R.id.capture_btn)
        recordBtn = rootView.findViewById(R.id.record_btn)

        voice_setting = rootView.findViewById(R.id.voice_setting)
        recordLl = rootView.findViewById(R.id.record_rl)
        fullScreenBtn = rootView.findViewById(R.id.exo_zoom_tbtn)

        // Posts the ViewModel's playback type to playTypeMD so observers of that LiveData react to
        // the playback request.
        getMViewBinding()?.playbackCard?.setOnClickListener {
            mViewModel!!.playTypeMD.postValue(mViewModel!!.mPlaybackType)
        }

        containerMyService!!.setOnClickListener(this)
        talkImg!!.setOnClickListener(this)

        // 清晰度切换
        streamSelectBtn!!.setOnClickListener {
            changeChannelStream()
        }

        //音量
        voice_setting!!.setOnClickListener {
            onVoiceBtnClick()
        }
        //截图
        captureBtn!!.setOnClickListener {
            snapshot()
        }
        //录像
        recordBtn!!.setOnClickListener {
            // Only acts while the player is playing; since startOrStopRecordingMp4 toggles, the
            // same button both starts and stops recording.
            mCurrentPlayer?.run {
                if (isPlaying()) {
                    startOrStopRecordingMp4(true)
                }
            }
        }
        //全屏
        fullScreenBtn!!.setOnClickListener(View.OnClickListener {
            mSnapshotTipsLinearlayout!!.visibility = View.GONE
            // Landscape is requested only from portrait; the player is resized in
            // onConfigurationChanged when the configuration changes.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        })
        // Toggles the portrait PTZ panel through the same path as the PTZ operation item.
        btnClosePtz?.setOnClickListener{showOrDismissPtzView()}

        // At this point the landscape rocker is still null, so only the portrait PTZ view gets its
        // callbacks here; showLandPop calls initRockerView again once the landscape rocker exists.
        initRockerView()

        //        播放器控件区域
        initPlayerView()
        addPtzBtn()
    }

    private fun zoomCurrentPlayerView(zoom: Boolean) {
        val player = mCurrentPlayer ?: return
        if (player.isPlaying() || player.isPause()) {
            val container = player.getPlayViewContainer()?:return
            container.getRealRenderView()
        }
    }

    /**
     * Ignored unless playing. enableVoice applies the mute change after a 500 ms delay, so the
     * button icon is set right away here and set again when the delayed change runs.
     */
    private fun onVoiceBtnClick() {
        mCurrentPlayer ?: return
        if (mCurrentPlayer!!.isPlaying()) {
            if (mCurrentPlayer!!.isMute()) {
                enableVoice(true)
                setVoiceBtnStatus(true)
            } else {//开始播放视频声音
                enableVoice(false)//关闭声音
                setVoiceBtnStatus(false)
            }
        }
    }

    /**
     * Display mode 0 means no manual choice, so the smallest of 1, 4, 8 or 16 cells that fits the
     * list is used: 5 devices give 8 cells, 20 devices give 16 cells on two pages. Listeners are
     * attached before init, and the first device is selected 100 ms later, so the list must not be
     * empty.
     */
    private fun initPlayerView() {
        changeVideoViewRatio(16, 9)
        var displayMode = mViewModel!!.displayMode
        if (displayMode == 0) {//未手动触发切换模式，自动切换模式
            val size = mViewModel!!.mSingleModeList.size
            displayMode = when {
                size <= 1 -> 1
                size <= 4 -> 4
                size <= 8 -> 8
                else -> 16
            }
        }
        mViewModel!!. displayMode = displayMode

        // Selections from the display-mode popup arrive here; after switching, the current device
        // is re-selected 100 ms later, which with an unchanged device only refreshes the stream
        // icon and the grid highlight.
        mViewModel!!. switchDisplayModeMD.observe(this) {
            switchDisplayMode(it, mDeviceBean)
            MainHandler.getInstance().postDelayed({
                onDeviceChange(mDeviceBean!!)
            }, 100)
        }
       // When the activity is not held in portrait, each tap toggles the landscape popup; a tapped
       // cell with a device id also becomes the selection.
       mMultipleDeviceLivePlayer!!.setSingleTapListener { clickDeviceBean ->
            LogUtils.d("选中:${clickDeviceBean.getDeviceNickName()}")
            if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (landspacePop == null) {
                    showLandPopupWindow(true)
                }
                else if (landspacePop!!.isShowing) {
                    showLandPopupWindow(false)
                } else {
                    showLandPopupWindow(true)
                }
            }
            if (!TextUtils.isEmpty(clickDeviceBean.getDeviceId())) {
                onDeviceChange(clickDeviceBean)
            }
        }

        // Selects the cell's device and starts its live stream; onDeviceChange fetches a new
        // player only when the device differs from the current one.
        mMultipleDeviceLivePlayer!!.setOnPlayBtnClickListener {
            onDeviceChange(it)
            mCurrentPlayer!!.startLive()
        }

        // Toggles between single view and the last multi-view size: in a 4-cell grid a double tap
        // shows that device alone, and a second double tap restores the 4-cell grid saved by
        // switchDisplayMode.
        mMultipleDeviceLivePlayer!!.setDoubleTapListener {clickDeviceBean ->
            if (System.currentTimeMillis() - mLastSwitchModeTime > 1200) {
                if (mMultipleDeviceLivePlayer!!.pageSize != 1) {
                    switchDisplayMode(1, clickDeviceBean)
                } else {
                    switchDisplayMode(mMultipleDeviceLivePlayer!!.lastMultiplePageSize, clickDeviceBean)
                }
                MainHandler.getInstance().postDelayed({
                    onDeviceChange(clickDeviceBean!!)
                }, 100)
            }
        }

       // Swiping is locked for one second after each page change. A real page change stops all
       // other pages, starts the new one and selects its first device.
       mMultipleDeviceLivePlayer!!.setOnPageChangeCallback { startPage, endPage ->
            mMultipleDeviceLivePlayer!!.setScrollEnable(false)
           MainHandler.getInstance().postDelayed({
               mMultipleDeviceLivePlayer!!.setScrollEnable(true)
           },1000)
            if (startPage!= endPage) {
                mMultipleDeviceLivePlayer!!.stopPlayExcludePage(endPage)
                mMultipleDeviceLivePlayer!!.startLivePage(endPage.toInt())
                val pageDeviceList = mMultipleDeviceLivePlayer?.getPageDeviceList(endPage.toInt())
                if (pageDeviceList?.isNotEmpty() == true) {
                    onDeviceChange(pageDeviceList!![0])
                }
            }
        }
        // Built with the full device list and the chosen cell count per page.
        mMultipleDeviceLivePlayer!!.init(mViewModel!!.mSingleModeList,1,displayMode)
        MainHandler.getInstance().postDelayed({
            onDeviceChange(mViewModel!!.mSingleModeList[0]!!)
       },100)
    }

    /**
     * A no-op when the mode is unchanged. Every device's stream is reset, 0 in single view and 1
     * in multi-view, and the page holding the selected device is index / mode: device index 9 in
     * 4-cell mode lands on page 2. The old multi-view size is saved for double-tap return, and 100
     * ms later only that page plays.
     */
    private fun switchDisplayMode(displayMode: Int, selectedDeviceBean: LongSeDevice?) {
        if (mViewModel!!.displayMode == displayMode) {
            return
        }
        LogUtils.w("切换多屏模式，displayMode: $displayMode")
        mViewModel!!.displayMode = displayMode
        var selectedPageIndex = 0

        for (i in 0 until mViewModel!!.mSingleModeList.size) {
           val deviceBean = mViewModel!!.mSingleModeList[i]
            // No break, so if several entries match, the last matching index wins.
            if (deviceBean.theSameDevice(selectedDeviceBean)) {
                selectedPageIndex = i
            }

            if (displayMode == 1) {
                deviceBean.setPendingStream(0);
                deviceBean.setCurrentStream(0);
            } else {
                deviceBean.setPendingStream(1);
                deviceBean.setCurrentStream(1);
            }
        }

        val page = selectedPageIndex / displayMode
        val originPageSize = mMultipleDeviceLivePlayer!!.pageSize
        if (originPageSize != 1) {
           mMultipleDeviceLivePlayer!!.lastMultiplePageSize = originPageSize
        }
        mLastSwitchModeTime = System.currentTimeMillis()
        mMultipleDeviceLivePlayer!!.resetPageSize(displayMode, page)
        MainHandler.getInstance().postDelayed({
           mMultipleDeviceLivePlayer!!.stopPlayExcludePage(page)
           mMultipleDeviceLivePlayer!!.startLivePage(page)
        }, 100)
    }

    /**
     * The stream icon and the grid highlight are refreshed on every call. When the device differs,
     * the old player is muted, its intercom closed and its callback cleared, the new player and
     * its callback are attached, and the activity, operation panel, service entry, zoom controls
     * and message/playback cards follow the new device.
     */
    private fun onDeviceChange(selectedDeviceBean: LongSeDevice) {
        LogUtils.w("onDeviceChange->${selectedDeviceBean.getDeviceNickName()}")
        setStreamStatus(selectedDeviceBean.hsPlayerStream())

        mMultipleDeviceLivePlayer!!.notifySelectedPlayerChange(selectedDeviceBean, mDeviceBean)

        // Compares with equals, so re-selecting the current device skips player swapping and panel
        // rebuilding.
        if (selectedDeviceBean != mDeviceBean) {
            mCurrentPlayer?.run {
                mute(true)
                if (isTalking()) {
                    enableIntercom(false)
                    setIntercomIconStatus(false)
                }
                // Clearing the callback stops the old player's later events from changing buttons
                // that now belong to the new selection.
                setLongSeLiveCallback(null)
            }

            mDeviceBean = selectedDeviceBean
            mCurrentPlayer = HsPlayerManager.getPlayer(selectedDeviceBean, 1,false)
            mCurrentPlayer?.run {
                mBasePlayerView = getPlayViewContainer()
                // Record and voice buttons are synced from the new player's own state, since each
                // device's player keeps its own recording and mute flags.
                resetRecordBtn(mRecording)
                setVoiceBtnStatus(!isMute())
                // Every callback posts to the main handler because the player may report from
                // another thread.
                setLongSeLiveCallback(object : ILongSeLiveCallback {
                    override fun onVoiceStatusChange(enable: Boolean) {
                        MainHandler.getInstance().post {
                            setVoiceBtnStatus(enable)
                        }
                    }

                    override fun onIntercomStart() {
                        LogUtils.d("onIntercomStart")
                        MainHandler.getInstance().post {
                            setIntercomIconStatus(true)
                        }
                    }

                    override fun onIntercomClose() {
                        LogUtils.d("onIntercomClose")
                        MainHandler.getInstance().post {
                            setIntercomIconStatus(false)
                        }
                    }

                    // A stop resets the intercom icon, record button and countdown; the stream
                    // icon is refreshed on every state change.
                    override fun onPlayStateChange(playState: LongSePlayState) {
                        MainHandler.getInstance().post {
                            if (playState == LongSePlayState.ON_STOP) {
                                LogUtils.d("playState == LongSePlayState.ON_STOP")
                                setIntercomIconStatus(false)
                                resetRecordBtn(false)
                                mBasePlayerView?.stopRecordingCountDown()
                            }
                            setStreamStatus(mDeviceBean!!.hsPlayerStream())
                        }
                    }

                    override fun onError(errorCode: Int) {
                    }
                })
            }

            //当前选中设备，
            devicePreviewActivity!!.setCurrentPlayingDevice(mDeviceBean)
            devicePreviewActivity!!.setActivityTitle(mDeviceBean)
            parseNVRIPCCapability()
            // For a device that can use cloud storage, the service entry appears only when it is
            // not shared and has no active VIP.
            if (mDeviceBean!!.canUseCloudStorage()) {
                if (mDeviceBean!!.canUseCloudStorage() && !mDeviceBean!!.isOpenVip() && !mDeviceBean!!.isShare()) {
                    containerMyService!!.visibility = View.VISIBLE
                } else {
                    containerMyService!!.visibility = View.GONE
                }
            }

            mDeviceBean?.run {
                getMViewBinding()?.apply {
                    ptzView.showZoomFocus(supportZoomFocs())
                    horRockerView?.showZoomFocus(supportZoomFocs())

                    messageCard.visibility = if(hasAlarmMessagePermission()) View.VISIBLE else View.GONE
                    playbackCard.visibility = if(hasPlayBackPermission()) View.VISIBLE else View.GONE
                    // The spacer appears only when both the message and playback cards are
                    // visible.
                    space.visibility = if(hasPlayBackPermission() && hasAlarmMessagePermission()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * One callback serves both the portrait PTZ view and the landscape rocker. For an offline
     * device four action codes are refused with the offline toast; every other action is forwarded
     * to the ViewModel.
     */
    private fun initRockerView() {
        val actionCallback = object : HsActionCallback {
            override fun onAction(action: Int) {
                LogUtils.d("OnClickActionCallback = $action")
                mDeviceBean?.run {
                    if (!isOnLine() && (action == 17 || action == 19 || action == 23 || action == 21)) {
                        offLineTip()
                        return
                    }
                    mViewModel!!.ptzActionControl(action, this)
                }
            }

        }
        horRockerView?.setCallback(this)
        horRockerView?.setActionCallback(actionCallback)
        horRockerView?.showZoomFocus(mDeviceBean?.supportZoomFocs() == true)

        getMViewBinding()?.ptzView?.apply {
            setActionCallback(actionCallback)
            setCallback(this@LvLiveFragment)
            showZoomFocus(mDeviceBean?.supportZoomFocs() == true)
        }
    }

    /**
     * 获取停止时的操作码
     */
    private fun getPtzEndCode(lastRocker: Int): Int {
        return when (lastRocker) {
            1 -> {
                ActionTypeEnum.ALI_PTZCONTROLTYPE_UP_STOP_LSP.code
            }
            2 -> {
                ActionTypeEnum.ALI_PTZCONTROLTYPE_DOWN_STOP_LSP.code
            }
            3 -> {
                ActionTypeEnum.ALI_PTZCONTROLTYPE_LEFT_STOP_LSP.code
            }
            4 -> {
                ActionTypeEnum.ALI_PTZCONTROLTYPE_RIGHT_STOP_LSP.code
            }
            else -> {
                -1
            }
        }
    }

    /**
     * 从fragment中获取传递的数据
     */
    private fun getIntentData() {
        // Without arguments the entrance device stays null and currentFunction stays 0, so the
        // preview layout is shown.
        val bundle = arguments
        if (bundle != null) {
            val deviceId = bundle.getString("device_id")
            mEntranceDeviceBean = DeviceCaches.getInstance().getDeviceByUniqueId(deviceId)
            identityID = bundle.getString("key_identity_id")
            currentFunction = bundle.getInt("key_function")
        }
        val replys = resources.getStringArray(com.hs.http.R.array.send_voice_reply_arrays)
        // The reply texts are copied into an immutable list used by getSendReplysByString.
        mSendVoiceReplyList = listOf(*replys.copyOf())
    }

    // 预览界面和控制界面ui切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventResult: EventResult) {
        // 判断lv直播Fragment是否正在working，
        // 以防止发送eventBus的广播之后，所有监听器都做出响应。
        if (isShowing) {
            val requestUrl = eventResult.requestUrl
            if (requestUrl == "live_control") {
                val index = 0
                currentFunction = index
                log("changeUi a $index")
                changeUi()
            } else if (requestUrl == "live_rocker") {
                val index = 1
                currentFunction = index
                log("changeUi$index")
                changeUi()
            }
        }
    }

    private fun log(msg: String) {
        LogUtils.i(msg)
    }

    // 控制ui的展示
    private fun changeUi() {
       log("changeUi $currentFunction")

        // Values other than 0 and 1 leave both layouts as they are.
        when (currentFunction) {
            0 -> {
                preViewRel!!.visibility = View.VISIBLE
                getMViewBinding()!!.ptzPanel.visibility = View.GONE
            }
            1 -> {
                preViewRel!!.visibility = View.GONE
                getMViewBinding()!!.ptzPanel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hidden when no device is selected, when it lacks intercom support or when its capability is
     * null.
     */
    private fun showTalkImg() {
        mDeviceBean ?: let {
            talkImg?.visibility = View.GONE
            return
        }

        if (mDeviceBean?.supportInterCom() == true && mDeviceBean?.capability != null) {
            talkImg?.visibility = View.VISIBLE
        } else {
            talkImg?.visibility = View.GONE
        }
    }

    private fun parseNVRIPCCapability() {
        initOptPanel()
    }


    /**
     * Items come from the selected device: the three alarm items need a "4" in share_permission
     * plus the matching capability flag equal to 1, intercom needs support plus NVR channel,
     * ownership or permission, PTZ needs support plus ownership or permission, and share needs
     * ownership. An owned device with intercom and PTZ support and null share_permission gets
     * three items. A null capability gives none.
     */
    private fun initOptPanel()
    {
        val itemDatas = mutableListOf<LiveDeviceOperationAdapter.OperationItem>()
        mDeviceBean?.run {
            capability?.let { capability ->
                if (share_permission?.contains("4") == true) {//人工告警
                    if (capability.warningLampSupport != null && capability.warningLampSupport == 1) {
                        itemDatas.add(LiveDeviceOperationAdapter.OperationItem(EDeviceOpt.OPT_LIGHT_ALARM,
                            getString(com.hs.http.R.string.addx_live_handalarm),
                            com.hs.main.R.drawable.lv_selector_hand_alarm_bg))
                    }
                    if (capability.alarmSoundSupport != null && capability.alarmSoundSupport == 1) {
                        itemDatas.add(LiveDeviceOperationAdapter.OperationItem(EDeviceOpt.OPT_SOUND_ALARM,
                            getString(com.hs.http.R.string.alarm_sound),
                            com.hs.main.R.drawable.lv_selector_alarm_sound))
                    }
                    if (capability.manualAlarmSupport != null && capability.manualAlarmSupport == 1) {
                        itemDatas.add(
                            LiveDeviceOperationAdapter.OperationItem(
                                EDeviceOpt.OPT_ONE_KEY_ALARM,
                                getString(com.hs.http.R.string.hs_device_one_key_alarm),
                                com.hs.main.R.drawable.lv_selector_alarm_sound
                            )
                        )
                    }
                }
                if ((mDeviceBean!!.isNvrIPC() || !mDeviceBean!!.isShare() || hasIntercomPermission()) && supportInterCom()) {
                    itemDatas.add(
                        LiveDeviceOperationAdapter.OperationItem(
                            EDeviceOpt.OPT_INTERCOM,
                            getString(com.hs.http.R.string.hs_play_talk),
                            com.hs.main.R.drawable.ic_mic_gray
                        )
                    )
                }
                if ((!isShare() || hasPtzPermission()) && supportPTZSupport()) {
                    itemDatas.add(
                        LiveDeviceOperationAdapter.OperationItem(
                            EDeviceOpt.OPT_PTZ,
                            getString(com.hs.http.R.string.hs_device_ptz),
                            com.hs.main.R.drawable.ic_ptz_gray
                        )
                    )
                }
                if (!isShare()) {
                    itemDatas.add(
                        LiveDeviceOperationAdapter.OperationItem(
                            EDeviceOpt.OPT_SHARE,
                            getString(com.hs.http.R.string.device_share),
                            com.hs.main.R.drawable.icon_share
                        )
                    )
                }
            }
        }

        // With no items the panel is hidden and the adapter is left as it was.
        if (itemDatas.isEmpty()) {
            functionPannel?.visibility = View.GONE
        } else {
            functionPannel?.visibility = View.VISIBLE
            // The adapter is built once, four columns wide, from the list's width, or from the
            // screen width minus the horizontal margin when the list view is missing.
            val adapter = mDeviceOptListAdapter ?: run {
                val deviceDetailParentWidth = if (null == deviceOptRecyclerView) {
                    ScreenUtil.getScreenWidth(requireActivity()) - requireActivity().resources.getDimensionPixelSize(com.hs.main.R.dimen.hs_common_margin_screen_horizontal)
                } else {
                    deviceOptRecyclerView!!.width
                }
                LiveDeviceOperationAdapter(deviceDetailParentWidth, 4)
            }
            adapter.apply {
                setDataList(itemDatas)
                setFunctionCallAction { id ->
                    onFunctionCall(id)
                }
            }
            mDeviceOptListAdapter = adapter
            deviceOptRecyclerView?.run {
                setAdapter(adapter)
                layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    /**
     * Alarm and intercom options need a playing stream and otherwise show the not-ready toast.
     * Intercom here only turns on, never off, and shares the 1000 ms debounce with the landscape
     * talk button. Any option not listed throws NoWhenBranchMatchedException.
     */
    private fun onFunctionCall(functionId: EDeviceOpt) {
        if (mDeviceBean == null) return

        when (functionId) {
            EDeviceOpt.OPT_SOUND_ALARM -> {
                if (mCurrentPlayer?.isPlaying() == true) {
                    setNVRAlarmConfig(functionId)
                }else {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.device_not_ready), Toast.LENGTH_SHORT)
                }
            }

            EDeviceOpt.OPT_LIGHT_ALARM -> {
                if (mCurrentPlayer?.isPlaying() == true) {
                    setNVRAlarmConfig(functionId)
                }else {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.device_not_ready), Toast.LENGTH_SHORT)
                }
            }

            EDeviceOpt.OPT_INTERCOM -> {
                //对讲
                // 确保每一次点击，耗费的时间不小于指定毫秒数
                if (mCurrentPlayer?.isPlaying() == true) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - mLastTalkActionTime > 1000) {
                        mLastTalkActionTime = currentTime
                        if (!mCurrentPlayer!!.isTalking()) {
                            enableIntercom(true)
                        }
                    }
                }else {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.device_not_ready), Toast.LENGTH_SHORT)
                }
            }

            EDeviceOpt.OPT_PTZ -> {
                showOrDismissPtzView()
            }

            EDeviceOpt.OPT_SHARE -> {
                mDeviceBean?.run {
                    // Hub and NVR channel devices are shared through their parent device's id; any
                    // other device uses its own id.
                    val deviceId = if(isHubIpc() || isNvrIPC()) getParentDevice()?.getDeviceId() else this.getDeviceId()
                    ARouter.getInstance().build("/main/sharedevice/manager").withString("device_id", deviceId)
                        .navigation()
                }
            }

            EDeviceOpt.OPT_ONE_KEY_ALARM -> {
                if (mCurrentPlayer?.isPlaying() != true) {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.device_not_ready), Toast.LENGTH_SHORT)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only updates the icon when the update is for the selected device.
     */
    private fun setStreamValue(iotId: String, value: Int) {
       if (mDeviceBean!!.getDeviceId() == iotId) {
            LogUtils.d("更新正在播放的设备码流标记:$value")
            setStreamStatus(value)
        }
    }

    /**
     * In multi-view the icon is always the unchecked one (stream forced to -1); in single view
     * stream 0 shows the HD icon and any other value the SD icon. The update is posted to the main
     * thread, so any thread may call this.
     */
    private fun setStreamStatus(stream: Int) {
        var tempStream = stream
        if (mMultipleDeviceLivePlayer!!.pageSize != 1) {
            tempStream = -1
        }

        LogUtils.d("设置码流图标:当前码流:$tempStream")
        MainHandler.getInstance().post {
            val iconResId: Int = when (tempStream) {
                0 -> {
                    com.hs.main.R.drawable.ic_video_hd_white
                }
                -1 -> {
                    com.hs.main.R.drawable.ic_sd_uncheck
                }
                else -> {
                    com.hs.main.R.drawable.ic_video_sd_white
                }
            }
            streamSelectBtn?.setImageResource(iconResId)
            streamSelectLandBtn?.setImageResource(iconResId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Detaches the touch listener of the current player view.
     */
    private fun releaseOldTextureView() {
        if (mBasePlayerView == null) {
            return
        }
        LogUtils.d("重置旧的TextureView")
        mBasePlayerView?.setOnTouchListener(null)
    }

    /**
     * Time of the last accepted talk action; both talk buttons skip actions within 1000 ms of it.
     */
    private var mLastTalkActionTime: Long = 0

    /**
     * true shows the sound-on icon and false the muted icon, on both the portrait and landscape
     * buttons; the update runs on the UI thread and is skipped when detached.
     */
    private fun setVoiceBtnStatus(enable: Boolean) {
        LogUtils.d("setVoiceBtnStatus enable:$enable")
        activity ?: return
        val route = Runnable {
            val resId = if (enable) com.hs.main.R.drawable.ic_voice_enable_white else com.hs.main.R.drawable.ic_voice_mute_white
            voice_setting!!.setImageResource(resId)
            landspace_voice?.setImageResource(resId)
        }
        requireActivity().runOnUiThread(route)
    }


    /**
     * Taps within 1000 ms of the last start or stop are dropped. Starting needs the storage
     * permission on API 28 and lower (the first tap only requests it) and a playing stream.
     * Stopping happens only 2000 ms or more after the start: with a start at 0 s, a tap at 1.5 s
     * passes the first check but does nothing, and a tap at 2.5 s stops.
     */
    private fun startOrStopRecordingMp4(showSnapshotTips: Boolean) {
        val now = System.currentTimeMillis()
        val time = now - startRecordTime
        if (mCurrentPlayer == null || mBasePlayerView == null || time < 1000) {
            LogUtils.d("点击过快，丢弃此事件 ")
            return
        }
        if (!mCurrentPlayer!!.mRecording) {
            if (Build.VERSION.SDK_INT <= 28) {
                if (!verifyPermissions(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    return
                }
            }
            if (!mCurrentPlayer!!.isPlaying()) {//未开始播放,提示稍后再试
                showToast(getString(com.hs.http.R.string.device_not_ready))
                LogUtils.d("设备未就绪，退出录制")
                return
            }
            LogUtils.d("开始录制")
            startRecordTime = System.currentTimeMillis()
            mCurrentPlayer!!.startRecording(
                FileUtils.getRecordVideoInternalFullPathByDeviceId(
                    mDeviceBean!!.getDeviceId(),
                    requireActivity()
                ), object : IRecordingCallback {
                    // The button and countdown switch to recording only after the player confirms
                    // the start; a failed start only shows a toast.
                    override fun onSuccess(currentRecordingFilePath: String) {
                        resetRecordBtn(true)
                        mCurrentPlayer!!.getPlayViewContainer()?.startRecordingCountDown()
                        LogUtils.d("录制中")
                    }

                    override fun onError() {
                        showToast(com.hs.http.R.string.ipc_main_record_fail)
                    }
                })
        } else {
            LogUtils.d("停止录制:" + System.currentTimeMillis() + ":" + startRecordTime + ":" + time)
            if (time >= 2000) {
                mCurrentPlayer!!.getPlayViewContainer()?.stopRecordingCountDown()
                mCurrentPlayer!!.stopRecording(object : IRecordingCallback {
                    override fun onSuccess(currentRecordingFilePath: String) {
                        // The successful stop also moves the debounce time, so a new recording
                        // cannot start within 1000 ms of a save.
                        startRecordTime = System.currentTimeMillis()
                        val uniqueId = mDeviceBean!!.uniqueId
                        val recordVideoFile = File(currentRecordingFilePath)
                        DeviceMediaDBTable.insert(
                            DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(
                                identityID,
                                uniqueId,
                                recordVideoFile
                            )
                        )
                        // The tip is delayed 350 ms before the saved video is offered for viewing.
                        if (showSnapshotTips) {
                            MainHandler.getInstance()
                                .postDelayed(Runnable { showSnapshotTips(recordVideoFile, true) }, 350)
                        }
                    }

                    override fun onError() {
                        showToast(getString(com.hs.http.R.string.ipc_main_record_save_fail))
                    }
                })
                // The button is reset right after the stop request, without waiting for its
                // callback.
                resetRecordBtn(false)
            }
        }
    }

    /**
     * The landscape icon is null-safe because it exists only after the popup is built; the
     * portrait button is always expected.
     */
    private fun resetRecordBtn(recording: Boolean) {
        if (recording) {
            landspace_video?.setImageResource(com.hs.main.R.drawable.ic_recording_video)
            recordBtn!!.setImageResource(com.hs.main.R.drawable.ic_recording_video)
        } else {
            recordBtn!!.setImageResource(com.hs.main.R.drawable.ic_record_video_white)
            landspace_video?.setImageResource(com.hs.main.R.drawable.ic_record_video_white)
        }

    }

    private val mLastSelectedPlayerViewPos = -1

    /**
     * The first updatePlayInfo call also schedules the once-per-second refresh; dismissPlayInfo
     * cancels it and clears the handle so a later show schedules it anew.
     */
    private fun showPlayInfo() {
        updatePlayInfo()
    }

    private fun dismissPlayInfo() {
        if (updatePlayInfoHandle != null) {
            updatePlayInfoHandle!!.cancel(true)
            updatePlayInfoHandle = null
        }
    }

    /**
     * Empty text is skipped; the toast is posted on the UI thread and skipped when detached.
     */
    private fun showToast(s: String) {
        if (activity == null) {
            return
        }

        if (!TextUtils.isEmpty(s))
        {
            val task = Runnable {
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
            }
            requireActivity().runOnUiThread(task)
        }
    }

    private fun showToast(@StringRes msgRes: Int) {
        if (activity == null) {
            return
        }
        val task = object : Runnable {
            override fun run() {
                Toast.makeText(activity, msgRes, Toast.LENGTH_SHORT).show()
            }
        }
        requireActivity().runOnUiThread(task)
    }

    /**
     * Runs on the scheduler thread, so it hops to the UI thread and does nothing once the fragment
     * is detached.
     */
    val updatePlayInfoTimerTask: Runnable = object : Runnable {
        override fun run() {
            if (activity == null) {
                return
            }
            val task = Runnable { updatePlayInfo() }
            requireActivity().runOnUiThread(task)
        }
    }
    /**
     * Single-thread scheduler owned by the fragment, used only for the bitrate refresh.
     */
    var scheduledExecutorService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    var updatePlayInfoHandle: ScheduledFuture<*>? = null
    /**
     * Schedules itself only when no handle exists; each later run only writes the current byte
     * rate, such as "128KBps", onto the player view.
     */
    fun updatePlayInfo() {
        if (updatePlayInfoHandle == null) {
            updatePlayInfoHandle = scheduledExecutorService.scheduleAtFixedRate(updatePlayInfoTimerTask, 1, 1, TimeUnit.SECONDS)
        }
        mBasePlayerView?.let {
            it.setBitRate("${mCurrentPlayer!!.byteRate}KBps")
        }
    }

    /**
     * Returns when the storage permission helper reports it is not granted. The bitmap is saved to
     * a per-device path, added to the album, and the tip is posted to the main thread because the
     * callback may arrive on another thread.
     */
    private fun snapshot() {
        if (!PermissionUtil.requestReadStoragePermission(requireActivity())) {
            return
        }
        mCurrentPlayer!!.snapShotSync { bitmap ->
            var file = File(FileUtils.getDeviceSnapshotImageFileFullPath( mCurrentPlayer!!.datasource.getDeviceId()))
            LogUtils.d("截图路径：$file")
            HsMediaTool.saveBitmapToFile(bitmap!!, file)
            DeviceMediaDBTable.insertImageToAlbum(file)
            MainHandler.getInstance().post {
                showSnapshotTips(file, false)
            }
        }
    }

    /**
     * One timer and one dismiss task at a time; each show cancels the previous pair before
     * scheduling a new one.
     */
    var mDismissSnapshotTask: TimerTask? = null
    var mTimer: Timer? = null

    /**
     * The dismiss task runs on the Timer thread, so it checks isAdded and posts the hide to the
     * main thread. The thumbnail is loaded without disk caching. Viewing uses a FileProvider URI
     * whose authority is the package name plus ".fileProvider", which must match the provider
     * declared for the app, with a read grant and a video or image MIME type.
     */
    private fun showSnapshotTips(snapshotFile: File, isVideo: Boolean) {
        mDismissSnapshotTask?.cancel()
        mTimer?.cancel()
        mTimer = Timer()
        mDismissSnapshotTask = object : TimerTask() {
            override fun run() {
                if (isAdded()) MainHandler.getInstance().post {
                    mSnapshotTipsLinearlayout!!.visibility = View.GONE
                }
            }
        }
        mTimer!!.schedule(mDismissSnapshotTask, 5000)
        mSnapshotTipsLinearlayout!!.visibility = View.VISIBLE

        GlideUtil.loadImage(
            requireActivity(),
            snapshotFile,
            com.hs.main.R.drawable.no_video_bg3x,
            com.hs.main.R.drawable.no_video_bg3x,
            DiskCacheStrategy.NONE,
            false,
            mIvSnapshot
        )

        mBtnViewSnapshot!!.setOnClickListener { view ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val contentUri = FileProvider.getUriForFile(
                requireActivity(),
                HSApplication.getInstance().applicationContext.packageName + ".fileProvider",
                snapshotFile
            )
            val mimeType = if (isVideo) "video/*" else "image/*"
            intent.setDataAndType(contentUri, mimeType)
            startActivity(intent)
            mSnapshotTipsLinearlayout!!.visibility = View.GONE
        }

        mBtnCloseSnapshotTipsView!!.setOnClickListener { view -> mSnapshotTipsLinearlayout!!.visibility = View.GONE }
    }

    /**
     * Same five-second show-and-hide cycle as the file version, but the bitmap is shown directly.
     */
    private fun showSnapshotTips(snapshotFile: Bitmap, isVideo: Boolean) {
        mDismissSnapshotTask?.cancel()
        mTimer?.cancel()
        mTimer = Timer()
        mDismissSnapshotTask = object : TimerTask() {
            override fun run() {
                if (isAdded()) MainHandler.getInstance().post {
                    mSnapshotTipsLinearlayout!!.visibility = View.GONE
                }
            }
        }
        mTimer!!.schedule(mDismissSnapshotTask, 5000)
        mSnapshotTipsLinearlayout!!.visibility = View.VISIBLE

        mIvSnapshot!!.setImageBitmap(snapshotFile)

        mBtnViewSnapshot!!.setOnClickListener { view ->
        }

        mBtnCloseSnapshotTipsView!!.setOnClickListener { view -> mSnapshotTipsLinearlayout!!.visibility = View.GONE }
    }

    /**
     * 设置屏幕为全屏
     * @param enable `true`为全屏
     */
    private fun fullscreen(enable: Boolean) {
        // Adds or clears the full-screen and no-limits window flags together.
        val window = requireActivity().window
        if (enable) {
            val lp = window.attributes
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val lp = window.attributes
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = lp
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * 设置屏幕常亮
     */
    private fun keepScreenLight() {
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 停止屏幕常亮
     */
    private fun stopScreenLight() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Passing true always goes through showLandPop, which refreshes the popup state before showing
     * it; false dismisses it only if it is showing.
     */
    private fun showLandPopupWindow(showPop: Boolean) {
        if (showPop) {
            showLandPop()
        } else if (landspacePop != null && landspacePop!!.isShowing) {
            landspacePop!!.dismiss()
        }
    }

    /**
     * false only when landscape is explicitly requested; any other requested orientation counts as
     * true.
     */
    private fun currentOrientation(): Boolean {
        return if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            false
        } else {
            requireActivity().requestedOrientation
            true
        }
    }

    /**
     * Single PTZ visibility flag shared by the portrait panel and the landscape rocker;
     * resetPtzIconView applies it to both.
     */
    private var ptzShown = false

    /**
     * Opening needs a playing stream; closing is always allowed, so the panel can be shut after
     * playback stops.
     */
    private fun showOrDismissPtzView() {
        if (mCurrentPlayer == null)
            return

        if (!ptzShown && !mCurrentPlayer!!.isPlaying()) {
            ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.device_not_ready), Toast.LENGTH_SHORT)
            return
        }
        ptzShown = !ptzShown
        resetPtzIconView(ptzShown)
    }

    private fun resetPtzIconView(show:Boolean)
    {
        // While the rocker is shown, the landscape left and right option columns are hidden, and
        // they return when it closes.
        if (show) {
            getMViewBinding()?.ptzPanel?.visibility = View.VISIBLE
            btnHorClosePtzPanel?.visibility = View.VISIBLE
            horRockerView?.visibility = View.VISIBLE
            horPtzIcon?.setImageResource(com.hs.main.R.drawable.ic_ptz_on)
            landPopupWindowLeftOptContainer?.visibility = View.GONE
            landPopupWindowRightOptContainer?.visibility = View.GONE
        } else {
            getMViewBinding()?.ptzPanel?.visibility = View.GONE
            btnHorClosePtzPanel?.visibility = View.GONE
            horRockerView?.visibility = View.GONE
            horPtzIcon?.setImageResource(com.hs.main.R.drawable.ic_ptz_off)
            landPopupWindowLeftOptContainer?.visibility = View.VISIBLE
            landPopupWindowRightOptContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * The popup is inflated once, at the player container's size at that time, and reused. Every
     * show re-syncs the voice, record, intercom and stream icons from mCurrentPlayer and
     * mDeviceBean, so a player and device must be selected before it opens.
     */
    private fun showLandPop() {
        if (landspacePop == null) {
            val contentView = LayoutInflater.from(requireContext()).inflate(
                    com.hs.main.R.layout.landspace_pop_layout,
                rootView as ViewGroup?,
                false
            )
            contentView.layoutParams =
                ViewGroup.LayoutParams(playerContainer!!.width, playerContainer!!.height)
            landspace_screenshot = contentView.findViewById(com.hs.main.R.id.landspace_screenshot)
            landspace_video = contentView.findViewById(com.hs.main.R.id.landspace_video)
            landspace_voice = contentView.findViewById(com.hs.main.R.id.landspace_voice)
            landspace_orignscreen = contentView.findViewById(com.hs.main.R.id.landspace_orignscreen)
            landspaceRelParent = contentView.findViewById(com.hs.main.R.id.popparent)
            landspaceSpeek = contentView.findViewById(com.hs.main.R.id.player_landspace_speek)
            landspaceTime = contentView.findViewById(com.hs.main.R.id.timeMin)
            landspaceTimeBg = contentView.findViewById(com.hs.main.R.id.landspaceTimeBg)
            streamSelectLandBtn = contentView.findViewById(com.hs.main.R.id.landspace_streamselect)
            horPtzIcon = contentView.findViewById(com.hs.main.R.id.landspace_ptz)
            horRockerView = contentView.findViewById(com.hs.main.R.id.hor_rocker_view)
            btnHorClosePtzPanel = contentView.findViewById(com.hs.main.R.id.btnHorClosePtzPanel)
            ivDisplayModeLand = contentView.findViewById(com.hs.main.R.id.iv_display_mode)
            landPopupWindowLeftOptContainer = contentView.findViewById(com.hs.main.R.id.leftOptContainer)
            landPopupWindowRightOptContainer = contentView.findViewById(com.hs.main.R.id.rightOptContainer)

            streamSelectLandBtn!!.visibility = View.VISIBLE
            horPtzIcon?.visibility = View.VISIBLE

            horPtzIcon?.setOnClickListener {
                showOrDismissPtzView()
            }
            horPtzIcon?.setOnClickListener {
                showOrDismissPtzView()
            }
            btnHorClosePtzPanel?.setOnClickListener {
                showOrDismissPtzView()
            }


            horRockerView?.setDarkMode()
            // Called again now that the landscape rocker exists, so it gets the same action and
            // move callbacks as the portrait view.
            initRockerView()
            landspacePop = PopupWindow(contentView, playerContainer!!.width, playerContainer!!.height)
            // The display-mode button appears only when the ViewModel allows it.
            if (mViewModel!!.mShowDisplayModeBtn) {
                ivDisplayModeLand!!.visibility = View.VISIBLE
                ivDisplayModeLand!!.setOnClickListener { showDisplayModePopupwindow() }
            } else {
                ivDisplayModeLand!!.visibility = View.GONE
            }
            streamSelectLandBtn!!.setOnClickListener {
                changeChannelStream()
            }
            // Unlike the operation item, this button toggles intercom on and off, under the same
            // 1000 ms debounce.
            landspaceSpeek!!.setOnClickListener {
                //对讲
                if (mCurrentPlayer?.isPlaying() == true) {
                    // 确保每一次点击，耗费的时间不小于指定毫秒数
                    val currentTime = System.currentTimeMillis()

                    LogUtils.d("currentTimeMillis - mLastTalkActionTime : ${(currentTime - mLastTalkActionTime)}")
                    if (currentTime - mLastTalkActionTime > 1000) {
                        mLastTalkActionTime = currentTime

                        if (mCurrentPlayer!!.isTalking()) {
                            // 关闭对讲
                            enableIntercom(false)
                        } else {

                            // 开启对讲
                            enableIntercom(true)
                        }
                    }
                }else {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.device_not_ready), Toast.LENGTH_SHORT)
                }
            }
            landspaceRelParent!!.setOnClickListener {
                LogUtils.d("showLandspacePop click.......")
                landspacePop!!.dismiss()
            }
            landspace_screenshot!!.setOnClickListener { snapshot() }
            //录像
            landspace_video!!.setOnClickListener { startOrStopRecordingMp4(true) }
            //音量
            landspace_voice!!.setOnClickListener { onVoiceBtnClick() }
            //关闭全屏
            landspace_orignscreen!!.setOnClickListener {
                // Leaving full screen dismisses the popup first and then asks the host activity to
                // go back.
                landspacePop!!.dismiss()
                if (activity != null && activity is DevicePreviewActivity) {
                    (activity as DevicePreviewActivity).operateBack()
                }
            }
            // On the first build during a running intercom, the landscape timer takes the portrait
            // timer's base; 150000 ms elapsed gives 150000 / 1000 / 60 = 2 and the format "02:%s".
            if (mCurrentPlayer!!.isTalking()) {
                landspaceTimeBg!!.visibility = View.VISIBLE
                landspaceSpeek!!.setImageResource(com.hs.main.R.mipmap.hs_landspace_speek_close)
                landspaceTime!!.base = this.portTimeMin!!.base
                val tempMin = ((SystemClock.elapsedRealtime() - this.portTimeMin!!.base) / 1000 / 60).toInt()
                landspaceTime!!.setFormat("0$tempMin:%s")
                landspaceTime!!.start()
            }
        }
        if (!mCurrentPlayer!!.isMute()) {
            landspace_voice!!.setImageResource(com.hs.main.R.drawable.ic_voice_enable_white)
        } else {
            landspace_voice!!.setImageResource(com.hs.main.R.drawable.ic_voice_mute_white)
        }
        if (mCurrentPlayer!!.mRecording) {
            landspace_video?.setImageResource(com.hs.main.R.drawable.ic_recording_video)
        }
        if (mCurrentPlayer!!.isTalking()) {
            landspaceTimeBg!!.visibility = View.VISIBLE
        } else {
            landspaceTimeBg!!.visibility = View.GONE
        }
        setStreamStatus(mDeviceBean!!.hsPlayerStream())
        // A non-null background with focus and outside touch lets touches outside the popup
        // dismiss it.
        landspacePop!!.run {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
            LogUtils.i("show popupWindow")
            showAtLocation(playerContainer, Gravity.CENTER, 0, 0)
        }
        // Applied after showing so the popup reflects whether PTZ was already open.
        resetPtzIconView(ptzShown)
    }

    private var ivDisplayModeLand: ImageView? = null
    private var landPopupWindowLeftOptContainer: View? = null
    private var landPopupWindowRightOptContainer: View? = null


    /**
     * The popup gets the current mode and device count; a choice goes through switchDisplayModeMD
     * to the observer set up in initPlayerView.
     */
    private fun showDisplayModePopupwindow() {
        val pop = DisplayModePop(
            requireActivity(),
            mViewModel!!.displayMode,
            mViewModel!!.mSingleModeList.size
        ).createPopup() as DisplayModePop

        pop.setOnSelectedListener {
            pop.dismiss()
            mViewModel!!. switchDisplayModeMD.postValue(it)
        }
        pop.showAtAnchorView(ivDisplayModeLand!!, 2, 0, 0, ScreenTools.convertDp2Px(requireActivity(), 20f).toInt())
    }

    /**
     * On start both timers get a base of now, so tempMin is 0 and the format is "00:%s"; landscape
     * views are touched only once the popup exists. On close both timers stop and reset, and the
     * portrait timer becomes INVISIBLE so it keeps its layout space.
     */
    private fun setIntercomIconStatus(intercomEnable: Boolean) {
        LogUtils.d("setIntercomIconStatus($intercomEnable)")
        if (intercomEnable) {
            talkImg!!.setImageResource(com.hs.main.R.mipmap.hs_player_port_mic_close)
            portTimeMin!!.visibility = View.VISIBLE
            portTimeMin!!.base = SystemClock.elapsedRealtime()
            val tempMin = ((SystemClock.elapsedRealtime() - portTimeMin!!.base) / 1000 / 60).toInt()
            portTimeMin!!.format = "0$tempMin:%s"
            portTimeMin!!.start()
            if (landspacePop != null) {
                landspaceTimeBg!!.visibility = View.VISIBLE
                landspaceSpeek!!.setImageResource(com.hs.main.R.mipmap.hs_landspace_speek_close)
                landspaceTime!!.base = SystemClock.elapsedRealtime()
                landspaceTime!!.format = "0$tempMin:%s"
                landspaceTime!!.start()
            }
            getMViewBinding()?.interComPanel?.visibility = View.VISIBLE
        } else {
            if (landspacePop != null) {
                landspaceTimeBg!!.visibility = View.GONE
                landspaceSpeek!!.setImageResource(com.hs.main.R.mipmap.hs_landspace_speek)
                landspaceTime!!.base = SystemClock.elapsedRealtime()
                landspaceTime!!.stop()
            }
            portTimeMin!!.visibility = View.INVISIBLE
            LogUtils.d("portTimeMin set gone..........")
            portTimeMin!!.base = SystemClock.elapsedRealtime()
            portTimeMin!!.stop()
            getMViewBinding()?.interComPanel?.visibility = View.GONE
        }
    }

    /**
     * 开启、关闭对讲
     */
    private fun enableIntercom(enable: Boolean) {
        if (!mCurrentPlayer!!.isPlaying()) {//未开始播放
            LogUtils.d("设备未就绪")
            return
        }
        if (enable) {
            if (mCurrentPlayer!!.isTalking()) {
                LogUtils.d("对讲已开启 return")
                return
            }
            if (mCurrentPlayer!!.isMute()) {
                enableVoice(true)
                setVoiceBtnStatus(true)
            }
            (mCurrentPlayer as ILongSeLivePlayer).startIntercom()
        } else {
            if (!mCurrentPlayer!!.isTalking()) {
                LogUtils.d("对讲未开启 return")
                return
            }
            mCurrentPlayer!!.stopIntercom()
        }
    }


    //码流切换
    private fun changeChannelStream() {
        val newStream: Int
        val currentStream = mDeviceBean!!.hsPlayerStream()
        val supportStream =  mDeviceBean!!.getSupportStream()
        if (supportStream.size == 1) {
            //只有一个码流，不能切换
            return
        }
        if (mMultipleDeviceLivePlayer!!.pageSize != 1) {
            return
        }
        if (!mCurrentPlayer!!.isPlaying()) { //未开始播放
            return
        }
        if (mCurrentPlayer!!.mRecording) { //开始录制,停止录制再切换码流
            startOrStopRecordingMp4(true)
        }
        newStream = if (currentStream + 1 < supportStream.size) currentStream + 1 else 0
        LogUtils.d("当前码流:$currentStream 新码流：$newStream")
        mCurrentPlayer!!. setResolution(mDeviceBean!!.getDeviceId(), ""+newStream,{s, i ->
            setStreamStatus(newStream)
        })
    }

    /**
     * Needs a player view and a playing player; the mute change and icon update run 500 ms later
     * on the main handler.
     */
    private fun enableVoice(enable: Boolean) {
        if (mBasePlayerView != null && mCurrentPlayer != null && mCurrentPlayer!!.isPlaying()) {
            LogUtils.d("enableVoice audioQueue debug")
            MainHandler.getInstance().postDelayed(Runnable {
                mCurrentPlayer!!.mute(!enable)
                setVoiceBtnStatus(enable)
            }, 500)
        }
    }

    private fun startCloudServiceActivity(orderState: HsOrderSate) {
        devicePreviewActivity?.startCloudServiceActivity(orderState)
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.xc.lvision.R.id.containerMyService -> {
                // Uses the cached order state; when none is cached, it calls checkMyOrderState and
                // returns without opening the service page.
                val orderState =
                    mViewModel!!.myOrderStateMD.value as HsOrderSate? ?: mViewModel!!.checkMyOrderState()
                        .let {
                            return
                        }
                startCloudServiceActivity(orderState!!)
            }
            com.xc.lvision.R.id.talkImg -> {
               // Only acts during intercom: stops it, hides the panel and stops the timer.
               if (mCurrentPlayer?.isTalking() == true) {
                    mCurrentPlayer!!.stopIntercom();
                    getMViewBinding()?.interComPanel?.visibility = View.GONE
                    getMViewBinding()?.portTimeMin?.stop()
                }
            }
        }
    }

    /**
     * Builds a config for the device's channel with both alarm flags off and support values
     * defaulting to 1 when the capability omits them. The chosen alarm is turned on and sent only
     * when getChannelNo() equals that channel. Either result dismisses the progress dialog, and a
     * failure flips the chosen flag back on the local config.
     */
    private fun setNVRAlarmConfig(type: EDeviceOpt) {//NVR设备设置报警，需要传入通道
        val capability = mDeviceBean!!.capability ?: return
        val warningLampEnable = if (capability.warningLampSupport != null) capability.warningLampSupport!! else 1
        val alarmSoundEnable = if (capability.alarmSoundSupport != null) capability.alarmSoundSupport!! else 1
        mCurrentChannelAlarmConfig = NVRChannelAlarmConfig(mDeviceBean!!.channel, false, false, warningLampEnable, alarmSoundEnable)
        if (mDeviceBean!!.getChannelNo() == mCurrentChannelAlarmConfig!!.channel) {
            if (type == EDeviceOpt.OPT_SOUND_ALARM) {
                mCurrentChannelAlarmConfig!!.soundAlarmEnable = true
            } else {
                mCurrentChannelAlarmConfig!!.lightAlarmEnable = true
            }
            NVRSettingRequestManager.getController(mDeviceBean!!.getDeviceId()).setNVRChannelAlarmConfig(mDeviceBean!!, mCurrentChannelAlarmConfig!!,
                object : NVRSettingCallback<Void> {
                override fun onSuccess(data: Void?) {
                    dismissProgressDialog()
                }

                override fun onFailed(errMsg: String?) {
                    dismissProgressDialog()
                    if (type == EDeviceOpt.OPT_SOUND_ALARM) {
                        mCurrentChannelAlarmConfig!!.soundAlarmEnable = !mCurrentChannelAlarmConfig!!.soundAlarmEnable
                    } else {
                        mCurrentChannelAlarmConfig!!.lightAlarmEnable = !mCurrentChannelAlarmConfig!!.lightAlarmEnable
                    }
                }
            })
        }
    }


    private fun getSendReplysByString(supportSounds: String?): List<SendVoiceReplyChoosePopup.VoiceReplyChooseShowBean> {
        val replyBeans: MutableList<SendVoiceReplyChoosePopup.VoiceReplyChooseShowBean> = ArrayList()
        // Splits on ";" and drops trailing empty parts, so "0;2;" gives ["0", "2"] and "" gives an
        // empty array.
        var supportIndexs = supportSounds?.let { Regex("\\;").split(it).dropLastWhile { s -> s.isEmpty() } }?.toTypedArray()

        //解析数据
        if (supportIndexs != null && supportIndexs.size > 0) {
            for (i in supportIndexs.indices) {
                // A part that is not a number or is outside the reply list throws and is skipped.
                try {
                    val index = supportIndexs[i]
                    val item = SendVoiceReplyChoosePopup.VoiceReplyChooseShowBean()
                    item.position = index.toInt()
                    item.name = mSendVoiceReplyList!![index.toInt()]
                    replyBeans.add(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If no part was usable, for example "x;9" with three replies, all replies are
            // returned in their original order, the same as the null or empty default.
            if (replyBeans.size == 0) {
                for (i in mSendVoiceReplyList!!.indices) {
                    val item = SendVoiceReplyChoosePopup.VoiceReplyChooseShowBean()
                    item.name = mSendVoiceReplyList!![i]
                    item.position = i
                    replyBeans.add(item)
                }
            }
        } else { //缺省解析
            for (i in mSendVoiceReplyList!!.indices) {
                val item = SendVoiceReplyChoosePopup.VoiceReplyChooseShowBean()
                item.name = mSendVoiceReplyList!![i]
                item.position = i
                replyBeans.add(item)
            }
        }
        return replyBeans
    }

    private var mTipPop: TipPop? = null

    private fun showFlowTip() {
        activity ?: return
        // Any previous tip is dismissed first, so only one is shown; both buttons simply close it.
        mTipPop?.dismiss()
        mTipPop = TipPop(activity!!)
            .createPopup() as TipPop
        val tip = getResources().getString(com.hs.http.R.string.flow_notify_tip)
        mTipPop!!.setContentText(tip).sureTextOnClickListener {
            mTipPop!!.dismiss()
        }.cancelTextOnClickListener{
            mTipPop!!.dismiss()
        }
        mTipPop!!.showAtLocation(requireActivity().window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * The flow notice may arrive off the main thread, so the tip is shown via runOnUiThread, and
     * nothing happens when detached.
     */
    override fun notifyFlow() {
        activity ?: return
        requireActivity().runOnUiThread(object : Runnable {
            override fun run() {
                showFlowTip()
            }
        })
    }

    /**
     * Landscape hides the record row, sizes the player to the screen and posts full_screen;
     * portrait restores the row, uses 16:9 and posts small_screen. The grid adapter then rebinds
     * its cells, and the current device is re-selected 100 ms later to refresh the icons and
     * highlight.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recordLl!!.visibility = View.GONE
            changeFullVideoViewRatio()
            EventBus.getDefault().post(EventResult.getResult("full_screen",EventResult.RESULT_SUCCESS,null))
        } else {
            recordLl!!.visibility = View.VISIBLE
            changeVideoViewRatio(16, 9)
            EventBus.getDefault().post(EventResult.getResult("small_screen",EventResult.RESULT_SUCCESS,null))
        }
        mMultipleDeviceLivePlayer!!.adapter!!. notifyDataSetChanged()
        MainHandler.getInstance().postDelayed({
            onDeviceChange(mDeviceBean!!)
        }, 100)
    }

    override fun release() {
        if (isRelease) {
            return
        }
        HsPlayerManager.releaseLivePlayer()
        isRelease = true
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
       return R.layout.lv_live_player_layout_fg
    }

    override fun centerClick() {
    }

    /**
     * An online device gets the move; an offline or unselected device gets the offline toast once
     * per gesture until actionUp clears isTip.
     */
    override fun forwardMove() {
        mDeviceBean?.run {
            if (isOnLine()) {
                ptzUpMove()
                return
            }
        }
        if (!isTip) {
            isTip = true
            offLineTip()
        }
    }

    override fun backMove() {
        mDeviceBean?.run {
            if (isOnLine()) {
                ptzDownMove()
                return
            }
        }
        if (!isTip) {
            isTip = true
            offLineTip()
        }
    }

    override fun leftMove() {
        mDeviceBean?.run {
            if (isOnLine()) {
                ptzLeftMove()
                return
            }
        }
        if (!isTip) {
            isTip = true
            offLineTip()
        }
    }

    override fun rightMove() {
        mDeviceBean?.run {
            if (isOnLine()) {
                ptzRightMove()
                return
            }
        }

        if (!isTip) {
            isTip = true
            offLineTip()
        }
    }

    /**
     * Stops the camera only for an online device, with no toast.
     */
    override fun centerMove() {
        mDeviceBean?.run {
            if (isOnLine()) {
                ptzCancelMove()
            }
        }
    }

    /**
     * End of a joystick gesture: re-arms the offline toast and stops any move in progress.
     */
    override fun actionUp() {
        isTip = false
        mDeviceBean?.run {
            if (isOnLine()) {
                ptzCancelMove()
            }
        }
    }

    private fun offLineTip() {
        ToastUtils.showToast(requireContext(), getString(com.hs.http.R.string.hs_ims_err_geturl_fail), Toast.LENGTH_SHORT)
    }

    private fun ptzDownMove() {
        mDeviceBean ?: return
        // A move command goes out only when the direction changes, so a held joystick does not
        // repeat the same action code.
        mHideOptViewCountDownTime = Int.MAX_VALUE
        if (currentPtzAction != 3) {
            LogUtils.d("backMove")
            currentPtzAction = 3
            mViewModel!!.ptzActionControl(currentPtzAction, mDeviceBean!!)
        }
    }

    private fun ptzUpMove() {
        mDeviceBean ?: return
        mHideOptViewCountDownTime = Int.MAX_VALUE
        if (currentPtzAction != 1) {
            LogUtils.d("forwardMove")
            currentPtzAction = 1
            mViewModel!!.ptzActionControl(currentPtzAction, mDeviceBean!!)
        }
    }

    /**
     * The stop code is the running action code plus one: a left move (5) is stopped with 6, and
     * with no move running (0) nothing is sent. The current action is cleared and the countdown
     * goes back to 5.
     */
    private fun ptzCancelMove() {
        mDeviceBean?:return

        LogUtils.d("ptzCancelMove")
        mHideOptViewCountDownTime = 5
        var stopAction = currentPtzAction
        // 停止码为当前动作码加一
        if (stopAction != 0) {
            stopAction++
            currentPtzAction = 0
            mViewModel!!.ptzActionControl(stopAction, mDeviceBean!!)
        }
    }

    private fun ptzRightMove() {
        mDeviceBean ?: return
        mHideOptViewCountDownTime = Int.MAX_VALUE
        if (currentPtzAction != 7) {
            LogUtils.d("rightMove")
            currentPtzAction = 7
            mViewModel!!.ptzActionControl(currentPtzAction, mDeviceBean!!)
        }
    }

    private fun ptzLeftMove() {
        mDeviceBean ?: return
        mHideOptViewCountDownTime = Int.MAX_VALUE
        if (currentPtzAction != 5) {
            LogUtils.d("leftMove")
            currentPtzAction = 5
            mViewModel!!.ptzActionControl(currentPtzAction, mDeviceBean!!)
        }
    }

    private fun addPtzBtn() {
    }

    companion object {
        const val FUNCTION_ABLE = 1
        const val FUNCTION_ENABLE = 2
        const val FUNCTION_NOT_SUPPORT = 3

        /**
         * When the permission is missing, it is requested with code 1 and false is returned, so
         * the caller aborts and the user must tap again after granting.
         */
        private fun verifyPermissions(activity: Activity, permission: String): Boolean {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
                return false
            }
            return true
        }
    }

}
