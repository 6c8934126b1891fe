/*
 * Runs a three-step APN pairing screen. In step 1 the user enters the APN, user name and password
 * and picks an identity type. Step 2 shows a prompt. Step 3 encodes the entered values as JSON
 * into a QR code sized to two-thirds of the screen width. mCurrentStep decides what the action
 * button does (move forward) and what a back press from the shared view model does (move back).
 * The view model is scoped to the activity, so its mApnSetting and mBackgroundWhite flags are
 * shared with other screens, and onDestroy resets them.
 */
package com.hs.devicepair.ui

import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDeviceApnSettingBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.HsMenuItem
import com.hs.smart.bean.common.HsApnInfo
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.QRCodeBusiness
import com.hs.smart.util.ScreenUtil

class HsDeviceApnSettingFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDeviceApnSettingBinding>() {

    /**
     * Index of the chosen identity type in the menu built in initView: 0 for none, 1 for PAP, 2
     * for CHAP. It preselects the menu entry and is copied into mApnInfo.typ.
     */
    private var mSelectPosition = 0
    private var mType = ""
    /**
     * A single instance, refilled from the input fields each time step 3 is shown.
     */
    private val mApnInfo: HsApnInfo = HsApnInfo(null, null, null, null)

    // 当前配网步骤
    private var mCurrentStep = 1


    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        // The owner argument is ignored in favour of the activity, so this fragment shares one
        // view model with the activity's other fragments.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_apn_setting
    }

    override fun initView() {
        mType = getString(R.string.hs_common_none)
        // Set to true for as long as this screen exists; onDestroy sets it back to false.
        mViewModel.mApnSetting = true
        backListener()
        // Runs before the binding block, so the step visibilities and button state are already set
        // when the listeners are attached.
        switchStep(1)
        mViewBinding?.let { binding ->
            binding.currentType.text = mType
            binding.checkbox.isChecked = false
            mViewModel.mBackgroundWhite.postValue(false)
            binding.passwordShowBtn.setOnClickListener { passwordShowAction() }
            // 选择身份信息
            binding.identityTypeLy.setOnClickListener {
                val items = ArrayList<HsMenuItem>()
                items.add(HsMenuItem(getString(R.string.hs_common_none)))
                items.add(HsMenuItem("PAP"))
                items.add(HsMenuItem("CHAP"))
                showBottomMenuDialog(
                    items as List<com.hs.smart.interfaces.IHsMenuItem>,
                    mSelectPosition,
                ) { index, title ->
                    mSelectPosition = index!!
                    mType = title!!
                    binding.currentType.text = title
                    mApnInfo.typ = index
                }
            }
            // 去配网
            binding.btnDeviceConnectedSuccess.setOnClickListener {
                switchStep()
            }

            // 点击我已完成
            binding.checkbox.setOnClickListener {
                // In step 1 the button stays enabled. In steps 2 and 3 it follows the checkbox,
                // and because switchStep clears the checkbox, each of those steps needs a fresh
                // tick before the user can move on.
                if (mCurrentStep != 1)
                    binding.btnDeviceConnectedSuccess.isEnabled =
                        binding.checkbox.isChecked
            }
        }
    }

    private fun showQrCode() {
        //转成像素根据屏幕宽的三分二
        mViewBinding?.let { binding ->
            val apn = binding.inputApn.text.toString()
            val userName = binding.inputUserName.text.toString()
            val password = binding.apnPassword.text.toString()

            mApnInfo.apn = apn
            mApnInfo.una = userName
            mApnInfo.psd = password
            // Copies the menu index, so choosing CHAP writes 2.
            mApnInfo.typ = mSelectPosition
            initQrCodeSize { width, height ->
                val layoutParams = binding.ivQrCode.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                // The centring constraints are only set when the image sits in a ConstraintLayout;
                // the size change is written to the same params object either way.
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    binding.ivQrCode.layoutParams = layoutParams
                }
                // The bitmap is generated at the same pixel size as the image view, from the JSON
                // form of mApnInfo.
                val bitmap = QRCodeBusiness.createQRCodeBitmap(
                    GsonUtil.objToJson(mApnInfo),
                    width,
                    height,
                    "UTF-8",
                    "L",
                    "1",
                    Color.BLACK,
                    Color.WHITE
                )
                binding.ivQrCode.setImageBitmap(bitmap)
            }
        }
    }

    private fun backListener() {
        // Observed with the fragment as lifecycle owner. Each non-null event moves back one step,
        // and from step 1 it leaves the screen.
        mViewModel.mBackPress.observe(this) {
            if (it != null) {
                when (mCurrentStep) {
                    1 -> {
                        findNavController().popBackStack()
                    }

                    2 -> {
                        switchStep(1)
                    }

                    3 -> {
                        switchStep(2)
                    }
                }
                // Posting null consumes the event so it is not handled twice; the resulting null
                // delivery is skipped by the check above.
                mViewModel.mBackPress.postValue(null)
            }
        }
    }

    /**
     * Forward action for the button: 1 goes to 2, 2 goes to 3, and 3 finishes by popping this
     * screen.
     */
    private fun switchStep() {
        when (mCurrentStep) {
            1 -> {
                switchStep(2)
            }

            2 -> {
                switchStep(3)
            }

            3 -> {
                //完成
                findNavController().popBackStack()
            }
        }
    }

    private fun switchStep(index: Int) {
        // Stored before the views change, so the checkbox and back-press handlers see the new
        // step.
        mCurrentStep = index
        mViewBinding?.let {
            // 每次切换界面需要将勾选状态置为 false
            it.checkbox.isChecked = false
            when (index) {
                1 -> {
                    it.btnDeviceConnectedSuccess.isEnabled = true
                    it.linearLayout.visibility = View.GONE
                    it.apnStep1.visibility = View.VISIBLE
                    it.apnStep2.visibility = View.GONE
                    it.apnStep3.visibility = View.GONE

                    mViewModel.mBackgroundWhite.postValue(false)
                    it.btnDeviceConnectedSuccess.text = getString(R.string.hs_common_next_step)
                }

                2 -> {
                    it.btnDeviceConnectedSuccess.isEnabled = false
                    it.linearLayout.visibility = View.VISIBLE
                    it.apnStep1.visibility = View.GONE
                    it.apnStep2.visibility = View.VISIBLE
                    it.apnStep3.visibility = View.GONE
                    mViewModel.mBackgroundWhite.postValue(true)
                    it.tvHearPairAlert.text = getString(R.string.hs_device_in_apn_mode)
                    it.btnDeviceConnectedSuccess.text = getString(R.string.hs_common_next_step)
                }

                3 -> {
                    it.btnDeviceConnectedSuccess.isEnabled = false
                    it.linearLayout.visibility = View.VISIBLE
                    it.apnStep1.visibility = View.GONE
                    it.apnStep2.visibility = View.GONE
                    it.apnStep3.visibility = View.VISIBLE
                    // Reads the input fields on every entry to step 3. If the user goes back to
                    // step 1 and edits a value, the QR code is rebuilt from the new value.
                    showQrCode()

                    mViewModel.mBackgroundWhite.postValue(true)
                    it.tvHearPairAlert.text = getString(R.string.hs_heard_device_beep)
                    it.btnDeviceConnectedSuccess!!.text = getString(R.string.hs_common_complete)
                }
            }
        }
    }


    private fun initQrCodeSize(callback: (width: Int, height: Int) -> Unit) {
        // Multiplies before dividing in integer math; for example, a width of 1080 px gives a 720
        // px square.
        val qrCodeSize = ScreenUtil.getScreenWidth(requireActivity()) * 2 / 3
        callback.invoke(qrCodeSize, qrCodeSize)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so the white background is restored and the APN
        // flag cleared for the screens that follow.
        mViewModel.mBackgroundWhite.postValue(true)
        mViewModel.mApnSetting = false
    }


    /**
     * 密码显隐
     */
    private fun passwordShowAction() {
        mViewBinding?.let {
            // Compares against the shared singleton. Any other method, including the initial one,
            // counts as hidden, so the first tap reveals the password.
            if (it.apnPassword.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
                it.passwordShowBtn.isSelected = true
                it.apnPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text after the display mode changes.
                it.apnPassword.setSelection(it.apnPassword.text.length)
            } else {
                it.passwordShowBtn.isSelected = false
                it.apnPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                it.apnPassword.setSelection(it.apnPassword.text.length)
            }
        }
    }

}
