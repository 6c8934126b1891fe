/*
 * Holds a device's upgrade state, firmware version strings and runtime statuses such as battery
 * level. Every field starts as null, so a missing value stays apart from zero.
 */
package com.hs.smart.bean

import java.io.Serializable

class LongSeDeviceInfo: Serializable {

    var need_force_upgrade:Int?=null
    var upgrade_status:Int?=null
    var new_soft_version:String?=null
    var cur_soft_version:String?=null
    var fp_id:Int?=null

    var whiteLightStatus:Int?=null
    var movingTrackStatus:Int?=null
    var humanoidTrackStatus:Int?=null
    var hibernateStatus:Int?=null
    var battery_level:Int?=null
    var firmware_version:String?=null
    var newest_firmware_version:String?=null
}
