package com.hs.main.friends

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.main.R
import com.hs.main.databinding.FragmentHsFriendsListBinding
import com.hs.main.friends.adapter.HsFriendsAdapter
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.share.HsFriend
import com.hs.smart.log.LogUtils
import com.hs.smart.view.VerticalItemDecoration

const val UPDATE_HS_FRIEND = "UPDATE_HS_FRIEND"

class HsFriendsListFragment :
    BaseMVVMFragment<HsFriendsManagerViewModel, FragmentHsFriendsListBinding>() {
    override fun createViewModel(owner: ViewModelStoreOwner): HsFriendsManagerViewModel {
        // Scoped to the activity so this list shares state with the detail and edit screens that
        // use the same view model.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_friends_list
    }

    private val mAdapter = HsFriendsAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun initView() {
        mViewBinding?.let { viewBinding ->
            viewBinding.recyclerView.let { recyclerView ->
                recyclerView.adapter = mAdapter
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.addItemDecoration(VerticalItemDecoration(requireContext(), 12))
                // Deletion is two-step: only the dialog's delete button calls deleteFriend, and
                // the row disappears later when deleteFriendMD reports the removed friend.
                mAdapter.setOnDeleteClickListener { friend, _ ->
                    showDialog(
                        "",
                        getString(R.string.hs_friends_delete_friend_tips),
                        getString(R.string.cancel),
                        getString(R.string.delete),
                        { _, _ ->
                            mViewModel.deleteFriend(friend)
                        }
                    )
                }
                // The tapped HsFriend is passed to the detail screen as its "friend" argument
                // through the generated directions.
                mAdapter.setOnItemClickListener {
                    val action =
                        HsFriendsListFragmentDirections.actionHsFriendsListFragmentToHsFriendDetailInfoFragment(
                            it
                        )
                    findNavController().navigate(action)
                }
            }
        }
        // A null or empty list shows ivNoFriend; a list of three friends hides it.
        mViewModel.friendsMutableLiveData.observe(this) {
            mAdapter.submitList(it)
            mViewBinding?.ivNoFriend?.let { ivNoFriend ->
                ivNoFriend.visibility = if ((it?.size ?: 0) == 0) View.VISIBLE else View.GONE
            }
        }
        mViewModel.deleteFriendMD.observe(this) {
            LogUtils.d("mViewModel.deleteFriendMD.observe(this):${it}")
            if (it != null) {
                // A copy is edited and posted instead of the current value, which may be a
                // read-only List.
                val data = mViewModel.friendsMutableLiveData.value
                if (data != null) {
                    val friendList = data.toMutableList()
                    val iterator = friendList.iterator()
                    while (iterator.hasNext()) {
                        val friend = iterator.next()
                        // Friends match by uf_id, not by object identity; only the first match is
                        // removed, and with no match the same contents are posted again.
                        if (friend.uf_id == it.uf_id) {
                            LogUtils.d("本地移除:${it}")
                            iterator.remove()
                            break
                        }
                    }
                    LogUtils.d("更新本地列表 ${friendList.size}")
                    mViewModel.friendsMutableLiveData.postValue(friendList)
                }
            }
        }
        initBackResultListener()
        mViewModel.requestFriends()
    }

    private fun initBackResultListener() {
        // Results posted under this class's name carry an edited friend, which replaces the entry
        // with the same uf_id; the requestKey check repeats the key the listener was registered
        // with.
        setFragmentResultListener(HsFriendsListFragment::class.java.name) { requestKey,
                                                                            bundle ->
            if (requestKey == HsFriendsListFragment::class.java.name) {
                val friend = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("friend", HsFriend::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("friend")
                }
                if (friend != null) {
                    val data = mViewModel.friendsMutableLiveData.value
                    if (data != null) {
                        val friendList = data.toMutableList()
                        for (i in 0 until friendList.size) {
                            if (friendList[i].uf_id == friend.uf_id) {
                                // Replacing in place keeps the friend's position in the list; if
                                // no uf_id matches, the unchanged copy is still posted.
                                friendList[i] = friend
                                friend.contentChange = true
                                break
                            }
                        }
                        mViewModel.friendsMutableLiveData.postValue(friendList)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Acts only when refreshListMD holds a value: true triggers one reload, and both true and
        // false are reset to null so the reload is not repeated on the next resume.
        mViewModel.refreshListMD.value?.let {
            if (it) {
                mViewModel.requestFriends()
            }
            mViewModel.refreshListMD.postValue(null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_friend_manager, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add_friend) {
            // Navigates by destination id rather than through the generated action.
            findNavController().navigate(R.id.hsAddFriendEntranceFragment)
        }
        return super.onOptionsItemSelected(item)
    }
}
