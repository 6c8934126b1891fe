package com.hs.smart.view.spannedgridlayout

/**
 * How many grid cells an item takes: width across, height down.
 */
data class SpanSize(val width: Int, val height: Int)
