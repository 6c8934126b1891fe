package com.hs.smart.bean.response

/**
 * Reply of the add-friend requests. Callers only check that it succeeded.
 */
class HsAddFriendResponse
