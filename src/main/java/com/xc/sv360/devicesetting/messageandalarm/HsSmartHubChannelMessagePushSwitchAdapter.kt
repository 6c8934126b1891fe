/*
 * Lists smart hub channels, each row with a switch for message push, identified by channel number.
 * Rows are diffed by channel for identity and by nickname plus push flag for content, so a change
 * in either rebinds the row. Switch flips made by the user are forwarded as (checked, channel) to
 * the single callback set through setOnCheckedChangeListener.
 */
package com.xc.sv360.devicesetting.messageandalarm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.adapter.HsCommonListAdapter
import com.hs.smart.bean.device.config.HsSmartHubChannelMessagePushConfigAdapterItem
import com.xc.sv360.devicesetting.databinding.ItemSmarthubChannelMessagePushSwitchBinding

class HsSmartHubChannelMessagePushSwitchAdapter:
    HsCommonListAdapter<HsSmartHubChannelMessagePushConfigAdapterItem, HsSmartHubChannelMessagePushSwitchAdapter.HsSmartHubChannelMessagePushSwitchViewHolder>(){

    /**
     * The default is a no-op, so toggles made before a listener is registered are dropped.
     */
    private var mOnCheckedChangeListener: ((Boolean,Int)->Unit) = { _,_->}
    override fun areItemTheSame(
        oldItem: HsSmartHubChannelMessagePushConfigAdapterItem,
        newItem: HsSmartHubChannelMessagePushConfigAdapterItem
    ): Boolean {
        return oldItem.pushConfig.channel == newItem.pushConfig.channel
    }

    override fun areContentTheSame(
        oldItem: HsSmartHubChannelMessagePushConfigAdapterItem,
        newItem: HsSmartHubChannelMessagePushConfigAdapterItem
    ): Boolean {
        // Other fields of the device or config are not compared, so a change only there does not
        // rebind the row.
        return oldItem.hsDevice.deviceNickName == newItem.hsDevice.deviceNickName
                &&oldItem.pushConfig.messagePushEnable==newItem.pushConfig.messagePushEnable
    }

    fun setOnCheckedChangeListener(listener: ((Boolean,Int)->Unit)){
        mOnCheckedChangeListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HsSmartHubChannelMessagePushSwitchViewHolder {

        return HsSmartHubChannelMessagePushSwitchViewHolder(ItemSmarthubChannelMessagePushSwitchBinding.inflate(
            LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(
        holder: HsSmartHubChannelMessagePushSwitchViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.tvDeviceName.text = item.hsDevice.deviceNickName
        // The listener is replaced on every bind, so a recycled holder reports the channel of the
        // item it now shows. It is set before isChecked, so the assignment below reaches it but is
        // filtered out by the pressed check.
        holder.binding.motionDetectionSh.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to changes made by the user, not by binding
            if(buttonView.isPressed){
                mOnCheckedChangeListener(isChecked,item.pushConfig.channel)
            }

        }
        // Only the value 1 turns the switch on; 0 or any other value leaves it off.
        holder.binding.motionDetectionSh.isChecked = item.pushConfig.messagePushEnable==1

    }

    class HsSmartHubChannelMessagePushSwitchViewHolder(val binding:ItemSmarthubChannelMessagePushSwitchBinding)
        :RecyclerView.ViewHolder(binding.root)

}
