/*
 * Builds the navigation action from the share-by-account screen to the sharing detail screen. Both
 * constructors are private, so the companion factory is the only way to create it. Its arguments
 * Bundle is built anew on every read and carries deviceId under "device_id".
 */
package com.hs.main.share

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hs.main.R

class HsDeviceShareByAccountFragmentDirections private constructor() {
  private data class ActionHsDeviceShareByAccountFragmentToHsDeviceSharingDetailFragment(
    val deviceId: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_hsDeviceShareByAccountFragment_to_hsDeviceSharingDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  companion object {
    fun actionHsDeviceShareByAccountFragmentToHsDeviceSharingDetailFragment(deviceId: String):
        NavDirections =
        ActionHsDeviceShareByAccountFragmentToHsDeviceSharingDetailFragment(deviceId)
  }
}
