package com.aliyun.iot.ilop.mellaza.control;

import android.app.Activity;

/**
 * A screen that starts a payment: the pay business reports its progress to it and opens the pay
 * flow from its activity.
 */
public interface IPaymentUI {

    /**
     * 0 purchase confirmed, -1 failed, 2 a request or connection is starting, 3 it has completed.
     */
    void onPayStatus(int status);

    /**
     * The activity the pay flow is launched from; null once the screen is gone.
     */
    Activity getActivity();
}
