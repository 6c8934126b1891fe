package com.fenlenia.lsplat.basepush.interfaces;

/**
 * Called once a started channel has its registration token.
 */
public interface IPushStartCallback {
    void onStartSuccess(String token);
}
