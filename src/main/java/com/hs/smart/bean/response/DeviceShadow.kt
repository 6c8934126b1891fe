package com.hs.smart.bean.response

/**
 * Reply of get-shadow-switch. No caller reads a field of it.
 */
class DeviceShadow
