/*
 * Syncs the time ruler to playback, skipping while the user touches the bar.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

internal class TimebarSyncRunnable constructor(private val fragment: LvCloudPlayerFragment) : Runnable {
    override fun run() {
        if (fragment.isTouchBar){
            return
        }

        try {
            // Start time plus player position, so 1000 + 250 gives 1250 ms.
            val playTime:Long = fragment.currentStartTime + fragment.mPlayer!!.getCurrentPosition()
            fragment.timeVerRulerView!!.setCurrentTimeInMillisecond(playTime)
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

}
