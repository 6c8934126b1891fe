package com.aliyun.iot.ilop.mellaza.page.message

import android.view.ViewGroup

/**
 * How a banner adapter (LongSeBannerAdapter) makes and fills its pages.
 */
interface IBaseViewHolder<T, VH> {

    fun onCreateHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * position is the real index in the data (of size items); adapterPosition the page's
     * position in the adapter, which differs from it when the banner loops.
     */
    fun onBindView(holder: VH, data: T, position: Int, size: Int, adapterPosition: Int)
}
