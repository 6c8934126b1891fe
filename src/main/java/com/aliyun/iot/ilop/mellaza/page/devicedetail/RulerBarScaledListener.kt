/*
 * Listener for time bar scale events whose two callbacks, one at the end of scaling and one for
 * each scale step, are both empty.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import com.hs.smart.view.VerScalableTimebarView

/**
 * 时间轴bar 缩放变化时的回调
 */
internal class RulerBarScaledListener : VerScalableTimebarView.OnBarScaledListener {
    override fun onBarScaleFinish(screenLeftTime: Long, screenRightTime: Long, currentTime: Long) {
    }

    /**
     * 时间轴水平缩放的时候回调此接口
     */
    override fun onBarScaled(screenLeftTime: Long, screenRightTime: Long, currentTime: Long) {
    }

}
