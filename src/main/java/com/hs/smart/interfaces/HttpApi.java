/*
 * Collects the HTTP endpoint addresses and fixed request values the app uses, all as compile-time
 * string constants: a few host roots, endpoints made by concatenating a path onto one of those
 * roots, and two format templates for recharge pages. Nothing is computed at run time. Every value
 * is a static final String built only from literals and other such constants, so javac inlines
 * them into the classes that read them, and a changed host or path reaches only classes that are
 * recompiled. A few values are not complete: DEVICE_OFFLINE_HELP ends in "?language=" and PAYPAL
 * in "?", so callers must append the query value. The nested IOTApi class groups a few more
 * endpoints built on the same roots.
 */
package com.hs.smart.interfaces;

/**
 * Holds only static constants and one nested class, so nothing here needs an instance; every value
 * is read as HttpApi.NAME.
 */
public class HttpApi {
    /**
     * 基地址
     */
    public static final String BASE_API = "https://www.appvendor.example/";
    /**
     * Root for upload endpoints (avatar, feedback images, generic files, audio and logs), which
     * keeps uploads on their own host, apart from BASE_API.
     */
    public static final String BASE_FILE_API = "https://statics.appvendor.example/";
    /**
     * Same value as BASE_API but a separate constant, so repointing one host leaves the other
     * unchanged; no endpoint in this class is concatenated onto it.
     */
    public static final String RECHARGE_API = "https://www.appvendor.example/";
    /**
     * Root for real-name verification; VERIFIED_UPLOAD_FEEDBACK_IMAGE is the only constant in this
     * class built on it.
     */
    public static final String VERIFIED_API = "https://realname.appvendor.example/";
    /**
     * Single sign-on root; no endpoint in this class is built from it, so callers that need it use
     * it directly.
     */
    public static final String SSO_BASE_API = "https://sso.appvendor.example/";

    /**
     * 分享物联网设备判断设备是否支持长录像后台接口
     */
    public static final String CHECK_SUPPORT_LONG_SE_STORAGE = BASE_API + "consumer/device/check-self-cloud-storage";

    /**
     * 获取有长录像视频的日期
     */
    public static final String CHECK_LONG_SE_VIDEO_DATE = BASE_API + "consumer/cloud-storage/get-exist-date";
    /**
     * 释放FCM Token
     */
    public static final String DELETE_FCM_TOKEN = BASE_API + "common/user/delete-fcm-token";
    /**
     * google登录
     */
    public static final String GOOGLE_LOGIN = BASE_API + "consumer/account/google";
    /**
     * 默认参数
     */
    public static final String PID = "20";
    /**
     * Kept as String values rather than numbers; the recharge templates at the end of this class
     * have appId and pId slots that take %s arguments.
     */
    public static final String APP_ID = "113";
    public static final String APP_ID_ORANGE = "10";

