package com.aliyun.iot.ilop.mellaza.control

/**
 * A third-party payment channel (Google Play, with PayPal behind it) as the cloud-service screens
 * use it.
 */
interface IThirdPartyBusiness {

    /**
     * Confirms purchases that were paid but not yet handled; block gets false when one of them
     * could not be confirmed.
     */
    fun checkPendingPurchase(block: (success: Boolean) -> Unit)

    /**
     * Starts paying for the item described by paramJson; true when the pay screen was opened.
     */
    fun startPay(paramJson: String): Boolean

    fun supportGooglePlay(): Boolean

    /**
     * Releases the channel when its screen goes away.
     */
    fun detach()
}
