/*
 * Describes one step of device binding as a result code, a progress value and an optional message;
 * the code is one of the constants below.
 */
package com.hs.devicepair.ui.bean

/**
 * 设备绑定结果
 *
 * @property code 结果码，见 CODE_BIND_* 常量
 * @property progress 绑定进度
 * @property msg message信息
 */
class HsDeviceBindResult(val code: Int, val progress: Int, val msg: String?) {
    override fun toString(): String {
        return "HsDeviceBindResult(code=$code, progress=$progress, msg='$msg')"
    }
}

/**
 * 100 marks success and 200 an update still in progress; every value from 300 up is a distinct
 * failure reason.
 */
const val CODE_BIND_SUCCESS = 100
const val CODE_BIND_PROGRESS = 200
const val CODE_BIND_FAIL_OFFLINE = 300
const val CODE_BIND_FAIL_CONFLICT = 400
const val CODE_BIND_FAIL_TIMEOUT = 500
const val CODE_BIND_FAIL_OVERDUE = 600
const val CODE_BIND_FAIL_INVALID = 800
const val CODE_BIND_FAIL_UNKNOWN = 700
const val CODE_BIND_FAIL_HUB = 1100
const val CODE_BIND_FAIL_CONFLICT_OTHER = 900
const val CODE_BIND_FAIL_CONFLICT_OTHER_HUB = 1000
