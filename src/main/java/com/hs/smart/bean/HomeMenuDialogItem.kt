package com.hs.smart.bean

/**
 * One entry of the home device menu: its text (desId), its icon (resId), and a flag that is the
 * switch state for the notification entry or the red dot for the setting entry.
 */
class HomeMenuDialogItem(
    val desId: Int,
    val resId: Int,
    var checked: Boolean = false
)
