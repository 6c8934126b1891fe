/*
 * Drives the playback screen for recordings on a device's memory card, showing one or several
 * channels at once in a multi-view player. initView reads the arguments, wires the views, builds
 * the calendar and the scalable time ruler, creates the card-play helper and the multi-view
 * player, then selects the first device of the shared view model's list. Selecting a device in
 * onDeviceChange moves the listeners onto that device's player, rebuilds its record-type list and
 * resets the day shown; date, filter and ruler gestures then end in startPlayBack or seekTo on the
 * selected player. Fields hold the shared state: the selected device, a copy of its file list, a
 * per-device selected-day map and the last date-change timestamp that throttles day switching.
 * Lifecycle callbacks pause, resume and release the playback players and unregister from EventBus.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.interfaces.PlayerComponent;
import com.aliyun.iot.ilop.mellaza.page.business.LvTFCardPlayBusiness;
import com.aliyun.iot.ilop.mellaza.page.live.BvPlayerManager;
import com.aliyun.iot.ilop.mellaza.pop.RecordTypePopupWindow;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlenia.lsplat.HsPlayerControl;
import com.fenlenia.lsplat.btv.player.NativeHandler;
import com.fenlenia.lsplat.btv.player.PlatformManager;
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;
import com.fenlenia.lsplat.hsplayer.IPlayer;
import com.fenlenia.lsplat.hsplayer.TVideoFile;
import com.mellaza.longsevideo.player.HsMultipleVideoView;
import com.mellaza.longsevideo.player.HsPlayerManager;
import com.mellaza.longsevideo.view.DisplayModePop;
import com.hs.smart.base.BaseFragment;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.LongSeDeviceCapability;
import com.hs.smart.bean.response.RecordType;
import com.hs.smart.iotplayers.enums.LongSePlayState;
import com.hs.smart.iotplayers.player.BvLivePlayer;
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.AnimationTools;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.GlideUtil;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.PermissionUtil;
import com.hs.smart.util.ScreenTools;
import com.hs.smart.util.ScreenUtil;
import com.hs.smart.util.TimeUtil;
import com.hs.smart.util.TimeUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.CustomeDayViewAdapter;
import com.hs.smart.view.DateDecorator;
import com.hs.smart.view.NewScalableTimebarView;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.savvi.rangedatepicker.CalendarCellDecorator;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.xc.lvision.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡录像回放界面
 */
public class LvCardPlayerFragment extends BaseFragment implements View.OnClickListener, PlayerComponent {
    /**
     * Portrait mute toggle; its image is always set through the card-play helper together with
     * btnVoiceLand, so both orientations show the same state.
     */
    private ImageView btnVoice;

    private static final String TAG = "LvCardPlayerFragment";

    /**
     * Level passed to showVoiceBtnStatus when a muted player is unmuted from the voice button;
     * passing 0 instead mutes it.
     */
    private static final int voiceValue = 8;//响度
    protected LinearLayout playerOtherLin;
    private AppCompatImageView fullscreen_tbtn;
    private TextView dataParentBtn;
    /**
     * Created lazily on the first landscape tap and then reused; until then the landscape buttons
     * it holds are null, which is why the code null-checks mBtnRecordLand, playBtnLand,
     * btnVoiceLand and the landscape speed and stream buttons.
     */
    private PopupWindow landspacePop;

    private View landspaceRelParent;

    protected FrameLayout calendarFl;
    protected LinearLayout calendarLl;
    protected CalendarPickerView calendarPickerView;
    /**
     * Kept from the picker's init call so later date changes can move the selection with
     * withSelectedDate without setting the picker's range up again.
     */
    private CalendarPickerView.FluentInitializer calendarInitializer;
    private ArrayList<CalendarCellDecorator> decorators;
    /**
     * The single decorator in the decorators list; changeHasDataView updates it and reapplies the
     * whole list so the picker redraws.
     */
    private DateDecorator calendarDecorator;
    private Button mFormatBtn;

    private ScrollView noSDCardView;

    private ImageView ivVideoTypeFilter;

    private RecordTypePopupWindow mRecordPopupWindow;
    /**
     * Filter applied to record queries. It starts as timed recording (value 2) and
     * handleRecordTypeValue replaces it when the selected device's capability reports supported
     * types.
     */
    private RecordType mCurrentRecordType;
    /**
     * Device looked up in the cache from the "device_id" argument. It decides the NVR-only
     * controls and the target of the settings shortcut, while most actions use
     * mCurrentSelectedDevice instead.
     */
    private LongSeDevice deviceBean = null;
    private ImageView speedImg;
    private String identityID;
    private View mInsertCardTipsView;
    private int mCardStatus = 0;//0-正常 -1-无卡 3-未格式化
    /**
     * Working copy of the selected device's recording files. The ruler is drawn from it and
     * OnBarMoveFinish uses it as the seek bound; it is cleared on every device switch and every
     * new day query.
     */
    private List<TVideoFile> mCurrentDeviceVideoList = new ArrayList<>();
    private View mSnapshotTipsLinearlayout;
    private ImageView mIvSnapshot;
    private TextView mTvSnapshot;
    private View mBtnViewSnapshot;
    private View mBtnCloseSnapshotTipsView;
    private AppCompatImageView mBtnRecord;
    private Animation alphaAnimation;
    private AppCompatImageView capture_btn;
    private ImageView playBtn;
    private ImageView playBtnLand;
    protected NewScalableTimebarView timeRuleView;
    private SeekBar timebarprogress;
    private TextView titleDateTv;
    private TextView titleYearTv;
    protected TextView selectTimeLabelTv;
    private ImageView streamSelectBtn, streamSelectLandBtn;
    /**
     * Counts onResume calls; the first one is skipped in onResume because initView has already
     * started playback.
     */
    private int mResumeTime;
    private DevicePreviewActivity cloudActivity;
    private BvLivePlayer mPlayer;
    private BaseLongSePlayerView mPlayView;
    private TipPop mTipPop;
    /**
     * Used only below API 26 or when setMin fails, where the SeekBar has no minimum; progress is
     * then a 0–100 percentage mapped onto the ruler width range held here.
     */
    private int seekBarMin = 0, seekBarMax = 0;
    private Handler mHandler;
    int mStartPosition = 0;//开始播放的时间点
    private LvTFCardPlayBusiness mCardPlayBusiness;
    private Timer mPlayCountDownTimer;
    private TimerTask mPlayCountDownTask;

    /**
     * Keyed by device unique id, the value is the day (midnight in milliseconds) last chosen for
     * that device, so switching back to a device restores its day.
     */
    private Map<String, Long> mSelectedDateMap = new HashMap<>();

    private LongSeDevice mCurrentSelectedDevice;
    private List<RecordType> mRecordTypeList;
    private View timeOperate;
    /**
     * The previous and next day handlers ignore clicks that arrive within 1000 ms of this
     * timestamp.
     */
    private long mLastChangeDateTime;//最后一次切换日期的时间戳
    private TextView okBtn;
    private TextView tvCancle;
    private ImageView landspace_speed;
    private ImageView landspace_screenshot;
    private ImageView landspace_orignscreen;
    private ImageView btnVoiceLand;
    private ImageView mBtnRecordLand;
    private DevicePreviewViewModel mViewModel;
    private HsMultipleVideoView mMultipleDeviceLivePlayer;
    /**
     * While true, changeDate stores the new day begin in the helper and then stops with a "wait"
     * toast instead of updating the views and querying.
     */
    private boolean mRequestingData;
    private ImageView ivDisplayModeLand;
    /**
     * Supported-type value reported by the device capability and used for the "all records" entry;
     * picking that entry shows the plain filter icon. It stays -1 until a capability with types
     * has been read.
     */
    private int allRecordTypeValue = -1;
 
