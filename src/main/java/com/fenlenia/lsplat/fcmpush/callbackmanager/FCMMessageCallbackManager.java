/*
 * Relays FCM events to every IFCMMessageCallback in the inherited callbacks list: instance
 * creation, a new token, an incoming message, deleted messages, and send success or failure. Each
 * of the six notify methods submits one task to the inherited service executor, and that task
 * posts a Runnable per callback through MainHandler, passing the method's arguments unchanged. An
 * exception thrown by a callback is caught and printed inside that callback's own Runnable, and
 * nothing is returned to the caller of a notify method. The shared instance comes from
 * getInstance, which builds it lazily under a class lock.
 */
package com.fenlenia.lsplat.fcmpush.callbackmanager;

import com.fenlenia.lsplat.basepush.AbsCallbackManager;
import com.fenlenia.lsplat.basepush.utils.MainHandler;
import com.fenlenia.lsplat.fcmpush.interfaces.IFCMMessageCallback;

import java.util.Map;

/**
 * FCM消息回调管理器
 * */
public class FCMMessageCallbackManager extends AbsCallbackManager<IFCMMessageCallback> {
    private static final String TAG = FCMMessageCallbackManager.class.getSimpleName();

    /**
     * Lazily created shared instance; it stays null until getInstance first runs.
     */
    private static FCMMessageCallbackManager manager;

    public static FCMMessageCallbackManager getInstance() {
        // The first null test avoids taking the lock on later calls, and the second, under the
        // lock, ensures a thread that waited on the lock does not build a second instance.
        if (manager == null) {
            synchronized (FCMMessageCallbackManager.class) {
                if (manager == null) {
                    manager = new FCMMessageCallbackManager();
                }
            }
        }

        return manager;
    }

    /**FCM创建成功*/
    public void onFCMCreate() {
        // No state is kept about this event, so a callback registered after this task has run
        // never receives it.
        service.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty list makes the task finish without posting anything.
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        // Held in a final local because the anonymous Runnable may only capture
                        // final variables, and it must call the callback taken at this index.
                        final IFCMMessageCallback fcmMessageCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    fcmMessageCallback.onFCMCreate();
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

    /**FCM获取消息token-成功*/
    public void onFCMNewToken(final String token) {
        // The token is forwarded unchanged and not stored here, so a late-registered callback has
        // no way to obtain it from this manager.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMMessageCallback fcmMessageCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    fcmMessageCallback.onFCMNewToken(token);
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

    /**接收到透传消息*/
    public void onFCMReceiverMessage(final String messageTitle, final String messageBody, final Map<String, String> data, final int priority, final int originalPriority) {
        // All five arguments are final and handed through unchanged; the data map is the same
        // instance for every callback, so if it is mutable, a change made by one callback is
        // visible to callbacks called after it.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMMessageCallback fcmMessageCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // priority and originalPriority arrive as two separate ints
                                    // and are passed as they are; this manager neither reads nor
                                    // checks either value.
                                    fcmMessageCallback.onFCMReceiverMessage(messageTitle, messageBody, data, priority, originalPriority);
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

    /**消息删除*/
    public void onFCMDeletedMessages() {
        // Takes no arguments; the event carries only the fact that it happened and uses the same
        // executor-then-post path as the others.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMMessageCallback fcmMessageCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    fcmMessageCallback.onFCMDeletedMessages();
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

    /**消息成功发送回调*/
    public void onFCMMessageSent(final String sendMsg) {
        // sendMsg goes to every callback as given; it is not checked here, so a null sendMsg
        // reaches callbacks as null.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMMessageCallback fcmMessageCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    fcmMessageCallback.onFCMMessageSent(sendMsg);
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

    /**消息发送错误*/
    public void onFCMSendError(final String sendMsg, final Exception e) {
        // The same sendMsg and Exception pair is delivered to each callback, in the order the
        // callbacks appear in the list.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        final IFCMMessageCallback fcmMessageCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The catch variable is named exception so it does not hide
                                    // the outer e passed to onFCMSendError.
                                    fcmMessageCallback.onFCMSendError(sendMsg, e);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
