/*
 * Lets the user pick weekdays and a start and end time for a sleep interval, checks them, and
 * submits them through commitSleepTime. The state lives in an HsAovViewModel scoped to the host
 * activity, so the days bitmask and the start and end times are shared with the other screens
 * using that model. The times are seconds since midnight, kept as strings. The setConfigMd
 * observer pops back on success or shows the returned message, and the edit data is cleared when
 * the fragment is destroyed.
 */
package com.xc.sv360.devicesetting.aov

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.TimeUtil
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.adapter.TimeWeeksAdapter
import com.xc.sv360.devicesetting.databinding.FragmentAddSleepTimeBinding
import com.xc.sv360.devicesetting.dialog.TimeWeelPop
import com.xc.sv360.devicesetting.viewmodel.HsAovViewModel
import com.xc.sv360.devicesetting.viewmodel.StorageSettingModel

class HsAddSleepTimeFragment  : BaseMVVMFragment<HsAovViewModel, FragmentAddSleepTimeBinding>() {
    private var timeWellPop: TimeWeelPop? = null
    private var adapter: TimeWeeksAdapter? = null

    /**
     * Passing the activity instead of the fragment makes this screen share one view model instance
     * with the other fragments of the same activity.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsAovViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_sleep_time

    override fun initView() {
        initViewModel()
        mViewBinding?.let {
            it.addTimeTitle.setTitle(getString(R.string.hs_add_sleep_interval))
            it.addTimeTitle.setTitleRightText(getString(R.string.hs_common_save))
            mViewModel.apply {
                // Times are only shown when they are already set in the shared model; a null value
                // leaves the text view untouched.
                startTimeSeconds?.let { start ->
                    it.startTimeTv.text = TimeUtil.getTimeAtDay(start)
                }
                endTimeSeconds?.let { end ->
                    it.endTimeTv.text = TimeUtil.getTimeAtDay(end)
                }
            }
            it.timeScheduleRV.apply {
                layoutManager= LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
                // The adapter is also kept in a field because the save handler reads its selection
                // later; a null days value is passed as 0.
                adapter = TimeWeeksAdapter(0, requireActivity()).apply {
                    this@HsAddSleepTimeFragment.adapter=this
                    setWeekDays(mViewModel.days ?: 0)
                }
                // The RecyclerView has no width until it is laid out, so the width is read in a
                // runnable posted to the view's queue.
                post {
                    this@HsAddSleepTimeFragment.adapter?.setRecyclerWidth(it.timeScheduleRV.width)
                }
            }
            it.addTimeTitle.setLeftButtonOnClickListener {
                findNavController().popBackStack()
            }
            it.addTimeTitle.setRightTextOnClickListener {
                // adapter!! depends on initView having created the adapter above; the selection
                // becomes a binary string that is parsed below.
                val days = StorageSettingModel.getBinaryString(adapter!!.selectPos)
                mViewModel.apply {
                    // Selected weekdays are stored as a bitmask parsed from the binary string
                    this.days = Integer.parseInt(days, 2)
                    // A zero mask means no weekday is selected, so only a toast is shown and
                    // nothing is submitted.
                    if (this.days==0){
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.hs_choose_a_week),
                            Toast.LENGTH_SHORT
                        )
                    }else{
                        // A time that was never set counts as 0.
                        val start:Int = startTimeSeconds?.let { st->
                            Integer.parseInt(st)
                        }?:0
                        val end:Int = endTimeSeconds?.let { et->
                            Integer.parseInt(et)
                        }?:0
                        // Refuses the interval when neither time is set or the end is earlier than
                        // the start; for example start 28800 (08:00) and end 27000 (07:30) gives
                        // start > end. Equal nonzero times pass.
                        if ((start==0&&end==0)||start>end){
                            ToastUtils.showToast(
                                requireContext(),
                                getString(R.string.hs_common_time_limit),
                                Toast.LENGTH_SHORT
                            )
                            return@setRightTextOnClickListener
                        }
                        commitSleepTime()
                    }
                }
            }
            it.startTimeRel.setOnClickListener { _ ->
                selectTime(it.startTimeTv,true)
            }
            it.endTimeRel.setOnClickListener { _ ->
                selectTime(it.endTimeTv,false)
            }
        }
    }

    private fun initViewModel() {
        mViewModel.setConfigMd.observe(this){
            // The value is reset to null after each result, so null means there is nothing new to
            // handle.
            if (it==null){
                return@observe
            }
            if (it.success){
                findNavController().popBackStack()
            }else{
                ToastUtils.showToast(requireContext(),it.msg,Toast.LENGTH_SHORT)
            }
            // LiveData delivers its last value to a newly attached observer, so clearing it stops
            // the same result from being handled twice; HsAdvancedSettingsFragment observes and
            // clears the same field.
            mViewModel.setConfigMd.postValue(null)
        }
    }

    /**
     * Seeds a wheel popup with the current hour and minute of the chosen end, then writes the pick
     * back to both the view model and timeTv.
     */
    private fun selectTime(timeTv: TextView, isStart: Boolean) {
        val title: String = if (isStart) {
            getString(R.string.hs_StartTime)
        } else {
            getString(R.string.hs_EndTime)
        }
        val hour = if (isStart) {
            TimeUtil.getHour(mViewModel.startTimeSeconds)
        } else {
            TimeUtil.getHour(mViewModel.endTimeSeconds)
        }
        val minute = if (isStart) {
            TimeUtil.getMinute(mViewModel.startTimeSeconds)
        } else {
            TimeUtil.getMinute(mViewModel.endTimeSeconds)
        }
        timeWellPop = TimeWeelPop(requireActivity(), title, hour, minute
        ) { pickedHour, pickedMinute ->
            var hourText: String = if (pickedHour < 10) {
                "0$pickedHour"
            } else {
                pickedHour.toString() + ""
            }
            val minuteText: String = if (pickedMinute < 10) {
                "0$pickedMinute"
            } else {
                pickedMinute.toString() + ""
            }
            // For 7:05 this gives 7*3600 + 5*60 = 25500, stored as the string "25500" while the
            // label shows "07:05".
            val timeSeconds = pickedHour * 3600 + pickedMinute * 60
            if (isStart) {
                mViewModel.startTimeSeconds = timeSeconds.toString() + ""
            } else {
                mViewModel.endTimeSeconds = timeSeconds.toString() + ""
            }
            timeTv.text = "$hourText:$minuteText"
            timeWellPop?.dismiss()
        }
        // createPopup has to run before showAtLocation, which anchors the popup at the bottom of
        // the activity's decor view.
        timeWellPop!!.createPopup()
        timeWellPop?.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is scoped to the activity and outlives this fragment, so clearEdictData
        // runs on every destroy.
        mViewModel.clearEdictData()
    }
}
