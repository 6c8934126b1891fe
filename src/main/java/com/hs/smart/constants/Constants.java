/*
 * Gathers the app's shared values as static fields of one class: string keys and names, property
 * names, folder paths, and numeric codes for pairing modes, device types, PTZ commands, streams,
 * payments, messages and request results. Almost all fields are public static final and set to
 * literals, so each is a compile-time constant that the compiler copies into every class reading
 * it; a changed value reaches those classes only when they are rebuilt. The exceptions are
 * isActive, isPhotoOrCamera and the zoom and focus PTZ codes, which any class can reassign. Many
 * names share one value, so they compare equal wherever they are used.
 */
package com.hs.smart.constants;

/**
 * 公共常量
 */
public class Constants {
    //设备局域网搜索状态
    public static final int SEARCH_BY_REMOTE_SERVER = 2;
    //全量通知
    public static final String FULLNOTIFI = "fullNotifi";
    //全量操作
    public static final String FULLOPERATE = "fullOperate";
    //分享token
    public static final String SHARE_TOKEN = "SHARE_TOKEN";
    /**
     * Paired with SEARCH_BY_REMOTE_SERVER above, which is 2; the two search states are the ints 1
     * and 2, so a check against one never matches the other, and a new state needs a third
     * distinct value.
     */
    public static final int SEARCH_BY_NUB = 1;

    /**
     * Scroll states are 1 and 2 and, being final ints, can serve directly as switch case labels.
     */
    public static final int SCROLL_TO_TOP = 1;
    public static final int SCROLL_ING = 2;
    public static final String SUPPORT_PTR = "SUPPORT_PTR";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * The value stored under this key is a String, "0" for PASSWORD_MODE_RESET and "1" for
     * PASSWORD_MODE_CHANGE, so comparisons need equals on these strings; the int 0 or 1 would
     * never match.
     */
    public static final String PASSWORD_MODE = "PASSWORD_MODE_TYPE";
    public static final String PASSWORD_MODE_RESET = "0";
    public static final String PASSWORD_MODE_CHANGE = "1";
    public static final String PASSWORD_CHANGE_VERIFY_CODE = "PASSWORD_CHANGE_VERIFY_CODE";

    /**
     * Each login outcome comes as a _SUCCESS and _ERROR pair whose values equal the field names;
     * the four strings all differ, so a receiver can branch on the exact text.
     */
    public static final String GMAIL_LOGIN_SUCCESS = "GMAIL_LOGIN_SUCCESS";
    public static final String GMAIL_LOGIN_ERROR = "GMAIL_LOGIN_ERROR";
    public static final String WX_LOGIN_SUCCESS = "WX_LOGIN_SUCCESS";
    public static final String WX_LOGIN_ERROR = "WX_LOGIN_ERROR";

    /**
     * Not final and starts false: one process-wide value that any class can read or overwrite, so
     * a change made by one caller is seen by every later reader.
     */
    public static boolean isActive = false;

    /**
     * Two consecutive request codes, 10086 and 10087; a result handler tells requests apart only
     * by these ints, so codes checked in the same handler must differ.
     */
    public static final int REQUEST_CODE_CHOOSE_COUNTRY = 10086;
    public static final int REQUEST_CODE_RESET_PASSWORD = 10087;

    /* * Bluetooth Permission code * * */
    public static final int BLUETOOTH_PERMISSION_CODE = 10087;

    /**
     * Each of these five strings equals its own field name, so a value met at runtime can be
     * traced back to its constant by its text alone.
     */
    public static final String READ_DEVICE_SHARE_MESSAGE = "READ_DEVICE_SHARE_MESSAGE";
    public static final String DELETE_DEVICE_UTR_ID = "DELETE_DEVICE_UTR_ID";
    public static final String DELETE_SHARE_FRIEND = "DELETE_SHARE_FRIEND";
    public static final String SHARE_FRIEND_RESULT = "SHARE_FRIEND_RESULT";
    public static final String ACTIVE_CLOUD_SERVICE_RESULT = "ACTIVE_CLOUD_SERVICE_RESULT";

    //主动云服务提醒天数
    public static final int CLOUD_SERVICE_RENEWAL_REMINDER_DAYS = 7;


    //从本地搜索设备，连接服务器去Add 设备的方式
    public final static int PAIR_BY_AP = 0;
    /**
     * Pairing modes run from 0 to 4 with no gap, and PAIR_BY_WIRED near the end of the class is
     * -1, so a new mode needs a value outside -1..4 to stay distinct.
     */
    public final static int PAIR_BY_BLUE_TOOTH = 1;
    public final static int PAIR_BY_QR_CODE = 2;
    public final static int PAIR_BY_WLAN_BROADCAST = 3;
    public final static int PAIR_BY_DEVICE_OFFLINE = 4;

    public final static String QUICKRESPONSERING = "QuickResponseRing";
    /**
     * Field name and value differ here: RINGTON_TYPE holds "sound_type", so anything stored under
     * this key is found only by that value.
     */
    public final static String RINGTON_TYPE = "sound_type";
    public static final String CAM_CONFIG = "cam_config";
    public static final String CAM_INDEX = "cam_index";

