/*
 * Logs the app into a cloud platform through NativeMediaPlayer and sends per-device JSON requests
 * whose replies come back as native messages. checkLoginPlatform runs each login on a
 * single-thread executor and picks the IP and the SSL or plain port from its arguments, the cached
 * last login, or fixed defaults. It then calls JniAppInit and blocks in loginWait on the shared
 * lock for up to 20 seconds. Native messages reach onHandleMsg and are copied onto the main-looper
 * handler, which forwards them to PlayerThreadSingPool; login replies also update isLogin and wake
 * the waiting thread. Device requests are queued in the pool under device id plus channel, and
 * their OldWaitRunnable callbacks turn the replies into listener calls.
 */
package com.fenlenia.lsplat.btv.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fenlenia.lsplat.BVLoginManager;
import com.fenlenia.lsplat.HsPlayerControl;
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;
import com.fenlenia.lsplat.core.sapi.log.HSLog;
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache;
import com.xc.p2pVideo.NativeMediaPlayer;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理器唯一需唯一初始化一次
 */
public class PlatformManager implements NativeHandler.NativeMsgListener {
    /**
     * Cache keys for the last successful login. After a success one port key holds the port and
     * the other holds "0", which lets checkLoginPlatform infer whether TLS was used.
     */
    private static final String LAST_LOGIN_IP_KEY = "plat_last_login_ip_key";
    private static final String LAST_LOGIN_PORT_KEY = "plat_last_login_port_key";
    private static final String LAST_LOGIN_NO_SSL_PORT_KEY = "plat_last_login_nossl_port_key";
    private static PlatformManager instance;
    /**
     * Monitor that loginWait waits on and expanLock notifies when a login reply reports success.
     */
    private Object lock = new Object();
    /**
     * Total budget for loginWait in milliseconds, shared across all its waits rather than applied
     * per wait.
     */
    private static final int LOCK_TIME_OUT = 20 * 1000;
    /**
     * Progress value from the latest login reply; success needs 100 together with response code 0.
     */
    private int percent = 0;
    // 是否支持SSL
    private boolean nowSslEnable = false;
    /**
     * A single thread, so login attempts run one after another and the blocking loginWait never
     * runs on the caller's thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Set true only by the handler on a successful login reply; cleared by any other non-progress
     * login reply and by exitPlatform.
     */
    private boolean isLogin = false;
    /**
     * Marks that a login attempt is running or has succeeded. It is written from the executor
     * thread and read by callers, hence volatile.
     */
    private volatile boolean isExecLogin = false;

    /**
     * Written by checkLoginPlatform before JniAppInit, so the handler can cache the address once
     * the success reply arrives.
     */
    private String loginIP = "";
    private int loginPort = -1;
    private PlayerThreadSingPool playerThreadSingPool = new PlayerThreadSingPool();

    /**
     * Restores the SSL choice saved by the last login and registers for native messages;
     * getInstance is the only caller.
     */
    private PlatformManager() {
        nowSslEnable = isSupportSSLDef();
        NativeHandler.getInstance().addHandleMsgListener(this);
    }

    /**
     * When not empty, sent as the "user" field of awake requests.
     */
    private String user;

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Creates the instance lazily under the class lock; every call takes that lock.
     */
    public static PlatformManager getInstance() {
        synchronized (PlatformManager.class) {
            if (null == instance) {
                instance = new PlatformManager();
            }
            return instance;
        }
    }

    private String getLoginPlatformName() {
        return Build.SERIAL + "_ip:" + getHostIP();
    }

