/*
 * Listens to native handler messages while Wi-Fi details are sent to a device, and resumes a
 * waiting coroutine with true once the device either reports on login that its Wi-Fi dropped or
 * acknowledges the Wi-Fi configuration; both paths also stop the WLAN broadcast and remove the
 * view model's message listener.
 */
package com.hs.devicepair.ui.viewmodel

import android.os.Message
import com.fenlenia.lsplat.btv.player.NativeHandler
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.hs.smart.log.LogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SendWifiToDeviceListener(
    private val mViewModel: HsDevicePairingViewModel,
    private val mCancellableContinuation: CancellableContinuation<Boolean>
) :
    NativeHandler.NativeMsgListener {

    override fun onHandleMsg(msg: Message?) {
        // Only JniResponseBean payloads with what 7827 are handled; anything else is ignored.
        if (msg == null || msg.what != 7827 || msg.obj == null || msg.obj !is JniResponseBean) return

        LogUtils.d("Receive NativeHandler msg -> ${msg.obj}")

        (msg.obj as JniResponseBean?)?.apply {
            if ("login" == this.type) {
                if (this.responseCode == 205) {
                    LogUtils.d("设备WiFi断开")
                    mViewModel.stopWlanBroadcast()
                    mCancellableContinuation.resume(true)
                    NativeHandler.getInstance().removeHandleMsgListener(mViewModel.mMsgListener)
                }
            } else if ("ap_wifi_config_res" == this.type) {
                LogUtils.d("设备已接收到WiFi信息")
                mCancellableContinuation.resume(true)
                NativeHandler.getInstance().removeHandleMsgListener(mViewModel.mMsgListener)
                mViewModel.stopWlanBroadcast()
            }
        }
    }
}
