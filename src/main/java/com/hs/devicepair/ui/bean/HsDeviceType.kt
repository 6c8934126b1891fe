package com.hs.devicepair.ui.bean

/**
 * 可添加的设备类型，配网类型列表中的一行
 *
 * @property typeValue 设备类型值，写入 HsDevicePairingViewModel.mDeviceType，决定后续配网流程
 * @property des 列表中显示的类型名称
 */
class HsDeviceType(val typeValue: Int, val des: String)
