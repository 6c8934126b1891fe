/*
 * Hands out player ids 1 to 16 from a shared pool, so at most sixteen ids are out at once.
 * getPlayerId takes an id and waits up to two seconds for one to free up, and release puts it
 * back. A single instance is built lazily under the class lock.
 */
package com.fenlenia.lsplat.btv.player.ls;

import com.fenlenia.lsplat.core.sapi.log.HSLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class PlayerIdManager {
    private static PlayerIdManager instance;
    private static final int MAX_ID = 16;

    /**
     * Ids that are free right now. Capacity equals MAX_ID, so a full pool holds each id exactly
     * once.
     */
    private BlockingQueue<Integer> ableId;

    private PlayerIdManager() {
        ableId = new ArrayBlockingQueue<>(MAX_ID);
        for(int i = 1; i <= MAX_ID; i++) {
            ableId.offer(i);
        }
    }

    public static PlayerIdManager getInstance() {
        synchronized (PlayerIdManager.class) {
            if(instance == null) {
                instance = new PlayerIdManager();
            }
            return instance;
        }
    }

    /**
     * Returns 0 instead of null when no id frees up within two seconds or the wait fails. 0 means
     * no id was obtained, and release ignores 0, so passing it back does no harm.
     */
    public Integer getPlayerId() {
        Integer id = 0;
        try {
            id = ableId.poll(2L, TimeUnit.SECONDS);
            HSLog.d("PlayerIdManager debug getPlayerId  id = " + id);
        } catch (Exception e) {
        }
        return id == null ? 0 : id;
    }

    public void release(int id) {
        HSLog.d("PlayerIdManager debug start release id = " + id);
        // Ids out of range are dropped, including the 0 from a failed getPlayerId.
        if(id <= 0 || id > MAX_ID) {
            return;
        }
        // Skipping ids already in the pool stops a double release from adding the same id twice;
        // releasing 3 twice still leaves a single 3.
        if(!ableId.contains(id)) {
            ableId.offer(id);
        }
    }
}
