package com.hs.smart.bean.response

/**
 * Reply of the device's GET_RECORD_DAYS command. No caller reads a field of it.
 */
class RecordDaysResponse
