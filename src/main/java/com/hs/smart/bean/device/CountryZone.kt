package com.hs.smart.bean.device

/**
 * A country and its time zone in the time zone list: posId identifies the zone on the device,
 * timeZoneOffset is the text shown, e.g. "GMT+08:00".
 */
class CountryZone {
    var country: String = ""
    var posId: Int = 0
    var timeZoneOffset: String? = null

    /**
     * Index letter of the list: the country's first letter in upper case, "#" when it is not A-Z.
     */
    fun getLetter(): String {
        val first = country.trim().firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
