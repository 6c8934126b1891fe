/*
 * Forwards push operations to a channel object picked by an integer type, leaving the mapping from
 * type to object to subclasses. Each public method first calls control, which asks
 * getPushControlByType and logs an error naming the action and type when the answer is null. In
 * that case the method does nothing more, except isSupportServer, which returns false. Nothing is
 * cached here, so the subclass lookup runs on every call.
 */
package com.fenlenia.lsplat.basepush;

import com.fenlenia.lsplat.basepush.interfaces.IPushControl;
import com.fenlenia.lsplat.basepush.interfaces.IPushStartCallback;

/**
 * Routes each call to the push channel of the given type (0 FCM, 1 JPush, 2 TPNS). A type whose
 * control cannot be created is skipped with a log line; isSupportServer then answers false.
 */
public abstract class AbsPushControl {

    /**
     * The control for the type, or null when it cannot be created.
     */
    protected abstract IPushControl getPushControlByType(int pushType);

    /**
     * Logs once per failed call: if getPushControlByType returns null for type 5 during startPush,
     * the line reads "AbsPushControl startPush: no push control for type 5". The null is still
     * returned for the caller to check.
     */
    private IPushControl control(int pushType, String action) {
        IPushControl control = getPushControlByType(pushType);
        if (control == null) {
            BasePushLogger.getInstance().e("AbsPushControl " + action + ": no push control for type " + pushType);
        }
        return control;
    }

    public void init(int pushType, boolean isDebug) {
        IPushControl control = control(pushType, "init");
        if (control != null) {
            control.init(isDebug);
        }
    }

    public void disableAutoInit(int pushType) {
        IPushControl control = control(pushType, "disableAutoInit");
        if (control != null) {
            control.disableAutoInit();
        }
    }

    public void startPush(int pushType) {
        IPushControl control = control(pushType, "startPush");
        if (control != null) {
            control.startPush();
        }
    }

    public void startPush(int pushType, IPushStartCallback callback) {
        IPushControl control = control(pushType, "startPush");
        if (control != null) {
            // Both startPush overloads log under the action name startPush, so a failure line does
            // not tell them apart.
            control.startPush(callback);
        }
    }

    public void stopPush(int pushType) {
        IPushControl control = control(pushType, "stopPush");
        if (control != null) {
            control.stopPush();
        }
    }

    public void getRegId(int pushType) {
        IPushControl control = control(pushType, "getRegId");
        if (control != null) {
            // Returns nothing here; the method only asks the channel to run its own getRegId.
            control.getRegId();
        }
    }

    public void queryConnectStatus(int pushType) {
        IPushControl control = control(pushType, "queryConnectStatus");
        if (control != null) {
            control.queryConnectStatus();
        }
    }

    public void setTag(int pushType, String tag) {
        IPushControl control = control(pushType, "setTag");
        if (control != null) {
            // The tag is passed on as given, without a null check here.
            control.setTag(tag);
        }
    }

    public void removeTag(int pushType, String tag) {
        IPushControl control = control(pushType, "removeTag");
        if (control != null) {
            control.removeTag(tag);
        }
    }

    public void queryCurrTag(int pushType) {
        IPushControl control = control(pushType, "queryCurrTag");
        if (control != null) {
            control.queryCurrTag();
        }
    }

    public void queryTagStatus(int pushType, String tag) {
        IPushControl control = control(pushType, "queryTagStatus");
        if (control != null) {
            control.queryTagStatus(tag);
        }
    }

    public boolean isSupportServer(int pushType) {
        IPushControl control = control(pushType, "isSupportServer");
        // The && stops before asking a missing channel, so a missing channel reads as no support.
        return control != null && control.isSupportServer();
    }

    public void disturbServer(int pushType, boolean enable) {
        IPushControl control = control(pushType, "disturbServer");
        if (control != null) {
            control.disturbServer(enable);
        }
    }
}
