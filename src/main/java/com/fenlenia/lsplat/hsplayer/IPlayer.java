package com.fenlenia.lsplat.hsplayer;

import android.view.View;

import java.io.File;
import java.util.List;

/**
 * A live or playback player of one device channel, and the events it reports.
 */
public interface IPlayer {

    /**
     * Live: isReconnect is 1 when retrying.
     */
    void start(int isReconnect);

    /**
     * Playback from the given time (milliseconds since the epoch).
     */
    void start(long time);

    void start(long startTime, long endTime);

    void stop(int stopType);

    void release();

    void pause();

    void rePlay(int isReconnect);

    void seek(long progress);

    void setRate(int rate);

    void switchStream(int stream);

    void switchSoundOn();

    void switchSoundOff();

    void openTalk(int mode, int sampleRate);

    void stopTalk();

    void openNVRCall();

    void stopNVRCall();

    void ptz(int ptzFunction, int ptzControl);

    void setVRMode(int vrMode);

    void takePhoto(File path);

    void startRecord(File recordFile);

    void stopRecord();

    View getPlayView();

    int getCaptureAction(String path);

    interface OnCaptureListener {
        void captureResult(boolean success, String path);
    }

    interface OnCompletionListener {
        void onCompletion(IPlayer player);
    }

    /**
     * Player errors carry the code in errorType with 0 in errorCode; action errors (talk, PTZ,
     * audio...) the other way round.
     */
    interface OnErrorListener {
        void onError(IPlayer player, int errorType, int errorCode);
    }

    interface OnInfoListener {
        void rate(int rate);

        /**
         * Which live streams the device offers (1 = offered).
         */
        void liveStreamInfo(int fluency, int bd, int hd, int highPpdCh);

        void liveCurrentStreamInfo(int stream);

        void playbackSearchRecordFiles(List<TVideoFile> fileList);

        /**
         * Playback position in milliseconds since the epoch.
         */
        void playbackProcess(long time);
    }

    /**
     * state is the player status: 1 stopped, 2 loading, 4 playing, 8 released, plus the flags
     * 0x10 sound on, 0x20 talking, 0x40 recording, 0x80 NVR call, 0x100 paused.
     */
    interface OnPlayerStateChangedListener {
        void onPlayerStateChange(int state);
    }

    interface OnRenderedFirstFrameListener {
        void onRenderedFirstFrame();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IPlayer player, int width, int height);
    }
}
