/*
 * Holds the nested upgrade_info object; toString embeds its text, printing null when absent.
 */
package com.hs.smart.bean.common

class UpgradeInfoData(
    val upgrade_info: UpgradeInfo?
) {

    override fun toString(): String {
        return "UpgradeInfoData(upgrade_info=$upgrade_info"+")"
    }

}
