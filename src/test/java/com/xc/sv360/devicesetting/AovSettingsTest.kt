/*
 * Tests the low-power (AOV) work mode and timed sleep pages and the battery management page of a
 * camera. Each test seeds the camera's device-config in CloudStandIn, opens the page from the
 * settings home, taps or picks a value, then polls the cloud config until the value is stored. The
 * AppTest helpers click, clickText, startNext and waitUntil carry each step.
 */
package com.xc.sv360.devicesetting

import com.aliyun.iot.ilop.mellaza.AppTest
import com.xc.sv360.devicesetting.aov.HsAovSettingActivity
import com.xc.sv360.devicesetting.aov.HsAovWorkModeFragment
import com.xc.sv360.devicesetting.dialog.HsWorkModeDescribeDialog
import com.xc.sv360.devicesetting.view.WorkModeDesView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import standin.cloud.CloudStandIn

/** The low-power (AOV) pages: work mode and timed sleep, opened from the settings home; battery management. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // the level menu needs a real screen to lay out its rows
class AovSettingsTest : AppTest() {

    /**
     * Seeds a config that supports work modes 0, 1 and 3, frame rates "0" and "15", and timed
     * sleep switched off with no intervals. It then opens the settings row and returns the
     * activity that row starts.
     */
    private fun aovPage(row: Int): android.app.Activity {
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config",
            """{"lowPowerDevice":{"workingMode":{"currentMode":0,"modeSupport":[0,1,3],"recordFrames":0,"recordFramesSupport":["0","15"]},"scheduledSleep":{"isSupport":1,"scheduledSleepEnable":0,"sleepSchedule":[]}}}""")
        openSettings(device).click(row)
        return startNext()
    }

    /**
     * The int at lowPowerDevice.part.key. It is null while the part or key is missing, which keeps
     * a wait polling.
     */
    private fun saved(part: String, key: String) =
        cloudConfig("IPC0001").getAsJsonObject("lowPowerDevice").getAsJsonObject(part)?.get(key)?.asInt

    @Test
    fun powerSavingModeChosenIsKept() {
        aovPage(R.id.aovWorkModeRel).click(R.id.aovWorkMode4Cb)
        // The fourth mode box is expected to store currentMode 2.
        waitUntil("saved") { saved("workingMode", "currentMode") == 2 }
    }

    /** The work-mode page is recreated (say, rotated) while a mode's description is open over it: the description, which came with its listener and mode, closes. */
    @Test
    fun workModeDescriptionClosesWhenThePageIsRecreated() {
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config", """{"lowPowerDevice":{"workingMode":{"currentMode":0,"modeSupport":[0,1,3]}}}""")
        openSettings(device).click(R.id.aovWorkModeRel)
        // The test builds the activity itself, so it holds the controller it needs for recreate.
        val aov = Robolectric.buildActivity(HsAovSettingActivity::class.java, nextStarted()).setup()
        val page = aov.get().page(R.id.nav_host_fragment_aov) as HsAovWorkModeFragment
        // Shows the power-saving description directly on the work mode page.
        HsWorkModeDescribeDialog(page).apply { setWorkMode(WorkModeDesView.WORK_MODE_SAVE_ELECTRICITY) }.show(page.childFragmentManager, "")
        waitUntil { true }
        aov.recreate()
        waitUntil { true }
        assertTrue(aov.get().page(R.id.nav_host_fragment_aov).childFragmentManager.fragments.none { it is HsWorkModeDescribeDialog })
    }

    @Test
    fun timedSleepSwitchedOnIsKept() {
        aovPage(R.id.aovTimeSleepRel).click(R.id.aovTimeSleepSh)
        // Switching it on stores scheduledSleepEnable 1.
        waitUntil("saved") { saved("scheduledSleep", "scheduledSleepEnable") == 1 }
    }

    @Test
    fun recordFrameRateChosenIsKept() {
        val page = aovPage(R.id.aovWorkModeRel)
        page.click(R.id.aovWorkMode3Fps)
        // The rate menu lists the rates from recordFramesSupport.
        waitUntil("rates") { page.shows("15fps") }
        page.clickText("15fps")
        // 1 matches the position of "15" in recordFramesSupport.
        waitUntil("saved") { saved("workingMode", "recordFrames") == 1 }
    }

    @Test
    fun sleepIntervalAddedIsKept() {
        val page = aovPage(R.id.aovTimeSleepRel)
        page.click(R.id.aovTimeSleepAdd)
        val days = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeScheduleRV)
        // Waits for a second weekday row.
        waitUntil("weekdays") { days.childCount > 1 }
        // Taps the first clickable view inside the second weekday row.
        views(days.getChildAt(1)).first { it.hasOnClickListeners() }.performClick()
        page.click(R.id.endTimeRel)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<com.xc.sv360.devicesetting.view.WheelView>(R.id.start_time_hour).currentItem = 18
        clickInPopup(R.id.popPosTv)
        page.clickText(str(R.string.hs_common_save))
        // The end time is stored in seconds: 18 * 3600 = 64800.
        waitUntil("saved") { cloudConfig("IPC0001").getAsJsonObject("lowPowerDevice").getAsJsonObject("scheduledSleep")
            .getAsJsonArray("sleepSchedule")?.get(0)?.asJsonObject?.get("endTime")?.asInt == 18 * 3600 }
    }

    @Test
    fun batterySleepLevelChosenIsKept() {
        val device = ownDevice("IPC0001")
        CloudStandIn.putDeviceConfig("IPC0001", "device-config",
            """{"cameraSettings":{"batteryManage":{"sleepBatteryConfig":{"isSupportSleepBatteryConfig":1,"sleepBatteryLevelIndex":0,"supportSleepBatterySelect":[10,20,30]}}}}""")
        openSettings(device).click(R.id.powerManagerRel)
        val battery = startNext()
        battery.click(R.id.batteryManagementLevelSet)
        later(100) // the menu lays out its rows on the next frame
        battery.clickText("20%")
        waitUntil("saved") {
            // 20% is index 1 of [10,20,30].
            cloudConfig("IPC0001").getAsJsonObject("cameraSettings").getAsJsonObject("batteryManage")
                .getAsJsonObject("sleepBatteryConfig").get("sleepBatteryLevelIndex").asInt == 1
        }
    }
}
