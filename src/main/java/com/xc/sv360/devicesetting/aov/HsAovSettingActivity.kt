/*
 * Hosts the AOV device settings screens in one navigation host and hands the target device to
 * them. ARouter injection reads the device ID and set type from the launching intent, and the
 * activity closes at once if no device ID arrived. It stores the ID and the cached device bean in
 * the activity's HsAovViewModel, which the fragments also use. It then inflates the settings
 * navigation graph, picks its start screen and logs each destination change.
 */
package com.xc.sv360.devicesetting.aov

import android.os.Bundle
import android.text.TextUtils
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ActivityHsAovSettingBinding
import com.xc.sv360.devicesetting.viewmodel.HsAovViewModel

class HsAovSettingActivity : BaseMVVMActivity<HsAovViewModel, ActivityHsAovSettingBinding>() {
    /**
     * Filled by ARouter injection from the "device_id" extra; when it is missing or empty,
     * onCreate finishes the activity.
     */
    @JvmField
    var mDeviceId: String? = null

    /**
     * Filled from the "set_type" extra: "1" opens the work mode screen, "2" opens timed sleep, and
     * any other value or null keeps the graph's default start.
     */
    @JvmField
    var mSetType: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_hs_aov_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ARouter.getInstance().inject(this@HsAovSettingActivity)
        // Injection must run before this check, because the fields are still null until inject
        // copies the extras into them.
        if (TextUtils.isEmpty(mDeviceId)) {
            finish()
            return
        }
        mDeviceId?.let {
            mViewModel.mDeviceId = it
            mViewModel.mHsDevice = DeviceCaches.getInstance().getDeviceBeanByDeviceId(it)
        }

        getMViewBinding() ?: return
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_aov) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        val inflater = navController.navInflater
        // The graph is inflated by hand rather than taken from the layout so that its start
        // destination can be changed before it is attached.
        val graph = inflater.inflate(R.navigation.nav_setting_aov)
        //继续设置
        mSetType?.let {
            if (it == "1") {
                //工作模式
                graph.setStartDestination(R.id.aovSettingWorkMode)
            } else if (it == "2") {
                //定时休眠
                graph.setStartDestination(R.id.aovSettingTimeSleep)
            }
        }
        // setGraph has to come after setStartDestination, because the controller reads the start
        // destination when the graph is set; changing it later would not move the screen that is
        // already shown.
        navController.setGraph(graph, null)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            LogUtils.i(
                TAG,
                "" + destination.label
            )
        }

    }

    companion object {
        const val TAG = "HsAovSettingActivity"
    }


}
