/*
 * Builds JSON setting requests for recorders and their channels, sends them through
 * PlatformManager.deviceSettingRequest, and turns the asynchronous replies into NVRSettingCallback
 * results. Each public method builds an envelope, either through one of the private builders or
 * inline. The envelope holds cmd, channel_id, channel, device_id and the login fields, plus an
 * httpSDKParam object carrying url, action and an optional data payload. Every listener checks
 * three codes in turn: the bean's response code, the reply's top-level code and
 * httpSDKParam.data.code. Only when all three are 0 does it call onSuccess, after the read methods
 * have first parsed the nested data. After that check, a true restart flag in the reply deletes
 * the native session for the device through NativeMediaPlayer.JniDeleteDevSession. The class is a
 * lazily created singleton whose only state is that instance.
 */
package com.hs.smart.device.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.fenlenia.lsplat.btv.player.PlatformManager;
import com.fenlenia.lsplat.btv.player.bean.JniResponseBean;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.param.nvr.NVRChannelUpgradeParams;
import com.hs.smart.bean.response.DeviceChannels;
import com.hs.smart.bean.response.DeviceUserInfo;
import com.hs.smart.bean.response.FormatDis;
import com.hs.smart.bean.response.TimeSynchronizeBean;
import com.hs.smart.bean.response.nvr.DevUserItem;
import com.hs.smart.bean.response.nvr.DeviceZone;
import com.hs.smart.bean.response.nvr.NVRCapability;
import com.hs.smart.bean.response.nvr.NVRChannelAlarmConfig;
import com.hs.smart.bean.response.nvr.NVRChannelAudioConfig;
import com.hs.smart.bean.response.nvr.NVRChannelBaseInfo;
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig;
import com.hs.smart.bean.response.nvr.NVRCustomAudioAlarmParam;
import com.hs.smart.bean.response.nvr.NVRDetectionConfig;
import com.hs.smart.bean.response.nvr.NVRDeviceSysInfo;
import com.hs.smart.bean.response.nvr.NVRDiskInfoWrapper;
import com.hs.smart.bean.response.nvr.NVREmailBean;
import com.hs.smart.bean.response.nvr.NVRHttpSDKParamData;
import com.hs.smart.bean.response.nvr.NVRIPCCapability;
import com.hs.smart.bean.response.nvr.NVRImageConfigurationBean;
import com.hs.smart.bean.response.nvr.NVRLanguageSetting;
import com.hs.smart.bean.response.nvr.NVRQuestionBean;
import com.hs.smart.bean.response.nvr.NVRRecordPlanBean;
import com.hs.smart.bean.response.nvr.NVRRestoreDeviceParam;
import com.hs.smart.bean.response.nvr.NVRSurveillanceNotificationConfig;
import com.hs.smart.bean.response.nvr.NVRVideoEncodeBean;
import com.hs.smart.bean.response.nvr.WifiSummerTime;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.GsonUtil;
import com.xc.p2pVideo.NativeMediaPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRequestWork {
    /**
     * The single shared instance. It is assigned only inside getInstance, only while it is still
     * null, so once created it is never replaced.
     */
    private static DeviceRequestWork instance;
    /**
     * Tag passed to the LogUtils and android.util.Log calls in this class. A few LogUtils.d calls
     * log without any tag.
     */
    public static final String TAG = "LongSe";

    /**
     * Value written into the envelope's cmd key. Many methods below send this value together with
     * actions such as set, add, delete, modify or update, not only get, so the action under
     * httpSDKParam is what differs between those requests.
     */
    public static final String CMD_GET_PARAM_REQUEST = "cmd_get_param";
    /**
     * The other cmd value. It is sent by setNVRChannelAlarmConfig, setNVRChannelVideoEncode,
     * setSurveillanceConfig, setFormatForNVRDis, setDeviceUpdateForNVR,
     * setNVRChannelDetectionConfig, setNVRCustomAudioAlarm, setDeviceZone, setWifiSummerTime,
     * setWifiDeviceName, setDeviceEmail and setDevicePassword.
     */
    public static final String CMD_SET_PARAM_REQUEST = "cmd_set_param";
    /**
     * Public names for the reply commands that match the two request values above. The listeners
     * in this class decide success by the code fields of the reply, not by a command name.
     */
    public static final String CMD_GET_PARAM_RESPONSE = "get_param";
    public static final String CMD_SET_PARAM_RESPONSE = "set_param";

    /**
     * Returns the shared instance and creates it on first use. The null check and the creation
     * both run under the class lock, so two threads making the first call at the same time still
     * get one object. Every later call also takes the lock before returning.
     */
    public static DeviceRequestWork getInstance() {
        synchronized (DeviceRequestWork.class) {
            if (instance == null) {
                instance = new DeviceRequestWork();
            }
            return instance;
        }
    }

    /**
     * Unwraps a {code, data} envelope held in a JSON string. When GsonUtil yields an object whose
     * code is 0 and whose data is present, it returns data written back as compact JSON text.
     * Every other outcome gives an empty string. Example: {"code":0,"data":[{"x":1}]} returns
     * [{"x":1}], while {"code":2,"data":[]} and a body without data both return "".
     */
    private String parseOldVersionResponseJson(String json) {
        // The anonymous TypeToken keeps the full generic type NVRHttpSDKParamData<JsonElement>, so
        // data stays a raw JSON tree. That tree can be an array, an object or a primitive, and the
        // caller picks the concrete target type later.
        NVRHttpSDKParamData<JsonElement> data =
                (NVRHttpSDKParamData<JsonElement>) GsonUtil.jsonToObject(json, new TypeToken<NVRHttpSDKParamData<JsonElement>>() {
                }.getType());
        if (data != null && data.getData() != null) {
            // code is compared only after the null check, so a reply with no code, or an explicit
            // null, never unboxes a missing Integer. It falls through to the empty-string result
            // instead.
            if (data.getCode() != null && data.getCode() == 0) {
                // JsonElement.toString writes the tree back as JSON text. The caller parses that
                // text again with its own list type, so the data is parsed twice on the way to the
                // callback.
                return data.getData().toString();
            }
        }
        return "";
    }

    /**
     * 日志输出前隐藏设备密码
     */
    private String maskPassword(String requestParams) {
        // Parses the payload only to build a redacted copy for logging. The string the caller
        // actually sends is not changed. Only the top-level dev_passwd key is replaced with ***,
        // and values nested under httpSDKParam pass through as they are. Example:
        // {"cmd":"cmd_get_param","dev_passwd":"abc"} is logged as
        // {"cmd":"cmd_get_param","dev_passwd":"***"}.
        try {
            JSONObject logObject = new JSONObject(requestParams);
            // A payload without the key is parsed and serialised again with the same content. The
            // has check keeps the method from adding a dev_passwd key that the request never had.
            if (logObject.has("dev_passwd")) {
                logObject.put("dev_passwd", "***");
            }
            return logObject.toString();
        } catch (JSONException e) {
            // Text that cannot be parsed gives an empty string. The log line then shows only its
            // prefix, "request params=>", rather than falling back to the raw input.
            return "";
        }
    }

    <PARAM> String getRequestParam(String url, String cmd, String action, LongSeDevice device, PARAM param) {
        // Builds the envelope for write calls whose payload is a bean. The channel and login
        // fields go at the top, url, action and code go under httpSDKParam, and Gson turns the
        // bean into httpSDKParam.data. The bean must serialise to a JSON object: a null bean
        // becomes JsonNull, and getAsJsonObject throws IllegalStateException in the caller's
        // thread before any request is sent. The returned string is exactly what goes to
        // PlatformManager; only a masked copy is logged.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", cmd);
        // The same channel value is written under two keys, channel_id and channel. Every envelope
        // built in this class, by the helpers or inline, carries both keys.
        baseObject.addProperty("channel_id", device.getChannel());
        baseObject.addProperty("channel", device.getChannel());
        baseObject.addProperty("device_id", device.getDeviceId());
        // The login comes from the device object itself here. The channel-level builders and the
        // inline channel setters further down take it from getParentDevice() instead.
        baseObject.addProperty("dev_username", device.getLocal_user());
        baseObject.addProperty("dev_passwd", device.getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", action);
        // code is sent as the string "0", not as a number. The capability, disk-format and channel
        // builders, and every envelope built inline, leave this key out entirely.
        httpObject.addProperty("code", "0");
        // Gson reflects over the bean's fields. With a default Gson instance, fields that are null
        // are left out of data rather than written as null.
        JsonObject data =
                new Gson().toJsonTree(param).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);

        String requestParams = baseObject.toString();
        // Logging runs before the string is returned, so every request built here shows up in the
        // log, masked, even if the send itself later fails.
        LogUtils.d(TAG, "request params=>" + maskPassword(requestParams));
        return requestParams;
    }

    /**
     * Variant for requests without a payload. It builds the same envelope as the generic overload,
     * with org.json instead of Gson, and puts no data key under httpSDKParam. The plain get,
     * getList and set calls use it: network, system and disk info, time, language, zone, summer
     * time, user list, reboot and update progress.
     */
    private String getRequestParam(String url, String cmd, String action, LongSeDevice device) {
        JSONObject baseObject = new JSONObject();
        try {
            baseObject.put("cmd", cmd);
            baseObject.put("channel_id", device.getChannel());
            baseObject.put("channel", device.getChannel());
            baseObject.put("device_id", device.getDeviceId());
            baseObject.put("dev_username", device.getLocal_user());
            // org.json's put removes a key whose value is null. A device without a stored password
            // therefore produces an envelope with no dev_passwd key at all, and the Gson-based
            // builders behave differently in that case.
            baseObject.put("dev_passwd", device.getLocal_pwd());
            JSONObject httpObject = new JSONObject();
            httpObject.put("url", url);
            httpObject.put("action", action);
            httpObject.put("code", "0");
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestParams = baseObject.toString();
        LogUtils.d(TAG, "request params=>" + maskPassword(requestParams));
        return requestParams;
    }

    /**
     * Returns only the top-level envelope, as a JSONObject, so the user and security methods can
     * attach their own httpSDKParam before sending. It logs the masked envelope at once. The url,
     * action and data those methods add afterwards therefore never appear in this log line, and
     * the methods log nothing further themselves.
     */
    private JSONObject getBaseRequestParam(String cmd, LongSeDevice device) {
        JSONObject baseObject = new JSONObject();
        try {
            baseObject.put("cmd", cmd);
            baseObject.put("channel_id", device.getChannel());
            baseObject.put("channel", device.getChannel());
            baseObject.put("device_id", device.getDeviceId());
            baseObject.put("dev_username", device.getLocal_user());
            baseObject.put("dev_passwd", device.getLocal_pwd());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d(TAG, "getBaseRequestParam params=>" + maskPassword(baseObject.toString()));
        return baseObject;
    }

    /**
     * Envelope for a capability query. It matches the no-payload builder but has data {"type":
     * type} and no code key. Example: type 2 with action get gives httpSDKParam
     * {"url":url,"action":"get","data":{"type":2}}.
     */
    private String getRequestCapParam(String url, String cmd, String action, LongSeDevice device, int type) {
        JSONObject baseObject = new JSONObject();
        try {
            baseObject.put("cmd", cmd);
            baseObject.put("channel_id", device.getChannel());
            baseObject.put("channel", device.getChannel());
            baseObject.put("device_id", device.getDeviceId());
            baseObject.put("dev_username", device.getLocal_user());
            baseObject.put("dev_passwd", device.getLocal_pwd());
            JSONObject httpObject = new JSONObject();
            httpObject.put("url", url);
            httpObject.put("action", action);
            // JSONObject.put returns the object itself, so the one-key data object is built and
            // attached in a single expression.
            httpObject.put("data", new JSONObject().put("type", type));
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestParams = baseObject.toString();
        LogUtils.d(TAG, "request params=>" + maskPassword(requestParams));
        return requestParams;
    }

    /**
     * Same as getRequestCapParam except that the login is read from device.getParentDevice(), so
     * the device passed in must carry a parent. A null parent throws NullPointerException. The
     * JSONException catch does not stop it, so the caller sees it before anything is sent.
     */
    private String getRequestIpcCapParam(String url, String cmd, String action, LongSeDevice device, int type) {
        JSONObject baseObject = new JSONObject();
        try {
            baseObject.put("cmd", cmd);
            baseObject.put("channel_id", device.getChannel());
            baseObject.put("channel", device.getChannel());
            baseObject.put("device_id", device.getDeviceId());
            baseObject.put("dev_username", device.getParentDevice().getLocal_user());
            baseObject.put("dev_passwd", device.getParentDevice().getLocal_pwd());
            JSONObject httpObject = new JSONObject();
            httpObject.put("url", url);
            httpObject.put("action", action);
            httpObject.put("data", new JSONObject().put("type", type));
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestParams = baseObject.toString();
        LogUtils.d(TAG, "request params=>" + maskPassword(requestParams));
        return requestParams;
    }

    /**
     * Envelope for disk formatting. Its parameter order (device before action) differs from the
     * other builders. With a FormatDis, the disk numbers are copied one by one into
     * data.diskNoList; for example, getDiskNoList() of {1,3} gives "data":{"diskNoList":[1,3]}.
     * With null there is no data key, and that is how the progress query calls it.
     */
    private String getSetDisFormatParam(String url, String cmd, LongSeDevice device, String action, FormatDis formatDis) {
        JSONObject baseObject = new JSONObject();
        try {
            baseObject.put("cmd", cmd);
            baseObject.put("channel_id", device.getChannel());
            baseObject.put("channel", device.getChannel());
            baseObject.put("device_id", device.getDeviceId());
            baseObject.put("dev_username", device.getLocal_user());
            baseObject.put("dev_passwd", device.getLocal_pwd());
            JSONObject httpObject = new JSONObject();
            httpObject.put("url", url);
            httpObject.put("action", action);
            // With a non-null FormatDis, getDiskNoList() must also be non-null. A null list throws
            // NullPointerException, which is not a JSONException, so it escapes to whoever called
            // the public method. An empty list sends "diskNoList":[].
            if (formatDis != null) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < formatDis.getDiskNoList().length; i++) {
                    jsonArray.put(formatDis.getDiskNoList()[i]);
                }
                httpObject.put("data", new JSONObject().put("diskNoList", jsonArray));
            }
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestParams = baseObject.toString();
        LogUtils.d(TAG, "request params=>" + maskPassword(requestParams));
        return requestParams;
    }


    /**
     * 设置通道报警配置
     */
    public void setNVRChannelAlarmConfig(NVRChannelAlarmConfig config, String url, LongSeDevice device, NVRSettingCallback<Void> nvrSettingCallback) {
        // Sends the alarm bean through the generic builder with action set under cmd_set_param, so
        // the bean ends up in httpSDKParam.data. The callback carries no value: onSuccess(null)
        // when all three codes are 0, onFailed(null) otherwise. The listener below is the reply
        // template that the other methods repeat, so its steps are explained here once.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_SET_PARAM_REQUEST, "set", device, config),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        // The native layer can hand back a null bean. That counts as a failure and
                        // is logged, and the restart check is skipped because there is no body to
                        // read.
                        if (jniResponseBean != null) {
                            // responseCode comes from the bean, outside the JSON body. It is only
                            // compared after the body has been parsed, so a body that cannot be
                            // parsed fails in the catch even when responseCode alone would also
                            // have failed.
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                // The raw reply body is logged as it arrives. Only request
                                // payloads pass through maskPassword, replies do not.
                                LogUtils.d("NVR响应：" + data);
                                // A body that is not valid JSON throws JSONException here. It
                                // lands in the catch, which reports failure and never reaches the
                                // restart check.
                                JSONObject jsonObject = new JSONObject(data);
                                // When the reply has no top-level code, this whole block is
                                // skipped and only the restart flag below is looked at.
                                if (jsonObject.has("code")) {
                                    // optInt also converts a numeric string, so a top-level "0"
                                    // and 0 both count as success at this level.
                                    int code = jsonObject.optInt("code");
                                    // Both the bean's code and the reply's code must be 0. For
                                    // example, responseCode 0 with code 5 goes straight to
                                    // onFailed without httpSDKParam ever being read.
                                    if (responseCode == 0 && code == 0) {
                                        // getJSONObject and getInt throw when httpSDKParam, its
                                        // data object or data.code is missing. That routes the
                                        // reply to the catch and to onFailed, even though both
                                        // outer codes were 0.
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        // data.code is the device's own result for the operation.
                                        // Reply {"code":0,"httpSDKParam":{"data":{"code":0}}}
                                        // succeeds, and the same reply with data.code 1 fails.
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            nvrSettingCallback.onSuccess(null);
                                        } else {
                                            nvrSettingCallback.onFailed(null);
                                        }
                                    } else {
                                        nvrSettingCallback.onFailed(null);
                                    }
                                }

                                // This runs after the callback has already fired, whatever the
                                // outcome was. A reply such as {"code":0,"restart":true,...} first
                                // reports its result and then drops the session.
                                if (jsonObject.has("restart")) {
                                    // optBoolean gives true for a JSON true or the string "true"
                                    // in any case. A missing value, or any other value, counts as
                                    // false.
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Deletes the native session that belongs to the same
                                        // device id the request was sent to.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                nvrSettingCallback.onFailed(null);
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            nvrSettingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        nvrSettingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 设置编码
     */
    public void setNVRChannelVideoEncode(NVRVideoEncodeBean nvrChannelAlarmConfig, String url, LongSeDevice device, NVRSettingCallback<Void> nvrSettingCallback) {
        // Pushes NVRVideoEncodeBean settings as data, with action set under cmd_set_param.
        // getNVRChannelVideoEncode reads the same class back, so a read, edit and write round trip
        // can use one bean instance.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_SET_PARAM_REQUEST, "set", device, nvrChannelAlarmConfig),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                // The reply is logged before it is parsed, so even bodies that
                                // fail to parse leave a trace in the log.
                                LogUtils.d("NVR响应：" + data);
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    // A failing bean code or top-level code reaches onFailed
                                    // without httpSDKParam being touched. For example,
                                    // responseCode 0 with code -1 never reads the nested data.
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            nvrSettingCallback.onSuccess(null);
                                        } else {
                                            nvrSettingCallback.onFailed(null);
                                        }
                                    } else {
                                        nvrSettingCallback.onFailed(null);
                                    }
                                }

                                // restart is read from the top level of the reply, next to code,
                                // not from inside httpSDKParam.
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                nvrSettingCallback.onFailed(null);
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            nvrSettingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        nvrSettingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 设置监控通知
     */
    public void setSurveillanceConfig(NVRSurveillanceNotificationConfig config, String url, LongSeDevice device, NVRSettingCallback<Void> nvrSettingCallback) {
        // Writes the notification settings: NVRSurveillanceNotificationConfig becomes data with
        // action set under cmd_set_param. getSurveillanceNotificationConfig returns the same
        // class, parsed from the device's data.data.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_SET_PARAM_REQUEST, "set", device, config),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                // The body logged here is the full reply, including httpSDKParam
                                // and the restart flag.
                                LogUtils.d("NVR响应：" + data);
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    // Success needs all three codes at 0. Any nonzero value at the
                                    // first two levels ends at onFailed(null) with no further
                                    // parsing.
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            nvrSettingCallback.onSuccess(null);
                                        } else {
                                            nvrSettingCallback.onFailed(null);
                                        }
                                    } else {
                                        nvrSettingCallback.onFailed(null);
                                    }
                                }

                                // A restart reply deletes the device session even after a failed
                                // setting, because this check does not look at the outcome.
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                nvrSettingCallback.onFailed(null);
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            nvrSettingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        nvrSettingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 获取设备通道下的所有设置
     */
    public void getNVRChannelAlarmConfig(String url, LongSeDevice device, NVRSettingCallback<List<NVRChannelAlarmConfig>> nvrSettingCallback) {
        // Reads all alarm settings of the channel with a no-payload get and delivers them as a
        // list. The nested data object is passed through parseOldVersionResponseJson, which
        // expects a {code, data} pair, so the list is taken from httpSDKParam.data.data.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                // The reply is logged raw before parsing, just as the alarm setter
                                // does.
                                LogUtils.d("NVR响应：" + data);
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                String dataJson = dataObject.toString();
                                                // dataObject holds {code, data}, and its code has
                                                // just been checked as 0, so the helper returns the
                                                // inner data as text. For example,
                                                // {"code":0,"data":[{"x":1}]} becomes [{"x":1}]. A
                                                // missing inner data gives "".
                                                dataJson = DeviceRequestWork.this.parseOldVersionResponseJson(dataJson);
                                                // The anonymous TypeToken keeps
                                                // List<NVRChannelAlarmConfig> available at runtime
                                                // so that Gson can build the typed elements.
                                                Type listType = new TypeToken<List<NVRChannelAlarmConfig>>() {
                                                }.getType();
                                                // Gson.fromJson returns null for empty input, so
                                                // when the helper returned "" the callback receives
                                                // null rather than an empty list. Inner data that is
                                                // not an array throws JsonSyntaxException and ends
                                                // in onFailed.
                                                List<NVRChannelAlarmConfig> configList = new Gson().fromJson(dataJson, listType);
                                                nvrSettingCallback.onSuccess(configList);
                                            } else {
                                                nvrSettingCallback.onFailed(null);
                                            }
                                        } else {
                                            nvrSettingCallback.onFailed(null);
                                        }
                                    } else {
                                        nvrSettingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after the list has been
                                        // delivered, when the reply asks for a restart.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors in the list, or in the {code, data} envelope, end
                                // here as a single onFailed(null).
                                nvrSettingCallback.onFailed(null);
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            nvrSettingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        nvrSettingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 获取网络信息
     */
    public void getNetWorkInfo(String url, LongSeDevice device, NVRSettingCallback<String> callback) {
        // Fetches network information and hands httpSDKParam.data.data back as text without any
        // bean mapping. getString turns a nested object or array into its JSON text, so the caller
        // parses that string itself.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                // No reply logging happens in this method; only the request was
                                // logged, masked, by the builder.
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // getString throws when data.data is missing or JSON
                                                // null, which sends the reply to the catch and
                                                // onFailed.
                                                callback.onSuccess(dataObject.getString("data"));
                                            } else {
                                                callback.onFailed(null);
                                            }
                                        } else {
                                            callback.onFailed(null);
                                        }
                                    } else {
                                        callback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A restart reply drops the session even after a
                                        // successful read.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                callback.onFailed(null);
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            callback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        callback.onFailed(null);
                    }
                });

    }

    /**
     * 获取设备信息
     */
    public void getNVRSysInfo(String url, LongSeDevice device, NVRSettingCallback<String> nvrSettingCallback) {
        // Reads system information for the url given and returns httpSDKParam.data.data as a
        // string, in the same way as getNetWorkInfo.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // A nested object is passed on as JSON text. A
                                                // nested number or boolean is passed as its string
                                                // form, for example 1 becomes "1".
                                                nvrSettingCallback.onSuccess(dataObject.getString("data"));
                                            } else {
                                                nvrSettingCallback.onFailed(null);
                                            }
                                        } else {
                                            nvrSettingCallback.onFailed(null);
                                        }
                                    } else {
                                        nvrSettingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The restart check runs before the catch, so it is
                                        // reached only when parsing got this far without throwing.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // Only the exception message is logged here; no callback call
                                // comes from this catch.
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            nvrSettingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        nvrSettingCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取硬盘信息
     */
    public void getDeviceInfo(String url, LongSeDevice device, NVRSettingCallback<NVRDiskInfoWrapper> callback) {
        // Reads disk information: httpSDKParam.data.data is parsed into NVRDiskInfoWrapper before
        // the callback is called. The error branch also writes the int code to android.util.Log at
        // error level.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            Gson gson = new Gson();
                                            // The parse runs before the callback, so malformed
                                            // disk data throws JsonSyntaxException into the catch
                                            // instead of reaching onSuccess.
                                            NVRDiskInfoWrapper info =
                                                    gson.fromJson(dataObject.getString("data"), NVRDiskInfoWrapper.class);
                                            if (data != null) {
                                                callback.onSuccess(info);
                                            } else {
                                                callback.onFailed(null);
                                            }
                                        } else {
                                            callback.onFailed(null);
                                        }
                                    } else {
                                        callback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The native session is dropped for the recorder's device
                                        // id when the reply carries restart true.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // Only the exception message is logged here; no callback call
                                // comes from this catch.
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            callback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        callback.onFailed(null);
                        // This error branch logs the int code after failing the callback, unlike
                        // the setters, which drop the code without logging it.
                        Log.e(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 格式化硬盘
     */
    public void setFormatForNVRDis(String url, LongSeDevice device,
                                   FormatDis formatDis, NVRSettingCallback<Void> nvrSettingCallback) {
        // Starts disk formatting. The disk numbers go in data.diskNoList, with action format under
        // cmd_set_param. getFormatProcessNVRDis is the separate call that queries formatting
        // progress, with action process.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getSetDisFormatParam(url, CMD_SET_PARAM_REQUEST, device, "format", formatDis),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success here only reflects the codes in this reply.
                                            // Formatting progress is read through
                                            // getFormatProcessNVRDis.
                                            nvrSettingCallback.onSuccess(null);
                                        } else {
                                            nvrSettingCallback.onFailed(null);
                                        }
                                    } else {
                                        nvrSettingCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // The catch both fails the callback and logs the message, so a
                                // malformed reply to a format request is visible in the log.
                                nvrSettingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            nvrSettingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        nvrSettingCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取硬盘格式化进度
     */
    public void getFormatProcessNVRDis(String url, LongSeDevice device,
                                       NVRSettingCallback<String> getFormatDiskCallback) {
        // Queries formatting progress with action process and no data key, because formatDis is
        // passed as null. On success the nested data object is returned as JSON text.
        // getJSONObject requires data.data to be an object, so a bare number or string there fails
        // in the catch.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getSetDisFormatParam(url, CMD_GET_PARAM_REQUEST, device, "process", null),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The caller receives the object's JSON text and has
                                            // to parse the progress fields from it.
                                            getFormatDiskCallback.onSuccess(dataObject.getJSONObject("data").toString());
                                        } else {
                                            getFormatDiskCallback.onFailed(null);
                                        }
                                    } else {
                                        getFormatDiskCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after the progress text has been
                                        // delivered, when restart is true.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // Polling callers receive onFailed(null) for malformed replies as
                                // well as for nonzero codes, so the two cases look the same to
                                // them.
                                getFormatDiskCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            getFormatDiskCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        getFormatDiskCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取用户列表
     */
    public void getDeviceUsers(String url, LongSeDevice device,
                               NVRSettingCallback<String> queryUserListCallback) {
        // Lists the device users with action getList. The nested data must be a JSON object, and
        // it is handed back as text for the caller to parse. getUserList sends the same request
        // but parses data.userList into DevUserItem objects.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "getList", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // getJSONObject fails when data.data is an array or a
                                            // string, so only an object reply succeeds here.
                                            queryUserListCallback.onSuccess(dataObject.getJSONObject("data").toString());
                                        } else {
                                            queryUserListCallback.onFailed(null);
                                        }
                                    } else {
                                        queryUserListCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // Failures here log only the message. The callback cannot tell a
                                // parse error apart from a rejected request.
                                queryUserListCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            queryUserListCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        queryUserListCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取设备能力
     */
    public void getNVRIPCCapability(int type, String url, LongSeDevice device, NVRSettingCallback<NVRIPCCapability> getNVRIPCCapabilityCallback) {
        // Capability query for a channel camera. data carries {"type": type}, and the login comes
        // from the parent device, so device.getParentDevice() must be non-null or the call throws
        // before sending. The nested data object is mapped to NVRIPCCapability through GsonUtil.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestIpcCapParam(url, CMD_GET_PARAM_REQUEST, "get", device, type),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The nested data must be a JSON object; its text is
                                            // handed to GsonUtil, and the result goes straight to
                                            // the callback.
                                            NVRIPCCapability ipcCapability = GsonUtil.jsonToObject(dataObject.getJSONObject("data").toString(), NVRIPCCapability.class);
                                            getNVRIPCCapabilityCallback.onSuccess(ipcCapability);
                                        } else {
                                            getNVRIPCCapabilityCallback.onFailed(null);
                                        }
                                    } else {
                                        getNVRIPCCapabilityCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Even for a channel query, the session deleted is the one
                                        // for device.getDeviceId(), the same id the request went
                                        // to.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                getNVRIPCCapabilityCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            getNVRIPCCapabilityCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        getNVRIPCCapabilityCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取设备能力
     */
    public void getNVRCapability(int type, String url,
                                 LongSeDevice device, NVRSettingCallback<NVRCapability> getNVRCapabilityCallback) {
        // Recorder-level counterpart of getNVRIPCCapability. It sends the same type payload but
        // uses the device's own login, and it maps the reply into NVRCapability.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestCapParam(url, CMD_GET_PARAM_REQUEST, "get", device, type),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The local name says ipc, but the value built here is
                                            // an NVRCapability.
                                            NVRCapability ipcCapability = GsonUtil.jsonToObject(dataObject.getJSONObject("data").toString(), NVRCapability.class);
                                            getNVRCapabilityCallback.onSuccess(ipcCapability);
                                        } else {
                                            getNVRCapabilityCallback.onFailed(null);
                                        }
                                    } else {
                                        getNVRCapabilityCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A true restart flag drops the recorder session after the
                                        // capability has been delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                getNVRCapabilityCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            getNVRCapabilityCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        getNVRCapabilityCallback.onFailed(null);
                    }
                });
    }

    /**
     * Removes a device user by id. The envelope comes from getBaseRequestParam, and httpSDKParam
     * is added here with action delete and data {"userId": ...}. The String callback receives null
     * on success too.
     */
    public void deleteDeviceUsers(String url, LongSeDevice device, DeviceUserInfo deviceUserInfo,
                                  NVRSettingCallback<String> removeUserCallback) {
        // getBaseRequestParam has already logged the envelope, so the url, the action and the user
        // id added below never reach the log.
        JSONObject baseObject = getBaseRequestParam(CMD_GET_PARAM_REQUEST, device);
        JSONObject httpObject = new JSONObject();
        try {
            httpObject.put("url", url);
            httpObject.put("action", "delete");
            JSONObject dataObject = new JSONObject();
            dataObject.put("userId", deviceUserInfo.getUserId());
            httpObject.put("data", dataObject);
            // httpSDKParam is attached last. A JSONException before this line leaves the envelope
            // without it, and the request still goes out.
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Only the three codes are checked. The reply's inner
                                            // data is not read on success.
                                            removeUserCallback.onSuccess(null);
                                        } else {
                                            removeUserCallback.onFailed(null);
                                        }
                                    } else {
                                        removeUserCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is dropped after the deletion result has
                                        // been reported.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                removeUserCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            removeUserCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        removeUserCallback.onFailed(null);
                    }
                });
    }

    /**
     * Adds a user with action add, putting username, userLevel and password under data. Because
     * getBaseRequestParam logged the envelope before this data was added, this payload, password
     * included, is not written to the log.
     */
    public void setAddNVRUser(String url, LongSeDevice device, DeviceUserInfo deviceUserInfo,
                              NVRSettingCallback<String> addUserCallback) {
        JSONObject baseObject = getBaseRequestParam(CMD_GET_PARAM_REQUEST, device);
        JSONObject httpObject = new JSONObject();
        try {
            httpObject.put("url", url);
            httpObject.put("action", "add");
            JSONObject dataObject = new JSONObject();
            dataObject.put("username", deviceUserInfo.getUsername());
            dataObject.put("userLevel", deviceUserInfo.getUserLevel());
            // org.json removes a key whose value is null, so a null password would send data
            // without a password key.
            dataObject.put("password", deviceUserInfo.getPassword());
            httpObject.put("data", dataObject);
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success carries no value. The caller re-reads the
                                            // list, for example through getDeviceUsers, to see the
                                            // new user.
                                            addUserCallback.onSuccess(null);
                                        } else {
                                            addUserCallback.onFailed(null);
                                        }
                                    } else {
                                        addUserCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A restart reply deletes the session even after the user
                                        // was added.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                addUserCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            addUserCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        addUserCallback.onFailed(null);
                    }
                });
    }

    /**
     * Changes a user with action modify. data carries name, level, the new password, the old
     * password and the user id.
     */
    public void setChangeDeviceUserPwd(String url, LongSeDevice device, DeviceUserInfo deviceUserInfo,
                                       NVRSettingCallback<String> changePwdCallback) {
        JSONObject baseObject = getBaseRequestParam(CMD_GET_PARAM_REQUEST, device);
        JSONObject httpObject = new JSONObject();
        try {
            httpObject.put("url", url);
            httpObject.put("action", "modify");
            JSONObject dataObject = new JSONObject();
            dataObject.put("username", deviceUserInfo.getUsername());
            dataObject.put("userLevel", deviceUserInfo.getUserLevel());
            dataObject.put("password", deviceUserInfo.getPassword());
            // oldPassword and userId go along with the new values. A null among them leaves that
            // key out, since org.json's put removes keys set to null.
            dataObject.put("oldPassword", deviceUserInfo.getOldPassword());
            dataObject.put("userId", deviceUserInfo.getUserId());
            httpObject.put("data", dataObject);
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The String callback gets null on success; the
                                            // device's reply content is not passed on.
                                            changePwdCallback.onSuccess(null);
                                        } else {
                                            changePwdCallback.onFailed(null);
                                        }
                                    } else {
                                        changePwdCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is dropped when the reply asks for a
                                        // restart, whatever the change result was.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                changePwdCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            changePwdCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        changePwdCallback.onFailed(null);
                    }
                });

    }

    /**
     * 设置密保问题
     */
    public void setNVRSecurityQuestion(String url, LongSeDevice device, NVRQuestionBean questionBean, NVRSettingCallback<String> securityQuestionCallback) {
        // Stores a security question and its answer: data is {"newProblem":..., "newAnswer":...}
        // with action set, on top of the base envelope.
        JSONObject baseObject = getBaseRequestParam(CMD_GET_PARAM_REQUEST, device);
        JSONObject httpObject = new JSONObject();
        try {
            httpObject.put("url", url);
            httpObject.put("action", "set");
            JSONObject dataObject = new JSONObject();
            dataObject.put("newProblem", questionBean.getNewProblem());
            dataObject.put("newAnswer", questionBean.getNewAnswer());
            // data is attached inside httpSDKParam, and httpSDKParam is only added to the envelope
            // on the next line, so both have to be set before sending.
            httpObject.put("data", dataObject);
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // A result with no value. getNVRSecurityQuestion is
                                            // the read counterpart for this setting.
                                            securityQuestionCallback.onSuccess(null);
                                        } else {
                                            securityQuestionCallback.onFailed(null);
                                        }
                                    } else {
                                        securityQuestionCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Restart handling matches the other setters: it happens
                                        // after the callback, whatever the outcome.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                securityQuestionCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            securityQuestionCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        securityQuestionCallback.onFailed(null);

                    }
                });
    }

    /**
     * 设置安全邮箱
     */
    public void setNVRSecurityEmail(String url, LongSeDevice device, NVREmailBean questionBean, NVRSettingCallback<String> emailCallback) {
        // Stores a security email: the bean's getNewEmail() value goes to data.newEmail, with
        // action set.
        JSONObject baseObject = getBaseRequestParam(CMD_GET_PARAM_REQUEST, device);
        JSONObject httpObject = new JSONObject();
        try {
            httpObject.put("url", url);
            httpObject.put("action", "set");
            JSONObject dataObject = new JSONObject();
            dataObject.put("newEmail", questionBean.getNewEmail());
            httpObject.put("data", dataObject);
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // onSuccess receives null. getNVRSecurityEmail reads
                                            // the stored value back as a string.
                                            emailCallback.onSuccess(null);
                                        } else {
                                            emailCallback.onFailed(null);
                                        }
                                    } else {
                                        emailCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session for the recorder id is deleted when restart
                                        // is true.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                emailCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            emailCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        emailCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取设备邮箱
     */
    public void getNVRSecurityEmail(String url, LongSeDevice device, NVRSettingCallback<String> emailCallback) {
        // Reads the stored email. httpSDKParam gets url and action get but no data key.
        JSONObject baseObject = getBaseRequestParam(CMD_GET_PARAM_REQUEST, device);
        JSONObject httpObject = new JSONObject();
        try {
            httpObject.put("url", url);
            httpObject.put("action", "get");
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // optString returns "" when data.data is missing, so a
                                            // reply without it still succeeds and delivers an
                                            // empty string. A nested object is delivered as its
                                            // JSON text.
                                            String emailContent = dataObject.optString("data");
                                            emailCallback.onSuccess(emailContent);
                                        } else {
                                            emailCallback.onFailed(null);
                                        }
                                    } else {
                                        emailCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A true restart flag still drops the session after the
                                        // email has been handed over.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                emailCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            emailCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        emailCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取密保问题
     */
    public void getNVRSecurityQuestion(String url, LongSeDevice device, NVRSettingCallback<String> emailCallback) {
        // Same request and reply handling as getNVRSecurityEmail, sent to the question url. The
        // nested data comes back as a string, and an object there comes back as its JSON text.
        JSONObject baseObject = getBaseRequestParam(CMD_GET_PARAM_REQUEST, device);
        JSONObject httpObject = new JSONObject();
        try {
            httpObject.put("url", url);
            httpObject.put("action", "get");
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The local names speak of email, but this holds
                                            // whatever the question url returns in data.data, or
                                            // "" when that is missing.
                                            String emailContent = dataObject.optString("data");
                                            emailCallback.onSuccess(emailContent);
                                        } else {
                                            emailCallback.onFailed(null);
                                        }
                                    } else {
                                        emailCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // As in the other readers, the session is deleted only
                                        // after the value has been delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                emailCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            emailCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        emailCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取时间设置参数
     */
    public void getTimeConfig(String url, LongSeDevice device,
                              NVRSettingCallback<TimeSynchronizeBean> settingCallback) {
        // Reads the time settings and maps httpSDKParam.data.data into TimeSynchronizeBean.
        // getString accepts an object there and passes its JSON text to Gson. The error branch
        // logs the int code after failing the callback.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            Gson gson = new Gson();
                                            // Malformed time data throws JsonSyntaxException into
                                            // the catch, and the catch fails the callback.
                                            TimeSynchronizeBean timeSynchronize =
                                                    gson.fromJson(dataObject.getString("data"), TimeSynchronizeBean.class);
                                            if (data != null) {
                                                settingCallback.onSuccess(timeSynchronize);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is dropped after the time data has been
                                        // delivered, when the reply requests a restart.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }


                            } catch (Exception e) {
                                // The catch fails the callback and also logs the message.
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }


    /**
     * 设置时间同步
     */
    public void setTimeConfig(String url, LongSeDevice device, TimeSynchronizeBean timeSynchronize,
                              NVRSettingCallback<Void> settingCallback) {
        // Builds the envelope inline with Gson instead of through getRequestParam. So, unlike that
        // builder, it sends no code key and logs nothing. The TimeSynchronizeBean becomes data and
        // must serialise to a JSON object, so a null bean throws before sending. getTimeConfig
        // reads the same bean type back.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", device.getChannel());
        baseObject.addProperty("channel", device.getChannel());
        baseObject.addProperty("device_id", device.getDeviceId());
        baseObject.addProperty("dev_username", device.getLocal_user());
        baseObject.addProperty("dev_passwd", device.getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data =
                new Gson().toJsonTree(timeSynchronize).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);

        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The callback reports only pass or fail, and the
                                            // device's reply data is not read.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Time changes that come back with restart true drop the
                                        // device session after the result is reported.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取设备语言
     */
    public void getLanguage(String url, LongSeDevice device, NVRSettingCallback<NVRLanguageSetting> settingCallback) {
        // Reads the device language: httpSDKParam.data.data is parsed into NVRLanguageSetting.
        // Both failure paths, exception and request error, log a message besides failing the
        // callback.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            Gson gson = new Gson();
                                            // Gson parses the JSON text of the nested object. A
                                            // value that is not an object or a string of JSON
                                            // throws into the catch.
                                            NVRLanguageSetting nvrLanguageSetting = gson.fromJson(dataObject.getString("data"), NVRLanguageSetting.class);
                                            if (data != null) {
                                                settingCallback.onSuccess(nvrLanguageSetting);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }
                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted only when restart is true, and
                                        // only after the language has been delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }


    /**
     * Reboot request: a no-payload envelope with action set, in which the url is the only
     * request-specific field. The reply is judged like the other setters, and restart true deletes
     * the native session afterwards.
     */
    public void setNvrReboot(String url, LongSeDevice device,
                             NVRSettingCallback<Void> settingCallback) {
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "set", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // Success carries null. The result depends only on
                                                // the three codes.
                                                settingCallback.onSuccess(null);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // This is where a reboot reply that carries restart true
                                        // ends the current native session.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * Renames a channel: data is {"channel": channel, "channelName": name}, and both values come
     * from the LongSeDevice passed in. The new name must therefore already be set on that object
     * before the call. The login comes from the parent device, which must be non-null.
     */
    public void setChannelNameForNVR(String url, LongSeDevice longSeDevice, NVRSettingCallback<Void> setDevNameCallback) {
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data = new JsonObject();
        data.addProperty("channel", longSeDevice.getChannel());
        // getName() supplies the value sent as the new channel name.
        data.addProperty("channelName", longSeDevice.getName());
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                setDevNameCallback.onSuccess(null);
                                            } else {
                                                setDevNameCallback.onFailed(null);
                                            }
                                        } else {
                                            setDevNameCallback.onFailed(null);
                                        }
                                    } else {
                                        setDevNameCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session deleted belongs to the channel object's
                                        // device id, the same id the request used.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                setDevNameCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            setDevNameCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        setDevNameCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });

    }

    /**
     * Renames the recorder: the device's current getName() value goes to data.serialNo, and the
     * login is the device's own. As with the channel rename, the caller sets the name on the
     * object before calling.
     */
    public void setDeviceNameForNVR(String url, LongSeDevice longSeDevice, NVRSettingCallback<Void> setDevNameCallback) {
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("dev_username", longSeDevice.getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");

        JsonObject data = new JsonObject();
        data.addProperty("serialNo", longSeDevice.getName());
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // The callback gets null on success. The caller
                                                // keeps the name it already set on the object.
                                                setDevNameCallback.onSuccess(null);
                                            } else {
                                                setDevNameCallback.onFailed(null);
                                            }
                                        } else {
                                            setDevNameCallback.onFailed(null);
                                        }
                                    } else {
                                        setDevNameCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A restart reply drops the session after the rename
                                        // result has been reported.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                setDevNameCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            setDevNameCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        setDevNameCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });

    }

    /**
     * Starts a firmware update with action update and data {"newfirmware": ...}, taken from
     * getVersion_info().getNewest_firmware_version(). A null version info throws before sending.
     * Unlike the other methods, the error branch passes the int error code to onFailed as a
     * string: -3 becomes "-3".
     */
    public void setDeviceUpdateForNVR(String url, LongSeDevice longSeDevice,
                                      NVRSettingCallback<Void> getDeviceUpdateInfoCallback) {
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "update");
        JsonObject data = new JsonObject();
        data.addProperty("newfirmware", longSeDevice.getVersion_info().getNewest_firmware_version());
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            getDeviceUpdateInfoCallback.onSuccess(null);
                                        } else {
                                            getDeviceUpdateInfoCallback.onFailed(null);
                                        }
                                    } else {
                                        getDeviceUpdateInfoCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // This catch logs the whole exception through LogUtils.e, and only
                                // then fails the callback.
                                LogUtils.e(e);
                                getDeviceUpdateInfoCallback.onFailed(null);
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            getDeviceUpdateInfoCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        // The error code is turned into a string by concatenation, so the caller
                        // can tell a request error (non-null text) from a rejected or malformed
                        // reply (null).
                        getDeviceUpdateInfoCallback.onFailed(i + "");
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });

    }

    /**
     * 恢复出厂设置
     */
    public void restoreDevice(String url, LongSeDevice longSeDevice, NVRRestoreDeviceParam param,
                              NVRSettingCallback<Void> restoreDeviceCallback) {
        // Factory reset: the NVRRestoreDeviceParam bean is serialised by Gson into data, with
        // action set and the device's own login. A null bean throws IllegalStateException from
        // getAsJsonObject before sending.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getLocal_pwd());

        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");

        JsonObject data =
                new Gson().toJsonTree(param).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success is reported before any restart handling, so
                                            // the caller hears the result before the session is
                                            // dropped.
                                            restoreDeviceCallback.onSuccess(null);
                                        } else {
                                            restoreDeviceCallback.onFailed(null);
                                        }
                                    } else {
                                        restoreDeviceCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A reset that comes back with restart true deletes the
                                        // recorder's native session.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                restoreDeviceCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            restoreDeviceCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        restoreDeviceCallback.onFailed(null);
                    }
                });
    }

    /**
     * Polls update progress with a no-payload get and returns data.data.process as an int. getInt
     * also converts a numeric string, while a missing key throws into the catch. Example:
     * data.data {"process":45} yields onSuccess(45).
     */
    public void getDeviceUpdateProgress(String url, LongSeDevice longSeDevice,
                                        NVRSettingCallback<Integer> getUpdateProgressCallback) {
        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", longSeDevice),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // data.data must be an object that holds process. A
                                                // non-numeric value fails the whole poll through the
                                                // catch.
                                                int receiveProgress = dataObject.getJSONObject("data").getInt("process");
                                                getUpdateProgressCallback.onSuccess(receiveProgress);
                                            } else {
                                                getUpdateProgressCallback.onFailed(null);
                                            }
                                        } else {
                                            getUpdateProgressCallback.onFailed(null);
                                        }
                                    } else {
                                        getUpdateProgressCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A progress reply with restart true drops the session
                                        // after the value has been delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                getUpdateProgressCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            getUpdateProgressCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        getUpdateProgressCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * No-payload envelope plus data {"channel": channel}, so the channel appears both at the top
     * level and inside data. The channel getters use it: audio, base info, light, firmware
     * version, video encode, update progress, surveillance, record plan, detection and display.
     * The login is the device's own, not the parent's.
     */
    private String getRequestChannelParam(String url, String cmd, String action, LongSeDevice device) {
        JSONObject baseObject = new JSONObject();
        // 通道
        try {
            baseObject.put("cmd", cmd);
            baseObject.put("channel_id", device.getChannel());
            baseObject.put("channel", device.getChannel());
            baseObject.put("device_id", device.getDeviceId());
            baseObject.put("dev_username", device.getLocal_user());
            baseObject.put("dev_passwd", device.getLocal_pwd());
            JSONObject httpObject = new JSONObject();
            httpObject.put("url", url);
            httpObject.put("action", action);
            // The same channel value that was written to the top-level keys is repeated here as
            // data.channel.
            httpObject.put("data", new JSONObject().put("channel", device.getChannel()));
            baseObject.put("httpSDKParam", httpObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String requestParams = baseObject.toString();
        LogUtils.d(TAG, "request params=>" + maskPassword(requestParams));
        return requestParams;
    }

    /**
     * 通道声音设置
     */
    public void getNVRChannelAudioConfig(String url, LongSeDevice device,
                                         NVRSettingCallback<NVRChannelAudioConfig> settingCallback) {
        // Reads a channel's audio settings: data.data is parsed into NVRChannelAudioConfig and
        // logged raw with the device name before the callback. setNVRChannelAudioConfig sends the
        // same class back.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // getString turns a nested object into JSON text,
                                            // which Gson then parses. A missing data.data throws
                                            // into the catch.
                                            String channelString = dataObject.getString("data");
                                            Gson gson = new Gson();
                                            NVRChannelAudioConfig nvrChannelAudioConfig =
                                                    gson.fromJson(channelString, NVRChannelAudioConfig.class);
                                            // The raw audio JSON is logged after parsing, so it is
                                            // logged only when Gson has accepted it.
                                            LogUtils.d(device.getName() + "获取声音配置:" + channelString);
                                            if (data != null) {
                                                settingCallback.onSuccess(nvrChannelAudioConfig);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Session cleanup for this channel read happens only when
                                        // restart is true.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 通道基本信息设置
     */
    public void getNVRChannelBaseInfo(String url, LongSeDevice device,
                                      NVRSettingCallback<NVRChannelBaseInfo> settingCallback) {
        // Reads the basic channel information into NVRChannelBaseInfo. data.data is read before
        // data.code is checked, so a reply that lacks data.data fails through the catch even when
        // data.code is nonzero.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        // The nested data is fetched here, ahead of the data.code
                                        // check on the next line, so it must be present whatever
                                        // data.code says.
                                        String channelString = dataObject.getString("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            LogUtils.d("获取通道基本信息：" + channelString);
                                            Gson gson = new Gson();
                                            NVRChannelBaseInfo nvrChannelAudioConfig =
                                                    gson.fromJson(channelString, NVRChannelBaseInfo.class);
                                            if (data != null) {
                                                settingCallback.onSuccess(nvrChannelAudioConfig);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A restart reply drops the session after the base info
                                        // has been delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        // This error log names the url and the code, with no tag.
                        LogUtils.d(url + ":请求设备接口失败：" + i);
                    }
                });
    }


    /**
     * 获取通道灯光设置
     */
    public void getChannelLightConfig(String url, LongSeDevice device,
                                      NVRSettingCallback<String> settingCallback) {
        // Returns the light settings as raw JSON text rather than as a bean. setChannelLightConfig
        // sends an NVRChannelLightConfig back, so the caller maps the text itself.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // The nested value is passed as text, and a nested
                                                // object comes through as its JSON form.
                                                settingCallback.onSuccess(dataObject.getString("data"));
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after the light data has been
                                        // handed over, when restart is true.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 获取固件版本信息
     */
    public void getChannelFirmVersion(String url, LongSeDevice device,
                                      NVRSettingCallback<String> callback) {
        // Looks up the firmware version with action search and a data.channel payload. data.data
        // comes back as a string for the caller to interpret.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "search", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // Only the string form is passed on; no version
                                                // comparison happens in this class.
                                                callback.onSuccess(dataObject.getString("data"));
                                            } else {
                                                callback.onFailed(null);
                                            }
                                        } else {
                                            callback.onFailed(null);
                                        }
                                    } else {
                                        callback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Restart handling follows delivery here too, on the same
                                        // device id.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                callback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            callback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        callback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }


    /**
     * 获取通道视频编码
     */
    public void getNVRChannelVideoEncode(String url, LongSeDevice device,
                                         NVRSettingCallback<NVRVideoEncodeBean> settingCallback) {
        // Reads a channel's encode settings into NVRVideoEncodeBean, the same type that
        // setNVRChannelVideoEncode sends.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                Gson gson = new Gson();
                                                // Parsing happens inside the success branch, so a
                                                // malformed encode object fails through the catch.
                                                NVRVideoEncodeBean encodeBean = gson.fromJson(dataObject.getString("data"), NVRVideoEncodeBean.class);
                                                settingCallback.onSuccess(encodeBean);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A true restart flag drops the session after the encode
                                        // settings have been delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 获取升级信息
     */
    public void getChannelUpdateProgress(String url, LongSeDevice device,
                                         NVRSettingCallback<String> getUpdateProgressCallback) {
        // Channel-level progress query that returns data.data as text. getDeviceUpdateProgress, by
        // contrast, extracts process as an int.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // The caller gets the nested value as a string and
                                                // extracts progress from it itself.
                                                getUpdateProgressCallback.onSuccess(dataObject.getString("data"));
                                            } else {
                                                getUpdateProgressCallback.onFailed(null);
                                            }
                                        } else {
                                            getUpdateProgressCallback.onFailed(null);
                                        }
                                    } else {
                                        getUpdateProgressCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session for this device id is deleted when the reply
                                        // asks for a restart.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                getUpdateProgressCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            getUpdateProgressCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        getUpdateProgressCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * Starts a channel firmware upgrade: NVRChannelUpgradeParams becomes data with action update,
     * and the login comes from the parent device. Both the bean and the parent must be non-null,
     * or the call throws before sending.
     */
    public void setChannelUpdateFirmVersion(String url, LongSeDevice longSeDevice, NVRChannelUpgradeParams nvrSystemSetting,
                                            NVRSettingCallback<Void> versionCallback) {
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "update");
        JsonObject data =
                new Gson().toJsonTree(nvrSystemSetting).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success carries null. Progress is read separately
                                            // through getChannelUpdateProgress.
                                            versionCallback.onSuccess(null);
                                        } else {
                                            versionCallback.onFailed(null);
                                        }
                                    } else {
                                        versionCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // An upgrade reply with restart true deletes the session
                                        // after reporting.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                versionCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            versionCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        versionCallback.onFailed(null);
                    }
                });

    }

    /**
     * 通道声音设置
     */
    public void setNVRChannelAudioConfig(String url, LongSeDevice longSeDevice, NVRChannelAudioConfig nvrChannelAlarmConfig,
                                         NVRSettingCallback<Void> settingCallback) {
        // Writes a channel's audio settings: the NVRChannelAudioConfig bean becomes data with
        // action set, and the login comes from the parent device. No request log is written,
        // because the envelope is built inline.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data =
                new Gson().toJsonTree(nvrChannelAlarmConfig).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The outcome depends only on the codes, and the
                                            // reply's inner data is not read.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is dropped when restart is true, after the
                                        // result has been reported.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 图像重启
     */
    public void setRebootForChannel(String url, LongSeDevice longSeDevice,
                                    DeviceChannels channelReq,
                                    NVRSettingCallback<Void> settingCallback) {
        // Restarts a channel's image by sending the DeviceChannels bean as data with action set,
        // using the parent device's login.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data =
                new Gson().toJsonTree(channelReq).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success is reported before restart handling, just as
                                            // in the other setters.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A channel restart that comes back with restart true ends
                                        // the native session for this device id.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 获取监控通知设置
     */
    public void getSurveillanceNotificationConfig(String url, LongSeDevice longSeDevice,
                                                  NVRSettingCallback<NVRSurveillanceNotificationConfig> settingCallback) {
        // Reads the notification settings with the channel payload and maps data.data into
        // NVRSurveillanceNotificationConfig, the class that setSurveillanceConfig writes.
        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", longSeDevice),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // A fresh Gson parses the nested JSON text; a
                                                // malformed object fails in the catch.
                                                NVRSurveillanceNotificationConfig surveillanceNotificationConfig = new Gson().fromJson(dataObject.getString("data"), NVRSurveillanceNotificationConfig.class);
                                                settingCallback.onSuccess(surveillanceNotificationConfig);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Restart handling comes after the settings have been
                                        // delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }


    /**
     * 设置定时录像
     */
    public void setNVRRecordPlan(String url, LongSeDevice longSeDevice,
                                 NVRRecordPlanBean nvrRecordPlanBean,
                                 NVRSettingCallback<Void> settingCallback) {
        // Writes the recording schedule: the NVRRecordPlanBean becomes data with action set, using
        // the parent device's login. getNVRRecordPlan reads the same class back.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data =
                new Gson().toJsonTree(nvrRecordPlanBean).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(
                longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The callback gets null. The schedule saved on the
                                            // device is not echoed back.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A schedule reply with restart true drops the session
                                        // after reporting.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });
    }

    /**
     * Reads the recording schedule with the channel payload and parses data.data into
     * NVRRecordPlanBean.
     */
    public void getNVRRecordPlan(String url, LongSeDevice longSeDevice,
                                 NVRSettingCallback<NVRRecordPlanBean> settingCallback) {
        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", longSeDevice),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // Gson builds the bean from the nested JSON text; a
                                                // wrong structure throws into the catch.
                                                NVRRecordPlanBean recordConfig = new Gson().fromJson(dataObject.getString("data"), NVRRecordPlanBean.class);
                                                settingCallback.onSuccess(recordConfig);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after delivery when restart is
                                        // true.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 获取侦测配置
     */
    public void getNVRChannelDetectionConfig(String url, LongSeDevice device,
                                             NVRSettingCallback<NVRDetectionConfig> settingCallback) {
        // Reads the detection settings into NVRDetectionConfig and logs the raw JSON with the
        // device name before parsing. setNVRChannelDetectionConfig sends the same class.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                // A missing data.data throws here, before the log
                                                // line, and fails in the catch.
                                                String channelString = dataObject.getString("data");
                                                LogUtils.d(device.getName() + "获取侦测配置:" + channelString);
                                                Gson gson = new Gson();
                                                NVRDetectionConfig nvrChannelAudioConfig =
                                                        gson.fromJson(channelString, NVRDetectionConfig.class);
                                                settingCallback.onSuccess(nvrChannelAudioConfig);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A restart reply drops the session after the detection
                                        // settings have been delivered.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 设置侦测配置
     */
    public void setNVRChannelDetectionConfig(String url, LongSeDevice longSeDevice,
                                             NVRDetectionConfig nvrChannelAlarmConfig,
                                             NVRSettingCallback<Void> settingCallback) {
        // Writes the detection settings under cmd_set_param with action set, using the parent
        // device's login. The whole envelope, data included, is logged through maskPassword before
        // sending, so only dev_passwd is hidden.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data =
                new Gson().toJsonTree(nvrChannelAlarmConfig).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);

        // Logged before sending, so the payload shows up in the log even when the request later
        // fails.
        LogUtils.d("设置报警声音：" + maskPassword(baseObject.toString()));

        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success carries null, and only the three codes
                                            // decide it.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after reporting when the reply
                                        // carries restart true.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 设置显示设置
     */
    public void setNVRChannelDisplayConfig(String url, LongSeDevice longSeDevice,
                                           NVRImageConfigurationBean nvrChannelAlarmConfig,
                                           NVRSettingCallback<Void> settingCallback) {
        // Writes the display (image) settings: the NVRImageConfigurationBean becomes data with
        // action set, using the parent device's login. getNVRChannelDisplayConfig reads the same
        // class back.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data =
                new Gson().toJsonTree(nvrChannelAlarmConfig).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The reply's inner data is ignored on success.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A restart reply drops the native session after the
                                        // display result.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }

    /**
     * 获取显示设置
     */
    public void getNVRChannelDisplayConfig(String url, LongSeDevice device,
                                           NVRSettingCallback<NVRImageConfigurationBean> settingCallback) {
        // Reads the display settings with the channel payload into NVRImageConfigurationBean.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestChannelParam(url, CMD_GET_PARAM_REQUEST, "get", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            if (data != null) {
                                                Gson gson = new Gson();
                                                // The local name says encode, but this parses the
                                                // display bean from data.data.
                                                NVRImageConfigurationBean encodeBean = gson.fromJson(dataObject.getString("data"), NVRImageConfigurationBean.class);
                                                settingCallback.onSuccess(encodeBean);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Restart handling follows delivery, on the same device
                                        // id.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        LogUtils.d(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 设置灯光配置
     */
    public void setChannelLightConfig(String url, LongSeDevice longSeDevice,
                                      NVRChannelLightConfig nvrChannelAlarmConfig,
                                      NVRSettingCallback<String> settingCallback) {
        // Writes the light settings: NVRChannelLightConfig becomes data with action set, using the
        // parent device's login. The String callback receives null on success.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_GET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data =
                new Gson().toJsonTree(nvrChannelAlarmConfig).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // No light data is returned; getChannelLightConfig
                                            // reads it back as text.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A true restart flag deletes the session after the light
                                        // result has been reported.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });
    }

    /**
     * 设置自定义音频报警
     */
    public void setNVRCustomAudioAlarm(String url, LongSeDevice longSeDevice,
                                       NVRCustomAudioAlarmParam audioAlarmParam,
                                       NVRSettingCallback<Void> settingCallback) {
        // Writes a custom audio alarm under cmd_set_param with action set, using the parent
        // device's login. Before serialising, it writes the device's channel into the bean, so the
        // caller's object is changed by the call.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", longSeDevice.getParentDevice().getLocal_user());
        baseObject.addProperty("dev_passwd", longSeDevice.getParentDevice().getLocal_pwd());
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        // The channel is set on the bean before Gson reads it, so data.channel always matches the
        // envelope's channel keys.
        audioAlarmParam.setChannel(longSeDevice.getChannel());
        JsonObject data =
                new Gson().toJsonTree(audioAlarmParam).getAsJsonObject().getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);

        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success carries null; the alarm payload is not
                                            // echoed back.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is dropped after reporting when restart is
                                        // true.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });
    }

    /**
     * 获取时区信息
     */
    public void getDeviceZone(String url, LongSeDevice device,
                              NVRSettingCallback<DeviceZone> settingCallback) {
        // Reads the time zone into DeviceZone from httpSDKParam.data.data. The error branch logs
        // the code at error level through android.util.Log.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            Gson gson = new Gson();
                                            // Malformed zone data throws while parsing and goes to
                                            // the catch below.
                                            DeviceZone deviceZone =
                                                    gson.fromJson(dataObject.getString("data"), DeviceZone.class);
                                            if (data != null) {
                                                settingCallback.onSuccess(deviceZone);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after the zone has been
                                        // delivered, when restart is true.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                // Only the exception message is logged here; no callback call
                                // comes from this catch.
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        Log.e(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 获取夏令时信息
     */
    public void getWifiSummerTime(String url, LongSeDevice device,
                                  NVRSettingCallback<WifiSummerTime> settingCallback) {
        // Reads the summer-time settings from data.data.summerTime. getJSONObject requires
        // data.data to be an object, and getString returns the nested summerTime object as JSON
        // text for Gson to map into WifiSummerTime.
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "get", device), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            Gson gson = new Gson();
                                            // setWifiSummerTime sends this same class back wrapped
                                            // as data.summerTime, which mirrors the path read
                                            // here.
                                            WifiSummerTime wifiSummerTime =
                                                    gson.fromJson(dataObject.getJSONObject("data").getString("summerTime"),
                                                            WifiSummerTime.class);
                                            if (data != null) {
                                                settingCallback.onSuccess(wifiSummerTime);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // Restart handling follows delivery on the same device id.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        Log.e(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 获取用户列表
     */
    public void getUserList(String url, LongSeDevice device,
                            NVRSettingCallback<List<DevUserItem>> settingCallback) {
        // Lists the device users with action getList and builds List<DevUserItem> from
        // data.data.userList. An empty array gives an empty list, and a reply without userList
        // gives onFailed(null).
        PlatformManager.getInstance().deviceSettingRequest(device.lowPowerStatus(),
                false, device.getDeviceId(), getRequestParam(url, CMD_GET_PARAM_REQUEST, "getList", device),
                new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {

                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");

                                        if (dataCode == 0) {
                                            // optJSONObject returns null when data.data is missing
                                            // or is not an object.
                                            JSONObject jsonObj = dataObject.optJSONObject("data");
                                            if (jsonObj.has("userList")) {
                                                JSONArray jsonArr = jsonObj.optJSONArray("userList");
                                                List<DevUserItem> userList = new ArrayList<>();

                                                // Each element goes through DevUserItem.parse in
                                                // order. optJSONObject yields null for an element
                                                // that is not an object, and that null is handed to
                                                // parse as it is.
                                                for (int i = 0; i < jsonArr.length(); i++) {
                                                    userList.add(DevUserItem.parse(jsonArr.optJSONObject(i)));
                                                }

                                                // The list keeps the device's order; no sorting or
                                                // de-duplication happens here.
                                                settingCallback.onSuccess(userList);
                                            } else {
                                                settingCallback.onFailed(null);
                                            }

                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after the list has been
                                        // delivered, when restart is true.
                                        NativeMediaPlayer.JniDeleteDevSession(device.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());
                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                        Log.e(TAG, "deviceSettingRequest get failure request error errorCode=>" + i);
                    }
                });
    }

    /**
     * 设置设备时区
     */
    public void setDeviceZone(String url, LongSeDevice longSeDevice, int timeZoneIndex,
                              NVRSettingCallback<Void> settingCallback) {
        // Sets the time zone under cmd_set_param with action set. dev_username and dev_passwd are
        // sent as empty strings rather than the stored login. data is {"timeFomat":{"timeZone":
        // index}}, so index 8 gives "data":{"timeFomat":{"timeZone":8}}.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", "");
        baseObject.addProperty("dev_passwd", "");
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data = new JsonObject();
        JsonObject timeParam = new JsonObject();
        timeParam.addProperty("timeZone", timeZoneIndex);
        // The key name is sent exactly as written here; getDeviceZone parses the reply of its own
        // separate get request.
        data.add("timeFomat", timeParam);
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success carries null. The new zone can be read back
                                            // through getDeviceZone.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A zone change that comes back with restart true drops
                                        // the session after reporting.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }


    /**
     * 设置夏令时
     */
    public void setWifiSummerTime(String url, LongSeDevice longSeDevice, WifiSummerTime wifiSummerTime,
                                  NVRSettingCallback<Void> settingCallback) {
        // Sets summer time under cmd_set_param with action set, sending empty login fields like
        // setDeviceZone. The WifiSummerTime bean is wrapped as data.summerTime, the same path that
        // getWifiSummerTime reads.
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", "");
        baseObject.addProperty("dev_passwd", "");
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        // A null bean becomes JsonNull, and getAsJsonObject throws IllegalStateException before
        // the request is sent.
        JsonObject timeParam = new Gson().toJsonTree(wifiSummerTime).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("summerTime", timeParam.getAsJsonObject());
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // The callback reports only the outcome of the codes.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is deleted after reporting when the reply
                                        // requests a restart.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }

    /**
     * Renames the device through an NVRDeviceSysInfo bean, which becomes data directly with action
     * set. It sends empty login fields under cmd_set_param.
     */
    public void setWifiDeviceName(String url, LongSeDevice longSeDevice,
                                  NVRDeviceSysInfo request,
                                  NVRSettingCallback<Void> settingCallback) {
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", "");
        baseObject.addProperty("dev_passwd", "");
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        // The whole bean is sent, so Gson includes every non-null field of it, not just the name.
        JsonObject data =
                new Gson().toJsonTree(request).getAsJsonObject();
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success carries null; the device's reply data is not
                                            // read.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A rename that comes back with restart true ends the
                                        // native session after the result.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }

    /**
     * Sets the device email under cmd_set_param with action set and empty login fields. data is
     * {"newEmail": newEmail}.
     */
    public void setDeviceEmail(String url, LongSeDevice longSeDevice, String newEmail,
                               NVRSettingCallback<Void> settingCallback) {
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", "");
        baseObject.addProperty("dev_passwd", "");
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "set");
        JsonObject data = new JsonObject();
        // Gson's addProperty stores a null string as JsonNull, so a null email is sent as
        // "newEmail":null rather than being dropped.
        data.addProperty("newEmail", newEmail);
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Only the three codes decide the result, and no value
                                            // is passed back.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // The session is dropped after reporting when restart is
                                        // true.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }

    /**
     * Changes a user's password with action modify and empty login fields under cmd_set_param.
     * data carries the DevUserItem's username, level and id together with the new password, pwd.
     */
    public void setDevicePassword(String url, LongSeDevice longSeDevice, DevUserItem userItem, String pwd,
                                  NVRSettingCallback<Void> settingCallback) {
        JsonObject baseObject = new JsonObject();
        // 通道
        baseObject.addProperty("cmd", CMD_SET_PARAM_REQUEST);
        baseObject.addProperty("channel_id", longSeDevice.getChannel());
        baseObject.addProperty("channel", longSeDevice.getChannel());
        baseObject.addProperty("device_id", longSeDevice.getDeviceId());
        baseObject.addProperty("dev_username", "");
        baseObject.addProperty("dev_passwd", "");
        JsonObject httpObject = new JsonObject();
        httpObject.addProperty("url", url);
        httpObject.addProperty("action", "modify");
        JsonObject data = new JsonObject();
        data.addProperty("username", userItem.getUsername());
        data.addProperty("userLevel", userItem.getUserLevel());
        data.addProperty("userId", userItem.getUserId());
        // The new password goes in data.password, which maskPassword would not hide; this method,
        // however, logs nothing.
        data.addProperty("password", pwd);
        httpObject.add("data", data);
        baseObject.add("httpSDKParam", httpObject);


        PlatformManager.getInstance().deviceSettingRequest(longSeDevice.lowPowerStatus(),
                false, longSeDevice.getDeviceId(), baseObject.toString(), new PlatformManager.DeviceSettingListener() {
                    @Override
                    public void success(JniResponseBean jniResponseBean) {
                        if (jniResponseBean != null) {
                            int responseCode = jniResponseBean.getResponseCode();
                            String data = jniResponseBean.getJsonData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    if (responseCode == 0 && code == 0) {
                                        JSONObject httpSDKParam = jsonObject.getJSONObject("httpSDKParam");
                                        JSONObject dataObject = httpSDKParam.getJSONObject("data");
                                        int dataCode = dataObject.getInt("code");
                                        if (dataCode == 0) {
                                            // Success carries null. The caller learns only that
                                            // all three codes were 0.
                                            settingCallback.onSuccess(null);
                                        } else {
                                            settingCallback.onFailed(null);
                                        }
                                    } else {
                                        settingCallback.onFailed(null);
                                    }
                                }

                                if (jsonObject.has("restart")) {
                                    boolean jsonData = jsonObject.optBoolean("restart");
                                    if (jsonData) {
                                        // A password change that comes back with restart true
                                        // deletes the device session after the callback has run.
                                        NativeMediaPlayer.JniDeleteDevSession(longSeDevice.getDeviceId());
                                    }
                                }
                            } catch (Exception e) {
                                settingCallback.onFailed(null);
                                LogUtils.d(TAG, "Exception=>" + e.getMessage());

                            }
                        } else {
                            LogUtils.d(TAG, "deviceSettingRequest get failure result is null");
                            settingCallback.onFailed(null);
                        }
                    }

                    @Override
                    public void error(int i) {
                        settingCallback.onFailed(null);
                    }
                });

    }
}
