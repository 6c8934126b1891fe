/*
 * Shows frame rate options as a single-choice list, with the checked row tracked by index in
 * mSelect. A tap on a row or on its checkbox first reports the index to mOnItemClick and then
 * calls setSelected. setSelected rebinds every row, so only the new index stays checked.
 */
package com.xc.sv360.devicesetting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.device.config.FrameRateItem
import com.xc.sv360.devicesetting.R

class HsFrameListAdapter(private val mDataList: List<FrameRateItem>, private val mOnItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<HsFrameListAdapter.HsFrameListViewHolder>() {

    /**
     * Null until setSelected is first called, and while it is null the first row is drawn as
     * checked.
     */
    private var mSelect: Int? = null

    fun setSelected(select: Int) {
        mSelect = select
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsFrameListViewHolder {
        // 创建对应item的ViewHolder
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_videotape_frame, parent, false)
        return HsFrameListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: HsFrameListViewHolder, position: Int) {
        // 对于item的绑定操作
        val frameItem = mDataList[position]
        holder.text.text = frameItem.des
        holder.checkBox.isChecked = position == if (mSelect == null) 0 else mSelect!!
        holder.rl.setOnClickListener {
            // The callback runs before setSelected, so it sees the tap before the list redraws
            // with the new check.
            mOnItemClick(position)
            setSelected(position)
        }
        holder.checkBox.setOnClickListener {
            mOnItemClick(position)
            setSelected(position)
        }
    }

    inner class HsFrameListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.itemFrameText)
        val checkBox: CheckBox = itemView.findViewById(R.id.itemFrameCb)
        val rl: RelativeLayout = itemView.findViewById(R.id.itemFrameRl)

    }
}
