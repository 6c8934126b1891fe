package com.hs.smart.interfaces;

/**
 * Receives the action code of a PTZ control button (press or release).
 */
public interface HsActionCallback {

    void onAction(int action);
}
