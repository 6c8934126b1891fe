package com.hs.smart.bean.response

import com.hs.smart.bean.HsSmartBindableIPC

/**
 * Cameras the smart hub found on its network and can bind.
 */
data class HsSearchBindableIpCameraListResult(val cameraList: MutableList<HsSmartBindableIPC>?)
