package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.view.View
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.smart.util.ActivityJumpUtil
import com.xc.lvision.R
import com.xc.sv360.devicesetting.click
import com.xc.sv360.devicesetting.deviceHolds
import com.xc.sv360.devicesetting.later
import com.xc.sv360.devicesetting.ownDevice
import com.xc.sv360.devicesetting.startNext
import com.xc.sv360.devicesetting.str
import com.xc.sv360.devicesetting.tapSwitch
import com.xc.sv360.devicesetting.text
import org.junit.Assert.assertEquals
import org.junit.Test

/** The settings of one NVR channel (NVRChannelSettingsActivity and its nav graph), as the preview's settings button opens them. */
class NVRChannelSettingsTest : AppTest() {

    private fun openChannelSettings(channelUniqueId: String): android.app.Activity {
        ActivityJumpUtil.startDeviceSettingActivity(channelUniqueId, null)
        val activity = startNext()
        later(200) // the activity sets its nav graph 100 ms after it starts
        waitUntil("channel home") { activity.findViewById<View>(R.id.audio_container)?.isShown == true }
        return activity
    }

    @Test
    fun microphoneSwitchedOnIsKeptAndShown() {
        val nvr = ownDevice("NVR0001", "NVR", 2)
        val channel = nvr.deviceList[0]
        var settings = openChannelSettings(channel.uniqueId)
        settings.click(R.id.audio_container)
        waitUntil("audio page") { settings.findViewById<View>(R.id.audio_switch)?.isShown == true }
        settings.tapSwitch(R.id.audio_switch)
        waitUntil("saved") { deviceHolds("NVR0001", 0, "/api/channel/channel-audio-info")?.asJsonObject?.get("micEnable")?.asBoolean == true }
        settings.finish()
        settings = openChannelSettings(channel.uniqueId)
        waitUntil("audio state") { settings.text(R.id.audio_state) == str(com.hs.main.R.string.open_led) }
    }
}
