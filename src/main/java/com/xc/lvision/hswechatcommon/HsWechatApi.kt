/*
 * Holds one lazily created WeChat IWXAPI for the process, registers the app id with it, and
 * listens for WeChat's refresh broadcast so the app can register again. getWechatApi calls init on
 * every access, so callers get a ready API without calling init first. destroy unregisters the
 * receiver through the weakly held context, detaches the API and resets the state, so the next
 * init starts over.
 */
package com.xc.lvision.hswechatcommon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.hs.smart.log.LogUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

object HsWechatApi {
    private var mIwxApi: IWXAPI? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null
    private var mContextWeakRef: WeakReference<Context>? = null
    fun init(context: Context) {
        // This guard makes init do nothing on repeat calls until destroy clears mIwxApi.
        if (mIwxApi == null) {
            LogUtils.d("初始化微信API")
            mIwxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true)
            mIwxApi?.registerApp(WECHAT_APP_ID)
            if (mBroadcastReceiver == null) {
                // Re-register the app whenever WeChat asks for a refresh
                mBroadcastReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        mIwxApi?.registerApp(WECHAT_APP_ID)
                    }
                }
                // From Android 13 the exported flag lets broadcasts from the separate WeChat app
                // reach this receiver; earlier versions get 0.
                val flag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_EXPORTED else 0
                context.registerReceiver(
                    mBroadcastReceiver,
                    IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                    flag
                )
            }
            mContextWeakRef = WeakReference(context)
        }
    }

    fun getWechatApi(context: Context): IWXAPI? {
        init(context)
        return mIwxApi
    }

    fun destroy() {
        if (mBroadcastReceiver != null) {
            LogUtils.d("清理上下文资源及广播接收者")
            if (mContextWeakRef != null) {
                val context = mContextWeakRef?.get()
                // If the context has already been collected, get returns null and unregistering is
                // skipped.
                context?.unregisterReceiver(mBroadcastReceiver)
            }
            mContextWeakRef?.clear()
            mContextWeakRef = null
        }
        mBroadcastReceiver = null
        mIwxApi?.detach()
        mIwxApi = null
    }
}
