/*
 * Checks an e-mail address typed by the user and asks the shared friends view model to add that
 * account as a friend. The button handler first rejects the user's own address, then any text that
 * fails the e-mail pattern, and only then calls addFriendByAccount. The addFriendResultMD observer
 * acts on a non-null answer: it clears the value, shows a toast, posts refreshListMD and leaves
 * the page.
 */
package com.hs.main.friends

import android.util.Patterns
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.main.R
import com.hs.main.databinding.FragmentHsAddFriendByEmailBinding
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.LoginHandler

/**
 * 通过邮箱账号添加好友
 */
class HsAddFriendByEmailFragment :
    BaseMVVMFragment<HsFriendsManagerViewModel, FragmentHsAddFriendByEmailBinding>() {

    /**
     * Passes the activity instead of this fragment as the owner, so the entrance, e-mail and QR
     * pages can reach the same HsFriendsManagerViewModel.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsFriendsManagerViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_hs_add_friend_by_email

    override fun initView() {
        mViewBinding?.run {
            btnAdd.setOnClickListener {
                // A null text becomes "", so neither check below ever sees null.
                val email = editEmail.text?.toString()?.trim() ?: ""
                if (email == LoginHandler.getMyUserInfo()?.email) {
                    showMsgToast(R.string.hs_share_invaild_account)
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showMsgToast(R.string.enter_correct_email)
                } else {
                    mViewModel.addFriendByAccount(email)
                }
            }
        }
        mViewModel.addFriendResultMD.observe(this) {
            if (it != null) {
                // Clears the shared value so that a later observer, which receives the latest
                // value when it subscribes, does not treat this old success as a new one.
                mViewModel.addFriendResultMD.postValue(null)
                showMsgToast(R.string.hs_friends_add_success)
                // The friend list reloads when it is shown again
                mViewModel.refreshListMD.postValue(true)
                findNavController().popBackStack()
            }
        }
    }
}
