/*
 * Declares a repository that fetches a device's cloud service packages and delivers them through a
 * callback as lists keyed by string.
 */
package com.aliyun.iot.ilop.mellaza.interfaces

import com.hs.smart.bean.response.CommodityListItemChildItem

interface ICloudRepository {


    /**
     * desc 获取云服务套餐
     */
    fun getCloudServiceCommodityRemote(iotId: String, commodity: Int, callback: (Map<String, List<CommodityListItemChildItem>>) -> Unit);


}
