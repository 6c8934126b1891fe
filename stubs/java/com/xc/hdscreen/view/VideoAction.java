// Stand-in for the vendor player view SDK com.xc.hdscreen (no public artifact): only the members this app calls.
package com.xc.hdscreen.view;

import com.fenlenia.lsplat.btv.player.bean.ImageInfo;

/**
 * Something that can save a snapshot of the video it shows.
 */
public interface VideoAction {
    /**
     * Saves the area of imageInfo to its path. True when the request was taken.
     */
    boolean takePhoto(ImageInfo imageInfo);
}