    //按钮按下时播放的声音
    public final static String ACTIONSOUND = "actionSound";
    public final static String DEIVCEAUDIO = "DeivceAudio";
    public final static String DEVICEVOLUME = "deviceVolume";
    public final static String ALARMSWITCH = "AlarmSwitch";
    public final static String ALARMFREQUENCYLEVEL = "AlarmFrequencyLevel";
    public final static String ALARMAREA = "AlarmArea";
    public final static String ALARMVOLUME = "AlarmVolume";
    public final static String ALARMNOTIFYPLAN = "AlarmNotifyPlan";
    public final static String DETECTPLAN = "DetectPlan";
    public final static String ALARMAREACONFIG = "AlarmAreaConfig";
    public final static String ALARMAREACONFIGTYPE = "configType";
    /**
     * Lower-case "alarmArea" and ALARMAREA's "AlarmArea" differ only in the first letter; String
     * comparison is case-sensitive, so they are two separate keys.
     */
    public final static String ALARMAREASTR = "alarmArea";
    public final static String HUMANDETECTSENSITIVITY = "HumanDetectSensitivity";
    public final static String HUMANDETECTCONFIG = "HumanDetectConfig";
    public final static String HUMANDETECTENABLESWITCH = "HumanDetectEnableSwitch";
    public final static String MOTIONDETECTSENSITIVITY = "MotionDetectSensitivity";
    public final static String MSGPUSHCONTROL = "MsgPushControl";
    public final static String SOUNDALARMTIME = "SoundAlarmTime";
    /**
     * Holds "settingType", the same value as SETTING_TYPE near the end of the class; the two
     * fields compare equal and can stand in for each other.
     */
    public final static String SOUNDSETTINGTYPE = "settingType";
    public final static String SYNCHRONIZETIME = "SynchronizeTime";
    public final static String TIMEZOON = "timeZoon";
    public final static String MANUALALARM = "ManualAlarm";
    public final static String RESOLUTION = "RESOLUTION";
    /**
     * PTZINSPECTION, INSPECTION and DEVICE_INSP_CONTROL all hold "Inspection"; they are aliases,
     * and changing one value would make it stop matching the other two.
     */
    public final static String PTZINSPECTION = "Inspection";
    public final static String INSPECTION = "Inspection";
    public final static String RECORDVIDEOQUALITY = "RecordVideoQuality";
    public final static String RESTOREFACTORY = "RestoreFactory";
    public final static String REBOOTPLAN = "RebootPlan";
    public final static String SCHUDLERESTART = "schudleRestart";
    public final static String WEEKDATE = "weekDate";
    public final static String MOTIONTRACKINGSWITCH = "MotionTrackingSwitch";
    public final static String INFRAREDLAMP = "infraredLamp";
    public final static String STATUSLIGHT = "statusLight";
    public static final String PTZRESET = "PTZReset";
    public final static String STATUSINDICATOR = "StatusIndicator";
    public final static String CRUISEMODLE = "cruiseModle";
    public final static String CRUISEACTION = "cruiseAction";
    /**
     * Same value, "PresetPosition", as DEVICE_PRESET_CONTROL; ALARMAREA likewise equals
     * DEVICE_ALARMAREA, so each pair stands for one name.
     */
    public final static String PRESETPOSITION = "PresetPosition";
    public final static String TOTALSPACE = "TotalSpace";
    public final static String AVAILABLESPACE = "AvailableSpace";
    public final static String STORAGECAPACITY = "StorageCapacity";
    public final static String STORAGESTATUSCONTROL = "StorageStatusControl";
    public final static String BATTERYLEVEL = "BatteryLevel";
    public final static String CURRENTCONFIG = "currentConfig";
    public final static String CURRENTTIME = "currentTime";
    public final static String DEVICEAUDIOOPEN = "DeviceAudioOpen";
    public final static String WAKETIME = "wakeTime";
    /**
     * Camel-case "endTime" and "startTime" are not the same strings as END_TIME "end_time" and
     * START_TIME "start_time" further down, so the two pairs cannot replace each other.
     */
    public final static String ENDTIME = "endTime";
    public final static String STARTTIME = "startTime";
    public final static String SOUNDLIGHTALARM = "SoundLightAlarm";
    public final static String SUNALARMTYPESUPPORT = "alarmTypeSupport";
    /**
     * A String "0", not the int 0; it equals PASSWORD_MODE_RESET, so equals() treats the two as
     * the same value.
     */
    public final static String DEFAULT = "0";
    public final static String SOUNDLIGHTALARMEXT1 = "SoundLightAlarmExt1";
    public final static String SOUNDSELECT = "soundSelect";
    //白光
    public final static String WHITELIGHT = "whiteLight";
    //录制时间片段的列表
    public final static String HOURE = "houre";
    //录制时间片段的列表
    public final static String MINUTE = "minute";
    //录制时间片段的列表
    public final static String WEEKS = "weeks";
    //设备ID
    public static final String DEVICE_ID = "device_id";
    //好友页面
    public static final String FRIEND_PAGE = "FRIEND_PAGE";
    //intent 主页跳转标志位
    public static final String INTENT_HOME = "intent_home";
    //intent  iotId
    public static final String INTENT_IOT_IDS = "intent_device_iotids";
    //intent
    public static final String INTENT_SELECT_DEVICE = "intent_select_device";
    //intent  DeviceInfoBean
    public static final String INTENT_DEVICE_BEAN = "intent_device_bean";
    //intent  MessageInfoEntity
    public static final String INTENT_MESSAGE_BEAN = "intent_message_bean";
    /**
     * Follows the intent_ prefix of the keys above; a key must not reuse another key's value,
     * because a repeated key in a key-value map keeps only the last value written.
     */
    public static final String INTENT_ROOM_LIST = "intent_room_list";
    //分享数据
    public static final String IMAGE_TYPE = "IMAGE_TYPE";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String MEDIA_PATH = "MEDIA_PATH";
    public static final String TITLE = "TITLE";
    /**
     * Unlike the keys just above, whose values equal their field names, TEXT_KEY and URL_KEY hold
     * "ktype_c" and "kurl_c", so the field name cannot be used in place of the value.
     */
    public static final String TEXT_KEY = "ktype_c";
    public static final String URL_KEY = "kurl_c";
    /**
     * "channel" is also the value of KEY_HUB_ADD_CHANNEL, so the two constants name one key.
     */
    public static final String CHANNEL = "channel";
    /**
     * 设备id
     */
    public static final String IOT_ID = "iotid";
    /**
     * 事件id
     */
    public static final String EVENT_ID = "event_id";
    //url
    public static final String URL = "url";
    public static final String PICTURE_URL = "pictureUrl";
    /**
     * cookie key
     */
    public static final String COOKIE_KEY = "cookie_key";

