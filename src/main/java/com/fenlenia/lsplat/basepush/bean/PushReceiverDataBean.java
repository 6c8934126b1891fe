package com.fenlenia.lsplat.basepush.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A received push message as carried by its notification and by the click broadcast.
 * Serializable, so it can travel as an Intent extra.
 */
public class PushReceiverDataBean implements Serializable {

    /**
     * Push channel: 0 FCM, 1 JPush, 2 TPNS.
     */
    private int type;
    private Map<String, Object> data;
    private String json;
    private String messageBody;
    private String messageTitle;
    private String priority;
    private String originalPriority;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setOriginalPriority(String originalPriority) {
        this.originalPriority = originalPriority;
    }
}
