package com.hs.smart.bean.response.service4g

/**
 * 4G套餐服务
 */
data class Hs4gService(val list:List<Hs4gServicePackage>?)
