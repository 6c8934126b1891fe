/*
 * Carries the two required arguments of the share-mode screen, a device item and a device id, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys DEVICE_LIST and
 * device_id. The writers pick Parcelable or Serializable storage by testing the
 * IShareDeviceAdapterItemList interface type, and throw UnsupportedOperationException if it is
 * neither. The readers rebuild the object and throw IllegalArgumentException when either key is
 * missing or holds null, so a successful read always yields both values.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import java.io.Serializable

data class HsDeviceShareModeFragmentArgs(
  val DEVICELIST: IShareDeviceAdapterItemList,
  val deviceId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared interface, not the stored object, so every instance takes the
    // same branch; if the interface is Parcelable, that branch wins even when the object is also
    // Serializable.
    if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
      result.putParcelable("DEVICE_LIST", this.DEVICELIST as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
      result.putSerializable("DEVICE_LIST", this.DEVICELIST as Serializable)
    } else {
      throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // deviceId cannot be null here, so a Bundle written by this method always passes fromBundle's
    // null check for device_id.
    result.putString("device_id", this.deviceId)
    return result
  }

  /**
   * SavedStateHandle.set takes both Parcelable and Serializable values, so the branch only chooses
   * which cast is applied.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
      result.set("DEVICE_LIST", this.DEVICELIST as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
      result.set("DEVICE_LIST", this.DEVICELIST as Serializable)
    } else {
      throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("device_id", this.deviceId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HsDeviceShareModeFragmentArgs {
      // Set before any read so the device item's class can be resolved when the Bundle is
      // unparcelled.
      bundle.setClassLoader(HsDeviceShareModeFragmentArgs::class.java.classLoader)
      val __DEVICELIST : IShareDeviceAdapterItemList?
      if (bundle.containsKey("DEVICE_LIST")) {
        if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java) ||
            Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
          // bundle.get returns the value however it was stored, so one read covers both branches
          // of toBundle.
          __DEVICELIST = bundle.get("DEVICE_LIST") as IShareDeviceAdapterItemList?
        } else {
          throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key mapped to null is rejected just like a missing key, keeping DEVICELIST
        // non-null.
        if (__DEVICELIST == null) {
          throw IllegalArgumentException("Argument \"DEVICE_LIST\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"DEVICE_LIST\" is missing and does not have an android:defaultValue")
      }
      val __deviceId : String?
      if (bundle.containsKey("device_id")) {
        // getString also returns null when the stored value is not a String, so a wrongly typed
        // value fails here too.
        __deviceId = bundle.getString("device_id")
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareModeFragmentArgs(__DEVICELIST, __deviceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HsDeviceShareModeFragmentArgs {
      // Same checks as fromBundle, but no class loader is set before reading.
      val __DEVICELIST : IShareDeviceAdapterItemList?
      if (savedStateHandle.contains("DEVICE_LIST")) {
        if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java) ||
            Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
          __DEVICELIST = savedStateHandle.get<IShareDeviceAdapterItemList?>("DEVICE_LIST")
        } else {
          throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__DEVICELIST == null) {
          throw IllegalArgumentException("Argument \"DEVICE_LIST\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"DEVICE_LIST\" is missing and does not have an android:defaultValue")
      }
      val __deviceId : String?
      if (savedStateHandle.contains("device_id")) {
        __deviceId = savedStateHandle["device_id"]
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareModeFragmentArgs(__DEVICELIST, __deviceId)
    }
  }
}
