package com.hs.smart.bean.response.nvr;

/**
 * Security e-mail of an NVR: the one set now and the one to set.
 */
public class NVREmailBean {
    private String currentEmail;
    private String newEmail;

    public String getCurrentEmail() {
        return currentEmail;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }
}