    /**
     * Upper-case "DEVICE_PAIR_MODE" sits beside camel-case "bindTarget" and snake-case
     * "key_identity_id"; each must be used exactly as written, because keys match
     * case-sensitively.
     */
    public static final String DEVICE_PAIR_MODE = "DEVICE_PAIR_MODE";
    public static final String BIND_TRAGET = "bindTarget";
    public static final String Identity_ID_KEY = "key_identity_id";

    /**
     * DeviceInfo 更新广播
     */
    public static final String REFRESH_DATA = "REFRESH_DATA";
    /**
     * 重新刷新首页列表数据
     */
    public static final String REFRESH_HOME_LIST = "refresh_home_list";

    /**
     * Differs from REFRESH_HOME_LIST ("refresh_home_list") in letter case and in the _ADAPTER
     * suffix; exact comparison keeps the two apart.
     */
    public static final String REFRESH_HOME_LIST_ADAPTER = "REFRESH_HOME_LIST_ADAPTER";

    /**
     * "refresh_home" is a prefix of REFRESH_HOME_LIST's "refresh_home_list": equals() keeps them
     * separate, but a prefix test such as startsWith("refresh_home") would match both.
     */
    public static final String REFRESH_HOME_DATA = "refresh_home";
    /**
     * app缓存中的ip
     */
    public static final String ServerIP_KEY_APP_CACHE = "http_req_server_ip_app_cache";
    /**
     * app缓存中的port
     */
    public static final String ServerPort_KEY_APP_CACHE = "http_req_server_port_app_cache";
    /**
     * app缓存中的tcp port
     */
    public static final String ServerTcpPort_KEY_APP_CACHE = "http_req_server_tcp_port_app_cache";
    /**
     * 穿透属性数据更新广播
     */
    public static final String DEVICE_ALL_RAW = "AllPropertyRaw";
    /**
     * 属性数据更新广播
     */
    public static final String DEVICE_ALL = "AllProperty";
    /**
     * 属性支持
     */
    public static final String DEVICE_OPERATION_SURPORT = "PropertySupport";
    /**
     * 属性控制
     */
    public static final String DEVICE_OPERATION_CONTROL = "OperationControl";
    /**
     * 夜视模式
     */
    public static final String DEVICE_NIGHT_MODE = "NightMode";
    /**
     * SD卡状态
     */
    public static final String DEVICE_TF_STATUS = "StorageStatus";
    /**
     * 设备录制类型
     */
    public static final String DEVICE_RECORDTYPES = "DeviceRecordTypes";
    /**
     * 语音设置
     */
    public static final String DEVICE_AUDIO = "AudioProperty";
    /**
     * 语音开关
     */
    public static final String DEVICE_AUDIO_OPEN = "AudioOpen";
    /**
     * 设备安全巡检设置
     */
    public static final String DEVICE_INSP_CONTROL = "Inspection";
    /**
     * 设备预置位
     */
    public static final String DEVICE_PRESET_CONTROL = "PresetPosition";
    /**
     * 设备布防区
     */
    public static final String DEVICE_ALARMAREA = "AlarmArea";
    /**
     * 设备类型
     */
    public static final String DEVICE_TYPE = "DEVICE_TYPE";
    public static final String DEVICE = "device";
    /**
     * 设备密码
     */
    public static final String DEVICEPWD = "DevicePwd";
    /**
     * 设备语言配置
     */
    public static final String DEVICELANGUAGECONFIG = "DeviceLanguageConfig";
    /**
     * 获取订单
     */
    public static final String GET_ORDER = "GET_ORDER";
    /**
     * The reply name is GET_ORDER's text with _RESPONSE appended, so a request and its answer
     * never compare equal.
     */
    public static final String GET_ORDER_RESPONSE = "GET_ORDER_RESPONSE";
    public static final String GET_ADDX_TOKEN_OVERTIME = "get_addx_token_overtime";
    public static final String ONE_KEY_CALL = "ONE_KEY_CALL";

