package com.hs.smart.bean.param

/**
 * Deletes alarm messages of a device by their ids.
 */
class DeleteHsAlarmMessageParam(
    val device_id: String,
    val am_ids: Array<String>
)
