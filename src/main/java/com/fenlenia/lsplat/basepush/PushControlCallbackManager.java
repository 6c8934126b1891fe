/*
 * Fans push-service control events out to every registered IPushControlCallback. Each public
 * method queues one task on the inherited ten-thread pool. That task walks the listener list by
 * index and posts one Runnable per listener to MainHandler, so the caller returns at once. A
 * listener is captured before its Runnable is posted, so a listener unregistered after the post
 * still receives that event. When no listeners are registered, the event is dropped.
 */
package com.fenlenia.lsplat.basepush;

import com.fenlenia.lsplat.basepush.interfaces.IPushControlCallback;
import com.fenlenia.lsplat.basepush.utils.MainHandler;

public class PushControlCallbackManager extends AbsCallbackManager<IPushControlCallback> {

    private static PushControlCallbackManager manager;

    /**
     * Double-checked lazy creation: the outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both passed the first check from creating two
     * managers.
     */
    public static PushControlCallbackManager getInstance() {
        if (manager == null) {
            synchronized (PushControlCallbackManager.class) {
                if (manager == null) {
                    manager =  new PushControlCallbackManager();
                }
            }
        }
        return manager;
    }

    //获取注册id回调
    public void onReceiverRegistrationId(final int type,final String regId) {
        // Returns immediately and delivers later on a pool thread. With up to ten such tasks
        // running at once, two events fired back to back are not guaranteed to reach MainHandler
        // in the order they were fired.
        service.execute(new Runnable() {
            @Override
            public void run() {
                // The size is re-read on each pass, so the loop sees the list as it stands while
                // the task runs, not as it was when the event was fired.
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        try {
                            // Captured in a final local so the posted Runnable calls this exact
                            // listener even if the list changes before it runs.
                            final IPushControlCallback pushControlCallback = callbacks.get(i);
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Each listener call has its own try, so a listener that
                                    // throws does not stop delivery to the others.
                                    try {
                                        pushControlCallback.onReceiverRegistrationId(type, regId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Catches failures in fetching or posting this listener, so the loop
                            // moves on to the next one.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    //获取连接状态的回调
    public void onConnectStatusResult(final int type, final boolean isConnect) {
        // Follows the same flow as onReceiverRegistrationId, delivering the connection state to
        // onConnectStatusResult.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        try {
                            final IPushControlCallback pushControlCallback = callbacks.get(i);
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pushControlCallback.onConnectStatusResult(type, isConnect);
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

    //设置别名成功回调
    public void onSetTagSuccess(final int type, final String tag) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        // From this dispatcher on there is no try around fetching and posting, so
                        // an exception there ends the loop for the remaining listeners. Only the
                        // listener call itself is guarded.
                        final IPushControlCallback pushControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pushControlCallback.onSetTagSuccess(type, tag);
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

    //设置别名失败
    public void onSetTagError(final int type, final String tag, final Exception e) {
        // Follows the same flow as onSetTagSuccess; the caller's Exception reaches each listener
        // unchanged.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IPushControlCallback pushControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // This e is the captured method parameter. The catch below
                                    // declares its own e, which shadows it only inside that block.
                                    pushControlCallback.onSetTagError(type, tag, e);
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

    //移除别名成功回调
    public void onRemoveTagSuccess(final int type, final String tag) {
        // Same dispatch as onSetTagSuccess, forwarding the removed tag to onRemoveTagSuccess.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IPushControlCallback pushControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pushControlCallback.onRemoveTagSuccess(type, tag);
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

    //移除别名失败回调
    public void onRemoveTagError(final int type, final String tag, final Exception e) {
        // Passes the caller's Exception to onRemoveTagError. As in onSetTagError, the catch
        // variable e is separate from it.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IPushControlCallback pushControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pushControlCallback.onRemoveTagError(type, tag, e);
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

    //查询 检测别名是否存在的回调
    public void onCheckTagStatus(final int type, final String tag, final boolean isExist) {
        // isExist is forwarded to each listener's onCheckTagStatus exactly as received.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IPushControlCallback pushControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pushControlCallback.onCheckTagStatus(type, tag, isExist);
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

    //获取当前别名成功
    public void onCheckCurrTagSuccess(final int type, final String tag) {
        // Same dispatch pattern, forwarding the current tag to onCheckCurrTagSuccess.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IPushControlCallback pushControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pushControlCallback.onCheckCurrTagSuccess(type, tag);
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

    //获取当前别名失败
    public void onCheckCurrTagError(final int type, final String tag, final Exception e) {
        // Same dispatch pattern as onRemoveTagError, forwarding to onCheckCurrTagError.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IPushControlCallback pushControlCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pushControlCallback.onCheckCurrTagError(type, tag, e);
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


}
