/*
 * Holds the one required argument of the device-share detail screen and moves it between this
 * typed class and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle store the
 * value under the key friendShareDeviceSimpleInfo, choosing Parcelable or Serializable storage by
 * checking the class at runtime, and fromBundle and fromSavedStateHandle read the same key back.
 * Reading throws IllegalArgumentException when the key is absent or maps to null. All four methods
 * throw UnsupportedOperationException if the class implements neither interface.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.hs.smart.bean.response.share.HsFriendShareDeviceSimpleInfo
import java.io.Serializable

data class HsFriendShareDeviceDetailFragmentArgs(
  val friendShareDeviceSimpleInfo: HsFriendShareDeviceSimpleInfo
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is always written as
    // Parcelable; the cast cannot fail, because this branch runs only when the class is
    // assignable.
    if (Parcelable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
      result.putParcelable("friendShareDeviceSimpleInfo", this.friendShareDeviceSimpleInfo as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
      result.putSerializable("friendShareDeviceSimpleInfo",
          this.friendShareDeviceSimpleInfo as Serializable)
    } else {
      throw UnsupportedOperationException(HsFriendShareDeviceSimpleInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
      // Uses the same key and the same Parcelable-first order as toBundle, so fromSavedStateHandle
      // reads back what is written here.
      result.set("friendShareDeviceSimpleInfo", this.friendShareDeviceSimpleInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
      result.set("friendShareDeviceSimpleInfo", this.friendShareDeviceSimpleInfo as Serializable)
    } else {
      throw UnsupportedOperationException(HsFriendShareDeviceSimpleInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HsFriendShareDeviceDetailFragmentArgs {
      // Sets the class loader before any read so that the bundle can unparcel a class defined by
      // the app; without it, loading a Parcelable value could fail.
      bundle.setClassLoader(HsFriendShareDeviceDetailFragmentArgs::class.java.classLoader)
      val __friendShareDeviceSimpleInfo : HsFriendShareDeviceSimpleInfo?
      if (bundle.containsKey("friendShareDeviceSimpleInfo")) {
        if (Parcelable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
          // The untyped get returns whatever object is stored, so a non-null value of another type
          // would fail at this cast with ClassCastException.
          __friendShareDeviceSimpleInfo =
              bundle.get("friendShareDeviceSimpleInfo") as HsFriendShareDeviceSimpleInfo?
        } else {
          throw UnsupportedOperationException(HsFriendShareDeviceSimpleInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__friendShareDeviceSimpleInfo == null) {
          throw IllegalArgumentException("Argument \"friendShareDeviceSimpleInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"friendShareDeviceSimpleInfo\" is missing and does not have an android:defaultValue")
      }
      return HsFriendShareDeviceDetailFragmentArgs(__friendShareDeviceSimpleInfo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        HsFriendShareDeviceDetailFragmentArgs {
      val __friendShareDeviceSimpleInfo : HsFriendShareDeviceSimpleInfo?
      if (savedStateHandle.contains("friendShareDeviceSimpleInfo")) {
        if (Parcelable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
          __friendShareDeviceSimpleInfo =
              savedStateHandle.get<HsFriendShareDeviceSimpleInfo?>("friendShareDeviceSimpleInfo")
        } else {
          throw UnsupportedOperationException(HsFriendShareDeviceSimpleInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__friendShareDeviceSimpleInfo == null) {
          throw IllegalArgumentException("Argument \"friendShareDeviceSimpleInfo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"friendShareDeviceSimpleInfo\" is missing and does not have an android:defaultValue")
      }
      return HsFriendShareDeviceDetailFragmentArgs(__friendShareDeviceSimpleInfo)
    }
  }
}
