/*
 * Mode codes passed in "MODIFY_MODE" that choose how the save button behaves.
 */
@file:JvmName("HsDevicePermissionEditFragmentKt")

package com.hs.main.share

const val MODE_PERMISSION_SELECTED: Int = 0

const val MODE_PERMISSION_MODIFY: Int = 1

const val MODE_SHARE_MORE: Int = 2
