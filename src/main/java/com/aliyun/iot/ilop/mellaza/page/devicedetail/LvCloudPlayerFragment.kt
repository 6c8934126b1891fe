/*
 * Plays a device's cloud recordings one at a time, linking a snapping pager of per-device player
 * views, a paged list of recordings, a vertical time ruler and a date calendar. A device snap or a
 * confirmed date runs changeDate and then researchAndPlay, which stop playback, clear
 * mCurrentPlayingVideo and reload the list. The adapter's NotLoading state then plays item 0 and
 * gives the ruler its segments. Playback goes through playVideo, an address fetch when needed,
 * playM3U8, initExoPlayer and the player callbacks. There onVideoReady applies a pending seek or
 * starts the ruler ticks and starts the seek-bar timer, and onVideoStop moves to the next item.
 * release tears everything down once.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.aliyun.iot.ilop.mellaza.interfaces.PlayerComponent
import com.aliyun.iot.ilop.mellaza.page.business.CloudVideoPlayBusiness
import com.aliyun.iot.ilop.mellaza.page.cloud.OrderHandler
import com.aliyun.iot.ilop.mellaza.pop.DownLoadPop
import com.aliyun.iot.ilop.mellaza.pop.PlaybackTypePop
import com.hs.http.NetCall
import com.hs.http.OwnServerHttpUtils
import com.hs.smart.base.BaseFragment
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsOrderSate
import com.hs.smart.bean.response.HsCloudVideoListItem
import com.hs.smart.bean.response.OwnCloudFileBean
import com.hs.smart.entity.RecordDataExistTimeSegment
import com.hs.smart.interfaces.ICloudVideo
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.LongSeCloudVideoPlayer
import com.hs.smart.iotplayers.player.interfaces.ILongSeCloudPlayerListener
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.hs.smart.log.LogUtils
import com.hs.smart.util.AnimationTools
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.hs.smart.util.MainHandler
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.StringUtils
import com.hs.smart.util.TimeUtils
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.CustomZoomableTextureView
import com.hs.smart.view.CustomeDayViewAdapter
import com.hs.smart.view.DateDecorator
import com.hs.smart.view.VerScalableTimebarView
import com.savvi.rangedatepicker.CalendarCellDecorator
import com.savvi.rangedatepicker.CalendarPickerView
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment hosted only by DevicePreviewActivity, because onAttach casts its context to that type.
 * It registers itself as click listener for its own buttons and as an EventBus subscriber for
 * download and order events. Most view fields are nullable and filled in initViews or
 * initCalendar, and the code uses them with !!. Any method that runs before initView has finished
 * would therefore throw.
 */
class LvCloudPlayerFragment : BaseFragment(), View.OnClickListener, PlayerComponent {

    /**
     * The record-type constants are what getVideoType returns for a selected filter label, with
     * RECORD_TYPE as the fallback for an unknown label.
     */
    companion object {
        const val ALARM_TYPE = 1
        const val INITIATIVE_TYPE = 2
        /**
         * The what-code of the once-a-second ruler tick message on the background handler. It is
         * private, so only this fragment sends or removes it.
         */
        private const val MSG_TIMER = 1320248
        const val PLAN_TYPE = 0
        const val RECORD_TYPE = 99
        const val SMART_CAT = 11500
        const val SMART_DOG = 11501
        const val SMART_FALL = 7
        const val SMART_HUMAN = 3
        const val STREAM_TYPE = 0
        private val TAG: String = LvCloudPlayerFragment::class.java.simpleName
    }

    /**
     * Filter labels loaded from the alarm_event_search string array in getData. getVideoType and
     * the filter popup read indexes 0 to 3, so the array needs at least four entries or those
     * lookups throw.
     */
    private var mRecordTypes: List<String>? = null
    /**
     * Start of the playing video in milliseconds, set in playM3U8 as video.beginTime seconds times
     * 1000. For example, beginTime 3600 becomes 3,600,000.
     */
    var currentStartTime: Long = 0
    private var contentView: LinearLayout? = null
    private var containerCloudNotOpen: View? = null
    private var emptyView: LinearLayout? = null
    /**
     * Non-null only between starting an m3u8 download and its end. The download progress event is
     * ignored while it is null. It is cleared on error and on success.
     */
    private var downloadInfo: ICloudVideo? = null//下载的视频信息
    /**
     * Set to true by the ruler's move callback and back to false when the move finishes or the
     * finger leaves. It is public so other code can see whether the user is dragging the ruler.
     */
    var isTouchBar: Boolean = false
    /**
     * Counts onDeviceChange calls. researchAndPlay passes mDeviceChangeTime > 1 as the refresh
     * flag, so the first device chosen after start loads without it and every later switch loads
     * with it.
     */
    private var mDeviceChangeTime = 0

    private var cloudPlayBusiness: CloudVideoPlayBusiness? = null
    /** 不要在onResume又重新请求网络数据了，只用MD通知，有变化再去请求网络数据。 */
    private var deviceCacheVersion: Int = 0
    private var recordTagLin: LinearLayout? = null
    private var recordTag: ImageView? = null
    private var recordTime: Chronometer? = null

