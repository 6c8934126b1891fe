/*
 * Inflates the player overlay layout and holds a video player's on-screen controls along with its
 * playback state. Callers put the real rendering view into its frame, then toggle the play, pause,
 * buffering, sleep, PTZ-direction and recording indicators through its show and dismiss methods.
 * These must run on the UI thread, except the Activity-taking buffering overloads, which post
 * themselves there. Buffering progress is animated by a self-reposting tick that shares
 * mCurrentProgress and mDestinationProgress with dismissBuffering, which resets them. The rest is
 * stored state for callers: record types translated between string labels and bit codes, retry
 * counters, file names, dates and time spans.
 */
package com.hs.smart.iotplayers.player.action;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hs.smart.bean.OperateBean;
import com.hs.smart.bean.SuportOperation;
import com.hs.smart.iotplayers.R;
import com.hs.smart.iotplayers.enums.ActionTypeEnum;
import com.hs.smart.log.LogUtils;
import com.hs.smart.view.DashboardView;
import com.hs.smart.view.VideoEPTZStatusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class PlayerView extends RelativeLayout {

    public static final int STATUS_NO = 0;

    public static final int STATUS_OK = 1;

    private LinearLayout recordTagLin;

    private FrameLayout zoomableTextureView;

    private VideoEPTZStatusView ptzStatusView;

    private TextView player_stream_loading_time_tv;//加载速度

    private TextView player_mobile_network_tips_tv;//移动网络提示

    private TextView player_info_tv;//提示

    private ImageButton video_play_ibtn;

    private ImageButton video_pause_ibtn;

    private ImageView video_buffering_bar;

    private TextView tv_sun_tips;

    private DashboardView player_dashboard_view;

    private ImageView ptz_tag_right;

    private ImageView ptz_tag_left;

    private ImageView ptz_tag_bottom;

    private ImageView ptz_tag_top;

    private View mSleepView;

    private ImageView recordTag;

    private Chronometer recordTime;

    /**
     * Retry bookkeeping: retryCount moves only through resetRetry, setRetryCount and
     * setRetryAutoCount, and nothing in this class compares it with maxRetryCount, which stays 10
     * because it has no setter.
     */
    private int retryCount = 0;

    private int maxRetryCount = 10;

    /**
     * Labels come from the StorageRecordType string array loaded in initView, and a label's
     * position decides the numeric code used by recordType and getRecordTypePos; those lookups
     * reach up to index 4.
     */
    private List<String> allRecordTypes = new ArrayList<>();

    /**
     * Types offered for selection; setRecordTypes rebuilds it, and getRrecordTypes fills it with
     * the first two labels when it finds it empty.
     */
    private List<String> supportRecordType = new ArrayList<>();

    private String currentRecordType = "";

    private boolean isRecord = false;

    private Context ctx;

    private String nowPlayFileName = "";

    private String nowQueryFileName = "";

    protected String prePlayFileName = "";

    private SuportOperation supportData = new SuportOperation();

    /**
     * Both dates start as the same Date instance, today with hour, minute and second zeroed, until
     * a setter replaces one of them.
     */
    private Date currentSelectDate;

    private Date curShownDate;

    private int currentStream; // 普通流还是辅流

    // 自定义下达操作播放器状态
    private List<OperateBean> operateBeans = new ArrayList<>();

    public int getCurrentVoiceStatus() {
        return currentVoiceStatus;
    }

    public void setCurrentVoiceStatus(int currentVoiceStatus) {
        this.currentVoiceStatus = currentVoiceStatus;
    }

    public int currentVoiceStatus = 0;

    /**
     * Cached spinner rotation; non-null means showLoading has already started it, and
     * dismissBuffering nulls it so the next showLoading builds a fresh one.
     */
    private RotateAnimation mLoadingAnimation;

    /**
     * Each constructor inflates the same layout attached to this view and then runs initView, so
     * all child lookups are ready before any other method is called; the two-argument form passes
     * defStyle 0.
     */
    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hs_player_view_layout, this, true);
        initView(view, context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hs_player_view_layout, this, true);
        initView(view, context);
    }

    public PlayerView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hs_player_view_layout, this, true);
        initView(view, context);
    }

    /**
     * The given view is stretched to fill the frame; getRealRenderView returns this frame, not the
     * view added here.
     */
    public void addRealRenderView(View realRenderView) {
        zoomableTextureView.addView(realRenderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initView(View view, Context context) {
        zoomableTextureView = (FrameLayout) view.findViewById(R.id.player_textureview);
        ptzStatusView = (VideoEPTZStatusView) view.findViewById(R.id.ptz_status_view);
        player_stream_loading_time_tv = (TextView) view.findViewById(R.id.player_stream_loading_time_tv);
        player_mobile_network_tips_tv = (TextView) view.findViewById(R.id.player_mobile_network_tips_tv);
        player_info_tv = (TextView) view.findViewById(R.id.player_info_tv);
        video_play_ibtn = (ImageButton) view.findViewById(R.id.video_play_ibtn);
        video_pause_ibtn = (ImageButton) view.findViewById(R.id.video_pause_ibtn);
        video_buffering_bar = (ImageView) view.findViewById(R.id.video_buffering_bar);
        tv_sun_tips = (TextView) view.findViewById(R.id.tv_sun_tips);
        ptz_tag_right = (ImageView) view.findViewById(R.id.ptz_tag_right);
        ptz_tag_left = (ImageView) view.findViewById(R.id.ptz_tag_left);
        ptz_tag_top = (ImageView) view.findViewById(R.id.ptz_tag_top);
        ptz_tag_bottom = (ImageView) view.findViewById(R.id.ptz_tag_bottom);
        recordTagLin = (LinearLayout) view.findViewById(R.id.recordTagLin);
        recordTag = (ImageView) view.findViewById(R.id.recordTag);
        recordTime = (Chronometer) view.findViewById(R.id.recordTime);
        mSleepView = view.findViewById(R.id.device_sleep_ll);

        // Builds midnight of today in the default time zone by zeroing hour, minute and second.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        currentSelectDate = calendar.getTime();
        curShownDate = currentSelectDate;

        // Arrays.asList gives a fixed-size list backed by the resource array; the get(0) below
        // needs at least one entry.
        allRecordTypes = Arrays.asList(this.getResources().getStringArray(R.array.StorageRecordType));
        currentRecordType = allRecordTypes.get(0);

        player_dashboard_view = (DashboardView) view.findViewById(R.id.player_dashboard_view);
        ctx = context;

        // The dashboard starts at 50 until setRealTimeValue passes a new value.
        player_dashboard_view.setRealTimeValue(50);
    }

    /**
     * The listener is attached to the whole sleep overlay, so a tap anywhere on it reaches the
     * wake-up handler.
     */
    public void showSleepView(OnClickListener onWakeupBenClickListener) {
        mSleepView.setVisibility(View.VISIBLE);
        mSleepView.setOnClickListener(onWakeupBenClickListener);
    }

    public void hideSleepView() {
        mSleepView.setVisibility(View.GONE);
    }

    /**
     * The angle is reset to 0 before the view is hidden.
     */
    public void hidePtzStatusView() {
        ptzStatusView.changeDegree(0);
        ptzStatusView.setVisibility(GONE);
    }

    /**
     * isFirst true starts the tag animation and runs the chronometer from now; false resets and
     * stops the timer and hides the tag row.
     */
    public void startRecord(Animation animation, boolean isFirst) {
        if (isFirst) {
            recordTagLin.setVisibility(View.VISIBLE);

            recordTag.startAnimation(animation);

            recordTime.setBase(SystemClock.elapsedRealtime());

            // This runs right after setBase, so the elapsed time is about 0 ms and hour is 0. The
            // format becomes "00:%s" in front of the chronometer's own minutes:seconds text, for
            // example "00:01:05" after 65 seconds.
            int hour = (int) ((SystemClock.elapsedRealtime() - recordTime.getBase()) / 1000 / 60);

            recordTime.setFormat("0" + String.valueOf(hour) + ":%s");

            recordTime.start();
        } else {
            recordTime.setBase(SystemClock.elapsedRealtime());
            recordTime.stop();

            recordTagLin.setVisibility(View.GONE);

        }
    }

    public void setRealTimeValue(float value) {
        player_dashboard_view.setRealTimeValue(value);
    }

    /**
     * Codes that recordType does not know map to "" and are dropped, so {2, 8, 3} yields the
     * labels at index 0 and 3. Each element must be an Integer or the cast throws
     * ClassCastException. Null or empty input falls back to the first two labels and returns
     * before isSupportChangeRecordType is set to true.
     */
    public void setRecordTypes(Object[] recordTypes) {
        supportRecordType.clear();

        if (recordTypes == null || recordTypes.length == 0) {
            supportRecordType.add(allRecordTypes.get(0));
            supportRecordType.add(allRecordTypes.get(1));

            return;
        }

        for (int i = 0; i < recordTypes.length; i++) {
            if (!recordType((Integer) recordTypes[i]).equals(""))
                supportRecordType.add(recordType((Integer) recordTypes[i]));
        }

        isSupportChangeRecordType = true;
    }

    public boolean isSupportChangeRecordType() {
        return isSupportChangeRecordType;
    }

    public void setSupportChangeRecordType(boolean supportChangeRecordType) {
        isSupportChangeRecordType = supportChangeRecordType;
    }

    public boolean isSupportChangeRecordType = false;

    /**
     * Shows at most one of the four direction tags. The right, left and up codes pick their own
     * tag, and any other code, including unknown ones, shows the bottom tag; isShow false hides
     * all four.
     */
    public void showPTZTag(boolean isShow, int turnRound) {
        if (isShow) {
            if (ActionTypeEnum.ALI_PTZCONTROLTYPE_RIGHT_START_LSP.getCode() == turnRound) {
                ptz_tag_bottom.setVisibility(GONE);
                ptz_tag_left.setVisibility(GONE);
                ptz_tag_right.setVisibility(VISIBLE);
                ptz_tag_top.setVisibility(GONE);
            } else if (ActionTypeEnum.ALI_PTZCONTROLTYPE_LEFT_START_LSP.getCode() == turnRound) {
                ptz_tag_bottom.setVisibility(GONE);
                ptz_tag_left.setVisibility(VISIBLE);
                ptz_tag_right.setVisibility(GONE);
                ptz_tag_top.setVisibility(GONE);
            } else if (ActionTypeEnum.ALI_PTZCONTROLTYPE_UP_START_LSP.getCode() == turnRound) {
                ptz_tag_bottom.setVisibility(GONE);
                ptz_tag_left.setVisibility(GONE);
                ptz_tag_right.setVisibility(GONE);
                ptz_tag_top.setVisibility(VISIBLE);
            } else {
                ptz_tag_bottom.setVisibility(VISIBLE);
                ptz_tag_left.setVisibility(GONE);
                ptz_tag_right.setVisibility(GONE);
                ptz_tag_top.setVisibility(GONE);
            }
        } else {
            ptz_tag_bottom.setVisibility(GONE);
            ptz_tag_left.setVisibility(GONE);
            ptz_tag_right.setVisibility(GONE);
            ptz_tag_top.setVisibility(GONE);

        }
    }

    public String getCurrentRecordType() {
        return currentRecordType;
    }

    public void setCurrentRecordType(String currentRecordType) {
        this.currentRecordType = currentRecordType;
    }

    /**
     * The field is initialised at declaration, so it is never null here. When empty it is filled
     * in place with the first two labels, and the same list object is returned, so a caller that
     * modifies it changes this view's state.
     */
    public List<String> getRrecordTypes() {
        if (supportRecordType == null || supportRecordType.size() == 0) {
            Log.d("PlayerBackActivity", " supportRecordType.size() 0 add " + supportRecordType.size());

            supportRecordType.add(allRecordTypes.get(0));
            supportRecordType.add(allRecordTypes.get(1));

            Log.d("PlayerBackActivity", " supportRecordType.size() 1 add " + supportRecordType.size());
        }

        Log.d("PlayerBackActivity", " supportRecordType size is " + supportRecordType.size());

        return supportRecordType;
    }

    /**
     * Reverse of recordType: the label at index 0 gives 2, index 1 gives 1, index 2 gives 4, index
     * 3 gives 8 and index 4 gives 16. An unmatched label falls back to 2, and a null argument
     * throws NullPointerException.
     */
    public int getRecordTypePos(String recordType) {
        if (recordType.equals(allRecordTypes.get(0)))
            return 2;
        else if (recordType.equals(allRecordTypes.get(1)))
            return 1;
        else if (recordType.equals(allRecordTypes.get(2)))
            return 4;
        else if (recordType.equals(allRecordTypes.get(3)))
            return 8;
        else if (recordType.equals(allRecordTypes.get(4)))
            return 16;

        return 2;
    }

    public List<OperateBean> getOperateBeans() {
        return operateBeans;
    }

    public void setOperateBeans(List<OperateBean> operateBeans) {
        this.operateBeans = operateBeans;
    }

    /**
     * Maps a bit-style code to its label: 1 goes to index 1, 2 to index 0, and 4, 8 and 16 to
     * indices 2, 3 and 4. Any other value, such as 3, returns "".
     */
    private String recordType(int recordType) {
        if (recordType == 1)
            return allRecordTypes.get(1);
        else if (recordType == 2)
            return allRecordTypes.get(0);
        else if (recordType == 4)
            return allRecordTypes.get(2);
        else if (recordType == 8)
            return allRecordTypes.get(3);
        else if (recordType == 16)
            return allRecordTypes.get(4);

        return "";
    }

    public void setRecordState(boolean isRecord) {
        this.isRecord = isRecord;
    }

    public boolean getRecordState() {
        return isRecord;
    }

    public void resetRetry() {
        retryCount = 0;
    }


    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int reTryCount) {
        this.retryCount = reTryCount;
    }

    public void setRetryAutoCount() {
        retryCount++;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public View getRealRenderView() {
        return zoomableTextureView;
    }

    /**
     * Null is ignored, so an existing listener cannot be cleared through this method or the pause
     * variant below.
     */
    public void setPlayBtnOnClickListener(OnClickListener onClickListener) {
        if (onClickListener == null) return;
        video_play_ibtn.setOnClickListener(onClickListener);
    }

    public void setPauseBtnOnClieckListener(OnClickListener onClickListener) {
        if (onClickListener == null) return;
        video_pause_ibtn.setOnClickListener(onClickListener);
    }

    /**
     * Clears any spinner and progress text first, then swaps pause for play.
     */
    public void showPlayButton() {
        dismissBuffering();
        video_pause_ibtn.setVisibility(GONE);
        video_play_ibtn.setVisibility(VISIBLE);
    }

    /**
     * Unlike showPlayButton, this leaves the play button's visibility unchanged.
     */
    public void showPauseButton() {
        dismissBuffering();
        video_pause_ibtn.setVisibility(VISIBLE);
    }

    public String getNowPlayFileName() {
        return nowPlayFileName;
    }

    public void setNowPlayFileName(String nowPlayFileName) {
        this.nowPlayFileName = nowPlayFileName;
    }

    public void dismissPlayButton() {
        video_play_ibtn.setVisibility(GONE);
    }

    public void dismissPauseButton() {
        video_pause_ibtn.setVisibility(GONE);
    }

    /**
     * Defaults to the non-sun-device path, which hides the play button and clears buffering.
     */
    public void showBuffering(Activity activity) {
        showBuffering(activity, false);
    }

    /**
     * Posted to the Activity's UI thread, so it can be called from any thread. isSunDevice true
     * shows the spinner; false removes both the spinner and the progress text.
     */
    public void showBuffering(Activity activity, boolean isSunDevice) {
        activity.runOnUiThread(() -> {
            LogUtils.d("showBuffering");
            dismissPlayButton();

            if (isSunDevice) {
                showLoading();
            } else {
                dismissBuffering();
            }
        });
    }

    /**
     * The animation is built and started only when none exists, so repeated calls while buffering
     * don't restart the spin. It turns 360 degrees about its centre every 1500 ms without end.
     */
    private void showLoading() {
        video_buffering_bar.setVisibility(VISIBLE);

        if (mLoadingAnimation == null) {
            mLoadingAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mLoadingAnimation.setDuration(1500);
            mLoadingAnimation.setRepeatCount(Animation.INFINITE);

            video_buffering_bar.clearAnimation();
            video_buffering_bar.setAnimation(mLoadingAnimation);
            mLoadingAnimation.start();
        }
    }

    private int mDestinationProgress = 0;

    private int mCurrentProgress = 0;

    private final Random mRandom = new Random();

    /**
     * Sets the target directly; the next showBuffering(Activity, int) acts only if its progress
     * exceeds this value.
     */
    public void setDestinationProgress(int currentProgress) {
        mDestinationProgress = currentProgress;
    }

    /**
     * Only a progress higher than the current target does anything: the old target becomes the
     * starting point and the new value becomes the target. For example, target 0 and then progress
     * 40 gives current 0 and target 40. Equal or lower values are ignored, and the view updates
     * run on the Activity's UI thread.
     */
    public void showBuffering(Activity activity, int progress) {
        LogUtils.d("showBuffering mDestinationProgress " + mDestinationProgress + " progress " + progress);
        if (progress > mDestinationProgress) {
            mCurrentProgress = mDestinationProgress;
            mDestinationProgress = progress;

            activity.runOnUiThread(() -> {
                showLoading();

                tv_sun_tips.setVisibility(VISIBLE);

                hideSleepView();

                dismissPlayButton();

                showBufferingProgressAuto();
            });
        }
    }

    /**
     * Each tick adds 0 to 2 (nextInt(3)) and reposts itself after 500 ms until the sum reaches the
     * target, so going from 0 to 40 takes at least 20 ticks, about 10 s. The loop ends early when
     * the play button is visible or dismissBuffering hides the tip text. The target value itself
     * is never shown, because the check returns before setText.
     */
    private void showBufferingProgressAuto() {
        if (video_play_ibtn.getVisibility() == VISIBLE) {
            return;
        }

        // 没有开始缓冲刷新进度就返回
        if (tv_sun_tips.getVisibility() == GONE) {
            return;
        }

        mCurrentProgress += mRandom.nextInt(3);
        if (mCurrentProgress >= mDestinationProgress) {
            return;
        }

        tv_sun_tips.setText(mCurrentProgress + "%");
        postDelayed(this::showBufferingProgressAuto, 500);
    }

    public void setPlayBtn(boolean isNull) {
        if (isNull)
            video_play_ibtn.setImageResource(R.drawable.novideo_four);
        else
            video_play_ibtn.setImageResource(R.drawable.control_play);
    }

    /**
     * Also zeroes both progress fields and hides the tip text, which stops a pending
     * showBufferingProgressAuto at its next tick.
     */
    public void dismissBuffering() {
        LogUtils.d("dismissBuffering");
        video_buffering_bar.clearAnimation();

        mLoadingAnimation = null;

        video_buffering_bar.setVisibility(GONE);
        tv_sun_tips.setVisibility(GONE);

        mDestinationProgress = 0;
        mCurrentProgress = 0;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, as does showNetworkTips.
     */
    public void showPlayInfo(int visibilityType) {
        player_info_tv.setVisibility(visibilityType);
    }

    public void setPlayInfo(String playInfo) {
        player_info_tv.setText(playInfo);
    }

    public void setLoadingColor(int color) {
        player_stream_loading_time_tv.setTextColor(color);
    }

    public void setLoadingText(String text) {
        player_stream_loading_time_tv.setText(text);
    }

    public void showNetworkTips(int visibilityType) {
        player_mobile_network_tips_tv.setVisibility(visibilityType);
    }

    public String getNowQueryFileName() {
        return nowQueryFileName;
    }

    public void setNowQueryFileName(String nowQueryFileName) {
        this.nowQueryFileName = nowQueryFileName;
    }

    public String getPrePlayFileName() {
        return prePlayFileName;
    }

    public void setPrePlayFileName(String prePlayFileName) {
        this.prePlayFileName = prePlayFileName;
    }

    private long beginTimeOfThisDayInMS;

    private long curTimeSpanStart;

    private int curTimeSpanTodayStart;

    private int curTimeSpanSpan;

    public void setBeginTimeOfThisDayInMS(long beginTimeOfThisDayInMS) {
        Log.d("setBeginTime", "setBeginTimeOfThisDayInMS is " + beginTimeOfThisDayInMS);
        this.beginTimeOfThisDayInMS = beginTimeOfThisDayInMS;
    }

    public long getCurTimeSpanStart() {
        return curTimeSpanStart;
    }

    public void setCurTimeSpanStart(long curTimeSpanStart) {
        this.curTimeSpanStart = curTimeSpanStart;
    }

    public int getCurTimeSpanTodayStart() {
        return curTimeSpanTodayStart;
    }

    public void setCurTimeSpanTodayStart(int curTimeSpanTodayStart) {
        this.curTimeSpanTodayStart = curTimeSpanTodayStart;
    }

    public int getCurTimeSpanSpan() {
        return curTimeSpanSpan;
    }

    public void setCurTimeSpanSpan(int curTimeSpanSpan) {
        this.curTimeSpanSpan = curTimeSpanSpan;
    }

    public SuportOperation getSupportData() {
        return supportData;
    }

    public void setSupportData(SuportOperation supportData) {
        this.supportData = supportData;
    }

    public int getCurrentStream() {
        return currentStream;
    }

    public void setCurrentStream(int currentStream) {
        this.currentStream = currentStream;
    }

    public Date getCurrentSelectDate() {
        return currentSelectDate;
    }

    public void setCurrentSelectDate(Date currentSelectDate) {
        this.currentSelectDate = currentSelectDate;
    }

    public Date getCurShownDate() {
        return curShownDate;
    }

    public void setCurShownDate(Date curShownDate) {
        this.curShownDate = curShownDate;
    }
}
