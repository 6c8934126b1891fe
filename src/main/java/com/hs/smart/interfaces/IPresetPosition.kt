package com.hs.smart.interfaces

/**
 * One PTZ preset slot of a camera, as listed on the live page.
 */
interface IPresetPosition {

    val positionName: String?

    val positionImageUrl: String?

    /**
     * False for an empty slot, where no position has been stored yet.
     */
    fun exist(): Boolean
}
