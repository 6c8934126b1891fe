/*
 * Broadcasts the outcome of FCM control operations, closing push and setting a tag, to every
 * IFCMControlCallback in the inherited callbacks list. All four notify methods share one shape: a
 * task goes to the inherited service executor, and that task posts one Runnable per registered
 * callback through MainHandler. Each callback call is wrapped in a try/catch that prints the stack
 * trace. A notify method returns as soon as its task is handed to the executor, so callers neither
 * wait for callbacks nor see their failures.
 */
package com.fenlenia.lsplat.fcmpush.callbackmanager;

import com.fenlenia.lsplat.basepush.AbsCallbackManager;
import com.fenlenia.lsplat.basepush.utils.MainHandler;
import com.fenlenia.lsplat.fcmpush.interfaces.IFCMControlCallback;

/**
 * FCM控制回调管理器
 * */
public class FCMControlCallbackManager extends AbsCallbackManager<IFCMControlCallback> {
    private static final String TAG = FCMMessageCallbackManager.class.getSimpleName();

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static FCMControlCallbackManager manager;

    public static FCMControlCallbackManager getInstance() {
        // Double-checked creation: only a thread that still finds null while holding the class
        // lock builds the instance.
        if (manager == null) {
            synchronized (FCMControlCallbackManager.class) {
                if (manager == null) {
                    manager = new FCMControlCallbackManager();
                }
            }
        }

        return manager;
    }

    /**关闭推送成功*/
    public void onClosePushSuccess() {
        // The callbacks list is read inside the executor task, so the callbacks notified are those
        // registered when the task runs, which can differ from those present when this method was
        // called.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMControlCallback ifcmControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ifcmControlCallback.onClosePushSuccess();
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

    /**关闭推送失败*/
    public void onClosePushError(final Exception e) {
        // The same Exception instance e is passed to every callback; nothing here inspects it, so
        // a null e reaches callbacks as null.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMControlCallback ifcmControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The catch variable is named ex so it does not hide the outer
                                    // parameter e, which is the argument passed to the callback
                                    // above.
                                    ifcmControlCallback.onClosePushError(e);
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

    /**设置FCM标签成功*/
    public void onSetTagSuccess(final String tag) {
        // The tag is forwarded as given; since each callback gets its own posted Runnable, with
        // two callbacks registered onSetTagSuccess runs twice, once on each.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMControlCallback ifcmControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ifcmControlCallback.onSetTagSuccess(tag);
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

    /**设置FCM标签失败*/
    public void onSetTagError(final String tag, final Exception e) {
        // Both tag and e are final so the nested anonymous Runnables can still read them after
        // this method has returned.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMControlCallback ifcmControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ifcmControlCallback.onSetTagError(tag, e);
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
