/*
 * Abstract BaseActivity subclass that declares no members of its own.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import com.hs.smart.base.BaseActivity;

public abstract class BaseWifiConfigActivity extends BaseActivity {
}