    /**
     * 注册
     */
    public static final String REGISTER_URL = BASE_API + "consumer/account/register";
    /**
     * 根据邮箱发送注册短信
     */
    public static final String GET_REGISTER_CODE_URL = BASE_API + "consumer/account/get-register-code";
    /**
     * 根据手机号码发送注册短信
     */
    public static final String GET_REGISTER_CODE_BY_PHONE_URL = BASE_API + "consumer/account/get-register-code-by-phone";
    /**
     * 重置密码
     */
    public static final String RESET_PWD_URL = BASE_API + "consumer/account/reset-pwd";
    /**
     * 发送修改密码验证码
     */
    public static final String SEND_FORGET_PWD_MAIL_URL = BASE_API + "consumer/account/send-forget-pwd-mail";
    /**
     * 发送修改密码短信
     */
    public static final String SEND_FORGET_PWD_PHONE_URL = BASE_API + "consumer/account/send-forget-code-by-phone";
    /**
     * 云存储订单
     */
    public static final String WECHAT_ORDER = BASE_API + "consumer/order/pay-cloud-storage-order-by-we-chat";
    /**
     * 校验支付宝下单
     */
    public static final String CHECK_ALIPAY_ORDER = BASE_API + "consumer/order/check-ali-pay";
    /**
     * 校验微信下单
     */
    public static final String CHECK_WECHAT_ORDER = BASE_API + "consumer/order/check-we-chat-order";
    /**
     * 立即使用 iot 卡套餐
     */
    public static final String IMMEDIATELY_USE_IOT_CARD = BASE_API + "consumer/order/use-iot-card-commodity-immediately";
    /**
     * 使用免费云存储
     */
    public static final String FREE_CLOUD_STORAGE = BASE_API + "consumer/order/use-free-cloud-storage";
    /**
     * 自建云存储视频地址
     */
    public static final String GET_OWNCLOUD_M3U8_URL = BASE_API + "consumer/cloud-storage/get-m3u8-by-slot-time";
    /**
     * 自建后台获取报警推送列表
     */
    public static final String IOT_QUERY_PUSH_MESSAGE = BASE_API + "consumer/cloud-storage/get-alarm-list";
    /**
     * 自建后台报警删除
     */
    public static final String IOT_RECORD_DELETE = BASE_API + "consumer/cloud-storage/del-alarm";
    /**
     * 自建后台获取报警视频
     */
    public static final String GET_OWNCLOUD_M3U8_FOR_ARMID = BASE_API + "consumer/cloud-storage/get-alarm-url";
    /**
     * 自建后台修改推送状态接口
     */
    public static final String IOT_MESSAGE_UPDATE = BASE_API + "consumer/cloud-storage/set-alarm-read";
    /**
     * 消耗google订单
     */
    public static final String CONSUME_GOOGLE_ORDER = BASE_API + "consumer/order/check-google-iap-order";
    /**
     * 校验优惠卷
     */
    public static final String USE_REDEEM_CODE = BASE_API + "consumer/order/use-redeem-code";
    /**
     * 查询订单
     */
    public static final String GET_ORDER_LIST = BASE_API + "consumer/order/order-list";
    /**
     * 查询订单类型
     */
    public static final String GET_ORDER_TYPE = BASE_API + "consumer/order/get-order-type";
    /**
     * 获取购买Iot设备卡的 套餐列表
     */
    public static final String GET_IOT_CARD_COMMODITY_LIST = BASE_API + "consumer/order/get-iot-card-commodity-list";
    /**
     * 扫描分享二维码绑定设备
     */
    public static final String IOT_SCAN_BIND_BY_SHARE_QR_CODE = BASE_API + "consumer/lp-device-share/bind-share-device-with-token";
    /**
     * 设置用户国籍
     */
    public static final String SET_USER_COUNTRY = BASE_API + "consumer/user/set-user-country";
    /**
     * 微信登录
     */
    public static final String WECHAT_LOGIN = BASE_API + "consumer/account/wx-login";
    /**
     * 注销账号
     */
    public static final String LOGOUT = BASE_API + "consumer/user/cancle-account";
    /**
     * LOGOUT above points at user/cancle-account, while LOG_OUT below points at account/logout, so
     * these two similar names refer to different endpoints and must not be swapped.
     */
    public static final String CHANGE_PSW = BASE_API + "consumer/user/set-password";
    public static final String BIND_PHONE = BASE_API + "consumer/user/bind-phone";
    /**
     * The send-...-code paths pair by path with the action paths near them: send-bind-phone-code
     * with bind-phone, send-bind-mail-code with bind-mail, send-cancle-account-code with
     * cancle-account, and send-reset-password-code with set-password.
     */
    public static final String BIND_PHONE_CODE = BASE_API + "consumer/user/send-bind-phone-code";
    public static final String BIND_EMAIL = BASE_API + "consumer/user/bind-mail";
    public static final String BIND_EMAIL_CODE = BASE_API + "consumer/user/send-bind-mail-code";
    public static final String LOGOUT_CODE = BASE_API + "consumer/user/send-cancle-account-code";
    public static final String CHANGE_PSW_CODE = BASE_API + "consumer/user/send-reset-password-code";
    public static final String LOG_OUT = BASE_API + "consumer/account/logout";
    /**
     * 服务条款
     */
    public static final String SERVICE_AGREEMENT = BASE_API + "/common/agreement/consumer-service-agreement";
    // 消费者隱私政策
    public static final String PRIVACY_POLICY = BASE_API + "/common/agreement/consumer-privacy-policy";
    /**
     * 设备离线帮助页面
     */
    public static final String DEVICE_OFFLINE_HELP = BASE_API + "common/agreement/device-offline-help?language=";
    /**
     * 云存储页面
     */
    public static final String CLOUD_STORAGE_AGREEMENT = BASE_API + "/common/agreement/consumer-privacy-policy";
    /**
     * Wi-Fi 注意事项跳转
     */
    public static final String WIFI_MORE_URL_CH = BASE_API + "common/agreement/consumer-tips-cn";
    /**
     * These three addresses differ only in the language suffix, cn, en or jp, so the caller picks
     * one of them by language.
     */
    public static final String WIFI_MORE_URL_EN = BASE_API + "common/agreement/consumer-tips-en";
    public static final String WIFI_MORE_URL_JP = BASE_API + "common/agreement/consumer-tips-jp";
    /**
     * 更换头像接口
     */
    public static final String SET_USER_IMG_URL = BASE_FILE_API + "/common/image/set-user-img";
    /**
     * Unlike SET_USER_IMG_URL, which targets the file host, this one goes to the main API host.
     */
    public static final String SET_USER_IMG_URLTOSERVER = BASE_API + "consumer/user/set-image";
    /**
     * 修改昵称
     */
    public static final String SET_NICK_NAME_URL = BASE_API + "consumer/user/set-nick-name";
    /**
     * 设置 FCM Token
     */
    public static final String SET_FCM_TOKEN = BASE_API + "common/user/set-fcm-token";
    /**
     * 二维码绑定同一用户下的设备接口
     */
    public static final String BIND_REMOTE_FOR_DN = BASE_API + "consumer/lp-device/bind-device";
    /**
     * Iot 设备解绑
     */
    public static final String DEVICE_UNBIND = BASE_API + "consumer/lp-device/break-device";
    /**
     * 设置远程设备名称接口
     */
    public static final String SET_DEVICE_NAME = BASE_API + "consumer/lp-device/set-device-name";
    /**
     * 通过 SN 获取设备信息
     */
    public static final String GET_DEVICE_INFO_BY_SN = BASE_API + "consumer/lp-device/get-device-info";
    /**
     * Feedback text is sent to the main host, while feedback images go to the file host through
     * SET_SUGGEST_IMG_URL.
     */
    public static final String SET_SUGGEST_URL = BASE_API + "common/account/feedback-message";
    /**
     * 上传问题反馈图片接口
     */
    public static final String SET_SUGGEST_IMG_URL = BASE_FILE_API + "/common/image/upload-feedback-image";
    /**
     * Reads feedback entries back from the same common/account path group that SET_SUGGEST_URL
     * posts to.
     */
    public static final String GET_RECORD_LIST = BASE_API + "common/account/get-feedback-list";
    /**
     * 通过 DN 获取 IotId
     */
    public static final String GET_IOTID_FOR_DN = BASE_API + "common/device/get-device-iot-id";
    /**
     * 客服页面
     */
    public static final String CUSTOMER_SERVICE_URL = "https://mdk.zaixianvip.net/web/im?cptid=YOUR_CPT_ID&bakpage=http://closepage.example";
    /**
     * Equals the bakpage value embedded in CUSTOMER_SERVICE_URL, so the two must change together,
     * or a comparison against this value will no longer match the page that the customer-service
     * address names.
     */
    public static final String TAG_CLOSE_CUSTOMER_SERVICE = "http://closepage.example";
    /**
     * 获取设备 Iccid
     */
    public static final String GET_DEVICE_ICCID = BASE_API + "common/device/get-device-iccid";
    /**
     * 获取用户的所有设备，用于查看设备列表接口
     */
    public static final String GET_ALL_DEVICE = BASE_API + "api/device/get-all-devices";
    /**
     * 绑定手机和手机 ID
     */
    public static final String BIND_PHONE_DEVICE = BASE_API + "consumer/user/bind-phone-with-imei";
    /**
     * 解绑手机和手机 ID
     */
    public static final String UNBIND_PHONE_DEVICE = BASE_API + "consumer/user/cancle-phone-with-imei";
    /**
     * 设备添加好友接口
     */
    public static final String ADD_FRIEND = BASE_API + "consumer/user/build-relationship-whit-user";
    /**
     * 用户搜索
     */
    public static final String SEARCH_USER = BASE_API + "consumer/user/search-user";
    /**
     * 获取 cookie
     */
    public static final String GET_COOKIE = BASE_API + "consumer/account/get-cookie";
    /**
     * 上传文件
     */
    public static final String UPLOAD_FEEDBACK_IMAGE = BASE_FILE_API + "/common/image/upload-file";
    /**
     * Same common/image/upload-file path as UPLOAD_FEEDBACK_IMAGE, but rooted at VERIFIED_API
     * instead of the file host.
     */
    public static final String VERIFIED_UPLOAD_FEEDBACK_IMAGE = VERIFIED_API + "common/image/upload-file";
    public static final String GET_APP_VERSION_INFORMATION = BASE_API + "common/usual/get-app-version-information";
    /**
     * 支付宝下单
     */
    public static final String ALIPAY = BASE_API + "consumer/order/pay-order-by-ali";
    /**
     * 谷歌 IAP下单
     */
    public static final String GENERATE_GOOGLE_ORDER_ID = BASE_API + "consumer/order/pay-order-by-google-iap";
    /**
     * paypal下单
     */
    public static final String PAYPAL = BASE_API + "home/order/paypal?";
    /**
     * 获取自己创建的二维码
     */
    public static final String OWN_CREATE_SHARE_QR = BASE_API + "consumer/lp-device/get-share-device-token";
    /**
     * 获取后台设备录像地址
     */
    public static final String GET_DEVICE_OWN_CLOUDRECORD_URL = BASE_API + "consumer/cloud-storage/search-record";

