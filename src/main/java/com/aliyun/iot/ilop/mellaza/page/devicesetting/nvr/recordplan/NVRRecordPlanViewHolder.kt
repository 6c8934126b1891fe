/*
 * Holds the title and time text views of one schedule row, plus the row view itself.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xc.lvision.R

class NVRRecordPlanViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per row, so rebinding reuses them.
     */
    val scheduleTv: TextView = itemView.findViewById(R.id.schedule_tv)
    val scheduleTimeTv = itemView.findViewById<TextView>(R.id.schedule_time_tv)
    val rootView = itemView
}
