/*
 * Holds the two required navigation arguments of the share-by-account screen and converts them to
 * and from a Bundle or a SavedStateHandle. The device list uses the key "DEVICE_LIST", which
 * differs from the property name DEVICELIST, and the id uses "device_id"; the writing and reading
 * methods must use the same strings. When writing, the list is stored as Parcelable or
 * Serializable depending on which of the two the IShareDeviceAdapterItemList type itself extends.
 * When reading, both keys must be present and non-null, or an IllegalArgumentException is thrown.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import java.io.Serializable

/**
 * Being a data class, two instances are equal when both the list and the id are equal.
 */
data class HsDeviceShareByAccountFragmentArgs(
  val DEVICELIST: IShareDeviceAdapterItemList,
  val deviceId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared interface, not on the runtime class of DEVICELIST. If the
    // interface extends neither type, an UnsupportedOperationException is thrown even for an
    // instance that is Parcelable.
    if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
      result.putParcelable("DEVICE_LIST", this.DEVICELIST as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
      result.putSerializable("DEVICE_LIST", this.DEVICELIST as Serializable)
    } else {
      throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // This is the same "device_id" key that HsDeviceShareByAccountFragmentDirections writes for
    // the detail screen.
    result.putString("device_id", this.deviceId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
      // Keys and checks match toBundle, so fromSavedStateHandle can read back what is written
      // here.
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
    fun fromBundle(bundle: Bundle): HsDeviceShareByAccountFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal Parcelable classes from the app; the
      // default loader may not find them.
      bundle.setClassLoader(HsDeviceShareByAccountFragmentArgs::class.java.classLoader)
      val __DEVICELIST : IShareDeviceAdapterItemList?
      if (bundle.containsKey("DEVICE_LIST")) {
        if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java) ||
            Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
          // The cast is to a nullable type, so a stored null passes through to the check below,
          // while a value of the wrong type throws ClassCastException.
          __DEVICELIST = bundle.get("DEVICE_LIST") as IShareDeviceAdapterItemList?
        } else {
          throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, with a message different from the
        // missing-key case.
        if (__DEVICELIST == null) {
          throw IllegalArgumentException("Argument \"DEVICE_LIST\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"DEVICE_LIST\" is missing and does not have an android:defaultValue")
      }
      val __deviceId : String?
      if (bundle.containsKey("device_id")) {
        // getString returns null when the stored value is not a String, so a wrong type ends in
        // the null-value error.
        __deviceId = bundle.getString("device_id")
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareByAccountFragmentArgs(__DEVICELIST, __deviceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        HsDeviceShareByAccountFragmentArgs {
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
        // The indexed get is typed as String?, so the value is cast to String when it is read.
        __deviceId = savedStateHandle["device_id"]
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
      }
      return HsDeviceShareByAccountFragmentArgs(__DEVICELIST, __deviceId)
    }
  }
}
