/*
 * Holds one share permission's name, description and type, plus a selection flag that select sets.
 */
package com.hs.main.share.model

data class HsDeviceSharePermissionWrapper(
    val permissionName: String,
    val permissionDes: String,
    val permissionType: String,
    var selected: Boolean
) {

    fun select(select: Boolean) {
        this.selected = select
    }


}