    public static final String DESTINATION_CLASS = "DESTINATION_CLASS";

    /**
     * 灯光报警开关
     */
    public static final String LIGHTALARMSWITCH = "LightAlarmSwitch";
    //光照亮度
    public static final String WHITELIGHTBRIGHTNESS = "WhiteLightBrightness";
    //LED开关
    public static final String LAMPSTATUS = "LampStatus";

    /**
     * AOV setting codes are the strings "1", "2", "3" and "5"; "4" is not among them, so a value
     * of "4" matches none of these constants.
     */
    public static final String AOV_SETTING_WORK_MODE = "1";
    public static final String AOV_SETTING_SLEEP_TIME = "2";
    public static final String AOV_SETTING_RECHARGE = "3";
    public static final String AOV_SETTING_RECHARGE_ADD = "5";
    public static final String NVR_VOICE_GAIN_LEVEL = "NVR_VOICE_GAIN_LEVEL";
    //分享方式
    public static final String SHARE_METHOD = "share_method";
    //二维码扫描
    public static final String SHARE_METHOD_SCAN = "share_method_scan";
    //普通方式
    public static final String SHARE_METHOD_NORMAL = "share_method_normal";
    //邀请码方式
    public static final String SHARE_METHOD_DEVICE_CODE = "share_method_device_code";
    /**
     * gallery 文件夹名
     */
    public static final String childFilePath = "/hsiot/gallary/";
    /**
     * log文件夹名
     */
    public static final String logFilePath = "/hsiot/file/";
    /**
     * Each folder path starts and ends with "/", so joining a base directory that lacks a trailing
     * slash with a file name that lacks a leading one gives, for example, base +
     * "/hsiot/deviceImg/" + "cam.jpg" with single separators.
     */
    public static final String deviceImg = "/hsiot/deviceImg/";
    public static final String deviceSharePath = "/hsiot/shareImg/";
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    /**
     * 设备分享具体消息
     */
    public static final String DEVICE_SHARE_MESSAGE = "DEVICE_SHARE_MESSAGE";
    /**
     * 设备分享列表数据
     */
    public static final String DEVICE_SHARE_INFO = "DEVICE_SHARE_INFO";
    /**
     * 设备群组数据
     */
    public static final String DEVICE_GROUP = "DEVICE_GROUP";
    /**
     * 新编辑设备群组数据
     */
    public static final String DEVICE_GROUP_LIST = "DEVICE_GROUP_LIST";
    public static final String LIVE_AUDIO_ENABLE = "LIVE_AUDIO_ENABLE";
    public static final String ENABLE_AUDIO = "ENABLE_AUDIO";
    public static final String SELECT_DEVICE = "SELECT_DEVICE";
    public static final String DEVICE_ALARM_CHANNEL_ID = "LongVision device alarm";
    /**
     * The alarm and quick-conversation notification ids are 5643126 and 5643127, one apart; they
     * must stay different for the two notifications to be told apart by id.
     */
    public static final int DEVICE_ALARM__NOTIFICATION_ID = 5643126;
    public static final String QUICK_CONVERSATION_ACTION = "QUICK_CONVERSATION_ACTION";
    public static final String QUICK_CONVERSATION_CHANNEL_ID = "KeySpeakService";
    /**
     * The foreground channel id is QUICK_CONVERSATION_CHANNEL_ID's text with "Foreground" added,
     * so the two ids are different strings.
     */
    public static final String QUICK_CONVERSATION_FOREGROUND_CHANNEL_ID = "KeySpeakServiceForeground";
    public static final int QUICK_CONVERSATION_NOTIFICATION_ID = 5643127;
    public static final String HS_MEDIA_RESOURCE = "HS_MEDIA_RESOURCE";
    public static final String HS_SHARING_DEVICE = "HS_SHARING_DEVICE";
    /**
     * 设备升级信息
     */
    public static final String UPGRADE_INFO = "UPGRADE_INFO";
    public static final String MODIFY_MODE = "MODIFY_MODE";
    /**
     * IPC 版本号
     */
    public static final String DEVICE_IPCVERSION = "IpcVersion";
    /**
     * 设备时区
     */
    public static final String DEVICE_TZ_MILLS = "DevTimeZone";
    /**
     * 设备ota升级 固件更新完成
     */
    public static final String DEVICE_OTA_FINISH = "DEVICE_OTA_FINISH";
    /**
     * Device types run from 1 to 7 with no gap and no 0, so an int left at Java's default of 0
     * matches no type.
     */
    public static final int DEVICE_TYPE_WIFI = 1;
    public static final int DEVICE_TYPE_4G = 2;
    public static final int DEVICE_TYPE_WIRED = 3;
    public static final int DEVICE_TYPE_SMART_HUB = 4;
    public static final int DEVICE_TYPE_SMART_HUB_IPC = 5;
    public static final int DEVICE_TYPE_SHARING = 6;
    public static final int DEVICE_TYPE_POE_NVR = 7;
    public static final String SELECTED_CHANNEL_NO_LIST = "SELECTED_CHANNEL_NO_LIST";
    /**
     * 二维码类型
     */
    public static final int QRCODE_TYPE = 3;
    public static final String IS_GESTURE_UNLOCK = "is_gesture_unlock";
    /**
     * Same value as ALARMSWITCH; ALARM_NOTIFY_PLAN_MODEL_NAME and ALARM_FREQUENCY_LEVEL_MODEL_NAME
     * below likewise equal ALARMNOTIFYPLAN and ALARMFREQUENCYLEVEL, so these three are aliases.
     */
    public static final String ALARM_SWITCH_MODEL_NAME = "AlarmSwitch";
    /**
     * 告警通知计划
     */
    public static final String ALARM_NOTIFY_PLAN_MODEL_NAME = "AlarmNotifyPlan";
    public static final String DAY_NIGHT_MODE_MODEL_NAME = "DayNightMode";
    public static final String SUNALARMTYPECONFIG = "SunDeviceAlarmType";
    //设备告警类型
    public static final String SUNALARMTYPE = "alarmType";
    public static final String ALARM_FREQUENCY_LEVEL_MODEL_NAME = "AlarmFrequencyLevel";
    public static final String LOWPOWERTIMECONTROL = "LowPowerTimeControl";
    public static final String LOWPOWERWAKEUPCONTROL = "LowPowerWakeupControl";
    public static final String LIVE_VIDEO_FRAGMENT = "live_video_fragment";
    public static final String CLOUD_PLAYER_FRAGMENT = "cloud_player_fragment";
    public static final String TFCARD_PLAYER_FRAGMENT = "tfcard_player_fragment";
    /**
     * 显示引导
     */
    public static final String SHOW_GUILD = "SHOW_GUILD";

