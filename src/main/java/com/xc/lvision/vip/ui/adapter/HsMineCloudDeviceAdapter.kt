/*
 * Lists the devices configured under one package order inside that order's expanded row, and
 * treats a null list as empty. Hub devices get a further nested HsMineCloudIpcAdapter listing
 * their configured channels. Other devices show their own storage days in place of that list.
 */
package com.xc.lvision.vip.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.bean.cloud.HsCloudOrderConfig
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemMyServiceDeviceBinding

/**
 * @ClassName HsMineCloudDeviceAdapter
 * @Description 云服务-套餐管理套餐详情已配置的设备列表适配器
 */
class HsMineCloudDeviceAdapter(private val deviceList: List<HsCloudOrderConfig>?) :
    RecyclerView.Adapter<HsMineCloudDeviceAdapter.HsCloudDeviceViewHolder>() {

    inner class HsCloudDeviceViewHolder(val binding: ItemMyServiceDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCloudDeviceViewHolder {
        val binding =
            ItemMyServiceDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HsCloudDeviceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null device list counts as zero rows, so RecyclerView asks for no binds.
        return deviceList?.size ?: 0
    }

    /**
     * Payloads are ignored, so every update rebinds the whole row.
     */
    override fun onBindViewHolder(
        holder: HsCloudDeviceViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: HsCloudDeviceViewHolder, position: Int) {
        // This repeats the null guard from getItemCount; deviceList is a read-only property, so
        // the smart cast inside the block holds.
        deviceList?.let {
            val mySettingDevice = deviceList[position]
            val binding = holder.binding
            val context = binding.root.context
            binding.cloudDeviceName.text = mySettingDevice.name
            binding.cloudDeviceId.text = "ID:" + mySettingDevice.device_id
            setDeviceIcon(binding.cloudDeviceIcon, mySettingDevice.device_id)
            // Hub rows swap the day count for a channel list. If channels is null, the list is
            // still made visible but this bind sets no adapter on it.
            if (mySettingDevice.isHub()) {
                binding.cloudHubIpc.visibility = View.VISIBLE
                binding.cloudRoughNumber.visibility = View.GONE
                binding.cloudHubIpc.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                mySettingDevice.channels?.let { channelList ->
                    binding.cloudHubIpc.adapter = HsMineCloudIpcAdapter(
                        mySettingDevice.device_id,
                        channelList
                    )
                }
            } else {
                // Non-hub rows show the device's own life_cycle through the served-day format.
                binding.cloudRoughNumber.visibility = View.VISIBLE
                binding.cloudRoughNumber.text = String.format(
                    context.getString(R.string.hs_cloud_service_served_day_android),
                    mySettingDevice.life_cycle
                )
            }
        }
    }
}
