/*
 * Turns NVR settings operations into single requests. Each public method pairs a LongSeDevice and
 * a typed NVRSettingCallback with a device API path and hands them to one DeviceRequestWork
 * method. Most paths are fixed strings. getChannelFirmVersion chooses its path from the device
 * capability, and setSurveillanceBuzzerConfig takes its path from the caller. setLanguage instead
 * builds its own request envelope, sends it through PlatformManager and reads the reply with
 * NVRSettingResponseHandler. The class holds no state of its own between calls, so pairs such as
 * format and format progress, or update and update progress, must be ordered by the caller.
 */
package com.hs.smart.device.api

import com.fenlenia.lsplat.btv.player.PlatformManager
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.param.nvr.NVRChannelUpgradeParams
import com.hs.smart.bean.response.DeviceChannels
import com.hs.smart.bean.response.DeviceUserInfo
import com.hs.smart.bean.response.FormatDis
import com.hs.smart.bean.response.TimeSynchronizeBean
import com.hs.smart.bean.response.nvr.DevUserItem
import com.hs.smart.bean.response.nvr.DeviceZone
import com.hs.smart.bean.response.nvr.NVRCapability
import com.hs.smart.bean.response.nvr.NVRChannelAlarmConfig
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig
import com.hs.smart.bean.response.nvr.NVRChannelBaseInfo
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig
import com.hs.smart.bean.response.nvr.NVRCustomAudioAlarmParam
import com.hs.smart.bean.response.nvr.NVRDetectionConfig
import com.hs.smart.bean.response.nvr.NVRDeviceSysInfo
import com.hs.smart.bean.response.nvr.NVRDiskInfoWrapper
import com.hs.smart.bean.response.nvr.NVREmailBean
import com.hs.smart.bean.response.nvr.NVRIPCCapability
import com.hs.smart.bean.response.nvr.NVRImageConfigurationBean
import com.hs.smart.bean.response.nvr.NVRLanguageSetting
import com.hs.smart.bean.response.nvr.NVRQuestionBean
import com.hs.smart.bean.response.nvr.NVRRecordPlanBean
import com.hs.smart.bean.response.nvr.NVRRestoreDeviceParam
import com.hs.smart.bean.response.nvr.NVRSurveillanceNotificationConfig
import com.hs.smart.bean.response.nvr.NVRVideoEncodeBean
import com.hs.smart.bean.response.nvr.WifiSummerTime
import com.hs.smart.log.LogUtils
import com.hs.smart.util.MainHandler

/**
 * All but setLanguage send one request through the DeviceRequestWork singleton with a fixed device
 * API path. The reply is handed to the given callback, and the callback type argument fixes how it
 * is delivered, with Void meaning no body is expected. Several paths are shared between methods,
 * so the DeviceRequestWork method called decides the operation, not the path alone.
 */
class NVRSettingController(val mIotId: String) {

    /**
     * Restore device settings to default. <br>
     * The restore mask is 0x00000080 for a full request, otherwise 0x00000001.
     *
     * @param fullRequest whether to send the full restore mask
     * @param device
     * @param nvrSettingCallback
     */
    fun restoreDevice(
        fullRequest: Boolean,
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // The mask starts as the partial value, and only a true fullRequest overwrites it, so the
        // list always holds exactly one single-bit value: false sends [0x00000001] and true sends
        // [0x00000080].
        var mask = 0x00000001
        if (fullRequest) {
            mask = 0x00000080
        }
        // The first constructor argument is a fixed 250 and the second is the one-element mask
        // list; neither depends on the device.
        val restoreDeviceParam = NVRRestoreDeviceParam(250, listOf(mask))
        // Sent to /api/system/default with a Void callback, so a success carries no body.
        DeviceRequestWork.getInstance().restoreDevice(
            "/api/system/default",
            device, restoreDeviceParam, nvrSettingCallback
        )
    }

