/*
 * Two no-argument callbacks, showProtocol and getFreeService, for a dialog's actions.
 */
package com.xc.lvision.vip.ui.interfaces

interface HsFreeCloudDialogCallback {
    /**
     * 查看免费服务条款
     */
    fun showProtocol()

    /**
     * 获取免费云服务
     */
    fun getFreeService()
}
