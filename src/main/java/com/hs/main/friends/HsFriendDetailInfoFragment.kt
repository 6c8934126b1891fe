/*
 * Shows one friend's details and the devices shared to them, and keeps that list in step with
 * deletions and edits made on other screens. The friend arrives as a parcelable "friend" argument,
 * and initView binds it, sets the activity title and, only for a non-empty share list, wires the
 * RecyclerView, click handlers and the observer on the activity-scoped view model's
 * deleteDeviceResult. Results from other screens come back through fragment result listeners,
 * which are registered before the arguments are read. Each change to the friend is forwarded to
 * HsFriendsListFragment under that class's name.
 */
package com.hs.main.friends

import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentHsFriendDetailInfoBinding
import com.hs.main.friends.adapter.HsDeviceSharedToFriendAdapter
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.share.HsDeviceShareInfo
import com.hs.smart.bean.response.share.HsFriend
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import com.hs.smart.view.VerticalItemDecoration

class HsFriendDetailInfoFragment :
    BaseMVVMFragment<HsFriendsManagerViewModel, FragmentHsFriendDetailInfoBinding>() {

    /**
     * Deletion reads currentList[position], so click positions index into whatever list was last
     * submitted here, not into friend.share_list.
     */
    val mAdapter = HsDeviceSharedToFriendAdapter()
    /**
     * Latest friend shown; replaced when an edited friend comes back, and passed to the nickname
     * editor, so that screen always gets the newest copy.
     */
    private var mFriend: HsFriend? = null


    //修改ViewModel获取的作用域为activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsFriendsManagerViewModel {
        // The same view model instance outlives this fragment, which is why deleteDeviceResult is
        // reset to null after each handled deletion.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_friend_detail_info
    }

    override fun initView() {
        // Registered first, so returning results are handled even when the friend argument is
        // missing or the share list is empty.
        initBackResultListener()
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("friend", HsFriend::class.java)
            } else {
                args.getParcelable<HsFriend>("friend")
            }
        }?.let { friend ->

            requireActivity().title = friend.friend_nick_name

            mViewBinding?.apply {

                mFriend = friend
                mViewBinding?.friend = friend
                // With a null or empty share list, no adapter, observer or list click handler is
                // set up; only the nickname click below is wired.
                friend.share_list?.let {
                    if (it.isNotEmpty()) {
                        mViewModel.deleteDeviceResult.observe(this@HsFriendDetailInfoFragment) { info ->
                            if (info != null) {
                                friend.share_list?.let {
                                    val newList = it.toMutableList()
                                    // remove matches by equals. For example, three shared devices
                                    // with one matching info leave two, and share_num becomes 2.
                                    newList.remove(info)
                                    mAdapter.submitList(newList)
                                    friend.share_list = newList
                                    friend.share_num = newList.size
                                    mViewBinding?.friend = friend
                                }
                                // The list screen receives the updated friend so it can show the
                                // new share count.
                                setFragmentResult(
                                    HsFriendsListFragment::class.java.name,
                                    bundleOf("friend" to friend)
                                )
                                // Clears the value so a later observer, for example after the view
                                // is recreated, does not apply the same deletion again.
                                mViewModel?.deleteDeviceResult?.postValue(null)
                            }
                        }
                        //初始化RecyclerView
                        mViewBinding?.recyclerView?.adapter = mAdapter
                        mViewBinding?.recyclerView?.layoutManager =
                            LinearLayoutManager(
                                requireContext(),
                                RecyclerView.VERTICAL, false
                            )

                        mViewBinding?.recyclerView?.addItemDecoration(
                            VerticalItemDecoration(
                                requireContext(),
                                12
                            )
                        )

                        //设置删除按钮的点击事件
                        mAdapter.setOnDeleteClickListener { position ->
                            showDialog(
                                "",
                                getString(R.string.hs_friends_delete_device_tips),
                                getString(R.string.cancel),
                                getString(R.string.delete)
                            ) { dlg, which ->
                                mViewModel?.deleteSharedDevice(mAdapter.currentList[position])
                            }
                        }
                        // Submitted after the listeners are set, so the first rows are clickable
                        // as soon as they appear.
                        mAdapter.submitList(friend.share_list)
                        // Opens the permission editor with mode 1; the edited item comes back
                        // under "KEY_SELECTED_PERMISSION_LIST".
                        mAdapter.setOnItemClickListener { sharedeviceInfo: IShareDeviceAdapterItem ->
                            findNavController().navigate(
                                HsFriendDetailInfoFragmentDirections.actionHsFriendDetailInfoFragmentToHsDevicePermissionEditFragment2(
                                    sharedeviceInfo,
                                    1
                                )
                            )
                        }
                    }
                }
                // Uses mFriend rather than the original argument, so a name changed earlier is
                // passed on.
                cvNickName.setOnClickListener {
                    findNavController().navigate(
                        HsFriendDetailInfoFragmentDirections.actionHsFriendDetailInfoFragmentToHsFriendEditNameFragment(
                            mFriend
                        )
                    )
                }
            }
        }
    }

    /**
     * Handles two kinds of returning result: an updated friend under this class's name, and an
     * edited device share under a fixed key.
     */
    private fun initBackResultListener() {
        setFragmentResultListener(HsFriendDetailInfoFragment::class.java.name) { requestKey, bundle ->
            if (requestKey == HsFriendDetailInfoFragment::class.java.name) {
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("friend", HsFriend::class.java)
                } else {
                    bundle.getParcelable<HsFriend>("friend")
                }
                // A renamed friend replaces mFriend, the binding and the title, and is passed on
                // to the list screen so it shows the same name.
                parcelable?.let { friend ->
                    mFriend = friend
                    mViewBinding?.friend = friend
                    requireActivity().title = friend.friend_nick_name
                    setFragmentResult(
                        HsFriendsListFragment::class.java.name,
                        bundleOf("friend" to friend)
                    )
                }
            }
        }
        setFragmentResultListener("KEY_SELECTED_PERMISSION_LIST") { requestKey, bundle ->
            if (requestKey == "KEY_SELECTED_PERMISSION_LIST") {
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("DEVICE_SHARE_INFO", HsDeviceShareInfo::class.java)
                } else {
                    bundle.getParcelable<HsDeviceShareInfo>("DEVICE_SHARE_INFO")
                }
                parcelable
                    ?.let {
                        //传入false,会触发差异比较,然后更新UI,这样更新UI时,在adapter里就能获取到最新的数据了
                        it.areContentsTheSame = false
                        // The list is copied because submitList ignores a call with the same list
                        // instance. The new list holds the same items, and the returned object
                        // only has its flag changed.
                        val oldList = mAdapter.currentList
                        val newList = oldList.toMutableList()
                        mAdapter.submitList(newList)
                    }
            }
        }
    }
}
