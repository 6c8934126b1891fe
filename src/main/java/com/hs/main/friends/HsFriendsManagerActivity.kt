/*
 * Hosts the friends screens in a navigation host. onCreate injects the intent extra into mPage,
 * hands it to the view model, and then inflates the friends navigation graph with a start
 * destination picked from mPage. onStart then keeps the activity title matched to the label of
 * whichever destination is shown.
 */
package com.hs.main.friends

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.main.R
import com.hs.main.databinding.ActivityHsFriendsManagerBinding
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.smart.base.BaseMVVMActivity

class HsFriendsManagerActivity : BaseMVVMActivity<HsFriendsManagerViewModel, ActivityHsFriendsManagerBinding>() {

    override fun getLayoutId() = R.layout.activity_hs_friends_manager

    // Filled from the "FRIEND_PAGE" intent extra by HsFriendsManagerActivity$$ARouter$$Autowired
    @JvmField
    var mPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, or pageType would get the default 0 instead
        // of the extra.
        ARouter.getInstance().inject(this)
        mViewModel.pageType = mPage
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        val navController = navHostFragment!!.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.nav_hs_friend)
        // For example, mPage 1 opens the add-friend entrance, while 0 or any other value opens the
        // friends list.
        navGraph.setStartDestination(if (mPage == 1) R.id.hsAddFriendEntranceFragment else R.id.hsFriendsListFragment)
        navController.setGraph(navGraph, null)
        mViewBinding?.toolbar?.let { setSupportActionBar(it) }
    }


    override fun onStart() {
        super.onStart()
        val navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            title = destination.label
        }
    }
}
