/*
 * Declares the contract a cloud-order page reads from: introduction text, an array of accepted
 * payment codes, the goods and package lists, and the target LongSeDevice. The int constants give
 * fixed codes for service type, ADDX tier and payment method. Subclasses decide where each value
 * comes from.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import com.hs.smart.bean.LongSeDevice;

import java.util.List;

public abstract class CloudOrderData {

    public static final int DETECT_ALARM = 1;
    public static final int ALL_DAY_VIDEO = 2;

    /**
     * The tier codes do not rise in declaration order: ADDX_PRO_PROI is 3 and ADDX_PLUS_PROI is 2.
     */
    public static final int ADDX_BASE_PROI = 1;
    public static final int ADDX_PRO_PROI = 3;
    public static final int ADDX_PLUS_PROI = 2;
    /**
     * Payment codes 1 to 5, the kind of value pays() is typed to return.
     */
    public static final int Alipay = 1;
    public static final int WeChat_Pay = 2;
    public static final int PayPal = 3;
    public static final int Apple_Pay = 4;
    public static final int Nothing_Pay = 5;

    public abstract String introduction();

    public abstract int[] pays();

    public abstract List<Goods> getGoods();

    public abstract List<PackageItem> getPackages();

    public abstract LongSeDevice getDevice();


}
