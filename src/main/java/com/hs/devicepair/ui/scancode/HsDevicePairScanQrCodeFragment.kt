/*
 * Runs the QR scan step of device pairing: the camera scanner, an album picture and a manual-entry
 * dialog all feed a code into solveResult, which either asks the activity-scoped
 * HsDevicePairingViewModel for device info or goes straight to the confirm page. The view model
 * answers through mSimpleDeviceInfoMD, whose observer branches on mDeviceType, the device's owner
 * fields and the logged-in user id to pick the next page, then posts null so the handled value is
 * not replayed. The MZXingManager is rebuilt in every onStart and released in onDestroy, and both
 * the torch toggle and album decoding go through whichever instance is current. Status codes for
 * the confirm page are written to mDeviceConfirmCode on the view model before each navigation
 * there.
 */
package com.hs.devicepair.ui.scancode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.aliyun.iot.aep.sdk.scan.manager.MZXingManager
import com.aliyun.iot.aep.sdk.scan.manager.OnDecodeOverListener
import com.aliyun.iot.aep.sdk.scan.utils.AlbumPathUtils
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairScanQrcodeBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.constants.Constants
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.EditFriendNameDialog
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 扫码绑定设备
 *
 */
class HsDevicePairScanQrCodeFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairScanQrcodeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_scan_qrcode
    }

    /**
     * Tracks the torch state that light() toggles; it decides both the next setTorch value and
     * which flash icon is shown.
     */
    private var mLighting = false
    /**
     * Created in initZXing from onStart and set to null in onDestroy, so every use goes through a
     * null-safe call except inside initZXing right after it is assigned.
     */
    private var mZxingManager: MZXingManager? = null
    /**
     * Ignores the given owner and passes the hosting activity instead, so this fragment works on
     * the same view model instance as other fragments that use the activity as owner, and fields
     * such as pairMode, mDeviceType and mDeviceConfirmCode are shared across the pairing pages.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            ivBack.setOnClickListener {
                // When pairMode is 4, the back arrow closes the whole activity instead of popping
                // one step.
                if (mViewModel.pairMode == 4) {
                    requireActivity().finish()
                } else {
                    requireActivity().onBackPressed()
                }
            }

            tvInputManual.setOnClickListener {
                // The manual path must meet the same rules as a scanned code, so a confirmed entry
                // goes through solveResult like a camera result.
                val editFriendNameDialog = EditFriendNameDialog(false)
                editFriendNameDialog.titleText = getString(R.string.hs_device_input_sn)
                editFriendNameDialog.hintText = getString(R.string.hs_device_input_sn)
                editFriendNameDialog.email = ""
                editFriendNameDialog.setOnConfirmListener {
                    //很严格的判断，因为即便是手动输入的，也需要跟扫码一样的逻辑
                    if (TextUtils.isEmpty(it)) {
                        showMsgToast(getString(R.string.hs_device_input_sn))
                    } else {
                        // This gate only checks for at least 13 trimmed characters and digits in
                        // the untrimmed text. solveResult then requires exactly 13, so a 14-digit
                        // entry passes here but is sent to the confirm page with code 800, while
                        // any text containing a space fails allAreNumeric here and only shows the
                        // not-exist toast.
                        if (it.trim().length >= 13 && it.allAreNumeric()) {
                            solveResult(it)
                        } else {
                            ToastUtils.ToastMessage(
                                requireActivity(),
                                getString(R.string.hs_device_not_exist)
                            )
                        }
                    }
                }
                editFriendNameDialog.show(
                    childFragmentManager,
                    EditFriendNameDialog::class.java.simpleName
                )

            }
            // 局域网设备配网
            tvIntranetDevice.setOnClickListener {
                // Type 5 sets search mode 1 before opening the IPC list, and type 4 sets pairMode
                // to -1 before the LAN search. Other types do nothing here, and the button is made
                // visible further down only for these two types.
                if (mViewModel.mDeviceType == 5) {
                    // 配网smart hub下面的ipc 设备
                    mViewModel.mSmartHubIPCSearchMode = 1
                    gotoSearchIPCPage()
                } else if(mViewModel.mDeviceType == 4){
                    mViewModel.pairMode = -1  // 局域网配网
                    gotoSearchLanDevicePage()
                }
            }
            // 暂未开放
            tvDeviceList.setOnClickListener {
                ToastUtils.showToast(requireContext(), "暂未开放", Toast.LENGTH_SHORT)
            }
            // 开灯
            qrFlash.setOnClickListener {
                light()
            }
            // Checks the storage or media permission first. When it is missing, a rationale dialog
            // is shown and the picker opens only after the permission request reports success.
            // When it is present, the picker opens at once with request code 5000, which
            // onActivityResult matches.
            qrPicture.setOnClickListener {
                //打开相册
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {//Android 13
                    // On API 33 and above only READ_MEDIA_IMAGES is checked, because the write
                    // flag below is fixed to true and cannot block the picker.
                    val isGranted_READ_MEDIA_IMAGES = ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                    val isGranted_WRITE_EXTERNAL_STORAGE = true
                    if (!isGranted_READ_MEDIA_IMAGES || !isGranted_WRITE_EXTERNAL_STORAGE) { // 未获取权限
                        //未授权弹框授权
                        val albumTitle =
                            String.format(
                                getString(R.string.hs_device_require_album_title_android),
                                getString(R.string.hs_app_name)
                            )
                        val albumDesc =
                            String.format(
                                getString(R.string.hs_device_require_album_desc_android),
                                getString(R.string.hs_app_name)
                            )
                        // The cancel callback does nothing. The confirm callback opens the picker
                        // only when requestReadStoragePermission returns true, and otherwise
                        // leaves the user on the scanner.
                        showDialog(
                            albumTitle,
                            albumDesc,
                            getString(R.string.hs_common_cancel),
                            getString(R.string.hs_common_confirm),
                            true,
                            true,
                            false,
                            true,
                            { _, _ -> },
                            { dialogInterface, i ->
                                if (PermissionUtil.requestReadStoragePermission(
                                        requireActivity()
                                    )
                                ) {
                                    val photoPickerIntent =
                                        Intent(Intent.ACTION_PICK, null)
                                    photoPickerIntent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*"
                                    )
                                    startActivityForResult(photoPickerIntent, 5000)
                                    Constants.isPhotoOrCamera = true
                                }
                            })
                        // Returns from the click handler so the unconditional picker launch below
                        // runs only when the permission was already granted.
                        return@setOnClickListener
                    }
                } else {
                    // Below API 33, both read and write external storage must be granted, or the
                    // same rationale dialog is shown.
                    val isGranted_READ_EXTERNAL_STORAGE =
                        ActivityCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    val isGranted_WRITE_EXTERNAL_STORAGE =
                        ActivityCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    if (!isGranted_READ_EXTERNAL_STORAGE || !isGranted_WRITE_EXTERNAL_STORAGE) { // 未获取权限
                        //未授权弹框授权
                        val albumTitle =
                            String.format(
                                getString(R.string.hs_device_require_album_title_android),
                                getString(R.string.hs_app_name)
                            )
                        val albumDesc =
                            String.format(
                                getString(R.string.hs_device_require_album_desc_android),
                                getString(R.string.hs_app_name)
                            )
                        showDialog(
                            albumTitle,
                            albumDesc,
                            getString(R.string.hs_common_cancel),
                            getString(R.string.hs_common_confirm),
                            true,
                            true,
                            false,
                            true,
                            { _, _ -> },
                            { dialogInterface, i ->
                                if (PermissionUtil.requestReadStoragePermission(
                                        requireActivity()
                                    )
                                ) {
                                    val photoPickerIntent =
                                        Intent(Intent.ACTION_PICK, null)
                                    photoPickerIntent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*"
                                    )
                                    startActivityForResult(photoPickerIntent, 5000)
                                    Constants.isPhotoOrCamera = true
                                }
                            })
                        return@setOnClickListener
                    }
                }

                // 已授权，直接打开相册
                val photoPickerIntent = Intent(Intent.ACTION_PICK, null)
                photoPickerIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
                startActivityForResult(photoPickerIntent, 5000)
                Constants.isPhotoOrCamera = true
            }

            // Type 5 shows the button with the hub nearby-devices text, and type 4 shows it with
            // its layout text.
            if (mViewModel.mDeviceType == 5) {
                tvIntranetDevice.visibility = View.VISIBLE
                tvIntranetDevice.text = getString(R.string.hs_hub_nearby_devices)
            }

            if (mViewModel.mDeviceType == 4) {
                tvIntranetDevice.visibility = View.VISIBLE
            }
        }
        // The observers are registered after the click listeners are set, within the same initView
        // call.
        initViewModel()
    }

    /**
     * 跳转局域网配网页
     */
    private fun gotoSearchLanDevicePage() {
        findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsSearchLanDeviceFragment)
    }

    /**
     * 跳转配置ipc页面
     */
    private fun gotoSearchIPCPage() {
        findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsSmartHubBindableIpcListFragment)
    }

    /**
     * Builds a fresh scanner bound to the layout's surfaceView and routes its four decode
     * callbacks: camera and picture results both end in solveResult, and failures show the
     * recognition-failed toast. wakeup is called last, after the listener is in place.
     */
    private fun initZXing() {
        mViewBinding?.apply {
            mZxingManager = MZXingManager(
                requireActivity(),
                this.surfaceView
            )
            mZxingManager!!.scanAreaVerticalPosition(0.4f)
            mZxingManager!!.setOnDecodeResultListener(object : OnDecodeOverListener {
                // A picture can decode to an empty token. That case is treated as a failure with a
                // toast and never reaches solveResult.
                override fun onDecodeSucessFormPic(token: String) {
                    LogUtils.d("onDecodeSucessFormPic($token: String)")
                    if (!TextUtils.isEmpty(token)) {
                        solveResult(token)
                    } else {
                        ToastUtils.ToastMessage(
                            requireActivity(),
                            getString(R.string.hs_image_recognition_failed)
                        )
                    }

                }

                // Camera results are passed on as they are; solveResult does the digit and length
                // check.
                override fun onDecodeSucess(token: String) {
                    LogUtils.d("onDecodeSucess($token: String)")
                    solveResult(token)

                }

                // Unlike a failed camera decode, a failed picture decode also pops this fragment
                // off the back stack after the toast.
                override fun onDecodeFailFromPic() {
                    LogUtils.d("onDecodeFailFromPic")
                    ToastUtils.ToastMessage(
                        requireActivity(),
                        getString(R.string.hs_image_recognition_failed)
                    )
                    findNavController().popBackStack()
                }

                // A failed camera decode only shows a toast, so the user stays on the scanner.
                override fun onDecodeFail() {
                    LogUtils.d("onDecodeFail")
                    ToastUtils.ToastMessage(
                        requireActivity(),
                        getString(R.string.hs_image_recognition_failed)
                    )
                }
            })
        }
        mZxingManager?.wakeup()
    }

    private fun initViewModel() {

        // Handles the result of a bind-by-id call by going to the naming page on true and to the
        // failure page on false.
        mViewModel.mBindDeviceByIdResponse.observe(this) {
            it?.apply {
                // Resetting to null first means the observer ignores the value on the next
                // delivery, because of the it?.apply guard. Without it, coming back to this
                // fragment would replay the last result and navigate again.
                mViewModel.mBindDeviceByIdResponse.postValue(null)
                if (this) {
                    //跳转设备命名页面
                    findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsDevicePairDeviceNameConfigureFragment)
                } else {
                    //绑定失败
                    findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsDevicePairFailureFragment)
                }
            }
        }

        // Decides where a looked-up device goes next. Example with mDeviceType 5: if device_owner
        // is set, device_user_id matches the logged-in user, is_bind is true and the cached
        // device's master id equals mSmartHubDeviceId, only the already-bound toast is shown. If
        // the master id differs, code 1000 is set and the confirm page opens.
        mViewModel.mSimpleDeviceInfoMD.observe(this) {
            it?.apply {
                val simpleDeviceInfo = this
                // The id is stored even when it is null, so the view model's bound id always
                // mirrors the latest lookup.
                mViewModel.mBoundDeviceDeviceId = simpleDeviceInfo.device_id
                // A response without device_id counts as an invalid QR code and takes the same
                // code 800 path as a malformed scan.
                if (simpleDeviceInfo.device_id == null) {// 二维码非法
                    // 二维码无效
                    mViewModel.mDeviceConfirmCode = 800
                    findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsPairConfirmFragment)
                } else {
                    // 根据设备类型
                    when (mViewModel.mDeviceType) {
                        // Only models whose upper-cased name (Locale.ROOT) contains HUB go on.
                        // Among those, an owner equal to the current user gives code 400 on the
                        // confirm page, and any other owner or no owner goes to the connect-type
                        // page. The two navigations use different action ids.
                        4 -> {
                            if (simpleDeviceInfo.device_model?.uppercase(Locale.ROOT)
                                    ?.contains("HUB") == true
                            ) { //是可配网hub设备
                                if (simpleDeviceInfo.device_owner.isNullOrEmpty().not()) {
                                    if (simpleDeviceInfo.device_user_id == LoginHandler.getUserId()) {
                                        // 本人绑定——弹窗提示本人
                                        mViewModel.mDeviceConfirmCode = 400
                                        findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsPairConfirmFragment)
                                    } else {
                                        findNavController().navigate(R.id.hsDevicePairScanQrCodeFragment_to_hsDevicePairSmartHubConnectTypeFragment)
                                    }
                                } else {
                                    findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsDevicePairSmartHubConnectTypeFragment)
                                }
                            } else {
                                // Models without HUB get an information dialog instead of a
                                // navigation, so the scanner stays open for another try.
                                showDialog(
                                    getString(R.string.hs_common_scan_failed_reason),
                                    getString(R.string.hs_not_smart_hub_qr_code) + "\n" + getString(R.string.hs_qr_code_invaid),
                                    "",
                                    getString(R.string.hs_common_known),
                                    {_,_,->}
                                )
                            }
                        }

                        // This branch tests device_owner with isNullOrBlank, while type 4 uses
                        // isNullOrEmpty. A blank owner therefore counts as present there but
                        // absent here, and it leads to the reset page.
                        5 -> {
                            if (simpleDeviceInfo.device_owner.isNullOrBlank().not()) {
                                //本人绑定——弹窗提示本人
                                if (simpleDeviceInfo.device_user_id == LoginHandler.getUserId()) {

                                    if (simpleDeviceInfo.is_bind) {//自己绑了的
                                        val smartHubDeviceId =
                                            mViewModel.mSmartHubDeviceId
                                        // When mSmartHubDeviceId is null, a bound device owned by
                                        // the current user triggers no toast and no navigation.
                                        if (null != smartHubDeviceId) {
                                            //已添加到该Smart Hub上
                                            val cachedDevice =
                                                DeviceCaches.getInstance()
                                                    .getDeviceBeanByDeviceId(
                                                        simpleDeviceInfo.device_id
                                                    )
                                            // The cached device may be missing, in which case the
                                            // comparison is false and code 1000 is used.
                                            if (cachedDevice?.getMasterId() == smartHubDeviceId) {
                                                ToastUtils.showToast(
                                                    requireContext(),
                                                    getString(R.string.hs_device_has_been_bound),
                                                    Toast.LENGTH_SHORT
                                                )
                                            } else {
                                                // 这里要弹框提示
                                                mViewModel.mDeviceConfirmCode = 1000
                                                findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsPairConfirmFragment)
                                            }
                                        }
                                    } else {
                                        findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsDevicePairResetDeviceFragment)
                                    }

                                } else {
                                    // 设备在其他用户名下，弹框提示
                                    mViewModel.mDeviceConfirmCode = 900
                                    // Only this confirm navigation passes the device info as an
                                    // argument, under the key DEVICE_INFO, together with code 900.
                                    findNavController().navigate(
                                        R.id.action_hsDevicePairScanQrCodeFragment_to_hsPairConfirmFragment,
                                        bundleOf("DEVICE_INFO" to simpleDeviceInfo)
                                    )
                                }

                            } else {
                                //没有设备归属 跳重置设备页面
                                findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsDevicePairResetDeviceFragment)
                            }
                        }

                        else -> {
                            // Other device types skip the owner check and look only at
                            // device_user_id: a match with the current user gives code 400 on the
                            // confirm page, and a different or blank user id goes to the startup
                            // page.
                            if (simpleDeviceInfo.device_user_id.isNullOrBlank().not()) {
                                if (simpleDeviceInfo.device_user_id == LoginHandler.getUserId()) {
                                    // 本人绑定——弹窗提示本人
                                    mViewModel.mDeviceConfirmCode = 400
                                    findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsPairConfirmFragment)
                                } else {
                                    //跳启动设备页面
                                    findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsDevicePairStartupDeviceFragment)
                                }
                            } else {
                                //设备 账号都没有 跳启动设备页面
                                findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsDevicePairStartupDeviceFragment)
                            }
                        }
                    }
                }
                //置空
                mViewModel.mSimpleDeviceInfoMD.postValue(null)
            }
        }
    }

    /**
     * Any scanner left from an earlier start is released before a new one is built, so one
     * MZXingManager is kept at a time across stop and start cycles.
     */
    override fun onStart() {
        super.onStart()
        mZxingManager?.releaseSelf()
        initZXing()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("ON_RESUME=START")
        // The shared view model hides the toolbar while this page is resumed, and onDestroy turns
        // it back on.
        mViewModel.showToolbar = false
    }

    /**
     * Releases the camera scanner and clears the reference so later null-safe calls such as
     * light() do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mZxingManager?.releaseSelf()
        mZxingManager = null
        mViewModel.showToolbar = true
    }

    /**
     * Only a successful result with request code 5000 is handled. Other codes and cancelled picks
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == AppCompatActivity.RESULT_OK) {
            when (requestCode) {
                5000 -> {
                    //这里是直接从相册解析
                    val picPath =
                        AlbumPathUtils.decodeImagePathFromIntent(requireActivity(), data)
                    LogUtils.d("选择图片：$picPath")
                    // An empty path skips decoding entirely, so no toast is shown. Otherwise,
                    // after a 100 ms delay, the current scanner decodes the file and reports back
                    // through onDecodeSucessFormPic or onDecodeFailFromPic.
                    if (!TextUtils.isEmpty(picPath)) {
                        launch {
                            delay(100)
                            mZxingManager?.decodefrompic(picPath)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 遍历字符串中的每个字符，检查它是否是数字。
     */
    private fun String.allAreNumeric(): Boolean {
        // Char.isDigit accepts Unicode digits as well as ASCII ones, and an empty string returns
        // true, so callers add their own length checks.
        return this.all { it.isDigit() }
    }


    /**
     * 通过二维码获取设备信息
     * 需要判断二维码是否合法且为数字
     */
    private fun solveResult(code: String) {
        // Only a code of exactly 13 digits is looked up. For example, "1234567890123" triggers
        // getSimpleDeviceInfo, while "12345" or a 13-character code with a letter sets code 800
        // and opens the confirm page.
        if (code.allAreNumeric() && code.length == 13) {
            mViewModel.getSimpleDeviceInfo(code)
        } else {
            // 二维码无效
            mViewModel.mDeviceConfirmCode = 800
            findNavController().navigate(R.id.action_hsDevicePairScanQrCodeFragment_to_hsPairConfirmFragment)
        }
    }

    /**
     * 开闪光灯
     */
    private fun light() {
        // Does nothing when no scanner exists. Otherwise it flips mLighting, sends the new value
        // to the torch and swaps the flash icon to match.
        mZxingManager?.apply {
            if (mLighting) {
                mLighting = false
                getCameraManager().setTorch(mLighting)
                mViewBinding?.qrFlash?.setImageResource(R.drawable.ic_phone_light_off)
            } else {
                mLighting = true
                getCameraManager().setTorch(mLighting)
                mViewBinding?.qrFlash?.setImageResource(R.drawable.ic_phone_light_on)
            }
        }
    }
}
