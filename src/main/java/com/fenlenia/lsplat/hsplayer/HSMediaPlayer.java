/*
 * Wraps one of four player implementations behind a single object, choosing the class by the
 * device's platform and the play type and loading it by reflection. setDataSource must come first.
 * It releases any previous player, creates the new one, reapplies the cached scaling mode and
 * attaches forwarding listeners. Those listeners fan each event out to lists held here, so
 * registrations survive a player swap. A status field (1 stopped or idle, 2 started, 8 released)
 * gates setDataSource and decides whether release stops first, while the start methods push the
 * stored device into the player before starting.
 */
package com.fenlenia.lsplat.hsplayer;

import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HSMediaPlayer {

    /**
     * Passed as the argument to the inner player's start, stop and rePlay calls, from start(),
     * stop() and rePlay().
     */
    private static final int ISRECONNECT = 0;

    /**
     * These names are resolved at run time in createPlayer(String). If a class cannot be loaded or
     * instantiated, creation yields null and setDataSource returns false. Devices on the LV
     * platform get the IOT pair, and all others get the BV pair.
     */
    private static final String BV_LIVE_PLAYER = "com.fenlenia.lsplat.btv.player.ls.LSLivePlayer";
    private static final String BV_PLAYBACK_PLAYER = "com.fenlenia.lsplat.btv.player.ls.LSPlaybackPlayer";
    private static final String IOT_LIVE_PLAYER = "com.fenlenia.lsplat.iot.play.IotLivePlayer";
    private static final String IOT_PLAYBACK_PLAYER = "com.fenlenia.lsplat.iot.play.IotPlaybackPlayer";

    /**
     * Null until a successful setDataSource, and null again after a setDataSource whose creation
     * fails.
     */
    private PlayerIml currentPlayer;
    /**
     * Kept so that every start variant can hand it to the player again through reset(). Cleared by
     * release().
     */
    private IDevice device;
    private int playType;

    /**
     * Listeners live on the wrapper, not on the inner player, so they carry over when
     * setDataSource replaces the player. Copy-on-write lists let a listener add or remove itself
     * during dispatch without a ConcurrentModificationException. Each dispatch loop walks the
     * snapshot taken when it began.
     */
    private List<IPlayer.OnSeekCompleteListener> onSeekCompleteListenerList = new CopyOnWriteArrayList<>();
    private List<IPlayer.OnVideoSizeChangedListener> onVideoSizeChangedListenerList = new CopyOnWriteArrayList<>();
    private List<IPlayer.OnRenderedFirstFrameListener> onRenderedFirstFrameListenerList = new CopyOnWriteArrayList<>();
    private List<IPlayer.OnPlayerStateChangedListener> onPlayerStateChangedListenerList = new CopyOnWriteArrayList<>();
    private List<IPlayer.OnInfoListener> onInfoListenerList = new CopyOnWriteArrayList<>();
    private List<IPlayer.OnErrorListener> onErrorListenerList = new CopyOnWriteArrayList<>();
    private List<IPlayer.OnCompletionListener> onCompletionListenerList = new CopyOnWriteArrayList<>();
    private List<IPlayer.OnCaptureListener> onCaptureListenerList = new CopyOnWriteArrayList<>();

    /**
     * 1 at construction and after stop(), 2 after any start variant reaches a player, and 8 after
     * release(). setDataSource accepts only 1 or 8.
     */
    private int status = 1;

    /**
     * Cached so that a mode set before setDataSource, or before a player swap, is applied to each
     * new player.
     */
    private int videoScalingMode = 1;

    public HSMediaPlayer() {
    }

    public boolean setDataSource(IDevice device, @PlayType int playType) {
        if (status != 1 && status != 8) {
            // 必须是停止状态或者空闲状态，否则，不予许设置数据
            return false;
        }
        // The previous player is released, its state listener detached first so the release is
        // not reported to this wrapper's listeners, which carry over to the new player. It is
        // cleared so a failed creation does not leave it in place.
        if (null != currentPlayer) {
            currentPlayer.setOnPlayerStateChangedListener(null);
            currentPlayer.release();
        }
        currentPlayer = null;
        // Device and play type are stored even when creation then fails, because createPlayer
        // reads them from these fields.
        this.device = device;
        this.playType = playType;
        currentPlayer = createPlayer();
        if (null != currentPlayer) {
            currentPlayer.setVideoScalingMode(this.videoScalingMode);
        }
        // setListener does nothing when creation failed. The return value tells the caller whether
        // a player now exists.
        setListener();
        return null != currentPlayer;
    }

    public View getPlayView() {
        if (null == currentPlayer) {
            return null;
        }
        return currentPlayer.getPlayView();
    }


    public void start() {
        if (null == currentPlayer) {
            return;
        }
        // Status becomes 2 only after the null check, so release() calls stop() only while a
        // player exists.
        this.status = 2;
        // The device stored by setDataSource is pushed to the player again before every start.
        reset();
        currentPlayer.start(ISRECONNECT);
    }


    /**
     * This and the other pass-through methods below, except getCapture and release, have no null
     * check. They require a player from a successful setDataSource.
     */
    public void setWidth(int w) {
        currentPlayer.setWidth(w);
    }

    public void setHeight(int h) {
        currentPlayer.setHeight(h);
    }

    /**
     * Requires a non-null currentPlayer; each caller checks for one first.
     */
    private void reset() {
        currentPlayer.setDevice(device);
    }

    public void  setVideoScalingMode(int mode) {
        this.videoScalingMode = mode;
        if (null != currentPlayer) {
            currentPlayer.setVideoScalingMode(mode);
        }
    }

    /**
     * Prefers the player's own value, which can differ from the cache if the player changed it.
     * Falls back to the cache when no player exists.
     */
    public int getVideoScalingMode() {
        if (null != currentPlayer) {
            return currentPlayer.getVideoScalingMode();
        }
        return videoScalingMode;
    }

    public void stop() {
        // Status is set to 1 before the pass-through call, so it reads stopped even if that call
        // throws.
        this.status = 1;
        currentPlayer.stop(ISRECONNECT);
    }

    public void release() {
        // Only status 2 triggers stop(). A stopped, idle or already released wrapper goes straight
        // to releasing.
        if (status != 8 && status != 1) {
            stop();
        }
        this.status = 8;
        if (null != currentPlayer) {
            currentPlayer.release();
        }

        device = null;

        // Registrations in the cleared lists are dropped, so those listeners must be added again
        // before the wrapper is reused.
        onCompletionListenerList.clear();
        onErrorListenerList.clear();
        onInfoListenerList.clear();
        onPlayerStateChangedListenerList.clear();
        onRenderedFirstFrameListenerList.clear();
        onSeekCompleteListenerList.clear();
        onVideoSizeChangedListenerList.clear();
    }

    /**
     * Installs one forwarding listener per event type on the inner player. Each forwarder replays
     * its event to every non-null entry of the matching list, in insertion order. Null entries can
     * exist because the add methods accept null.
     */
    private void setListener() {
        if (null != currentPlayer) {
            currentPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IPlayer player, int pLiveWidth, int pLiveHeight) {
                    if (onVideoSizeChangedListenerList != null) {
                        for (IPlayer.OnVideoSizeChangedListener l : onVideoSizeChangedListenerList) {
                            if (null != l) {
                                l.onVideoSizeChanged(player, pLiveWidth, pLiveHeight);
                            }
                        }
                    }
                }
            });

            currentPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IPlayer player) {
                    if (onSeekCompleteListenerList != null) {
                        for (IPlayer.OnSeekCompleteListener l : onSeekCompleteListenerList) {
                            if (null != l) {
                                l.onSeekComplete(player);
                            }
                        }
                    }
                }
            });

            currentPlayer.setOnRenderedFirstFrameListener(new IPlayer.OnRenderedFirstFrameListener() {
                @Override
                public void onRenderedFirstFrame() {
                    if (onRenderedFirstFrameListenerList != null) {
                        for (IPlayer.OnRenderedFirstFrameListener l : onRenderedFirstFrameListenerList) {
                            if (null != l) {
                                l.onRenderedFirstFrame();
                            }
                        }
                    }
                }
            });

            // This is the forwarder that setDataSource detaches from the old player before
            // releasing it.
            currentPlayer.setOnPlayerStateChangedListener(new IPlayer.OnPlayerStateChangedListener() {
                @Override
                public void onPlayerStateChange(int state) {
                    if (onPlayerStateChangedListenerList != null) {
                        for (IPlayer.OnPlayerStateChangedListener l : onPlayerStateChangedListenerList) {
                            if (null != l) {
                                l.onPlayerStateChange(state);
                            }
                        }
                    }
                }
            });

            // All five info callbacks share the single onInfoListenerList, so each registered
            // OnInfoListener receives every kind of info.
            currentPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void rate(int rate) {
                    if (onInfoListenerList != null) {
                        for (IPlayer.OnInfoListener l : onInfoListenerList) {
                            if (null != l) {
                                l.rate(rate);
                            }
                        }
                    }
                }

                @Override
                public void liveStreamInfo(int frameRate, int streamCount, int streamType, int systemType) {
                    if (onInfoListenerList != null) {
                        for (IPlayer.OnInfoListener l : onInfoListenerList) {
                            if (null != l) {
                                l.liveStreamInfo(frameRate, streamCount, streamType, systemType);
                            }
                        }
                    }
                }

                @Override
                public void liveCurrentStreamInfo(int type) {
                    if (onInfoListenerList != null) {
                        for (IPlayer.OnInfoListener l : onInfoListenerList) {
                            if (null != l) {
                                l.liveCurrentStreamInfo(type);
                            }
                        }
                    }
                }


                @Override
                public void playbackSearchRecordFiles(List<TVideoFile> fileList) {
                    if (onInfoListenerList != null) {
                        for (IPlayer.OnInfoListener l : onInfoListenerList) {
                            if (null != l) {
                                l.playbackSearchRecordFiles(fileList);
                            }
                        }
                    }
                }

                @Override
                public void playbackProcess(long time) {
                    if (onInfoListenerList != null) {
                        for (IPlayer.OnInfoListener l : onInfoListenerList) {
                            if (null != l) {
                                l.playbackProcess(time);
                            }
                        }
                    }
                }
            });

            currentPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(IPlayer player, int errorType, int errorCode) {
                    if (onErrorListenerList != null) {
                        for (IPlayer.OnErrorListener l : onErrorListenerList) {
                            if (null != l) {
                                l.onError(player, errorType, errorCode);
                            }
                        }
                    }
                }
            });

            currentPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IPlayer player) {
                    if (onCompletionListenerList != null) {
                        for (IPlayer.OnCompletionListener l : onCompletionListenerList) {
                            if (null != l) {
                                l.onCompletion(player);
                            }
                        }
                    }
                }

            });

            currentPlayer.setOnCaptureListener(new IPlayer.OnCaptureListener() {
                @Override
                public void captureResult(boolean bool, String path) {
                    if (onCaptureListenerList != null) {
                        for (IPlayer.OnCaptureListener l : onCaptureListenerList) {
                            if (null != l) {
                                l.captureResult(bool, path);
                            }
                        }
                    }
                }
            });

        }
    }

    public void takePhoto(File file) {
        currentPlayer.takePhoto(file);
    }

    public void getCapture(String filename) {
        if (null == currentPlayer) {
            return;
        }
        currentPlayer.getCaptureAction(filename);
    }

    public void startRecord(File file) {
        currentPlayer.startRecord(file);
    }

    public void stopRecord() {
        currentPlayer.stopRecord();
    }

    public void switchSoundOn() {
        currentPlayer.switchSoundOn();
    }

    public void switchSoundOff() {
        currentPlayer.switchSoundOff();
    }

    public void switchStream(int type) {
        currentPlayer.switchStream(type);
    }

    public void openTalk(int timeout, int flag) {
        currentPlayer.openTalk(timeout, flag);
    }

    public void stopTalk() {
        currentPlayer.stopTalk();
    }

    public void openNVRCall() {
        currentPlayer.openNVRCall();
    }

    public void stopNVRCall() {
        currentPlayer.stopNVRCall();
    }


    public void ptz(int command, int speed) {
        currentPlayer.ptz(command, speed);
    }

    public void seek(long playTime) {
        currentPlayer.seek(playTime);
    }

    /**
     * Same sequence as start(), but the inner player is given the play time instead of
     * ISRECONNECT.
     */
    public void start(long playTime) {
        if (null == currentPlayer) {
            return;
        }
        this.status = 2;
        reset();
        currentPlayer.start(playTime);
    }

    /**
     * Starts with a time window. Status and device are refreshed as in start().
     */
    public void start(long startTime, long endTime) {
        if (null == currentPlayer) {
            return;
        }
        this.status = 2;
        reset();
        currentPlayer.start(startTime, endTime);
    }

    public void setVRMode(int mode) {
        currentPlayer.setVRMode(mode);
    }

    public void pause() {
        currentPlayer.pause();
    }

    public void rePlay() {
        currentPlayer.rePlay(ISRECONNECT);
    }

    public void setRate(int rate) {
        currentPlayer.setRate(rate);
    }

    /**
     * The add methods accept duplicates, and a listener added twice is called twice per event.
     * remove takes out only the first matching entry.
     */
    public void addOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        this.onSeekCompleteListenerList.add(l);
    }

    public void removeOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        this.onSeekCompleteListenerList.remove(l);
    }

    public void addOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener l) {
        this.onVideoSizeChangedListenerList.add(l);
    }

    public void removeOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener l) {
        this.onVideoSizeChangedListenerList.remove(l);
    }

    public void addOnRenderedFirstFrameListener(IPlayer.OnRenderedFirstFrameListener l) {
        this.onRenderedFirstFrameListenerList.add(l);
    }

    public void removeOnRenderedFirstFrameListener(IPlayer.OnRenderedFirstFrameListener l) {
        this.onRenderedFirstFrameListenerList.remove(l);
    }

    public void addOnPlayerStateChangedListener(IPlayer.OnPlayerStateChangedListener l) {
        this.onPlayerStateChangedListenerList.add(l);
    }

    public void removeOnPlayerStateChangedListener(IPlayer.OnPlayerStateChangedListener l) {
        this.onPlayerStateChangedListenerList.remove(l);
    }

    public void addOnInfoListener(IPlayer.OnInfoListener l) {
        this.onInfoListenerList.add(l);
    }

    public void removeOnInfoListener(IPlayer.OnInfoListener l) {
        this.onInfoListenerList.remove(l);
    }

    public void addOnErrorListener(IPlayer.OnErrorListener l) {
        this.onErrorListenerList.add(l);
    }

    public void addOnCaptureListener(IPlayer.OnCaptureListener l) {
        this.onCaptureListenerList.add(l);
    }

    public void removeOnErrorListener(IPlayer.OnErrorListener l) {
        this.onErrorListenerList.remove(l);
    }

    public void addOnCompletionListener(IPlayer.OnCompletionListener l) {
        this.onCompletionListenerList.add(l);
    }

    public void removeOnCompletionListener(IPlayer.OnCompletionListener l) {
        this.onCompletionListenerList.remove(l);
    }

    /**
     * Returns null when there is no device. The platform picks the family: LV gets IOT, anything
     * else gets BV. The play type picks live only for LIVE_PLAY, so any other value, not just
     * PLAYBACK_PLAY, gets a playback player.
     */
    private PlayerIml createPlayer() {
        PlayerIml player = null;
        String clzName = null;
        if (null == device) {
            return null;
        }
        if (device.hsPlayerDevicePlatform() == IDevice.DEVICE_PLATFORM_LV) {
            if (playType == PlayType.LIVE_PLAY) {
                clzName = IOT_LIVE_PLAYER;
            } else {
                clzName = IOT_PLAYBACK_PLAYER;
            }
        } else {
            if (playType == PlayType.LIVE_PLAY) {
                clzName = BV_LIVE_PLAYER;
            } else {
                clzName = BV_PLAYBACK_PLAYER;
            }
        }
        if (!TextUtils.isEmpty(clzName)) {
            player = createPlayer(clzName);
        }
        return player;
    }

    public PlayerIml createPlayer(String clzName) {
        PlayerIml player = null;
        try {
            // Needs a no-argument constructor, and setAccessible lets a non-public one be used.
            // Any failure, including a missing class or one that is not a PlayerIml, is swallowed
            // and gives null.
            Class cls = Class.forName(clzName);
            Constructor con = cls.getDeclaredConstructor();
            con.setAccessible(true);
            player = (PlayerIml) con.newInstance();
        } catch (Exception e) {
        }
        return player;
    }

    /**
     * Source retention means the annotation only marks int parameters for compile-time checks and
     * is gone at run time. Nothing at run time stops other ints from reaching setDataSource.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayType {
        int LIVE_PLAY = 1;
        int PLAYBACK_PLAY = 2;
    }
}
