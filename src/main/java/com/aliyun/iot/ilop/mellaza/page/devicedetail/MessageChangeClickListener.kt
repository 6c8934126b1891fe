/*
 * Click listener whose handler does nothing when a view is clicked.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.view.View

internal class MessageChangeClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
