/*
 * Navigation arguments for the select-device screen, carrying one required deviceId under the key
 * "device_id". The values convert to and from a Bundle or a SavedStateHandle using that same key,
 * so a round trip keeps the id. Both factory functions throw IllegalArgumentException when the key
 * is absent or holds null, so a built instance always has a non-null deviceId.
 */
package com.hs.main.share

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HsDeviceShareSelectDeviceFragmentArgs(
  val deviceId: String
) : NavArgs {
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
    fun fromBundle(bundle: Bundle): HsDeviceShareSelectDeviceFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.classLoader = HsDeviceShareSelectDeviceFragmentArgs::class.java.classLoader
      val __deviceId : String?
      if (bundle.containsKey("device_id")) {
        __deviceId = bundle.getString("device_id")
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareSelectDeviceFragmentArgs(__deviceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        HsDeviceShareSelectDeviceFragmentArgs {
      val __deviceId : String?
      if (savedStateHandle.contains("device_id")) {
        __deviceId = savedStateHandle["device_id"]
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareSelectDeviceFragmentArgs(__deviceId)
    }
  }
}
