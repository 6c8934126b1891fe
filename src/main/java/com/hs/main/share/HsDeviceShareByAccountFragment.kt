/*
 * Takes an e-mail address or phone number, checks it on the device, and then asks the view model
 * whether that account is registered. If the account is registered, the device list from the
 * navigation arguments is shared with it. If not, the user can send an invitation after confirming
 * a dialog. Control goes from the share button to checkAccountRegisterStatus, and then through
 * three LiveData observers set up in initViewModel. Each observer ignores null and posts null
 * again after handling, so the last value, which LiveData gives again to a new observer, is not
 * acted on twice.
 */
package com.hs.main.share

import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareByAccountBinding
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.SimpleTextWatcher
import com.hs.smart.util.StringUtil
import com.hs.smart.util.ToastUtils

class HsDeviceShareByAccountFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareByAccountBinding>() {

    /**
     * The navArgs delegate reads the fragment's arguments Bundle through
     * HsDeviceShareByAccountFragmentArgs.fromBundle on first access, and throws if "DEVICE_LIST"
     * or "device_id" is missing or null.
     */
    private val mArgs: HsDeviceShareByAccountFragmentArgs by navArgs()

    /**
     * The owner parameter is ignored and the activity is used instead. So this needs the fragment
     * to be attached, and values such as mShareType and mDeviceId, which are never set in this
     * class, are read from the activity-scoped instance.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
        // share the view model with the activity
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_share_by_account
    }

    override fun initView() {
        // Observers are registered before any listener is attached, so a result caused by the
        // share button always has an observer to receive it.
        initViewModel()

        mViewBinding?.apply {
            viewModel = mViewModel

            editAccount.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    super.onTextChanged(s, start, before, count)
                    mViewModel.mAccount = (s?.toString() ?: "").trim()
                    // Visibility follows the untrimmed text, so input made only of spaces still
                    // shows the clear button.
                    if (s.isNullOrEmpty()) {
                        btnClearAccount.visibility = View.GONE
                    } else {
                        btnClearAccount.visibility = View.VISIBLE
                    }
                }
            })

            btnClearAccount.setOnClickListener {
                // Clearing fires onTextChanged, which resets mAccount to "" and hides this button.
                editAccount.text?.clear()
            }

            btnShare.setOnClickListener {
                val account = mViewModel.mAccount
                // If mAccount is null, a tap does nothing. An empty string fails both format
                // checks. Any share type other than 0 or 1 leaves isValid false, so no toast is
                // shown and no request is made.
                account?.let {
                    var isValid = false
                    // share type 0: e-mail, 1: phone number
                    when (mViewModel.mShareType) {
                        0 -> {
                            // This is an exact string match against the logged-in user's address,
                            // so a copy that differs only in letter case is not caught here.
                            if (it == LoginHandler.getMyUserInfo()?.email) {
                                ToastUtils.showToast(requireActivity(), getString(R.string.hs_share_invaild_account), Toast.LENGTH_SHORT)
                            } else {
                                // matches() must cover the whole string, so text around a valid
                                // address fails.
                                isValid = Patterns.EMAIL_ADDRESS.matcher(it).matches()
                                if (!isValid) {
                                    ToastUtils.showToast(requireActivity(), getString(R.string.enter_correct_email), Toast.LENGTH_SHORT)
                                }
                            }
                        }
                        1 -> {
                            if (it == LoginHandler.getMyUserInfo()?.phoneNumber) {
                                ToastUtils.showToast(requireActivity(), getString(R.string.hs_share_invaild_account), Toast.LENGTH_SHORT)
                            } else {
                                isValid = StringUtil.isPhone(it)
                                if (!isValid) {
                                    ToastUtils.showToast(requireActivity(), getString(R.string.email_invalid_tips), Toast.LENGTH_SHORT)
                                }
                            }
                        }
                    }

                    if (isValid) {
                        // The answer arrives on mCheckAccountStatusResultMD and is handled in
                        // initViewModel.
                        mViewModel.checkAccountRegisterStatus(it, mViewModel.mShareType)
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        mViewModel.mCheckAccountStatusResultMD.observe(this) {
            // true means the account is registered and false means it is not; null, including the
            // reset posted below, is skipped.
            it?.let { result ->
                mViewModel.mCheckAccountStatusResultMD.postValue(null)
                if (!result) {
                    // Confirming calls inviteRegister, whose outcome comes back on
                    // mInviteRegisterMD. Cancelling leaves the screen as it is.
                    showDialog("", getString(R.string.hs_share_invite_register_app), getString(R.string.hs_common_cancel), getString(R.string.hs_common_confirm)) { _ , _ ->
                        mViewModel.inviteRegister()
                    }
                } else {
                    // account is registered: share directly
                    mViewModel.mDeviceId?.let {
                        // The share only starts when the view model holds a device id, but the
                        // list that is sent comes from the navigation arguments.
                        mViewModel.shareDeviceByAccount(mArgs.DEVICELIST)
                    }
                }
            }
        }

        mViewModel.mShareResultMD.observe(this) {
            // Any non-null value is treated as a successful share.
            it?.let {
                showMsgToast(R.string.hs_share_success)
                // A listener registered for the "REFRESH_DATA" request key receives true.
                setFragmentResult("REFRESH_DATA", bundleOf("REFRESH_DATA" to true))

                findNavController().navigate(HsDeviceShareByAccountFragmentDirections.actionHsDeviceShareByAccountFragmentToHsDeviceSharingDetailFragment(mArgs.deviceId))
                mViewModel.mShareResultMD.postValue(null)
            }
        }

        mViewModel.mInviteRegisterMD.observe(this) {
            // If the value is false, the screen does not change and only the value is reset. If it
            // is true, a toast chosen by share type is shown and the back stack is popped.
            it?.let { success ->
                if (success) {
                    // share type 0: e-mail, 1: phone number
                    when (mViewModel.mShareType) {
                        1 -> {
                            ToastUtils.showToast(requireActivity(), getString(R.string.hs_share_invite_by_sms_code), Toast.LENGTH_SHORT)
                        }
                        0 -> {
                            ToastUtils.showToast(requireActivity(), getString(R.string.hs_share_invite_by_email), Toast.LENGTH_SHORT)
                        }
                    }

                    // return to the previous page
                    findNavController().popBackStack()
                }

                mViewModel.mInviteRegisterMD.postValue(null)
            }
        }
    }
}
