package com.fenlenia.lsplat.btv.player;

import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;

/**
 * One request to a device that waits for its replies, run by a PlayerQueueWaitThread: runWork
 * sends the request, then each reply the thread receives is offered to isShouldMsg and, when
 * accepted, to runMsgCallback, until runMsgCallback returns false or no accepted reply arrives in
 * time (runMsgCallback is then called with null).
 */
public abstract class OldWaitRunnable {

    private volatile boolean createSession = false;
    private volatile boolean hasStreamInfo = false;

    /**
     * Whether the reply belongs to this request.
     */
    public abstract boolean isShouldMsg(JniResponseBean value);

    /**
     * Sends the request. True makes the thread wait for replies; false ends the request.
     */
    public abstract boolean runWork(int playId);

    /**
     * Handles an accepted reply, or null on timeout. True keeps waiting for the next reply.
     */
    public abstract boolean runMsgCallback(JniResponseBean value, int playId);

    /**
     * The request itself, called from runWork.
     */
    public abstract void workContent();

    /**
     * Reports that no usable reply came.
     */
    public abstract void error();

    /**
     * Whether the device session of this request has been reported open.
     */
    public boolean isCreateSession() {
        return createSession;
    }

    public void setSession() {
        createSession = true;
    }

    /**
     * Whether the request's own reply (parameters or stream info) has arrived.
     */
    public boolean isHasStreamInfo() {
        return hasStreamInfo;
    }

    public void setStreamInfo() {
        hasStreamInfo = true;
    }
}
