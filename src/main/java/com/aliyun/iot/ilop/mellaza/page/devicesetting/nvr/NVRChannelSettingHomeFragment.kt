/*
 * Shows the settings home for one channel of an NVR device, with a horizontal list of the NVR's
 * channels at the top. Picking a channel clears the shared ViewModel's LiveData and the info
 * fields, loads the channel's base info, and, when the user has setting rights, also loads audio,
 * light, video encode and firmware data. The ViewModel is scoped to the host activity, so its
 * selection, cached configs and LiveData are shared with other fragments of that activity. Row
 * clicks open screens or popups for the channel currently selected in the adapter. Upgrade
 * progress reaches the upgrade popup through an observed LiveData. Rename events from EventBus are
 * applied at once or held until the next resume.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.devicesetting.DeviceOtaActivity
import com.aliyun.iot.ilop.mellaza.page.devicesetting.LightControlSettingActivity
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.surveillance.NVRChannelSettingViewModel
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.aliyun.iot.ilop.mellaza.pop.DeviceUpgradePop
import com.aliyun.iot.ilop.mellaza.pop.TipPop
import com.aliyun.iot.ilop.mellaza.ui.adapter.ChannelSettingAdapter
import com.hs.smart.view.SpacesItemDecoration
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrChannelSettingHomeBinding
import com.hs.main.R
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.DeviceChannels
import com.hs.smart.bean.response.nvr.NVRChannelBaseInfo
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.log.LogUtils
import com.hs.smart.util.MainHandler
import com.hs.smart.util.ToastUtils
import java.util.Stack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NVRChannelSettingHomeFragment : BaseMVVMFragment<NVRChannelSettingViewModel,FragmentNvrChannelSettingHomeBinding>(),View.OnClickListener {
    /**
     * Created once in initAdapter and holds the selected channel; onClick, channelId and
     * getChannelDeviceBean all read the selection from here.
     */
    private var adapter:ChannelSettingAdapter?= null
    private var deviceUpgradePop: DeviceUpgradePop? = null
    /**
     * Channel number the cached upgrade popup was built for; -1 until the first popup exists, and
     * compared with channelId in showUpdateDialog.
     */
    private var deviceUpgradePopChannelId: Int = -1
    private var nvrChannelLightConfig:NVRChannelLightConfig? = null
    private var rebootPop: TipPop? = null
    private var channelSoftVersion:String? = ""

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires. Any returned Intent is used whatever the result code; only a
     * "light_mode" extra of type NVRChannelLightConfig is applied.
     */
    private val startLightConfigActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            val lightModeConfig = it.getSerializableExtra("light_mode")
            lightModeConfig?.let { config ->
                if(config is NVRChannelLightConfig) {
                    mViewModel.mCurrentNvrChannelLightConfigMD.postValue(config)
                    // Caches the config per channel so a later tap on the detection row can pass
                    // it on without another request.
                    mViewModel.mCurrentSelectedChannel?.let { device ->
                        mViewModel.mChannelLightConfigMap[device] = config
                    }
                }
            }
        }
    }

    // Tasks deferred until the fragment is resumed again
    private val mTaskList = Stack<(Any?)->Unit>()

    override fun getLayoutId(): Int = com.xc.lvision.R.layout.fragment_nvr_channel_setting_home

    override fun inflateView(
        inflater: LayoutInflater,
        resource: Int,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): View? {
        // Registered on inflate and unregistered only in onDestroy, so events can arrive while the
        // fragment is not resumed; onEventMainThread handles that case by deferring.
        EventBus.getDefault().register(this)
        return super.inflateView(inflater, resource, root, attachToRoot)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ignores the given owner and uses the activity, so the ViewModel outlives this fragment and
     * every fragment asking the same activity gets the same instance.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): NVRChannelSettingViewModel {
        return super.createViewModel(requireActivity())
    }

    /**
     * Listeners first, then observers, then the adapter; initViewModel also wires the delete card.
     */
    override fun initView() {
        setClickListener()
        initViewModel()
        initAdapter()
    }

    private fun initViewModel() {
        // Tied to the fragment's lifecycle, unlike the observers below. A negative value means
        // failure and exactly 100 means success; a value such as 45 only moves the popup's bar.
        mViewModel.mFirmwareProgressMD.observe(this) {
            if(isAdded) {
                MainHandler.getInstance().post {
                    deviceUpgradePop?.setProgress(it)
                }
                LogUtils.d("IPC升级进度：$it")
                if(it < 0) {
                    upgradeIPCFailed()
                } else if(it == 100) {
                    upgradeIPCSuccess()
                }
            }
        }

        // Uses the activity as lifecycle owner, so the binding is reached null-safely. A null
        // config, posted on every channel switch, blanks the text.
        mViewModel.mCurrentNvrChannelAudioConfigMD.observe(requireActivity()) {
            mViewBinding?.apply {
                audioState.text = if(it == null) {
                    ""
                } else {
                    requireActivity().getString(if (it.micEnable) R.string.open_led else R.string.close_led)
                }
            }
        }

        mViewModel.mCurrentNvrChannelLightConfigMD.observe(requireActivity()) {
            // A null config becomes -1, which changeShowTxt turns into an empty string.
            mViewBinding?.LightStyle?.text = changeShowTxt(it?.lightMode ?: -1)
        }

        // The video parameters row shows only when both the encode type and its list are present;
        // a null bean or either field null hides it.
        mViewModel.mCurrentNvrVideoEncodeBeanMD.observe(requireActivity()) {
            if (it == null) {
                mViewBinding?.videoParameters?.visibility = View.GONE
            } else {
                if (it.encodeType == null || it.encodeTypeList == null) {
                    mViewBinding?.videoParameters?.visibility = View.GONE
                } else {
                    mViewBinding?.videoParameters?.visibility = View.VISIBLE
                }
            }
        }

        // Any non-null delete result leaves this screen and restarts the main activity.
        mViewModel.deleteDeviceResultMD.observe(this) {
            if (it != null) {
                requireActivity().finish()
                MainActivity.start(requireContext())
            }
        }
        // Deletes the ViewModel's selected channel, not the adapter's selection.
        mViewBinding?.cvDelete?.setOnClickListener {
            mViewModel.mCurrentSelectedChannel?.let {
                mViewModel.deleteSharedDevice(it)
            }
        }
    }

    /**
     * Reacts only to successful "refresh_device_name" events whose payload is a LongSeDevice. When
     * paused, the rename is pushed onto mTaskList and replayed by onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventResult: EventResult) {
        if("refresh_device_name" == eventResult.getRequestUrl()) {
            if (eventResult.responseCode == EventResult.RESULT_SUCCESS) {
                val renamedDevice = eventResult.getObject()
                if (renamedDevice is LongSeDevice) {
                    if(isResumed) {
                        onDeviceNameChange(renamedDevice)
                    } else {
                        mTaskList.push {
                            onDeviceNameChange(renamedDevice)
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates both the list item and the header name, so the two stay in step.
     */
    private fun onDeviceNameChange(device: LongSeDevice) {
        adapter?.updateDeviceName(device)
        mViewBinding?.cameraNameTv?.text = device.name
    }

    /**
     * Finds the list position of the ViewModel's selected channel by channelNo, defaulting to 0;
     * if several match, the last wins. Example: channel numbers [1, 2, 3] with channel 3 selected
     * give currentPos 2. The adapter is built only once and only for a non-empty list, but the NVR
     * name is set on every call.
     */
    private fun initAdapter() {
        mViewBinding?.let {
            val nvrDevice = mViewModel.mNVRDevice
            if(nvrDevice == null) {
                return@let
            }
            LogUtils.d("initAdapter", "getDeviceList=>${nvrDevice.deviceList.size}")
            val deviceList = nvrDevice.deviceList
            var currentPos = 0
            mViewModel.mCurrentSelectedChannel?.let {currentDevice ->
                for(i in 0 until deviceList.size) {
                    val device = deviceList[i]
                    if(device.channelNo == currentDevice.channelNo) {
                        currentPos = i
                    }
                }
            }
            if(deviceList.size > 0 && adapter == null) {
                adapter = ChannelSettingAdapter(deviceList)
                adapter!!.setOnItemClickListener { deviceBean ->
                    changeChannel(deviceBean)
                }
                // RecyclerView setup is posted to the main handler, so it runs after initView
                // returns; the selection and scroll use the position computed above.
                MainHandler.getInstance().post {
                    it.channelRcv.setHasFixedSize(true)
                    it.channelRcv.adapter = adapter
                    val layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.HORIZONTAL,false)
                    it.channelRcv.layoutManager = layoutManager
                    it.channelRcv.addItemDecoration(SpacesItemDecoration(12))
                    adapter?.select(currentPos)
                    it.channelRcv.scrollToPosition(currentPos)
                }
            }
            setHomeName(nvrDevice.name)
        }
    }

    /**
     * Each return from an activity started for a result refreshes the selected channel's firmware
     * version; updateStatus 1 shows the new-version badge, any other value hides it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewModel.mCurrentSelectedChannel?.let {
            mViewModel.getChannelFirmVersion(it,1,true) { response ->
                if(isAdded) {
                    MainHandler.getInstance().post {
                        response?.let {
                            mViewBinding?.cameraVersion?.text = it.currentfirmware
                            if(it.updateStatus == 1) {
                                mViewBinding?.newTips?.visibility = View.VISIBLE
                            } else {
                                mViewBinding?.newTips?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts null to the four per-channel LiveData values and blanks the info fields first, so
     * nothing from the previous channel stays visible while the new data loads.
     */
    private fun changeChannel(deviceBean: LongSeDevice) {
        LogUtils.d("切换通道：${deviceBean.deviceNickName}")
        mViewModel.mCurrentNvrChannelLightConfigMD.postValue(null)
        mViewModel.mCurrentNvrChannelFirmVersionMD.postValue(null)
        mViewModel.mCurrentNvrChannelAudioConfigMD.postValue(null)
        mViewModel.mCurrentNvrVideoEncodeBeanMD.postValue(null)

        showChannelInfo(null,null)
        mViewBinding?.channelDevice = deviceBean
        mViewModel.mCurrentSelectedChannel = deviceBean
        // The base-info callback refills name, model, version and build date for the new channel.
        mViewModel.showChannelBaseInfo(requireActivity(),deviceBean) {
            showChannelInfo(deviceBean,it)
            channelSoftVersion = it?.softwareVersion
        }

        // Owned devices always have setting rights. A shared device loses them only when
        // share_permission is non-null and lacks "4"; a null permission counts as allowed.
        var hasSettingPermission = true
        if (deviceBean.isShare()) {
            val sharePermission = deviceBean.share_permission
            if (sharePermission != null && ! sharePermission.contains("4")) {
                hasSettingPermission = false
                LogUtils.d("没有设置权限")
            }
        }
        // Handed to the layout binding; when false, the method returns before any setting data is
        // requested, so those LiveData values stay null.
        mViewBinding?.let {
            it.hasSettingPermission = hasSettingPermission
        }
        if (! hasSettingPermission) {
            return
        }
        //获取音频配置信息
        mViewModel.getAudioConfig(deviceBean)
        // 获取灯光配置
        mViewModel.getNVRChannelLightConfig(requireActivity(),deviceBean)
        //获取通道视频编码
        mViewModel.getChannelVideoEncode(deviceBean,deviceBean.channelNo)

        // Same badge handling as in onActivityResult, but the request passes false as its third
        // argument.
        mViewModel.getChannelFirmVersion(deviceBean,1,false) {
            if(isAdded) {
                MainHandler.getInstance().post {
                    it?.let {
                        mViewBinding?.cameraVersion?.text = it.currentfirmware
                        if(it.updateStatus == 1) {
                            mViewBinding?.newTips?.visibility = View.VISIBLE
                        } else {
                            mViewBinding?.newTips?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-empty name is shown directly. Otherwise the NVR device's name is used, or " 0" when
     * that is null.
     */
    private fun setHomeName(homeName: String?) {
        LogUtils.d("设置NVR名字->$homeName")
        if(!TextUtils.isEmpty(homeName)) {
            mViewBinding?.channelHomeTv?.text = homeName
        } else {
            mViewBinding?.let {
                val nvrDevice = mViewModel.mNVRDevice
                var homeNameTxt = nvrDevice?.name
                if(homeNameTxt == null) {
                    homeNameTxt = " 0"
                }
                it.channelHomeTv.text = homeNameTxt
            }
        }
    }

    /**
     * Name precedence: the channel device's name, then the camera name from base info, then the
     * nickname. Example: name "" and cameraName "Door" give "Door". If all three are empty, the
     * field is blank.
     */
    private fun setChannelDeviceName(nvrChannelBaseInfo: NVRChannelBaseInfo?,channelDeviceBean: LongSeDevice?) {
        var name = channelDeviceBean?.name
        if (TextUtils.isEmpty(name)) {
            name = nvrChannelBaseInfo?.cameraName
        }
        if (TextUtils.isEmpty(name)) {
            name = channelDeviceBean?.deviceNickName
        }
        mViewBinding?.cameraNameTv?.text = name ?: ""
    }

    /**
     * The same softwareVersion fills both version fields; a null info object blanks every field.
     */
    private fun showChannelInfo(channelDeviceBean: LongSeDevice?,nvrChannelBaseInfo: NVRChannelBaseInfo?) {
        mViewBinding?.let {
            setChannelDeviceName(nvrChannelBaseInfo,channelDeviceBean)
            val firmwareVersion = nvrChannelBaseInfo?.softwareVersion ?: ""
            it.modelName.text = nvrChannelBaseInfo?.model ?: ""
            it.verVersion.text = firmwareVersion
            it.buildDateTv.text = nvrChannelBaseInfo?.buildDate ?: ""
            it.cameraVersion.text = firmwareVersion
        }
    }

    /**
     * Every row routes to onClick, which branches on the view id.
     */
    fun setClickListener() {
        mViewBinding?.let {
            it.surveillanceContainer.setOnClickListener(this)
            it.recordingContainer.setOnClickListener(this)
            it.audioContainer.setOnClickListener(this)
            it.detectionContainer.setOnClickListener(this)
            it.cameraUpdateContainer.setOnClickListener(this)
            it.rebootContainer.setOnClickListener(this)
            it.displayContainer.setOnClickListener(this)
            it.lightContainer.setOnClickListener(this)
            it.rebootContainer.setOnClickListener(this)
            it.cameraNameContainer.setOnClickListener(this)
            it.videoParameters.setOnClickListener(this)
        }
    }

    /**
     * Does nothing unless the adapter exists and has a selected device; every branch acts on that
     * device.
     */
    override fun onClick(v: View) {
        adapter?.let {
            it.getCurrentSelectedDevice()?.let { currentDevice ->
                when(v.id) {
                    com.xc.lvision.R.id.display_container -> {
                        SkipActivityManage.startDisplayActivity(requireActivity(),currentDevice)
                    }
                    com.xc.lvision.R.id.camera_name_container -> {
                        SkipActivityManage.startAddGroupActivity(requireActivity(),3,currentDevice)
                    }
                    com.xc.lvision.R.id.reboot_container -> {
                        showRebootPop()
                    }
                    com.xc.lvision.R.id.surveillance_container -> {
                        // The screen opens only after the ViewModel's callback delivers the audio
                        // config.
                        mViewModel.getAudioConfig { config ->
                            SkipActivityManage.startNVRChannelSurveillanceActivity(requireActivity(),currentDevice,config)
                        }
                    }
                    com.xc.lvision.R.id.audio_container -> {
                        findNavController().navigate(com.xc.lvision.R.id.action_NVRChannelSettingHomeFragment_to_NVRChannelAudioSettingFragment)
                    }
                    com.xc.lvision.R.id.detection_container -> {
                        // Either map value may be null if that config was never loaded, for
                        // example without setting rights.
                        val config = mViewModel.mChannelLightConfigMap[currentDevice]
                        val audioConfig = mViewModel.mChannelAudioConfigMap[currentDevice]
                        SkipActivityManage.startNVRDetectionConfigActivity(requireActivity(), currentDevice,config,audioConfig)
                    }
                    com.xc.lvision.R.id.camera_update_container -> {
                        // The new OTA path needs the firmware version LiveData to be loaded; while
                        // it is null the tap does nothing. A missing fp_id becomes 0 and a missing
                        // selected channel becomes -1.
                        if(currentDevice.supportNewOta()) {
                            val firmwareConfig = mViewModel.mCurrentNvrChannelFirmVersionMD.value
                            firmwareConfig?.let {
                                DeviceOtaActivity.updateNvr(
                                    requireActivity(),
                                    currentDevice.version_info?.fp_id ?: 0,
                                    mViewModel.mCurrentSelectedChannel?.deviceId,
                                    mViewModel.mCurrentSelectedChannel?.channel ?: - 1,
                                    currentDevice.version_info,
                                    firmwareConfig
                                )
                            }
                        } else {
                            // Legacy path: a non-zero upgrade_status opens the upgrade popup, zero
                            // shows the latest-version toast, and null version_info does nothing.
                            currentDevice.version_info?.let { firmwareConfig ->
                                if(firmwareConfig.upgrade_status != 0) {
                                    showUpdateDialog()
                                } else {
                                    showCenterMsgToast(com.hs.http.R.string.is_newst)
                                }
                            }
                        }
                    }
                    com.xc.lvision.R.id.recording_container -> {
                        SkipActivityManage.startNVRChannelRecordPlanActivity(requireActivity(), currentDevice)
                    }
                    com.xc.lvision.R.id.light_container -> {
                        // Passes the current light config in; the edited config comes back through
                        // startLightConfigActivityLauncher.
                        val intent = Intent(getContext(),LightControlSettingActivity::class.java)
                        intent.putExtra("intent_device_bean",currentDevice)
                        intent.putExtra("light_mode",mViewModel.mCurrentNvrChannelLightConfigMD.value)
                        startLightConfigActivityLauncher.launch(intent);
                    }
                    com.xc.lvision.R.id.video_parameters -> {
                        findNavController().navigate(com.xc.lvision.R.id.action_NVRChannelSettingHomeFragment_to_NVRChannelVideoEncodeFragment)
                    }
                }
            }
        }
    }

    /**
     * Reboots the selected channel through the controller keyed by its device id. The progress
     * dialog is dismissed in both callbacks. On failure the error text is shown, or a generic
     * message when it is null or empty.
     */
    private fun sentRebootToDeviceForChannel() {
        if (getChannelDeviceBean() == null) {
            LogUtils.d("deviceBean is null........")
        }
        showProgressDialog()
        NVRSettingRequestManager.getController(getChannelDeviceBean().deviceId).setRebootForChannel(getChannelDeviceBean(),
            DeviceChannels(intArrayOf(channelId)), object : NVRSettingCallback<Void> {
            override fun onSuccess(data: Void?) {
                dismissProgressDialog()
                ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.set_reboot_success), Toast.LENGTH_LONG)
            }

            override fun onFailed(error: String?) {
                dismissProgressDialog()
                if (error == null || error == "") {
                    ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.set_reboot_failure), Toast.LENGTH_LONG)
                } else {
                    ToastUtils.showToast(requireActivity(), error, Toast.LENGTH_LONG)
                }
            }
        })
    }



    /**
     * Announces the finished update through two EventBus results and switches the popup to its
     * success label, which the popup's button later matches to close the screen. The activity
     * finishes after 5000 ms if the fragment is still added by then.
     */
    private fun upgradeIPCSuccess() {
        if(isAdded) {
            EventBus.getDefault().post(EventResult.getResult("refresh_home",
                EventResult.RESULT_SUCCESS, ""))
            EventBus.getDefault().post(EventResult.getResult("DEVICE_OTA_FINISH",
                EventResult.RESULT_SUCCESS, ""))
            ToastUtils.showToast(
                HSApplication.getInstance().applicationContext,
                getString(com.hs.http.R.string.cos_wait_device_restart_upgrade_finish),
                1
            )
            MainHandler.getInstance().post {
                deviceUpgradePop?.showProgress(false)
                deviceUpgradePop?.btnStatus = getString(com.hs.http.R.string.device_setting_version_update_success)
            }
            MainHandler.getInstance().postDelayed({
                if(isAdded) {
                    requireActivity().finish()
                }
            }, 5000)
        }
    }

    /**
     * Posted to the main handler so the popup and toast update on the UI thread, whatever thread
     * the failure comes from.
     */
    private fun upgradeIPCFailed() {
        MainHandler.getInstance().post {
            deviceUpgradePop?.showProgress(false)
            deviceUpgradePop?.btnStatus = getString(com.hs.http.R.string.device_setting_version_update_failed)
            ToastUtils.showToast(context, getString(com.hs.http.R.string.device_setting_version_update_failed), Toast.LENGTH_LONG)
        }
    }

    /**
     * Maps light modes 0, 1 and 2 to labels; any other value, including the -1 used for a missing
     * config, gives an empty string.
     */
    fun changeShowTxt(model: Int): String {
        return when (model) {
            0 -> getString(com.hs.http.R.string.device_setting_quancai)
            1 -> getString(com.hs.http.R.string.device_setting_red)
            2 -> getString(com.hs.http.R.string.device_setting_smart)
            else -> ""
        }
    }

    /**
     * Needs the firmware version LiveData; while it is null nothing is shown.
     */
    private fun showUpdateDialog() {
        val dbFirmwareConfig = mViewModel.mCurrentNvrChannelFirmVersionMD.value
        dbFirmwareConfig?.let {
            // The popup is built once per channel. Later calls for the same channel reuse it with
            // the version text from its first build.
            if (deviceUpgradePop == null || deviceUpgradePopChannelId != channelId) {
                val newFirmware = it.newfirmware
                var version = ""
                newFirmware?.let { firmware ->
                    version = if(firmware.contains("_V")) {
                        "V" + if (firmware.split("_V")[1].contains("_")) {
                            firmware.split("_V")[1].split("_".toRegex())
                                .toTypedArray()[0]
                        } else {
                            firmware.split("_V")[1]
                        }
                    } else {
                        ""
                    }
                    if (version.length > 9) {
                        version = version.substring(0, 9)
                    }
                    val createPopup = DeviceUpgradePop(requireActivity(), version).createPopup() as DeviceUpgradePop
                    createPopup.setOnDismissListener {
                        LogUtils.d("关闭升级对话框")
                    }
                    // The button acts on the popup's current label. The update label starts the
                    // firmware update for this channel; a false result marks failure, and a true
                    // result shows the progress bar, which mFirmwareProgressMD then drives. The
                    // success label closes the popup and the activity.
                    createPopup.sureTextOnClickListener {
                        val updateButtonText = resources.getString(com.hs.http.R.string.device_setting_version_btn)
                        if (updateButtonText.equals(deviceUpgradePop!!.btnStatus, ignoreCase = true)) {
                                showProgressDialog()
                                mViewModel.updateNVRChannelFirmware(
                                    firmware,
                                    channelId,
                                    getChannelDeviceBean()
                                ) {
                                        dismissProgressDialog()
                                        if (!it) {
                                           upgradeIPCFailed()
                                        } else {
                                            MainHandler.getInstance().post {
                                                deviceUpgradePop?.showProgress(true)
                                            }
                                        }
                                    }
                        } else {
                            val updateSuccessText = resources.getString(com.hs.http.R.string.device_setting_version_update_success)
                            if (updateSuccessText.equals(deviceUpgradePop!!.btnStatus, ignoreCase = true)) {
                                createPopup.dismiss()
                                requireActivity().finish()
                            }
                        }
                    }
                    deviceUpgradePop = createPopup
                    deviceUpgradePopChannelId = channelId
                }
            }
            // Shown centred on rootView each time, including when the cached popup is reused.
            deviceUpgradePop?.showAtLocation(rootView, Gravity.CENTER, 0, 0)
            // When both ViewModel jobs exist and progress is above 0, for example 40, reopening
            // the popup mid-upgrade restores the bar at that value.
            if ((mViewModel.mQueryFirmwareUpgradeProgressJob != null) && (mViewModel.mCheckIPCUpgradeStatusJob != null)) {
                if ((mViewModel.mFirmwareProgressMD.value ?: 0) > 0) {
                    deviceUpgradePop?.showProgress(true)
                    deviceUpgradePop?.setProgress(mViewModel.mFirmwareProgressMD.value ?: 0)
                }
            }
        }
    }

    /**
     * A new TipPop is built on every call and replaces rebootPop; confirming dismisses it before
     * sending the reboot.
     */
    fun showRebootPop() {
        val createPopup = TipPop(requireContext()).createPopup() as TipPop
        rebootPop = createPopup
        createPopup.setContentText(getString(com.hs.http.R.string.hs_setting_reboot_title))
        rebootPop!!.cancelTextOnClickListener { rebootPop!!.dismiss() }
        rebootPop!!.sureTextOnClickListener {
            rebootPop!!.dismiss()
            sentRebootToDeviceForChannel()
        }
        rebootPop!!.showAtLocation(requireView(), Gravity.CENTER, 0, 0)
    }

    /**
     * channelNo of the adapter's selected device, or 0 when there is no adapter or no selection.
     */
    val channelId: Int
        get() {
            adapter?.let { adapter ->
                adapter.getCurrentSelectedDevice()?.let {
                    return it.channelNo
                }
            }
            return 0
        }

    /**
     * Callers must ensure a channel is selected, or the !! throws a NullPointerException.
     */
    fun getChannelDeviceBean(): LongSeDevice {
        return adapter?.getCurrentSelectedDevice()!!
    }

    /**
     * Only one deferred task runs per resume, and the stack yields the newest first. Example: with
     * two renames queued while paused, the later one runs now and the earlier one on the next
     * resume.
     */
    override fun onResume() {
        super.onResume()
        adapter?.getCurrentSelectedDevice()?.let {
            refreshAllChannelInfo(it)
        }
        if(mTaskList.isNotEmpty()) {
            val pop = mTaskList.pop()
            pop.invoke(null)
        }
    }

    private fun refreshAllChannelInfo(deviceBean: LongSeDevice) {
    }

}
