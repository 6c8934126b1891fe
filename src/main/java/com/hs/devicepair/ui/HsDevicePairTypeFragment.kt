/*
 * Lists three device types and routes a tap through a camera-permission check to a scanner, a QR
 * screen or the reset screen, storing the chosen type in the shared view model first. A 13-digit
 * scan result starts getSimpleDeviceInfo, and the two LiveData observers in mdListener pick the
 * next screen and a confirm code from the returned device. Each observer posts null after
 * handling, and the null is skipped, so a value is acted on once. onResume consumes one-shot flags
 * left in the view model and in DeviceCaches, clearing each after use.
 */
package com.hs.devicepair.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairTypeBinding
import com.hs.devicepair.ui.adapter.HsDevicePairTypeAdapter
import com.hs.devicepair.ui.bean.HsDeviceType
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.dialog.HsDialogGuide1
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.JumpPermissionUtils
import com.hs.smart.util.ToastUtils

class HsDevicePairTypeFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairTypeBinding>() {
    private var mTypeList: List<HsDeviceType> = emptyList()
    /**
     * Stops a scan result from being handled twice; set after the first result and reset in
     * onResume.
     */
    private var handleCallback = false

    private val mAdapter = HsDevicePairTypeAdapter()

    /**
     * Uses the activity rather than the given owner, so mDeviceType, pairMode and the LiveData are
     * read from the activity's store.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_type
    }

    override fun initView() {
        // Observers are registered before the list and guide are set up.
        mdListener()
        mViewBinding?.apply {
            mTypeList = listOf(
                HsDeviceType(
                    7,
                    getString(R.string.hs_device_add_nvr)
                ),
                HsDeviceType(4, getString(R.string.hs_device_add_smarthub)),
                HsDeviceType(6, getString(R.string.hs_add_sharing_device))
            )

            // mDeviceType is stored before the permission check because startBindByScan switches
            // on it later, possibly after the permission dialog.
            mAdapter.setOnItemClickListener {
                mViewModel.mDeviceType = it.typeValue
                if (it.typeValue == 3) {
                    mViewModel.pairMode = -1
                }
                // Values 2, 3, 4, 6 and 7 all need the camera; any other value opens the reset
                // screen directly.
                when (it.typeValue) {
                    2,
                    3,
                    4,
                    6,
                    7,
                    -> requestCameraPermission()

                    else -> findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsDevicePairResetDeviceFragment)
                }
            }
            rvDevicePairMode.adapter = mAdapter
            rvDevicePairMode.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            mAdapter.submitList(mTypeList)

        }
        // The flag is cleared at once, so the guide shows only once per view model. The list stays
        // hidden until the guide is clicked, and mGuideClick receives true either after that click
        // or immediately when no guide is shown.
        if (mViewModel.mShowGuild) {
            mViewModel.mShowGuild = false
            mViewBinding?.rvDevicePairMode?.visibility = View.GONE
            val dialog = HsDialogGuide1(2)
            dialog.setClickListener { _, _ ->
                mViewBinding?.rvDevicePairMode?.visibility = View.VISIBLE
                mViewModel.mGuideClick.postValue(true)
            }.show(childFragmentManager, "")
        } else {
            mViewModel.mGuideClick.postValue(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-arms scan handling each time the fragment returns, so the next scanner result is
        // accepted.
        handleCallback = false
        // A pending startScan request forces type 2 and opens the scanner, and the flag is cleared
        // so the next resume does not scan again.
        if (mViewModel.startScan) {
            mViewModel.mDeviceType = 2
            mViewModel.startScan = false
            requestCameraPermission()
        }
        // Code 0 shows a success toast and finishes the activity, 2164 shows the fixed limit
        // message, and any other code shows the cached msg, or an empty message if it is null. The
        // cache is cleared afterwards so the dialog does not reappear on the next resume.
        DeviceCaches.getInstance().scanResultCode?.let {
            when (it.code) {
                0 -> {
                    ToastUtils.showToast(requireActivity(), getString(R.string.hs_friends_add_success), Toast.LENGTH_SHORT)
                    requireActivity().finish()
                }

                2164 -> {
                    showDialog("", getString(R.string.hs_sharing_limit_exceeded), "", getString(R.string.hs_common_known)) { _, _ -> }
                }

                else -> {
                    showDialog("", DeviceCaches.getInstance().scanResultCode?.msg ?: "", "", getString(R.string.hs_common_known)) { _, _ -> }
                }
            }
            DeviceCaches.getInstance().scanResultCode = null
        }
    }

    private fun mdListener() {
        // An id of "-1" sends the user to the confirm screen with code 800. Otherwise Wi-Fi
        // support decides between the reset screen and the startup screen.
        mViewModel.deviceInfoLiveData.observe(this) {
            it?.let { device ->
                if (device.getDeviceId() == "-1") {
                    mViewModel.mDeviceConfirmCode = 800
                    findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsPairConfirmFragment)
                } else {
                    if (device.supportWifi()) {
                        findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsDevicePairResetDeviceFragment)
                    } else {
                        findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsDevicePairStartupDeviceFragment)
                    }
                }
                mViewModel.deviceInfoLiveData.postValue(null)
            }
        }
        // An empty device_id leads to confirm code 800. For type 4, an empty device_owner opens
        // smart hub connect type, otherwise smart hub bound. For other types, a bound device gets
        // code 400 when isThisAccountBind holds and 900 when it does not, while an unbound one
        // triggers getDeviceInfo.
        mViewModel.mSimpleDeviceInfoMD.observe(this) {
            it?.let { device ->
                if (device.device_id.isNullOrEmpty()) {
                    mViewModel.mDeviceConfirmCode = 800
                    findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsPairConfirmFragment)
                } else {
                    // The id is stored before branching so later screens can read it from the view
                    // model.
                    mViewModel.mBoundDeviceDeviceId = device.device_id
                    if (mViewModel.mDeviceType == 4) {
                        if (device.device_owner.isNullOrEmpty()) {//未绑定
                            findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsDevicePairSmartHubConnectTypeFragment)
                        } else {
                            findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsDevicePairSmartHubBoundFragment)
                        }
                    } else {
                        if (device.is_bind) {
                            //已绑定

                            if (mViewModel.isThisAccountBind(device.device_id ?: "0")) {
                                mViewModel.mDeviceConfirmCode = 400
                            } else {
                                mViewModel.mDeviceConfirmCode = 900
                            }

                            findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsPairConfirmFragment)
                        } else {
                            //未绑定
                            mViewModel.getDeviceInfo(device.device_id ?: "0", false)
                        }
                    }
                }
                mViewModel.mSimpleDeviceInfoMD.postValue(null)
            }

        }
    }

    /**
     * When the permission is already granted, it goes straight to startBindByScan; otherwise an
     * explanation dialog is shown first.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionDialog()
        } else {
            //重新扫描
            startBindByScan()
        }
    }

    private fun showCameraPermissionDialog() {
        // The app name is substituted into both the title and content templates.
        val title = String.format(
            getString(R.string.hs_device_require_camera_permission_title_android),
            getString(R.string.hs_app_name)
        )
        val content = String.format(
            getString(R.string.hs_camera_permission_content_android),
            getString(R.string.hs_app_name)
        )
        showDialog(
            title,
            content, getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm),
            true, true, false, true,
            { _, _ -> }) { _, _ ->
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult, which does not check this
                // request code.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
            } else {
                // Granted while the dialog was open: scan as after a grant.
                startBindByScan()
            }
        }
    }

    private fun startBindByScan() {
        // Type 2 opens HsScanActivity for a result with request code 200, types 6 and 7 open the
        // QR activity, and types 3 and 4 navigate to the QR scan fragment. Any other value does
        // nothing.
        when (mViewModel.mDeviceType) {
            2 -> {
                startActivityForResult(Intent(requireActivity(), HsScanActivity::class.java), 200)
            }

            7 -> {
                ActivityJumpUtil.startQrActivity()
            }

            3, 4 -> {
                findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsDevicePairScanQrCodeFragment)
            }

            6 -> {
                ActivityJumpUtil.startQrActivity()
            }
        }
    }

    /**
     * Returns true for an empty string. Char.isDigit also accepts non-ASCII Unicode digits.
     */
    private fun allAreNumeric(str: String): Boolean {
        for (i in str.indices) {
            if (!str[i].isDigit()) {
                return false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 200 with an int extra "code" of 100 is handled; requestCode is not
        // checked.
        if (resultCode == 200 && data != null && data.getIntExtra("code", -1) == 100) {
            if (!handleCallback) {
                val qrCode = data.getStringExtra("content") ?: ""
                // For example, "1234567890123" passes and starts a lookup, while "12345" or
                // "12345678901ab" lead to confirm code 800.
                if (allAreNumeric(qrCode) && qrCode.length == 13) {
                    //绑定
                    mViewModel.getSimpleDeviceInfo(qrCode)
                } else {
                    mViewModel.mDeviceConfirmCode = 800
                    findNavController().navigate(R.id.action_hsDevicePairTypeFragment_to_hsPairConfirmFragment)
                }
                // Set after either branch, so repeated results before the next onResume are
                // ignored.
                handleCallback = true
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission entry is checked. Empty arrays or a denial show a dialog whose
        // confirm button opens the app settings.
        if (permissions.isEmpty() || grantResults.isEmpty() || permissions[0] != Manifest.permission.CAMERA || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            val title = String.format(
                getString(R.string.hs_device_require_camera_permission_title_android),
                getString(R.string.hs_app_name)
            )
            val content = String.format(
                getString(R.string.hs_camera_permission_content_android),
                getString(R.string.hs_app_name)
            )
            showDialog(
                title,
                content, getString(R.string.hs_common_cancel), getString(R.string.hs_go_to_settings),
                { _, _ -> }) { _, _ ->
                JumpPermissionUtils.GoToSetting(requireActivity())
            }
        } else {
            // On a grant, the scan starts for the type stored when the item was tapped.
            startBindByScan()
        }

    }
}
