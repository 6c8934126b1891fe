/*
 * Shows a list of device groups in a dimmed, focusable popup 200dp wide, lets the user pick one,
 * and offers a manage button. initAttributes sizes the popup from the group count and the screen
 * height. initViews fills a vertical RecyclerView through the inner adapter. Taps flow back
 * through two optional callbacks that the caller registers with the setters. The adapter holds the
 * same list the popup was built with, so the caller can see the selected flag it changes on each
 * DeviceGroup.
 */
package com.aliyun.iot.ilop.mellaza.pop

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.fenlenia.lsapp.bitdogbro.databinding.ItemHomePopupDeviceGroupBinding
import com.hs.main.R
import com.hs.smart.bean.response.DeviceGroup
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ScreenUtil
import com.hs.smart.view.BaseCustomPopup

class DeviceGroupPop(context: Context, val groupList: List<DeviceGroup>) :
        BaseCustomPopup(context) {

    /**
     * Called with the tapped group after the selection has been redrawn. It stays null until
     * setOnItemSelectListener is called, and until then taps only move the highlight.
     */
    private var mOnItemSelected: ((DeviceGroup) -> Unit)? =
            null

    private var mOnManageBtnClickListener: (() -> Unit)? =
            null

    override fun initAttributes() {
        val screenHeight = ScreenUtil.getScreenHeight(HSApplication.getInstance())
        val itemHeight = ScreenUtil.convertDp2Px(HSApplication.getInstance(), 42f)
        // The popup may grow to three quarters of the screen minus one row, and the list is
        // estimated as the group count plus two rows. For example, a 2000px screen with 126px rows
        // gives a 1374px cap. Five groups need 882px, so the popup wraps its content. Ten groups
        // need 1512px, so the height is fixed at 1374px and the list scrolls.
        val maxHeight = screenHeight * 3 / 4 - itemHeight
        val listHeight = (groupList.size + 2) * itemHeight
        LogUtils.d("screenHeight:$screenHeight maxHeight:$maxHeight itemHeight:$itemHeight listHeight:$listHeight ")
        setContentView(com.xc.lvision.R.layout.device_manage_group_popupwindow_content_view,
                ScreenUtil.convertDp2Px(context, 200f),
                if (listHeight <= maxHeight)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else maxHeight
        )
                .setAnimationStyle(com.hs.main.R.style.popo_show_from_center)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
    }

    override fun initViews(view: View?) {
        view?.let {
            val recyclerView = it.findViewById<RecyclerView>(com.xc.lvision.R.id.recyclerView)
            val adapter = GroupAdapter()
            recyclerView.adapter = adapter

            val lm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = lm

            adapter.submitData(groupList)

            // The listener is read at click time, so it may be registered after the popup is
            // built.
            it.findViewById<View>(com.xc.lvision.R.id.tvManage).setOnClickListener {
                mOnManageBtnClickListener?.invoke()
            }
        }
    }

    fun setOnItemSelectListener(onItemSelectedListener: (DeviceGroup) -> Unit) {
        mOnItemSelected = onItemSelectedListener
    }

    fun setOnManageBtnClickListener(onManageBtnClickListener: () -> Unit) {
        mOnManageBtnClickListener = onManageBtnClickListener
    }

    inner class GroupAdapter : RecyclerView.Adapter<GroupViewHolder>() {

        private var mGroupList: List<DeviceGroup> = emptyList()

        /**
         * Keeps the given list itself, not a copy, and redraws every row.
         */
        fun submitData(groupList: List<DeviceGroup>) {
            mGroupList = groupList
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): GroupViewHolder {
            return GroupViewHolder(ItemHomePopupDeviceGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return mGroupList.size
        }

        override fun onBindViewHolder(
                holder: GroupViewHolder,
                position: Int
        ) {
            val item = mGroupList[position]

            holder.itemViewBinding.deviceGroup = item
            holder.itemViewBinding.tvGroupName.setOnClickListener {


                // 取消上一个item选中
                for (index in mGroupList.indices) {
                    val group = mGroupList[index]
                    if (group.selected) {
                        group.selected = false
                        notifyItemChanged(index)
                        break
                    }
                }

                // 重新选中
                item.selected = true
                notifyItemChanged(position)

                mOnItemSelected?.invoke(item)
            }
        }
    }

    inner class GroupViewHolder(val itemViewBinding: ItemHomePopupDeviceGroupBinding) :
            RecyclerView.ViewHolder(itemViewBinding.root)


}
