/*
 * Renders the settings home screen for one device, using a view model shared across the activity.
 * initView registers click handlers and LiveData observers, then requests device info. The
 * device-info observer stores the result as hsRefreshDevice and requests its config. The config
 * observer caches that config in DeviceCaches and calls initFragment, which shows or hides each
 * row and section card based on whether the device is a hub, shared, a channel, battery powered or
 * online. On resume, the DeviceCaches version decides between a full reload and a cheaper repaint
 * of status texts from the cached config.
 */
package com.xc.sv360.devicesetting

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.device.config.CameraAlarm
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.MessagePush
import com.hs.smart.bean.device.config.RecordTypeConfigEnu
import com.hs.smart.device.api.HsDeviceRequest
import com.hs.smart.device.api.HsDeviceSettingCallback
import com.hs.smart.dialog.HsOneButtonTipDialog
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.SPUtils
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.ToastUtils
import com.xc.p2pVideo.NativeMediaPlayer
import com.xc.sv360.devicesetting.databinding.FragmentDeviceSettingsHomeBinding
import com.xc.sv360.devicesetting.view.WorkModeDesView
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view model type and the binding type are fixed by the BaseMVVMFragment generics, so
 * mViewModel and mViewBinding below are typed as DeviceSettingModel and
 * FragmentDeviceSettingsHomeBinding.
 */
class DeviceSettingsHomeFragment: BaseMVVMFragment<DeviceSettingModel, FragmentDeviceSettingsHomeBinding>() {

    /**
     * Time-zone position handed to the time setting activity. It is read from the cached config at
     * click time and falls back to 0 when any link in the chain is null.
     */
    private var posId = 0

