package com.fenlenia.lsplat.btv.player;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives every message of the native layer (login, session and stream replies, frame sizes,
 * snapshot results...) on its own thread and passes each one to all registered listeners in the
 * order they were added. Listeners may add or remove listeners, themselves included, while a
 * message is delivered. Work that must touch views has to be posted to the main thread.
 */
public class NativeHandler {

    private static final String TAG = "NativeHandler";

    private static volatile NativeHandler instance;

    private final List<NativeMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler;

    private NativeHandler() {
        HandlerThread thread = new HandlerThread("lsplat-native-msg");
        thread.setDaemon(true);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                for (NativeMsgListener listener : listeners) {
                    // One failing listener must not stop the delivery thread for all others.
                    try {
                        listener.onHandleMsg(msg);
                    } catch (Exception e) {
                        Log.e(TAG, "listener failed on message " + msg.what, e);
                    }
                }
            }
        };
    }

    public static NativeHandler getInstance() {
        if (instance == null) {
            synchronized (NativeHandler.class) {
                if (instance == null) {
                    instance = new NativeHandler();
                }
            }
        }
        return instance;
    }

    /**
     * A listener is held once; adding it again does nothing.
     */
    public void addHandleMsgListener(NativeMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeHandleMsgListener(NativeMsgListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * The handler the native layer and the player views send their messages to.
     */
    public Handler getHandler() {
        return handler;
    }

    public interface NativeMsgListener {
        void onHandleMsg(Message msg);
    }
}
