/*
 * Pairs a device id with a mutable selection flag.
 */
package com.hs.main.device.group

data class EditGroupDataWrapper(val deviceId: String, var select: Boolean)
