/*
 * Edits an NVR channel's alarm-detection time plan, one list of time ranges per weekday. The
 * activity reads an NVRDetectionConfig and a device from its intent. It gives both to
 * NVRChannelDetectionViewModel, which parses the config into mTimedPlanMap keyed by weekday. The
 * adapter shows the list for the selected day, and tapping a row lets the user pick new start and
 * end hours. Save pushes the config through setChannelDetectionConfig and returns it as this
 * activity's result. A config coming back from DetectionCopyActivity replaces the current one, is
 * parsed again, and is also set as the result.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanAdapter
import com.aliyun.iot.ilop.mellaza.pop.DoubleDatePickerPopup
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityNvrChannelDetectionBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.nvr.NVRDetectionConfig
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.Time24HourPickerDialog
import java.io.Serializable

class NVRChannelDetectionPlanActivity :
    BaseMVVMActivity<NVRChannelDetectionViewModel, ActivityNvrChannelDetectionBinding>() {


    private var mAdapter: NVRRecordPlanAdapter? = null

    private var mDeviceBean: LongSeDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The config is assigned before parseAlarmTimeList is called. onActivityResult uses the
        // same order.
        val detectionConfig = intent.getSerializableExtra("intent_nvr_detection_config") as NVRDetectionConfig?
        mViewModel.channelDetectionConfig = detectionConfig
        mViewModel.parseAlarmTimeList()

        mDeviceBean = intent.getSerializableExtra("intent_device_bean") as LongSeDevice?
        mViewModel.mDeviceBean = mDeviceBean

        mViewBinding?.run {
            titleView.setTitle(getString(R.string.alarm_detection_time))
            titleView.setLeftButtonOnClickListener {
                // 返回键的处理
                finish()
            }

            setViewModel(mViewModel)
            mAdapter = NVRRecordPlanAdapter(this@NVRChannelDetectionPlanActivity).also {
                it.setOnItemClick { position, item ->
                    val start = item.startTime / 3600
                    // The picker works in whole hours. An end stored as 86399 (23:59:59) gives
                    // 86399 / 3600 = 23 with a remainder of 3599, so it is raised to 24 to show
                    // the end of the day.
                    var end = item.endTime / 3600
                    if (end == 23 && item.endTime % 3600 != 0) {
                        end = 24
                    }
                    Time24HourPickerDialog.getInstance(start, end).apply {
                        setSelectCallback { firstTime, secondTime ->
                            val firstT = firstTime.split(":")
                            val secondT = secondTime.split(":")
                            // Turns "HH:mm" into seconds from midnight. For example, "08:30"
                            // becomes 8*3600 + 30*60 = 30600.
                            val startSeconds = firstT[0].toInt() * 3600 + firstT[1].toInt() * 60
                            val endSeconds = secondT[0].toInt() * 3600 + secondT[1].toInt() * 60
                            item.startTime = startSeconds
                            // Picking 24:00 gives 86400, which is stored as 86399 so the range
                            // stays within one day. This is the reverse of the raise to 24 above.
                            item.endTime = if (endSeconds == 86400) 86399 else endSeconds
                            // The item is changed in place, so only its row is redrawn. Nothing is
                            // sent to the device until Save is pressed.
                            mAdapter?.notifyItemChanged(position)
                        }
                        show(supportFragmentManager, Time24HourPickerDialog::class.java.name)
                    }
                }
            }

            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(this@NVRChannelDetectionPlanActivity, LinearLayoutManager.VERTICAL, false)

            // Weekday 0 is shown at start, before mCurrentWeekDayMD emits anything.
            updateAdapter(0)
            mViewModel.mCurrentWeekDayMD.observe(this@NVRChannelDetectionPlanActivity) {
                updateAdapter(it)
                // currentWeekDay is stored so the copy screen gets the selected day and
                // onActivityResult can refresh that same day.
                mViewModel.currentWeekDay = it
            }

            saveBtn.setOnClickListener {
                // The result is set only inside the callback, and the activity stays open
                // afterwards.
                mViewModel.setChannelDetectionConfig {
                    val intent = Intent().apply {
                        putExtra("intent_nvr_detection_config", mViewModel.channelDetectionConfig as Serializable?)
                    }
                    setResult(RESULT_OK, intent)
                }
            }
        }

        mViewBinding?.copy?.setOnClickListener {
            Intent(this@NVRChannelDetectionPlanActivity, DetectionCopyActivity::class.java).apply {
                putExtra("current_position", mViewModel.currentWeekDay)
                putExtra("intent_device_bean", mDeviceBean as Serializable?)
                putExtra("intent_nvr_detection_config", mViewModel.channelDetectionConfig as Serializable?)
            }.run {
                // Request code 99 is the code that onActivityResult checks for.
                startActivityForResult(this, 99)
            }

        }

    }

    override fun getLayoutId() = com.xc.lvision.R.layout.activity_nvr_channel_detection


    private fun updateAdapter(position: Int) {
        val list = mViewModel.mTimedPlanMap[position]
        // If the map has no list for that day, the adapter keeps showing the previous list.
        if(list != null) {
            mAdapter?.setRecordScheduleList(list)
        }
    }

    private var mDoubleDatePickerPopup: DoubleDatePickerPopup? = null

    /**
     * Opens a popup preset to start and end formatted as HH:mm. The callback gets both values in
     * seconds.
     */
    fun showTimeSelection(start: Int, end: Int, timeSelectionCallback: ((Int, Int) -> Unit)) {
        mDoubleDatePickerPopup = DoubleDatePickerPopup(this@NVRChannelDetectionPlanActivity, getStringFromSeconds(start), getStringFromSeconds(end)).createPopup() as DoubleDatePickerPopup
        mDoubleDatePickerPopup?.let { popup ->
            popup.sureTextOnClickListener {
                val startTime = popup.startTimeText.split(":")
                val endTime = popup.endTimeText.split(":")
                val startInt = startTime[0].toInt() * 3600 + startTime[1].toInt() * 60
                val endInt = endTime[0].toInt() * 3600 + endTime[1].toInt() * 60

                // An end that is not after the start is rejected and the popup stays open. For
                // example, 09:00 to 08:00 gives 28800 <= 32400, so a toast is shown instead.
                if (endInt <= startInt) {
                    ToastUtils.showToast(mContext, getString(R.string.time_error), Toast.LENGTH_SHORT)
                    return@sureTextOnClickListener
                }

                timeSelectionCallback.invoke(startInt, endInt)
                popup.dismiss()
            }
            popup.showAtAnchorView(window.decorView, 0, 0)
        }
    }

    /**
     * Formats seconds as zero-padded "HH:mm" and drops leftover seconds. For example, 30660 gives
     * 8 hours and 1860 / 60 = 31 minutes, so "08:31". 86399 gives "23:59".
     */
    fun getStringFromSeconds(timeSeconds: Int):String {

        val hour = timeSeconds / 3600
        val hourStr = if (hour < 10) {
            "0${hour}"
        } else {
            hour.toString()
        }

        val minute = timeSeconds % 3600 / 60
        val minuteStr = if (minute < 10) {
            "0${minute}"
        } else {
            minute.toString()
        }

        return "${hourStr}:${minuteStr}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the copy screen (request 99) that carries data and a config of
        // type NVRDetectionConfig replaces the current config.
        if (requestCode == 99 && resultCode == RESULT_OK && data != null) {
            val nvrDetectionConfig = data.getSerializableExtra("intent_nvr_detection_config")
            if (nvrDetectionConfig is NVRDetectionConfig) {
                mViewModel.channelDetectionConfig = nvrDetectionConfig
                mViewModel.parseAlarmTimeList()
                updateAdapter(mViewModel.currentWeekDay)
                val intent = Intent().apply {
                    putExtra("intent_nvr_detection_config", mViewModel.channelDetectionConfig as Serializable?)
                }
                // The copied config is set as the result right away, so the caller receives it
                // even if Save is never pressed.
                setResult(RESULT_OK, intent)
            }
        }
    }
}
