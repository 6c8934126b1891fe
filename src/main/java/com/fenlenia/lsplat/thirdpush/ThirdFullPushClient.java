/*
 * Acts as one shared entry point for up to three push services, keyed by type numbers 0, 1 and 2.
 * Callers enable services with the open methods, and an init method then registers each enabled
 * type's priority with ThirdPushPriorityManager, creates the ThirdPushControl and subscribes this
 * object to its callbacks. PriortyMode methods act only on the type getMaxPriorityType returns.
 * By-type methods act on one given type, and AllSuppurt methods fan out over every enabled type in
 * the order 1, 0, 2. The wanted tag is held in tag and applied when a connect callback reports
 * success, and JPush tag failures are retried by error code.
 */
package com.fenlenia.lsplat.thirdpush;

import android.content.Context;
import android.text.TextUtils;

import com.fenlenia.lsplat.basepush.PushControlCallbackManager;
import com.fenlenia.lsplat.basepush.interfaces.IPushControlCallback;
import com.fenlenia.lsplat.basepush.interfaces.IPushStartCallback;
import com.fenlenia.lsplat.basepush.utils.CommonDataManager;
import com.fenlenia.lsplat.basepush.utils.MainHandler;

import java.util.ArrayList;

// Push types: 0 = FCM, 1 = JPush, 2 = TPNS
public class ThirdFullPushClient  implements IPushControlCallback {
    private static final String TAG = "ThirdFullPushClient";

    /**
     * Created lazily by getInstance, so every caller shares this one object with its flags,
     * priorities and tag state.
     */
    private static ThirdFullPushClient client;

    /**
     * Stays null until checkControlIsNull runs. The start methods that skip that check need an
     * earlier init or other checked call to have created it.
     */
    private ThirdPushControl pushControl;
    /**
     * Error codes matched as substrings of an exception message in onSetTagError and
     * onCheckCurrTagError to decide whether and when to retry.
     */
    private static final String JPUSH_TIMEOUT_CODE = "6002",JPUSH_REQUESTING_CODE="6021",JPUSH_SETTAG_MAXCOUNT_CODE="6011";
    /**
     * Set by the open and close methods and read by every init, start, stop and AllSuppurt method
     * before it touches a type, so they must be set before init.
     */
    private boolean useFCMPush = false, useJPush = false, useTPNSPush = false;
    /**
     * Priority values passed to ThirdPushPriorityManager at init; the open methods overwrite them,
     * and the manager's ordering decides which type PriortyMode methods use.
     */
    private int jpushPriority = 1, fcmPriority = 0, tpnsPriority = 2;
    /**
     * tag is the tag the caller wants applied; successTag is the last tag reported by
     * onSetTagSuccess and lets setTag skip a repeat. Both are shared by all types, and every
     * removeTag clears both.
     */
    private  String tag = "" ,successTag = "";
    /**
     * Delay in seconds before a JPush tag or query retry; it is multiplied by 1000 for
     * postDelayed, so the default 5 waits 5000 ms.
     */
    private int retrySetTagTime = 5 ;

    /**
     * The outer test avoids locking once the instance exists; the inner test stops two threads
     * that both passed the outer test from each creating an instance.
     */
    public static ThirdFullPushClient getInstance(){
        if (client == null){
            synchronized (ThirdFullPushClient.class){
                if (client == null){
                    client = new ThirdFullPushClient();
                }
            }
        }
        return client;
    }

    /**
     * Stored in CommonDataManager, where ThirdPushControl.showToast reads it; this class keeps no
     * copy.
     */
    public void setAppContext(Context appContext){
        CommonDataManager.getInstance().setAppContext(appContext);
    }

    public void setRetrySetTagTime(int retrySetTagTime){
        this.retrySetTagTime = retrySetTagTime;
    }

    /**
     * Only marks FCM for use; the priority takes effect at the next init, which passes it to
     * ThirdPushPriorityManager.
     */
    public void openFCMPush(int priority){
        useFCMPush = true;
        this.fcmPriority = priority;
    }

    /**
     * Does not remove the type from ThirdPushPriorityManager; it only keeps later init, stop and
     * fan-out calls away from FCM.
     */
    public void closeFCMPush(){
        useFCMPush = false;
    }

