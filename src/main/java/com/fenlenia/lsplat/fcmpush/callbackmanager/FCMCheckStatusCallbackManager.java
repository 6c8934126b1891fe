/*
 * Fans out the result of an FCM status check to every IFCMCheckStatusCallback held in the
 * inherited callbacks list. Each notify method hands one task to the inherited service executor,
 * and that task walks the list by index and posts a separate Runnable per callback through
 * MainHandler. The list is therefore read when the task runs, not when the notify method is
 * called.
 */
package com.fenlenia.lsplat.fcmpush.callbackmanager;

import com.fenlenia.lsplat.basepush.AbsCallbackManager;
import com.fenlenia.lsplat.basepush.utils.MainHandler;
import com.fenlenia.lsplat.fcmpush.interfaces.IFCMCheckStatusCallback;

/**
 * FCM检查回调消息管理器
 * */
public class FCMCheckStatusCallbackManager extends AbsCallbackManager<IFCMCheckStatusCallback> {
    private static final String TAG = FCMCheckStatusCallbackManager.class.getSimpleName();

    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static FCMCheckStatusCallbackManager manager;

    public static FCMCheckStatusCallbackManager getInstance() {
        // The check outside the lock skips synchronization once the instance exists, and the
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (manager == null) {
            synchronized (FCMCheckStatusCallbackManager.class) {
                if (manager == null) {
                    manager = new FCMCheckStatusCallbackManager();
                }
            }
        }

        return manager;
    }

    /**检查FCM状态成功*/
    public void onCheckFCMStatusSuccess(final String tag) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Nothing is posted when the list is null or empty; with three registered
                // callbacks, one notify call results in one executor task and three posted
                // Runnables, in list order.
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        // The element is copied into a final local so the posted Runnable calls
                        // the callback that was at index i when the loop ran.
                        final IFCMCheckStatusCallback ifcmCheckStatusCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // An exception from this callback is printed and the Runnable
                                // returns normally, so it never escapes into MainHandler.
                                try {
                                    ifcmCheckStatusCallback.onCheckFCMStatusSuccess(tag);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**检查FCM状态失败*/
    public void onCheckFCMStatusError(final String tag, final Exception e) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMCheckStatusCallback ifcmCheckStatusCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ifcmCheckStatusCallback.onCheckFCMStatusError(tag, e);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
