/*
 * Pairs a LongSeDevice with a mutable selection flag, false by default.
 */
package com.hs.smart.bean.device

import com.hs.smart.bean.LongSeDevice

data class HsChannelSelectWrapper(var selected: Boolean = false, val hsDevice: LongSeDevice)
