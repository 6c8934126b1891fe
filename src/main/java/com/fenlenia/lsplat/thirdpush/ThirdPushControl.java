/*
 * Resolves a push type number to an IPushControl for AbsPushControl. It reuses the instance cached
 * in ThirdPushTypeManager's control map and otherwise builds one by reflection from the class name
 * registered for that type.
 */
package com.fenlenia.lsplat.thirdpush;

import android.widget.Toast;

import com.fenlenia.lsplat.basepush.AbsPushControl;
import com.fenlenia.lsplat.basepush.PushServerCallbackManager;
import com.fenlenia.lsplat.basepush.interfaces.IPushControl;
import com.fenlenia.lsplat.basepush.utils.CommonDataManager;
import com.fenlenia.lsplat.basepush.utils.MainHandler;

public class ThirdPushControl extends AbsPushControl {

    /**
     * A key mapped to null counts as missing, so a type whose earlier creation stored null is
     * tried again.
     */
    @Override
    protected IPushControl getPushControlByType(int pushType) {
        IPushControl control;
        if (ThirdPushTypeManager.getInstance().getControlMap().containsKey(pushType)) {
            control = ThirdPushTypeManager.getInstance().getControlMap().get(pushType);
            if (control == null) {
                control = createPushControl(pushType);
            }
        } else {
            control = createPushControl(pushType);
        }
        return control;
    }

    /**
     * Needs a class that has a no-argument constructor and implements IPushControl. A missing
     * class is reported to PushServerCallbackManager. Other failures such as a failed cast return
     * null without caching, while a failed instantiation caches null.
     */
    private IPushControl createPushControl(int pushType) {
        String className = "";
        IPushControl control = null;
        try {
            className = ThirdPushTypeManager.getInstance().getClassNameByType(pushType);
            Class<?> aClass;
            aClass = Class.forName(className);
            Object o = getInstance(aClass);
            control = (IPushControl) o;
            ThirdPushTypeManager.getInstance().getControlMap().put(pushType, control);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            PushServerCallbackManager.getInstance().onPushServerNotFound(pushType, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return control;
    }

    /**
     * Posts through MainHandler so the toast is built on that handler's thread; it returns at once
     * when no context is set.
     */
    private void showToast(String msg) {
        if (CommonDataManager.getInstance().getAppContext() == null) {
            return;
        }
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CommonDataManager.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Object getInstance(Class<?> clazz) {
        Object object = null;
        try {
            object = clazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return object;
    }
}
