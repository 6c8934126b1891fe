/*
 * Flags for basic and advanced cloud storage, 1 meaning supported.
 */
package com.hs.smart.bean.cloud

class HsCloudSupportEffect(
        val basic: Int,//1：支持云存储基础功能
        val senior: Int//1：支持云存储高级功能
)
