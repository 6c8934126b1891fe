/*
 * Holds the title, description, background and colors for one banner page.
 */
package com.xc.lvision.vip.ui.adapter

data class HsCloudServiceAdBannerData(
    val title: String,
    val des: String,
    val backgroundRes:Int,
    val color:Int,
    val indicatorColor:Int
)
