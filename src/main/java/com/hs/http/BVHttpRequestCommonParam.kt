/*
 * Wraps a request payload in the envelope that Gson writes as each POST body. requestNo, appId and
 * version are fixed when the object is built, so build the envelope just before sending.
 */
package com.hs.http

import com.hs.smart.util.AppLocaleUtil
import com.hs.smart.util.PackageManagerUtil
import kotlin.jvm.JvmStatic

class BVHttpRequestCommonParam<PARAM>(param: PARAM) {
    var requestNo: Long = System.currentTimeMillis()
    var liveTime: Int = 30
    var pId: String = "20"
    /**
     * AppLocaleUtil decides between the two appId literals each time an envelope is built.
     */
    var appId: String = if (AppLocaleUtil.isChinaVersion()) "10" else "113"
    var type: String = "android"
    /**
     * Read at construction, so an envelope built before init passes a null mApp to
     * PackageManagerUtil.
     */
    var version: String? = PackageManagerUtil.getNotShowVVersion(LongSeHttp.mApp)
    var param: PARAM? = param

    companion object {
        @JvmStatic
        fun <PARAM> buildParams(param: PARAM): BVHttpRequestCommonParam<PARAM> {
            return BVHttpRequestCommonParam(param)
        }
    }
}
