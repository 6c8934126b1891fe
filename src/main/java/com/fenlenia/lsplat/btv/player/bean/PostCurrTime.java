package com.fenlenia.lsplat.btv.player.bean;

/**
 * Playback position report of one player (message 4615). currentTime is the position in
 * milliseconds since the epoch, as text.
 */
public class PostCurrTime {

    private final int playerId;
    private final String currentTime;

    public PostCurrTime(int playerId, String currentTime) {
        this.playerId = playerId;
        this.currentTime = currentTime;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    @Override
    public String toString() {
        return "PostCurrTime{playerId=" + playerId + ", currentTime=" + currentTime + "}";
    }
}
