/*
 * Drives the controls of a device's video player view: recording to a file that is then registered
 * in the media table, snapshots, cycling the playback speed, mute icons, and a scalable timeline
 * ruler. setPlayer must be called first, because most methods use player and playView directly.
 * updateTimeline starts a one-thread scheduler on its first call, which sends an empty message to
 * the Handler passed to the constructor once a second; cancelUpdateTimeLine stops and shuts it
 * down, and the next updateTimeline builds a new one. Lists of TVideoFile are turned into time
 * segments for the ruler, and the ruler position comes from the player's playback time or, just
 * after a drag, from a stored drag time.
 */
package com.aliyun.iot.ilop.mellaza.page.business;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity;
import com.fenlenia.lsplat.hsplayer.TVideoFile;
import com.hs.main.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.entity.RecordDataExistTimeSegment;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.hs.smart.iotplayers.enums.LongSePlayState;
import com.hs.smart.iotplayers.player.BvLivePlayer;
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback;
import com.hs.smart.iotplayers.view.BaseLongSePlayerView;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.FileUtils;
import com.hs.smart.util.HsMediaTool;
import com.hs.smart.util.MainHandler;
import com.hs.smart.view.NewScalableTimebarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * desc   : 视频播放相关的业务逻辑
 */
public class LvTFCardPlayBusiness {

    private static final String TAG = "LvTFCardPlayBusiness";
    /**
     * Read and written only through its getter and setter here.
     */
    private long beginTimeOfThisDayInMS;
    public BaseLongSePlayerView playView;
    public BvLivePlayer player;
    public DevicePreviewActivity cloudActivity;
    public LongSeDevice deviceBean;
    private String identityID;
    /**
     * Used to size the ruler: ONE_DAY_IN_MS * 2 gives the span in refreshTimeRulerView.
     */
    private static long ONE_MINUTE_IN_MS = 1000 * 60;
    private static long ONE_HOUR_IN_MS = ONE_MINUTE_IN_MS * 60;
    private static long ONE_DAY_IN_MS = ONE_HOUR_IN_MS * 24;
    private Handler handler;
    private Animation alphaAnimation;
    private long lastVideoEndTimeInDayMs = 0;
    private ImageView speedImg;
    /**
     * Index into both speed and imageSource. Because speed has two entries, it only ever holds 0
     * or 1, so only the first two icons are used.
     */
    private int currentSpeedPos = 0;
    /**
     * Rates that modifyPlaySpeed cycles through, set to {1, 2} by the constructor.
     */
    private int[] speed = null;
    private int[] imageSource;

    private int mRetryWakeupTime;
    /**
     * Playback time at which a timeline drag ended. While it is non-zero, updateTimeline shows it
     * plus mCacheTimeCount instead of the player's own time.
     */
    private long mBarMoveFinishTime = 0;
    /**
     * Offset in ms added to mBarMoveFinishTime. It grows by 1000 on each updateTimeline call and
     * must be reset through setCacheTimeCount before the next drag can take effect.
     */
    private int mCacheTimeCount = 0;

    /**
     * Non-null exactly while the periodic tick is scheduled. updateTimeline and
     * cancelUpdateTimeLine use it as their on/off flag.
     */
    private ScheduledFuture<?> timelineUpdateHandle;
    private ScheduledExecutorService scheduledExecutorService;
    private Runnable beeper;
    /**
     * Start of the range the ruler is drawn over, set from outside through setCurrentDayBeginTime.
     */
    private long currentDayBeginTime;


    {
        // Order matches speed, so imageSource[currentSpeedPos] is the icon for the current rate.
        imageSource = new int[]{R.drawable.ic_video_speed_1x_white, R.drawable.ic_video_speed_2x_white, R.drawable.playback_speed_4, R.drawable.playback_speed_8, R.drawable.playback_speed_16};
    }

    public LvTFCardPlayBusiness(DevicePreviewActivity activity, LongSeDevice deviceInfoBean, Handler handler,
                                 String identityID, Animation alphaAnimation, ImageView speedImg) {
        this.cloudActivity = activity;
        this.deviceBean = deviceInfoBean;
        this.handler = handler;
        this.identityID = identityID;
        this.alphaAnimation = alphaAnimation;
        // Replaced in updateTimeline once cancelUpdateTimeLine has shut it down.
        this.scheduledExecutorService  = Executors.newScheduledThreadPool(1);
        // Captures the handler argument, so every tick goes to the handler given at construction.
        this.beeper = () -> updateTimelineOnUIThread(handler);
        this.speedImg = speedImg;
        this.speed = new int[]{1, 2};
    }

