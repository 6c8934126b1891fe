/*
 * Supplies a ViewModelProvider.Factory that carries a LongSeDevice, plus a static helper that
 * builds a provider for a store owner with that factory and fetches the requested ViewModel class.
 */
package com.aliyun.iot.ilop.mellaza.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.hs.smart.bean.LongSeDevice

@Suppress("UNCHECKED_CAST")
class LiveViewModelFactory(val deviceBean: LongSeDevice) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return null as T
    }

    companion object {
        @JvmStatic
        fun <T : ViewModel> getViewModel(
            viewModelStoreOwner: ViewModelStoreOwner,
            deviceBean: LongSeDevice,
            modelClass: Class<T>
        ): T {
            // The provider returns an instance already stored for modelClass in the owner, so the
            // factory is consulted only on the first request.
            return ViewModelProvider(
                viewModelStoreOwner,
                LiveViewModelFactory(deviceBean)
            )[modelClass]
        }
    }
}
