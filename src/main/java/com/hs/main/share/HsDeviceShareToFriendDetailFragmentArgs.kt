/*
 * Carries the two arguments of the share-to-friend detail screen, a device id and a share user,
 * between navigation, a Bundle and a SavedStateHandle. The to methods write the values under the
 * keys "device_id" and "hsShareUser", and the from methods read them back under the same keys, so
 * renaming a key on one side breaks the other. For the user, each method checks HsShareUser's
 * class at run time to choose Parcelable or Serializable, and throws UnsupportedOperationException
 * when it is neither. The from methods reject a missing key and a null value with
 * IllegalArgumentException, each with its own message.
 */
package com.hs.main.share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.hs.smart.bean.response.share.HsShareUser
import java.io.Serializable

/**
 * Both properties are non-null, and the from factories check this for values read back in.
 */
data class HsDeviceShareToFriendDetailFragmentArgs(
    val deviceId: String,
    val hsShareUser: HsShareUser
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("device_id", this.deviceId)
        // The Parcelable check comes first, so a user class that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(HsShareUser::class.java)) {
            result.putParcelable("hsShareUser", this.hsShareUser as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(HsShareUser::class.java)) {
                throw UnsupportedOperationException(HsShareUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("hsShareUser", this.hsShareUser as Serializable)
        }
        return result
    }

    /**
     * Mirrors toBundle key for key and type for type, so fromSavedStateHandle can read back what
     * this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("device_id", this.deviceId)
        if (Parcelable::class.java.isAssignableFrom(HsShareUser::class.java)) {
            result.set("hsShareUser", this.hsShareUser as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(HsShareUser::class.java)) {
                throw UnsupportedOperationException(HsShareUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.set("hsShareUser", this.hsShareUser as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HsDeviceShareToFriendDetailFragmentArgs {
            // Set before any read so the Bundle can unmarshal the user object with a class loader
            // that can see HsShareUser.
            bundle.classLoader = HsDeviceShareToFriendDetailFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null are told apart: the first fails here, the
            // second after the read below.
            if (!bundle.containsKey("device_id")) {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            val deviceId = bundle.getString("device_id")
            if (deviceId == null) {
                throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("hsShareUser")) {
                throw IllegalArgumentException("Required argument \"hsShareUser\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(HsShareUser::class.java) &&
                !Serializable::class.java.isAssignableFrom(HsShareUser::class.java)
            ) {
                throw UnsupportedOperationException(HsShareUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // bundle.get returns whichever of the Parcelable or Serializable forms was stored,
                // and the cast throws ClassCastException if the stored value is not an
                // HsShareUser.
                val hsShareUser = bundle.get("hsShareUser") as HsShareUser?
                if (hsShareUser == null) {
                    throw IllegalArgumentException("Argument \"hsShareUser\" is marked as non-null but was passed a null value.")
                }
                return HsDeviceShareToFriendDetailFragmentArgs(deviceId, hsShareUser)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HsDeviceShareToFriendDetailFragmentArgs {
            // Same order of checks as fromBundle for each argument in turn: key presence first,
            // then null.
            if (!savedStateHandle.contains("device_id")) {
                throw IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue")
            }
            val deviceId = savedStateHandle.get<String>("device_id")
                ?: throw IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("hsShareUser")) {
                throw IllegalArgumentException("Required argument \"hsShareUser\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(HsShareUser::class.java) &&
                !Serializable::class.java.isAssignableFrom(HsShareUser::class.java)
            ) {
                throw UnsupportedOperationException(HsShareUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                val hsShareUser = savedStateHandle.get<HsShareUser>("hsShareUser")
                    ?: throw IllegalArgumentException("Argument \"hsShareUser\" is marked as non-null but was passed a null value")
                return HsDeviceShareToFriendDetailFragmentArgs(deviceId, hsShareUser)
            }
        }
    }
}
