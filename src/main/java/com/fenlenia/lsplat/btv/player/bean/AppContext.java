package com.fenlenia.lsplat.btv.player.bean;

/**
 * Settings the app hands to the player views before any player is created.
 */
public class AppContext {

    /**
     * Full name of the TakeCutVideo subclass that the live view's renderer creates for snapshots.
     * Null keeps the renderer's own TakeCutVideo.
     */
    public static String BV_TAKE_PHOTO_CLASS = null;
}
