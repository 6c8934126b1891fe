/*
 * An order state summary; haveEffectiveOrder treats only have_effective_order == 1 as true.
 */
package com.hs.smart.bean.cloud

class HsOrderSate(
    val have_effective_order: Int,
    val is_bind_device: Int,
    val no_configure_num: Int,
    val no_configure_cso_ids: List<Int>?

) {
        fun haveEffectiveOrder() = have_effective_order == 1
}
