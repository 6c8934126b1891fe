/*
 * A RecyclerView adapter draws one row per device for a cloud storage setup screen, in one of two
 * modes fixed when it is built: a read-only list of unsupported devices, or a list of devices the
 * user can select. In select mode, NVR and hub rows hold a nested HsCloudConfigIpcAdapter that
 * lists their eligible channels, and other devices get a checkbox and a day-count picker. Changes
 * are not stored here: they go out through mConfigCallback (addConfig, removeConfig,
 * setConfigDays, onConfigCheck), and mCurrentConfig is only read to show the current state. Rows
 * that fail the checks fall through to an unsupported icon, which opens a shared tip popup.
 */
package com.xc.lvision.vip.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsCloudConfigParam
import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.bean.cloud.HsUnsupportedDevice
import com.hs.smart.dialog.HsMenuListDialog
import com.hs.smart.util.ScreenUtil
import com.hs.smart.view.HsFloatTipPop
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemCloudConfigDeviceBinding
import com.xc.lvision.vip.ui.interfaces.HsCloudConfigDevCallback
import com.xc.lvision.vip.ui.interfaces.HsCloudConfigListener

/**
 * mAsUnsupportedDeviceList decides which list sets the row count and the binding, so the other
 * list is never counted. mUnsupportedDeviceLists is still passed to every nested IPC adapter in
 * select mode.
 */