    /**
     * 获取存储盘信息
     *
     * @param device
     */
    fun getDiskInfo(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<NVRDiskInfoWrapper>) {
        // Shares /api/storage/disk-manager with setFormatForNVRDis and getFormatDisProgress. The
        // read, the format and the progress poll differ only in which DeviceRequestWork method is
        // called, and this one delivers a parsed NVRDiskInfoWrapper.
        DeviceRequestWork.getInstance().getDeviceInfo(
            "/api/storage/disk-manager",
            device, nvrSettingCallback
        )
    }

    /**
     * Reads /api/system/device-info, the same path that setDeviceNameForNVR and setDeviceName
     * write to. The reply is passed on as a String, so the caller parses it.
     */
    fun getNVRSysInfo(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        DeviceRequestWork.getInstance().getNVRSysInfo(
            "/api/system/device-info",
            device, nvrSettingCallback
        )
    }

    /**
     * Network interface data arrives as a raw String, and parsing is left to the caller.
     */
    fun getNetWorkInfo(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        DeviceRequestWork.getInstance().getNetWorkInfo(
            "/api/network/interfaces",
            device, nvrSettingCallback
        )
    }

    /**
     * The FormatDis value describes the format request. The callback has no body, so the caller
     * reads progress separately through getFormatDisProgress.
     */
    fun setFormatForNVRDis(
        device: LongSeDevice,
        formatDis: FormatDis,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        DeviceRequestWork.getInstance().setFormatForNVRDis(
            "/api/storage/disk-manager",
            device, formatDis, nvrSettingCallback
        )
    }
    /**
     * Polls the disk-manager path through its own progress method. Each call is a single request,
     * so a caller following a format repeats it, and the String reply is not parsed here.
     */
    fun getFormatDisProgress(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        DeviceRequestWork.getInstance().getFormatProcessNVRDis(
            "/api/storage/disk-manager",
            device, nvrSettingCallback
        )
    }

    /**
     * 获取当前设备用户列表
     *
     * @param device
     * @param nvrSettingCallback
     */
    fun getDeviceUsers(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        // One of six methods on /api/system/user-manager-app. This one lists users as a String,
        // while getUserList on the same path delivers a List<DevUserItem>.
        DeviceRequestWork.getInstance().getDeviceUsers(
            "/api/system/user-manager-app",
            device, nvrSettingCallback
        )
    }

    /**
     * type comes before the path. Both capability methods share /api/system/capability, and the
     * DeviceRequestWork method and callback type, NVRCapability here, separate the NVR's own
     * capability from the IPC one.
     */
    fun getNVRCapability(type: Int, device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<NVRCapability>) {
        DeviceRequestWork.getInstance().getNVRCapability(type,"/api/system/capability",
            device, nvrSettingCallback)
    }

    /**
     * Uses the same path and type argument as getNVRCapability, but goes through
     * getNVRIPCCapability and is typed NVRIPCCapability.
     */
    fun getNVRIPCCapability(type: Int, longSeDevice: LongSeDevice, nvrSettingCallback: NVRSettingCallback<NVRIPCCapability>) {
        DeviceRequestWork.getInstance().getNVRIPCCapability(type,"/api/system/capability",
            longSeDevice, nvrSettingCallback)
    }

    /**
     * 删除用户
     * @param device
     * @param userId
     * @param nvrSettingCallback
     */
    fun setDeleteNVRUser(
        device: LongSeDevice,
        userId: DeviceUserInfo, nvrSettingCallback: NVRSettingCallback<String>
    ) {
        // The whole DeviceUserInfo is passed as the user to delete; DeviceRequestWork decides
        // which of its fields identify that user.
        DeviceRequestWork.getInstance().deleteDeviceUsers(
            "/api/system/user-manager-app", device,
            userId, nvrSettingCallback
        )
    }