    /**
     * Registered in onResume when the platform is not logged in. Only messages whose what is 7827
     * and that carry a "login" JniResponseBean are examined; a response code of 0 with percent 100
     * counts as success.
     */
    private NativeHandler.NativeMsgListener nativeMsgListener = new NativeHandler.NativeMsgListener() {
        @Override
        public void onHandleMsg(Message msg) {
            if (msg.what == 7827) {
                Object object = msg.obj;
                if (object instanceof JniResponseBean) {
                    JniResponseBean bean = (JniResponseBean) object;
                    if (Objects.equals(bean.getType(), "login")) {
                        int responseCode = bean.getResponseCode();
                        int percent = bean.getPercent();
                        if(responseCode==0&&percent==100){
                            LogUtils.d("登录成功");
                            // The adapter refresh is posted to MainHandler so it runs there rather
                            // than on the thread delivering the native message.
                            MainHandler.getInstance().post(() ->mMultipleDeviceLivePlayer.getAdapter().notifyDataSetChanged());
                            // Removing itself after success makes the refresh happen once per
                            // registration; onResume adds the listener again the next time login
                            // is still pending.
                            NativeHandler.getInstance().removeHandleMsgListener(nativeMsgListener);
                        }
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.lv_card_player_layout_fg;
    }

    /**
     * Attached to the selected device's real player in onDeviceChange and detached from the
     * previous player on each switch.
     */
    private IPlayer.OnErrorListener mOnErrorListener = new IPlayer.OnErrorListener() {
        @Override
        public void onError(IPlayer player, int msgType, int code) {
        }

    };

    /**
     * Moved between players together with mOnErrorListener; only the current-stream and
     * record-search callbacks update the screen.
     */
    private IPlayer.OnInfoListener mOnInfoListener = new IPlayer.OnInfoListener() {
        @Override
        public void playbackProcess(long l) {

        }

        @Override
        public void liveStreamInfo(int fluency, int bd, int hd, int highPpdCh) {
            LogUtils.d("liveStreamInfo----");
            //码率相关信息
        }

        @Override
        public void liveCurrentStreamInfo(int i) {
            // The reported stream index goes to setStreamImg, which swaps the stream icon, or
            // shows the unchecked icon in multi-view.
            LogUtils.d("liveCurrentStreamInfo----");
            //码率相关信息
            setStreamImg(i);
        }

        // The list argument is not read; updateUI takes the files from the selected device itself,
        // so the device's own list must already hold the results.
        @Override
        public void playbackSearchRecordFiles(List<TVideoFile> list) {
            // 搜索录像文件
            updateUI(mCurrentSelectedDevice);
        }

        @Override
        public void rate(int rate) {
            LogUtils.d("rate1");
        }
    };

    /**
     * Set whenever the display mode changes; double taps within 1200 ms of it are ignored so one
     * gesture cannot switch the mode twice.
     */
    private long mLastSwitchModeTime = 0;
    /**
     * Returns the stored day for the selected device, or else builds today's start by zeroing
     * hour, minute and second and stores it for that device. The millisecond field is left as it
     * was, so at 14:25:30.120 the result is today 00:00:00.120. With no selected device nothing is
     * stored and each call recomputes the value.
     */
    private Long getCurrentDeviceSelectedDate(){
        if(mCurrentSelectedDevice!=null){
            Long selectedDate = mSelectedDateMap.get(mCurrentSelectedDevice.getUniqueId());
            if(selectedDate!=null){
                return selectedDate;
            }
        }
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        Long currentDateTimeInMilliSecond = currentCalendar.getTimeInMillis();
        if(mCurrentSelectedDevice!=null){
            mSelectedDateMap.put(mCurrentSelectedDevice.getUniqueId(),currentDateTimeInMilliSecond);
        }
        return currentDateTimeInMilliSecond;
    }

    /**
     * One-shot timer and task that hide the snapshot banner; both are replaced on each new tip, so
     * only the latest tip schedules a hide.
     */
    Timer mTimer;
    TimerTask mDismissSnapshotTask;

    /**
     * Shows the capture banner for 5 s with a thumbnail loaded without disk caching. "View" opens
     * the file in an external app through a FileProvider content URI with read permission granted,
     * typed video or image by isVideo; "close" hides the banner. Both buttons do nothing without
     * playback permission.
     */
    public void showSnapshotTips(File imgFile, boolean isVideo) {
        if (mDismissSnapshotTask != null) {
            mDismissSnapshotTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mDismissSnapshotTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread can fire after the fragment has been detached, so the hide is
                // skipped then; the view change itself is posted to MainHandler because a
                // TimerTask runs on the timer's own thread.
                if(isAdded()) {
                    MainHandler.getInstance().post(() -> mSnapshotTipsLinearlayout.setVisibility(View.GONE));
                }
            }
        };
        mTimer.schedule(mDismissSnapshotTask, 5000);
        mSnapshotTipsLinearlayout.setVisibility(View.VISIBLE);

        GlideUtil.loadImage(requireActivity(), imgFile, com.hs.main.R.drawable.no_video_bg3x, com.hs.main.R.drawable.no_video_bg3x, DiskCacheStrategy.NONE, false, mIvSnapshot);

        mBtnViewSnapshot.setOnClickListener(v -> {
            if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileProvider"; FileProvider only resolves
            // the file if a provider with that exact authority is declared for the app.
            Uri uri = FileProvider.getUriForFile(requireActivity(),
                    HSApplication.getInstance().getApplicationContext().getPackageName() + ".fileProvider",
                    imgFile);
            intent.setDataAndType(uri, isVideo ? "video/*" : "image/*");
            startActivity(intent);
            mSnapshotTipsLinearlayout.setVisibility(View.GONE);
        });

        mBtnCloseSnapshotTipsView.setOnClickListener(v -> {
            if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                return;
            }
            mSnapshotTipsLinearlayout.setVisibility(View.GONE);
        });
    }

    /**
     * Width -1 is MATCH_PARENT and the height follows the screen width. For 16:9 on a
     * 1080-pixel-wide screen the height is 1080 * 9 / 16 = 607 after integer division.
     */
    private void changeVideoViewRatio(int widthRatio, int heightRatio) {
        int screenWidth = ScreenUtil.getScreenWidth(requireContext());
        ViewGroup.LayoutParams params = mMultipleDeviceLivePlayer.getLayoutParams();
        params.width = -1;
        params.height = screenWidth * heightRatio / widthRatio;
        mMultipleDeviceLivePlayer.setLayoutParams(params);
    }

    /**
     * Fits a 16:9 box to the screen. width / height is integer division, so the first branch runs
     * only when width is at least twice the height: 2340x1080 gives 2 and width becomes 16 * 1080
     * / 9 = 1920, while 1920x1080 gives 1 and height becomes 9 * 1920 / 16 = 1080.
     */
    private void changeFullVideoViewRatio() {
        int height = ScreenUtil.getScreenHeight(requireContext());
        int width = ScreenUtil.getScreenWidth(requireContext());
        if (width / height > 1) {
            //横屏  用高去计算
            width = 16 * height / 9;
        } else {
            //竖屏  用宽去计算
            height = 9 * width / 16;
        }
        ViewGroup.LayoutParams params = mMultipleDeviceLivePlayer.getLayoutParams();
        params.width = width;
        params.height = height;
        mMultipleDeviceLivePlayer.setLayoutParams(params);
    }

    /**
     * Reads the device id, identity id and card status from the arguments. Without arguments
     * deviceBean stays null and mCardStatus stays 0.
     */
    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String deviceId = bundle.getString("device_id");
            deviceBean = DeviceCaches.getInstance().getDeviceByUniqueId(deviceId);
            identityID = bundle.getString("key_identity_id");
            mCardStatus = bundle.getInt("card_status");
        }
    }

