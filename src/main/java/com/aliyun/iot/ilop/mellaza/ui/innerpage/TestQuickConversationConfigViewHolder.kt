/*
 * Looks up a row's device-name label, delay input field and start button once when the holder is
 * built; the delay field's id comes from a different resource class.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.hs.http.R

class TestQuickConversationConfigViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val deviceNameTv = view.findViewById<TextView>(R.id.text)
    val delayTv = view.findViewById<TextInputEditText>(com.xc.lvision.R.id.delay_edt)
    val startBtn = view.findViewById<Button>(R.id.start)
}
