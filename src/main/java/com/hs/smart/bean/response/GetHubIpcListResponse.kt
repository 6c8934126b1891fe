/*
 * Response with a device id and its channel list, both read-only from outside the class.
 */
package com.hs.smart.bean.response

import com.hs.smart.bean.LongSeDevice

class GetHubIpcListResponse {
    var device_id: String? = null
        private set

    var channel_list: List<LongSeDevice>? = null
        private set

}
