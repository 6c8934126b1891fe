package com.aliyun.iot.ilop.mellaza.ui.innerpage.spannedlayout

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 描 述 : 示例代码
 *
 */
class GridItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
