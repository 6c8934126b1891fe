/*
 * Hosts the cloud-service navigation graph and picks its first screen from launch fields. The
 * ARouter injector fills the @JvmField fields from the intent, and onCreate then reads them.
 * onCreate seeds the view model with the selected device, config id and back flag. It then
 * inflates the graph by hand, sets the start destination from startIntent, and only after that
 * attaches the graph to the NavController.
 */
package com.xc.lvision.vip.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ActivityHsCloudServiceBinding
import com.xc.lvision.vip.ui.vm.HsCloudServiceViewModel

class HsCloudServiceActivity : BaseMVVMActivity<HsCloudServiceViewModel, ActivityHsCloudServiceBinding>() {

    @JvmField
    var mDeviceIotId: String? = null

    @JvmField
    var startIntent: String? = "1"

    @JvmField
    var targetPackageId: String? = null

    /**
     * Stays -1 when no cloud_config_id extra is given, and onCreate then stores it as the string
     * "-1".
     */
    @JvmField
    var targetConfigId: Int  = -1

    @JvmField
    var backToMineFragment: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_hs_cloud_service
    }

    var mNavigationController: NavController? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first sub-device of the cached device is selected; an unknown id or an empty
        // list leaves mSelectDevice untouched.
        mDeviceIotId?.let { iotID ->
            val device = DeviceCaches.getInstance().getDeviceBeanByIotId(iotID)

            if(device != null && device.getDeviceList() != null && device.getDeviceList().isNotEmpty()){
                mViewModel.mSelectDevice = device.getDeviceList().first()
            }
        }

        mViewModel.mConfigCsoId = targetConfigId.toString()
        // 1️⃣ 拿到 NavHostFragment
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    as NavHostFragment

        // 2️⃣ 拿到 NavController（⚠️ 从 fragment 拿）
        val navController = navHostFragment.navController
        mNavigationController = navController

        // 3️⃣ 手动 inflate graph
        val graph = navController.navInflater.inflate(R.navigation.nav_cloud_service)

        // 4️⃣ ⭐ 根据 startIntent 判断启动页
        var targetDestinationId: Int = R.id.hsCloudServiceIntroduceFragment
        // Only the exact string "1" gives true; null or any other value gives false, and case "1"
        // below forces false regardless.
        mViewModel.backToMineFragment = backToMineFragment == "1"
        // A null or unlisted value keeps the introduce screen; "2" and "5" both open
        // my-cloud-service, "3" the plan list, "4" the config page.
        when (startIntent) {
            "1" -> {
                mViewModel.backToMineFragment = false
                targetDestinationId = R.id.hsCloudServiceIntroduceFragment
                mViewModel.backToMineFragment = false
            }

            "2" -> {
                targetDestinationId = R.id.hsMyCloudServiceFragment
            }
            "3" -> {
                targetDestinationId = R.id.hsCloudServicePlanListFragment
            }
            "4" -> {
                targetDestinationId = R.id.hsCloudConfigFragment
            }
            "5" -> {
                targetDestinationId = R.id.hsMyCloudServiceFragment
            }
        }

        // 5️⃣ 设置启动页
        graph.setStartDestination(targetDestinationId)

        // 6️⃣ 关键一步：手动 set graph
        navController.graph = graph
    }
}