    public static final String START_FRAGMENT_INDEX = "key_page_index";
    /**
     * Tab numbers are 1 to 4 rather than 0 to 3, so an index read back as 0 selects none of them.
     */
    public static final int FRAGMENT_TAB_LIVE = 1;
    public static final int FRAGMENT_TAB_PTR = 2;
    public static final int FRAGMENT_TAB_CLOUD = 3;
    public static final int FRAGMENT_TAB_CARD = 4;
    public static final String DEVICE_INFO = "DEVICE_INFO";
    public static final String PREVIEW_MODE = "PREVIEW_MODE";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String RECORD_DAYS = "record_days";
    public static final String FEEDBACK_TYPE = "feedback";
    //设备定位权限变量
    public static final String HAS_REJECT_REQUEST_LOCATION_PERMISSION = "hasRejectRequestLocationPermission";
    //设备删除分享
    public static final String DELETE_SHARE = "DELETE_SHARE";
    /**
     * 设置--》移动云套餐页
     */
    public static final String SETTING_CLOUD = "4";
    /**
     * 智能设置定时计划类型
     */
    public static final String PLAN_TYPE_KEY = "plan_type";
    /**
     * Plan types are Strings, "1" for record and "2" for detection, so they must be compared with
     * equals and not as ints.
     */
    public static final String PLAN_TYPE_RECORD = "1";
    // 设备检测布防
    public static final String PLAN_TYPE_DETECTION = "2";
    /**
     * Card states are -1, 0 and 3; 1 and 2 have no name here, so a test for SD_CARD_NORMAL accepts
     * exactly 0 and nothing else.
     */
    public static final int SD_CARD_UN_KNOW = -1;
    public static final int SD_CARD_NORMAL = 0;
    public static final int SD_CARD_UN_FORMAT = 3;
    public static final String RECORD_RESET = "record_reset";
    public static final String FRIEND = "friend";
    /*****用于设备会话的过程判断****/
    public static final String ISSUPPORT = "isSupport";
    public static final String ALARM_OPEN = "alarm_open";
    public static final String FLOW_OPEN = "flow_open";
    public static final String NOTIFY_OPEN = "notify_open";
    public static final String SHOCK_OPEN = "shock_open";
    public static final String FLOW_USE = "flow_use";
    public static final String CURRENT_POSITION = "current_position";
    public static final String RESET_POSITION = "reset_position";
    /**
     * Download results are 200 for success and 400 for failure; any other int matches neither.
     */
    public static final int M3U8DOWNLOAD_FAILED = 400;
    public static final int M3U8DOWNLOAD_SUCCESS = 200;
    public static final String WIFI_SSID = "wifi_ssid";
    public static final String WIFI_PWD = "wifi_pwd";

