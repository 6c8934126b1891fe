package com.hs.smart.iotplayers.player.interfaces

import android.graphics.Bitmap
import java.io.File

/**
 * Result of a snapshot: the picture and/or the file it was saved to.
 */
interface ISnapShotCallback {

    fun onSuccess(bitmap: Bitmap?, file: File?)
}
