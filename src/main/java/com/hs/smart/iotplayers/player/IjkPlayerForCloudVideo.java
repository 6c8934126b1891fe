/*
 * Plays one remote video, such as an m3u8 stream, through an IjkMediaPlayer drawn on a zoomable
 * TextureView, and reports progress and state to a CloudPlayerStateListener. The constructor
 * installs a texture listener that stores a Surface once the texture becomes available. play then
 * configures the player, attaches that Surface, sets the URL and prepares asynchronously. When
 * preparation finishes the player starts, and a one-thread scheduler polls the position every 250
 * ms until playback ends. stopPlay cancels the poll, shuts the scheduler down and releases the
 * player; a later play builds a fresh player and onPrepared a fresh scheduler.
 */
package com.hs.smart.iotplayers.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.hs.smart.log.LogUtils;
import com.hs.smart.view.CustomZoomableTextureView;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerForCloudVideo {

    private IjkMediaPlayer ijkMediaPlayer;
    private CustomZoomableTextureView mTextureView;
    private CloudPlayerStateListener cloudPlayerStateListener;
    private Surface mySurface;
    private Context mContext;
    /**
     * Handle of the repeating progress poll; null means no poll is running, and onPrepared checks
     * this so that a second prepare does not start a second poll.
     */
    private ScheduledFuture<?> scheduledFuture = null;
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

    /**
     * Runs on the scheduler thread, so onPlayerProcess is not called on the thread that called
     * play. A position is reported only when it is above zero and not past the duration: 12000 ms
     * of 60000 is passed on, while 0 before the first frame is skipped. When the player is neither
     * playing nor playable, the poll cancels itself and clears scheduledFuture, so the next
     * onPrepared can schedule again. Exceptions are caught because a throwing fixed-rate task gets
     * no further runs.
     */
    private Runnable updateTime = new Runnable() {
        public void run() {
            if (ijkMediaPlayer != null) {
                try {
                    if (ijkMediaPlayer.isPlaying() || ijkMediaPlayer.isPlayable()) {
                        long progress = ijkMediaPlayer.getCurrentPosition();
                        if (null != cloudPlayerStateListener && progress > 0 && progress <= ijkMediaPlayer.getDuration()) {
                            cloudPlayerStateListener.onPlayerProcess(progress);
                            return;
                        }
                    }else {
                        if (scheduledFuture != null) {
                            scheduledFuture.cancel(true);
                            scheduledFuture = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * ijkMediaPlayer stays null after construction; initMediaPlayer creates it on the first play.
     */
    public IjkPlayerForCloudVideo(Context mContext, CustomZoomableTextureView mTextureView, CloudPlayerStateListener track_Wlan_Listener) {
        this.mContext = mContext;
        this.mTextureView = mTextureView;
        createPlayer();
        this.initTextureViewListen();
        cloudPlayerStateListener = track_Wlan_Listener;
    }

    private void initTextureViewListen() {
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                LogUtils.d("ijkMediaPlayer", " onSurfaceTextureAvailable");
                // Stored for the next initMediaPlayer call; if play runs before this callback,
                // setSurface is given null.
                mySurface = new Surface(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    private IjkMediaPlayer createPlayer() {
        return new IjkMediaPlayer();
    }

    /**
     * Each call registers the listeners, surface and options again on the current player, and
     * creates a player only when none exists.
     */
    private void initMediaPlayer() {

        if (ijkMediaPlayer == null) {
            ijkMediaPlayer = createPlayer();
        }
        ijkMediaPlayer.setLooping(false);
        ijkMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                LogUtils.d("ijkMediaPlayer", " onCompletion");
                cloudPlayerStateListener.playComplete();
            }
        });


        ijkMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                LogUtils.d("ijkMediaPlayer", " setOnErrorListener");
                cloudPlayerStateListener.playerError();
                // Returning false lets IjkMediaPlayer go on to its completion listener, so
                // playComplete may follow playerError.
                return false;
            }
        });

        ijkMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                // The buffer percentage i is not used; the listener receives the current position
                // and the total duration, both in milliseconds.
                long currentPos = ijkMediaPlayer.getCurrentPosition();
                LogUtils.d("ijkMediaPlayer", "debug m3u8 play time = " + currentPos + ", dur = " + ijkMediaPlayer.getDuration());
                cloudPlayerStateListener.onBufferingUpdate(currentPos, ijkMediaPlayer.getDuration());
            }
        });

        ijkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                LogUtils.d("ijkMediaPlayer", "onPrepared isPlaying" + iMediaPlayer.isPlaying());
                // start-on-prepared is set to 0 below, so playback begins only through this
                // explicit start.
                ijkMediaPlayer.start();
                cloudPlayerStateListener.startBuffering();
                if (scheduledFuture == null) {
                    if (scheduledExecutorService.isShutdown()) {
                        scheduledExecutorService = Executors.newScheduledThreadPool(1);
                    }
                    // First run after 100 ms, then one run every 250 ms, which gives four position
                    // checks per second.
                    scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(updateTime, 100, 250, TimeUnit.MILLISECONDS);
                }
            }
        });
        // Uses whichever Surface the texture listener last stored.
        ijkMediaPlayer.setSurface(mySurface);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);//开启硬件解码
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);//开启硬件自动旋转
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);//处理分辨率变化
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);//1代表使用opensles音频输出,而不是android aolutrack
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);//丢帧的数量最多为 max-fps 个，当视频同步到音频的丢帧率超过了0-1之间的一个值时，就会丢帧
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);//0为准备后不播放

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);//关闭断点续传

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);//视频的环路滤波模式  影响画质，越多越省电

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch_enable", 1);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
    }

    public void play(String url) {
        LogUtils.d("ijkMediaPlayer", " player url=>" + url);
        // Surface and options are applied before prepareAsync, which is when the player reads
        // them.
        initMediaPlayer();
        try {
            ijkMediaPlayer.setDataSource(url);
            ijkMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures are only printed; the listener receives no callback.
            e.printStackTrace();
        }
    }

    /**
     * pos is in seconds and is turned into milliseconds, so 90 becomes 90000. The seek is ignored
     * while paused or before start, because isPlaying is false then.
     */
    public void seekTo(int pos) {
        if (ijkMediaPlayer != null && ijkMediaPlayer.isPlaying()) {
            LogUtils.d("ijkMediaPlayer", " seekTo pos=>" + pos);
            ijkMediaPlayer.seekTo(pos * 1000);
        }
    }

    public void pausePlay() {
        if (ijkMediaPlayer != null && ijkMediaPlayer.isPlaying()) {
            ijkMediaPlayer.pause();
        }
    }

    public void resumePlay() {
        if (ijkMediaPlayer != null) {
            // No isPlaying check here, so this resumes after pausePlay.
            ijkMediaPlayer.start();
        }
    }

    /**
     * The poll is cancelled before the release so that updateTime stops querying this player.
     * Setting the field to null makes later pause, seek and stop calls do nothing and lets play
     * build a new player.
     */
    public void stopPlay() {
        if (ijkMediaPlayer != null) {
            try {
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(true);
                    scheduledFuture = null;
                }
                scheduledExecutorService.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ijkMediaPlayer.stop();
                ijkMediaPlayer.release();
                ijkMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds: 3725 gives 01:02:05. Hours wrap
     * at 24, so 90000 gives 01:00:00. Locale.US keeps the digits ASCII.
     */
    public String formatTime(int time) {
        int second = time % 60;
        int minute = (time / 60) % 60;
        int hour = (time / 3600) % 24;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
