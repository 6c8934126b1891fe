/*
 * Builds the navigation requests for the three screens reachable from the device-share mode
 * screen: choosing a friend, showing a QR code and sharing by account. Callers use only the
 * companion functions, which wrap their arguments in private data classes typed as NavDirections.
 * When navigating, the controller reads actionId and then arguments, which packs the device list
 * under "DEVICE_LIST" and, for two of the actions, the id under "device_id".
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class HsDeviceShareModeFragmentDirections private constructor() {
    /**
     * Being a data class, two requests with equal DEVICELIST and deviceId compare equal.
     */
    private data class ActionHsDeviceShareModeFragmentToHsDeviceShareSelectFriendFragment(
        val DEVICELIST: IShareDeviceAdapterItemList,
        val deviceId: String
    ) : NavDirections {
        /**
         * The navigation controller resolves this action id from the current destination, so it
         * must name an action the graph defines there.
         */
        override val actionId: Int =
            R.id.action_hsDeviceShareModeFragment_to_hsDeviceShareSelectFriendFragment

        /**
         * A new Bundle is built on every read, so later changes to DEVICELIST's contents show up
         * in the next read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the declared interface, not on the runtime object. It picks the
                // same branch for every instance, and if the interface extends neither type, every
                // read throws.
                if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
                    result.putParcelable("DEVICE_LIST", this.DEVICELIST as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)
                ) {
                    // The Parcelable branch is checked first, so an interface that extends both
                    // types is always stored as Parcelable.
                    result.putSerializable("DEVICE_LIST", this.DEVICELIST as Serializable)
                } else {
                    throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The destination must read exactly these key strings, "DEVICE_LIST" and
                // "device_id", including their case.
                result.putString("device_id", this.deviceId)
                return result
            }
    }

    /**
     * Unlike the other two actions, this one carries no device id.
     */
    private data class ActionHsDeviceShareModeFragmentToHsDeviceShareQrCodeFragment(
        val DEVICELIST: IShareDeviceAdapterItemList
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_hsDeviceShareModeFragment_to_hsDeviceShareQrCodeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
                    result.putParcelable("DEVICE_LIST", this.DEVICELIST as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)
                ) {
                    result.putSerializable("DEVICE_LIST", this.DEVICELIST as Serializable)
                } else {
                    throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Only "DEVICE_LIST" is set here, so a destination reading "device_id" gets
                // nothing.
                return result
            }
    }

    private data class ActionHsDeviceShareModeFragmentToHsDeviceShareByAccountFragment(
        val DEVICELIST: IShareDeviceAdapterItemList,
        val deviceId: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_hsDeviceShareModeFragment_to_hsDeviceShareByAccountFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)) {
                    result.putParcelable("DEVICE_LIST", this.DEVICELIST as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(IShareDeviceAdapterItemList::class.java)
                ) {
                    result.putSerializable("DEVICE_LIST", this.DEVICELIST as Serializable)
                } else {
                    throw UnsupportedOperationException(IShareDeviceAdapterItemList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putString("device_id", this.deviceId)
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface so the private data class stays hidden from callers.
         */
        fun actionHsDeviceShareModeFragmentToHsDeviceShareSelectFriendFragment(
            DEVICELIST: IShareDeviceAdapterItemList,
            deviceId: String
        ): NavDirections =
            ActionHsDeviceShareModeFragmentToHsDeviceShareSelectFriendFragment(
                    DEVICELIST,
                    deviceId
                )

        fun actionHsDeviceShareModeFragmentToHsDeviceShareQrCodeFragment(DEVICELIST: IShareDeviceAdapterItemList):
                NavDirections =
            ActionHsDeviceShareModeFragmentToHsDeviceShareQrCodeFragment(
                    DEVICELIST
                )

        fun actionHsDeviceShareModeFragmentToHsDeviceShareByAccountFragment(
            DEVICELIST: IShareDeviceAdapterItemList,
            deviceId: String
        ): NavDirections =
            ActionHsDeviceShareModeFragmentToHsDeviceShareByAccountFragment(
                    DEVICELIST,
                    deviceId
                )
    }
}
