/*
 * Shows a device firmware upgrade screen and redraws it from values published by the view model. A
 * caller starts it through updateNvr. onCreate copies the intent extras into the view model, and
 * initView registers the observers. The device info's upgrade_status then picks the first display
 * state, and it may request upgrade details or start the progress job. Each progress value from
 * mUpDateSetMd is mapped to one of the state constants, and showVersionSate rebuilds the layout
 * for that state. Every call shares currentState, so repeating the same state does nothing. Each
 * terminal state stops the spinner and the view model's progress job.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityOtaLayoutBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDeviceInfo
import com.hs.smart.bean.common.UpgradeInfo
import com.hs.smart.bean.common.UpgradeInfoData
import com.hs.smart.bean.response.DeviceUpgradeInfo
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ToastUtils

/**
 * mViewModel and mViewBinding come from BaseMVVMActivity. Every UI write goes through
 * mViewBinding?.apply, so it is skipped whenever the binding is null.
 */
class DeviceOtaActivity:BaseMVVMActivity<NVROtaViewModel,ActivityOtaLayoutBinding>(){
    companion object{
        /**
         * Static launcher callable from Java. A null fpId is stored as 0, so the -1 default in
         * onCreate only applies when the extra is missing. The activity is started for result with
         * request code 100.
         */
        @JvmStatic
        fun updateNvr(activity: Activity,fpId: Int?,deviceId: String?,channel:Int,versionInFo:LongSeDeviceInfo?,newDeviceUpgradeInfo: DeviceUpgradeInfo?){
            val intent = Intent(activity, DeviceOtaActivity::class.java);
            intent.putExtra("fp_id",fpId ?: 0)
            intent.putExtra("channel",channel)
            intent.putExtra("device_id",deviceId)
            intent.putExtra("update_type","update_type_nvr")
            // The keys and types written here must match the reads in onCreate. The device info is
            // read back as Serializable and the upgrade info as Parcelable.
            intent.putExtra("update_version",versionInFo)
            intent.putExtra("UPGRADE_INFO",newDeviceUpgradeInfo)
            activity.startActivityForResult(intent,100)
        }
    }
    /**
     * These constants are only compared with currentState and each other, so they just need to be
     * distinct. None of them is 0, the initial currentState, so the first showVersionSate call
     * always draws.
     */
    private val STATE_UPGRATE_DOWNLOADING = 1  // 正在下载升级包 或 升级中
    private val STATE_UPGRATE_FAIL = 2    //下载失败 或 升级失败
    private val STATE_UPGRATE_TIME_OUT = 22   //下载/升级失败 超时
    private val STATE_UPGRATE_SUCCESS = 3   // 升级成功
    private val STATE_INSTALLING = 6    // 安装中
    private val STATE_NEW = 4    // 当前是最新版本
    private val STATE_UPDATE = 5     // 有可升级的版本
    private var currentState = 0
    /**
     * Set from newest_firmware_version in onCreate. Only the success state reads it, to display
     * the new version and to write it into the device cache.
     */
    private var newVersionMsg:String?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = this.intent
        if (intent != null) {
            // Missing extras default to -1. A channel of -1 is also passed to DeviceCaches lookups
            // later.
            mViewModel.mFpId = intent.getIntExtra("fp_id", -1)
            mViewModel.channel = intent.getIntExtra("channel", -1)
            mViewModel.mDeviceId = intent.getStringExtra("device_id")
            // Android API 33 added the typed getSerializableExtra and getParcelableExtra
            // overloads. Older versions use the untyped calls with a nullable cast, so an absent
            // extra gives null.
            mViewModel.mDeviceInfo = if(Build.VERSION.SDK_INT >= 33)intent.getSerializableExtra("update_version", LongSeDeviceInfo::class.java)
            else intent.getSerializableExtra("update_version") as LongSeDeviceInfo?
            mViewModel.mNewDeviceUpgradeInfo = if(Build.VERSION.SDK_INT >= 33)intent.getParcelableExtra("UPGRADE_INFO", DeviceUpgradeInfo::class.java)
            else intent.getParcelableExtra("UPGRADE_INFO") as DeviceUpgradeInfo?
        }

