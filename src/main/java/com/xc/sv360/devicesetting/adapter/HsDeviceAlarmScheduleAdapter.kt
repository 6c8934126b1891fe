/*
 * Lists alarm schedule slots in swipeable rows, and a slot whose eventType is -1 is drawn as an
 * add-slot row that cannot be swiped. Binding turns each slot's start and end seconds into an
 * HH:MM range and its weekDays bit mask into joined day names. A delete tap closes the swipe menu
 * and reports the slot and its current position through the callback set by setOnDeleteClick. A
 * row tap goes to the base adapter's item listener.
 */
package com.xc.sv360.devicesetting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.adapter.HsCommonListAdapter
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.device.SchedTimeBean
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ItemAlarmSchduleBinding

class HsDeviceAlarmScheduleAdapter : HsCommonListAdapter<SchedTimeBean, HsDeviceAlarmScheduleAdapter.HsDeviceAlarmScheduleViewHolder>() {

    private var mOnDeleteClick: ((SchedTimeBean, Int) -> Unit)? = null

    fun setOnDeleteClick(onDeleteClick: (SchedTimeBean, Int) -> Unit) {
        mOnDeleteClick = onDeleteClick
    }

    /**
     * Identity and content compare the same four fields, so an edited slot is never treated as the
     * same item with new content.
     */
    override fun areItemTheSame(oldItem: SchedTimeBean, newItem: SchedTimeBean): Boolean {
        return oldItem.weekDays == newItem.weekDays
                && oldItem.startTime == newItem.startTime
                && oldItem.endTime == newItem.endTime
                && oldItem.eventType == newItem.eventType

    }

    override fun areContentTheSame(oldItem: SchedTimeBean, newItem: SchedTimeBean): Boolean {
        return oldItem.weekDays == newItem.weekDays
                && oldItem.startTime == newItem.startTime
                && oldItem.endTime == newItem.endTime
                && oldItem.eventType == newItem.eventType

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsDeviceAlarmScheduleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemAlarmSchduleBinding = ItemAlarmSchduleBinding.inflate(layoutInflater, parent, false)
        return HsDeviceAlarmScheduleViewHolder(itemAlarmSchduleBinding)
    }

    override fun onBindViewHolder(holder: HsDeviceAlarmScheduleViewHolder, position: Int) {
        // Reading bindingAdapterPosition here and again inside the click listeners gives the
        // position at click time, so callbacks after inserts or removals report the current index.
        val data = getItem(holder.bindingAdapterPosition)
        val eventType = data.eventType
        if (eventType == -1) {
            holder.binding.tvWeekDay.visibility = View.GONE
            holder.binding.tvTime.text = BaseApplication.getInstance().getString(R.string.hs_AddAlarmTimeSlot)

            holder.binding.ivArrow.setImageResource(R.drawable.ic_menu_add_device_blue_strok)
            holder.binding.swipeMenuLayout.setCanLeftSwipe(false)
        } else {
            holder.binding.swipeMenuLayout.setCanLeftSwipe(true)
            holder.binding.tvWeekDay.visibility = View.VISIBLE
            holder.binding.ivArrow.setImageResource(R.drawable.ic_calendar_right_light)
            // Times are seconds from midnight: a startTime of 30600 gives 30600 / 3600 = 8 hours
            // and (30600 % 3600) / 60 = 30 minutes, shown as 08:30, and leftover seconds are
            // dropped.
            val sHour = data.startTime / 3600
            val sMinute = (data.startTime % 3600) / 60
            val eHour = data.endTime / 3600
            val eMinute = (data.endTime % 3600) / 60
            holder.binding.tvTime.text = "${formatTimeStr(sHour)}:${formatTimeStr(sMinute)} - ${formatTimeStr(eHour)}:${formatTimeStr(eMinute)}"

            // weekDays is a bit mask: after reversing the binary string, index 0 is Sunday
            val weekDaysStr = data.weekDays.toString(2).toCharArray()
            weekDaysStr.reverse()
            val weekDays = arrayOf(R.string.hs_sunday, R.string.hs_monday, R.string.hs_tuesday, R.string.hs_wednesday, R.string.hs_thursday, R.string.hs_friday, R.string.hs_saturday)
            val builder = java.lang.StringBuilder()
            // Each index picks from the seven-entry day array, so weekDays may use only its seven
            // lowest bits. For example, 5 is "101" and stays "101" when reversed, giving Sunday
            // and Tuesday joined by 、. A separator follows each set bit except the last character,
            // and the top binary digit of a positive mask is always 1, so no separator trails. A
            // mask of 0 gives an empty day text.
            for (index in weekDaysStr.indices) {
                if (weekDaysStr[index] == '1') {
                    builder.append(BaseApplication.getInstance().getString(weekDays[index]))
                    if (index != weekDaysStr.size - 1) {
                        builder.append("、")
                    }
                }
            }
            holder.binding.tvWeekDay.text = builder.toString()
            holder.binding.deleteTv.setOnClickListener {
                // The swipe menu is closed before the callback runs, so the row is back in its
                // resting state when the caller acts on the deletion.
                holder.binding.swipeMenuLayout.resetStatus()
                mOnDeleteClick?.invoke(data, holder.bindingAdapterPosition)
            }
        }

        holder.binding.rootView.setOnClickListener {
            mOnItemClickListener(data, holder.bindingAdapterPosition)
        }
    }


    /**
     * Pads to two digits: 7 becomes 07, and 12 stays 12.
     */
    private fun formatTimeStr(time: Int): String {
        return if (time >= 10)
            "$time"
        else "0$time"
    }


    inner class HsDeviceAlarmScheduleViewHolder(val binding: ItemAlarmSchduleBinding) : RecyclerView.ViewHolder(binding.root)
}
