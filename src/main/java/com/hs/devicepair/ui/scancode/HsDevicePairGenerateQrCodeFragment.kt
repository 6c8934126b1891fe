/*
 * Builds a QR code holding the Wi-Fi SSID, Wi-Fi password, a code from generateRandomCode and the
 * user id, and shows it so a device can read it. The user can then move on to the AP pairing
 * screen once they confirm. The view model comes from the activity, so wifiSSID and wifiPassWord
 * hold what earlier screens stored there. initView sizes both QR image views, renders one bitmap
 * into both, and wires up the tap, checkbox and dialog handlers. onResume raises the window
 * brightness and onDestroy restores it.
 */
package com.hs.devicepair.ui.scancode

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairGenerateQrcodeBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.HsDevicePairQrCodeBean
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.QRCodeBusiness
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.formatTextWithColor

/**
 * 二维码配网
 *
 */
class HsDevicePairGenerateQrCodeFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairGenerateQrcodeBinding>() {

    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_generate_qrcode
    }


    private fun initQrCodeSize(callback: (width: Int, height: Int) -> Unit) {
        // The QR side is two thirds of the screen width and is passed as both width and height to
        // keep the code square; for example, a width of 1080 gives 720 by 720.
        val width = ScreenUtil.getScreenWidth(requireActivity()) * 2 / 3
        callback(width, width)
    }

    /**
     * Brightness is set in onResume, so it is applied again each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        setScreenBrightness(0.8f) // 设置亮度为 80%
    }

    override fun onDestroy() {
        super.onDestroy()
        // 恢复默认亮度
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }

    /**
     * This changes only this activity window's brightness override, not the system setting. The
     * attributes are assigned back so that the window applies the change.
     */
    private fun setScreenBrightness(brightness: Float) {
        val window = requireActivity().window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = brightness
        window.attributes = layoutParams
    }

    override fun initView() {
        mViewBinding?.apply {
            initQrCodeSize { width, height ->
                ivQrCode.apply {
                    val layoutParams = this.layoutParams.apply {
                        this.width = width
                        this.height = height
                    }
                    // Horizontal centering constraints are added, and the params reassigned, only
                    // when the parent is a ConstraintLayout.
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        ivQrCode.layoutParams = layoutParams
                    }
                }

                val wiFiPassWord = mViewModel.wifiPassWord
                val wiFiSSID = mViewModel.wifiSSID
                val uuid = mViewModel.generateRandomCode()
                val qrCode = HsDevicePairQrCodeBean(
                    wiFiSSID,
                    wiFiPassWord,
                    uuid,
                    LoginHandler.getUserId()
                )
                // The bean is serialised to JSON, and that string is what the QR code encodes at
                // the computed size.
                val qrCodeBitmap = QRCodeBusiness.createQRCodeBitmap(
                    GsonUtil.objToJson(qrCode),
                    width,
                    height,
                    "UTF-8",
                    "L",
                    "1",
                    Color.BLACK,
                    Color.WHITE
                )
                // One bitmap feeds both the small and the large view, so both always show the same
                // content.
                ivQrCode.setImageBitmap(qrCodeBitmap)
                ivQrCodeBig.setImageBitmap(qrCodeBitmap)
            }

            // 把大二维码设置成宽高一样
            ivQrCodeBig.apply {
                val layoutParams = this.layoutParams.apply {
                    // Inside the nested apply, width resolves to the layout params' own width
                    // field, the innermost receiver, so the height is copied from the declared
                    // width.
                    this.height = width
                }
                ivQrCodeBig.layoutParams = layoutParams
            }

            // 大二维码，点击关闭
            ivQrCodeBig.setOnClickListener {
                ivQrCodeBigContainer.visibility = View.GONE
            }

            tvNotHearSound.setOnClickListener {
                // The two help strings are joined by a blank line. Both callbacks are empty, so
                // dismissing the dialog triggers nothing else.
                showDialog(
                    getString(R.string.hs_device_no_voice_prompt),
                    "${getString(R.string.hs_device_no_voice_prompt_help_text1)}\n\n${
                        getString(
                            R.string.hs_device_no_voice_prompt_help_text2
                        )
                    }",
                    "",
                    getString(R.string.hs_common_known),
                    false,
                    true,
                    true,
                    true,
                    { _, _ ->
                    }, { _, _ ->
                    }
                )
            }

            // 点击小二维码，显示大二维码
            ivQrCode.setOnClickListener {
                ivQrCodeBigContainer.visibility = View.VISIBLE
            }

            // 点击提示文字，切换勾选状态
            tvHearWifiConnectionAlert.setOnClickListener {
                // Setting isChecked fires the listener below, so tapping the text also enables or
                // disables Next.
                checkbox.isChecked = !checkbox.isChecked
            }

            // Next is enabled only while the box is checked. Its starting state comes from the
            // layout.
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                btnNext.isEnabled = isChecked
            }

            btnNext.setOnClickListener {
                findNavController().navigate(R.id.action_hsDevicePairGenerateQrCodeFragment_to_hsDevicePairApPairingFragment)
            }

            tvScanQrCodeTips.formatTextWithColor(
                R.color.app_main_color,
                R.string.hs_device_pair_by_qrcode_help_text_android,
                intArrayOf(R.string.hs_device_wifi_recognize_success)
            )
        }
    }

}
