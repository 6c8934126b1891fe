/*
 * Holds an IPC capability record whose video part may be null.
 */
package com.hs.smart.bean.response.nvr

data class NVRIPCCapability(
    var video: NVRIPCVideoCapability?
)