    /**
     * Wires the zoom arrows and the zoom SeekBar to the time ruler. Each arrow steps the progress
     * by a fifth of the maximum and clamps it to the bar's range, and every progress change
     * rescales the ruler.
     */
    private void timeSeekBarListener() {
        findViewById(R.id.iv_ruler_left).setOnClickListener(v -> {
            if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                return;
            }
            // With max 100 and progress 50 the left arrow gives 50 - 20 = 30; from progress 10 it
            // would give -10 and is clamped to the minimum.
            int pgLeft = timebarprogress.getProgress() - timebarprogress.getMax() / 5;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // SeekBar.getMin exists only from API 26, so older systems clamp against the
                // stored seekBarMin.
                if (pgLeft < timebarprogress.getMin()) {
                    pgLeft = timebarprogress.getMin();
                }
            } else {
                if (pgLeft < seekBarMin) {
                    pgLeft = seekBarMin;
                }
            }
            timebarprogress.setProgress(pgLeft);
        });
        findViewById(R.id.iv_ruler_right).setOnClickListener(v -> {
            if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                return;
            }
            int pgRight = timebarprogress.getProgress() + timebarprogress.getMax() / 5;
            if (pgRight > timebarprogress.getMax()) {
                pgRight = timebarprogress.getMax();
            }
            timebarprogress.setProgress(pgRight);
        });
        timebarprogress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // From API 26 the progress already is a ruler width, because initTimeRulerView set
                // the bar's min and max to the ruler's width range; on older systems the progress
                // is a 0–100 percentage, clamped here and converted by getRuleLength.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    timeRuleView.scaleTimebarByProgressBar(i);
                } else {
                    if (i > 100) {
                        seekBar.setProgress(100);
                        i = 100;
                    }
                    if (i < 0) {
                        seekBar.setProgress(0);
                        i = 0;
                    }
                    timeRuleView.scaleTimebarByProgressBar(getRuleLength(i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shorthand that changes the day and also starts a record query for it.
     */
    private void changeDate(long timeInMilliSecond) {
        changeDate(timeInMilliSecond,true);
    }

    /**
     * Switches the screen to the day containing timeInMilliSecond: normalises it to local
     * midnight, then updates the helper, the date button, the ruler, the player's playback time,
     * the time label and the calendar, and queries recordings only when isQueryVideo is true.
     */
    private void changeDate(long timeInMilliSecond, boolean isQueryVideo) {
        long zeroTime = getZeroTime(timeInMilliSecond);
        // Set before the mRequestingData check, so the helper's day begin is updated even when the
        // rest of the change is skipped.
        mCardPlayBusiness.setCurrentDayBeginTime(zeroTime);
        mLastChangeDateTime = System.currentTimeMillis();
        if (mRequestingData) {
            showMsgToast(com.hs.http.R.string.wait_data_loading);
            return;
        }
        Date date = new Date(zeroTime);
        dataParentBtn.setText(TimeUtil.moonDay(date, getAPPLocale()));
        // The ruler cursor moves to midnight of the new day, and the label below shows the same
        // instant.
        timeRuleView.setCurrentTimeInMillisecond(zeroTime);
        if(mPlayer!=null) {
            mPlayer.setCurrentPlaybackTime(zeroTime);
        }
        String zeroTimeStr = zeroTimeFormat.format(zeroTime);
        selectTimeLabelTv.setText(zeroTimeStr);
        LogUtils.i("changeDate currentShownDateTime -> " + zeroTimeStr);
        // Receives the argument unchanged, not zeroTime; OnBarMoveFinish and updateUI read it back
        // as the day's begin time.
        mCardPlayBusiness.setBeginTimeOfThisDayInMS(timeInMilliSecond);
        calendarInitializer.withSelectedDate(date);
        setCalendarTimeView(date);
        // initView and onDeviceChange pass false, so the views follow the day without starting a
        // new search; the calendar, the day arrows and the filter pass true.
        if (isQueryVideo) {
            queryVideoForSomeday(zeroTime, getRecordType());
        }
    }

    /**
     * Order matters here: views and listeners first, then the ruler and calendar, because
     * changeDate needs calendarInitializer and the helper, and initPlayerView needs the helper's
     * day begin time.
     */
    @Override
    public void initView() {
        // The view model is scoped to the activity, so this fragment shares the device list,
        // display mode and page-switch LiveData with the activity and sibling fragments.
        if(mViewModel==null){
            mViewModel= new ViewModelProvider(requireActivity()).get(DevicePreviewViewModel.class);
        }
        // Paired with the unregister in release, which runs once from onDestroy.
        EventBus.getDefault().register(this);
        getData();

        // The helper created below receives this handler; PlayHandler turns its messages 203 and
        // 204 into ruler redraws and timeline updates.
        mHandler = new PlayHandler(this);
        mSnapshotTipsLinearlayout = rootView.findViewById(R.id.llSnapshotTips);
        mIvSnapshot = mSnapshotTipsLinearlayout.findViewById(R.id.ivSnapshot);
        mTvSnapshot = mSnapshotTipsLinearlayout.findViewById(R.id.tvSnapshotTips);
        mBtnViewSnapshot = mSnapshotTipsLinearlayout.findViewById(R.id.tvViewSnapshot);
        mBtnCloseSnapshotTipsView = mSnapshotTipsLinearlayout.findViewById(R.id.ivCloseSnapshotTips);
        timeOperate = rootView.findViewById(R.id.timeOperate);
        cloudActivity = (DevicePreviewActivity) getActivity();
        btnVoice = rootView.findViewById(R.id.voice_setting);
        mBtnRecord = rootView.findViewById(R.id.record_btn);
        alphaAnimation = AnimationUtils.loadAnimation(cloudActivity, com.hs.main.R.anim.alpha_loop);
        capture_btn = rootView.findViewById(R.id.capture_btn);
        speedImg = rootView.findViewById(R.id.playspeed);
        dataParentBtn = rootView.findViewById(R.id.showDataSelect);
        fullscreen_tbtn = rootView.findViewById(R.id.fullscreen_tbtn);
        playerOtherLin = rootView.findViewById(R.id.playerOtherLin);
        timebarprogress = rootView.findViewById(R.id.timebarprogress);
        noSDCardView = rootView.findViewById(R.id.cloud_server_sv);
        mFormatBtn = rootView.findViewById(R.id.format_btn);
        mInsertCardTipsView = rootView.findViewById(R.id.insert_card_tips);
        ivVideoTypeFilter = rootView.findViewById(R.id.ivVideoTypeFilter);
        playBtn = rootView.findViewById(R.id.btn_play);
        playBtn.setOnClickListener(this);
        mMultipleDeviceLivePlayer = rootView.findViewById(R.id.video_panel_rl);
        timeSeekBarListener();
        findViewById(R.id.ivCloud).setOnClickListener(this);
        findViewById(R.id.tvPreview).setOnClickListener(this);
        ivVideoTypeFilter.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        mBtnRecord.setOnClickListener(this);
        capture_btn.setOnClickListener(this);
        dataParentBtn.setOnClickListener(this);
        fullscreen_tbtn.setOnClickListener(this);
        speedImg.setOnClickListener(this);
        titleDateTv = rootView.findViewById(R.id.tv_title_date);
        titleYearTv = rootView.findViewById(R.id.tv_title_year);
        streamSelectBtn = rootView.findViewById(R.id.streamselect);
        // Default filter until handleRecordTypeValue reads a device capability.
        mCurrentRecordType = new RecordType(getString(com.hs.http.R.string.time_record), 2);
        ivVideoTypeFilter.setImageResource(com.hs.main.R.drawable.ic_filter_orange);
        streamSelectBtn.setOnClickListener(this);
        // NVR devices hide the speed button and show the stream selector; other devices hide the
        // stream selector.
        if (deviceBean.isNvrIPC()) { //设备为NVR时
            speedImg.setVisibility(View.GONE);
            streamSelectBtn.setVisibility(View.VISIBLE);
        } else {
            streamSelectBtn.setVisibility(View.GONE);
        }

        calendarFl = rootView.findViewById(com.hs.main.R.id.fl_calendar);
        calendarLl = rootView.findViewById(com.hs.main.R.id.ll_calendar);

        calendarPickerView = rootView.findViewById(R.id.calendar_view);
        okBtn = rootView.findViewById(R.id.btn_ok);
        tvCancle = rootView.findViewById(R.id.tv_cancle);
        // Picking a date only refreshes the title; the day is applied when OK is pressed.
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {

                setCalendarTimeView(date);
            }

            @Override
            public void onDateUnselected(Date date) {
                //日期取消了
            }
        });

        tvCancle.setOnClickListener(v -> {
            if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                return;
            }
            // Slides the calendar panel out over 400 ms without changing the day.
            AnimationTools.with().moveToViewBottom(calendarLl, calendarFl, 400l);
        });
        okBtn.setOnClickListener(v -> {
            if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                return;
            }
            AnimationTools.with().moveToViewBottom(calendarLl, calendarFl, 400l);

            //调整查询的日期
            mLastChangeDateTime = System.currentTimeMillis();
            // The current stream is stopped first and changeDate runs 500 ms later, so the new
            // day's playback starts after the stop.
            mPlayer.stopLive();
        MainHandler.getInstance().postDelayed(()->changeDate(calendarPickerView.getSelectedDate().getTime()),500);
    });
    initTimeRulerView();
    initDataParam(getCurrentDeviceSelectedDate());

    // Built here, after the handler, animation and speed button exist, because the helper keeps
    // them for its own updates.
    mCardPlayBusiness = new LvTFCardPlayBusiness(cloudActivity, deviceBean, mHandler, identityID, alphaAnimation, speedImg);
    initPlayerView();
        resetUiByCardStatus();
        // Shows the stored or current day without a query; playback for the page is started by
        // initPlayerView instead.
        changeDate(getCurrentDeviceSelectedDate(),false);
    changeVideoViewRatio(16,9);

    // The same first-device selection is also posted by initPlayerView; whichever runs second
    // finds the device already selected and only refreshes its stream icon and highlight.
    MainHandler.getInstance().postDelayed(()->{
        onDeviceChange(mViewModel.mSingleModeList.get(0));
    },100);
}
 
    /**
     * Does nothing if the mode is unchanged. Otherwise it stores the mode, sets every device's
     * stream (0 in single view, 1 in multi-view), finds the page holding the given device and
     * resizes the grid onto that page. Example: device at index 5 with mode 4 lands on page 5 / 4
     * = 1. Play restarts on that page 100 ms later from time 0, after other pages are stopped.
     */
    private void switchDisplayMode(Integer displayMode, LongSeDevice device) {
        if (mViewModel.displayMode != displayMode) {
            LogUtils.w("切换多屏模式，displayMode: " + displayMode);
            int index = 0;
            mViewModel.displayMode = displayMode;

            for (int i = 0; i < mViewModel.mSingleModeList.size(); i++) {
                LongSeDevice singleModeDevice = mViewModel.mSingleModeList.get(i);
                // If the device is not in the list the index stays 0, so the first page is used.
                if (singleModeDevice.theSameDevice(device)) {
                    index = i;
                }
                if (displayMode != 1) {
                    singleModeDevice.setCurrentStream(1);
                    singleModeDevice.setPendingStream(1);
                }else{
                    singleModeDevice.setCurrentStream(0);
                    singleModeDevice.setPendingStream(0);
                }
            }
            int page = index / displayMode;
            int pageSize = mMultipleDeviceLivePlayer.getPageSize();
            // Only multi-view sizes are remembered, so a double tap in single view can return to
            // the last grid size.
            if(pageSize!=1){
                mMultipleDeviceLivePlayer.setLastMultiplePageSize(pageSize);
            }
            mLastSwitchModeTime = System.currentTimeMillis();
            mMultipleDeviceLivePlayer.resetPageSize(displayMode,page);
            MainHandler.getInstance().postDelayed(()->{
                mMultipleDeviceLivePlayer.stopPlayExcludePage(page);
                mMultipleDeviceLivePlayer.startPlaybackPage(page,0);
            },100);
        }
    }

    /**
     * Uses the default locale; it formats both the time label and the log lines.
     */
    private SimpleDateFormat zeroTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Locale getAPPLocale() {
        return Locale.getDefault();
    }

    private long mLastShowErrorTipsTime = 0;

    /**
     * Sets up the calendar from the first day of the month six months back up to tomorrow, in
     * single selection mode, with the custom day view and the one decorator, and preselects the
     * given day.
     */
    private void initDataParam(Long start) {
        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);

        final Calendar sixMonthsBack = Calendar.getInstance();
        sixMonthsBack.add(Calendar.MONTH, -6);
        sixMonthsBack.set(Calendar.DAY_OF_MONTH, 1); //设定为1号
        calendarPickerView.setCustomDayView(new CustomeDayViewAdapter());
        decorators = new ArrayList<>(1);
        calendarDecorator = new DateDecorator();
        calendarDecorator.setDefaultClickable(true);
        decorators.add(calendarDecorator);
        calendarPickerView.setDecorators(decorators);
        Date selectedDate = new Date(start);
        calendarInitializer = calendarPickerView //
                .init(sixMonthsBack.getTime(), tomorrow.getTime(), MultiLanguageUtil.getLanguageLocale()) //
                .inMode(CalendarPickerView.SelectionMode.SINGLE) //
                .withSelectedDate(selectedDate);
        setCalendarTimeView(selectedDate);
    }

    /**
     * Connects the time ruler: dragging updates the label, finishing a drag seeks playback,
     * pinching updates the zoom bar and zooming from the bar rescales the ruler.
     */
    private void initTimeRulerView() {

        timeRuleView = rootView.findViewById(R.id.time_rule_view);
        selectTimeLabelTv = rootView.findViewById(R.id.tv_select_time_label);
        setCalendarTimeView(new Date(System.currentTimeMillis()));

        timeRuleView.setOnBarMoveListener(new NewScalableTimebarView.OnBarMoveListener() {

            @Override
            public void onBarMove(long minValue, long maxValue, long timeInMilliSecond) {
                // Only the label follows the cursor during a drag; playback moves when the drag
                // ends.
                String currentShownDateTime = zeroTimeFormat.format(timeInMilliSecond);
                selectTimeLabelTv.setText(currentShownDateTime);
                LogUtils.i("onBarMove currentShownDateTime -> " + currentShownDateTime);
            }

            @Override
            public void OnBarMoveFinish(long minValue, long maxValue, long currentValue) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                LogUtils.i("OnBarMoveFinish currentTime:" + currentValue + simpleDateFormat.format(currentValue));
                // Nothing can be sought when the day has no files yet or no player is attached.
                if (mCurrentDeviceVideoList.size() == 0 || mPlayer == null) {
                    log("mCurrentDeviceVideoList.size() == 0  || mPlayer == null");
                    return;
                }
                if (cloudActivity.isActivityFinished()) {
                    return;
                }
                //重新定位播放前先停止录制
                mCardPlayBusiness.stopRecordingMp3(mBtnRecord, mBtnRecordLand, null);
                int size = mCurrentDeviceVideoList.size();
                // Finds the latest end time among the day's files. With files ending at 08:00 and
                // 17:30, a drop at 18:00 is rejected with a toast while 12:00 is allowed, even if
                // no file covers it.
                long maxVideoEndTimeOfThisDay = 0;
                for (int i = 0; i < size; i++) {
                    long endTimeInMilliSecond = mCurrentDeviceVideoList.get(i).endTime.getTimeInMillis();
                    if (endTimeInMilliSecond > maxVideoEndTimeOfThisDay) {
                        maxVideoEndTimeOfThisDay = endTimeInMilliSecond;
                    }
                }
                //如果滑块滑到了没有录像的时间段，就不要进行播放了
                if (currentValue > maxVideoEndTimeOfThisDay) {
                    LogUtils.d("lastVideoEndTime:" +  simpleDateFormat.format(maxVideoEndTimeOfThisDay));
                    showMsgToast(com.hs.http.R.string.no_cloud_video_in_select_time);
                    return;
                }
                long timeInMillisecondShown = 0;
                //当前时间戳 - 当天零点时间戳
                timeInMillisecondShown = currentValue - mCardPlayBusiness.getBeginTimeOfThisDayInMS();
                if (timeInMillisecondShown < 0) {
                    // 防止出现负数
                    timeInMillisecondShown = 0;
                }
                LogUtils.i("seekToPosition:" + timeInMillisecondShown);
                // After seeking, the helper records where the drag ended and resets its cache
                // counter for later timeline updates.
                seekToPosition(mCardPlayBusiness.getBeginTimeOfThisDayInMS(), timeInMillisecondShown);
                mCardPlayBusiness.setBarMoveFinishTime(currentValue);
                mCardPlayBusiness.setCacheTimeCount(0);
            }
        });
        timeRuleView.setOnBarScaledListener(new NewScalableTimebarView.OnBarScaledListener() {
            @Override
            public void onBarScaled(long minValue, long maxValue, long currentValue) {
                String currentShownDateTime = zeroTimeFormat.format(currentValue);
                selectTimeLabelTv.setText(currentShownDateTime);
            }

            @Override
            public void onBarScaleFinish(long minValue, long maxValue, long currentValue) {
            }
        });

        LogUtils.i("minWidth is " + timeRuleView.getMinWidth() + "maxWidth is " + timeRuleView.getMaxWidth());
        // If setting the bar's min or max throws, the stored fields are filled instead, matching
        // the pre-API 26 path.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                timebarprogress.setMin(timeRuleView.getMinWidth());
                timebarprogress.setMax(timeRuleView.getMaxWidth());
            } else {
                seekBarMin = timeRuleView.getMinWidth();
                seekBarMax = timeRuleView.getMaxWidth();
            }
        } catch (Exception e) {
            seekBarMin = timeRuleView.getMinWidth();
            seekBarMax = timeRuleView.getMaxWidth();
        }
        // Starts zoomed at one twentieth of the width range: with min 100 and max 2100 the width
        // is 100 + 2000 / 20 = 200, which getSeekBarLength turns into the bar value.
        timebarprogress.setProgress(getSeekBarLength(timeRuleView.getMinWidth() + (timeRuleView.getMaxWidth() - timeRuleView.getMinWidth()) / 20));


        // Pinch zoom on the ruler reports its new width, and the bar follows through
        // getSeekBarLength.
        timeRuleView.setScalChangeListener(new NewScalableTimebarView.ScalChangeListener() {
            @Override
            public void moveWidthChange(int currentWidth) {
                LogUtils.d("currentWidth is " + currentWidth);
                timebarprogress.setProgress(getSeekBarLength(currentWidth));
            }
        });
    }

    /**
     * From API 26 the bar value is the width itself. Below that it divides by a hundredth of the
     * range: with min 100 and max 2100 the step is 20, so a width of 600 gives 30.
     */
    private int getSeekBarLength(int currentWidth) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return currentWidth;
        } else {
            return currentWidth / ((seekBarMax - seekBarMin) / 100);
        }
    }

    /**
     * Maps 0–100 onto the stored width range. The step is truncated first, so with min 100 and max
     * 2150 the step is 20 and 50 gives 1100; 0 and 100 return the exact ends so the full range
     * stays reachable.
     */
    private int getRuleLength(int i) {
        if (i == 0) {
            return seekBarMin;
        }
        if (i == 100) {
            return seekBarMax;
        }
        return (seekBarMax - seekBarMin) / 100 * i + seekBarMin;
    }

    /**
     * Writes the month-day with weekday and the year into the calendar header, using the Chinese
     * formats when the system language is Chinese and the English ones otherwise.
     */
    private void setCalendarTimeView(Date mdDate) {
        if (MultiLanguageUtil.currentSystemLanguageIsZh()) {

            titleDateTv.setText(TimeUtils.mdFormat.format(mdDate) + "\t" + TimeUtils.getChineseWeekStr(requireActivity(), mdDate.getTime()));
            titleYearTv.setText(TimeUtils.yFormat.format(mdDate));
        } else {

            titleDateTv.setText(TimeUtils.emdFormat.format(mdDate) + "\t" + TimeUtils.getEnglishWeekStr(requireActivity(), mdDate.getTime()));
            titleYearTv.setText(TimeUtils.eyFormat.format(mdDate));
        }
    }

    /**
     * Passes the days that have recordings to the decorator and reapplies the decorator list so
     * the picker redraws; the work is posted to MainHandler.
     */
    private void changeHasDataView(final ArrayList<Date> dates) {

        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                calendarDecorator.changeHasDataView(dates);
                calendarPickerView.setDecorators(decorators);
            }
        });

    }

    /**
     * Redraws the ruler's recording segments from the file list and lets the helper set the record
     * and voice buttons for playing; it does nothing once the activity is finishing.
     */
    private void updateTimeRulerView() {
        if (cloudActivity.isActivityFinished()) {
            return;
        }
        mCardPlayBusiness.transformRecordTimeForTimeline(mCurrentDeviceVideoList, timeRuleView);
        mCardPlayBusiness.playSuccessStatus(mCurrentDeviceVideoList, timeRuleView, mBtnRecord, btnVoice, getStartPosition());
    }

    /**
     * 初始化多画面回放播放器
     */
    private void initPlayerView() {
        // A display mode of 0 means none is set yet: one device gives single view, two to four
        // give 4, more give 8. Example: 6 devices give 8.
        int displayMode = mViewModel.displayMode;
        if (displayMode == 0) {
            displayMode = 1;
            int mode = mViewModel.mSingleModeList.size();
            if (mode > 1) {
                displayMode = 4;
                if (mode > 4) {
                    displayMode = 8;
                }
            }
        }
        changeVideoViewRatio(16,9);
        mViewModel.displayMode = displayMode;
        // Mode choices from the display-mode pop arrive through this LiveData; the device is
        // reselected 100 ms later so the icons follow the new layout.
        mViewModel.switchDisplayModeMD.observe(this, mode -> {
            switchDisplayMode(mode, mCurrentSelectedDevice);
            MainHandler.getInstance().postDelayed(()->{
                onDeviceChange(mCurrentSelectedDevice);
            },100);
        });
        // In landscape a tap toggles the landscape control pop, creating it on first use; in every
        // orientation the tapped device becomes selected.
        mMultipleDeviceLivePlayer.setSingleTapListener(device -> {

            LogUtils.d("选中:"+device.getDeviceNickName());

            if(requireActivity().getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                if(landspacePop == null){
                    isShowLnadSpacePop(true);
                }else{
                    if(landspacePop.isShowing()){
                        isShowLnadSpacePop(false);
                    }else{
                        isShowLnadSpacePop(true);
                    }
                }
            }
            onDeviceChange(device);
            return null;
        });
        // The play overlay first selects the device so the pause or resume acts on that device's
        // player.
        mMultipleDeviceLivePlayer.setOnPlayBtnClickListener(device -> {
            onDeviceChange(device);
            stopOrStartVideo();
            return null;
        });
        mMultipleDeviceLivePlayer.setDoubleTapListener(device -> {

            // Double tap toggles between single view and the last remembered grid size, at most
            // once per 1200 ms.
            if(System.currentTimeMillis() - mLastSwitchModeTime>1200) {
                if (mMultipleDeviceLivePlayer.getPageSize() != 1) {
                    switchDisplayMode(1, device);
                } else {
                    Integer mode = mMultipleDeviceLivePlayer.getLastMultiplePageSize();
                    switchDisplayMode(mode, device);
                }
                MainHandler.getInstance().postDelayed(()->{
                    onDeviceChange(device);
                },100);
            }
            return null;
        });

        // A page change disables swiping for 1 s, stops the other pages, starts the new page at
        // the current day begin and selects its first device.
        mMultipleDeviceLivePlayer.setOnPageChangeCallback((oldPage, newPage) -> {

            mMultipleDeviceLivePlayer.setScrollEnable(false);
            MainHandler.getInstance().postDelayed(()->{
                mMultipleDeviceLivePlayer.setScrollEnable(true);
            },1000);
            if(!Objects.equals(oldPage, newPage)){
                mMultipleDeviceLivePlayer.stopPlayExcludePage(newPage);
                mMultipleDeviceLivePlayer.startPlaybackPage(newPage,mCardPlayBusiness.getCurrentDayBeginTime());
                List<LongSeDevice> pageDeviceList = mMultipleDeviceLivePlayer.getPageDeviceList(newPage);
                if(pageDeviceList!=null && pageDeviceList.size()>0){
                    onDeviceChange(pageDeviceList.get(0));
                }
            }
            return null;
        });

        // Every device starts its playback at the helper's current day begin before the grid is
        // built.
        for (LongSeDevice device : mViewModel.mSingleModeList) {
            device.setHSPlaybackStartTime(mCardPlayBusiness.getCurrentDayBeginTime());
            device.setHSPlaybackPlayTime(mCardPlayBusiness.getCurrentDayBeginTime());

        }
        // The 2 here matches the value passed to HsPlayerManager.getPlayer in onDeviceChange.
        mMultipleDeviceLivePlayer.init(mViewModel.mSingleModeList, 2, displayMode);

        mMultipleDeviceLivePlayer.startPlaybackPage(0,mCardPlayBusiness.getCurrentDayBeginTime());

        MainHandler.getInstance().postDelayed(()->{
            onDeviceChange(mViewModel.mSingleModeList.get(0));
        },100);
    }

    /**
     * Always refreshes the stream icon and selection highlight; for a new device it copies that
     * device's files, moves both listeners from the old player to the new one, updates buttons and
     * ruler, rebuilds the record types, shows the device's day without a query and renames the
     * activity title.
     */
    private void onDeviceChange(LongSeDevice device){

        LogUtils.w("onDeviceChange->" + device.getDeviceNickName());
        int hsPlayerStream = device.hsPlayerStream();
        setStreamImg(hsPlayerStream);
        mMultipleDeviceLivePlayer.notifySelectedPlayerChange(device, mCurrentSelectedDevice);
        // Reference comparison, so only the exact same device object counts as unchanged.
        if (device == mCurrentSelectedDevice) return;

        mCurrentSelectedDevice = device;
        mCurrentDeviceVideoList.clear();
        if(mCurrentSelectedDevice.getVideoFileList()!=null) {
            mCurrentDeviceVideoList.addAll(mCurrentSelectedDevice.getVideoFileList());
        }
        if(mPlayer!=null && mPlayer.getRealPlayer()!=null) {
            mPlayer.getRealPlayer().removeOnErrorListener(mOnErrorListener);
            mPlayer.removeOnInfoListener(mOnInfoListener);
            // The previous player loses its listeners and is muted when it is no longer selected.
            mPlayer.mute(true);
        }
        // May return null; then the player-specific setup is skipped but the record types, the day
        // and the activity title are still updated.
        mPlayer = HsPlayerManager.INSTANCE.getPlayer(mCurrentSelectedDevice,2,false);
        if(mPlayer!=null && mPlayer.getRealPlayer()!=null) {

            mPlayer.setLongSeLiveCallback(new ILongSeLiveCallback() {
                @Override
                public void onPlayStateChange(LongSePlayState longSePlayState) {
                    // The play icon shows unless the player is playing and not paused.
                    boolean isPlaying = (mPlayer.isPlaying() && !mPlayer.isPause());
                    resetPlayBtnStatus(!isPlaying);
                }

                @Override
                public void onError(int code) {
                }

                @Override
                public void onIntercomClose() {
                }

                @Override
                public void onIntercomStart() {
                }

                @Override
                public void onVoiceStatusChange(boolean enable) {
                }
            });

            mPlayer.getRealPlayer().addOnErrorListener(mOnErrorListener);
            mCardPlayBusiness.setPlayer(mPlayer);
            updateTimeRulerView();
            resetRecordBtn(mPlayer.getMRecording());
            mPlayer.addOnInfoListener(mOnInfoListener);
            mCardPlayBusiness.showVoiceBtnStatus(false, !mPlayer.isMute() ? 1 : 0, btnVoice, btnVoiceLand);
            if (mPlayer.isPlaying()) {
                if (mPlayer.isPause()) {
                    resetPlayBtnStatus(true);
                } else {
                    resetPlayBtnStatus(false);
                }
            }else{
                resetPlayBtnStatus(true);
            }
            resetRecordBtn(mPlayer.getMRecording());
        }

        handleRecordTypeValue(mCurrentSelectedDevice);
        // Shows the device's own playback start time as the current day, without a new query.
        changeDate(mCurrentSelectedDevice.hsPlaybackStartTime(),false);
        DevicePreviewActivity mActivity = (DevicePreviewActivity) requireActivity();
        mActivity.setCurrentPlayingDevice(mCurrentSelectedDevice);
        mActivity.setActivityTitle(mCurrentSelectedDevice);
    }

    /**
     * 更新UI
     *
     * @param device
     */
    public void updateUI(LongSeDevice device) {
        // Ignores updates for a different channel number. On MainHandler it refreshes the voice
        // and stream icons and, when the device has files, copies them, logs the first start time,
        // stores the last entry's end time in the helper and redraws the ruler.
        LogUtils.d("更新UI");
        if (device.getChannelNo() != mCurrentSelectedDevice.getChannelNo()) return;

        MainHandler.getInstance().post(() -> {
            mCardPlayBusiness.showVoiceBtnStatus(mPlayer.isMute(), btnVoice, btnVoiceLand);
            setStreamImg(device.hsPlayerStream());
            if (device.getVideoFileList() != null) {
                mCurrentDeviceVideoList.clear();
                mCurrentDeviceVideoList.addAll(device.getVideoFileList());
                long firstStartTime = mCurrentDeviceVideoList.get(0).startTime.getTimeInMillis();
                long currentDayBeginTime = mCardPlayBusiness.getBeginTimeOfThisDayInMS();
                LogUtils.i("playView的当天开始时间" + currentDayBeginTime + "(" + TimeUtils.simpleDateFormat(null, currentDayBeginTime) + " 第一段录像的开始时间：" + firstStartTime + "(" + TimeUtils.simpleDateFormat(null, firstStartTime));
                long endTimeInDayMs = mCurrentDeviceVideoList.get(mCurrentDeviceVideoList.size() - 1).endTime.getTimeInMillis();
                mCardPlayBusiness.setLastVideoEndTimeInDayMs(endTimeInDayMs);
                updateTimeRulerView();

            }
        });
    }


    /**
     * Sets the recording icon on both record buttons; the landscape one exists only after the
     * landscape pop is built.
     */
    private void resetRecordBtn(boolean isRecording) {
        if (isRecording) {
            if (mBtnRecordLand != null) {
                mBtnRecordLand.setImageResource(com.hs.main.R.drawable.ic_recording_video);
            }
            mBtnRecord.setImageResource(com.hs.main.R.drawable.ic_recording_video);
        } else {
            mBtnRecord.setImageResource(com.hs.main.R.drawable.ic_record_video_white);
            if (mBtnRecordLand != null) {
                mBtnRecordLand.setImageResource(com.hs.main.R.drawable.ic_record_video_white);
            }
        }
    }

    private void onPlayCardError(int resIdNum) {
        mCardPlayBusiness.stopPlayVideo(mBtnRecord, btnVoice, btnVoiceLand, mBtnRecordLand);
    }


    /**
     * Cancels the countdown task and its timer; each is null-checked so this can run before any
     * countdown was started, as onStop does.
     */
    private void cancelPlayCountDown() {
        LogUtils.d("取消卡录像超时倒计时");
        if (mPlayCountDownTask != null) {
            mPlayCountDownTask.cancel();
        }
        if (mPlayCountDownTimer != null) {
            mPlayCountDownTimer.cancel();
        }
    }

    /**
     * Starts a 30-tick countdown with one tick per second beginning at once. The first tick at 0 s
     * leaves 29, so the error toast appears on the 30th tick, about 29 s later.
     */
    private void playCountDown() {
        cancelPlayCountDown();
        LogUtils.d("卡录像超时计时");
        mPlayCountDownTask = new PlayCountDownTask(30);
        mPlayCountDownTimer = new Timer();
        mPlayCountDownTimer.scheduleAtFixedRate(mPlayCountDownTask, 0, 1000);
    }

    /**
     * Counts down on the timer thread and posts the error toast to MainHandler when it reaches
     * zero.
     */
    class PlayCountDownTask extends TimerTask {
        private int mSeconds;

        public PlayCountDownTask(int seconds) {
            mSeconds = seconds;
        }

        @Override
        public void run() {
            mSeconds = mSeconds - 1;
            LogUtils.d("卡录像超时计时：" + mSeconds);
            if (mSeconds <= 0) {
                MainHandler.getInstance().post(() -> showMsgToast(com.hs.main.R.string.load_message_error));
                // cancel stops this task only; the timer itself is stopped by cancelPlayCountDown.
                cancel();
            }
        }
    }


    /**
     * Shows a centred tip popup on the UI thread, dismissing any earlier one. Cancel dismisses it,
     * while the confirm button, relabelled to the permission-settings text, opens the device
     * settings for deviceBean and finishes the activity.
     */
    public void showFlowTip(String tip) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTipPop != null)
                    mTipPop.dismiss();
                mTipPop = (TipPop) new TipPop(getActivity()).createPopup();
                mTipPop.
                        setContentText(tip)
                        .sureTextOnClickListener(view -> mTipPop.dismiss())
                        .cancelTextOnClickListener(view -> mTipPop.dismiss());
                mTipPop.setSureText(getResources().getString(com.hs.http.R.string.ipc_video_permission_set));
                // This listener replaces the dismiss-only confirm listener set in the chain above.
                mTipPop.sureTextOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkipActivityManage.startDeviceSettingActivity(mContext, deviceBean);
                        getActivity().finish();
                    }
                });

                mTipPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

    }

    /**
     * Shows the landscape control pop, or dismisses it if it exists and is showing.
     */
    private void isShowLnadSpacePop(boolean isShow) {
        if (isShow) {
            showLandspacePop();
        } else {
            if (landspacePop != null && landspacePop.isShowing()) {
                landspacePop.dismiss();
            }
        }
    }

    /**
     * Value of the current filter that is passed to record queries.
     */
    private int getRecordType() {
        return mCurrentRecordType.getTypeValue();
    }

    /**
     * Starts a fresh query for a day: it stops timeline updates, clears the file list, resets and
     * redraws the empty ruler, stores the type and day on the device, clears the device's file
     * list and starts playback at that time. New files come back through the search callback or
     * the "device" event into updateUI.
     */
    protected void queryVideoForSomeday(long selectTimeInMilliSecond, int recType) {
        mCardPlayBusiness.cancelUpdateTimeLine();
        mCurrentDeviceVideoList.clear();
        mCardPlayBusiness.refreshTimeRulerView(selectTimeInMilliSecond, timeRuleView);
        updateTimeRulerView();
        mCurrentSelectedDevice.setPlaybackType(recType);
        mSelectedDateMap.put(mCurrentSelectedDevice.getUniqueId(), selectTimeInMilliSecond);
        mCurrentSelectedDevice.setVideoFileList(null);
        mPlayer.startPlayBack(selectTimeInMilliSecond);
    }

    /**
     * @params 回放某天的某个时间
     * @params startMillis 回放开始的某天的时间
     * @params endMillis 回放结束的某天的时间
     * @params playTimeInMillis 回放的时间
     */
    protected void playVideoByTime(long startMillis, long endMillis, final long playTimeInMillis) {
        // Plays from startMillis + playTimeInMillis; endMillis is only logged. The voice button is
        // shown muted before the start and set to state -1 afterwards, both on the UI thread.
        // Nothing happens if the fragment is detached.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> mCardPlayBusiness.showVoiceBtnStatus(true, 0, btnVoice, btnVoiceLand));
        LogUtils.i(" 类型：" + getRecordType() + " " + "播放卡录像 " + "start -> "  + TimeUtils.simpleDateFormat(null, startMillis) + " end -> "  + TimeUtils.simpleDateFormat(null, endMillis) + " seekTo -> " + playTimeInMillis);
        mPlayer.startPlayBack(startMillis + playTimeInMillis);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCardPlayBusiness.showVoiceBtnStatus(false, -1, btnVoice, btnVoiceLand);
            }
        });
    }

    /**
     * Moves playback to startTime + diffMs. A paused or idle player is resumed then sought 300 ms
     * later if it was paused by hand, otherwise a new playback is opened; an active player is
     * sought directly when the offset is not negative. The end time, start + 86,399,000 ms
     * (23:59:59 later), is only passed on for logging.
     */
    private void seekToPosition(long startTime, long diffMs) {
        long realStartTime = startTime;
        long realEndTime = realStartTime + 86399000;
        if (!mPlayer.isPlaying() && !mPlayer.isBuffering()) {
            //恢复播放
            if (mPlayer.getManualPause()) {
                mPlayer.setManualPause(false);
                // Resuming first and seeking after 300 ms gives the resumed stream time before the
                // seek is sent.
                mPlayer.resumePlayback();
                //延迟后再定位到目标时间
                MainHandler.getInstance().postDelayed(() -> {
                    mPlayer.seekTo(startTime + diffMs);
                }, 300);
            } else {
                LogUtils.i("建立播放通道 时间：" + realStartTime + " -> " + realEndTime);
                LogUtils.i(TimeUtils.simpleDateFormat(null, realStartTime) + " -> " + TimeUtils.simpleDateFormat(null, realEndTime)
                        + " seekToPositionInMs:" + diffMs);
                playVideoByTime(realStartTime, realEndTime, diffMs);
            }
            // The pause icon is shown right away in the idle branch, before the player reports its
            // new state.
            resetPlayBtnStatus(false);
        } else {
            if (diffMs >= 0) {
                long seekToPlayTime = realStartTime + diffMs;
                LogUtils.i("seekTo target time -> " + diffMs + " ：" +TimeUtils.simpleDateFormat(null, seekToPlayTime));
                mPlayer.seekTo(seekToPlayTime);
            }
        }
    }


    /**
     * Preview and cloud switches post the target page name to the view model before the permission
     * check, so they work even without playback permission; every other button requires it.
     */
    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.tvPreview) {
            mViewModel.playTypeMD.postValue("live_video_fragment");
            return;
        } else if (viewId == R.id.ivCloud) {
            mViewModel.playTypeMD.postValue("cloud_player_fragment");
            return;
        }

        if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
            return;
        }
        switch (viewId) {
            case com.hs.main.R.id.landspace_video:
            case R.id.record_btn:
                // Recording needs a playing stream and storage permission; when a recording file
                // is produced its tip is shown 350 ms later as a video.
                boolean isPlaying = mPlayer.isPlaying();
                if(!isPlaying) {
                    LogUtils.d("设备未就绪");
                    return;
                }
                if (!PermissionUtil.requestReadStoragePermission(requireActivity())) {
                    return;
                }
                mCardPlayBusiness.startOrStopRecordingMp4(false, mBtnRecord, mBtnRecordLand, imgFile -> {
                    MainHandler.getInstance().postDelayed(() -> showSnapshotTips(imgFile, true), 350);
                    return null;

                });
                break;
            case R.id.capture_btn:
                boolean isStorage = PermissionUtil.requestReadStoragePermission(requireActivity());
                if (!isStorage) {
                    return;
                }
                // Snapshots need storage permission; the captured image is shown in the tip
                // banner.
                mCardPlayBusiness.snapshot(imgFile -> {
                    showSnapshotTips(imgFile, false);
                    return null;
                });
                break;
            case R.id.showDataSelect:
                AnimationTools.with().bottomMoveToViewLocation(calendarLl, calendarFl, 400l);
                break;
            case R.id.playspeed:
            case com.hs.main.R.id.landspace_speed:
                //停止录音
                mCardPlayBusiness.stopRecordingMp3(mBtnRecord, mBtnRecordLand, null);
                boolean playing = mPlayer.isPlaying();
                if (playing) {
                    mCardPlayBusiness.modifyPlaySpeed();
                    resetSpeedImageResource();
                    mCardPlayBusiness.showVoiceBtnStatus(true, 0, btnVoice, btnVoiceLand);
                    mCardPlayBusiness.showVoiceBtnStatus(false, -1, btnVoice, btnVoiceLand);
                }
                break;
            case com.hs.main.R.id.btn_play_landspace:
            case R.id.btn_play:
                stopOrStartVideo();
                break;
            case R.id.voice_setting:
            case com.hs.main.R.id.landspace_voice:
                // Sound can be toggled only at 1x speed, judged by the helper's current speed
                // icon; at other speeds a toast explains why.
                if (mCardPlayBusiness.getCurrentSpeedRes() == com.hs.main.R.drawable.ic_video_speed_1x_white) {
                    playing = mPlayer.isPlaying();
                    if (playing) {
                        LogUtils.i("静音 -> " + mPlayer.isMute());
                        if (mPlayer.isMute()) {
                            mCardPlayBusiness.showVoiceBtnStatus(true, voiceValue, btnVoice, btnVoiceLand);
                        } else {
                            mCardPlayBusiness.showVoiceBtnStatus(true, 0, btnVoice, btnVoiceLand);
                        }
                    } else {
                        LogUtils.i("player not ready ");
                    }
                    break;
                } else {
                    ToastUtils.showToast(requireContext(), getString(com.hs.http.R.string.mute_while_speed_play), Toast.LENGTH_SHORT);
                    break;
                }
            case R.id.fullscreen_tbtn:
                // Fullscreen only switches from portrait to landscape; the landscape pop's
                // original-screen button goes back through operateBack.
                int orientation = cloudActivity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    cloudActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case com.hs.main.R.id.landspace_streamselect:
            case R.id.streamselect:
                changeChannelStream();
                break;
            case R.id.next_date_iv:
                // Day arrows are throttled to one change per 1000 ms, move by 86,400,000 ms (one
                // day) and, like the calendar, stop the stream and apply the change 500 ms later.
                if (System.currentTimeMillis() - mLastChangeDateTime < 1000) {
                    return;
                }
                try {
                    mLastChangeDateTime = System.currentTimeMillis();
                    Date date = new Date(getCurrentDeviceSelectedDate()+86400000);
                    calendarInitializer.withSelectedDate(date);
                    mPlayer.stopLive();
                    // The day is read again when the delayed change runs, so it is based on the
                    // selected day at that time.
                    MainHandler.getInstance().postDelayed(()->changeDate(getCurrentDeviceSelectedDate()+86400000),500);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pre_date_iv:
                if (System.currentTimeMillis() - mLastChangeDateTime < 1000) {
                    return;
                }
                try {
                    mLastChangeDateTime = System.currentTimeMillis();
                    Date date = new Date(getCurrentDeviceSelectedDate()-86400000);
                    calendarInitializer.withSelectedDate(date);
                    mPlayer.stopLive();
                    MainHandler.getInstance().postDelayed(()->changeDate(getCurrentDeviceSelectedDate()-86400000),500);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivVideoTypeFilter:
                showRecordTypePopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Cycles the selected device to its next stream index while playing, only in single view and
     * only when the device has more than one stream; any recording is stopped first. Example:
     * streams [0, 1] with current 1 gives 2, which wraps to 0. The icon changes only when
     * setResolution calls back.
     */
    private void changeChannelStream() {
        int currentSteam = mCurrentSelectedDevice.hsPlayerStream();
        int newState = currentSteam + 1;
        List<Integer> supportStream = mCurrentSelectedDevice.getSupportStream();
        if (supportStream.size() == 1) return;
        int pageSize = mMultipleDeviceLivePlayer.getPageSize();
        if(pageSize!=1) return;

        if (mPlayer.isPlaying()) {
            if (mPlayer.getMRecording()) {
                //先停止录像
                mCardPlayBusiness.startOrStopRecordingMp4(false, mBtnRecord, mBtnRecordLand, null);

            }
            if (newState >= supportStream.size()) {
                //切到最后了
                newState = 0;
            }
            int finalNewState = newState;
            mPlayer.setResolution(mCurrentSelectedDevice.getDeviceId(), newState + "", (aLong, s) -> {
                setStreamImg(finalNewState);
                return null;
            });
        }
    }

    /**
     * 展示横屏操作弹窗
     */
    private void showLandspacePop() {
        // Builds the landscape controls once, sized to the player at that moment, hiding the speed
        // button for NVR devices and showing their stream selector; each call then refreshes the
        // voice and record icons and shows the pop centred over the player.
        if (landspacePop == null) {
            View popView = LayoutInflater.from(requireContext()).inflate(com.hs.main.R.layout.landspace_pop_layout, (ViewGroup) rootView, false);
            popView.setLayoutParams(new ViewGroup.LayoutParams(mMultipleDeviceLivePlayer.getWidth(), mMultipleDeviceLivePlayer.getHeight()));
            ivDisplayModeLand = popView.findViewById(com.hs.main.R.id.iv_display_mode);
            landspace_screenshot = popView.findViewById(com.hs.main.R.id.landspace_screenshot);
            mBtnRecordLand = popView.findViewById(com.hs.main.R.id.landspace_video);
            btnVoiceLand = popView.findViewById(com.hs.main.R.id.landspace_voice);
            landspace_orignscreen = popView.findViewById(com.hs.main.R.id.landspace_orignscreen);
            landspaceRelParent = popView.findViewById(com.hs.main.R.id.popparent);
            landspace_speed = popView.findViewById(com.hs.main.R.id.landspace_speed);
            if (deviceBean.isNvrIPC()) {
                landspace_speed.setVisibility(View.GONE);
            } else {
                landspace_speed.setVisibility(View.VISIBLE);
                landspace_speed.setOnClickListener(this);
            }
            resetSpeedImageResource();

            playBtnLand = popView.findViewById(com.hs.main.R.id.btn_play_landspace);
            playBtnLand.setVisibility(View.VISIBLE);
            playBtnLand.setOnClickListener(this::onClick);
            // The landscape play icon starts from the player's pause flag at creation time.
            resetPlayBtnStatus(mPlayer.isPause());

            if (deviceBean.isNvrIPC()) {
                streamSelectLandBtn = popView.findViewById(com.hs.main.R.id.landspace_streamselect);
                streamSelectLandBtn.setVisibility(View.VISIBLE);
                streamSelectLandBtn.setOnClickListener(this);
                setStreamImg(mCurrentSelectedDevice.hsPlayerStream());
            }

            View landspaceTimeBg = popView.findViewById(com.hs.main.R.id.landspaceTimeBg);
            LinearLayout relativeLayout = popView.findViewById(com.hs.main.R.id.speekLin);
            relativeLayout.setVisibility(View.GONE);
            landspaceTimeBg.setVisibility(View.GONE);

            // The display-mode button is shown only when the view model allows it.
            if(mViewModel.mShowDisplayModeBtn){
                ivDisplayModeLand.setVisibility(View.VISIBLE);
                ivDisplayModeLand.setOnClickListener(v->{
                    if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                        return;
                    }
                    showDisplayModePopupwindow();
                });
            }else{
                ivDisplayModeLand.setVisibility(View.GONE);
            }
            landspacePop = new PopupWindow(popView, mMultipleDeviceLivePlayer.getWidth(), mMultipleDeviceLivePlayer.getHeight());

            landspaceRelParent.setOnClickListener(v -> {
                if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                    return;
                }
                LogUtils.d("showLandspacePop click.......");
                landspacePop.dismiss();
            });
            landspace_screenshot.setOnClickListener(v -> {
                if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                    return;
                }
                boolean isStorage = PermissionUtil.requestReadStoragePermission(requireActivity());
                if (!isStorage) {
                    return;
                }
                mCardPlayBusiness.snapshot(imgFile -> {
                    showSnapshotTips(imgFile, false);
                    return null;
                });
            });
            mBtnRecordLand.setOnClickListener(this);
            btnVoiceLand.setOnClickListener(this::onClick);
            landspace_orignscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                        return;
                    }
                    landspacePop.dismiss();
                    if (null != cloudActivity) {
                        cloudActivity.operateBack();
                    }
                }

            });
        }
        if (!mCardPlayBusiness.isMute()) {
            btnVoiceLand.setImageResource(com.hs.main.R.drawable.ic_voice_enable_white);
        } else {
            btnVoiceLand.setImageResource(com.hs.main.R.drawable.ic_voice_mute_white);
        }
        if (mPlayer.getMRecording()) {
            if (mBtnRecordLand != null) {
                mBtnRecordLand.setImageResource(com.hs.main.R.drawable.ic_recording_video);
            }
        }
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // pop dismiss it.
        landspacePop.setFocusable(true);
        landspacePop.setOutsideTouchable(true);
        landspacePop.setBackgroundDrawable(new BitmapDrawable());
        LogUtils.i("show popupWindow");
        landspacePop.showAtLocation(mMultipleDeviceLivePlayer, Gravity.CENTER,0, 0);

    }

    /**
     * Offers the display modes for the current mode and device count; the choice is posted to
     * switchDisplayModeMD, which initPlayerView observes.
     */
    private void showDisplayModePopupwindow() {
        DisplayModePop pop = (DisplayModePop) new DisplayModePop(requireActivity(), mViewModel.displayMode,mViewModel.mSingleModeList.size()).createPopup();
        pop.setOnSelectedListener(it -> {
            pop.dismiss();
            mViewModel.switchDisplayModeMD.postValue(it);
        });
        pop.showAtAnchorView(ivDisplayModeLand,2,0,0,(int)ScreenTools.convertDp2Px(requireActivity(),20));
    }

    /**
     * Marks the active playback type in the view model. From the second resume on, it resumes the
     * current page if the platform is logged in, or else waits for login through nativeMsgListener
     * and starts the player control again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setMPlaybackType("tfcard_player_fragment");
        mResumeTime++;
        if (mResumeTime > 1) {

            if(PlatformManager.getInstance().isLogin()){
                LogUtils.d("--已登录--");
                resumePlayback();
            }else{
                LogUtils.d("--未登录--等待登录--");

                NativeHandler.getInstance().addHandleMsgListener(nativeMsgListener);
                HsPlayerControl.getInstance().init(HSApplication.getInstance());
            }
        }
    }

    /**
     * Stops every page but the current one, then resumes the current page.
     */
    private void resumePlayback(){

        int currentPage = mMultipleDeviceLivePlayer.getCurrentPage();
        mMultipleDeviceLivePlayer.stopPlayExcludePage(currentPage);
        mMultipleDeviceLivePlayer.resumePlaybackPage(currentPage);
    }

    /**
     * Cancels the timeout countdown, stops any audio recording and pauses all playback while the
     * screen is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelPlayCountDown();
 
        mCardPlayBusiness.stopRecordingMp3(mBtnRecord, mBtnRecordLand, null);
        mMultipleDeviceLivePlayer.pauseAllPlayback();
    }

    /**
     * Dismisses the record-type popup, stops timeline updates, releases the playback player once
     * and stops all playback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecordPopupWindow != null && mRecordPopupWindow.isShowing()) {
            mRecordPopupWindow.dismiss();
        }
        mCardPlayBusiness.cancelUpdateTimeLine();
        release();
        BvPlayerManager.INSTANCE.stopAllPlayback();
    }

    /**
     * Landscape hides the lower controls, fills the screen at 16:9 and posts "full_screen";
     * portrait restores the controls and the 16:9 width-based size and posts "small_screen". The
     * grid is refreshed, and the delayed reselect of the same device refreshes only its icons and
     * highlight.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.i("onConfigurationChanged current is " + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideOtherView();
            changeFullVideoViewRatio();
            EventBus.getDefault().post(EventResult.getResult("full_screen", EventResult.RESULT_SUCCESS, null));

        } else {
            LogUtils.i("show protart view.......");
            showOtherView();
            changeVideoViewRatio(16,9);
            EventBus.getDefault().post(EventResult.getResult("small_screen", EventResult.RESULT_SUCCESS, null));


        }
        mMultipleDeviceLivePlayer.getAdapter().notifyDataSetChanged();
        MainHandler.getInstance().postDelayed(()->{
            onDeviceChange(mCurrentSelectedDevice);
        },100);
    }

    /**
     * Hides the lower controls and sets the voice icon to state -1.
     */
    private void hideOtherView() {
        playerOtherLin.setVisibility(View.GONE);
        mCardPlayBusiness.showVoiceBtnStatus(false, -1, btnVoice, btnVoiceLand);
    }

    /**
     * Shows the lower controls and sets the voice icon from the player's mute state: 1 when sound
     * is on, 0 when muted.
     */
    private void showOtherView() {
        playerOtherLin.setVisibility(View.VISIBLE);
        mCardPlayBusiness.showVoiceBtnStatus(false, !mPlayer.isMute() ? 1 : 0, btnVoice, btnVoiceLand);
    }


    /**
     * Ignores events while the fragment is not showing or when the event reports an error.
     * Card-status events update mCardStatus and the no-card views, and "device" events refresh the
     * file list through updateUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {
        dismissProgressDialog();
        if (isShowing == false || event.getResponseCode() == EventResult.RESULT_ERROR) {
            LogUtils.e("!isShowing ||(event.getResponseCode() == EventResult.RESULT_ERROR)");
            return;
        }
        switch (event.getRequestUrl()) {
            case "TFCARD_UN_FORMAT":
                mCardStatus = 3;
                resetUiByCardStatus();
                break;
            case "tfcard_normal":
                mCardStatus = 0;
                resetUiByCardStatus();
                break;
            case "tfcard_not_found":
                mCardStatus = -1;
                resetUiByCardStatus();
                break;
            case "device":
                LongSeDevice longSeDevice = (LongSeDevice) event.getObject();
                updateUI(longSeDevice);
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds the filter choices from the device capability: an "all" entry using the
     * supported-type value, then one entry per supported kind. The device's cached type is
     * selected if present, else "all". Example: motion and human support with a cached 8 gives
     * [all, 1, 8] with human selected. Without a capability or types the list stays empty and the
     * current filter is kept.
     */
    private void handleRecordTypeValue(LongSeDevice longSeDevice) {
        int cacheRecordType = mCurrentSelectedDevice.hsPlayerPlaybackFileType();
        mRecordTypeList = new ArrayList<>();
        LongSeDeviceCapability deviceCapability = longSeDevice.getCapability();
        if (deviceCapability == null) return;
        if (deviceCapability.getSupportedRecordingTypes() == null) {
            return;
        }
        allRecordTypeValue = deviceCapability.getSupportedRecordingTypes();
        RecordType allRecord = new RecordType(getString(com.hs.http.R.string.all_record), allRecordTypeValue);
        mRecordTypeList.add(allRecord);

        if (longSeDevice.supportMoveDetectRecord()) {
            mRecordTypeList.add(new RecordType(getString(com.hs.http.R.string.motion_detection_record), 1));
        }
        if (longSeDevice.supportTimePlanRecord()) {
            mRecordTypeList.add(new RecordType(getString(com.hs.http.R.string.time_record), 2));
        }
        if (longSeDevice.supportManualAlarmRecord()) {
            mRecordTypeList.add(new RecordType(getString(com.hs.http.R.string.addx_live_handalarm), 4));
        }
        if (longSeDevice.supportHumanDetectRecord()) {
            mRecordTypeList.add(new RecordType(getString(com.hs.http.R.string.ai_record), 8));
        }
        if (longSeDevice.supportCarDetectRecord()) {
            mRecordTypeList.add(new RecordType(getString(com.hs.http.R.string.car_detection), 16));
        }
        if (longSeDevice.supportPetDetectRecord()) {
            mRecordTypeList.add(new RecordType(getString(com.hs.http.R.string.pet_detection), 512));
        }

        mCurrentRecordType = allRecord;
        for (RecordType item : mRecordTypeList) {
            if (item.getTypeValue() == cacheRecordType) {
                mCurrentRecordType = item;
                break;
            }
        }
        if(mCurrentRecordType==null){
            mCurrentRecordType = new RecordType(getString(com.hs.http.R.string.time_record), 2);
        }
        mCurrentSelectedDevice.setPlaybackType(mCurrentRecordType.getTypeValue());
    }

    /**
     * 更新UI状态
     */
    private void resetUiByCardStatus() {
        // Status 0 hides the no-card panel. Status 3 shows the format button, and any other value
        // shows the insert-card tip.
        if (mCardStatus == 0) {
            noSDCardView.setVisibility(View.GONE);
        } else {
            noSDCardView.setVisibility(View.VISIBLE);
            if (mCardStatus == 3) {
                mFormatBtn.setVisibility(View.VISIBLE);
                mInsertCardTipsView.setVisibility(View.GONE);
                mFormatBtn.setOnClickListener(v -> {
                    if (!mCurrentSelectedDevice.hasPlayBackPermission()) {
                        return;
                    }
                });
            } else {
                mInsertCardTipsView.setVisibility(View.VISIBLE);
                mFormatBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Local midnight of the given instant with milliseconds cleared, in the default time zone:
     * 14:25:30.120 becomes 00:00:00.000 of the same day.
     */
    private long getZeroTime(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    private void log(String msg) {
        LogUtils.i(msg);
    }

    /**
     * Always 0; passed to the helper as the start position when the ruler is redrawn or updated.
     */
    private int getStartPosition() {
        return 0;
    }

    /**
     * Makes release run once even if it is called again.
     */
    private boolean isRelease=false;
    @Override
    public void release() {
        if(isRelease)return;
        isRelease=true;
        HsPlayerManager.INSTANCE.releasePlaybackPlayer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示录像类型过滤弹框
     */
    private void showRecordTypePopupWindow() {
        // Toggles the record-type popup. Picking a different type stores it on the device, shows
        // the plain icon for "all" and the orange one otherwise, stops the stream and re-queries
        // the day 500 ms later.
        if (mRecordPopupWindow != null && mRecordPopupWindow.isShowing()) {
            mRecordPopupWindow.dismiss();
            mRecordPopupWindow = null;
            return;
        }
        if (mRecordTypeList != null) {
            mRecordPopupWindow = new RecordTypePopupWindow(requireActivity(), mRecordTypeList, mCurrentRecordType);
            mRecordPopupWindow.setMItemClickListener(type -> {
                mRecordPopupWindow.dismiss();
                mRecordPopupWindow = null;
                // Reference comparison: the popup offers the same objects as mRecordTypeList, so
                // choosing the current entry changes nothing.
                if (type != mCurrentRecordType) {
                    mCurrentRecordType = type;
                    if (mCurrentRecordType.getTypeValue() == allRecordTypeValue) {
                        ivVideoTypeFilter.setImageResource(com.hs.main.R.drawable.ic_filter);
                    } else {
                        ivVideoTypeFilter.setImageResource(com.hs.main.R.drawable.ic_filter_orange);
                    }
                    mCurrentSelectedDevice.setPlaybackType(mCurrentRecordType.getTypeValue());
                    LogUtils.d("切换录像类型：" + mCurrentRecordType.toString());
                    mPlayer.stopLive();
                    mLastChangeDateTime = System.currentTimeMillis();
                    MainHandler.getInstance().postDelayed(()->changeDate(getCurrentDeviceSelectedDate(),true),500);
                }
            });
        }
        if (mRecordPopupWindow != null) {
            mRecordPopupWindow.showAsDropDown(timeOperate, 0, 0);
        }
    }

    /**
     * 切换码流图片显示
     *
     * @param state 码流
     */
    private void setStreamImg(int state) {
        // In multi-view the state is forced to -1. The icon is HD for 0, the unchecked icon for -1
        // and SD for any other value; it is set on MainHandler for whichever stream buttons exist.
        int pageSize = mMultipleDeviceLivePlayer.getPageSize();
        if(pageSize!=1){
            state=-1;
        }
        int finalState = state;

        LogUtils.d("设置码流图标:当前码流:" + finalState);
        MainHandler.getInstance().post(() -> {
                    int resID = finalState == 0 ? com.hs.main.R.drawable.ic_video_hd_white : (finalState == -1 ?com.hs.main.R.drawable.ic_sd_uncheck: com.hs.main.R.drawable.ic_video_sd_white);
                    if(streamSelectBtn!=null)streamSelectBtn.setImageResource(resID);
                    if(streamSelectLandBtn!=null)streamSelectLandBtn.setImageResource(resID);
                }
        );
    }

    /**
     * 控制播放暂停或者继续播放
     */
    private void stopOrStartVideo() {

        // Does nothing without playback permission or while buffering. The manual-pause flag set
        // here lets seekToPosition resume rather than reopen playback, and pausing also stops any
        // audio recording.
        if (!mCurrentSelectedDevice.hasPlayBackPermission() || mPlayer.isBuffering()) {
            return;
        }
        if (mPlayer.isPause()) {
            LogUtils.d("恢复播放");
            mPlayer.setManualPause(false);
            mPlayer.resumePlayback();
            resetPlayBtnStatus(false);
        } else {
            LogUtils.d("暂停播放");
            mPlayer.pause();
            mPlayer.setManualPause(true);
            resetPlayBtnStatus(true);
            if (mPlayer.getMRecording()) {
                mCardPlayBusiness.stopRecordingMp3(mBtnRecord, mBtnRecordLand, null);
            }
        }
    }

    /**
     * true shows the play icon and false the pause icon, on both buttons when the landscape one
     * exists.
     */
    private void resetPlayBtnStatus(boolean isPause) {
        if (isPause) {
            playBtn.setImageResource(com.hs.main.R.drawable.ic_video_play_white);
            if (playBtnLand != null) {
                playBtnLand.setImageResource(com.hs.main.R.drawable.ic_video_play_white);
            }
        } else {
            playBtn.setImageResource(com.hs.main.R.drawable.ic_video_pause_white);
            if (playBtnLand != null) {
                playBtnLand.setImageResource(com.hs.main.R.drawable.ic_video_pause_white);
            }
        }
    }

    private void resetSpeedImageResource() {
        // A value of -1 from the helper leaves both speed icons as they are; the landscape one may
        // not exist yet.
        int res = mCardPlayBusiness.getCurrentSpeedRes();
        if (res != -1) {
            if(landspace_speed!=null){
                landspace_speed.setImageResource(res);
            }
            if(speedImg!=null){
                speedImg.setImageResource(res);
            }
        }
    }

    /**
     * 处理时间轴更新消息
     */
    private class PlayHandler extends Handler {

        /**
         * Reads the fragment through a WeakReference and drops messages once it is gone; 203
         * redraws the ruler and 204 lets the helper advance the timeline over the current file
         * list.
         */
        WeakReference<LvCardPlayerFragment> weakReference;

        public PlayHandler(LvCardPlayerFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LvCardPlayerFragment fragment = weakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 203:
                        fragment.updateTimeRulerView();
                        break;
                    case 204:
                        fragment.mCardPlayBusiness.updateTimeline(mCurrentDeviceVideoList, timeRuleView, mBtnRecord, btnVoice, getStartPosition());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
