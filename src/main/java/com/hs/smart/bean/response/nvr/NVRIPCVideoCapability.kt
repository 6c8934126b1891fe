package com.hs.smart.bean.response.nvr

/**
 * Video capability of an NVR channel's camera. No caller reads a field of it.
 */
class NVRIPCVideoCapability
