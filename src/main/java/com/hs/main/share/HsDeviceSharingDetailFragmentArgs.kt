/*
 * Carries one required device identifier into a navigation destination and reads it back. It
 * stores the value under the "device_id" key in a Bundle or a SavedStateHandle. The two companion
 * readers reject an absent key or a null value with IllegalArgumentException, so a rebuilt
 * instance always holds a non-null string. Writers and readers must keep the same key spelling.
 */
package com.hs.main.share

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class HsDeviceSharingDetailFragmentArgs(
    val deviceId: String,
): NavArgs {

    /**
     * Builds a new Bundle on every call, so changes made to it later do not affect this instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("device_id", this.deviceId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HsDeviceSharingDetailFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = HsDeviceSharingDetailFragmentArgs::class.java.classLoader
            val __deviceId : String?
            if (bundle.containsKey("device_id")) {
                __deviceId = bundle.getString("device_id")
                // A key that is present but mapped to null fails here, just like a missing key.
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            return HsDeviceSharingDetailFragmentArgs(__deviceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HsDeviceSharingDetailFragmentArgs {
            val __deviceId : String?
            if (savedStateHandle.contains("device_id")) {
                // The value is read without removing it, so the handle still holds it afterwards.
                __deviceId = savedStateHandle["device_id"]
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            return HsDeviceSharingDetailFragmentArgs(__deviceId)
        }
    }
}
