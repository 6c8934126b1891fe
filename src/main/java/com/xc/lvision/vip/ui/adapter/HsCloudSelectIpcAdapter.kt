/*
 * Lists devices inside the selection dialog and marks the currently chosen one. A row is checked
 * only when both its device id equals selectDeviceId and its channel equals selectedChannel.
 * Tapping a row or its checkbox stores the device id, redraws the list, reports the device to
 * mOnSendListener and then dismisses the dialog. The caller learns of the choice only through that
 * callback.
 */
package com.xc.lvision.vip.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.main.adapter.setDeviceIcon
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.vip.databinding.ItemSelectIpcBinding
import com.xc.lvision.vip.ui.HsSelectDeviceDialog

class HsCloudSelectIpcAdapter(
    private val dialog: HsSelectDeviceDialog,
    private val deviceList: List<LongSeDevice>,
    private var selectDeviceId: String?,
    private val selectedChannel: Int?,
    private var mOnSendListener: ((LongSeDevice) -> Unit)? = null
) : RecyclerView.Adapter<HsCloudSelectIpcAdapter.SelectDeviceHolder>() {

    inner class SelectDeviceHolder(val viewBinding: ItemSelectIpcBinding) : RecyclerView.ViewHolder(viewBinding.rootView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectDeviceHolder {
        val viewBinding = ItemSelectIpcBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SelectDeviceHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: SelectDeviceHolder, @SuppressLint("RecyclerView") position: Int) {
        val device = deviceList[position]
        holder.viewBinding.apply {
            // The divider line is hidden under the last row only.
            if (position == deviceList.size-1){
                cloudConfigIpcLine1.visibility = View.GONE
            }else{
                cloudConfigIpcLine1.visibility = View.VISIBLE
            }

            imageView5.setDeviceIcon(device.uniqueId?:"")
            cloudConfigIpcCb.isChecked = device.getDeviceId() == selectDeviceId && device.channel == selectedChannel
            cloudSelectName.text = device.getDeviceNickName()
            var channelStr = ""
            // For an isNvrIPC device the stored channel counts from 0 and is shown counting from
            // 1, so channel 0 gives "-CH1". A channel of -1 gives no suffix.
            if (device.isNvrIPC) {
                val channel = device.channel
                channelStr = if (channel == -1) "" else "-CH" + (channel + 1)
            }
            cloudSelectId.text = "ID:" + device.getDeviceId()+channelStr
            
            // The callback runs before dismiss, so the listener sees the choice while the dialog
            // is still open.
            cloudConfigIpcCb.setOnClickListener {
                selectDeviceId = device.getDeviceId()
                notifyDataSetChanged()
                mOnSendListener?.invoke(device)
                dialog.dismiss()
            }

            rootView.setOnClickListener {
                selectDeviceId = device.getDeviceId()
                notifyDataSetChanged()
                mOnSendListener?.invoke(device)
                dialog.dismiss()
            }
        }
    }

}
