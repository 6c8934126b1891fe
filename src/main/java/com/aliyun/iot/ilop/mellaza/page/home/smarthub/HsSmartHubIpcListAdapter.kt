/*
 * Lists a hub's channel devices with 16:9 thumbnails, delete and more buttons, and an edit mode.
 * setEditMode sends the new flag as a Boolean payload, so bound rows only refresh their editMode
 * binding. A full bind sets the device, the edit flag and all three click handlers. Each handler
 * looks up the row's current adapter position at click time, and the diff callbacks match rows by
 * deviceId.
 */
package com.aliyun.iot.ilop.mellaza.page.home.smarthub

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlenia.lsapp.bitdogbro.databinding.ItemSmartHubIpcBinding
import com.hs.smart.adapter.HsCommonListAdapter
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.ScreenUtil

/**
 * 集线器的通道列表
 */
class HsSmartHubIpcListAdapter :
    HsCommonListAdapter<LongSeDevice, HsSmartHubIpcListAdapter.HsSmartHubIpcListViewHolder>() {

    //是否为编辑模式
    private var mEditMode = false

    // 删除点击回调
    var mOnDeleteClickListener: (device: LongSeDevice) -> Unit = {}
    fun setOnDeleteClickListener(listener: (device: LongSeDevice) -> Unit) {
        mOnDeleteClickListener = listener
    }

    // 更多点击回调
    var mOnMoreClickListener: (device: LongSeDevice) -> Unit = {}
    fun setOnMoreClickListener(listener: (device: LongSeDevice) -> Unit) {
        mOnMoreClickListener = listener
    }

    /**
     * 切换编辑模式，并以局部刷新的方式通知所有条目
     */
    fun setEditMode(editMode: Boolean) {
        mEditMode = editMode
        // The flag travels as the payload, so every row takes the short path in the three-argument
        // onBindViewHolder instead of a full rebind that would reset its device and listeners.
        notifyItemRangeChanged(0, itemCount, mEditMode)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsSmartHubIpcListViewHolder {
        val binding = ItemSmartHubIpcBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        //设置缩略图大小，保证是16:9的
        val width = (ScreenUtil.getScreenWidth(parent.context) - ScreenUtil.convertDp2Px(parent.context, 48F)) / 2
        // Width is half of the screen width less 48 dp. Example: a 1080 px screen at density 3
        // gives (1080 - 144) / 2 = 468 px, and 468 * 9 / 16 = 263 px high after integer division.
        val height = width * 9 / 16
        val layoutParams = binding.ivDevice.layoutParams
        layoutParams.height = height
        binding.ivDevice.layoutParams = layoutParams
        return HsSmartHubIpcListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsSmartHubIpcListViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Any other payload is taken to be the Boolean
        // from setEditMode, so a payload of another type would fail the cast.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.binding.editMode = payloads.first() as Boolean
        }
    }

    override fun onBindViewHolder(holder: HsSmartHubIpcListViewHolder, position: Int) {
        val device = getItem(position)
        holder.binding.device = device
        holder.binding.editMode = mEditMode
        holder.binding.ivDelete.setOnClickListener {
            // The position is read when the click happens, so a moved row reports its current
            // item. NO_POSITION, which a row being removed returns, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            mOnDeleteClickListener(getItem(pos))
        }
        holder.binding.ivMore.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            mOnMoreClickListener(getItem(pos))
        }
        holder.binding.root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            mOnItemClickListener(getItem(pos), pos)
        }
    }


    inner class HsSmartHubIpcListViewHolder(val binding: ItemSmartHubIpcBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Rows are the same item when deviceId matches; whether their content changed is left to
     * LongSeDevice.areContentsTheSame.
     */
    override fun areItemTheSame(oldItem: LongSeDevice, newItem: LongSeDevice): Boolean {
        return oldItem.deviceId == newItem.deviceId
    }

    override fun areContentTheSame(oldItem: LongSeDevice, newItem: LongSeDevice): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
