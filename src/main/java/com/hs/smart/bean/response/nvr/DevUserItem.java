package com.hs.smart.bean.response.nvr;

import org.json.JSONObject;

/**
 * One user of the device's user list: userLevel 0 is the administrator.
 */
public class DevUserItem {
    private int userId;
    private String username;
    private int userLevel;

    /**
     * Reads one entry of the device's userList.
     */
    public static DevUserItem parse(JSONObject json) {
        DevUserItem item = new DevUserItem();
        item.userId = json.optInt("userId");
        item.username = json.optString("username");
        item.userLevel = json.optInt("userLevel");
        return item;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