    /**
     * 获取本机的IPv4地址
     */
    private static String getHostIP() {

        // Stays null when no usable address is found or when listing the interfaces throws.
        String hostIp = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (ia instanceof Inet6Address)
                        continue;// skip ipv6
                    String ip = ia.getHostAddress();
                    // 过滤掉127.0.0.1
                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ia.getHostAddress();
                        break;
                    }

                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }


    /**
     * Runs on the main looper, so login-state updates and the forwarding to the pool happen on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HSLog.d("platformManager##handler msg ." + msg.obj);
            // Every message with what 7827 is forwarded to the pool before the login handling
            // below, whatever its type.
            if (msg.what == 7827) {
                // 将消息塞入播放器的处理线程中
                JniResponseBean info = (JniResponseBean) msg.obj;
                if (playerThreadSingPool != null)
                    playerThreadSingPool.sendMessage(info);
            }
            // Only 7827 messages that carry a JniResponseBean go on to the login handling.
            if (msg.what != 7827 || msg.obj == null || !(msg.obj instanceof JniResponseBean)) {
                return;
            }

            // The previous state is captured so that the cache writes and the wake-up happen only
            // on the change from logged out to logged in; repeated success replies do nothing
            // more.
            boolean isLoginFlat = isLogin;
            JniResponseBean responseBean = (JniResponseBean) msg.obj;
            if (responseBean != null && "login".equals(responseBean.getType())) {
                percent = responseBean.getPercent();
                int code = responseBean.getResponseCode();
                // Replies with codes 200 to 205 leave isLogin unchanged, though percent has
                // already been updated.
                if (code >= 200 && code <= 205) {
                    return;
                }
                // Any other login reply clears isLogin. Example: percent 100 with code 500 sets
                // isLogin false and does not wake loginWait, which then runs until its timeout.
                if (percent == 100 && responseBean.getResponseCode() == 0) {
                    isLogin = true;

                    // 缓存最后一次登录平台的IP和端口
                    if (!isLoginFlat) {
                        // Wakes the thread blocked in loginWait; it sees isLogin true and returns
                        // success.
                        expanLock();
                        StringCache.getInstance().addCache(LAST_LOGIN_IP_KEY, loginIP);
                        // Example: an SSL login on port 45008 stores the IP, "45008" under the SSL
                        // key and "0" under the plain key.
                        if (nowSslEnable) {
                            StringCache.getInstance().addCache(LAST_LOGIN_PORT_KEY, loginPort + "");
                            StringCache.getInstance().addCache(LAST_LOGIN_NO_SSL_PORT_KEY, "0");
                        } else {
                            StringCache.getInstance().addCache(LAST_LOGIN_PORT_KEY, "0");
                            StringCache.getInstance().addCache(LAST_LOGIN_NO_SSL_PORT_KEY, loginPort + "");
                        }
                    }

                } else {
                    isLogin = false;
                }
            }

        }
    };

    /**
     * Posts a copy made with Message.obtain rather than the incoming object, since a Message
     * already queued or in use cannot be sent again.
     */
    @Override
    public void onHandleMsg(Message message) {
        if (handler != null && message != null) {
            Message msg = Message.obtain(message);
            handler.sendMessage(msg);
        }
    }

    public boolean isLogin() {
        return isLogin;
    }


    private static final int LOGIN_CLOUD_PLATFORM = 0x2714;

    /**
     * success receives the reply bean. error receives the reply's response code, or -1 when the
     * callback gets no reply.
     */
    public interface DeviceSettingListener {
        void success(JniResponseBean responseBean);

        void error(int code);
    }

    // 最后登录的平台是否支持SSL的缓存
    private static final String SSL_ENABLE = "enable_ssl";
    /**
     * SSL_KEY holds SSL_ENABLE or SSL_UNABLE; any other stored text reads as SSL disabled.
     */
    private static final String SSL_UNABLE = "ssl_unable";
    private static final String SSL_KEY = "ssl_login_key";

    /**
     * Queues a parameter request under deviceID plus channel. The channel comes from the value
     * JSON, and missing or invalid JSON leaves "0". Example: deviceID "abc" with {"channel":"2"}
     * uses key "abc2".
     */
    public void deviceSettingRequest(final int iot, final boolean isOmsDevice, final String deviceID,
                                     final String value, final DeviceSettingListener listener) {
        if (deviceID == null || value == null) {
            return;
        }
        String channel = "0";
        try {
            JSONObject valueObj = new JSONObject(value);
            if (valueObj.has("channel")) {
                channel = valueObj.optString("channel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerThreadSingPool.offerRunnable(deviceID + channel, new OldWaitRunnable() {
            @Override
            public boolean isShouldMsg(JniResponseBean value) {
                // Returns true only for a session_status reply while no session is marked, or for
                // set_param or get_param replies while no stream info is marked.
                if (value == null)
                    return false;
                String type = value.getType();
                if ("session_status".equals(type)) {
                    return !isCreateSession();
                }
                if ("set_param".equals(type) || "get_param".equals(type)) {
                    return !isHasStreamInfo();
                }
                return false;
            }

            @Override
            public boolean runWork(int playId) {
                workContent();
                return true;
            }

            @Override
            public boolean runMsgCallback(JniResponseBean mValue, int playId) {
                if (mValue != null) {
                    HSLog.d("manager runMsgCallback msg = %s", mValue);
                    if ("session_status".equals(mValue.getType())) {
                        if (mValue.getResponseCode() == 0) {
                            setSession();
                            return true;
                        } else {
                            if (listener != null)
                                listener.error(mValue.getResponseCode());
                            return false;
                        }
                    } else if ("set_param".equals(mValue.getType())
                            || "get_param".equals(mValue.getType())) {
                        setStreamInfo();
                        if (mValue.getResponseCode() == 0) {
                            if (listener != null) {
                                listener.success(mValue);
                            }
                        } else {
                            if (listener != null)
                                listener.error(mValue.getResponseCode());
                        }
                    }
                } else {
                    error();
                }
                return false;
            }

            @Override
            public void workContent() {
                // Nothing is sent for OMS devices; the value JSON is passed to the native call
                // unchanged.
                if (deviceID == null || value == null || isOmsDevice) {
                    return;
                }
                NativeMediaPlayer.JniSendJsonReqToPlatformV2Iml(deviceID, value, iot, 0);
            }

            @Override
            public void error() {
                if (listener != null) {
                    listener.error(-1);
                }
            }
        });
    }


    /**
     * Resets the retry counter so the new awake sequence gets its full set of retries.
     */
    public void needAwakeDevice(int iot, String deviceID, DeviceSettingListener listener) {
        reRtruTimes = 0;
        awakeDeviceRequest(iot, deviceID, listener);
    }

    int reRtruTimes = 0;


    /**
     * Queues a stream-info request under deviceId plus "0", the same key deviceSettingRequest uses
     * for channel "0", so both share one worker entry.
     */
    public void awakeDeviceRequest(final int iot, String deviceId, final DeviceSettingListener listener) {
        if (deviceId == null) {
            return;
        }
        playerThreadSingPool.offerRunnable(deviceId + "0", new OldWaitRunnable() {
            @Override
            public boolean isShouldMsg(JniResponseBean value) {
                // Notifies the listener directly. session_status with code 0 and stream_info with
                // code 0 give success, stream_info with another code gives error, and other
                // session_status codes notify nothing here. Every path that gets past the null
                // check returns true.
                HSLog.d("manager runMsgCallback msg  isShouldMsg= %s", value);
                if (value == null)
                    return false;

                if (value == null) {
                    return false;
                }
                String type = value.getType();
                if ("session_status".equals(type)) {
                    if (value.getResponseCode() == 0) {
                        if (listener != null) {
                            listener.success(value);
                        }
                    }
                } else if ("stream_info".equals(type)) {
                    if (value.getResponseCode() == 0) {
                        if (listener != null) {
                            listener.success(value);
                        }
                    } else {
                        if (listener != null)
                            listener.error(value.getResponseCode());
                    }
                }
                return true;
            }

            @Override
            public boolean runWork(int playId) {
                workContent();
                return true;
            }

            @Override
            public boolean runMsgCallback(JniResponseBean mValue, int playId) {
                if (mValue != null) {
                    HSLog.d("manager runMsgCallback msg = %s", mValue);
                    if ("session_status".equals(mValue.getType())) {
                        if (mValue.getResponseCode() == 0) {
                            setSession();
                            if (listener != null) {
                                listener.success(mValue);
                            }
                        } else if (mValue.getResponseCode() == 405 || mValue.getResponseCode() == 401) {

                            // Codes 401 and 405 queue a new awake request at most 4 times (counter
                            // 0 to 3). After that the listener receives the error code.
                            if (reRtruTimes < 4) {
                                awakeDeviceRequest(iot, deviceId, listener);
                                reRtruTimes++;
                            } else {
                                HSLog.d("manager runMsgCallback msg retry max times");
                                if (listener != null)
                                    listener.error(mValue.getResponseCode());

                            }
                        } else {
                            if (listener != null)
                                listener.error(mValue.getResponseCode());
                            return false;
                        }
                    } else if ("stream_info".equals(mValue.getType())) {
                        setStreamInfo();
                        if (mValue.getResponseCode() == 0) {
                            if (listener != null) {
                                listener.success(mValue);
                            }
                        } else {
                            if (listener != null)
                                listener.error(mValue.getResponseCode());
                        }
                    }
                } else {
                    error();
                }
                return false;
            }

            @Override
            public void workContent() {
                if (deviceId == null) {
                    return;
                }
                // Builds a cmd_get_stream_info request with channel 0, empty credentials and
                // pwd_encrypt 0.
                JSONObject sendObj = new JSONObject();
                try {
                    sendObj.put("channel ", 0);
                    sendObj.put("channel_id", 0);
                    sendObj.put("cmd", "cmd_get_stream_info");
                    sendObj.put("dev_passwd", "");
                    sendObj.put("dev_username", "");
                    sendObj.put("device_id", deviceId);
                    if (!TextUtils.isEmpty(user)) {
                        sendObj.put("user", user);
                    }
                    sendObj.put("pwd_encrypt", 0);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                HSLog.d("manager runMsgCallback msg  start send = %s", sendObj.toString());

                NativeMediaPlayer.JniSendJsonReqToPlatformV2Iml(deviceId, sendObj.toString(), iot, 0);
            }

            @Override
            public void error() {
                if (listener != null) {
                    listener.error(-1);
                }
            }
        });
    }

    /**
     * Defaults to SSL_UNABLE, so a device with nothing cached starts with SSL off.
     */
    private boolean isSupportSSLDef() {
        String cache = StringCache.getInstance().queryCache(SSL_KEY, SSL_UNABLE);
        return SSL_ENABLE.equals(cache);
    }

    public boolean isSupportSSL() {
        return nowSslEnable;
    }

    /**
     * Returns whether the mode changed. On a change it exits the platform, which clears isLogin
     * and isExecLogin, re-initialises the native class and starts a new login. The mode is
     * persisted only later, by checkLoginPlatform.
     */
    public boolean setSslEnable(boolean isSupportSSL, String ip) {
        boolean isChange = nowSslEnable != isSupportSSL;
        nowSslEnable = isSupportSSL;
        if (isChange) {
            exitPlatform();
            NativeMediaPlayer.JniInitClassToJni();
            BVLoginManager.getInstance().loginCloudPlatform();
        }
        return isChange;
    }


    private void saveSslStatus(boolean isEnable) {
        String statusCache = isEnable ? SSL_ENABLE : SSL_UNABLE;
        StringCache.getInstance().addCache(SSL_KEY, statusCache);
    }


    public interface LoginPlatformListener {
        void loginSuccess();

        void loginError();
    }

    /**
     * Reports success at once when a login is done or only in progress, without waiting for the
     * attempt to finish. Otherwise the work is queued on the executor.
     */
    public void checkLoginPlatform(final String ip, final int port, final int sslPort, LoginPlatformListener listener) {
        if (isLogin || isExecLogin) {
            if (listener != null) {
                listener.loginSuccess();
            }
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again on the executor thread because an earlier queued attempt may have
                // finished in the meantime. When isExecLogin is still set, the task returns
                // without calling the listener.
                if (isLogin) {
                    if (listener != null) {
                        listener.loginSuccess();
                    }
                    return;
                }
                if (isExecLogin) {
                    return;
                }
                // Cleared when this attempt fails or times out. After a success later calls return
                // early until exitPlatform clears it.
                isExecLogin = true;
                String deviceId = HsPlayerControl.getInstance().getDeviceName();

                String mIp = ip;
                int mSslPort = sslPort;
                int noSslPort = port;
                // Arguments are used as given when ip is non-empty; an empty ip switches to the
                // cached address and ports.
                if (TextUtils.isEmpty(mIp)) {
                    String cachedIp = StringCache.getInstance().queryCache(LAST_LOGIN_IP_KEY, "");
                    String cachedSslPort = StringCache.getInstance().queryCache(LAST_LOGIN_PORT_KEY, "0");
                    String cachedNoSslPort = StringCache.getInstance().queryCache(LAST_LOGIN_NO_SSL_PORT_KEY, "0");
                    try {
                        // A missing or unparsable cached port counts as 0.
                        mSslPort = Integer.valueOf(cachedSslPort);
                    } catch (Exception e) {
                        mSslPort = 0;
                        e.printStackTrace();
                    }
                    try {
                        noSslPort = Integer.valueOf(cachedNoSslPort);
                    } catch (Exception e) {
                        noSslPort = 0;
                        e.printStackTrace();
                    }
                    // Falls back to a fixed address and ports when no IP is cached or both cached
                    // ports are 0.
                    if (TextUtils.isEmpty(cachedIp) || (mSslPort == 0 && noSslPort == 0)) {
                        // 理论上支持的平台至少需要有一个登录端口，如果没有登录端口，则表示不支持
                        mIp = "203.0.113.10";
                        mSslPort = 45008;
                        noSslPort = 35008;
                    } else {
                        mIp = cachedIp;
                    }

                }

                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "android-" + getLoginPlatformName();
                }

                // When exactly one port is non-zero, the SSL mode follows it. When both are
                // non-zero, the mode from the cache or setSslEnable stands. Example: 45008 and
                // 35008 with SSL off logs in on 35008.
                if (mSslPort == 0 && noSslPort != 0) {
                    nowSslEnable = false;
                } else if (mSslPort != 0 && noSslPort == 0) {
                    nowSslEnable = true;
                }
                int isTls = nowSslEnable ? 1 : 0;

                loginIP = mIp;
                loginPort = isTls == 0 ? noSslPort : mSslPort;
                Context context = HsPlayerControl.getInstance().getApplicationContext();
                // Stays empty when the package lookup fails.
                String version = "";
                try {
                    version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NativeMediaPlayer.JniAppInit(mIp, loginPort, deviceId, version, getLoginPlatformName(), isTls);

                // Saved before waiting, so the chosen mode is remembered even when this attempt
                // fails.
                saveSslStatus(nowSslEnable);
                // Listener calls are posted to the main thread. After a success isExecLogin stays
                // set, so later calls return early.
                if (loginWait()) {
                    if (handler != null && listener != null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.loginSuccess();
                            }
                        });
                } else {
                    isExecLogin = false;
                    if (handler != null && listener != null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.loginError();
                            }
                        });
                }
            }
        });


    }

    /**
     * Shuts down the native side and clears both flags, so the next checkLoginPlatform performs a
     * full login; the pool's workers are left as they are.
     */
    public void exitPlatform() {
        NativeMediaPlayer.JniAppExit();
        NativeMediaPlayer.JniAppClassExist();
        isLogin = false;
        isExecLogin = false;
    }

    /**
     * notify wakes a single waiter; loginWait on the login executor is the only code that waits on
     * this lock.
     */
    private void expanLock() {
        synchronized (lock) {
            lock.notify();
        }
    }

    // 等待登录完成
    private boolean loginWait() {
        // Loops to absorb wake-ups that bring no login and recomputes the remaining time. Example:
        // woken after 5000 ms with isLogin false, it waits 15000 ms more, then returns false.
        try {
            long startTS = System.currentTimeMillis();
            long waitTS = LOCK_TIME_OUT;
            while (true) {
                synchronized (lock) {
                    lock.wait(waitTS);
                }
                if (isLogin) {
                    return true;
                }
                long progressTS = System.currentTimeMillis() - startTS;
                if (progressTS < LOCK_TIME_OUT) {
                    waitTS = LOCK_TIME_OUT - progressTS;
                } else {
                    return false;
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }
}
