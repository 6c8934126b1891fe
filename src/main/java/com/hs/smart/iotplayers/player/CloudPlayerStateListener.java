package com.hs.smart.iotplayers.player;

/**
 * Playback events of IjkPlayerForCloudVideo. Times are in milliseconds.
 */
public interface CloudPlayerStateListener {

    /**
     * The video is prepared and starts to play.
     */
    void startBuffering();

    void playerError();

    void onBufferingUpdate(long currentPosition, long duration);

    void playComplete();

    /**
     * The current play position, about four times a second.
     */
    void onPlayerProcess(long currentPosition);
}
