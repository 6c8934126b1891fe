/*
 * Holds the shared state of a video viewing screen: the device list and selected device that init
 * builds, the display mode, a per-device audio cache and many data-binding flags. Each Bindable
 * var stores its value and then calls notifyPropertyChanged with its BR id, so bound views
 * refresh. init must run first, because switchDisplayMode depends on the list it fills. Subclasses
 * supply device operations such as PTZ, flip, wake-up, sleep check and alarm through abstract
 * methods.
 */
package com.mellaza.longsevideo.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.mellaza.longsevideo.BR
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.enums.ActionTypeEnum
import com.hs.smart.log.LogUtils

abstract class BaseAVViewModel: BaseViewModel() {

    /**
     * 按设备缓存音频打开状态
     */
    private val mAudioEnableStatusCache: HashMap<LongSeDevice, Boolean> = HashMap()
    /**
     * Looks the device up as a HashMap key. A device that was never cached reads as audio off
     * (false).
     */
    fun getAudioEnableStatusCache(longSeDevice: LongSeDevice): Boolean{
        return mAudioEnableStatusCache[longSeDevice] ?: false
    }

    fun cacheAudioEnableStatus(longSeDevice: LongSeDevice, audioEnable: Boolean){
        mAudioEnableStatusCache[longSeDevice] = audioEnable
    }


     var mSupportPtz: Boolean? = null


     var mParentDeviceBean: LongSeDevice? = null


     var identityIdMD:MutableLiveData<String> = MutableLiveData<String>()


    val mTabSelectedMD: MutableLiveData<Int> = MutableLiveData<Int>()

    @get:Bindable
    val mCurrentSelectedDeviceMD:MutableLiveData<LongSeDevice> = object :MutableLiveData<LongSeDevice>(){
        // Only postValue is overridden, so writes through value or setValue, as in init, reach
        // LiveData observers but send no data-binding notification for this property.
        override fun postValue(value: LongSeDevice?) {
            super.postValue(value)
            notifyPropertyChanged(BR.mCurrentSelectedDeviceMD)
        }
    }


    val mDeviceList: MutableList<LongSeDevice> = mutableListOf()

    /**
     * 1 is single-screen and 2 is multi-screen; init sets 2 for NVRs, whose devices show together.
     */
    val mDisplayModeMD: MutableLiveData<Int> = MutableLiveData<Int>(1)

    @get:Bindable
     var mShowFullBtn: Boolean = false
         set(value){
             field = value
             notifyPropertyChanged(BR.mShowFullBtn)
         }

    @get:Bindable
     var currentOrientation: Int =1
         set(value){
             field = value
             notifyPropertyChanged(BR.currentOrientation)
         }

    @get:Bindable
     var mPlayType: Int =1
         set(value){
             field = value
             notifyPropertyChanged(BR.mPlayType)
         }

    var actionSwitchFullScreenMD: MutableLiveData<Int> = MutableLiveData(Integer.MIN_VALUE)

    var mHDRatio: String = "0"
    var mSDRatio: String = "1"


    @get:Bindable
     var fullScreen: Boolean = false
         set(value){
             field = value
             notifyPropertyChanged(BR.fullScreen)
         }

    @get:Bindable
     var hasCloudService: Boolean = false
         set(value){
             field = value
             notifyPropertyChanged(BR.hasCloudService)
         }

    @get:Bindable
     var talking: Boolean = false
         set(value){
             field = value
             notifyPropertyChanged(BR.talking)
         }

    @get:Bindable
     var revolution: String = "0"
         set(value){
             LogUtils.d("当前码流：$value")
             field = value
             notifyPropertyChanged(BR.revolution)
         }

    @get:Bindable
     var speed: Int = 1
         set(value){
             field = value
             notifyPropertyChanged(BR.speed)
         }

    @get:Bindable
     var audioEnable: Boolean =false
         set(value){
             field = value
             notifyPropertyChanged(BR.audioEnable)
         }

    @get:Bindable
     var lightStatus: Int = 3
         set(value){
             field = value
             notifyPropertyChanged(BR.lightStatus)
         }

    @get:Bindable
     var flipStatus: Int = 3
         set(value){
             field = value
             notifyPropertyChanged(BR.flipStatus)
         }

