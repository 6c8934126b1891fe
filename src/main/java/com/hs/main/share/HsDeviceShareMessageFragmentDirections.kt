/*
 * Builds the navigation action from the share-message screen to its detail screen, carrying one
 * HsDeviceShareMessage. Callers get a NavDirections from the companion factory, and the navigation
 * library reads actionId and arguments, which pack the message into a Bundle.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.bean.response.HsDeviceShareMessage
import java.io.Serializable

class HsDeviceShareMessageFragmentDirections private constructor() {
  private data class ActionHsDeviceShareMessageFragmentToHsDeviceShareMessageDetailFragment(
    val DEVICESHAREMESSAGE: HsDeviceShareMessage
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_hsDeviceShareMessageFragment_to_hsDeviceShareMessageDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable; the receiving screen must read the same DEVICE_SHARE_MESSAGE key.
        if (Parcelable::class.java.isAssignableFrom(HsDeviceShareMessage::class.java)) {
          result.putParcelable("DEVICE_SHARE_MESSAGE", this.DEVICESHAREMESSAGE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HsDeviceShareMessage::class.java)) {
          result.putSerializable("DEVICE_SHARE_MESSAGE", this.DEVICESHAREMESSAGE as Serializable)
        } else {
          throw UnsupportedOperationException(HsDeviceShareMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionHsDeviceShareMessageFragmentToHsDeviceShareMessageDetailFragment(message: HsDeviceShareMessage): NavDirections = ActionHsDeviceShareMessageFragmentToHsDeviceShareMessageDetailFragment(message)
  }
}
