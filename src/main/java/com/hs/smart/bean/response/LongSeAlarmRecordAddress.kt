package com.hs.smart.bean.response

/**
 * Reply of queryAlarmRecordUrl. No caller reads a field of it.
 */
class LongSeAlarmRecordAddress
