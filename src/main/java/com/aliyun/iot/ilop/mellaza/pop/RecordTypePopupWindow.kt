/*
 * Shows the record types as a two-column grid in a full-width popup and highlights the current
 * one. The constructor stores the default type, inflates and wires the list, then sets the
 * window's size and touch behavior. The adapter reads dataList directly and compares each item
 * with mSelectedRecordType; a tap replaces that field and rebinds every cell. Callers learn of
 * taps through the optional ItemClickListener.
 */
package com.aliyun.iot.ilop.mellaza.pop

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.response.RecordType
import com.hs.smart.util.ScreenUtil
import com.xc.lvision.R

class RecordTypePopupWindow(context: Context, val dataList: List<RecordType>, defaultType: RecordType) : PopupWindow(context) {

    /**
     * Compared with each item using ==, so RecordType's equals decides which cell is highlighted.
     * If it equals no item in dataList, no cell is highlighted.
     */
    var mSelectedRecordType: RecordType
    var mItemClickListener: ItemClickListener? = null
    init {
        mSelectedRecordType = defaultType
        val contentView: View = LayoutInflater.from(context)
                .inflate(R.layout.popup_window_record_type, null, false)
        initViews(contentView)
        setContentView(contentView)

        width = ScreenUtil.getScreenWidth(BaseApplication.getInstance())
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(null)
    }

    override fun setContentView(contentView: View?) {
        super.setContentView(contentView)
    }

    fun initViews(view: View?) {
        view?.let {
            val recyclerView = it.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = RecordTypePopupWindowRecyclerAdapter()
            recyclerView.adapter = adapter
            val layoutManager = GridLayoutManager(it.context, 2)
            layoutManager.orientation = GridLayoutManager.VERTICAL
            layoutManager.reverseLayout = false
            // Every cell takes one of the two spans, so the grid holds two per row. For example, 5
            // types give three rows, with one cell on the last.
            val spanSize = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }

            layoutManager.setSpanSizeLookup(spanSize)
            recyclerView.layoutManager = layoutManager

        }

    }

    inner class RecordTypePopupWindowRecyclerAdapter : RecyclerView.Adapter<RecordTypePopupWindowRecyclerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordTypePopupWindowRecyclerViewHolder {
            val ret = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recordtype_item_layout, parent, false)
            return RecordTypePopupWindowRecyclerViewHolder(ret)
        }

        override fun onBindViewHolder(holder: RecordTypePopupWindowRecyclerViewHolder, position: Int) {
            val item = dataList[position]
            holder.textView.text = item.des

            // The listener runs before mSelectedRecordType is replaced, so during the callback the
            // field still holds the previous type. notifyDataSetChanged then rebinds all cells, so
            // the old highlight goes back to grey.
            holder.textView.setOnClickListener {
                mItemClickListener?.onItemClick(item)
                mSelectedRecordType = item
                notifyDataSetChanged()
            }
            if (mSelectedRecordType == item) {
                holder.textView.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.app_main_color))
            }else {
                holder.textView.setTextColor(Color.parseColor("#4a4a4a"))
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

    }

    inner class RecordTypePopupWindowRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView = itemView.findViewById<TextView>(R.id.textView)
    }

    interface ItemClickListener {
        fun onItemClick(item: RecordType)
    }
}
