package com.fenlenia.lsplat.core.interf;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The threads the player SDK runs its tasks on. HsPlayerControl.post picks one by number: 1 IO, 2
 * background, 3 the Android main thread, anything else the default pool.
 */
public enum ThreadWrapper {
    /**
     * Always posted, so the task runs after the caller returns even when called on the main thread.
     */
    AndroidMainThread {
        @Override
        public void run(Runnable task) {
            Pools.main().post(task);
        }
    },
    /**
     * One thread: tasks run one at a time in the order they were given.
     */
    Background_Thread {
        @Override
        public void run(Runnable task) {
            Pools.BACKGROUND.execute(task);
        }
    },
    /**
     * A fixed pool with one thread per processor, for short computing work.
     */
    Default_Thread {
        @Override
        public void run(Runnable task) {
            Pools.DEFAULT.execute(task);
        }
    },
    /**
     * Grows as needed, for work that blocks (native calls, files, sleeps).
     */
    IO_Thread {
        @Override
        public void run(Runnable task) {
            Pools.IO.execute(task);
        }
    };

    public abstract void run(Runnable task);

    private static final class Pools {
        static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(factory("lsplat-background"));
        static final ExecutorService DEFAULT = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()), factory("lsplat-default"));
        static final ExecutorService IO = Executors.newCachedThreadPool(factory("lsplat-io"));
        private static Handler mainHandler;

        static synchronized Handler main() {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }

        /**
         * Daemon threads, so pending work never keeps the process alive.
         */
        private static ThreadFactory factory(final String name) {
            final AtomicInteger count = new AtomicInteger();
            return new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            };
        }
    }
}