    private var download_iv: ImageView?=null
    private var capture_btn:AppCompatImageView?=null
    /**
     * Background looper created in initTaskHandler and used only for the MSG_TIMER tick. release
     * quits it.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var fullscreen_tbtn: AppCompatImageView? = null
    private var btnVoice: ImageView? = null
    private var btnVoiceLand: ImageView? = null
    private var mRenderView: CustomZoomableTextureView? = null
    private var mProgressBarContainer: View? = null
    private var mTvCurrentProgress: TextView? = null
    private var mTvTotalProgress: TextView? = null
    private var mSeekBar: SeekBar? = null
    /** 播放列表容器 */
    private var mPlayRecyclerView: RecyclerView? = null
    /** 播放列表管理 */
    private var mPagerSnapHelper: PagerSnapHelper? = null
    /**
     * Scoped to the activity through requireActivity(), so the device list, current device, search
     * day and play type live in one object shared by every fragment of that activity.
     */
    internal val mViewModel: DevicePreviewViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            DevicePreviewViewModel::class.java
        )
    }
    /**
     * Player view of the page currently snapped in the device pager, rebound in onDeviceChange.
     * Loading, error and centre-text calls go to this view, and all of them are skipped while it
     * is null.
     */
    private var mPlayerViewContainer: BaseLongSePlayerView? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var playBtn: ImageView? = null
    private var playBtnLand: ImageView? = null
    /**
     * Paging adapter of recordings for the selected day. Its currentPosition is the index the
     * fragment treats as playing, and the ruler, completion and resume paths read and write it.
     */
    internal var adapter: HsCloudVideoPagingAdapter? = null
    var timeVerRulerView: VerScalableTimebarView? = null
    private var playspeed: ImageView? = null
    private var record_rl: View? = null
    private var timeOperate: View? = null
    private var videoListContentLayout: View? = null
    private var deviceBean: LongSeDevice? = null
    private var cloudActivity: DevicePreviewActivity? = null
    private var currentSelectType: String? = ""
    private var mCloudFile: File? = null
    /**
     * The running address request started from playVideo. Each new request cancels and joins the
     * old one first, so an older, slower request cannot start playback after a newer selection.
     */
    private var mRequestM3U8AddressJob: Job? = null
    /**
     * A java.util.Timer with its task that refreshes the seek bar once a second. stopPlayProgress
     * cancels and clears both as a pair.
     */
    private var mPlayProgressTimer: Timer? = null
    private var mPlayProgressTimerTask: TimerTask? = null
    private var titleDateTv: TextView? = null
    private var titleYearTv: TextView? = null
    private var tvDate: TextView? = null
    var mPlayRecyclerViewLayoutManager: LinearLayoutManager? = null
    var mPlayer: LongSeCloudVideoPlayer? = null
    /**
     * A one-element list that holds calendarDecorator. It is assigned to the picker again whenever
     * the decorator's has-data days change.
     */
    private var decorators: ArrayList<CalendarCellDecorator>? = null
    protected var calendarLl: LinearLayout? = null
    protected var calendarFl: FrameLayout? = null
    protected var calendarPickerView: CalendarPickerView? = null
    private var tvCancle: TextView? = null
    private var okBtn: TextView? = null
    private var calendarDecorator: DateDecorator? = null
    /**
     * The picker's initializer kept from init(). changeDate and the cancel button use it to move
     * the selected date without building the calendar again.
     */
    private var calendarInitializer: CalendarPickerView.FluentInitializer? = null
    /**
     * Three formats: one for the date label, one unused here beyond declaration style, and one for
     * log lines. All follow the device default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    private val ymdFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val ymdhmsFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * The video last passed to playVideo. Setting it to null in researchAndPlay is what lets the
     * next NotLoading load state start item 0 automatically.
     */
    internal var mCurrentPlayingVideo: ICloudVideo? = null
    private var pageStart: Int = 0
    /**
     * 是否在拖动进度条
     */
    private var mSeekingProgressBar: Boolean = false
    /**
     * Offset in milliseconds into the target video, set by a ruler drag. When the drag lands in
     * the video already playing, it is applied at once. Otherwise onVideoReady applies it after
     * the new video is ready. In both cases it then returns to 0, which means no seek is pending.
     */
    private var mNextVideoSeekTime: Long = 0
    /**
     * True only after a user pause. onResume skips replay while it is set, and stopOrStartVideo
     * resumes instead of restarting. resetPlayBtnStatus(true), onVideoStop and playM3U8 clear it.
     */
    private var isVideoPause = false
    /**
     * Makes release run once, even though it can be reached from onDestroy as well as from the
     * base class.
     */
    private var isRelease = false

    private var ivVideoTypeFilter: ImageView? = null
    private var playbackTypePop: PlaybackTypePop? = null
    private var mDownLoadPop: DownLoadPop? = null
    private var landspacePop: PopupWindow? = null
    private var landspaceRelParent: View? = null
    private var landspace_download: ImageView? = null
    private var landspace_screenshot: ImageView? = null
    private var landspace_orignscreen: ImageView? = null
    private var playSeedLand:ImageView?=null

    /**
     * Reset to true on every new search. Nothing else shown here reads it.
     */
    private var hasMoreEventVideo = true
    /**
     * Last time chosen on the ruler, or -1 for none. playM3U8 resets it to -1 only when
     * isStartFirst is true. The ruler path plays with isStartFirst false, so the time it chose
     * stays set.
     */
    private var rulerSelectTime:Long=-1
    private var mHsCloudVideoViewListAdapter: HsCloudVideoViewListAdapter?=null

    /**
     * EventBus registration happens here, when the base class asks for the layout. The matching
     * unregister is in release, which the isRelease flag limits to one call.
     */
    override fun getLayoutId(): Int {
        EventBus.getDefault().register(this);
        return com.xc.lvision.R.layout.lv_cloud_player_layout_fg
    }

    /**
     * The order matters. getData resolves deviceBean before the views use it, and initCalendar
     * creates calendarPickerView, which initDataParam needs. initPlayRecyclerView posts
     * onDeviceChange with a 50 ms delay, and by the time it runs this method has already created
     * cloudPlayBusiness and calendarInitializer, which changeDate uses. Without playback
     * permission the empty state is shown and ruler setup is skipped.
     */
    override fun initView() {
        deviceCacheVersion = DeviceCaches.getInstance().version
        cloudActivity = activity as DevicePreviewActivity?
        getData()
        initViews()
        initTaskHandler()
        initCalendar()
        // mPlayer is still null on first entry here. initExoPlayer hands the created player to the
        // business object later through setPlayer.
        cloudPlayBusiness = CloudVideoPlayBusiness(cloudActivity, mPlayer, deviceBean,identityID)
        initDataParam(cloudPlayBusiness!!.currentSelectDate)
        mViewModel.firstInitCloudVideoTime()
        // Ratio 16:9 makes the pager height width * 9 / 16 in integer pixels. For example, width
        // 1080 gives 9720 / 16 = 607.
        changeVideoViewRatio(16, 9)
        if (!deviceBean!!.hasPlayBackPermission()) {
            resetContentView(0)
            return
        }
        resetRuleView()
        setRulerListener()
        resetRulerViewSize()
    }

    /**
     * 跳转云存套餐页面
     *
     * */
    private fun startCloudServiceActivity(orderState: HsOrderSate) {
        if (cloudActivity != null) {
            cloudActivity!!.startCloudServiceActivity(orderState)
            LvCloudVideoDateManager.getInstance().clearCache()
        }
    }

    /**
     * top and bottom are the two parts of the aspect ratio. Only the height changes, and the width
     * stays as laid out.
     */
    private fun changeVideoViewRatio(top: Int, bottom: Int) {
        val screenWidth = resources.displayMetrics.widthPixels
        val lp = mPlayRecyclerView!!.layoutParams;
        lp.height = screenWidth * bottom / top;
        mPlayRecyclerView!!.layoutParams = lp
    }

    /**
     * Used in landscape so the pager fills its parent in both directions. changeVideoViewRatio
     * sets a fixed height again on return to portrait.
     */
    private fun changeFullVideoViewRatio() {
        val lp = mPlayRecyclerView!!.layoutParams;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mPlayRecyclerView!!.layoutParams = lp
    }

    /**
     * The two times are compared only for equality, so the order of the arguments does not matter.
     * A callback carrying a time other than the one captured for this request is dropped without
     * updating the calendar.
     */
    private fun setVideoData(checkDateTime: Long, checkTime: Long, dates: java.util.ArrayList<Date>) {
        if (checkDateTime != checkTime) {
            return
        }
        changeHasDataView(dates)
    }

    /**
     * Devices that never had the cloud service skip the request entirely. The current time in
     * milliseconds is both the query time and the token that setVideoData checks. The date manager
     * keeps one callback, so a newer call replaces the older one. When the fragment has no
     * activity at callback time, the update is retried once after 100 ms instead of being applied
     * at once.
     */
    private fun checkHasVideoData() {
        if (!deviceBean!!.neverOpenVip()) {
            val checkTime = System.currentTimeMillis()
            LvCloudVideoDateManager.getInstance().setIotId(deviceBean!!.uniqueId)
            LvCloudVideoDateManager.getInstance().setCallback { checkDateTime, dates ->
                if (activity == null) {
                    MainHandler.getInstance().postDelayed({
                        setVideoData(checkTime, checkDateTime, dates)
                    }, 100)
                    return@setCallback
                }
                setVideoData(checkTime, checkDateTime, dates);
            }
            LvCloudVideoDateManager.getInstance().getVideoDateByTime(deviceBean!!.getMasterId(), listOf(deviceBean!!.getChannelNo()), checkTime, 1, 4);
        }
    }

    /**
     * Safe to call again: it returns early once the thread and handler exist. Each MSG_TIMER
     * message queues the next one 1000 ms later before posting the sync work to the main thread.
     * After one send the tick therefore repeats until removeMessages(MSG_TIMER) breaks the chain.
     */
    private fun initTaskHandler() {
        if (this.handlerThread != null && handler != null) {
            return
        }
        this.handlerThread = HandlerThread(TAG)
        this.handlerThread!!.start()
        this.handler = object : Handler(handlerThread!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_TIMER -> {
                        sendEmptyMessageDelayed(MSG_TIMER, 1000)
                        try {
                            MainHandler.getInstance().post(TimebarSyncRunnable(this@LvCloudPlayerFragment))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置回放时间轴拖动的监听
     */
    private fun setRulerListener() {
        // A drag flags isTouchBar. The work happens when the drag ends, where the chosen time is
        // mapped to a recording and either seeks or switches video.
        timeVerRulerView!!.setOnBarMoveListener(object : VerScalableTimebarView.OnBarMoveListener {
            override fun onBarMove(screenLeftTime: Long, screenRightTime: Long, currentTime: Long) {
                this@LvCloudPlayerFragment.isTouchBar = true
            }

            // The tick is removed first so the ruler sync does not pull the bar back while the
            // choice is handled. findVideoWithPosition gives [index, offset]. An index of -2
            // (empty list) only shows a toast. A different index stops the player and plays that
            // item with isStartFirst false, and onVideoReady applies the offset. The same index
            // seeks at once. Any exception is logged, not thrown.
            override fun OnBarMoveFinish(
                screenLeftTime: Long,
                screenRightTime: Long,
                currentTime: Long
            ) {
                isTouchBar = false
                log("移动停止,当前时间-> ${ymdhmsFormat.format(Date(currentTime))}")
                // 关闭定时器,清除需要清空的消息。
                rulerSelectTime = currentTime
                handler!!.removeMessages(MSG_TIMER)
                try {
                    val list = adapter?.let {
                        it.snapshot()
                    }
                    if (list != null) {
                        val positionAndOffset = findVideoWithPosition(list, currentTime)
                        val videoPositionBySelectTime = positionAndOffset[0].toInt()
                        when (videoPositionBySelectTime) {
                            -2 -> {
                                showToast(resources.getString(com.hs.http.R.string.no_cloud_video_in_select_time))
                            }
                            else -> {
                                // Compares against the adapter's idea of the playing index, not
                                // against mCurrentPlayingVideo.
                                val currentPosition = adapter!!.currentPosition
                                mNextVideoSeekTime = positionAndOffset[1]
                                if (currentPosition != videoPositionBySelectTime) {
                                    val item = list[videoPositionBySelectTime]
                                    item?.let {
                                        LogUtils.d("不在当前视频区间，播放新视频 ")
                                        // For a different video the remembered ruler time becomes
                                        // that video's start. When the chosen time fell in a gap
                                        // the offset is 0, so playback starts there.
                                        rulerSelectTime = it.beginTimeInMs
                                        mPlayer!!.stop()
                                        playVideo(it, true,false)
                                    }
                                } else {
                                    //取拖动时间视频信息， 为当前视频，计算偏移量，seekTo,避免时钟频繁跳动
                                    adapter?.let {
                                        val playingVideo = it.playingVideo
                                        playingVideo?.let { cv ->
                                            if (mNextVideoSeekTime > 0) {
                                                mPlayer!!.seekTo(mNextVideoSeekTime)
                                            }
                                            mNextVideoSeekTime = 0
                                            LogUtils.d(" seekTime:$mNextVideoSeekTime")
                                            LogUtils.d(" currentPlayTime should be->" + TimeUtils.getDateToString(
                                                cv.beginTimeInMs + mNextVideoSeekTime,
                                                "yy-MM-dd HH:mm:ss"
                                            ))
                                        }
                                    }
                                }
                                // Both branches move the list highlight and scroll to the chosen
                                // item, so the list follows the ruler.
                                adapter!!.currentPosition = videoPositionBySelectTime
                                recyclerView!!.scrollToPosition(videoPositionBySelectTime)
                            }
                        }

                    }
                } catch (e: Exception) {
                    LogUtils.e(e.message, e)
                }
            }

            override fun OnFingerLeave() {
                isTouchBar = false
            }
        })
        timeVerRulerView!!.setOnBarScaledListener(RulerBarScaledListener())
        timeVerRulerView!!.setScalChangeListener(RulerScaleChangeListener())

    }

    /**
     * The refresh layout has no height until the first layout pass. This one-shot listener copies
     * that height to the ruler, sets the time range again for the new size, and then removes
     * itself so later layouts do not reset the ruler.
     */
    private fun resetRulerViewSize() {
        refreshLayout!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val refreshLayoutHeight = refreshLayout!!.height //重点，layout最外面容器的Layout一定要是布局文件中的一级子布局才会有高度
                timeVerRulerView!!.changeViewHeight(refreshLayoutHeight)
                resetRuleView()
                if (refreshLayout!!.viewTreeObserver.isAlive) {
                    refreshLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            }
        })
    }

    /**
     * The visible range starts at the search day's start time and spans 23 hours, with the cursor
     * in the middle. For a start of 0 ms the end is 82,800,000 and the cursor 41,400,000, which is
     * 11:30 into the day.
     */
    private fun resetRuleView() {
        if (timeVerRulerView == null) return

        val rulerBeginTime = mViewModel.mCurrentCloudVideoSearchTimeMs + 0
        val rulerEndTime = rulerBeginTime + 23 * 60 * 60 * 1000
        val rulerCurrentTime = (rulerBeginTime + rulerEndTime) / 2
        timeVerRulerView!!.initTimebarLengthAndPosition(rulerBeginTime, rulerEndTime, rulerCurrentTime)
    }

    /**
     * Keeps each video's index in the adapter snapshot so that the result from the sorted copy can
     * be used to address the adapter.
     */
    internal data class IndexedVideo(val originalIndex: Int, val video: HsCloudVideoListItem)

    /**
     * Returns [index, offset] as Longs. It returns [-2, 0] for an empty list. Otherwise it
     * binary-searches a begin-sorted copy for the last video starting at or before the timestamp.
     * With A 10:00–10:05 at index 0 and B 10:10–10:15 at index 1, 10:02 gives [0, 120000]. 10:07
     * lies 2 minutes after A and 3 minutes before B, so it gives [0, 0]. 09:00 has no earlier
     * video and gives B's neighbour A as [0, 0].
     */
    fun findVideoWithPosition(videoList: ItemSnapshotList<HsCloudVideoListItem>, timestamp: Long): Array<Long> {
        if (videoList.isEmpty()) {
            return arrayOf(-2L, 0L)
        }
        // 按照 beginTimeInMs 升序排序
        val sortedVideoList = videoList.mapIndexed { index, video ->
            IndexedVideo(index, video!!)
        }.sortedBy { it.video.beginTimeInMs }
        var left = 0
        var right = sortedVideoList.size - 1
        var result: IndexedVideo? = null
        // 使用二分查找在列表中找到插入位置
        while (left <= right) {
            // An unsigned shift by one halves the sum without the sign going negative on overflow.
            val mid = (left + right) ushr 1
            if (sortedVideoList[mid].video.beginTimeInMs <= timestamp) {
                result = sortedVideoList[mid]
                left = mid + 1
            } else {
                right = mid - 1
            }
        }
        // 检查找到的结果是否在时间范围内
        if (result != null && timestamp <= result.video.endTimeInMs&&result.video.beginTimeInMs<=timestamp) {
            // Exact hit: the timestamp lies inside that video and its offset from the video's
            // begin comes back as the second element. Every other outcome returns 0 there.
            return arrayOf(result.originalIndex.toLong(), timestamp - result.video.beginTimeInMs)
        }
        // 如果找不到完美匹配，在二分查找的位置附近寻找最近的区间
        val after: IndexedVideo? = sortedVideoList.getOrNull(left)
        /**
         * If no video starts before the timestamp, the next one is used. Otherwise the later video
         * wins only when strictly nearer, so a tie picks the earlier one. For a non-empty list one
         * of the two always exists, so the -1 fallback below does not occur for it.
         */
        val closestVideo = if (result == null ||
            (after != null && timestamp-result.video.endTimeInMs > after.video.beginTimeInMs - timestamp)
        ) {
            after
        } else {
            result
        }
        return arrayOf(closestVideo?.originalIndex?.toLong() ?: -1L, 0L)
    }


    /**
     * Assumes the list is ordered newest first. A time after the first (newest) video's end
     * returns 0, and a time before the last (oldest) video's start returns the last index.
     * Otherwise it walks forward and returns the first video that contains the time, with its
     * offset. Failing that, it takes the first video that ended before the time and picks
     * whichever of it and the previous item is nearer. With [B 10:10–10:15, A 10:00–10:05] and
     * 10:07, A is 2 minutes away and B 3 minutes away, so index 1 is returned.
     */
    private fun getVideoPositionBySelectTime(videoInfoList: ItemSnapshotList<HsCloudVideoListItem>, currentTime: Long): IntArray {
        LogUtils.i("当前游标时间 -> ${ymdhmsFormat.format(currentTime)}")
        if (videoInfoList.size <= 0) {
            return intArrayOf(-2, 0)
        }
//        Only one video
        if (videoInfoList.size == 1) {
            return intArrayOf(0, 0)
        }
//        Current time after the end of the first video
        val firstVideo = videoInfoList[0]
        if ((firstVideo?.endTimeInMs ?: 0) - currentTime < 0) {
            return intArrayOf(0, 0)
        }
//        Current time before the begin of the last video
        val lastVideo = videoInfoList[videoInfoList.size - 1]
        // Holds the gap from the time to the start of the previous item, which is the newer
        // neighbour in the loop below. It starts as the distance to the oldest video's start.
        var timeError = (lastVideo?.beginTimeInMs ?: 0) - currentTime
        if (timeError > 0) {
            return intArrayOf(videoInfoList.size - 1, 0)
        }
        for (i in 0 until videoInfoList.size) {
            val currentItem = videoInfoList[i]
            if (currentItem != null) {
                val timeBetweenEndTime = currentItem.endTimeInMs - currentTime
                val timeBetweenBeginTime = currentItem.beginTimeInMs - currentTime

                if (timeBetweenEndTime >= 0 && timeBetweenBeginTime <= 0) {
                    LogUtils.d("${currentItem.type} 找到视频，列表第${i}个 -> ${ymdhmsFormat.format(currentItem.beginTimeInMs)}:${ymdhmsFormat.format(currentItem.endTimeInMs)}")
                    return intArrayOf(i, abs(timeBetweenBeginTime.toInt().toDouble()).toInt())
                } else if (timeBetweenEndTime <= 0 && timeBetweenBeginTime <= 0) {
                    LogUtils.d("找到视频，列表第${i}个 -> ${ymdhmsFormat.format(currentItem.beginTimeInMs)}:${ymdhmsFormat.format(currentItem.endTimeInMs)}")
                    val lastItemEnd = timeBetweenEndTime
                    // Compares the distance back to this item's end with the distance forward to
                    // the previous item's start, and returns whichever index is nearer.
                    if (-lastItemEnd < timeError) {
                        return intArrayOf(i, 0)
                    }
                    return intArrayOf(i - 1, 0)
                }
                timeError = timeBetweenBeginTime
            }
        }
        return intArrayOf(-2, 0)
    }

    /**
     * Sends a tick only when none is queued. Otherwise a second self-rescheduling chain would
     * start and the ruler would update twice per second.
     */
    private fun startRulerTimer() {
        if (this.handler!=null && !handler!!.hasMessages(MSG_TIMER)) {
            handler?.let{
                it.removeMessages(MSG_TIMER)
                it.sendEmptyMessage(MSG_TIMER)
            }

        }
    }

    /**
     * Removing the message breaks the self-rescheduling chain, so no tick runs until
     * startRulerTimer is called again.
     */
    private fun stopRulerTimer() {
        if (this.handler!=null) {
            handler?.let{
                it.removeMessages(MSG_TIMER)
            }
        }
    }

    /**
     * Reads the device_id and key_identity_id arguments. The device is looked up in DeviceCaches
     * and published to the ViewModel so other observers see the same device.
     */
    private fun getData() {
        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            val deviceId: String? = arguments.getString("device_id")
            deviceBean = DeviceCaches.getInstance().getDeviceByUniqueId(deviceId)
            mViewModel.mCurrentDeviceMD.value = deviceBean
            identityID = arguments.getString("key_identity_id")
        }
        mRecordTypes = resources.getStringArray(com.hs.http.R.array.alarm_event_search).toList()
    }


    /**
     * Picking a day only stores it as currentSelectDate and the search time and updates the title.
     * Reloading the list waits for the OK button, which runs changeDate.
     */
    private fun initCalendar() {
        LogUtils.i("Local defalut zoom is ${TimeZone.getDefault()}")
        calendarFl = rootView.findViewById(com.hs.main.R.id.fl_calendar)
        calendarLl = rootView.findViewById(com.hs.main.R.id.ll_calendar)
        this.titleDateTv = rootView.findViewById(com.xc.lvision.R.id.tv_title_date)
        this.titleYearTv = rootView.findViewById(com.xc.lvision.R.id.tv_title_year)
        this.tvCancle = rootView.findViewById(com.xc.lvision.R.id.tv_cancle)
        this.okBtn = rootView.findViewById(com.xc.lvision.R.id.btn_ok)
        this.calendarPickerView = rootView.findViewById(com.xc.lvision.R.id.calendar_view)
        calendarPickerView!!.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                LogUtils.i("set data is onDateSelected is ${date.time}")
                cloudPlayBusiness!!.currentSelectDate = date
                mViewModel.mCurrentCloudVideoSearchTimeMs = date.time
                setCalendarTimeView(date.time)
            }

            override fun onDateUnselected(date: Date) {

            }
        })
        tvCancle!!.setOnClickListener(this)
        okBtn!!.setOnClickListener(this)
    }

    /**
     * Posts to the main handler, because it can be called from the date manager's callback and it
     * touches the picker's views. The decorator list is set on the picker again after its has-data
     * days change.
     */
    private fun changeHasDataView(dates: ArrayList<Date>) {
        MainHandler.getInstance().post {
            calendarDecorator!!.changeHasDataView(dates)
            calendarPickerView!!.decorators = decorators as List<CalendarCellDecorator>
        }
    }

    /**
     * 初始化日历的可选范围和选中日期
     */
    private fun initDataParam(date: Date) {
        // The selectable range runs from the first day of the month six months back to one day
        // past today. Called on the 15th of month M, it starts on the 1st of M−6. The given date
        // is preselected and also shown in tvDate.
        val endTime = Calendar.getInstance()
        endTime.add(Calendar.DATE, 1)
        val startTime = Calendar.getInstance()
        startTime.add(Calendar.MONTH, -6)
        startTime.set(Calendar.DAY_OF_MONTH, 1)
        calendarPickerView!!.setCustomDayView(CustomeDayViewAdapter())
        decorators = ArrayList(1)
        calendarDecorator = DateDecorator()
        calendarDecorator!!.setDefaultClickable(true)
        decorators!!.add(calendarDecorator!!)
        calendarPickerView!!.decorators = decorators as List<CalendarCellDecorator>
        calendarInitializer = calendarPickerView!!.init(startTime.time, endTime.time, MultiLanguageUtil.getLanguageLocale()).
        inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(date)
        LogUtils.i("set data is ${Date().time}")
        tvDate!!.text = dateFormat.format(date)
    }


    /**
     * Binds every view, wires clicks for the buttons handled in onClick, and then builds the
     * device pager, the recording list, the refresh texts and the pull-to-refresh handler, in that
     * order. The seek bar listener only acts when the user releases the thumb.
     */
    private fun initViews() {
        mProgressBarContainer = rootView.findViewById(com.xc.lvision.R.id.progressBarContainer)
        mTvCurrentProgress = rootView.findViewById(com.xc.lvision.R.id.tvCurrentProgress)
        mTvTotalProgress = rootView.findViewById(com.xc.lvision.R.id.tvTotalProgress)
        mSeekBar = rootView.findViewById(com.hs.main.R.id.seekBar)
        mPlayRecyclerView = rootView.findViewById(com.xc.lvision.R.id.hls_video_pannel)
        playBtn = rootView.findViewById(com.xc.lvision.R.id.btn_play)
        timeVerRulerView = rootView.findViewById(com.xc.lvision.R.id.timeVerRulerView)
        videoListContentLayout = rootView.findViewById(com.xc.lvision.R.id.content_layout)
        contentView = rootView.findViewById(com.xc.lvision.R.id.contentView)
        containerCloudNotOpen = rootView.findViewById(com.xc.lvision.R.id.containerCloudNotOpen)
        refreshLayout = rootView.findViewById(com.xc.lvision.R.id.event_video_refreshLayout)
        recyclerView = rootView.findViewById(com.xc.lvision.R.id.ipc_history_recyclerview)
        emptyView = rootView.findViewById(com.xc.lvision.R.id.empty_view)
        capture_btn = rootView.findViewById<AppCompatImageView>(com.xc.lvision.R.id.capture_btn)
        fullscreen_tbtn = rootView.findViewById<AppCompatImageView>(com.xc.lvision.R.id.fullscreen_tbtn)
        download_iv = rootView.findViewById<ImageView>(com.xc.lvision.R.id.download_iv)
        btnVoice = rootView.findViewById(com.xc.lvision.R.id.voice_setting)
        playspeed = rootView.findViewById(com.xc.lvision.R.id.playspeed)
        recordTagLin = rootView.findViewById(com.hs.main.R.id.recordTagLin)
        recordTag = rootView.findViewById(com.hs.main.R.id.recordTag)
        recordTime = rootView.findViewById(com.hs.main.R.id.recordTime)
        calendarFl = rootView.findViewById(com.hs.main.R.id.fl_calendar)
        calendarLl = rootView.findViewById(com.hs.main.R.id.ll_calendar)
        ivVideoTypeFilter = rootView.findViewById(com.xc.lvision.R.id.ivVideoTypeFilter)
        record_rl = rootView.findViewById(com.xc.lvision.R.id.record_rl)
        timeOperate = rootView.findViewById(com.xc.lvision.R.id.timeOperate)
        tvDate = rootView.findViewById(com.xc.lvision.R.id.tvDate)
        findViewById<View>(com.xc.lvision.R.id.btnOpenCloudService).setOnClickListener(this)
        findViewById<View>(com.xc.lvision.R.id.ivCard).setOnClickListener(this)
        findViewById<View>(com.xc.lvision.R.id.tvPreview).setOnClickListener(this)
        playBtn!!.setOnClickListener(this)
        tvDate!!.setOnClickListener(this)
        capture_btn!!.setOnClickListener(this)
        fullscreen_tbtn!!.setOnClickListener(this)
        btnVoice!!.setOnClickListener(this)
        playspeed!!.setOnClickListener(this)

        ivVideoTypeFilter!!.setOnClickListener(this)
        download_iv!!.setOnClickListener(this)
        initPlayRecyclerView()
        initAdapter()
        initRefreshingHeader()
        setPullRefresher()
        mSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar,
                                           progress: Int,
                                           fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mSeekingProgressBar = true
            }

            // Converts the percent progress to milliseconds of the player's duration. Progress 50
            // of a 120,000 ms video seeks to 60,000. A result of 0 becomes 100 ms. A paused video
            // is resumed before seeking, while a stopped one is not seeked at all. Either way the
            // buttons show playing afterwards.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (mSeekingProgressBar && mPlayer != null) {
                    var duration = seekBar.progress / 100f * mPlayer!!.getDuration();
                    duration = if (duration == 0f) 100f else duration
                    if(mPlayer!!.isPlaying()){
                        mPlayer!!.seekTo(duration.toLong())
                    }else if(isVideoPause){
                        mPlayer!!.resume()
                        mPlayer!!.seekTo(duration.toLong())
                    }
                    resetPlayBtnStatus(true)
                    setVideoPause(false)
                }
                mSeekingProgressBar = false
            }
        })
    }

    /**
     * 初始化适配器
     * 创建适配器实例,设置适配器的状态监听器，并将适配器与RecyclerView关联。
     * 如果刷新状态为 NotLoading，则重置内容视图状态，执行其他相关操作。
     */
    private fun initAdapter() {
        adapter = HsCloudVideoPagingAdapter()
        adapter!!.addLoadStateListener { loadState: CombinedLoadStates ->
            LogUtils.d("LoadStateListener=> ${loadState} " +
                    "  adapter?.itemCount :${adapter?.itemCount}")
            when (val refresh = loadState.refresh) {
                is LoadState.Error -> {
                    refreshLayout?.isRefreshing = false;
                }
                is LoadState.NotLoading -> {
                    if (adapter?.itemCount == 0) {
                        if (deviceBean!!.isShare() && !deviceBean!!.hasPlayBackPermission()) {
                            resetContentView(0)
                        } else if (deviceBean!!.neverOpenVip()) {
                            if (!deviceBean!!.isShare()) {
                                resetContentView(2)
                            } else {
                                resetContentView(0)
                            }
                        }
                    } else {
                        resetContentView(1)
                        if (mCurrentPlayingVideo == null) {
                            // Only starts automatically when mCurrentPlayingVideo is null, so a
                            // normal page append does not restart playback. A new search sets it
                            // back to null first.
                            playVideo(adapter?.getCloudVideo(0)!!, false)
                        }
                    }
                    refreshLayout?.isRefreshing = false
                    setRecordRulerDatas(adapter?.snapshot())
                }
                is LoadState.Loading -> {
                }
            }
        }
        recyclerView!!.adapter = adapter

        recyclerView!!.run {
            layoutManager = LinearLayoutManager(
                cloudActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            itemAnimator = DefaultItemAnimator()
        }
        // Tapping an item in the list plays it with the buffering indicator shown.
        adapter!!.setVideoChangeListener { hsCloudVideoListItem ->
            playVideo(hsCloudVideoListItem, true)
        }
    }

    /**
     * 播放历史视频
     */
    private fun researchAndPlay() {
        stopRulerTimer()
        if (mPlayer != null) {
            mPlayer!!.stop()
        }
        mCurrentPlayingVideo = null
        pageStart = 0
        hasMoreEventVideo = true
        getEventVideoList(mDeviceChangeTime > 1)
    }

    /**
     * A pull reloads the paging source in place. The load state listener turns the spinner off
     * when loading ends.
     */
    private fun setPullRefresher() {
        refreshLayout?.apply {
            setOnRefreshListener{
                adapter?.refresh()
            }
        }
    }

    /**
     * Switches between the three layouts described below by toggling the visibility of
     * contentView, containerCloudNotOpen and emptyView. Any other value changes nothing.
     */
    private fun resetContentView(uiStatus: Int) {
        /*
         * 0:无数据
         * 1: 正常的云视频列表UI
         * 2：没有任何套餐，未开通云存UI
         */
        when (uiStatus) {
            2 -> {
                LogUtils.d("resetContentView:显示未开通云存的UI")
                if (mPlayerViewContainer != null) {
                    mPlayerViewContainer?.dismissLoading(LongSePlayState.ON_ERROR)
                    mPlayerViewContainer!!.setCenterText(getString(com.hs.http.R.string.hs_cloud_no_video))
                }
                contentView!!.visibility = View.GONE
                containerCloudNotOpen!!.visibility = View.VISIBLE
                emptyView!!.visibility = View.GONE
            }
            1 -> {
                mPlayerViewContainer?.setCenterText("")
                LogUtils.d("resetContentView:正常的云视频列表UI")
                containerCloudNotOpen!!.visibility = View.GONE
                contentView!!.visibility = View.VISIBLE
                emptyView!!.visibility = View.GONE
            }
            0 -> {
                LogUtils.d("resetContentView:空数据")
                if (mPlayerViewContainer != null) {
                    mPlayerViewContainer?.dismissLoading(LongSePlayState.ON_ERROR)
                    mPlayerViewContainer!!.setCenterText(getString(com.hs.http.R.string.hs_cloud_no_video))
                }
                containerCloudNotOpen!!.visibility = View.GONE
                contentView!!.visibility = View.GONE
                emptyView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * These are static fields of the refresh library's header and footer classes, so the texts
     * apply to every header and footer in the process, not just this screen.
     */
    override fun initRefreshingHeader() {
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(com.hs.http.R.string.pull_down_refresh)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(com.hs.http.R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(com.hs.http.R.string.loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(com.hs.http.R.string.release_to_refresh);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(com.hs.http.R.string.refresh_complete);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(com.hs.http.R.string.refresh_failed);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(com.hs.http.R.string.last_update);
        ClassicsFooter.REFRESH_FOOTER_PULLUP = getString(com.hs.http.R.string.pull_up_load);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(com.hs.http.R.string.realse_load);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(com.hs.http.R.string.refreshing)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(com.hs.http.R.string.loading)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(com.hs.http.R.string.load_complete)
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(com.hs.http.R.string.load_failed)
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(com.hs.http.R.string.load_all)
    }

    /**
     * 初始化云存播放滑动列表
     */
    private fun initPlayRecyclerView() {
        mHsCloudVideoViewListAdapter = HsCloudVideoViewListAdapter(mViewModel.mSingleModeList)
        mPlayRecyclerView!!.adapter = mHsCloudVideoViewListAdapter

        mPlayRecyclerViewLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mPlayRecyclerView!!.layoutManager = mPlayRecyclerViewLayoutManager
        mPagerSnapHelper=PagerSnapHelper()
        mPagerSnapHelper!!.attachToRecyclerView(mPlayRecyclerView)

        mPlayRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = mPagerSnapHelper!!.findSnapView(mPlayRecyclerViewLayoutManager)!!
                    val position = mPlayRecyclerViewLayoutManager!!.getPosition(snapView)
                    val device = mViewModel.mSingleModeList.get(position)
                    if (deviceBean!!.channel != device.channel) {
                        onDeviceChange(position, snapView as BaseLongSePlayerView)
                    }
                }
            }
        })

        // Hours, minutes and seconds are set to 0 so the search time points at the start of the
        // current day.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        mViewModel.mCurrentCloudVideoSearchTimeMs = cal.timeInMillis

        // Scans for the page whose channel matches the current device. The first match wins, and
        // no match leaves page 0.
        var targetPosition = 0
        mViewModel.getCurrentDevice()?.let {
            for (index in 0 until mViewModel.mSingleModeList.size) {
                if (mViewModel.mSingleModeList[index].channel == it.channel) {
                    targetPosition = index
                    break
                }
            }
        }

        LogUtils.d("targetPosition:$targetPosition")

        // Both branches run onDeviceChange after 50 ms, by which time the pager has laid out and
        // findSnapView can return a page. The first device's list is loaded here even without a
        // user scroll. For a page other than 0 the pager jumps there first without animation.
        if (targetPosition == 0) {
            mPlayRecyclerView!!.postDelayed({
                val snapView = mPagerSnapHelper!!.findSnapView(mPlayRecyclerViewLayoutManager)!!
                onDeviceChange(mPlayRecyclerViewLayoutManager!!.getPosition(snapView), snapView as BaseLongSePlayerView)
            }, 50)
        } else {
            //有缓存不做过度动画，直接显示目标处
            mPlayRecyclerViewLayoutManager!!.scrollToPositionWithOffset(targetPosition, 0)

            mPlayRecyclerView!!.postDelayed({
                val snapView = mPagerSnapHelper!!.findSnapView(mPlayRecyclerViewLayoutManager)!!
                onDeviceChange(mPlayRecyclerViewLayoutManager!!.getPosition(snapView), snapView as BaseLongSePlayerView)
            }, 50)
        }

    }

    /**
     * Casting here makes hosting by DevicePreviewActivity a requirement; any other host throws a
     * ClassCastException on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        cloudActivity = context as DevicePreviewActivity
    }

    /**
     * Any previous timer is cancelled first, so at most one task runs. The total is the larger of
     * the player's duration and the server's end minus begin: 58,000 against 60,000 gives 60,000.
     * It is captured once for the task. The task runs every second on the Timer thread and posts
     * UI work to the main handler. It skips while paused or while the thumb is being dragged.
     */
    private fun startPlayProgress() {
        stopPlayProgress()
        LogUtils.d("startPlayProgress")
        mProgressBarContainer!!.setVisibility(View.VISIBLE)
        var duration: Long = if(mPlayer!=null) mPlayer!!.getDuration() else 0
        val videoTime = if(mCurrentPlayingVideo!=null) mCurrentPlayingVideo!!.endTimeInMs-mCurrentPlayingVideo!!.beginTimeInMs else 0
        LogUtils.d("播放器获取时长：" + duration + " 服务端返回时长：" + videoTime)
        duration = duration.coerceAtLeast(videoTime);
        if (mTvTotalProgress != null) {
            mTvTotalProgress!!.setVisibility(View.VISIBLE)
        }
        if (mTvTotalProgress != null) {
            mTvTotalProgress!!.setText(
                StringUtils.getTime(
                    (duration / 1000).toInt()
                )
            )
        }
        mPlayProgressTimerTask = object : TimerTask() {
            override fun run() {
                if(mPlayer!=null&&!isVideoPause){
                    MainHandler.getInstance().post({
                        if (!mSeekingProgressBar) {
                            val currentPosition = mPlayer!!.getCurrentPosition()

                            //防止播放时间超过时长
                            if (currentPosition >= duration) {
                                LogUtils.d("当前播放时长超过文件时长 $currentPosition >= $duration")
                                if (mPlayer != null && mPlayer!!.isPlaying()) {
                                    mPlayer!!.stop()
                                }
                                onPlayComplete()
                                stopPlayProgress();
                            }
                            // Percent of the captured total. 30,000 ms into a 60,000 ms video
                            // gives 50.
                            val percent = (currentPosition * 100f / duration).toInt()
                            mSeekBar!!.progress = percent
                            val time = StringUtils.getTime(
                                (currentPosition / 1000).toInt()
                            )
                            LogUtils.d(
                                " currentPosition:$currentPosition duration:$duration percent:$percent time:$time"
                            )
                            mTvCurrentProgress!!.text = time
                        }
                    })
                }
            }
        }
        mPlayProgressTimer = Timer();
        mPlayProgressTimer!!.schedule(mPlayProgressTimerTask, 0, 1000)
    }

    /**
     * Cancels both the timer and the task and sets both to null, so a later startPlayProgress
     * always builds new ones. The progress bar is hidden until the next start.
     */
    private fun stopPlayProgress() {
        LogUtils.d("stopPlayProgress")
        if (mPlayProgressTimer != null) {
            mPlayProgressTimer!!.cancel()
        }
        if (mPlayProgressTimerTask != null) {
            mPlayProgressTimerTask!!.cancel()
        }
        mPlayProgressTimer = null
        mPlayProgressTimerTask = null


        mProgressBarContainer!!.setVisibility(View.GONE)
    }

    /**
     * 切换设备
     * @param position
     */
    private fun onDeviceChange(position: Int, baseLongSePlayerView: BaseLongSePlayerView) {
        mDeviceChangeTime++;
        OwnServerHttpUtils.getInstance().cancel("https://cloud.example/consumer/cloud-storage/get-exist-date");
        deviceBean = mViewModel.mSingleModeList[position]
        mViewModel.setCurrentDevice(deviceBean!!)
        if (mPlayer != null) {
            if (mPlayer!!.isPlaying()) {
                mPlayer!!.stop()
            }
        }
        stopPlayProgress()
        LogUtils.d("onDeviceChange position: $position")
        mPlayerViewContainer = baseLongSePlayerView;
        resetContentView(0)
        checkHasVideoData()
        changeDate(mViewModel.mCurrentCloudVideoSearchTimeMs)
    }

    /**
     * 初始化播放控制器
     * @param initCallback 初始化回调 一次
     * @return
     */
    private fun initExoPlayer(initCallback: (Boolean) -> Unit) {
        if (mRenderView != null && mRenderView!!.parent is ViewGroup) {
            (mRenderView!!.parent as ViewGroup).removeView(mRenderView)
        }
        mPlayerViewContainer!!.setRealRenderView(null)
        mRenderView = CustomZoomableTextureView(requireActivity())
        mPlayerViewContainer!!.setRealRenderView(mRenderView)

        mRenderView!!.setOnZoomableTextureListener(object : CustomZoomableTextureView.OnZoomableTextureListener {
            override fun onScaleChanged(zoomableTextureView: CustomZoomableTextureView?, value: Float) {
            }

            override fun onDoubleTap(zoomableTextureView: CustomZoomableTextureView?, e: MotionEvent?): Boolean {
                return false
            }

            override fun onLongPress(zoomableTextureView: CustomZoomableTextureView?, e: MotionEvent) {

            }

            // A single tap toggles the landscape overlay, but only when
            // cloudPlayBusiness.currentOrientation() returns false. Returning false leaves the
            // event to the view's default handling.
            override fun onSingleTapConfirmed(zoomableTextureView: CustomZoomableTextureView?, e: MotionEvent): Boolean {
                if (!cloudPlayBusiness!!.currentOrientation()) {

                    if (landspacePop == null) {
                        isShowLnadSpacePop(true)
                    } else {
                        if (landspacePop!!.isShowing) {
                            isShowLnadSpacePop(false)
                        } else {
                            isShowLnadSpacePop(true)
                        }
                    }
                }
                return false
            }
        })

        // Maps player states to the fragment's handlers. READY and STOP drive playback flow,
        // BUFFERING is only logged, and any other state resets the UI to stopped.
        val listener: ILongSeCloudPlayerListener = object : ILongSeCloudPlayerListener {
            override fun onPlayerStateChange(playerState: LongSePlayState) {
                when (playerState) {
                    LongSePlayState.ON_READY -> {
                        onVideoReady()
                    }
                    LongSePlayState.ON_STOP -> {
                        onVideoStop()
                    }
                    LongSePlayState.BUFFERING -> {
                        LogUtils.d("BUFFERING")
                    }
                    else -> {
                        onVideoUnkowStatus()
                    }
                }
            }

            // On a player error, progress stops, the buttons show not playing, the page shows the
            // no-video text, and a toast adds the exception message.
            override fun onError(err: Exception) {
                stopPlayProgress();
                resetPlayBtnStatus(false)
                if (mPlayerViewContainer != null) {
                    mPlayerViewContainer?.setStatus(LongSePlayState.ON_ERROR)
                    mPlayerViewContainer!!.setCenterText(getString(com.hs.http.R.string.hs_cloud_no_video))
                }
                showToast(getString(com.hs.http.R.string.load_failed) + " ErrorCode(${err.message})")
            }

            override fun onWidthHeight(w: Int, h: Int) {
            }

            override fun onRenderedFirstFrame(position: Int) {

            }
        }
        if (mPlayer == null) {
            mPlayer = LongSeCloudVideoPlayer()
            cloudPlayBusiness!!.setPlayer(mPlayer)
        }
        mPlayer!!.init(
            requireActivity(), mRenderView as TextureView,
            5, 2, listener, initCallback
        )
    }


    /**
     * Treats any unmapped player state as not playing: play icon, loading hidden, progress timer
     * stopped.
     */
    private fun onVideoUnkowStatus() {
        LogUtils.d("UNKNOW PLAY STATE")
        resetPlayBtnStatus(false)
        dismissBuffering()
        stopPlayProgress();
    }

    /**
     * A pending ruler offset is applied and cleared. Otherwise the ruler tick starts, so after a
     * ruler-driven switch the tick is not started here. The progress timer always starts, and the
     * voice button is synced to the business object's mute flag.
     */
    private fun onVideoReady() {
        resetPlayBtnStatus(true)
        LogUtils.i("onVideoReady")
        cloudPlayBusiness!!.showVoiceBtnStatus(btnVoice,btnVoiceLand)
        dismissBuffering(LongSePlayState.ON_READY)
        cloudPlayBusiness!!.setNowPlaySpeed()
        if (mNextVideoSeekTime > 0) {
            LogUtils.d("新视频 seek to $mNextVideoSeekTime")
            mPlayer!!.seekTo(mNextVideoSeekTime)
            mNextVideoSeekTime=0L
        }else{
            //启动定时轴定时器 设置订阅的时间
            startRulerTimer()
        }
        startPlayProgress();
        cloudPlayBusiness!!.showVoiceBtnStatus(if(cloudPlayBusiness!!.isMute()) 0 else 1,btnVoice,btnVoiceLand)
    }

    /**
     * A stop is treated as the end of the video. The pause flag and progress are cleared, and
     * onPlayComplete moves on to the next recording.
     */
    private fun onVideoStop() {
        setVideoPause(false);
        resetPlayBtnStatus(false)
        stopPlayProgress();
        onPlayComplete()
        LogUtils.i("onVideoStop")
    }

    /**
     * Moves forward through the adapter snapshot and wraps from the last index to 0. With 3 items,
     * position 2 goes to 0 and position 1 goes to 2. An index whose slot is a null placeholder
     * leaves everything as it is. The list scrolls to the new item.
     */
    private fun onPlayComplete() {
        LogUtils.d("onPlayComplete complete position is " + adapter!!.currentPosition)
        val list = adapter!!.snapshot()
        if (adapter!!.currentPosition == list.size - 1) {
            adapter!!.currentPosition = 0
            val item: HsCloudVideoListItem? = list[0]
            if (item != null) {
                playVideo(item, false)
                recyclerView!!.scrollToPosition(0)
            }
        } else if (adapter!!.currentPosition < list.size) {
            val item = list[adapter!!.currentPosition + 1]
            item?.let {
                adapter!!.currentPosition = adapter!!.currentPosition + 1
                LogUtils.i("继续播放 -> " + adapter!!.currentPosition)
                LogUtils.i("当前是否静音：" + (if (mPlayer != null) mPlayer!!.isMute() else null))
                playVideo(it, false)
                recyclerView!!.scrollToPosition(adapter!!.currentPosition)
            }
        }
    }


    /**
     * 获取云视频事件列表
     * @param isRefresh
     */
    private fun getEventVideoList(isRefresh: Boolean) {
        showBuffering(90)
        lifecycleScope.launch {
            collectEventVideoList(this, isRefresh)
        }
    }

    /**
     * 设置录像是否存在的标尺
     * @param videoInfoList
     */
    private fun setRecordRulerDatas(videoInfoList: ItemSnapshotList<HsCloudVideoListItem>?) {
        val clips: MutableList<RecordDataExistTimeSegment> = java.util.ArrayList()
        if (videoInfoList != null && videoInfoList.size != 0) {
            for (c in videoInfoList) {
                if (c != null) {
                    try {
                        val clip = RecordDataExistTimeSegment(
                            c.beginTimeInMs, c.endTimeInMs, c
                        )
                        LogUtils.d("录像视频长度：${c.beginTimeInMs - c.endTimeInMs} ${c.fileName}")
                        clips.add(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        timeVerRulerView!!.setRecordDataExistTimeClipsList(clips)
    }

    /**
     * 播放云视频
     * @param videoInfo
     */
    private fun playVideo(videoInfo: ICloudVideo, needShowBuff: Boolean, isStartFirst:Boolean=true) {
        mCurrentPlayingVideo = videoInfo;
        val fileName = videoInfo.fileName
        LogUtils.i("start player -> " + fileName + " recordType:" + videoInfo.recordType)
        stopPlayProgress()
        if (mPlayer != null) {
            if (mPlayer!!.isPlaying()) {
                mPlayer!!.stop()
            }
        }
        if (videoInfo is HsCloudVideoListItem) {
            if (mTvCurrentProgress != null) {
                mTvCurrentProgress!!.text = "00:00"
            }
            if (mTvTotalProgress != null) {
                mTvTotalProgress!!.visibility = View.GONE
            }
            if (videoInfo.videoInfo == null) {
                mViewModel
                    .launch {
                        mRequestM3U8AddressJob?.cancelAndJoin()
                        mRequestM3U8AddressJob = launch{
                            playCloudVideo(
                                videoInfo, needShowBuff,isStartFirst)
                        }
                    }
            } else {
                playM3U8(videoInfo, needShowBuff,isStartFirst)
            }
        }
        if (videoInfo is OwnCloudFileBean) {
            mTvCurrentProgress!!.text = "00:00"
            mTvTotalProgress!!.text = videoInfo.totalTimeForFiles
            if (TextUtils.isEmpty(fileName)) {
                LogUtils.e("M3U8地址为空")
            } else {
                // Reads the Expires query value of the address in seconds and compares it with the
                // current Unix time in seconds. An address is still used on the exact expiry
                // second.
                val anInt = StringUtils.parseExpiresTimeInSeconds(fileName as String?, "Expires")
                val nowTime = (System.currentTimeMillis() / 1000).toInt()
                if (nowTime <= anInt) {
                    playM3U8(videoInfo, needShowBuff,isStartFirst)
                    return
                }
                LogUtils.e("M3U8地址已过期，过期时间：$anInt 当前时间：$nowTime 偏差：" + (nowTime - anInt))
            }
            showBuffering(90);
            val requestControl = OwnRequestControl.getInstance();
            requestControl.getOwnCloudFileM3u8(deviceBean!!.uniqueId,
                videoInfo.real_slot_time,
                videoInfo.recordType,
                object : NetCall {
                    // An empty response does nothing. The response is only applied while the
                    // fragment is showing. The new m3u8_address is written back into the file
                    // object, so a replay can reuse it until it expires. A missing address hides
                    // the loading indicator and shows a toast.
                    override fun success(data: String?) {
                        if (data.isNullOrEmpty()) {
                            return;
                        }
                        if (isShowing) {
                            try {
                                val result = JSONObject(data)
                                val m3u8 = result.getString("m3u8_address")
                                if (TextUtils.isEmpty(m3u8)) {
                                    dismissBuffering()
                                    if (isAdded) MainHandler.getInstance().post {
                                        ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.load_failed), Toast.LENGTH_SHORT)
                                    }
                                    return
                                }
                                videoInfo.setFileName(m3u8);
                                playM3U8(videoInfo, needShowBuff,isStartFirst)
                            } catch (e: JSONException) {
                                LogUtils.e(e)
                                ToastUtils.showToast(requireContext(), e.message, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    override fun failed(error: String) {
                        LogUtils.e(error)
                        dismissBuffering(error)
                        ToastUtils.showToast(requireContext(), error, Toast.LENGTH_SHORT);
                    }
                });

        }
    }

    /**
     * Only addresses starting with "http" are played; anything else shows a load-failed toast. The
     * rest runs on the main handler. It resets the ruler time for a fresh start, records
     * currentStartTime, and stops the player without releasing it. A new render view is built, and
     * once init reports back it shows loading, syncs the voice icon and calls play with the
     * address.
     */
    fun playM3U8(video: ICloudVideo, needShowBuff: Boolean,isStartFirst: Boolean) {
        setVideoPause(false)
        val fileName = video.fileName
        if (TextUtils.isEmpty(fileName) || !fileName!!.startsWith("http")) {
            MainHandler.getInstance().post { ToastUtils.showToast(activity, getString(com.hs.http.R.string.load_failed), Toast.LENGTH_SHORT) }
            return;
        }
        MainHandler.getInstance().post {
          if(isStartFirst)  rulerSelectTime = -1;
            currentStartTime = video.beginTime.toLong() * 1000
            LogUtils.d("currentStartTime->" +TimeUtils.getDateToString( currentStartTime, "yyyy-MM-dd HH:mm:ss"))
            stopVideo(false);
            LogUtils.i("playVideo:$fileName")
            initExoPlayer { result ->
                if (mPlayerViewContainer != null && !mPlayerViewContainer!!.isLoading) {
                    mPlayerViewContainer!!.showLoading(90);
                }
                cloudPlayBusiness!!.showVoiceBtnStatus(if(cloudPlayBusiness!!.isMute()) 0 else 1,btnVoice,btnVoiceLand)
                mPlayer!!.play(fileName as String)
            }
        }
    }

    private fun showBuffering(progress: Int) {
        if (mPlayerViewContainer != null) {
            mPlayerViewContainer!!.showLoading(progress)
        }
    }

    /**
     * With a state argument, the first one is passed to dismissLoading; with none, NONE is passed.
     * Posting to the main handler lets network and player callbacks call it.
     */
    private fun dismissBuffering(vararg longSePlayState: LongSePlayState) {
        MainHandler.getInstance().post {
            if (mPlayerViewContainer != null) {
                if (longSePlayState.size > 0) {
                    mPlayerViewContainer!!.dismissLoading(longSePlayState[0])

                } else {
                    mPlayerViewContainer!!.dismissLoading(LongSePlayState.NONE)
                }
            }
        }
    }

    /**
     * The error variant also puts msg in the centre of the player view, for example a failure text
     * from the address request.
     */
    private fun dismissBuffering(msg: String) {
        MainHandler.getInstance().post {
            if (mPlayerViewContainer != null) {
                mPlayerViewContainer!!.dismissLoading(LongSePlayState.ON_ERROR)
                mPlayerViewContainer!!.setCenterText(msg)
            }
        }
    }


    /**
     * Runs on the activity's UI thread, so worker-thread callers can use it. It throws if
     * cloudActivity is null.
     */
    fun showToast(s: String) {
        cloudActivity!!.runOnUiThread {
            Toast.makeText(cloudActivity, s, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Only applies when the bar sits in a FrameLayout: 35 dp above the bottom in full screen and
     * 12 dp otherwise, converted to pixels for this device.
     */
    private fun resetProgressBarBottomMargin(fullScreen: Boolean) {
        val lp = mProgressBarContainer!!.layoutParams
        if (lp is FrameLayout.LayoutParams) {
            if (fullScreen) {
                lp.bottomMargin = ScreenUtil.convertDp2Px(requireContext(), 35f)
            } else {
                lp.bottomMargin = ScreenUtil.convertDp2Px(requireContext(), 12f)
            }
        }

    }

    /**
     * Landscape hides the list, ruler area and controls, stretches the video and posts
     * full_screen. Portrait shows the list area again and goes back to 16:9 height. With no items
     * it shows emptyView instead of contentView, then posts small_screen. The super call comes
     * last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resetProgressBarBottomMargin(true)
            contentView!!.visibility = View.GONE
            videoListContentLayout!!.visibility = View.GONE
            timeOperate!!.visibility = View.GONE
            record_rl!!.visibility = View.GONE
            changeFullVideoViewRatio()
            EventBus.getDefault().post(EventResult.getResult("full_screen", EventResult.RESULT_SUCCESS, null))
        } else {
            resetProgressBarBottomMargin(false)
            videoListContentLayout!!.visibility = View.VISIBLE
            if ((adapter?.itemCount ?: 0) < 1) {
                emptyView!!.visibility = View.VISIBLE;
                timeOperate!!.visibility = View.VISIBLE
                record_rl!!.visibility = View.VISIBLE

            } else {
                contentView!!.visibility = View.VISIBLE
                timeOperate!!.visibility = View.VISIBLE
                record_rl!!.visibility = View.VISIBLE
            }
            changeVideoViewRatio(16, 9)
            EventBus.getDefault().post(EventResult.getResult("small_screen", EventResult.RESULT_SUCCESS, null))
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Cancels the search and exist-date requests still in flight, so late responses do not reach a
     * destroyed fragment, then releases everything.
     */
    override fun onDestroy() {
        LogUtils.i("onDestroy.......")
        stopPlayProgress();
        OwnServerHttpUtils.getInstance().cancel("https://cloud.example/consumer/cloud-storage/search-record")
        OwnServerHttpUtils.getInstance().cancel("https://cloud.example/consumer/cloud-storage/get-exist-date")
        release();
        super.onDestroy()
    }

    /**
     * Stopping the ruler tick first keeps it from syncing a stopped player. Releasing the player
     * is only requested by release(); pause and replays keep the same instance.
     */
    private fun stopVideo(isneedRelease: Boolean) {
        stopRulerTimer()
        if (mPlayer != null) {
            mPlayer!!.stop()
            if (isneedRelease) {
                mPlayer!!.release()
            }
        }
    }

    override fun onStop() {
        LogUtils.i("onStop.......")
        super.onStop()
    }

    /**
     * A changed device cache triggers a full reload. Unless the user paused, the item at the
     * adapter's position is played again from its start, because onPause stopped it. A position
     * that equals the item count is moved back by one: count 3 and position 3 give 2. Errors are
     * logged.
     */
    override fun onResume() {
        LogUtils.i("onResume.......")
        super.onResume()
        mViewModel.mPlaybackType = "cloud_player_fragment";
        if (DeviceCaches.getInstance().version != deviceCacheVersion) {
            deviceCacheVersion = DeviceCaches.getInstance().version
            researchAndPlay()
        }
        if (!isVideoPause) {
            try {
                val itemCount = if(adapter!=null) (adapter?.itemCount?:0) else 0
                if (itemCount > 0) {
                    var currentPosition: Int = adapter!!.currentPosition
                    if (currentPosition >= itemCount) {
                        currentPosition -= 1;
                    }
                    adapter!!.currentPosition = currentPosition;
                    adapter?.getCloudVideo(currentPosition)?.let {
                        playVideo(it, false);
                    }
                    recyclerView!!.scrollToPosition(currentPosition)
                }
            } catch (e: Exception) {
                LogUtils.e(e.message, e)
            }
        }
    }


    /**
     * Works on the adapter's playing video. The target file name comes from the device id and the
     * video's begin time. If that file already exists, the completion dialog shows at once without
     * downloading. Confirming starts a download only for m3u8 addresses, and progress and success
     * come back through EventBus to onEventMainThread.
     */
    private fun showDownPopup() {
        if (activity == null) {
            return
        }
        val video = adapter?.playingVideo ?: return
        if (video.fileName.isNullOrEmpty()) {
            showToast(requireActivity().getString(com.hs.http.R.string.hs_common_not_find_video))
            return
        }
        val filename = FileUtils.getDownloadFileName(deviceBean!!.uniqueId, video.beginTimeInMs);
        mCloudFile = File(createVideoSavePath(filename))
        if (mCloudFile!!.exists()) {
            downloadComplete()
            return
        }
        mDownLoadPop = DownLoadPop(activity).createPopup() as DownLoadPop
        mDownLoadPop!!.sureTextOnClickListener { view ->
            mDownLoadPop!!.setPermissTextVisible(false)
            mDownLoadPop!!.setTitleText(getString(com.hs.http.R.string.downloading))
            try {
                if (video.fileName.contains("m3u8")) {
                    downloadInfo = video
                    OwnRequestControl.getInstance().requestDownLoadM3u8File(FileUtils.getTsVideoCacheFolderPath(requireActivity(), deviceBean!!.uniqueId),
                        FileUtils.getRecordVideoInternalDirPath(requireActivity()), filename,
                        video.fileName);
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.cancelTextOnClickListener { view ->
            mDownLoadPop!!.dismiss()
        }
        mDownLoadPop!!.showAtLocation(requireActivity().window.decorView,
            Gravity.CENTER, 0, 0)
    }

    /**
     * The three buttons checked first work without playback permission; every other click returns
     * early when the device lacks it. Opening the cloud service with no known order state only
     * asks the ViewModel to check, so a second tap is needed. Player buttons do nothing without a
     * player, and capture, full screen and speed also need it to be playing.
     */
    override fun onClick(v: View) {
        if (v.id == com.xc.lvision.R.id.btnOpenCloudService) {
            val orderState: HsOrderSate? = mViewModel.myOrderStateMD.value
            if (orderState == null) {
                mViewModel.checkMyOrderState()
                return
            }
            startCloudServiceActivity(orderState)
            return
        }
        if (v.id == com.xc.lvision.R.id.tvPreview) {
            mViewModel.playTypeMD.postValue("live_video_fragment")
            return
        }
        if (v.id == com.xc.lvision.R.id.ivCard) {
            mViewModel.playTypeMD.postValue("tfcard_player_fragment")
            return
        }
        if (!deviceBean!!.hasPlayBackPermission()) {
            return
        }
        when (v.id) {
            com.xc.lvision.R.id.btn_ok -> {
                AnimationTools.with().moveToViewBottom(calendarLl, calendarFl, 400)
                //如果当前日历选择的时间和当前播放的时间不同，则更新时间
                if (!(cloudPlayBusiness!!.curShownDate === cloudPlayBusiness!!.currentSelectDate)) {
                    LogUtils.i("currentShowDate is " + cloudPlayBusiness!!.curShownDate.time / 1000)
                    mViewModel.mCurrentCloudVideoSearchTimeMs = cloudPlayBusiness!!.currentSelectDate.time
                    changeDate(mViewModel.mCurrentCloudVideoSearchTimeMs)
                }
            }
            com.xc.lvision.R.id.tv_cancle -> {
                AnimationTools.with().moveToViewBottom(calendarLl, calendarFl, 400)
                // Cancel puts the picker, currentSelectDate and the title back to the date
                // currently shown, when they differ.
                if (cloudPlayBusiness!!.currentSelectDate.time != cloudPlayBusiness!!.curShownDate.time) {
                    calendarInitializer!!.withSelectedDate(cloudPlayBusiness!!.curShownDate)
                    cloudPlayBusiness!!.currentSelectDate=cloudPlayBusiness!!.curShownDate
                    setCalendarTimeView(cloudPlayBusiness!!.curShownDate.time)
                }
            }
            com.xc.lvision.R.id.tvDate, com.xc.lvision.R.id.showDataSelect -> AnimationTools.with().bottomMoveToViewLocation(calendarLl, calendarFl, 400)

            com.xc.lvision.R.id.ivVideoTypeFilter -> {
                messageChangeClick(mRecordTypes)
            }


            com.xc.lvision.R.id.btn_play, com.hs.main.R.id.btn_play_landspace-> {
                if (mPlayer == null) {
                    return
                }
                stopOrStartVideo()
            }


            com.xc.lvision.R.id.voice_setting -> {
                if (mPlayer == null) {
                    return
                }

                setVoiceBtnStatus();
            }

            com.xc.lvision.R.id.capture_btn -> {
                if (mPlayer == null) {
                    return
                }
                if (!mPlayer!!.isPlaying()) {
                    return
                }
                if (PermissionUtil.requestReadStoragePermission(requireActivity()) ) {
                    cloudPlayBusiness!!.snapshot()
                }
            }
            com.xc.lvision.R.id.fullscreen_tbtn -> {
                if (mPlayer == null) {
                    return
                }
                if (!mPlayer!!.isPlaying()) {
                    return
                }
                if (cloudActivity!!.resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                ) {
                    cloudActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            com.xc.lvision.R.id.download_iv, com.hs.main.R.id.landspace_video -> {
                if (PermissionUtil.requestReadStoragePermission(requireActivity())) {
                    showDownPopup()
                }
            }
            com.xc.lvision.R.id.playspeed, com.hs.main.R.id.landspace_speed-> {
                if (mPlayer == null) {
                    return
                }
                if (mPlayer!!.isPlaying()) {
                    cloudPlayBusiness!!.modifyPlaySpeed()
                    cloudPlayBusiness!!.showVoiceBtnStatus(btnVoice,btnVoiceLand)
                    resetSpeedImageResource()
                }
            }
        }
    }

    /**
     * A value of -1 from cloudPlayBusiness means there is no speed image, and both icons are left
     * as they are. The landscape icon only exists after the overlay is built.
     */
    private fun resetSpeedImageResource() {
       val speedRes= cloudPlayBusiness!!.currentSpeedRes
        if(speedRes!=-1){
            if (playspeed != null) {
                playspeed!!.setImageResource(speedRes)
            }
            if (playSeedLand != null) {
                playSeedLand!!.setImageResource(speedRes)
            }
        }
    }

    private fun setVideoPause(pause: Boolean) {
        isVideoPause = pause
    }

    /***
     * 播放/停止/暂停视频
     */
    private fun stopOrStartVideo() {
        if (mCurrentPlayingVideo == null) {
            mCurrentPlayingVideo = adapter?.playingVideo
        }
        if (mCurrentPlayingVideo == null) return
        if (mPlayer!!.isPlaying()) {
            LogUtils.d("暂停播放")
            mPlayer!!.pause()
            setVideoPause(true)
            resetPlayBtnStatus(false)
        } else {
            if (isVideoPause) {
                LogUtils.d("恢复播放")
                mPlayer!!.resume()
                setVideoPause(false)
                resetPlayBtnStatus(true)
            } else {
                playVideo(mCurrentPlayingVideo!!, true)
            }
        }
    }

    /**
     * Passing true also clears the pause flag, which is why callers that show playing need no
     * separate call. The landscape button is updated only after the overlay exists.
     */
    private fun resetPlayBtnStatus(isPlaying: Boolean) {
        LogUtils.d("resetPlayBtnStatus:$isPlaying");
        if (isPlaying) {
            setVideoPause(false)
            playBtn!!.setImageResource(com.hs.main.R.drawable.ic_video_pause_white)
            if(playBtnLand!=null){
                playBtnLand!!.setImageResource(com.hs.main.R.drawable.ic_video_pause_white)
            }
        } else {
            playBtn!!.setImageResource(com.hs.main.R.drawable.ic_video_play_white)
            if(playBtnLand!=null){
                playBtnLand!!.setImageResource(com.hs.main.R.drawable.ic_video_play_white)
            }
        }
    }


    /**
     * 获取当前系统的语言环境
     */
    private fun getAPPLocale(): Locale {
        return Locale.getDefault()
    }

    /**
     * 回看视频类型切换
     */
    private fun messageChangeClick(deviceRecordTypes: List<String>?) {
        val timeType: Array<String> = resources.getStringArray(com.hs.http.R.array.alarm_event_search)
        playbackTypePop = PlaybackTypePop(mContext, deviceRecordTypes, currentSelectType, timeType).createPopup() as PlaybackTypePop
        playbackTypePop!!.showAtLocation(ivVideoTypeFilter!!, Gravity.BOTTOM, 0, 0)
        playbackTypePop!!.allClickListener(View.OnClickListener {
            playbackTypePop!!.dismiss()
            if (currentSelectType?.trim { it <= ' ' } != mRecordTypes!![0]) {
                currentSelectType = mRecordTypes!![0]
                if (refreshLayout != null) {
                    refreshLayout!!.isRefreshing = true
                }
                researchAndPlay()
            }
        })
        playbackTypePop!!.moveClickListener(View.OnClickListener {
            playbackTypePop!!.dismiss()
            if (currentSelectType?.trim { it <= ' ' } != mRecordTypes!![1]) {
                currentSelectType = mRecordTypes!![1]
                if (refreshLayout != null) {
                    refreshLayout!!.isRefreshing = true
                }
                researchAndPlay()
            }
        })
        playbackTypePop!!.timeClickListener(MessageChangeClickListener())
        playbackTypePop!!.humanClickListener(View.OnClickListener {
            playbackTypePop!!.dismiss()
            if (currentSelectType?.trim { it <= ' ' } != mRecordTypes!![3]) {
                currentSelectType = mRecordTypes!![3]
                if (refreshLayout != null) {
                    refreshLayout!!.isRefreshing = true
                }
                researchAndPlay()
            }
        })
        playbackTypePop!!.catClickListener(View.OnClickListener {
            playbackTypePop!!.dismiss()
            if (currentSelectType?.trim { it <= ' ' } != mRecordTypes!![2]) {
                currentSelectType = mRecordTypes!![2]
                if (refreshLayout != null) {
                    refreshLayout!!.isRefreshing = true
                }
                researchAndPlay()
            }
        })
    }


    /***
     * 横屏模式下  控制布局显示
     * @param showPop
     */
    private fun isShowLnadSpacePop(showPop: Boolean) {
        if (showPop) showLandspacePop() else if (landspacePop != null) {
            if (landspacePop!!.isShowing) {
                landspacePop!!.dismiss()
            }
        }
    }

    /**
     * The overlay is built once and cached; later calls only update the voice icon and show it
     * again. Building it reads mPlayer.isPlaying(), so the player must exist by then, which the
     * tap path ensures. Each button inside checks playback permission before acting. The
     * original-screen button dismisses the overlay and lets the activity handle going back.
     */
    private fun showLandspacePop() {
        if (landspacePop == null) {
            val inflater = cloudActivity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popView = inflater.inflate(com.hs.main.R.layout.landspace_pop_layout, null)
            popView.findViewById<View>(com.hs.main.R.id.iv_display_mode)?.visibility = View.GONE
            landspace_download = popView.findViewById(com.hs.main.R.id.landspace_video)
            landspace_download!!.setImageResource(com.hs.main.R.drawable.ic_download_white)
            landspace_screenshot = popView.findViewById(com.hs.main.R.id.landspace_screenshot)
            btnVoiceLand = popView.findViewById(com.hs.main.R.id.landspace_voice)
            landspace_orignscreen = popView.findViewById(com.hs.main.R.id.landspace_orignscreen)
            landspaceRelParent = popView.findViewById(com.hs.main.R.id.popparent)
            playBtnLand = popView.findViewById(com.hs.main.R.id.btn_play_landspace)
            playBtnLand!!.visibility=View.VISIBLE
            playBtnLand!!.setOnClickListener(this)

            landspace_download!!.setOnClickListener(this)
            resetPlayBtnStatus(mPlayer!!.isPlaying())
            playSeedLand=popView.findViewById(com.hs.main.R.id.landspace_speed)
            playSeedLand!!.visibility=View.VISIBLE
            playSeedLand!!.setOnClickListener(this)
            resetSpeedImageResource()
            val popTimeBg = popView.findViewById<View>(com.hs.main.R.id.landspaceTimeBg)
            val popTime = popView.findViewById<View>(com.hs.main.R.id.speekLin) as LinearLayout
            popTime.visibility = View.GONE
            popTimeBg.visibility = View.GONE
            landspacePop = PopupWindow(
                popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            landspaceRelParent!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!deviceBean!!.hasPlayBackPermission()) {
                        return
                    }
                    LogUtils.d("showLandspacePop click.......")
                    landspacePop!!.dismiss()
                }
            })

            landspace_screenshot!!.setOnClickListener { v ->
                if (!deviceBean!!.hasPlayBackPermission()) {
                    return@setOnClickListener
                }
                if (PermissionUtil.requestReadStoragePermission(requireActivity()) ) {
                    cloudPlayBusiness!!.snapshot()
                }


            }
            btnVoiceLand!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!deviceBean!!.hasPlayBackPermission()) {
                        return
                    }
                    setVoiceBtnStatus()
                }
            })
            landspace_orignscreen!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!deviceBean!!.hasPlayBackPermission()) {
                        return
                    }
                    landspacePop!!.dismiss()
                    if (cloudActivity != null) {
                        cloudActivity!!.operateBack()
                    }
                }
            })
        }
        // The voice icon is refreshed on every show, because mute can change while the overlay is
        // hidden.
        if (!cloudPlayBusiness!!.isMute()) {
            btnVoiceLand!!.setImageResource(com.hs.main.R.drawable.ic_voice_enable_white)
        } else {
            btnVoiceLand!!.setImageResource(com.hs.main.R.drawable.ic_voice_mute_white)
        }
        //使其聚焦
        landspacePop!!.isFocusable = true
        //设置允许在外点击消失
        landspacePop!!.isOutsideTouchable = true
        val backgroundDrawable = BitmapDrawable()
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        landspacePop!!.setBackgroundDrawable(backgroundDrawable)
        /** 设置弹窗位置  */
        LogUtils.i("show popupWindow")
        // Shown against the fragment's root view on the right side, at full size, with the popup's
        // parent view acting as a tap-to-close background.
        landspacePop!!.showAtLocation(view, Gravity.RIGHT, 0, 0)

    }

    /**
     * The identity id taken from the arguments, passed to the business object and stored with each
     * downloaded file's database row.
     */
    private var identityID: String? =null
    /**
     * Sound can only be toggled at 1x speed; any other speed shows a toast instead. The argument
     * follows the convention used in onVideoReady: 0 goes with a muted state and 1 with sound. A
     * playing, unmuted video gets 0 and a muted one gets 1. Nothing happens while not playing.
     */
    private fun setVoiceBtnStatus() {
        if(cloudPlayBusiness!!.currentSpeedRes!= com.hs.main.R.drawable.ic_video_speed_1x_white){
            ToastUtils.showToast(context, getString(com.hs.http.R.string.mute_while_speed_play),Toast.LENGTH_SHORT)
            return
        }
        if (mPlayer!!.isPlaying() && !mPlayer!!.isMute()) {
            cloudPlayBusiness!!.showVoiceBtnStatus(0,btnVoice,btnVoiceLand)
        } else if (mPlayer!!.isPlaying() && mPlayer!!.isMute()) {
            cloudPlayBusiness!!.showVoiceBtnStatus(1,btnVoice,btnVoiceLand)
        }
    }


    /**
     * 根据选中的类型获取请求的参数
     * @param select
     */
    private fun getVideoType(select: String): Int {
        if (select == mRecordTypes!![0]) {
            return RECORD_TYPE
        }
        if (select == mRecordTypes!![1]) {
            return PLAN_TYPE
        }
        if (select == mRecordTypes!![2]) {
            return ALARM_TYPE
        }
        return if (select == mRecordTypes!![3]) {
            INITIATIVE_TYPE
        } else RECORD_TYPE
    }

    /**
     * Events are ignored while the fragment is not showing and are posted again to the main
     * handler before handling. GET_ORDER_RESPONSE refreshes the order state. Download events act
     * only while downloadInfo is set, and the m3u8 success event finishes the download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventResult) {
        if (!isShowing) {
            return
        }
        MainHandler.getInstance().post {
            if (event.requestUrl != null) {
                when (event.requestUrl!!) {
                    "GET_ORDER_RESPONSE" -> setCloudStatusView()
                    "live_change_full_screen" -> {
                    }
                    "live_change_small_screen" -> {
                    }
                    "event_download_cloud_file" -> {
                        if (downloadInfo != null) {
                            // An error ends the download and shows its message in a dialog. The
                            // value "-1" is replaced by the generic download-failed text.
                            if (event.responseCode == EventResult.RESULT_ERROR) {
                                downloadInfo = null
                                mDownLoadPop?.dismiss()
                                var info = event.`object`.toString()
                                if (info == "-1") {
                                    info = requireActivity().getString(com.hs.http.R.string.ipc_main_download_ts_fail)
                                }
                                showDownloadErrorDialog(true, info)
                                return@post
                            }
                            // Progress arrives as a fraction string, so "0.42" becomes 42. While
                            // the popup is showing and below 100 only the bar updates. Otherwise,
                            // non-m3u8 files are finished here, and m3u8 files wait for the
                            // success event.
                            val progress = event.`object` as String?
                            val percent = progress!!.toDouble() * 100
                            val roundedPercent = Math.round(percent)
                            if (mDownLoadPop!!.isShowing && roundedPercent != 100L) {
                                mDownLoadPop!!.setSeek(roundedPercent.toInt())
                                return@post
                            }
                            val file = downloadInfo!!.fileName
                            if (!file.contains("m3u8")){
                                mDownLoadPop!!.dismiss()
                                downloadInfo = null
                                downloadComplete()
                            }
                        }
                    }
                    "EVENT_DOWNLOAD_M3U8_SUCCESS" ->{
                        mDownLoadPop!!.dismiss()
                        downloadInfo = null
                        downloadComplete()
                    }
                }
            }
        }
    }

    /**
     * 下载完成回调
     */
    private fun downloadComplete() {
        if (mCloudFile == null) return
        val path = mCloudFile!!.path
        val file = File(path)
        if (file.exists() && file.length() > 0) {
            DeviceMediaDBTable.insert(DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(identityID,
                deviceBean!!.getDeviceId(), file)) // 保存到数据库
            showDownloadSuccessDialog(file) // 下载成功提示框
        } else {
            showDownloadErrorDialog(false, mCloudFile!!.path
                    + getString(com.hs.main.R.string.download_error) + file.exists() + file.length())
        }
    }

    /**
     * 下载成功提示框
     */
    private fun showDownloadSuccessDialog(fileFinal: File) {
        try {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(com.hs.http.R.string.ipc_main_download_success)
            builder.setMessage(getString(com.hs.http.R.string.ipc_main_record_save_path) + fileFinal.absolutePath)
            builder.setPositiveButton(
                getString(com.hs.http.R.string.ipc_main_download_play),
                OpenDownloadedVideoListener(fileFinal, this)
            )
            builder.setNegativeButton(com.hs.http.R.string.close, DismissDialogListener())
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载失败提示
     */
    private fun showDownloadErrorDialog(isShowInfo: Boolean = false, showInfo: String? = "") {
        try {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(com.hs.http.R.string.ipc_main_download_fail)
            builder.setMessage(showInfo)
            builder.setNegativeButton(com.hs.http.R.string.close) { dialog, which -> dialog.dismiss() }
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建视频保存的路径
     */
    private fun createVideoSavePath(filename: String): String {
        return FileUtils.getRecordVideoInternalFullPath(filename, requireActivity())
    }


    /**
     * The single place where a day change becomes a new search. It stores the search time, updates
     * both date labels, records the day as shown and selects it in the picker. Then it cancels any
     * search request for the previous day, starts the spinner, runs researchAndPlay and moves the
     * ruler to the new day.
     */
    private fun changeDate(changedTimeInMs: Long) {
        mViewModel.mCurrentCloudVideoSearchTimeMs = changedTimeInMs
        val date = Date(mViewModel.mCurrentCloudVideoSearchTimeMs)
        tvDate!!.text =
            dateFormat.format(Date(mViewModel.mCurrentCloudVideoSearchTimeMs))
        setCalendarTimeView(mViewModel.mCurrentCloudVideoSearchTimeMs)
        cloudPlayBusiness!!.curShownDate =  date
        calendarInitializer!!.withSelectedDate(cloudPlayBusiness!!.curShownDate)
        OwnServerHttpUtils.getInstance().cancel("https://cloud.example/consumer/cloud-storage/search-record")
        if (refreshLayout != null) {
            refreshLayout!!.isRefreshing = true
        }
        researchAndPlay()
        resetRuleView()
    }


    /**
     * Returns for a device with an empty id. If OrderHandler holds no order or another device's
     * order, it posts GET_ORDER and returns; the later GET_ORDER_RESPONSE event calls this again.
     * Checking and failed states return early. With a commodity name, expiredTime is used, or
     * vipEndTime in seconds when that is 0 (86,400 becomes 86,400,000 ms), and 0 from both means
     * not opened.
     */
    private fun setCloudStatusView() {
        if (TextUtils.isEmpty(deviceBean!!.uniqueId)) {
            return
        }
        if (TextUtils.isEmpty(OrderHandler.getInstance().iotId) || OrderHandler.getInstance().iotId != deviceBean!!.uniqueId) {
            EventBus.getDefault().post(EventResult.getResult("GET_ORDER",
                EventResult.RESULT_SUCCESS,
                null))
            return
        }

        if (deviceBean!!.uniqueId != OrderHandler.getInstance().iotId) return
        if (OrderHandler.getInstance().isChecking) {
            LogUtils.d("正在获取订单状态")
            return
        }

        if (OrderHandler.getInstance().isCheckError) {
            LogUtils.d("获取订单状态Error")
            return
        }

        if (TextUtils.isEmpty(OrderHandler.getInstance().vipCommodityName)) {
            //未开通云存订单
            notOpenVipStatusUI()
        } else {
            var expired_time = OrderHandler.getInstance().expiredTime
            if (expired_time == 0L) {
                expired_time = OrderHandler.getInstance().vipEndTime * 1000L
            }
            if (expired_time == 0L) {
                //                未开通云存
                notOpenVipStatusUI()
                return
            } else {
                val diff = TimeUtils.getSpaceDays(System.currentTimeMillis(), expired_time)
                if (diff > 0) {
                    val desStrA = resources.getString(com.hs.http.R.string.playback_expired_clouda)
                    val desStrB = resources.getString(com.hs.http.R.string.playback_expired_cloudb)
                }
            }
        }

        if (deviceBean!!.isShare()) {
            //非主人权限账号
        }

    }

    /**
     * 云存未开通UI
     */
    private fun notOpenVipStatusUI() {
    }

    /**
     * 设置时间
     * @param showDate
     */
    private fun setCalendarTimeView(showDate: Long) {
        val isZH = MultiLanguageUtil.currentSystemLanguageIsZh();
        if (isZH) {
            titleDateTv!!.text = TimeUtils.mdFormat.format(Date(showDate))
                    .toString() + "\t" + TimeUtils.getChineseWeekStr(requireActivity(), showDate)
            titleYearTv!!.text = TimeUtils.yFormat.format(Date(showDate)).toString()
        } else {
            titleDateTv!!.text = TimeUtils.emdFormat.format(Date(showDate))
                    .toString() + "\t" + TimeUtils.getEnglishWeekStr(requireActivity(), showDate)
            titleYearTv!!.text = TimeUtils.eyFormat.format(Date(showDate)).toString()
        }
    }

    /**
     * Runs once. It unregisters from EventBus, stops and releases the player, and stops progress.
     * It then drops all handler messages before quitting the thread, so no tick runs afterwards.
     * Finally it clears the date manager's callback, so the manager no longer refers to this
     * fragment.
     */
    override fun release() {
        if (isRelease) return
        isRelease = true
        EventBus.getDefault().unregister(this)
        stopVideo(true)
        stopPlayProgress()
        try {
            if (handler != null) {
                handler?.removeCallbacksAndMessages(null)
                handler = null;
            }
            if (handlerThread != null) {
                handlerThread!!.quit();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LvCloudVideoDateManager.getInstance().setCallback(null)
    }


    /**
     * Stops playback without releasing the player, so onResume can play the current item again
     * with the same instance.
     */
    override fun onPause() {
        super.onPause()
        stopVideo(false);
    }

    // 调试日志输出，当前不输出任何内容
    private fun log(msg: String) {
    }

}
