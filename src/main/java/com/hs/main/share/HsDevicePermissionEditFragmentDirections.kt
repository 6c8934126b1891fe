/*
 * Builds the navigation action from the permission screen to the share-mode screen. The companion
 * factory returns a private data class that holds the device list and id. Its arguments getter
 * packs them into a Bundle under "DEVICE_LIST" and "device_id".
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import java.io.Serializable

public class HsDevicePermissionEditFragmentDirections private constructor() {
  private data class ActionHsDevicePermissionEditFragmentToHsDeviceShareModeFragment(
    public val DEVICELIST: com.hs.smart.interfaces.IShareDeviceAdapterItemList,
    public val deviceId: String
  ) : NavDirections {
    /**
     * Must match the action id in the navigation graph, or navigate will fail to resolve it.
     */
    public override val actionId: Int =
        R.id.action_hsDevicePermissionEditFragment_to_hsDeviceShareModeFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is on the class, not the instance, so every call takes the same branch:
        // Parcelable first, then Serializable, and otherwise it throws.
        if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
          result.putParcelable("DEVICE_LIST", this.DEVICELIST as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
          result.putSerializable("DEVICE_LIST", this.DEVICELIST as Serializable)
        } else throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  public companion object {
    /**
     * Public entry point used by the fragment.
     */
    public fun actionHsDevicePermissionEditFragmentToHsDeviceShareModeFragment(DEVICELIST:
        IShareDeviceAdapterItemList, deviceId: String): NavDirections =
        ActionHsDevicePermissionEditFragmentToHsDeviceShareModeFragment(DEVICELIST, deviceId)
  }
}
