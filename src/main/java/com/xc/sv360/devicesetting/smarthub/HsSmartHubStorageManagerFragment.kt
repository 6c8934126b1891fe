/*
 * Shows the capacity and status of one of the device's storage disks and lets the user format it.
 * The disk records come from the view model's device `storage_capacity` list. The two tabs swap
 * the binding's `storageDisk` and redraw it through `setStorageUI`. Formatting runs in order:
 * confirm dialog, progress dialog, `sdFormat`, a fixed wait, `checkFormatResult`, then a success
 * or failure popup kept in `showTips`. The view model is created with the host activity as owner,
 * so the device data is the activity's, not the fragment's.
 */
package com.xc.sv360.devicesetting.smarthub

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.HsStorageCapacity
import com.hs.smart.bean.param.EmptyParam
import com.hs.smart.device.api.HsDeviceRequest
import com.hs.smart.device.api.HsDeviceSettingCallback
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubStorageManagerBinding
import com.xc.sv360.devicesetting.dialog.DeviceNormalPop
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HsSmartHubStorageManagerFragment :
    BaseMVVMFragment<DeviceSettingModel, FragmentHsSmartHubStorageManagerBinding>() {

    /**
     * The one result popup this screen holds; each show method dismisses the previous one before
     * replacing it, so at most one is open at a time.
     */
    var showTips: DeviceNormalPop? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_smart_hub_storage_manager
    }

    override fun initView() {
        mViewBinding?.apply {
            // storage type 0: inner storage, 1: SD card
            storageDisk = getStorageDisk(0)
            tvInnerStorage.setOnClickListener {
                storageDisk = getStorageDisk(0)
                setStorageUI(storageDisk!!)
            }
            tvSdCardStorage.setOnClickListener {
                storageDisk = getStorageDisk(1)
                setStorageUI(storageDisk!!)
            }
            tvFormat.setOnClickListener {
                showFormatConfirmDialog()
            }
            // `getStorageDisk` never returns null, so the `!!` here and in the tab listeners
            // cannot throw.
            setStorageUI(storageDisk!!)
        }
    }

    private fun showFormatConfirmDialog() {
        mViewBinding?.apply {
            storageDisk?.let { disk ->
                if (disk.storage_status == 0) {
                    return
                }
                disk.storage_num?.let { type ->
                    if (type != -1) {
                        showDialog("",  getString(R.string.hs_Format_Desc), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm)){
                            _, _ ->
                            showProgressDialog()
                            HsDeviceRequest.getInstance()?.sdFormat(mViewModel.getDeviceId(), type, object : HsDeviceSettingCallback<EmptyParam>{
                                override fun onSuccess(data: EmptyParam?) {
                                    // Runs in `lifecycleScope`, so the wait and the result check
                                    // are cancelled if the fragment is destroyed; until then the
                                    // progress dialog stays up for the whole delay plus the check.
                                    lifecycleScope.launch {
                                        // give the device time to finish formatting before checking
                                        delay(5000)
                                        val formatResult = mViewModel.checkFormatResult(type)
                                        dismissProgressDialog()
                                        if (formatResult)
                                            showFormatSuccessDialog()
                                        else
                                            showFormatFailedDialog()
                                    }
                                }

                                override fun onFailed(msg: String?) {
                                    dismissProgressDialog()
                                    // A null error message is shown as an empty toast rather than
                                    // being skipped.
                                    ToastUtils.showToast(requireContext(), msg?:"", Toast.LENGTH_SHORT)
                                }

                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Popup for a failed format; tapping its right button only dismisses it.
     */
    fun showFormatFailedDialog(){
        showTips?.dismiss()
        showTips = DeviceNormalPop(
            requireActivity(),
            getString(R.string.hs_sdcar_format_failure)
        )
        showTips?.apply {
            createPopup()
            showAtLocation(
                requireActivity().window.decorView,
                Gravity.CENTER,
                0,
                0
            )
            setRightText(getString(R.string.hs_common_retry))
            sureTextOnClickListener {
                showTips?.dismiss()
            }
        }
    }

    /**
     * Popup for a completed format; the left button is hidden, so dismissing through the right
     * button is the only action offered.
     */
    fun showFormatSuccessDialog(){
        showTips?.dismiss()
        showTips = DeviceNormalPop(
            requireActivity(),
            getString(R.string.hs_sdcar_format_completed)
        )
        showTips?.apply {
            createPopup()
            showAtLocation(
                requireActivity().window.decorView,
                Gravity.CENTER,
                0,
                0
            )
            setRightText(getString(R.string.hs_common_known))
            hideLeftButton()
            sureTextOnClickListener {
                showTips?.dismiss()
            }
        }
    }

    /**
     * Returns the first entry whose `storage_type` equals `index`. If the list is null or has no
     * match, it builds a placeholder with status 0. For example, asking for index 1 when only a
     * type-0 entry exists yields status 0, and the UI then shows the not-found message.
     */
    private fun getStorageDisk(index: Int) : HsStorageCapacity{
        mViewModel.getDevice().device_info_extend?.storage_capacity?.forEach {
            if (it.storage_type == index){
                return it
            }
        }
        return HsStorageCapacity().apply {
            storage_type = index
            storage_status = 0
        }
    }

    private fun setStorageUI(defaultStorage: HsStorageCapacity){
        mViewBinding?.apply {
            // Status 0 shows the grey not-found text, 2 or 3 show the red failure text, and 1 or 4
            // show the capacity block; any other value leaves the views as they were.
            when (defaultStorage.storage_status) {
                0 -> {
                    storageContainer.visibility = View.GONE
                    tvError.visibility = View.VISIBLE
                    tvError.text =
                        requireActivity().getString(R.string.device_setting_storage_no_find_sd)
                    tvError.setTextColor(
                        requireActivity().getColor(
                            R.color.hs_common_text_hint
                        )
                    )
                }

                2,
                3 -> {
                    storageContainer.visibility = View.GONE
                    tvError.visibility = View.VISIBLE
                    tvError.text =
                        requireActivity().getString(R.string.hs_device_setting_storage_failed)
                    tvError.setTextColor(
                        requireActivity().getColor(
                            R.color.color_red
                        )
                    )
                }

                1,
                4 -> {
                    storageContainer.visibility = View.VISIBLE
                    tvError.visibility = View.GONE
                    sdStatusTv.text =
                        "${defaultStorage.storage_total / 1024}G"
                    sdStatusTv.setTextColor(
                        requireActivity().getColor(
                            R.color.hs_common_content_text
                        )
                    )
                    // A null available value is shown as 0G.
                    tvAvailable.text = "${(defaultStorage.storage_available
                        ?: 0L) / 1024}G"
                    tvAvailable.setTextColor(
                        requireActivity().getColor(
                            R.color.hs_common_content_text
                        )
                    )
                }
            }
        }
    }

    /**
     * Ignores the given owner and scopes the view model to the host activity, so every screen that
     * does the same in this activity reads the same device data.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        return super.createViewModel(requireActivity())
    }
}
