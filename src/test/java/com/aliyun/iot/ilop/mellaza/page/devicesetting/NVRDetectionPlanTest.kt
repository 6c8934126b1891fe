package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRDetectionConfigActivity
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.view.StringPicker
import com.xc.lvision.R
import com.xc.p2pVideo.StandInPlatform
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.deviceHolds
import com.xc.sv360.devicesetting.later
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.roots
import com.xc.sv360.devicesetting.shows
import com.xc.sv360.devicesetting.startNext
import com.xc.sv360.devicesetting.str
import com.xc.sv360.devicesetting.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A time slot of an NVR channel's plans (detection plan, timed recording), edited on the 24-hour picker's wheels. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // on the default 320 px screen BaseActivity's density is 0: the wheels get no height
class NVRDetectionPlanTest : AppTest() {

    // each test its own NVR, as the other NVR tests
    private val nvrId = "NVR100" + ++made

    private val slot = """{"weekDay":0,"oneDay":[{"recordType":1,"startTime":0,"endTime":3600}]}"""

    /** Opens the page at [row] of the channel settings holding [json] under [key], then the page at [next] on it. */
    private fun page(key: String, json: String, row: Int, next: Int, ready: (Activity) -> Boolean): Activity {
        val channel = ownDevice(nvrId, "NVR", 2).deviceList[0]
        StandInPlatform.putConfig(nvrId, 0, key, json)
        ActivityJumpUtil.startDeviceSettingActivity(channel.uniqueId, null)
        val settings = startNext()
        later(200)
        waitUntil("channel home") { settings.findViewById<View>(row)?.isShown == true }
        settings.click(row)
        val page = startNext()
        waitUntil("config read") { ready(page) }
        page.click(next)
        return page
    }

    /** Opens the first slot's picker of the list on [page]; it fills its wheels 300 ms after it is shown. */
    private fun pickFirstSlot(page: Activity) {
        later(0)
        page.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        later(400)
    }

    /** The wheel turned down by [rows] rows, as a finger drags it. */
    private fun Activity.turn(wheel: Int, rows: Int) =
        roots().firstNotNullOf { it.findViewById<StringPicker>(wheel) }.run { scrollBy(0, getChildAt(0).height * rows) }

    private fun detectionPlan(): Activity {
        page("/api/channel/detection-channel-param", """{"channel":0,"area":[],"schedTime":[$slot]}""",
            R.id.detection_container, R.id.alarm_detection_time_container) { (it as NVRDetectionConfigActivity).mViewModel.channelDetectionConfig != null }
        return startNext().also { pickFirstSlot(it) }
    }

    private fun held(key: String, time: String) = deviceHolds(nvrId, 0, key)!!.asJsonObject.getAsJsonArray("schedTime")[0]
        .asJsonObject.getAsJsonArray("oneDay")[0].asJsonObject.get(time).asInt

    @Test
    fun detectionSlotChosenOnTheWheelsIsSavedOnTheDevice() {
        val plan = detectionPlan()
        plan.turn(R.id.start_picker, 8) // 00:00 -> 08:00
        plan.turn(R.id.end_picker, 17) // 01:00 -> 18:00
        plan.click(R.id.confirm_btn)
        plan.click(R.id.save_btn)
        val key = "/api/channel/detection-channel-param"
        waitUntil("saved") { held(key, "startTime") == 8 * 3600 && held(key, "endTime") == 18 * 3600 }
    }

    @Test
    fun endNotAfterStartIsRefused() {
        val plan = detectionPlan()
        plan.turn(R.id.start_picker, 1) // 01:00 - 01:00
        plan.click(R.id.confirm_btn)
        assertEquals(str(R.string.set_time_error), ShadowToast.getTextOfLatestToast())
        assertTrue(plan.shows("00:00 - 01:00"))
    }

    @Test
    fun recordSlotChosenOnTheWheelsIsSavedOnTheDevice() {
        val key = "/api/storage/record"
        val plan = page(key, """{"schedTime":[$slot]}""", R.id.recording_container, R.id.timed_record_tv) { it.text(R.id.timed_record_tv) == str(R.string.open_led) }
        pickFirstSlot(plan)
        plan.turn(R.id.start_picker, 2) // 00:00 -> 02:00
        plan.turn(R.id.end_picker, 5) // 01:00 -> 06:00
        plan.click(R.id.confirm_btn)
        waitUntil("saved") { held(key, "startTime") == 2 * 3600 && held(key, "endTime") == 6 * 3600 }
    }

    companion object { private var made = 0 }
}
