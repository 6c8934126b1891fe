/*
 * Drives the controls of cloud video playback on a device preview screen: snapshots, the recording
 * timer, the mute state and cycling through playback speeds. The constructor loads the speed
 * values from a string array resource and sets both date fields to today's midnight. The mute flag
 * and the speed position are shared state. modifyPlaySpeed forces mute at any speed other than 1,
 * and setNowPlaySpeed pushes the stored speed to whichever player is current. Toasts are posted to
 * the UI thread and are dropped once the activity has finished.
 */
package com.aliyun.iot.ilop.mellaza.page.business;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity;
import com.hs.main.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.iotplayers.player.LongSeCloudVideoPlayer;
import com.hs.smart.log.LogUtils;
import com.hs.smart.view.SnapshotPreviewDialog;

import java.util.Calendar;
import java.util.Date;

public class CloudVideoPlayBusiness {
    private DevicePreviewActivity cloudActivity;
    /**
     * setPlayer can replace this player, and every later playback call goes to the new one.
     */
    private LongSeCloudVideoPlayer mPlayer;
    private LongSeDevice deviceBean;
    /**
     * 存放各种播放速度
     */
    private int[] speedList;
    /**
     * 当前选中播放速度
     */
    private int currentSpeedPos = 0;
    /**
     * 各种速度评率资源id
     */
    private int[] speedResList = new int[]{R.drawable.ic_video_speed_1x_white, R.drawable.ic_video_speed_2x_white, R.drawable.playback_speed_4, R.drawable.playback_speed_8, R.drawable.playback_speed_16};
    /**
     * 闪烁动画
     */
    private Animation alphaAnimation;
    /**
     * 当前手机时区下的当天0点
     */
    private Date currentSelectDate;
    /**
     * 当前界面展示的时间
     */
    private Date curShownDate;

    public CloudVideoPlayBusiness(DevicePreviewActivity cloudActivity, LongSeCloudVideoPlayer mPlayer, LongSeDevice deviceBean, String identityID) {
        this.cloudActivity = cloudActivity;
        this.mPlayer = mPlayer;
        this.deviceBean = deviceBean;
        this.identityID = identityID;
        alphaAnimation = AnimationUtils.loadAnimation(cloudActivity, R.anim.alpha_loop);

        // currentSpeedPos indexes both speedList and the five-entry speedResList, so this array
        // resource must hold at most five numeric entries; a non-numeric entry makes parseInt
        // throw.
        String[] speeds = this.cloudActivity.getResources().getStringArray(com.hs.http.R.array.playback_speed);
        speedList = new int[speeds.length];
        for (int i = 0; i < speeds.length; i++) {
            speedList[i] = Integer.parseInt(speeds[i]);
        }

        // Only hour, minute and second are zeroed; the millisecond field keeps its current value.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        currentSelectDate = c.getTime();
        // Both fields start as the same Date object, and the setters later replace the references.
        curShownDate = currentSelectDate;
    }

    public void setPlayer(LongSeCloudVideoPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    /**
     * Passed along with each saved snapshot.
     */
    private String identityID;

    /**
     * Starts muted; it changes only through showVoiceBtnStatus(int, ...) or a non-1x speed change.
     */
    private boolean mute = true;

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

    public int getCurrentSpeedRes() {
        return speedResList[currentSpeedPos];
    }

    /**
     * Does nothing unless the player is playing; a null bitmap shows the failure toast and saves
     * nothing.
     */
    public void snapshot() {
        if (mPlayer.isPlaying()) {
            Bitmap bitmap = mPlayer.snapShot();
            if (null == bitmap) {
                showToast(cloudActivity.getString(com.hs.http.R.string.ipc_video_snapshot_fail));
                return;
            }

            final String deviceId = deviceBean.getDeviceId();

            SnapshotPreviewDialog.saveImageToPicture(cloudActivity, bitmap, deviceId,identityID ,true);
            showToast(cloudActivity.getString(com.hs.http.R.string.save_success));
        }
    }

    /**
     * Safe to call from any thread because the toast is posted through runOnUiThread.
     */
    public void showToast(String msg) {
        if (cloudActivity.isActivityFinished()) {
            return;
        }
        cloudActivity.runOnUiThread(() -> Toast.makeText(cloudActivity, msg, Toast.LENGTH_SHORT).show());

    }

    /**
     * The animation parameter hides the field of the same name. Because the base is reset just
     * before it is read, time is always 0 ms, which is 0 minutes, so the format is always "00:%s".
     */
    public void startRecord(Animation alphaAnimation, boolean isStart, LinearLayout layout, ImageView img, Chronometer chronometer) {
        if (isStart) {
            layout.setVisibility(View.VISIBLE);
            img.startAnimation(alphaAnimation);
            chronometer.setBase(SystemClock.elapsedRealtime());
            long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            time = time / 1000 / 60;
            chronometer.setFormat("0" + (int) time + ":%s");
            chronometer.start();
        } else {
            // The base is reset before stopping, so the next start counts from zero.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.stop();
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * A voiceType of 0 mutes and any other value unmutes; the player is updated before the icons
     * are.
     */
    public void showVoiceBtnStatus(int voiceType, ImageView voiceBtn, ImageView voiceBtnSecondary) {
        mute = voiceType == 0;
        mPlayer.mute(mute);
        LogUtils.i("设置静音，isMute：" + mute);
        showVoiceBtnStatus(voiceBtn, voiceBtnSecondary);
    }

    /**
     * The secondary button is optional and is skipped when null.
     */
    public void showVoiceBtnStatus(ImageView voiceBtn, ImageView voiceBtnSecondary) {
        if (mute) {
            voiceBtn.setImageResource(R.drawable.ic_voice_mute_white);
            if (voiceBtnSecondary != null) voiceBtnSecondary.setImageResource(R.drawable.ic_voice_mute_white);
        } else {
            voiceBtn.setImageResource(R.drawable.ic_voice_enable_white);
            if (voiceBtnSecondary != null) voiceBtnSecondary.setImageResource(R.drawable.ic_voice_enable_white);
        }
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Returns the literal 1, not a drawable id, when nothing is playing, and the position is left
     * unchanged. Otherwise the position wraps: with three speeds it goes 0, 1, 2, 0.
     */
    public int modifyPlaySpeed() {
        if (!mPlayer.isPlaying()) {
            return 1;
        }
        int newSpeedRes;
        currentSpeedPos++;
        if (currentSpeedPos == speedList.length) {
            currentSpeedPos = 0;
        }
        newSpeedRes = speedResList[currentSpeedPos];

        LogUtils.i("新播放速度:" + speedList[currentSpeedPos]);

        //如果是倍速播放，关闭声音
        if (speedList[currentSpeedPos] != 1) {
            // Going back to 1x does not unmute; mute stays true until showVoiceBtnStatus(int, ...)
            // changes it.
            mute = true;
            mPlayer.mute(mute);
        }
        mPlayer.setSpeed(speedList[currentSpeedPos]);
        return newSpeedRes;
    }

    public void setNowPlaySpeed() {
        // Position 0 is skipped, so the first listed speed is never pushed to the player here.
        if (currentSpeedPos == 0) {
            return;
        }
        int speed = speedList[currentSpeedPos];
        mPlayer.setSpeed(speed);
    }

    /**
     * Returns false only for SCREEN_ORIENTATION_LANDSCAPE; portrait and every other requested
     * value, such as sensor landscape, give true.
     */
    public boolean currentOrientation() {
        if (cloudActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return false;
        } else if (cloudActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return true;
        } else return true;
    }
}
