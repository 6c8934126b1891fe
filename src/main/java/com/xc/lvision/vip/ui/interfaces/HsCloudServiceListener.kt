/*
 * A listener with three callbacks: two receive an id string and one receives a position index.
 */
package com.xc.lvision.vip.ui.interfaces

interface HsCloudServiceListener {
    /**
     * 服务配置成功
     */
    fun configOrder(id: String)

    /**
     * 续费/配置流程 重置当前的Sn
     */
    fun slidePosition(position: Int)

    /**
     * 服务续费成功
     */
    fun renewOrder(id: String)
}
