/*
 * Lets the user rename one friend: the HsFriend comes in through the "friend" argument, fills the
 * nickname field, and the save menu item sends the new name to the shared view model. When the
 * view model's modifyFriendNameMD delivers the saved name, the local friend is updated and flagged
 * as changed, published as a fragment result keyed by HsFriendDetailInfoFragment's class name, and
 * the screen pops itself off the back stack. The save item's tint follows whether the field is
 * empty, but only after the options menu exists, since mMenu is null until then.
 */
package com.hs.main.friends

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.main.R
import com.hs.main.databinding.FragmentHsEditFriendNameBinding
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.share.HsFriend
import com.hs.smart.util.SimpleTextWatcher

class HsFriendEditNameFragment :
    BaseMVVMFragment<HsFriendsManagerViewModel, FragmentHsEditFriendNameBinding>() {
    override fun createViewModel(owner: ViewModelStoreOwner): HsFriendsManagerViewModel {
        // Passing the activity instead of owner scopes the view model to the activity, so the
        // friends screens that do the same share one HsFriendsManagerViewModel and its LiveData.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_edit_friend_name
    }

    private var mFriend: HsFriend? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the save item does not appear.
        setHasOptionsMenu(true)
    }


    override fun initView() {

        arguments?.let {
            // The typed getParcelable overload exists only from API 33 (TIRAMISU); older versions
            // fall back to the deprecated untyped call.
            val friend = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("friend", HsFriend::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("friend")
            }
            // With no friend, this returns before the field, the text watcher and the result
            // observer are set up, and mFriend stays null, so tapping save does nothing.
            if (friend == null) return
            mFriend = friend
            requireActivity().title = mFriend!!.friend_nick_name
            mViewBinding?.etNickName?.let { etNickName ->
                etNickName.setText(mFriend!!.friend_nick_name)
                etNickName.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        super.onTextChanged(s, start, before, count)
                        // An empty field tints the save item with app_main_color_33 and any other
                        // text with app_main_color; only the color changes, and emptiness is
                        // checked again when save is tapped.
                        if (s != null && s.isEmpty()) {
                            setMenuTextColor(requireActivity().resources.getColor(R.color.app_main_color_33))
                        } else {
                            setMenuTextColor(requireActivity().resources.getColor(R.color.app_main_color))
                        }
                    }
                })
            }
            // A non-null value is the saved name; the handled value is then cleared, so a later
            // observer of the activity-scoped view model receives null and does not rename or pop
            // again.
            mViewModel.modifyFriendNameMD.observe(this) {
                if (it != null) {
                    mFriend?.friend_nick_name = it
                    // contentChange marks the friend as edited for whoever receives the fragment
                    // result.
                    mFriend?.contentChange = true
                    setFragmentResult(
                        HsFriendDetailInfoFragment::class.java.name, bundleOf(
                            "friend" to mFriend
                        )
                    )
                    findNavController().popBackStack()
                }
                mViewModel.modifyFriendNameMD.postValue(null)
            }
        }

    }

    /**
     * Null until onCreateOptionsMenu runs, so setMenuTextColor does nothing before the menu is
     * created.
     */
    private var mMenu: Menu? = null
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_friend_set_name, menu)
        mMenu = menu
        // The first tint is always the active color, whatever the field holds at that moment.
        setMenuTextColor(requireActivity().resources.getColor(R.color.app_main_color))
    }

    private fun setMenuTextColor(color: Int) {
        mMenu?.let { menu ->
            val menuItem = menu.findItem(R.id.menu_set_friend_name)
            // The title is rebuilt on every call as a span over the whole save string, replacing
            // any earlier tint.
            val saveTitle = SpannableString(getString(R.string.save))
            saveTitle.setSpan(ForegroundColorSpan(color), 0, saveTitle.length, 0)
            menuItem.title = saveTitle
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_set_friend_name) {
            // Saving needs a loaded friend and a non-empty field; whitespace-only text still
            // passes TextUtils.isEmpty, and the outcome arrives later through modifyFriendNameMD.
            mFriend?.let { friend ->
                mViewBinding?.etNickName?.text?.toString()?.let { friendName ->
                    if (!TextUtils.isEmpty(friendName)) {
                        mViewModel.setFriendNickName(friendName, friend.uf_id)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
