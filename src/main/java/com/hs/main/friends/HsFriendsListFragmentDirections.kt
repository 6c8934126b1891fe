/*
 * Builds navigation directions from the friends list: one to the friend detail screen carrying a
 * HsFriend under the "friend" key, and one to the add-friend entrance carrying only its action id.
 */
package com.hs.main.friends

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hs.main.R
import com.hs.smart.bean.response.share.HsFriend
import java.io.Serializable

class HsFriendsListFragmentDirections private constructor() {
    /**
     * A data class, so two directions with equal friends compare equal.
     */
    private data class ActionHsFriendsListFragmentToHsFriendDetailInfoFragment(
        val friend: HsFriend?
    ) : NavDirections {
        override val actionId: Int = R.id.action_hsFriendsListFragment_to_hsFriendDetailInfoFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() = Bundle().apply {
            // Which interface HsFriend implements is checked at runtime, Parcelable first; a null
            // friend is stored as null under "friend", and if HsFriend implements neither, each
            // read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(HsFriend::class.java)) {
                putParcelable("friend", this@ActionHsFriendsListFragmentToHsFriendDetailInfoFragment.friend as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(HsFriend::class.java)) {
                putSerializable("friend", this@ActionHsFriendsListFragmentToHsFriendDetailInfoFragment.friend as Serializable?)
            } else {
                throw UnsupportedOperationException(HsFriend::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        fun actionHsFriendsListFragmentToHsFriendDetailInfoFragment(friend: HsFriend?): NavDirections = ActionHsFriendsListFragmentToHsFriendDetailInfoFragment(friend)

        fun actionHsFriendsListFragmentToHsAddFriendEntranceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_hsFriendsListFragment_to_hsAddFriendEntranceFragment)
    }
}
