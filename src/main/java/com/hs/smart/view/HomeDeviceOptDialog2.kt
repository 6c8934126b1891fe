/*
 * Shows a centred popup of actions for one device, which it finds in DeviceCaches by the
 * "device_id" argument, and sends taps back to the host through two callbacks. The companion
 * factory packs the permission list and device id into the arguments. onCreateView then builds the
 * item list from the device's share, channel, 4G and hub flags, reverses it, and hands it to the
 * inner grid adapter. Tapping an icon or a label forwards an id and dismisses the dialog, while
 * the notification item shows a switch whose changes go to the switch listener.
 * rollbackNotificationStatus lets the host invert the stored switch state and redraw the grid.
 */
package com.hs.smart.view

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogHomeDeviceOpt2Binding
import com.fenlenia.lsapp.bitdogbro.common.databinding.ItemHomeOptDialogBinding
import com.hs.smart.bean.HomeMenuDialogItem
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.util.DeviceCaches

class HomeDeviceOptDialog2 : DialogFragment() {
    /**
     * Set only in onCreateView, so rollbackNotificationStatus does nothing before the view exists.
     */
    private var mBinding: DialogHomeDeviceOpt2Binding? = null
    /**
     * Receives a drawable id when an icon is tapped and a string id when a label is tapped, so the
     * host must recognise both ids for the same action.
     */
    private var mOnItemClick: ((resId:Int)->Unit)? = null
    /**
     * isUserSwitch is the switch's pressed state at the moment of change, which separates real
     * taps from changes made in code, such as rebinding after a rollback.
     */
    private var mOnNotificationSwitchListener: ((isUserSwitch: Boolean, checked: Boolean) -> Unit)? = null

    fun setOnNotificationSwitchListener(onNotificationSwitchListener: ((isUserSwitch: Boolean, checked: Boolean)->Unit)){
        mOnNotificationSwitchListener = onNotificationSwitchListener
    }

