package com.hs.smart.bean.device

/**
 * Video resolution capability of a device. No field of it is read by the app.
 */
class HsDeviceVideoResolution
