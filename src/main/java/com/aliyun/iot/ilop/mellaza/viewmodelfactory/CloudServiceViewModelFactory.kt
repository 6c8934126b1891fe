/*
 * Builds a CloudServiceViewModel for the given device when a ViewModelProvider asks for that
 * class; any other class throws IllegalArgumentException.
 */
package com.aliyun.iot.ilop.mellaza.viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aliyun.iot.ilop.mellaza.page.cloud.CloudServiceViewModel
import com.hs.smart.bean.LongSeDevice

/**
 * Makes the CloudServiceViewModel of one device's cloud-service page.
 */
class CloudServiceViewModelFactory(val deviceBean: LongSeDevice) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(CloudServiceViewModel::class.java)) {
            return CloudServiceViewModel(deviceBean) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