    public static final String BEEP_ALARM = "1";      //声光报警,哔哔
    public static final String DOG_BARK_ALARM = "2";  //狗叫-8s
    public static final String POLICE_BEEP_ALARM = "3";  //警笛报警
    public static final String COUNTRY = "COUNTRY";
    /**
     * Stream codes are spread across the class: MAIN_STREAM 0 here, SUB_STREAM 1 and
     * SUB_STREAM_FIXED -1 further down, and FLUENT_STREAM 2; together they cover -1 to 2 with no
     * repeats.
     */
    public static final int FLUENT_STREAM = 2;
    public static final int MAIN_STREAM = 0;
    public static final String MESSAGE_PUSH_TYPE = "message_push_type";
    public static final String IS_AGREES_SERVER = "is_agrees_server";
    public static final String PERMISSION_TYPE = "permission";
    public static final String KEY_SELECTED_PERMISSION_LIST = "KEY_SELECTED_PERMISSION_LIST";
    public static final String PERMISSION_LIST = "PERMISSION_LIST";
    public static final String UPDATE_SELECT_STATUS = "UPDATE_SELECT_STATUS";
    public static final String UPDATE_READ_STATUS = "UPDATE_READ_STATUS";

    public static final String IS_FIRST_SHARE = "is_first_share";
    public static final String STORAGE_ACTIONS = "StorageActions";

    public static final String SET_TYPE = "set_type";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String PASSWORD = "PASSWORD";
    public static final String CONTENT = "CONTENT";
    public static final String WEB_TITLE = "web_title";

    public static final String DEVICE_LIST_CACHE = "DEVICE_LIST_CACHE";
    public static final String GROUP_LIST_CACHE = "GROUP_LIST_CACHE";
    public static final String UPDATE_TYPE = "update_type";
    public static final String UPDATE_VERSION = "update_version";
    /**
     * The upgrade kinds "update_type_ipc" and "update_type_nvr" both start with UPDATE_TYPE's
     * "update_type", so only exact comparison keeps the three apart.
     */
    public static final String UPDATE_TYPE_IPC = "update_type_ipc"; //IPC升级
    //存在NVR升级
    public static final String UPDATE_TYPE_NVR = "update_type_nvr"; //NVR升级
    public static final int SELECT_FILE = 5000;
    public static final String KEY_FUNCTION = "key_function";
    public static final String GESTURE_LOCK_PWD = "gesture_lock_passward";
    public static final String GESTURE_LOCK = "gesture_lock";
    //添加设备
    public static final String KEY_HUB_ADD_CHANNEL = "channel";
    //扩展IPC设备列表
    public static final String KEY_EXPAND_IPC_LIST = "key_expand_ipc_list";

    //绑定、替换类型
    public static final int MODIFY_BIND_TYPE_REPLACE_EMAIL = 4;                       //替换邮箱
    public static final int MODIFY_BIND_TYPE_REPLACE_PHONE = 3;                       //替换手机
    public static final int MODIFY_BIND_TYPE_BIND_EMAIL = 2;                      //绑定邮箱
    public static final int MODIFY_BIND_TYPE_BIND_PHONE = 1;                      //绑定手机
    /**
     * Message kinds are 0 for system and 1 for alarm, so an int that keeps Java's default of 0
     * reads as a system message.
     */
    public static final int MESSAGE_SYSTEM = 0;
    public static final int MESSAGE_ALARM = 1;
    public static final String SYSTEM_MESSAGE_ID = "system_message_id";
    public static final String A4X_MESSAGE_NO_MORE = "load_finish";
    /**
     * Payment codes are 0, 1 and 2, and PAY_UNSPECIFIED is -1, below all of them, so it never
     * equals one of those codes.
     */
    public static final int PAY_UNSPECIFIED = -1;
    public static final int WECHAT_PAY = 0;
    public static final int ALI_PAY = 1;
    public static final int GOOGLE_PAY = 2;
    public static final String PAY_TYPE = "pay_type";
    /**
     * Order types are 1 and 2, with no 0.
     */
    public static final int ORDER_TYPE_CLOUND = 1;
    public static final int ORDER_TYPE_PACKAGE = 2;

    public static final String DEFAULT_COUNTRY_CODE = "CN";
    /**
     * Cloud entry codes are the strings "1" to "5"; SETTING_CLOUD near the top is also "4", so it
     * equals CLOUD_START_INTENT_CONFIG.
     */
    public static final String CLOUD_START_INTENT_BLUR = "1";
    public static final String CLOUD_START_INTENT_MINE = "2";
    public static final String CLOUD_START_INTENT_PACKAGE = "3";
    public static final String CLOUD_START_INTENT_CONFIG = "4";
    public static final String CLOUD_START_DEVICE_SERVICE = "5";
    public static final String CALL_EXPIRED_TIME = "CALL_EXPIRED_TIME";
    public static final int IOT_OPERATOR_MOVE = 1;                  //移动运营商
    public static final int IOT_OPERATOR_UNICOM = 2;                //联通运营商
    public static final int IOT_OPERATOR_TELECO = 3;                //电信运营商
    public static final String KEY_CLOUD_INTENT = "cloud_intent";
    public static final String KEY_CLOUD_BACK_INTENT = "cloud_back_intent";
    public static final String KEY_CLOUD_PACKAGE_ID = "cloud_package_id";
    public static final String KEY_CLOUD_CONFIG_ID = "cloud_config_id";
    public static final String SMART_HUB_DEVICE_ID = "smart_hub_device_id";
    public static final String STORAGE_RECORD_MODE_MODEL_NAME = "StorageRecordMode";
    /**
     * Same value, "StorageStatus", as DEVICE_TF_STATUS above, so the two constants are
     * interchangeable.
     */
    public static final String STORAGE_STATUS_MODEL_NAME = "StorageStatus";
    public static final String MIC_SWITCH_MODEL_NAME = "MicSwitch";
    public static final String STREAM_VIDEO_QUALITY_MODEL_NAME = "StreamVideoQuality";
    //监测布防设备类型
    public static final String DEVICE_SETTING_DETECTION = "device_setting_detection";