    public long getBeginTimeOfThisDayInMS() {
        return beginTimeOfThisDayInMS;
    }

    public void setBeginTimeOfThisDayInMS(long beginTimeOfThisDayInMS) {
        this.beginTimeOfThisDayInMS = beginTimeOfThisDayInMS;
    }

    public BaseLongSePlayerView getPlayView() {
        return playView;
    }

    public void setPlayView(BaseLongSePlayerView playView) {
        this.playView = playView;
    }

    public BvLivePlayer getPlayer() {
        return player;
    }

    /**
     * Keeps playView in step with the player's container. The player must be non-null.
     */
    public void setPlayer(BvLivePlayer player) {
        this.player = player;
        setPlayView(player.getPlayViewContainer());
    }

    // 通知界面刷新时间刻度尺
    private void updateTimelineOnUIThread(Handler handler) {
        // Message 204 carries no data; the handler's owner decides what it triggers.
        handler.sendEmptyMessage(204);
    }

    public long getLastVideoEndTimeInDayMs() {
        return lastVideoEndTimeInDayMs;
    }

    public void setLastVideoEndTimeInDayMs(long lastVideoEndTimeInDayMs) {
        this.lastVideoEndTimeInDayMs = lastVideoEndTimeInDayMs;
    }

    //停止录像
    public void stopRecordingMp3(ImageView landspace_video, ImageView landspace_video_landscape, Function1<File, Unit> onRecorded) {

        // Does nothing unless a recording is running. onRecorded may be null, as stopVideo passes.
        if (player != null && player.getMRecording()) {
            LogUtils.d("正在录像，停止录像 ");
            player.stopRecording(new IRecordingCallback() {
                @Override
                public void onSuccess(String recordFileFullPath) {
                    // On success the file is first stored in DeviceMediaDBTable under identityID
                    // and the device's unique id, and only then handed to onRecorded.
                    String deviceId = deviceBean.getUniqueId();
                    File recordFile = new File(recordFileFullPath);
                    DeviceMediaDBTable.insert(DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(
                            identityID,
                            deviceId,
                            recordFile
                    ));
                    LogUtils.d("保存录像：" + recordFileFullPath);
                    if (onRecorded != null) {
                        onRecorded.invoke(recordFile);
                    }

                }

                @Override
                public void onError() {
                    // A failed save only shows a toast; the icons below are reset anyway.
                    showToast(cloudActivity.getString(com.hs.http.R.string.ipc_main_record_save_fail));
                }
            });


            // The icon reset and countdown stop run right after the stop request, not inside the
            // callback, so they happen whatever the outcome.
            if (landspace_video != null) {
                landspace_video.setImageResource(R.drawable.ic_record_video_white);
            }
            if (landspace_video_landscape != null) {
                landspace_video_landscape.setImageResource(R.drawable.ic_record_video_white);
            }
            BaseLongSePlayerView playViewContainer = player.getPlayViewContainer();
            if (playViewContainer != null) {
                playViewContainer.stopRecordingCountDown();
            }
        }
    }

    //开始录像
    public void startOrStopRecordingMp4(boolean isLandscape, ImageView landspace_video, ImageView landspace_video_landscape, Function1<File, Unit> onRecorded) {
        // Acts as a toggle. Unlike stopRecordingMp3, this needs player to be non-null.
        if (player.getMRecording()) {
            LogUtils.d("停止录像");
            stopRecordingMp3(landspace_video, landspace_video_landscape, onRecorded);
        } else {
            LogUtils.d("开始录像 " + isLandscape);
            // The target path is built from getDeviceId, while the finished recording is stored
            // under getUniqueId in stopRecordingMp3.
            String recordVideoInternalFullPathByDeviceId = FileUtils
                    .getRecordVideoInternalFullPathByDeviceId(deviceBean.getDeviceId(), cloudActivity);
            player.startRecording(recordVideoInternalFullPathByDeviceId, new IRecordingCallback() {
                @Override
                public void onSuccess(String recordFileFullPath) {
                    // landspace_video is used without a null check, so it must be non-null; the
                    // landscape icon is optional.
                    landspace_video.setImageResource(R.drawable.ic_recording_video);
                    if (landspace_video_landscape != null) {
                        landspace_video_landscape.setImageResource(R.drawable.ic_recording_video);
                    }
                    BaseLongSePlayerView playViewContainer = player.getPlayViewContainer();
                    if (playViewContainer != null) {
                        playViewContainer.startRecordingCountDown();
                    }
                }

                @Override
                public void onError() {
                    LogUtils.d("开始录像失败");
                    showToast(cloudActivity.getString(com.hs.http.R.string.ipc_main_record_fail));
                }
            });
        }

    }


