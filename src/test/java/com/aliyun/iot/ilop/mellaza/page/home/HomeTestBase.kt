package com.aliyun.iot.ilop.mellaza.page.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.bean.HsUserInfo
import com.hs.smart.view.HsCommonDialog
import com.xc.lvision.R
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * Tests of the home part: a user signed in on the cloud stand-in, devices bound to that user as after pairing,
 * and the main screen opened as StartFragment opens it after the sign-in check.
 */
// A phone's screen: BaseActivity sets the density to (screen width in px / 360) in whole steps, so on Robolectric's
// default 320 px wide screen every dp would be 0 px.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
abstract class HomeTestBase : AppTest() {

    lateinit var user: HsUserInfo

    @Before
    fun signInUser() {
        user = signInLooping() // a class may have replies delivered on the main thread
    }

    /** A device that reported itself to the cloud and bound itself to the user (the end of pairing). */
    fun bindDevice(id: String, model: String = "IPC", channels: Int = 0) {
        CloudStandIn.addDevice(id, model, channels)
        CloudStandIn.deviceBinds(id, user.userId, "token-$id")
    }

    /** MainActivity on the given tab (with a push's extras, as StartFragment passes them on), once the Devices tab shows [devices] rows. */
    fun startMain(devices: Int, tab: Int = 0, amId: String? = null, deviceId: String? = null): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.KEY_PAGE_INDEX, tab)
        amId?.let { intent.putExtra("am_id", it).putExtra("device_id", deviceId) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil("$devices devices listed") { deviceList(activity).adapter?.itemCount == devices && deviceList(activity).childCount == devices }
        return activity
    }

    /** Lets [ms] of the main looper's clock pass, for what the app posts with a delay (the clock stands still otherwise). */
    fun elapse(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun deviceList(activity: Activity): RecyclerView = activity.findViewById(R.id.deviceRecyclerView)

    /** A view of the Devices tab row of the device. */
    fun <T : View> rowView(activity: Activity, deviceId: String, viewId: Int): T {
        val list = deviceList(activity)
        val index = (list.adapter as HomeDeviceListAdapter).getData().indexOfFirst { it.deviceId == deviceId }
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(viewId)
    }

    /** The next screen the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The first added fragment of the class, at any depth of the activity's fragments. */
    fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T? {
        fun find(fragments: List<Fragment>): T? {
            for (f in fragments) {
                if (type.isInstance(f) && f.isAdded) return type.cast(f)
                find(f.childFragmentManager.fragments)?.let { return it }
            }
            return null
        }
        return find(activity.supportFragmentManager.fragments)
    }

    /** The common dialog (HsCommonDialog) showing on the activity or in one of its fragments. */
    fun commonDialog(activity: FragmentActivity): HsCommonDialog? = fragment(activity, HsCommonDialog::class.java)

    /** The pull-to-refresh layout around a list. */
    fun refreshLayoutOf(view: View): SwipeRefreshLayout {
        var v: View = view
        while (v !is SwipeRefreshLayout) v = v.parent as View
        return v
    }

    fun DialogFragment.click(viewId: Int) = requireDialog().findViewById<View>(viewId).performClick()

    /** The shown view under [root] whose text is [text], or null. */
    fun findText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the shown view under [root] whose text is [text]. */
    fun clickText(root: View, text: String) {
        val view = findText(root, text)
        assertNotNull("no view shows \"$text\"", view)
        view!!.performClick()
    }

    /** The row (child) of a list that shows [text]. */
    fun rowWithText(list: RecyclerView, text: String): View {
        fun shows(v: View): Boolean = v is TextView && v.text.toString() == text ||
                v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it) }
    }

    /** Pulls the list down, as SwipeRefreshLayout reports it to its listener. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        field.isAccessible = true
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
