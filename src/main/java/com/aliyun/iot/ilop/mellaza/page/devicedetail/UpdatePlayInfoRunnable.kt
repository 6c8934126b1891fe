/*
 * Runnable that calls the live fragment's updatePlayInfo each time it runs.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

internal class UpdatePlayInfoRunnable constructor(private val mLvLiveFragment: LvLiveFragment) : Runnable {
    override fun run() {
        mLvLiveFragment.updatePlayInfo()
    }

}
