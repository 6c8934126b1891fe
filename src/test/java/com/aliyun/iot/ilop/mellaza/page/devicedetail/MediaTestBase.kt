package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.savvi.rangedatepicker.CalendarCellView
import com.savvi.rangedatepicker.CalendarPickerView
import java.util.Calendar
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.aliyun.iot.ilop.mellaza.page.main.viewmodel.LoginViewModel
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.cloud.HsCloudConfigDevice
import com.hs.smart.bean.cloud.HsCloudConfigParam
import com.hs.smart.util.FileUtils
import com.hs.smart.util.HsStringCache
import com.xc.lvision.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudStandIn
import java.io.File

/**
 * Tests of the media part: a signed-in user logged in on the device platform (as Login2Activity and StartFragment
 * do before the main screen), the phone's gallery, and the live view opened from the device's row on the Devices tab.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: snapshots are read from the frame's pixels
abstract class MediaTestBase : HomeTestBase() {

    /**
     * The phone's gallery, and the permissions the user grants when the screens ask for them; no files of the app yet.
     * The user agreed to the terms at first start (FirstAgreeFragment), which opens the album's database.
     */
    @Before
    fun phone() {
        HsStringCache.getInstance().addCache("is_agrees_server", "true")
        HSApplication.getInstance().init()
        // the app keeps its first Application in BaseApplication: its files outlive the test that made them
        BaseApplication.getInstance().getExternalFilesDir(null)!!.parentFile!!.deleteRecursively()
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO)
    }

    /** What Login2Activity keeps of the sign-in (the platform server) and the platform login StartFragment then does. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun platformLogin() {
        StringCache.getInstance().addCache("http_req_server_ip_app_cache", "127.0.0.1")
        StringCache.getInstance().addCache("http_req_server_port_app_cache", CloudStandIn.start().replace(Regex(".*:(\\d+)/$"), "$1"))
        StringCache.getInstance().addCache("http_req_server_tcp_port_app_cache", "0")
        GlobalScope.launch(Dispatchers.Main) { LoginViewModel().loginBvAndA4x(user.getBVPlatformLoginCertificate()) }
        waitUntil("platform login") { PlatformManager.getInstance().isLogin }
    }

    /** Free cloud storage claimed and set on the channel, as the cloud service pages do. */
    fun giveCloudService(deviceId: String, channel: Int) = runBlocking {
        LongSeHttp.getFreeService().await()
        val csoId = LongSeHttp.getMyCloudOrder().await().data!!.list!!.first().cso_id
        LongSeHttp.saveCloudConfig(HsCloudConfigParam(csoId, mutableListOf(HsCloudConfigDevice(deviceId, channel, 0)), null)).await()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** Starts the screen of [intent] (as the app asked for it); it is closed after the test, which releases its players. */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    @After
    fun closeScreens() {
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    /** The live view of a bound device, opened with its row's preview on the Devices tab. */
    fun openLive(deviceId: String = "NVR0001"): DevicePreviewActivity {
        val main = startMain(1)
        platformLogin()
        rowView<View>(main, deviceId, R.id.previewIvContainer).performClick()
        val intent = nextStarted()!!
        assertEquals(DevicePreviewActivity::class.java.name, intent.component!!.className)
        return start(DevicePreviewActivity::class.java, intent)
    }

    /** Runs the main looper, its clock passing with real time (the player's posts are delayed), until [done] holds. */
    fun waitWithClock(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            elapse(50)
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /**
     * Waits until the players of the channels show pictures (the app then keeps a frame of each as its preview image),
     * and a second more: a player takes one snapshot at a time, and a preview grab may still be running.
     */
    fun waitForPictures(vararg uniqueIds: String) {
        waitWithClock("pictures of ${uniqueIds.toList()}") { uniqueIds.all { File(FileUtils.getDevicePreviewImageFileFullPath(it)).exists() } }
        waitMs(1000)
    }

    /** The names of the pictures and videos in the phone's gallery. */
    fun gallery(): List<String> = RuntimeEnvironment.getApplication().contentResolver
        .query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns.DISPLAY_NAME), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** The name the app gives a snapshot or recording of the device: the user id's last ten characters, the device, the time. */
    fun mediaName(deviceId: String, extension: String) = Regex("${Regex.escape(user.userId.takeLast(10))}\\.$deviceId\\.\\d+\\.$extension")

    /** A snapshot of the live view's selected channel (its tip shown): the picture the gallery then holds. */
    fun takeSnapshot(live: DevicePreviewActivity) {
        live.findViewById<View>(R.id.capture_btn).performClick()
        waitWithClock("snapshot tip") { live.findViewById<View>(R.id.llSnapshotTips).visibility == View.VISIBLE }
    }

    /** Lets [ms] of real time pass while the main looper runs. */
    fun waitMs(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitWithClock("$ms ms") { System.currentTimeMillis() > end }
    }

    /** A recording of the live view's selected channel, stopped after two seconds (the shortest it allows) and saved (its tip shown). */
    fun recordClip(live: DevicePreviewActivity) {
        live.findViewById<View>(R.id.record_btn).performClick()
        waitMs(2100)
        live.findViewById<View>(R.id.record_btn).performClick()
        waitWithClock("recording tip") { live.findViewById<View>(R.id.llSnapshotTips).visibility == View.VISIBLE }
    }

    /** Taps yesterday in the calendar picker (today's month is its last; yesterday may be in the one before). */
    fun tapYesterday(picker: CalendarPickerView) {
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        val index = picker.count - if (day.get(Calendar.DATE) > Calendar.getInstance().get(Calendar.DATE)) 2 else 1
        picker.setSelection(index)
        waitMs(100)
        val month = picker.getChildAt(index - picker.firstVisiblePosition) as ViewGroup
        (2 until month.childCount).flatMap { (month.getChildAt(it) as ViewGroup).children.toList() }.map { it as CalendarCellView }
            .first { it.isSelectable && it.dayOfMonthTextView.text == day.get(Calendar.DATE).toString() }.performClick()
    }

    /** The next started screen of the given type (screens started before it are skipped). */
    fun nextStarted(type: Class<*>): Intent =
        generateSequence { nextStarted() }.first { it.component?.className == type.name }
}
