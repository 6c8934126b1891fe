/*
 * Shows the firmware upgrade screen for one cached device, looked up by the id the router injects,
 * and drives it from the view model's live data. onCreate fills in the current and new versions.
 * The confirm dialog either starts the upgrade at once or, for battery devices, first fetches
 * device info so the battery observer can check the level. Progress reports flow from the view
 * model into updateUpgradingUI, which maps a status and step to a downloading, installing, success
 * or failure view. On success or failure it writes the outcome back into the cached device's
 * version info.
 */
package com.xc.sv360.devicesetting.ota

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ActivityHsOtaBinding

class HsOTAActivity : BaseMVVMActivity<HsOtaViewModel, ActivityHsOtaBinding>() {
    // Filled in by HsOTAActivity$$ARouter$$Autowired from the "device_id" extra
    @JvmField
    var mDeviceId: String? = null

    /**
     * Set in onCreate only when the cache holds a device for mDeviceId. The observers and
     * updateUpgradingUI read it, so initViewModel must run after it is assigned.
     */
    lateinit var mDevice: LongSeDevice

    override fun getLayoutId(): Int {
        return R.layout.activity_hs_ota
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // If no device is cached under this id, all the setup below is skipped: no observers, no
        // listeners, and mDevice stays unset.
        val device: LongSeDevice? = DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)
        device?.let {
            mDevice = it
            initViewModel()
            val binding : ActivityHsOtaBinding? = getMViewBinding()
            binding?.let { nonNullBinding  ->
                setSupportActionBar(nonNullBinding.toolbar);
                title = getString(R.string.hs_firmware_upgrade)
                if (it.hasNewDeviceVersion()){
                    nonNullBinding.tvContent.text = "${getString(R.string.hs_the_new_version)}:${it.getDeviceNewFirmVersionShort()}"
                    // A missing fp_id is sent as 0.
                    getMViewModel().checkUpgradeInfo(it.version_info?.fp_id?: 0)
                    // After confirmation, battery devices go through getDeviceInfo first. The
                    // answer arrives in deviceInfoLiveData, whose observer checks the battery
                    // level and only then calls startUpgrade; other devices start at once.
                    nonNullBinding.btnUpgradeImmediately.setOnClickListener { _ ->
                        showDialog("",getString(R.string.hs_upgrade_duration_prompt), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm)) { _, _ ->
                            if (mDevice.isBatteryDevice()) {
                                getMViewModel().getDeviceInfo(mDeviceId, it.isChannel())
                            } else {
                                getMViewModel().startUpgrade()
                            }
                        }
                    }
                }else {
                    nonNullBinding.btnUpgradeImmediately.visibility = View.GONE
                    nonNullBinding.tvContent.text = getString(R.string.hs_latest_firmware_version)
                }
                nonNullBinding.tvDes.text = "${getString(R.string.hs_current_version)}:${it.getDeviceFirmVersionShort()}"
            }
            // Opening the screen while an upgrade is already running shows the downloading view at
            // 0% and asks the view model to start checking progress.
            if (it.isUpgrading()){
                updateUpgradingUI(2, 0)
                getMViewModel().startCheckDeviceUpgradeProgress()
            }
        }
    }

    private fun initViewModel() {
        getMViewBinding()?.viewModel = getMViewModel();
        getMViewModel().mDeviceId = mDeviceId;

        // Each non-null progress report is applied to the UI and then replaced with null. LiveData
        // replays its latest value to a new observer, so clearing it keeps a handled report from
        // being applied again, and the null check skips the cleared value.
        getMViewModel().mUpgradeProgress.observe(this){
            LogUtils.d("当前进度：$it")
            if (getMViewBinding() != null && it != null) {
                updateUpgradingUI(it.complete_status ?: 0, it.upgrade_step)
                getMViewModel().mUpgradeProgress.postValue(null)
            }
        }

        getMViewModel().deviceInfoLiveData.observe(this){
            if (it != null) {
                val  battery = it.device_info_extend?.battery_level
                if (battery != null) {
                    // The threshold is 50 percent for AoR devices and 20 otherwise, and it is
                    // inclusive: a non-AoR device at 20 gets the low-battery error, while at 21
                    // the upgrade starts.
                    val lowPower = if (it.isAoR()) 50 else 20
                    if (battery <= lowPower) {
                        lowPowerError(lowPower)
                    } else {
                        getMViewModel().startUpgrade()
                    }
                }
                getMViewModel().deviceInfoLiveData.postValue(null)
            }
        }

        // A failed request is reported as a toast only; the screen is not switched to a failure
        // view.
        getMViewModel().mNetErrorMD.observe(this) {
            if (it != null) {
                ToastUtils.showToast(this, getString(R.string.hs_upgrade_failed), Toast.LENGTH_SHORT)
                getMViewModel().mNetErrorMD.postValue(null)
            }
        }
    }

    /**
     * Maps a progress report to the screen. When step is in 0..100, status picks the view: 1 is
     * success, 3 is failure, 2 is in progress, and any other status leaves the screen unchanged.
     * Otherwise step alone decides: -101 shows the timeout message, -7 shows the 20 percent
     * low-battery error, and anything else gets the generic failure. That includes a null step,
     * because null is never in the range.
     */
    private fun updateUpgradingUI(status: Int, step: Int?) {
        getMViewBinding()?.let {
            if (step in 0..100) {
                when(status) {
                    1 -> { //OTA升级成功
                        getMViewModel().cancelUpgradeStopCheckingJob()
                        stopUpgradeingAnimation()
                        it.ivStatus.setImageResource(R.drawable.ic_upgrade_success)
                        it.tvContent.text = getString(R.string.hs_upgrade_successfully)
                        // This reads mDevice before the cache is updated below, so
                        // getDeviceNewFirmVersionShort still returns the version just installed.
                        it.tvDes.text = "${getString(R.string.hs_current_version)}:${mDevice.getDeviceNewFirmVersionShort()}"
                        it.progressBar.visibility = View.GONE

                        it.btnUpgradeImmediately.visibility = View.VISIBLE
                        it.btnUpgradeImmediately.text = getString(R.string.hs_common_known)
                        // Updates the shared cached device so later reads of the cache see the new
                        // firmware as installed. The newest version becomes firmware_version,
                        // newest_firmware_version is cleared and upgrade_status goes to 0.
                        DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)?.let{ device ->
                            device.version_info?.let { version ->
                                version.upgrade_status = 0
                                version.firmware_version = version.newest_firmware_version
                                version.newest_firmware_version = ""
                            }
                        }

                        // Acknowledging success calls increaseVersion on the cache and opens the
                        // main activity instead of only closing this screen.
                        it.btnUpgradeImmediately.setOnClickListener{
                            DeviceCaches.getInstance().increaseVersion()
                            ActivityJumpUtil.startMainActivity()
                        }
                    }
                    3 -> { //OTA升级失败
                        stopUpgradeingAnimation()
                        // Failure marks the cached device with upgrade_status 1; the timeout and
                        // generic branches below do the same.
                        DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)?.let { device ->
                            device.version_info?.let { version ->
                                version.upgrade_status = 1
                            }
                        }
                        it.ivStatus.setImageResource(R.drawable.ic_device_pair_failure)
                        it.tvContent.text = getString(R.string.hs_upgrade_error)
                        it.tvDes.visibility = View.GONE

                        it.btnUpgradeImmediately.visibility = View.VISIBLE
                        it.btnUpgradeImmediately.text = getString(R.string.hs_common_known)
                        it.progressBar.visibility = View.GONE

                        getMViewModel().cancelUpgradeStopCheckingJob()
                        it.btnUpgradeImmediately.setOnClickListener{ finish() }
                        it.tvUpdateTitle.visibility = View.GONE
                        it.tvUpdateContent.visibility = View.GONE
                    }
                    2 -> {
                        it.btnUpgradeImmediately.visibility = View.GONE;
                        // Step 0..99 is download progress shown as text and bar, so step 42 shows
                        // the downloading text with 42% and the bar at 42. Step 100 hides the bar,
                        // shows the installing text and starts the spinning icon.
                        if (step in 0..99){
                            it.tvDes.text = getString(R.string.hs_avoid_power_off)
                            it.ivStatus.setImageResource(R.drawable.ic_upgrade_arrow)
                            it.tvContent.text = "${getString(R.string.hs_downloading)}...${step}%"
                            // step cannot be null inside this branch; the elvis only satisfies the
                            // Int? type.
                            it.progressBar.progress = step?:0;
                            it.progressBar.visibility = View.VISIBLE;
                        }else if (step == 100){
                            it.progressBar.visibility = View.GONE;
                            it.tvContent.text = "${getString(R.string.hs_installing)}"
                            startUpgradingAnimation()
                        }
                    }
                }
            } else {
                when(step) {
                    -101 -> {
                        stopUpgradeingAnimation()
                        DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)?.let { device ->
                            device.version_info?.let { version ->
                                version.upgrade_status = 1
                            }
                        }
                        it.ivStatus.setImageResource(R.drawable.ic_device_pair_failure)
                        it.tvContent.text = getString(R.string.hs_ota_timeout)
                        it.tvDes.visibility = View.GONE

                        it.btnUpgradeImmediately.visibility = View.VISIBLE
                        it.btnUpgradeImmediately.text = getString(R.string.hs_common_known)
                        it.progressBar.visibility = View.GONE

                        getMViewModel().cancelUpgradeStopCheckingJob()
                        it.btnUpgradeImmediately.setOnClickListener{ finish() }
                        it.tvUpdateTitle.visibility = View.GONE
                        it.tvUpdateContent.visibility = View.GONE
                    }
                    -7 -> { //电量不足
                        // A -7 step always reports the 20 percent threshold, whatever the device
                        // type.
                        lowPowerError(20)
                    }
                    else -> {
                        stopUpgradeingAnimation()
                        DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)?.let { device ->
                            device.version_info?.let { version ->
                                version.upgrade_status = 1
                            }
                        }
                        it.ivStatus.setImageResource(R.drawable.ic_device_pair_failure)
                        it.tvContent.text = getString(R.string.hs_upgrade_error)
                        it.tvDes.visibility = View.GONE

                        it.btnUpgradeImmediately.visibility = View.VISIBLE
                        it.btnUpgradeImmediately.text = getString(R.string.hs_common_known)
                        it.progressBar.visibility = View.GONE

                        getMViewModel().cancelUpgradeStopCheckingJob()
                        it.btnUpgradeImmediately.setOnClickListener{ finish() }
                        it.tvUpdateTitle.visibility = View.GONE
                        it.tvUpdateContent.visibility = View.GONE
                    }
                }
            }
        }
    }

    //电量不足
    private fun lowPowerError(percent: Int) {
        // Shows the low-battery failure with the threshold in the tip, so a percent of 50 fills
        // the format with "50%". It makes the title, content and divider visible, stops progress
        // checking, and closes the screen when the button is pressed.
        getMViewBinding()?.let {
            stopUpgradeingAnimation()
            it.ivStatus.setImageResource(R.drawable.ic_device_pair_failure)
            it.tvContent.text = getString(R.string.hs_upgrade_error)
            it.tvUpdateTitle.text = getString(R.string.hs_not_eligible)
            it.tvUpdateContent.text =  String.format(getString(R.string.hs_low_battery_tip_android),"$percent%")
            it.tvDes.visibility = View.GONE
            it.line.visibility = View.VISIBLE;
            it.tvUpdateTitle.visibility = View.VISIBLE
            it.tvUpdateContent.visibility = View.VISIBLE


            it.btnUpgradeImmediately.visibility = View.VISIBLE
            it.btnUpgradeImmediately.text = getString(R.string.hs_common_known)
            getMViewModel().cancelUpgradeStopCheckingJob()
            it.progressBar.visibility = View.GONE
            it.btnUpgradeImmediately.setOnClickListener{ finish() }
        }
    }

    private fun stopUpgradeingAnimation(){
        getMViewBinding()?.let {
            // Cancels the running animation, then detaches it from the view so the icon stops
            // rotating. getAnimation is null when none is set, so the call then does nothing.
            it.ivStatus.getAnimation()?.cancel()
            it.ivStatus.clearAnimation()
        }
    }

    private fun startUpgradingAnimation(){
        // Clearing first keeps a repeated call from leaving an earlier animation attached.
        stopUpgradeingAnimation()
        // One full turn about the icon's centre every 1.5 seconds, restarting indefinitely until
        // stopUpgradeingAnimation clears it.
        val rotateAnimation = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.setDuration(1500)
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = Animation.INFINITE
        getMViewBinding()?.let {
            it.ivStatus.setImageResource(R.drawable.ic_upgradeing)
            it.ivStatus.setAnimation(rotateAnimation)
            rotateAnimation.start()
        }
    }
}