    /**
     * DeviceCaches version captured at the last full load. Null means no load has been recorded
     * yet, and onResume compares against it to decide whether to reload.
     */
    private var hsCachesVersion:Int?=null

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_settings_home
    }

    /**
     * Scoping the view model to the activity means the fragments reached through findNavController
     * share this DeviceSettingModel, its device and its LiveData.
     */
    override fun createViewModel(owner: ViewModelStoreOwner) =
        super.createViewModel(requireActivity())
    /**
     * Listeners and observers are registered before the first request so its response is never
     * emitted with nobody observing.
     */
    override fun initView() {
        initClickListener()
        listenModelResponse()
        // The version is taken before the request. A version bump made elsewhere while this screen
        // is away then forces onResume to reload.
        hsCachesVersion =  DeviceCaches.getInstance().version;
        mViewModel.getDeviceInfoData(mViewModel.getDeviceId(), mViewModel.getDevice().isChannel())
    }

    /**
     * The header text is rewritten from the view model's device on every resume, whether or not a
     * reload follows.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding?.apply {
            deviceSNTxt.text = "(${mViewModel.getDevice().deviceId})"
            deviceNameTxt.text = if (mViewModel.getDevice().isShare()) "(" + getString(R.string.hs_common_share) + ")" + mViewModel.getDevice().deviceNickName else mViewModel.getDevice().deviceNickName
        }
        // A version change (for example the increaseVersion call made after a delete) triggers a
        // full reload. On the first resume after initView the versions match, so this normally
        // repaints from whatever the cache holds while the initial request is still in flight.
        if (hsCachesVersion== null || hsCachesVersion!= DeviceCaches.getInstance().version){
            hsCachesVersion =  DeviceCaches.getInstance().version;
            mViewModel.getDeviceInfoData(mViewModel.getDeviceId(), mViewModel.getDevice().isChannel())
        }else{
            refreshFromCaches()
        }
    }

    /**
     * Updates only status texts from the cached config and never changes visibility, so it relies
     * on an earlier initFragment having decided which rows are shown.
     */
    private fun refreshFromCaches(){
        var config =  DeviceCaches.getInstance().getDeviceConfigFromCache(mViewModel.getDeviceId())
        mViewBinding?.apply {
            if (config.lowPowerDevice!=null && config.lowPowerDevice?.workingMode!=null){
                var workingMode = config.lowPowerDevice?.workingMode;
                // A null currentMode is treated as index 0 into modeSupport.
                var current_mode:Int = workingMode!!.currentMode?:0;
                var mode_support = workingMode!!.modeSupport;
                // currentMode is an index into modeSupport, and the value at that index picks the
                // label. For example, modeSupport [0, 2, 4] with currentMode 1 selects 2, the
                // AOV/AOR/always-on label. An index past the end leaves the text unchanged.
                if (mode_support!=null && mode_support.size>current_mode){
                    // Mode values not listed here leave the previous label in place.
                    when(mode_support.get(current_mode)){
                        0->{
                            aovWorkModeTv.text = getString(R.string.hs_smart_mode)
                        }
                        1->{
                            aovWorkModeTv.text = getString(R.string.hs_constant_power_mode)
                        }
                        3->{
                            aovWorkModeTv.text = getString(R.string.hs_power_saving_mode)
                        }
                        2->{
                            // The same mode value gets different labels depending on whether the
                            // device reports itself as AOV, AoR or neither.
                            if (mViewModel.getDevice().isAov()){
                                aovWorkModeTv.text = getString(R.string.hs_aov_mode)
                            }else if (mViewModel.getDevice().isAoR()){
                                aovWorkModeTv.text = getString(R.string.hs_aor_mode)
                            }else {
                                aovWorkModeTv.text = getString(R.string.hs_always_on_recording)
                            }
                        }
                        4->{
                            aovWorkModeTv.text = getString(R.string.hs_sleep_mode)
                        }
                    }
                }
            }
            // The sleep text is refreshed only when scheduled sleep is reported with isSupport
            // equal to 1. scheduledSleepEnable equal to 1 shows enabled and any other value shows
            // disabled.
            if (config.lowPowerDevice?.scheduledSleep!=null && config.lowPowerDevice?.scheduledSleep!!.isSupport ==1){
                aovTimeSleepTv.text = if (config.lowPowerDevice!=null && config.lowPowerDevice?.scheduledSleep!!.scheduledSleepEnable == 1) getString(R.string.hs_enabled) else getString(R.string.hs_disabled)
            }
            var msgPush:MessagePush? = config.messagePush
            if (msgPush!=null) {
                if (msgPush.notificationType == 0) {
                    //Enable
                    pushStatusTv.text =  getString(R.string.hs_enabled)
                } else {
                    // Any notificationType other than 0 is shown as disabled.
                    pushStatusTv.text =   getString(R.string.hs_disabled)
                }
            }
            var cameraAlarm:CameraAlarm? = config.cameraAlarm
            if (cameraAlarm!=null) {
                // The enabled/disabled state comes from CameraAlarm.soundAlarm() rather than from
                // a raw field.
                if (cameraAlarm.soundAlarm()) {
                    alarmStatusTv.text =  getString(R.string.hs_enabled)
                } else {
                    alarmStatusTv.text =   getString(R.string.hs_disabled)
                }
            }
            if (config.lightStatus!=null){
                // Only enable equal to 1 counts as on. Any other value shows disabled.
                tvStatusLight.text = if (config.lightStatus!!.enable == 1) getString(R.string.hs_enabled) else getString(
                    R.string.hs_disabled
                )
            }
            if (config.generalFunctions?.timeZone != null) {
                // The offset string is displayed exactly as the device config reports it.
                timeZoonTv.text =   config.generalFunctions?.timeZone?.timeZoneOffset
            }
        }
    }

    /**
     * Hub devices navigate to destinations inside this navigation graph, while cameras open
     * separate activities through ActivityJumpUtil. Several rows branch on isHub for this reason.
     */
    private fun initClickListener() {
        mViewBinding?.apply {
            advanceContainer.setOnClickListener {
                findNavController().navigate(R.id.hsSmartHubAdvanceSettingFragment)
            }
            deleteDevice.setOnClickListener {
                showDeletePop()
            }
            deviceShareRel.setOnClickListener {
                gotoSharePage()
            }
            deviceRebootRel.setOnClickListener {
                showRebootPop()
            }
            deviceNameRel.setOnClickListener {
                // Shared devices get no action here. Owned devices open the pairing activity with
                // this device id and the fixed arguments -1 and 5.
                if (mViewModel.getDevice().isShare()){
                } else {
                    ActivityJumpUtil.startPairDeviceActivity("", mViewModel.getDeviceId(), -1, 5)
                }
            }
            messagePushRel.setOnClickListener {
                findNavController().navigate(R.id.messagePushFragment)
            }
            cloudStatusRel.setOnClickListener {
                startCloudService()
            }
            deviceAlarmRel.setOnClickListener {
                findNavController().navigate(R.id.hsDeviceAlarmSettingFragment)
            }
            sdStorageRl.setOnClickListener {
                // The arrow's visibility doubles as the click gate. Storage states that hide the
                // arrow (no card, formatting, zero hub capacity) make this row do nothing.
                if (sdNarrow.visibility == View.VISIBLE) {
                    if (mViewModel.getDevice().isHub()){
                        findNavController().navigate(R.id.hsSmartHubStorageManagerFragment)
                    }else {
                        ActivityJumpUtil.startRecordSetting(mViewModel.getDeviceId())
                    }
                }
            }
            deviceInfoRel.setOnClickListener {
                ActivityJumpUtil.startDeviceInfo(mViewModel.getDeviceId())
            }
            cameraSettingRel.setOnClickListener {
                ActivityJumpUtil.startCameraSetting(mViewModel.getDeviceId())
            }
            timeZoonRl.setOnClickListener {
                if (mViewModel.getDevice().isHub()) {
                    findNavController().navigate(R.id.hsSmartHubTimeZoneFragment)
                } else {
                    // posId is read from the cache at click time, so it reflects the most recently
                    // cached config rather than the one present at render time.
                    posId = DeviceCaches.getInstance().getDeviceConfigFromCache(mViewModel.getDeviceId()).generalFunctions?.timeZone?.posId ?: 0
                    ActivityJumpUtil.startTimeSettingActivity(mViewModel.getDeviceId(), posId)
                }
            }
            motionDetectionRel.setOnClickListener {
                findNavController().navigate(R.id.hsIntelligentDetectionFragment)
            }
            aovWorkModeRel.setOnClickListener {
                // This call and the scheduled-sleep row below open the same activity and differ
                // only in the second argument.
                ActivityJumpUtil.startAovSettingActivity(mViewModel.getDeviceId(), "1")
            }
            aovTimeSleepRel.setOnClickListener {
                ActivityJumpUtil.startAovSettingActivity(mViewModel.getDeviceId(), "2")
            }
            aovDataTopUpRel.setOnClickListener {
                val device_info_extend = mViewModel.getDevice().device_info_extend
                // Top-up needs an ICCID in device_info_extend. A null or empty one shows the
                // insert-SIM tip. Otherwise the carrier type is requested, and its answer arrives
                // through mCarTypeMD.
                if (device_info_extend?.iccid == null || device_info_extend?.iccid?.isEmpty() == true) {
                    HsOneButtonTipDialog.getInstance("", getString(R.string.hs_insert_sim), getString(R.string.hs_common_known)).setButtonClickListener {
                    }.show(childFragmentManager,"")
                } else {
                    mViewModel.get4gCarType( mViewModel.getDevice())
                }
            }
            emailSettingRl.setOnClickListener{
                findNavController().navigate(R.id.hsDeviceEmailSettingFragment)
            }
            wifiSettingContainer.setOnClickListener {
                if (mViewModel.getDevice().isHub()) {
                    findNavController().navigate(R.id.hsSmartHubHotspotSettingFragment)
                }else {
                    ActivityJumpUtil.startWifiSettingActivity(mViewModel.getDeviceId())
                }
            }
            volumeSettingContainer.setOnClickListener {
                if (mViewModel.getDevice().isHub()){
                    findNavController().navigate(R.id.hsSmartHubVolumeSettingFragment)
                } else {
                    ActivityJumpUtil.startCameraSettingVolume(mViewModel.getDeviceId())
                }
            }
            tvStatusLight.setOnClickListener {
                findNavController().navigate(R.id.hsDeviceStatusLightFragment)
            }
            settingRefreshView.setOnRefreshListener {
                // Pull-to-refresh reruns the whole info-then-config chain. The spinner is stopped
                // by the config, device-info or network-error observer, whichever emits.
                mViewModel.getDeviceInfoData(mViewModel.getDeviceId(), mViewModel.getDevice().isChannel())
            }
            powerManagerRel.setOnClickListener {
                val device = mViewModel.getDevice()
                // With no deviceId the click does nothing.
                device.deviceId?.let { deviceId ->
                    ActivityJumpUtil.startBatteryManagementActivity(deviceId)
                }
            }
        }

    }

    private fun listenModelResponse() {
        mViewModel.apply {
            // Null values are ignored. A non-null config is cached first, then rendered against
            // hsRefreshDevice, so nothing is drawn until the device-info observer has stored a
            // device.
            deviceConfigDataLiveData.observe(this@DeviceSettingsHomeFragment) {
                if (it!=null){
                    mViewBinding?.apply {
                        settingRefreshView.isRefreshing = false
                    }
                    DeviceCaches.getInstance().addDeviceConfigCache(it)
                    hsRefreshDevice?.let { device ->
                        initFragment(device, it)
                    }
                    // mIntent acts as a one-shot deep link: "1" opens intelligent detection and
                    // "2" opens the alarm settings. Clearing it afterwards keeps later refreshes
                    // from navigating again.
                    when (mIntent) {
                        "1" -> {
                            findNavController().navigate(R.id.hsIntelligentDetectionFragment)
                        }
                        "2" -> {
                            findNavController().navigate(R.id.hsDeviceAlarmSettingFragment)  //相机报警设置界面
                        }
                    }
                    mIntent = null
                }
            }
            deleteDeviceLiveData.observe(this@DeviceSettingsHomeFragment) {
                // The progress dialog is dismissed on every emission, including the null that this
                // observer itself posts afterwards.
                dismissProgressDialog()
                if (it != null) {
                    // Bumping the version makes other screens that compare DeviceCaches versions
                    // reload. The device is also removed from the cached list before the activity
                    // finishes.
                    DeviceCaches.getInstance().increaseVersion()
                    val device = DeviceCaches.getInstance().getDeviceByUniqueId(mViewModel.getDevice().uniqueId)
                    DeviceCaches.getInstance().getDeviceList().remove(device)
                    requireActivity().finish()
                    // Resetting to null stops the activity-scoped LiveData from redelivering the
                    // delete result to a newly attached observer.
                    mViewModel.deleteDeviceLiveData.postValue(null)
                }
            }

            deviceInfoLiveData.observe(this@DeviceSettingsHomeFragment){
                mViewBinding?.apply {
                    // The spinner is stopped even for the null value posted below, which lets a
                    // refresh end cleanly.
                    settingRefreshView.isRefreshing = false
                }
                if (it!=null) {
                    // The fetched device takes its masterId from the current device, or an empty
                    // string when the current device has none.
                    it.masterId  = mViewModel.getDevice().masterId?:""
                    mViewModel.getDeviceConfig(it)
                    mViewModel.hsRefreshDevice = it
                    // Clearing the value keeps a re-attached observer from reprocessing the same
                    // device and firing another config request.
                    mViewModel.deviceInfoLiveData.postValue(null)
                }
            }

            mViewModel.mCarTypeMD.observe(this@DeviceSettingsHomeFragment) {
                if (it != null) {
                    // source 1 opens the 4G recharge page with a fixed base address and query
                    // template, 2 opens the VIP service page with "3", and 3 fills the returned
                    // url template with the ICCID via String.format. Any other source shows a
                    // not-supported dialog.
                    when (it.source) {
                        1 -> {
                            ActivityJumpUtil.recharge4G(it, "https://recharge.example/",
                                "mobile/pages/recharge/home/index?iccid=%s&lang=%s&sessionId=%s&user_id=%s&appId=%s&pId=%s&type=%s&version=%s&deviceId=%s&statusBarHeight=%s",
                                "APP_ID_PLACEHOLDER", "PID_PLACEHOLDER", false)
                        }
                        2 -> {
                            ActivityJumpUtil.startVipServiceActivity(it.deviceId.toString(), "3")
                        }
                        3 -> {
                            val uri = it.url
                            // A source-3 reply without a url does nothing.
                            uri?.let { format ->
                                val url: String = String.format(format, it.iccid)
                                ActivityJumpUtil.startWebActivity(url, getString(R.string.hs_device_data_top_up))
                            }
                        }
                        else -> {
                            showDialog("", getString(R.string.hs_sim_not_supported), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm), { dialog, which -> }, { dialog, which -> })
                        }
                    }
                    // Reset so the one-time navigation is not replayed when the observer
                    // re-attaches.
                    mViewModel.mCarTypeMD.postValue(null)
                }
            }
            mViewModel.mNetErrorMD.observe(this@DeviceSettingsHomeFragment) {
                // Any emitted message is toasted and the refresh spinner is stopped, without a
                // null check on the message.
                ToastUtils.showToast(requireContext(), it, Toast.LENGTH_SHORT)
                mViewBinding?.apply {
                    settingRefreshView.isRefreshing = false
                }
            }
        }
    }

    private fun showDeletePop() {
        showDialog("", getString(R.string.hs_setting_delete_tips), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm), true, true, false, true, { dialog, which -> }, { dialog, which ->
            showProgressDialog()
            val device = mViewModel.getDevice()
            device.deviceId?.let { deviceId->
                if (device.isChannel()){
                    val channel = device.channel
                    device.masterId?.let {masterId->
                        mViewModel.deleteSmartHubChannelRemote(masterId, deviceId, channel)
                    }
                }else {
                    mViewModel.deleteDevice(deviceId)
                }
            }
        })
    }

    private fun showRebootPop() {
        showDialog("", getString(R.string.hs_setting_reboot_tips), getString(R.string.hs_common_cancel),getString(R.string.hs_common_confirm), true, true, false, true, { dialog, which -> }, { dialog, which ->
            showProgressDialog()
            // The reboot request runs on the IO dispatcher, and its success and failure callbacks
            // take no action, so the screen does not wait for the result.
            launch(Dispatchers.IO) {
                HsDeviceRequest().reboot(mViewModel.getDeviceId(), object : HsDeviceSettingCallback<com.hs.smart.bean.param.EmptyParam> {
                    override fun onSuccess(data: com.hs.smart.bean.param.EmptyParam?) {
                    }

                    override fun onFailed(error: String?) {
                    }
                })
            }
            // The native media session for this device is closed right away, without waiting for
            // the reboot reply.
            NativeMediaPlayer.JniDeleteDevSession(mViewModel.getDeviceId());
            launch(Dispatchers.Main) {
                // A fixed 3000 ms wait stands in for confirmation. After it, the loaded device
                // gets status 0 and the page is re-rendered with that status against the cached
                // config.
                delay(3000L)
                dismissProgressDialog()
                mViewModel.hsRefreshDevice?.let {
                    it.status = 0
                }
                //刷新设备信息
                mViewModel.hsRefreshDevice?.let {
                    //从本地缓存获取设备配置信息
                    var config = DeviceCaches.getInstance().getDeviceConfigFromCache(it.deviceId ?: "")
                    initFragment(it, config)
                }
            }
        })
    }

    private fun startCloudService() {
        // The cloud service page opens only once a device has been loaded, although none of its
        // arguments identify the device.
        mViewModel.hsRefreshDevice?.let {
            ActivityJumpUtil.startCloudService(-1, null, "5", "1")
        }
    }

    private fun gotoSharePage() {
        ActivityJumpUtil.startDeviceShareActivity(mViewModel.getDeviceId())
    }

    /**
     * Runs each section renderer in turn against one device and config pair. Each renderer sets
     * its own rows and then derives its card and header visibility from those rows. Called from
     * the config observer and after a reboot.
     */
    internal fun initFragment(device: LongSeDevice, config: HsDeviceConfig) {
        showDeviceInfo(device)
        showLowPowerConfig(device, config)
        showMessageAlarmConfig(device, config)
        showCommonSetting(device, config)
        showIntelligentDetectionConfig(device)
        showStorageSettingConfig(device, config)
        showCameraSettingConfig(device, config)
        showGeneralSettingConfig(device, config)
    }

    private fun showDeviceInfo(hsDevice: LongSeDevice) {
        mViewBinding?.apply {
            deviceSNTxt.text = "(${hsDevice.deviceId})"
            var name = if (hsDevice.isShare()) "(" + getString(R.string.hs_common_share) + ")" + hsDevice.deviceNickName else hsDevice.deviceNickName
            deviceNameTxt.text = name
            //获取设备预览图
            val file = File(FileUtils.getDevicePreviewImageFileFullPath(hsDevice.deviceId))
            // When the preview file is missing, a fallback path stored in SPUtils under a key
            // built from the device id is tried.
            val previewFile =if (!file.exists()) File(SPUtils.getInstance(requireContext()).getString("/hsiot/deviceImg/" + hsDevice?.deviceId, "")) else file
            if (previewFile.exists()) {
                GlideUtil.loadImage(requireContext(), previewFile, R.mipmap.image_device_preview_default, R.mipmap.image_device_preview_default, DiskCacheStrategy.NONE, true, deviceImgRv)
            } else {
                deviceImgRv.setImageResource(R.mipmap.image_device_preview_default)
                deviceNameTxt.text = name
                // Without a preview, hubs get the hub icon centred in a 60 dp square. Other
                // devices repeat the same lookup and otherwise keep the default image.
                if (hsDevice!!.isHub()) {
                    deviceImgRv.scaleType = ImageView.ScaleType.CENTER
                    deviceImgRv.setImageResource(R.mipmap.icon_smart_hub)
                    val params = deviceImgRv.layoutParams
                    // Converted from 60 dp to pixels for the current screen density.
                    params.width = ScreenUtil.convertDp2Px(requireContext(), 60f)
                    params.height = ScreenUtil.convertDp2Px(requireContext(), 60f)
                    deviceImgRv.layoutParams = params
                } else {
                    //获取设备预览图
                    val file = File(FileUtils.getDevicePreviewImageFileFullPath(hsDevice.deviceId))
                    val previewFile =if (!file.exists()) File(SPUtils.getInstance(requireContext()).getString("/hsiot/deviceImg/" + hsDevice?.deviceId, "")) else file
                    if (previewFile.exists()) {
                        GlideUtil.loadImage(requireContext(), previewFile, R.mipmap.image_device_preview_default, R.mipmap.image_device_preview_default, DiskCacheStrategy.NONE, true, deviceImgRv)
                    } else {
                        deviceImgRv.setImageResource(R.mipmap.image_device_preview_default)
                    }
                }
            }
            //设备状态加载
            if (hsDevice.isHub()) {
                // The online/offline indicator is shown only for hubs, and cameras hide it
                // entirely.
                deviceSettingState.visibility = View.VISIBLE
                if (hsDevice.isOnLine()) {
                    ivDeviceStatus.setBackgroundResource(R.drawable.circle_fill_green)
                    tvDeviceStatus.text = getString(R.string.hs_common_online)
                } else {
                    ivDeviceStatus.setBackgroundResource(R.drawable.circle_deep_gray_color)
                    tvDeviceStatus.text = getString(R.string.hs_common_offline)
                }
            } else {
                deviceSettingState.visibility = View.GONE
            }
            //分享设备屏蔽重命名设备
            if (hsDevice.isShare()){
                // topRightIv is hidden for shared devices, matching the name row click that takes
                // no action for them.
                topRightIv.visibility = View.GONE
            } else {
                topRightIv.visibility = View.VISIBLE
            }
        }
    }

    private fun showLowPowerConfig(device: LongSeDevice, config: HsDeviceConfig) {
        mViewBinding?.apply {
            // Shared devices and hubs hide the whole low-power card. For other devices each row is
            // decided separately and the card follows them.
            if (device.isShare() || device.isHub()){
                aovCameraSetting.visibility = View.GONE
            } else {
                // Data top-up visibility depends only on supportDataRecharge, not on online state.
                if(device.supportDataRecharge()){
                    aovDataTopUpRel.visibility = View.VISIBLE
                }else{
                    aovDataTopUpRel.visibility = View.GONE
                }
                // The work mode row needs both a workingMode in the config and an online device.
                if (config.lowPowerDevice?.workingMode != null && device.isOnLine()) {
                    aovWorkModeRel.visibility = View.VISIBLE
                    if (config.lowPowerDevice?.workingMode!=null){
                        var workingMode = config.lowPowerDevice?.workingMode;
                        if (workingMode!=null) {
                            aovWorkModeRel.visibility = View.VISIBLE
                            var current_mode: Int = workingMode!!.currentMode ?: 0;
                            var mode_support = workingMode!!.modeSupport;
                            // Same index lookup as in refreshFromCaches: currentMode selects an
                            // entry of modeSupport, and that entry's value picks the label. Here
                            // the cases are matched against WorkModeDesView constants.
                            if (mode_support != null && mode_support.size > current_mode) {
                                when (mode_support.get(current_mode)) {
                                    WorkModeDesView.WORK_MODE_INTELLIGENCE -> {
                                        aovWorkModeTv.text = getString(R.string.hs_smart_mode)
                                    }
                                    WorkModeDesView.WORK_MODE_CONSTANT_POWER -> {
                                        aovWorkModeTv.text = getString(R.string.hs_constant_power_mode)
                                    }
                                    WorkModeDesView.WORK_MODE_SAVE_ELECTRICITY -> {
                                        aovWorkModeTv.text = getString(R.string.hs_power_saving_mode)
                                    }
                                    WorkModeDesView.WORK_MODE_FULL_TIME -> {
                                        if (mViewModel.getDevice().isAov()) {
                                            aovWorkModeTv.text = getString(R.string.hs_aov_mode)
                                        } else if (mViewModel.getDevice().isAoR()) {
                                            aovWorkModeTv.text = getString(R.string.hs_aor_mode)
                                        } else {
                                            aovWorkModeTv.text = getString(R.string.hs_always_on_recording)
                                        }
                                    }
                                    WorkModeDesView.WORK_MODE_HIBERNATE -> {
                                        aovWorkModeTv.text = getString(R.string.hs_sleep_mode)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    aovWorkModeRel.visibility = View.GONE
                }

                if (config.lowPowerDevice?.scheduledSleep!=null){
                    // The sleep row is shown only when scheduledSleep is present with isSupport
                    // equal to 1. A missing block and any other isSupport value both hide it.
                    if (config.lowPowerDevice?.scheduledSleep!!.isSupport ==1){
                        aovTimeSleepRel.visibility = View.VISIBLE
                        aovTimeSleepTv.text = if (config.lowPowerDevice!=null && config.lowPowerDevice?.scheduledSleep!!.scheduledSleepEnable == 1) getString(R.string.hs_enabled) else getString(R.string.hs_disabled)
                    }else {
                        aovTimeSleepRel.visibility = View.GONE
                    }
                }else{
                    aovTimeSleepRel.visibility = View.GONE
                }

                // The card is derived from the three rows set above, so this check must stay after
                // them.
                if(aovTimeSleepRel.visibility == View.VISIBLE || aovWorkModeRel.visibility == View.VISIBLE || aovDataTopUpRel.visibility == View.VISIBLE){
                    aovCameraSetting.visibility = View.VISIBLE
                }else{
                    aovCameraSetting.visibility = View.GONE
                }
            }
        }
    }

    private fun showMessageAlarmConfig(device: LongSeDevice, config: HsDeviceConfig) {
        mViewBinding?.apply {
            // Shared devices show the push row only when the config has messagePush and
            // share_permission contains "3". Owned devices show it unless isHubIpc is true.
            if (device.isShare()) {
                //分享设备只支持消息推送
                if (config.messagePush!=null ) {
                    if (device.share_permission?.contains("3")==true){
                        messagePushRel.visibility = View.VISIBLE
                    }else{
                        messagePushRel.visibility = View.GONE
                    }
                }else{
                    messagePushRel.visibility = View.GONE
                }
            } else {
                if (config.messagePush!= null && !device.isHubIpc() ){
                    messagePushRel.visibility = View.VISIBLE
                }else {
                    messagePushRel.visibility = View.GONE
                }
            }

            // The push status text is set even when its row is hidden, so it is current if the row
            // is shown later.
            var msgPush = config.messagePush
            if (msgPush!=null) {
                if (msgPush.notificationType == 0) {
                    //Enable
                    pushStatusTv.text = getString(R.string.hs_enabled)
                } else {
                    pushStatusTv.text = getString(R.string.hs_disabled)
                }
            }

            //报警设置
            if (config.cameraAlarm!= null) {
                // The alarm row needs an alarm config, an owned device and an online device. Its
                // title switches between the hub and camera wording.
                if (!device.isShare() && device.isOnLine()) {
                    deviceAlarmRel.visibility = View.VISIBLE
                    config.cameraAlarm?.let {
                        if (it.soundAlarm()) {
                            //Enable
                            alarmStatusTv.text = getString(R.string.hs_enabled)
                        } else {
                            alarmStatusTv.text = getString(R.string.hs_disabled)
                        }
                    }
                    if(device.isHub()){
                        tvCameraAlarm.text = getString(R.string.hs_hub_alarm)
                    }else{
                        tvCameraAlarm.text = getString(R.string.hs_camera_alarm)
                    }
                } else {
                    deviceAlarmRel.visibility = View.GONE
                }
            } else {
                deviceAlarmRel.visibility = View.GONE
            }
            //设备提醒
            if (messagePushRel.visibility == View.VISIBLE || deviceAlarmRel.visibility == View.VISIBLE) {
                messagePushTV.visibility = View.VISIBLE
                messagePushCV.visibility = View.VISIBLE
            } else {
                messagePushTV.visibility = View.GONE
                messagePushCV.visibility = View.GONE
            }
        }
    }

    private fun showCommonSetting(device: LongSeDevice, config: HsDeviceConfig) {
        mViewBinding?.apply {
            // Wi-Fi, status light and volume appear only together, and only for online hubs that
            // are not shared.
            if (device.isHub() && device.isOnLine() && !device.isShare()) {
                wifiSettingContainer.visibility = View.VISIBLE
                statusLightContainer.visibility = View.VISIBLE
                volumeSettingContainer.visibility = View.VISIBLE

                if (config.lightStatus != null) {
                    tvStatusLight.text = if (config.lightStatus!!.enable == 1) getString(R.string.hs_enabled) else getString(
                        R.string.hs_disabled
                    )
                }
            }else {
                wifiSettingContainer.visibility = View.GONE
                statusLightContainer.visibility = View.GONE
                volumeSettingContainer.visibility = View.GONE
            }
            //公共设置
            if (wifiSettingContainer.visibility == View.VISIBLE || statusLightContainer.visibility == View.VISIBLE || volumeSettingContainer.visibility == View.VISIBLE) {
                commonSettingCV.visibility = View.VISIBLE
                tvCommonSetting.visibility = View.VISIBLE
            } else {
                commonSettingCV.visibility = View.GONE
                tvCommonSetting.visibility = View.GONE
            }

        }

    }

    private fun  showIntelligentDetectionConfig(device: LongSeDevice) {
        mViewBinding?.apply {
            // Intelligent detection is offered only for online cameras that are not shared.
            if (device.isShare() || !device.isOnLine() || device.isHub()) {
                motionDetectionRel.visibility = View.GONE
            } else {
                motionDetectionRel.visibility = View.VISIBLE
            }
            //智能检测配置
            if (motionDetectionRel.visibility == View.VISIBLE ) {
                smarttCV.visibility = View.VISIBLE
                stamrtTipsTV.visibility = View.VISIBLE
            } else {
                smarttCV.visibility = View.GONE
                stamrtTipsTV.visibility = View.GONE
            }
        }
    }

    private  fun showStorageSettingConfig(device: LongSeDevice, config: HsDeviceConfig) {
        mViewBinding?.apply {
            //云服务
            if (!device.isShare()){
                // The cloud row needs can_use_cloud_storage equal to 1 and a non-hub device. When
                // cloud_replay is not 1, the free-trial badge depends on canUseFreeCloud.
                if (device.can_use_cloud_storage == 1 && !device.isHub()) {
                    cloudStatusRel.visibility = View.VISIBLE
                    if (device.cloud_replay == 1){
                        cloudStatusTv.text = getString(R.string.hs__already_activated)
                        messageCloudFree.visibility = View.GONE
                    }else{
                        cloudStatusTv.text = getString(R.string.hs_not_activated)
                        if ( device.canUseFreeCloud()){
                            messageCloudFree.visibility = View.VISIBLE
                        } else{
                            messageCloudFree.visibility = View.GONE
                        }
                    }
                } else {
                    cloudStatusRel.visibility = View.GONE
                }
            } else {
                cloudStatusRel.visibility = View.GONE
            }

            if (device.isHub()) {
                sdStorageTitle.text = getString(R.string.hs_device_storage_space)
                // For hubs, totalCapacity is summed over disks whose recordingStatus is 1 or 2 and
                // shown with integer division by 1024. For example, disks of 1024 and 512 give
                // 1536/1024 = "1G". A zero total shows the failure text and hides the arrow.
                if (device.isOnLine() && config.storageStatus!=null && !device.isShare()) {
                    sdStorageRl.visibility = View.VISIBLE
                    var totalSpace = 0
                    config.storageStatus?.let {
                        it.device?.forEach { disk ->
                            if (disk.recordingStatus == 1 || disk.recordingStatus == 2) {
                                totalSpace += disk.totalCapacity ?: 0
                            }
                        }
                    }
                    sdStorageTitle.text = getString(R.string.hs_device_storage_space)
                    if (totalSpace != 0) {
                        recordStatusTv.text = "${totalSpace / 1024}G"
                        sdNarrow.visibility = View.VISIBLE
                    } else {
                        recordStatusTv.text = getString(R.string.hs_device_setting_storage_failed)
                        sdNarrow.visibility = View.GONE
                    }
                }else{
                    sdStorageRl.visibility = View.GONE
                }
            } else {
                //是在线设备且不是分享设备，才能获取录制状态
                if (device.isOnLine() && !device.isShare()) {
                    sdStorageRl.visibility = View.VISIBLE
                    // Battery devices read SD state from device_info_extend. A single capacity
                    // entry seeds the status from that entry, while several entries seed it from
                    // the top-level storage_status.
                    if (device.isBatteryDevice ()){//电池设备使用低功耗接口的值来显示SD卡状态
                        sdStorageTitle.text = getString(R.string.hs_device_storage_space)
                        device.device_info_extend?.let {
                            if (it.storage_capacity != null) {
                                it.storage_capacity?.let {capacities->
                                    var storageStatus:Int?=null
                                    var total = 0L
                                    if (capacities.size==1) storageStatus = capacities[0].storage_status
                                    else storageStatus = it.storage_status
                                    sdStorageRl.visibility = View.VISIBLE
                                    // Any entry with status 1 forces 1, and otherwise the first
                                    // non-null status fills an empty slot. For example, entries
                                    // {0, total 0} and {1, total 30720} with a null top-level
                                    // status go null to 0 to 1, totalling 30720, shown as "30G".
                                    capacities.forEach {capacity ->
                                        //优先获取第一个有效的值
                                        if(capacity.storage_status?.toInt()==1) storageStatus = 1
                                        else if(storageStatus==null) storageStatus = capacity.storage_status
                                        total += capacity.storage_total
                                    }
                                    //无状态但总容量大于0时视为有SD卡
                                    if (storageStatus ==null && total>0L)storageStatus = 1
                                    // Status 1 or 2 shows the capacity with an arrow. 0 or null
                                    // means no card. 3 shows the failure text but keeps the arrow
                                    // so the record settings stay reachable. 4 means formatting,
                                    // and any other value blanks the text.
                                    when (storageStatus) {
                                        1, 2 -> {
                                            sdNarrow.visibility = View.VISIBLE
                                            recordStatusTv.text = "${total / 1024}G"
                                        }
                                        0 -> {
                                            recordStatusTv.text =
                                                getString(R.string.device_setting_storage_nosd)
                                            sdNarrow.visibility = View.GONE
                                        }//无sd卡
                                        3 -> {
                                            recordStatusTv.text =
                                                getString(R.string.hs_device_setting_storage_failed)
                                            sdNarrow.visibility = View.VISIBLE
                                        }//sd卡异常
                                        null -> {
                                            recordStatusTv.text =
                                                getString(R.string.device_setting_storage_nosd)
                                            sdNarrow.visibility = View.GONE
                                        }
                                        4->{  //sd卡正在格式化中
                                            recordStatusTv.text =
                                                getString(R.string.hs_formatting_in_progress)
                                            sdNarrow.visibility = View.GONE
                                        }
                                        else -> {
                                            recordStatusTv.text = ""
                                            sdNarrow.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        sdStorageTitle.text = getString(R.string.hs_sd_card_recording)
                        // Mains cameras show the recording state instead. Status 0 reads as
                        // disabled. Otherwise videoRecordingType is matched against the
                        // RecordTypeConfigEnu values, and an unmatched type shows blank text.
                        config.storageSettings?.let { storageSetting->
                            storageSetting.recordingSettings?.let {recordingSetting->
                                if (recordingSetting.recordingStatus == 0) {
                                    recordStatusTv.text = getString(R.string.hs_disabled)
                                } else {
                                    var eventType = config.storageSettings.recordingSettings.videoRecordingType
                                    if (eventType == RecordTypeConfigEnu.ALLDAY_RECORD.value){
                                        recordStatusTv.text = getString(R.string.hs_AllDayVideo)
                                    }else if (eventType == RecordTypeConfigEnu.EVENT_RECORD.value){
                                        recordStatusTv.text = getString(R.string.hs_EventVideo)
                                    }else if (eventType == RecordTypeConfigEnu.TIME_RECORD.value){
                                        recordStatusTv.text = getString(R.string.hs_ScheduledVideo)
                                    }else{
                                        recordStatusTv.text = ""
                                    }
                                }
                                // The arrow shows whenever recordingSettings exists, even when
                                // recording is disabled, so the settings can still be opened.
                                sdNarrow.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    sdStorageRl.visibility = View.GONE
                }
            }
        //存储设置
        if (sdStorageRl.visibility == View.VISIBLE || cloudStatusRel.visibility == View.VISIBLE) {
            storageCV.visibility = View.VISIBLE
            storageTV.visibility = View.VISIBLE
        } else {
            storageCV.visibility = View.GONE
            storageTV.visibility = View.GONE
        }
        }

    }

    private fun  showCameraSettingConfig(device: LongSeDevice, config: HsDeviceConfig) {
        mViewBinding?.apply {
            // The camera settings row and the battery row share the same gate: online, not a hub
            // and not shared.
            if ( device.isOnLine() && !device.isHub() && !device.isShare()    ) {
                cameraSettingRel.visibility = View.VISIBLE
            } else {
                cameraSettingRel.visibility = View.GONE
            }
            //camera setting
            if (device.isOnLine() && !device.isHub() && !device.isShare() ){
                // The battery row appears only when the config carries a sleepBatteryConfig. It
                // shows device.battery followed by a percent sign, and the run branch hides the
                // row when any link in the chain is null.
                config.cameraSettings?.batteryManage?.sleepBatteryConfig?.let {
                    powerManagerRel.visibility = View.VISIBLE
                    //电池
                    powerManagerTv.text = "${device.battery}%"
                } ?: kotlin.run {
                    powerManagerRel.visibility = View.GONE
                }
            } else {
                powerManagerRel.visibility = View.GONE
            }

            //设备设置
            if (cameraSettingRel.visibility == View.VISIBLE || powerManagerRel.visibility == View.VISIBLE ) {
                settingCV.visibility = View.VISIBLE
                settingTipsTV.visibility = View.VISIBLE
            } else {
                settingCV.visibility = View.GONE
                settingTipsTV.visibility = View.GONE
            }
        }

    }

    private fun  showGeneralSettingConfig(device: LongSeDevice, config: HsDeviceConfig) {
        mViewBinding?.apply {
            // Device info is the one row shown for every device, whatever its state.
            deviceInfoRel.visibility = View.VISIBLE
            // The time-zone row is hidden for offline, shared or isHubIpc devices. Its text is
            // updated only when the config carries a time zone.
            if (device.isOnLine() && !device.isShare() && !device.isHubIpc()) {
                timeZoonRl.visibility = View.VISIBLE
                if (config.generalFunctions?.timeZone != null) {
                    timeZoonTv.text = config.generalFunctions?.timeZone?.timeZoneOffset
                }
            }else{
                timeZoonRl.visibility = View.GONE
            }

            // Email settings are offered only for online hubs that are not shared.
            if (!device.isHub() || !device.isOnLine() || device.isShare() ) {
                emailSettingRl.visibility = View.GONE
            }else{
                emailSettingRl.visibility = View.VISIBLE
            }

            if (!device.isOnLine() || device.isShare()) {
                hardwarRl.visibility = View.GONE
            } else {
                hardwarRl.visibility = View.VISIBLE
                // The firmware listener is bound here rather than in initClickListener because it
                // uses the device passed to this render. Each render replaces it, and a null
                // deviceId becomes an empty string.
                tvFirmVersion.setOnClickListener {
                    ActivityJumpUtil.startDeviceOTAActivity(device.deviceId?:"")
                }
                // A pending update shows the short new version with a dot. Otherwise the
                // latest-firmware text replaces the version.
                if(device.hasNewDeviceVersion()){
                    tvFirmVersion.text = device.deviceNewFirmVersionShort
                    dotNewVersion.visibility = View.VISIBLE
                }else{
                    tvFirmVersion.text = getString(R.string.hs_latest_firmware_version)
                    dotNewVersion.visibility = View.GONE
                }
            }

            // Reboot is offered only for online, owned cameras. Online owned hubs get the advanced
            // settings row instead.
            if (device.isOnLine() && !device.isHub() && !device.isShare()  ) {
                deviceRebootRel.visibility = View.VISIBLE
            }else{
                deviceRebootRel.visibility = View.GONE
            }
            if (device.isOnLine() && device.isHub() && !device.isShare()  ) {
                advanceContainer.visibility = View.VISIBLE
            }else{
                advanceContainer.visibility = View.GONE
            }

            // Shared devices and hub channels cannot be shared further, so the share row is hidden
            // for them.
            if (device.isShare() || device.isChannel()) {
                deviceShareRel.visibility = View.GONE
            } else  {
                deviceShareRel.visibility = View.VISIBLE
            }
        }
    }
}
