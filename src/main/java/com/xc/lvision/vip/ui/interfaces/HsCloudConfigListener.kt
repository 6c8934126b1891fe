/*
 * A single-method callback that receives one boolean result through onConfigCheck.
 */
package com.xc.lvision.vip.ui.interfaces

interface HsCloudConfigListener {
    /**
     * 推送配置完成后续检
     */
    fun onConfigCheck(config: Boolean)
}
