/*
 * Identifies one device channel in a cloud-service configuration, with its lifecycle.
 */
package com.hs.smart.bean.cloud

class HsCloudConfigDevice(val device_id: String, var channel: Int?, var life_cycle: Int)
