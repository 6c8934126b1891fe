/*
 * Wraps Firebase Cloud Messaging for the push layer: it starts and stops delivery, fetches the
 * registration token and keeps the device subscribed to one topic at a time. The token and the
 * current topic are kept in StringCache under fixed keys, and the topic methods read that cache to
 * know what to unsubscribe first. Firebase calls are asynchronous, and their results go out
 * through FCMControlCallbackManager, FCMCheckStatusCallbackManager or PushControlCallbackManager.
 * A single instance holds the connected flag, and setConnect reports each change of it.
 */
package com.fenlenia.lsplat.fcmpush;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlenia.lsplat.basepush.PushControlCallbackManager;
import com.fenlenia.lsplat.basepush.PushServerCallbackManager;
import com.fenlenia.lsplat.basepush.interfaces.IPushStartCallback;
import com.fenlenia.lsplat.basepush.utils.CommonDataManager;
import com.fenlenia.lsplat.basepush.utils.StringCache;
import com.fenlenia.lsplat.basepush.utils.ThreadWrapper;
import com.fenlenia.lsplat.fcmpush.callbackmanager.FCMCheckStatusCallbackManager;
import com.fenlenia.lsplat.fcmpush.callbackmanager.FCMControlCallbackManager;

import java.io.IOException;

public class FCMClient {
    /**
     * Created once by getInstance; context arguments from later calls are ignored.
     */
    private static FCMClient client;
    /**
     * Context from the first getInstance call, used by the Play services check.
     */
    private Context context;
    /**
     * Changed only through setConnect, so every change gets reported.
     */
    private boolean isConnect = false;

    private static final String TAG = "FCMClient";
    /**
     * StringCache key for the topic that was last subscribed successfully; an empty string means
     * there is none.
     */
    private static final String SAVE_TAG = "fcm_topic_key";


    /**
     * StringCache is initialised here because the token and topic methods read and write it.
     */
    private FCMClient(Context context) {
        this.context = context;
        StringCache.getInstance().init(context);
    }

    /**
     * Double-checked lazy creation; only the first caller's context is kept.
     */
    public static FCMClient getInstance(Context context) {
        if (client == null) {
            synchronized (FCMClient.class) {
                if (client == null) {
                    client = new FCMClient(context);
                }
            }
        }
        return client;
    }

    /**
     * Only turns logging on or off; no Firebase work happens here.
     */
    public void init(boolean isDebug) {
        FCMPushLogger.getInstance().setLogEnable(isDebug);
    }

    /**
     * FCM 更新token
     */
    public void refreshToken(OnCompleteListener<InstanceIdResult> oca) {
        // Fetches the instance id and token asynchronously. The caller's listener runs first on
        // every outcome, including failure. On success the token is cached under
        // "fcm_token_save_key", the connected flag is set and the token is sent to
        // PushControlCallbackManager.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (oca != null) {
                            oca.onComplete(task);
                        }
                        if (!task.isSuccessful()) {
                            FCMPushLogger.getInstance().e(TAG + " Fetching FCM registration token failed " + task.getException().getMessage());
                            return;
                        }
                        String token = task.getResult().getToken();

