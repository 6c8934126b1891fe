/*
 * Device operations, each carrying a fixed integer code from 0 to 5.
 */
package com.hs.smart.enums

enum class EDeviceOpt(val value:Int) {
    OPT_LIGHT_ALARM(0),//灯光声音报警
    OPT_SOUND_ALARM(1),
    OPT_INTERCOM(2),
    OPT_PTZ(3),
    OPT_ONE_KEY_ALARM(4),//一键报警(智能报警)
    OPT_SHARE(5)
}
