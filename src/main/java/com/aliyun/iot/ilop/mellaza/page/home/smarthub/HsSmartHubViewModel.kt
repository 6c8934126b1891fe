/*
 * Holds the state for a smart hub screen and wraps two asynchronous platform steps as suspending
 * functions. waitLoginResult polls the PlatformManager login flag. loginBvPlatform registers a
 * native message listener, starts the player control and runs a countdown, and it resumes with
 * whichever outcome arrives first. deleteSmartHubIpc and devicePinToTop call LongSeHttp and report
 * through LiveData. A successful pin leads to requestSingleDeviceInfo, which reloads the hub's
 * channel list into mDevice and publishes it through mPinDeviceResult.
 */
package com.aliyun.iot.ilop.mellaza.page.home.smarthub

import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.fenlenia.lsplat.HsPlayerControl
import com.fenlenia.lsplat.btv.player.NativeHandler
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseApplication
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils
import com.xc.p2pVideo.NativeMediaPlayer
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class HsSmartHubViewModel : BaseViewModel() {
    var mDeviceId: String? = null
    var mEditMode = false
    var mDeleteChannelResultMD = MutableLiveData<String?>(null)
    val mPinDeviceResult = MutableLiveData<List<LongSeDevice>?>(null)
    var mDevice: LongSeDevice? = null
    var mAddChannel: Boolean? = null

    /**
     * Checks the flag up to 31 times, as checkNum runs from 30 down to 0, with one second between
     * checks. It resumes true as soon as login is seen, or false after about 31 seconds.
     */
    suspend fun waitLoginResult():Boolean = suspendCancellableCoroutine{
        launchBackgroundSuspend{
            var checkNum = 30
            while (checkNum >= 0) {
                if(PlatformManager.getInstance().isLogin){
                    LogUtils.d("PlatformManager.getInstance().isLogin:${PlatformManager.getInstance().isLogin} checkNum:$checkNum");
                    it.resume(true)
                    return@launchBackgroundSuspend
                }
                checkNum--;
                delay(1000)
            }
            it.resume(false)// 最后没登录成功
            return@launchBackgroundSuspend
        }
    }

    /**
     * The result comes from either the listener or the countdown loop below, whichever resumes the
     * continuation first.
     */
    suspend fun loginBvPlatform(userId:String): Boolean = suspendCancellableCoroutine {
        launchBackgroundSuspend{
            LogUtils.d("--开始登录BV:userName:$userId--")
            val listener = object :NativeHandler.NativeMsgListener{
                override fun onHandleMsg(msg: Message) {
                    // Only messages with this what code and a JniResponseBean payload whose type
                    // is "login" are acted on.
                    if(msg.what == 0x1e93) {//登录消息
                        if (msg.obj != null && msg.obj is JniResponseBean) {
                            LogUtils.d("Receive NativeHandler msg -> ${msg.obj}")
                            val bean:JniResponseBean = msg.obj as JniResponseBean
                            if(bean != null){
                                if("login" == bean.type){
                                    // Codes 200 through 205 are ignored, and the listener stays
                                    // registered for a later message.
                                    if(bean.responseCode in 200 until 206) {
                                        return
                                    }
                                    // Success needs both percent 100 and code 0. The isCompleted
                                    // check keeps this branch from resuming again after the
                                    // countdown has already finished the coroutine.
                                    if(bean.percent == 100 && bean.responseCode == 0) {//登录成功
                                        if(!it.isCompleted) {
                                            LogUtils.d("==BV登录成功--cancellableContinuation.resume(true)")
                                            it.resume(true)
                                        }else{
                                            LogUtils.d("==协程已完结")
                                        }
                                        NativeHandler.getInstance().removeHandleMsgListener(this);//移除
                                    }else if(bean.responseCode > 100) {//登录失败
                                        LogUtils.d("--BV登录失败--")
                                        it.resume(false)
                                        NativeHandler.getInstance().removeHandleMsgListener(this);//移除
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The listener is registered before the player is initialized, so a login message
            // raised during init can still be handled.
            NativeHandler.getInstance().addHandleMsgListener(listener)

            HsPlayerControl.getInstance().deviceName = userId
            HsPlayerControl.getInstance().init(BaseApplication.getInstance())
            NativeMediaPlayer.isCanShowLog = 0
            NativeMediaPlayer.JniEnableDebugLog(1);//日志
            // The range is fixed at 0..5 when the loop starts, so decrementing time does not
            // shorten it. Over six passes, time falls 5, 4, 3, 2, 1, 0. On the sixth pass, about
            // five seconds in, an unfinished login is resumed with false.
            var time = 6
            for (i in 0 until time) {
                time--
                if(it.isCompleted){
                    LogUtils.d("==协程已完结:$time")
                    NativeHandler.getInstance().removeHandleMsgListener(listener);//移除
                } else if(time <= 0){//倒计时结束
                    LogUtils.d("==倒计时结束，结束协程:resume false")
                    it.resume(false)
                    NativeHandler.getInstance().removeHandleMsgListener(listener);//移除
                }else{
                    LogUtils.d("==倒计时 $time")
                }
                delay(1000)
            }
        }
    }

    /**
     * The hub id comes from ipc.masterId and the channel id from ipc.deviceId. If either is null,
     * nothing is sent. On success the deleted channel id is posted; otherwise the server message
     * goes to mNetErrorMD.
     */
    fun deleteSmartHubIpc(ipc: LongSeDevice) {
        ipc.channel
        var masterDeviceId = ipc.masterId
        if (masterDeviceId != null) {
            var channelId = ipc.deviceId
            if (channelId != null) {
                showLoading()
                launch {
                    val result =
                        LongSeHttp.deleteDevice(masterDeviceId, listOf(channelId)).await()
                    dismissLoading()
                    if (result.success()) {
                        mDeleteChannelResultMD.postValue(channelId)
                    } else {
                        mNetErrorMD.postValue(result.msg)
                    }
                }
            }

        }
    }

    /**
     * On success the loading indicator stays visible, because requestSingleDeviceInfo shows it
     * again and dismisses it after the reload.
     */
    fun devicePinToTop(hsDevice: LongSeDevice) {
        val deviceId = hsDevice.deviceId
        if (deviceId != null) {
            showLoading()
            launch {
                val result = LongSeHttp.pinDeviceToTop(deviceId).await()
                if (result.success()) {
                    hsDevice.masterId?.run {
                        requestSingleDeviceInfo(this)
                    }
                } else {
                    dismissLoading()
                }
            }
        }

    }

    /**
     * Queries with a one-element id list and uses only the first entry of the response.
     */
    fun requestSingleDeviceInfo(smartHubDeviceId: String) {
        showLoading()
        launch {
            delay(500)
            val deviceList = mutableListOf<String>()
            deviceList.add(smartHubDeviceId)
            var deviceResponse = LongSeHttp.getHubIpcList(deviceList).await()
            dismissLoading()
            if (deviceResponse.success()) {
                val data = deviceResponse.data
                if ((data?.size ?: 0) > 0) {
                    val hsDeviceList: List<LongSeDevice>? = data!!.first()?.channel_list
                    if (hsDeviceList != null) {
                        hsDeviceList.forEach {
                            // Each returned channel is tagged with its hub id, which
                            // deleteSmartHubIpc later reads as masterId.
                            it.masterId = smartHubDeviceId
                        }
                        mDevice?.setIPCList(hsDeviceList.toMutableList())
                        mPinDeviceResult.postValue(mDevice?.deviceList)
                    }
                } else {
                    mDevice?.setIPCList(mutableListOf<LongSeDevice>())
                    mPinDeviceResult.postValue(mDevice?.deviceList)
                }
            }
        }
    }
}
