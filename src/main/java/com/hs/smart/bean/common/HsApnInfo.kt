package com.hs.smart.bean.common

/**
 * All four fields are nullable with no defaults, so typ stays null unless set, though the table
 * lists 1.
 */
data class HsApnInfo(
    /**
    拨号点名称
    apn                          |是               |             |说明：不同的运营商的拨号点名称不同，具体联系运营商获取
     * */
    var apn:String?,
    /**
     用户名

    una                          |是               |             |说明：不同的运营商的用户名不同，具体联系运营商获取
     * */
    var una:String?,
    /**
     密码

    psd                          |是               |             |说明：不同的运营商的密码不同，具体联系运营商获取

     * */
    var psd:String?,
    /**
    无线网络的类型

    typ                          |                |1            |说明：无线网络的类型：
    * 1：自动（电话卡不插入则无法上线），
    * 2：2G，
    * 3：3G
    * */
    var typ:Int?,
)
