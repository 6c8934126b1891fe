/*
 * Builds an in-app test console: a vertical RecyclerView lists InnerFunctionBean entries, each
 * pairing a label with an action lambda handed to InnerConfigAdapter. Above the list, switches
 * mirror the notification, battery whitelist and overlay permission state, and request those
 * permissions when changed. Actions open test screens through the navigation controller or
 * explicit intents, log cached devices and database rows, run network calls in lifecycleScope, and
 * toggle the resource locale. Purchase tests chain a package popup that stores
 * mCurrentSelectPackage into a device popup, and then send both as JSON to the
 * ThirdPartyPayBusiness that initView creates last and onDestroy detaches.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.PowerManager
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.control.IPaymentUI
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.aliyun.iot.ilop.mellaza.control.ThirdPartyPayBusiness
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRSurveillanceActivity
import com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2
import com.aliyun.iot.ilop.mellaza.ui.AddUserActivity
import com.aliyun.iot.ilop.mellaza.ui.DeviceRecoveryActivity
import com.aliyun.iot.ilop.mellaza.ui.ModyfyRoomAndNicknameActivity
import com.aliyun.iot.ilop.mellaza.ui.NVRChannelSettingsActivity
import com.aliyun.iot.ilop.mellaza.ui.SaveDeviceSnQrCodeActivity
import com.aliyun.iot.ilop.mellaza.ui.TimeSynchronizationActivity
import com.aliyun.iot.ilop.mellaza.utils.NotificationUtil
import com.android.billingclient.api.Purchase
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.mellaza.longsevideo.ui.HSLiveActivity
import com.hs.http.LongSeHttp
import com.hs.http.NetCall
import com.hs.smart.base.BaseFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.param.LongSeCloudPackageParam
import com.hs.smart.bean.response.GooglePayItem
import com.hs.smart.db.HsDBUtil
import com.hs.smart.log.LogUtils
import com.hs.smart.util.AppLocaleUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.PowerUtil
import com.hs.smart.util.SharePreferenceManager
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.VideoTypeChoosePopup
import com.xc.lvision.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * Implements IPaymentUI so the fragment itself can be passed to ThirdPartyPayBusiness in
 * initThirdPayBusiness.
 */
class InnerConfigFragment : BaseFragment(), IPaymentUI {

    /**
     * Null until the end of initView; every use below is a safe call, so purchase actions do
     * nothing while it is unset.
     */
    private var mThirdPayBusiness: ThirdPartyPayBusiness? = null

    /**
     * Product ids offered by showPackageSelectDialog; the popup's click index indexes this list
     * directly, so the order on screen is the order written here.
     */
    val mPackageList = listOf(
        "google_iap_test_1",
        "addx_cloud_storage_base_one_month",
        "longse_alarm_detection_seven_day_cyclic_storage_one_month",
        "longse_cellular_3gb_month"
    )

    /**
     * Starts at the first id and changes only when a package is picked in showPackageSelectDialog;
     * startGoogleIAP reads it, so a purchase uses the latest pick or this default.
     */
    private var mCurrentSelectPackage = mPackageList[0]

    /**
     * Custom contract for the overlay permission settings screen: the intent is scoped to this
     * app's package, and parseResult ignores the result code and rereads the actual permission to
     * set the canDrawOverlays switch.
     */
    private val mRequestDrawOverlays = registerForActivityResult(
        object : ActivityResultContract<Unit, Unit>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                return Intent(
                    android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )
            }

