package com.hs.smart.bean.param

/**
 * Device request body for the lens link: the point (x, y) the second lens turns to.
 */
data class LensActionLinkParam(
    val x: String,
    val y: String
)