    public void openJPush(int priority){
        useJPush = true;
        this.jpushPriority = priority;
    }

    public void closeJPush(){
        useJPush = false;
    }

    public void openTPNSPush(int priority){
        useTPNSPush = true;
        this.tpnsPriority = priority;
    }

    public void closeTPNSPush(){
        useTPNSPush = false;
    }

    /**
     * Creates the control once and registers this object for its callbacks at the same moment, so
     * no callback arrives before the first call that reaches here. After removeControlCallback
     * pushControl is still set, so later calls do not register again.
     */
    private void checkControlIsNull(){
        if (pushControl == null){
            pushControl = new ThirdPushControl();
            PushControlCallbackManager.getInstance().registerCallback(this);
        }
    }

    /**
     * Stops JPush (type 1) before starting FCM so the two do not run together; TPNS (type 2) is
     * left as it is. Needs pushControl already created.
     */
    public void startOnlyFCMPush(IPushStartCallback callback){
        log( "开启FCM ");
        pushControl.stopPush(1);
        pushControl.startPush(0, callback);
    }

    public void startOnlyFCMPush(){
        log( "开启FCM ");
        pushControl.stopPush(1);
        pushControl.startPush(0);
    }

    /**
     * Stops FCM then starts JPush; there is no callback variant.
     */
    public void startOnlyJPush(){
        log( "开启极光 ");
        pushControl.stopPush(0);
        pushControl.startPush(1);
    }

    /**
     * Only enabled types are registered and initialised, and FCM also needs isSupportServer(0).
     * sort runs after all additions, so the start or stop that follows sees every registered type.
     */
    public void initPriortyMode(boolean enablePush, String tag, boolean enableLog){
        log( "初始化");
        ThirdPushLogger.getInstance().setLogEnable(enableLog);
        checkControlIsNull();
        if (useJPush){
            ThirdPushPriorityManager.getInstance().addTypePriority(1,jpushPriority);
            pushControl.init(1,enableLog);
        }
        if (useFCMPush && pushControl.isSupportServer(0)){
            ThirdPushPriorityManager.getInstance().addTypePriority(0,fcmPriority);
            pushControl.init(0,enableLog);
        }
        if (useTPNSPush) {
            ThirdPushPriorityManager.getInstance().addTypePriority(2,tpnsPriority);
            pushControl.init(2,enableLog);
        }
        ThirdPushPriorityManager.getInstance().sort();
        if (enablePush){
            startPushPriortyMode(tag);
        }else{
            stopPushPriortyMode();
        }
    }

    /**
     * An empty tag keeps the one stored earlier. Only top types 1 and 0 are handled: if the top
     * one is unsupported it is dropped from the priorities and the other starts with no support
     * check of its own. When type 2 is top, neither branch runs and nothing starts.
     */
    public void startPushPriortyMode(String tag){
        log( "开启推送");
        if (!TextUtils.isEmpty(tag)){
            this.tag = tag;
        }
        if (ThirdPushPriorityManager.getInstance().getMaxPriorityType() == 1){
            if (pushControl.isSupportServer(1)){
                startOnlyJPush();
            }else{
                ThirdPushPriorityManager.getInstance().removeTypePriority(1);
                startOnlyFCMPush();
            }
        }else  if (ThirdPushPriorityManager.getInstance().getMaxPriorityType() == 0){
            if (pushControl.isSupportServer(0)){
                startOnlyFCMPush();
            }else{
                ThirdPushPriorityManager.getInstance().removeTypePriority(0);
                startOnlyJPush();
            }
        }
    }

    /**
     * Removes the stored tag on the top type before any service is stopped, then stops every
     * enabled type, not only the top one.
     */
    public void stopPushPriortyMode(){
        log( "停止推送");
        checkControlIsNull();
        removeTagPriortyMode(tag);
        if (useJPush){
            pushControl.stopPush(1);
        }
        if (useFCMPush){
            pushControl.stopPush(0);
        }
        if (useTPNSPush) {
            pushControl.stopPush(2);
        }
    }

