/*
 * Renders the devices a user can share, each in a wrapper with a selected flag, through a
 * ListAdapter that matches items by iot_id. A row's selection toggles from its checkbox or from a
 * tap on the content area, and the changed wrapper is reported to a listener. A separate control
 * reports permission clicks, and selectedDeviceList reads the selected wrappers back from the
 * current list. Each wrapper's contentChange flag is cleared on bind and decides whether the diff
 * redraws a row.
 */
package com.hs.main.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.hs.main.databinding.ItemHsDeviceShareListBinding
import com.hs.main.share.model.HsBoundDeviceWrapper
import com.hs.smart.util.DeviceCaches

class HsShareDeviceAdapter : ListAdapter<HsBoundDeviceWrapper, HsShareDeviceViewHolder>(DIFF_CALLBACK) {
    private var mOnItemSelectedListener: ((HsBoundDeviceWrapper) -> Unit)? = null
    private var mOnPermissionClickListener: ((HsBoundDeviceWrapper) -> Unit)? = null

    /**
     * Recomputed on every read by filtering currentList, so it reflects the latest selected flags
     * in list order. An empty list gives an empty result.
     */
    val selectedDeviceList: List<HsBoundDeviceWrapper> get() {
        val list = mutableListOf<HsBoundDeviceWrapper>()
        currentList.forEach {
            if (it.selected) {
                list.add(it)
            }
        }
        return list
    }

    fun setOnItemSelectedListener(onItemSelectedListener: (HsBoundDeviceWrapper) -> Unit) {
        mOnItemSelectedListener = onItemSelectedListener
    }

    fun setOnPermissionClickListener(onPermissionClickListener: (HsBoundDeviceWrapper) -> Unit) {
        this.mOnPermissionClickListener = onPermissionClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsShareDeviceViewHolder {
        return HsShareDeviceViewHolder(
            ItemHsDeviceShareListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HsBoundDeviceWrapper>() {
            override fun areItemsTheSame(oldItem: HsBoundDeviceWrapper, newItem: HsBoundDeviceWrapper): Boolean {
                return oldItem.deviceShareInfo.iot_id == newItem.deviceShareInfo.iot_id
            }

            // Contents count as equal only when neither wrapper is marked contentChange, so
            // setting the flag on a new item makes its row rebind after the list is submitted.
            override fun areContentsTheSame(oldItem: HsBoundDeviceWrapper, newItem: HsBoundDeviceWrapper): Boolean {
                return !oldItem.contentChange && !newItem.contentChange
            }


        }
    }

    /**
     * A partial update with payloads leaves the row as it is; only a bind with no payloads redraws
     * it.
     */
    override fun onBindViewHolder(holder: HsShareDeviceViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: HsShareDeviceViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // Clears the flag once the row shows this wrapper, so a later diff treats the row as
        // unchanged unless the flag is set again.
        item.contentChange = false
        holder.binding.run {
            sharedDeviceInfoWrapper = item
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                item.selected = isChecked
                // Only a change made by pressing the checkbox rebinds the row. A change set from
                // code still updates item.selected and notifies the listener, but it does not
                // rebind.
                if (buttonView.isPressed && holder.adapterPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(holder.adapterPosition)
                }
                mOnItemSelectedListener?.invoke(item)
            }

            llContent.setOnClickListener {
                // Rows whose share info isLimit ignore content taps, so their selection cannot be
                // toggled from the row area.
                if (!item.deviceShareInfo.isLimit) {
                    item.selected = !item.selected
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(currentPosition)
                    }
                    mOnItemSelectedListener?.invoke(item)
                }
            }

            llPermission.setOnClickListener {
                mOnPermissionClickListener?.invoke(item)
            }
        }

        val channelOfParentDevice = DeviceCaches.getInstance()
            .getChannelOfParentDevice(item.getDeviceId(), item.getChannelNo())
        // The channel is looked up under the parent device by device id and channel number. NVR
        // channels show a one-based label, so channel 2 shows "CH3"; other devices show their
        // device id.
        if (channelOfParentDevice.isNvrIPC()) {
            holder.binding.tvShareTo.text = "CH${item.getChannelNo() + 1}"
        } else {
            holder.binding.tvShareTo.text = channelOfParentDevice.deviceId
        }


    }
}
