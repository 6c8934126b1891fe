/*
 * Builds the NavDirections for the three actions that leave the sharing list. The classes are
 * private and the constructor is private, so the companion functions are the only way to get a
 * direction. Each direction pairs an action id with a Bundle, and a new Bundle is built on every
 * read of arguments. The key strings used here are the names the arguments arrive under.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.bean.response.share.HsFriendShareDeviceSimpleInfo
import java.io.Serializable

/**
 * Actions of the sharing list (hsDeviceSharingFragment in nav_hs_device_share): the sharing detail
 * of one of the user's devices, the detail of a device a friend shares, and the share messages.
 */
class HsDeviceSharingFragmentDirections private constructor() {
  /**
   * As a data class, two directions with the same deviceId compare equal.
   */
  private data class ActionHsDeviceSharingFragmentToHsDeviceSharingDetailFragment(
    val deviceId: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_hsDeviceSharingFragment_to_hsDeviceSharingDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  private data class ActionHsDeviceSharingFragmentToHsFriendShareDeviceDetailFragment(
    val friendShareDeviceSimpleInfo: HsFriendShareDeviceSimpleInfo
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_hsDeviceSharingFragment_to_hsFriendShareDeviceDetailFragment

    /**
     * Silences the compiler warning for the cast in whichever branch the class cannot take.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at run time, and Parcelable is preferred over Serializable. If the
        // class is neither, the exception is thrown when arguments is read during navigation, not
        // when the direction is built.
        if (Parcelable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
          result.putParcelable("friendShareDeviceSimpleInfo",
              this.friendShareDeviceSimpleInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HsFriendShareDeviceSimpleInfo::class.java)) {
          result.putSerializable("friendShareDeviceSimpleInfo",
              this.friendShareDeviceSimpleInfo as Serializable)
        } else {
          throw UnsupportedOperationException(HsFriendShareDeviceSimpleInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionHsDeviceSharingFragmentToHsDeviceSharingDetailFragment(deviceId: String):
        NavDirections = ActionHsDeviceSharingFragmentToHsDeviceSharingDetailFragment(deviceId)

    fun actionHsDeviceSharingFragmentToHsFriendShareDeviceDetailFragment(
      friendShareDeviceSimpleInfo: HsFriendShareDeviceSimpleInfo
    ): NavDirections =
        ActionHsDeviceSharingFragmentToHsFriendShareDeviceDetailFragment(friendShareDeviceSimpleInfo)

    /**
     * This action has no arguments, so only the action id is carried.
     */
    fun actionHsDeviceSharingFragmentToHsDeviceShareMessageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hsDeviceSharingFragment_to_hsDeviceShareMessageFragment)
  }
}
