/*
 * Shows and edits one device's alarm settings: the main sound alarm switch, the alarm state of
 * each detection event, the light alarm, the manual alarm, the chosen sounds and the spoken
 * language, and a schedule list on hubs. initView copies the device id, device and config from the
 * activity's DeviceSettingModel. After that, each resume asks for the custom alarm list, and its
 * answer in turn triggers the alarm language request; each answer redraws the sound labels.
 * Screens are drawn from the config held in DeviceCaches, not the view model's copy, so results
 * from setConfigMd are written to the cache before refreshView. Each LiveData observer sets its
 * value back to null after handling it, so every value is used once.
 */
package com.xc.sv360.devicesetting.messageandalarm

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.device.SchedTimeBean
import com.hs.smart.bean.device.config.AlarmLanguage
import com.hs.smart.bean.device.config.CameraAlarm
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.IntelligentDetectionType
import com.hs.smart.bean.device.config.RecordFileType
import com.hs.smart.bean.response.HsCustomAlarm
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.SpacesItemDecoration
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.adapter.HsDeviceAlarmScheduleAdapter
import com.xc.sv360.devicesetting.databinding.FragmentDeviceAlarmSettingBinding
import com.xc.sv360.devicesetting.dialog.ListPop
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel
import com.xc.sv360.devicesetting.viewmodel.MessagePushModel

