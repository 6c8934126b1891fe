/*
 * Delivers push notification events to registered IPushNotifyCallback listeners or, when none are
 * registered, to a receiver class as an explicit broadcast. Every event is handed to the inherited
 * thread pool. When listeners are present, each one is called through its own Runnable posted to
 * MainHandler. Received messages and notification clicks fall back to sendReceiverMessageBrocast
 * and sendClickMessageBrocast, which address the receiver class named by CommonDataManager and
 * pack the fields under the INTENT_ keys. Errors have no fallback and are dropped when nobody is
 * listening.
 */
package com.fenlenia.lsplat.basepush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenlenia.lsplat.basepush.bean.PushReceiverDataBean;
import com.fenlenia.lsplat.basepush.interfaces.IPushNotifyCallback;
import com.fenlenia.lsplat.basepush.utils.CommonDataManager;
import com.fenlenia.lsplat.basepush.utils.MainHandler;

import java.util.Map;

public class PushNotificationCallbackManager extends AbsCallbackManager<IPushNotifyCallback> {

    public static final String EVENT_CLICK_MSG = "com.basepush.EVENT_CLICK_MSG";
    public static final String EVENT_RECEIVER_MSG = "com.basepush.EVENT_RECEIVER_MSG";

    private static PushNotificationCallbackManager manager;

    /**
     * Double-checked lazy creation, as in PushControlCallbackManager.
     */
    public static PushNotificationCallbackManager getInstance() {
        if (manager == null) {
            synchronized (PushNotificationCallbackManager.class) {
                if (manager == null) {
                    manager =  new PushNotificationCallbackManager();
                }
            }
        }
        return manager;
    }


    //在线程池中分发消息，没有回调时发送广播
    public void onReceiverMessage(final int type, final int notifactionId, final String notifactionTitle, final  String notifactionContent, final String notifactionPriority, final String dataJsonStr, final Map<String, Object> mapDatas) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                // The broadcast replaces listener delivery: with at least one listener registered
                // nothing is broadcast, and with none no listener code runs.
                if (callbacks == null || callbacks.size() <= 0) {
                    try {
                        // Wrapped in a try so that an exception from building or sending the
                        // broadcast is printed instead of escaping the pool task.
                        sendReceiverMessageBrocast(type, notifactionId, notifactionTitle, notifactionContent, notifactionPriority, dataJsonStr, mapDatas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    try {
                        // Captured in a final local so the posted Runnable calls this listener
                        // even if the list changes before it runs.
                        final IPushNotifyCallback pushNotifyCallback = callbacks.get(i);
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pushNotifyCallback.onReceiverMessage(type, notifactionId, notifactionTitle, notifactionContent, notifactionPriority, dataJsonStr, mapDatas);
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
        });
    }

    //错误回调
    public void onReceiverError(final int type, final Exception e) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Errors are delivered to listeners only; with an empty list this task does
                // nothing.
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        try {
                            final IPushNotifyCallback pushNotifyCallback = callbacks.get(i);
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pushNotifyCallback.onReceiverError(type, e);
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

    //点击通知
    public void onClickNotification(final int type, final PushReceiverDataBean pushReceiverDataBean) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Here too, listeners and the broadcast are alternatives: the return after the
                // loop skips the broadcast whenever any listener was present.
                if (callbacks != null && callbacks.size() > 0) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        try {
                            final IPushNotifyCallback pushNotifyCallback = callbacks.get(i);
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pushNotifyCallback.onClickNotify(type, pushReceiverDataBean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                // Reached only when the list is empty. It reads the Context and the receiver class
                // at this moment, not at the moment the click happened.
                sendClickMessageBrocast(type, pushReceiverDataBean);
            }
        });

    }

    /**
     * True when no listener is registered, which is the same condition that triggers the two
     * broadcast fallbacks.
     */
    public boolean isEmpty(){
        return callbacks ==null || callbacks.size() <=0;
    }


    //发送广播
    public void sendClickMessageBrocast(int type, PushReceiverDataBean pushReceiverDataBean) {
        // A failure to address the broadcast is logged rather than thrown, whether there is no
        // stored app Context or no receiver class name.
        Context context = CommonDataManager.getInstance().getAppContext();
        if (context != null) {
            String className = CommonDataManager.getInstance().getReceiverFullClassName(context);
            if (!TextUtils.isEmpty(className)) {
                Intent intent = new Intent();
                intent.setAction(EVENT_CLICK_MSG);
                // setClassName makes the Intent explicit, so only the named receiver class in this
                // app receives it. The action lets that receiver tell clicks apart from received
                // messages.
                intent.setClassName(context, className);
                intent.putExtra(INTENT_TYPE, type);
                // The bean is added as a typed extra under INTENT_RECEIVER_DATA, the same key that
                // received messages use for a JSON string, so the receiver has to check the action
                // before reading it.
                intent.putExtra(INTENT_RECEIVER_DATA, pushReceiverDataBean);
                context.sendBroadcast(intent);

                BasePushLogger.getInstance().e("发送点击事件到广播");
            } else {
                BasePushLogger.getInstance().e("点击消息获取不到接收类");
            }
        } else {
            BasePushLogger.getInstance().e("点击消息上下文为空");
        }
    }

    public static final String INTENT_TYPE                      = "intent_type";
    public static final String INTENT_RECEIVER_NOTIFICATION_ID  = "intent_receiver_notification_id";
    //推送标题
    public static final String INTENT_RECEIVER_NOTIFICATION_TITLE = "intent_receiver_notification_title";
    //推送消息内容
    public static final String INTENT_RECEIVER_NOTIFICATION_CONTENT = "intent_receiver_notification_content";
    //推送消息优先级
    public static final String INTENT_RECEIVER_NOTIFICATION_PRIORTY = "intent_receiver_notification_priorty";

    public static final String INTENT_RECEIVER_DATA = "intent_receiver_data";

    public static final String INTENT_RECEIVER_DATA_JSON = "intent_receiver_data_json";

    //向广播中发送数据
    public void sendReceiverMessageBrocast(int type, int notifactionId, String notifactionTitle, String notifactionContent, String notifactionPriority, String dataJsonStr, Map<String, Object> mapDatas) {
        Context context = CommonDataManager.getInstance().getAppContext();
        if (context != null) {
            String className = CommonDataManager.getInstance().getReceiverFullClassName(context);
            if (!TextUtils.isEmpty(className)) {
                Intent intent = new Intent();
                intent.setAction(EVENT_RECEIVER_MSG);
                intent.setClassName(context, className);
                intent.putExtra(INTENT_TYPE, type);
                intent.putExtra(INTENT_RECEIVER_NOTIFICATION_ID, notifactionId);
                intent.putExtra(INTENT_RECEIVER_NOTIFICATION_TITLE, notifactionTitle);
                intent.putExtra(INTENT_RECEIVER_NOTIFICATION_CONTENT, notifactionContent);
                intent.putExtra(INTENT_RECEIVER_NOTIFICATION_PRIORTY, notifactionPriority);
                // The caller's raw JSON string travels separately, under
                // INTENT_RECEIVER_DATA_JSON.
                intent.putExtra(INTENT_RECEIVER_DATA_JSON, dataJsonStr);
                // 数据集合转化成 json串 传递
                String jsonText = new Gson().toJson(mapDatas);
                intent.putExtra(INTENT_RECEIVER_DATA, jsonText);
                context.sendBroadcast(intent);
            } else {
                BasePushLogger.getInstance().e("接收消息获取不到接收类");
            }
        } else {
            BasePushLogger.getInstance().e("接收消息上下文为空");
        }
    }
}
