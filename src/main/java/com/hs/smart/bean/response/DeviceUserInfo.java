package com.hs.smart.bean.response;

import java.io.Serializable;

/**
 * One user account of an NVR: userLevel 0 is the administrator, 1 an operator, others ordinary
 * users. password and oldPassword are only filled in before a request that changes them.
 */
public class DeviceUserInfo implements Serializable {
    private int userId;
    private String username;
    private int userLevel;
    private String password;
    private String oldPassword;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
