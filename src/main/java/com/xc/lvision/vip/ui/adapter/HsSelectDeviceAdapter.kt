package com.xc.lvision.vip.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.adapter.setDeviceIcon
import com.hs.smart.bean.LongSeDevice
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemSelectDeviceBinding
import com.xc.lvision.vip.ui.HsSelectDeviceDialog

class HsSelectDeviceAdapter(
    private val dialog: HsSelectDeviceDialog,
    private var selectDeviceId: String?,
    private val selectedChannel: Int?,
    private val deviceList: MutableList<LongSeDevice>,
    private var mOnSendListener: ((LongSeDevice) -> Unit)? = null
) : RecyclerView.Adapter<HsSelectDeviceAdapter.HsSelectDeviceHolder>() {

    inner class HsSelectDeviceHolder(val binding: ItemSelectDeviceBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsSelectDeviceHolder {
        return HsSelectDeviceHolder(
            ItemSelectDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = deviceList.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: HsSelectDeviceHolder, position: Int) {
        val device = deviceList[position]
        holder.binding.apply {
            deviceItemName.text = device.getDeviceNickName()
            deviceItemId.text = "ID:${device.uniqueId}"
            // Bound rows are recycled between the NVR/hub and plain branches, so each branch sets
            // every view it uses. That covers visibility, background and listeners. Otherwise a
            // reused holder would keep another branch's state.
            if (device.isNvr||device.isHub) {
                deviceItemCb.visibility = View.GONE
                // Clears any row listener left by a plain-device bind; for these rows, selection
                // happens only in the nested child list.
                rootView.setOnClickListener(null)
                deviceItemIpcList.visibility = View.VISIBLE
                // A null device id is passed as an empty string.
                deviceItemIcon.setDeviceIcon(device.getDeviceId() ?: "")
                // The parent row is highlighted when any of its children holds the selected id.
                if (isSelectIpc(device)) {
                    rootView.setBackgroundResource(R.drawable.bg_white_stroke_theme_12)
                } else {
                    rootView.setBackgroundResource(R.drawable.bg_grey_stroke_theme_12)
                }
                // A new layout manager and child adapter are created on each bind. The dialog,
                // selected id, channel and listener are handed down, so child rows do their own
                // selection and dismissal. selectedChannel is used only here.
                val layoutManager = LinearLayoutManager(
                    deviceItemName.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                deviceItemIpcList.layoutManager = layoutManager
                deviceItemIpcList.adapter = HsCloudSelectIpcAdapter(
                    dialog,
                    device.getDeviceList(),
                    selectDeviceId,
                    selectedChannel,
                    mOnSendListener
                )
            } else {
                deviceItemCb.visibility = View.VISIBLE
                deviceItemIpcList.visibility = View.GONE
                deviceItemIcon.setImageResource(R.drawable.ic_ipc_default)
                // Kotlin == treats two nulls as equal, so a device with a null id shows as checked
                // when selectDeviceId is also null.
                if (device.getDeviceId() == selectDeviceId) {
                    deviceItemCb.isChecked = true
                    rootView.setBackgroundResource(R.drawable.bg_white_stroke_theme_12)
                } else {
                    deviceItemCb.isChecked = false
                    rootView.setBackgroundResource(R.drawable.bg_grey_stroke_theme_12)
                }
                // The id is stored before the redraw so the tapped row binds as checked. The
                // listener then gets the device, and the dialog is dismissed last.
                deviceItemCb.setOnClickListener {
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

    /**
     * Scans the device's child list for selectDeviceId; a null device or a null child list counts
     * as empty and gives false. For example, children with ids A and B and a selected id B give
     * true.
     */
    private fun isSelectIpc(device: LongSeDevice?): Boolean {
        for (longSeDevice in device?.getDeviceList()?: mutableListOf()) {
            if (longSeDevice.getDeviceId() == selectDeviceId) {
                return true
            }
        }
        return false
    }
}
