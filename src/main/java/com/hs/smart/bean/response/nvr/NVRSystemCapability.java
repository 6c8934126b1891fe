/*
 * Flags are kept as int rather than boolean, so callers compare them with 1.
 */
package com.hs.smart.bean.response.nvr;

/**
 * System capabilities of the NVR: 1 means supported.
 */
public class NVRSystemCapability {
    /**
     * A field that is never filled keeps Java's default of 0.
     */
    private int supportSecurityEmail;
    private int supportSecurityQuestion;

    public int getSupportSecurityEmail() {
        return supportSecurityEmail;
    }

    public int getSupportSecurityQuestion() {
        return supportSecurityQuestion;
    }
}
