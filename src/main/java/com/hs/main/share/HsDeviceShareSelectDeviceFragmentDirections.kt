/*
 * Builds the navigation actions that leave the device-selection screen: one goes to the share-mode
 * screen with a device list and a device id, the other goes to the permission-edit screen with a
 * single device item. The action classes are private, so callers get NavDirections only through
 * the companion's factory functions. Each action pairs a fixed action id with an argument Bundle
 * that is rebuilt on every read. A runtime type test picks whether the payload is stored as
 * Parcelable or as Serializable.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import java.io.Serializable

/**
 * With the constructor private, the companion functions are the only entry point.
 */
class HsDeviceShareSelectDeviceFragmentDirections private constructor() {
  private data class ActionHsDeviceShareSelectDeviceFragmentToHsDeviceShareModeFragment(
    public val DEVICELIST: IShareDeviceAdapterItemList,
    public val deviceId: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_hsDeviceShareSelectDeviceFragment_to_hsDeviceShareModeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is run against the declared interface class, not the object passed in, so every
        // instance takes the same branch. If the interface extends neither Parcelable nor
        // Serializable, every read of arguments throws.
        if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
          result.putParcelable("DEVICE_LIST", this.DEVICELIST as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
          result.putSerializable("DEVICE_LIST", this.DEVICELIST as Serializable)
        } else {
          throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The device id goes in as a plain string under "device_id", next to the list.
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  private data class ActionHsDeviceShareSelectDeviceFragmentToHsDevicePermissionEditFragment(
    public val DEVICESHAREINFO: IShareDeviceAdapterItem
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_hsDeviceShareSelectDeviceFragment_to_hsDevicePermissionEditFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This uses the same type test as the share-mode action. Here the single item is stored
        // under "DEVICE_SHARE_INFO" and no device id is added.
        if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItem::class.java)) {
          result.putParcelable("DEVICE_SHARE_INFO", this.DEVICESHAREINFO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItem::class.java)) {
          result.putSerializable("DEVICE_SHARE_INFO", this.DEVICESHAREINFO as Serializable)
        } else {
          throw UnsupportedOperationException(IShareDeviceAdapterItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionHsDeviceShareSelectDeviceFragmentToHsDeviceShareModeFragment(devicelist:
        IShareDeviceAdapterItemList, deviceId: String): NavDirections =
        ActionHsDeviceShareSelectDeviceFragmentToHsDeviceShareModeFragment(devicelist, deviceId)

    public fun actionHsDeviceShareSelectDeviceFragmentToHsDevicePermissionEditFragment(deviceshareinfo:
        IShareDeviceAdapterItem): NavDirections =
        ActionHsDeviceShareSelectDeviceFragmentToHsDevicePermissionEditFragment(deviceshareinfo)
  }
}
