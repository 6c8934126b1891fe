/*
 * Edits one alarm schedule held by the activity-scoped MessagePushModel. The screen has seven
 * weekday toggles, a start and end time, and a save action in the options menu. resetUI reads
 * editSchedule to paint the views and installs click handlers that write straight back into that
 * same schedule object, so edits live in the view model before any save. Saving validates the
 * schedule and asks the view model to commit it. The setConfigMd observer pops back to the
 * previous screen once a successful result arrives.
 */
package com.xc.sv360.devicesetting.messageandalarm

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceAlarmEditBinding
import com.xc.sv360.devicesetting.viewmodel.MessagePushModel

class HsDeviceAlarmEditFragment:BaseMVVMFragment<MessagePushModel, FragmentHsDeviceAlarmEditBinding>(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked for the fragment, and the save
        // item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_device_alarm_edit, menu)
        val item = menu.findItem(R.id.save)
        // Wraps the save title in a colour span covering the whole string, from 0 to length, so it
        // shows in the app's main colour.
        val spanString = SpannableString(item.title)
        val span = ForegroundColorSpan(requireActivity().getColor(R.color.app_main_color))
        spanString.setSpan(span, 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.title = spanString
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.save->{
                saveSchedule()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when no schedule is being edited. A commit does not close the screen itself;
     * that only happens when setConfigMd reports success.
     */
    private fun saveSchedule(){
        val schedule = mViewModel.editSchedule
        if(schedule!=null){
            // A weekDays value of 0 is rejected with a toast, and nothing is committed.
            if(schedule.weekDays==0){
                ToastUtils.showToast(requireContext(),getString(R.string.hs_week_select_limit),Toast.LENGTH_SHORT)
                return
            }
            // Times are seconds from midnight, and end must be strictly later than start. For
            // example, start 30600 (08:30) with end 30600 is rejected, as is 22:00 to 06:00, where
            // end is smaller than start.
            if(schedule.endTime<=schedule.startTime){
                ToastUtils.showToast(requireContext(),getString(R.string.hs_common_time_limit),Toast.LENGTH_SHORT)
                return
            }
            if (schedule.eventType == -1) mViewModel.commitAlarmSchedule()
            else mViewModel.commitAlarmSchedule()

        }
    }

    // Share the view model with the hosting activity
    override fun createViewModel(owner: ViewModelStoreOwner): MessagePushModel {
        // The owner argument is ignored, so every fragment of the same activity gets one
        // MessagePushModel and sees the same editSchedule.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_alarm_edit
    }

    override fun initView() {
        resetUI()
        initViewModel()
    }

    private fun initViewModel(){

        // Only a non-null result with success true closes the editor. A failure leaves the user on
        // the screen with the edits intact.
        mViewModel.setConfigMd.observe(this){
            if(it!=null&&it.success){
                findNavController().popBackStack()
            }
        }

    }

    private fun resetUI(){
        // The time click handlers re-read editSchedule when clicked rather than capturing it here,
        // so they act on whichever schedule is current at that moment.
        mViewBinding?.let { binding ->
            mViewModel.editSchedule?.let { schedule ->
                enableWeekdayTv(binding.tvMonday,schedule.mondayEnable())
                enableWeekdayTv(binding.tvTuesday,schedule.tuesdayEnable())
                enableWeekdayTv(binding.tvWednesday,schedule.wednesdayEnable())
                enableWeekdayTv(binding.tvThursday,schedule.thursdayEnable())
                enableWeekdayTv(binding.tvFriday,schedule.fridayEnable())
                enableWeekdayTv(binding.tvSaturday,schedule.saturdayEnable())
                enableWeekdayTv(binding.tvSunday,schedule.sundayEnable())

                // Time labels are filled from the stored seconds before any listener is attached.
                setStartTime()
                setEndTime()

                binding.tvMonday.setOnClickListener {
                    // The colour is set from the negated current flag first, then the flag itself
                    // is flipped, so view and model end in the same new state. Swapping the two
                    // lines would paint the old state.
                    enableWeekdayTv(binding.tvMonday,!schedule.mondayEnable())
                    schedule.setMondayEnable(!schedule.mondayEnable())
                }
                binding.tvTuesday.setOnClickListener {
                    enableWeekdayTv(binding.tvTuesday,!schedule.tuesdayEnable())
                    schedule.setTuesdayEnable(!schedule.tuesdayEnable())
                }
                binding.tvWednesday.setOnClickListener {
                    enableWeekdayTv(binding.tvWednesday,!schedule.wednesdayEnable())
                    schedule.setWednesdayEnable(!schedule.wednesdayEnable())
                }
                binding.tvThursday.setOnClickListener {
                    enableWeekdayTv(binding.tvThursday,!schedule.thursdayEnable())
                    schedule.setThursdayEnable(!schedule.thursdayEnable())
                }
                binding.tvFriday.setOnClickListener {
                    enableWeekdayTv(binding.tvFriday,!schedule.fridayEnable())
                    schedule.setFridayEnable(!schedule.fridayEnable())
                }
                binding.tvSaturday.setOnClickListener {
                    enableWeekdayTv(binding.tvSaturday,!schedule.saturdayEnable())
                    schedule.setSaturdayEnable(!schedule.saturdayEnable())
                }
                binding.tvSunday.setOnClickListener {
                    enableWeekdayTv(binding.tvSunday,!schedule.sundayEnable())
                    schedule.setSundayEnable(!schedule.sundayEnable())
                }
            }

            binding.tvStartTime.setOnClickListener {
                // Splits stored seconds into picker values: 30600 gives hour 8 and minute
                // (30600%3600)/60 = 30. The model and label change only when the user confirms the
                // dialog; choosing 9:05 stores 32400+300 = 32700 and shows 09:05.
                mViewModel.editSchedule?.let { schedule ->
                    pickTime(schedule.startTime/3600,(schedule.startTime%3600)/60
                    ) { _, hour, minute ->
                        schedule.startTime = minute*60+hour*3600
                        binding.tvStartTime.text = formatTimeStr(hour)+":"+formatTimeStr(minute)
                    }
                }

            }
            binding.tvEndTime.setOnClickListener {
                // Mirrors the start-time handler. The picker opens at the current end time, and on
                // confirm the label and endTime are updated from the chosen hour and minute.
                mViewModel.editSchedule?.let { schedule ->
                    pickTime(schedule.endTime/3600,(schedule.endTime%3600)/60
                    ) { _, hour, minute ->
                        binding.tvEndTime.text = formatTimeStr(hour)+":"+formatTimeStr(minute)
                        schedule.endTime = hour*3600+minute*60
                    }
                }

            }
        }

    }


    private fun pickTime(hour:Int,minute:Int,listener:TimePickerDialog.OnTimeSetListener){
        // Opens a 24-hour picker with the custom theme at the given time; the listener runs only
        // when a time is confirmed.
        TimePickerDialog(requireContext(),
            R.style.CustomTimePickerTheme, listener, hour, minute, true).show()
    }

    private fun setStartTime(){
        mViewModel.editSchedule?.let { schedule ->
            mViewBinding?.let { binding ->
                val hour = schedule.startTime/3600
                // The remainder drops whole hours and the division drops leftover seconds, so
                // 30645 shows as 08:30.
                val min = (schedule.startTime%3600)/60
                binding.tvStartTime.text = formatTimeStr(hour)+":"+formatTimeStr(min)
            }

        }
    }

    private fun setEndTime(){
        mViewModel.editSchedule?.let { schedule ->
            mViewBinding?.let { binding ->
                val hour = schedule.endTime/3600
                val min = (schedule.endTime%3600)/60
                binding.tvEndTime.text = formatTimeStr(hour)+":"+formatTimeStr(min)
            }
        }
    }



    /**
     * Selected days get white text on the app button background; unselected days get hint-coloured
     * text on a light gray circle.
     */
    private fun enableWeekdayTv(textView: TextView,enable:Boolean){
        if(enable){
            textView.setTextColor(requireActivity().getColor(R.color.white))
            textView.setBackgroundResource(R.drawable.bg_update_app_btn)
        }else{
            textView.setTextColor(requireActivity().getColor(R.color.hs_common_text_hint))
            textView.setBackgroundResource(R.drawable.circle_main_gray_light)
        }
    }

    private fun formatTimeStr(time:Int):String{
        // Pads to two digits: 7 becomes "07", while 10 and above are unchanged.
        return if(time>=10)time.toString() else "0$time"
    }
}
