/*
 * Immutable request values for a device preset: its number, name and url.
 */
package com.hs.smart.bean.param

data class UpdatePresetPointParam(val device_id: String,
                                  val preset_no: Int,
                                  val name: String,
                                  val url: String)
