/*
 * Restores a login to the btv cloud platform from connection details cached by an earlier session.
 * loginCloudPlatform reads the server IP, TCP port and HTTP port from StringCache and stops with a
 * log line if any of them is empty. Otherwise it parses the two ports and hands all three values
 * to PlatformManager.checkLoginPlatform, whose success and error callbacks are only logged.
 */
package com.fenlenia.lsplat;

import android.text.TextUtils;

import com.fenlenia.lsplat.btv.player.PlatformManager;
import com.fenlenia.lsplat.core.sapi.log.HSLog;
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache;

/**
 * btv平台登录
 *
 */

public class BVLoginManager {

    //上次登录服务的IP
    private static final String ServerIP_KEY = "http_req_server_ip";

    //上次登录的设备的tcp端口
    private static final String ServerTcpPort_KEY = "http_req_server_tcp_port";

    // 上次登录的http端口
    private static final String ServerPort_KEY = "http_req_server_port";

    private static final String Repoat_key = "videoRecordUrl";


    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final BVLoginManager ourInstance = new BVLoginManager();

    public static BVLoginManager getInstance() {
        return ourInstance;
    }

    private BVLoginManager() {
    }

    /**
     * 缓存的IP和端口都不为空时才去登录，否则只打印日志
     */
    public void loginCloudPlatform() {
        //获取上次登录的缓存信息
        String ndvrIP = StringCache.getInstance().queryCache(ServerIP_KEY, "");
        // The ports default to "0" rather than to an empty string, so when nothing is cached it is
        // the empty IP that triggers the early return below.
        String ndvrPort = StringCache.getInstance().queryCache(ServerPort_KEY, "0");
        String ndvrTcpPort = StringCache.getInstance().queryCache(ServerTcpPort_KEY, "0");
        if (TextUtils.isEmpty(ndvrIP) || TextUtils.isEmpty(ndvrPort) || TextUtils.isEmpty(ndvrTcpPort)) {
            HSLog.e("Btv Init loginCloudPlatform requestLocalIP result is empty");
            return;
        }

        try {
            // The argument order is IP, then TCP port, then HTTP port. A cached port such as "80a"
            // makes parseInt throw, and the catch below logs it instead of attempting a login.
            PlatformManager.getInstance().checkLoginPlatform(ndvrIP, Integer.parseInt(ndvrTcpPort), Integer.parseInt(ndvrPort), new PlatformManager.LoginPlatformListener() {

                @Override
                public void loginSuccess() {
                    HSLog.e("Btv Init loginCloudPlatform loginSuccess");
                }

                @Override
                public void loginError() {
                    HSLog.e("Btv Init loginCloudPlatform loginError");
                }
            });
        } catch (Exception e) {
            HSLog.e("Btv Init loginCloudPlatform requestLocalIP result parse error = " + e);
        }
    }

}
