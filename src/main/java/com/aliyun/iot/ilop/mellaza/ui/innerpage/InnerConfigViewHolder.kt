package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of InnerConfigAdapter: the row is the bare TextView that the adapter builds in code.
 */
class InnerConfigViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    fun getTextView(): TextView {
        return textView
    }
}