            override fun parseResult(resultCode: Int, intent: Intent?) {
                LogUtils.d("parseResult -> invoke")
                rootView.findViewById<SwitchMaterial>(R.id.canDrawOverlays).isChecked =
                    PermissionUtil.canDrawOverlays(requireContext())
            }
        },
        ActivityResultCallback<Unit> {
            LogUtils.d("ActivityResultCallback -> invoke")
        }
    )

    /**
     * Launcher for one runtime permission request; its callback only logs whether the permission
     * was granted.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            LogUtils.d("获取Android13通知权限 $isGranted")
        }


    override fun getLayoutId(): Int {
        return R.layout.fragment_inner_config
    }

    override fun initView() {
        rootView.findViewById<TextInputEditText>(R.id.password_input_box).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // As soon as the typed text contains the sequence 666 anywhere, the input box is
            // hidden; for example, typing 1666 hides it on the fourth character.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (text.contains("666")) {
                    rootView.findViewById<TextInputEditText>(R.id.password_input_box).visibility =
                        View.GONE
                }
            }

        })

        // Each switch gets its checked state from the system before its listener is attached, so
        // setting isChecked here does not trigger a request.
        val notificationSwitch = rootView.findViewById<SwitchMaterial>(R.id.notificationPermissionSW)
        notificationSwitch.apply {
            isChecked = NotificationUtil.isNotifyEnabled(requireActivity())
            // Only switching on opens the notification settings; switching off does nothing, and
            // the switch is not reread afterwards.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked)
                    NotificationUtil.navigateToNofify(requireActivity())
            }
        }
        val batteryWhiteListSwitch = rootView.findViewById<SwitchMaterial>(R.id.batteryWhiteListSW)
        batteryWhiteListSwitch.isChecked = PowerUtil.inBatteryWhiteList(requireActivity())
        // Same rule as above: only the on position calls PowerUtil.requestBatteryWhiteList.
        batteryWhiteListSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                PowerUtil.requestBatteryWhiteList(requireActivity())
        }

        val drawOverlaysSwitch = rootView.findViewById<SwitchMaterial>(R.id.canDrawOverlays)
        drawOverlaysSwitch.isChecked = PermissionUtil.canDrawOverlays(requireContext())
        // Unlike the two switches above, any change, on or off, calls requestDrawOverlays;
        // onActivityResult and the overlay contract set the switch back to the real permission
        // state.
        drawOverlaysSwitch.setOnCheckedChangeListener { _, _ ->
            PermissionUtil.requestDrawOverlays(requireContext())
        }

        val mRv = rootView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Inside apply the RecyclerView is the implicit receiver, so adapter, layoutManager and
        // the postDelayed calls in the actions below all act on this list view.
        mRv.apply {
            // The lambdas are only built here, not run, so they can use mThirdPayBusiness even
            // though it is assigned after this list; their order is the list order.
            val functionList = listOf(
                InnerFunctionBean("TestBasePlayView") {
                    findNavController().navigate(R.id.testBasePlayerView)
                },
                InnerFunctionBean(
                    "GetDeviceListV2"
                ) {
                    getDeviceListV2()
                },
                InnerFunctionBean(
                    "TestMultiplePlayerView"
                ) {
                    findNavController().navigate(R.id.testMultiplePlayerViewFragment)
                },

                InnerFunctionBean(
                    "SpannedGridLayoutManager"
                ) {

                    findNavController().navigate(R.id.spannedGridLayoutManagerTestFragment)

                },
                InnerFunctionBean(
                    "TestGson"
                ) {
                    // Takes the first cached device by index and logs it as JSON.
                    val data = DeviceCaches.getInstance().mDeviceBeans[0]
                    data.device_list.forEach {
                    }
                    LogUtils.d(GsonUtil.objToJson(data))
                },
                InnerFunctionBean(
                    "UserInfoList",
                ) {
                    // The database query runs in lifecycleScope, which ties the coroutine to the
                    // fragment's lifecycle; a null DAO logs a null count and skips the per-row
                    // logging.
                    lifecycleScope.launch {
                        val list = HsDBUtil.getMyUserInfoDao()?.getAll()
                        LogUtils.d("查询到数据库用户信息数据：${list?.size} 条")
                        list?.onEach {
                            LogUtils.d("查询到数据库用户信息数据:$it")
                        }
                    }
                },
                InnerFunctionBean(
                    "ModifyName",
                ) {
                    val deviceBeans = DeviceCaches.getInstance().mDeviceBeans
                    // The first cached device is the one passed to the rename screen.
                    val firstDevice = deviceBeans.first()
                    ModyfyRoomAndNicknameActivity.start(requireContext(), firstDevice)
                },

                InnerFunctionBean(
                    "MediaToolTest",
                ) {
                    // Media storage is queried on Dispatchers.IO, away from the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val list = HsMediaTool.queryMediaResources(requireActivity())
                        LogUtils.d("查询结果size：${list.size}")
                        // Keeps at most the last ten characters of the user id: for length 14,
                        // leftIndex is 4 and substring(4, 14) is kept; for length 7, 7 - 10 is
                        // clamped to 0, so the whole id is kept.
                        val userId = LoginHandler.getUserId().run {
                            val length = this.length
                            val rightIndex = length
                            val leftIndex = (length - 10).let {
                                if (it < 0) 0 else it
                            }
                            this.substring(leftIndex, rightIndex)
                        }
                        list.forEach { resouce ->
                            resouce.filename.split(".").run {
                                if (this.size == 4) {
                                    val versionName = this[1]
                                    val user = this[0] // userid
                                    if (user == userId) {
                                        LogUtils.d("$resouce")
                                    }
                                }
                            }
                        }
                    }
                },
                InnerFunctionBean(
                    "crashlytics",
                ) {
                    // Enables Crashlytics data collection at runtime; the next entry throws an
                    // uncaught RuntimeException from its click handler.
                    Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
                },
                InnerFunctionBean(
                    "Test Crash",
                ) {
                    throw java.lang.RuntimeException("Test Crash")
                },
                InnerFunctionBean(
                    "HSLiveActivity",
                ) {
                    val intent = Intent(requireActivity(), HSLiveActivity::class.java)
                    // Sends a freshly constructed LongSeDevice under the device extra, not an
                    // entry from DeviceCaches.
                    intent.putExtra("device", LongSeDevice())
                    startActivity(intent)

                },
                InnerFunctionBean(
                    "askNotificationPermission",
                ) {
                },
                InnerFunctionBean(
                    "testQuickConversationBtn",
                ) {
                    findNavController().navigate(R.id.testQuickConversationConfigFragment)
                },
                InnerFunctionBean(
                    "testDiff",
                ) {
                    findNavController().navigate(R.id.testDiffUtilFragment)
                },
                InnerFunctionBean("testNotification") {

                    // postDelayed runs on the list view and shows the notification after 2 * 1000
                    // = 2000 ms, using the application context and a fixed id.
                    postDelayed({
                        NotificationUtil.showNotification(HSApplication.getInstance(), "KeySpeakService", 5643127, "iotId")
                    }, 2 * 1000L)
                },
                InnerFunctionBean("testWakeup") {
                    LogUtils.d("----test wake up----")

                    // After 3 * 1000 = 3000 ms, a screen-bright wake lock with
                    // ACQUIRE_CAUSES_WAKEUP is acquired with a 5000 ms timeout and then released
                    // on the next line, without waiting for the timeout.
                    postDelayed({
                        val wm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                        val SCREEN_BRIGHT_WAKE_LOCK = PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        val ACQUIRE_CAUSES_WAKEUP = PowerManager.ACQUIRE_CAUSES_WAKEUP
                        val newWakeLock = wm.newWakeLock(SCREEN_BRIGHT_WAKE_LOCK or ACQUIRE_CAUSES_WAKEUP, "longse:notification")
                        newWakeLock.acquire(5000L);
                        newWakeLock.release()
                        LogUtils.d("----newWakeLock.acquire(5000)----")
                    }, 3 * 1000L)

                },
                InnerFunctionBean(
                    "getFCMToken",
                ) {
                },
                InnerFunctionBean(
                    "setLangApp",
                ) {
                    // Passes the application Resources, while setLangAct below passes this
                    // fragment's Resources; both go through updateLang and share the same mLocale
                    // toggle.
                    updateLang(HSApplication.getInstance().resources)
                },
                InnerFunctionBean(
                    "setLangAct",
                ) {
                    updateLang(this@InnerConfigFragment.resources)
                },
                InnerFunctionBean("testQrCode") {
                    SaveDeviceSnQrCodeActivity.start(requireContext(), "1200000000207 ")
                },
                InnerFunctionBean(
                    "test_time_change",
                ) {
                    startActivity(Intent(this@InnerConfigFragment.context, TimeSynchronizationActivity::class.java))
                },
                InnerFunctionBean(
                    "test_add_user",
                ) {
                    startActivity(Intent(this@InnerConfigFragment.context, AddUserActivity::class.java))
                },
                InnerFunctionBean(
                    "surveillance",
                ) {
                    startActivity(Intent(this@InnerConfigFragment.context, NVRSurveillanceActivity::class.java))
                },
                InnerFunctionBean(
                    "device_recovery",
                ) {
                    startActivity(Intent(this@InnerConfigFragment.context, DeviceRecoveryActivity::class.java))
                },
                InnerFunctionBean(
                    "channel_settings",
                ) {
                    startActivity(Intent(this@InnerConfigFragment.context, NVRChannelSettingsActivity::class.java))
                },
                InnerFunctionBean(
                    "setGainLevel",
                ) {
                    showGainLevelSelectDialog()
                },
                InnerFunctionBean(
                    "testDiyView",
                ) {
                    findNavController().navigate(R.id.testViewFragment)
                },
                InnerFunctionBean(
                    "UITestFragment",
                ) {
                    findNavController().navigate(R.id.UITestFragment)
                },
                InnerFunctionBean(
                    "launchStartActivity",
                ) {
                    startActivity(Intent(requireActivity(), StartActivityV2::class.java))
                },
                InnerFunctionBean(
                    "initAddX"
                ) {
                },
                InnerFunctionBean(
                    "orderGooglePay"
                ) {
                    // The region id is 2 for the China build and 1 for any other build, as decided
                    // by AppLocaleUtil.isChinaVersion.
                    val regionId =
                        if (AppLocaleUtil.isChinaVersion()) {
                            2
                        } else {
                            1
                        }
                    // The progress dialog is shown before the request, and both NetCall branches
                    // dismiss it, so it closes on success and on failure.
                    showProgressDialog()
                    OwnRequestControl.getInstance().orderGooglePay("3f32cb9774f7bb3e1cc7d3a5038f0ff1", "addx_cloud_storage_base_one_month", regionId, true,
                        object : NetCall {
                            override fun success(data: String?) {
                                dismissProgressDialog()
                                LogUtils.d("requestGoogleOrder:$data")


                            }

                            override fun failed(error: String?) {
                                dismissProgressDialog()
                                LogUtils.d("requestGoogleOrder error:$error")
                            }
                        })


                },
                InnerFunctionBean(
                    "consumeGoogleOrder"
                ) {
                    showProgressDialog()
                    // Sends the current googleOrderId and googlePurchaseToken as they are; both
                    // are public nullable fields that start as null.
                    OwnRequestControl.getInstance()
                        .consumeGooglePay(googleOrderId, googlePurchaseToken, object : NetCall {
                            override fun success(data: String?) {
                                dismissProgressDialog()
                                LogUtils.d("requestGoogleOrder:$data")
                            }

                            override fun failed(error: String?) {
                                dismissProgressDialog()
                                LogUtils.d("requestGoogleOrder error:$error")
                            }

                        })
                },InnerFunctionBean(
                "GooglePlay购买测试"
            ) {
                // Two popups run in turn: the package pick sets mCurrentSelectPackage, the device
                // pick supplies the id, and startGoogleIAP then runs with autoConfirm true; the
                // next entry is the same with false.
                showPackageSelectDialog {
                    showDeviceSelectDialog {
                        startGoogleIAP(it,true)
                    }
                }
            },InnerFunctionBean(
                "GooglePlay购买测试(不确认）"
            ) {
                showPackageSelectDialog {
                    showDeviceSelectDialog {
                        startGoogleIAP(it,false)
                    }
                }
            },InnerFunctionBean(
                "查询并处理未处理的交易"
            ) {
                // Does nothing while mThirdPayBusiness is null; the completion lambda only logs
                // its result.
                mThirdPayBusiness?.checkPendingPurchase {
                    LogUtils.d("处理历史交易完毕$it")
                }
            }, InnerFunctionBean(
                "是否支持自研云存"
            ) {
                    // After a device is picked, its id is checked: success only logs the response,
                    // while failure logs the error and also shows it as a toast on the application
                    // context.
                    showDeviceSelectDialog {
                        OwnRequestControl.getInstance().checkSupportLongSeStorage(it,
                            object : NetCall {
                                override fun success(data: String) {

                                    LogUtils.d(data)
                                }

                                override fun failed(error: String) {
                                    LogUtils.e(error)
                                    ToastUtils.showToast(HSApplication.getInstance(), error, 0)
                                }

                            })
                    }

            },
                InnerFunctionBean("测试自定义ViewPager") {
                    findNavController().navigate(R.id.testLongSeViewPage2Fragment)
                }, InnerFunctionBean(
                "Test LongseLivePlayer"
            ) {
                findNavController().navigate(
                    R.id.longSeLiveTestFragment
                )
            }, InnerFunctionBean(
                "Test LongseLivePlayer2"
            ) {
                findNavController().navigate(
                    R.id.longSeLiveTestFragment2
                )
            }, InnerFunctionBean("Test BVHttp") {
                testBVHttp()
            }, InnerFunctionBean("StartDream") {
            }, InnerFunctionBean(
                "testAwait"
            ) {
                testAwait()
            },
                InnerFunctionBean(
                    "SaveQRCode"
                ) { SaveDeviceSnQrCodeActivity.start(requireActivity(), "5701221071003") },

                InnerFunctionBean("TestLongSeDeviceGson") { LogUtils.d(GsonUtil.objToJson(DeviceCaches.getInstance().mDeviceBeans[0])) },
                InnerFunctionBean("testLet") {
                    testLet();
                },
            )

            // A vertical, non-reversed LinearLayoutManager shows the entries top to bottom in list
            // order.
            adapter = InnerConfigAdapter(functionList)
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }

        // Runs after the list is built, so the pay business exists once initView returns.
        initThirdPayBusiness()

    }

    fun testLet(){
        var a : String ?= null
        // let is called without a safe call, so the block runs even though a is null, and the log
        // line is always written.
        a.let {
            LogUtils.d(" a null")
        }
    }

    /**
     * Requests the device list with arguments 1 and 100; only when the response reports success
     * and its data is non-null is getHubIpcList awaited for the first device's id.
     */
    private fun getDeviceListV2() {
        lifecycleScope.launch {
            LongSeHttp.getDeviceListV2(1,100).await().run {
                if (success()) {
                    this.data?.first()?.run {
                        LongSeHttp.getHubIpcList(mutableListOf(this.deviceId)).await()
                    }
                }
            }
        }
    }

    fun testAwait() {

    }

    /**
     * Both request calls are made before either result is awaited, and the results are then
     * awaited in call order; the numbered log lines show the order in which these steps are
     * reached on the IO dispatcher.
     */
    fun testBVHttp() {
        LogUtils.d("testBVHttp()")
        val request =
            LongSeCloudPackageParam("8PIXvo1gwkZ0N3ku75Yn000000", 4)
        lifecycleScope.launch(Dispatchers.IO) {
            LogUtils.d("0")
            val longSeCloudCommodityBeanAsync = LongSeHttp.getCurrentCloudServicePackage(request)
            LogUtils.d("1")
            val addXTokenAsync = LongSeHttp.requestAddXToken(false)
            LogUtils.d("start longSeCloudCommodityBeanAsync.await()1")
            val cloudCommodityBean = longSeCloudCommodityBeanAsync.await()
            LogUtils.d("start addXTokenAsync.await()")
            val addXToken = addXTokenAsync.await()
            LogUtils.d("longSeCloudCommodityBean请求结果：${GsonUtil.objToJson(cloudCommodityBean)}")
            LogUtils.d("addXToken请求结果：$addXToken")
        }
    }

    /**
     * Passes this fragment as the IPaymentUI; onDestroy calls detach on the same instance.
     */
    private fun initThirdPayBusiness() {
        mThirdPayBusiness = ThirdPartyPayBusiness(this)
    }


    /**
     * getExternalFilesDir can return null when external storage is unavailable; the !! turns that
     * into an exception, and the catch falls back to the internal filesDir path.
     */
    private fun rootPath(): String {
        return try {
            requireActivity().getExternalFilesDir(null)!!.absolutePath
        } catch (e: Exception) {
            requireActivity().filesDir.absolutePath
        }

    }

    /**
     * Shows seven level names whose positions match the seven numeric gain values below, so the
     * popup index picks the value.
     */
    private  fun showGainLevelSelectDialog() {
        val hsAudioGainLevelList = listOf(
            -1,
            0,
            1,
            2,
            3,
            4,
            5
        )
        val titleList = listOf(
            "None", "Mild", "Medium", "high", "Aggressive"
            , "very Aggressive", "Max"
        )

        val v = VideoTypeChoosePopup(requireContext(), titleList).createPopup() as VideoTypeChoosePopup

        v.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)

        // i indexes both lists: picking Medium (index 2) stores 1 under NVR_VOICE_GAIN_LEVEL, and
        // picking None (index 0) stores -1; the value is saved as a string.
        v.setItemClickListener { i, text ->
            SharePreferenceManager.getInstance().setStringCache("NVR_VOICE_GAIN_LEVEL",hsAudioGainLevelList[i].toString())
            LogUtils.d("设置：-> $text")
            ToastUtils.showToast(requireContext(), "Set -> $text", 0)
        }
    }

    /**
     * Lists mPackageList in a bottom popup; block runs only after an item is clicked, so closing
     * the popup without a pick ends the purchase chain there.
     */
    private fun showPackageSelectDialog(block: (() -> Unit)) {
        val v = VideoTypeChoosePopup(requireContext(), mPackageList).createPopup() as VideoTypeChoosePopup
        v.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        v.setItemClickListener { i, bitrate ->
            v.dismiss()
            // The label argument is ignored; the index alone selects the package.
            mCurrentSelectPackage = mPackageList[i]
            LogUtils.d("当前选择：-> $mCurrentSelectPackage")
            ToastUtils.showToast(requireContext(), "当前选择：-> $mCurrentSelectPackage", 0)
            block()
        }
    }

    /**
     * Lists cached devices by nickname and hands the chosen device's id, not its name, to block.
     */
    private fun showDeviceSelectDialog(block: (iotId:String) -> Unit) {
        val deviceIdList = mutableListOf<String>()
        val deviceNameList = mutableListOf<String>()
        // Names and ids are appended in the same pass, which keeps the two lists index-aligned so
        // the popup index i finds the matching id.
        DeviceCaches.getInstance().mDeviceBeans.forEach {
            deviceNameList.add(it.deviceNickName)
            deviceIdList.add(it.deviceId)
        }
        val v = VideoTypeChoosePopup(requireContext(), deviceNameList).createPopup() as VideoTypeChoosePopup
        v.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        v.setItemClickListener { i, text ->
            v.dismiss()
            LogUtils.d("选择设备-> ${deviceNameList[i]}:${deviceIdList[i]}")
            block(deviceIdList[i])
        }
    }

    /**
     * Serializes a GooglePayItem made of the selected package and the device id to JSON with
     * GsonUtil and passes it to startPay; if mThirdPayBusiness is null, nothing happens.
     */
    private fun startGoogleIAP(iotId:String, autoConfirm:Boolean) {

        val data = GsonUtil.objToJson(
            GooglePayItem(
                mCurrentSelectPackage,
                iotId
            )
        )
        mThirdPayBusiness?.startPay(data)
    }

    private val mPurchaseList: ArrayList<Purchase> = java.util.ArrayList<Purchase>()
    var googleOrderId: String? = null
    var googlePurchaseToken: String? = null

    private fun getTimeZone() {
        TimeZone.getDefault()
    }

    /**
     * Rereads the overlay permission for every result, whatever the request code, so the switch
     * matches the state left in settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        rootView.findViewById<SwitchMaterial>(R.id.canDrawOverlays).isChecked =
            PermissionUtil.canDrawOverlays(requireContext())
    }

    /**
     * Holds the locale last applied by updateLang, not the one the resources currently use; it
     * starts as CHINA, so the first toggle goes to JAPAN.
     */
    private var mLocale: Locale = Locale.CHINA

    /**
     * Returns early if the Resources or their configuration is null; otherwise it sets the toggled
     * locale on the configuration, writes it back with the current display metrics, and then
     * records it in mLocale.
     */
    private fun updateLang(resource: Resources?) {

        val targetLocale: Locale

        if (resource == null)
            return
        val configuration = resource.configuration
        if (configuration == null) {
            LogUtils.e("configuration is null")
            return
        }

        // CHINA switches to JAPAN, and anything else switches to CHINA; because setLangApp and
        // setLangAct share mLocale, calling them in turn gives the app resources JAPAN and then
        // the fragment resources CHINA.
        if (mLocale == Locale.CHINA) {
            targetLocale = Locale.JAPAN
        } else {
            targetLocale = Locale.CHINA
        }

        configuration.setLocale(targetLocale)
        resource.updateConfiguration(configuration, resource.displayMetrics)
        LogUtils.i("Update Lang ${targetLocale.language}")
        mLocale = targetLocale
    }


    override fun onPayStatus(status: Int) {

    }

    /**
     * Detaches the pay business created in initThirdPayBusiness once the superclass teardown has
     * run.
     */
    override fun onDestroy() {
        super.onDestroy()
        mThirdPayBusiness?.detach()
    }
}
