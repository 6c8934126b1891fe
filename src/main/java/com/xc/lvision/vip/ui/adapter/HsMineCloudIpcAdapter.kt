/*
 * Lists the channels configured under one hub device in a package order. Each row shows the
 * channel name, an id built from the hub's device id, its storage days and an icon. The hub is
 * looked up once in DeviceCaches when the adapter is built, and that result decides whether rows
 * get a channel suffix.
 */
package com.xc.lvision.vip.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsConfigChannel
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemMyServiceIpcBinding

/**
 * @ClassName HsMineCloudIpcAdapter
 * @Description 套餐订单详情，hub设备下的ipc配置详情列表
 */
class HsMineCloudIpcAdapter(
    private val deviceId: String,
    private val channels: List<HsConfigChannel>
) : RecyclerView.Adapter<HsMineCloudIpcAdapter.HsCloudIpcViewHolder>() {

    inner class HsCloudIpcViewHolder(val binding: ItemMyServiceIpcBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCloudIpcViewHolder {
        val binding =
            ItemMyServiceIpcBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HsCloudIpcViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return channels.size
    }


    /**
     * Read during construction, after deviceId is set; the lookup is not repeated on later binds.
     */
    private val mDevice: LongSeDevice? = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)

    override fun onBindViewHolder(
        holder: HsCloudIpcViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        // The divider is hidden only under the last channel.
        binding.cloudIpcLine.visibility =
            if (position == channels.size - 1) View.GONE else View.VISIBLE

        val myOrderConfig = channels[position]
        binding.cloudIpcName.text = myOrderConfig.channel_name
        val nvrChChannelMiddleFlg: String?
        val channel = myOrderConfig.channel
        // A channel of -1 means no suffix. Otherwise the zero-based channel becomes one-based:
        // channel 0 on an NVR or an uncached device gives "ID:<deviceId>-CH1", and on any other
        // device just "ID:<deviceId>".
        if (channel != -1) {
            // an unknown device is treated like an NVR
            nvrChChannelMiddleFlg = if (mDevice == null || mDevice.isNvr()) "-CH" + (channel + 1) else ""
        } else {
            nvrChChannelMiddleFlg = ""
        }
        binding.cloudIpcId.text =
            "ID:" + deviceId + (if (TextUtils.isEmpty(nvrChChannelMiddleFlg)) "" else nvrChChannelMiddleFlg)
        binding.cloudRoughNumber.text = String.format(
            binding.root.context.getString(R.string.hs_cloud_service_served_day_android),
            myOrderConfig.life_cycle
        )
        // The icon is chosen from the channel's iot_id, not from the hub's deviceId.
        setDeviceIcon(binding.imageView3, myOrderConfig.iot_id)
    }
}
