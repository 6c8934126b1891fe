/*
 * Holds one camera, recorder or channel record as the server describes it, and derives status,
 * capability and cloud-storage flags from those raw fields. It also implements IDevice, so the
 * player reads the channel, device type, serial, credentials and playback window from it. A child
 * (channel) device keeps only master_device_id and looks up its parent through DeviceCaches on
 * every call. That lookup drives its online state, owner, credentials and NVR checks, so the
 * results depend on what the cache holds at that moment. Playback, stream and selection state are
 * carried in fields marked with @Expose false in both directions; callers set them before the
 * player queries the hs methods. clone copies the child list deeply and everything else shallowly.
 */
package com.hs.smart.bean

import com.google.gson.annotations.Expose
import com.fenlenia.lsplat.hsplayer.IDevice
import com.fenlenia.lsplat.hsplayer.TVideoFile
import com.hs.smart.bean.device.CloudStorageInfo
import com.hs.smart.bean.device.config.RecordFileType
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.LoginHandler
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * Cloneable is used by clone below to copy the nested child devices along with this one.
 */
class LongSeDevice(

) : IDevice, Serializable, Cloneable {

    var device_model: String? = null

    var activate_status: Int? = null

    var is_support_bluetooth: Int? = null

    var status_time: Int? = null

    var shadow: LongSeDeviceShadow? = null

    fun setLocalPwd(localPwd: String) {
        this.local_pwd = localPwd
    }

    fun setLocalUser(localUser: String) {
        this.local_user = localUser
    }
    fun setDeviceModel(deviceModel: String) {
        this.device_model = deviceModel
    }

    var product_model: String? = null
    /**
     * Non-null view of product_model: reading gives an empty string when the raw field is null,
     * and writing stores straight into product_model.
     */
    var productModel: String
        get() = product_model?: ""
        set(value) {
            product_model = value
        }


    var status: Int? = null
    fun getDeviceStatus(): Int? {
        return status
    }

    var use_cloud_storage: Int? = null

    /**
     * An unset use_cloud_storage reads as 0 here, but the flag methods below compare the raw
     * nullable field, so null is not treated as 0 there.
     */
    fun getCloudStorageStatus(): Int {
        return use_cloud_storage ?: 0
    }

    fun setCloudStorageStatus(status: Int) {
        this.use_cloud_storage = status
    }

    fun setDeviceStatus(status: Int) {
        this.status = status
    }

    var cate_id: String? = null


    /**
     * Channel devices of a parent such as an NVR. setIPCList replaces the whole list, and clone
     * gives each copy its own cloned children.
     */
    var device_list: List<LongSeDevice> = mutableListOf()

    fun getDeviceList(): List<LongSeDevice> {
        return device_list
    }

    /**
     * The parent is resolved again on every call from DeviceCaches using master_device_id, so it
     * is null when there is no master id and also when the cache has no matching entry.
     */
    fun getParentDevice(): LongSeDevice? {
        return if (master_device_id.isNullOrEmpty()) {
            null
        } else {
            DeviceCaches.getInstance().getDeviceBeanByIotId(master_device_id)
        }
    }

    /**
     * Stores the parent's getDeviceId(), which is an empty string when the parent has no
     * device_id; isChildDevice then reports false for this device.
     */
    fun setParentDevice(longSeDevice: LongSeDevice) {
        master_device_id = longSeDevice.getDeviceId()
    }

    private var device_id: String? = null

    /**
     * Zero-based channel with -1 as the unset value; hsPlayerDeviceChannel adds one before handing
     * it to the player.
     */
    var channel: Int = -1
    fun getChannelNo(): Int {
        return channel
    }

    var dr_id: String? = null

    var client_device_id: String? = null

    private var iot_id: String? = null

    fun getDeviceId(): String {
        return device_id ?: ""
    }
    fun setDeviceId(deviceId: String) {
        device_id = deviceId
    }

    /**
     * Backed by iot_id; reads as an empty string when that is null.
     */
    val uniqueId: String
        get() = iot_id ?: ""

    fun isSameDevice(longSeDevice: LongSeDevice?): Boolean {
        // Matches on device_id plus channel. The other side goes through getDeviceId(), which
        // turns null into an empty string, so a device whose own device_id is null never matches.
        // A null argument gives false.
        if (device_id == longSeDevice?.getDeviceId() && longSeDevice != null && channel == longSeDevice.channel) {
            return true
        }
        return false
    }

    var device_owner: String? = null

    fun getDeviceOwner(): String {
        // Falls back only one level, to the parent's raw device_owner field, and then to an empty
        // string.
        return device_owner ?: getParentDevice()?.device_owner ?: ""
    }

    // 设备名称
    var device_name: String? = null
    var name: String? = null

    var capability: LongSeDeviceCapability? = null

    fun setDeviceName(deviceName: String) {
        name = deviceName
    }

    fun getDeviceNickName(): String {
        // A name set through setDeviceName takes priority over the server's device_name, then
        // device_id, then an empty string.
        return name ?: device_name ?: device_id ?: ""
    }


    var device_info_extend: HsDeviceInfoExtend? = null
    var master_capability: LongSeDeviceCapability? = null

    var master_status: Int? = null

    @Expose(serialize = false, deserialize = false)
    var master_device_id: String? = null

    fun getMasterId(): String? {
        return master_device_id
    }

    fun setMasterId(deviceId: String) {
        master_device_id = deviceId
    }

    fun isChildDevice(): Boolean {
        return !master_device_id.isNullOrEmpty()
    }

    /**
     * A child counts as online only when its cached parent is online (checked recursively) and its
     * own status is 1. A top-level device accepts status 1 or master_status 1. Example: a child
     * with status 1 under an offline or uncached parent gives false.
     */
    fun isOnLine(): Boolean {
        // 子设备
        if (isChildDevice()) {
            val parentDevice = getParentDevice()
            if (parentDevice != null && parentDevice.isOnLine()) {
                // 父设备在线
                return status == 1
            } else {
                // 父设备不在线
                return false
            }
        } else {
            if (status == 1 || master_status == 1) {
                return true
            }
            return false
        }
    }

    fun getDeviceImageUrl(): String? {
        return pictur_info?.small_icon
    }

    fun getDeviceBigImageUrl(): String? {
        return pictur_info?.icon
    }

    fun setDeviceBigImageUrl(url: String) {
        // Does nothing when pictur_info is null, so the URL is dropped silently.
        pictur_info?.icon = url
    }

    fun getBattery(): Int? {
        // The extended-info battery level is preferred over version_info. If both are missing the
        // result is 0, so the nullable return type never actually carries null.
        val battery_level = device_info_extend?.battery_level ?: version_info?.battery_level
        return battery_level?: 0
    }

    var pictur_info: LongSeDevicePictureUrl? = null
    var is_master: Int? = null

    /**
     * A top-level device is shared only when is_master is exactly 0, so null means not shared. A
     * child is shared unless its parent's is_master is 1, which includes the case where the parent
     * is not in the cache.
     */
    fun isShare(): Boolean {
        return if (master_device_id.isNullOrEmpty()) {
            is_master == 0
        } else {
            getParentDevice()?.is_master != 1
        }

    }

    /**
     * When capability is present it decides on its own; master_capability is consulted only when
     * capability is null. Either way, both hibernateSupport and hibernateStatus must be 1.
     */
    fun sleeping(): Boolean {
        if (capability != null) {
            val deviceSupportHibernate = capability?.hibernateSupport == 1
            if (deviceSupportHibernate) {
                val deviceAtHibernate = capability?.hibernateStatus == 1
                if (deviceAtHibernate) {
                    return true
                }
            }
            return false
        }
        val childDeviceSupportHibernate = master_capability?.hibernateSupport == 1
        if (childDeviceSupportHibernate) {
            val childDeviceAtHibernate = master_capability?.hibernateStatus == 1
            if (childDeviceAtHibernate) {
                return true
            }
        }
        return false
    }

    /**
     * The cloud flags below combine this gate with use_cloud_storage. Example:
     * can_use_cloud_storage 1 with use_cloud_storage 2 makes isOpenVip, isOpenVipOutDate and
     * isShowAdvs true and hasFreeCloudService false. neverOpenVip ignores the gate entirely.
     */
    var can_use_cloud_storage: Int? = null

    fun canUseCloudStorage(): Boolean {
        return can_use_cloud_storage == 1
    }

    fun isOpenVip(): Boolean {
        return can_use_cloud_storage == 1 && use_cloud_storage != 0
    }

    fun isOpenVipOutDate(): Boolean {
        return can_use_cloud_storage == 1 && use_cloud_storage == 2
    }

    fun hasFreeCloudService(): Boolean {
        return can_use_cloud_storage == 1 && use_cloud_storage == 0
    }

    fun neverOpenVip(): Boolean {
        return use_cloud_storage == 0
    }

    fun isShowAdvs(): Boolean {
        return can_use_cloud_storage == 1 && use_cloud_storage != 1
    }

    fun isNvr(): Boolean {
        // Case-insensitive substring match on the model, using Locale.ROOT so that locale-specific
        // lowercasing cannot change the result; a null model gives false. isHub and isNormalIPC
        // follow the same pattern.
        return device_model?.toLowerCase(Locale.ROOT)?.contains("nvr") == true
    }

    fun isHub(): Boolean {
        return device_model?.toLowerCase(Locale.ROOT)?.contains("hub") == true
    }

    fun isNvrIPC(): Boolean {
        // Checks the parent's model, so it is false whenever the parent is missing from
        // DeviceCaches.
        return getParentDevice()?.device_model?.toLowerCase(Locale.ROOT)?.contains("nvr") == true
    }

    fun isHubIpc(): Boolean {
        return getParentDevice()?.device_model?.toLowerCase(Locale.ROOT)?.contains("hub") == true
    }

    /**
     * Same test as isChildDevice: any non-empty master_device_id.
     */
    fun isChannel(): Boolean {
        return master_device_id.isNullOrEmpty().not()
    }

    fun isNormalIPC(): Boolean {
        return device_model?.toLowerCase(Locale.ROOT)?.contains("ipc") == true
    }

    fun hasNewDeviceVersion(): Boolean {
        return version_info?.upgrade_status == 1
    }

    fun isBatteryDevice(): Boolean {
        return device_info_extend?.is_battery_powered == 1
    }

    fun isCharging() : Boolean {
        return false
    }

    /**
     * Returns 1 only when the parent is battery powered; this device's own battery flag is not
     * consulted.
     */
    fun lowPowerStatus(): Int {
        val parentDevice = getParentDevice()
        if (parentDevice != null && parentDevice.isBatteryDevice()) {
            return 1
        }
        return 0
    }

    /**
     * With the default channel of -1 the player receives 0.
     */
    override fun hsPlayerDeviceChannel(): Int {
        return channel + 1 // 实际是从1开始算的
    }

    /**
     * The checks run in order: an NVR or any child device returns 3 before the battery check;
     * otherwise a battery device returns 32 and everything else returns 1.
     */
    override fun hsPlayerDeviceType(): Int {
        if (isNvr()) {
            return 3
        }
        if (master_device_id.isNullOrEmpty().not()) {
            return 3
        }
        return if (isBatteryDevice()) {
            32
        } else {
            1
        }
    }

    override fun hsPlayerDeviceIP(): String {
        return ""
    }

    /**
     * A child reports its master id so the player addresses the parent. The elvis operator only
     * falls back on null, so an empty master id is returned as it is. hsPlayerDevicePlatformId
     * follows the same rule.
     */
    override fun hsPlayerDeviceSerialNumber(): String? {
        return master_device_id ?: device_id
    }

    override fun hsPlayerDevicePlatformId(): String? {
        return master_device_id ?: device_id
    }

    @Expose(serialize = false, deserialize = false)
    private var mSelected = false
    fun setSelected(isSelected: Boolean) {
        mSelected = isSelected
    }

    fun getSelected(): Boolean {
        return mSelected
    }

    // Kotlin callers read these getters in property form
    val channelNo @JvmName("channelNoValue") get() = getChannelNo()
    /**
     * Each accessor gets a JvmName because the default JVM names would clash with the explicit
     * getter and setter functions of the same signature. Assigning null to masterId stores an
     * empty string, which isChildDevice treats as not a child.
     */
    var deviceId @JvmName("deviceIdValue") get() = getDeviceId()
        @JvmName("deviceIdAssign") set(value) = setDeviceId(value)
    val deviceNickName @JvmName("deviceNickNameValue") get() = getDeviceNickName()
    var masterId @JvmName("masterIdValue") get() = getMasterId()
        @JvmName("masterIdAssign") set(value) = setMasterId(value ?: "")
    val deviceImageUrl @JvmName("deviceImageUrlValue") get() = getDeviceImageUrl()
    val deviceBigImageUrl @JvmName("deviceBigImageUrlValue") get() = getDeviceBigImageUrl()
    val battery @JvmName("batteryValue") get() = getBattery()
    var selected @JvmName("selectedValue") get() = getSelected()
        @JvmName("selectedAssign") set(value) = setSelected(value)
    val device4gSignal @JvmName("device4gSignalValue") get() = getDevice4gSignal()
    val deviceNewFirmVersionShort @JvmName("deviceNewFirmVersionShortValue") get() = getDeviceNewFirmVersionShort()
    val isOnLine @JvmName("isOnLineValue") get() = isOnLine()
    val isShare @JvmName("isShareValue") get() = isShare()
    val isHub @JvmName("isHubValue") get() = isHub()
    val isNvr @JvmName("isNvrValue") get() = isNvr()
    val isNvrIPC @JvmName("isNvrIPCValue") get() = isNvrIPC()
    val isHubIpc @JvmName("isHubIpcValue") get() = isHubIpc()
    val isChannel @JvmName("isChannelValue") get() = isChannel()
    val isBatteryDevice @JvmName("isBatteryDeviceValue") get() = isBatteryDevice()
    val isUpgrading @JvmName("isUpgradingValue") get() = isUpgrading()
    val isOpenVip @JvmName("isOpenVipValue") get() = isOpenVip()
    val isOpenVipOutDate @JvmName("isOpenVipOutDateValue") get() = isOpenVipOutDate()
    val deviceList @JvmName("deviceListValue") get() = getDeviceList()

    /**
     * Credentials are only given for an NVR or its channels, with the parent's local_user taking
     * priority. The local_user getter also prefers the parent, so both paths end at the nearest
     * non-null value up the chain.
     */
    override fun hsPlayerDeviceAccount(): String {
        if (!isNvr() && !isNvrIPC()) {
            return ""
        }
        val username = getParentDevice()?.local_user
        if (username != null) {
            return username
        }
        return local_user ?: ""
    }

    override fun hsPlayerDevicePassword(): String {
        if (!isNvr() && !isNvrIPC()) {
            return ""
        }
        val password = getParentDevice()?.local_pwd
        if (password != null) {
            return password
        }
        return local_pwd ?: ""
    }

    override fun hsPlayerDevicePlatform(): Int {
        return 1
    }

    override fun hsPlayLens(): Int {
        return 0
    }

    override fun hsPlayerDevicePort(): Int {
        return 0
    }
    override fun hsPlayerPlaybackFileType(): Int {
        // Order of choice: the type set through setPlaybackType, then the capability
        // recording-type mask, then 4.
        val fileType = mPlaybackType ?: capability?.supportedRecordingTypes ?: 4
        LogUtils.d("hsPlayerPlaybackFileType(): $fileType")
        return fileType
    }

    @Expose(serialize = false, deserialize = false) // 排除序列化和反序列化
    private var mPlaybackType: Int? = null

    fun setPlaybackType(fileType: Int) {
        mPlaybackType = fileType
    }

    override fun hsPlayerStream(): Int {
        return mCurrentStream
    }

    @Expose(serialize = false, deserialize = false) // 排除序列化和反序列化
    private var mCurrentStream = 1

    // 当前正在播放的码流
    fun setCurrentStream(stream: Int) {
        mCurrentStream = stream
        LogUtils.d("${getDeviceNickName()} setCurrentStream($stream: Int)")
    }

    @Expose(serialize = false, deserialize = false) // 排除序列化和反序列化
    private var mPendingStream = -1
    fun setPendingStream(stream: Int) {
        mPendingStream = stream
    }

    fun getPendingStream(): Int {
        return mPendingStream
    }

    @Expose(serialize = false, deserialize = false) // 排除序列化和反序列化
    private var mPlaybackStartTime = 0L

    fun setHSPlaybackStartTime(startTime: Long) {
        this.mPlaybackStartTime = startTime
    }

    @Expose(serialize = false, deserialize = false) // 排除序列化和反序列化
    private var mPlaybackPlayTime = 0L

    fun setHSPlaybackPlayTime(playTime: Long) {
        this.mPlaybackPlayTime = playTime
    }


    override fun hsPlaybackPlayTime(): Long {
        return mPlaybackPlayTime
    }

    /**
     * When no start time was set, it becomes today's local midnight on first call. The value is
     * stored in the field, so later calls keep returning that same day even after the date
     * changes.
     */
    override fun hsPlaybackStartTime(): Long {
        if (mPlaybackStartTime == 0L) {
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            mPlaybackStartTime = cal.timeInMillis
        }

        return mPlaybackStartTime
    }

    override fun hsPlaybackEndTime(): Long {
        // Adds 86,399,000 ms to the stored start, so a midnight start ends at 23:59:59 of the same
        // day.
        return mPlaybackStartTime + 24 * 60 * 60 * 1000 - 1000
    }

    override fun hsPlaybackTimeZone(): Int {
        val cal = Calendar.getInstance(Locale.getDefault())

        // Zone offset plus daylight offset, both in ms, divided by 1000 gives seconds east of UTC;
        // for example, UTC+8 without DST yields 28800.
        val zone: Int = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET))
        return zone / 1000
    }

    override fun hsPlaybackEventId(): String {
        return ""
    }


    /**
     * Stream 0 is always listed, 1 is added when BDSupport is 1 and 2 when thirdStreamSupport is
     * 1. Both flags set gives [0, 1, 2]; a null capability gives [0].
     */
    fun getSupportStream(): List<Int> {
        return buildList {
            add(0)
            val bdSupport = capability?.BDSupport == 1
            if (bdSupport) {
                add(1)
            }
            val thirdStreamSupport = capability?.thirdStreamSupport == 1
            if (thirdStreamSupport) {
                add(2)
            }
        }
    }

    @Expose(serialize = false, deserialize = false) // 排除序列化和反序列化
    private var mCurrentRate = 1 // 录像回放播现在的速度 默认1倍速

    fun setRate(rate: Int) {
        mCurrentRate = rate
    }

    fun getRate(): Int {
        return mCurrentRate
    }

    /**
     * These checks read single bits of supportedRecordingTypes: 1, 2, 4, 8, 16 and 512. A mask of
     * 9 makes the move-detect and human-detect checks true. With a null capability every check
     * returns false.
     */
    fun supportMoveDetectRecord(): Boolean {
        val flag = capability?.supportedRecordingTypes ?: return false
        return flag and 1 == 1
    }

    fun supportTimePlanRecord(): Boolean {
        val flag = capability?.supportedRecordingTypes ?: return false
        return flag and 2 == 2
    }

    fun supportManualAlarmRecord(): Boolean {
        val flag = capability?.supportedRecordingTypes ?: return false
        return flag and 4 == 4
    }

    fun supportHumanDetectRecord(): Boolean {
        val flag = capability?.supportedRecordingTypes ?: return false
        return flag and 8 == 8
    }

    fun supportCarDetectRecord(): Boolean {
        val flag = capability?.supportedRecordingTypes ?: return false
        return flag and 16 == 16
    }

    fun supportPetDetectRecord(): Boolean {
        val flag = capability?.supportedRecordingTypes ?: return false
        return flag and 512 == 512
    }

    fun supportAlarmSound(): Boolean {
        return capability?.alarmSoundSupport == 1
    }

    fun supportWarmingLamp(): Boolean {
        return capability?.warningLampSupport == 1
    }

    fun supportInterCom(): Boolean {
        return capability?.intercomSupport == 1
    }

    fun supportHibernate(): Boolean {
        return capability?.hibernateSupport == 1
    }

    /**
     * Unlike the other capability checks, this one defaults to true when the capability or the
     * BDSupport flag is missing.
     */
    fun supportBD(): Boolean {
        return capability?.BDSupport?.let { it == 1 } ?: true
    }

    fun supportThirdStream(): Boolean {
        return capability?.thirdStreamSupport == 1
    }

    fun supportPTZSupport(): Boolean {
        return capability?.ptzSupport == 1
    }

    fun supportZoomControl(): Boolean {
        return capability?.zoomControlSupport == 1
    }

    fun supportFocusControl(): Boolean {
        return capability?.focusControlSupport == 1
    }

    fun supportManualAlarm(): Boolean {
        return capability?.manualAlarmSupport == 1
    }

    fun supportScreenFlipping(): Boolean {
        return capability?.screenFlippingSupport == 1
    }

    fun supportWhiteLight(): Boolean {
        return capability?.whiteLightSupport == 1
    }

    fun supportMovingTrack(): Boolean {
        return capability?.movingTrackSupport == 1
    }

    fun supportHumanoidTrack(): Boolean {
        return capability?.humanoidTrackSupport == 1
    }

    var share_permission: List<String>? = null

    /**
     * dev_type 8 is also one of the values isAov accepts.
     */
    fun supportZoomFocs(): Boolean {
        return device_info_extend?.dev_type == 8
    }

    /**
     * share_permission holds string codes, and contains needs an exact element match, so the code
     * must be its own list entry. A null list denies every permission.
     */
    fun hasPlayBackPermission(): Boolean {
        return share_permission?.contains("2") == true
    }

    fun hasAlarmMessagePermission(): Boolean {
        return share_permission?.contains("3") == true
    }

    fun hasIntercomPermission(): Boolean {
        return share_permission?.contains("5") == true
    }

    fun hasPtzPermission(): Boolean {
        return share_permission?.contains("6") == true
    }

    fun needForceUpgrade(): Boolean {
        return version_info?.need_force_upgrade == 1
    }

    fun isUpgrading(): Boolean {
        return version_info?.upgrade_status == 2
    }

    fun setUpgrading(upgrading: Boolean) {
        // Shares upgrade_status with hasNewDeviceVersion: passing false writes 0, which also
        // clears a pending new-version value of 1. Nothing happens when version_info is null.
        version_info?.upgrade_status = if (upgrading) 2 else 0
    }

    /**
     * The setter is private, so only deserialization or reflection fills this field.
     */
    var cloud_storage_info: CloudStorageInfo? = null
        private set


    var version_info: LongSeDeviceInfo? = null
    /**
     * The getter returns the parent's password when the parent is cached and its value is
     * non-null. Because the parent uses the same getter, the lookup climbs the chain. The backing
     * field is only read when that fails, and the setter always writes this device's own field.
     */
    var local_pwd: String? = null
        get() {
            val parentDevicePwd = getParentDevice()?.local_pwd
            if (parentDevicePwd != null) {
                return parentDevicePwd
            }
            return field
        }
    var local_user: String? = null
        get() {
            val parentDeviceUser = getParentDevice()?.local_user
            if (parentDeviceUser != null) {
                return parentDeviceUser
            }
            return field
        }


    var cloud_replay: Int? = null

    /**
     * Compares only the listed values, including derived ones such as isOnLine and sleeping.
     * Changes to other fields, such as battery level or the children's contents, still count as
     * the same; for the child list, only its size is compared.
     */
    fun areContentsTheSame(otherDevice: LongSeDevice): Boolean {
        return getDeviceId() == otherDevice.getDeviceId()
                && isOnLine() == otherDevice.isOnLine()
                && (version_info?.upgrade_status == otherDevice.version_info?.upgrade_status)
                && (version_info?.need_force_upgrade == otherDevice.version_info?.need_force_upgrade)
                && sleeping() == otherDevice.sleeping()
                && getDeviceNickName() == otherDevice.getDeviceNickName()
                && (cloud_replay == otherDevice.cloud_replay)
                && isOpenVip() == otherDevice.isOpenVip()
                && getDeviceList().size == otherDevice.getDeviceList().size
    }

    /**
     * iot_id decides when both sides have it. Otherwise device_id decides, but only when both
     * sides have one; any remaining mix returns false. Example: A has an iot_id and B does not, so
     * the device_ids are compared.
     */
    fun theSameDevice(other: LongSeDevice?): Boolean {
        if (other == null) return false

        val flag =
            if (this.iot_id != null && other.iot_id != null) {
                this.iot_id == other.iot_id
            } else {
                if (this.device_id != null && other.device_id != null) {
                    this.device_id == other.device_id
                } else {
                    null
                }
            }

        return flag ?: false
    }

    /**
     * An NVR reads dev_ota from master_capability, while an NVR channel reads ch_ota from its own
     * capability. Any other device returns false.
     */
    fun supportNewOta(): Boolean {
        return if (isNvr()) {
            master_capability?.dev_ota == 1
        } else if (isNvrIPC()) {
            capability?.ch_ota == 1
        } else {
            false
        }
    }

    fun setHasNewVersionInfo(hasNewVersion: Boolean) {
        // Overwrites upgrade_status, so passing false also clears an in-progress value of 2.
        version_info?.upgrade_status = if (hasNewVersion) 1 else 0
    }

    fun supportMobileTracking(): Boolean {
        // Tracking support is read from bits 0, 1 and 2 of trackSupport for mobile, smart and
        // linkage tracking; a missing value counts as 0.
        return printBinary(capability?.trackSupport ?: 0, 0).apply {
            LogUtils.d("移动追踪 -> " + if (this.not()) "不支持 " else "支持")
        }
    }

    fun supportSmartTracking(): Boolean {
        return printBinary(capability?.trackSupport ?: 0, 1).apply {
            LogUtils.d("智能追踪 -> " + if (this.not()) "不支持 " else "支持")
        }
    }

    fun supportLinkageTracking(): Boolean {
        return printBinary(capability?.trackSupport ?: 0, 2).apply {
            LogUtils.d("联动追踪 -> " + if (this.not()) "不支持 " else "支持")
        }
    }

    /**
     * super.clone is a shallow field copy, so capability, version_info and the other referenced
     * objects stay shared between the copies. Only device_list is rebuilt, with each child cloned
     * recursively.
     */
    public override fun clone(): LongSeDevice {
        val myDevice: LongSeDevice = super.clone() as LongSeDevice
        val deviceList = mutableListOf<LongSeDevice>()
        for (device in this.device_list) {
            deviceList.add(device.clone())
        }
        myDevice.device_list = deviceList
        return myDevice
    }

    fun supportRecordSetting(): Boolean {
        // apply logs the battery flag before it is negated, so a battery device logs the
        // unsupported message and returns false.
        return !isBatteryDevice().apply {
            LogUtils.d("设置录像模式和录像开关 -> " + if (this) "不支持 " else "支持")
        }
    }

    fun canUseFreeCloud(): Boolean {
        // A missing cloud_storage_info counts as 0, which means no free package can be claimed.
        return (cloud_storage_info?.can_claim_free_package ?: 0) == 1
    }

    /**
     * Returns -1 when the extended info or its value is missing.
     */
    fun getCurrentNetworkMethod(): Int {
        return device_info_extend?.cur_network_method ?: -1
    }

    /**
     * network_method bits: 1 is Wi-Fi, 2 is wired and 4 is 4G. A value of 5 reports Wi-Fi and 4G
     * but not wired.
     */
    fun supportWifi(): Boolean {
        val flag = device_info_extend?.network_method ?: return false
        return flag and 1 == 1
    }

    fun support4G(): Boolean {
        val flag = device_info_extend?.network_method ?: return false
        return flag and 4 == 4
    }

    fun supportWired(): Boolean {
        val flag = device_info_extend?.network_method ?: return false
        return flag and 2 == 2
    }

    fun getDevice4gSignal(): Int {
        // Int.MIN_VALUE marks a missing signal value; getDeviceWifiSignal uses the same marker.
        return device_info_extend?.signal_4g ?: Int.MIN_VALUE
    }

    fun getDeviceWifiSignal(): Int {
        return device_info_extend?.wifi_signal ?: Int.MIN_VALUE
    }

    fun supportDataRecharge(): Boolean {
        return support4G().apply {
            LogUtils.d("流量充值 -> " + if (this.not()) "不支持 " else "支持")
        }
    }


    /**
     * Uses the RecordFileType positions as bit indexes into the same recording-type mask that the
     * supportXxxRecord methods read.
     */
    fun supportMotionDetection(): Boolean {
        return printBinary(
            capability?.supportedRecordingTypes ?: 0,
            RecordFileType.MOTION_DETECTION.position
        ).apply {
            LogUtils.d("画面变化 -> " + if (this.not()) "不支持 " else "支持")
        }
    }

    fun supportHumanDetection(): Boolean {
        return printBinary(
            capability?.supportedRecordingTypes ?: 0,
            RecordFileType.HUMAN_DETECTION.position
        ).apply {
            LogUtils.d("人形侦测 -> " + if (this.not()) "不支持 " else "支持")
        }
    }

    fun supportCarDetection(): Boolean {
        return printBinary(
            capability?.supportedRecordingTypes ?: 0,
            RecordFileType.CAR_DETECTION.position
        ).apply {
            LogUtils.d("有车出现侦测 -> " + if (this.not()) "不支持 " else "支持")
        }
    }

    fun supportCarMotorDetection(): Boolean {
        return printBinary(
            capability?.supportedRecordingTypes ?: 0,
            RecordFileType.NON_MOTORIZED_VEHICLE.position
        ).apply {
            LogUtils.d("非机动车侦测 -> " + if (this.not()) "不支持 " else "支持")
        }
    }

    // 判断 number 的第 expectedIndex 位（0..20）是否为 1
    private fun printBinary(number: Int, expectedIndex: Int): Boolean {
        // Walks bits 20 down to 0 but keeps only the bit at expectedIndex, so an index outside
        // 0..20 always gives false. Example: number 6 with index 1 gives (6 shr 1) and 1 = 1,
        // which is true.
        var result = false
        for (i in 20 downTo 0) {
            val currentBit = (number shr i) and 1
            if (i == expectedIndex) {
                result = currentBit != 0
            }
        }
        return result
    }

    fun getDeviceNewFirmVersion(): String {
        return version_info?.newest_firmware_version ?: ""
    }

    fun getDeviceNewFirmVersionShort(): String {
        // Uppercases the version and keeps everything from the last V to the end, so "ab_v1.2"
        // becomes "V1.2". With no V, or with no version at all, the result is an empty string.
        val firmwareVersion = version_info?.newest_firmware_version?.uppercase()
        return if (firmwareVersion != null) {
            val index = firmwareVersion.lastIndexOf("V")
            if (index == -1) {
                ""
            } else {
                firmwareVersion.substring(index, firmwareVersion.length)
            }
        } else {
            ""
        }
    }

    fun getDeviceFirmVersion(): String {
        return version_info?.firmware_version ?: ""
    }

    fun getDeviceFirmVersionShort(): String {
        // Unlike the newest-version variant, a version without any V comes back whole and in its
        // original case, and only a null version gives an empty string.
        val firmwareVersion = version_info?.firmware_version
        return if (firmwareVersion != null) {
            val upperVersion = firmwareVersion.uppercase()
            val index = upperVersion.lastIndexOf("V")
            val firmwareVersionShort = if (index == -1) {
                firmwareVersion
            } else {
                upperVersion.substring(index, upperVersion.length)
            }
            firmwareVersionShort
        } else {
            ""
        }
    }

    /**
     * True for everything except NVRs and their channels.
     */
    fun isConsumerDevice(): Boolean {
        return !isNvr() && !isNvrIPC()
    }

    fun setIPCList(devices: List<LongSeDevice>) {
        this.device_list = devices
    }

    override fun getBVPlatformLoginCertificate(): String {
        // NVRs and their channels log in with the account user name; all other devices use the
        // user id.
        return if (isNvr() || isNvrIPC()) {
            LoginHandler.getUserName()
        } else {
            LoginHandler.getUserId()
        }
    }

    var showIpcList = false

    /**
     * dev_type 2 or 8 counts as AOV; isAoR below accepts only 5.
     */
    fun isAov(): Boolean {
        if (device_info_extend?.dev_type == 2) {
            return true
        }
        if (device_info_extend?.dev_type == 8) {
            return true
        }
        return false
    }

    fun isAoR(): Boolean {
        if (device_info_extend?.dev_type == 5) {
            return true
        }
        return false
    }

    var streamIndex = 0


    fun getLensSize(): Int {
        // Defaults to a single lens when the extended info or its value is missing.
        return device_info_extend?.cam_lens_num ?: 1
    }


    @Expose(serialize = false, deserialize = false) // 排除序列化和反序列化
    private var tVideoFileList: List<TVideoFile>? = null

    fun getVideoFileList(): List<TVideoFile>? {
        return tVideoFileList
    }

    fun setVideoFileList(videoList: List<TVideoFile>?) {
        tVideoFileList = videoList
    }

}
