/*
 * Lets the user enter an email, request a reset-password code and submit that code. Once the view
 * model reports the code as correct, it navigates to the reset password screen. Text typed into
 * both fields is pushed into the view model on every change, and the buttons only trigger view
 * model calls, so the values checked are whatever the fields last held.
 */
package com.hs.main.account

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.main.R
import com.hs.main.databinding.FragmentVerifyEmailBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.SimpleTextWatcher

class VerifyEmailFragment : BaseMVVMFragment<ResetPasswordViewModel, FragmentVerifyEmailBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_verify_email

    /**
     * Passes the host activity to the base creation instead of the owner it was given.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): ResetPasswordViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            titleView.setLeftButtonOnClickListener {
                requireActivity().onBackPressed()
            }
            // The stored email is filled in before the watcher is attached, so this prefill does
            // not write back into the model.
            etAccount.setText(mViewModel.email)
            etAccount.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    mViewModel.email = s.toString().trim()
                }
            })
            etCode.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    mViewModel.verifyCode = s.toString()
                }
            })
            btnSendCode.setOnClickListener {
                mViewModel.requestResetPasswordVerifyCode()
            }
            btnSubmit.setOnClickListener {
                mViewModel.checkVerifyCode()
            }
            this.viewModel = mViewModel
        }

        mViewModel.checkVerifyCodeSuccessMD.observe(this) {
            if (it) {
                findNavController().navigate(R.id.resetPasswordFragment)
            }
        }

    }
}
