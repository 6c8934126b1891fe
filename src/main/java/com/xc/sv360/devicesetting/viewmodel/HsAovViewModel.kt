/*
 * Holds the low-power settings of one device: working mode, frame rate, resolution and scheduled
 * sleep. Each change updates the cached deviceConfig where that chain exists, then sends
 * commitConfig a new HsDeviceConfig that carries only the changed branch. Sleep-schedule edits are
 * staged in startTimeSeconds, endTimeSeconds, days, isAdd and edictPosition, and are then applied
 * by commitSleepTime.
 */
package com.xc.sv360.devicesetting.viewmodel

import androidx.databinding.Bindable
import com.hs.smart.bean.device.config.FrameRateItem
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.StorageSettings
import com.hs.smart.bean.device.config.aov.LowPowerDevice
import com.hs.smart.bean.device.config.aov.RecordStreamsConfig
import com.hs.smart.bean.device.config.aov.ScheduledSleep
import com.hs.smart.bean.device.config.aov.WorkingMode

class HsAovViewModel : BaseSetConfigViewModel() {

    /**
     * Compared with the index passed to setFrame, so an unchanged choice sends no commit.
     */
    var currentFramesIndex = 0

    var currentStreamsIndex = 0

    var currentModeIndex = 0

    @get:Bindable
    var mTimeSleepOn = 0

    @get:Bindable
    var mCurrentMode: Int = -1

    @get:Bindable
    var mModeSupport: String = ""

    @get:Bindable
    var canAddMore: Boolean = true

    @get:Bindable
    var mSupportSteamConfig: Boolean = false

    /**
     * Substring test on the decimal digits, so an empty mModeSupport gives false for every mode.
     */
    fun supportMode(supportModeNumber: Int): Boolean {
        return mModeSupport.contains(supportModeNumber.toString())
    }

    var supportFrames = mutableListOf<FrameRateItem>()
    var supportStreams = mutableListOf<FrameRateItem>()

    @get:Bindable
    var mHasTimeSchedule = false

    /**
     * Chooses the branch in commitSleepTime: true adds an entry; false or null replaces the entry
     * at edictPosition.
     */
    var isAdd: Boolean? = null
    var edictPosition: Int? = null

    /**
     * Resets days to 0, not null, and leaves isAdd as it is.
     */
    fun clearEdictData() {
        startTimeSeconds = null
        endTimeSeconds = null
        days = 0
        edictPosition = null
    }


    var startTimeSeconds: String? = null
        set(value) {
            field = value
        }

    var endTimeSeconds: String? = null
        set(value) {
            field = value
        }

    var days: Int? = null
        set(value) {
            field = value
        }


    /**
     * The committed list is read back from the cache, so a missing lowPowerDevice or
     * scheduledSleep sends a null sleepSchedule.
     */
    fun removeSleepTimeSave(recordingSchedules: MutableList<StorageSettings.RecordingSchedule>?) {
        deviceConfig?.lowPowerDevice?.scheduledSleep?.let {
            it.sleepSchedule = recordingSchedules
        }
        commitConfig(
            HsDeviceConfig().apply {
                setLowPowerDevice(LowPowerDevice().apply {
                    scheduledSleep = ScheduledSleep().apply {
                        sleepSchedule = deviceConfig?.lowPowerDevice?.scheduledSleep?.sleepSchedule
                    }
                })
            }
        )
    }

    fun commitSleepTime() {
        if (isAdd == true) {
            addSleepTime()
        } else {
            modifyOldTime()
        }
    }

    /**
     * The edited entry is removed and then added again, so it moves to the end of the list; a null
     * edictPosition makes this a plain add.
     */
    private fun modifyOldTime() {
        edictPosition?.let {
            deviceConfig?.lowPowerDevice?.scheduledSleep?.sleepSchedule?.removeAt(it)
        }
        addSleepTime()
    }

    private fun addSleepTime() {
        // toInt throws NumberFormatException on non-numeric text; a null string becomes 0.
        val start = startTimeSeconds?.toInt() ?: 0
        var end = endTimeSeconds?.toInt() ?: 0
        // 86340 seconds is 23:59; adding 59 gives 86399, which is 23:59:59 and the last second of
        // the day.
        if (end == 86340) {
            end += 59
        }
        val day = days ?: 0

        val schedule = StorageSettings.RecordingSchedule().apply {
            startTime = start
            endTime = end
            weekDays = day
        }
        // The whole cached list is committed, not just the new entry; if the chain is null,
        // nothing is added and the commit carries null.
        deviceConfig?.lowPowerDevice?.scheduledSleep?.sleepSchedule?.add(schedule)

        commitConfig(
            HsDeviceConfig().apply {
                setLowPowerDevice(LowPowerDevice().apply {
                    scheduledSleep = ScheduledSleep().apply {
                        sleepSchedule = deviceConfig?.lowPowerDevice?.scheduledSleep?.sleepSchedule
                    }
                })
            }
        )
    }

    /**
     * enableIt is stored and sent as given, so callers choose the on and off values.
     */
    fun setTimeSleepOnOff(enableIt: Int) {
        deviceConfig?.lowPowerDevice?.scheduledSleep?.apply {
            this.scheduledSleepEnable = enableIt
        }
        commitConfig(
            HsDeviceConfig().apply {
                setLowPowerDevice(LowPowerDevice().apply {
                    scheduledSleep = ScheduledSleep().apply {
                        scheduledSleepEnable = enableIt
                    }
                })
            }
        )
    }

    /**
     * 设置 工作模式
     */
    fun setWorkModeIndex(index: Int) {
        // Skips the update and the commit when the index matches currentModeIndex.
        if (currentModeIndex == index) return
        deviceConfig?.lowPowerDevice?.workingMode?.apply {
            currentMode = index
        }
        commitConfig(
            HsDeviceConfig().apply {
                setLowPowerDevice(LowPowerDevice().apply {
                    workingMode = WorkingMode().apply {
                        currentMode = index
                    }
                })
            }
        )
    }


    /**
     * 设置 帧率
     */
    fun setFrame(index: Int) {
        if (currentFramesIndex == index) return
        deviceConfig?.lowPowerDevice?.workingMode?.apply {
            recordFrames = index
        }

        commitConfig(
            HsDeviceConfig().apply {
                setLowPowerDevice(LowPowerDevice().apply {
                    workingMode = WorkingMode().apply {
                        recordFrames = index
                    }
                })
            }
        )
    }

    /**
     * 设置 分辨率
     */
    fun setResolution(index: Int) {
        if (currentStreamsIndex == index) return
        deviceConfig?.lowPowerDevice?.workingMode?.apply {
            // A null recordStreamsConfig leaves the cache unchanged, but the commit still sends
            // the new stream.
            this.recordStreamsConfig?.apply {
                currentStream = index
            }
        }
        commitConfig(
            HsDeviceConfig().apply {
                setLowPowerDevice(LowPowerDevice().apply {
                    workingMode = WorkingMode().apply {
                        recordStreamsConfig = RecordStreamsConfig().apply {
                            currentStream = index
                        }
                    }

                })
            }
        )
    }


}
