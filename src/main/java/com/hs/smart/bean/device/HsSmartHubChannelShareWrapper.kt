/*
 * Pairs a LongSeDevice with an optional HsFriend that can be reassigned.
 */
package com.hs.smart.bean.device

import com.hs.smart.bean.HsFriend
import com.hs.smart.bean.LongSeDevice

data class HsSmartHubChannelShareWrapper(val hsDevice: LongSeDevice, var hsFriend: HsFriend?)
