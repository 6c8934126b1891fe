/*
 * Factory that ignores modelClass and builds LongSeCloudViewModel by reflection, passing
 * deviceBean to its constructor.
 */
package com.aliyun.iot.ilop.mellaza.page.live.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils

class LongSeCloudViewModelFactor(val activity: FragmentActivity, val deviceBean:LongSeDevice) :ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws if that class, or a public constructor taking LongSeDevice, is absent.
        val clazz = Class.forName("com.aliyun.iot.ilop.mellaza.page.live.viewmodel.LongSeCloudViewModel")
        val constructor = clazz.getConstructor(LongSeDevice::class.java)
        LogUtils.d("创建云存 ViewModel $clazz")
        return constructor.newInstance(deviceBean) as T
    }
}
