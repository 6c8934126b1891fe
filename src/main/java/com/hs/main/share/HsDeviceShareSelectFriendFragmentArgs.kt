/*
 * Carries one required navigation argument, a device ID string, for the friend-selection share
 * screen. The data class writes it under the "device_id" key into a Bundle or a SavedStateHandle,
 * and the companion functions read it back from either one. A missing key or a null value throws
 * IllegalArgumentException. Writing and reading must use the same key string, or the round trip
 * fails.
 */
package com.hs.main.share

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HsDeviceShareSelectFriendFragmentArgs(
  val deviceId: String,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("device_id", this.deviceId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("device_id", this.deviceId)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): HsDeviceShareSelectFriendFragmentArgs {
      // Gives the bundle this class's loader before any value is read from it.
      bundle.setClassLoader(HsDeviceShareSelectFriendFragmentArgs::class.java.classLoader)
      val __deviceId : String?
      if (bundle.containsKey("device_id")) {
        __deviceId = bundle.getString("device_id")
        // A key that is present but maps to null counts as an error in its own right, with a
        // different message from an absent key.
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareSelectFriendFragmentArgs(__deviceId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        HsDeviceShareSelectFriendFragmentArgs {
      val __deviceId : String?
      if (savedStateHandle.contains("device_id")) {
        // The lookup is untyped, so the String type comes from the declared variable.
        __deviceId = savedStateHandle["device_id"]
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareSelectFriendFragmentArgs(__deviceId)
    }
  }
}
