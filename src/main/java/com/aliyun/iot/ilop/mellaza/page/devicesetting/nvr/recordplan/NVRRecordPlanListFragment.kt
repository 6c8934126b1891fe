/*
 * Shows the recording schedule for one NVR record type and lets the user switch it on or off and
 * edit each time slot. The type comes from the "DeviceRecordTypes" argument: 1 picks the timed
 * plan map and flag, 16 the intelligent ones, and any other value pops this screen. The weekday
 * held in the view model's LiveData decides which slot list the adapter shows. Editing a slot
 * writes seconds of day into its bean, refreshes that row and submits the whole schedule, then
 * reloads the day's list on success.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNvrRecordPlanListBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.view.Time24HourPickerDialog
import com.xc.lvision.R

class NVRRecordPlanListFragment : BaseMVVMFragment<NVRRecordPlanViewModel, FragmentNvrRecordPlanListBinding>() {

    private var mAdapter: NVRRecordPlanAdapter? = null

    /**
     * Copied into the view model so both pick the same plan map; only 1 and 16 lead anywhere.
     */
    private var mCurrentRecordType: Int = 0

    override fun createViewModel(owner: ViewModelStoreOwner): NVRRecordPlanViewModel {
        // Ignores the given owner and scopes the view model to the activity, so fragments in that
        // activity get the same instance and plan maps.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_nvr_record_plan_list
    }

    override fun initView() {
        arguments?.let {
            // Bundle.getInt gives 0 for a missing key, which lands in the else branch below and
            // pops back.
            mCurrentRecordType = it.getInt("DeviceRecordTypes")
            mViewModel.mCurrentRecordType = mCurrentRecordType
            mViewBinding?.let { binding->
                binding.viewModel = mViewModel
                binding.ivCopy.setOnClickListener {
                    findNavController().navigate(R.id.NVRRecordPlanCopyFragment)
                }
                binding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->

                    if(buttonView.isPressed){

                        if(!isChecked){
                            showDialog("",
                                getString(com.hs.http.R.string.video_close_tip),
                                getString(com.hs.http.R.string.cancel),
                                getString(R.string.ok)) {
                                dialog, which ->
                                dialog.dismiss()
                                // Cancelling puts the switch back on, which re-fires this listener
                                // and shows the list again.
                                if(which == DialogInterface.BUTTON_NEGATIVE){
                                    binding.switchBtn.isChecked = true
                                }else{
                                    mViewModel.closeRecordPlan(mCurrentRecordType){
                                        if (it) {
                                            mViewModel.mCurrentWeekDayMD.value?.let { weekDay ->
                                                updateAdapter(weekDay)
                                            }
                                        } else {
                                            // The device kept recording: the switch goes back on
                                            // and the list shows again, as after cancelling.
                                            binding.switchBtn.isChecked = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every change, including those made from code, so the list always
                    // follows the switch.
                    hideOrShowDaytimeList(isChecked)
                }


                // The starting switch and list state come from the view model's open flags for
                // this type.
                when(mCurrentRecordType){
                    1 ->{
                        binding.switchBtn.isChecked = mViewModel.timedRecordOpen
                        binding.recordType.text = requireActivity().getString(com.hs.http.R.string.time_record)
                        hideOrShowDaytimeList(mViewModel.timedRecordOpen)
                    }
                    16 ->{
                        binding.switchBtn.isChecked = mViewModel.intelligentRecordOpen
                        hideOrShowDaytimeList(mViewModel.intelligentRecordOpen)
                        binding.recordType.text = requireActivity().getString(com.hs.http.R.string.alarm_setting)
                    }
                    else -> {
                        findNavController().popBackStack()
                    }
                }




                mAdapter = NVRRecordPlanAdapter(requireContext()).apply {

                    setOnItemClick { pos, bean ->
                        var startHour = bean.startTime / 3600
                        var endHour = bean.endTime / 3600

                        // An end time inside the last hour is shown as 24:00
                        if (endHour == 23 && (bean.endTime % 3600 != 0)) {
                            // For example, endTime 86399 gives hour 23 with remainder 3599, so the
                            // picker opens at 24.
                            endHour = 24
                        }


                        val picker = Time24HourPickerDialog.getInstance(startHour, endHour).apply {
                            setSelectCallback { startTime, endTime ->
                                val start = startTime.split(":")
                                val end = endTime.split(":")

                                // Turns the picker's hour:minute strings into seconds of day, e.g.
                                // "08:30" gives 30600.
                                var startSeconds = (start[0].toInt() * 3600) + (start[1].toInt() * 60)
                                var endSeconds = (end[0].toInt() * 3600) + (end[1].toInt() * 60)

                                // 24:00 is stored as the last second of the day
                                if ((endSeconds) == (24 * 3600)) {
                                    // For example, 24:00 gives 86400 and is stored as 86399, which
                                    // the opening logic above maps back to 24.
                                    endSeconds = (24 * 3600) - 1
                                }

                                bean.startTime = startSeconds
                                bean.endTime = endSeconds


                                mAdapter?.notifyItemChanged(pos)
                                // The bean is changed in place first, so the whole schedule sent
                                // already holds the new slot.
                                summitRecordSchedule()
                            }
                        }
                        picker.show(parentFragmentManager, Time24HourPickerDialog::class.java.name)

                    }
                }

                binding.recyclerView.adapter = mAdapter
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // Shows weekday 0 until the observer below delivers the current day.
                updateAdapter(0)
                mViewModel.mCurrentWeekDayMD.observe(this) {
                    // Each weekday change swaps the list and records the day in the view model.
                    updateAdapter(it)
                    mViewModel.currentWeekDay = it
                }

            }
        }

    }

    /**
     * The title, weekday row, list and copy button are hidden or shown together.
     */
    private fun hideOrShowDaytimeList(isChecked: Boolean) {
        mViewBinding?.let {
            if(isChecked){
                it.detectionTimeTitle.visibility = View.VISIBLE
                it.weekdayContainer.visibility = View.VISIBLE
                it.recyclerView.visibility = View.VISIBLE
                it.ivCopy.visibility = View.VISIBLE
            }else{
                it.detectionTimeTitle.visibility = View.GONE
                it.weekdayContainer.visibility = View.GONE
                it.recyclerView.visibility = View.GONE
                it.ivCopy.visibility = View.GONE
            }
        }
    }



    /**
     * On success the current day's list is reloaded from the view model; on failure the edited
     * bean stays as shown.
     */
    private fun summitRecordSchedule() {
        mViewModel.summitRecordSchedule(requireActivity()){
            if (it) {
                mViewModel.mCurrentWeekDayMD.value?.let { weekDay ->
                    updateAdapter(weekDay)
                }
            }
        }
    }

    private fun updateAdapter(it: Int) {
        // An unknown type, or a day missing from the map, leaves the adapter's list unchanged.
        val map = when(mCurrentRecordType){
            1 -> {
                mViewModel.mTimedPlanMap
            }
            16 -> {
                mViewModel.mIntelligentPlanMap
            }
            else -> {null}
        }

        map?.let { m->
            m[it]?.let {beans->
                mAdapter?.setRecordScheduleList(beans)
            }
        }
    }

}
