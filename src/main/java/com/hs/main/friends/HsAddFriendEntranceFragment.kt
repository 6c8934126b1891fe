/*
 * Entry page for adding a friend, where one card opens the e-mail form and the other opens the QR
 * scanner through their nav actions. It holds no state and sends no request of its own.
 */
package com.hs.main.friends

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.main.R
import com.hs.main.databinding.FragmentHsAddFriendEntranceBinding
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.smart.base.BaseMVVMFragment

/**
 * 添加好友入口：通过邮箱添加或扫描二维码添加
 */
class HsAddFriendEntranceFragment :
    BaseMVVMFragment<HsFriendsManagerViewModel, FragmentHsAddFriendEntranceBinding>() {

    /**
     * Uses the activity as the owner, the same as the two pages it opens.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsFriendsManagerViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_hs_add_friend_entrance

    override fun initView() {
        mViewBinding?.run {
            cvEmail.setOnClickListener {
                findNavController().navigate(R.id.action_hsAddFriendEntranceFragment_to_hsAddFriendByEmailFragment)
            }
            cvQrCode.setOnClickListener {
                findNavController().navigate(R.id.action_hsAddFriendEntranceFragment_to_hsFriendAddByQrcodeFragment)
            }
        }
    }
}
