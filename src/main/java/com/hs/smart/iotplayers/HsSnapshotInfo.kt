package com.hs.smart.iotplayers

import android.graphics.Bitmap
import com.fenlenia.lsplat.btv.player.bean.ImageInfo

/**
 * One snapshot request for the render loop: the area to read and the callback that gets the
 * bitmap.
 */
data class HsSnapshotInfo(val imageInfo: ImageInfo, val callback: (Bitmap) -> Unit)