    /**
     * 新增用户
     * @param device
     * @param deviceUserInfo
     * @param nvrSettingCallback
     */
    fun setAddNVRUser(
        device: LongSeDevice,
        deviceUserInfo: DeviceUserInfo, nvrSettingCallback: NVRSettingCallback<String>
    ) {
        // Add, delete and change-password all send a DeviceUserInfo to the same user path with a
        // String callback. Only the DeviceRequestWork method chosen tells the three apart.
        DeviceRequestWork.getInstance().setAddNVRUser(
            "/api/system/user-manager-app", device,
            deviceUserInfo, nvrSettingCallback
        )
    }

    /**
     * 修改密码
     * @param device
     * @param deviceUserInfo
     * @param nvrSettingCallback
     */
    fun setChangeDeviceUserPwd(
        device: LongSeDevice,
        deviceUserInfo: DeviceUserInfo, nvrSettingCallback: NVRSettingCallback<String>
    ) {
        // setDevicePassword also changes a password on this path, but it takes a DevUserItem plus
        // a separate password String and replies with Void. This variant takes one DeviceUserInfo
        // and replies with a String.
        DeviceRequestWork.getInstance().setChangeDeviceUserPwd(
            "/api/system/user-manager-app", device,
            deviceUserInfo, nvrSettingCallback
        )
    }

    /**
     * 设置设备安全问题
     * @param device
     * @param nvrQuestionBean
     * @param nvrSettingCallback
     */
    fun setNVRSecurityQuestion(
        device: LongSeDevice,
        nvrQuestionBean: NVRQuestionBean, nvrSettingCallback: NVRSettingCallback<String>
    ) {
        // The setter and the getter for security questions share /api/system/secure-problem, and
        // both reply with a String.
        DeviceRequestWork.getInstance().setNVRSecurityQuestion(
            "/api/system/secure-problem", device,
            nvrQuestionBean, nvrSettingCallback
        )
    }

    /**
     * 获取设备安全问题
     * @param device
     * @param nvrSettingCallback
     */
    fun getNVRSecurityQuestion(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        // The stored questions come back as a String for the caller to parse.
        DeviceRequestWork.getInstance().getNVRSecurityQuestion(
            "/api/system/secure-problem",
            device, nvrSettingCallback
        )
    }

    /**
     * 设置设备安全邮箱
     * @param device
     * @param nvrEmailBean
     * @param nvrSettingCallback
     */
    fun setNVRSecurityEmail(
        device: LongSeDevice,
        nvrEmailBean: NVREmailBean, nvrSettingCallback: NVRSettingCallback<String>
    ) {
        // Writes an NVREmailBean to /api/system/secure-mailbox with a String reply. setDeviceEmail
        // writes to the same path from a plain email String and replies with Void.
        DeviceRequestWork.getInstance().setNVRSecurityEmail(
            "/api/system/secure-mailbox", device,
            nvrEmailBean, nvrSettingCallback
        )
    }

    /**
     * 获取设备安全邮箱
     * @param device
     * @param nvrSettingCallback
     */
    fun getNVRSecurityEmail(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        // Reads the security mailbox back as an unparsed String.
        DeviceRequestWork.getInstance().getNVRSecurityEmail(
            "/api/system/secure-mailbox",
            device, nvrSettingCallback
        )
    }

