/*
 * Builds the navigation actions that leave the friend detail screen: one goes to the device
 * permission editor with a share item and a mode, and the other goes to the nickname editor with
 * the friend. Callers use the companion factories. Each private data class supplies its action id
 * and packs its values into a Bundle under the keys "DEVICE_SHARE_INFO", "MODIFY_MODE" and
 * "friend".
 */
package com.hs.main.friends

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.bean.response.share.HsFriend
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import java.io.Serializable

/**
 * The private constructor leaves only the companion factories as entry points.
 */
class HsFriendDetailInfoFragmentDirections private constructor() {
    private data class ActionHsFriendDetailInfoFragmentToHsDevicePermissionEditFragment2(
        val DEVICESHAREINFO: IShareDeviceAdapterItem,
        val MODIFYMODE: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_hsFriendDetailInfoFragment_to_hsDevicePermissionEditFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared interface type, not the runtime object. A share
                // item is stored as Parcelable only if the interface itself extends Parcelable,
                // otherwise as Serializable, and otherwise every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItem::class.java)) {
                    result.putParcelable("DEVICE_SHARE_INFO", this.DEVICESHAREINFO as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItem::class.java)) {
                    result.putSerializable("DEVICE_SHARE_INFO", this.DEVICESHAREINFO as Serializable)
                } else {
                    throw UnsupportedOperationException(IShareDeviceAdapterItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The mode is stored as a plain int, so any value, including 1 from the detail
                // screen, passes through unchanged.
                result.putInt("MODIFY_MODE", this.MODIFYMODE)
                return result
            }
    }

    private data class ActionHsFriendDetailInfoFragmentToHsFriendEditNameFragment(
        val friend: HsFriend?
    ) : NavDirections {
        override val actionId: Int = R.id.action_hsFriendDetailInfoFragment_to_hsFriendEditNameFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(HsFriend::class.java)) {
                    // The nullable cast lets a null friend be stored as a null argument instead of
                    // throwing.
                    result.putParcelable("friend", this.friend as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(HsFriend::class.java)) {
                    result.putSerializable("friend", this.friend as Serializable?)
                } else {
                    throw UnsupportedOperationException(HsFriend::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The factories return NavDirections, so the data classes stay private and callers only see
     * the action id and arguments.
     */
    companion object {
        fun actionHsFriendDetailInfoFragmentToHsFriendEditNameFragment(friend: HsFriend?): NavDirections =
                ActionHsFriendDetailInfoFragmentToHsFriendEditNameFragment(friend)

        fun actionHsFriendDetailInfoFragmentToHsDevicePermissionEditFragment2(
            DEVICESHAREINFO: IShareDeviceAdapterItem,
            MODIFYMODE: Int
        ): NavDirections = ActionHsFriendDetailInfoFragmentToHsDevicePermissionEditFragment2(DEVICESHAREINFO,
                MODIFYMODE)
    }
}
