/*
 * Holds one preset cell's name text and image, looked up once when the holder is created, plus the
 * row itself, which PresetPositionAdapter uses as the click target.
 */
package com.aliyun.iot.ilop.mellaza.page.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hs.main.R

class PresetPositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val presetPositionName: TextView = itemView.findViewById(R.id.collName)
    val presetPositionImage: ImageView = itemView.findViewById(R.id.item_bg)
    val container: View = itemView
}
