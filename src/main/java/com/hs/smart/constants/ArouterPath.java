/*
 * Central table of route path strings that address screens, grouped by the first path segment. The
 * top-level constants form one group and each nested interface forms another. Interface fields are
 * implicitly public static final, so every value is a compile-time constant. The class has no
 * state or behaviour. Several names repeat across groups with different strings, so the qualifying
 * interface decides which path a caller gets, for example ArouterPath.LOGIN versus
 * ArouterPath.HsAccount.LOGIN.
 */
package com.hs.smart.constants;

/**
 * Non-final class with an implicit public constructor. It serves only as a namespace for the
 * constants below.
 */
public class ArouterPath {


    /**
     * Has no access modifier, so APP and its TEST_ACTIVITY are visible only inside
     * com.hs.smart.constants, unlike the public groups below.
     */
    interface APP {
        public static final String TEST_ACTIVITY = "/app/test";
    }

    /**
     * Main  一级路由地址
     */

    public static final String WEB_ACTIVIT = "/app/web/webactivity";
    /**
     * Holds "/app/account/login", which is distinct from HsAccount.LOGIN
     * ("/HsAccount/account/login"). Importing the wrong one targets a different route.
     */
    public static final String LOGIN = "/app/account/login";
    public static final String DEVICE_PREVIEW_LIVE = "/app/device/live";
    public static final String DEVICE_MESSAGE_LIST = "/app/device/messagelist";
    /**
     * ACCOUNT_RESET_PASSWORD, MAIN_ALBUM, FRIENDS_MANAGER and SHARE_DEVICE_MANAGER also exist in
     * Main. There the first segment is "/Main" instead of "/main", and the strings differ only in
     * letter case.
     */
    public static final String ACCOUNT_RESET_PASSWORD = "/main/account/resetpassword";
    public static final String MAIN_ALBUM = "/main/album/list";
    public static final String JSON_PATH = "/service/json";
    /**
     * The first segment "/hsvipservices" differs from the "/hsVipService" prefix used in
     * HsVipService, so this path is not one of that group's paths.
     */
    public static final String CLOUD_SERVICE = "/hsvipservices/cloud/service";
    public static final String FRIENDS_MANAGER = "/main/friends/manager";
    public static final String DEVICE_GROUP_MANAGE = "/main/devicegroup/manage";
    public static final String NVR_SETTING = "/app/nvr/setting";
    /**
     * Starts with "/hsMedia", while the paths in HsMedia start with "/HsMedia". The letter case
     * differs.
     */
    public static final String NVR_CHANNEL_LIVE = "/hsMedia/nvr/live";
    public static final String NVR_DEVICE_SHARE = "/app/nvr/share";
    public static final String NVR_CHANNEL_SETTING = "/app/channel/setting";
    public static final String SHARE_DEVICE_MANAGER = "/main/sharedevice/manager";

    /**
     * HsDeviceSetting  相对路由地址
     */
    public interface HsDeviceSetting {
        /**
         * Every path in this group starts with "/hsDeviceSetting/device/", except SMART_HUB_HOME.
         */
        public static final String DEVICE_SETTING = "/hsDeviceSetting/device/setting";
        public static final String DEVICE_INFO = "/hsDeviceSetting/device/setting/deviceinfo";
        public static final String RECORD_TYPE = "/hsDeviceSetting/device/setting/recordtype";
        public static final String RECORD_ADDTIME = "/hsDeviceSetting/device/setting/addtime";
        public static final String RECORD_SETTING = "/hsDeviceSetting/device/setting/recordsetting";
        public static final String DEVICE_ALARM = "/hsDeviceSetting/device/setting/devicealarm";
        public static final String CAMERA_SETTING = "/hsDeviceSetting/device/setting/camerasetting";
        public static final String SOUND_SETTING = "/hsDeviceSetting/device/setting/soundsetting";
        /**
         * CUSTOM_ALARM_RECORD, DEVICE_OTA and DEVICE_SHARE sit directly under "/device/" rather
         * than under "/device/setting/" like their neighbours.
         */
        public static final String CUSTOM_ALARM_RECORD = "/hsDeviceSetting/device/customalarm";
        public static final String DEVICE_OTA = "/hsDeviceSetting/device/ota";
        public static final String DEVICE_SHARE = "/hsDeviceSetting/device/share";
        public static final String DEVICE_ID_QR_CODE = "/hsDeviceSetting/device/setting/deviceidqrcode";
        public static final String CAMERA_SETTING_CALL = "/hsDeviceSetting/device/setting/callsetting";
        public static final String CAMERA_SETTING_NIGHTMODE = "/hsDeviceSetting/device/setting/nightmode";
        public static final String CAMERA_SETTING_FLICKER = "/hsDeviceSetting/device/setting/flickersetting";
        public static final String CAMERA_SETTING_VOLUME = "/hsDeviceSetting/device/setting/volume";
        public static final String CAMERA_SETTING_TIMEZONE = "/hsDeviceSetting/device/setting/timezone";
        public static final String CAMERA_SETTING_WIFI = "/hsDeviceSetting/device/setting/wifisetting";
        public static final String CAMERA_SETTING_WATERMARK  = "/hsDeviceSetting/device/setting/watermarksetting";
        public static final String CAMERA_SETTING_BATTERY = "/hsDeviceSetting/device/setting/batterymanagement";
        public static final String CAMERA_SETTING_INTERCOM  = "/hsDeviceSetting/device/setting/intercom";
        public static final String DEVICE_SETTING_AOV  = "/hsDeviceSetting/device/setting/aovsetting";
        public static final String SOUN_SELECT  = "/hsDeviceSetting/device/setting/soundselect";
        public static final String MESSAGR_PUSH  = "/hsDeviceSetting/device/setting/messagepush";
        public static final String PUSH_INTERVAL  = "/hsDeviceSetting/device/setting/notifinterval";
        /**
         * Declared in this group, but its path starts with "/smarthub", so it shares no prefix
         * with the other entries.
         */
        public static final String SMART_HUB_HOME  = "/smarthub/home";
        public static final String CAMERA_SETTING_DETECTION_AREA = "/hsDeviceSetting/device/setting/detectionarea";
        public static final String CAMERA_SETTING_INTELLIGENT_DETECTION = "/hsDeviceSetting/device/setting/intelligence";
        public static final String CAMERA_SETTING_FLIP = "/hsDeviceSetting/device/setting/flip";
        public static final String CAMERA_SETTING_AUTOTRACK = "/hsDeviceSetting/device/setting/autotrack";
    }

