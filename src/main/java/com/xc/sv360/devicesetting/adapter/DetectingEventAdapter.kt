/*
 * Lists the detection event types a device supports and shows each one's enabled or disabled state
 * from the device config. The rows are fixed once at construction from the device's capability
 * checks. refreshConfig later supplies the config and redraws every row; until then the state text
 * stays empty. A tap on a row reports its event type through the callback set with
 * setOnDeleteClick.
 */
package com.xc.sv360.devicesetting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.hs.smart.bean.device.config.IntelligentDetectionType
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.ItemDetectingEventBinding

class DetectingEventAdapter(hsDevice: LongSeDevice) :
    RecyclerView.Adapter<DetectingEventAdapter.HsDetectingEventViewHolder>() {

    /**
     * Null until refreshConfig is called; while it is null, rows show names only.
     */
    private var mDeviceConfig: HsDeviceConfig? = null
    /**
     * Holds one event type value per row, in this order: movement, human, car, non-motor vehicle.
     * For example, a device supporting only motion and car detection gets two rows, movement then
     * car.
     */
    private val eventList: MutableList<Int> = mutableListOf()
    private var mOnClickEvent: ((eventType: Int) -> Unit)? = null

    init {
        if (hsDevice.supportMotionDetection()) {
            eventList.add(IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.value)
        }
        if (hsDevice.supportHumanDetection()) {
            eventList.add(IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.value)
        }
        if (hsDevice.supportCarDetection()) {
            eventList.add(IntelligentDetectionType.SDK_ALARM_EVENT_CAR.value)
        }
        if (hsDevice.supportCarMotorDetection()) {
            eventList.add(IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.value)
        }
    }

    inner class HsDetectingEventViewHolder(val viewBinding: ItemDetectingEventBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HsDetectingEventViewHolder {
        val viewBinding: ItemDetectingEventBinding =
            ItemDetectingEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HsDetectingEventViewHolder(viewBinding)
    }

    /**
     * Redraws all rows because a new config can change any row's state; passing null clears every
     * state text on the next bind.
     */
    fun refreshConfig(deviceConfig: HsDeviceConfig?) {
        mDeviceConfig = deviceConfig
        notifyDataSetChanged()
    }

    /**
     * The callback receives the tapped row's event type, not its position.
     */
    fun setOnDeleteClick(onClickEvent: (eventType: Int) -> Unit) {
        mOnClickEvent = onClickEvent
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: HsDetectingEventViewHolder, position: Int) {
        val eventType = eventList[position]
        val viewBinding = holder.viewBinding
        if (eventType == IntelligentDetectionType.SDK_ALARM_EVENT_MOVEMENT.value) {
            viewBinding.eventNameTv.text =
                viewBinding.eventNameTv.context.getString(R.string.hs_event_type_picture_changes)
        } else if (eventType == IntelligentDetectionType.SDK_ALARM_EVENT_HUMAN.value) {
            viewBinding.eventNameTv.text =
                viewBinding.eventNameTv.context.getString(R.string.hs_event_type_human_appeared)
        } else if (eventType == IntelligentDetectionType.SDK_ALARM_EVENT_CAR.value) {
            viewBinding.eventNameTv.text =
                (viewBinding.eventNameTv.context.getString(R.string.hs_event_type_car_appeared))
        } else if (eventType == IntelligentDetectionType.SDK_ALARM_EVENT_NON_MOTOR_VEHICLE.value) {
            viewBinding.eventNameTv.text =
                viewBinding.eventNameTv.context.getString(R.string.hs_event_type_car_non_motor_appeared)
        }
        // Cleared first because holders are reused; a row with no matching detection would
        // otherwise keep the state of the event it showed before.
        viewBinding.eventStateTv.text = ""
        mDeviceConfig?.intelligentDetection?.let detections@{
            if (it.isNotEmpty()) {
                for (intelligentDetection in it) {
                    // An entry counts only if its cameraConfig is non-empty and its
                    // messagePushType equals this row's event type. The first camera config's
                    // detectionStatus then decides the text: 1 shows enabled, any other value
                    // shows disabled.
                    intelligentDetection.cameraConfig?.let { list ->
                        if (list.isNotEmpty() && intelligentDetection.messagePushType == eventType) {
                            viewBinding.eventStateTv.text = if (list[0].detectionStatus == 1) {
                                viewBinding.eventNameTv.context.getString(R.string.hs_enabled)
                            } else {
                                viewBinding.eventNameTv.context.getString(R.string.hs_disabled)
                            }
                            // Only the first matching detection is shown
                            return@detections
                        }
                    }
                }
            }
        }
        // The listener is set again on every bind so a recycled holder reports the type it now
        // shows.
        viewBinding.eventRoot.setOnClickListener {
            mOnClickEvent?.invoke(eventType)
        }
    }
}
