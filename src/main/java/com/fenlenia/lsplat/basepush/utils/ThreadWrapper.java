package com.fenlenia.lsplat.basepush.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads the push module hands blocking work to (token deletion and similar).
 */
public enum ThreadWrapper {
    /**
     * A pool that grows as needed; its threads are daemons.
     */
    IO_Thread {
        @Override
        public void run(Runnable task) {
            Pools.IO.execute(task);
        }
    };

    public abstract void run(Runnable task);

    private static final class Pools {
        static final ExecutorService IO = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "basepush-io-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
