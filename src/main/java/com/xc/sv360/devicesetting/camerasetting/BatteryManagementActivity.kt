/*
 * Shows the battery management screen for one device, whose id ARouter injects from the intent in
 * onCreate. On every resume, and whenever the view model posts a non-null setConfigMd, refreshView
 * reloads the cached device config and device bean from DeviceCaches into the view model. It then
 * rebuilds the menu of sleep battery percentages and the labels from that config. Tapping the
 * level row opens a bottom menu, and the picked index goes to the view model. The Day and Week
 * tabs only swap their styling.
 */
package com.xc.sv360.devicesetting.camerasetting

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.HsMenuItem
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ActivityBatteryManagementBinding
import com.xc.sv360.devicesetting.viewmodel.BatteryManagementViewModel

class BatteryManagementActivity :
    BaseMVVMActivity<BatteryManagementViewModel, ActivityBatteryManagementBinding>() {


    @JvmField
    var mDeviceId: String?=null


    /**
     * Selected sleep battery level, read from the cache in refreshView, or 0 when the config lacks
     * it; the bottom menu opens with this entry preselected.
     */
    private var mCurrentIndex=0


    /**
     * One entry per supported sleep battery percentage, cleared and rebuilt on each refresh.
     */
    private val menuList = mutableListOf<HsMenuItem>()

    override fun getLayoutId(): Int {
        return R.layout.activity_battery_management
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before mDeviceId is read by onResume and refreshView.
        ARouter.getInstance().inject(this)
        getMViewBinding()?.let {
            it.batteryManagementTitle.setTitleBackground(R.color.color_transparent)
            it.batteryManagementTitle.setStatus(R.color.color_transparent, false)
            it.batteryManagementTitle.setTitle(getString(R.string.hs_camera_battery_management))
            it.batteryManagementTitle.setLeftButtonOnClickListener {
                this.finish()
            }
            it.batteryManagementLevelSet.setOnClickListener {
                showBottomMenuDialog(menuList as List<com.hs.smart.interfaces.IHsMenuItem>, mCurrentIndex, { index, item ->
                    mViewModel.setBatteryLevelIndex(index!!)
                })
            }
            // Tapping a tab gives it the main text color and a white rounded background, and greys
            // out the other tab.
            it.tvDay.setOnClickListener { _ ->
                it.tvDay.setTextColor(getColor(R.color.app_main_color))
                it.tvDay.background = getDrawable(R.drawable.bg_white_radius_6)

                it.tvWeek.setTextColor(getColor(R.color.hs_common_text_hint))
                it.tvWeek.setBackgroundColor(getColor(R.color.color_transparent))
            }
            it.tvWeek.setOnClickListener { _ ->
                it.tvDay.setTextColor(getColor(R.color.hs_common_text_hint))
                it.tvDay.setBackgroundColor(getColor(R.color.color_transparent))

                it.tvWeek.setTextColor(getColor(R.color.app_main_color))
                it.tvWeek.background = getDrawable(R.drawable.bg_white_radius_6)
            }
        }
        mViewModel.setConfigMd.observe(this) {
            // Null values are skipped, including the reset posted below.
            it ?: return@observe
            refreshView()
            // Posting null afterwards makes sure the same config result does not trigger another
            // refresh later.
            mViewModel.setConfigMd.postValue(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Closing here when there is no id keeps the !! calls in refreshView from throwing.
        if (mDeviceId ==null){
            finish()
            return
        }
        refreshView()
    }

    private fun refreshView() {
        mViewModel.deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(mDeviceId!!)
        mViewModel.mHsDevice = DeviceCaches.getInstance().getDeviceBeanByDeviceId(mDeviceId)
        mViewModel.mDeviceId = mDeviceId!!
        val deviceConfig =  mViewModel.deviceConfig

        // Reads the same nested sleepBatteryConfig path as the lines below, and every step falls
        // back to 0 or empty when a level is null.
        mCurrentIndex = deviceConfig?.cameraSettings?.batteryManage?.sleepBatteryConfig?.sleepBatteryLevelIndex ?: 0
        menuList.clear()
        // Each supported value is cut to a whole number by toInt, so values 20 and 30 give the
        // entries "20%" and "30%".
        deviceConfig?.cameraSettings?.batteryManage?.sleepBatteryConfig?.supportSleepBatterySelect?.forEach {
            menuList.add(HsMenuItem("${it.toInt()}%"))
        }
        val supportConfig = deviceConfig?.cameraSettings?.batteryManage?.sleepBatteryConfig?.supportSleepBatteryConfig() ?:false
        mViewModel.supportConfig = supportConfig
        getMViewBinding()?.let {
            it.viewModel = mViewModel
            it.batteryManagementLevelTv.text = getString(R.string.hs_currentBatteryLevel) +":" + mViewModel.mHsDevice?.battery.toString() +"%"

            val levelIndex =deviceConfig?.cameraSettings?.batteryManage?.sleepBatteryConfig?.sleepBatteryLevelIndex ?: 0
            // Bounds check: with two entries and a stored index of 2, textView5 keeps its previous
            // text.
            if (menuList.size > levelIndex){
                it.textView5.text = menuList[levelIndex].desStr
            }
        }

    }


}
