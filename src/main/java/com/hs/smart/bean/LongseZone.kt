package com.hs.smart.bean

import com.hs.smart.bean.device.CountryZone

/**
 * The time zone list, one entry per country.
 */
class LongseZone {
    var list: MutableList<CountryZone>? = null
}
