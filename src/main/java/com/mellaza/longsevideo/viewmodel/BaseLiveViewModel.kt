/*
 * A concrete BaseAVViewModel for live viewing whose suspend sleep-check and wake-up report true
 * without querying a device. A private helper assembles an NVR channel alarm config from a
 * device's capabilities.
 */
package com.mellaza.longsevideo.viewmodel

import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.nvr.NVRChannelAlarmConfig
import com.hs.smart.iotplayers.enums.ActionTypeEnum

class BaseLiveViewModel : BaseAVViewModel() {

    private fun setNVRAlarmConfig(longseDevice: LongSeDevice, lightOrVoice: Int){
        // Does nothing when the device has no capability. Otherwise both alarm flags start false,
        // and a missing warning-lamp or alarm-sound support value defaults to 1.
        longseDevice.capability?.let{capability ->
            val lightAndVoiceNVRChannelAlarmConfig = NVRChannelAlarmConfig(longseDevice.channel, false, false,
                capability.warningLampSupport ?: 1, capability.alarmSoundSupport ?: 1)
            if (longseDevice.getChannelNo() == lightAndVoiceNVRChannelAlarmConfig.channel){
                // 1 turns on the sound alarm, 2 the light alarm, and any other value leaves both
                // off. This applies only when the device's channel number equals the config's
                // channel.
                if (lightOrVoice == 1){
                    lightAndVoiceNVRChannelAlarmConfig.soundAlarmEnable = true
                }else if (lightOrVoice == 2){
                    lightAndVoiceNVRChannelAlarmConfig.lightAlarmEnable = true
                }
            }
        }
    }

    override suspend fun checkDeviceSleepStatus(iotId: String): Boolean {
        return true
    }

    override suspend fun wakeUpDevice(iotId: String): Boolean {
        return true
    }

    override fun checkDeviceSleepStatus(iotId: String, callback: (Boolean) -> Unit) {
    }

    override fun checkPtzSupport(iotId: String, block: (Boolean) -> Unit) {
    }

    override fun deleteDevicePosition(deletePositionIndex: Int, deleteCallback: (Boolean) -> Unit) {
        //TODO Not yet implemented
    }

    override fun flip(newFlipStatus: Int) {
        //TODO Not yet implemented
    }

    override fun moveDevicePosition(moveToPositionIndex: Int) {
        //TODO Not yet implemented
    }

    override fun parseRatio() {
        //TODO Not yet implemented
    }

    override fun ptzActionControl(action: ActionTypeEnum, speed: Int) {
        //TODO Not yet implemented
    }

    override fun startDeviceAlarm(status: Int, callback: (Boolean) -> Unit) {
        //TODO Not yet implemented
    }

    override fun wakeUpDevice(iotId: String, wakeUpCallback: (Boolean) -> Unit) {
    }
}
