/*
 * Central navigation helper for the app's screens. Most functions build an ARouter request for a
 * fixed route path, attach the extras the destination reads (usually the device id under
 * "device_id") and call navigation() with no result callback. startDeviceSettingActivity first
 * looks the device up in DeviceCaches and picks one of three routes from its type. recharge4G
 * fills a URL template from login, locale and app-version data and opens it through
 * startWebActivity. The functions keep no state of their own, so the extra key strings are the
 * only contract with the destinations and must match what each screen reads.
 */
package com.hs.smart.util

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.service4g.HsCarType

class ActivityJumpUtil {
    companion object {

        @JvmStatic
        fun startFriendManagerActivity(page:Int) {
            ARouter.getInstance().build("/main/friends/manager")
                .withInt("FRIEND_PAGE", page)
                .navigation()
        }



        @JvmStatic
        fun startSmartHubManagerActivity(deviceId: String, addChannel: String?) {
            ARouter.getInstance().build("/smarthub/home")
                .withString("device_id", deviceId)
                .withString("channel", addChannel)
                .navigation()
        }


        /**
         * This overload sends the id to the "/app/nvr/setting" route, while the LongSeDevice
         * overload further down sends it to "/app/channel/setting". Which screen opens therefore
         * depends on which argument type the caller passes.
         */
        @JvmStatic
        fun startNvrSettingActivity(deviceId: String) {
            ARouter.getInstance().build("/app/nvr/setting")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * 通道管理
         */
        @JvmStatic
        fun startChannelSettingActivity(deviceId: String) {
            ARouter.getInstance().build("/app/channel/setting")
                .withString("device_id", deviceId)
                .navigation()
        }


        /**
         * Picks the settings screen from the cached device's type rather than from the caller. If
         * DeviceCaches has no device for deviceUniqueId, the ?.run block is skipped and nothing
         * opens, with no error reported.
         */
        @JvmStatic
        fun startDeviceSettingActivity(deviceUniqueId: String, intent: String? = null) {
            DeviceCaches.getInstance().getDeviceByUniqueId(deviceUniqueId)?.run {
                // The when branches are tested in order and the first match wins. A device for
                // which both isNvrIPC() and isNvr() are true therefore opens the channel-setting
                // screen; swapping the branches would change that.
                when {
                    // Both NVR branches pass the device's uniqueId, and they ignore the intent
                    // argument.
                    isNvrIPC() -> ARouter.getInstance().build("/app/channel/setting")
                        .withString("device_id", uniqueId).navigation()

                    isNvr() -> ARouter.getInstance().build("/app/nvr/setting")
                        .withString("device_id", uniqueId).navigation()
                    else -> {
                        // Only the generic settings screen receives the intent argument, as
                        // "device_setting_detection". It is keyed by getDeviceId() rather than
                        // uniqueId, so the receiving screen looks the device up by a different
                        // identifier than the two NVR routes.
                        ARouter.getInstance().build("/hsDeviceSetting/device/setting")
                            .withString("device_id", getDeviceId())
                            .withString("device_setting_detection", intent)
                            .navigation()
                    }
                }
            }
        }

        @JvmStatic
        fun startAreaSettingActivity(index: Int, deviceId: String, messagePushType: Int) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/detectionarea")
                .withString("device_id", deviceId)
                .withInt("cam_index", index)
                .withInt("message_push_type", messagePushType)
                .navigation()
        }

        @JvmStatic
        fun startCustomWatermarkActivity(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/watermarksetting")
                .withString("device_id", deviceId)
                .navigation()
        }


        @JvmStatic
        fun startFlickerConfigActivity(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/flickersetting")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * 呼叫模式
         */
        @JvmStatic
        fun startCameraSettingCall(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/callsetting")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * 夜间模式
         */
        @JvmStatic
        fun startCameraSettingNightMode(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/nightmode")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * 自动跟踪
         */
        @JvmStatic
        fun startCameraSettingAutoTrack(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/autotrack")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * 对讲设置
         */
        @JvmStatic
        fun startCameraSettingIntercom(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/intercom")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * 翻转
         */
        @JvmStatic
        fun startCameraSettingFlip(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/flip")
                .withString("device_id", deviceId)
                .navigation()
        }


        @JvmStatic
        fun startIntelligentDetectionSettingActivity(deviceId: String, type: Int) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/intelligence")
                .withInt("message_push_type", type)
                .withString("device_id", deviceId)
                .navigation()
        }

        @JvmStatic
        fun startDeviceOTAActivity(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/ota")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * Builds a language tag from the first entry of the configuration's locale list. For
         * example, language "en" with country "US" gives "en-US", and a locale with an empty
         * country gives just "en". Configuration.getLocales needs API level 24 or higher.
         */
        private fun getLanguageCode(context: Context): String {
            val locale = context.resources.configuration.locales[0]
            val sb = StringBuilder().apply {
                append(locale.language)
                if (locale.country.isNotEmpty()) {
                    append("-")
                    append(locale.country)
                }
            }
            return sb.toString()
        }

        fun recharge4G(
            resource: HsCarType,
            baseUrl: String,
            url: String,
            appId: String,
            pId: String,
            isCar: Boolean
        ) {
            // baseUrl + url is a format template filled with the recharge parameters
            val s = baseUrl + url
            val iccId = resource.iccid
            val languageCode = getLanguageCode(BaseApplication.getInstance())
            // When no user info is available, sessionId and userId fall back to empty strings and
            // are still substituted into the URL. getMyUserInfo() is called separately for each
            // value.
            val sessionId = LoginHandler.getMyUserInfo()?.sessionId ?: ""
            val userId = LoginHandler.getMyUserInfo()?.userId ?: ""
            // replace removes every "V" in the version string, not only a leading one. For
            // example, "V2.1.0" becomes "2.1.0".
            val version = PackageManagerUtil.getversion(BaseApplication.getInstance()).replace("V","")
            // The two branches differ only in the car branch omitting the device id. The car
            // branch supplies nine arguments; the other supplies ten, with
            // resource.deviceId.toString() inserted before the trailing 81. A template with more
            // specifiers than arguments makes String.format throw MissingFormatArgumentException,
            // and surplus arguments are ignored.
            val format = if (isCar) {
                String.format(s, iccId, languageCode, sessionId,userId, appId, pId,"android",
                    version, 81)
            } else {
                String.format(
                    s, iccId, languageCode,sessionId,userId,appId, pId,"android",
                    version, resource.deviceId.toString(), 81
                )
            }
            // The filled URL opens in the web screen with a null title.
            startWebActivity(format, null)
        }

        @JvmStatic
        fun startBatteryManagementActivity(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/batterymanagement")
                .withString("device_id", deviceId)
                .navigation()
        }

        @JvmStatic
        fun startCameraSettingVolume(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/volume")
                .withString("device_id", deviceId)
                .navigation()
        }

        @JvmStatic
        fun startWifiSettingActivity(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/wifisetting")
                .withString("device_id", deviceId)
                .navigation()
        }

        @JvmStatic
        fun startAovSettingActivity(deviceId: String,setType:String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/aovsetting")
                .withString("device_id", deviceId)
                .withString("set_type", setType)
                .navigation()
        }

        @JvmStatic
        fun startDeviceInfo(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/deviceinfo")
                .withString("device_id", deviceId)
                .navigation()
        }

        @JvmStatic
        fun startDeviceIdQrCode(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/deviceidqrcode")
                .withString("device_id", deviceId)
                .navigation()
        }

        @JvmStatic
        fun startCameraSetting(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/camerasetting")
                .withString("device_id", deviceId)
                .navigation()
        }

        @JvmStatic
        fun startRecordSetting(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/recordsetting")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * Opens the add/edit screen for a recording time slot. startTime and endTime may be null,
         * and isReset with position travel as "record_reset" and "reset_position" so the
         * destination can tell an edit of an existing entry from a new one.
         */
        @JvmStatic
        fun startAddRecordTimeActivity(
            deviceId: String,
            startTime: String?,
            endTime: String?,
            days: Int,
            isReset: Boolean,
            position: Int,
            planType: String
        ) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/addtime")
                .withString("device_id", deviceId)
                .withString("start_time", startTime)
                .withString("end_time", endTime)
                .withInt("record_days", days)
                .withInt("reset_position", position)
                .withString("plan_type", planType)
                .withBoolean("record_reset", isReset)
                .navigation()
        }

        @JvmStatic
        fun startRecordType(deviceId: String, planType: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/recordtype")
                .withString("device_id", deviceId)
                .withString("plan_type", planType)
                .navigation()
        }

        @JvmStatic
        fun startTimeSettingActivity(deviceId: String, posId: Int) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/timezone")
                .withString("device_id", deviceId)
                .withInt("pos_id", posId)
                .navigation()
        }

        @JvmStatic
        fun startMainActivity() {
            ARouter.getInstance().build("/Main/Main/activity").navigation()
        }

        /**
         * Starts the alarm screen for a result using request code 10086. The calling activity's
         * onActivityResult must check that same code to receive the outcome.
         */
        @JvmStatic
        fun startCustomAlarmRecordActivity(activity: Activity, deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/customalarm")
                .withString("device_id", deviceId)
                .navigation(activity, 10086)
        }

        @JvmStatic
        fun startPushInterval(deviceId: String) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/notifinterval")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * Shares the "settingType" key and argument layout with startSoundSelectActivity; the two
         * functions differ only in their route path.
         */
        @JvmStatic
        fun startSoundSettingActivity(deviceId: String, eventType: Int) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/soundsetting")
                .withInt("settingType", eventType)
                .withString("device_id", deviceId)
                .navigation()
        }


        @JvmStatic
        fun startSoundSelectActivity(deviceId: String, eventType: Int) {
            ARouter.getInstance().build("/hsDeviceSetting/device/setting/soundselect")
                .withInt("settingType", eventType)
                .withString("device_id", deviceId)
                .navigation()
        }


        /**
         * A null page falls back to "live_video_fragment" for the key_function extra. The device
         * id extra is filled from deviceIotId.
         */
        @JvmStatic
        fun startDevicePreviewActivity(deviceIotId: String, page: String? = null) {
            ARouter.getInstance().build("/app/device/live")
                .withString("key_function", page?:"live_video_fragment")
                .withString("device_id", deviceIotId)
                .navigation()
        }

        /**
         * Uses the device object's getDeviceId() as the "device_id" extra.
         */
        @JvmStatic
        fun startAlbumActivity(longSeDevice: LongSeDevice) {
            ARouter.getInstance().build("/main/album/list")
                .withString("device_id", longSeDevice.getDeviceId())
                .navigation()
        }

        /**
         * Takes a LongSeDevice, sends its getDeviceId() to the channel-setting route, and resolves
         * as a separate overload from the String version above.
         */
        @JvmStatic
        fun startNvrSettingActivity(longSeDevice: LongSeDevice) {
            ARouter.getInstance().build("/app/channel/setting")
                .withString("device_id", longSeDevice.getDeviceId())
                .navigation()
        }

        @JvmStatic
        fun startDeviceMessageListActivity(deviceId: String) {
            ARouter.getInstance().build("/app/device/messagelist")
                .withString("device_id", deviceId)
                .navigation()
        }


        /**
         * Differs from the four-argument overload below only by also sending deviceIotId under
         * "iotid". configId defaults to -1 and is always written as "cloud_config_id", even when
         * left at that default.
         */
        @JvmStatic
        fun startCloudService(
            configId: Int = -1,
            packageId: String?,
            intent: String,
            backIntent: String,
            deviceIotId:String? = null
        ) {
            ARouter.getInstance().build("/hsvipservices/cloud/service")
                .withString("cloud_intent", intent)
                .withString("cloud_package_id", packageId)
                .withString("cloud_back_intent", backIntent)
                .withInt("cloud_config_id", configId)
                 .withString("iotid",deviceIotId)
                .navigation()
        }

        /**
         * Sends the same extras as the overload above, minus "iotid".
         */
        @JvmStatic
        fun startCloudService(
            configId: Int = -1,
            packageId: String?,
            intent: String,
            backIntent: String
        ) {
            ARouter.getInstance().build("/hsvipservices/cloud/service")
                .withString("cloud_intent", intent)
                .withString("cloud_package_id", packageId)
                .withString("cloud_back_intent", backIntent)
                .withInt("cloud_config_id", configId)
                .navigation()
        }

        /**
         * title may be null and is forwarded as "web_title" without a fallback. recharge4G relies
         * on this to open its generated URL.
         */
        @JvmStatic
        fun startWebActivity(url: String, title: String?) {
            ARouter.getInstance().build("/app/web/webactivity")
                .withString("url", url)
                .withString("web_title", title)
                .navigation()
        }

        /**
         * 跳转VIP服务
         */
        @JvmStatic
        fun startVipServiceActivity(deviceId: String, setType: String) {
            ARouter.getInstance().build("/hsVipService/home/activity")
                .withString("device_id", deviceId)
                .withString("set_type", setType)
                .navigation()
        }


        @JvmStatic
        fun startDeviceShareActivity(deviceId: String) {
            ARouter.getInstance().build("/main/sharedevice/manager")
                .withString("device_id", deviceId)
                .navigation()
        }

        /**
         * Uses the same route as startDeviceShareActivity and adds a "share_method" extra of
         * "share_method_scan". The destination tells the two entry points apart only by that
         * extra.
         */
        @JvmStatic
        fun startDeviceShareCodeActivity(deviceId: String) {
            ARouter.getInstance().build("/main/sharedevice/manager")
                .withString("device_id", deviceId)
                .withString("share_method", "share_method_scan")
                .navigation()
        }


        @JvmStatic
        fun startQrActivity() {
            ARouter.getInstance().build("/Main/QR/activity").navigation()

        }

        /**
         * deviceType defaults to -1 and showGuide to false. smartDeviceId is nullable and is sent
         * as "smart_hub_device_id", while deviceId and pairMode are required.
         */
        @JvmStatic
        fun startPairDeviceActivity(
            smartDeviceId: String? = null,
            deviceId: String,
            deviceType: Int = -1,
            pairMode: Int,
            showGuide: Boolean = false
        ) {
            ARouter.getInstance().build("/HsDevicePair/pair/entrance")
                .withInt("DEVICE_TYPE", deviceType)
                .withString("smart_hub_device_id", smartDeviceId)
                .withString("device_id", deviceId)
                .withInt("DEVICE_PAIR_MODE", pairMode)
                .withBoolean("SHOW_GUILD", showGuide)
                .navigation()
        }


        /**
         * Same route and extras as startWebActivity, but navigation is tied to the given activity
         * and requestCode. The result therefore comes back through that activity's result callback
         * under the caller-chosen code.
         */
        @JvmStatic
        fun startWebActivityForResult(
            context: Activity,
            requestCode: Int,
            url: String,
            title: String?
        ) {
            ARouter.getInstance().build("/app/web/webactivity")
                .withString("url", url)
                .withString("web_title", title)
                .navigation(context, requestCode)
        }
    }
}