    /**
     * This and the PriortyMode methods below resolve the type through getMaxPriorityType at call
     * time, so a change in priorities between calls redirects them.
     */
    public void getRegIdPriortyMode(){
        checkControlIsNull();
        pushControl.getRegId(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }

    /**
     * Unlike setTag(int, String), this makes no successTag check, so any non-empty tag is sent
     * again.
     */
    public void setTagPriortyMode(String tag){
        if (TextUtils.isEmpty(tag)){
            return;
        }
        log( "设置tag"+tag);
        checkControlIsNull();
        this.tag = tag;
        pushControl.setTag(ThirdPushPriorityManager.getInstance().getMaxPriorityType(),tag);
    }

    /**
     * Clears tag and successTag right after sending the request, without waiting for
     * onRemoveTagSuccess.
     */
    public void removeTagPriortyMode(String tag){
        if (TextUtils.isEmpty(tag)){
            return;
        }
        log( "移除tag " +tag);
        checkControlIsNull();
        pushControl.removeTag(ThirdPushPriorityManager.getInstance().getMaxPriorityType(),tag);
        this.tag = "";
        this.successTag = "";
    }

    public void checkTagStatusPriortyMode(String tag){
        if (TextUtils.isEmpty(tag)){
            return;
        }
        checkControlIsNull();
        pushControl.queryTagStatus(ThirdPushPriorityManager.getInstance().getMaxPriorityType(), tag);
    }

    public void queryCurrTagPriortyMode(){
        checkControlIsNull();
        pushControl.queryCurrTag(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }

    public void queryConnectStatusPriortyMode(){
        checkControlIsNull();
        pushControl.queryConnectStatus(ThirdPushPriorityManager.getInstance().getMaxPriorityType());
    }

    public void disturbServerPriortyMode(boolean disturb){
        checkControlIsNull();
        pushControl.disturbServer(ThirdPushPriorityManager.getInstance().getMaxPriorityType(), disturb);
    }

    /**
     * Stores a non-empty tag but does not set it here; onConnectStatusResult applies it once the
     * service reports a connection. Types other than 0, 1 and 2 store the tag and start nothing.
     */
    public void startPush(int type, String tag){
        log( "开启服务 "+type +" "+tag);
        if (!TextUtils.isEmpty(tag)){
            log( "开启服务tag不为空 "+type +" "+tag);
            this.tag = tag;
        }
        if (type == 1){
            pushControl.startPush(1);
        }else if (type == 0){
            pushControl.startPush(0);
        }else if (type == 2){
            pushControl.startPush(2);
        }
    }

    /**
     * Same as startPush(int, String), with the callback handed on to pushControl.
     */
    public void startPush(int type, String tag, IPushStartCallback callback){
        log( "开启服务 "+type +" "+tag);
        if (!TextUtils.isEmpty(tag)){
            log( "开启服务tag不为空 "+type +" "+tag);
            this.tag = tag;
        }
        if (type == 1){
            pushControl.startPush(1, callback);
        }else if (type == 0){
            pushControl.startPush(0, callback);
        }else if (type == 2){
            pushControl.startPush(2, callback);
        }
    }

    /**
     * removeTag runs before the stop and clears this.tag, so a later stopPush for another type
     * finds it empty and removes nothing there. For example, with JPush and FCM enabled and tag
     * "news", stopAllSuppurtPush removes "news" from type 1 only.
     */
    public void stopPush(int type){
        checkControlIsNull();
        log( "停止服务 "+type);
        removeTag(type,this.tag);
        if (type == 1){
            pushControl.stopPush(1);
        }else if (type == 0){
            pushControl.stopPush(0);
        }else if (type == 2){
            pushControl.stopPush(2);
        }
    }

    /**
     * Initialises only the given type, and only if its flag is on (FCM also needs support). It
     * then sorts, but neither starts nor stops push.
     */
    public void initOnlyByType(int type, boolean enableLog){
        ThirdPushLogger.getInstance().setLogEnable(enableLog);
        checkControlIsNull();
        if (useJPush && type == 1){
            ThirdPushPriorityManager.getInstance().addTypePriority(1, jpushPriority);
            pushControl.init(1, enableLog);
        }
        if (useFCMPush && type == 0 && pushControl.isSupportServer(0)){
            ThirdPushPriorityManager.getInstance().addTypePriority(0, fcmPriority);
            pushControl.init(0, enableLog);
        }
        if (useTPNSPush && type == 2) {
            ThirdPushPriorityManager.getInstance().addTypePriority(2, tpnsPriority);
            pushControl.init(2,enableLog);
        }
        ThirdPushPriorityManager.getInstance().sort();
    }

    /**
     * Same per-type init as initOnlyByType, followed by startPush or stopPush for that type. When
     * the type's flag is off nothing is initialised, yet the start or stop still runs.
     */
    public void initByType(int type, boolean enablePush, String tag, boolean enableLog){
        ThirdPushLogger.getInstance().setLogEnable(enableLog);
        checkControlIsNull();
        if (useJPush && type == 1){
            ThirdPushPriorityManager.getInstance().addTypePriority(1, jpushPriority);
            pushControl.init(1, enableLog);
        }
        if (useFCMPush && type == 0 && pushControl.isSupportServer(0)){
            ThirdPushPriorityManager.getInstance().addTypePriority(0, fcmPriority);
            pushControl.init(0, enableLog);
        }
        if (useTPNSPush && type == 2) {
            ThirdPushPriorityManager.getInstance().addTypePriority(2, tpnsPriority);
            pushControl.init(2,enableLog);
        }
        ThirdPushPriorityManager.getInstance().sort();
        if (enablePush){
            startPush(type, tag);
        }else{
            stopPush(type);
        }
    }

    public void getRegId(int type){
        checkControlIsNull();
        pushControl.getRegId(type);
    }

    /**
     * Skips an empty tag and a tag already confirmed in successTag; for example, after
     * onSetTagSuccess(1, "news"), setTag(0, "news") returns early. successTag changes only in that
     * callback, so repeats sent before it arrives still go through.
     */
    public void setTag(int type, String tag){
        if (TextUtils.isEmpty(tag)){
            return;
        }
        if (this.successTag.equals(tag)){
            // Log labels treat every type other than 0, including 2, as the non-FCM service.
            log( (type == 0 ?"FCM  " : "极光  ") +"tag已经设置 tag = "+tag);
            return;
        }
        log( "设置tag " +(type == 0 ?"FCM  " : "极光  ")+tag);
        checkControlIsNull();
        this.tag = tag;
        pushControl.setTag(type,tag);
    }

    /**
     * Clears both stored tags after sending the request, whatever the type.
     */
    public void removeTag(int type, String tag){
        if (TextUtils.isEmpty(tag)){
            return;
        }
        log( "移除tag " +(type == 0 ?"FCM  " : "极光  ")+tag);
        checkControlIsNull();
        pushControl.removeTag(type,tag);
        this.tag = "";
        this.successTag = "";
    }

    public void checkTagStatus(int type, String tag){
        if (TextUtils.isEmpty(tag)){
            return;
        }
        checkControlIsNull();
        pushControl.queryTagStatus(type, tag);
    }

    public void queryCurrTag(int type){
        checkControlIsNull();
        pushControl.queryCurrTag(type);
    }

    public void queryConnectStatus(int type){
        checkControlIsNull();
        pushControl.queryConnectStatus(type);
    }

    public void disturbServer(int type, boolean disturb){
        checkControlIsNull();
        pushControl.disturbServer(type, disturb);
    }

    /**
     * Passes a null callback so callers without one share the same path.
     */
    public void initAllSupperType(boolean enablePush, String tag, boolean enableLog){
        initAllSupperType(enablePush, tag, enableLog, null);
    }

    /**
     * Same registration as initPriortyMode, but it then starts or stops every enabled type instead
     * of only the top one.
     */
    public void initAllSupperType(boolean enablePush, String tag, boolean enableLog, IPushStartCallback callback){
        ThirdPushLogger.getInstance().setLogEnable(enableLog);
        checkControlIsNull();
        if (useJPush){
            ThirdPushPriorityManager.getInstance().addTypePriority(1, jpushPriority);
            pushControl.init(1, enableLog);
        }
        if (useFCMPush && pushControl.isSupportServer(0)){
            ThirdPushPriorityManager.getInstance().addTypePriority(0, fcmPriority);
            pushControl.init(0, enableLog);
        }
        if (useTPNSPush) {
            ThirdPushPriorityManager.getInstance().addTypePriority(2, tpnsPriority);
            pushControl.init(2,enableLog);
        }
        ThirdPushPriorityManager.getInstance().sort();
        if (enablePush){
            startAllSuppurtPush(tag, callback);
        }else{
            stopAllSuppurtPush();
        }
    }

    /**
     * Registration and init only, with no start or stop.
     */
    public void initOnlyAllSupperType(boolean enableLog){
        ThirdPushLogger.getInstance().setLogEnable(enableLog);
        checkControlIsNull();
        if (useJPush){
            ThirdPushPriorityManager.getInstance().addTypePriority(1, jpushPriority);
            pushControl.init(1, enableLog);
        }
        if (useFCMPush && pushControl.isSupportServer(0)){
            ThirdPushPriorityManager.getInstance().addTypePriority(0, fcmPriority);
            pushControl.init(0, enableLog);
        }
        if (useTPNSPush) {
            ThirdPushPriorityManager.getInstance().addTypePriority(2, tpnsPriority);
            pushControl.init(2,enableLog);
        }
        ThirdPushPriorityManager.getInstance().sort();
    }

    public void getAllSupportRegId(){
        if (useJPush){
            getRegId(1);
        }
        if (useFCMPush){
            getRegId(0);
        }
        if (useTPNSPush) {
            getRegId(2);
        }
    }

    /**
     * The tag is passed on to each startPush, which stores it again only when non-empty.
     */
    public void startAllSuppurtPush(String tag){
        log( "开启推送startAllSuppurtPush " +tag);
        if (!TextUtils.isEmpty(tag)){
            this.tag = tag;
        }
        if (useJPush){
            startPush(1,tag);
        }
        if (useFCMPush){
            startPush(0,tag);
        }
        if (useTPNSPush) {
            startPush(2,tag);
        }
    }

    public void startAllSuppurtPush(String tag, IPushStartCallback callback){
        log( "开启推送startAllSuppurtPush " +tag);
        if (!TextUtils.isEmpty(tag)){
            this.tag = tag;
        }
        if (useJPush){
            startPush(1,tag,callback);
        }
        if (useFCMPush){
            startPush(0,tag, callback);
        }
        if (useTPNSPush) {
            startPush(2,tag,callback);
        }
    }

    public void stopAllSuppurtPush(){
        if (useJPush){
            stopPush(1);
        }
        if (useFCMPush){
            stopPush(0);
        }
        if (useTPNSPush) {
            stopPush(2);
        }
    }

    public void queryAllSuppurtConnectStatus(){
        if (useJPush){
            queryConnectStatus(1);
        }
        if (useFCMPush){
            queryConnectStatus(0);
        }
        if (useTPNSPush) {
            queryConnectStatus(2);
        }
    }

    public void queryAllSuppurtCurrTag(){
        if (useJPush){
            queryCurrTag(1);
        }
        if (useFCMPush){
            queryCurrTag(0);
        }
        if (useTPNSPush) {
            queryCurrTag(2);
        }
    }

    /**
     * Each type goes through setTag's successTag check, which only callbacks update.
     */
    public void setAllSuppurtTag(String tag){
        if (useJPush){
            setTag(1,tag);
        }
        if (useFCMPush){
            setTag(0,tag);
        }
        if (useTPNSPush) {
            setTag(2,tag);
        }
    }

    /**
     * Passes the caller's tag to every type, so each one gets the request even after the first
     * removeTag has cleared the stored tags.
     */
    public void removeAllSuppurtTag(String tag){
        if (useJPush){
            removeTag(1,tag);
        }
        if (useFCMPush){
            removeTag(0,tag);
        }
        if (useTPNSPush) {
            removeTag(2,tag);
        }
    }

    public void checkAllSuppurtTagStatus(String tag){
        if (useJPush){
            checkTagStatus(1,tag);
        }
        if (useFCMPush){
            checkTagStatus(0,tag);
        }
        if (useTPNSPush) {
            checkTagStatus(2,tag);
        }
    }

    public void disturbAllSuppurtServer(boolean disturb){
        if (useJPush){
            disturbServer(1, disturb);
        }
        if (useFCMPush){
            disturbServer(0, disturb);
        }
        if (useTPNSPush) {
            disturbServer(2, disturb);
        }
    }


    /**
     * Ignores the reported registration id.
     */
    @Override
    public void onReceiverRegistrationId(int pushType, String regId) {

    }

    /**
     * On connect, the stored tag is applied to the reporting type. On disconnect, the tag is
     * removed and cleared, so a later reconnect finds it empty and sets nothing until a start or
     * set call stores a new one.
     */
    @Override
    public void onConnectStatusResult(int pushType, boolean connectStatus) {
        log(successTag+"状态：" + connectStatus +" "+ (pushType == 0 ?"FCM  " : "极光  ")+"tag = "+tag);
        if (connectStatus){
            setTag(pushType, this.tag);
        }else{
            removeTag(pushType,tag);
        }
    }

    @Override
    public void onSetTagSuccess(int pushType, String tag) {
        log( "设置tag成功:"+ (pushType == 0 ?"FCM  " : "极光  "));
        this.successTag = tag;
    }

    /**
     * Only JPush (type 1) errors are retried, chosen by the code in the message. The timeout code
     * retries at once, the requesting code after retrySetTagTime seconds and the max-count code
     * after a fixed 20 seconds; other codes and types are only logged. Each retry goes through
     * setTag, so it is skipped if successTag already holds the tag.
     */
    @Override
    public void onSetTagError(int pushType, String tag, Exception e) {
        log( "设置tag异常: "+tag +"  "+ (pushType == 0 ?"FCM  " : "极光  ")+e.getMessage());
        if (pushType == 1 && e != null){
            if (e.getMessage().contains(JPUSH_TIMEOUT_CODE)){
                setTag(pushType,tag);
            }else if (e.getMessage().contains(JPUSH_REQUESTING_CODE)){
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTag(pushType,tag);
                    }
                }, retrySetTagTime * 1000);
            }else if (e.getMessage().contains(JPUSH_SETTAG_MAXCOUNT_CODE)){
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTag(pushType,tag);
                    }
                }, 20 * 1000);
            }
        }
    }

    @Override
    public void onRemoveTagSuccess(int pushType, String tag) {

    }

    @Override
    public void onRemoveTagError(int pushType, String tag, Exception e) {

    }

    @Override
    public void onCheckCurrTagSuccess(int pushType, String currTag) {

    }

    /**
     * Retries the JPush current-tag query the same way as onSetTagError, but the max-count code is
     * not retried.
     */
    @Override
    public void onCheckCurrTagError(int pushType, String tag, Exception e) {
        if (pushType == 1 && e != null){
            if (e.getMessage().contains(JPUSH_TIMEOUT_CODE)){
                queryCurrTag(pushType);
            }else if (e.getMessage().contains(JPUSH_REQUESTING_CODE)){
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryCurrTag(pushType);
                    }
                }, retrySetTagTime * 1000);
            }
        }
    }

    @Override
    public void onCheckTagStatus(int pushType, String tag, boolean exists) {

    }

    /**
     * Afterwards the connect and tag callbacks above no longer drive tag setting or retries.
     */
    public void removeControlCallback(){
        PushControlCallbackManager.getInstance().unregisterCallback(this);
    }

    /**
     * Registers a push type at run time: the payload goes to CommonDataManager and the class name
     * goes to ThirdPushTypeManager. ThirdPushControl looks up that name to create the control by
     * reflection, so it should be registered before pushControl first asks for this type.
     */
    public void addNewPushInitData(int pushType, ArrayList<String> payloadData, String pushControlClassName){
        CommonDataManager.getInstance().addNewPushInitData(pushType, payloadData);
        ThirdPushTypeManager.getInstance().addClassName(pushType, pushControlClassName);
    }

    /**
     * Swallows any exception from the logger so that a logging failure never breaks a push call.
     */
    private void log(String msg){
        try {
            ThirdPushLogger.getInstance().e(TAG + " " + msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delegates for the given type, creating pushControl first if needed.
     */
    public void disableAutoInit(int type) {
        checkControlIsNull();
        pushControl.disableAutoInit(type);
    }
}
