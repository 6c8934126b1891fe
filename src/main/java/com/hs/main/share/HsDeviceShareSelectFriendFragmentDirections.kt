/*
 * Builds the navigation action from the friend-selection share screen to the sharing detail
 * screen, pairing the action's resource ID with the device ID. The private constructor leaves the
 * companion factory as the only entry point.
 */
package com.hs.main.share

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hs.main.R

class HsDeviceShareSelectFriendFragmentDirections private constructor() {
  private data class ActionHsDeviceShareSelectFriendFragmentToHsDeviceSharingDetailFragment(
    val deviceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_hsDeviceShareSelectFriendFragment_to_hsDeviceSharingDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built each time the property is read.
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  public companion object {
    public fun actionHsDeviceShareSelectFriendFragmentToHsDeviceSharingDetailFragment(deviceId: String): NavDirections = ActionHsDeviceShareSelectFriendFragmentToHsDeviceSharingDetailFragment(deviceId)
  }
}
