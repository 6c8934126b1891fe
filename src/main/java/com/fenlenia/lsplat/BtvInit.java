package com.fenlenia.lsplat;

import com.xc.p2pVideo.NativeMediaPlayer;

/**
 * Start-up of the BTV platform module, loaded by name from HsPlayerControl.initModule. It hands
 * the Java classes to the native layer and then logs in to the cloud platform with the server
 * address cached from the last account login (BVLoginManager skips the login while none is
 * cached).
 */
class BtvInit implements Iinit {

    private BtvInit() {
    }

    @Override
    public void init() {
        NativeMediaPlayer.JniInitClassToJni();
        BVLoginManager.getInstance().loginCloudPlatform();
    }
}
