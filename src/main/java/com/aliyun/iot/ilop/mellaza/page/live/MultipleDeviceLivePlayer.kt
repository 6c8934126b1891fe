package com.aliyun.iot.ilop.mellaza.page.live

/**
 * 单屏模式
 */
const val DISPLAY_MODE_SINGLE = 1

/**
 * 多屏模式
 */
const val DISPLAY_MODE_MULTIPLE = 2