                        FCMPushLogger.getInstance().e(TAG + " token " + (TextUtils.isEmpty(token) ? "empty" : "***"));
                        // The instance already exists by now, so this reaches this same client
                        // whatever context is passed.
                        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).setConnect(true);
                        StringCache.getInstance().addCache("fcm_token_save_key", token);
                        PushControlCallbackManager.getInstance().onReceiverRegistrationId(0, token);
                    }
                });
    }

    /**
     * Returns the token cached by the last successful refreshToken, or an empty string if there is
     * none.
     */
    public String getCacheToken() {
        return StringCache.getInstance().queryCache("fcm_token_save_key", "");
    }

    /**
     * True only when isGooglePlayServicesAvailable returns SUCCESS; any other code gives false,
     * whether the user could resolve it or not.
     */
    public boolean checkPlayService() {
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        GoogleApiAvailability.getInstance().isUserResolvableError(errorCode);
        boolean playServers = errorCode == ConnectionResult.SUCCESS ? true : false;
        FCMPushLogger.getInstance().e(TAG + " FCMClient  checkPlayService result = " + playServers);
        return playServers;
    }


    /**
     * Always returns true, so isSupportServer depends only on Play services.
     */
    public boolean checkNetwork() {
        return true;
    }

    /**
     * setTag and startPush call this first so that FCM auto init is on before they do their work.
     */
    public void enableAutoInitFCM() {
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }
    }

    /**
     * Called by closePush and stopPush.
     */
    public void disableAutoInitFCM() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
    }

    /**
     * Replaces the cached topic with tag. When a topic is cached, it is unsubscribed first and the
     * new subscribe runs only if that succeeds; with "news" cached and tag "sport", "news" is left
     * and then "sport" is joined. A failed unsubscribe closes push and reports a set-tag error to
     * both managers.
     */
    public void setTag(final String tag) {
        //打开推送开关
        enableAutoInitFCM();
        String lastTag = StringCache.getInstance().queryCache(SAVE_TAG, "");
        if (!TextUtils.isEmpty(lastTag)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(lastTag).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    FCMPushLogger.getInstance().e(TAG + " FCMHandler addTag lastTag onComplete = " + task.isSuccessful());
                    if (task.isSuccessful()) {
                        //添加新的标签
                        addTag(tag, true);
                    } else {
                        //关闭fcm推送开关
                        closePush();
                        FCMControlCallbackManager.getInstance().onSetTagError(tag, new Exception("unsubscribeFromTopic异常"));
                        PushControlCallbackManager.getInstance().onSetTagError(0, tag, new Exception("unsubscribeFromTopic异常"));
                    }
                }
            });
        } else {
            //没有上次标签直接添加
            addTag(tag, false);
        }
    }

    /**
     * isLastTag tells whether a previous topic was just removed. On failure with no previous
     * topic, push is closed and no set-tag error is sent; with a previous topic, both managers get
     * the error. On success tag is cached and both managers are told.
     */
    private void addTag(final String tag, boolean isLastTag) {
        FirebaseMessaging.getInstance().subscribeToTopic(tag).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                FCMPushLogger.getInstance().e(TAG + " FCMHandler addTag subscribeToTopic onComplete = " + task.isSuccessful());
                if (!task.isSuccessful()) {
                    if (!isLastTag) {
                        closePush();
                    } else {
                        FCMControlCallbackManager.getInstance().onSetTagError(tag, new Exception("subscribeToTopic异常"));
                        PushControlCallbackManager.getInstance().onSetTagError(0, tag, new Exception("subscribeToTopic异常"));
                    }
                    return;
                }
                // The cache is written only after the subscribe succeeds, so it names only a topic
                // the device actually joined.
                StringCache.getInstance().addCache(SAVE_TAG, tag);
                FCMControlCallbackManager.getInstance().onSetTagSuccess(tag);
                PushControlCallbackManager.getInstance().onSetTagSuccess(0, tag);
            }
        });
    }

    /**
     * Unsubscribes the cached topic, then disables auto init whatever the result; the cached key
     * itself is left unchanged. With no cached topic it reports success at once and does not touch
     * auto init.
     */
    public void closePush() {
        String lastTag = StringCache.getInstance().queryCache(SAVE_TAG, "");
        FCMPushLogger.getInstance().e(TAG + " FCMHandler closePush subscribeToTopic tag = " + lastTag);
        if (!TextUtils.isEmpty(lastTag)) {
            //如果标签不为空，先取消订阅
            FirebaseMessaging.getInstance().unsubscribeFromTopic(lastTag).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    FCMPushLogger.getInstance().e(TAG + " FCMHandler closePush unsubscribeFromTopic onComplete = " + task.isSuccessful());
                    //关闭推送开关
                    disableAutoInitFCM();
                    if (task.isSuccessful()) {
                        FCMControlCallbackManager.getInstance().onClosePushSuccess();
                    } else {
                        FCMControlCallbackManager.getInstance().onClosePushError(new Exception("unsubscribeFromTopic异常"));
                    }
                }
            });
        } else {
            //如果标签为空，直接回调成功
            FCMControlCallbackManager.getInstance().onClosePushSuccess();
        }
    }

    /**
     * 检测fcm服务是否工作
     */
    public void checkPush() {
        // Reports an error if auto init is off or no topic is cached. Otherwise it subscribes to
        // the cached topic again, and the result of that subscribe is reported as the status, with
        // the topic attached.
        FCMPushLogger.getInstance().e(TAG + " FCMHandler checkPush isAutoInitEnabled = " + FirebaseMessaging.getInstance().isAutoInitEnabled());
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            FCMCheckStatusCallbackManager.getInstance().onCheckFCMStatusError("", new Exception("FCMHandler checkPush isAutoInitEnabled false"));
            return;
        }
        final String tag = StringCache.getInstance().queryCache(SAVE_TAG, "");
        FCMPushLogger.getInstance().e(TAG + " FCMHandler checkPush subscribeToTopic tag = " + tag);
        if (TextUtils.isEmpty(tag)) {
            FCMCheckStatusCallbackManager.getInstance().onCheckFCMStatusError("", new Exception("FCMHandler checkPush tag is null"));
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(tag).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                FCMPushLogger.getInstance().e(TAG + " FCMHandler checkPush subscribeToTopic onComplete = " + task.isSuccessful());
                if (!task.isSuccessful()) {
                    FCMCheckStatusCallbackManager.getInstance().onCheckFCMStatusError(tag, new Exception("FCMHandler checkPush tag is null"));
                    return;
                }

                // Writes back the same topic it read.
                StringCache.getInstance().addCache(SAVE_TAG, tag);
                FCMCheckStatusCallbackManager.getInstance().onCheckFCMStatusSuccess(tag);
            }
        });
    }

    /**
     * Unsubscribes from the given tag, which need not be the cached one. On success the cached
     * topic is cleared to empty whatever it held. Results go only to PushControlCallbackManager.
     */
    public void removeTag(final String tag) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(tag).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    //删除成功后清除缓存
                    PushControlCallbackManager.getInstance().onRemoveTagSuccess(0, tag);
                    StringCache.getInstance().addCache(SAVE_TAG, "");
                } else {
                    PushControlCallbackManager.getInstance().onRemoveTagError(0, tag, new Exception("未知异常"));
                }
            }
        });
    }

    public void checkTagStatus(String tag) {
        String lastTag = StringCache.getInstance().queryCache(SAVE_TAG, "");
        // Compares tag with the cached topic; a different tag, or null, gives false.
        boolean result = lastTag.equals(tag);
        PushControlCallbackManager.getInstance().onCheckTagStatus(0, tag, result);
    }

    /**
     * Reports the cached topic, or an empty string if there is none.
     */
    public void getCurrTag() {
        String lastTag = StringCache.getInstance().queryCache(SAVE_TAG, "");
        PushControlCallbackManager.getInstance().onCheckCurrTagSuccess(0, lastTag);
    }


    /**
     * Reports the in-memory flag. It is not persisted, so a new process starts at false.
     */
    public void queryConnectStatus() {
        PushControlCallbackManager.getInstance().onConnectStatusResult(0, isConnect);
    }

    public void startPush() {
        startPush(null);
    }

    /**
     * Turns on auto init, requests the token and marks the client connected right away without
     * waiting for it. The callback gets the token only when the fetch succeeds with a result; it
     * is not called on failure.
     */
    public void startPush(IPushStartCallback callback) {
        FCMPushLogger.getInstance().e(TAG + " startPush");
        enableAutoInitFCM();
        refreshToken(task -> {
            if (task.isSuccessful() && task.getResult() != null && callback != null) {
                callback.onStartSuccess(task.getResult().getToken());
            }
        });
        // Runs before the token arrives; the later success in refreshToken sets the flag again,
        // which then changes nothing.
        setConnect(true);
    }

    /**
     * Turns off auto init, then deletes the instance id on the IO thread. An IOException there is
     * reported to PushServerCallbackManager as being unable to reach the push server.
     */
    public void stopPush() {
        FCMPushLogger.getInstance().e(TAG + "stopPush");
        disableAutoInitFCM();
        ThreadWrapper.IO_Thread.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // The FCM token for this app's sender id is deleted once the id is fetched, while deleteInstanceId
                    // runs on this IO thread.
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            deleteToken(task);
                        }
                    });
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    FCMPushLogger.getInstance().e(TAG + " stopPush e = " + e.getMessage());
                    e.printStackTrace();
                    PushServerCallbackManager.getInstance().onCannotConnectPushServer(0);
                }
            }
        });
    }

    /**
     * Only a real change fires the callback; calling setConnect(true) twice reports once.
     */
    public void setConnect(boolean connect) {
        if (connect != isConnect) {
            isConnect = connect;
            PushControlCallbackManager.getInstance().onConnectStatusResult(0, isConnect);
        }
    }

    /**
     * In a separate IO task, logs the fetched id and deletes the token for the app's sender id in
     * the FCM scope. The connected flag is cleared only if that deletion succeeds. If the fetch
     * failed, getResult throws, the outer catch absorbs it and the flag stays as it was.
     */
    private void deleteToken(final Task<InstanceIdResult> task) {
        ThreadWrapper.IO_Thread.run(new Runnable() {
            @Override
            public void run() {
                try {
                    FCMPushLogger.getInstance().e(TAG + " stopPush deleteInstanceId = "
                            + task.getResult().getId());
                    try {
                        FirebaseInstanceId.getInstance().deleteToken(FirebaseApp.getInstance().getOptions().getGcmSenderId(), FirebaseMessaging.INSTANCE_ID_SCOPE);
                        //停止推送成功
                        setConnect(false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
