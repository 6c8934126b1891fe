package com.hs.smart.base;

/**
 * What every BaseFragment page provides: its layout and the setup of its views after inflation.
 */
public interface BaseInterface {

    int getLayoutId();

    void initView();
}
