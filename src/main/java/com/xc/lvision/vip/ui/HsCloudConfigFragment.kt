/*
 * Screen for choosing which devices or NVR channels a cloud order covers. It shares the
 * activity-scoped HsCloudServiceViewModel and asks it for the current order on every onStart. The
 * device list adapter is built once from that order. The adapter's callbacks edit the view model's
 * pending configuration and refresh the used/max counter in the title. Save hands the
 * configuration to the view model. A successful result bumps the device cache version and leaves
 * the screen.
 */
package com.xc.lvision.vip.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.ToastUtils
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.FragmentCloudConfigBinding
import com.xc.lvision.vip.ui.adapter.HsCloudConfigDevAdapter
import com.xc.lvision.vip.ui.interfaces.HsCloudConfigDevCallback
import com.xc.lvision.vip.ui.interfaces.HsCloudConfigListener
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel

class HsCloudConfigFragment : BaseMVVMFragment<HsCloudServiceViewModel, FragmentCloudConfigBinding>() {

    private var mConfigAdapter: HsCloudConfigDevAdapter? = null
    /**
     * Passing the activity returns the activity-scoped instance, so other fragments of this
     * activity that do the same see the same pending configuration.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsCloudServiceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_config
    }

    override fun initView() {
        initViewModelListener()
        mViewBinding?.let {
            it.cloudMineServiceTitle.setTitle(R.string.hs_cloudSetup)
            it.cloudMineServiceTitle.setTitleBackground(R.color.transparent)
            it.cloudMineServiceTitle.setStatus(R.color.transparent, false)
            it.cloudMineServiceTitle.setLeftButtonOnClickListener {
                requireActivity().onBackPressed()
            }
            it.cloudConfigList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.cloudConfigSave.setOnClickListener {
                mViewModel.saveConfig()
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // Runs on each return to the foreground, so the order is fetched again every time.
        mViewModel.getMineOrder()
    }

    private fun initViewModelListener() {
        mViewModel.mCurrentCloudOrderMD.observe(this) {
            it?.let {
                showOrderConfig(it)
                LogUtils.d("配置${GsonUtil.objToJson(it)}")
                // Posting null after handling clears the value, so a later observer does not
                // replay the same order. Null values are skipped by the let above.
                mViewModel.mCurrentCloudOrderMD.postValue(null)
            }
        }
        mViewModel.mConfigResultMD.observe(this) {
            it?.let {
                if (it.success == true) {
                    // Only a successful save bumps the DeviceCaches version and pops this screen.
                    // A failure shows the returned message and stays here.
                    DeviceCaches.getInstance().increaseVersion()
                    ToastUtils.showToast(requireContext(), getString(R.string.set_success), Toast.LENGTH_SHORT)
                    findNavController().popBackStack()
                } else {
                    ToastUtils.showToast(requireContext(), it.msg, Toast.LENGTH_SHORT)
                }
                // Cleared like the order, so coming back to this screen does not replay an old
                // save result.
                mViewModel.mConfigResultMD.postValue(null)
            }
        }
    }

    private fun showOrderConfig(order: HsCurrentCloudOrder?) {
        showCurrentConfigNum(order)
        mViewBinding?.let {
            // The adapter is built only for the first order delivered. Later orders reuse it, with
            // its original order, life cycle and device lists, and only the counter is refreshed.
            // The empty-state visibility below is likewise decided only once.
            if (mConfigAdapter == null) {
                mConfigAdapter = HsCloudConfigDevAdapter(false,
                    childFragmentManager,
                    mViewModel.mCurrentConfigParam,
                    order?.order_info?.life_cycle?.toInt() ?: 0,
                    mViewModel.mAllToConfigDevice, order?.unsupported_device,
                    order,
                    object : HsCloudConfigDevCallback {
                        override fun addConfig(device: LongSeDevice, isIpc: Boolean) {
                            val did = device.getDeviceId()
                            // Only IPCs attached to an NVR pass a channel. Other devices pass
                            // null, which becomes -1 for the removal list.
                            val channel = if (device.isNvrIPC) device.channel else null
                            mViewModel.addDeviceConfig(did!!, channel)
                            // Re-adding a device takes it out of the pending removals, so it is
                            // never both added and removed.
                            mViewModel.removeRemoveDeviceConfig(did, channel ?: -1)
                            showCurrentConfigNum(order)
                        }

                        override fun removeConfig(device: LongSeDevice, isIpc: Boolean, isHistory: Boolean) {
                            val did = device.getDeviceId()
                            mViewModel.removeDeviceConfig(device.getDeviceId(), device.getChannelNo())
                            // isInCancel stops the same device and channel from being queued for
                            // removal twice.
                            if (isHistory && !mViewModel.isInCancel(device.getDeviceId(), device.getChannelNo())) {
                                //如果是已经配置了的，并且已经开通了云服务
                                mViewModel.addRemoveDeviceConfig(device.getDeviceId(), device.getChannelNo())
                            }
                            showCurrentConfigNum(order)
                        }

                        override fun setConfigDays(device: LongSeDevice, days: String, isIpc: Boolean) {
                            mViewModel.setDays(device.getDeviceId(), device.getChannelNo(), days)
                        }

                        override fun canAddMore(): Boolean {
                            // channel_num "0" means no limit, matching the ∞ shown in the counter.
                            // Otherwise, with channel_num "4" and 4 devices set, currentNum >=
                            // maxNum, so a toast shows and false is returned; with 3 set it
                            // returns true. A null channel_num gives maxNum 0, so nothing can be
                            // added, and non-numeric text makes toInt throw.
                            return when {
                                order?.order_info?.channel_num == "0" -> {
                                    true
                                }
                                else -> {
                                    val currentNum = mViewModel.mCurrentConfigParam?.set_device_list?.size ?: 0
                                    val maxNum = order?.order_info?.channel_num?.toInt() ?: 0
                                    if (currentNum >= maxNum) {
                                        ToastUtils.showToast(requireActivity(),
                                            String.format(getString(R.string.hs_cloud_maximum_support_android),
                                                maxNum.toString()),
                                            Toast.LENGTH_SHORT
                                        )
                                    }
                                    currentNum < maxNum
                                }
                            }
                        }

                        override fun onConfigCheck(configCheck: HsCloudConfigListener, changeDay: Boolean) {
                            // changeDay chooses the days-change warning, otherwise the
                            // package-change warning. The user's choice is passed back as false
                            // for cancel and true for confirm.
                            val tips = if (changeDay) {
                                R.string.hs_cloud_days_change_tips
                            } else {
                                R.string.hs_cloud_package_change_tips
                            }
                            showDialog("",
                                getString(tips),
                                getString(R.string.hs_common_cancel),
                                getString(R.string.confirm),
                                { _, _ -> configCheck.onConfigCheck(false) },
                                { _, _ -> configCheck.onConfigCheck(true) })
                        }
                    })
                if (mViewModel.mAllToConfigDevice.isEmpty()) {
                    it.deviceNotFound.visibility = View.VISIBLE
                    it.cloudConfigSave.visibility = View.GONE
                    it.textView8.visibility = View.GONE
                } else {
                    it.deviceNotFound.visibility = View.GONE
                    it.cloudConfigSave.visibility = View.VISIBLE
                    it.textView8.visibility = View.VISIBLE
                }
            }
            // Outside the null check, so the existing adapter is attached again on each order.
            it.cloudConfigList.adapter = mConfigAdapter
        }
    }

    private fun showCurrentConfigNum(order: HsCurrentCloudOrder?) {
        // Nothing is shown until the view model holds a configuration param.
        mViewModel.mCurrentConfigParam?.let { param ->
            mViewBinding?.let {
                val maxNum: String
                // For channel_num "5" the pattern becomes "(%s/5)", for "0" it becomes "(%s/∞)",
                // and with no order it becomes "(%s/0)". The current count is passed separately to
                // fill %s.
                if (order?.order_info?.channel_num == "0") {
                    maxNum = "∞"
                } else {
                    maxNum = order?.order_info?.channel_num ?: "0"
                }
                val currentNum = param.set_device_list?.size?.toString() ?: "0"
                it.cloudConfigSave.isEnabled = true
                it.cloudMineServiceTitle.setSpecialRightText("(%s/$maxNum)", currentNum,
                    resources.getColor(R.color.hs_project_blue))
            }
        }
    }
}
