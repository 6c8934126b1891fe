/*
 * Shows device group names as text tabs that allow a single selection. submitList replaces the
 * whole list. Binding styles selected groups as 17sp bold text and the others as 14sp hint-colored
 * text. A click clears the first selected group, marks the clicked one, redraws both rows and then
 * notifies the listener.
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.response.DeviceGroup
import com.xc.lvision.R

class HomeDeviceGroupAdapter: RecyclerView.Adapter<HomeDeviceGroupAdapter.HomeDeviceGroupViewHolder>() {

    /**
     * Holds the adapter's own list, but the DeviceGroup objects are the caller's. Their selected
     * flag is changed in place.
     */
    private val mGroupList = mutableListOf<DeviceGroup>()

    private var mOnItemSelectedListener : ((group: DeviceGroup, position: Int) -> Unit)? = null

    fun submitList(groupList: List<DeviceGroup>) {
        mGroupList.clear()
        mGroupList.addAll(groupList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeDeviceGroupViewHolder {
        // The item layout's root must be a TextView, because it is cast to one here.
        return HomeDeviceGroupViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_device_group, parent, false) as TextView)
    }

    override fun getItemCount(): Int {
        return mGroupList.size
    }

    override fun onBindViewHolder(holder: HomeDeviceGroupViewHolder, pos: Int) {
        // The click listener below captures this position and entity at bind time.
        val position: Int = holder.bindingAdapterPosition
        val entity = mGroupList[position]
        holder.textView.text = entity.cate_name

        if (entity.selected) {
            holder.textView.setTextColor(BaseApplication.getInstance().resources.getColor(com.hs.main.R.color.hs_common_content_text))
            holder.textView.paint.isFakeBoldText = true
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

        }
        else {
            holder.textView.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.hs_common_text_hint))
            holder.textView.paint.isFakeBoldText = false
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        holder.textView.setOnClickListener {
            // Only the first selected group is cleared. Clicking the group that is already
            // selected clears it, selects it again and still calls the listener.
            for (i in 0 until mGroupList.size) {
                if (mGroupList[i].selected) {
                    mGroupList[i].selected = false
                    notifyItemChanged(i)
                    break
                }
            }
            entity.selected = true
            notifyItemChanged(position)
            mOnItemSelectedListener?.invoke(entity, position)
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnItemSelectedListener(onItemSelectedListener: ((group: DeviceGroup, position: Int) -> Unit)) {
        this.mOnItemSelectedListener = onItemSelectedListener
    }

    inner class HomeDeviceGroupViewHolder(val textView: TextView): RecyclerView.ViewHolder(textView)
}
