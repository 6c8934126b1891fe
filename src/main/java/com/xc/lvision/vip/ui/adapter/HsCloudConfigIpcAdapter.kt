/*
 * Binds one row per camera or NVR channel on a cloud storage package setup screen, where the user
 * can add a device to the current package and pick how many days of recordings it keeps. Each bind
 * first decides whether the device may join the package at all; if not, it shows an icon that
 * explains why in a shared tip popup. For devices that may join, the checkbox and the days picker
 * pass changes to the HsCloudConfigDevCallback and read saved state back from mCurrentConfig. The
 * host must set dayList before a days row is tapped, because the picker's options and initial
 * selection come from it.
 */
package com.xc.lvision.vip.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsCloudConfigParam
import com.hs.smart.bean.cloud.HsCurrentCloudOrder
import com.hs.smart.bean.cloud.HsUnsupportedDevice
import com.hs.smart.dialog.HsMenuListDialog
import com.hs.smart.util.ScreenUtil
import com.hs.smart.view.HsFloatTipPop
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.ItemCloudConfigIpcBinding
import com.xc.lvision.vip.ui.interfaces.HsCloudConfigDevCallback
import com.xc.lvision.vip.ui.interfaces.HsCloudConfigListener

class HsCloudConfigIpcAdapter(private val mCurrentConfig: HsCloudConfigParam?,
                              private val mMaxDay: Int,
                              private val mFragmentManager: FragmentManager?,
                              private var mDeviceList: List<LongSeDevice>,
                              private var mUnsupportedDeviceLists: List<HsUnsupportedDevice>?,
                              private val order: HsCurrentCloudOrder?,
                              private val mConfigCallback: HsCloudConfigDevCallback?
) :
    RecyclerView.Adapter<HsCloudConfigIpcAdapter.HsCloudIpcViewHolder>() {

    /**
     * Options for the days picker, compared as strings against a device's lifecycle value. For
     * example, "30" matches a lifecycle of 30.
     */
    var dayList: List<String> = arrayListOf()
    /**
     * Created on the first tap of any unsupported icon and then reused by every row, so only its
     * message and anchor change per tap.
     */
    private var mTipPopupwindow: HsFloatTipPop? = null


    /**
     * Holds only the generated binding, which onBindViewHolder reaches through holder.binding.
     */
    inner class HsCloudIpcViewHolder(val binding: ItemCloudConfigIpcBinding) : RecyclerView.ViewHolder(binding.rootView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsCloudIpcViewHolder {
        val binding = ItemCloudConfigIpcBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HsCloudIpcViewHolder(binding)
    }

    /**
     * Everything below runs inside order?.let, so when order is null no view in the row is
     * updated.
     */
    override fun onBindViewHolder(holder: HsCloudIpcViewHolder, pos: Int) {
        // The adapter position, not the pos argument, selects the device from mDeviceList.
        val position = holder.adapterPosition;
        val device = mDeviceList[position]
        holder.binding.apply {
            order?.let { it ->
                // A channel still bound to a legacy cloud order can't switch packages
                var isLegacyOrderLocked = false
                // Scans every locked entry and needs both the device id and the channel to match,
                // so other channels of the same NVR stay unlocked.
                it.legacy_order_locked_devices?.let {
                    for (item in it) {
                        if (item.device_id == device.getDeviceId() && item.channel == device.getChannelNo()) {
                            isLegacyOrderLocked = true
                        }
                    }
                }
                // Falls back to the device id when the nickname is null or empty.
                cloudDeviceName.text = if (device.getDeviceNickName().isNullOrEmpty()) {
                    device.getDeviceId()
                } else {
                    device.getDeviceNickName()
                }
                val isNvrChannelStr = if (device.isNvrIPC) {
                    // Channels are stored from zero but shown from one, so channel 0 gives "-CH1".
                    // A channel of -1 adds no suffix.
                    if (device.channel == -1) "" else "-CH${device.channel + 1}"
                } else {
                    ""
                }
                setDeviceIcon(imageView5, device.uniqueId ?: "")
                cloudDeviceId.text = "ID:${device.getDeviceId()}$isNvrChannelStr"
                // A device is blocked if cloud storage is not exactly 1 (null counts as blocked),
                // it is shared, the order lists it as unsupported, or it is legacy locked.
                if (device.can_use_cloud_storage == null
                    || device.can_use_cloud_storage != 1 || device.isShare
                    || order == null||it.isUnDeviceSupport(device.getDeviceId())||isLegacyOrderLocked) {
                    cloudConfigIpcLine1.visibility = View.GONE
                    cloudConfigIpcDays.visibility = View.GONE
                    cloudUnSupportIcon.visibility = View.VISIBLE
                    cloudConfigIpcCb.visibility = View.GONE
                    cloudUnSupportIcon.setOnClickListener {
                        if (mTipPopupwindow == null) {
                            mTipPopupwindow = HsFloatTipPop(rootView.context, null)
                                .createPopup() as HsFloatTipPop;
                        }
                        // The legacy lock message takes priority; every other blocked case shows
                        // the generic unsupported package message.
                        var tipStr = ""
                        if(isLegacyOrderLocked){
                            tipStr = "${cloudUnSupportIcon.context.getString(R.string.hs_not_support_change_package)}"
                        }else{
                            tipStr = "${cloudUnSupportIcon.context.getString(R.string.hs_not_support_this_package)}"
                        }
                        mTipPopupwindow?.setMsg(tipStr)
                        // Offsets are converted from dp, so the popup sits in the same place
                        // relative to the icon on any screen density.
                        var x = ScreenUtil.convertDp2Px(rootView.context, 20f)
                        var y = ScreenUtil.convertDp2Px(rootView.context, 40f)
                        mTipPopupwindow?.showAtAnchorView(
                            cloudUnSupportIcon,
                            0,
                            4,
                            x,
                            -y
                        );
                    }
                    // This returns from onBindViewHolder itself, so blocked rows get no checkbox
                    // or days listener and skip the last-row separator step.
                    return
                }
                cloudUnSupportIcon.visibility = View.GONE
                cloudConfigIpcCb.visibility = View.VISIBLE
                var isConfigured = false
                // This snapshot is taken at bind time, and both click listeners below use it
                // rather than reading the config again.
                isConfigured = mCurrentConfig?.isConfig(device) ?: false
                // A missing lifecycle counts as 0 days. Any non-numeric string would throw here.
                var currentDays = (mCurrentConfig?.getLifeCycle(device) ?: "0").toInt()
                if (isConfigured) {
                    cloudConfigIpcCb.isChecked = true
                    cloudConfigIpcDays.visibility = View.VISIBLE
                    cloudConfigIpcLine1.visibility = View.VISIBLE
                    daysIpcTv.text = String.format(
                        rootView.context.getString(R.string.hs_cloud_service_served_day_android),
                        "${mCurrentConfig?.getLifeCycle(device)}"
                    )
                } else {
                    cloudConfigIpcCb.isChecked = false
                    cloudConfigIpcDays.visibility = View.GONE
                    cloudConfigIpcLine1.visibility = View.GONE
                }
                // CompoundButton flips isChecked before the click listener runs, so isChecked here
                // is the state the user just chose.
                cloudConfigIpcCb.setOnClickListener {
                    if (cloudConfigIpcCb.isChecked) {
                        // When the callback reports no room for more devices, or the callback is
                        // null, the tick is undone.
                        if (mConfigCallback?.canAddMore() == true) {
                            // A device with cloud_replay of 1 that is not yet in the package needs
                            // the callback's confirmation, passed false, before it is added.
                            // Already configured devices are added again without asking.
                            if (device.cloud_replay == 1) {
                                if (!isConfigured) {
                                    mConfigCallback?.onConfigCheck(object : HsCloudConfigListener {
                                        override fun onConfigCheck(checkCloudStatus: Boolean) {
                                            if (checkCloudStatus) {
                                                mConfigCallback?.addConfig(device, true)
                                                cloudConfigIpcDays.visibility = View.VISIBLE
                                                cloudConfigIpcLine1.visibility = View.VISIBLE
                                                val day =
                                                    mCurrentConfig?.getLifeCycle(device) ?: "0"
                                                // A lifecycle of 0 means none has been set, so the
                                                // label shows the package maximum; with mMaxDay 30
                                                // the row reads 30 days.
                                                val newDays =
                                                    if (day.toInt() == 0) mMaxDay else day.toInt()
                                                //设置默认的回放天数
                                                daysIpcTv.text = String.format(
                                                    rootView.context.getString(R.string.hs_cloud_service_served_day_android),
                                                    "${newDays}"
                                                )
                                            } else {
                                                // A refused confirmation only unticks the box; no
                                                // config call is made.
                                                cloudConfigIpcCb.isChecked = false
                                            }
                                        }
                                    }, false)
                                } else {
                                    mConfigCallback?.addConfig(device, true)
                                    cloudConfigIpcDays.visibility = View.VISIBLE
                                    cloudConfigIpcLine1.visibility = View.VISIBLE
                                    val day = mCurrentConfig?.getLifeCycle(device) ?: "0"
                                    val newDays = if (day.toInt() == 0) mMaxDay else day.toInt()
                                    //设置默认的回放天数
                                    daysIpcTv.text = String.format(
                                        rootView.context.getString(R.string.hs_cloud_service_served_day_android),
                                        "${newDays}"
                                    )
                                }
                            } else {
                                mConfigCallback?.addConfig(device, true)
                                cloudConfigIpcDays.visibility = View.VISIBLE
                                cloudConfigIpcLine1.visibility = View.VISIBLE
                                val day = mCurrentConfig?.getLifeCycle(device) ?: "0"
                                val newDays = if (day.toInt() == 0) mMaxDay else day.toInt()
                                //设置默认的回放天数
                                daysIpcTv.text = String.format(
                                    rootView.context.getString(R.string.hs_cloud_service_served_day_android),
                                    "${newDays}"
                                )
                            }
                        } else {
                            cloudConfigIpcCb.isChecked = false
                        }
                    } else {
                        // isConfigured tells the callback whether the device was in the saved
                        // config or was only added since this bind.
                        mConfigCallback?.removeConfig(device, true, isConfigured)
                        cloudConfigIpcDays.visibility = View.GONE
                        cloudConfigIpcLine1.visibility = View.GONE
                    }
                }
                // Only the last row hides its lower separator.
                if (position == mDeviceList.size - 1) {
                    cloudConfigIpcLine2.visibility = View.GONE
                }
                cloudConfigIpcDays.setOnClickListener {
                    // Uses the saved lifecycle, or mMaxDay when it is 0, to choose which option
                    // the picker opens on.
                    var endDay =
                        (mCurrentConfig?.getLifeCycle(device) ?: "0").toInt()
                    if (endDay == 0) {
                        endDay = mMaxDay
                    }
                    // If no option matches, the picker opens on the first entry. For example, with
                    // dayList ["7","30"], lifecycle "0" and mMaxDay 30, index becomes 1.
                    var index = 0;
                    for (i in dayList.indices) {
                        if (dayList[i] == endDay.toString()) {
                            index = i
                            break
                        }
                    }
                    // Without a FragmentManager the dialog cannot be shown, so the tap does
                    // nothing.
                    mFragmentManager?.let {
                        HsMenuListDialog(dayList, index) { pos, str ->
                            val myPos = pos.toInt()
                            if (isConfigured) {
                                // Cutting days on a device that is already configured asks for
                                // confirmation, passed true. With currentDays 30, picking "7"
                                // prompts, while picking "30" applies at once.
                                if (dayList[myPos].toInt() < currentDays) {
                                    mConfigCallback?.onConfigCheck(object : HsCloudConfigListener {
                                        override fun onConfigCheck(checkCloudStatus: Boolean) {
                                            // On refusal nothing is saved and the label keeps its
                                            // old value.
                                            if (checkCloudStatus) {
                                                mConfigCallback?.setConfigDays(
                                                    device,
                                                    dayList[myPos],
                                                    true
                                                )
                                                daysIpcTv.text = String.format(
                                                    rootView.context.getString(R.string.hs_cloud_service_served_day_android),
                                                    "${dayList[myPos]}"
                                                )
                                            }
                                        }
                                    }, true)
                                } else {
                                    mConfigCallback?.setConfigDays(device, dayList[myPos], true)
                                    daysIpcTv.text = String.format(
                                        rootView.context.getString(R.string.hs_cloud_service_served_day_android),
                                        "${dayList[myPos]}"
                                    )
                                }
                            } else {
                                // A device added since this bind has no saved days to protect, so
                                // any choice is applied at once.
                                mConfigCallback?.setConfigDays(device, dayList[myPos], true)
                                daysIpcTv.text = String.format(
                                    rootView.context.getString(R.string.hs_cloud_service_served_day_android),
                                    "${dayList[myPos]}"
                                )
                            }
                        }.show(it, "")
                    }

                }
            }
        }
    }

    /**
     * Counts every device, including blocked ones, since each gets a row.
     */
    override fun getItemCount(): Int {
        return mDeviceList.size
    }


}
