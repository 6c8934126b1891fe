package com.xc.lvision.vip.ui.vm

import com.hs.http.LongSeHttp
import com.hs.smart.bean.cloud.HsRedeemResult

internal suspend fun HsCloudServiceViewModel.getServiceByRedeemCode1(code: String) {
    val getServiceByRedeemCode = LongSeHttp.getServiceByRedeemCode(code).await()
    // Loading is dismissed for both outcomes. A failure carries the server message and "-1" as the
    // id.
    dismissLoading()
    if (getServiceByRedeemCode.success()) {
        mRedeemCodeOrderMD.postValue(HsRedeemResult(true, "", getServiceByRedeemCode.data?.cso_id))
    } else {
        mRedeemCodeOrderMD.postValue(HsRedeemResult(false, getServiceByRedeemCode.msg, "-1"))
    }
}
