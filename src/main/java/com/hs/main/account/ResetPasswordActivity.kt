/*
 * Hosts the account navigation graph for the password reset flow, picking its first screen from a
 * routed type value and handing the routed account to the ViewModel as its email.
 */
package com.hs.main.account

import android.os.Bundle
import android.os.PersistableBundle
import androidx.navigation.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.main.R
import com.hs.main.databinding.ActivityResetPasswordBinding
import com.hs.smart.base.BaseMVVMActivity

class ResetPasswordActivity : BaseMVVMActivity<ResetPasswordViewModel, ActivityResetPasswordBinding>() {

    @JvmField
    var mAccount: String? = null

    @JvmField
    var mType: String? = null

    override fun getLayoutId(): Int = R.layout.activity_reset_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // A missing account is stored as an empty string, so email is never null after creation.
        mViewModel.email = mAccount?:""
    }

    override fun onStart() {
        super.onStart()
        val navController = findNavController(R.id.nav_host_fragment)
        val inflatedGraph = navController.navInflater.inflate(R.navigation.nav_account)

        // Only the exact string "1" starts at verifyPasswordFragment; null or any other value
        // starts at verifyEmailFragment.
        if (mType=="1") {
            inflatedGraph.setStartDestination(R.id.verifyPasswordFragment)
        } else {
            inflatedGraph.setStartDestination(R.id.verifyEmailFragment)
        }
        // Runs on every onStart, so the graph and its start screen are set again each time the
        // activity comes back to the foreground.
        navController.setGraph(inflatedGraph, null)
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
    }
}
