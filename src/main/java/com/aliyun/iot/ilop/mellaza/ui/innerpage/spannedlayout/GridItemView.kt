/*
 * A frame holding one centred text view that fills it; setTitle changes the text and requests a
 * new layout.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage.spannedlayout

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 描 述 : 示例代码
 *
 */
class GridItemView(context: Context) : FrameLayout(context) {
    private val title = TextView(context).apply {
        gravity = Gravity.CENTER
        addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setTitle(text: String) {
        title.text = text
        requestLayout()
    }
}
