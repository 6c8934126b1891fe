/*
 * Holds four nullable image URL strings for one device.
 */
package com.hs.smart.bean

import java.io.Serializable

class LongSeDevicePictureUrl: Serializable {

    var icon:String?=null
    var config_icon:String?=null
    var small_icon:String?=null
    var status_icon:String?=null
}
