/*
 * Binds a list of devices to home-screen cards in either a large layout or a compact layout, and
 * reports taps on each card back to one listener. Device data comes in three ways: a copy made at
 * construction, a full replacement through updateData, which diffs the old list against the new
 * one, and targeted notifications that carry a payload for arming status, unread messages or
 * free-cloud info. A full bind derives every part of the card from the device fields and from the
 * mode flag, using the same status priority each time. A partial bind changes only the view named
 * by the payload. setBigMode and setFreeCloudServiceInfo only store a value, so the caller must
 * ask for a rebind before the change shows.
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenlenia.lsapp.bitdogbro.databinding.ItemHomeDeviceBinding
import com.hs.main.adapter.setDeviceIcon
import com.hs.smart.adapter.currentNetworkStatus
import com.hs.smart.adapter.device4GSignal
import com.hs.smart.adapter.deviceBatteryCapacity
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.HomeDeviceRefreshData
import com.hs.smart.bean.HsUnReadMessageResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsFreeCloudResponse
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.FileUtils
import com.hs.smart.util.GlideUtil
import com.hs.smart.util.SPUtils
import com.hs.smart.util.ScreenUtil
import com.xc.lvision.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The adapter owns its own list, so later changes to the list passed to the constructor do not
 * reach it.
 */
