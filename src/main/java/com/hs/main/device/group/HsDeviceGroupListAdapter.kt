/*
 * Lists device groups through ListAdapter, matching rows by cate_id and deciding content changes
 * from each group's areContentTheSame flag. Binding sets that flag true, so the diff rebinds a row
 * only when the old or the new object carries false. Edit mode is held here and pushed to every
 * row with notifyDataSetChanged, since the diff never sees it. In edit mode, row taps are ignored,
 * while the delete button still reports its group.
 */
package com.hs.main.device.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.ItemDeviceGroupListBinding
import com.hs.smart.bean.response.DeviceGroup

class HsDeviceGroupListAdapter :
    ListAdapter<DeviceGroup, HsDeviceGroupListAdapter.HsDeviceListViewHolder>(CALLBACK) {
    private var mEditMode = false
    /**
     * Both listeners start as empty lambdas, so taps before registration do nothing.
     */
    private var mOnItemClickListener: (item: DeviceGroup) -> Unit = {}
    private var mOnDeleteClickListener: ((item: DeviceGroup) -> Unit) = {}

    fun setOnItemClickListener(onItemClickListener: (item: DeviceGroup) -> Unit) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: ((item: DeviceGroup) -> Unit)) {
        mOnDeleteClickListener = onDeleteClickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): HsDeviceListViewHolder {
        val binding =
            ItemDeviceGroupListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HsDeviceListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HsDeviceListViewHolder, position: Int) {
        val item = getItem(position)
        item.areContentTheSame = true
        holder.binding.deviceGroup = item
        // The binding receives the mode, and what the row shows for it is left to the layout.
        holder.binding.editMode = mEditMode
        holder.binding.btnDelete.setOnClickListener {
            mOnDeleteClickListener.invoke(item)
        }
        holder.binding.root.setOnClickListener {
            if (!mEditMode) {
                mOnItemClickListener.invoke(item)
            }
        }
    }

    inner class HsDeviceListViewHolder(val binding: ItemDeviceGroupListBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setEditMode(editMode: Boolean) {
        mEditMode = editMode
        notifyDataSetChanged()
    }

    companion object {
        val CALLBACK: DiffUtil.ItemCallback<DeviceGroup> = object :
            DiffUtil.ItemCallback<DeviceGroup>() {
            override fun areItemsTheSame(oldItem: DeviceGroup, newItem: DeviceGroup): Boolean {
                // Groups with the same cate_id count as the same row even when their other fields
                // differ.
                return oldItem.cate_id == newItem.cate_id
            }

            override fun areContentsTheSame(oldItem: DeviceGroup, newItem: DeviceGroup): Boolean {
                // Example: an old item that was bound earlier (true) and a new item flagged false
                // give false, so DiffUtil rebinds that row.
                return oldItem.areContentTheSame && newItem.areContentTheSame
            }
        }
    }
}