    /**
     * IS_AGREEMENT ("is_agreement") and IS_AGREES_SERVER ("is_agrees_server") are different keys
     * despite their similar names.
     */
    public static final String IS_AGREEMENT = "is_agreement";
    public static final String SP_KEY_GUIDE = "user_guide";
    public static final int TYPE_ADD_GROUP = 1;                //添加群组
    public static final int TYPE_EDIT_GROUP = 2;                //编辑群组
    public static final int TYPE_EDIT_DEVICE_NAME = 3;                //编辑设备名称
    public static final int TYPE_EDIT_NICK_NAME = 4;                //编辑昵称

    public static final int DESTINATION_USER_SETTING = 0;              //跳转入个人设置界面
    public static final int DESTINATION_SYSTEM_SETTING = 1;              //跳转入系统设置界面

    public static final int FEEDBACK_EXCEPTION_TYPE = 1;            //异常反馈
    public static final int FEEDBACK_SUGGEST_TYPE = 2;              //建议
    /**
     * Completes the feedback kinds 1, 2 and 3; no kind uses 0.
     */
    public static final int FEEDBACK_OTHER_TYPE = 3;

    public static final String ALARM_TIME = "alarm_time";
    /**
     * The field is ALARM_ID but its value is the shorter "am_id", and reads must use that value.
     */
    public static final String ALARM_ID = "am_id";

    /**
     * Like isActive, this is not final and starts false; it is one shared value that any class can
     * set.
     */
    public static boolean isPhotoOrCamera = false;

    /**
     * 10089 follows the request codes 10086 and 10087 near the top; 10088 is not used in this
     * class.
     */
    public static final int REQUEST_CODE_START_PAYPAL_WEB = 10089;

    public static final int CARD_VIDEO = 1002;
    public static final int EVENT_VIDEO = 1001;

    public static final String SOUNDLIGHTACTION = "soundLightAction";
    public static final String WAKEUPACTION = "wakeUpAction";
    public static final String WAKEUPDEVICESTATUS = "deviceStatus";
    public static final String DISTURB_START_TIME = "disturbStartTime";
    public static final String DISTURB_END_TIME = "disturbEndTime";
    /**
     * 203, 204 and CHOOSE_COUNTRY (205, further down) form one run of distinct values, so none
     * collides with another when they are compared together.
     */
    public static final int FLAG_UI_TIMERULER_UPDATE = 203;
    public static final int FLAG_SEEKBAR_UPDATE = 204;

    /**
     * Holds "wakeUpTimes", which does not match the field name, and differs from WAKEUPCONTROL's
     * "WakeUpControl" in both case and wording.
     */
    public static final String WAKETIMESARRAR = "wakeUpTimes";
    public static final String WAKEUPCONTROL = "WakeUpControl";
    /**
     * Wake states are three distinct strings sharing the "wake_up_" prefix; only exact comparison
     * tells them apart.
     */
    public static final String WAKE_UP_ING = "wake_up_ing";
    public static final String WAKE_UP_SUCCESS = "wake_up_success";
    public static final String WAKE_UP_ERROR = "wake_up_error";
    /**
     * Request paths start with "/" and carry no scheme or host. Each pairs with the _VERSION
     * string of the same prefix: "2.0.0" for the trigger path and "2.1.0" for the query path. The
     * versions are kept as strings, so no numeric parsing is involved.
     */
    public static final String IOT_PIC_SNATSHOP = "/vision/customer/picture/trigger";
    public static final String IOT_GETPIC_FORID = "/vision/customer/picture/querybyids";
    public static final String IOT_PIC_SNATSHOP_VERSION = "2.0.0";
    public static final String IOT_GETPIC_FORID_VERSION = "2.1.0";


    public static final int CHOOSE_COUNTRY = 205;
    public static final String FP_ID = "fp_id";
    public static final String ZONE_POS_ID = "pos_id";
    public static final String SETTING_TYPE = "settingType";