class HomeDeviceListAdapter(
    val mContext: Context,
    deviceList: List<LongSeDevice>, ) :
    RecyclerView.Adapter<HomeDeviceListAdapter.HomeDeviceListViewHolder>() {
    /**
     * This is the only source of truth for positions. Bind code, click handlers and the diff
     * callback all index into it, and getData hands out this same instance.
     */
    private val mDeviceList: MutableList<LongSeDevice> = mutableListOf()
    /**
     * The screen width is read once, at construction. resizeWidth uses it to derive the height of
     * the preview.
     */
    private var mScreenWidth = ScreenUtil.getScreenWidth(mContext)
    /**
     * Receives the id of the view that was tapped, the device at that moment, and its adapter
     * position.
     */
    private var mFunctionIconClickListener : ((Int, LongSeDevice, Int) -> Unit)? = null
    /**
     * The mode flag decides layout sizes, which icons are visible and which texts are used.
     * Changing it has no effect until the items are bound again.
     */
    private var mBigMode = true
    /**
     * The corner radius is used only in the large mode and is set to 0 in the compact mode.
     */
    private  var mPreviewImageContainerRadius : Float = 0F
    /**
     * Shared by all the cards. Its result flag decides whether the free tag appears next to the
     * cloud icon of devices that have no subscription.
     */
    private var mHsFreeCloudResponse: HsFreeCloudResponse? = null


    init {
        mDeviceList.addAll(deviceList)
        // 12dp is converted to pixels once here, so the bind code does not have to recompute it on
        // every call.
        mPreviewImageContainerRadius = ScreenUtil.convertDp2Px(mContext, 12f).toFloat()
    }

    /**
     * Only stores the value. Cards show the change after a full rebind, or after notifyItemChanged
     * with an HsFreeCloudResponse payload, which rereads this field.
     */
    fun setFreeCloudServiceInfo(hsFreeCloudResponse: HsFreeCloudResponse?) {
        mHsFreeCloudResponse = hsFreeCloudResponse
    }

    /**
     * The diff must be calculated while mDeviceList still holds the old items, because its
     * callbacks read that list. For this reason the list is cleared and refilled only after
     * calculateDiff returns.
     */
    fun updateData(newDataList: List<LongSeDevice>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return mDeviceList.size
            }

            override fun getNewListSize(): Int {
                return newDataList.size
            }

            // Items count as the same when their deviceId matches, so a device that keeps its id
            // but moves in the list is animated as a move.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldBean = mDeviceList[oldItemPosition]
                val newBean = newDataList[newItemPosition]
                return oldBean.deviceId == newBean.deviceId
            }

            // Only the fields compared here can cause a rebind. A change to any other field alone,
            // such as status_time, is_master, isShare or isUpgrading, leaves the card as it is.
            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int,
            ): Boolean {
                val oldBean = mDeviceList[oldItemPosition]
                val newBean = newDataList[newItemPosition]
                return oldBean.deviceId == newBean.deviceId &&
                        oldBean.isOnLine == newBean.isOnLine &&
                        oldBean.sleeping() == newBean.sleeping()&&
                        oldBean.deviceNickName == newBean.deviceNickName &&
                        oldBean.isOpenVip == newBean.isOpenVip&&
                        oldBean.version_info?.upgrade_status == newBean.version_info?.upgrade_status &&
                        oldBean.version_info?.need_force_upgrade == newBean.version_info?.need_force_upgrade &&
                        oldBean.deviceList.size == newBean.deviceList.size &&
                        oldBean.shadow?.surveillanceSetup?.armingEnable == newBean.shadow?.surveillanceSetup?.armingEnable
            }
        })
        // 更新列表并分发更新
        mDeviceList.clear()
        // The adapter holds its own copy of the new items, so later changes to newDataList do not
        // affect it.
        mDeviceList.addAll(newDataList)
        // getChangePayload is not overridden, so each changed item gets a bind with no payload and
        // goes through the full onBindViewHolder.
        diffResult.dispatchUpdatesTo(this)
    }


    //更新某个位置的设备数据
    fun updatePosition(position: Int) {
        // Sends no payload, so the card at this position is bound in full again from mDeviceList.
        notifyItemChanged(position)
    }

    /**
     * Searches for the first device with a matching deviceId and stops there. If no device
     * matches, nothing happens. The arming value is written into the stored device first, so a
     * later full bind shows the same state as the partial update. If shadow or surveillanceSetup
     * is null, that write is skipped but the notification is still sent.
     */
    fun update(homeDeviceRefreshData: HomeDeviceRefreshData){
          for(index in 0 until  mDeviceList.size ){
              val it = mDeviceList[index];
              if(it.deviceId == homeDeviceRefreshData.deviceId){
                  it.shadow?.surveillanceSetup?.armingEnable = homeDeviceRefreshData.defendingStatus;
                  // Passing the refresh data as the payload sends this change to the partial bind,
                  // which redraws only the arming icon.
                  notifyItemChanged(index,homeDeviceRefreshData);
                  break
              }
          }
    }




    /**
     * This is the only way card taps leave the adapter. If no listener is set, taps do nothing.
     */
    fun setFunctionIconClickListener(functionIconClickListener: (Int, LongSeDevice, Int) -> Unit){
        this.mFunctionIconClickListener = functionIconClickListener
    }

    /**
     * Call notifyDataSetChanged or a similar method afterwards, because cards already bound keep
     * the old layout until they are bound again.
     */
    fun setBigMode(bigMode: Boolean){
        this.mBigMode = bigMode
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HomeDeviceListViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return HomeDeviceListViewHolder(
            ItemHomeDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Partial bind. When there is no payload, super forwards to the full two-argument bind. Only
     * the first payload is examined, and a payload of any other type does nothing.
     */
    override fun onBindViewHolder(holder: HomeDeviceListViewHolder, position: Int, payloads: MutableList<Any>) {
        LogUtils.d(javaClass.simpleName + "onBindViewHolder with payloads position:" + position)
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val itemHomeDeviceBinding = holder.itemHomeDeviceBinding
        // 基于上述信息，进行UI的局部更新
        val payload = payloads[0]
        when(payload){
            is HomeDeviceRefreshData ->{
                // Returns before touching anything else, so the rest of the card keeps its current
                // state.
                setDefendingStatus(itemHomeDeviceBinding,payload.defendingStatus);
                return
            }
            is HsUnReadMessageResult ->{
                // The message icon switches between its normal image and its new-message image to
                // match the unread result.
                if (payload.haveNewMessage()){
                    itemHomeDeviceBinding.iconMessage.setImageResource(R.drawable.ic_message_income)
                }else {
                    itemHomeDeviceBinding.iconMessage.setImageResource(R.drawable.ic_message)
                }
                return
            }
            is HsFreeCloudResponse -> {//免费开启全彩录像服务信息
                // The stored mHsFreeCloudResponse is read, not the payload object itself, and the
                // device is looked up by the holder's current binding position.
                setCloudServiceIconStatus(holder,mDeviceList[holder.bindingAdapterPosition])
            }
        }
    }


    /**
     * The ivDefend icon is always made visible. A type of 1 shows the armed icon, 0 shows the
     * disarmed icon, and any other value, null included, shows a rotating icon that marks the
     * change as pending. For example, a tap passes -1 and the icon spins until update() delivers a
     * 1 or a 0.
     */
    private fun setDefendingStatus(binding: ItemHomeDeviceBinding,type: Int?){
         binding.ivDefend.visibility = View.VISIBLE;
         when(type){
             1 ->{//启用
                 // A pending rotation has to be stopped before the static icon is set, or the
                 // armed or disarmed image would keep spinning.
                 binding.ivDefend.animation?.cancel()
                 binding.ivDefend.clearAnimation();
                 binding.ivDefend.setImageResource(com.hs.main.R.drawable.ic_arming_checked)
             }
             0 ->{//撤防
                 binding.ivDefend.animation?.cancel()
                 binding.ivDefend.clearAnimation();
                 binding.ivDefend.setImageResource(com.hs.main.R.drawable.ic_arming_unchecked)
             }
             else ->{// 布防中...
                 binding.ivDefend.setImageResource(com.hs.main.R.mipmap.home_arming)
                 // A new rotation animation is loaded and started each time this branch runs.
                 val operatingAnim: Animation = AnimationUtils.loadAnimation(binding.ivDefend.context,
                     com.hs.main.R.anim.rotation_360)
                 binding.ivDefend.startAnimation(operatingAnim);
             }
         }
    }

    /**
     * Full bind. The device is looked up by bindingAdapterPosition, not by the position argument.
     * currentPosition is captured here and used later by the wake button.
     */
    override fun onBindViewHolder(holder: HomeDeviceListViewHolder, position: Int) {
        LogUtils.d(javaClass.simpleName + "onBindViewHolder without payloads position:" + position)
        val currentPosition = holder.bindingAdapterPosition
        val deviceBean = mDeviceList[currentPosition]
        val itemHomeDeviceBinding = holder.itemHomeDeviceBinding
        // Sets the preview height before the rest of the card is filled in.
        resizeWidth(deviceBean,itemHomeDeviceBinding.previewIvContainer)
        if(this.mBigMode){
            itemHomeDeviceBinding.deviceIcon.visibility = View.VISIBLE
            itemHomeDeviceBinding.deviceIcon.setDeviceIcon(deviceBean.uniqueId)
        }else{
            itemHomeDeviceBinding.deviceIcon.visibility = View.GONE
        }
        itemHomeDeviceBinding.deviceName.text = deviceBean.deviceNickName
        val nameLayoutParams = itemHomeDeviceBinding.deviceName.layoutParams
        // Only ConstraintLayout parameters are adjusted. With any other type, the name keeps its
        // earlier constraint, height and text size.
        if(nameLayoutParams is ConstraintLayout.LayoutParams){
            if(this.mBigMode){
                // In the large mode the name ends at the status dot. In the compact mode it ends
                // at ivMore, which is visible only in that mode.
                nameLayoutParams.endToStart = R.id.deviceStatusDot
                nameLayoutParams.height = mContext.resources.getDimensionPixelSize(com.hs.main.R.dimen.dp_42)
                itemHomeDeviceBinding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(com.hs.main.R.dimen.hs_common_text_size_form_title))
            }else {
                nameLayoutParams.endToStart = R.id.ivMore
                nameLayoutParams.height = mContext.resources.getDimensionPixelSize(com.hs.main.R.dimen.dp_30)
                itemHomeDeviceBinding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(com.hs.main.R.dimen.hs_common_text_size_sub_des))
            }
        }

        // Nvr阵列机设备
        if (deviceBean.isNvr|| deviceBean.isHub) {
            // For NVR and hub devices, shows how many child devices there are, followed by the
            // localized label.
            itemHomeDeviceBinding.cameraAmountTv.visibility = View.VISIBLE
            itemHomeDeviceBinding.cameraAmountTv.text = "${deviceBean.deviceList?.size} ${itemHomeDeviceBinding.cameraAmountTv.context!!.getString(com.hs.http.R.string.hs_camera_amount_holder)}"
        } else {
            itemHomeDeviceBinding.cameraAmountTv.visibility = View.GONE
        }

        // The signal, battery and network indicators are drawn only for online devices in the
        // large mode. The helper methods set these views for such devices, and in every other case
        // all three are hidden.
        if(this.mBigMode && deviceBean.isOnLine){
            //4g信号强度
            device4GSignal(itemHomeDeviceBinding.ivSignal4G,deviceBean)
             //电池电量
            deviceBatteryCapacity(itemHomeDeviceBinding.batteryIcon,deviceBean)
            //显示wifi/4g
            currentNetworkStatus(itemHomeDeviceBinding.ivCurrentNetworkStatus,deviceBean)
        }else{
            itemHomeDeviceBinding.ivCurrentNetworkStatus.visibility = View.GONE
            //4g信号强度
            itemHomeDeviceBinding.ivSignal4G.visibility = View.GONE
            //电池电量
            itemHomeDeviceBinding.batteryIcon.visibility = View.GONE
        }

        if(this.mBigMode){
            // The more button replaces the option bar in the compact mode.
            itemHomeDeviceBinding.ivMore.visibility = View.GONE
        }else {
            itemHomeDeviceBinding.ivMore.visibility = View.VISIBLE
        }

        // 设备状态
        if (!deviceBean.isOnLine) {
            itemHomeDeviceBinding.deviceStatus.visibility = View.VISIBLE
            itemHomeDeviceBinding.deviceStatusDot.visibility = View.VISIBLE
            itemHomeDeviceBinding.deviceStatus.text = mContext.getString(com.hs.main.R.string.offline)
            itemHomeDeviceBinding.deviceStatus.setTextColor(mContext.resources.getColor(com.hs.main.R.color.hs_common_text_disable))
            itemHomeDeviceBinding.deviceStatusDot.setBackgroundResource(com.hs.main.R.drawable.circle_deep_gray_color)
        } else {
            itemHomeDeviceBinding.deviceStatus.visibility = View.GONE
            itemHomeDeviceBinding.deviceStatusDot.visibility = View.GONE
        }

        //中间提示信息文本实现
        itemHomeDeviceBinding.centerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,if(this.mBigMode) 12f else 10F)
        // The centre text uses this priority: upgrading, then offline, then forced upgrade, then
        // sleeping, then hub, then everything else. The wake button, the sleep icon and the
        // preview below follow the same order. For example, an offline device that also reports
        // sleeping shows the offline text.
        when {
            deviceBean.isUpgrading -> { //升级中
                itemHomeDeviceBinding.centerTv.visibility = View.VISIBLE
                itemHomeDeviceBinding.centerTv.text = mContext.getString(com.hs.http.R.string.is_upgrading)
            }

            !deviceBean.isOnLine -> { //离线
                if(this.mBigMode)
                {
                    // status_time is multiplied by 1000 because SimpleDateFormat takes
                    // milliseconds. A value of 60 becomes 60000 ms. If status_time is null, the
                    // text is empty.
                    itemHomeDeviceBinding.centerTv.text = deviceBean.status_time?.let {
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        mContext.getString(com.hs.http.R.string.hs_device_offline_time) + ": " + format.format(it * 1000L)
                    } ?: ""
                }else{
                    // The compact mode shows a fixed short message instead of the time the device
                    // went offline.
                    itemHomeDeviceBinding.centerTv.text = mContext.getString(com.hs.http.R.string.hs_ims_err_geturl_fail)
                }
                itemHomeDeviceBinding.centerTv.visibility = View.VISIBLE
            }

            // Both conditions must hold. A forced-upgrade flag without a newer version available
            // falls through to the branches below.
            deviceBean.needForceUpgrade() && deviceBean.hasNewDeviceVersion() -> { //强制升级
                itemHomeDeviceBinding.centerTv.visibility = View.VISIBLE
                itemHomeDeviceBinding.centerTv.text =  mContext.getString(if(this.mBigMode)  com.hs.http.R.string.hs_force_upgrade_tips else com.hs.http.R.string.hs_important_upgrade)
            }

            deviceBean.sleeping() -> { //休眠
                itemHomeDeviceBinding.centerTv.visibility = View.VISIBLE
                itemHomeDeviceBinding.centerTv.text = mContext.getString(com.hs.http.R.string.addx_camera_sleep)
            }

            deviceBean.isHub -> { //中控
                // This branch checks device_list. The sleep icon and the preview below check
                // deviceList.
                if (deviceBean.device_list.isNullOrEmpty()) {
                    itemHomeDeviceBinding.centerTv.text = mContext.getString(com.hs.http.R.string.hs_device_add_device)
                    itemHomeDeviceBinding.centerTv.visibility = View.VISIBLE
                } else {
                    itemHomeDeviceBinding.centerTv.text = ""
                    itemHomeDeviceBinding.centerTv.visibility = View.GONE
                }
            }

            else ->{ //其他情况
                itemHomeDeviceBinding.centerTv.text = ""
                itemHomeDeviceBinding.centerTv.visibility = View.GONE
            }
        }

        // The help text is hidden on every full bind, but its click listener is still attached
        // below.
        itemHomeDeviceBinding.tvHelp.visibility = View.GONE

        //唤醒按钮实现
        when {
            // The wake button is shown only for a sleeping device that is online, is not upgrading
            // and is not waiting for a forced upgrade.
            deviceBean.isUpgrading -> {//升级中
                itemHomeDeviceBinding.wakeupBtn.visibility = View.GONE
            }

            !deviceBean.isOnLine -> {//离线状态
                itemHomeDeviceBinding.wakeupBtn.visibility = View.GONE
            }

            deviceBean.needForceUpgrade() && deviceBean.hasNewDeviceVersion() -> { //强制升级
                itemHomeDeviceBinding.wakeupBtn.visibility = View.GONE
            }

            deviceBean.sleeping() -> {//休眠状态
                itemHomeDeviceBinding.wakeupBtn.visibility = View.VISIBLE
                itemHomeDeviceBinding.wakeupBtn.setOnClickListener {
                    // Unlike the other listeners, this one uses the device and position captured
                    // at bind time. It does not reread bindingAdapterPosition when tapped.
                    mFunctionIconClickListener?.invoke(R.id.wakeupBtn,deviceBean,currentPosition)
                }
            }

            else ->{ //其他状态
                itemHomeDeviceBinding.wakeupBtn.visibility = View.GONE
            }
        }

        //休眠图标实现
        when {
            deviceBean.isUpgrading -> { //升级中 无
                itemHomeDeviceBinding.sleepImageView.visibility = View.GONE
            }

            !deviceBean.isOnLine -> { //离线状态 无
                itemHomeDeviceBinding.sleepImageView.visibility = View.GONE
            }

            deviceBean.needForceUpgrade() && deviceBean.hasNewDeviceVersion() -> { //强制升级 无
                itemHomeDeviceBinding.sleepImageView.visibility = View.GONE
            }

            deviceBean.sleeping() -> {//休眠
                itemHomeDeviceBinding.sleepImageView.visibility = View.VISIBLE
                itemHomeDeviceBinding.sleepImageView.setImageResource(com.hs.main.R.mipmap.icon_device_sleeping)
                // An empty listener makes the icon clickable, so taps on it are consumed by the
                // icon instead of reaching the views beneath.
                itemHomeDeviceBinding.sleepImageView.setOnClickListener {  }
            }

            // A hub with no child devices shows an add-device image in place of the sleep icon.
            deviceBean.isHub -> { //中控设备
                if (deviceBean.deviceList.isNullOrEmpty()) {
                    itemHomeDeviceBinding.sleepImageView.visibility = View.VISIBLE
                    itemHomeDeviceBinding.sleepImageView.setImageResource(com.hs.main.R.drawable.ic_home_add_device)
                } else {
                    itemHomeDeviceBinding.sleepImageView.visibility = View.GONE
                }
            }

            else ->{ //其他
                itemHomeDeviceBinding.sleepImageView.visibility = View.GONE
            }
        }

        //预览图片实现
        when {
            deviceBean.isUpgrading ->  //升级中
            {
                // The arming rotation is cleared and the icon hidden, and the preview shows a
                // plain black background with no image while the upgrade runs.
                itemHomeDeviceBinding.ivDefend.clearAnimation()
                itemHomeDeviceBinding.ivDefend.visibility = View.GONE
                itemHomeDeviceBinding.devicePreview.setImageResource(0)
                itemHomeDeviceBinding.devicePreview.setBackgroundResource(com.hs.main.R.color.black)
            }

            !deviceBean.isOnLine -> { //离线
                itemHomeDeviceBinding.devicePreview.setImageResource(com.hs.main.R.mipmap.offline_bg_big)
                // Offline devices hide the arming icon without clearing its animation.
                itemHomeDeviceBinding.ivDefend.visibility = View.GONE;
            }
            else ->{
                // When armingEnable is present, its value drives the arming icon. When it is null,
                // the icon is hidden and any rotation is stopped.
                deviceBean.shadow?.surveillanceSetup?.armingEnable?.let {
                    setDefendingStatus(itemHomeDeviceBinding,it);
                } ?: run {
                    itemHomeDeviceBinding.ivDefend.clearAnimation()
                    itemHomeDeviceBinding.ivDefend.visibility = View.GONE
                }
                if (deviceBean.needForceUpgrade() && deviceBean.hasNewDeviceVersion())
                { //强制升级
                    itemHomeDeviceBinding.devicePreview.setImageResource(0)
                    itemHomeDeviceBinding.devicePreview.setBackgroundResource(com.hs.main.R.color.black)
                } else{
                    if (deviceBean.isHub && (deviceBean.deviceList.isNullOrEmpty())){
                        //如果是中控没有子设备
                        itemHomeDeviceBinding.devicePreview.setImageResource(com.hs.main.R.mipmap.offline_bg_big)
                    }else{
                        // The preview file is looked up in two places. It is first taken from the
                        // path given by FileUtils. If that file does not exist, the path stored in
                        // SPUtils under "/hsiot/deviceImg/" plus uniqueId is used instead.
                        var file = File(FileUtils.getDevicePreviewImageFileFullPath(deviceBean.uniqueId))
                        .let {
                            if (!it.exists())
                            {
                                File(SPUtils.getInstance(HSApplication.getInstance()).getString("/hsiot/deviceImg/" + deviceBean.uniqueId,""))
                            }else{
                                it
                            }
                        }

                        if(file.exists())
                        {
                            // Disk caching is turned off, so a snapshot rewritten at the same path
                            // is decoded again instead of being served from Glide's disk cache.
                            GlideUtil.loadImage(mContext,file,R.mipmap.image_device_preview_default, R.mipmap.image_device_preview_default, DiskCacheStrategy.NONE,true,itemHomeDeviceBinding.devicePreview)
                        }else if (deviceBean.sleeping()) {  //休眠
                            itemHomeDeviceBinding.devicePreview.setImageResource(com.hs.main.R.mipmap.offline_bg_big)
                        }else
                        {
                            itemHomeDeviceBinding.devicePreview.setImageResource(R.drawable.full_color_on)
                        }
                    }
                }
            }
        }

        if(this.mBigMode){
            // The large mode gives the preview rounded corners and side margins. The compact mode
            // below sets a square edge and no margins.
            itemHomeDeviceBinding.previewIvContainer.radius = mPreviewImageContainerRadius
            (itemHomeDeviceBinding.previewIvContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                val margin = mContext.resources.getDimensionPixelSize(com.hs.main.R.dimen.hs_common_margin_screen_horizontal)
                setMargins(margin, 0, margin, 0)
                itemHomeDeviceBinding.previewIvContainer.layoutParams = this
            }
        }else {
            itemHomeDeviceBinding.previewIvContainer.radius = 0F
            (itemHomeDeviceBinding.previewIvContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, 0, 0, 0)
                itemHomeDeviceBinding.previewIvContainer.layoutParams = this
            }
        }

        if(this.mBigMode){
            itemHomeDeviceBinding.optContainer.visibility = View.VISIBLE

            // The setting icon shows the new-version badge only for online devices that are not
            // shared and have a newer version available.
            if (deviceBean.isOnLine && deviceBean.hasNewDeviceVersion() && !deviceBean.isShare) {
                itemHomeDeviceBinding.iconSetting.setImageResource(com.hs.main.R.drawable.ic_setting_stroke_has_new_version)
            } else {
                itemHomeDeviceBinding.iconSetting.setImageResource(com.hs.main.R.drawable.ic_setting_stroke)
            }

            // The share icon is shown only when is_master is 1.
            if (deviceBean.is_master == 1) {
                itemHomeDeviceBinding.iconShare.visibility = View.VISIBLE
            } else {
                itemHomeDeviceBinding.iconShare.visibility = View.GONE
            }

            // The unread state is read from the process-wide DeviceCaches map on a full bind. An
            // HsUnReadMessageResult payload updates the icon later without a full rebind.
            val hsUnReadMessageResult = DeviceCaches.getInstance().mUnReadMessageCacheMap[deviceBean.deviceId]
            if (hsUnReadMessageResult?.haveNewMessage() == true){
                itemHomeDeviceBinding.iconMessage.setImageResource(R.drawable.ic_message_income)
            }else {
                itemHomeDeviceBinding.iconMessage.setImageResource(R.drawable.ic_message)
            }
            setCloudServiceIconStatus(holder,deviceBean)
            itemHomeDeviceBinding.cloudServiceContainer.setOnClickListener {
                // NO_POSITION means the item is being removed or is not yet laid out. In that case
                // the tap is ignored rather than indexing mDeviceList with -1.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mFunctionIconClickListener?.invoke(R.id.iconCloud,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
            }
        }else{
            itemHomeDeviceBinding.optContainer.visibility = View.GONE
        }



        // These listeners are attached in both modes. Each one rereads the position when tapped,
        // so it reports the device that is there at that moment.
        itemHomeDeviceBinding.iconMessage.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mFunctionIconClickListener?.invoke(R.id.iconMessage,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
        }
        itemHomeDeviceBinding.iconSetting.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mFunctionIconClickListener?.invoke(R.id.iconSetting,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
        }
        itemHomeDeviceBinding.iconShare.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mFunctionIconClickListener?.invoke(R.id.iconShare,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
        }
        itemHomeDeviceBinding.previewIvContainer.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mFunctionIconClickListener?.invoke(R.id.previewIvContainer,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
        }
        itemHomeDeviceBinding.ivMore.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mFunctionIconClickListener?.invoke(R.id.ivMore,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
        }
        itemHomeDeviceBinding.tvHelp.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mFunctionIconClickListener?.invoke(R.id.tvHelp,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
        }

        itemHomeDeviceBinding.ivDefend.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mFunctionIconClickListener?.invoke(R.id.ivDefend,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
            // The pending rotation starts right after the listener is called. It runs until
            // update() delivers a status of 1 or 0, or until a full bind sets the icon again.
            setDefendingStatus(itemHomeDeviceBinding,-1);
        }
    }

    /**
     * The cloud area is hidden for shared, hub and NVR devices. For the other devices, a
     * subscription shows the active icon. Without one, the free tag appears only if the
     * subscription has not expired and the shared free-cloud result is true. For example,
     * isOpenVip false, isOpenVipOutDate false and result true make the tag visible.
     */
    private fun setCloudServiceIconStatus(holder: HomeDeviceListViewHolder,deviceBean: LongSeDevice){
        // 云录像图标的状态
        val itemHomeDeviceBinding = holder.itemHomeDeviceBinding
        if(
            deviceBean.isShare ||
            deviceBean.isHub  ||
            deviceBean.isNvr
        ){ itemHomeDeviceBinding.cloudServiceContainer.visibility = View.GONE }
        else
        {
            itemHomeDeviceBinding.cloudServiceContainer.visibility = View.VISIBLE
            //云录像功能的一些状态判断及针对图标的设置
            if (deviceBean.isOpenVip) {//找到已经开通的
                itemHomeDeviceBinding.tvFree.visibility = View.GONE
                itemHomeDeviceBinding.iconCloud.setImageResource(com.hs.main.R.drawable.ic_cloud_line_actived)
            } else {
                //没有开通
                itemHomeDeviceBinding.iconCloud.setImageResource(com.hs.main.R.drawable.ic_cloud_line_not_actived)
                //没有开通的设备
                if (deviceBean.isOpenVipOutDate) {
                    //过期什么都不显示
                    itemHomeDeviceBinding.tvFree.visibility = View.GONE
                } else {
                    //没有过期,在判断是否存在有免费开启的套餐
                    if(mHsFreeCloudResponse?.result == true) {
                        itemHomeDeviceBinding.tvFree.visibility = View.VISIBLE
                    }
                    else {
                        itemHomeDeviceBinding.tvFree.visibility = View.GONE
                    }
                }
            }

            // The icon and its container both report R.id.iconCloud, so taps on either one reach
            // the listener the same way.
            itemHomeDeviceBinding.iconCloud.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mFunctionIconClickListener?.invoke(R.id.iconCloud,mDeviceList[holder.bindingAdapterPosition],holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Despite its name, this method sets the height of the preview container to a 16:9 ratio of
     * the available width. For example, with a screen width of 1080 and a margin of 48, the large
     * mode gives (1080 - 96) * 9 / 16 = 553 and the compact mode gives (540 - 96) * 9 / 16 = 249,
     * since integer division drops the fraction.
     */
    private fun resizeWidth(deviceBean: LongSeDevice, rootView: View)
    {
        val layoutParams = rootView.layoutParams
        // 根据是否是大模式，以及宽高比的不同，有不同的处理逻辑
        val height: Int = if(this.mBigMode) {
            if (deviceBean.isHub && deviceBean.deviceList.isNullOrEmpty()) {
                // A hub with no child devices gets a fixed 120sp height, converted to pixels,
                // instead of the 16:9 height.
                ScreenUtil.convertSp2px(BaseApplication.getInstance(), 120f)
            } else {
                (mScreenWidth - 2 * rootView.context.resources.getDimensionPixelSize(com.hs.main.R.dimen.hs_common_margin_screen_horizontal)) * 9 / 16
            }
        } else  (mScreenWidth / 2 - 2 * rootView.context.resources.getDimensionPixelSize(com.hs.main.R.dimen.hs_common_margin_screen_horizontal)) * 9 / 16

        layoutParams.height = height
        rootView.layoutParams = layoutParams
    }

    override fun getItemCount(): Int {
        return mDeviceList.size
    }

    /**
     * An inner class only so that its holders belong to this adapter. All of its state is the item
     * binding.
     */
    inner class HomeDeviceListViewHolder(val itemHomeDeviceBinding: ItemHomeDeviceBinding) :
        RecyclerView.ViewHolder(itemHomeDeviceBinding.root) {
    }

    /**
     * Returns the live internal list, not a copy. Changing it directly sends no notification, and
     * updateData later diffs against whatever the list then contains.
     */
    fun getData(): MutableList<LongSeDevice> {
        return mDeviceList
    }
}
