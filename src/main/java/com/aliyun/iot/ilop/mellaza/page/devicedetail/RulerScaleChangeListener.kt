/*
 * Listener for time bar height changes that ignores every reported height.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import com.hs.smart.view.VerScalableTimebarView

internal class RulerScaleChangeListener : VerScalableTimebarView.ScalChangeListener {
    override fun moveHeightChange(currentHeight: Int) {
    }
}
