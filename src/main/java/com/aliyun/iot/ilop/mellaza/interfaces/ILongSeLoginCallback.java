/*
 * Callback that delivers a login result together with an error tip string.
 */
package com.aliyun.iot.ilop.mellaza.interfaces;

import com.hs.smart.bean.response.LongSeLoginResult;

public interface ILongSeLoginCallback {
    void onLoginResult(LongSeLoginResult loginResult, String errorTip);
}
