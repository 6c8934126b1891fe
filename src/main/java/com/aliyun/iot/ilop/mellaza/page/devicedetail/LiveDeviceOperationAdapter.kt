/*
 * Fills a row of operation buttons, where each OperationItem supplies a label, an icon and an
 * EDeviceOpt action. Each cell is recyclerViewWidth / pageSize wide, so pageSize cells span the
 * list. setDataList replaces all items and redraws them. Tapping an icon passes that item's action
 * to the callback given to setFunctionCallAction.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.fenlenia.lsapp.bitdogbro.databinding.ItemLiveDeviceOptBinding
import com.hs.smart.enums.EDeviceOpt

class LiveDeviceOperationAdapter(val recyclerViewWidth: Int, val pageSize: Int) :
        RecyclerView.Adapter<LiveDeviceOperationAdapter.ViewHolder>() {

    data class OperationItem(val action: EDeviceOpt, val optName: String, @DrawableRes val resId: Int)

    inner class ViewHolder(val binding: ItemLiveDeviceOptBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    private var mDataList: MutableList<OperationItem> = mutableListOf()
    /**
     * Does nothing until setFunctionCallAction is called.
     */
    private var mFunctionCall:(EDeviceOpt)->Unit = {}
    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show.
     */
    fun setDataList(dataList: List<LiveDeviceOperationAdapter.OperationItem>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setFunctionCallAction(functionCall:(EDeviceOpt)->Unit){
        mFunctionCall=functionCall
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): LiveDeviceOperationAdapter.ViewHolder {
        return ViewHolder(ItemLiveDeviceOptBinding.inflate(LayoutInflater.from(parent.context), parent, false).also { binding ->
            binding.root.layoutParams = binding.root.layoutParams.apply {
                // Integer division: 1080 / 5 gives 216 px, while 1000 / 3 gives 333 px and leaves
                // 1 px unused. A pageSize of 0 throws ArithmeticException.
                width = recyclerViewWidth / pageSize
            }
        })
    }

    override fun onBindViewHolder(holder: LiveDeviceOperationAdapter.ViewHolder, position: Int) {
        holder.binding.tvOpt.text = mDataList[position].optName
        holder.binding.ivOpt.setImageResource(mDataList[position].resId)
        holder.binding.ivOpt.setOnClickListener {
            // The item is looked up at tap time by bindingAdapterPosition, so the tapped row's
            // current item is used.
            mFunctionCall.invoke(mDataList[holder.bindingAdapterPosition].action)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