    @get:Bindable
     var motionTrackStatus: Int = 3
         set(value){
             field = value
             notifyPropertyChanged(BR.motionTrackStatus)
         }

    @get:Bindable
     var alarmSoundStatus: Int = 3
         set(value){
             field = value
             notifyPropertyChanged(BR.alarmSoundStatus)
         }

    @get:Bindable
     var supportTalk: Boolean =false
         set(value){
             field = value
             notifyPropertyChanged(BR.supportTalk)
         }


    @get:Bindable
     var alarmStatus: Int = 0
         set(value){
             field = value
             notifyPropertyChanged(BR.alarmStatus)
         }

    @get:Bindable
     var recordingStatus: Boolean = false
         set(value){
             field = value
             notifyPropertyChanged(BR.recordingStatus)
         }

    @get:Bindable
     var playingStatus: Boolean = false
         set(value){
             field = value
             notifyPropertyChanged(BR.playingStatus)
         }



    /**
     * Returns 1 while the LiveData still holds null.
     */
    fun getDisplayMode() = mDisplayModeMD.value ?: 1

    fun switchDisplayMode(){
        // The mode never changes while the list holds fewer than two devices.
        if (mDeviceList.size <= 1) return
        val value = mDisplayModeMD.value

        // Toggles 1 to 2, and anything else, including null, to 1. postValue applies later on the
        // main thread, so getDisplayMode called right after still returns the old mode.
        if (value == 1){
            mDisplayModeMD.postValue(2)
        } else{
            mDisplayModeMD.postValue(1)
        }
    }

    /**
     * Must run on the main thread because it uses setValue. It only appends to mDeviceList, so a
     * second call adds to the entries already there.
     */
    fun init(longseDevice:LongSeDevice){
        if (longseDevice.isNvr()){
            //nvr设备默认多屏，多屏时，第一个设备默认为主屏设备
            mParentDeviceBean = longseDevice
            mDeviceList.addAll(longseDevice.getDeviceList())
            // Assumes the NVR has at least one child device; with an empty list this index throws.
            mCurrentSelectedDeviceMD.value = mDeviceList[0]
            mDisplayModeMD.setValue(2)
        }else{
            mDisplayModeMD.setValue(1)
            mCurrentSelectedDeviceMD.value = longseDevice
            if (longseDevice.isNvrIPC()){
                //NVR的IPC设备，多屏和全屏选择的IPC设备，默认将单屏的设备放到第一个
                mParentDeviceBean = longseDevice.getParentDevice()
                // The chosen IPC goes first, then each sibling from the parent's device_list
                // except itself. With no parent, the list holds only this device.
                mDeviceList.add(longseDevice)
                longseDevice.getParentDevice()?.device_list?.forEach { device ->
                    if (device != longseDevice){
                        mDeviceList.add(device)
                    }
                }
            }else{
                // A standalone device does not set mParentDeviceBean.
                mDeviceList.add(longseDevice)
            }
        }
    }

    fun hideOrShowFullBtn(){
        mShowFullBtn = !mShowFullBtn
    }

    /**
     * Overrides inherit the default speed of 5 when callers omit it.
     */
    abstract fun ptzActionControl(action: ActionTypeEnum, speed: Int = 5)

    abstract fun moveDevicePosition(moveToPositionIndex: Int)

    abstract fun deleteDevicePosition(deletePositionIndex: Int, deleteCallback: (Boolean) -> Unit)

    abstract fun flip(newFlipStatus: Int)

    abstract fun parseRatio()

    /**
     * 检查设备的支持PTZ功能
     */
    abstract fun checkPtzSupport(iotId: String, block: (Boolean) -> Unit)

    /**
     * Wake-up and sleep check each come in two forms: a suspend form that returns the outcome and
     * a callback form that reports it through the lambda.
     */
    abstract suspend fun wakeUpDevice(iotId: String): Boolean

    /**
     * 唤醒设备
     */
    abstract fun wakeUpDevice(iotId: String, wakeUpCallback: (Boolean) -> Unit)

    abstract suspend fun checkDeviceSleepStatus(iotId: String): Boolean

    /**
     * 检查设备是否已经休眠
     */
    abstract fun checkDeviceSleepStatus(iotId: String, callback: (Boolean) -> Unit)

    abstract fun startDeviceAlarm(status: Int, callback: (Boolean) -> Unit)

}
