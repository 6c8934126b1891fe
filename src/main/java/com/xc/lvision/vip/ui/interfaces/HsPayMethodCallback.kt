/*
 * Receives the pay_type string that HsPayMethodAdapter reports when a method is tapped.
 */
package com.xc.lvision.vip.ui.interfaces

interface HsPayMethodCallback {
    /**
     * 支付方式选中回调
     */
    fun onMethodSelect(method: String)
}
