package com.hs.smart.bean

/**
 * A user a device is shared with, as get-shared-friend-list returns it: the user's id and name.
 * (The friend-list entry with nick name, mail and shares is com.hs.smart.bean.response.share.HsFriend.)
 */
class HsFriend {
    var user_id: String? = null
    var user_name: String? = null
}
