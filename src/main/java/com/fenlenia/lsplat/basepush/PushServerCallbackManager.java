/*
 * Reports push-server failures to every registered IPushServerCallback. Each public method queues
 * a task on the inherited service executor. That task walks the shared callbacks list by index and
 * posts one runnable per listener through MainHandler. The list is therefore read on the
 * executor's thread, while the listeners run wherever MainHandler delivers them. The single
 * instance comes from getInstance.
 */
package com.fenlenia.lsplat.basepush;

import com.fenlenia.lsplat.basepush.interfaces.IPushServerCallback;
import com.fenlenia.lsplat.basepush.utils.MainHandler;

public class PushServerCallbackManager extends AbsCallbackManager<IPushServerCallback> {
    private static PushServerCallbackManager manager;

    /**
     * Lazy singleton: the outer null check skips locking once the instance exists, and the second
     * check inside the lock stops two racing first callers from each building one.
     */
    public static PushServerCallbackManager getInstance() {
        if (manager == null) {
            synchronized (PushServerCallbackManager.class) {
                if (manager == null) {
                    manager = new PushServerCallbackManager();
                }
            }
        }
        return manager;
    }

    public void onPushServerNotFound(int type, String className) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        try {
                            // Read into a local so the posted runnable captures this listener.
                            // Because each listener gets its own posted runnable, a throw in one
                            // does not stop the others.
                            IPushServerCallback pushServerCallback = callbacks.get(i);
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pushServerCallback.onPushServerNotFound(type, className);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void onCannotConnectPushServer(int type) {
        // Same queue-then-post flow as onPushServerNotFound, carrying only the type.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        try {
                            IPushServerCallback pushServerCallback = callbacks.get(i);
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pushServerCallback.onCannotConnectPushServer(type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
