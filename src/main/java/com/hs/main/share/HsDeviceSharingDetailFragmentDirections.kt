/*
 * Builds the navigation actions that leave the device sharing detail screen, each pairing an
 * action id from R with a Bundle of arguments. The constructor and the action classes are private,
 * so callers get these actions only through the companion factories, which return plain
 * NavDirections for a NavController. Each arguments Bundle is rebuilt every time it is read.
 * Object arguments are stored as Parcelable or Serializable depending on their declared type.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.bean.response.share.HsShareUser
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import java.io.Serializable

class HsDeviceSharingDetailFragmentDirections private constructor() {
  private data class ActionHsDeviceSharingDetailFragmentToHsDevicePermissionEditFragment(
    val DEVICESHAREINFO: IShareDeviceAdapterItem,
    val MODIFYMODE: Int,
  ) : NavDirections {
    /**
     * Being a data class, two actions with equal arguments compare equal and share a hash code.
     */
    override val actionId: Int = R.id.action_hsDeviceSharingDetailFragment_to_hsDevicePermissionEditFragment


    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared interface type, not the runtime object. If that interface is
        // neither Parcelable nor Serializable, the exception is thrown only when arguments is
        // read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItem::class.java)) {
          result.putParcelable("DEVICE_SHARE_INFO", this.DEVICESHAREINFO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItem::class.java)) {
          result.putSerializable("DEVICE_SHARE_INFO", this.DEVICESHAREINFO as Serializable)
        } else {
          throw UnsupportedOperationException(IShareDeviceAdapterItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The mode integer is stored exactly as passed, with no range check.
        result.putInt("MODIFY_MODE", this.MODIFYMODE)
        return result
      }
  }

  private data class ActionHsDeviceSharingDetailFragmentToHsDeviceShareSelectDeviceFragment(
    val deviceId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_hsDeviceSharingDetailFragment_to_hsDeviceShareSelectDeviceFragment


    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same "device_id" key that the argument class in this package reads.
        result.putString("device_id", this.deviceId)
        return result
      }
  }

  private data class ActionHsDeviceSharingDetailFragmentToHsDeviceShareToFriendDetailFragment(
    val deviceId: String,
    val hsShareUser: HsShareUser,
  ) : NavDirections {
    override val actionId: Int = R.id.action_hsDeviceSharingDetailFragment_to_hsDeviceShareToFriendDetailFragment


    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        // The same type test as the permission action decides how the user object is packed under
        // "hsShareUser".
        if (Parcelable::class.java.isAssignableFrom(HsShareUser::class.java)) {
          result.putParcelable("hsShareUser", this.hsShareUser as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HsShareUser::class.java)) {
          result.putSerializable("hsShareUser", this.hsShareUser as Serializable)
        } else {
          throw UnsupportedOperationException(HsShareUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionHsDeviceSharingDetailFragmentToHsDeviceShareToFriendDetailFragment(
      deviceId: String,
      hsShareUser: HsShareUser,
    ): NavDirections =
        ActionHsDeviceSharingDetailFragmentToHsDeviceShareToFriendDetailFragment(deviceId,
        hsShareUser)

    /**
     * This action carries no arguments, so ActionOnlyNavDirections supplies only the action id.
     */
    fun actionHsDeviceSharingDetailFragmentToHsDeviceShareMessageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hsDeviceSharingDetailFragment_to_hsDeviceShareMessageFragment)

    fun actionHsDeviceSharingDetailFragmentToHsDevicePermissionEditFragment(
      DEVICESHAREINFO: IShareDeviceAdapterItem,
      MODIFYMODE: Int,
    ): NavDirections =
        ActionHsDeviceSharingDetailFragmentToHsDevicePermissionEditFragment(DEVICESHAREINFO,
        MODIFYMODE)

    fun actionHsDeviceSharingDetailFragmentToHsDeviceShareSelectDeviceFragment(deviceId: String):
        NavDirections = ActionHsDeviceSharingDetailFragmentToHsDeviceShareSelectDeviceFragment(deviceId)
  }
}
