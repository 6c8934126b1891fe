/*
 * Concrete players subclass this and implement IPlayer's playback calls; this class only keeps
 * their shared fields. The status word is one base state bit plus independent flag bits. The is*
 * queries each test a single bit of a snapshot taken under the object lock. changeStatus is the
 * one writer of the status. It swaps the value under that lock and then calls the state listener
 * outside it.
 */
package com.fenlenia.lsplat.hsplayer;

/**
 * State shared by the platform players: the device, the view size, the scaling mode, the status
 * word and the listeners HSMediaPlayer installs. Status changes are reported to the state
 * listener; once released (8) a player takes no other status.
 */
public abstract class PlayerIml implements IPlayer {

    /**
     * Base states and flags are distinct powers of two, so 4 | 0x10 = 0x14 means playing with
     * sound on.
     */
    private static final int STATUS_STOPPED = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_PLAYING = 4;
    private static final int STATUS_RELEASED = 8;
    private static final int FLAG_SOUND_ON = 0x10;
    private static final int FLAG_TALKING = 0x20;
    private static final int FLAG_RECORDING = 0x40;
    private static final int FLAG_NVR_TALKING = 0x80;

    /**
     * These fields are volatile, so a device, size or scaling mode set on one thread is seen by
     * the player's other threads without locking.
     */
    private volatile IDevice device;
    private volatile int width;
    private volatile int height;
    /**
     * 1 fills the view; 2 keeps the video's aspect ratio.
     */
    private volatile int videoScalingMode = 1;
    /**
     * Guarded by this object's lock: it is read through getStatus and written only in
     * changeStatus.
     */
    private int status = STATUS_STOPPED;

    /**
     * Only the state listener is set under the lock, because changeStatus reads it there; the
     * other listeners are plain fields returned by their getters.
     */
    private OnCaptureListener onCaptureListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnPlayerStateChangedListener onPlayerStateChangedListener;
    private OnRenderedFirstFrameListener onRenderedFirstFrameListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public void setDevice(IDevice device) {
        this.device = device;
    }

    public IDevice getDevice() {
        return device;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }

    public int getVideoScalingMode() {
        return videoScalingMode;
    }

    /**
     * Players without a VR renderer keep the picture as it is.
     */
    @Override
    public void setVRMode(int vrMode) {
    }

    /**
     * Synchronized, so the is* checks see a value written by changeStatus on another thread.
     */
    public synchronized int getStatus() {
        return status;
    }

    /**
     * Sets the whole status word; the state listener hears of real changes only. A released
     * player stays released.
     */
    public void changeStatus(int newStatus) {
        // The listener is copied under the lock and called after the lock is released, so the
        // callback does not run while this player's lock is held.
        OnPlayerStateChangedListener listener;
        synchronized (this) {
            // With status 0x14 and newStatus 0x14 this returns without notifying. Once status
            // holds 8, even changeStatus(1) returns, because 8 & 8 is nonzero.
            if (status == newStatus || (status & STATUS_RELEASED) != 0) {
                return;
            }
            status = newStatus;
            listener = onPlayerStateChangedListener;
        }
        if (listener != null) {
            listener.onPlayerStateChange(newStatus);
        }
    }

    /**
     * Each check tests one bit, so isPlaying is true for 0x54 (playing, sound on, recording) and
     * false for 8.
     */
    public boolean isLoading() {
        return (getStatus() & STATUS_LOADING) != 0;
    }

    public boolean isPlaying() {
        return (getStatus() & STATUS_PLAYING) != 0;
    }

    public boolean isSoundOn() {
        return (getStatus() & FLAG_SOUND_ON) != 0;
    }

    public boolean isTalking() {
        return (getStatus() & FLAG_TALKING) != 0;
    }

    public boolean isRecording() {
        return (getStatus() & FLAG_RECORDING) != 0;
    }

    public boolean isNVRTalking() {
        return (getStatus() & FLAG_NVR_TALKING) != 0;
    }

    public OnCaptureListener getOnCaptureListener() {
        return onCaptureListener;
    }

    public void setOnCaptureListener(OnCaptureListener onCaptureListener) {
        this.onCaptureListener = onCaptureListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    /**
     * Set under the same lock that changeStatus reads it with, so the read there sees the latest
     * listener.
     */
    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener onPlayerStateChangedListener) {
        synchronized (this) {
            this.onPlayerStateChangedListener = onPlayerStateChangedListener;
        }
    }

    public OnRenderedFirstFrameListener getOnRenderedFirstFrameListener() {
        return onRenderedFirstFrameListener;
    }

    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener onRenderedFirstFrameListener) {
        this.onRenderedFirstFrameListener = onRenderedFirstFrameListener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }
}
