/*
 * Holds a player id next to a reply bean. playerId can only be written, and response stays null
 * until setResponse is called.
 */
package com.fenlenia.lsplat.btv.player.bean;

/**
 * The last record_search reply of a playback player.
 */
public class SearchTimeResult {

    private int playerId;
    private JniResponseBean response;

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public JniResponseBean getResponse() {
        return response;
    }

    public void setResponse(JniResponseBean response) {
        this.response = response;
    }
}
