/*
 * Shows a short toast in the live fragment's activity, and shows nothing for a null message.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.widget.Toast

internal class ToastRunnable constructor(private val msg: String?, private val mLvLiveFragment: LvLiveFragment) : Runnable {
    override fun run() {
        if (msg == null) {
            return
        }
        Toast.makeText(mLvLiveFragment.activity, msg, Toast.LENGTH_SHORT).show()
    }

}
