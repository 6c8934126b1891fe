/*
 * Shows device alarm messages as a list of rows, each with a picture, device name, event type,
 * time, an unread marker and a selection checkbox. Callers either replace everything with setData
 * or pass a new list to updateData. updateData runs a DiffUtil pass and sends per-row payload
 * bundles to the partial-bind overload, which refreshes only the parts that changed. Edit mode
 * shows the checkboxes. mSelectedCount is a running total that changes only through onSelectChange
 * and the reset and setter methods. It is never recounted from the items' selected flags.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.response.HsDeviceAlarmMessage
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.GlideUtil
import com.xc.lvision.R
import java.text.SimpleDateFormat

class DeviceMessageListAdapter(val mContext: Context) : RecyclerView.Adapter<DeviceMessageListAdapter.DeviceMessageViewHolder>() {
    
    /**
     * 消息列表数据
     */
    private val mData = mutableListOf<HsDeviceAlarmMessage>()
    
    /**
     * 设置数据并刷新ui
     */
    fun setData(newDataList: List<HsDeviceAlarmMessage>){
        // Replaces the whole list and redraws every row without animation or diffing.
        mData.clear()
        mData.addAll(newDataList)
        notifyDataSetChanged()
    }
    
    /**
     * Returns the live backing list, so changes made through it reach the screen only after a
     * later notify or updateData.
     */
    fun getData() = mData
    
    /**
     * The three flags apply the same payload to every row DiffUtil reports as changed. They are
     * not worked out per item.
     */
    fun updateData(newDataList: List<HsDeviceAlarmMessage>, forceUpdate: Boolean, readChange: Boolean, checkBoxChange: Boolean) {
        val diffCallBack = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return mData.size
            }
            
            override fun getNewListSize(): Int {
                return newDataList.size
            }
            
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are matched by am_id, so a message that keeps its am_id is treated as moved
                // or changed rather than removed and re-added.
                return mData[oldItemPosition].am_id == newDataList[newItemPosition].am_id
            }
            
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Only the old item's areContentTheSame flag is read. A row counts as changed only
                // while that flag is false, and the partial bind sets it back to true once the
                // payload is applied.
                return mData[oldItemPosition].areContentTheSame
            }
            
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val bundle = Bundle()
                if (forceUpdate) {
                    bundle.putString("pictureUrl", newDataList[newItemPosition].pic)
                }
                
                if (readChange) {
                    bundle.putBoolean("UPDATE_READ_STATUS", true)
                }
                
                if (checkBoxChange) {
                    bundle.putBoolean("UPDATE_SELECT_STATUS", true)
                }
                // With all three flags false the bundle is empty. The partial bind then only
                // resets areContentTheSame.
                return bundle
            }
        }
        
        LogUtils.d("mData.size=${mData.size} newDataList.size=${newDataList.size}")
        // The diff must be computed while mData still holds the old list. The binds caused by the
        // dispatch run on the next layout, after mData has been swapped below, so they read the
        // new items.
        val result = DiffUtil.calculateDiff(diffCallBack)
        result.dispatchUpdatesTo(this)
        mData.clear()
        mData.addAll(newDataList)
    }
    
    /**
     * 清空已选数量
     */
    fun clearSelectedData() {
        mSelectedCount = 0
    }
    
    
    /**
     * item点击事件
     */
    private var mOnItemClickListener: ((HsDeviceAlarmMessage, Int) -> Unit)? = null
    
    /**
     * 设置Item点击事件
     */
    fun setOnItemClickListener(itemClickListener:( (HsDeviceAlarmMessage, Int) -> Unit )){
        mOnItemClickListener = itemClickListener
    }
    
    
    /**
     * item选择事件
     */
    private var mOnSelectListener: ((Int) -> Unit)? = null
    
    /**
     * 设置Item选择事件
     */
    fun setOnSelectListener(onSelectListener : ( (Int) -> Unit ) ){
        mOnSelectListener = onSelectListener
    }
    
    
    private var mEditMode = false
    
    fun setEditMode(editMode: Boolean) {
        this.mEditMode = editMode
        if (editMode.not()) {
            mSelectedCount = 0
        }
    }
    
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceMessageViewHolder = DeviceMessageViewHolder(
        LayoutInflater.from(mContext).inflate(
            R.layout.device_message_item,
            parent,
            false
        )
    )
    
    /**
     * 局部刷新
     */
    override fun onBindViewHolder(holder: DeviceMessageViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // An empty payload list falls through to the default adapter behaviour, which calls
            // the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Only the first payload is read. Any later payloads for the same bind are ignored.
        val payloadBundle = payloads[0]
        if (payloadBundle is Bundle) {
            
            val pictureUrl = payloadBundle.getString("pictureUrl")
            // The picture is reloaded only when a non-empty URL was sent, so a payload without
            // forceUpdate keeps the current image.
            if (pictureUrl.isNullOrEmpty().not()) {
                GlideUtil.loadImage(
                    mContext,
                    pictureUrl,
                    com.hs.main.R.drawable.no_picture,
                    com.hs.main.R.drawable.no_picture,
                    holder.getEventImageView()
                )
            }
            
            val updateReadStatus = payloadBundle.getBoolean("UPDATE_READ_STATUS", false)
            if (updateReadStatus) {
                // A read-status payload can only hide the unread marker. Showing it again needs a
                // full bind.
                holder.getReadStatusView().visibility = View.GONE
            }
            
            val updateSelectStatus = payloadBundle.getBoolean("UPDATE_SELECT_STATUS", false)
            if (updateSelectStatus) {
                // This sets the box in code, so the listener's isPressed check skips it and
                // mSelectedCount is not touched.
                holder.getCheckBox().isChecked = mData[position].selected
            }
            
            mData[position].areContentTheSame = true
        }
    }

    /**
     * Selected-item total shown to the select listener. It can drift from the items' selected
     * flags if those are changed elsewhere, so callers resync it with setSelectedCount or clear
     * it.
     */
    private var mSelectedCount = 0

    override fun onBindViewHolder(holder: DeviceMessageViewHolder, position: Int) {
        val msg = mData[position]
        GlideUtil.loadImage(
            mContext,
            msg.pic,
            com.hs.main.R.drawable.no_picture,
            com.hs.main.R.drawable.no_picture,
            holder.getEventImageView()
        )
        // The name is looked up by device id and channel first, then by unique id alone. If
        // neither lookup finds a device, the text is set to null.
        holder.getDeviceNameTv().text = ((DeviceCaches.getInstance().getDeviceByChannel(msg.device_id,msg.channel))
            ?: DeviceCaches.getInstance().getDeviceByUniqueId(msg.device_id))?.deviceNickName
        // A null type_2 becomes "0", which falls to the unknown-type text. A non-numeric string
        // throws NumberFormatException here.
        holder.getEventTypeTv().text = getDes((msg.type_2 ?: "0").toInt(), mContext)
        
        // alarmTime is in seconds and is converted to milliseconds before formatting. For example,
        // 3600 becomes 3,600,000 ms. Only hour and minute are shown, in the device's default time
        // zone.
        holder.getEventTimeTv().text = mSimpleDateFormat.format(msg.alarmTime * 1000L)
        
        holder.getCheckBox().visibility = if (mEditMode) View.VISIBLE else View.GONE
        
        holder.getReadStatusView().visibility = if(msg.isRead) View.GONE else View.VISIBLE
        
        // On a recycled holder the previous row's listener is still attached at this point. The
        // isPressed guard below keeps this programmatic check from changing the count.
        holder.getCheckBox().isChecked = msg.selected
        
        holder.getCheckBox().setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) {
                onSelectChange(isChecked,msg)
            }
        }
        
        
        // In edit mode a row tap flips the box in code. That change does not pass the isPressed
        // guard, so onSelectChange is called here directly, exactly once per tap.
        holder.getRootView().setOnClickListener {
            if (mEditMode) {
                if (holder.getCheckBox().isChecked()) {
                    holder.getCheckBox().isChecked = false
                    onSelectChange(false,msg)
                } else {
                    holder.getCheckBox().isChecked = true
                    onSelectChange(true,msg)
                }
                
            } else {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // before the click was handled.
                mOnItemClickListener?.invoke(msg, holder.adapterPosition)
            }
            
        }
        
    }
    
    /**
     * Uses the default locale and time zone and is shared by every bind.
     */
    private val mSimpleDateFormat = SimpleDateFormat("HH:mm")
    
    fun getSelectedCount() = mSelectedCount
    
    fun setSelectedCount(count: Int) {
        mSelectedCount = count
    }
    
    /**
     * Writes the new state into the message and moves the total by one each call. It then reports
     * the new total, for example going from 2 to 3 when a box is checked.
     */
    private fun onSelectChange(isChecked: Boolean, data: HsDeviceAlarmMessage) {
        data.selected = isChecked
        if (isChecked) {
            mSelectedCount++
        } else {
            mSelectedCount--
        }
        mOnSelectListener?.invoke(mSelectedCount)
    }

    override fun getItemCount(): Int = mData.size

    /**
     * Looks up each child view once per holder. The ids come from several resource packages, so
     * the inflated layout must contain all of them.
     */
    inner class DeviceMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView = view
        
        private val eventImageView: ImageView = view.findViewById(com.hs.http.R.id.image)
        
        private val deviceNameTv: TextView = view.findViewById(com.hs.main.R.id.tv_device_name)
        
        private val eventTypeTv: TextView = view.findViewById(R.id.tv_event_type)
        
        private val readStatusView: View = view.findViewById(R.id.read_status)
        
        private val eventTimeTv: TextView = view.findViewById(com.hs.http.R.id.time)
        
        private val checkBox: CheckBox = view.findViewById(com.hs.http.R.id.checkbox)
        
        fun getRootView(): View = rootView
        
        
        fun getEventImageView(): ImageView = eventImageView
        
        fun getDeviceNameTv(): TextView = deviceNameTv
        
        fun getEventTypeTv(): TextView = eventTypeTv
        
        fun getReadStatusView(): View = readStatusView
        
        fun getEventTimeTv(): TextView = eventTimeTv
        
        fun getCheckBox(): CheckBox = checkBox
        
    }
    
    /**
     * Maps event codes 1 to 15 to text. Code 12 and every unlisted code share the same unknown
     * text.
     */
    private fun getDes(typeValue: Int, ctx: Context): String {
        return when (typeValue) {
            1 -> {//移动检测
                ctx.resources.getString(com.hs.http.R.string.move_event)
            }
            2 -> {//音频报警
                ctx.resources.getString(com.hs.http.R.string.alarm_sound_type)
            }
            3 -> {//人形检测
                ctx.resources.getString(com.hs.http.R.string.human_event)
            }
            4 -> {//宠物检测
                ctx.resources.getString(com.hs.http.R.string.pet_event)
            }
            5 -> {//越界侦测
                ctx.resources.getString(com.hs.http.R.string.alram_crossborder)
            }
            6 -> {//区域入侵检测
                ctx.resources.getString(com.hs.http.R.string.alram_regionalintrusion)
            }
            7 -> {//跌倒检测
                ctx.resources.getString(com.hs.http.R.string.alarm_fallingdetection)
            }
            8 -> {//人脸侦测
                ctx.resources.getString(com.hs.http.R.string.alarm_facedetection)
            }
            9 -> {//表情侦测
                ctx.resources.getString(com.hs.http.R.string.alarm_smileyfacedetection)
            }
            10 -> {//异常噪音侦测
                ctx.resources.getString(com.hs.http.R.string.alarm_abnormalnoisedetection)
            }
            11 -> {//哭声
                ctx.resources.getString(com.hs.http.R.string.alarm_crydetection)
            }
            12 -> {//未知
                ctx.resources.getString(com.hs.http.R.string.unKnown_coutry_phone_number)
            }
            13 -> {//汽车
                ctx.resources.getString(com.hs.http.R.string.car_event)
            }
            14 -> {//包裹
                ctx.resources.getString(com.hs.http.R.string.package_event)
            }
            15 -> {//非机动车
                ctx.resources.getString(com.hs.http.R.string.hs_event_type_car_non_motor_appeared)
            }
            else -> {
                ctx.resources.getString(com.hs.http.R.string.unKnown_coutry_phone_number)
            }
        }
    }
    
}