class HsCloudConfigDevAdapter(
    private val mAsUnsupportedDeviceList: Boolean,
    private val mFragmentManager: FragmentManager?,
    private var mCurrentConfig: HsCloudConfigParam?,
    private val mMaxDay: Int,
    private var mDeviceList: MutableList<LongSeDevice>?,
    private var mUnsupportedDeviceLists: List<HsUnsupportedDevice>?,
    private val order: HsCurrentCloudOrder?,
    private val mConfigCallback: HsCloudConfigDevCallback?
) : RecyclerView.Adapter<HsCloudConfigDevAdapter.HsCloudDevViewHolder>() {

    /**
     * Created on the first tap of any unsupported icon, then reused by every row for the life of
     * the adapter.
     */
    private var tip: HsFloatTipPop? = null
    /**
     * Day options as strings, limited to the preset values that do not exceed mMaxDay. For
     * example, mMaxDay 10 gives ["1","3","5","7"], and an mMaxDay below 1 leaves the list empty.
     * It is public and shared with each nested IPC adapter, so both pickers offer the same
     * choices.
     */
    val dayList = mutableListOf<String>()

    init {
        // A plain membership test on each value from 1 to mMaxDay. Only the listed values are
        // kept, and their order stays ascending.
        for (i in 1..mMaxDay){
            if (i == 1 || i == 3 || i == 5 || i == 7 || i == 15 || i == 30 || i == 60 || i == 90){
                dayList.add(i.toString())
            }
        }
    }

    /**
     * Holds only the binding. All visibility, text and listeners are set again in every bind,
     * because holders are recycled between rows.
     */
    inner class HsCloudDevViewHolder(val binding:ItemCloudConfigDeviceBinding) :RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HsCloudDevViewHolder {
        //Create a device item view to bind
        val binding = ItemCloudConfigDeviceBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return HsCloudDevViewHolder(binding)
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is never called for a missing list.
     */
    override fun getItemCount(): Int {
        return if (mAsUnsupportedDeviceList) {
            mUnsupportedDeviceLists?.size ?: 0
        }else{
            mDeviceList?.size?:0
        }
    }

    override fun onBindViewHolder(holder: HsCloudDevViewHolder, position: Int) {
        // Unsupported mode only shows name and ID. It hides the checkbox and expand icon and sets
        // no click listeners.
        if (mAsUnsupportedDeviceList) {
            val binding = holder.binding
            mUnsupportedDeviceLists?.let {
                val device = it[position]
                binding.rootView.setBackgroundResource(R.drawable.bg_white_radius_12)
                // The grey tint is drawn over the white rounded background. Select mode resets the
                // background resource but never clears this tint.
                binding.rootView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F5F5F5"))
                binding.checkboxDev.visibility = View.GONE
                binding.cloudIconBgDev.visibility = View.GONE
                binding.cloudDeviceName.text = device.name
                binding.cloudDeviceId.text = "${"ID:"}${device.device_id}"
            }
        }else{
            mDeviceList?.let {
                val device = it[position]
                val binding = holder.binding
                //set device name and id
                binding.rootView.setBackgroundResource(R.drawable.bg_white_radius_12)
                binding.cloudDeviceName.text = device.getDeviceNickName()
                binding.cloudDeviceId.text = "${"ID:"}${device.getDeviceId()}"
                //Judgment equipment and IPC
                if(device.isNvr || device.isHub) {
                    setDeviceIcon(binding.cloudDeviceIcon,device.getDeviceId())
                    binding.cloudConfigDays.visibility = View.GONE
                    binding.checkboxDev.visibility = View.GONE
                    binding.cloudConfigIpcList.layoutManager = LinearLayoutManager(binding.rootView.context)
                    val ipcList = mutableListOf<LongSeDevice>()
                    for(ipc in device.getDeviceList()){
                        //Judge the support storage in the device list and the order type corresponding to the order channel, and set whether the device supports cloud function
                        if(ipc.can_use_cloud_storage == 1 && !ipc.isShare
                            && (order == null || order.order_info == null
                                    || order.order_info?.csp_order_type != 1
                                    || order.order_info?.channel == ipc.channel)){
                            ipcList.add(ipc)
                        }
                    }
                    //Determine whether it supports the cloud storage of IPC under NVR
                    if(ipcList.isNotEmpty()){
                        binding.cloudIconBgDev.visibility = View.VISIBLE
                        binding.cloudUnSupportIcon.visibility = View.GONE
                        // The nested adapter gets the same config, max days, fragment manager and
                        // callback, so channel rows report through the same callback as single
                        // devices.
                        binding.cloudConfigIpcList.adapter = HsCloudConfigIpcAdapter(mCurrentConfig,mMaxDay,mFragmentManager,ipcList,mUnsupportedDeviceLists,order,mConfigCallback).also{it.dayList = dayList}
                        //Click to show or hide the IPC list under this NVR
                        binding.cloudIconBgDev.setOnClickListener{
                            if(binding.cloudConfigIpcList.visibility == View.GONE){
                                binding.cloudIconBgDev.background = binding.rootView.context.getDrawable(R.drawable.ic_list_up_icon)
                                binding.cloudConfigIpcList.visibility = View.VISIBLE
                            }else{
                                binding.cloudIconBgDev.background = binding.rootView.context.getDrawable(R.drawable.ic_list_down_icon)
                                binding.cloudConfigIpcList.visibility = View.GONE
                            }
                        }
                        // Returning here skips the unsupported styling below.
                        return
                    }
                }else{
                    setDeviceIcon(binding.cloudDeviceIcon,device.getDeviceId())
                    //Judge whether the device supports cloud storage
                    //Retrieve the number of existing cloud service days of the device, 0 if it is not set
                    val days = mCurrentConfig?.getLifeCycle(device.getDeviceId(), device.getChannelNo())?.toInt() ?: 0
                    //The device supports cloud storage and is not a shared device
                    binding.cloudIconBgDev.visibility = View.GONE
                    // Unlike the channel filter above, a null order makes a single device
                    // unsupported here.
                    if(device.can_use_cloud_storage == 1 && !device.isShare && (order != null && !order.isUnDeviceSupport(device.getDeviceId()))) {
                        binding.checkboxDev.visibility = View.VISIBLE
                        binding.cloudUnSupportIcon.visibility = View.GONE
                        // This is a snapshot taken at bind time. The click listeners below keep
                        // using it after the user toggles the row, until the row is bound again.
                        val isConfig =  mCurrentConfig?.isConfig(device.getDeviceId(), device.getChannelNo()) == true
                        //Set whether the device is selected, its corresponding configuration days, and the name of the corresponding configured days
                        if (isConfig){
                            binding.checkboxDev.isChecked = true
                            binding.cloudConfigDays.visibility = View.VISIBLE
                            binding.cloudConfigDevDays.text = String.format(binding.rootView.context.getString(R.string.hs_cloud_service_served_day_android),  mCurrentConfig?.getLifeCycle(device.getDeviceId(), device.getChannelNo()))
                        } else {
                            binding.checkboxDev.isChecked = false
                            binding.cloudConfigDays.visibility = View.GONE
                        }
                        //Click on the device status selector
                        binding.checkboxDev.setOnClickListener {
                            // The checkbox has already toggled when this runs, so a checked state
                            // means the user just selected the device.
                            if (binding.checkboxDev.isChecked) {
                                // If the callback is null or refuses more devices, the check is
                                // undone.
                                if (mConfigCallback?.canAddMore() == true) {
                                    // A device with cloud_replay == 1 that is not yet configured
                                    // must first be confirmed through onConfigCheck with false. A
                                    // refusal unchecks the box.
                                    if (device.cloud_replay == 1 && !isConfig) {
                                        mConfigCallback.onConfigCheck(object : HsCloudConfigListener {
                                            override fun onConfigCheck(config: Boolean) {
                                                if (config) {
                                                    addConfig(device, binding.cloudConfigDays, binding.cloudConfigDevDays,binding.rootView.context)
                                                } else {
                                                    binding.checkboxDev.isChecked = false
                                                }
                                            }
                                        },false)
                                    } else {
                                        addConfig(device, binding.cloudConfigDays, binding.cloudConfigDevDays,binding.rootView.context)
                                    }
                                } else {
                                    binding.checkboxDev.isChecked = false
                                    return@setOnClickListener
                                }
                            } else {
                                // The bind-time isConfig is passed, so the callback can tell a
                                // stored configuration from one added in this session.
                                mConfigCallback?.removeConfig(device,false,isConfig)
                                binding.cloudConfigDays.visibility = View.GONE
                            }
                        }
                        //Click on the device number of days selector
                        binding.cloudConfigDays.setOnClickListener {
                            //Find the default selected position of device storage days, defaulting to the maximum number of configurable days
                            var selectedDays = mCurrentConfig?.getLifeCycle(device.getDeviceId(), device.channel)?.toInt() ?: 0
                            if (selectedDays == 0) {
                                selectedDays = mMaxDay
                            }
                            var index = dayList.indexOf(selectedDays.toString())
                            if (index < 0) {
                                index = 0
                            }
                            // With no fragment manager, the tap does nothing.
                            mFragmentManager?.let { fragmentManager ->
                                HsMenuListDialog(dayList,index,{ t, b ->
                                    if (isConfig){
                                        // For a configured device, picking fewer days than the
                                        // bind-time value needs confirmation through onConfigCheck
                                        // with true. For example, with days 30, picking "7" asks
                                        // first, while picking "60" applies at once.
                                        if (dayList[t].toInt()  < days){
                                            mConfigCallback?.onConfigCheck(object : HsCloudConfigListener {
                                                override fun onConfigCheck(config: Boolean) {
                                                    if (config) {
                                                        mConfigCallback.setConfigDays(device, dayList[t], false)
                                                        binding.cloudConfigDevDays.text = String.format(binding.rootView.context.getString(R.string.hs_cloud_service_served_day_android), dayList[t])
                                                    }
                                                }
                                            },true)
                                        }else{
                                            mConfigCallback?.setConfigDays(device, dayList[t],false)
                                            binding.cloudConfigDevDays.text = String.format(binding.rootView.context.getString(R.string.hs_cloud_service_served_day_android), dayList[t])
                                        }
                                    }else{
                                        // A device that was not configured at bind time takes any
                                        // choice without confirmation.
                                        mConfigCallback?.setConfigDays(device, dayList[t],false)
                                        binding.cloudConfigDevDays.text = String.format(binding.rootView.context.getString(R.string.hs_cloud_service_served_day_android), dayList[t])
                                    }
                                })
                                    .show(fragmentManager, "")
                            }
                        }
                        // Returning here keeps the supported row from being overwritten by the
                        // unsupported styling.
                        return
                    }
                }
                //  Devices or IPCs that are not supported by the cloud
                binding.cloudUnSupportIcon.visibility = View.VISIBLE
                binding.checkboxDev.visibility = View.GONE
                binding.cloudConfigDays.visibility = View.GONE
                binding.cloudIconBgDev.visibility = View.GONE
                binding.cloudUnSupportIcon.setOnClickListener {
                    // The popup is built with the context of the first row tapped and then shared
                    // by all rows.
                    if (tip == null) {
                        tip = HsFloatTipPop(binding.rootView.context,null).createPopup() as HsFloatTipPop
                    }
                    // The offsets are 20dp horizontally and 40dp upward, since the y offset is
                    // passed as negative.
                    val xoff: Int = ScreenUtil.convertDp2Px(binding.rootView.context,20f)
                    val yoff: Int = ScreenUtil.convertDp2Px(binding.rootView.context,40f)
                    tip?.showAtAnchorView(binding.cloudUnSupportIcon, 0, 4, xoff, -yoff)
                }
            }
        }
    }

    //Add a configuration list
    fun addConfig(device: LongSeDevice, cloudConfigDays: ConstraintLayout, cloudConfigDevDays: TextView,ctx:Context){
        // The callback registers the device first. The days shown are then read from
        // mCurrentConfig, so they reflect whatever that object holds after the callback returns.
        mConfigCallback?.addConfig(device,false)
        cloudConfigDays.visibility = View.VISIBLE
        val days = mCurrentConfig?.getLifeCycle(device.getDeviceId(), device.channel)?.toInt() ?: 0
        // Zero days shows mMaxDay instead. For example, a new device with mMaxDay 30 shows 30 even
        // before any day is chosen.
        cloudConfigDevDays.text = String.format( ctx.getString(R.string.hs_cloud_service_served_day_android) , if (days == 0){mMaxDay.toString()}else{days.toString()})
    }
}
