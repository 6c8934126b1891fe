package com.hs.smart.iotplayers.enums

/**
 * PTZ commands with the device's control codes (see Constants.PTZCONTROLTYPE_*): each direction
 * has a start code and the stop code after it.
 */
enum class ActionTypeEnum(val code: Int) {
    ALI_PTZCONTROLTYPE_INVALID_LSP(0),
    ALI_PTZCONTROLTYPE_UP_START_LSP(1),
    ALI_PTZCONTROLTYPE_UP_STOP_LSP(2),
    ALI_PTZCONTROLTYPE_DOWN_START_LSP(3),
    ALI_PTZCONTROLTYPE_DOWN_STOP_LSP(4),
    ALI_PTZCONTROLTYPE_LEFT_START_LSP(5),
    ALI_PTZCONTROLTYPE_LEFT_STOP_LSP(6),
    ALI_PTZCONTROLTYPE_RIGHT_START_LSP(7),
    ALI_PTZCONTROLTYPE_RIGHT_STOP_LSP(8)
}
