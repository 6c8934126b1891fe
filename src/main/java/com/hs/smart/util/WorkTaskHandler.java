/*
 * Runs a dedicated HandlerThread named by the caller and delivers every message sent through the
 * send methods to one IWorkReceiver. Delivery happens either on that worker thread or, when
 * isChangeToMainThread is set, on the main looper. The flag and the receiver are read when each
 * message is handled, so setReceiver and setChangeToMainThread affect messages already queued.
 * release clears the receiver and pending messages and quits the thread. Later sends are ignored
 * because mHandler is null.
 */
package com.hs.smart.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/*****
 * 线程管理类，
 */
public class WorkTaskHandler {
    private final static String TAG = "WorkTaskHandler";
    private Handler mHandler;
    private IWorkReceiver mReceiver;

    private String mName;

    /**
     * Bound to the main looper and used only to re-post delivery when isChangeToMainThread is
     * true.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private HandlerThread mHandlerThread;

    private boolean isChangeToMainThread = false;

    public interface IWorkReceiver {
        void receiveMessage(String name, int what, Object data, Bundle bundle);
    }

    /***********
     * @param name 新建一个线程名
     */
    public WorkTaskHandler(String name) {
        this(name, false, null);
    }

    public WorkTaskHandler(String name, IWorkReceiver receiver) {
        this(name, false, receiver);
    }

    /****************
     * @param isChangeToMainThread 是否切回到UI线程
     * @param name                 新建一个线程name
     */
    public WorkTaskHandler(String name, boolean isChangeToMainThread) {
        this(name, isChangeToMainThread, null);
    }

    /**
     * The thread is started before its looper is requested; getLooper blocks until the looper is
     * ready, and the worker Handler needs it.
     */
    public WorkTaskHandler(String name, boolean isChangeToMainThread, IWorkReceiver receiver) {
        mReceiver = receiver;
        mName = name;
        this.isChangeToMainThread = isChangeToMainThread;
        // start a looper thread
        mHandlerThread = new HandlerThread(name);
        mHandlerThread.start();
        // get looper to create handler.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (mReceiver != null) {
                    if (WorkTaskHandler.this.isChangeToMainThread) {
                        // The fields are copied out before posting because the Message is recycled
                        // once handleMessage returns, so the Runnable must not read msg later.
                        final int what = msg.what;
                        final Object obj = msg.obj;
                        final Bundle bundle = msg.getData();
                        // Post to main thread
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the main thread because release may have
                                // cleared the receiver between posting and running.
                                if (mReceiver != null) {
                                    mReceiver.receiveMessage(mName, what, obj, bundle);
                                }
                            }
                        });
                    } else {
                        // handle message in handler thread
                        mReceiver.receiveMessage(mName, msg.what, msg.obj, msg.getData());
                    }
                }
            }
        };
    }

    public void setReceiver(IWorkReceiver receiver) {
        mReceiver = receiver;
    }

    public void setChangeToMainThread(boolean isChangeToMainThread) {
        this.isChangeToMainThread = isChangeToMainThread;
    }

    public void sendEmptyMsg(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Delays are in milliseconds relative to now; a negative value is treated as no delay by
     * Handler.
     */
    public void sendEmptyMsg(int msgId, int delayinMilis) {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(msgId, delayinMilis);
        }
    }

    public void sendObjMsg(int what, Object obj) {
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }

    public void sendObjMsg(int msgId, Object obj, int delayinMilis) {
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = msgId;
            msg.obj = obj;
            mHandler.sendMessageDelayed(msg, delayinMilis);
        }
    }

    public void sendBundleMsg(int what, Bundle bundle) {
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    public void sendBundleMsg(int msgId, Bundle bundle, int delayinMilis) {
        if (null != mHandler) {
            Message msg = Message.obtain();
            msg.what = msgId;
            msg.setData(bundle);
            mHandler.sendMessageDelayed(msg, delayinMilis);
        }
    }

    /**
     * After release mHandler is null, and the resulting exception is caught, so this returns
     * false.
     */
    public boolean hasMsg(int what) {
        try {
            return mHandler.hasMessages(what);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removing all callbacks and messages first stops queued work from reaching the receiver. quit
     * then drops anything still left on the looper and ends the thread, so this instance cannot be
     * reused.
     */
    public void release() {
        try {
            mReceiver = null;
            if (null != mHandler) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            if (mHandlerThread != null) {
                mHandlerThread.quit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String text) {
    }
}
