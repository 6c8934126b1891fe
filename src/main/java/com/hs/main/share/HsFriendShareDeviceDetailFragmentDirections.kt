/*
 * Builds the navigation action that leads from the device-share detail screen to the info screen
 * for one share entry. The companion factory wraps the entry in a private NavDirections whose
 * action id names the route. Its arguments bundle carries the entry under the key
 * hsDeviceShareInfo and is built anew each time arguments is read.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.bean.response.share.HsDeviceShareInfo
import java.io.Serializable

class HsFriendShareDeviceDetailFragmentDirections private constructor() {
  private data class ActionHsFriendShareDeviceDetailFragmentToHsFriendShareDeviceDetailInfoFragment(
    val hsDeviceShareInfo: HsDeviceShareInfo
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_hsFriendShareDeviceDetailFragment_to_hsFriendShareDeviceDetailInfoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable; a type with neither throws only when navigation
        // reads the arguments, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java)) {
          result.putParcelable("hsDeviceShareInfo", this.hsDeviceShareInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java)) {
          result.putSerializable("hsDeviceShareInfo", this.hsDeviceShareInfo as Serializable)
        } else {
          throw UnsupportedOperationException(HsDeviceShareInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionHsFriendShareDeviceDetailFragmentToHsFriendShareDeviceDetailInfoFragment(hsDeviceShareInfo: HsDeviceShareInfo):
        NavDirections =
        ActionHsFriendShareDeviceDetailFragmentToHsFriendShareDeviceDetailInfoFragment(hsDeviceShareInfo)
  }
}
