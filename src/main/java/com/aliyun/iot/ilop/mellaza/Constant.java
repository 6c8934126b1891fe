/*
 * Holds app-wide constants: a request code, string keys, and small int result codes that other
 * classes share. HSApplication reads IS_AGREES_SERVER from its string cache at startup to decide
 * whether to initialize its SDKs. isActive is the only mutable field.
 */
package com.aliyun.iot.ilop.mellaza;

/**
 * 常量定义
 */

public class Constant {

    public static final int REQUEST_CODE_CHOOSE_COUNTRY = 10086;

    public static boolean isActive = false;
    public static final String STOP_LOG = "STOP_LOG";
    /** 是否同意了服务协议 */
    public static final String IS_AGREES_SERVER = "is_agrees_server";
    public static final String IS_FIRST_SHARE = "is_first_share";
    public static final String NVR_CHANNEL_SETTING_TITLE_RIGHT_TEXT_CLICK = "NVR_CHANNEL_SETTING_TITLE_RIGHT_CLICK";
    public static final String NVR_VOICE_GAIN_LEVEL = "NVR_VOICE_GAIN_LEVEL";

    public static final String DEFAULT = "0";
    public static final String RESULT_FOR_CODE = "use_exchange_code_result";
    public static final int SUCCESS_FOR_CODE = 1;
    public static final int FAIL_FOR_CODE = 0;
    public static final int REQUESTCODE_FOR_CODE = 2;
}
