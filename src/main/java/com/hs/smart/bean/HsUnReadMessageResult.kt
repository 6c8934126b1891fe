package com.hs.smart.bean

/**
 * Whether a device has alarm messages not read yet.
 */
class HsUnReadMessageResult(
    val device_id: String?,
    val have_new_message: Int = 0
) {
    /**
     * Only exactly 1 counts as a new message.
     */
    fun haveNewMessage(): Boolean = have_new_message == 1
}
