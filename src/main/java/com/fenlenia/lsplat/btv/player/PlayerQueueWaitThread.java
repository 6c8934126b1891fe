package com.fenlenia.lsplat.btv.player;

import android.util.Log;

import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Worker of one device-and-channel key: runs its OldWaitRunnables one after another and feeds
 * each the replies that arrive while it waits. The thread starts when it is created and ends by
 * itself after IDLE_TIME without work; a request offered in the instant it ends is run by a
 * successor thread.
 */
class PlayerQueueWaitThread extends Thread {

    private static final String TAG = "PlayerQueueWaitThread";
    /**
     * How long a request waits for its next accepted reply.
     */
    private static final long REPLY_WAIT_TIME = 15 * 1000;
    private static final long IDLE_TIME = 60 * 1000;
    /**
     * Device requests are not tied to a player.
     */
    private static final int NO_PLAY_ID = 0;

    /**
     * Held so the pool's weak key stays reachable while this thread is in use.
     */
    private final String key;
    private final LinkedBlockingQueue<OldWaitRunnable> runnables = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<JniResponseBean> messages = new LinkedBlockingQueue<>();
    private final Object lock = new Object();
    private boolean finished = false;
    private PlayerQueueWaitThread successor;

    PlayerQueueWaitThread(String key) {
        super("PlayerQueueWait-" + key);
        this.key = key;
        setDaemon(true);
        start();
    }

    public void offerRunnable(OldWaitRunnable runnable) {
        if (runnable == null) {
            return;
        }
        PlayerQueueWaitThread next;
        synchronized (lock) {
            if (!finished) {
                runnables.offer(runnable);
                return;
            }
            if (successor == null) {
                successor = new PlayerQueueWaitThread(key);
            }
            next = successor;
        }
        next.offerRunnable(runnable);
    }

    /**
     * A reply for this key; it is only looked at while a request is waiting.
     */
    public void sendMessage(JniResponseBean msg) {
        if (msg == null) {
            return;
        }
        PlayerQueueWaitThread next;
        synchronized (lock) {
            if (!finished) {
                messages.offer(msg);
                return;
            }
            next = successor;
        }
        if (next != null) {
            next.sendMessage(msg);
        }
    }

    /**
     * Drops the requests not yet started and the replies not yet looked at.
     */
    public void clear() {
        runnables.clear();
        messages.clear();
    }

    @Override
    public void run() {
        try {
            while (true) {
                OldWaitRunnable runnable = runnables.poll(IDLE_TIME, TimeUnit.MILLISECONDS);
                if (runnable == null) {
                    synchronized (lock) {
                        if (runnables.isEmpty()) {
                            finished = true;
                            return;
                        }
                    }
                    continue;
                }
                execute(runnable);
            }
        } catch (InterruptedException e) {
            synchronized (lock) {
                finished = true;
            }
        }
    }

    private void execute(OldWaitRunnable runnable) throws InterruptedException {
        // Replies left over from an earlier request must not be taken for this one's.
        messages.clear();
        boolean wait;
        try {
            wait = runnable.runWork(NO_PLAY_ID);
        } catch (RuntimeException e) {
            Log.e(TAG, key + " request failed", e);
            runnable.error();
            return;
        }
        if (!wait) {
            return;
        }
        long deadline = System.currentTimeMillis() + REPLY_WAIT_TIME;
        while (true) {
            long left = deadline - System.currentTimeMillis();
            JniResponseBean msg = left > 0 ? messages.poll(left, TimeUnit.MILLISECONDS) : null;
            try {
                if (msg == null) {
                    runnable.runMsgCallback(null, NO_PLAY_ID);
                    return;
                }
                if (!runnable.isShouldMsg(msg)) {
                    continue;
                }
                if (!runnable.runMsgCallback(msg, NO_PLAY_ID)) {
                    return;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, key + " reply handling failed", e);
                return;
            }
            // An accepted intermediate reply (such as the session opening) restarts the wait.
            deadline = System.currentTimeMillis() + REPLY_WAIT_TIME;
        }
    }
}
