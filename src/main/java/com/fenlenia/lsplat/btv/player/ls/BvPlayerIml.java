/*
 * Runs one native video stream, live or playback, behind the PlayerIml interface and turns the
 * native library's callbacks into player status changes and error reports. The start methods queue
 * a task on a single-thread executor. That task gets a player id, then posts work through
 * HsPlayerControl that builds the GL view, creates the native player and sends the play command
 * through subclass hooks. Native messages come back through nativeMsgListener, which filters them
 * by player id or by device and channel, drives status, retries, errors and the first-frame
 * callback, and hands some messages to onChildHandleMsg. The needPostPlayCmd flag is shared
 * between start, stop and the listener: it decides whether a play command may still be sent.
 */
package com.fenlenia.lsplat.btv.player.ls;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.android.opengles.GLFrameRenderer;
import com.android.opengles.GLFrameSurface;
import com.fenlenia.lsplat.HsPlayerControl;
import com.fenlenia.lsplat.btv.player.NativeHandler;
import com.fenlenia.lsplat.btv.player.bean.FrameSize;
import com.fenlenia.lsplat.btv.player.bean.ImageInfo;
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;
import com.fenlenia.lsplat.core.sapi.log.HSLog;
import com.fenlenia.lsplat.hsplayer.IDevice;
import com.fenlenia.lsplat.hsplayer.PlayerIml;
import com.hs.smart.platform.btv.R;
import com.xc.hdscreen.view.GLPlayView;
import com.xc.hdscreen.view.VideoAction;
import com.xc.p2pVideo.NativeMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses supply the protocol-specific play, close and reconnect commands and handle forwarded
 * native messages; this base class owns the view, the player id, the retry counter and the status
 * bits. The SurfaceHolder.Callback methods are empty, and the holder registration exists only so
 * release() can unregister it.
 */
abstract class BvPlayerIml extends PlayerIml implements SurfaceHolder.Callback {

    private static final String TAG = "BvPlayerIml";
    /**
     * Zero means no id is held. start() fills it from PlayerIdManager, releasePlayId() zeroes it,
     * and every native message for a player is matched against it.
     */
    private int playId = 0;
    /**
     * Set from p2p_status and playing-percent responses and reset to 0 by stop() and
     * releasePlayId(). While it is 1 or 4, later p2p_status responses do not overwrite it.
     */
    private int connectType = 0;
    /**
     * Retry counter shared by every retry path in the listener; once it reaches 3 the next failure
     * closes the stream and reports an error. It is reset to 0 when the first frame is reported.
     */
    private int reconnect = 0;
    private int playCenterX = 0;
    private int playCenterY = 0;
    /**
     * A GLFrameSurface for device type 9 and a GLPlayView otherwise; null until the posted start
     * task has run, so methods that touch it check for null.
     */
    private GLSurfaceView glPlayView;

    private static final String H264_FILE = ".h264";
    private static final String AUDIO_FILE = ".aac";
    private static final String MP4_FILE = ".mp4";
    private static final String IMG_FILE = ".jpeg";

    private String recordH264File = "";
    private String audioFile = "";
    private File recordSaveFile = null;
    private File muxingMp4 = null;
    /**
     * -1 means the stream is not cached; getCurrentStream() fills it and sendCloseCmd() clears it
     * so the next session asks the device again.
     */
    private int currentStream = -1;
    /**
     * startTime and endTime are the playback window chosen by start(long).
     */
    private long startTime;
    private long endTime;
    private int startPlayTime;
    /**
     * True from start() until stop(), a close, or the first frame; postPlayCmd() and the queued
     * start tasks check it so a late task cannot send a play command after stop().
     */
    private boolean needPostPlayCmd = false;

