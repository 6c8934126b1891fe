/*
 * Shows a row of text tabs, each half the screen width, where the selected tab is white with black
 * text and the rest are grey. setSelect and taps share one selection index. Both report the
 * selected title string to the registered listener and redraw every tab.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.ScreenTools

class CloudServicePackageTitleListAdapter(private val titleList: List<String>, val deviceBean: LongSeDevice) :
    RecyclerView.Adapter<CloudServicePackageTitleListAdapter.CloudServicePackageTitleListViewHolder>() {

    private var mSelectionPos = 0
    private var mOnItemSelectListener: ((String) -> Unit)? = null

    public fun setOnItemSelectListener(onItemSelectListener: (String) -> Unit){
        this.mOnItemSelectListener = onItemSelectListener
    }

    /**
     * There is no bounds check here, so callers must pass a valid index into titleList.
     */
    public fun setSelect(select: Int){
        mSelectionPos = select
        mOnItemSelectListener?.invoke(titleList[select])
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudServicePackageTitleListViewHolder {
        val itemView = TextView(parent.context)
        // Each tab takes half the screen width
        val width = ScreenTools.getScreenWidth(parent.context).toInt() / 2
        val lp =
            RecyclerView.LayoutParams(width, -1)
        // The 3-pixel top margin leaves a strip of the parent visible above each tab.
        lp.setMargins(0, 3, 0, 0)
        itemView.gravity = Gravity.CENTER
        itemView.layoutParams = lp
        return CloudServicePackageTitleListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CloudServicePackageTitleListViewHolder, position: Int) {
        holder.textView.text = titleList[position]

        // Colours are set on every bind because holders are recycled between positions.
        if (position != mSelectionPos) {
            holder.textView.setBackgroundColor(Color.parseColor("#EBECEF"))
            holder.textView.setTextColor(Color.parseColor("#8E8E93"))
        } else {
            holder.textView.setBackgroundColor(Color.WHITE)
            holder.textView.setTextColor(Color.BLACK)
        }
        holder.textView.setOnClickListener {
            // A tap moves the index and redraws all tabs, so the previously selected tab reverts
            // to grey.
            mSelectionPos = holder.adapterPosition
            mOnItemSelectListener?.invoke(titleList[position])

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return titleList.size
    }

    inner class CloudServicePackageTitleListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView as TextView
    }
}