    /**
     * Album actions are 5, 6 and 7 and LOGOUT_TYPE is 8, a continuous run of four distinct codes.
     */
    public static final int ALBUM_REFRESH = 5;
    public static final int ALBUM_DELETE = 6;
    public static final int ALBUM_COLLECT = 7;
    public static final int LOGOUT_TYPE = 8;
    public static final int SUB_STREAM = 1;
    public static final int COUNTBITS = 20;
    public static final int SUB_STREAM_FIXED = -1;
    /**
     * OTHER, SUB_STREAM_FIXED and PAY_UNSPECIFIED are all -1, so a bare int of -1 cannot show
     * which of them produced it.
     */
    public static final int OTHER = -1;
    public static final int DEFAULT_DEVICE_LENGTH = 13;
    /**
     * 0 is the invalid state. Each direction then takes an odd start code, and its stop code is
     * start + 1: LEFT_START is 5 and LEFT_STOP is 6, up to DOWNRIGHT at 15 and 16. A stop code is
     * therefore always even.
     */
    public static final int PTZCONTROLTYPE_INVALID = 0;        //无效状态
    public static final int PTZCONTROLTYPE_UP_START = 1;            //向上转向（启动）
    public static final int PTZCONTROLTYPE_UP_STOP = 2;             //向上转向（停止）
    public static final int PTZCONTROLTYPE_DOWN_START = 3;          //向下转向（启动）
    public static final int PTZCONTROLTYPE_DOWN_STOP = 4;            //向下转向（停止）
    public static final int PTZCONTROLTYPE_LEFT_START = 5;           //向左转向（启动）
    public static final int PTZCONTROLTYPE_LEFT_STOP = 6;         //向左转向（停止）
    public static final int PTZCONTROLTYPE_RIGHT_START = 7;          //向右转向（启动）
    public static final int PTZCONTROLTYPE_RIGHT_STOP = 8;           //向右转向（停止）
    public static final int PTZCONTROLTYPE_UPLEFT_START = 9;         //向上-左转向（启动）
    public static final int PTZCONTROLTYPE_UPLEFT_STOP = 10;         //向上-左转向（停止）
    public static final int PTZCONTROLTYPE_UPRIGHT_START = 11;       //向上-右转向（启动）
    public static final int PTZCONTROLTYPE_UPRIGHT_STOP = 12;         //向上-右转向（停止）
    public static final int PTZCONTROLTYPE_DOWNLEFT_START = 13;       //向下-左转向（启动）
    public static final int PTZCONTROLTYPE_DOWNLEFT_STOP = 14;        //向下-左转向（停止）
    public static final int PTZCONTROLTYPE_DOWNRIGHT_START = 15;      //向下-右转向（启动）
    public static final int PTZCONTROLTYPE_DOWNRIGHT_STOP = 16;       //向下-右转向（停止）
    /**
     * The pattern continues to 24: zoom uses 17/18 and 19/20, and focus uses 21/22 and 23/24.
     * These eight fields are not final, so any class can reassign them. They are also not
     * compile-time constants, so unlike 0 to 16 they cannot appear as switch case labels.
     */
    public static int PTZCONTROLTYPE_ZOOMWIDE_START = 17;          //缩放变宽（启动）
    public static int PTZCONTROLTYPE_ZOOMWIDE_STOP = 18;            // 缩放变宽(停止)
    public static int PTZCONTROLTYPE_ZOOMTELE_START = 19;           //缩放变窄(启动)
    public static int PTZCONTROLTYPE_ZOOMTELE_STOP = 20;             // 缩放变窄(停止)
    public static int PTZCONTROLTYPE_FOCUSNEAR_START = 21;          // 缩放+1(启动)
    public static int PTZCONTROLTYPE_FOCUSNEAR_STOP = 22;          //缩放+1(停止)
    public static int PTZCONTROLTYPE_FOCUSFAR_START = 23;            //缩放-1(启动)
    public static int PTZCONTROLTYPE_FOCUSFAR_STOP = 24;            //缩放-1(停止)

    /**
     * -1 lies below PAIR_BY_AP (0) and the other pairing modes, so the wired mode never equals one
     * of them.
     */
    public static final int PAIR_BY_WIRED = -1;                              //有线模式
    /**
     * Account types across these lines are EMAIL 0, PHONE 1, PASSWORD 2, PASSWORD_CHANGE 3 and
     * PHONE_BIND 4; they are declared out of order but cover 0 to 4 with no repeats.
     */
    public static final int PASSWORD_TYPE = 2;
    public static final int EMAIL_TYPE = 0;
    public static final int PHONE_TYPE = 1;
    public static final int PHONE_BIND_TYPE = 4;
    public static final int PASSWORD_CHANGE_TYPE = 3;
    /**
     * Operation codes are LOGIN 0, BIND 1, UNBIND 2 and LOGINOUT 3, each distinct within this set.
     */
    public static final int OPERATE_BIND_TYPE = 1;
    public static final int OPERATE_UNBIND_TYPE = 2;
    public static final int OPERATE_LOGINOUT_TYPE = 3;
    public static final int OPERATE_LOGIN_TYPE = 0;
    /**
     * 5 follows the editing types 1 to 4 (TYPE_ADD_GROUP to TYPE_EDIT_NICK_NAME), so it does not
     * clash with them when compared in the same check.
     */
    public static final int MODIFY_DEVICE_NAME = 5;
    public static final int REQUEST_RETRY_TIMES = 3;
    public static final int PREVIEW_MODE_LIVE = 0;        //实时预览
    public static final int PREVIEW_MODE_PLAYBACK = 1;    //回放界面

}