    /**
     * Lazily asks the device for its stream the first time. If the device call throws, the value
     * stays -1 and the next call tries again.
     */
    public int getCurrentStream() {
        if (currentStream < 0) {
            try {
                currentStream = getDevice().hsPlayerStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentStream;
    }

    public void setCurrentStream(int currentStream) {
        this.currentStream = currentStream;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(int startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public void setNeedPostPlayCmd(boolean needPostPlayCmd) {
        this.needPostPlayCmd = needPostPlayCmd;
    }

    public int getConnectType() {
        return connectType;
    }

    @Override
    public View getPlayView() {
        return glPlayView;
    }

    @Override
    public int getCaptureAction(String path) {
        File file = new File(path);
        return NativeMediaPlayer.JniGetCapture(file.getAbsolutePath(), getPlayId());
    }

    /**
     * A single thread, so start tasks run one at a time in the order they were posted, off the
     * caller's thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * A null action is ignored rather than handed to the executor.
     */
    public void postPlayerAction(Runnable action) {
        if (action != null) {
            executorService.execute(action);
        }
    }

    @Override
    public void start(final int isReconnect) {
        needPostPlayCmd = true;
        NativeHandler.getInstance().addHandleMsgListener(nativeMsgListener);
        postPlayerAction(new Runnable() {
            @Override
            public void run() {
                // A stop() that arrived before this task ran cancels the start.
                if (!needPostPlayCmd) {
                    return;
                }

                // Sets status 2 and continues only if isLoading() then reports true; otherwise the
                // start is undone through stop().
                changeStatus(2);

                if (!isLoading()) {
                    stop(isReconnect);
                    return;
                }

                // A returned id of 0 means no id could be allocated, and the start is abandoned
                // through stop().
                playId = PlayerIdManager.getInstance().getPlayerId();
                if (playId == 0) {
                    stop(isReconnect);
                    return;
                }

                HsPlayerControl.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                        HSLog.d("stopTalk  start  playerId create videoPlayer " +
                                "playerId = %d , lens = %d  ", playId, getDevice().hsPlayLens());

                        // The device channel is one-based here and the native call takes it
                        // zero-based, so device channel 1 is passed as 0.
                        int channel = getDevice().hsPlayerDeviceChannel() - 1;

                        // Type 9 devices get a GLFrameSurface and are created with channel 0,
                        // stream 0 and last argument 1, and no holder callback is added; all other
                        // types get a GLPlayView with the real channel and stream.
                        if (getDevice().hsPlayerDeviceType() == 9) {

                            glPlayView = new GLFrameSurface(HsPlayerControl.getInstance().
                                    getApplicationContext());

                            NativeMediaPlayer.getInstance().NativeCreateMediaPlayer
                                    (glPlayView, 2, "rtspurl",
                                            getDevice().hsPlayerDevicePlatformId(), 0, 0,
                                            getDevice().hsPlayLens(),
                                            getPlayId(), 0, getDevice().hsPlayerDeviceAccount(),
                                            "", "", "", 0, 1);
                        } else {
                            glPlayView = new GLPlayView(HsPlayerControl.getInstance().
                                    getApplicationContext(),
                                    playId, getWidth(), getHeight(), NativeHandler.getInstance().
                                    getHandler(), getDevice().hsPlayerDevicePlatformId());

                            NativeMediaPlayer.getInstance().NativeCreateMediaPlayer(glPlayView, 2,
                                    "rtspurl", getDevice().hsPlayerDevicePlatformId(),
                                    channel, 0,
                                    getDevice().hsPlayLens(),
                                    getPlayId(), getDevice().hsPlayerStream(),
                                    getDevice().hsPlayerDeviceAccount(), "privateName",
                                    "privatePwd", "none", 0, 0);

                            // Registered only on the GLPlayView branch, matching the
                            // removeCallback in release().
                            glPlayView.getHolder().addCallback(BvPlayerIml.this);
                        }

                        // The size listeners are attached before the play command is sent;
                        // postPlayCmd checks the flag again, because stop() may have run between
                        // queueing and this point.
                        initView();
                        postPlayCmd(isReconnect);
                    }
                }, 3);
            }
        });
    }

    @Override
    public void start(long time) {
        needPostPlayCmd = true;

        if (getDevice().hsPlaybackStartTime() == 0 && getDevice().hsPlaybackEndTime() == 0) {
            startTime = time;
            endTime = getTime(time, "23", "59", "59");
        } else {
            startTime = getDevice().hsPlaybackStartTime();
            endTime = getDevice().hsPlaybackEndTime();
        }

        NativeHandler.getInstance().addHandleMsgListener(nativeMsgListener);

        postPlayerAction(new Runnable() {
            @Override
            public void run() {
                // A stop() that arrived before this task ran cancels the start.
                if (!needPostPlayCmd) {
                    return;
                }

                // Same guard sequence as the live start, but failures always stop with type 0.
                changeStatus(2);

                if (!isLoading()) {
                    stop(0);
                    return;
                }

                playId = PlayerIdManager.getInstance().getPlayerId();
                if (playId == 0) {
                    stop(0);
                    return;
                }

                HsPlayerControl.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the live path, the holder callback and listeners are attached
                        // before NativeCreateMediaPlayer, and stream 0 is always passed.
                        glPlayView = new GLPlayView(HsPlayerControl.getInstance().getApplicationContext(),
                                playId, getWidth(), getHeight(), NativeHandler.getInstance().
                                getHandler(), getDevice().hsPlayerDevicePlatformId());
                        glPlayView.getHolder().addCallback(BvPlayerIml.this);
                        initView();
                        int channel = getDevice().hsPlayerDeviceChannel() - 1;
                        NativeMediaPlayer.getInstance().NativeCreateMediaPlayer(glPlayView, 2,
                                "rtspurl", getDevice().hsPlayerDevicePlatformId(),
                                channel, 0,
                                getDevice().hsPlayLens(),
                                getPlayId(), 0,
                                getDevice().hsPlayerDeviceAccount(), "privateName",
                                "privatePwd", "url", 0, 0);


                        // Reconnect flag 0: a playback start always sends a fresh play command.
                        postPlayCmd(0);
                    }
                }, 3);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * Both listeners size the render area from the parent's measured size, not from the view's own
     * bounds, so the parent must be a View when they fire.
     */
    private void initView() {
        glPlayView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                View view = (View) v.getParent();
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();

                // A parent not yet measured reports 0. In scaling mode 2 a second attempt is
                // scheduled 100 ms later, but the call below still runs right away with the zero
                // size.
                if (width == 0 || height == 0) {
                    if (BvPlayerIml.this.getVideoScalingMode() == 2) {
                        // parent not measured yet, retry once layout has happened
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (glPlayView.getParent() != null) {
                                    View view = (View) glPlayView.getParent();
                                    int width = view.getMeasuredWidth();
                                    int height = view.getMeasuredHeight();
                                    if (glPlayView instanceof GLPlayView) {
                                        handleVideoScalingMode((GLPlayView) glPlayView, width, height);
                                    }
                                }
                            }
                        }, 100);
                    }
                }

