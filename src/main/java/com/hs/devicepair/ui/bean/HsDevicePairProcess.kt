package com.hs.devicepair.ui.bean

/**
 * 二维码配网过程中的一个步骤，配网步骤列表中的一行
 *
 * @property des 步骤说明文字
 */
class HsDevicePairProcess(val des: String)
