/*
 * Holds the one required navigation argument of the friend-share detail screen, the share record,
 * and converts it to and from a Bundle and a SavedStateHandle under the key "hsDeviceShareInfo".
 * Each conversion checks at run time whether HsDeviceShareInfo is Parcelable, then whether it is
 * Serializable, and throws UnsupportedOperationException if it is neither. The readers also throw
 * IllegalArgumentException when the key is absent or holds null, so a constructed instance always
 * carries a non-null record.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.hs.smart.bean.response.share.HsDeviceShareInfo

import java.io.Serializable

data class HsFriendShareDeviceDetailInfoFragmentArgs(
    val hsDeviceShareInfo: HsDeviceShareInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable, and fromBundle reads either form with a plain get.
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

    /**
     * This uses the same storage rule as toBundle, for when the argument must live in a
     * SavedStateHandle instead of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java)) {
            result.set("hsDeviceShareInfo", this.hsDeviceShareInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java)) {
            result.set("hsDeviceShareInfo", this.hsDeviceShareInfo as Serializable)
        } else {
            throw UnsupportedOperationException(HsDeviceShareInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HsFriendShareDeviceDetailInfoFragmentArgs {
            // Setting this class's loader lets the bundle unmarshal a Parcelable HsDeviceShareInfo
            // whose class the default loader may not find.
            bundle.classLoader = HsFriendShareDeviceDetailInfoFragmentArgs::class.java.classLoader
            val __hsDeviceShareInfo : HsDeviceShareInfo?
            if (bundle.containsKey("hsDeviceShareInfo")) {
                if (Parcelable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java)) {
                    // The cast accepts null, so a key that is present but holds null reaches the
                    // null check below rather than failing here.
                    __hsDeviceShareInfo = bundle.get("hsDeviceShareInfo") as HsDeviceShareInfo?
                } else {
                    throw UnsupportedOperationException(HsDeviceShareInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__hsDeviceShareInfo == null) {
                    throw IllegalArgumentException("Argument \"hsDeviceShareInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hsDeviceShareInfo\" is missing and does not have an android:defaultValue")
            }
            // By this point the value is proven non-null, so a smart cast lets it pass to the
            // non-null constructor parameter.
            return HsFriendShareDeviceDetailInfoFragmentArgs(__hsDeviceShareInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HsFriendShareDeviceDetailInfoFragmentArgs {
            // This mirrors fromBundle but reads from a SavedStateHandle, which needs no class
            // loader, and it applies the same missing-key and null checks.
            val __hsDeviceShareInfo : HsDeviceShareInfo?
            if (savedStateHandle.contains("hsDeviceShareInfo")) {
                if (Parcelable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(HsDeviceShareInfo::class.java)) {
                    __hsDeviceShareInfo =
                            savedStateHandle.get<HsDeviceShareInfo?>("hsDeviceShareInfo")
                } else {
                    throw UnsupportedOperationException(HsDeviceShareInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__hsDeviceShareInfo == null) {
                    throw IllegalArgumentException("Argument \"hsDeviceShareInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hsDeviceShareInfo\" is missing and does not have an android:defaultValue")
            }
            return HsFriendShareDeviceDetailInfoFragmentArgs(__hsDeviceShareInfo)
        }
    }
}
