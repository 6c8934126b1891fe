package com.aliyun.iot.ilop.mellaza.utils

object LongSeCrashReport : ILongSeCrashReport {
    private var mCrashReport: ILongSeCrashReport? = null
    init {
        // The crash reporter is optional and only used when its class is part of the build
        try {
            val crashReport = Class.forName("com.fenlenia.lsapp.bitdogbro.BuglyCrashReport").newInstance()
            // A loaded class that does not implement ILongSeCrashReport is ignored, and
            // mCrashReport stays null.
            if (crashReport is ILongSeCrashReport) {
                mCrashReport = crashReport
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
    }
    /**
     * Both calls do nothing when no reporter was loaded.
     */
    override fun init() {
        mCrashReport?.init()
    }

    override fun setDeviceId(id: String?) {
        mCrashReport?.setDeviceId(id)
    }
}
