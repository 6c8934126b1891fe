/*
 * Shows a list of custom alarms with a swipe menu for rename and delete, and a check mark on the
 * one whose dav_id equals the selected id. The caller supplies the list and selected id through
 * setData and moves the selection with setCheck. It reports changes back with deleteData and
 * updateData, which edit the held list in place and redraw. Taps go out through three optional
 * callbacks; while a callback is null its tap does nothing.
 */
package com.xc.sv360.devicesetting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.hs.smart.bean.response.HsCustomAlarm
import com.xc.sv360.devicesetting.R

class HsCustomAlarmAdapter : RecyclerView.Adapter<HsCustomAlarmAdapter.HsCustomAlarmViewHolder>() {

    private var mDataList: List<HsCustomAlarm>? = null
    /**
     * Holds a dav_id, not a list position: onBindViewHolder compares it against each item's
     * dav_id.
     */
    private var mSelectedDavId: Int? = null

    /**
     * The argument is stored as the selected dav_id and matched against item dav_ids, so it must
     * be an id rather than an index; all rows are redrawn to move the check mark.
     */
    fun setCheck(selectedIndex: Int) {
        mSelectedDavId = selectedIndex
        notifyDataSetChanged()
    }

    fun getDataSize(): Int {
        return mDataList?.size ?: 0
    }

    fun getData(): List<HsCustomAlarm>? {
        return mDataList
    }

    private var mOnItemClick: ((Int, HsCustomAlarm) -> Unit)? = null
    private var mOnDeleteClick: ((HsCustomAlarm) -> Unit)? = null
    private var mOnRenameClick: ((HsCustomAlarm) -> Unit)? = null

    fun setOnItemClick(onItemClick: (Int, HsCustomAlarm) -> Unit) {
        mOnItemClick = onItemClick
    }

    fun setOnDeleteClick(onDeleteClick: (data: HsCustomAlarm) -> Unit) {
        mOnDeleteClick = onDeleteClick
    }

    fun setOnRenameClick(onRenameClick: (data: HsCustomAlarm) -> Unit) {
        mOnRenameClick = onRenameClick
    }

    /**
     * Keeps a reference to the given list rather than a copy, so deleteData and updateData also
     * change the caller's list.
     */
    fun setData(data: List<HsCustomAlarm>, checkIndex: Int) {
        mDataList = data
        mSelectedDavId = checkIndex
        notifyDataSetChanged()
    }

    inner class HsCustomAlarmViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val swapLayout: EasySwipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout)
        val contentTv: TextView = itemView.findViewById(R.id.content_text)
        val contentContainer: View = itemView.findViewById(R.id.content_container)
        val renameTv: TextView = itemView.findViewById(R.id.rename_tv)
        val deleteTv: TextView = itemView.findViewById(R.id.delete_tv)
        val selectedIv: CheckBox = itemView.findViewById(R.id.cb)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCustomAlarmViewHolder {
        return HsCustomAlarmViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.nvr_custom_alarm_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: HsCustomAlarmViewHolder, position: Int) {
        mDataList?.let {
            val hsCustomAlarm = it[position]
            hsCustomAlarm?.let { data ->
                holder.contentTv.text = it[position].name

                // Both menu actions close the swipe menu before running the callback, so the row
                // is not left open.
                holder.renameTv.setOnClickListener {
                    holder.swapLayout.resetStatus()
                    mOnRenameClick?.invoke(data)
                }
                holder.deleteTv.setOnClickListener {
                    holder.swapLayout.resetStatus()
                    mOnDeleteClick?.invoke(data)
                }

                // Passes the position captured at this bind together with the item.
                holder.contentContainer.setOnClickListener {
                    mOnItemClick?.invoke(position, data)
                }
                // The selected alarm shows a checked box and hides its delete action, so it cannot
                // be deleted from its row; every other row shows delete.
                if (data.dav_id == mSelectedDavId) {
                    holder.selectedIv.isChecked = true
                    holder.deleteTv.visibility = View.GONE
                } else {
                    holder.selectedIv.isChecked = false
                    holder.deleteTv.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    /**
     * Removes only the first item with a matching dav_id, through the held list's own iterator,
     * and redraws only if something was removed; no match or no data leaves everything untouched.
     */
    fun deleteData(hsCustomAlarm: HsCustomAlarm) {
        mDataList?.let {
            var iterator = it.iterator() as MutableIterator<HsCustomAlarm>
            var removeItem = false
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.dav_id == hsCustomAlarm.dav_id) {
                    iterator.remove()
                    removeItem = true
                    break
                }
            }
            if (removeItem) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Copies just the name onto the held item with the same dav_id and redraws that one row; the
     * argument's other fields are ignored. Example: with held items of dav_id 3 and 7, updating
     * dav_id 7 renames index 1 and notifies item 1.
     */
    fun updateData(hsCustomAlarm: HsCustomAlarm) {
        mDataList?.let {
            var size = it.size
            for (i in 0 until size) {
                if (it[i].dav_id == hsCustomAlarm.dav_id) {
                    it[i].name = hsCustomAlarm.name
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }
}
