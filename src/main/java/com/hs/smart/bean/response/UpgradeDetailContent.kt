package com.hs.smart.bean.response

/**
 * @Description: 升级详情内容
 * <p>
 */
class UpgradeDetailContent(val detail_content: String)
