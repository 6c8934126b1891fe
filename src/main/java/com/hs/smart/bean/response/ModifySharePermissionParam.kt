package com.hs.smart.bean.response

/**
 * Request body of set-friend-device-permission: the share relation and its new permission list.
 */
data class ModifySharePermissionParam(val utr_id: String, val permission: List<String>)
