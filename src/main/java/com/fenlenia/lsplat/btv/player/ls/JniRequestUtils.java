package com.fenlenia.lsplat.btv.player.ls;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns a request built as a map into the JSON text the native calls take.
 */
public class JniRequestUtils {

    /**
     * Example: {cmd=cmd_stop_live_audio, channel_id=0} gives {"cmd":"cmd_stop_live_audio","channel_id":0}.
     */
    public static String getRequestToJni(Map<String, Object> request) {
        if (request == null) {
            return "{}";
        }
        return new JSONObject(request).toString();
    }
}
