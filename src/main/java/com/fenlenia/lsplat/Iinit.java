package com.fenlenia.lsplat;

/**
 * A platform module that HsPlayerControl starts by reflection. The class must have a no-argument
 * constructor; init runs once per HsPlayerControl.init call.
 */
public interface Iinit {
    void init();
}
