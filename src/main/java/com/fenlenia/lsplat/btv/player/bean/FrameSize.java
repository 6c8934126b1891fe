package com.fenlenia.lsplat.btv.player.bean;

/**
 * Size of the decoded video of one player, sent by the native layer with message 7826.
 */
public class FrameSize {

    private final int playerId;
    private final int frameWidth;
    private final int frameHeight;

    public FrameSize(int playerId, int frameWidth, int frameHeight) {
        this.playerId = playerId;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    @Override
    public String toString() {
        return "FrameSize{playerId=" + playerId + ", " + frameWidth + "x" + frameHeight + "}";
    }
}
