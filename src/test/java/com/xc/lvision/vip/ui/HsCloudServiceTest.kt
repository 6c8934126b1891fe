/*
 * Drives the cloud storage screens of HsCloudServiceActivity under Robolectric against the
 * CloudStandIn backend. Before each test the account signs in, owns camera CAM0001 and has its
 * device list cached. Each test then starts the activity through
 * ActivityJumpUtil.startCloudService with a route string: "2", "3" and "4" land on my service, the
 * plan list and the config page, going by the destinations the tests wait for. open must run
 * first, because it sets controller, which the helpers page, view and at read through the
 * activity. Results are checked on the navigation destination, the views of the shown page, or
 * orders and devices read back through LongSeHttp.
 */
package com.xc.lvision.vip.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.hs.http.LongSeHttp
import com.hs.smart.bean.cloud.HsUnsupportedDevice
import com.hs.smart.dialog.HsMenuListDialog
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.CloudServiceRedemptionCodeDialog
import com.xc.lvision.vip.R
import com.xc.sv360.vip.version2.HsUnSupportDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn

/** The cloud storage service screens (HsCloudServiceActivity and its nav graph), started by their route. */
class HsCloudServiceTest : AppTest() {

    /**
     * Id of the signed-in account, which every camera added in this class is bound to.
     */
    private lateinit var userId: String
    /**
     * Set by each open call. After recreate, controller.get() returns a new activity, so
     * recreation tests must read pages from that one, not from the activity open returned.
     */
    private lateinit var controller: ActivityController<HsCloudServiceActivity>

