/*
 * Shows and edits the device's timed sleep schedule. On each resume it reloads the device config
 * from DeviceCaches, reads the scheduled sleep section, and lists its time ranges through
 * TimeScheduleAdapter. Add and edit both move to the add-sleep-time screen through the
 * HsAovViewModel owned by the activity: edit copies the chosen entry and its position into it, and
 * add clears that data first. The switch sends the on/off state of scheduled sleep through the
 * same ViewModel.
 */
package com.xc.sv360.devicesetting.aov

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.config.StorageSettings
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.adapter.TimeScheduleAdapter
import com.xc.sv360.devicesetting.databinding.FragmentHsTimeSleepBinding
import com.xc.sv360.devicesetting.viewmodel.HsAovViewModel

/**
 * 定时休眠
 */
class HsAovTimedSleepFragment : BaseMVVMFragment<HsAovViewModel, FragmentHsTimeSleepBinding>() {

    /**
     * Builds the ViewModel with the activity as owner, so this fragment, the other settings
     * fragments and the activity share one HsAovViewModel and the device ID set in onCreate.
     */
    override fun createViewModel(owner: ViewModelStoreOwner) =
        super.createViewModel(requireActivity())


    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_time_sleep
    }

    override fun initView() {
        getMViewBinding()?.run {
            aovTimeSleepTitle.setTitle(getString(R.string.hs_timed_sleep))
            aovTimeSleepTitle.setLeftButtonOnClickListener {
                requireActivity().finish()
            }
            aovTimeSleepAdd.setOnClickListener {
                // Clears any entry left over from an earlier edit, so the add screen starts empty;
                // isAdd then marks the next save as a new entry.
                getMViewModel().clearEdictData()
                // 新增可以添加
                getMViewModel().isAdd = true
                findNavController().navigate(R.id.action_aovSettingTimeSleep_to_aovAddSleepTime)
            }
            aovTimeSleepSh.setOnClickListener {
                // The switch state has already changed when the click arrives, so isChecked gives
                // the new state: 1 turns scheduled sleep on, 0 turns it off.
                if (aovTimeSleepSh.isChecked()) {
                    //打开定时Sleep
                    getMViewModel().setTimeSleepOnOff(1)
                } else {
                    // Sleep关
                    getMViewModel().setTimeSleepOnOff(0)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Rebuilding here, not in initView, makes the list show changes saved on the add or edit
        // screen after navigating back.
        showSleepData()
    }

    private fun showSleepData() {
        getMViewModel().deviceConfig = (
            DeviceCaches.getInstance()
                .getDeviceConfigFromCache(getMViewModel().mDeviceId.toString())
        )
        getMViewModel().deviceConfig?.let { config ->
            config.lowPowerDevice?.let {
                it.scheduledSleep?.let { sleep ->
                    getMViewModel().mTimeSleepOn = sleep.scheduledSleepEnable
                    sleep.sleepSchedule?.let { sleepSchedule ->

                        val timeScheduleAdapter =
                            TimeScheduleAdapter(
                                sleepSchedule,
                                requireContext(),
                                false,
                                object : TimeScheduleAdapter.CountSelectInter {
                                    // Copies the tapped entry into the shared ViewModel, so the
                                    // add screen opens filled in; start and end times are passed
                                    // as strings, and edictPosition tells the save which entry to
                                    // replace.
                                    override fun selectItem(position: Int) {
                                        // 点击编辑
                                        getMViewModel().startTimeSeconds = sleepSchedule[position].startTime.toString()
                                        getMViewModel().endTimeSeconds = sleepSchedule[position].endTime.toString()
                                        getMViewModel().days = sleepSchedule[position].weekDays
                                        getMViewModel().edictPosition = position
                                        // 编辑模式
                                        getMViewModel().isAdd = false
                                        findNavController().navigate(R.id.aovAddSleepTime)
                                    }

                                    override fun afterDeleteTimeSchedule(
                                        list: MutableList<StorageSettings.RecordingSchedule>?
                                    ) {
                                        //删除成功之后，刷新数据
                                        getMViewModel().removeSleepTimeSave(list)
                                        // This reads the sleepSchedule list the adapter was built
                                        // with, not the list passed to this callback.
                                        getMViewModel().canAddMore = sleepSchedule.size < 4
                                        getMViewBinding()?.setViewModel(getMViewModel())
                                    }

                                    override fun deleteConfirm(confirmListener: TimeScheduleAdapter.DeleteConfirmListener) {
                                    }
                                })

                        // The flag is false for an empty schedule, so the layout can show its
                        // empty state.
                        getMViewModel().mHasTimeSchedule = sleepSchedule.isNotEmpty()

                        getMViewBinding()?.let { binding ->
                            binding.aovTimeSleepList.layoutManager =
                                LinearLayoutManager(
                                    requireContext(),
                                    LinearLayoutManager.VERTICAL, false
                                )

                            binding.aovTimeSleepList.adapter = timeScheduleAdapter
                        }

                        // More entries can be added only while fewer than four exist: 3 entries
                        // give true, 4 give false.
                        getMViewModel().canAddMore = sleepSchedule.size < 4

                    }
                }

                // This rebinds whenever lowPowerDevice is present, even with no scheduledSleep
                // section; when lowPowerDevice is null the view is not rebound.
                getMViewBinding()?.setViewModel(getMViewModel())
            }
        }

    }
}