class HsDeviceAlarmSettingFragment :
    BaseMVVMFragment<MessagePushModel, FragmentDeviceAlarmSettingBinding>() {
    /**
     * Rebuilt on every initAlarmPlanList call, so it always holds the adapter of the last schedule
     * list shown.
     */
    private var hsDeviceAlarmScheduleAdapter: HsDeviceAlarmScheduleAdapter? = null
    /**
     * Kept in a field so the ListPop callback can dismiss the popup it belongs to.
     */
    private var listPop: ListPop? = null
    /**
     * Position in mAlarmLanguage of the device's current language, set only by the type 2 branch
     * of showCurrentConfig and by a choice in showListPop. It stays 0 when no language matches, so
     * the popup then preselects the first entry.
     */
    private var currentLanguageIndex = 0
    /**
     * Null until the first language answer arrives; showListPop then opens with an empty list.
     */
    private var mAlarmLanguage: MutableList<AlarmLanguage>? = null
    /**
     * Custom sounds, matched by dav_id against linkageAlarmSound when the sound type is 1.
     */
    private var mCustomAlarm: MutableList<HsCustomAlarm>? = null
    /**
     * Guard for the three switch listeners. Refresh code sets it to false around each programmatic
     * isChecked write, because changing a CompoundButton's state fires its listener, and without
     * the guard redrawing would send the same setting back to the device.
     */
    var canChange: Boolean=true
    override fun createViewModel(owner: ViewModelStoreOwner): MessagePushModel {
        // The view model is taken from the activity instead of the given owner. That lets
        // setEditSchedule reach the edit fragment opened after it, which uses the same
        // activity-scoped model.
        return super@HsDeviceAlarmSettingFragment.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_alarm_setting
    }

    override fun initView() {
        // Copied before initActionListen runs, because that method reads mDeviceId once and its
        // click handlers keep that value.
        val model = ViewModelProvider(requireActivity()).get(DeviceSettingModel::class.java)
        mViewModel.mDeviceId = model.getDeviceId()
        mViewModel.mHsDevice = model.getDevice()
        mViewModel.deviceConfig = model.deviceConfig
        // Adds 12dp spacing between schedule rows. The decoration is added here, once, and not in
        // initAlarmPlanList, which runs on every refresh.
        mViewBinding?.alarmScheduleRecyclerView?.addItemDecoration(
            SpacesItemDecoration(
                ScreenUtil.convertDp2Px(requireContext(), 12f)
            )
        )
        initViewModel()
        initActionListen()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up sound choices made in the sound select and sound
        // setting activities that this screen opens. refreshView draws at once from the cache
        // while the lists load. In this file dismissProgressDialog is called only by the
        // setConfigMd observer.
        showProgressDialog()
        mViewModel.getCustomAlarmList(mViewModel.mDeviceId)
        refreshView()
    }

    private fun initViewModel() {
        // Handles the outcome of set requests: on success it redraws everything, on failure it
        // shows the message. A list in commitData is taken as the new schedule list and replaces
        // cameraAlarm.schedTime; other commitData is ignored.
        mViewModel.setConfigMd.observe(this, Observer {
            it?.let {
                dismissProgressDialog()
                if (it.success) {
                    if (it.commitData != null) {
                        if (it.commitData is List<*>) {
                            // Unchecked cast: the elements are assumed to be SchedTimeBean, and a
                            // wrong type would fail only later, when the adapter reads them.
                            val commitData = it.commitData as MutableList<SchedTimeBean>
                            mViewModel.deviceConfig?.let { deviceConfig ->
                                deviceConfig.cameraAlarm?.let { cameraAlarm ->
                                    cameraAlarm.schedTime = commitData
                                    // refreshView reads the config from DeviceCaches, not
                                    // from the view model. The cache must be written first or the
                                    // new schedule list would not show.
                                    DeviceCaches.getInstance().addDeviceConfigCache(deviceConfig)
                                }
                            }
                        }
                    }
                    // All three redraws run after any successful set, because a single change can
                    // affect the switches, the sound labels and the schedule list alike.
                    refreshView()
                    showCurrentConfig()
                    showManualAlarmSound()
                } else {
                    ToastUtils.ToastMessage(requireContext(), it.msg)
                }
                // Cleared so that a redelivery to a new observer does not apply the same result
                // twice; the let above skips null.
                mViewModel.setConfigMd.postValue(null)
            }
        })
        mViewModel.mCustomAlarmListMD.observe(this, Observer {
            it?.let {
                // The language list is requested only after the custom alarm list arrives. This
                // chain means showCurrentConfig runs with mCustomAlarm already filled,
                // which the type 1 lookup needs.
                mViewModel.getAlarmLanguage(mViewModel.mDeviceId)
                // Stored for the type 1 lookups in showCurrentConfig and showManualAlarmSound;
                // neither lookup runs until the language answer arrives.
                mCustomAlarm = it
                mViewModel.mCustomAlarmListMD.postValue(null)
            }
        })
        // Both sound labels are redrawn here, since this is the point where the custom and
        // language lists are both loaded.
        mViewModel.mAlarmLanguageMD.observe(this, Observer {
            it?.let {
                mAlarmLanguage = it
                showCurrentConfig()
                showManualAlarmSound()
                mViewModel.mAlarmLanguageMD.postValue(null)
            }
        })

        // Network errors from any request end as a short toast; the value is then cleared like the
        // others.
        mViewModel.mNetErrorMD.observe(this, Observer { result ->
            result?.let {
                ToastUtils.showToast(requireContext(), it, Toast.LENGTH_SHORT)
                mViewModel.mNetErrorMD.postValue(null)
            }
        })
    }

    /**
     * Fills the language label and the selected sound for the all-events alarm. How the sound id
     * is read depends on alarmSoundType: 0 is an index into alarmSounds, 1 is a dav_id in
     * mCustomAlarm, and 2 is an audio item id inside the matching language. For example, type 0
     * with linkageAlarmSound 2 shows alarmSounds[2] when there are three sounds, and leaves the
     * label as it was when there are only two.
     */
    private fun showCurrentConfig() {
        val deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(
            mViewModel.mDeviceId
        )


        val detcetionAlarm: CameraAlarm.DetcetionAlarm? = mViewModel.getDetcetionAlarm(
            deviceConfig.cameraAlarm,
            IntelligentDetectionType.SDK_ALARM_EVENT_ALL.value
        )
        detcetionAlarm?.let {
            // The language comes from the view model's config, not from the cached config read
            // above, and both the label and the type 2 lookup use it.
            val language = mViewModel.deviceConfig?.cameraAlarm?.devLanguage
            val linkageAlarmSound = detcetionAlarm.linkageAlarmSound
            val languageDec = mViewModel.getLanguageDec(requireContext(), language)
            mViewBinding?.soundFrequenceTv?.text = languageDec
            when (detcetionAlarm.alarmSoundType) {
                0 -> { //系统提示音
                    val alarmSounds = deviceConfig.cameraAlarm.alarmSounds
                    if (alarmSounds != null && linkageAlarmSound!! < alarmSounds.size) {
                        mViewBinding?.soundSelectTv?.text = alarmSounds[linkageAlarmSound]
                    }
                }

                1 -> {//自定义
                    // The loop has no break, so if several custom sounds share a dav_id, the last
                    // one's name is shown. If none matches, the label keeps its earlier text.
                    mCustomAlarm?.forEach {
                        if (it.dav_id == linkageAlarmSound) {
                            mViewBinding?.soundSelectTv?.text = it.name
                        }
                    }
                }

                2 -> { //语音播报
                    mAlarmLanguage?.let {
                        for (i in it.indices) {
                            val audioConfigs = it[i]
                            // With type 2 only the first language equal to devLanguage is used,
                            // because of the break. Its position becomes the initial
                            // selection in showListPop.
                            if (audioConfigs.language == language) {
                                currentLanguageIndex = i
                                audioConfigs.audio_config?.forEach { audioItem ->
                                    val id = audioItem.id
                                    if (linkageAlarmSound != null && id == linkageAlarmSound) {
                                        mViewBinding?.soundSelectTv?.text = audioItem.content
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initActionListen() {
        mViewBinding?.let {
            val deviceId = mViewModel.mDeviceId
            // Sends the new main switch state; while canChange is false a programmatic change is
            // only displayed.
            it.deviceAlarmEnableSh.setOnCheckedChangeListener { buttonView, isChecked ->
                if(canChange){
                    showProgressDialog()
                    mViewModel.setCameraAlarmSwitch(isChecked)
                }

            }
            // Changes the light alarm for SDK_ALARM_EVENT_ALL, the same type
            // showEventMergingConfig reads for this switch.
            it.lightAlarmEnableSh.setOnCheckedChangeListener { buttonView, isChecked ->
                if(canChange){
                    showProgressDialog()
                    mViewModel.setLightAlarm(
                        IntelligentDetectionType.SDK_ALARM_EVENT_ALL.value,
                        isChecked
                    )
                }

            }
            it.manualAlarmEnableSh.setOnCheckedChangeListener { compoundButton, isCheck ->
                if(canChange){
                    showProgressDialog()
                    mViewModel.setManualAlarmEnable(isCheck)
                }

            }
            it.playCountsRel.setOnClickListener {
                //播放语言 ：
                showListPop()
            }
            // Both sound pickers open the same activity and differ only in event type. On return,
            // onResume reloads the lists and labels.
            it.soundSelectRel.setOnClickListener {
                ActivityJumpUtil.startSoundSelectActivity(
                    deviceId,
                    IntelligentDetectionType.SDK_ALARM_EVENT_ALL.value
                )
            }
            it.manualAlarmSelectRel.setOnClickListener {
                ActivityJumpUtil.startSoundSelectActivity(
                    deviceId,
                    IntelligentDetectionType.SDK_ALARM_EVENT_MANUAL.value
                )
            }
            // These four rows open per-event sound settings. showEventAlarmState hides a row when
            // the device capability lacks its recording type.
            it.motionDetectionRel.setOnClickListener {
                //移动侦测铃声
                ActivityJumpUtil.startSoundSettingActivity(
                    deviceId,
                    IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.value
                )
            }
            it.personDetectionRel.setOnClickListener {
                ActivityJumpUtil.startSoundSettingActivity(
                    deviceId,
                    IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.value
                )
            }
            it.carDetectionRel.setOnClickListener {
                ActivityJumpUtil.startSoundSettingActivity(
                    deviceId,
                    IntelligentDetectionType.SDK_ALARM_EVENT_CAR.value
                )
            }
            it.motorDetectionRel.setOnClickListener {
                ActivityJumpUtil.startSoundSettingActivity(
                    deviceId,
                    IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.value
                )
            }
        }

    }

    /**
     * Chooses between the merged layout and the per-event layout and then draws the manual alarm.
     * The `!!` requires initView to have set mHsDevice first.
     */
    private fun refreshView() {
        mViewBinding?.let {
            val deviceId = mViewModel.mDeviceId
            val hsDevice = mViewModel.mHsDevice!!
            val deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId)
            // For hubs the title is relabelled. showEventMergingConfig overwrites it again
            // when events are merged.
            if (hsDevice.isHub()) {
                it.tvCameraAlarm.text= getString(R.string.hs_hub_alarm)
            }
            // When cameraAlarm is null, only the hub title changes and the rest of the screen
            // keeps its current state.
            deviceConfig.cameraAlarm?.let { cameraAlarm ->
                canChange = false
                it.deviceAlarmEnableSh.isChecked = cameraAlarm.soundAlarm()
                canChange = true
                // In merged mode one sound block covers all events; otherwise each detection type
                // gets its own row and status text.
                if (cameraAlarm.isEventMerging()) {
                    showEventMergingConfig(hsDevice, cameraAlarm)
                } else {
                    showEventAlarmState(hsDevice, cameraAlarm, deviceConfig)
                }
                // The manual alarm card is drawn in both modes.
                showManualAlarmConfig(hsDevice, cameraAlarm, deviceConfig)
            }

        }
    }

    /**
     * Builds the hub schedule list from schedTime, with an extra item whose eventType is -1 when
     * there are fewer than four entries. For example, two schedules give three items, the last one
     * being the extra item, while four schedules give exactly four items. A tap on any item, the
     * extra one included, stores it with setEditSchedule and opens the edit fragment; delete
     * passes the item to deleteAlarmSchedule.
     */
    private fun initAlarmPlanList(cameraAlarm: CameraAlarm) {
        mViewBinding?.let {
            it.alarmSchedule.visibility = View.VISIBLE
            it.alarmScheduleRecyclerView.visibility = View.VISIBLE
            // A copy is used so that appending the extra item leaves cameraAlarm.schedTime
            // unchanged.
            val result: MutableList<SchedTimeBean> = ArrayList()
            if (cameraAlarm.schedTime != null) {
                result.addAll(cameraAlarm.schedTime!!)
            }
            if (cameraAlarm.schedTime == null || cameraAlarm.schedTime!!.size < 4) {
                val addItem = SchedTimeBean()
                addItem.eventType = -1
                result.add(addItem)
            }
            hsDeviceAlarmScheduleAdapter = HsDeviceAlarmScheduleAdapter()
                .apply {
                    setOnItemClickListener { item, position ->
                        mViewModel.setEditSchedule(item)
                        findNavController().navigate(R.id.hsDeviceAlarmEditFragment)
                    }
                    setOnDeleteClick { item, position ->
                        mViewModel.deleteAlarmSchedule(item)
                    }
                }
            it.alarmScheduleRecyclerView.adapter = hsDeviceAlarmScheduleAdapter
            // The layout manager is set again on each call, together with the new adapter.
            it.alarmScheduleRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            hsDeviceAlarmScheduleAdapter?.submitList(result)
        }
    }

    /**
     * Draws the per-event layout. When the alarm is off, it hides the event section and the
     * schedule and stops there. When it is on, it shows one row per supported recording type with
     * a status text, and the schedule list only on hubs.
     */
    private fun showEventAlarmState(
        device: LongSeDevice,
        cameraAlarm: CameraAlarm,
        deviceConfig: HsDeviceConfig
    ) {

        mViewBinding?.let {
            val cameraAlarmEnable = cameraAlarm.cameraAlarmEnable
            // Any value other than 1, null included, counts as off. The braceless if covers only
            // the next line, so only hiding the tip depends on the device not being a hub; the
            // other four views are hidden for every device.
            if (cameraAlarmEnable == null || cameraAlarmEnable!=1  ) {
                if(!device.isHub())
                it.deviceAlramTip.visibility = View.GONE
                it.alarmScheduleRecyclerView.visibility = View.GONE
                it.alarmSchedule.visibility = View.GONE
                it.notifEventTypeTV.visibility = View.GONE
                it.notifEventTypeCV.visibility = View.GONE
                return
            }
        }


        // A missing capability counts as 0, which hides the whole event type section below.
        val recordingTypes = device.capability?.supportedRecordingTypes ?: 0
        mViewBinding?.let {
            if(!device.isHub())
            it.deviceAlramTip.visibility = View.VISIBLE
            if (recordingTypes == 0 || deviceConfig.cameraAlarm == null || deviceConfig.cameraAlarm.detectionAlarm == null) {
                it.notifEventTypeTV.visibility = View.GONE
                it.notifEventTypeCV.visibility = View.GONE
            } else {
                it.notifEventTypeTV.visibility = View.VISIBLE
                it.notifEventTypeCV.visibility = View.VISIBLE
                // printBinary returning false hides a row. Rows are never set back to VISIBLE
                // here, so a row hidden once stays hidden while this view exists.
                device.capability?.let { capability ->
                    if (!mViewModel.printBinary(
                            recordingTypes,
                            RecordFileType.MOTION_DETECTION.position
                        )
                    ) {
                        it.motionDetectionRel.visibility = View.GONE
                    }
                    if (!mViewModel.printBinary(
                            recordingTypes,
                            RecordFileType.HUMAN_DETECTION.position
                        )
                    ) {
                        it.personDetectionRel.visibility = View.GONE
                    }
                    if (!mViewModel.printBinary(
                            recordingTypes,
                            RecordFileType.CAR_DETECTION.position
                        )
                    ) {
                        it.carDetectionRel.visibility = View.GONE
                    }
                    if (!mViewModel.printBinary(
                            recordingTypes,
                            RecordFileType.NON_MOTORIZED_VEHICLE.position
                        )
                    ) {
                        it.motorDetectionRel.visibility = View.GONE
                    }

                    // The status text follows the same pattern for all four types: sound and light
                    // gives enabled, sound alone gives sound alarm, light alone gives light alarm,
                    // and neither gives no alarm.
                    if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.value
                        ) && mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.value
                        )
                    ) {
                        it.motionStatusTv.setText(getString(R.string.hs_enabled))
                    } else if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.value
                        )
                    ) {
                        it.motionStatusTv.setText(getString(R.string.hs_SoundAlarm))
                    } else if (mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.value
                        )
                    ) {
                        it.motionStatusTv.setText(getString(R.string.hs_light_alarm))
                    } else {
                        it.motionStatusTv.setText(getString(R.string.hs_NoAlarm))
                    }

                    if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.value
                        ) && mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.value
                        )
                    ) {
                        it.personStatusTv.setText(getString(R.string.hs_enabled))
                    } else if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.value
                        )
                    ) {
                        it.personStatusTv.setText(getString(R.string.hs_SoundAlarm))
                    } else if (mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.value
                        )
                    ) {
                        it.personStatusTv.setText(getString(R.string.hs_light_alarm))
                    } else {
                        it.personStatusTv.setText(getString(R.string.hs_NoAlarm))
                    }

                    if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_CAR.value
                        ) && mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_CAR.value
                        )
                    ) {
                        it.carStatusTv.setText(getString(R.string.hs_enabled))
                    } else if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_CAR.value
                        )
                    ) {
                        it.carStatusTv.setText(getString(R.string.hs_SoundAlarm))
                    } else if (mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_CAR.value
                        )
                    ) {
                        it.carStatusTv.setText(getString(R.string.hs_light_alarm))
                    } else {
                        it.carStatusTv.setText(getString(R.string.hs_NoAlarm))
                    }

                    if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.value
                        ) && mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.value
                        )
                    ) {
                        it.motorStatusTv.setText(getString(R.string.hs_enabled))
                    } else if (mViewModel.alarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.value
                        )
                    ) {
                        it.motorStatusTv.setText(getString(R.string.hs_SoundAlarm))
                    } else if (mViewModel.lightAlarmIsActive(
                            cameraAlarm,
                            IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.value
                        )
                    ) {
                        it.motorStatusTv.setText(getString(R.string.hs_light_alarm))
                    } else {
                        it.motorStatusTv.setText(getString(R.string.hs_NoAlarm))
                    }
                }
            }
            // Hubs get the schedule list only in this enabled path; other devices never show it in
            // this layout.
            if(device.isHub()){
                initAlarmPlanList(cameraAlarm)
            }else{
                it.alarmScheduleRecyclerView.visibility = View.GONE
                it.alarmSchedule.visibility = View.GONE

            }

        }
    }

    /**
     * Draws the merged layout: the event section is hidden, the title becomes the sound alarm
     * title, and the sound block appears only when cameraAlarmEnable is 1. The light alarm row is
     * shown whenever the device supports it, even with the alarm off.
     */
    private fun showEventMergingConfig(device: LongSeDevice, cameraAlarm: CameraAlarm) {
        mViewBinding?.let {
            it.notifEventTypeTV.visibility = View.GONE
            it.notifEventTypeCV.visibility = View.GONE
            it.soudAlarmDesc.visibility = View.GONE
            // The braceless if covers only this line, so hubs keep the schedule header's current
            // visibility.
            if(!device.isHub())
            it.alarmSchedule.visibility = View.GONE
            val cameraAlarmEnable = cameraAlarm.cameraAlarmEnable
            if (cameraAlarmEnable == null || cameraAlarmEnable!=1  ) {
                it.soundSettingView.visibility = View.GONE
            } else {
                it.soundSettingView.visibility = View.VISIBLE
            }
            it.soundEventLightAlarm.visibility = View.VISIBLE
            it.tvCameraAlarm.setText(getString(R.string.hs_SoundAlarm))
            var soundName = mViewModel.getSoundName(
                cameraAlarm,
                IntelligentDetectionType.SDK_ALARM_EVENT_ALL.value
            )
            // An empty name leaves whatever label showCurrentConfig last wrote.
            if (!soundName.equals("")) {
                it.soundSelectTv.setText(soundName)
            }


            if (mViewModel.supportLightAlarm(
                    cameraAlarm,
                    IntelligentDetectionType.SDK_ALARM_EVENT_ALL.value
                )
            ) {
                // Guarded so that showing the stored light alarm state does not send it back as a
                // new request.
                canChange = false
                it.lightAlarmEnableSh.isChecked =
                    mViewModel.isLightAlarm(
                        cameraAlarm,
                        IntelligentDetectionType.SDK_ALARM_EVENT_ALL.value
                    )
                canChange = true
            } else {
                it.soundEventLightAlarm.visibility = View.GONE
            }
            // The language row appears only when the device reports a language; a tap on it opens
            // showListPop.
            if (cameraAlarm.devLanguage == null) {
                it.playCountsRel.visibility = View.GONE
            } else {
                it.playCountsRel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Draws the manual alarm card from the detectionAlarm entry whose messagePushType is
     * SDK_ALARM_EVENT_MANUAL. If several match, the last one wins, because the loop does not stop.
     */
    private fun showManualAlarmConfig(
        device: LongSeDevice,
        cameraAlarm: CameraAlarm,
        deviceConfig: HsDeviceConfig
    ) {

        val recordingTypes = device.capability?.supportedRecordingTypes ?: 0
        // On this early return the card's visibility is not touched, so it keeps the state from
        // the layout or from an earlier refresh.
        if (recordingTypes == 0 || deviceConfig.cameraAlarm == null || deviceConfig.cameraAlarm.detectionAlarm == null) {
            return
        }
        var detcetionAlarm: CameraAlarm.DetcetionAlarm? = null
        deviceConfig.cameraAlarm.detectionAlarm?.forEach {
            if (it.messagePushType == IntelligentDetectionType.SDK_ALARM_EVENT_MANUAL.value) {
                detcetionAlarm = it
            }
        }

        mViewBinding?.let {
            if (detcetionAlarm == null) {
                it.manualAlarmCar.visibility = View.GONE
            } else {
                it.manualAlarmCar.visibility = View.VISIBLE
                canChange = false
                // The sound picker row is shown only when isSoundAlarm is 1, matching the switch
                // state set here.
                it.manualAlarmEnableSh.isChecked = detcetionAlarm!!.isSoundAlarm == 1
                it.manualAlarmSettingView.visibility =
                    if (detcetionAlarm!!.isSoundAlarm == 1) View.VISIBLE else View.GONE
                var soundName = mViewModel.getSoundName(
                    cameraAlarm,
                    IntelligentDetectionType.SDK_ALARM_EVENT_MANUAL.value
                )
                if (!soundName.equals("")) {
                    it.manualAlarmSelectTv.setText(soundName)
                }
                canChange = true
            }
        }
    }

    /**
     * Same lookup as showCurrentConfig, but for the manual alarm and only for sound types 0 and 1;
     * any other type leaves the label as it is.
     */
    private fun showManualAlarmSound() {
        val deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(
            mViewModel.mDeviceId
        )

        val detcetionAlarm: CameraAlarm.DetcetionAlarm? = mViewModel.getDetcetionAlarm(
            deviceConfig.cameraAlarm,
            IntelligentDetectionType.SDK_ALARM_EVENT_MANUAL.value
        )
        detcetionAlarm?.let {
            val linkageAlarmSound = detcetionAlarm.linkageAlarmSound
            when (detcetionAlarm.alarmSoundType) {
                0 -> { //系统提示音
                    val alarmSounds = deviceConfig.cameraAlarm.alarmSounds
                    if (alarmSounds != null && linkageAlarmSound!! < alarmSounds.size) {
                        mViewBinding?.manualAlarmSelectTv?.text = alarmSounds[linkageAlarmSound]
                    }
                }

                1 -> {//自定义
                    mCustomAlarm?.forEach {
                        if (it.dav_id == linkageAlarmSound) {
                            mViewBinding?.manualAlarmSelectTv?.text = it.name
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds the language labels in mAlarmLanguage order, so a popup index maps straight back to
     * an entry. Picking the current index only dismisses the popup. For example, with three
     * languages and currentLanguageIndex 0, picking 2 sends the language and source_url of the
     * third entry.
     */
    private fun showListPop() {
        val data: MutableList<String> = ArrayList()
        mAlarmLanguage?.let {
            it.forEach {
                val languageDec = mViewModel.getLanguageDec(requireContext(), it.language)
                data.add(languageDec)
            }
        }
        listPop = ListPop(requireContext(), data, currentLanguageIndex, object : ListPop.TraitCall {
            override fun onChanged(index: Int) {
                listPop?.dismiss()
                if (currentLanguageIndex != index) {
                    // The index is updated before the request's result is known; the next
                    // showCurrentConfig recomputes it from the device language.
                    currentLanguageIndex = index
                    val alarmLanguage = mAlarmLanguage?.get(index)
                    mViewModel.setAlarmLanguage(
                        mViewModel.mDeviceId,
                        alarmLanguage?.language,
                        alarmLanguage?.source_url
                    )
                }
            }
        })
        // createPopup is called before showAtLocation, which anchors the popup to the bottom of
        // the activity window.
        listPop?.createPopup()
        listPop?.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
