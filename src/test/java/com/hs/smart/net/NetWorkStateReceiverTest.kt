/*
 * Registers a NetWorkStateReceiver for connectivity broadcasts and plays four network states
 * through Robolectric's ConnectivityManager shadow. The listener must see each kind only when it
 * changes.
 */
package com.hs.smart.net

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.aliyun.iot.ilop.mellaza.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The network change receiver tells its listener the kind of network, once per change. */
class NetWorkStateReceiverTest : AppTest() {

    @Suppress("DEPRECATION")
    @Test
    fun reportsEachChangeOfNetworkOnce() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val states = mutableListOf<NetworkStateEnum>()
        app.registerReceiver(NetWorkStateReceiver { states.add(it) }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Sets the active network, where null means none, broadcasts the change and idles the main
        // looper, so the receiver runs before the next state.
        fun network(type: Int?) {
            connectivity.setActiveNetworkInfo(type?.let {
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
            })
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        network(ConnectivityManager.TYPE_WIFI)
        // A repeat of Wi-Fi, expected not to be reported again.
        network(ConnectivityManager.TYPE_WIFI)
        network(ConnectivityManager.TYPE_MOBILE)
        network(null)
        // Wi-Fi, Wi-Fi, mobile, none gives three entries, because the repeat is dropped.
        assertEquals(listOf(NetworkStateEnum.WIFI, NetworkStateEnum.MOBILE, NetworkStateEnum.NONE), states)
    }
}