                if (glPlayView instanceof GLPlayView) {
                    handleVideoScalingMode((GLPlayView) glPlayView, width, height);
                } else if (glPlayView instanceof GLFrameSurface) {
                    // GLFrameSurface sizing goes through static fields, so the values are shared
                    // by every GLFrameRenderer in the process.
                    GLFrameRenderer.mScreenWidth = width;
                    GLFrameRenderer.mScreenHeight = height;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        // Reapplies the sizing on every layout pass, which covers rotation or a parent resize
        // after attachment.
        glPlayView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                View view = (View) v.getParent();
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                if (glPlayView instanceof GLPlayView) {
                    handleVideoScalingMode((GLPlayView) glPlayView, width, height);
                } else if (glPlayView instanceof GLFrameSurface) {
                    GLFrameRenderer.mScreenWidth = width;
                    GLFrameRenderer.mScreenHeight = height;
                }
            }
        });
    }

    /**
     * With scaling mode 2 and a known video size, fits the video inside the view keeping its
     * aspect ratio and centers it; otherwise it fills the whole view from 0,0. Example: video
     * 1920x1080 (ratio 1.778) in a 1000x1000 view gives content 1000x563 with startX 0 and startY
     * round(437/2) = 219.
     */
    private void handleVideoScalingMode(GLPlayView glPlayView, int width, int height) {
        int startX = 0;
        int startY = 0;
        int contentWidth = width;
        int contentHeight = height;
        if (getVideoScalingMode() == 2
                && getWidth() != 0 && getHeight() != 0) {
            float screenContentRatio = 1.0f * getWidth() / getHeight();
            float screenRatio = 1.0f * width / height;
            // Equal ratios keep the full view size, so both offsets come out 0.
            if (screenContentRatio != screenRatio) {
                if (screenContentRatio > screenRatio) {
                    contentWidth = width;
                    contentHeight = Math.round(contentWidth / screenContentRatio);
                } else if (screenContentRatio < screenRatio) {
                    contentHeight = height;
                    // A narrower video fills the height: 1080x1920 (ratio 0.5625) in 1000x1000
                    // gives width round(1000*0.5625) = 563 and startX 219.
                    contentWidth = Math.round(contentHeight * 1.0f * screenContentRatio);
                }
            }
            startX = Math.round(Math.abs(width - contentWidth) / 2.0f);
            startY = Math.round(Math.abs(height - contentHeight) / 2.0f);
            HSLog.d("debug handleVideoScalingMode " +
                            "x = %d , y = %d , w = %d , h = %d , view w = %d , h = %d ," +
                            "gl w = %d , h = %d ",
                    startX, startY, contentWidth, contentHeight,
                    width, height, getWidth(), getHeight());
        }

        // The computed rectangle is passed to the renderer for this player id, then a frame is
        // drawn so the new layout shows without waiting for the next decoded frame.
        glPlayView.getPlayGLRenderer().renderVideo(getPlayId(), startX, startY, contentWidth, contentHeight);
        NativeMediaPlayer.drawFrame(glPlayView);
    }

    /**
     * Keeps the date and the millisecond field of the input and replaces only the hour, minute and
     * second. A non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private long getTime(long date, String hour, String minute, String second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
        calendar.set(Calendar.SECOND, Integer.parseInt(second));
        return calendar.getTimeInMillis();
    }

    int getPlayId() {
        return playId;
    }

    /**
     * The id is copied into a local because the field is zeroed at once, while the return to
     * PlayerIdManager happens 300 ms later on a posted task. An interrupt during the sleep is
     * swallowed and the release still goes ahead.
     */
    void releasePlayId() {
        if(playId != 0) {
            int releaseValue = playId;
            HsPlayerControl.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {}
                    HSLog.d("BITDOG_JNI  release playerId is %d", releaseValue);
                    PlayerIdManager.getInstance().release(releaseValue);
                }
            }, 1);
        }
        playId = 0;
        connectType = 0;
    }

    @Override
    public void stop(final int stopType) {
        needPostPlayCmd = false;

        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (glPlayView != null && glPlayView.getParent() != null) {
                    try {
                        ((ViewGroup) glPlayView.getParent()).removeAllViews();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }, 3);

        // The close command is sent only when an id is held; sendCloseCmd also sets status 1, so
        // status 1 is set twice in that case.
        if (playId != 0) {
            sendCloseCmd(true, stopType);
        }
        connectType = 0;
        changeStatus(1);
    }

    @Override
    public void release() {
        NativeHandler.getInstance().removeHandleMsgListener(nativeMsgListener);
        if (glPlayView != null) {
            glPlayView.getHolder().removeCallback(this);
        }
        changeStatus(8);
    }

    /**
     * Subclass hook that reconnects the current stream; the listener calls it with 0 for error
     * 40420 and for the 5xx/6xx retry codes.
     */
    abstract void reconnectCurrentPlay(int time);

    /**
     * Subclass hook that sends the play command; 1 marks a retry after 401, 405 or 416, and 0
     * marks a fresh or session-driven play.
     */
    abstract void sendPlayCmd(int reconnect);

    /**
     * Does nothing once needPostPlayCmd is false, so a stop(), a close or a first frame suppresses
     * any later play request.
     */
    private void postPlayCmd(int reconnect) {
        if (!needPostPlayCmd) return;
        sendPlayCmd(reconnect);
        HSLog.d("Player debug session 0 end");
    }


    /**
     * Subclass hook for the protocol close command; it receives the stopType that stop() was
     * given, or 0 from the listener.
     */
    abstract void sendCloseCmdIml(int stopType);

    /**
     * The stream cache and the play flag are reset before the subclass close runs, so a start that
     * follows asks the device for its stream again.
     */
    private void sendCloseCmd(boolean changeState, int stopType) {
        currentStream = -1;
        needPostPlayCmd = false;
        sendCloseCmdIml(stopType);
        if (changeState) {
            changeStatus(1);
        }
    }

    /**
     * Receives native messages this class does not fully handle: codes 4615, 7524 and 7525 with no
     * id check, plus filtered frame-size and JSON responses.
     */
    abstract void onChildHandleMsg(Message msg);

    /**
     * Playback errors go in the second listener argument with 0 in the third; postActionError
     * reverses this so a listener can tell the two apart. With no listener set, the error is
     * dropped.
     */
    void postPlayError(int errCode) {
        if (getOnErrorListener() != null) {
            getOnErrorListener().onError(this, errCode, 0);
        }
    }

    void postActionError(int actionType) {
        if (getOnErrorListener() != null) {
            getOnErrorListener().onError(this, 0, actionType);
        }
    }

    /**
     * Both a non-empty IP and a positive port are needed; either one alone counts as remote.
     */
    boolean isLocalDevice() {
        return !TextUtils.isEmpty(getDevice().hsPlayerDeviceIP())
                && getDevice().hsPlayerDevicePort() > 0;
    }

    @Override
    public void switchSoundOn() {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (isPlaying() && !isSoundOn()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("cmd", "cmd_play_live_audio");
                    params.put("device_id", getDevice().hsPlayerDevicePlatformId());
                    if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                        params.put("user", getDevice().getBVPlatformLoginCertificate());
                    }
                    params.put("channel_id", getDevice().hsPlayerDeviceChannel() - 1);
                    // May query the device if no stream is cached yet.
                    params.put("stream_id", getCurrentStream());

                    HSLog.d("Player debug switchSoundOn  start");

                    if (isLocalDevice()) {
                        params.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                        params.put("dev_local_port", getDevice().hsPlayerDevicePort());
                    } else {
                        try {
                            if (getDevice().hsPlayLens() <= 0) {
                                if (getDevice().hsPlayerDeviceType() == 32) {
                                    NativeMediaPlayer.JniOpenAudio(getPlayId(),
                                            JniRequestUtils.getRequestToJni(params),
                                            1, 0);
                                } else {
                                    NativeMediaPlayer.JniOpenAudio(getPlayId(),
                                            JniRequestUtils.getRequestToJni(params),
                                            0, 0);
                                }
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    }

                    // set the sound-on flag
                    int currentState = getStatus();
                    // OR keeps the other status bits: status 4 becomes 0x14.
                    currentState = currentState | 0x10;
                    changeStatus(currentState);

                    HSLog.d("Player debug switchSoundOn  end");
                }
            }
        }, 1);
    }

    @Override
    public void switchSoundOff() {
        // Mirror of switchSoundOn, but it checks only the sound bit, not whether the player is
        // playing.
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (isSoundOn()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("cmd", "cmd_stop_live_audio");
                    params.put("device_id", getDevice().hsPlayerDevicePlatformId());
                    if (!TextUtils.isEmpty(getDevice().getBVPlatformLoginCertificate())) {
                        params.put("user", getDevice().getBVPlatformLoginCertificate());
                    }
                    params.put("channel_id", getDevice().hsPlayerDeviceChannel() - 1);
                    params.put("stream_id", getCurrentStream());

                    HSLog.d("Player debug switchSoundOff  start");

                    if (isLocalDevice()) {
                        params.put("dev_local_ip", getDevice().hsPlayerDeviceIP());
                        params.put("dev_local_port", getDevice().hsPlayerDevicePort());
                    } else {
                        try {
                            if (getDevice().hsPlayLens() <= 0) {
                                if (getDevice().hsPlayerDeviceType() == 32) {
                                    NativeMediaPlayer.JniCloseAudio(getPlayId(),
                                            JniRequestUtils.getRequestToJni(params),
                                            1, 0);
                                } else {
                                    NativeMediaPlayer.JniCloseAudio(getPlayId(),
                                            JniRequestUtils.getRequestToJni(params),
                                            0, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // clear the sound-on flag
                    int currentState = getStatus();
                    // AND with the inverted mask clears only this bit: 0x14 becomes 4.
                    currentState = currentState & ~0x10;
                    changeStatus(currentState);

                    HSLog.d("Player debug switchSoundOff  end");
                }
            }
        }, 1);
    }

    @Override
    public void takePhoto(File path) {
        if (glPlayView == null) return;
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setWidth(getWidth());
        imageInfo.setHeight(getHeight());
        imageInfo.setX(playCenterX);
        imageInfo.setY(playCenterY);
        imageInfo.setCurrUser("");
        imageInfo.setTag(1);
        imageInfo.setFileName(path.getName());
        imageInfo.setPath(path.getAbsolutePath());
        imageInfo.setPlayerId(playId);
        ((VideoAction) glPlayView).takePhoto(imageInfo);
    }

    @Override
    public void startRecord(final File recordFile) {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final String mRecorderSaveFileName = System.currentTimeMillis() + "";
                recordH264File = mRecorderSaveFileName + H264_FILE;
                audioFile = mRecorderSaveFileName + AUDIO_FILE;
                File shortFile = new File(recordFile.getParent(), recordH264File);
                File audioFile = new File(recordFile.getParent(), BvPlayerIml.this.audioFile);

                recordSaveFile = recordFile;

                NativeMediaPlayer.JniVideoPlayerStartRecord(playId, shortFile.getAbsolutePath());

                // set the recording flag
                int currentState = getStatus();
                // Sets recording bit 0x40 without waiting for any native result.
                currentState = currentState | 0x40;
                changeStatus(currentState);
            }
        }, 1);
    }

    /**
     * Must follow startRecord, since recordSaveFile and recordH264File are set there and
     * recordSaveFile is null before. The native recording is stopped, the raw file is converted to
     * MP4 at the target path, the raw file is deleted and bit 0x40 is cleared.
     */
    public void stopRecordIml() {
        NativeMediaPlayer.JniVideoPlayerStopRecord(playId);
        File h264File = new File(recordSaveFile.getParent(), recordH264File);
        NativeMediaPlayer.JniToMp4File(h264File.getAbsolutePath(), recordSaveFile.getAbsolutePath(), playId);
        try {
            h264File.delete();
        } catch (Exception ignore) {

        }

        changeStatus(getStatus() & ~0x40);
    }

    private void muxingAudioAndVideo(String videoPath, String mAudioPath) throws IOException {
        int videoTrackIdx = -1;
        int audioTrackIdx = -1;

        String path = HsPlayerControl.getInstance().getApplicationContext().
                getExternalFilesDir(null).getAbsolutePath();
        String mp4FileName = System.currentTimeMillis() + "muxing" + ".mp4";

        muxingMp4 = new File(path, mp4FileName);
        Log.d(TAG, "start mMediaMuxer........mp4 path..=>" + muxingMp4.getAbsolutePath());
        MediaMuxer muxer = new MediaMuxer(muxingMp4.getAbsolutePath(), MediaMuxer.OutputFormat.
                MUXER_OUTPUT_MPEG_4);

        MediaExtractor videoMediaExtractor = new MediaExtractor();
        videoMediaExtractor.setDataSource(videoPath);
        Log.d(TAG, "start mMediaMuxer........getTrackCount..=>"
                + videoMediaExtractor.getTrackCount());
        for (int i = 0; i < videoMediaExtractor.getTrackCount(); i++) {
            MediaFormat inMediaFormat = videoMediaExtractor.getTrackFormat(i);
            String mime = inMediaFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                videoMediaExtractor.selectTrack(i);
                videoTrackIdx = muxer.addTrack(inMediaFormat);
                break;
            }
        }

        MediaExtractor audioMediaExtractor = new MediaExtractor();
        Log.d(TAG, "start mMediaMuxer........mAudioPath..=>" + mAudioPath);
        audioMediaExtractor.setDataSource(mAudioPath);
        for (int i = 0; i < audioMediaExtractor.getTrackCount(); i++) {
            MediaFormat trackFormat = audioMediaExtractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                audioMediaExtractor.selectTrack(i);
                audioTrackIdx = muxer.addTrack(trackFormat);
            }
        }

        Log.d(TAG, "start mMediaMuxer...........");
        muxer.start();

        Log.d(TAG, "start mMediaMuxer.........videoTrackIndex==>" + videoTrackIdx);
        if (-1 != videoTrackIdx) {
            int sampleSize;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.presentationTimeUs = 0;
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 100);
            while ((sampleSize = videoMediaExtractor.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                info.size = sampleSize;
                info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                info.presentationTimeUs = videoMediaExtractor.getSampleTime();
                muxer.writeSampleData(videoTrackIdx, buffer, info);
                videoMediaExtractor.advance();
            }
            Log.d(TAG, "start mMediaMuxer.........readSampleData end....");
        }

        if (-1 != audioTrackIdx) {
            int sampleSize;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.presentationTimeUs = 0;
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 100);
            while ((sampleSize = audioMediaExtractor.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                info.size = sampleSize;
                info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                info.presentationTimeUs = audioMediaExtractor.getSampleTime();
                muxer.writeSampleData(audioTrackIdx, buffer, info);
                audioMediaExtractor.advance();
            }
        }

        videoMediaExtractor.release();
        audioMediaExtractor.release();
        muxer.stop();
        muxer.release();

        muxingMp4.renameTo(new File(recordSaveFile.getAbsolutePath()));
    }

    @Override
    public void stopRecord() {
        HsPlayerControl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                stopRecordIml();
            }
        }, 1);
    }

    /**
     * Routes native messages by code; except for the three forwarded codes, each case first checks
     * that the message belongs to this player's id or device and channel.
     */
    private NativeHandler.NativeMsgListener nativeMsgListener = new NativeHandler.NativeMsgListener() {
        @Override
        public void onHandleMsg(Message msg) {
            switch (msg.what) {
                case 4615:
                case 7524:
                case 7525:
                    onChildHandleMsg(msg);
                    break;
                // Error 40420 carries the player id in arg1. While loading or playing it allows up
                // to three reconnects; after that the stream is closed and error 10023 is
                // reported.
                case 40420:
                    int errorPlayId = Integer.valueOf(msg.arg1);
                    if (playId == errorPlayId) {
                        if (reconnect < 3 &&
                                (isPlaying() || isLoading())) {
                            HSLog.d("Player debug toPlay reconnect MAX_RECONNECT_SIZE");
                            reconnect++;
                            reconnectCurrentPlay(0);
                        } else {
                            sendCloseCmd(true, 0);
                            postPlayError(10023);
                        }
                    }
                    break;
                // First frame for this player: status 4, the retry counter resets, and the flag is
                // cleared so no further play command goes out.
                case 7650:
                    int playStatusPlayId = msg.arg1;
                    if (playId == playStatusPlayId) {
                        reconnect = 0;
                        needPostPlayCmd = false;
                        changeStatus(4);
                        if (getOnRenderedFirstFrameListener() != null) {
                            getOnRenderedFirstFrameListener().onRenderedFirstFrame();
                        }
                    }
                    break;
                // The new frame size feeds getWidth()/getHeight(), which handleVideoScalingMode
                // uses for aspect fitting. Type 9 forwards the message to the subclass; others
                // rescale on the view's own thread once it is attached.
                case 7826:
                    HSLog.d("UpdataFrameSize current play playerId = %d", getPlayId());
                    if (msg.obj != null && msg.obj instanceof FrameSize
                            && ((FrameSize) msg.obj).getPlayerId() == getPlayId()) {
                        setWidth(((FrameSize) msg.obj).getFrameWidth());
                        setHeight(((FrameSize) msg.obj).getFrameHeight());
                        if (getDevice().hsPlayerDeviceType() == 9) {
                            if(!isPlaying()) {
                                reconnect = 0;
                            }
                            onChildHandleMsg(msg);
                        } else {
                            if(glPlayView != null && glPlayView.isAttachedToWindow()) {
                                glPlayView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (glPlayView.getParent() != null) {
                                            View view = (View) glPlayView.getParent();
                                            int width = view.getMeasuredWidth();
                                            int height = view.getMeasuredHeight();
                                            if (glPlayView instanceof GLPlayView) {
                                                handleVideoScalingMode((GLPlayView) glPlayView, width, height);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                // Here the player id arrives as an Integer in obj rather than in arg1; a match
                // closes the stream and reports error 10023.
                case 7651:
                    if (msg.obj != null) {
                        int deviceErrorPlayId = (Integer) msg.obj;
                        if (playId == deviceErrorPlayId) {
                            sendCloseCmd(true, 0);
                            postPlayError(10023);
                        }
                    }
                    break;
                // JSON responses from the native layer. They are filtered by device id, then
                // handled in order: talk and parameter types, session status while loading, record
                // search, a drop when neither playing nor loading, p2p status, a channel check,
                // action statuses, and finally the response-code table.
                case 7827:
                    if (msg.obj != null) {
                        JniResponseBean response = (JniResponseBean) (msg.obj);
                        HSLog.d("Player debug toPlay  JniResponseBean response = %s ",
                                response.getJsonData());
                        String deviceId = response.getDeviceId();
                        int channelId = response.getChannelId();
                        if (!TextUtils.isEmpty(deviceId)
                                && deviceId.equals(getDevice().hsPlayerDevicePlatformId())) {
                            if (TextUtils.equals("nvr_voice_talk_status", response.getType())) {
                                onChildHandleMsg(msg);
                                return;
                            } else if ("get_param".equals(response.getType()) || "set_param".
                                    equals(response.getType())) {
                                // get_param and set_param responses reach the subclass only when
                                // checkNeedSettingInfo() returns true, and they never fall through
                                // to the code table.
                                int chId = getChannel(getDevice());
                                if (deviceId.equals(getDevice().hsPlayerDevicePlatformId())
                                        && chId == channelId && checkNeedSettingInfo()) {
                                    onChildHandleMsg(msg);
                                }
                                return;
                            }
                            // A session status of 0 while loading triggers the play command; 401
                            // or 405 retry it with reconnect flag 1 up to three times; any other
                            // code is fatal.
                            if ("session_status".equals(response.getType()) && isLoading()) {
                                if (response.getResponseCode() == 0) {
                                    HSLog.d("Player debug session 0 replay start");
                                    postPlayCmd(0);
                                } else if (response.getResponseCode() == 405 || response.getResponseCode() == 401) {
                                    if (reconnect < 3 &&
                                            (isPlaying() || isLoading())) {
                                        HSLog.d("Player debug toPlay reconnect MAX_RECONNECT_SIZE");
                                        try {
                                            if (getPlayView() != null) {
                                                // The view tag records the connect type and failing
                                                // code, e.g. "p2_405" for connect type 2 and code
                                                // 405.
                                                getPlayView().setTag(R.integer.btv_player_view_connect_type_key, "p" + getConnectType() + "_" + response.getResponseCode());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        reconnect++;
                                        postPlayCmd(1);
                                    } else {
                                        sendCloseCmd(true, 0);
                                        postPlayError(response.getResponseCode());
                                    }
                                } else {
                                    postPlayError(response.getResponseCode());
                                    sendCloseCmd(true, 0);
                                    needPostPlayCmd = false;
                                }
                                return;
                            } else if ("record_search".equals(response.getType())) {
                                int chId = getChannel(getDevice());
                                if (deviceId.equals(getDevice().hsPlayerDevicePlatformId()) && chId == channelId) {
                                    if (response.getResponseCode() == 0) {
                                        onChildHandleMsg(msg);
                                        return;
                                    } else {
                                        postPlayError(response.getResponseCode());
                                        sendCloseCmd(true, 0);
                                        return;
                                    }
                                }
                            }
                            if (!isPlaying() && !isLoading()) {
                                return;
                            }

                            if ("p2p_status".equals(response.getType()) && (isPlaying() || isLoading())) {
                                // Accepted only with code 0 and while connectType is neither 1 nor
                                // 4, so a p2p_status cannot change the connect type once it is 1
                                // or 4.
                                if (response.getResponseCode() == 0 && connectType != 1 &&
                                        connectType != 4) {
                                    connectType = response.getConnType();
                                    try {
                                        if (getPlayView() != null) {
                                            getPlayView().setTag(R.integer.btv_player_view_connect_type_key, "p" + getConnectType());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    onChildHandleMsg(msg);
                                }
                                return;
                            }
                            if (!deviceId.equals(getDevice().hsPlayerDevicePlatformId())) {
                                return;
                            }
                            int chId = getChannel(getDevice());
                            if (chId != channelId) {
                                return;
                            }
                            // Audio and PTZ failures are reported as action errors and leave the
                            // stream running; for PTZ only 701 to 703 are reported.
                            if ("live_audio_status".equals(response.getType())) {
                                if(response.getResponseCode() != 0) {
                                    postActionError(response.getResponseCode());
                                }
                                return;
                            } else if ("ptz_status".equals(response.getType())) {
                                if(response.getResponseCode() == 701 || response.getResponseCode() == 702
                                        || response.getResponseCode() == 703) {
                                    postActionError(response.getResponseCode());
                                }
                                return;
                            } else if ("voice_talk_status".equals(response.getType())) {
                                onChildHandleMsg(msg);
                                return;
                            } else if ("variable_record".equals(response.getType())) {
                                onChildHandleMsg(msg);
                                return;
                            } else if ("pause_record".equals(response.getType())) {
                                onChildHandleMsg(msg);
                                return;
                            } else if ("resume_record".equals(response.getType())) {
                                onChildHandleMsg(msg);
                                return;
                            }
                            switch (response.getResponseCode()) {
                                // 405 and 416 resend the play command with reconnect flag 1, while
                                // the 5xx/6xx group below calls reconnectCurrentPlay; both share
                                // the counter limit of 3.
                                case 405:
                                case 416:
                                    if (reconnect < 3 &&
                                            (isPlaying() || isLoading())) {
                                        HSLog.d("Player debug toPlay reconnect MAX_RECONNECT_SIZE");
                                        try {
                                            if (getPlayView() != null) {
                                                getPlayView().setTag(R.integer.btv_player_view_connect_type_key, "p" + getConnectType() + "_" + response.getResponseCode());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        reconnect++;
                                        postPlayCmd(1);
                                    } else {
                                        sendCloseCmd(true, 0);
                                        postPlayError(response.getResponseCode());
                                    }
                                    return;
                                case 425:
                                case 426:
                                case 430:
                                case 431:
                                case 410:
                                case 411:
                                case 415:
                                    // These codes close the stream at once with no retry.
                                    sendCloseCmd(true, 0);
                                    postPlayError(response.getResponseCode());
                                    return;
                                case 515:
                                case 516:
                                case 517:
                                case 518:
                                case 519:
                                case 520:
                                case 521:
                                case 500:
                                case 505:
                                case 600:
                                case 601:
                                case 603:
                                case 604:
                                    if (reconnect < 3 &&
                                            (isPlaying() || isLoading())) {
                                        HSLog.d("Player debug toPlay reconnect MAX_RECONNECT_SIZE");
                                        try {
                                            if (getPlayView() != null) {
                                                getPlayView().setTag(R.integer.btv_player_view_connect_type_key, "p" + getConnectType() + "_" + response.getResponseCode());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        reconnect++;
                                        reconnectCurrentPlay(0);
                                    } else {
                                        sendCloseCmd(true, 0);
                                        postPlayError(response.getResponseCode());
                                    }
                                    return;
                                // Fatal like the group above, but it breaks instead of returning,
                                // so the percent and file_end checks below still run.
                                case 402:
                                case 421:
                                case 701:
                                case 702:
                                case 703:
                                    sendCloseCmd(true, 0);
                                    postPlayError(response.getResponseCode());
                                    break;
                                // These codes are neither fatal nor retried; the message goes on
                                // to the percent check.
                                case 433:
                                case 436:
                                case 438:
                                case 439:
                                case 450:
                                    break;
                                default:
                                    // Any other non-zero code is fatal unless the type is
                                    // file_end, so a file_end response is forwarded below instead.
                                    if (!"file_end".equals(response.getType())
                                            && response.getResponseCode() != 0) {
                                        sendCloseCmd(true, 0);
                                        postPlayError(response.getResponseCode());
                                    }
                                    break;
                            }
                            // A non-zero percent updates connectType unconditionally and stores it
                            // on the view as a plain number, without the "p" prefix used
                            // elsewhere.
                            if (("live_playing_percent".equals(response.getType()) || "record_playing_percent".
                                    equals(response.getType())) && response.getPercent() != 0) {
                                connectType = response.getConnType();
                                try {
                                    if (getPlayView() != null) {
                                        getPlayView().setTag(R.integer.btv_player_view_connect_type_key, getConnectType());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                onChildHandleMsg(msg);
                            } else if ("file_end".equals(response.getType())) {
                                onChildHandleMsg(msg);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Returns false here, so parameter responses are dropped unless a subclass overrides this.
     */
    boolean checkNeedSettingInfo() {
        return false;
    }

    /**
     * Same one-based to zero-based channel conversion used when the player was created, so
     * response channel ids match.
     */
    private int getChannel(IDevice iDevice) {
        return iDevice.hsPlayerDeviceChannel() - 1;
    }

    boolean isPlayback() {
        return false;
    }
}