    fun setOnItemClickListener(onItemClick: (resId:Int)->Unit){
        mOnItemClick = onItemClick
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            this.attributes.dimAmount = 0.55f
            this.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            this.setBackgroundDrawable(ColorDrawable())
            this.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogHomeDeviceOpt2Binding.inflate(inflater, container, false)
        mBinding?.apply {
            // If the argument is missing or the device is not cached, return@let skips the whole
            // block, leaving an empty grid with no background click handler.
            arguments?.getString("device_id")?.let {
                val device: LongSeDevice = DeviceCaches.getInstance().getDeviceBeanByIotId(it)?:return@let
                val deviceInfo = device.device_info_extend
                // The switch starts checked only when notification_type is exactly 0; missing
                // extended info or a null type gives false.
                val checked = deviceInfo?.notification_type != null && deviceInfo.notification_type == 0
                val permission: List<String> = arguments?.getStringArrayList("permission") ?: arrayListOf()
                val optItems = arrayListOf<HomeMenuDialogItem>()
                if (!device.isShare) {  //自己的设备
                    // A 4G device gets cloud playback first and 4G charge last, while a non-4G,
                    // non-hub device gets cloud playback last instead. Example: an own non-4G,
                    // non-channel, non-hub device yields on top, notification, share, alarm,
                    // setting, playback.
                    if (device.support4G()) {
                        optItems.add(HomeMenuDialogItem(R.string.hs_cloud_playback, R.drawable.ic_cloud_playback))
                    }
                    optItems.add(HomeMenuDialogItem(R.string.hs_common_device_on_top, R.drawable.ic_on_top))
                    if (device.isChannel.not()) {
                        optItems.add(HomeMenuDialogItem(R.string.hs_MsgNotification, R.drawable.ic_notification_off, checked))
                        optItems.add(HomeMenuDialogItem(R.string.hs_home_share_device, R.drawable.ic_share_2))
                    }
                    optItems.add(HomeMenuDialogItem(R.string.hs_alarm_message, R.drawable.ic_alarm_message))
                    // In this branch !device.isShare is always true, so the settings red dot
                    // depends only on hasNewDeviceVersion.
                    optItems.add(HomeMenuDialogItem(R.string.hs_common_setting, R.drawable.ic_setting_stroke,!device.isShare && device.hasNewDeviceVersion()))
                    if (device.support4G()) {
                        optItems.add(HomeMenuDialogItem(R.string.hs_service_4g_charge,R.drawable.ic_charge_4g))
                    } else {
                        if (!device.isHub) optItems.add(HomeMenuDialogItem(R.string.hs_cloud_playback, R.drawable.ic_cloud_playback))
                    }
                } else { //分享的设备
                    optItems.add(HomeMenuDialogItem(R.string.hs_common_device_on_top, R.drawable.ic_on_top))
                    if (device.hasAlarmMessagePermission()) {
                        if (device.isChannel.not()) {
                            optItems.add(HomeMenuDialogItem(R.string.hs_MsgNotification, R.drawable.ic_notification_off, checked))
                        }
                        optItems.add(HomeMenuDialogItem(R.string.hs_alarm_message, R.drawable.ic_alarm_message))
                    }
                    // Here !device.isShare is false, so the settings item's checked flag is always
                    // false and its red dot never shows.
                    optItems.add(HomeMenuDialogItem(R.string.hs_common_setting, R.drawable.ic_setting_stroke, !device.isShare && device.hasNewDeviceVersion()))
                    if (device.hasPlayBackPermission() && !device.isHub) optItems.add(HomeMenuDialogItem(R.string.hs_cloud_playback, R.drawable.ic_cloud_playback))
                }
                // Reversing puts the last-added item first: the example list above displays as
                // playback, setting, alarm, share, notification, on top.
                optItems.reverse()
                recyclerView.adapter = Adapter(optItems)
                // Three columns with every span at 1, so items fill rows three at a time; six
                // items make two full rows.
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context,3, GridLayoutManager.VERTICAL, false).apply {
                     spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                }
                background.setOnClickListener {
                    dismiss()
                }
            }
        }
        return mBinding?.root
    }

    /**
     * Reaches the adapter through the binding and acts only when it is this dialog's Adapter.
     */
    fun rollbackNotificationStatus(){
        val mBinding = mBinding
        val adapter = mBinding?.recyclerView?.adapter
        adapter?.let {
            if(it is Adapter){
                it.rollbackSwitchStatus()
            }
        }
    }

    /**
     * Inner so that it can read the dialog's listeners and call dismiss.
     */
    private inner class Adapter(val menuDialogItem: List<HomeMenuDialogItem>) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemHomeOptDialogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return menuDialogItem.size
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.apply {
                val item = menuDialogItem[position]
                // The notification item is recognised by its string id and shows a switch in place
                // of its icon.
                if(item.desId == R.string.hs_MsgNotification){
                    icon.visibility = View.GONE
                    iconContainer.visibility = View.GONE
                    switchNotification.visibility = View.VISIBLE
                    // When a holder that already carries this listener is rebound, for example
                    // after rollbackSwitchStatus, setting isChecked can fire it with isUserSwitch
                    // false.
                    switchNotification.isChecked = item.checked
                    switchNotification.setOnCheckedChangeListener { buttonView, isChecked ->
                        item.checked = isChecked
                        mOnNotificationSwitchListener?.invoke(buttonView.isPressed, isChecked)
                    }

                }else {
                    if (item.desId == R.string.hs_common_setting) {
                        // For the settings item, checked means a new device version, shown as the
                        // red dot.
                        ivRedDot.visibility = if(item.checked) View.VISIBLE else View.GONE
                    }
                    icon.setImageResource(item.resId)
                    icon.visibility = View.VISIBLE
                    iconContainer.visibility = View.VISIBLE
                    switchNotification.visibility = View.GONE
                }
                text.setText(item.desId)
                // Icon taps forward resId, the drawable, while label taps below forward desId, the
                // string.
                icon.setOnClickListener {
                    mOnItemClick?.invoke(item.resId)
                    dismiss()
                }
                // Labels of items whose string is hs_alarm_notification get no click handler;
                // every other label forwards desId and dismisses.
                if(item.desId != R.string.hs_alarm_notification) {
                    text.setOnClickListener {
                        mOnItemClick?.invoke(item.desId)
                        dismiss()
                    }
                }
            }
        }

        /**
         * Inverts checked on the notification item, e.g. true becomes false, then redraws every
         * row so the switch shows the restored value.
         */
        fun rollbackSwitchStatus(){
            menuDialogItem.onEach {
                if(it.desId == R.string.hs_MsgNotification){
                    it.checked = !it.checked
                }
            }
            notifyDataSetChanged()
        }


    }

    private inner class ViewHolder(val binding: ItemHomeOptDialogBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun getInstance(permissionList: List<String>?,deviceUniqueId: String) = HomeDeviceOptDialog2().apply {
            arguments = bundleOf("permission" to permissionList, "device_id" to deviceUniqueId)
        }
    }
}
