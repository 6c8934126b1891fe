/*
 * Base class for the singleton callback managers. It keeps a list of listeners and a fixed pool of
 * ten threads, which subclasses use to run each dispatch off the caller's thread.
 */
package com.fenlenia.lsplat.basepush;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 回调接口管理基类
 */

public abstract class AbsCallbackManager<T> {
    protected List<T> callbacks = new ArrayList<>();
    protected ExecutorService service = Executors.newFixedThreadPool(10);

    public void registerCallback(T callback) {
        if (callback == null) {
            return;
        }
        // contains uses equals, so listeners that are equal to each other are registered only
        // once.
        if (callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
    }

    public void unregisterCallback(T callback) {
        if (callback == null) {
            return;
        }
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }
}