    /**
     * Non-static inner class that holds only compile-time constants, which Java allows; the values
     * are read as HttpApi.IOTApi.NAME without creating an instance of either class.
     */
    public class IOTApi {
        /**
         * Audio uploads go to the file host, like the image uploads in the outer class.
         */
        public static final String UPLOAD_FILE = BASE_FILE_API + "/common/audio/upload-file";
        /**
         * 释放 TPNS token
         */
        public static final String DELETE_TPNS_TOKEN = BASE_API + "common/user/delete-tpns-token";
        /**
         * 上传日志记录接口
         */
        public static final String UPLOAD_LOG = BASE_FILE_API + "/api/iot-device/upload-log";
    }

    /**
     * 充值参数字段
     */
    public static final String RECHARGE_DEVICE_URL = "mobile/pages/recharge/home/index?iccid=%s&lang=%s&sessionId=%s&user_id=%s&appId=%s&pId=%s&type=%s&version=%s&deviceId=%s&statusBarHeight=%s"; //deviceId
    /**
     * RECHARGE_DEVICE_URL above and this template are relative paths with no host. String.format
     * needs ten arguments for the device template but nine here, since this one has no deviceId
     * slot. The order is iccid, lang, sessionId, user_id, appId, pId, type, version, then deviceId
     * (device template only), then statusBarHeight. Too few arguments raise
     * MissingFormatArgumentException, and extra arguments are ignored.
     */
    public static final String RECHARGE_CAR_URL = "mobile/pages/recharge/cardRechargeDetail/index?iccid=%s&lang=%s&sessionId=%s&user_id=%s&appId=%s&pId=%s&type=%s&version=%s&statusBarHeight=%s";
}