    @Before
    fun ownCamera() {
        // The !! fails the setup if signIn comes back without a user id.
        userId = signIn().userId!!
        CloudStandIn.addDevice("CAM0001", "IPC", 0)
        CloudStandIn.deviceBinds("CAM0001", userId, "token")
        // the device list as the home screen caches it
        DeviceCaches.getInstance().updateDeviceList(runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!! })
    }

    /**
     * Pops the next started intent from the application shadow's queue, so each intent can be
     * taken only once.
     */
    private fun nextActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * configId defaults to -1 for routes that need no order. The config route gets the claimed
     * order's cso_id as an Int.
     */
    private fun open(intent: String, configId: Int = -1): HsCloudServiceActivity {
        // Under Robolectric this only records the started intent. The activity is then built from
        // that intent, and setup runs it up to resumed.
        ActivityJumpUtil.startCloudService(configId, null, intent, "0")
        controller = Robolectric.buildActivity(HsCloudServiceActivity::class.java, nextActivity()).setup()
        return controller.get()
    }

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the destination on
     * screen. The !! throws if the host shows none yet.
     */
    private fun HsCloudServiceActivity.page(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Waits until the nav controller's current destination has this id. A null controller or
     * destination counts as not there yet.
     */
    private fun HsCloudServiceActivity.at(id: Int) =
        waitUntil("destination $id") { mNavigationController?.currentDestination?.id == id }

    /**
     * Ids are looked up only inside the page now shown, so a view of a page left behind is not
     * found.
     */
    private fun <T : View> HsCloudServiceActivity.view(id: Int): T = page().requireView().findViewById(id)

    /** The row at [pos] of a list, laid out first. */
    private fun row(list: RecyclerView, pos: Int): View {
        // The wait needs more than pos items, because pos is zero-based: row 1 needs two.
        waitUntil("row $pos") { (list.adapter?.itemCount ?: 0) > pos }
        // A spec of 0 is UNSPECIFIED, which lets the list size its content before the fixed 1080
        // by 4000 layout binds the holders.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The !! throws when pos lies below the laid-out 4000 pixels.
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Scrolls [list], laid out two rows tall, to its end a little at a time, handing over each row in view on the way. */
    private fun scrollThrough(list: RecyclerView, each: (View) -> Unit) {
        waitUntil("rows") { (list.adapter?.itemCount ?: 0) > 0 }
        fun layOut(h: Int) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, h)
        }
        // A first layout 300 pixels tall makes a child exist whose height can be read.
        layOut(300)
        // Shrinks the list to at most two rows so that scrolling recycles holders. For example,
        // rows 100 pixels tall give a 200-pixel list.
        layOut(minOf(300, 2 * list.getChildAt(0).height))
        // Rows are handed over on every 60-pixel step, so one row can be handed over several
        // times. Callers must tolerate repeats.
        do {
            for (i in 0 until list.childCount) each(list.getChildAt(i))
            // more is read before the scroll, so the loop still hands over the rows shown at the
            // very end, then stops.
            val more = list.canScrollVertically(1)
            list.scrollBy(0, 60)
        } while (more)
    }

    /**
     * Adds cameras CAM0101 to CAM010n, bound to this account, and caches them with the rest.
     */
    private fun cameras(n: Int) {
        for (i in 1..n) {
            CloudStandIn.addDevice("CAM010$i", "IPC", 0)
            CloudStandIn.deviceBinds("CAM010$i", userId, "token")
        }
        cacheDevices()
    }

    /** The device list as the home screen caches it, NVRs with their channels. */
    private fun cacheDevices() = DeviceCaches.getInstance().updateDeviceList(runBlocking {
        // Non-NVR entries pass through unchanged. Each NVR is fetched again by its id, and that
        // answer is cached in its place.
        LongSeHttp.getDeviceList(1, 100).await().data!!.map { if (it.isNvr()) LongSeHttp.getDeviceById(it.getDeviceId()).await().data!! else it }
    })

    /** Taps the device shown on the plan list: the picker of the devices for the plans opens. */
    private fun devicePicker(a: HsCloudServiceActivity): HsSelectDeviceDialog {
        // Opens the picker by clicking the device strip on the plan page.
        a.view<View>(R.id.cloudDeviceInfoLayout).performClick()
        waitUntil { true }
        // first() throws if the picker was not added to the page's child fragment manager.
        return a.page().childFragmentManager.fragments.filterIsInstance<HsSelectDeviceDialog>().first()
    }

    /**
     * Every cloud order of the account as the backend reports it; a null list becomes empty.
     */
    private fun orders() = runBlocking { LongSeHttp.getMyCloudOrder().await().data!!.list.orEmpty() }

    private fun claimFree(): String = runBlocking {
        // Claims the free service on the backend.
        LongSeHttp.getFreeService().await()
        // Returns the id of the first order listed. Callers claim before making any other order.
        orders().first().cso_id
    }

    /** Waits for the one free trial offer on the plan list and takes it. */
    private fun claimOfferedTrial(a: HsCloudServiceActivity) {
        var dialog: DialogFragment? = null
        // singleOrNull gives null for zero offers or for two, so a doubled offer keeps the wait
        // going. The offer also needs its view created before the click below can find the button.
        waitUntil("free trial offer") {
            dialog = a.page().childFragmentManager.fragments.filterIsInstance<HsGetServiceFreeDialog>().singleOrNull()
            dialog?.view != null
        }
        // The offer's take button.
        dialog!!.requireView().findViewById<View>(R.id.textView14).performClick()
    }

    @Test
    fun introOpensTheServiceAgreement() {
        // Opens route "1".
        val a = open("1")
        a.view<View>(R.id.containerCloudServicePurchaseNote).performClick()
        var web: Intent? = null
        // The Elvis operator keeps the intent once it has been popped, since nextActivity consumes
        // it.
        waitUntil("agreement page") { web = web ?: nextActivity(); web != null }
        assertTrue(web!!.getStringExtra("url")!!.contains("consumer-cloud-storage-agreement"))
    }

    @Test
    fun planListShowsTheCloudsPlansAndOpensOrderAndPay() {
        // Opens the plan list at route "3".
        val a = open("3")
        a.at(R.id.hsCloudServicePlanListFragment)
        row(a.view(R.id.recyclerViewPackage), 0)
        // The first plan as the backend serves it.
        assertEquals("$2.99", a.view<TextView>(R.id.payDiscountPrice).text.toString())
        // On this page the button with this id moves on to order and pay.
        a.view<View>(R.id.mineServiceExpand).performClick()
        a.at(R.id.hsCloudServiceOrderPayFragment)
    }

    @Test
    fun googlePlayAnswersUnpaidAndNoOrderIsPaid() {
        // The first pay method row is laid out but not tapped, so the default method is used.
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        a.view<View>(R.id.mineServiceExpand).performClick()
        a.at(R.id.hsCloudServiceOrderPayFragment)
        // The pay page shows the price without the currency sign that the plan list adds.
        waitUntil("package info") { a.view<TextView>(R.id.payPrice).text.toString() == "2.99" }
        row(a.view(R.id.payMethodRecycler), 0)
        a.view<CheckBox>(R.id.payProtocol).isChecked = true
        a.view<View>(R.id.mineServiceExpand).performClick()
        waitUntil { true }
        // The page stays on order and pay after the pay button.
        assertEquals(R.id.hsCloudServiceOrderPayFragment, a.mNavigationController?.currentDestination?.id)
        // No order may reach status 3 or 5.
        assertTrue(orders().none { it.status == 3 || it.status == 5 })
    }

    @Test
    fun payPalPageLeftUnpaidLeadsToMyOrders() {
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        a.view<View>(R.id.mineServiceExpand).performClick()
        a.at(R.id.hsCloudServiceOrderPayFragment)
        // Row 1 of the pay methods is tapped here, leading to the PayPal page below.
        row(a.view(R.id.payMethodRecycler), 1).performClick()
        a.view<CheckBox>(R.id.payProtocol).isChecked = true
        a.view<View>(R.id.mineServiceExpand).performClick()
        val web = shadowOf(a).nextStartedActivityForResult
        // The PayPal page gets a url carrying the plan's csp_id 101.
        assertTrue(web.intent.getStringExtra("url")!!.contains("paypal-v3?csp_id=101"))
        // A cancelled result from that page sends the user to my orders.
        shadowOf(a).receiveResult(web.intent, Activity.RESULT_CANCELED, null)
        a.at(R.id.hsMineOrderFragment)
    }

    @Test
    fun payPalPageReportingAPaidOrderShowsTheResult() {
        // An order is claimed first, so the result below can name a real cso_id.
        val csoId = claimFree()
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        a.view<View>(R.id.mineServiceExpand).performClick()
        a.at(R.id.hsCloudServiceOrderPayFragment)
        row(a.view(R.id.payMethodRecycler), 1).performClick()
        a.view<CheckBox>(R.id.payProtocol).isChecked = true
        a.view<View>(R.id.mineServiceExpand).performClick()
        val web = shadowOf(a).nextStartedActivityForResult
        // Answers with result code 10089 and the order id under cloud_config_id, which leads to
        // the pay result page with success.
        shadowOf(a).receiveResult(web.intent, 10089, Intent().putExtra("cloud_config_id", csoId))
        a.at(R.id.hsCloudServicePayResultFragment)
        assertEquals(a.getString(R.string.bug_success), a.view<TextView>(R.id.payResultTv).text.toString())
        // The second result button leads on to my orders.
        a.view<View>(R.id.payResultBtn2).performClick()
        a.at(R.id.hsMineOrderFragment)
    }

    @Test
    fun freeTrialIsClaimedFromThePlanList() {
        val a = open("3")
        claimOfferedTrial(a)
        a.at(R.id.hsMyCloudServiceFragment)
        // One row on my service after the trial.
        waitUntil("the free order") { (a.view<RecyclerView>(R.id.mineServiceList).adapter?.itemCount ?: 0) == 1 }
        // The backend holds exactly one order, the trial.
        assertEquals(1, orders().size)
    }

    /** The screen is recreated (say, rotated) while the free trial is offered: the offer, which came with its plan and callback, closes and is made again. */
    @Test
    fun freeTrialOfferClosesWhenTheScreenIsRecreatedAndIsMadeAgain() {
        val a = open("3")
        // Waits only until the offer is added, not until its view exists.
        waitUntil("free trial offer") { a.page().childFragmentManager.fragments.any { it is HsGetServiceFreeDialog } }
        controller.recreate()
        val b = controller.get()
        // The offer is taken on the recreated activity b. The old activity a is no longer used.
        claimOfferedTrial(b)
        b.at(R.id.hsMyCloudServiceFragment)
        // One order means the trial was claimed once, not once per offer.
        assertEquals(1, orders().size)
    }

    @Test
    fun myServiceListsTheOrdersInForce() {
        // Claimed before opening, so my service has an order to list.
        claimFree()
        val a = open("2")
        a.at(R.id.hsMyCloudServiceFragment)
        row(a.view(R.id.mineServiceList), 0)
        // The empty note is hidden once a row exists.
        assertEquals(View.GONE, a.view<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun configSetsThePaidOrderOnTheCamera() {
        val csoId = claimFree()
        val a = open("4", csoId.toInt())
        a.at(R.id.hsCloudConfigFragment)
        // Ticks the only camera, CAM0001, for the claimed order.
        row(a.view(R.id.cloudConfigList), 0).findViewById<View>(R.id.checkboxDev).performClick()
        a.view<View>(R.id.cloudConfigSave).performClick()
        // Leaving the config page marks the save as done.
        waitUntil("saved") { a.mNavigationController?.currentDestination?.id != R.id.hsCloudConfigFragment }
        val camera = runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!! }.first()
        // The first device of the backend list is CAM0001, the only one bound in this test.
        assertEquals(1, camera.use_cloud_storage)
    }

    @Test
    fun redeemCodeRefusedShowsTheCloudsMessage() {
        val a = open("2")
        a.at(R.id.hsMyCloudServiceFragment)
        refusedRedeemCode(a)
    }

    @Test
    fun myServiceStillAnswersAfterComingBackFromMyOrders() {
        val a = myOrders()
        // The back arrow of my orders' title bar leads back to my service.
        a.view<View>(R.id.cloudOrderTitle).findViewById<View>(R.id.left_img).performClick()
        a.at(R.id.hsMyCloudServiceFragment)
        refusedRedeemCode(a)
    }

    private fun refusedRedeemCode(a: HsCloudServiceActivity) {
        // The right icon of my service's title bar opens a popup menu: row 0 leads to my orders,
        // row 1 to the redeem code dialog.
        a.view<View>(R.id.cloudMineServiceTitle).findViewById<View>(R.id.right_img).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        row(menu.findViewById(R.id.popRecyclerView), 1).performClick()
        waitUntil { true }
        val dialog = a.page().childFragmentManager.fragments.filterIsInstance<CloudServiceRedemptionCodeDialog>().first().requireView()
        dialog.findViewById<EditText>(R.id.tv_edit).setText("ABCD1234EFGH5678")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // Passes only when the dialog shows the backend's refusal text word for word.
        waitUntil("refusal") { dialog.findViewById<TextView>(R.id.tvError).text.toString() == "The redeem code is invalid" }
    }

    /** An unpaid WeChat order, as the app makes one on a China build (pay-order-by-we-chat). */
    private fun unpaidWeChatOrder(): String =
        runBlocking { LongSeHttp.getCloudWechatOrder("101", null, null, null).await().data!!.cso_id!! }

    private fun myOrders(): HsCloudServiceActivity {
        // Opens my service at route "2".
        val a = open("2")
        a.at(R.id.hsMyCloudServiceFragment)
        a.view<View>(R.id.cloudMineServiceTitle).findViewById<View>(R.id.right_img).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        row(menu.findViewById(R.id.popRecyclerView), 0).performClick()
        a.at(R.id.hsMineOrderFragment)
        return a
    }

    @Test
    fun myOrdersFilterByStatus() {
        claimFree()
        // Two orders: the claimed trial and an unpaid WeChat order.
        unpaidWeChatOrder()
        val a = myOrders()
        val list = a.view<RecyclerView>(R.id.myOrderRv)
        waitUntil("all orders") { list.adapter?.itemCount == 2 }
        a.view<View>(R.id.myOrderPayment).performClick()
        // The awaiting-payment tab keeps only one of the two, the unpaid order.
        waitUntil("orders awaiting payment") { list.adapter?.itemCount == 1 }
        a.view<View>(R.id.myOrderFinish).performClick()
        // The finished tab shows neither of them.
        waitUntil("finished orders") { list.adapter?.itemCount == 0 }
    }

    @Test
    fun weChatNotInstalledLeavesTheOrderUnpaid() {
        val csoId = unpaidWeChatOrder()
        val a = myOrders()
        // The unpaid order is the only row; its button reopens order and pay for it.
        row(a.view(R.id.myOrderRv), 0).findViewById<View>(R.id.orderCtrlBtn).performClick()
        a.at(R.id.hsCloudServiceOrderPayFragment)
        waitUntil("package info") { a.view<TextView>(R.id.payPrice).text.toString() == "2.99" }
        a.view<CheckBox>(R.id.payProtocol).isChecked = true
        // No pay method row is tapped; the order brings its own method.
        a.view<View>(R.id.mineServiceExpand).performClick()
        waitUntil { true }
        // Pausing and resuming the activity stands for coming back from the WeChat attempt.
        controller.pause().resume() // back from the WeChat attempt
        waitUntil("message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(a.getString(R.string.hs_cloud_order_pay_failed), ShadowToast.getTextOfLatestToast())
        // The order keeps status 1, the status it had when created.
        assertEquals(1, orders().single { it.cso_id == csoId }.status)
    }

    private fun secondCamera() {
        CloudStandIn.addDevice("CAM0002", "IPC", 0)
        CloudStandIn.deviceBinds("CAM0002", userId, "token")
        // Recaches the device list so that the plan list and the picker see both cameras.
        DeviceCaches.getInstance().updateDeviceList(runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!! })
    }

    @Test
    fun anotherCameraIsPickedForThePlans() {
        secondCamera()
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        // Either camera may be shown first.
        val shown = a.view<TextView>(R.id.cloudDeviceId).text.toString()
        val picker = devicePicker(a).requireView()
        // Row 1 of the picker is tapped.
        row(picker.findViewById(R.id.selectDeviceList), 1).performClick()
        waitUntil("the other camera") { a.view<TextView>(R.id.cloudDeviceId).text.toString() != shown }
        // Comparing sets holds whichever camera was shown first.
        assertEquals(setOf("ID:CAM0001", "ID:CAM0002"), setOf(shown, a.view<TextView>(R.id.cloudDeviceId).text.toString()))
    }

    /** The screen is recreated (say, rotated) while the device picker is open: the picker, which came with its list and listener, closes. */
    @Test
    fun devicePickerClosesWhenTheScreenIsRecreated() {
        secondCamera()
        claimFree() // no free trial offered over the plans
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        devicePicker(a)
        controller.recreate()
        waitUntil { true }
        // Reads the page of the recreated activity, not of a.
        assertTrue(controller.get().page().childFragmentManager.fragments.none { it is HsSelectDeviceDialog })
    }

    /** The same while the days menu of a ticked camera is open: the menu closes. */
    @Test
    fun daysMenuClosesWhenTheScreenIsRecreated() {
        // The config page for the claimed order.
        val a = open("4", claimFree().toInt())
        a.at(R.id.hsCloudConfigFragment)
        val camera = row(a.view(R.id.cloudConfigList), 0)
        camera.findViewById<View>(R.id.checkboxDev).performClick()
        // A camera's days button opens its menu only once the camera is ticked.
        camera.findViewById<View>(R.id.cloudConfigDays).performClick()
        waitUntil("days menu") { a.page().childFragmentManager.fragments.any { it is HsMenuListDialog } }
        controller.recreate()
        waitUntil { true }
        assertTrue(controller.get().page().childFragmentManager.fragments.none { it is HsMenuListDialog })
    }

    /** The same while the list of devices a plan does not support is open: the list closes. */
    @Test
    fun unsupportedDevicesCloseWhenTheScreenIsRecreated() {
        claimFree() // no free trial offered over the plans
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        // Shows the dialog directly on the page with one unsupported camera.
        HsUnSupportDialog(listOf(HsUnsupportedDevice("CAM0001", "IPC", "Door"))).show(a.page().childFragmentManager, "")
        waitUntil { true }
        controller.recreate()
        waitUntil { true }
        // Reads the page of the recreated activity, not of a.
        assertTrue(controller.get().page().childFragmentManager.fragments.none { it is HsUnSupportDialog })
    }

    @Test
    fun configRefusesMoreDevicesThanThePlanCovers() {
        secondCamera()
        // The free order covers one device.
        val a = open("4", claimFree().toInt())
        a.at(R.id.hsCloudConfigFragment)
        val list = a.view<RecyclerView>(R.id.cloudConfigList)
        row(list, 0).findViewById<View>(R.id.checkboxDev).performClick()
        val second = row(list, 1).findViewById<CheckBox>(R.id.checkboxDev)
        second.performClick()
        waitUntil { true }
        // The second box is unticked again.
        assertFalse(second.isChecked)
        // The toast names the plan's limit of 1.
        assertEquals(String.format(a.getString(R.string.hs_cloud_maximum_support_android), "1"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun planListKeepsTheNvrChannelsTheCloudDoesNotRecord() {
        // An NVR with two channels.
        CloudStandIn.addDevice("NVR0001", "NVR", 2)
        CloudStandIn.deviceBinds("NVR0001", userId, "token")
        val devices = runBlocking { LongSeHttp.getDeviceList(1, 100).await().data!! }
        val nvr = devices.first { it.isNvr() }
        // the channels as the home screen loads them; the second one the cloud does not record
        nvr.setIPCList(runBlocking { LongSeHttp.getHubIpcList(listOf("NVR0001")).await().data!!.first().channel_list!! })
        // Marks channel index 1 as not recorded by the cloud.
        nvr.getDeviceList()[1].can_use_cloud_storage = 0
        DeviceCaches.getInstance().updateDeviceList(devices)
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        // The plan list leaves both channels in the cached NVR.
        assertEquals(2, DeviceCaches.getInstance().getDeviceBeanByDeviceId("NVR0001").getDeviceList().size)
    }

    @Test
    fun freeTrialIsOfferedOnlyOnce() {
        // Claimed before opening, so the trial is not offered again.
        claimFree()
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        // Waits 1.5 seconds of wall-clock time, since the absence of the offer cannot be waited
        // for.
        val end = System.currentTimeMillis() + 1500 // the free check's answer has come by then
        waitUntil { System.currentTimeMillis() > end }
        assertTrue(a.page().childFragmentManager.fragments.none { it is HsGetServiceFreeDialog })
    }

    @Test
    fun configRowsScrolledIntoViewTickOnlyTheTickedCamera() {
        // Seven cameras plus CAM0001 give eight rows, more than the two-row list shows, so holders
        // get recycled.
        cameras(7)
        val a = open("4", claimFree().toInt())
        a.at(R.id.hsCloudConfigFragment)
        val list = a.view<RecyclerView>(R.id.cloudConfigList)
        var ticked: String? = null
        scrollThrough(list) { row ->
            val id = row.findViewById<TextView>(R.id.cloudDeviceId).text.toString()
            // Only the first row seen is ticked; ticked then holds its id.
            if (ticked == null) {
                row.findViewById<View>(R.id.checkboxDev).performClick()
                ticked = id
            }
            // Each row handed over, recycled ones included, must be checked only if it is the
            // ticked camera; the id is the failure message.
            assertEquals(id, id == ticked, row.findViewById<CheckBox>(R.id.checkboxDev).isChecked)
        }
    }

    @Test
    fun pickerNvrRowScrolledIntoViewPicksNoCamera() {
        // Five cameras, CAM0001 and an NVR.
        cameras(5)
        CloudStandIn.addDevice("NVR0001", "NVR", 2)
        CloudStandIn.deviceBinds("NVR0001", userId, "token")
        cacheDevices()
        val a = open("3")
        row(a.view(R.id.recyclerViewPackage), 0)
        val shown = a.view<TextView>(R.id.cloudDeviceId).text.toString()
        val picker = devicePicker(a)
        var tapped = false
        scrollThrough(picker.requireView().findViewById(R.id.selectDeviceList)) { row ->
            if (!tapped && row.findViewById<View>(R.id.deviceItemIpcList).visibility == View.VISIBLE) {
                row.performClick()
                tapped = true
            }
        }
        assertTrue(tapped)
        waitUntil { true }
        // Tapping the NVR row leaves the picker open and changes no camera.
        assertTrue(picker.isAdded)
        assertEquals(shown, a.view<TextView>(R.id.cloudDeviceId).text.toString())
    }
}
