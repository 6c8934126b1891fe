/*
 * Shows the two record-plan entries and opens the shared schedule list screen for the one tapped,
 * telling it which record type to show through the DeviceRecordTypes argument. Each entry has
 * three tappable views (label, title and arrow) that navigate identically. It uses the activity as
 * view model owner and asks the view model to load the record plan once the views are wired.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrRecordPlanBinding
import com.hs.smart.base.BaseMVVMFragment
import com.xc.lvision.R

class NVRRecordPlanFragment: BaseMVVMFragment<NVRRecordPlanViewModel, FragmentNvrRecordPlanBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_nvr_record_plan
    }

    override fun createViewModel(owner: ViewModelStoreOwner): NVRRecordPlanViewModel {
        // Passes the activity as the store owner, the same owner the copy fragment uses.
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            // The three timed-record views all pass type 1; a change to the destination or
            // argument has to be made in all three.
            timedRecordTv.setOnClickListener {
                findNavController().navigate(R.id.action_NVRRecordPlanFragment_to_NVRRecordPlanListFragment,
                    Bundle().apply {
                        putInt("DeviceRecordTypes", 1)
                    })
            }
            timedRecordTvTitle.setOnClickListener {
                findNavController().navigate(R.id.action_NVRRecordPlanFragment_to_NVRRecordPlanListFragment,
                    Bundle().apply {
                        putInt("DeviceRecordTypes", 1)
                    })
            }
            timedRecordArrow.setOnClickListener {
                findNavController().navigate(R.id.action_NVRRecordPlanFragment_to_NVRRecordPlanListFragment,
                    Bundle().apply {
                        putInt("DeviceRecordTypes", 1)
                    })
            }
            // The three intelligent-record views pass 16 to the same destination, so the list
            // screen tells the two entries apart only by this number.
            intelligentTv.setOnClickListener {
                findNavController().navigate(R.id.action_NVRRecordPlanFragment_to_NVRRecordPlanListFragment,
                    Bundle().apply {
                        putInt("DeviceRecordTypes", 16)
                    })
            }
            intelligentTvTitle.setOnClickListener {
                findNavController().navigate(R.id.action_NVRRecordPlanFragment_to_NVRRecordPlanListFragment,
                    Bundle().apply {
                        putInt("DeviceRecordTypes", 16)
                    })
            }
            intelligentArrow.setOnClickListener {
                findNavController().navigate(R.id.action_NVRRecordPlanFragment_to_NVRRecordPlanListFragment,
                    Bundle().apply {
                        putInt("DeviceRecordTypes", 16)
                    })
            }
            viewModel = mViewModel
        }
        mViewModel.getRecordPlay()
    }

}
