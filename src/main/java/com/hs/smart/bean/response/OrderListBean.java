package com.hs.smart.bean.response;

/**
 * One order or package as the order lists show it. The constructor takes the order-list fields in
 * the order the callers read them: iot_id, add_time (text), order_description, price, card_type,
 * order_id, life_cycle, service_cycle, add_time (number), is_using, priority and, for lists that
 * carry it, currency (2 is CNY, anything else USD).
 */
public class OrderListBean {
    private String deviceType;
    private String payTime;
    private String payContent;
    private String payPrice;
    private String payType;
    private String orderId;
    private String liftCycle;
    private String serviceCycle;
    private int addTime;
    private int isUsing;
    private int priority;
    private int currency;

    public OrderListBean(String deviceType, String payTime, String payContent, String payPrice, String payType,
                         String orderId, String liftCycle, String serviceCycle, int addTime, int isUsing, int priority) {
        this.deviceType = deviceType;
        this.payTime = payTime;
        this.payContent = payContent;
        this.payPrice = payPrice;
        this.payType = payType;
        this.orderId = orderId;
        this.liftCycle = liftCycle;
        this.serviceCycle = serviceCycle;
        this.addTime = addTime;
        this.isUsing = isUsing;
        this.priority = priority;
    }

    public OrderListBean(String deviceType, String payTime, String payContent, String payPrice, String payType,
                         String orderId, String liftCycle, String serviceCycle, int addTime, int isUsing, int priority,
                         int currency) {
        this(deviceType, payTime, payContent, payPrice, payType, orderId, liftCycle, serviceCycle, addTime, isUsing, priority);
        this.currency = currency;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayContent() {
        return payContent;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getLiftCycle() {
        return liftCycle;
    }

    public String getServiceCycle() {
        return serviceCycle;
    }

    public int getAddTime() {
        return addTime;
    }

    public int getIsUsing() {
        return isUsing;
    }

    public int getPriority() {
        return priority;
    }

    public int getCurrency() {
        return currency;
    }
}
