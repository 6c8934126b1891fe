package com.hs.smart.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * PayPal pay request. It is handed to the pay business as JSON, which reads it with the
 * GooglePayItem names: the commodity id goes out as googlePlayProductId.
 */
public class PaypalItem {
    @SerializedName("googlePlayProductId")
    public String cid;
    public String iotId;
}