    // 切换到下一档播放速度
    public void modifyPlaySpeed() {
        // Example: at position 0 the next call moves to 1 and plays at 2x. The call after that
        // reaches 2 == speed.length, wraps to 0 and goes back to 1x.
        currentSpeedPos++;
        if (currentSpeedPos == speed.length) {
            currentSpeedPos = 0;
        }

        int currentSpeed = speed[currentSpeedPos];
        // A range check on the rate; with {1, 2} every entry passes.
        if (currentSpeed > 0 && currentSpeed < 16) {
            player.getRealPlayer().setRate(currentSpeed);
            LogUtils.d(" currentSpeed -> " + currentSpeed);
        }
    }


    public int getCurrentSpeedRes() {
        return imageSource[currentSpeedPos];
    }

    public void showToast(String textRes) {
        // Skipped once the activity is finished. Otherwise the toast is posted to the UI thread,
        // so this can be called from the player's callbacks.
        if (cloudActivity.isActivityFinished())
            return;
        cloudActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(cloudActivity, textRes, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //判断是否具有权限
    private static void verifyPermissions(Activity activity, String permission) {
        // Requests the single permission with request code 1 when it is not granted. Any exception
        // is only printed.
        try {
            //判断是否获取权限
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //当前的进度条状态
    public void playSuccessStatus(List<TVideoFile> canPlayList, NewScalableTimebarView newScalableTimebarView, ImageView landspace_voice, ImageView landspace_voice_landscape, int mSelectedEvent
    ) {
        updateTimeline(canPlayList, newScalableTimebarView, landspace_voice, landspace_voice_landscape, mSelectedEvent);
    }

    public void snapshot(Function1<File, Unit> onSnapshot) {
        // Does nothing unless playing. The callback saves the bitmap to the device's snapshot
        // path, adds it to the album, and then posts onSnapshot through MainHandler.
        if (!player.isPlaying()) {
            return;
        }
        player.snapShotSync(bitmap -> {
            String deviceImageFullPath = FileUtils
                    .getDeviceSnapshotImageFileFullPath(player.getDatasource().getDeviceId());
            LogUtils.d("截图路径：" + deviceImageFullPath);
            File imageFile = new File(deviceImageFullPath);
            HsMediaTool.INSTANCE.saveBitmapToFile(bitmap, imageFile);
            // 插入到相册中
            DeviceMediaDBTable.insertImageToAlbum(imageFile);
            MainHandler.getInstance().post(() -> {
                onSnapshot.invoke(imageFile);
            });
            // The lambda implements a Kotlin function type, so it must return a value from Java;
            // it returns null.
            return null;
        });
    }


    public long getBarMoveFinishTime() {
        return this.mBarMoveFinishTime;
    }

    public void setBarMoveFinishTime(long value) {
        this.mBarMoveFinishTime = value;
    }

    public int getCacheTimeCount() {
        return this.mCacheTimeCount;
    }

    public void setCacheTimeCount(int value) {
        this.mCacheTimeCount = value;
    }

    public void updateTimeline(List<TVideoFile> canPlayList, NewScalableTimebarView newScalableTimebarView, ImageView landspace_voice, ImageView landspace_voice_landscape, int mSelectedEvent) {
        // The first call schedules the tick with a 100 ms delay and a 1000 ms period; later calls
        // reuse it.
        if (timelineUpdateHandle == null) {
            LogUtils.d("启动时间刻度尺");
            // After cancelUpdateTimeLine a shut-down executor cannot take new tasks, so a fresh
            // one is made.
            if (scheduledExecutorService.isShutdown()) {
                scheduledExecutorService = Executors.newScheduledThreadPool(1);
            }
            timelineUpdateHandle = scheduledExecutorService.scheduleAtFixedRate(beeper, 100, 1000, TimeUnit.MILLISECONDS);
        }
        if (player != null && player.isPlaying()) {
            long currentPlaybackTime = player.getCurrentPlaybackTime();
            // Example: a drag ends at T with the count at 0. Successive calls show T, T+1000,
            // T+2000, T+3000 and T+4000; the fifth brings the count to 5000 and clears
            // mBarMoveFinishTime, so later calls use the player's own time.
            if (this.mBarMoveFinishTime != 0 && this.mCacheTimeCount < 5 * 1000) {
                LogUtils.d("更新刻度尺：：mBarMoveFinishTime::" + this.mBarMoveFinishTime);
                currentPlaybackTime = this.mBarMoveFinishTime + this.mCacheTimeCount;
                this.mCacheTimeCount += 1000;
                if (this.mCacheTimeCount >= 5 * 1000) {
                    this.mBarMoveFinishTime = 0;
                }
            }

            // A playback time of 0 leaves the ruler unchanged.
            if (currentPlaybackTime != 0) {
                refreshTimeRulerView(currentPlaybackTime, newScalableTimebarView);
            }
        }
    }


    public void cancelUpdateTimeLine() {
        if (timelineUpdateHandle != null) {
            // Cancels with interruption and shuts the executor down. Clearing the handle lets the
            // next updateTimeline start over.
            timelineUpdateHandle.cancel(true);
            scheduledExecutorService.shutdown();
            timelineUpdateHandle = null;
        }
    }

    public long getCurrentDayBeginTime() {
        return currentDayBeginTime;
    }

    public void setCurrentDayBeginTime(long currentDayBeginTime) {
        this.currentDayBeginTime = currentDayBeginTime;
    }


    public void refreshTimeRulerView(long targetTime, NewScalableTimebarView newScalableTimebarView) {
        // -1 stands for the current wall-clock time.
        long tgTime = (targetTime == -1 ? System.currentTimeMillis() : targetTime);

        long beginTime = currentDayBeginTime;
        // The ruler always spans two days (172,800,000 ms) from currentDayBeginTime. Drawing is
        // posted to the UI thread because updateTimeline may be called off it.
        long endTime = beginTime + ONE_DAY_IN_MS * 2;
        cloudActivity.runOnUiThread(() -> {
            newScalableTimebarView.initTimebarLengthAndPosition(beginTime, endTime, tgTime);
        });

    }

    public void stopPlayVideo(ImageView landspace_video, ImageView landspace_voice, ImageView landspace_video_landscape, ImageView landspace_voice_landscape) {
        // Puts the speed selection and its icon back to the first entry.
        currentSpeedPos = 0;
        speedImg.setImageResource(imageSource[0]);
        // With isPlaying false and mute type -1, only the icons are updated; the player's mute
        // state is left alone.
        showVoiceBtnStatus(false, -1, landspace_voice, landspace_voice_landscape);
        stopVideo(landspace_video, landspace_video_landscape);
    }


    public void resetVideoView(boolean isFull, List<TVideoFile> canPlayList, ImageView landspace_video, NewScalableTimebarView newScalableTimebarView, ImageView landspace_video_landscape) {
        // Clears the caller's list in place, so the setRecordTimeForTimeline call at the end
        // pushes an empty segment list to the ruler.
        canPlayList.clear();
        currentSpeedPos = 0;
        speedImg.setImageResource(imageSource[0]);

        if (isFull) {
            // isFull picks BUFFERING or ON_READY. stopVideo below then sets ON_STOP whenever a
            // player exists.
            playView.setStatus(LongSePlayState.BUFFERING);
        } else {
            playView.setStatus(LongSePlayState.ON_READY);
        }
        stopVideo(landspace_video, landspace_video_landscape);
        setRecordTimeForTimeline(canPlayList, newScalableTimebarView);
    }


    public void setRecordTimeForTimeline(List<TVideoFile> queryCanPlayList, NewScalableTimebarView newScalableTimebarView) {
        List<RecordDataExistTimeSegment> findVideoClipRespList = new ArrayList<RecordDataExistTimeSegment>();
        // Null or empty input still sets an empty list, which clears any segments already on the
        // ruler.
        if (queryCanPlayList == null || queryCanPlayList.size() == 0) {
            newScalableTimebarView.setRecordDataExistTimeClipsList(findVideoClipRespList);
            return;
        }

        for (TVideoFile bean : queryCanPlayList) {
            // Each segment is the file's start and end in epoch ms, together with the file itself.
            findVideoClipRespList.add(new RecordDataExistTimeSegment(bean.startTime.getTimeInMillis(), bean.endTime.getTimeInMillis(), bean));

        }
        newScalableTimebarView.setRecordDataExistTimeClipsList(findVideoClipRespList);
    }

    public void transformRecordTimeForTimeline(List<TVideoFile> queryCanPlayList, NewScalableTimebarView newScalableTimebarView) {
        List<RecordDataExistTimeSegment> findVideoClipRespList = new ArrayList<RecordDataExistTimeSegment>();
        // Same conversion as setRecordTimeForTimeline, with a single call to set the list.
        if (queryCanPlayList != null && queryCanPlayList.size() != 0) {
            for (TVideoFile bean : queryCanPlayList) {
                findVideoClipRespList.add(new RecordDataExistTimeSegment(bean.startTime.getTimeInMillis(), bean.endTime.getTimeInMillis(), bean));
            }
        }

        newScalableTimebarView.setRecordDataExistTimeClipsList(findVideoClipRespList);

    }


    public boolean currentOrientation() {
        // Returns false only for a requested landscape orientation, and true for portrait or any
        // other value.
        if (cloudActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return false;
        } else {
            cloudActivity.getRequestedOrientation();
            return true;
        }
    }

    public boolean isMute(){
        return  player.isMute();
    }

    //设置静音功能
    public void  showVoiceBtnStatus(boolean isPlaying, int mMuteType,  ImageView landspace_voice, ImageView landspace_voice_landscape) {
        boolean isMute = false;
        // Only mute type 0 means muted; any other value, including -1, means sound on.
        if (mMuteType == 0) {
            isMute = true;
        }
        // The mute state is applied to the player only while playing; both branches then refresh
        // the icons.
        if (isPlaying) {
            player.mute(isMute);
            LogUtils.i(isMute ? "静音" : "开启声音");
            showVoiceBtnStatus(isMute,landspace_voice,landspace_voice_landscape);
        }else{
            showVoiceBtnStatus(isMute,landspace_voice,landspace_voice_landscape);
        }
    }

    public void  showVoiceBtnStatus(boolean isMute,ImageView landspace_voice, ImageView landspace_voice_landscape ) {

        // While not playing, the mute icon is shown whatever isMute says. landspace_voice must be
        // non-null.
        if (!player.isPlaying()) {
            landspace_voice.setImageResource(R.drawable.ic_voice_mute_white);
            if (landspace_voice_landscape != null) {
                landspace_voice_landscape.setImageResource(R.drawable.ic_voice_mute_white);
            }
        } else {
            if (isMute) {
                landspace_voice.setImageResource(R.drawable.ic_voice_mute_white);
                if (landspace_voice_landscape != null) {
                    landspace_voice_landscape.setImageResource(R.drawable.ic_voice_mute_white);
                }
            } else {
                landspace_voice.setImageResource(R.drawable.ic_voice_enable_white);
                if (landspace_voice_landscape != null) {
                    landspace_voice_landscape.setImageResource(R.drawable.ic_voice_enable_white);
                }
            }
        }


    }


    //停止播放
    private void stopVideo(ImageView landspace_video, ImageView landspace_video_landscape) {
        // A running recording is stopped first with no callback, so it is still saved but not
        // reported. stopLive is called only while playing or buffering.
        if (player != null) {
            if (player.getMRecording()) {
                stopRecordingMp3(landspace_video, landspace_video_landscape, null);
            }
            if ((player.isPlaying()) || player.isBuffering()) {
                LogUtils.d("player.getDuration() != LVPlayerState.STATE_ENDED) stop video player.............");
                player.stopLive();
            }
            playView.setStatus(LongSePlayState.ON_STOP);
        }
        // Runs even when player is null, so landspace_video must be non-null.
        landspace_video.setImageResource(R.drawable.ic_record_video_white);
    }

    //展示错误信息
    public void showCoverDataError(String message, List<TVideoFile> canPlayList, ImageView landspace_video, NewScalableTimebarView newScalableTimebarView, ImageView landspace_video_landscape) {
        showToast(message);
        cloudActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

}
