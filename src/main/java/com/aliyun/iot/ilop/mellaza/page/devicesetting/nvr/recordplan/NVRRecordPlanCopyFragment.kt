/*
 * Lets the user pick weekdays to copy the current day's schedule to, asks NVRRecordPlanViewModel
 * to copy it for the current record type, and goes back one screen when the copy succeeds.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.RecordPlanCopyAdapter
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentRecordPlanCopyBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMFragment

class NVRRecordPlanCopyFragment: BaseMVVMFragment<NVRRecordPlanViewModel, FragmentRecordPlanCopyBinding>() {

    private var mAdapter: RecordPlanCopyAdapter? = null

    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.fragment_record_plan_copy
    }

    /**
     * The hosting activity, not this fragment, is passed as the store owner, as
     * NVRRecordPlanFragment also does.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): NVRRecordPlanViewModel {
        return super.createViewModel(this.requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {
            val timeList = resources.getStringArray(R.array.week_day)
            val copyToWeeks = arrayListOf<String>()
            timeList.forEach {
                copyToWeeks.add(it)
            }
            // The adapter gets every weekday name plus currentWeekDay, the same day later passed
            // as the copy source.
            mAdapter = RecordPlanCopyAdapter(this@NVRRecordPlanCopyFragment.requireActivity(), copyToWeeks, mViewModel.currentWeekDay)
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(this@NVRRecordPlanCopyFragment.requireContext())
            saveBtn.setOnClickListener {
                // With no selection list nothing is sent; going back happens only when the copy
                // reports true and mCurrentWeekDayMD holds a value.
                mAdapter?.selectedPosList?.let { list ->
                    mViewModel.copyRecordSchedule(this@NVRRecordPlanCopyFragment.requireContext(), mViewModel.currentWeekDay, list, mViewModel.mCurrentRecordType) {
                        if (it) {
                            mViewModel.mCurrentWeekDayMD.value?.let { weekDay ->
                                findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }
}
