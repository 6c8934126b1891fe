/*
 * Drives pairing a device with the account. Wi-Fi credentials reach the device over Bluetooth or a
 * native local session, then the server is polled until it reports the device bound, and naming,
 * password and smart hub steps follow. A six-digit random code in pairDeviceRandomCode is created
 * before credentials are sent, and it is hashed with the Wi-Fi password into the sign the poll
 * uses, so the code must exist before polling starts. Native replies arrive through NativeHandler
 * listeners, and suspending methods turn them into Boolean results. The simulated progress timer,
 * the bind-status poll and the online check run as separate jobs that stopPairJob ends together;
 * progress, success and failure are posted to mBindResultMD.
 */
package com.hs.devicepair.ui.viewmodel

import android.os.Message
import android.text.TextUtils
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.fenlenia.lsplat.btv.player.NativeHandler
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.hs.devicepair.BR
import com.hs.devicepair.R
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_CONFLICT
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_CONFLICT_OTHER
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_OFFLINE
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_OVERDUE
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_TIMEOUT
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_UNKNOWN
import com.hs.devicepair.ui.bean.CODE_BIND_PROGRESS
import com.hs.devicepair.ui.bean.CODE_BIND_SUCCESS
import com.hs.devicepair.ui.bean.HsDeviceBindResult
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseApplication
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.HsDevicePairQrCodeBean
import com.hs.smart.bean.HsSmartBindableIPC
import com.hs.smart.bean.LocalDevice
import com.hs.smart.bean.LocalDeviceWrapper
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.device.HsSimpleDeviceInfo
import com.hs.smart.bean.param.BindDeviceParam
import com.hs.smart.bean.response.HsSearchBindableIpCameraListResult
import com.hs.smart.device.api.HsDeviceRequest
import com.hs.smart.device.api.HsDeviceSettingCallback
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MD5Util
import com.hs.smart.util.bluetooth.HsBluetoothManager
import com.xc.p2pVideo.NativeMediaPlayer
import java.security.SecureRandom
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.text.toHexString
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Results from background coroutines are published with postValue, so any coroutine here can
 * report without switching to the main thread.
 */
class HsDevicePairingViewModel : BaseViewModel() {

    /**
     * Only canCheckPermission() reads it and only setCanCheckPermission() writes it.
     */
    private var canCheckPermission = true

    /**
     * Holds the devices kept by the model filter in queryLocalDevice. It is cleared at the start
     * of every query, so each posted list reflects one native scan, with duplicates collapsed by
     * LocalDevice's equals and hashCode.
     */
    private val mLocalDeviceSet = HashSet<LocalDevice>()

    //第一个定时器，用来识别进度
    private var mPairProgressJob: Job? = null
    /**
     * Polling job from startCheckDeviceStatus. stopPairJob cancels it, including from inside the
     * job itself after a successful bind.
     */
    private var mCheckBindJob: Job? = null
    private var mCheckDeviceBindStatusJob: Job? = null
    /**
     * Set by checkDeviceOnLineStatus and cancelled by stopPairJob together with the other timers.
     */
    private var mCheckDeviceOnLineStatusJob: Job? = null

    /**
     * initNativeListener installs its login and AP-result listener only while this is null.
     * sendWifiToDevice unregisters whatever is here and installs its own listener, and onCleared
     * unregisters the current one.
     */
    internal var mMsgListener: NativeHandler.NativeMsgListener? = null
    /**
     * Kept in a field so a new createDeviceSession call can unregister the previous session
     * listener before adding its own.
     */
    private var mCreateDeviceSessionListener: NativeHandler.NativeMsgListener? = null
    private var mMsgListeners = mutableListOf<NativeHandler.NativeMsgListener>()

    /**
     * Starts as null and is only set to true, by a successful bindDeviceByDeviceId; failures go to
     * mBindResultMD instead.
     */
    var mBindDeviceByIdResponse: MutableLiveData<Boolean?> = MutableLiveData(null)

    var mSmartHubBindableIpcListMD: MutableLiveData<MutableList<HsSmartBindableIPC>?> =
        MutableLiveData()

    //保存配网的设备绑定接口的随机数
    private var pairDeviceRandomCode: String? = null

    /**
     * Receives the path passed to getPathDelay after its half-second wait.
     */
    val mPathCallback: MutableLiveData<String> = MutableLiveData()

