/*
 * Tests a device's alarm message list: listing, filtering by type, marking as read, deleting, and
 * picking an earlier day in the calendar. openMessages() seeds two alarms for one bound camera and
 * opens the list from the Devices tab. It returns only after both rows show and the load flag has
 * cleared. Assertions look at the on-screen rows and also read the cloud list back through
 * cloudMessages(), so each action is checked at both ends.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.home.HomeTestBase
import com.hs.http.LongSeHttp
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import java.util.Calendar

/** A device's alarm messages (route /app/device/messagelist), opened with the message icon of a device on the Devices tab. */
class DeviceMessageListActivityTest : HomeTestBase() {

    /**
     * Resolves resource ids against the test application, so expected texts follow the current
     * locale rather than being hard-coded.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The camera with a motion (1) and a pet (4) alarm, and its message list opened from the Devices tab. */
    private fun openMessages(): DeviceMessageListActivity {
        bindDevice("IPC0001")
        CloudStandIn.addAlarmMessage("IPC0001", 0, 1)
        CloudStandIn.addAlarmMessage("IPC0001", 0, 4)
        // Page index 1 opens the Devices tab, where each bound device has a row with a message
        // icon.
        val main = startMain(1)
        rowView<View>(main, "IPC0001", R.id.iconMessage).performClick()
        val activity = Robolectric.buildActivity(DeviceMessageListActivity::class.java, nextStarted()).setup().get()
        // Both seeded alarms must be on screen before any test acts on the rows.
        waitUntil("two messages") { messages(activity).childCount == 2 }
        // a list load holds off the next one for 500 ms after it ends
        waitUntil("loading over") { !ViewModelProvider(activity).get(DeviceMessageListViewModel::class.java).mLoadingMessageList.get() }
        return activity
    }

    @Test
    fun startedWithTheDeviceListsItsAlarms() {
        bindDevice("IPC0001")
        CloudStandIn.addAlarmMessage("IPC0001", 0, 1)
        val main = startMain(1)
        // Starts the list directly from the cached device bean instead of the icon. The !! fails
        // early if binding did not put the device in the cache.
        DeviceMessageListActivity.start(main, DeviceCaches.getInstance().getDeviceBeanByDeviceId("IPC0001")!!)
        val activity = Robolectric.buildActivity(DeviceMessageListActivity::class.java, nextStarted()).setup().get()
        // The list must stay open as well as show its row, so a screen that quit on bad input does
        // not count as a pass.
        waitUntil("one message") { !activity.isFinishing && messages(activity).childCount == 1 }
    }

    private fun messages(activity: DeviceMessageListActivity): RecyclerView = activity.findViewById(R.id.recyclerView)

    /**
     * Reaches the controls through the view binding of the list's fragment; the !! calls fail if
     * the fragment or its binding is not there yet.
     */
    private fun binding(activity: DeviceMessageListActivity) =
        fragment(activity, DeviceMessageListFragmentKt::class.java)!!.getMViewBinding()!!

    /**
     * Reads the device's messages straight from the cloud, bypassing the screen, so tests can
     * check what an action changed on the server.
     */
    private fun cloudMessages() = runBlocking { LongSeHttp.getMessageList("IPC0001", null, 0, null, 1).await().data!!.list!! }

    @Test
    fun listsAlarmsOfTheDay() {
        val activity = openMessages()
        rowWithText(messages(activity), string(com.hs.http.R.string.move_event))
        rowWithText(messages(activity), string(com.hs.http.R.string.pet_event))
    }

    @Test
    fun typeFilterShowsOnlyChosenType() {
        val activity = openMessages()
        binding(activity).ivFilter.performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The type popup fills its list asynchronously; it offers four alarm types here.
        waitUntil("types") { pop.contentView.findViewById<RecyclerView>(R.id.rv_message_type).childCount == 4 }
        clickText(pop.contentView, string(com.hs.http.R.string.pet_event))
        pop.contentView.findViewById<View>(R.id.tv_message_filter_confirm).performClick()
        // Only the pet alarm matches the chosen type, so one row out of the two remains.
        waitUntil("one pet message") { messages(activity).childCount == 1 }
        rowWithText(messages(activity), string(com.hs.http.R.string.pet_event))
    }

    @Test
    fun readMarksAllMessagesReadOnCloud() {
        val activity = openMessages()
        // Edit mode must be on before the read and delete buttons act on the list.
        binding(activity).ivEdit.performClick()
        binding(activity).btnReadMessage.performClick()
        // The cloud is checked first, then each of the two rows loses its unread dot once the
        // screen updates.
        waitUntil("read on cloud") { cloudMessages().all { it.isRead } }
        waitUntil("dots gone") { (0 until 2).all { messages(activity).getChildAt(it).findViewById<View>(R.id.read_status).visibility == View.GONE } }
    }

    @Test
    fun deletesSelectedMessage() {
        val activity = openMessages()
        binding(activity).ivEdit.performClick()
        // In edit mode a row click selects it, so only the motion alarm is deleted.
        rowWithText(messages(activity), string(com.hs.http.R.string.move_event)).performClick()
        binding(activity).btnDeleteMessage.performClick()
        waitUntil("one left") { messages(activity).childCount == 1 }
        // The surviving cloud message has alarm type "4", the pet alarm, which confirms the right
        // one went.
        assertEquals(listOf("4"), cloudMessages().map { it.alarmType })
    }

    @Test
    fun earlierDayInCalendarShowsItsMessages() {
        val today = Calendar.getInstance()
        // Yesterday must fall in the current month for the cell arithmetic below; on the 1st the
        // test is skipped rather than failed.
        assumeTrue("needs an earlier day in this month", today.get(Calendar.DAY_OF_MONTH) > 1)
        val activity = openMessages()
        if (!binding(activity).calendarLayout.isExpand) binding(activity).tvMonth.performClick() // shows the whole month
        val calendar = binding(activity).calendarView
        // Row heights are zero until layout, and the touch coordinates below depend on them.
        waitUntil("month laid out") { (0 until calendar.childCount).all { calendar.getChildAt(it).height > 0 } }
        // the week row and column of yesterday, as the calendar lays the month out from Sunday
        val first = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // This is yesterday's zero-based index in a Sunday-first grid. For example, if the 1st is
        // a Wednesday (DAY_OF_WEEK 4, so offset 3) and today is the 10th, the cell is 3 + 10 - 2 =
        // 11: row 11 / 7 = 1, column 11 % 7 = 4, a Thursday.
        val cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + today.get(Calendar.DAY_OF_MONTH) - 2
        val row = calendar.getChildAt(cell / 7)
        // Places the tap at the horizontal centre of the column; with column 4 that is 4.5
        // sevenths of the row width.
        val x = (cell % 7 + 0.5f) * row.width / 7
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a tap on that day's cell at the
        // row's vertical middle.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, row.height / 2f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, row.height / 2f, 0))
        // Both seeded alarms appear in the current day's list, so the earlier day must show the
        // empty view and no rows.
        waitUntil("no messages that day") { binding(activity).tvEmpty.visibility == View.VISIBLE && messages(activity).childCount == 0 }
    }
}
