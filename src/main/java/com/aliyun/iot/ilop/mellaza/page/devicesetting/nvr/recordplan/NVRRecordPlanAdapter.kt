/*
 * Lists one day's recording schedules as numbered rows with a start-to-end time range, and reports
 * row taps to the callback set through setOnItemClick.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.response.nvr.NVRRecordDayBean
import com.xc.lvision.R

class NVRRecordPlanAdapter (private val mContext: Context): RecyclerView.Adapter<NVRRecordPlanViewHolder>() {

    private var mOnItemClick: ((position: Int, bean: NVRRecordDayBean) -> Unit) ?= null

    private var mRecordScheduleList: List<NVRRecordDayBean> ?= null

    /**
     * Replaces the whole list and redraws every row; getRecordScheduleList hands back this same
     * list.
     */
    fun setRecordScheduleList(recordScheduleList: ArrayList<NVRRecordDayBean>) {
        mRecordScheduleList = recordScheduleList
        notifyDataSetChanged()
    }

    fun getRecordScheduleList(): List<NVRRecordDayBean> ?= mRecordScheduleList


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NVRRecordPlanViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.nvr_record_plan_day_item, parent, false)
        return NVRRecordPlanViewHolder(view)
    }

    override fun onBindViewHolder(holder: NVRRecordPlanViewHolder, position: Int) {
        mRecordScheduleList?.get(position)?.let { bean ->
            holder.scheduleTv.text = "${mContext.getString(com.hs.http.R.string.schedule)}${position + 1}"
            holder.scheduleTimeTv.text = "${getStringFromSeconds(bean.startTime)} - ${getStringFromSeconds(bean.endTime)}"
            // The position and bean are captured at bind time; with no callback set a tap does
            // nothing.
            holder.rootView.setOnClickListener {
                mOnItemClick?.invoke(position, bean)
            }
        }
    }

    override fun getItemCount(): Int {
        return mRecordScheduleList?.size ?: 0
    }

    /**
     * Seconds within the minute are dropped: 3725 gives hour 3725 / 3600 = 1 and minute (3725 %
     * 3600) / 60 = 2, shown as 01:02; 86400 or more gives hours past 23.
     */
    fun getStringFromSeconds(seconds: Int) : String{
        val res : String
        // The last second of the day is shown as the end of the day
        if (seconds == 86399){
            res = "24:00"
        } else {
            val hour = seconds/3600
            var minute = (seconds%3600)/60

            val hourString = if(hour<10) "0$hour" else hour.toString()
            val minuteString = if(minute<10) "0$minute" else minute.toString()
            res = "${hourString}:${minuteString}"
        }
        return res
    }

    fun setOnItemClick(onItemClick: (position: Int, bean: NVRRecordDayBean) -> Unit) {
        mOnItemClick = onItemClick
    }

}