    /**
     * Paths under the "/hsCloud" first segment. The first three continue with a device, cloud or
     * photo segment.
     */
    public interface HsCloud{
        public static final String DEVICE_MESSAGE = "/hsCloud/device/message";
        public static final String DEVICE_CLOUD_VIDEO = "/hsCloud/cloud/video";
        public static final String PHOTO_VIEW = "/hsCloud/photo/view";
        public static final String SYSTEM_MESSAGE= "/hsCloud/system/message";
    }

    /**
     * Main  相对路由地址
     */
    public interface Main {
        /**
         * Each path here starts with "/Main". The four names that also appear at top level hold
         * different strings there.
         */
        public static final String MAIN_ACT_V2 = "/Main/Main/activity";
        public static final String FEEDBACK_ACTIVITY = "/Main/feedback/activity";
        public static final String ABOUT_US_ACTIVITY = "/Main/aboutus/activity";
        public static final String QR_ACTIVITY = "/Main/QR/activity";
        public static final String USER_SETTING_ACTIVITY = "/Main/user/setting";
        public static final String FEEDBACK_ACTIVITY_PHOTO = "/Main/feedback/photo/activity";
        public static final String ACCOUNT_RESET_PASSWORD = "/Main/account/resetpassword";
        public static final String MAIN_ALBUM = "/Main/album/list";
        public static final String FRIENDS_MANAGER = "/Main/friends/manager";
        public static final String SHARE_DEVICE_MANAGER = "/Main/sharedevice/manager";
    }

    /**
     * Three of the four paths start with "/hsVipService/home/". WEB_RECHARGE starts with "/web"
     * instead.
     */
    public interface HsVipService {
        public static final String CLOUD_SERVICE_VERSION2 = "/hsVipService/home/vip/version2";
        public static final String CLOUD_SERVICE_ORDER = "/hsVipService/home/vip/orderactivity";
        public static final String WEB_RECHARGE = "/web/recharge/activity";
        public static final String CLOUD_SERVICE_HOME = "/hsVipService/home/activity";
    }

    /**
     * HsCommon  相对路由地址
     */
    public interface HsCommon {
        /**
         * Has the same name WEB_ACTIVIT as the top-level constant but holds
         * "/common/web/activity", so the qualifier picks the route.
         */
        public static final String WEB_ACTIVIT = "/common/web/activity";
    }

    /**
     * HsAccount  相对路由地址
     */
    public interface HsAccount {
        /**
         * Differs from the top-level LOGIN. Refer to it as ArouterPath.HsAccount.LOGIN to get this
         * path.
         */
        public static final String LOGIN = "/HsAccount/account/login";
        public static final String ACT_COUNTRY_SELECT = "/HsAccount/country/select";
    }


    /**
     * HsMedia  相对路由地址
     */
    public interface HsMedia {
        /**
         * DEVICE_LIVE_PREVIEW and the top-level DEVICE_PREVIEW_LIVE are separate constants with
         * different paths, despite their similar names.
         */
        public static final String DEVICE_LIVE_PREVIEW = "/HsMedia/device/live";
        public static final String DEVICE_CALL_INCOMING = "/HsMedia/call/incoming";
    }

    /**
     * HsDevicePair  相对路由地址
     */
    public interface HsDevicePair {
        /**
         * Holds the only path in its group, with the first segment "/HsDevicePair".
         */
        public static final String DEVICE_PAIR_ACT = "/HsDevicePair/pair/entrance";
    }

    /**
     * Public like the other named groups and unlike APP. Both paths start with "/ygdemo/device/".
     */
    public interface YGDemo {
        public static final String DEMO_CONFIG = "/ygdemo/device/config";
        public static final String DEMO_CONFIG_MENU = "/ygdemo/device/configmenu";
    }

}
