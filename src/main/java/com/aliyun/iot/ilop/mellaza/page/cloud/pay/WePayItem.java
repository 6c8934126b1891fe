package com.aliyun.iot.ilop.mellaza.page.cloud.pay;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The WeChat order the cloud server answers to pay-cloud-storage-order-by-we-chat. It is passed
 * on as JSON with the field names of com.hs.smart.bean.cloud.WechatPayOrder.
 */
public class WePayItem {
    /** 商户订单号 */
    public String cso_id;
    /** 扩展字段 (the WeChat app id) */
    @SerializedName("package")
    public String packageValue;
    /** 商户号 */
    public String partner_id;
    /** 预支付交易会话ID */
    public String prepay_id;
    /** 时间戳 */
    public long timeStamp;
    /** 签名 */
    public String sign;
    /** hs平台的订单号 */
    public String order_id;
    /** 随机字符串 */
    public String nonce_str;

    public static WePayItem parse(JSONObject json) {
        WePayItem item = new WePayItem();
        item.cso_id = json.optString("cso_id");
        item.packageValue = json.optString("package");
        item.partner_id = json.optString("partner_id");
        item.prepay_id = json.optString("prepay_id");
        item.timeStamp = json.optLong("timeStamp");
        item.sign = json.optString("sign");
        item.order_id = json.optString("order_id");
        item.nonce_str = json.optString("nonce_str");
        return item;
    }

    @Override
    public String toString() {
        return "WePayItem{order_id='" + order_id + "', prepay_id='" + prepay_id + "'}";
    }
}
