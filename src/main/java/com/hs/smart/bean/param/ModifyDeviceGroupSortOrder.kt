package com.hs.smart.bean.param

/**
 * The device groups in their new order.
 */
data class ModifyDeviceGroupSortOrder(
    val cate_ids: List<String>
)