        // Observers are registered before any state is posted, so the value posted for
        // upgrade_status 2 is delivered to the progress observer.
        initView()
        // If no device info was passed, no state is drawn and nothing is requested, so the layout
        // keeps its defaults. The same happens when upgrade_status is outside 0 to 2.
        mViewModel.mDeviceInfo?.apply {
            newVersionMsg = this.newest_firmware_version
            when(this.upgrade_status){
                1->{
                    showVersionSate(STATE_UPDATE)
                    mViewModel.getUpgradeDetails()
                }
                0->{
                    showVersionSate(STATE_NEW)
                }
                2->{
                    showVersionSate(STATE_UPGRATE_DOWNLOADING)
                    // Posts a locally built progress value so the observer runs once before the
                    // progress job delivers real data.
                    mViewModel.mUpDateSetMd.postValue(UpgradeInfoData(UpgradeInfo("0",System.currentTimeMillis().toString(),2,0,"")))
                    mViewModel.startProgressJob()
                }
            }

        }
    }

    override fun getLayoutId(): Int = com.xc.lvision.R.layout.activity_ota_layout

    private fun initView() {
        initMdListener()
        mViewBinding?.apply {
            nvrOtaTitle.setTitle(getString(R.string.hs_firmware_upgrade))
        }

    }

    override fun onResume() {
        super.onResume()
        mViewBinding?.apply {

        }
    }

    private fun initMdListener() {
        // Each observer acts only on non-null values and then posts null back to the same
        // LiveData. A value is therefore handled once and not replayed when observation restarts.
        // The posted null comes back through the observer and is ignored by the let.
        mViewModel.mNetErrorMD.observe(this) {
            it?.let {
                ToastUtils.showToast(this, it,Toast.LENGTH_SHORT)
                mViewModel.mNetErrorMD.postValue(null)
            }
        }
        //升级内容
        mViewModel.mUpDateInfoMd.observe(this) {
            it?.let {
                mViewBinding?.apply {
                    nvrOtaUpdateMessage.text = it.detail_content
                }
                mViewModel.mUpDateInfoMd.postValue(null)
            }
        }
        //是否确定升级
        mViewModel.mUpDateConfirmMd.observe(this) {
            it?.let {
                // True starts the progress job. False only clears the value.
                if (it) mViewModel.startProgressJob()

                mViewModel.mUpDateConfirmMd.postValue(null)
            }
        }
        //升级进度更新
        mViewModel.mUpDateSetMd.observe(this) {
            it?.let {
                LogUtils.d("Progress:$it")
                it.upgrade_info?.apply {
                    when {
                        // A step outside 0 to 100 and outside the listed negative codes matches no
                        // branch. The screen is left as it is, but the value is still cleared
                        // below.
                        this.upgrade_step in 0..100 -> {

                            // While the step is in range, complete_status picks the outcome. Any
                            // other status leaves the screen unchanged.
                            when (this.complete_status) {
                                3 -> {
                                    //安装失败
                                    showVersionSate(STATE_UPGRATE_FAIL)
                                    stopUpgradingAnimation()
                                    mViewModel.stopProgress()
                                }
                                2 -> {
                                    //展示升级进度
                                    if(this.upgrade_step in 0..99){
                                        showVersionSate(STATE_UPGRATE_DOWNLOADING)
                                        mViewBinding?.apply {
                                            nvrOtaUpdateTv1.text = getString(R.string.downloading)+"..."+upgrade_step.toString()+"%"
                                        }
                                        mViewBinding?.apply {
                                            nvrOtaProgress.setProgress(upgrade_step ?: 0,100)
                                        }
                                    } else if(this.upgrade_step == 100){
                                        // Step 100 with status 2 switches to installing. That
                                        // hides the bar and starts the spinner.
                                        showVersionSate(STATE_INSTALLING)
                                    }
                                }

                                1 -> {
                                    //安装成功
                                    showVersionSate(STATE_UPGRATE_SUCCESS)
                                    stopUpgradingAnimation()
                                    mViewModel.stopProgress()
                                }
                            }
                        }
                        -1 == this.upgrade_step -> {
                            //失败
                            showVersionSate(STATE_UPGRATE_FAIL)
                            stopUpgradingAnimation()
                            mViewModel.stopProgress()
                        }
                        -2 == this.upgrade_step -> {
                            showVersionSate(STATE_UPGRATE_FAIL)
                            stopUpgradingAnimation()
                            mViewModel.stopProgress()
                        }
                        -3 == this.upgrade_step -> {
                            showVersionSate(STATE_UPGRATE_FAIL)
                            stopUpgradingAnimation()
                            mViewModel.stopProgress()
                        }
                        -4 == this.upgrade_step -> {
                            showVersionSate(STATE_UPGRATE_FAIL)
                            stopUpgradingAnimation()
                            mViewModel.stopProgress()
                        }
                        -101 == this.upgrade_step ->{
                            //下载/升级失败 超时
                            showVersionSate(STATE_UPGRATE_TIME_OUT)
                            stopUpgradingAnimation()
                            mViewModel.stopProgress()
                        }
                    }
                }
                // Clears the consumed value, the same way the other observers do.
                mViewModel.mUpDateSetMd.postValue(null)
            }
        }
    }

    /**
     * 显示不同的升级状态
     */
    private fun showVersionSate(state:Int){
        // Progress updates call this with the downloading state again and again. Without this
        // return, each update would reset the bar to 0 and rebind listeners.
        if (currentState == state) return
        currentState = state
        mViewBinding?.apply {
            val mCurrentFimwareFlag = getString(R.string.hs_the_current_version)+"："
            val mNewFimwareFlag = getString(R.string.hs_the_new_version)+"："
            var currentFirmware:String? = null
            var newFirmware:String? = null
            // Versions from mNewDeviceUpgradeInfo take priority. If the current version is null or
            // empty, both versions are taken from mDeviceInfo, so the new version is replaced too.
            mViewModel.mNewDeviceUpgradeInfo?.apply {
                currentFirmware = currentfirmware ?: ""
                newFirmware = newfirmware ?: ""
            }
            if(currentFirmware.isNullOrEmpty()){
               mViewModel.mDeviceInfo?.apply {
                   currentFirmware = firmware_version ?: ""
                   newFirmware = newest_firmware_version ?: ""
               }
            }
            val mCurrentFimwareMsg = mCurrentFimwareFlag + getVersionByVersionInfo(currentFirmware)
            val mNewFimwareMsg = mNewFimwareFlag+ getVersionByVersionInfo(newFirmware)
            if(state == STATE_NEW){
                nvrOtaUpdateTv1.text = getString(R.string.hs_latest_version)
                nvrOtaUpdateTv2.text = mCurrentFimwareMsg

                // A full bar with no button and no divider marks the firmware as current.
                nvrOtaProgress.visibility = View.VISIBLE
                nvrOtaProgress.setProgress(100,100)
                nvrOtaUpdateNow.visibility = View.GONE
                nvrOtaLine.visibility = View.GONE
                return
            }

            if(state == STATE_UPDATE){
                nvrOtaProgress.visibility = View.VISIBLE
                nvrOtaProgress.setProgress(100,100)
                // The button opens a confirmation dialog, and its positive action calls
                // confirmUpgradeDevice. The mUpDateConfirmMd observer starts the progress job when
                // it receives true.
                nvrOtaUpdateNow.setOnClickListener { _: View ->
                    showDialog("",getString(R.string.hs_upgrade_duration_prompt),getString(R.string.cancel),getString(R.string.sure)){_,_->
                        mViewModel.confirmUpgradeDevice()
                    }
                }
                nvrOtaUpdateNow.visibility = View.VISIBLE
                nvrOtaUpdateTv1.text = mNewFimwareMsg
                nvrOtaUpdateTv2.text = mCurrentFimwareMsg
                nvrOtaUpdateTitle.text = getString(R.string.hs_update_content)+"："
                return
            }

            // Hides the button and the result area so the user cannot start a second upgrade while
            // one is running.
            if(state == STATE_UPGRATE_DOWNLOADING){
                nvrOtaProgress.visibility = View.VISIBLE
                nvrOtaUpdateResult.visibility = View.GONE
                nvrOtaLine.visibility = View.GONE
                nvrOtaUpdateTitle.visibility = View.GONE
                nvrOtaUpdateMessage.visibility = View.GONE
                nvrOtaUpdateNow.visibility = View.GONE
                nvrOtaUpdateTv1.text = getString(R.string.downloading) + "...0%"
                nvrOtaProgress.setProgress(0,100)
                nvrOtaUpdateTv2.text = getString(R.string.hs_avoid_power_outages)
                return
            }
            // Failure and timeout share one layout and differ only in the first text line. The
            // button is relabelled and now closes the screen.
            if(state== STATE_UPGRATE_FAIL || state == STATE_UPGRATE_TIME_OUT){
                nvrOtaProgress.visibility = View.GONE
                nvrOtaUpdateResult.visibility = View.VISIBLE
                nvrOtaUpdateTv2.visibility = View.GONE
                if (state == STATE_UPGRATE_TIME_OUT){
                    nvrOtaUpdateTv1.text = getString(R.string.hs_ota_timeout)
                }else{
                    nvrOtaUpdateTv1.text = getString(R.string.hs_pgrade_encountered_issues)
                }
                nvrOtaUpdateTitle.text = getString(R.string.user_help_center)
                nvrOtaUpdateTitle.visibility = View.VISIBLE
                nvrOtaUpdateNow.visibility = View.VISIBLE
                nvrOtaUpdateNow.text = getString(R.string.hs_got_it)
                nvrOtaUpdateNow.setOnClickListener {
                    this@DeviceOtaActivity.finish()
                }
                nvrOtaUpdateMessage.visibility = View.VISIBLE
                var errCode: String = if (mViewModel.channel == -1) "${mViewModel.mDeviceId}"
                else "${mViewModel.mDeviceId}_${mViewModel.channel}"
                // Devices the cache reports as battery devices get a second failure reason line.
                // Other devices, and devices missing from the cache, get one.
                var isBatteryDevice = DeviceCaches.getInstance().getDeviceByChannel(mViewModel.mDeviceId,mViewModel.channel?:-1)?.isBatteryDevice() == true
                var hintMsg = if(isBatteryDevice) "1.${getString(R.string.hs_upgrade_failure_reason_1)} \n 2.${getString(R.string.hs_upgrade_failure_reason_2)}"
                else "1.${getString(R.string.hs_upgrade_failure_reason_1)} "

                nvrOtaUpdateMessage.text = hintMsg

                nvrOtaUpdateResult.setImageResource(com.hs.main.R.drawable.ic_upgrade_fail)
                nvrOtaLine.visibility = View.VISIBLE
                // Marks the cached device as no longer upgrading, so later reads of that cache
                // entry do not show an upgrade in progress.
                DeviceCaches.getInstance().getDeviceByChannel(mViewModel.mDeviceId,mViewModel.channel?:-1)?.apply {
                    version_info?.upgrade_status = 0
                }
                return
            }
            //升级成功的情况
            if(state== STATE_UPGRATE_SUCCESS){
                // Shows the success icon in place of the progress bar.
                nvrOtaUpdateResult.visibility = View.VISIBLE
                nvrOtaProgress.visibility = View.GONE
                //升级成功后，展示成功，无升级
                nvrOtaUpdateResult.setImageResource(com.hs.main.R.drawable.ic_upgrade_success)
                nvrOtaUpdateNow.visibility = View.VISIBLE
                nvrOtaUpdateNow.text = getString(R.string.hs_got_it)
                nvrOtaUpdateNow.setOnClickListener {
                    this@DeviceOtaActivity.finish()
                }
                // Uses newVersionMsg rather than the versions chosen above, because the device now
                // runs the new firmware.
                val updateFirmWareInfo = "$mCurrentFimwareFlag${getVersionByVersionInfo(newVersionMsg)}"
                nvrOtaUpdateTv2.text = updateFirmWareInfo
                //安装成功
                nvrOtaUpdateTv1.text = getString(R.string.device_setting_version_update_success)
                nvrOtaLine.visibility = View.GONE
                // Writes the new firmware version into the device cache and resets its upgrade
                // status to 0.
                DeviceCaches.getInstance().getDeviceByChannel(mViewModel.mDeviceId,mViewModel.channel?:-1)?.apply {
                    version_info?.firmware_version = newVersionMsg
                    version_info?.upgrade_status = 0
                }
                return
            }
            //展示升级中动画
            if(state == STATE_INSTALLING){
                // Hides everything except the two text lines and the spinner started below.
                nvrOtaUpdateTv1.text = getString(R.string.hs_installing)
                nvrOtaUpdateTv2.text = getString(R.string.hs_avoid_power_outages)
                nvrOtaUpdateNow.visibility = View.GONE
                nvrOtaProgress.visibility = View.GONE
                nvrOtaUpdateIcon.visibility = View.GONE
                nvrOtaLine.visibility = View.GONE
                nvrOtaUpdateTitle.visibility = View.GONE
                nvrOtaUpdateMessage.visibility = View.GONE
                startUpgradingAnimation()
                return
            }

        }
    }

    /**
     * Shortens a version string to the part after "_V", cut at the next underscore. For example,
     * "ABC_V1.2.3_20" splits into "ABC" and "1.2.3_20", giving "V1.2.3", while "ABC_V1.2" gives
     * "V1.2". A string without "_V" is returned unchanged, and null gives an empty string.
     */
    private fun getVersionByVersionInfo(info:String?): String {
        info?.apply {
            var msg: String = this
            if (contains("_V")) {
                // 去掉末尾的空串后取 "_V" 之后的部分
                val firstSplit = split("_V".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if(firstSplit[1].contains("_")){
                    msg = ("V"+firstSplit[1].split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                }else{
                    msg = ("V"+firstSplit[1])
                }
            }
            return msg
        }
        return ""
    }

    /**
     * 清除动画
     */
    private fun stopUpgradingAnimation(){
        // Cancels the running animation and detaches it, so the result image stops rotating before
        // a success or failure icon is shown on it.
        mViewBinding?.apply {
            nvrOtaUpdateResult.animation?.cancel()
            nvrOtaUpdateResult.clearAnimation()
        }
    }

    /**
     * 展示升级中动画
     */
    private fun startUpgradingAnimation() {
        // Clears any earlier animation first, so restarting does not leave an old animation
        // attached.
        stopUpgradingAnimation()
        // Rotates around the view's centre, one full turn every 1.5 seconds, repeating with no end
        // until stopUpgradingAnimation runs.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1500
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = Animation.INFINITE
        mViewBinding?.apply {
            nvrOtaUpdateResult.visibility = View.VISIBLE
            // The result image view doubles as the spinner, so later states must stop the
            // animation before reusing it.
            nvrOtaUpdateResult.setImageResource(com.hs.main.R.drawable.ic_upgradeing)
            nvrOtaUpdateResult.animation = rotateAnimation
            rotateAnimation.start()
        }
    }

    /**
     * Stops the spinner and the progress job so neither keeps running after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopUpgradingAnimation()
        mViewModel.stopProgress()
    }
}
