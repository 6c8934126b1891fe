/*
 * A plain class, not a data class, holding an optional fp_id defaulting to null.
 */
package com.hs.smart.bean.param

class UpgradeDetailsParam(val  fp_id: Int? = null)
