/*
 * A callback for an order: payContinue renews it, and configOrder configures it.
 */
package com.xc.lvision.vip.ui.interfaces

import com.hs.smart.bean.cloud.HsMyCloudOrder

interface HsCloudOrderCallback {
    /**
     * 续费当前订单
     */
    fun payContinue(order: HsMyCloudOrder)

    /**
     * 配置当前订单
     */
    fun configOrder(order: HsMyCloudOrder)
}