    /**
     * 获取设备时间配置
     *
     * /api/system/system-time
     * @param device
     * @param nvrSettingCallback
     */
    fun getTimeConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<TimeSynchronizeBean>
    ) {
        // Delivers a parsed TimeSynchronizeBean, the same type that setTimeConfig sends back to
        // this path, so one object can be read, edited and written.
        DeviceRequestWork.getInstance().getTimeConfig(
            "/api/system/system-time",
            device, nvrSettingCallback
        )
    }

    /**
     * 设置设备时间配置
     *
     * /api/system/system-time
     * @param device
     * @param timeSynchronizeBean
     * @param nvrSettingCallback
     */
    fun setTimeConfig(
        device: LongSeDevice, timeSynchronizeBean: TimeSynchronizeBean,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // The Void callback reports only that the write completed, with no echoed configuration.
        DeviceRequestWork.getInstance().setTimeConfig(
            "/api/system/system-time",
            device, timeSynchronizeBean, nvrSettingCallback
        )
    }

    /**
     * 获取语言设置
     * @param device
     * @param nvrSettingCallback
     */
    fun getLanguage(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<NVRLanguageSetting>) {
        // The language is read through DeviceRequestWork as a parsed NVRLanguageSetting, but
        // setLanguage writes it by a separate route.
        DeviceRequestWork.getInstance().getLanguage(
            "/api/system/language", device,
            nvrSettingCallback
        )
    }

    fun setLanguage(device: LongSeDevice, language: Int, nvrSettingCallback: NVRSettingCallback<Void>) {
        // DeviceRequestWork has no language setter: its envelope is sent here, and the reply is read as
        // NVRSettingResponseHandler reads httpSDKParam replies, on the main thread, with its failure text.
        val reply = NVRSettingResponseHandler(0, NVR_LANGUAGE_CONFIG, "set", { nvrSettingCallback.onSuccess(null) }, { nvrSettingCallback.onFailed(it) })
        // Builds the envelope from the NVR_LANGUAGE_CONFIG key, the set-parameter command, the
        // "set" action and a body map with the single key language, which holds the given Int.
        val request = DeviceRequestWork.getInstance().getRequestParam(NVR_LANGUAGE_CONFIG, DeviceRequestWork.CMD_SET_PARAM_REQUEST, "set", device, mapOf("language" to language))
        // Sent directly through the PlatformManager singleton. The request is addressed by
        // deviceId and carries the result of device.lowPowerStatus(), and the outcome arrives
        // through the listener below.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(), false, device.deviceId, request,
            object : PlatformManager.DeviceSettingListener {
                // A null bean or null jsonData becomes an empty string, so on success the handler
                // built above always receives a call, with the same 0 given as its first
                // constructor argument.
                override fun success(responseBean: JniResponseBean?) = reply.parseJson(0, responseBean?.jsonData ?: "")
                // The transport error code is dropped and onFailed receives null. It is posted to
                // the main thread, so both failure routes reach the callback there.
                override fun error(code: Int) { MainHandler.getInstance().post { nvrSettingCallback.onFailed(null) } }
            })
    }

    /**
     * Reboot passes only the device and the path, and its reply carries no body.
     */
    fun setRebootForNVR(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<Void>) {
        DeviceRequestWork.getInstance().setNvrReboot(
            "/api/system/reboot",
            device, nvrSettingCallback
        )
    }

    /**
     * No channel or name is passed in; DeviceRequestWork builds the request from the device and
     * the path alone.
     */
    fun setChannelNameForNVR(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<Void>) {
        DeviceRequestWork.getInstance().setChannelNameForNVR(
            "/api/channel/priview-channel-name",
            device, nvrSettingCallback
        )
    }


    /**
     * Shares /api/system/device-info with setDeviceName, which goes through setWifiDeviceName and
     * carries an NVRDeviceSysInfo. This method passes only the device.
     */
    fun setDeviceNameForNVR(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<Void>) {
        DeviceRequestWork.getInstance().setDeviceNameForNVR(
            "/api/system/device-info",
            device, nvrSettingCallback
        )
    }

    /**
     * Starts an online update. Progress is read afterwards through getDeviceUpdateProgress, which
     * uses the separate /api/upgrade/upgrade-process path.
     */
    fun setDeviceUpdateForNVR(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<Void>) {
        DeviceRequestWork.getInstance().setDeviceUpdateForNVR(
            "/api/system/online-update",
            device, nvrSettingCallback
        )
    }

    /**
     * Progress is delivered as an Int, while the channel update progress in
     * getChannelUpdateProgress is a String.
     */
    fun getDeviceUpdateProgress(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<Int>) {
        DeviceRequestWork.getInstance().getDeviceUpdateProgress(
            "/api/upgrade/upgrade-process",
            device, nvrSettingCallback
        )
    }

    /**
     * Reads channel audio into an NVRChannelAudioConfig, the same type setNVRChannelAudioConfig
     * writes to this path, so a caller can read, edit and write back one object.
     */
    fun getNVRChannelAudioConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRChannelAudioConfig>
    ) {
        DeviceRequestWork.getInstance().getNVRChannelAudioConfig(
            "/api/channel/channel-audio-info",
            device, nvrSettingCallback
        )
    }

    /**
     * Camera information from /api/channel/camera-info is delivered as a parsed
     * NVRChannelBaseInfo.
     */
    fun getNVRChannelBaseInfo(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRChannelBaseInfo>
    ) {
        DeviceRequestWork.getInstance().getNVRChannelBaseInfo(
            "/api/channel/camera-info",
            device, nvrSettingCallback
        )
    }

    /**
     * 获取前端设备灯光信息
     * @param device
     * @param channelId
     * @param nvrSettingCallback
     */
    fun getChannelLightConfig(
        device: LongSeDevice, channelId: Int,
        nvrSettingCallback: NVRSettingCallback<String>
    ) {
        // Reads the light settings as a String from the same path that setChannelLightConfig
        // writes to.
        DeviceRequestWork.getInstance().getChannelLightConfig(
            "/api/channel/channel-light-info",
            device, nvrSettingCallback
        )
    }

    /**
     * 获取前端通道的固件版本信息和更新状态
     * @param device
     * @param nvrSettingCallback
     */
    fun getChannelFirmVersion(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        // The first-version upgrade path is the default.
        var url = "/api/channel/ipc-online-upgrade"
        val capability = device.capability
        // Switches to the v2 path only when capability is present and ch_ota is exactly 1. A
        // ch_ota of 0 or 2, or a null capability, keeps the default. getChannelUpdateProgress and
        // setChannelUpdateFirmVersion use the default path whatever ch_ota is.
        if (capability != null && capability.ch_ota == 1) {
            url = "/api/channel/ipc-online-upgrade-v2"
        }
        DeviceRequestWork.getInstance().getChannelFirmVersion(
            url,
            device, nvrSettingCallback
        )
    }

    /**
     * Reuses the channel firmware method of DeviceRequestWork with the NVR's own
     * /api/system/online-update-v2 path, so NVR and channel versions both come back as a String
     * through one method.
     */
    fun getNVRFirmVersion(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        DeviceRequestWork.getInstance().getChannelFirmVersion(
            "/api/system/online-update-v2",
            device, nvrSettingCallback
        )
    }

    /**
     * The NVRVideoEncodeBean read here is the same type that setNVRChannelVideoEncode sends to
     * this path.
     */
    fun getNVRChannelVideoEncode(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRVideoEncodeBean>
    ) {
        DeviceRequestWork.getInstance().getNVRChannelVideoEncode(
            "/api/channel/video-encode",
            device, nvrSettingCallback
        )
    }

    /**
     * 获取前端通道的固件更新进度
     * @param device
     * @param nvrSettingCallback
     */
    fun getChannelUpdateProgress(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<String>) {
        // Always polls /api/channel/ipc-online-upgrade, without the ch_ota check that
        // getChannelFirmVersion makes.
        DeviceRequestWork.getInstance().getChannelUpdateProgress(
            "/api/channel/ipc-online-upgrade",
            device, nvrSettingCallback
        )
    }


    /**
     * 更新前端通道的固件版本
     *
     * /api/channel/ipc-online-upgrade
     * @param device
     * @param version
     * @param nvrSettingCallback
     */
    fun setChannelUpdateFirmVersion(
        device: LongSeDevice, version: String,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // The channel to upgrade comes from device.channelNo, so the device object must already
        // hold the target channel; version is sent as given.
        DeviceRequestWork.getInstance().setChannelUpdateFirmVersion(
            "/api/channel/ipc-online-upgrade",
            device, NVRChannelUpgradeParams(device.channelNo, version), nvrSettingCallback
        )
    }

    fun setNVRChannelAudioConfig(device: LongSeDevice, audioConfig: NVRChannelAudioConfig,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // Writes the whole config object back to the path that getNVRChannelAudioConfig reads.
        DeviceRequestWork.getInstance()
            .setNVRChannelAudioConfig(
                "/api/channel/channel-audio-info",
                device,audioConfig ,nvrSettingCallback
            )
    }

    fun setRebootForChannel(device: LongSeDevice, channels: DeviceChannels, nvrSettingCallback: NVRSettingCallback<Void>) {
        // DeviceChannels selects the channels, and the request goes to a system-level path rather
        // than a channel one.
        DeviceRequestWork.getInstance().setRebootForChannel(
            "/api/system/channel-reboot",
            device,channels, nvrSettingCallback
        )
    }

    /**
     * 获取监控安防区域的通知配置
     * /api/surveillance/notification
     * @param device
     * @param nvrSettingCallback
     */
    fun getSurveillanceNotificationConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRSurveillanceNotificationConfig>
    ) {
        // One DeviceRequestWork method serves four surveillance paths: notification, email, buzzer
        // and ipcamera. All four replies are parsed into NVRSurveillanceNotificationConfig, and
        // only the path picks the section.
        DeviceRequestWork.getInstance().getSurveillanceNotificationConfig(
            "/api/surveillance/notification",
            device, nvrSettingCallback
        )
    }
    /**
     * 获取监控安防区域的邮箱配置
     * /api/surveillance/email
     * @param device
     * @param nvrSettingCallback
     */
    fun getSurveillanceEmailConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRSurveillanceNotificationConfig>
    ) {
        // Uses the same method as the notification getter; only the path differs.
        DeviceRequestWork.getInstance().getSurveillanceNotificationConfig(
            "/api/surveillance/email",
            device, nvrSettingCallback
        )
    }
    /**
     * 获取监控安防区域的蜂鸣配置
     * /api/surveillance/buzzer
     * @param device
     * @param nvrSettingCallback
     */
    fun getSurveillanceBuzzerConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRSurveillanceNotificationConfig>
    ) {
        // Buzzer section, read with the same method and type as the other three.
        DeviceRequestWork.getInstance().getSurveillanceNotificationConfig(
            "/api/surveillance/buzzer",
            device, nvrSettingCallback
        )
    }
    /**
     * 获取监控安防区域的摄像头配置
     * /api/surveillance/ipcamera
     * @param device
     * @param nvrSettingCallback
     */
    fun getSurveillanceCameraConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRSurveillanceNotificationConfig>
    ) {
        // Camera section, the last of the four paths sharing one method.
        DeviceRequestWork.getInstance().getSurveillanceNotificationConfig(
            "/api/surveillance/ipcamera",
            device, nvrSettingCallback
        )
    }

    /**
     * 设置录像计划
     * @param device
     * @param nvrRecordPlanBean
     * @param nvrSettingCallback
     */
    fun setNVRRecordPlan(
        device: LongSeDevice, nvrRecordPlanBean: NVRRecordPlanBean,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // The record plan read and write share /api/storage/record and the NVRRecordPlanBean type.
        DeviceRequestWork.getInstance().setNVRRecordPlan(
            "/api/storage/record",
            device, nvrRecordPlanBean, nvrSettingCallback
        )
    }

    /**
     * 获取录像计划
     * @param device
     * @param nvrSettingCallback
     */
    fun getNVRRecordPlan(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRRecordPlanBean>
    ) {
        // Delivers the parsed plan that setNVRRecordPlan accepts back.
        DeviceRequestWork.getInstance().getNVRRecordPlan(
            "/api/storage/record",
            device, nvrSettingCallback
        )
    }


    fun getNVRChannelDetectionConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRDetectionConfig>
    ) {
        // Detection settings are read and written as the same NVRDetectionConfig type on
        // /api/channel/detection-channel-param.
        DeviceRequestWork.getInstance().getNVRChannelDetectionConfig(
            "/api/channel/detection-channel-param",
            device, nvrSettingCallback
        )
    }

    fun setNVRChannelDetectionConfig(
        device: LongSeDevice,
        config: NVRDetectionConfig,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // Sends the whole config object and replies with no body.
        DeviceRequestWork.getInstance().setNVRChannelDetectionConfig(
            "/api/channel/detection-channel-param",
            device, config, nvrSettingCallback
        )
    }

    fun setNVRChannelDisplayConfig(
        device: LongSeDevice,
        displayConfig: NVRImageConfigurationBean,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // OSD display settings are written and read as NVRImageConfigurationBean on
        // /api/channel/osd.
        DeviceRequestWork.getInstance().setNVRChannelDisplayConfig(
            "/api/channel/osd",
            device, displayConfig, nvrSettingCallback
        )
    }

    fun getNVRChannelDisplayConfig(
        device: LongSeDevice,
        nvrSettingCallback: NVRSettingCallback<NVRImageConfigurationBean>
    ) {
        // Read counterpart of setNVRChannelDisplayConfig on the same path.
        DeviceRequestWork.getInstance().getNVRChannelDisplayConfig(
            "/api/channel/osd",
            device, nvrSettingCallback
        )
    }

    /**
     * 设置前端设备灯光信息
     * @param device
     * @param nVRChannelLightConfig
     * @param nvrSettingCallback
     */
    fun setChannelLightConfig(
        device: LongSeDevice, nVRChannelLightConfig: NVRChannelLightConfig,
        nvrSettingCallback: NVRSettingCallback<String>
    ) {
        // Replies with a String, while most setters in this class use Void.
        DeviceRequestWork.getInstance().setChannelLightConfig(
            "/api/channel/channel-light-info",
            device, nVRChannelLightConfig, nvrSettingCallback
        )
    }

    /**
     * 设置NVR自定义语音报警
     * @param device
     * @param nvrCustomAudioAlarmParam
     * @param nvrSettingCallback
     */
    fun setNVRCustomAudioAlarm(
        device: LongSeDevice, nvrCustomAudioAlarmParam: NVRCustomAudioAlarmParam,
        nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // The parameter is logged through its string form before the request is sent.
        LogUtils.d("设置NVR自定义语音：$nvrCustomAudioAlarmParam")
        DeviceRequestWork.getInstance().setNVRCustomAudioAlarm(
            "/api/channel/audio-alarm",
            device, nvrCustomAudioAlarmParam, nvrSettingCallback
        )
    }

    fun setDeviceZone(device: LongSeDevice, zone: Int, nvrSettingCallback: NVRSettingCallback<Void>) {
        // The time zone is sent as a bare Int; getDeviceZone reads it back as a DeviceZone.
        DeviceRequestWork.getInstance().setDeviceZone(
            "/api/system/time-zone",
            device, zone, nvrSettingCallback
        )
    }

    fun setWifiSummerTime(
        device: LongSeDevice,
        wifiSummerTime: WifiSummerTime, nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // Summer time is written here and read by getWifiSummerTime as the same WifiSummerTime
        // type on /api/system/summer-time.
        DeviceRequestWork.getInstance().setWifiSummerTime(
            "/api/system/summer-time",
            device, wifiSummerTime, nvrSettingCallback
        )
    }

    fun setDeviceName(
        device: LongSeDevice,
        nvrDeviceSysInfo: NVRDeviceSysInfo, nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // Goes through setWifiDeviceName with an NVRDeviceSysInfo, making this the second
        // device-name writer on this path.
        DeviceRequestWork.getInstance().setWifiDeviceName(
            "/api/system/device-info",
            device, nvrDeviceSysInfo, nvrSettingCallback
        )
    }

    fun setDeviceEmail(device: LongSeDevice, email: String, nvrSettingCallback: NVRSettingCallback<Void>) {
        // The plain email String form of the mailbox write.
        DeviceRequestWork.getInstance().setDeviceEmail(
            "/api/system/secure-mailbox",
            device, email, nvrSettingCallback
        )
    }

    fun setDevicePassword(
        device: LongSeDevice,
        devUserItem: DevUserItem, password: String, nvrSettingCallback: NVRSettingCallback<Void>
    ) {
        // The user comes as a DevUserItem, the item type getUserList delivers, and the new
        // password travels as a separate String.
        DeviceRequestWork.getInstance().setDevicePassword(
            "/api/system/user-manager-app",
            device, devUserItem, password, nvrSettingCallback
        )
    }

    fun getDeviceZone(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<DeviceZone>) {
        // Read counterpart of setDeviceZone on /api/system/time-zone.
        DeviceRequestWork.getInstance().getDeviceZone("/api/system/time-zone", device, nvrSettingCallback)
    }

    fun getWifiSummerTime(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<WifiSummerTime>) {
        // Read counterpart of setWifiSummerTime.
        DeviceRequestWork.getInstance().getWifiSummerTime("/api/system/summer-time", device, nvrSettingCallback)
    }

    fun getUserList(device: LongSeDevice, nvrSettingCallback: NVRSettingCallback<List<DevUserItem>>) {
        // Delivers users as a List<DevUserItem>, whose items are what setDevicePassword takes.
        DeviceRequestWork.getInstance().getUserList("/api/system/user-manager-app", device, nvrSettingCallback)
    }

    /**
     * The path comes from the caller as the last argument, so this one method can write any
     * surveillance section, not only the buzzer.
     */
    fun setSurveillanceBuzzerConfig(nvrSurveillanceNotificationConfig: NVRSurveillanceNotificationConfig,
                                    longSeDevice: LongSeDevice,nvrSettingCallback: NVRSettingCallback<Void>,url: String) {
        // setSurveillanceConfig takes the config first and the path second, unlike the path-first
        // calls above.
        DeviceRequestWork.getInstance().setSurveillanceConfig(nvrSurveillanceNotificationConfig,url,longSeDevice,nvrSettingCallback)
    }

    fun getNVRChannelAlarmConfig(longSeDevice: LongSeDevice,nvrSettingCallback: NVRSettingCallback<List<NVRChannelAlarmConfig>>) {
        // Returns a list of NVRChannelAlarmConfig, while the setter writes a single config to the
        // same path.
        DeviceRequestWork.getInstance().getNVRChannelAlarmConfig("/api/channel/priview-channel-alarm", longSeDevice, nvrSettingCallback)
    }

    fun setNVRChannelAlarmConfig(longSeDevice: LongSeDevice, alarmConfig: NVRChannelAlarmConfig,nvrSettingCallback: NVRSettingCallback<Void>) {
        // The arguments are in the order config, path, device, which differs from most calls in
        // this class.
        DeviceRequestWork.getInstance().setNVRChannelAlarmConfig(alarmConfig,"/api/channel/priview-channel-alarm", longSeDevice, nvrSettingCallback)
    }

    fun setNVRChannelVideoEncode(longSeDevice: LongSeDevice,videoEncode: NVRVideoEncodeBean,nvrSettingCallback: NVRSettingCallback<Void>) {
        // Uses the same config-then-path order as the alarm setter, writing to the path that
        // getNVRChannelVideoEncode reads.
        DeviceRequestWork.getInstance().setNVRChannelVideoEncode(videoEncode,"/api/channel/video-encode", longSeDevice, nvrSettingCallback)
    }
}
