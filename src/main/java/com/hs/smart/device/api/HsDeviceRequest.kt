/*
 * Builds configuration and control requests for cached devices, hubs and their channels, sends
 * them to the platform layer, and maps numeric SDK error codes to text. Nearly every public
 * operation wraps its arguments in a parameter bean and calls the TypeToken-based send. That send
 * resolves the device in DeviceCaches, chooses the channel and target id, serializes a common
 * envelope and hands it to PlatformManager with a listener typed for the reply. setApplication and
 * setUser fill state that send reads, so they belong before the first request. ptzAction alone
 * skips send and goes straight to NativeMediaPlayer, while the deprecated builders assemble older
 * httpSDKParam JSON by hand.
 */
package com.hs.smart.device.api

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.hs.smart.bean.HsDevicePresetParam
import com.hs.smart.bean.HsSmartBindableIPC
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.common.ControlParam
import com.hs.smart.bean.common.HsDeviceRequestCommonParam
import com.hs.smart.bean.device.DeviceWifiItem
import com.hs.smart.bean.device.HsDeviceAddPtzParam
import com.hs.smart.bean.device.HsDeviceDeletePtzParam
import com.hs.smart.bean.device.config.SetAlarmLanguageParam
import com.hs.smart.bean.device.config.SetCustomAudioParam
import com.hs.smart.bean.param.EmptyParam
import com.hs.smart.bean.param.FormatDeviceStorageParam
import com.hs.smart.bean.param.HsDeleteSmartHubIpcParam
import com.hs.smart.bean.param.HsDeleteWatchPositionParam
import com.hs.smart.bean.param.HsModifyDevicePasswordParam
import com.hs.smart.bean.param.HsWatchPositionParam
import com.hs.smart.bean.param.LensActionLinkParam
import com.hs.smart.bean.param.RecordDaysParam
import com.hs.smart.bean.param.SyncDeviceTime
import com.hs.smart.bean.param.WiFiListWrapper
import com.hs.smart.bean.response.AddPtzParamResponse
import com.hs.smart.bean.response.FormatDis
import com.hs.smart.bean.response.HsSearchBindableIpCameraListResult
import com.hs.smart.bean.response.RecordDaysResponse
import com.hs.smart.bean.response.nvr.NVRHttpSDKParamData
import com.hs.smart.device.R
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.MultiLanguageUtil
import com.xc.p2pVideo.NativeMediaPlayer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HsDeviceRequest {

    /**
     * Read only by send, to resolve the localized failure message when no device is cached. While
     * it is null, that failure is reported with an empty string.
     */
    private var mApplication: Application? = null

    /**
     * Copied into every envelope that send builds, as the last argument of
     * HsDeviceRequestCommonParam. It stays null until setUser runs. ptzAction does not use it and
     * takes the user from the device instead.
     */
    private var mUser: String? = null

    /**
     * Stores the application for later string lookups. The class is used through a shared
     * instance, so the last caller's application is the one kept.
     */
    fun setApplication(application: Application) {
        mApplication = application
    }

    /**
     * Replaces the user placed in later envelopes. Requests already sent keep the old value,
     * because send turns the envelope into JSON at call time.
     */
    fun setUser(user: String) {
        mUser = user
    }

    /**
     * Overload for plain response classes: it wraps the Class in a TypeToken and defers to the
     * generic send, so both overloads share one lookup and dispatch path. Its bound RESPONSE : Any
     * rules out nullable response types, which the TypeToken overload allows.
     */
    fun <PARAM, RESPONSE : Any> send(
        deviceId: String,
        param: PARAM,
        clazz: Class<RESPONSE>,
        action: Int,
        callback: HsDeviceSettingCallback<RESPONSE>,
        cmd: String
    ) {
        send(deviceId, param, TypeToken.get(clazz), action, callback, cmd)
    }

    /**
     * Resolves routing for deviceId, then hands the request off; the result comes back only
     * through callback. That happens via onFailed here when the device is unknown, or through the
     * response listener otherwise. cmd selects get or set, action selects the operation, and param
     * becomes the payload, which may be null or Unit.
     */
    fun <PARAM, RESPONSE : Any?> send(
        deviceId: String,
        param: PARAM,
        typeToken: TypeToken<RESPONSE>,
        action: Int,
        callback: HsDeviceSettingCallback<RESPONSE>,
        cmd: String
    ) {
        // Starts as the caller's id. Only a channel device swaps it for its master's id, because
        // channel requests are addressed to the master.
        var realDeviceId: String? = deviceId
        // A miss in the cache leaves device null, which leaves channelId null below and ends the
        // call in onFailed without sending anything.
        val device: LongSeDevice? = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)

        // Every branch that runs for a cached device assigns a value, so a null here afterwards
        // means only a cache miss.
        var channelId:Int? = null
        // Sent as 1 or 0 in the first argument of deviceSettingRequest. Unknown devices return
        // early, so this default never reaches that call for them.
        var isBatteryDevice = 0
        if (device!=null){
            device.channel
            // Hub 使用 -1，通道设备通过主设备发送
            if (device.isHub()) {
                channelId = -1
            } else if (device.isChannel()) {
                channelId = device.channel
                realDeviceId = device.masterId
            }else{
                // Devices that are neither hub nor channel address channel 0. Example: a channel
                // device with channel 3 and masterId "M1" goes out as channel 3 to "M1". A hub
                // goes out as channel -1 to its own id.
                channelId = 0
            }
            // The battery flag comes from the looked-up device even for channels, whose request is
            // addressed to the master.
            isBatteryDevice = if (device.isBatteryDevice()) 1 else 0
        }
        // Example: an id with no cached device reaches this check with channelId null. The
        // callback then gets the hs_common_device_param_exception string, or "" if setApplication
        // was never called, and nothing is sent.
        if (channelId == null) {
            callback.onFailed(mApplication?.getString(R.string.hs_common_device_param_exception) ?: "")
            return
        }
        // realDeviceId can be null here only when a channel device has no masterId, and then
        // nothing below runs.
        if (realDeviceId!=null){
            // Pairs the operation code with its payload. The payload is not inspected here, so
            // null (getDeviceWifi, reboot by id) and Unit (reboot by device) pass through
            // unchanged to serialization.
            val controlParam = ControlParam(action, param)
            // The two empty strings and the 0 are the same for every request. Only the control,
            // channel, target id, cmd and user vary between calls.
            val requestParam = HsDeviceRequestCommonParam(controlParam,
                channelId,
                realDeviceId,
                cmd,
                "",
                "",
                0,
                mUser)
            // The whole envelope, including mUser, is serialized once here and then sent. Only
            // the cmd and action are logged.
            val json = GsonUtil.objToJson(requestParam)
            LogUtils.d("透传接口 设备请求：cmd=$cmd action=$action")
            //设备配置
            PlatformManager.getInstance().deviceSettingRequest(
                isBatteryDevice,
                false,
                realDeviceId,
                json,
                HsDeviceSettingResponseListener(typeToken, callback as HsDeviceSettingCallback<Any?>)
            )
        }
    }

    /**
     * Sends a PTZ command with no callback or response type. It routes from the device object it
     * is given rather than from the cache. It uses the same hub and channel mapping as send and
     * defaults to channel 0 for other devices.
     */
    fun ptzAction(action: Int, device: LongSeDevice) {
        var deviceId: String? = device.deviceId
        var channelId = 0
        if (device.isHub()) {
            channelId = -1
        } else if (device.isChannel()) {
            channelId = device.channel
            deviceId = device.masterId
        }
        // Null when the device, or a channel device's masterId, carries no id; nothing is sent
        // then.
        if (deviceId!=null){
            // Built by hand rather than through HsDeviceRequestCommonParam, so this JSON has no
            // ControlParam wrapper and the command code sits in a top-level ptz_cmd field.
            val json = JsonObject().apply {
                addProperty("cmd", "cmd_ptz_control")
                addProperty("channel_id", channelId)
                addProperty("device_id", deviceId)
                // The user here is the device's bvPlatformLoginCertificate, not the mUser value
                // that send uses.
                addProperty("user", device.bvPlatformLoginCertificate)
                addProperty("ptz_cmd", action)
            }
            val params = json.toString()
            LogUtils.d(TAG, "request params=>$params")
            // deviceId is the master's id for channel devices. The third argument is the device's
            // lowPowerStatus() and the last is fixed at 0.
            NativeMediaPlayer.JniSendJsonReqToPlatformV2Iml(deviceId, params, device.lowPowerStatus(), 0)
        }
    }

    /**
     * 添加预置位
     */
    fun addPtz(
        presetNo: Int,
        hsDevice: LongSeDevice,
        callback: HsDeviceSettingCallback<AddPtzParamResponse>
    ) {
        // The second constructor argument is left null here. cameraAlarm fills that slot with a
        // channel and nulls the preset instead, so both operations share one bean type.
        val param = HsDeviceAddPtzParam(presetNo, null)
        // A missing id becomes "", so send always gets a String. If no device is cached under it,
        // send reports through onFailed.
        val deviceId = hsDevice.deviceId ?: ""
        send(deviceId,param,AddPtzParamResponse::class.java,HsDeviceAction.PTZ_POINT_ADD,callback, CMD_SET_PARAM_REQUEST)
    }

    fun sendPreset(
        presetId: Int,
        hsDevice: LongSeDevice?,
        callback: HsDeviceSettingCallback<AddPtzParamResponse>
    ) {
        // Same routing as addPtz but with HsDeviceAction.SEND_PRESET and a nullable device. A null
        // device yields "" and goes through the same cache lookup.
        val param = HsDevicePresetParam(presetId)
        val deviceId = hsDevice?.deviceId?:""
        send(deviceId,param,AddPtzParamResponse::class.java,HsDeviceAction.SEND_PRESET,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 设置观察位
     */
    fun setWatchPosition(
        action: Int,
        surveillancePositionId: Int,
        hsDevice: LongSeDevice?,
        callback: HsDeviceSettingCallback<AddPtzParamResponse>
    ) {
        // Unlike addPtz, the action code comes from the caller, so this method serves any action
        // that takes a single position id.
        val param = HsWatchPositionParam(surveillancePositionId)
        val deviceId = hsDevice?.deviceId?:""
        send(deviceId,param,AddPtzParamResponse::class.java,action,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 删除观察位
     */
    fun deletePosition(
        action: Int,
        surveillancePositionId: List<Int>,
        hsDevice: LongSeDevice?,
        callback: HsDeviceSettingCallback<AddPtzParamResponse>
    ) {
        // The whole id list becomes one payload, and an empty list is still sent as a request.
        val param = HsDeleteWatchPositionParam(surveillancePositionId)
        val deviceId = hsDevice?.deviceId?:""
        send(deviceId,param,AddPtzParamResponse::class.java,action,callback, CMD_SET_PARAM_REQUEST)
    }

    fun cameraAlarm(
        action: Int,
        deviceId: String?,
        channel: Int?,
        callback: HsDeviceSettingCallback<AddPtzParamResponse>
    ) {
        // Null and empty ids both become "". channel may be null and is passed into the bean as
        // given.
        val deviceIdText = if (deviceId.isNullOrEmpty()) {""} else {deviceId}
        send(deviceIdText,HsDeviceAddPtzParam(null, channel),AddPtzParamResponse::class.java,action,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 移动到预置位
     */
    fun moveToPtzPoint(
        presetNo: Int,
        hsDevice: LongSeDevice,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // Same payload shape as addPtz but with HsDeviceAction.PTZ_POINT_CALL, and the reply is
        // parsed as EmptyParam.
        val param = HsDeviceAddPtzParam(presetNo, null)
        val deviceId = hsDevice.deviceId ?: ""
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.PTZ_POINT_CALL,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 删除预置位集合
     */
    fun deletePtzPoint(
        presetNoList: List<Int>,
        hsDevice: LongSeDevice,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // One request carries all preset numbers. The list is passed unchanged, including
        // duplicates or an empty list.
        val param = HsDeviceDeletePtzParam(presetNoList)
        val deviceId = hsDevice.deviceId ?: ""
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.PTZ_POINT_DELETE,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 设置镜头联动
     */
    fun lensActionLink(
        x: String,
        y: String,
        hsDevice: LongSeDevice,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // The coordinates stay strings and are neither parsed nor range-checked here.
        val param = LensActionLinkParam(x, y)
        val deviceId = hsDevice.deviceId ?: ""
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.LENS_ACTION_LINK,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 重启设备
     */
    fun reboot(hsDevice: LongSeDevice, callback: HsDeviceSettingCallback<EmptyParam>) {
        val deviceId = hsDevice.deviceId ?: ""
        // Passes Unit as the payload, whereas the deviceId overload of reboot passes null. Both
        // use DEVICE_REBOOT with the set command.
        send(deviceId,Unit,EmptyParam::class.java,HsDeviceAction.DEVICE_REBOOT,callback, CMD_SET_PARAM_REQUEST)
    }

    fun getDeviceWifi(
        deviceId: String,
        callback: HsDeviceSettingCallback<WiFiListWrapper>
    ) {
        // A get request with no payload; the reply is parsed as WiFiListWrapper.
        send(deviceId, null, WiFiListWrapper::class.java, HsDeviceAction.DEVICE_GET_AP, callback, CMD_GET_PARAM_REQUEST)
    }

    fun setDeviceWifi(
        ssid: String,
        encrypt:String,
        pwd: String,
        signal: String,
        deviceId: String,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // Constructor order is ssid, encrypt, pwd, signal, matching this method's parameter order.
        // The values are sent as given inside the serialized envelope.
        val param = DeviceWifiItem(ssid, encrypt, pwd, signal)
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.SWITCH_NETWORK,callback, CMD_SET_PARAM_REQUEST)
    }

    fun getRecordDays(
        deviceId: String,
        timeZone: Int,
        month: Int,
        year: Int,
        callback: HsDeviceSettingCallback<RecordDaysResponse>
    ) {
        // A get request. The bean takes timeZone, month and year in that order, and none of them
        // is validated here.
        send(deviceId,RecordDaysParam(timeZone, month, year),RecordDaysResponse::class.java,HsDeviceAction.GET_RECORD_DAYS,callback, CMD_GET_PARAM_REQUEST)
    }

    /**
     * 重启设备
     */
    fun reboot(
        deviceId: String,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // Takes a raw id instead of a device, so routing depends entirely on the cache lookup in
        // send.
        send(deviceId,null,EmptyParam::class.java,HsDeviceAction.DEVICE_REBOOT,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * PTZ校准
     */
    fun ptzCalibration(
        deviceId: String,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // No payload; the action code alone selects the calibration.
        send(deviceId,null,EmptyParam::class.java,HsDeviceAction.PTZ_CALIBRATION,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * SD卡格式化
     */
     fun sdFormat(
        deviceId: String,
        storageIndex: Int?,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {

        // A null storageIndex is put into the bean as is and serialized with the rest of the
        // envelope.
        send(deviceId,FormatDeviceStorageParam(storageIndex),EmptyParam::class.java,HsDeviceAction.SD_FORMAT,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 发送自定义音频
     */
    fun configCustomAudio(
        deviceId: String,
        dav_id: String,
        url: String,
        messageType: Int,
        audioEncodeType: Int,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // The bean takes url before dav_id, the reverse of this method's parameter order, so keep
        // the two straight when changing either signature.
        val param = SetCustomAudioParam(url, dav_id, messageType, audioEncodeType)
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.CONFIG_CUSTOMAUDIO,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 发送语言参数到设备
     */
    fun setAlarmLanguage(
        deviceId: String,
        language: String,
        url: String,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // language and url are passed through unchanged, in that order.
        val param = SetAlarmLanguageParam(language, url)
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.SET_ALARM_LANGUAGE,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 搜索当前设备可绑定的  IPC 列表
     */
    fun searchBindableIpCamera(
        deviceId: String,
        callback: HsDeviceSettingCallback<HsSearchBindableIpCameraListResult>
    ) {
        // A get request with no payload; the reply is parsed as
        // HsSearchBindableIpCameraListResult.
        send(deviceId, null, HsSearchBindableIpCameraListResult::class.java,HsDeviceAction.SEARCH_IPC_CAMERA,callback, CMD_GET_PARAM_REQUEST)
    }

    /**
     * 绑定 IPC 到 Hub
     */
    fun bindIpCameraToSmartHub(
        deviceId: String,
        ipc: HsSmartBindableIPC,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // The IPC bean is itself the payload, so its fields are serialized directly into the
        // control part of the envelope.
        send(deviceId,ipc,EmptyParam::class.java,HsDeviceAction.BIND_IPC_CAMERA,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 从 Hub 删除 IPC
     */
    fun deleteIpCameraToSmartHub(
        deviceId: String,
        param: HsDeleteSmartHubIpcParam,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.DELETE_IPC_CAMERA,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 出厂简单重置
     */
    fun simpleResetDevice(
        deviceId: String,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // Both reset methods send no payload. Only the action code tells them apart:
        // DEVICE_RESET_SIMPLE here and DEVICE_RESET_FACTORY below.
        send(deviceId,null,EmptyParam::class.java,HsDeviceAction.DEVICE_RESET_SIMPLE,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 出厂恢复重置
     */
    fun factoryResetDevice(
        deviceId: String,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        send(deviceId,null,EmptyParam::class.java,HsDeviceAction.DEVICE_RESET_FACTORY,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * 设置设备的密码
     */
    fun modifyDevicePassword(
        deviceId: String,
        account: String?,
        oldPwd: String,
        newPwd: String,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // The bean takes account, newPwd, oldPwd, so the two passwords swap places relative to
        // this method's parameters. account may be null.
        val param = HsModifyDevicePasswordParam(account, newPwd, oldPwd)
        send(deviceId,param,EmptyParam::class.java,HsDeviceAction.MODIFY_DEVICE_PASSWORD,callback, CMD_SET_PARAM_REQUEST)
    }

    fun syncTime(
        deviceId: String,
        timestamp: Long,
        callback: HsDeviceSettingCallback<EmptyParam>
    ) {
        // The timestamp is wrapped unchanged, and its unit is whatever SyncDeviceTime carries to
        // the device.
        send(deviceId,SyncDeviceTime(timestamp),EmptyParam::class.java,HsDeviceAction.SYNC_TIME,callback, CMD_SET_PARAM_REQUEST)
    }

    /**
     * Unwraps an old-style reply by parsing the JSON as NVRHttpSDKParamData with a JsonElement
     * payload. It returns that payload's JSON text only when code is 0 and data is present.
     * Example: {"code":0,"data":{"a":1}} gives {"a":1}, while a code of 5, a missing code or
     * missing data gives "".
     */
    @Deprecated("已废弃")
    private fun parseOldVersionResponseJson(originalJson: String?): String {
        val fromJson =
            GsonUtil.jsonToObject<NVRHttpSDKParamData<com.google.gson.JsonElement>>(originalJson, object : TypeToken<NVRHttpSDKParamData<com.google.gson.JsonElement>>() {}.type)

        if (fromJson?.data != null && fromJson.code != null && fromJson.code == 0) {
            return "${fromJson.data}"
        }
        return ""
    }

    /**
     * 组装参数
     * @deprecated 已废弃
     */
    @Deprecated("已废弃")
    fun <PARAM> getChannelCommonSetParam(
        device: LongSeDevice,
        url: String?,
        action: String?,
        param: PARAM
    ): String {
        // Whatever the name says, the cmd field is always CMD_GET_PARAM_REQUEST. channel_id and
        // channel both carry device.channel and the credentials are empty strings. url, action and
        // the payload are nested under httpSDKParam.
        val json = JsonObject().apply {
            addProperty("cmd", CMD_GET_PARAM_REQUEST)
            addProperty("channel_id", device.channel)
            addProperty("channel", device.channel)
            addProperty("device_id", device.deviceId)
            addProperty("user", device.bvPlatformLoginCertificate)
            addProperty("dev_username", "")
            addProperty("dev_passwd", "")
        }
        val apiObj = JsonObject().apply {
            addProperty("url", url)
            addProperty("action", action)
        }
        // A JsonObject payload is used as is; anything else goes through Gson's toJsonTree.
        // asJsonObject throws IllegalStateException when that result is not an object, such as for
        // null or a primitive.
        val data =
            if (param is JsonObject) param else Gson().toJsonTree(param).asJsonObject
        apiObj.add("data", data.asJsonObject)
        json.add("httpSDKParam", apiObj)
        return json.toString()
    }

    /**
     * 组装参数
     * @deprecated 已废弃
     */
    @Deprecated("已废弃")
    private fun <PARAM> getNVRRequestParam(
        url: String?,
        cmd: String?,
        action: String?,
        device: LongSeDevice,
        param: PARAM
    ): String {
        // Like getChannelCommonSetParam, but the cmd is chosen by the caller and the device's
        // local_user and local_pwd are the credentials. httpSDKParam also gets a fixed string "0"
        // code.
        val json = JsonObject().apply {
            addProperty("cmd", cmd)
            addProperty("channel_id", device.channel)
            addProperty("channel", device.channel)
            addProperty("device_id", device.deviceId)
            addProperty("user", device.bvPlatformLoginCertificate)
            addProperty("dev_username", device.local_user)
            addProperty("dev_passwd", device.local_pwd)
        }
        val apiObj = JsonObject().apply {
            addProperty("url", url)
            addProperty("action", action)
            addProperty("code", "0")
        }
        // A null payload leaves out the data key entirely instead of writing JSON null.
        if (param != null) {
            if (param is JsonObject) {
                apiObj.add("data", param)
            } else {
                val asJsonObject = Gson().toJsonTree(param).asJsonObject
                apiObj.add("data", asJsonObject.asJsonObject)
            }
        }

        json.add("httpSDKParam", apiObj)
        val params = json.toString()
        LogUtils.d("$url 请求参数 $params")
        return params
    }

    /**
     * 组装带 type 数据的请求参数
     *
     * @deprecated 已废弃
     */
    @Deprecated("已废弃")
    private fun getRequestCapParam(
        url: String?,
        cmd: String?,
        action: String?,
        device: LongSeDevice,
        type: Int
    ): String {
        // Uses org.json instead of Gson. A JSONException is only printed, so the returned string
        // holds whatever fields were put before the failure. The data is always {"type": type},
        // and unlike the Gson builders no user field is written.
        val json = JSONObject()
        try {
            json.put("cmd", cmd)
            json.put("channel_id", device.channel)
            json.put("channel", device.channel)
            json.put("device_id", device.deviceId)
            json.put("dev_username", device.local_user)
            json.put("dev_passwd", device.local_pwd)
            val httpSDKParam = JSONObject()
            httpSDKParam.put("url", url)
            httpSDKParam.put("action", action)
            val data = JSONObject().put("type", type)
            httpSDKParam.put("data", data)
            json.put("httpSDKParam", httpSDKParam)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params = json.toString()
        LogUtils.d("request params=>$params")
        return params
    }

    /**
     * 组装 IPC 带 type 数据的请求参数
     *
     * @deprecated 已废弃
     */
    @Deprecated("已废弃")
    private fun getRequestIpcCapParam(
        url: String?,
        cmd: String?,
        action: String?,
        device: LongSeDevice,
        type: Int
    ): String {
        // Same shape as getRequestCapParam, but with empty dev_username and dev_passwd in place of
        // the device's local credentials.
        val json = JSONObject()
        try {
            json.put("cmd", cmd)
            json.put("channel_id", device.channel)
            json.put("channel", device.channel)
            json.put("device_id", device.deviceId)
            json.put("dev_username", "")
            json.put("dev_passwd", "")
            val httpSDKParam = JSONObject()
            httpSDKParam.put("url", url)
            httpSDKParam.put("action", action)
            val data = JSONObject().put("type", type)
            httpSDKParam.put("data", data)
            json.put("httpSDKParam", httpSDKParam)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params = json.toString()
        LogUtils.d("request params=>$params")
        return params
    }

    /**
     * @deprecated 已废弃
     */
    @Deprecated("已废弃")
    private fun getSetDisFormatParam(
        url: String?,
        cmd: String?,
        device: LongSeDevice,
        action: String?,
        data: FormatDis?
    ): String {
        // Sends the disk list from FormatDis; a null data leaves httpSDKParam without a data key.
        val json = JSONObject()
        try {
            json.put("cmd", cmd)
            json.put("channel_id", device.channel)
            json.put("channel", device.channel)
            json.put("device_id", device.deviceId)
            json.put("dev_username", device.local_user)
            json.put("dev_passwd", device.local_pwd)
            val httpSDKParam = JSONObject()
            httpSDKParam.put("url", url)
            httpSDKParam.put("action", action)
            if (data != null) {
                // Copies diskNoList element by element into a JSONArray. Example: a list [1, 2]
                // becomes "data":{"diskNoList":[1,2]}, and an empty list gives an empty array.
                val jsonArray = JSONArray()
                val size = data.diskNoList.size
                for (i in 0 until size) {
                    jsonArray.put(data.diskNoList[i])
                }
                val dataJson = JSONObject().put("diskNoList", jsonArray)
                httpSDKParam.put("data", dataJson)
            }
            json.put("httpSDKParam", httpSDKParam)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params = json.toString()
        LogUtils.d("request params=>$params")
        return params
    }

    /**
     * 组装通道请求参数
     */
    private fun getRequestChannelParam(
        url: String?,
        cmd: String?,
        action: String?,
        device: LongSeDevice
    ): String {
        // Not deprecated, unlike its neighbours. It writes device.channel three times, as
        // channel_id, channel and data.channel, with empty credentials.
        val json = JSONObject()
        try {
            json.put("cmd", cmd)
            json.put("channel_id", device.channel)
            json.put("channel", device.channel)
            json.put("device_id", device.deviceId)
            json.put("dev_username", "")
            json.put("dev_passwd", "")
            val httpSDKParam = JSONObject()
            httpSDKParam.put("url", url)
            httpSDKParam.put("action", action)
            val data = JSONObject().put("channel", device.channel)
            httpSDKParam.put("data", data)
            json.put("httpSDKParam", httpSDKParam)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params = json.toString()
        LogUtils.d("request params=>$params")
        return params
    }

    /**
     * Holds the cmd strings and action names used by the request builders, plus the shared
     * instance and the error tables.
     */
    companion object {
        const val TAG = "LongSe"
        const val CMD_SET_PARAM_REQUEST = "cmd_set_param"
        const val CMD_SET_PARAM_RESPONSE = "set_param"
        const val CMD_GET_PARAM_REQUEST = "cmd_get_param"
        const val CMD_GET_PARAM_RESPONSE = "get_param"
        const val ACTION_SET = "set"
        const val ACTION_GET = "get"

        /**
         * Created on the first getInstance call and then kept. It is only read and written while
         * holding the class lock.
         */
        private var instance: HsDeviceRequest? = null

        /**
         * Both the check and the creation run under the lock on the class object, so concurrent
         * first calls end up sharing one instance.
         */
        fun getInstance(): HsDeviceRequest {
            synchronized(HsDeviceRequest::class.java) {
                if (instance == null) {
                    instance = HsDeviceRequest()
                }
                return instance!!
            }
        }

        /**
         * Only the language code "cn" selects the Chinese table; every other value falls back to
         * English.
         */
        fun getErrorDescription(errorCode: Int?): String {
            val language = MultiLanguageUtil.getLanguageSimple()
            return if (language == "cn") {
                getErrorDescriptionZh(errorCode)
            }else{
                getErrorDescriptionEn(errorCode)
            }

        }

        /**
         * Looks the code up in a fixed table. The branches are not in numeric order, which does no
         * harm because when matches by value. Example: 101 gives "连接区域服务器失败(101)". A null or
         * unlisted code gives the unknown-code text with the code appended, as in "未知错误代码(null)".
         */
        fun getErrorDescriptionZh(errorCode: Int?): String {
            val errorDescription: String
            errorDescription = when (errorCode) {
                0 -> ""
                100 -> "解析区域服务器域名失败"
                101 -> "连接区域服务器失败"
                102 -> "区域服务器关闭连接"
                103 -> "接收区域服务器数据错误"
                104 -> "接收区域服务器数据超时"
                151 -> "连接网关服务器失败"
                152 -> "网关服务关闭连接"
                153 -> "接收网关服务器数据错误"
                154 -> "接收网关服务器数据超时（登录前）"
                155 -> "网关服务器心跳回应超时（登录后）"
                156 -> "SDK主动断开与网关服务的连接"
                170 -> "tcp转发服务连接失败"
                171 -> "tcp转发服务关闭连接"
                172 -> "tcp转发服务数据错误"
                173 -> "tcp转发服务数据超时（登陆前）"
                174 -> "tcp转发服务心跳回应超时（登陆后）"
                200 -> "连接局域网设备失败"
                201 -> "局域网设备关闭连接"
                202 -> "局域网设备登陆失败"
                203 -> "接收局域网设备数据错误"
                204 -> "接收局域网设备数据超时（登录前）"
                205 -> "局域网设备心跳回应超时（登录后）"
                250 -> "udp映射公网地址失败"
                255 -> "会话udp连接失败"
                256 -> "会话udp连接成功后心跳响应超时"
                400 -> "获取设备信息失败"
                401 -> "与设备建立会话超时"
                402 -> "设备用户名和密码校验失败"
                403 -> "设备会话数已满"
                404 -> "设备异常"
                405 -> "设备会话已删除，需要重新创建"
                410 -> "获取设备码流信息超时"
                411 -> "获取设备码流信息失败"
                412 -> "打开后端对讲失败，设备被占用"
                413 -> "后端设备不支持对讲"
                415 -> "请求设备实时流失败"
                416 -> "请求设备实时流超时"
                417 -> "请求设备实时音频失败"
                418 -> "请求设备实时音频超时"
                419 -> "请求打开设备对讲失败"
                420 -> "请求打开设备对讲超时"
                421 -> "回放路数达到设备上限"
                425 -> "请求搜索设备录像文件失败"
                426 -> "请求搜索设备录像文件超时"
                427 -> "请求下载录像文件失败"
                428 -> "请求下载录像文件超时"
                423 -> "设备端不支持下载录像文件"
                424 -> "打开设备通道对讲失败，设备被占用"
                430 -> "请求设备回放流失败"
                431 -> "请求设备回放流超时"
                429 -> "请求设备回放暂停超时"
                432 -> "请求设备回放暂停失败"
                433 -> "设备端不支持回放暂停"
                434 -> "请求设备回放恢复超时"
                435 -> "请求设备回放恢复失败"
                436 -> "设备端不支持回放恢复"
                437 -> "请求设备回放快进/快退超时"
                438 -> "请求设备回放快进/快退失败"
                439 -> "设备端不支持回放快进/快退"
                440 -> "请求获取设备参数失败"
                441 -> "请求获取设备参数格式错误"
                442 -> "请求获取设备参数超时"
                443 -> "请求设置设备参数失败"
                444 -> "请求设置设备参数返回结果格式错误"
                445 -> "请求设置设备参数超时"
                447 -> "通知设备升级失败"
                448 -> "通知设备升级响应超时"
                449 -> "请求PTZ超时"
                450 -> "请求PTZ失败"
                451 -> "不支持同轴控制"
                500 -> "子会话本地tcp连接失败"
                505 -> "字会话udt连接失败"
                515 -> "子会话tcp转发连接失败"
                516 -> "子会话tcp转发socket错误"
                517 -> "子会话tcp转发接收消息超时"
                518 -> "子会话tcp转发接收数据错误"
                519 -> "子会话tcp转发断开连接"
                520 -> "子会话tcp转发请求设备转发失败"
                521 -> "子会话tcp转发请求设备转发超时"
                600 -> "子连接连接失败"
                601 -> "子连接对端关闭了连接"
                602 -> "子连接socket错误"
                603 -> "子连接接收超时"
                604 -> "子连接接数据错误"
                701 -> "权限(账号不存在)"
                702 -> "权限(账号或密码错误)"
                703 -> "权限(没有权限)"
                711 -> "上传人脸库超时"
                712 -> "上传人脸库失败"
                713 -> "设备端不支持上传人脸库"
                714 -> "设备端识别人脸失败"
                716 -> "切换人脸模式超时"
                717 -> "切换人脸模式失败"
                718 -> "设备端不支持切换人脸模式"
                720 -> "设备端不支持请求获取设备主菜单栏"
                721 -> "请求获取设备主菜单栏失败"
                722 -> "请求获取设备主菜单栏超时"
                723 -> "请求获取设备主菜单栏返回结果格式错误"
                724 -> "设备端不支持请求获取设备子菜单栏"
                725 -> "请求获取设备子菜单栏失败"
                726 -> "请求获取设备子菜单栏超时"
                727 -> "请求获取设备子菜单栏返回结果格式错误"
                728 -> "设备端不支持请求设置设备子菜单具体选项参数"
                729 -> "请求设置设备子菜单具体选项参数失败"
                730 -> "请求设置设备子菜单具体选项参数超时"
                731 -> "请求设置设备子菜单具体选项参数返回结果格式错误"
                732 -> "设备端不支持请求获取设备子菜单具体选项参数"
                733 -> "请求获取设备子菜单具体选项参数失败"
                734 -> "请求获取设备子菜单具体选项参数超时"
                735 -> "请求获取设备子菜单具体选项参数返回结果格式错误"
                736 -> "设备端不支持请求获取设备三级子菜单栏"
                737 -> "请求获取设备三级子菜单栏失败"
                738 -> "请求获取设备三级子菜单栏超时"
                739 -> "请求获取设备三级子菜单栏返回结果格式错误"
                740 -> "设备端不支持请求设置设备三级子菜单具体选项参数"
                741 -> "请求设置设备三级子菜单具体选项参数失败"
                742 -> "请求设置设备三级子菜单具体选项参数超时"
                743 -> "请求设置设备三级子菜单具体选项参数返回结果格式错误"
                744 -> "设备端不支持请求获取设备三级子菜单具体选项参数"
                745 -> "请求获取设备三级子菜单具体选项参数失败"
                746 -> "请求获取设备子菜单具体选项参数超时"
                747 -> "请求获取设备三级子菜单具体选项参数返回结果格式错误"
                else -> "未知错误代码"
            }
            // Only code 0 maps to an empty description, so that case returns "" without a "(0)"
            // suffix.
            if (errorDescription.isEmpty()) {
                return ""
            }
            return "$errorDescription($errorCode)"
        }


        /**
         * Same codes and rules as the Chinese table, in English. Example: 449 gives "PTZ request
         * timeout(449)", and 999 gives "Unknown error code(999)".
         */
        fun getErrorDescriptionEn(errorCode: Int?): String {
            val errorDescription: String
            errorDescription = when (errorCode) {
                0 -> ""
                100 -> "Failed to parse the domain name of the regional server"
                101 -> "Failed to connect to the regional server"
                102 -> "The regional server closed the connection"
                103 -> "Error receiving data from the regional server"
                104 -> "Timeout receiving data from the regional server"
                151 -> "Failed to connect to the gateway server"
                152 -> "Gateway service closed the connection"
                153 -> "Error receiving data from the gateway server"
                154 -> "Timeout receiving data from the gateway server (before login)"
                155 -> "Heartbeat response timeout from the gateway server (after login)"
                156 -> "SDK actively disconnected from the gateway service"
                170 -> "Failed to connect to the TCP forwarding service"
                171 -> "TCP forwarding service closed the connection"
                172 -> "Error in TCP forwarding service data"
                173 -> "Timeout receiving data from TCP forwarding service (before login)"
                174 -> "Heartbeat response timeout from TCP forwarding service (after login)"
                200 -> "Failed to connect to LAN device"
                201 -> "LAN device closed the connection"
                202 -> "LAN device login failed"
                203 -> "Error receiving data from LAN device"
                204 -> "Timeout receiving data from LAN device (before login)"
                205 -> "Heartbeat response timeout from LAN device (after login)"
                250 -> "Failed to map UDP public address"
                255 -> "Session UDP connection failed"
                256 -> "Heartbeat response timeout after successful session UDP connection"
                400 -> "Failed to obtain device information"
                401 -> "Timeout establishing a session with the device"
                402 -> "Device username and password verification failed"
                403 -> "Maximum session number reached on the device"
                404 -> "Device anomaly"
                405 -> "Device session has been deleted, needs to be recreated"
                410 -> "Timeout getting device stream information"
                411 -> "Failed to get device stream information"
                412 -> "Failed to open back-end intercom, device is occupied"
                413 -> "Back-end device does not support intercom"
                415 -> "Failed to request live stream from device"
                416 -> "Timeout requesting live stream from device"
                417 -> "Failed to request live audio from device"
                418 -> "Timeout requesting live audio from device"
                419 -> "Failed to request opening intercom on device"
                420 -> "Timeout requesting opening intercom on device"
                421 -> "Playback channels have reached the device limit"
                425 -> "Failed to search for device video files"
                426 -> "Timeout searching for device video files"
                427 -> "Failed to download video file"
                428 -> "Timeout downloading video file"
                423 -> "Downloading video files is not supported on the device"
                424 -> "Failed to open channel intercom on device, device is occupied"
                430 -> "Failed to request playback stream from device"
                431 -> "Timeout requesting playback stream from device"
                429 -> "Timeout requesting pause of device playback"
                432 -> "Failed to request pause of device playback"
                433 -> "Playback pause is not supported on the device"
                434 -> "Timeout requesting resume of device playback"
                435 -> "Failed to request resume of device playback"
                436 -> "Playback resume is not supported on the device"
                437 -> "Timeout requesting fast forward/rewind of device playback"
                438 -> "Failed to request fast forward/rewind of device playback"
                439 -> "Fast forward/rewind is not supported on the device"
                440 -> "Failed to request device parameters"
                441 -> "Incorrect format requesting device parameters"
                442 -> "Timeout requesting device parameters"
                443 -> "Failed to set device parameters"
                444 -> "Incorrect format setting device parameters"
                445 -> "Timeout setting device parameters"
                447 -> "Failed to notify device upgrade"
                448 -> "Timeout notifying device upgrade"
                449 -> "PTZ request timeout"
                450 -> "PTZ request failed"
                451 -> "Coaxial control not supported"
                500 -> "Sub-session local TCP connection failed"
                505 -> "Sub-session UDT connection failed"
                515 -> "Sub-session TCP forwarding connection failed"
                516 -> "Sub-session TCP forwarding socket error"
                517 -> "Timeout receiving messages via sub-session TCP forwarding"
                518 -> "Error receiving data via sub-session TCP forwarding"
                519 -> "Sub-session TCP forwarding disconnected"
                520 -> "Failed to request device forwarding via sub-session TCP forwarding"
                521 -> "Timeout requesting device forwarding via sub-session TCP forwarding"
                600 -> "Sub-connection connection failed"
                601 -> "The other end closed the sub-connection"
                602 -> "Sub-connection socket error"
                603 -> "Timeout receiving sub-connection"
                604 -> "Error receiving data from sub-connection"
                701 -> "Permission (account does not exist)"
                702 -> "Permission (incorrect account or password)"
                703 -> "Permission (no permission)"
                711 -> "Timeout uploading face library"
                712 -> "Failed to upload face library"
                713 -> "Uploading face library is not supported on the device"
                714 -> "Face recognition failed on the device"
                716 -> "Timeout switching face mode"
                717 -> "Failed to switch face mode"
                718 -> "Switching face mode is not supported on the device"
                720 -> "Requesting main menu bar from device is not supported"
                721 -> "Failed to request main menu bar from device"
                722 -> "Timeout requesting main menu bar from device"
                723 -> "Incorrect format requesting main menu bar from device"
                724 -> "Requesting sub-menu bar from device is not supported"
                725 -> "Failed to request sub-menu bar from device"
                726 -> "Timeout requesting sub-menu bar from device"
                727 -> "Incorrect format requesting sub-menu bar from device"
                728 -> "Setting specific options of device sub-menu is not supported"
                729 -> "Failed to set specific options of device sub-menu"
                730 -> "Timeout setting specific options of device sub-menu"
                731 -> "Incorrect format setting specific options of device sub-menu"
                732 -> "Requesting specific options of device sub-menu is not supported"
                733 -> "Failed to request specific options of device sub-menu"
                734 -> "Timeout requesting specific options of device sub-menu"
                735 -> "Incorrect format requesting specific options of device sub-menu"
                736 -> "Requesting third-level sub-menu bar from device is not supported"
                737 -> "Failed to request third-level sub-menu bar from device"
                738 -> "Timeout requesting third-level sub-menu bar from device"
                739 -> "Incorrect format requesting third-level sub-menu bar from device"
                740 -> "Setting specific options of third-level device sub-menu is not supported"
                741 -> "Failed to set specific options of third-level device sub-menu"
                742 -> "Timeout setting specific options of third-level device sub-menu"
                743 -> "Incorrect format setting specific options of third-level device sub-menu"
                744 -> "Requesting specific options of third-level device sub-menu is not supported"
                745 -> "Failed to request specific options of third-level device sub-menu"
                746 -> "Timeout requesting specific options of third-level device sub-menu"
                747 -> "Incorrect format requesting specific options of third-level device sub-menu"
                else -> "Unknown error code"
            }
            if (errorDescription.isEmpty()) {
                return ""
            }
            return "$errorDescription($errorCode)"
        }
    }
}
