/*
 * A single call that returns a nullable HsHolderCountDownTimer to the caller.
 */
package com.xc.lvision.vip.ui.interfaces

import com.xc.lvision.vip.ui.util.HsHolderCountDownTimer

interface HsGetTimerCallback {
    /**
     * 获取倒计时器
     */
    fun getCountDownTimer(): HsHolderCountDownTimer?
}
