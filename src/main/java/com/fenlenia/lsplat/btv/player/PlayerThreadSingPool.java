/*
 * Keeps one PlayerQueueWaitThread per key (device id plus channel), creates them on demand and
 * routes native reply beans to them. Every public method posts its work to a single-thread
 * executor, so map changes and lookups run in submission order on one thread; synchronized guards
 * only the submission. Before a key is reused, entries whose thread is null or no longer alive are
 * pruned. The playid overload also records in switchRecords which key each play id last used, so a
 * running worker can be moved to a new key instead of a new thread being started.
 */
package com.fenlenia.lsplat.btv.player;

import android.text.TextUtils;

import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PlayerThreadSingPool {
    /**
     * A WeakHashMap, so an entry can disappear once its key string is no longer referenced
     * elsewhere. MAX_THREAD only sets the initial capacity; nothing caps the number of entries.
     */
    private Map<String, PlayerQueueWaitThread> list = Collections.synchronizedMap(new WeakHashMap<String, PlayerQueueWaitThread>(MAX_THREAD));
    private static final int MAX_THREAD = 16;

    /**
     * Play id to the key it last used. It is read and written only inside executor tasks, so a
     * plain HashMap is used.
     */
    private Map<Integer, String> switchRecords = new HashMap<>();
    private ExecutorService service = Executors.newSingleThreadExecutor();

    public PlayerThreadSingPool() {
    }


    /**
     * Clears every worker and empties the map after all earlier queued tasks; switchRecords is
     * left as it is.
     */
    public synchronized void clear() {
        service.execute(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, PlayerQueueWaitThread> entry : list.entrySet()) {
                    if (entry.getValue() != null)
                        entry.getValue().clear();
                }
                list.clear();
            }
        });
    }

    // 将任务传递给播放器管理线程
    public synchronized void offerRunnable(final String deviceIdAndChannel, final OldWaitRunnable runnable, final boolean isCloseCallback) {
        if (runnable == null) {
            return;
        }

        service.execute(new Runnable() {
            @Override
            public void run() {
                // Pruning first means a key whose thread has ended gets a fresh thread below.
                List<String> deadKeys = new ArrayList<>();
                for (Map.Entry<String, PlayerQueueWaitThread> entry : list.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().isAlive())
                        continue;
                    deadKeys.add(entry.getKey());
                }
                for (String key : deadKeys) {
                    list.remove(key);
                }
                PlayerQueueWaitThread playerThread = list.get(deviceIdAndChannel);
                if (playerThread != null) {
                    if (isCloseCallback) {
                        playerThread.clear();
                    }
                    // Any alive thread is reused, as in the two-argument overload. A thread that is
                    // no longer alive is dropped from the map and a new thread takes the key.
                    if (playerThread.isAlive()) {
                        playerThread.offerRunnable(runnable);
                        return;
                    } else {
                        list.remove(deviceIdAndChannel);
                        playerThread = null;
                    }
                }
                if (playerThread == null) {
                    playerThread = new PlayerQueueWaitThread(deviceIdAndChannel);
                    list.put(deviceIdAndChannel, playerThread);
                }
                playerThread.offerRunnable(runnable);
            }
        });
    }
    /**
     * Reuses the live worker for the key, or creates and registers a new one, then hands it the
     * runnable.
     */
    public synchronized void offerRunnable(final String deviceIdAndChannel, final OldWaitRunnable runnable) {
        if (runnable == null) {
            return;
        }
        service.execute(new Runnable() {
            @Override
            public void run() {
                List<String> deadKeys = new ArrayList<>();
                for (Map.Entry<String, PlayerQueueWaitThread> entry : list.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().isAlive())
                        continue;
                    deadKeys.add(entry.getKey());
                }
                for (String key : deadKeys) {
                    list.remove(key);
                }
                PlayerQueueWaitThread playerThread = list.get(deviceIdAndChannel);
                if (playerThread != null) {
                    if (playerThread.isAlive()) {
                        playerThread.offerRunnable(runnable);
                        return;
                    } else {
                        list.remove(deviceIdAndChannel);
                        playerThread = null;
                    }
                }
                if (playerThread == null) {
                    playerThread = new PlayerQueueWaitThread(deviceIdAndChannel);
                    list.put(deviceIdAndChannel, playerThread);
                }
                playerThread.offerRunnable(runnable);
            }
        });
    }

    /**
     * Lets a play id move its worker to a new key. A worker whose state is RUNNABLE is reused and
     * re-keyed; in any other state, such as WAITING, the record is dropped and normal lookup
     * follows. Example: play 3 last used "abc0", and offering "abc1" moves that worker to "abc1"
     * and removes "abc0".
     */
    public synchronized void offerRunnable(final String deviceIdAndChannel, final OldWaitRunnable runnable, final int playid) {
        if (runnable == null) {
            return;
        }
        service.execute(new Runnable() {
            @Override
            public void run() {
                String previousKey = switchRecords.get(playid);
                if (!TextUtils.isEmpty(previousKey)) {
                    PlayerQueueWaitThread previousThread = list.get(previousKey);
                    if (previousThread != null && previousThread.getState() == Thread.State.RUNNABLE) {
                        previousThread.offerRunnable(runnable);
                        list.remove(previousKey);
                        list.put(deviceIdAndChannel, previousThread);
                        switchRecords.put(playid, deviceIdAndChannel);
                        return;
                    } else {
                        switchRecords.remove(playid);
                    }
                }

                List<String> deadKeys = new ArrayList<>();
                for (Map.Entry<String, PlayerQueueWaitThread> entry : list.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().isAlive())
                        continue;
                    deadKeys.add(entry.getKey());
                }
                for (String key : deadKeys) {
                    list.remove(key);
                }
                PlayerQueueWaitThread playerThread = list.get(deviceIdAndChannel);
                // A dead worker found under the key is replaced, not reused.
                if (playerThread != null && !playerThread.isAlive()) {
                    list.remove(deviceIdAndChannel);
                    playerThread = null;
                }
                if (playerThread == null) {
                    playerThread = new PlayerQueueWaitThread(deviceIdAndChannel);
                    list.put(deviceIdAndChannel, playerThread);
                }
                // The play id record is written here and when a worker moves to a new key.
                switchRecords.put(playid, deviceIdAndChannel);
                playerThread.offerRunnable(runnable);
            }
        });
    }

    /**
     * Routes a reply bean by device id plus channel id.
     */
    public synchronized void sendMessage(final JniResponseBean msg) {
        if (msg != null) {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    String messageKey = msg.getDeviceId() + msg.getChannelId();
                    if (TextUtils.isEmpty(messageKey)) {
                        return;
                    }
                    // Session and stream replies go to every live worker whose key starts with the
                    // device id, so all channels see them. Example: device "abc" reaches both
                    // "abc0" and "abc1"; dead matches are pruned.
                    if ("session_status".equals(msg.getType())
                            || "stream_info".equals(msg.getType())
                    ) {
                        List<String> deadKeys = new ArrayList<>();
                        for (Map.Entry<String, PlayerQueueWaitThread> entry : list.entrySet()) {
                            if (entry.getKey().startsWith(msg.getDeviceId())) {
                                if (entry.getValue() != null && entry.getValue().isAlive()) {
                                    entry.getValue().sendMessage(msg);
                                    continue;
                                }
                                deadKeys.add(entry.getKey());
                            }
                        }
                        for (String key : deadKeys) {
                            list.remove(key);
                        }
                        return;
                    }

                    // Other reply types go only to the exact key and are dropped when no worker is
                    // registered.
                    PlayerQueueWaitThread thread = list.get(messageKey);
                    if (thread != null) {
                        thread.sendMessage(msg);
                    }

                }
            });
        }
    }
}
