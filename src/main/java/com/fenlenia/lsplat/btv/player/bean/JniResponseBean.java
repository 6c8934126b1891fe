package com.fenlenia.lsplat.btv.player.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON reply of the native platform layer, delivered with message 7827. The fields are read
 * from the reply's JSON with Gson; jsonData keeps the whole reply text for the callers that parse
 * the command-specific part themselves.
 */
public class JniResponseBean {

    /**
     * What the reply is about: login, session_status, get_param, set_param, stream_info,
     * live_playing_percent, record_search, ...
     */
    @SerializedName("type")
    private String type;
    /**
     * 0 is success; 200..205 are login progress; other values are error codes.
     */
    @SerializedName("code")
    private int responseCode;
    @SerializedName("device_id")
    private String deviceId;
    /**
     * 0-based channel, or -1 for the hub itself.
     */
    @SerializedName("channel_id")
    private int channelId;
    @SerializedName("conn_type")
    private int connType;
    @SerializedName("percent")
    private int percent;
    @SerializedName("fluent")
    private int fluent;
    @SerializedName("HD")
    private int HD;
    @SerializedName("BD")
    private int BD;
    @SerializedName("high_ppd_ch")
    private int highPpdCh;
    /**
     * -1 when the reply names no stream.
     */
    @SerializedName("stream_id")
    private int stream_id = -1;
    @SerializedName("dev_liveplay_code")
    private int dev_liveplay_code;
    @SerializedName("record_times")
    private List<RecordTimeBean> recordTimes = new ArrayList<>();

    private transient String jsonData;

    public String getType() {
        return type;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getConnType() {
        return connType;
    }

    public int getPercent() {
        return percent;
    }

    public int getFluent() {
        return fluent;
    }

    public int getHD() {
        return HD;
    }

    public int getBD() {
        return BD;
    }

    public int getHighPpdCh() {
        return highPpdCh;
    }

    public int getStream_id() {
        return stream_id;
    }

    public int getDev_liveplay_code() {
        return dev_liveplay_code;
    }

    /**
     * The segments of a record_search reply; empty for other replies.
     */
    public List<RecordTimeBean> getRecordTimes() {
        return recordTimes != null ? recordTimes : new ArrayList<RecordTimeBean>();
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    @Override
    public String toString() {
        return "JniResponseBean{type='" + type + "', code=" + responseCode + ", deviceId='" + deviceId
                + "', channelId=" + channelId + ", percent=" + percent + ", connType=" + connType
                + ", jsonData=" + jsonData + "}";
    }
}
