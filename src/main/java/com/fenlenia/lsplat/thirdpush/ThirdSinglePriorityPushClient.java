/*
 * Holds one app-wide push client that registers JPush (type 1) and FCM (type 0) with
 * ThirdPushPriorityManager according to the open/close calls, sorts them, and starts the type that
 * getMaxPriorityType reports. Callers set the app context and open or close each push type before
 * calling init. init creates the ThirdPushControl and starts JPush or FCM, falling back to JPush
 * when FCM is unsupported. Each later operation is forwarded to pushControl with the type the
 * manager reports at call time. If pushControl is still null, that operation first runs init with
 * the last debug flag.
 */
package com.fenlenia.lsplat.thirdpush;

import android.content.Context;
import android.util.Log;

import com.fenlenia.lsplat.basepush.utils.CommonDataManager;

import java.util.ArrayList;

/**
 * 有三方推送优先级的推送客户端
 */
public class ThirdSinglePriorityPushClient {

    /**
     * Single shared instance, created on first getInstance call.
     */
    private static ThirdSinglePriorityPushClient client;

    /**
     * Kept from the last init so checkControlIsNull can rerun init with the same value, which is
     * false if init never ran.
     */
    private boolean openDebug;

    /**
     * Only init reads these flags, so the open/close calls take effect only if made before init
     * runs.
     */
    private boolean useFCMPush = false;
    private boolean useJPush = false;

    // push types: 1 = JPush, 0 = FCM
    private int jpushPriority = 1;
    private int fcmPriority = 0;

    private ThirdPushControl pushControl;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static ThirdSinglePriorityPushClient getInstance(){
        if(client == null){
            synchronized (ThirdSinglePriorityPushClient.class){
                if(client == null){
                    client = new ThirdSinglePriorityPushClient();
                }
            }
        }
        return client;
    }

    public void setAppContext(Context context){
        CommonDataManager.getInstance().setAppContext(context);
    }

    /**
     * The priority is stored unchanged and passed to addTypePriority during init.
     */
    public void openFCMPush(int priority){
        useFCMPush = true;
        fcmPriority = priority;
    }

    public void closeFCMPush(){
        useFCMPush = false;
    }

    public void openJPush(int priority){
        useJPush = true;
        jpushPriority = priority;
    }

    public void closeJPush(){
        useJPush = false;
    }

    public void init(boolean debug){
        Log.e("init", "初始化");
        openDebug = debug;
        pushControl = new ThirdPushControl();

        if(useJPush){
            ThirdPushPriorityManager.getInstance().addTypePriority(1,
                    jpushPriority);
        }

        if(useFCMPush){
            ThirdPushPriorityManager.getInstance().addTypePriority(0,
                    fcmPriority);
        }

        ThirdPushPriorityManager.getInstance().sort();

        // Only types 1 and 0 are handled, so any other reported type leaves both push services
        // uninitialised here.
        if(ThirdPushPriorityManager.getInstance().getMaxPriorityType() == 1){
            initJPush(debug);
        }else if(ThirdPushPriorityManager.getInstance().getMaxPriorityType() == 0){
            // fall back to JPush when FCM is not supported on this device
            if(pushControl.isSupportServer(0)){
                initFCMPush(debug);
            }else{
                // FCM's entry is removed before JPush starts, so the manager no longer holds type
                // 0 when the forwarding methods query it.
                ThirdPushPriorityManager.getInstance().removeTypePriority(0);
                initJPush(debug);
            }

        }

    }

    /**
     * FCM is initialised and JPush stopped; unlike initJPush, no startPush call follows here.
     */
    private void initFCMPush(boolean debug){
        pushControl.init(0, debug);
        pushControl.stopPush(1);
    }

    private void initJPush(boolean debug){
        pushControl.init(1, debug);
        pushControl.stopPush(0);
        pushControl.startPush(1);
    }

    /**
     * Every public forwarding method calls this first, so it works even if the app never called
     * init.
     */
    private void checkControlIsNull(){
        if(pushControl == null){
            init(openDebug);
        }
    }

    public void getRegId(){
        checkControlIsNull();
        // Same pattern in all methods below: the target type is read from the manager at call
        // time, not cached in this class.
        pushControl.getRegId(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }

    public void setTag(String groupName){
        checkControlIsNull();
        pushControl.setTag(ThirdPushPriorityManager.getInstance().getMaxPriorityType(), groupName);
    }

    public void removeTag(String groupName){
        checkControlIsNull();
        pushControl.removeTag(ThirdPushPriorityManager.getInstance().getMaxPriorityType(), groupName);
    }

    public void checkTagStatus(String groupName){
        checkControlIsNull();
        pushControl.queryTagStatus(ThirdPushPriorityManager.getInstance().getMaxPriorityType(), groupName);
    }

    public void queryCurrTag(){
        checkControlIsNull();
        pushControl.queryCurrTag(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }

    public void queryConnectStatus(){
        checkControlIsNull();
        pushControl.queryConnectStatus(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }

    public void startPush(){
        checkControlIsNull();
        pushControl.startPush(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }

    public void stopPush(){
        checkControlIsNull();
        pushControl.stopPush(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }


    /**
     * The same int type key goes to two separate managers, one storing the init data and one
     * storing the class name.
     */
    public void addNewPushInitData(int type, ArrayList<String> pushInitData, String pushClassName){
        CommonDataManager.getInstance().addNewPushInitData(type, pushInitData);
        ThirdPushTypeManager.getInstance().addClassName(type, pushClassName);
    }

}