    val mBackgroundWhite: MutableLiveData<Boolean> = MutableLiveData()

    val mBackPress: MutableLiveData<Boolean> = MutableLiveData()

    var mSmartHubIPCSearchMode = 1

    /**
     * Stays -1 until set. getSimpleDeviceInfo sends query type 2 only when this is 5, and type 1
     * for every other value, including -1.
     */
    var mDeviceType: Int = -1

    val mSetDeviceNameResult: MutableLiveData<Boolean> = MutableLiveData()

    val mGuideClick: MutableLiveData<Boolean> = MutableLiveData()

    val mProgressMD: MutableLiveData<Int> = MutableLiveData()

    //绑定结果，通知页面
    val mBindResultMD = MutableLiveData<HsDeviceBindResult>()

    var bluetoothName = ""

    var userInputPwd = ""

    var userInputSsid = ""

    val deviceInfoLiveData = MutableLiveData<LongSeDevice>()

    /**
     * Sent to the native Wi-Fi call as an empty string while null.
     */
    private var wifiBSSID: String? = null

    /**
     * True only while a broadcast started by sendWifiToDevice with a non-zero pairMode has not
     * been stopped. It guards stopWlanBroadcast.
     */
    private var hasStartWlanBroadcast = false

    var backFromWifi = false

