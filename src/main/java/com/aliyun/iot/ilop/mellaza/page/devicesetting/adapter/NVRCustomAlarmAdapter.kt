/*
 * Shows the custom alarm sounds in swipeable rows, each with rename and delete actions and a check
 * mark on the selected sound. Rows come from a list the caller supplies, and the click, rename and
 * delete lambdas are handed the bound NVRCustomAlarm. Selection, deletion and renaming all find
 * items by NVRCustomAlarm.index, not by row position. getFirstMissingIndex proposes the next free
 * index for a new alarm, starting at 4.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.hs.smart.bean.response.NVRCustomAlarm
import com.xc.lvision.R

class NVRCustomAlarmAdapter : RecyclerView.Adapter<NVRCustomAlarmAdapter.NVRCustomAlarmViewHolder>() {

    private var mDataList: MutableList<NVRCustomAlarm>? = null

    private var mOnItemClick: ((NVRCustomAlarm) -> Unit)? = null
    private var mOnDeleteClick: ((NVRCustomAlarm) -> Unit)? = null
    private var mOnRenameClick: ((NVRCustomAlarm) -> Unit)? = null

    // 用来决定哪个item选中
    private var mSelectedNVRCustomAlarmIndex: Int? = null


    fun getDataSize(): Int = mDataList?.size ?: 0

    /**
     * Makes one pass, raising the candidate only when an item equals it. It therefore finds the
     * lowest gap only if items are in ascending index order. Example: indices 4, 5, 7 give 4→5→6;
     * 7 does not equal 6, so the result is 6.
     */
    fun getFirstMissingIndex(): Int {
        var expectedIndex = 4 // 你期望的起始值

        if (mDataList.isNullOrEmpty()) return expectedIndex

        mDataList?.forEach { item ->
            if (item.index == expectedIndex) {
                expectedIndex++
            }
        }

        return expectedIndex // 如果连续，返回下一个未使用的值
    }

    fun getData(): MutableList<NVRCustomAlarm>? = mDataList

    fun setOnItemClick(onItemClick: (NVRCustomAlarm) -> Unit) {
        mOnItemClick = onItemClick
    }

    fun setOnDeleteClick(onDeleteClick: (NVRCustomAlarm) -> Unit) {
        mOnDeleteClick = onDeleteClick
    }

    fun setOnRenameClick(onRenameClick: (NVRCustomAlarm) -> Unit) {
        mOnRenameClick = onRenameClick
    }


    /**
     * Keeps the caller's list object itself, so deleteData and updateData change that same list in
     * place.
     */
    fun setData(data: MutableList<NVRCustomAlarm>) {
        mDataList = data
        notifyDataSetChanged()
    }



    @SuppressLint("NotifyDataSetChanged")
    fun setCheck(selectedIndex: Int) {
        mSelectedNVRCustomAlarmIndex = selectedIndex
        notifyDataSetChanged()
    }


    inner class NVRCustomAlarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swapLayout = itemView.findViewById<EasySwipeMenuLayout>(R.id.swipeMenuLayout)
        val contentTv = itemView.findViewById<TextView>(R.id.content_text)
        val contentContainer = itemView.findViewById<View>(R.id.content_container)
        val renameTv = itemView.findViewById<TextView>(R.id.rename_tv)
        val deleteTv = itemView.findViewById<TextView>(R.id.delete_tv)

        val selectedIv = itemView.findViewById<View>(com.hs.main.R.id.cb)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NVRCustomAlarmViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.nvr_custom_alarm_item, parent, false)
        return NVRCustomAlarmViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NVRCustomAlarmViewHolder, position: Int) {
        mDataList?.get(position)?.let { song ->
            // 绑定数据到视图
            holder.contentTv.text = song.alarmSoundName

            // Closes the swiped-open menu before the callback runs.
            holder.renameTv.setOnClickListener {
                holder.swapLayout.resetStatus()
                mOnRenameClick?.invoke(song)
            }

            holder.deleteTv.setOnClickListener {
                holder.swapLayout.resetStatus()
                mOnDeleteClick?.invoke(song)
            }

            holder.contentContainer.setOnClickListener {
                mOnItemClick?.invoke(song)
            }

            // The check mark shows when the item's index equals the value passed to setCheck. Both
            // being null would also match.
            val index = song.index
            holder.selectedIv.visibility =
                if (index == mSelectedNVRCustomAlarmIndex) {
                    View.VISIBLE
                } else View.GONE

        }
    }

    override fun getItemCount() = mDataList?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun deleteData(nvrCustomAlarm: NVRCustomAlarm) {
        // 删除和更新数据集合后通知适配器数据集已更改
        mDataList?.let {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // scan. Only the first matching index is removed, and nothing happens when no index
            // matches.
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val alarm = iterator.next()
                if (alarm.index == nvrCustomAlarm.index) {
                    iterator.remove()
                    notifyDataSetChanged()
                    break
                }
            }
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateData(nvrCustomAlarm: NVRCustomAlarm) {
        // Copies only the new name onto the first item with the same index and refreshes just that
        // row. If the list is null or has no match, it does nothing.
        mDataList?.let {
            val size = it.size
            for (i in 0 until size) {
                if (it[i].index == nvrCustomAlarm.index) {
                    it[i].alarmSoundName = nvrCustomAlarm.alarmSoundName
                    notifyItemChanged(i)
                    break;
                }
            }
        }
    }

}
