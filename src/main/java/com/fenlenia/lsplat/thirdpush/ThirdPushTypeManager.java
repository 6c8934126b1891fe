package com.fenlenia.lsplat.thirdpush;

import com.fenlenia.lsplat.basepush.interfaces.IPushControl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which IPushControl class serves each push type, and the instances already created from them.
 * FCM (type 0) is known from the start; other types are added through addClassName.
 */
public class ThirdPushTypeManager {

    private static final String FCM_PUSH_CONTROL = "com.fenlenia.lsplat.fcmpush.FCMPushControl";

    private static volatile ThirdPushTypeManager manager;

    private final Map<Integer, String> classNames = new ConcurrentHashMap<>();
    private final Map<Integer, IPushControl> controlMap = new ConcurrentHashMap<>();

    private ThirdPushTypeManager() {
        classNames.put(0, FCM_PUSH_CONTROL);
    }

    public static ThirdPushTypeManager getInstance() {
        if (manager == null) {
            synchronized (ThirdPushTypeManager.class) {
                if (manager == null) {
                    manager = new ThirdPushTypeManager();
                }
            }
        }
        return manager;
    }

    /**
     * A new class name for a type drops the control created from the old one.
     */
    public void addClassName(int pushType, String className) {
        if (className == null || className.isEmpty()) {
            return;
        }
        String old = classNames.put(pushType, className);
        if (old != null && !old.equals(className)) {
            controlMap.remove(pushType);
        }
    }

    /**
     * Null when no class is known for the type.
     */
    public String getClassNameByType(int pushType) {
        return classNames.get(pushType);
    }

    /**
     * The live map: ThirdPushControl reads and fills it.
     */
    public Map<Integer, IPushControl> getControlMap() {
        return controlMap;
    }
}