    var wifiSSID: String = ""
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.wifiSSID)
        }

    var wifiPassWord: String = ""
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.wifiPassWord)
        }

    //绑定成功的设备ID
    var mBoundDeviceDeviceId: String? = null
        /**
         * Filled in when the bind-status poll succeeds. checkDeviceOnLineStatus, bindSmartHub,
         * bindSmartHubIpcLocal and bindSmartHubIpcRemote skip their work while it is null, and
         * handleBindExceptionResult then takes the other-account branch.
         */
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.mBoundDeviceDeviceId)
        }


    private var checkTimes = 0

    /**
     * With 0, sendWifiToDevice sends type 0 and leaves the broadcast flag off; any other value
     * sends type 1 and marks a broadcast as started.
     */
    var pairMode: Int = 0

    /**
     * Each pattern is applied with find(), so one matching character anywhere counts for its
     * class. Only the ten symbols listed in characterPattern count as special characters.
     */
    var numberPattern = Pattern.compile("\\d")
    var upperCase = Pattern.compile("[A-Z]")
    var lowerCase = Pattern.compile("[a-z]")
    var characterPattern = Pattern.compile("[!@#\$%^&*()]")

    var mDevicePassword: String? = null
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.mDevicePassword)
            // The rule depends on mSimpleDeviceInfo at the moment of assignment. Loading device
            // info later does not re-run the check, so getSimpleDeviceInfo has to finish before
            // the password is entered.
            if (mSimpleDeviceInfo?.is_bind == true) {
                // For an already bound device, any non-empty password passes.
                mDevicePasswordRuleChecked = !value.isNullOrEmpty()
            } else {
                // A new password needs 8 to 32 characters and at least two of four classes: digit,
                // uppercase, lowercase, listed symbol. Example: "abcdefgh" has one class and
                // fails, "abcdefg1" has two and passes, and "abcdefg-" fails because '-' is not
                // listed.
                if (value.isNullOrEmpty() || value.length !in 8..32) {
                    mDevicePasswordRuleChecked = false
                } else {
                    var count = 0
                    // mDevicePassword.toString() reads the field just assigned, so it matches
                    // value here.
                    if (numberPattern.matcher(mDevicePassword.toString()).find()) count += 1
                    if (upperCase.matcher(mDevicePassword.toString()).find()) count += 1
                    if (lowerCase.matcher(mDevicePassword.toString()).find()) count += 1
                    if (characterPattern.matcher(mDevicePassword.toString())
                            .find()
                    ) count += 1
                    mDevicePasswordRuleChecked = count >= 2
                }
            }
        }

    var mSimpleDeviceInfoMD: MutableLiveData<HsSimpleDeviceInfo?> = MutableLiveData(null)
    /**
     * Holds the same object as the last post to mSimpleDeviceInfoMD, but it is set synchronously,
     * so the password setter can read it without observing LiveData.
     */
    var mSimpleDeviceInfo: HsSimpleDeviceInfo? = null

    /**
     * Written only by the mDevicePassword setter in this class.
     */
    @get:Bindable
    var mDevicePasswordRuleChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.mDevicePasswordRuleChecked)
        }

    var showToolbar: Boolean = true
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.showToolbar)
        }
    var mDeviceOnLineStatusMD: MutableLiveData<Int> = MutableLiveData()

    /**
     * Loop flag for local search. Both query methods set it, stopQueryLocalDevice and onCleared
     * clear it, and queryLocalDevice reads it before scheduling a retry.
     */
    internal var searchLocalDevice = true
    var mLocalDeviceMD: MutableLiveData<MutableList<LocalDevice>> = MutableLiveData()

    var mApnSetting: Boolean = false

    var camIpAddress: String? = null
    var camPort: Int? = null
    var mSmartHubDeviceId: String? = null

    var mShowGuild = false

    var startScan = false

    var mDeviceConfirmCode: Int? = null

    var mBindFailMsg: String? = null

    fun canCheckPermission(): Boolean {
        return canCheckPermission
    }

    fun setCanCheckPermission(can: Boolean) {
        canCheckPermission = can
    }

    /**
     * Example: getPathDelay("x") shows loading, waits 500 ms, hides loading and then posts "x" to
     * mPathCallback.
     */
    fun getPathDelay(path: String) {
        showLoading()
        launch {
            delay(500L)
            dismissLoading()
            mPathCallback.postValue(path)
        }
    }

    /**
     * Registration happens only while mMsgListener is null, but callback runs synchronously on
     * every call, whether or not a listener was added.
     */
    private fun initNativeListener(callback: () -> Unit) {
        if (mMsgListener == null) {
            mMsgListener = NativeHandler.NativeMsgListener {
                // Only messages with what 7827 that carry a JniResponseBean are handled;
                // everything else is ignored.
                if (it.what == 7827 && it.obj != null && it.obj is JniResponseBean) {
                    LogUtils.d("Receive NativeHandler msg -> ${it.obj}")
                    (it.obj as JniResponseBean)?.let { response ->
                        if ("login" == response.type) {//登录
                            // Polling starts from this event, so startCheckDeviceStatus builds its
                            // sign from the random code current at this moment.
                            if (response.responseCode == 205) {
                                LogUtils.d("设备WiFi断开")
                                stopWlanBroadcast()
                                //查询绑定状态
                                startCheckDeviceStatus()
                            }
                        } else if ("ap_wifi_config_res" == response.type) {//AP热点配网结果
                            LogUtils.d("设备已接收到WiFi信息")
                            stopWlanBroadcast()
                        }
                    }
                }
            }
            NativeHandler.getInstance().addHandleMsgListener(mMsgListener)
        }
        callback()
    }

    /**
     * True from startPairProgress until stopPairJob clears the job, which happens on timeout and
     * on success.
     */
    fun inBindingProgress(): Boolean {
        return mPairProgressJob != null
    }

    /**
     * 第一个定时器，用来模拟进度
     */
    fun startPairProgress() {
        // Cancelling first means a restart begins again at 0 instead of running two counters.
        mPairProgressJob?.cancel()
        mPairProgressJob = null
        mPairProgressJob = launch {
            // Posts progress 0 through 99, one value per second, so about 100 seconds pass before
            // the timeout result is posted.
            repeat(100) {
                if (it < 100) {
                    mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_PROGRESS, it, "progress"))
                }
                delay(1000L)
            }
            // Reached only if the job is not cancelled first. The stopPairJob call also cancels
            // the bind-status poll and the online check, so a timeout ends all of them.
            mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_FAIL_TIMEOUT, 100, "timeout"))
            stopPairJob()
        }
    }

    /**
     * 这个是模拟进度的定时器，必须和其他定时器同时结束
     */
    fun stopPairJob() {
        // Cancelling the running coroutine from inside it, as the timeout and success paths do,
        // stops it at its next suspension point. Nulling the fields makes inBindingProgress return
        // false.
        mPairProgressJob?.cancel()
        mPairProgressJob = null
        mCheckBindJob?.cancel()
        mCheckBindJob = null
        mCheckDeviceOnLineStatusJob?.cancel()
        mCheckDeviceOnLineStatusJob = null
    }

    /**
     * 第二个定时器，用来检测设备绑定状态，每5秒检测一次，最多100次
     */
    fun startCheckDeviceStatus() {
        mCheckBindJob?.cancel()
        mCheckBindJob = null
        mCheckBindJob = launch {
            // The sign is computed once, when polling starts, from the current wifiPassWord and
            // pairDeviceRandomCode. The code must already come from generateRandomCode; otherwise
            // Kotlin string concatenation appends the text "null". Later changes to either value
            // do not affect this poll.
            val sign = MD5Util.getMD5Encoding((wifiPassWord + pairDeviceRandomCode)).uppercase(Locale.getDefault())
            // Waits 5 s before each request, for up to 100 requests (about 500 s). A failed or
            // not-yet-bound response just moves on to the next round. When startPairProgress runs
            // alongside, its 100 s timeout cancels this loop first.
            repeat(100) {
                delay(5000L)
                val bindDeviceStatusResponse = LongSeHttp.checkDeviceBindStatus(sign).await()
                // bind_status 1 is the only value treated as bound. The id is stored before the
                // success result is posted, so its observers can already read
                // mBoundDeviceDeviceId.
                if (bindDeviceStatusResponse.success() && bindDeviceStatusResponse.data?.bind_status == 1) {//恭喜你，绑定成功
                    mBoundDeviceDeviceId = bindDeviceStatusResponse.data?.device_id
                    //刷新APP首页的设备列表
                    EventBus.getDefault().post(EventResult.getResult("refresh_home", EventResult.RESULT_SUCCESS, ""))
                    //通知绑定结束，绑定成功
                    mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_SUCCESS, 100, "success"))
                    // This cancels the job running this loop, so the repeat ends at the next delay
                    // and success is posted only once.
                    stopPairJob()
                }
            }
        }
    }

    /**
     * Does nothing while no bound device id exists. The job is kept so stopPairJob can cancel it;
     * the three-argument checkDeviceOnLineStatus it calls is a separate function.
     */
    fun checkDeviceOnLineStatus(times: Int) {
        val deviceId = mBoundDeviceDeviceId
        if (deviceId != null) {
            mCheckDeviceOnLineStatusJob = launch {
                checkDeviceOnLineStatus(this@HsDevicePairingViewModel, times, deviceId)
            }
        }
    }


    /**
     * 连接蓝牙设备，通过蓝牙发送wifi密码
     */
    fun connectBleAndConfig() {
        // A fresh code replaces pairDeviceRandomCode here, so startCheckDeviceStatus must start
        // after this call for its sign to use the code sent to the device.
        val randomCode = generateRandomCode()

        // Calls are chained on the manager: Wi-Fi payload, target Bluetooth name, retry counter
        // reset, then connect. bluetoothName must be set beforehand.
        HsBluetoothManager.getInstance()
            .setWifiBean(
                HsDevicePairQrCodeBean(
                    wifiSSID,
                    wifiPassWord,
                    randomCode,
                    LoginHandler.getUserId()

                )
            )
            .setConnectBluetoothName(bluetoothName)
            .clearRetryTimes()
            .connectBluetoothDevice()
    }

    /**
     * 告诉服务端通过设备ID绑定设备
     */
    fun bindDeviceByDeviceId(deviceId: String) {
        // Only the device id is filled in.
        val param = BindDeviceParam(0, deviceId, null, null, null, null, null)
        launch {
            showLoading()
            // On failure, the code and message go to handleBindExceptionResult, whose own-account
            // check uses mBoundDeviceDeviceId rather than the deviceId argument.
            val bindResponse = LongSeHttp.bindDevice(param).await()
            dismissLoading()
            if (bindResponse.success()) {//恭喜你，绑定成功
                mBindDeviceByIdResponse.postValue(true)
                mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_SUCCESS, 100, ""))
            } else {
                handleBindExceptionResult(bindResponse.code, bindResponse.msg)
            }
        }
    }

    internal fun handleBindExceptionResult(responseCode: Int, responseMessage: String?) {
        // Maps server codes to result codes. 2027 and 2142 give 400 when the device is in this
        // account's cached list, otherwise 900. 2184 gives 600, 2141 gives 300, and anything else
        // gives 700. The 2027 and 2142 branches give 900 when mBoundDeviceDeviceId is null.
        when (responseCode) {
            2027 -> {
                //查询设备信息，看是否绑定的是自己的设备
                if (mBoundDeviceDeviceId?.let { isThisAccountBind(it) } == true) {//绑定自己的设备
                    mBindResultMD.postValue(
                        HsDeviceBindResult(
                            CODE_BIND_FAIL_CONFLICT,
                            100,
                            responseMessage
                        )
                    )
                } else {//绑定到其他账号的设备
                    mBindResultMD.postValue(
                        HsDeviceBindResult(
                            CODE_BIND_FAIL_CONFLICT_OTHER,
                            100,
                            responseMessage
                        )
                    )
                }
            }

            2142 -> {
                //查询设备信息，看是否绑定的是自己的设备
                if (mBoundDeviceDeviceId?.let { isThisAccountBind(it) } == true) {//绑定自己的设备
                    mBindResultMD.postValue(
                        HsDeviceBindResult(
                            CODE_BIND_FAIL_CONFLICT,
                            100,
                            responseMessage
                        )
                    )
                } else {//绑定到其他账号的设备
                    mBindResultMD.postValue(
                        HsDeviceBindResult(
                            CODE_BIND_FAIL_CONFLICT_OTHER,
                            100,
                            responseMessage
                        )
                    )
                }
            }

            2184 -> {
                mBindResultMD.postValue(
                    HsDeviceBindResult(
                        CODE_BIND_FAIL_OVERDUE,
                        100,
                        responseMessage
                    )
                )
            }

            2141 -> {
                mBindResultMD.postValue(
                    HsDeviceBindResult(
                        CODE_BIND_FAIL_OFFLINE,
                        100,
                        responseMessage
                    )
                )
            }

            else -> {//其他错误
                mBindResultMD.postValue(
                    HsDeviceBindResult(
                        CODE_BIND_FAIL_UNKNOWN,
                        100,
                        responseMessage
                    )
                )
            }
        }
    }

    /**
     * Linear scan of the cached device list that returns on the first id match. An empty or
     * outdated cache yields false, which routes conflicts to the other-account result.
     */
    fun isThisAccountBind(deviceId: String): Boolean {
        val list = DeviceCaches.getInstance().deviceList
        list.forEach {
            if (it.getDeviceId() == deviceId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns immediately while bind4gDeviceTask runs in a new coroutine.
     */
    fun startBind4gDevice(deviceId: String) {
        launch {
            bind4gDeviceTask(deviceId)
        }
    }

    fun getSimpleDeviceInfo(deviceId: String) {
        launch {
            showLoading()
            // Example: mDeviceType 5 sends type 2; 0, -1 or any other value sends type 1.
            val type = if (mDeviceType == 5) {
                2
            } else {
                1
            }
            val response = LongSeHttp.getDeviceSimpleInfo(type, deviceId).await()
            dismissLoading()
            if (response.success()) {
                // A successful response without data is shown as a retry tip in a dialog instead
                // of being stored, so mSimpleDeviceInfo keeps its previous value.
                if (response.data == null) {
                    mNetErrorShowInDialogMD.postValue(BaseApplication.getInstance().getString(R.string.hs_device_connect_failed_retry_tips))
                } else {
                    mSimpleDeviceInfo = response.data
                    mSimpleDeviceInfoMD.postValue(response.data)
                }
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    /**
     * 生成的是6位的数据
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun generateRandomCode(): String {
        // Int.toHexString gives eight lowercase hex digits. nextInt(16777215) returns 0 to
        // 16777214, so the first two digits are always "00" and substring(2) keeps six. Example:
        // 11259375 gives "00abcdef", kept as "abcdef"; 10 gives "0000000a", kept as "00000a".
        pairDeviceRandomCode = SecureRandom().nextInt(16777215).toHexString().substring(2)
        LogUtils.d("生成随机数：$pairDeviceRandomCode")
        // The stored code is read both by the device payload and by the bind-status sign, so a
        // poll started before a later call keeps the older code in its sign.
        return pairDeviceRandomCode!!
    }

    /**
     * 创建设备会话 - 用于传输wifi密码
     */
    suspend fun createDeviceSession(localDevice: LocalDevice): Boolean = suspendCancellableCoroutine {
        // Ensures at most one listener added by this method is registered at a time.
        if (mCreateDeviceSessionListener != null) {
            NativeHandler.getInstance().removeHandleMsgListener(mCreateDeviceSessionListener)
        }
        mCreateDeviceSessionListener = object : NativeHandler.NativeMsgListener {
            override fun onHandleMsg(msg: Message) {
                if (msg.what == 7827 && msg.obj != null && msg.obj is JniResponseBean) {
                    LogUtils.d("Receive NativeHandler msg -> ${msg.obj}")
                    (msg.obj as JniResponseBean)?.let { response ->
                        if ("session_status" == response.type) {
                            if (response.responseCode == 0) {//创建会话成功
                                LogUtils.d("创建会话成功")
                                NativeHandler.getInstance().removeHandleMsgListener(mCreateDeviceSessionListener)
                                it.resume(true)
                            } else {
                                LogUtils.d("创建会话失败")
                                it.resume(false)
                                NativeHandler.getInstance().removeHandleMsgListener(mCreateDeviceSessionListener)
                            }
                        }
                    }
                }
            }
        }
        // The listener is registered before the command is sent, so a reply that arrives right
        // after the native call is not missed.
        NativeHandler.getInstance().addHandleMsgListener(mCreateDeviceSessionListener)

        //START CreateDeviceSession
        val cmd =
            "{\"dev_local_ip\":" + JSONObject.quote(localDevice.dev_local_ip) + "," +
                    "\"dev_local_port\":" + localDevice.dev_local_port + "," +
                    "\"device_id\":" + JSONObject.quote(localDevice.dev_local_ip + ":" + localDevice.dev_local_port) + "," +
                    "\"dev_username\":\"\"," +
                    "\"dev_passwd\":\"\", " +
                    "\"cmd\":\"cmd_play_live_video\"," +
                    "\"channels\":[0]," +
                    "\"stream_type\":[1], " +
                    "\"smart_play\":1, " +
                    "\"pwd_encrypt\":0}"

        // The JSON quotes the IP with JSONObject.quote, sets its device_id field to the IP and
        // port joined by a colon, and sends empty credentials with pwd_encrypt 0. The native
        // request itself is addressed by localDevice.device_id.
        NativeMediaPlayer.JniSendLocalJsonReqToPlatformV2(localDevice.device_id, cmd)
    }

    /**
     * 发送wifi密码到设备
     */
    suspend fun sendWifiToDevice(localDevice: LocalDevice): Boolean = suspendCancellableCoroutine { continuation ->
        launchBackground {
            // The whole flow runs in a background coroutine, and the outer continuation resumes
            // from here or from the native listener. SSID and password are copied to locals first,
            // so later edits do not change what is sent.
            val wifiSSID = wifiSSID
            val wifiPassWord = wifiPassWord
            // A new code replaces pairDeviceRandomCode before sending, so the bind-status sign
            // must be built after this point.
            generateRandomCode()

            LogUtils.d("创建会话")
            // Suspends until the session result; only a true result goes on to send Wi-Fi.
            val createDeviceSessionResult = createDeviceSession(localDevice)

            if (createDeviceSessionResult) {
                LogUtils.d("发送WiFi")

                var type: Int

                // Setting the flag for a non-zero pairMode is what lets stopWlanBroadcast call the
                // native stop later.
                if (pairMode == 0) {
                    hasStartWlanBroadcast = false
                    type = 0
                } else {
                    hasStartWlanBroadcast = true
                    type = 1
                }

                // The log masks the password as ***; every other argument is logged as is.
                LogUtils.d("NativeMediaPlayer.JniSendWifiInfo($wifiSSID, $wifiBSSID ?: \"\", ***, $pairDeviceRandomCode, \"${localDevice.dev_local_ip}:${localDevice.dev_local_port}\", ${LoginHandler.getUserId()}, $type)\n")

                // Replacing mMsgListener unregisters any listener installed by initNativeListener,
                // so its login and AP-result handling stops. The field stays non-null afterwards,
                // so a later initNativeListener call skips registration.
                if (mMsgListener != null) {
                    NativeHandler.getInstance().removeHandleMsgListener(mMsgListener)
                }
                mMsgListener = object : NativeHandler.NativeMsgListener {
                    override fun onHandleMsg(msg: Message) {
                        if (msg.what == 7827 && msg.obj != null && msg.obj is JniResponseBean) {
                            LogUtils.d("Receive NativeHandler msg -> ${msg.obj}")
                            val response = msg.obj as JniResponseBean
                            // A response of any type with code 0 resolves true. A non-zero code
                            // resolves false. Both remove this listener.
                            if (response.responseCode == 0) {//移除
                                NativeHandler.getInstance().removeHandleMsgListener(mMsgListener)
                                continuation.resume(true)
                            } else {
                                NativeHandler.getInstance().removeHandleMsgListener(mMsgListener)
                                continuation.resume(false)
                            }
                        }
                    }
                }
                // Registered before JniSendWifiInfo, so an immediate reply is caught.
                NativeHandler.getInstance().addHandleMsgListener(mMsgListener)
                NativeMediaPlayer.JniSendWifiInfo(
                    wifiSSID,
                    wifiBSSID ?: "",
                    wifiPassWord,
                    pairDeviceRandomCode,
                    localDevice.dev_local_ip + ":" + localDevice.dev_local_port,
                    LoginHandler.getUserId(),
                    type
                )
            } else {
                // Session creation failed. The caller posts result 700 with progress 0.
                continuation.resume(false)
            }
        }
    }

    /**
     * 查询第一台可用设备
     * callback：回调
     */
    fun queryFirstLocalDevice(callback: (LocalDevice) -> Unit) {
        // Setting the flag before the background task starts overrides an earlier
        // stopQueryLocalDevice call.
        searchLocalDevice = true
        launchBackground {
            queryFirstLocalDeviceTask(callback,this@HsDevicePairingViewModel)
        }
    }

    /**
     * Only clears the flag. A native query already in progress finishes, and the loop stops at its
     * next check.
     */
    fun stopQueryLocalDevice() {
        searchLocalDevice = false
    }

    /**
     * 查询局域网内的设备
     * deviceModel：设备型号，用来过滤查询到的设备
     * 如果loop=true，查询不到的情况下，3s以后再执行
     */
    fun queryLocalDevice(loop: Boolean, vararg deviceModel: String) {
        LogUtils.d("开始查询局域网设备，设备类型：${Arrays.toString(deviceModel)}")
        searchLocalDevice = true
        // Runs again on every retry, since each retry calls this method anew.
        mLocalDeviceSet.clear()
        launchBackground {
            val localDeviceJsonStr = NativeMediaPlayer.JniGetLocalDevices()
            // dismissLoading runs after every native scan, including each retry.
            dismissLoading()
            if (!TextUtils.isEmpty(localDeviceJsonStr)) {
                val localDeviceWrapper = GsonUtil.jsonToObject(localDeviceJsonStr, LocalDeviceWrapper::class.java)
                // If the native string is non-empty but has no devices list, nothing is posted and
                // no retry follows.
                if (localDeviceWrapper?.devices != null) {
                    localDeviceWrapper.devices.forEach {
                        LogUtils.d("搜索到局域网设备：$it")
                        // DEVICE_TYPE is uppercased with the default locale and then matched
                        // exactly, so models must be passed in uppercase. Example: a device
                        // reporting "abc" matches model "ABC" but not "abc".
                        if (deviceModel.contains(it.DEVICE_TYPE.uppercase(Locale.getDefault()))) {
                            mLocalDeviceSet.add(it)
                        }
                    }
                    // Posts a copy of the set, even if filtering left it empty, then cancels this
                    // coroutine. Any parsed scan ends the search, with no retry for an empty
                    // filtered list.
                    mLocalDeviceMD.postValue(mLocalDeviceSet.toMutableList())
                    this.cancel()
                }
            } else {
                // Retries only on an empty native result. The flag is read before the 3 s wait,
                // and the recursive call launches a new coroutine rather than looping in this one.
                if (searchLocalDevice && loop) {//如果需要循环，每隔3s执行一次
                    delay(3 * 1000)
                    queryLocalDevice(true, *deviceModel)
                }
            }
        }
    }

    /**
     * 局域网配网 - 停止广播wifi信息
     */
    fun stopWlanBroadcast() {
        // The flag guard lets both the login 205 path and the AP-result path call this, while the
        // native stop runs only once per broadcast.
        if (hasStartWlanBroadcast) {
            LogUtils.d("停止广播配网信息")
            NativeMediaPlayer.JniStopBroadcastWifiInfo()
            hasStartWlanBroadcast = false
        }
    }

    /**
     * Stops the local search loop and unregisters the listener held in mMsgListener.
     */
    override fun onCleared() {
        super.onCleared()
        searchLocalDevice = false
        if (mMsgListener != null) {
            NativeHandler.getInstance().removeHandleMsgListener(mMsgListener)
        }
    }

    /**
     * Loading is shown on the calling thread before the background task starts. isSmartHubChannel
     * defaults to false and is passed through unchanged.
     */
    fun getDeviceInfo(deviceId: String, isSmartHubChannel: Boolean? = false) {
        showLoading()
        launchBackground {
            getDeviceInfoTask(deviceId, isSmartHubChannel)
        }
    }

    fun setDeviceName(deviceId: String, deviceName: String) {
        launch {
            showLoading()
            val response = LongSeHttp.setDeviceName(deviceId, deviceName).await()
            dismissLoading()
            if (response.success()) {
                // Only the cache entry of the device just bound is renamed locally. For any other
                // id the server is updated but the cached name stays, and true is posted either
                // way.
                DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)?.let {
                    if (mBoundDeviceDeviceId == it.getDeviceId()) {
                        it.setDeviceName(deviceName)
                    }
                }
                mSetDeviceNameResult.postValue(true)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    /**
     * Nothing happens, not even the loading indicator, until mBoundDeviceDeviceId is set. The work
     * goes to the three-argument bindSmartHub.
     */
    fun bindSmartHub(bindType: Int, deviceName: String?) {
        val deviceId = mBoundDeviceDeviceId
        if (deviceId != null) {
            showLoading()
            launch {
                bindSmartHub(bindType, deviceId, deviceName)
            }
        }
    }

    fun searchBindableIpcListFromSmartHub() {
        // Without mSmartHubDeviceId, or if getInstance() returns null, no request is made and
        // nothing is posted.
        mSmartHubDeviceId?.let {
            HsDeviceRequest.getInstance()
                ?.searchBindableIpCamera(it, object :
                    HsDeviceSettingCallback<HsSearchBindableIpCameraListResult> {
                    override fun onSuccess(data: HsSearchBindableIpCameraListResult?) {
                        // cameraList is posted as null when the callback delivers null data.
                        mSmartHubBindableIpcListMD.postValue(data?.cameraList)
                    }

                    override fun onFailed(error: String?) {
                        // Falls back to the generic network error string when the error text is
                        // null.
                        mNetErrorMD.postValue(
                            error ?: BaseApplication.getInstance()
                                .getString(R.string.hs_network_error)
                        )
                    }
                })
        }
    }

    fun bindSmartHubIpcLocal() {
        launch {
            // Needs both the smart hub id and the bound device id; if either is missing, the
            // coroutine ends without posting anything.
            mSmartHubDeviceId?.let { smartHubDeviceId ->
                mBoundDeviceDeviceId?.let { deviceId ->
                    HsSmartBindableIPC().apply {
                        this.deviceId = deviceId
                        // The qualified this is required because, inside apply, an unqualified
                        // camIpAddress or camPort would name the camera object's own properties.
                        camIpAddress = this@HsDevicePairingViewModel.camIpAddress
                        camPort = this@HsDevicePairingViewModel.camPort
                    }.also {
                        HsDeviceRequest.getInstance()?.bindIpCameraToSmartHub(
                            smartHubDeviceId, it,
                            BindSmartHubIpcLocalCallback(this@HsDevicePairingViewModel)
                        )
                    }
                }
            }
        }
    }

    fun bindSmartHubIpcRemote() {
        launch {
            // Both ids are checked before the loading indicator appears, so a missing id returns
            // silently.
            val smartHubDeviceId = mSmartHubDeviceId ?: return@launch
            val deviceId = mBoundDeviceDeviceId ?: return@launch
            showLoading()
            val response = LongSeHttp.bindSmartHubIpcRemote(
                smartHubDeviceId,
                listOf(deviceId)
            ).await()
            dismissLoading()
            if (response.success()) {
                mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_SUCCESS, 100, ""))
            } else {
                // Failures go to mNetErrorMD, not mBindResultMD, so bind-result observers see only
                // the success case from this method.
                mNetErrorMD.postValue(response.msg)
            }
        }
    }
}
