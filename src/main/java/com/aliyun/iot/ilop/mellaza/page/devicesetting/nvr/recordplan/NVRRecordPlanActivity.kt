/*
 * Hosts the record-plan navigation graph for one device, storing the intent's LongSeDevice on the
 * view model and making the title's back button step back through the fragments before closing the
 * screen.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrRecordPlanBinding
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.R

class NVRRecordPlanActivity: BaseMVVMActivity<NVRRecordPlanViewModel, ActivityNvrRecordPlanBinding>() {
    private var mNavigationController: NavController? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_nvr_record_plan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-LongSeDevice extra is ignored, leaving mDeviceBean unchanged.
        intent.getSerializableExtra("intent_device_bean").let {
            if (it is LongSeDevice) {
                mViewModel.mDeviceBean = it
            }
        }
        // The layout must hold a NavHostFragment with this id, or the cast throws.
        val primaryNaeHostFragment = supportFragmentManager.findFragmentById(com.xc.lvision.R.id.nav_host_fragment) as NavHostFragment
        mNavigationController = primaryNaeHostFragment.navController
        mViewBinding?.titleView?.setLeftButtonOnClickListener {
            mNavigationController?.let {
                // popBackStack returns false when nothing is left to pop, the only case that
                // finishes the activity.
                if (!it.popBackStack()) {
                    finish()
                }
            }
        }

    }
}
